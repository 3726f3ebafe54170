package com.pribevan.web;

import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.dranotec.heracles.hybrid.webview.WebViewPluginsHandler;

/**
 * The web page's client: hands the page's hlsapi:// calls to the applet SDK's plugins and runs
 * their replies in the page.
 */
public class HybridWebViewClient extends WebViewClient {
    /**
     * One handler is shared by every client and page, and it lives as long as the process.
     */
    private static WebViewPluginsHandler handler;

    /**
     * The handler is built on first use.
     */
    private static WebViewPluginsHandler handler() {
        if (handler == null) {
            handler = new WebViewPluginsHandler() {
                @Override
                public void evaluateJavascript(@NonNull View webView, @NonNull String jsExp) {
                    ((WebView) webView).evaluateJavascript(jsExp, null);
                }
            };
        }
        return handler;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // The WebView loads the link only when this returns false, so a call the plugins took is
        // never opened as a page.
        return handler().executeHandler(view, request.getUrl().toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Older WebView versions call this string form, and it goes to the same handler.
        return handler().executeHandler(view, url);
    }

    /** Releases the page's plugins. */
    public void onDestroy(WebView view) {
        handler().onDestroy(view);
    }
}
