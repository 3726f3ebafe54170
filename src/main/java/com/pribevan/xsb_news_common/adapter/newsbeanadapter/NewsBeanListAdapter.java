/*
 * Maps each item's list_type through LAYOUTS to a layout, and in getViewHolder to a holder class;
 * types missing from LAYOUTS fall back to NO_PIC. createViewHolder gives each holder it builds
 * this adapter and the margin flag. setViewData binds the item and then asks the holder for its
 * background. Row, carousel and label holders get childClick, which forwards to the listener set
 * later through addItemClickListener. Item taps go through the base adapter and then mark the
 * tagged item read.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.listener.OnItemClickListener;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.bean.NewsTab;
import com.pribevan.xsb_statistics.SWUtil;

/**
 * Adapter of every news list: an item's list_type is its view type, which picks its layout and
 * holder (a type without one is drawn without picture). A tap on an item reaches the item click
 * listener; a tap on an item inside a row, carousel or label reaches the child click listener.
 */
public class NewsBeanListAdapter extends BaseRecyclerAdapter<NewsBean, NewsBeanViewHolder> {
    /**
     * Values compared with list_type. TWO_PIC, THREE_PIC, FOUR_PIC, THREE_PIC_SPACED,
     * HORIZONTAL_LIST and PADDED_LIST have no entry in LAYOUTS, so items of these types are drawn
     * as NO_PIC.
     */
    public static final int NO_PIC = 100, ONE_PIC = 101, ONE_PIC_LEFT = 102, THREE_PIC = 103, SINGLE_PIC_BIG = 104,
            TOPIC_BIG = 105, ACTIVITY_BIG = 106, LIVE_BIG = 107, VIDEO_BIG = 108, TWO_PIC = 109, FOUR_PIC = 110,
            ONE_PIC_MORE = 111, ONE_PIC_SMALL = 112, ONE_PIC_SMALL_LEFT = 113, ONE_PIC_SPACED = 114,
            ONE_PIC_LEFT_SPACED = 115, THREE_PIC_SPACED = 116, VIDEO_ALBUM = 117, VOICE_ALBUM_BIG = 118,
            FULL_WIDTH = 119, HORIZONTAL = 120, HORIZONTAL_MORE = 121, HORIZONTAL_FEATURED = 122,
            HORIZONTAL_LIST = 123, PADDED_CARD = 124, PADDED_LIST = 125, ONE_PIC_LIST = 126, VIDEO = 127,
            BANNER = 128, LABEL = 129, LOOPER_VERTICAL = 130, WEB_VIEW = 131;

    /**
     * SparseIntArray.get returns 0 for a missing key, and 0 is never a resource id, so 0 here
     * means the type has no layout.
     */
    private static final SparseIntArray LAYOUTS = new SparseIntArray();

    static {
        LAYOUTS.put(NO_PIC, R.layout.news_item_news_no_pic);
        for (int type : new int[]{ONE_PIC, ONE_PIC_MORE, ONE_PIC_SMALL, ONE_PIC_SPACED, ONE_PIC_LIST}) {
            LAYOUTS.put(type, R.layout.news_item_news_one_pic);
        }
        for (int type : new int[]{ONE_PIC_LEFT, ONE_PIC_SMALL_LEFT, ONE_PIC_LEFT_SPACED}) {
            LAYOUTS.put(type, R.layout.news_item_news_one_pic_left);
        }
        // These types share the big-picture layout. Like the one-picture types above, they reach
        // the default NewsSinglePicViewHolder in getViewHolder.
        for (int type : new int[]{SINGLE_PIC_BIG, TOPIC_BIG, ACTIVITY_BIG, LIVE_BIG, VIDEO_ALBUM, VOICE_ALBUM_BIG, FULL_WIDTH, PADDED_CARD}) {
            LAYOUTS.put(type, R.layout.news_item_news_single_pic_big);
        }
        LAYOUTS.put(VIDEO_BIG, R.layout.news_item_news_video_big);
        LAYOUTS.put(VIDEO, R.layout.news_item_news_video_small);
        LAYOUTS.put(HORIZONTAL, R.layout.news_item_news_horizontal_viewpager);
        LAYOUTS.put(HORIZONTAL_MORE, R.layout.news_item_news_horizontal_recommend);
        LAYOUTS.put(HORIZONTAL_FEATURED, R.layout.news_item_news_list_horizontal_layout_viewpager2_more_item);
        LAYOUTS.put(BANNER, R.layout.news_item_banner_header_newstab_viewpager2_three_page);
        LAYOUTS.put(LABEL, R.layout.news_item_news_list_news_label);
        LAYOUTS.put(LOOPER_VERTICAL, R.layout.news_item_news_looper_vertical_layout);
        LAYOUTS.put(WEB_VIEW, R.layout.news_item_news_list_recommend_webview_item);
    }

    /** Name and source of the list, as the click statistics report them. */
    public String listName, listSource;
    protected final Context context;
    private NewsTab newsTab;
    private boolean marginLeftRight = true;
    private OnItemClickListener<Object> childItemClickListener;
    /**
     * Reads childItemClickListener at tap time, so holders made before addItemClickListener still
     * reach the listener; while it is null, taps are dropped.
     */
    private final OnItemClickListener<NewsBean> childClick = (view, item, position) -> {
        if (childItemClickListener != null) {
            childItemClickListener.onItemClick(view, item, position);
        }
    };

    public NewsBeanListAdapter(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        int type = data.get(position).list_type;
        // For example, list_type 109 (TWO_PIC) has no layout, so the item becomes NO_PIC (100) and
        // uses the no-picture layout and holder; list_type 104 stays 104.
        return LAYOUTS.get(type) != 0 ? type : NO_PIC;
    }

    @Override
    protected int getLayoutRes(int viewType) {
        // Every type that getItemViewType returns has an entry, so the layout found for those
        // types is never 0.
        return LAYOUTS.get(viewType);
    }

    @Override
    protected NewsBeanViewHolder createViewHolder(View view, int viewType) {
        // The adapter and the margin flag are given before the holder's first bind, so bindData
        // can already use them.
        NewsBeanViewHolder holder = getViewHolder(view, viewType);
        holder.setNewsBeanListAdapter(this);
        holder.setItemMargin(marginLeftRight);
        return holder;
    }

    protected NewsBeanViewHolder getViewHolder(View itemView, int viewType) {
        switch (viewType) {
            case NO_PIC:
                return new NewsNoPicViewHolder(itemView, viewType);
            case VIDEO_BIG:
                return new NewsVideoSinglePicViewHolder(itemView, viewType);
            case VIDEO:
                return new NewsVideoSinglePicSmallViewHolder(itemView, viewType);
            case HORIZONTAL:
                // The setters return the holder itself, so the result can be returned directly.
                return new NewsHorizontalViewPagerViewHolder(itemView, viewType).setItemClickListener(childClick);
            case HORIZONTAL_MORE:
                return new NewsHorizontalLayoutRecommendViewHolder(itemView, viewType).setItemClickListener(childClick);
            case HORIZONTAL_FEATURED:
                return new NewsHorizontalLayoutViewHolder(itemView, viewType).setItemClickListener(childClick);
            case BANNER:
                return new NewsBannerViewPager2ThreePageViewHolder(itemView, viewType).setItemClickListener(childClick);
            case LABEL:
                return new NewsLabelViewHolder(itemView, viewType).setItemClickListener(childClick);
            case LOOPER_VERTICAL:
                return new NewsLooperVerticalViewHolder(itemView, viewType);
            case WEB_VIEW:
                return new NewsRecommendWebViewViewHolder(itemView, viewType);
            default:
                // Covers every remaining type that has a layout: the one-picture, left-picture and
                // big-picture families.
                return new NewsSinglePicViewHolder(itemView, viewType);
        }
    }

    @Override
    protected void setViewData(NewsBeanViewHolder holder, NewsBean bean, int position) {
        holder.bindData(position, bean);
        // Runs after bindData on every bind, so a recycled view never keeps the previous item's
        // background.
        holder.itemView.setBackgroundResource(getItemBackground(bean, holder, position));
    }

    /**
     * Subclasses can override this to pick the background; by default the holder decides.
     */
    public int getItemBackground(@Nullable NewsBean bean, NewsBeanViewHolder holder, int position) {
        return holder.getItemBackground(bean, position);
    }

    @Override
    public void onItemClick(View v) {
        super.onItemClick(v);
        // The base adapter handles the tap first; then the item stored under xsb_view_tag_item is
        // marked read.
        handleItemClick(v.getTag(R.id.xsb_view_tag_item), v);
    }

    /**
     * Sets the listener of taps on the items inside a row, carousel or label; returns this adapter.
     */
    public BaseRecyclerAdapter addItemClickListener(OnItemClickListener<Object> listener) {
        childItemClickListener = listener;
        return this;
    }

    public boolean isMarginLeftRight() {
        return marginLeftRight;
    }

    /** Whether the items keep the list's left and right margin; set before the list is shown. */
    public void setMarginLeftRight(boolean marginLeftRight) {
        this.marginLeftRight = marginLeftRight;
    }

    /** The list's scroll state, passed on by the lists: at rest, the first big video item seen whole tries to play. */
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // The state check sits in the loop condition, so any state other than idle does nothing.
        // Only attached children are walked, in child order.
        for (int i = 0; newState == RecyclerView.SCROLL_STATE_IDLE && i < recyclerView.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
            // A visible height equal to the measured height means the item is fully on screen.
            if (holder instanceof NewsVideoSinglePicViewHolder
                    && ((NewsVideoSinglePicViewHolder) holder).getVisibleHeight(recyclerView) == holder.itemView.getMeasuredHeight()) {
                ((NewsVideoSinglePicViewHolder) holder).tryAutoPlay();
                // Stops after the first match, so at most one video starts per idle state.
                return;
            }
        }
    }

    /**
     * Does nothing here; subclasses may override it.
     */
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }

    public NewsTab getNewsTab() {
        return newsTab;
    }

    public void setNewsTab(NewsTab newsTab) {
        this.newsTab = newsTab;
    }

    /**
     * Marks an opened item read, so its title is drawn in the read colour from its next bind on.
     */
    public static void handleItemClick(Object tag, View view) {
        // Any other tag, including null, is left alone; the view is not used.
        if (tag instanceof NewsBean) {
            ((NewsBean) tag).mark_read = 1;
        }
    }

    /**
     * Behaves the same as handleItemClick.
     */
    public static void onNewsItemClick(Object tag, View view) {
        handleItemClick(tag, view);
    }

    /**
     * Reports a tap on a recommended item: its kind, its place in the list and the list's source.
     */
    public static void trackRecommendClick(Context context, String kind, String path, String source, NewsBean bean, NewsTab tab) {
        // bean must not be null, because its title is read; a null tab reports a null tab name.
        SWUtil.track(SWUtil.newEvent("recommend_click").put("kind", kind).put("path", path).put("source", source)
                .put("title", bean.list_title).put("tab", tab == null ? null : tab.name));
    }
}
