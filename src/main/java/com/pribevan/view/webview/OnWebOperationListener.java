package com.pribevan.view.webview;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;

/**
 * Decides what happens with a link opened inside the page; by default the page loads it.
 */
public class OnWebOperationListener {
    /**
     * Returning true stops the web view from loading url itself.
     */
    public boolean shouldOverrideUrlLoading(IBaseWebView webView, WebResourceRequest request, String url) {
        return false;
    }
}
