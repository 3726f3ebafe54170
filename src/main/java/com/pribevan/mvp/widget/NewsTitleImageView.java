package com.pribevan.mvp.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** Background picture of the news title bar. */
public class NewsTitleImageView extends AppCompatImageView {
    /**
     * Only the XML constructor exists. Code that creates this view passes attrs, which may be
     * null.
     */
    public NewsTitleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
