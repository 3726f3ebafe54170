/*
 * Turns scroll changes into start and stop events for one listener. The first change of a run
 * calls onScrollStart with the new offsets. Every change re-arms a timer, so onScrollStop runs
 * once no change has come for STOP_DELAY ms. It also clears scrolling, so the next change starts a
 * new run.
 */
package com.pribevan.xsb_mine.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/** The Mine page's scroll view; tells when a scroll starts and when it has come to rest. */
public class ScrollDragView extends NestedScrollView {
    private static final int STOP_DELAY = 100;
    private OnScrollStatusListener onScrollStatusListener;
    private boolean scrolling;
    private final Runnable stop = () -> {
        scrolling = false;
        if (onScrollStatusListener != null) onScrollStatusListener.onScrollStop();
    };

    public ScrollDragView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollStatusListener(OnScrollStatusListener listener) {
        onScrollStatusListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (!scrolling && onScrollStatusListener != null) onScrollStatusListener.onScrollStart(l, t);
        scrolling = true;
        // Cancelling before posting keeps a single pending stop; changes every 16 ms keep pushing
        // it back until 100 ms after the last one.
        removeCallbacks(stop);
        postDelayed(stop, STOP_DELAY);
    }

    public interface OnScrollStatusListener {
        void onScrollStart(int x, int y);

        void onScrollStop();
    }
}
