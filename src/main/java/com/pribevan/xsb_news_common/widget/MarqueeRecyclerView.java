/*
 * A horizontal list that scrolls on its own while looping. A runnable moves it a few pixels and
 * posts itself again. setCanLoop starts and stops that runnable, attaching reruns it, and
 * detaching removes it.
 */
package com.pribevan.xsb_news_common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal list that, when set to loop, keeps scrolling slowly on its own while it is shown.
 */
public class MarqueeRecyclerView extends RecyclerView {
    /**
     * 2 px every 30 ms is about 67 px per second.
     */
    private static final int STEP_PX = 2, STEP_MS = 30;
    private boolean canLoop;
    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            scrollBy(STEP_PX, 0);
            postDelayed(this, STEP_MS);
        }
    };

    public MarqueeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        // Removing first keeps repeated calls from queuing a second chain of steps.
        removeCallbacks(step);
        if (canLoop && isAttachedToWindow()) {
            postDelayed(step, STEP_MS);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the stored loop state, because detaching removed the pending step.
        setCanLoop(canLoop);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(step);
        super.onDetachedFromWindow();
    }
}
