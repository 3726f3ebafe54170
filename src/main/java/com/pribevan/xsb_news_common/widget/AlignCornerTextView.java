/*
 * A text view that shows a title with an optional tag in front of it. setText joins the tag, a
 * space and the title. By default the tag part gets a theme-coloured background and white text
 * through spans, and disableSpannable turns that styling off. setText_style swaps the typeface
 * style while keeping the current family.
 */
package com.pribevan.xsb_news_common.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.pribevan.xsb_news_common.R;

/**
 * Title text with an optional corner tag drawn in front of it.
 */
public class AlignCornerTextView extends AppCompatTextView {
    /**
     * Read on every setText call, so disableSpannable only affects text set after it.
     */
    private boolean spannable = true;

    public AlignCornerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The tag is then shown as plain text in front of the title.
     */
    public void disableSpannable() {
        spannable = false;
    }

    public void setText_style(int style) {
        setTypeface(Typeface.create(getTypeface(), style));
    }

    public void setText(String title, String tag) {
        if (TextUtils.isEmpty(tag)) {
            setText(title);
            return;
        }
        // A null title becomes an empty one: tag "HOT" gives "HOT " with the span on the tag only.
        String text = tag + " " + (title == null ? "" : title);
        if (!spannable) {
            setText(text);
            return;
        }
        SpannableString span = new SpannableString(text);
        // Spans cover indices 0 to tag.length(), so the space and the title keep the view's own
        // colours.
        span.setSpan(new BackgroundColorSpan(getResources().getColor(R.color.color_normal_theme)), 0, tag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, tag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(span);
    }
}
