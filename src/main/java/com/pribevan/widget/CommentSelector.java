package com.pribevan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Choice of the comment order beside the comment count of a news detail page.
 */
public class CommentSelector extends LinearLayout {
    /**
     * Only the XML constructor is given, so this view is made by inflating a layout.
     */
    public CommentSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
