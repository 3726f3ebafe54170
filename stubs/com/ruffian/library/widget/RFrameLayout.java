// Stands in for RWidgetHelper's RFrameLayout (RuffianZhong, not served): a plain FrameLayout; the
// shape attributes it reads from layouts are not rebuilt.
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RFrameLayout extends FrameLayout {
    public RFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
