// Stands in for RWidgetHelper's RTextView (RuffianZhong, not served): a TextView with its shape
// helper; the shape attributes it reads from layouts are not rebuilt.
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ruffian.library.widget.helper.RBaseHelper;

public class RTextView extends AppCompatTextView {
    private final RBaseHelper<RTextView> helper = new RBaseHelper<>(this);

    public RTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RBaseHelper<RTextView> getHelper() {
        return helper;
    }
}
