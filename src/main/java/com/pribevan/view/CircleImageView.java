package com.pribevan.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view of the list items; the picture loader gives it its rounded corners.
 */
public class CircleImageView extends AppCompatImageView {
    /**
     * Only the XML constructor exists, so this view is built from layouts, not with new
     * CircleImageView(context).
     */
    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
