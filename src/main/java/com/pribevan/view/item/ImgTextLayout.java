package com.pribevan.view.item;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Row of an icon and its text (like, comment, share) on the news detail pages.
 */
public class ImgTextLayout extends LinearLayout {
    /**
     * Adds nothing to LinearLayout; only the layout-inflation constructor.
     */
    public ImgTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
