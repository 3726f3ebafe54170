// Stands in for RWidgetHelper's RBaseHelper (RuffianZhong, not served): the shape helper of an
// R* widget; only what the app calls, on the plain view.
package com.ruffian.library.widget.helper;

import android.view.View;

public class RBaseHelper<T extends View> {
    protected final T view;

    public RBaseHelper(T view) {
        this.view = view;
    }

    /** Normal-state background colour (obfuscated name of setBackgroundColorNormal). */
    public void h0(int color) {
        view.setBackgroundColor(color);
    }
}
