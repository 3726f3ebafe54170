/*
 * Cycles through an adapter's items in one frame using two inflated item views that take turns
 * being shown. setAdapter inflates both views and links the adapter back to this view, so new data
 * reaches restart. restart shows item 0 and, when there are at least two items, posts the step
 * runnable. Each step fills the hidden view with the following item, slides both views up by the
 * frame's height and posts itself again. The pending step is dropped on detach and posted again on
 * attach.
 */
package com.pribevan.view.LooperVerticalView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Shows one item at a time and, with two or more, moves the next one up into place in a loop.
 */
public class LooperVerticalView extends FrameLayout {
    private LooperVerticalViewAdapter adapter;
    private View current, next;
    private int position;
    private final Runnable step = this::showNext;

    public LooperVerticalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(LooperVerticalViewAdapter adapter) {
        this.adapter = adapter;
        // The back link lets the adapter's setDataWithLooper call restart on this view.
        adapter.view = this;
        removeAllViews();
        current = LayoutInflater.from(getContext()).inflate(adapter.layoutResId, this, false);
        next = LayoutInflater.from(getContext()).inflate(adapter.layoutResId, this, false);
        // next is added first, so current, added last, starts out drawn above it.
        addView(next);
        addView(current);
        restart();
    }

    @SuppressWarnings("unchecked")
    void restart() {
        // Drops a step still pending from earlier data, so two loops cannot overlap or read the
        // old list.
        removeCallbacks(step);
        position = 0;
        next.setVisibility(INVISIBLE);
        current.setTranslationY(0);
        if (adapter.data.isEmpty()) {
            current.setVisibility(INVISIBLE);
            return;
        }
        current.setVisibility(VISIBLE);
        adapter.setViewData(adapter.data.get(0), current, 0);
        // A single item stays put, because no step is posted for it.
        if (adapter.data.size() > 1) {
            postDelayed(step, adapter.getANIM_DELAYED_MILLIS());
        }
    }

    @SuppressWarnings("unchecked")
    private void showNext() {
        // Wraps round: with three items, position runs 0, 1, 2, 0.
        position = (position + 1) % adapter.data.size();
        adapter.setViewData(adapter.data.get(position), next, position);
        int height = getHeight();
        // The incoming view starts one height below the frame and both views move up by that
        // height, so the old view leaves at the top as the new one takes its place.
        next.setTranslationY(height);
        next.setVisibility(VISIBLE);
        current.animate().translationY(-height).setDuration(adapter.getANIM_DURATION());
        next.animate().translationY(0).setDuration(adapter.getANIM_DURATION());
        // Swaps roles: the view now shown becomes current, and the one leaving is reused for the
        // following item.
        View shown = next;
        next = current;
        current = shown;
        postDelayed(step, adapter.getANIM_DELAYED_MILLIS());
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(step);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (adapter != null && adapter.data.size() > 1) {
            // Removing first keeps a repeated attach from queueing a second step.
            removeCallbacks(step);
            postDelayed(step, adapter.getANIM_DELAYED_MILLIS());
        }
    }
}
