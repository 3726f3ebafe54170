package com.pribevan.xsb_news_common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * Holds the web page of a list card; when set, it keeps touches from the page so a tap reaches
 * the card.
 */
public class NewsListItemWebViewParent extends LinearLayout {
    private boolean interceptTouchEvent;

    public NewsListItemWebViewParent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnInterceptTouchEvent(boolean intercept) {
        interceptTouchEvent = intercept;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With the flag set, every gesture is taken before the web page sees it. Unset, the usual
        // LinearLayout handling applies.
        return interceptTouchEvent || super.onInterceptTouchEvent(ev);
    }
}
