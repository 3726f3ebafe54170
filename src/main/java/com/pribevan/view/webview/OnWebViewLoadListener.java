package com.pribevan.view.webview;

/**
 * Follows the loading of a page.
 */
public interface OnWebViewLoadListener {
    void onLoadUrlStart(IBaseWebView webView, String url);

    void onLoadUrlFinish(IBaseWebView webView, String url);

    void onLoadUrlErrorCode(IBaseWebView webView, int errorCode);

    void onLoadUrlProgress(IBaseWebView webView, int progress);
}
