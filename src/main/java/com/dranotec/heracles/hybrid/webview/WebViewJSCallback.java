/*
 * Binds a callback name to one view and its handler, so a plugin's result map is sent back by
 * running window.<callbackName>(json) on that view through the handler.
 */
package com.dranotec.heracles.hybrid.webview;

import android.view.View;

import androidx.annotation.NonNull;

import com.dranotec.heracles.hybrid.base.BaseJSCallback;

import java.util.Map;

public class WebViewJSCallback implements BaseJSCallback {
    private final String callbackName;
    private final View view;
    private final WebViewPluginsHandler handler;

    public WebViewJSCallback(@NonNull WebViewPluginsHandler handler, @NonNull View view, @NonNull String callbackName) {
        this.handler = handler;
        this.view = view;
        this.callbackName = callbackName;
    }

    @Override
    public void callback(@NonNull Map<String, ?> data) {
        handler.executeEvaluateJavascript(this.view, callbackName, data);
    }

}
