package com.pribevan.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

/** A bare video view without controls: the player's surface in a content frame that the caller may resize. */
public class VideoSimplePlayerView extends FrameLayout {
    private final FrameLayout contentFrame;
    private final SurfaceView surfaceView;
    private SimpleExoPlayer player;

    public VideoSimplePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        contentFrame = new FrameLayout(context);
        surfaceView = new SurfaceView(context);
        contentFrame.addView(surfaceView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(contentFrame, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public FrameLayout getContentFrame() {
        return contentFrame;
    }

    public SimpleExoPlayer getPlayer() {
        return player;
    }

    /** Plays url on a new player (the old one is released); listener hears the player's events. */
    public SimpleExoPlayer play(String url, Player.Listener listener) {
        // Releasing first keeps one player per view and frees the surface for the new one.
        release();
        // No looping, and playback starts as soon as it is ready.
        player = VideoCacheUtils.createPlayer(getContext(), false, true);
        player.setVideoSurfaceView(surfaceView);
        // The listener is attached to this player only, so each play call must pass it again.
        player.addListener(listener);
        player.setMediaSource(VideoCacheUtils.createMediaSource(getContext(), url));
        // prepare comes after the source is set; it starts loading.
        player.prepare();
        return player;
    }

    public void release() {
        if (player != null) {
            player.release();
            // Clearing the field lets getPlayer report the release and lets a later play build a
            // new player.
            player = null;
        }
    }
}
