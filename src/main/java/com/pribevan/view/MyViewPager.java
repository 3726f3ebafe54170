package com.pribevan.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager of the paged news rows.
 */
public class MyViewPager extends ViewPager {
    /**
     * Adds nothing to ViewPager; it only has the layout-inflation constructor.
     */
    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
