package com.pribevan.web.weblistener;

import android.content.Intent;

import com.amap.api.location.AMapLocation;
import com.pribevan.view.webview.IBaseWebView;

/**
 * The JS bridge of the app's web pages (T: the page that hosts it). The host hands it the results,
 * permission answers and locations that its page asked for; no page of this build asks for any.
 */
public class NewsJavaScriptObjectInterface<T> {
    /**
     * These take the bridge or web view as an argument. Every one is empty, so calling them has no
     * effect on the page.
     */
    public static void onActivityResult(NewsJavaScriptObjectInterface<?> bridge, int resultCode, int requestCode, IBaseWebView webView, Intent data) {
    }

    public static void onRequestPermissionsResult(NewsJavaScriptObjectInterface<?> bridge, int requestCode, String[] permissions, int[] grantResults, IBaseWebView webView) {
    }

    public static void onLocationCallBack(IBaseWebView webView, AMapLocation location) {
    }

    public void onDestroy() {
    }
}
