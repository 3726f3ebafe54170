/*
 * A RecyclerView meant to sit inside another scrolling view, with nested scrolling turned off in
 * both constructors.
 */
package com.pribevan.xsb_news_common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView placed inside another scrolling view.
 */
public class NestedRecyclerView extends RecyclerView {
    public NestedRecyclerView(Context context) {
        this(context, null);
    }

    public NestedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With nested scrolling off, this view does not hand its scroll deltas to a
        // nested-scrolling parent.
        setNestedScrollingEnabled(false);
    }
}
