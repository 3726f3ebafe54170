package com.pribevan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Layer over a VR video of the vertical video page.
 */
public class VrVideoExtraLayout extends FrameLayout {
    /**
     * Only the XML constructor is given, so this view is made by inflating a layout.
     */
    public VrVideoExtraLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
