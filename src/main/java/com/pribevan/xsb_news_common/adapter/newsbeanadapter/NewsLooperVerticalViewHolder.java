/*
 * Shows a banner icon next to a vertically looping list of headlines. The constructor wires the
 * icon click, which reads the bean that bindData stored on the icon, opens banner_url and sends a
 * tracking event. bindData passes banner_list to the looping adapter. setHeaderBannerMode recolors
 * the divider and the headlines already shown, and stores the mode in the adapter so that
 * headlines bound later get the same color.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.view.LooperVerticalView.LooperVerticalView;
import com.pribevan.view.LooperVerticalView.LooperVerticalViewAdapter;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.utils.GlideAppUtils;
import com.pribevan.xsb_statistics.SWBuilder;
import com.pribevan.xsb_statistics.SWUtil;

public class NewsLooperVerticalViewHolder extends NewsNoPicViewHolder {

    private LooperVerticalView looperView;
    MyLooperVerticalViewAdapter looperAdapter;
    View verticalDivider;
    /**
     * Banner icon; bindData stores the whole bean on it under the newsLooperVerticalBean tag id.
     */
    ImageView icon;


    NewsLooperVerticalViewHolder(View itemView, int viewType) {
        super(itemView, viewType);
        looperView = itemView.findViewById(R.id.looperVertical);
        verticalDivider = itemView.findViewById(R.id.viewVertical);
        looperAdapter = new MyLooperVerticalViewAdapter(R.layout.news_layout_looper_vertical_item);
        looperView.setAdapter(looperAdapter);
        icon = itemView.findViewById(R.id.civ_icon);
        icon.setOnClickListener(new View.OnClickListener() {
            /**
             * Called when a view has been clicked.
             *
             * @param v The view that was clicked.
             */
            @Override
            public void onClick(View v) {
                // Before bindData has run there is no bean tag, so a click does nothing.
                Object tag = v.getTag(R.id.newsLooperVerticalBean);
                if (tag instanceof NewsBean) {
                    NewsBean newsBean = (NewsBean) tag;
                    // Uses the same request code, 10101, as the headline clicks.
                    JumpUtils.activityJump(v.getContext(), newsBean.banner_url, 10101);
                    // Tracking event built from the bean's ids, title, banner URL and channel
                    // fields.
                    SWUtil.track(SWBuilder.newBuilder("点击图片", "140006", "", "新闻列表页")
                            .put(null, "se_objectID", newsBean.mlf_id)
                            .put(null, "se_selfObjectID", newsBean.id_2)
                            .put(null, "se_objectShortName", newsBean.list_title)
                            .put(null, "se_ilurl", newsBean.banner_url)
                            .put(null, "se_classID", newsBean.channel_id)
                            .put(null, "se_classShortName", newsBean.channel_name)
                            .put(null, "se_objectType", "C21")
                    );
                }
            }
        });
    }

    @Override
    public void bindData(int position, NewsBean bean) {
        // The bean is stored before the images load, so the icon click handler always sees the
        // current bean.
        icon.setTag(R.id.newsLooperVerticalBean, bean);
        looperAdapter.setDataWithLooper(bean.banner_list);
        GlideAppUtils.disPlay(icon.getContext(), bean.banner_icon, icon, R.mipmap.news_item_news_news_flash_icon);
    }


    @Override
    public void setHeaderBannerMode(int mode) {
        if (verticalDivider != null) {
            verticalDivider.setBackgroundResource(mode == 1 ? R.color.news_viewVertical : R.color.white);
        }
        if (looperAdapter != null) {
            int childCount = looperView.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View view = looperView.getChildAt(i);
                TextView tvTitle = view.findViewById(R.id.tv_title);
                tvTitle.setTextColor(tvTitle.getResources().getColor(mode == 1 ? R.color.news_listTitleTextColor : R.color.white));
            }
            looperAdapter.setMode(mode);
        }

    }

    public class MyLooperVerticalViewAdapter extends LooperVerticalViewAdapter<NewsBean> {

        /**
         * Title color mode, 1 by default; it is read each time a headline is bound.
         */
        public int mode = 1;

        public void setMode(int mode) {
            this.mode = mode;
        }

        /**
         * 构造函数，初始化布局id
         *
         * @param layoutResId 布局resId
         */
        public MyLooperVerticalViewAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        public void setViewData(NewsBean bean, View itemView, int position) {
            TextView title = itemView.findViewById(R.id.tv_title);
            title.setText(bean.title);
            title.setTextColor(title.getResources().getColor(mode == 1 ? R.color.news_listTitleTextColor : R.color.white));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(bean.url)) {
                        JumpUtils.activityJump(v.getContext(), bean.url, 10101);
                    }
                }
            });
        }

        @Override
        public int getANIM_DELAYED_MILLIS() {
            return 1700;
        }

        @Override
        public int getANIM_DURATION() {
            return 450;
        }
    }

}
