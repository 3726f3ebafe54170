package com.pribevan.xsb_news_common;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.pribevan.mvp.utils.UMengToolsInit;
import com.pribevan.xsb_news_common.bean.NewsBean;

/**
 * Plays one list video at a time, in the place of the picture that was tapped (ExoPlayer).
 */
public class VideoPlayerViewManager {
    /**
     * Created on first use without a lock, so getInstance belongs on the main thread like the
     * views it touches.
     */
    private static VideoPlayerViewManager instance;
    private SimpleExoPlayer player;
    private TextureView videoView;

    public static VideoPlayerViewManager getInstance() {
        if (instance == null) {
            instance = new VideoPlayerViewManager();
        }
        return instance;
    }

    /**
     * Makes a tap on the picture play videoUrl over it, width x height; the share bean, title,
     * size, decor view and item are for the full-screen player, which is not rebuilt here.
     */
    public void setPlayOnClick(ImageView pic, UMengToolsInit.ShareBean shareBean, String videoUrl, String title, String videoSize,
                               ViewGroup decorView, int width, int height, int position, boolean showTitle, NewsBean bean) {
        // Only the picture, URL and size are used; a later call replaces this listener.
        pic.setOnClickListener(v -> play(pic, videoUrl, width, height));
    }

    private void play(ImageView pic, String videoUrl, int width, int height) {
        // Releasing first keeps one player at a time and takes the previous TextureView out of its
        // parent.
        release();
        ViewGroup parent = (ViewGroup) pic.getParent();
        videoView = new TextureView(pic.getContext());
        // Placed just after the picture in the same parent, so it draws over the picture where
        // they overlap; the picture must have a ViewGroup parent.
        parent.addView(videoView, parent.indexOfChild(pic) + 1, new ViewGroup.LayoutParams(width, height));
        player = new SimpleExoPlayer.Builder(pic.getContext()).build();
        player.setVideoTextureView(videoView);
        player.setMediaItem(MediaItem.fromUri(videoUrl));
        player.prepare();
        player.play();
    }

    /**
     * Whether a list video is playing on the activity.
     */
    public static boolean isPlaying(Activity activity) {
        // False before any play and after release, since release clears player.
        return instance != null && instance.player != null && instance.videoView.getContext() == activity;
    }

    /** Back leaves a full-screen video first; the full-screen player is not rebuilt, so none is open. */
    public boolean onBackPressed(Activity activity) {
        return false;
    }

    public void onPause() {
        if (player != null) player.pause();
    }

    public void onResume() {
        if (player != null) player.play();
    }

    /** Stops the list video when the device loses its network. */
    public BroadcastReceiver registerNetworkReceiver(Context context) {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // Only a total loss of network stops the video; switching networks keeps it
                // playing.
                if (intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)) release();
            }
        };
        // The caller keeps the returned receiver and must pass it to unregisterNetworkReceiver.
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        return receiver;
    }

    public void unregisterNetworkReceiver(Context context, BroadcastReceiver receiver) {
        context.unregisterReceiver(receiver);
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
            // Player and view are cleared together, so after release both are null; the view is
            // removed only if it is still attached.
            if (videoView.getParent() instanceof ViewGroup) {
                ((ViewGroup) videoView.getParent()).removeView(videoView);
            }
            videoView = null;
        }
    }
}
