/*
 * Only finish and error codes must be implemented; start and progress default to doing nothing.
 */
package com.pribevan.view.webview;

/**
 * Follows the loading of a page.
 */
public interface OnWebViewLoadListener {
    default void onLoadUrlStart(IBaseWebView webView, String url) {
    }

    void onLoadUrlFinish(IBaseWebView webView, String url);

    void onLoadUrlErrorCode(IBaseWebView webView, int errorCode);

    default void onLoadUrlProgress(IBaseWebView webView, int progress) {
    }
}
