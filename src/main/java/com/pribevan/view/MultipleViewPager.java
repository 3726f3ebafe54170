/*
 * Plain ViewPager subclass: its one constructor hands the layout's context and attributes to
 * ViewPager unchanged.
 */
package com.pribevan.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager of the vertical video pages.
 */
public class MultipleViewPager extends ViewPager {
    public MultipleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
