package com.pribevan.view.LooperVerticalView;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Gives a LooperVerticalView its items: one layout per item, filled by the subclass.
 */
public abstract class LooperVerticalViewAdapter<T> {
    final int layoutResId;
    /**
     * The adapter's own list: setDataWithLooper copies the items in and keeps no reference to the
     * caller's list.
     */
    final List<T> data = new ArrayList<>();
    LooperVerticalView view;

    public LooperVerticalViewAdapter(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    public abstract void setViewData(T bean, View itemView, int position);

    /**
     * Replaces the items and starts the loop again from the first.
     */
    public void setDataWithLooper(List<T> list) {
        data.clear();
        // A null list empties the loop, and restart then hides the item view.
        if (list != null) {
            data.addAll(list);
        }
        if (view != null) {
            view.restart();
        }
    }

    /**
     * Milliseconds each item stays shown; a subclass may override.
     */
    public int getANIM_DELAYED_MILLIS() {
        return 3000;
    }

    /**
     * Milliseconds the slide takes.
     */
    public int getANIM_DURATION() {
        return 500;
    }
}
