/*
 * Shows a news row whose body is a horizontally scrolling strip of child news items in a
 * MarqueeRecyclerView. The constructor builds the inner adapter and layout manager and sizes a
 * cell as a fifth of the row. bindData rewrites the bean's url, sets looping from cycle_carousel,
 * binds the row through the superclass, and then hands the bean and its column_news_list to the
 * inner adapter. The inner adapter fakes an endless list when looping by folding positions back
 * onto the real items. It also sizes cells to share the row and reports clicks to the outer
 * adapter for tracking.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.listener.OnItemClickListener;
import com.pribevan.utils.LogUtils;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.bean.NewsTab;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;
import com.pribevan.xsb_news_common.widget.MarqueeRecyclerView;
import com.zjrb.core.common.glide.GlideApp;
import com.zjrb.core.common.glide.GlideRequest;

import java.util.List;

public class NewsHorizontalLayoutRecommendViewHolder extends NewsNoPicViewHolder {

    public MarqueeRecyclerView marqueeRecyclerView;

    int visibleCount = 5;//展示5张图片
    private NewsHorizontalLayoutAdapter horizontalAdapter;
    int itemWidth;

    RoundedCorners roundedCorners;
    int titleLength;

    NewsHorizontalLayoutRecommendViewHolder(View view, int newsItemType) {
        super(view, newsItemType);
        Context context = view.getContext();

        // Maximum title length for cells, read from an integer resource.
        titleLength = itemView.getResources().getInteger(R.integer.NewsHorizontalViewPagerViewHolder_textLength);
        marqueeRecyclerView = view.findViewById(R.id.marqueeRecyclerView_horizontal);

        horizontalAdapter = new NewsHorizontalLayoutAdapter(R.layout.news_layout_news_list_horizontal_img_text);
        marqueeRecyclerView.setAdapter(horizontalAdapter);
        marqueeRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // With screenWidth 1020 and new_news_img_item_space 15: (1020 − 30) / 5 = 198 per cell.
        itemWidth = (int) (screenWidth -context.getResources().getDimension(R.dimen.new_news_img_item_space)*2) / visibleCount;
        int radius = (int) context.getResources().getDimension(R.dimen.new_news_list_img_radios);
        // Clamped to at least 1 because Glide's RoundedCorners rejects a radius of 0.
        radius = radius > 0 ? radius : 1;
        roundedCorners = new RoundedCorners(radius);
    }

    public NewsHorizontalLayoutRecommendViewHolder setItemClickListener(OnItemClickListener<NewsBean> listener) {
        // A null listener is ignored, leaving any earlier listener in place.
        if (listener != null) {
            horizontalAdapter.setOnItemClickListener(listener);
        }
        return this;
    }

    @Override
    public void bindData(int position, NewsBean bean) {
        LogUtils.log("-------------NewsHorizontalLayoutRecommendViewHolder----------->");
        // This overwrites the shared bean's url with channel_url before super.bindData runs, so
        // the row binding sees the channel link.
        bean.url = bean.channel_url;
        marqueeRecyclerView.setCanLoop(bean.cycle_carousel);
        super.bindData(position, bean);
        // The bean must reach the adapter before setData, because getItemCount and
        // onBindViewHolder read it.
        horizontalAdapter.setNewsBean(bean);
        horizontalAdapter.setData(bean.column_news_list);
    }

    @Override
    public boolean isShowLl_zanGone(NewsBean bean) {
        // Overrides the superclass hook to return false for this row.
        return false;
    }

    @Override
    public void setItemMargin(boolean needMargin) {
        super.setItemMargin(needMargin);
        // Recomputed from the new screenWidth. Cells already bound keep their old width until they
        // are bound again.
        itemWidth =  (int) (screenWidth -itemView.getResources().getDimension(R.dimen.new_news_img_item_space)*2) / visibleCount;
        itemView.getResources().getDimension(R.dimen.new_news_list_img_radios);
    }

    public class NewsHorizontalLayoutAdapter extends BaseRecyclerAdapter<NewsBean, BaseRecycleViewHolder> {
        /**
         * Parent bean. Its cycle_carousel flag and column_news_list drive the count and the cell
         * widths.
         */
        NewsBean bean;

        NewsHorizontalLayoutAdapter(int layoutRes) {
            super(layoutRes);
        }

        public void setNewsBean(NewsBean bean) {
            this.bean = bean;
        }

        @Override
        public int getItemCount() {//循环滚动
            // When looping, the real items repeat 100000 times, so 4 items give 400000 positions.
            // An empty list still gives 0.
            return bean.cycle_carousel ? super.getItemCount() * 100000 : super.getItemCount();
        }

        @Override
        public void onItemClick(View v) {
            super.onItemClick(v);
            if (v != null) {
                // The tagged object always goes to onNewsItemClick. Tracking happens only when the
                // outer adapter is a NewsBeanListAdapter and the tag is a NewsBean.
                Object tag = v.getTag(R.id.xsb_view_tag_item);
                NewsBeanListAdapter.onNewsItemClick(tag, v);
                if (newsBeanListAdapter instanceof NewsBeanListAdapter && tag instanceof NewsBean) {
                    NewsBean bean = (NewsBean) tag;

                    Object positionTag = v.getTag(R.id.xsb_view_tag_item_position);
                    // Stays -1 when the view carries no integer position tag.
                    int newPositionInNewList = -1;
                    if (positionTag instanceof Integer) {
                        newPositionInNewList = (Integer) positionTag;
                    }


                    //统计------------->
                    NewsBeanListAdapter adapter = (NewsBeanListAdapter) newsBeanListAdapter;
                    NewsTab newsTab = adapter.getNewsTab();

                    // Uses the adapter's listName, or the tab name if that is empty, or "" without
                    // a tab. The outer and inner positions are then appended, as in "Home-3-1".
                    String listInfo = TextUtils.isEmpty(adapter.listName
                    ) ? newsTab == null ? "" : newsTab.name : adapter.listName;
                    listInfo += "-" + getAdapterPosition() + "-" + newPositionInNewList;

                    NewsBeanListAdapter.trackRecommendClick(v.getContext(), "普通推荐位", listInfo, adapter.listSource, bean, adapter.getNewsTab());
                    //统计<-------------
                }
            }
        }

        @Override
        public void onBindViewHolder(BaseRecycleViewHolder holder, int position) {
            final List<NewsBean> list = bean.column_news_list;
            final int realSize = list == null ? 0 : list.size();
            // With more than five items each cell stays at itemWidth. Three items give 198 × 5 / 3
            // = 330.
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            //按实际个数均分总宽度，最多按5个计算
            layoutParams.width = itemWidth * visibleCount / Math.min(realSize, 5);
            holder.itemView.setLayoutParams(layoutParams);
            // Folds a looped position back onto the real list: position 7 with 3 items binds item
            // 1.
            super.onBindViewHolder(holder, position % super.getItemCount());
        }

        @Override
        protected void setViewData(BaseRecycleViewHolder holder, NewsBean data, int position) {
            // Set on each child bean as it is bound.
            data.isUseSelfChannelId = true;
            ImageView imageView = holder.getView(R.id.civ_horizontal);
            // Only the first list picture is shown. A missing list loads null, which shows
            // topic_defalut_pic.
            String url = NewsCommonUtils.isListEmpty(data.list_pics) ? null : data.list_pics.get(0);
            GlideRequest<Drawable> request = GlideApp.with(imageView.getContext()).load(url);
            // Only the corner transform is applied here, with no center crop.
            request.error(R.mipmap.topic_defalut_pic)
                    .placeholder(R.mipmap.topic_defalut_pic)
                    .apply(RequestOptions.bitmapTransform(roundedCorners))
                    .into(imageView);
            RoundTextView titleView = holder.getView(R.id.tv_horizontalTitle);
            //标题超过限定字数时按限定字数显示
            int length = NewsNoPicViewHolder.stringLength(data.list_title);
            // Titles longer than titleLength go through the RoundTextView overload that takes the
            // limit.
            if (length > titleLength) {
                titleView.setText(data.list_title, titleLength);
            } else {
                titleView.setText(data.list_title);
            }
        }
    }
}
