// Stands in for RWidgetHelper's RBaseHelper (RuffianZhong, not served): the shape helper of an
// R* widget; only what the app calls, on the plain view.
package com.ruffian.library.widget.helper;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class RBaseHelper<T extends View> {
    protected final T view;

    public RBaseHelper(T view) {
        this.view = view;
    }

    /** Normal-state background colour. */
    public void setBackgroundColorNormal(int color) {
        view.setBackgroundColor(color);
    }

    /** Normal-state border width in px; the stand-in draws it in the app's red, on no fill. */
    public void setBorderWidth(int width) {
        GradientDrawable border = new GradientDrawable();
        border.setStroke(width, 0xFFFF3C2C);
        view.setBackground(border);
    }
}
