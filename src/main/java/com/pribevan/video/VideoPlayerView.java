/*
 * Extends the bare player view with a top bar (back button and title) and a bottom control bar. It
 * turns the ExoPlayer events of its own player into VideoInfoListener calls. play() builds a
 * player for the stored path on first use or after a release. The view releases its player when it
 * leaves its window, so a later play() starts the stream again from scratch. setPath must be
 * called before the first play().
 */
package com.pribevan.video;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;

/** The app's video player view: the bare player view with a back button, a title and a control bar. */
public class VideoPlayerView extends VideoSimplePlayerView {

    /** What the view tells about its playback. */
    public interface VideoInfoListener {
        void onPlayerError(ExoPlaybackException error, VideoPlayerView videoPlayerView);

        /**
         * playStatus is ExoPlayer's playback state constant (idle, buffering, ready or ended),
         * passed through unchanged.
         */
        void onPlayStateChange(int playStatus, VideoPlayerView videoPlayerView);

        void onRenderedFirstFrame(VideoPlayerView videoPlayerView);
    }

    /** The control bar; its speed control is hidden for live streams. */
    public static class PlayerControlView extends LinearLayout {
        public TextView exo_Speed;

        public PlayerControlView(Context context) {
            super(context);
            exo_Speed = new TextView(context);
            exo_Speed.setText("1.0X");
            addView(exo_Speed);
        }
    }

    private final ImageView backView;
    private final TextView titleView;
    private final PlayerControlView playerControlView;
    private String path;
    private boolean isLive;
    private boolean selfDealFullScreen;
    private VideoInfoListener videoInfoListener;

    /**
     * One listener instance serves every player this view creates. Events are dropped while no
     * VideoInfoListener is set, and a newly set listener takes effect at once because it is read
     * on each event.
     */
    private final Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onPlayerError(@NonNull ExoPlaybackException error) {
            if (videoInfoListener != null) videoInfoListener.onPlayerError(error, VideoPlayerView.this);
        }

        @Override
        public void onPlaybackStateChanged(int state) {
            if (videoInfoListener != null) videoInfoListener.onPlayStateChange(state, VideoPlayerView.this);
        }

        @Override
        public void onRenderedFirstFrame() {
            if (videoInfoListener != null) videoInfoListener.onRenderedFirstFrame(VideoPlayerView.this);
        }
    };

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout top = new LinearLayout(context);
        backView = new ImageView(context);
        backView.setImageResource(android.R.drawable.ic_media_previous);
        // Back finishes the page only when the view's context is an Activity; otherwise a tap does
        // nothing.
        backView.setOnClickListener(v -> {
            if (getContext() instanceof Activity) ((Activity) getContext()).finish();
        });
        titleView = new TextView(context);
        top.addView(backView);
        top.addView(titleView);
        // This is added after the content frame built by the super constructor, so the top bar
        // draws above the video.
        addView(top);
        playerControlView = new PlayerControlView(context);
        // The control bar is pinned to the bottom of the frame, drawn over the video.
        addView(playerControlView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM));
    }

    public void setIsLive(boolean isLive) {
        this.isLive = isLive;
    }

    public void setSelfDealFullScreen(boolean selfDealFullScreen) {
        this.selfDealFullScreen = selfDealFullScreen;
    }

    public ImageView getBackView() {
        return backView;
    }

    public PlayerControlView getPlayerControlView() {
        return playerControlView;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public String getPath() {
        return path;
    }

    /**
     * Changing the path does not restart an existing player; the new path is used only when play()
     * next has to build a player.
     */
    public void setPath(String path) {
        this.path = path;
    }

    public void setVideoInfoListener(VideoInfoListener videoInfoListener) {
        this.videoInfoListener = videoInfoListener;
    }

    /** Plays the path; a released or new view first builds a player for it. */
    public void play() {
        // A player that already exists is resumed as it is, even if the path has changed since it
        // was built.
        if (getPlayer() == null) play(path, playerListener);
        // A newly built player is already prepared with autoplay on, so this call mainly resumes a
        // paused player.
        getPlayer().play();
    }

    public void pause() {
        // Pausing with no player does nothing.
        if (getPlayer() != null) getPlayer().pause();
    }

    /** A view that leaves its window (its page is closed) stops its stream. */
    @Override
    protected void onDetachedFromWindow() {
        // super runs first, then release() sets the player to null, so any later play() builds a
        // new player and loads the path again.
        super.onDetachedFromWindow();
        release();
    }
}
