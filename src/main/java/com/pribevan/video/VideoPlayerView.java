package com.pribevan.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The app's video player view (layouts place it; its player members come with the live-TV page). */
public class VideoPlayerView extends FrameLayout {
    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
