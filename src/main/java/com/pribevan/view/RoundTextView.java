package com.pribevan.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view on a rounded background of one colour; a text can be cut to a number of characters.
 */
public class RoundTextView extends AppCompatTextView {

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the first maxLength characters of text, followed by "…" when it is longer.
     */
    public void setText(String text, int maxLength) {
        // maxLength must not be negative, or substring throws. null is passed on unchanged;
        // "abcdef" with 4 shows "abcd…".
        setText(text != null && text.length() > maxLength ? text.substring(0, maxLength) + "…" : text);
    }

    public void setRoundBg(int color) {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(color);
        // 4dp corner radius in pixels.
        bg.setCornerRadius(getResources().getDisplayMetrics().density * 4);
        setBackground(bg);
    }
}
