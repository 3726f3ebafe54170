/*
 * Shows one list item whose nested news entries are cut into pages of a fixed size, one page per
 * ViewPager page, with a row of indicator points under the pager. bindData counts the entries,
 * buildPages slices the list into sublists and rebuilds one point per page, and a fresh
 * NewsHorizontalViewPagerAdapter is set on the pager; its initViewData fills the slots of each
 * page through the static bindItem. The page-change listener added in the constructor restyles
 * every point through updatePoint, whose shape depends on the header style read from resources.
 * The click listener is passed into bindItem when a page is bound, so setItemClickListener has to
 * be called before pages are built.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.pribevan.adapter.BasePagerAdapter;
import com.pribevan.listener.OnItemClickListener;
import com.pribevan.view.MyViewPager;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.bean.NewsTab;
import com.pribevan.xsb_news_common.utils.GlideAppUtils;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;
import com.zjrb.core.common.glide.GlideApp;
import com.zjrb.core.common.glide.GlideRequest;

import java.util.ArrayList;
import java.util.List;

//新闻列表——横滑viewPager
@Deprecated
public class NewsHorizontalViewPagerViewHolder extends NewsNoPicViewHolder {

    /**
     * Header style from resources: 0 gives rectangle points, 2 gives line points that share the
     * row width, and any other value gives round points.
     */
    private int homeHeaderStyle;
    /**
     * Drawable for the selected point, picked in the constructor from homeHeaderStyle; for style 2
     * updatePoint swaps in line drawables locally.
     */
    private int selectedDrawable;
    private int normalDrawable;

    /**
     * Number of news entries per page, read from resources and used as the slice size in
     * buildPages.
     */
    public int itemSize;
    private MyViewPager viewPager;
    private LinearLayout pointContainer;
    private OnItemClickListener clickListener;
    /**
     * Title length limit; bindItem is static, so it reads the same resource again instead of using
     * this field.
     */
    int textLength;

    NewsHorizontalViewPagerViewHolder(View itemView, int viewType) {
        super(itemView, viewType);
        Resources resources = itemView.getResources();
        textLength = resources.getInteger(R.integer.NewsHorizontalViewPagerViewHolder_textLength);
        viewPager = itemView.findViewById(R.id.mvp_horizontal);
        pointContainer = itemView.findViewById(R.id.ll_point);
        //查看有没有头图样式
        homeHeaderStyle = resources.getInteger(R.integer.news_home_header_style);
        itemSize = resources.getInteger(R.integer.NewsHorizontalViewPagerViewHolder_ItemSize);

        // Any non-zero style starts from the round drawables; style 0 uses the rectangle ones.
        selectedDrawable = homeHeaderStyle != 0 ? R.drawable.news_point_round_selector : R.drawable.news_point_rectangle_selector;
        normalDrawable = homeHeaderStyle != 0 ? R.drawable.news_point_round_normal : R.drawable.news_point_rectangle_normal;

        // Keeps exactly one point selected: on each page change every point is restyled, and only
        // the one whose index equals the new page is marked selected.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int childCount = pointContainer.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    boolean isSelected = i == position;
                    updatePoint(pointContainer.getChildAt(i), isSelected, homeHeaderStyle,selectedDrawable,normalDrawable);
                }
            }
        });
        // Glide's RoundedCorners rejects a radius that is not positive, so a zero or negative
        // dimension falls back to 1 pixel.
        int radius = (int) itemView.getResources().getDimension(R.dimen.new_news_list_img_radios);
        cornerTransform = new RoundedCorners(radius <= 0 ? 1: radius);
    }

    /**
     * Slices column_news_list into pages of itemSize entries and adds one point per page, with the
     * first one selected. The pages are subList views backed by the bean's list. Returns null when
     * the list is empty, after the old points have already been removed.
     */
    private List<List<NewsBean>> buildPages(NewsBean bean) {
        // Points are removed first so a recycled holder never keeps points from an earlier bean,
        // even when this bean has no entries.
        pointContainer.removeAllViews();
        //创建viewpager的item页面数据
        if (NewsCommonUtils.isListEmpty(bean.column_news_list)) {
            return null;
        }
        List<List<NewsBean>> pager = new ArrayList<>();
        int size = bean.column_news_list.size();
        // 页数=总数/页面item展示数
        int pagerSize = (int) Math.ceil(1.0 * size / itemSize);
        //设置下标的可视性
        NewsCommonUtils.setVisibility(pointContainer, pagerSize > 1 ? View.VISIBLE : View.GONE);
        for (int i = 0; i < pagerSize; i++) {
            // The end index is clamped to the list size, e.g. page 2 of 7 entries with itemSize 3
            // starts at 6, end 9 becomes 7, and the page holds one entry.
            int end = i * itemSize + itemSize;
            if (end > size) {
                end = size;
            }
            List<NewsBean> subList = bean.column_news_list.subList(i * itemSize, end);
            pager.add(subList);
            //新建Point
            View pointView = LayoutInflater.from(itemView.getContext()).inflate(R.layout.news_item_viewpager_item_point, pointContainer, false);
            pointContainer.addView(pointView);
            // Only the first point starts selected, matching the first page.
            updatePoint(pointView, i == 0, homeHeaderStyle,selectedDrawable,normalDrawable);
        }
        return pager;
    }

    /**
     * Fills one slot of a page: the view is tagged with its bean so the click handler can read it
     * back, the first list picture is loaded with the given rounded corners, and the title is set.
     * columnIndex and index are only used by the click handler, for the callback and the tracking
     * path.
     */
    public static void bindItem(NewsBeanViewHolder holder, View item, NewsBean newsBean, OnItemClickListener clickListener, RoundedCorners cornerTransform, int columnIndex, int index) {
        int textLength=item.getResources().getInteger(R.integer.NewsHorizontalViewPagerViewHolder_textLength);
        item.setTag(newsBean);
        ImageView imageView = item.findViewById(R.id.civ_horizontal);
        // With no pictures the URL is null, and the default topic picture set as error and
        // placeholder is shown instead.
        String imgUrl = NewsCommonUtils.isListEmpty(newsBean.list_pics) ? null : newsBean.list_pics.get(0);
        GlideRequest<Drawable> request = GlideApp
                .with(imageView.getContext())
                .load(imgUrl);
        request.error(R.mipmap.topic_defalut_pic)
                .placeholder(R.mipmap.topic_defalut_pic)
                .apply(RequestOptions.bitmapTransform(cornerTransform)) //配置参数
                .into(imageView);
        String title = newsBean.list_title;
        // Titles can carry a literal backslash followed by n; it is turned into a real line break
        // before the length check.
        if (title.contains("\\n")) {
            title = title.replace("\\n", "\n");
        }
        RoundTextView titleView = item.findViewById(R.id.tv_horizontalTitle);
        //限制字数
        if (NewsNoPicViewHolder.stringLength(title) > textLength) {
            titleView.setText(title,textLength);
        } else {
            titleView.setText(title);
        }
        newsBean.isUseSelfChannelId=true;
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a click listener nothing happens, not even tracking. With one, the order
                // is: listener callback, then handleItemClick, then tracking, and tracking runs
                // only when the holder's adapter is a NewsBeanListAdapter.
                if (clickListener != null) {
                    Object tag = v.getTag();
                    if (tag != null) {
                        // 上报点击
                        clickListener.onItemClick(v, tag, columnIndex);
                        NewsBeanListAdapter.handleItemClick(v.getTag(), v);
                        if (holder != null && holder.newsBeanListAdapter instanceof NewsBeanListAdapter) {
                            if (tag instanceof NewsBean) {
                                NewsBean newsBean = (NewsBean) tag;
                                NewsBeanListAdapter newsBeanListAdapter = (NewsBeanListAdapter) holder.newsBeanListAdapter;
                                NewsTab newsTab = newsBeanListAdapter.getNewsTab();
                                // Path is "<listName or tab name>-<columnIndex>-<index>", e.g.
                                // "Home-2-1". If there is no list name and no tab, it starts with
                                // an empty string.
                                String pathName = (TextUtils.isEmpty(newsBeanListAdapter.listName) ? (newsTab == null ? "" : newsTab.name) : newsBeanListAdapter.listName) + "-" + columnIndex + "-" + index;
                                NewsBeanListAdapter.trackRecommendClick(v.getContext(), "普通推荐位", pathName, newsBeanListAdapter.listSource, newsBean, newsBeanListAdapter.getNewsTab());
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Sets the size and background of one point. Style 0 uses the same rectangle size for both
     * states, so only the drawable differs. Style 2 sets width 0 and weight 1 so the points split
     * the row evenly. Other styles use a larger square for selected than for normal. The drawable
     * parameters are local copies, so the line override in style 2 never changes the caller's
     * fields.
     */
    public static void updatePoint(View point, boolean isSelected,int homeHeaderStyle,int selectedDrawable,int normalDrawable) {
        Resources resources = point.getResources();
        LinearLayout.LayoutParams pointParams = (LinearLayout.LayoutParams) point.getLayoutParams();
        if (isSelected) {
            if(homeHeaderStyle == 0){
                pointParams.width = (int) resources.getDimension(R.dimen.news_point_rectangle_width);
                pointParams.height = (int) resources.getDimension(R.dimen.news_point_rectangle_height);
            }else {
                if(homeHeaderStyle==2){
                    // Style 2 replaces whatever selected drawable was passed in with the line
                    // drawable.
                    selectedDrawable=R.drawable.news_point_line_selector;
                    pointParams.width = 0;
                    pointParams.height = (int) resources.getDimension(R.dimen.news_common_point_line_height);
                    pointParams.weight = 1;
                }else {
                    pointParams.width = pointParams.height = (int) resources.getDimension(R.dimen.news_point_selector_size);
                }
            }
            point.setLayoutParams(pointParams);
            point.setBackgroundResource(selectedDrawable);
        } else {
            if(homeHeaderStyle == 0){
                pointParams.width = (int) resources.getDimension(R.dimen.news_point_rectangle_width);
                pointParams.height = (int) resources.getDimension(R.dimen.news_point_rectangle_height);
            }else {
                if(homeHeaderStyle==2){
                    normalDrawable=R.drawable.news_point_line_normal;
                    pointParams.height = (int) resources.getDimension(R.dimen.news_common_point_line_height);
                    pointParams.width = 0;
                    pointParams.weight = 1;
                }else {
                    pointParams.width = pointParams.height = (int) resources.getDimension(R.dimen.news_point_normal_size);
                }
            }
            point.setLayoutParams(pointParams);
            point.setBackgroundResource(normalDrawable);
        }
        // Requests layout again so the new size and weight take effect on points that are already
        // laid out.
        point.requestLayout();
    }

    /**
     * Pager adapter whose items are the sublists from buildPages. newsCount is the entry total
     * across all pages, position is the holder's list position, which bindItem receives as
     * columnIndex, and index is the page index. It is an inner class so that it can read the
     * holder's clickListener and cornerTransform.
     */
    public class NewsHorizontalViewPagerAdapter extends BasePagerAdapter<List<NewsBean>> {
        int newsCount;
        int position;

        public NewsHorizontalViewPagerAdapter(List<List<NewsBean>> datas, int layoutId, int newsCount, int position) {
            super(datas, layoutId);
            this.newsCount = newsCount;
            this.position = position;
        }

        @Override
        protected void initViewData(View view, List<NewsBean> bean, final int index) {
            final LinearLayout item = view.findViewById(R.id.ll_item_pager);
            int childCount = item.getChildCount();
            // When the total entry count is no more than the page's slot count, the first
            // newsCount slots are bound by index from this page, and the spare slots are set to
            // GONE so they take no space.
            if (newsCount <= childCount) {
                for (int i = 0; i < childCount; i++) {
                    if (i < newsCount) {
                        bindItem(NewsHorizontalViewPagerViewHolder.this, item.getChildAt(i), bean.get(i), clickListener, cornerTransform, position, index);
                    } else {
                        NewsCommonUtils.setVisibility(item.getChildAt(i), View.GONE);
                    }

                }
            } else {
                //显示新闻条目数量
                int slotCount = item.getChildCount();
                // A null page counts as zero entries, which leaves every slot invisible.
                int beanCount = bean == null ? 0 : bean.size();

                for (int i = 0; i < slotCount; i++) {
                    final View childAt = item.getChildAt(i);
                    NewsCommonUtils.setVisibility(childAt, beanCount <= i ? View.INVISIBLE : View.VISIBLE);
                    if (beanCount <= i) {
                        continue;
                    }
                    bindItem(NewsHorizontalViewPagerViewHolder.this, childAt, bean.get(i), clickListener, cornerTransform, position, index);
                }
            }
        }
    }

    /**
     * Corner transform built once in the constructor and shared by every slot bound from this
     * holder.
     */
    RoundedCorners cornerTransform;

    //绑定数据
    @Override
    public void bindData(int position, NewsBean bean) {
        super.bindData(position, bean);
        // A missing nested list counts as zero entries.
        int newsCount = bean.column_news_list == null ? 0 : bean.column_news_list.size();
        final List<List<NewsBean>> pagers = buildPages(bean);
        // A new adapter is created on every bind, so pages from a recycled bean are never reused.
        NewsHorizontalViewPagerAdapter adapter = new NewsHorizontalViewPagerAdapter(pagers, R.layout.news_layout_news_list_horizontal_viewpager_item, newsCount, position);
        viewPager.setAdapter(adapter);

    }


    /**
     * Returns early for a null image view; otherwise the URL is passed to GlideAppUtils.disPlay.
     */
    void loadImage(ViewGroup viewGroup, ImageView imageView, String url) {
        if (imageView == null) {
            return;
        }
        GlideAppUtils.disPlay(imageView.getContext(), url, imageView);
    }

    @Override
    public boolean isShowLl_zanGone(NewsBean bean) {
        return false;
    }


    @Deprecated
    public NewsHorizontalViewPagerViewHolder setItemClickListener(OnItemClickListener<NewsBean> itemClickListener) {
        this.clickListener = itemClickListener;
        return this;
    }
}
