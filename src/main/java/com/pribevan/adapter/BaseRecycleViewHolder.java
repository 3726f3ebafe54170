/*
 * getView finds a child by id once and keeps it in a SparseArray keyed by that id, so later
 * lookups skip findViewById. setText builds on it and returns the holder for chaining.
 */
package com.pribevan.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder that caches the views it looks up by id.
 */
public class BaseRecycleViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public BaseRecycleViewHolder(View itemView, int viewType) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            // A missing id stores null, and null reads as not cached, so the search repeats on
            // each call for that id.
            views.put(id, view);
        }
        return (T) view;
    }

    public BaseRecycleViewHolder setText(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
        return this;
    }
}
