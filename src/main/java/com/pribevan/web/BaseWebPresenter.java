package com.pribevan.web;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.pribevan.view.webview.BaseWebView;
import com.pribevan.view.webview.IBaseWebView;
import com.pribevan.web.weblistener.JsProxy;
import com.pribevan.web.weblistener.NewsJavaScriptObjectInterface;

/** Presenter of the app's web pages. */
public class BaseWebPresenter {
    public BaseWebPresenter() {
    }

    /** The presenter of a page shown in host. */
    public BaseWebPresenter(Fragment host) {
    }

    /** Whether url is a web (http or https) link. */
    public static boolean verifyUrl(String url) {
        return url != null && url.matches("(?i)^https?://.+");
    }

    /** Shows html in the web view with its script and style; returns the JS bridge put on the page. */
    public NewsJavaScriptObjectInterface<Fragment> initHtmlWebView(IBaseWebView webView, String html, String jsUrl, String cssUrl, String baseUrl, JsProxy jsProxy) {
        // Only a BaseWebView takes the bridges. Any other view gets nothing, and the caller gets
        // null.
        if (!(webView instanceof BaseWebView)) return null;
        BaseWebView view = (BaseWebView) webView;
        NewsJavaScriptObjectInterface<Fragment> bridge = new NewsJavaScriptObjectInterface<>();
        view.addJavascriptInterface(bridge, "zjxw_js");
        if (jsProxy != null) view.addJavascriptInterface(jsProxy, "jsProxy");
        view.loadHtml(html, jsUrl, cssUrl);
        return bridge;
    }

    /** Tells the page's cpEvent function that the event it subscribed to happened. */
    public void subscribe_event(IBaseWebView webView, String event, String dataKey, String dataValue, String cpEvent) {
        // Without a function name there is nothing on the page to call.
        if (!(webView instanceof BaseWebView) || cpEvent == null || cpEvent.isEmpty()) return;
        // A null dataKey puts the value under "data": event "login" with value "1" gives the keys
        // event and data.
        JSONObject data = new JSONObject().fluentPut("event", event).fluentPut(dataKey == null ? "data" : dataKey, dataValue);
        ((BaseWebView) webView).evaluateJavascript(cpEvent + "(" + data.toJSONString() + ")", null);
    }
}
