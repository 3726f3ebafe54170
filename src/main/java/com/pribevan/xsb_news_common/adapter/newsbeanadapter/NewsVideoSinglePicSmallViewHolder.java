/*
 * Small video list item: the single-picture layout plus a duration label, inflated from a ViewStub
 * in the constructor and filled from video_duration on each bind.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;

public class NewsVideoSinglePicSmallViewHolder extends NewsSinglePicViewHolder {
    ViewStub durationStub;
    TextView durationView;

    NewsVideoSinglePicSmallViewHolder(View itemView, int viewType) {
        super(itemView, viewType);

        durationStub = itemView.findViewById(R.id.vs_video_duration);
        // The label exists only after inflation, so the lookup must follow it; a ViewStub can
        // inflate once, which the constructor's single run keeps.
        durationStub.inflate();
        durationView = itemView.findViewById(R.id.rtv_video_time);
        setVideoTimeDrawable(durationView);
        if (playButton != null)
            playButton.setTag(R.id.news_list_show_playBtn, 0);
    }


    @Override
    public void bindData(int position, NewsBean item) {
        super.bindData(position, item);
        durationView.setText(NewsCommonUtils.getStringForTime(item.video_duration));

    }
}
