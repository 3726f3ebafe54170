package com.pribevan.view.webview;

import android.content.Context;

/**
 * The app's web view as its listeners see it.
 */
public interface IBaseWebView {
    /**
     * Same signatures as View's, so a View subclass implements this with no extra code.
     */
    Object getTag(int key);

    void setTag(int key, Object tag);

    Context getContext();
}
