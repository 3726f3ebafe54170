/*
 * Builds its own children in code: an icon ImageView followed by a vertical column of two
 * TextViews, a title and a smaller subtitle. The XML text and hint attributes fill them at
 * construction. Setters then change the texts, the icon, the horizontal alignment and the
 * orientation.
 */
package com.pribevan.xsb_mine.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * One entry of the VIP / grade / mall row: an icon beside (layout type 0) or above (type 1) a
 * title and a subtitle; android:text and android:hint give the default title and subtitle.
 */
public class MineVipAndMallView extends LinearLayout {
    private final ImageView img;
    private final LinearLayout texts;
    private final TextView tvTop;
    private final TextView tvBottom;

    public MineVipAndMallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        img = new ImageView(context);
        // The icon is 32dp square, converted to pixels by screen density; at density 3 that is 96
        // pixels.
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        addView(img, new LayoutParams(size, size));
        texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        tvTop = new TextView(context);
        tvBottom = new TextView(context);
        // The size is in scaled pixels (sp), the TextView default unit.
        tvBottom.setTextSize(11);
        texts.addView(tvTop);
        texts.addView(tvBottom);
        addView(texts);
        // Indexes 0 and 1 below follow this array's order, text then hint; an attribute that is
        // not set reads as null and leaves that line empty.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.hint});
        tvTop.setText(a.getText(0));
        tvBottom.setText(a.getText(1));
        // Recycled only after both reads; the TypedArray must not be touched afterwards.
        a.recycle();
    }

    public void setCenter(boolean center) {
        // Vertical centring is kept in both cases; only the horizontal alignment changes.
        setGravity((center ? Gravity.CENTER_HORIZONTAL : Gravity.START) | Gravity.CENTER_VERTICAL);
    }

    public void setTopText(String text) {
        tvTop.setText(text);
    }

    public void setBottomText(String text) {
        tvBottom.setText(text);
    }

    public void setImgNet(Object icon, int placeholder) {
        // icon is passed to Glide as-is, so it can be anything Glide can load. The placeholder is
        // shown while loading and also stands in when the load fails.
        Glide.with(img).load(icon).placeholder(placeholder).error(placeholder).into(img);
    }

    public void setLayoutType(int layoutType) {
        // Only 1 stacks the icon above the texts and centres them; any other value puts them side
        // by side, aligned to the start.
        setOrientation(layoutType == 1 ? VERTICAL : HORIZONTAL);
        texts.setGravity(layoutType == 1 ? Gravity.CENTER_HORIZONTAL : Gravity.START);
    }
}
