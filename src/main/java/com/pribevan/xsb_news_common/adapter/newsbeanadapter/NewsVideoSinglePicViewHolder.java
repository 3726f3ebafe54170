/*
 * Binds big video items that can play inline in the list through the shared
 * VideoPlayerViewManager. The constructor caches the window's decor view and the
 * news_list_need_playVideo flag; bindData then either registers the picture as the play trigger,
 * with share data and the picture's size, or forwards picture taps to the item click. tryAutoPlay
 * reuses that registration by clicking the picture itself, and getVisibleHeight reports how much
 * of the item lies inside a given parent on screen.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.app.Activity;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pribevan.mvp.utils.SPUtil;
import com.pribevan.mvp.utils.UMengToolsInit;
import com.pribevan.utils.NetUtils;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.VideoPlayerViewManager;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;

public class NewsVideoSinglePicViewHolder extends NewsSinglePicViewHolder {
    private ProgressBar bufferingProgress;
    private TextView videoTimeView;
    private ViewGroup decorView;
    private VideoPlayerViewManager playerManager;
    private UMengToolsInit.ShareBean shareBean;
    boolean needPlayVideo;

    NewsVideoSinglePicViewHolder(View itemView, int viewType) {
        super(itemView, viewType);
        bufferingProgress = itemView.findViewById(R.id.exo_buffering);
        videoTimeView = itemView.findViewById(R.id.rtv_video_time);
        setVideoTimeDrawable(videoTimeView);
        playerManager = VideoPlayerViewManager.getInstance();
        // The cast requires the holder to be created with an Activity context; the decor view is
        // handed to the player manager on each bind.
        decorView = (ViewGroup) ((Activity) itemView.getContext()).getWindow().getDecorView();
        needPlayVideo = itemView.getResources().getBoolean(R.bool.news_list_need_playVideo);
        if (playButton != null)
            playButton.setTag(R.id.news_list_show_playBtn, 0);
    }


    @Override
    public void bindData(int position, NewsBean item) {
        super.bindData(position, item);
        picWithTag = itemView.findViewById(R.id.civ_pic_with_tag);
        picWithTag.setTag(R.id.news_list_video_tag, 1);
        picWithTag.setTag(R.id.news_list_video_item_tag, itemView);
        // The constructor tags a present play button with 0, so this resolves to GONE unless that
        // tag is cleared elsewhere.
        NewsCommonUtils.setVisibility(playButton, playButton != null && playButton.getTag(R.id.news_list_show_playBtn) == null ? View.VISIBLE : View.GONE);

        NewsCommonUtils.setVisibility(bufferingProgress, View.GONE);
        NewsCommonUtils.setVisibility(videoTimeView, View.VISIBLE);
        videoTimeView.setText(NewsCommonUtils.getStringForTime(item.video_duration));

        if (shouldPlayVideo()) {
            Pair<Boolean, String> coverUrl = item.getShareCoverUrl();
            shareBean = new UMengToolsInit.ShareBean(item.list_title, item.share_url, coverUrl.second, item.summary);
            // When getShareCoverUrl marks its URL with true in first, the share bean type is set
            // to 2.
            if (coverUrl.first) {
                shareBean.type = 2;
            }
            VideoPlayerViewManager.getInstance()
                    .setPlayOnClick(picWithTag, shareBean,
                            item.video_url, item.list_title, item.video_size,
                            decorView, picWithTag.getLayoutParams().width, picWithTag.getLayoutParams().height, 0,
                            true, item);

        } else {
            picWithTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without inline playback a picture tap behaves like a tap on the whole item.
                    itemView.performClick();
                }
            });
        }

    }

    /**
     * 获取可见区域
     *
     * @param view 父容器
     * @return 显示高度
     */
    public int getVisibleHeight(View view) {
        //获取parent的位置
        int[] parentLocations = new int[2];
        view.getLocationOnScreen(parentLocations);
        int parentTop = parentLocations[1];
        int parentBottom = parentTop + view.getMeasuredHeight();
        //获取child的位置
        int[] childLocations = new int[2];
        itemView.getLocationOnScreen(childLocations);
        int childTop = childLocations[1];
        int childBottom = childTop + itemView.getMeasuredHeight();
        //分类讨论
        if (childTop < parentTop) {
            return childBottom - parentTop;
        } else if (childBottom > parentBottom) {
            return parentBottom - childTop;
        } else {
            return itemView.getMeasuredHeight();
        }
    }

    /**
     * 尝试自动播放
     */
    public void tryAutoPlay() {
        int netType = NetUtils.getNetworkType(XSBCoreApplication.getInstance());
        // The wayward_mode preference lifts the WiFi-only rule; its default comes from a boolean
        // resource.
        boolean isWaywardModel = SPUtil.get().getBoolean("wayward_mode", XSBCoreApplication.getInstance().getResources().getBoolean(R.bool.default_wayward_mode_value));
        //流量模式开启或网络类型为1时才自动播放
        if (picWithTag != null && shouldPlayVideo() && (isWaywardModel || netType == NetUtils.WIFI)
                && picWithTag.getContext() instanceof Activity) {
            // Clicking only when no video is playing in this Activity keeps auto play from
            // replacing a running video; the click fires the listener set in bindData.
            if (!VideoPlayerViewManager.isPlaying((Activity) picWithTag.getContext())) {
                picWithTag.performClick();
            }
        }
    }

    /**
     * 是否需要自动播放视频
     *
     * @return true 自动播放
     */
    public boolean shouldPlayVideo() {
        return needPlayVideo;
    }

}
