package com.pribevan.xsb_news_common;

import android.app.Activity;

/**
 * A screen that plays videos of the news lists.
 */
public interface VideoPlayInterface {
    Activity getActivity();

    void finishAnim();
}
