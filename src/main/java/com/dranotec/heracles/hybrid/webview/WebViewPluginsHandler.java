/*
 * Routes bridge URLs from a web view to plugins, and sends results and broadcast events back as
 * JavaScript. executeHandler accepts URLs whose scheme equals the manager's API name. On the
 * view's thread it looks up that view's plugin cluster and runs the plugin method named by the
 * host and last path segment, reporting missing plugins or methods through the page callback.
 * Clusters are cached per view hashCode behind soft references, created on first use, and their
 * plugins are destroyed in onDestroy. Subclasses supply evaluateJavascript, which every outgoing
 * call goes through.
 */
package com.dranotec.heracles.hybrid.webview;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.dranotec.heracles.hybrid.HeraclesHybridManager;
import com.dranotec.heracles.hybrid.HybridPluginsType;
import com.dranotec.heracles.hybrid.base.BaseHybridPlugin;
import com.dranotec.heracles.hybrid.base.BasePluginCluster;
import com.dranotec.heracles.hybrid.base.HybridMethodParam;
import com.dranotec.heracles.hybrid.dispense.HybridDispense;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;

import org.json.JSONObject;

/**
 * 在WebView内解析调用链接并分发到对应的插件，同时把插件结果和广播事件回传给Javascript
 */
public abstract class WebViewPluginsHandler implements WebViewDispenseListener {
    /**
     * 以WebView的hashCode为键缓存的插件集合（每个handler只缓存并通知自己的WebView）
     */
    private final Map<Integer, SoftReference<WebViewPluginCluster>> webViewCacheMap = new HashMap<>();

    /**
     * 创建时注册为事件分发监听
     */
    public WebViewPluginsHandler() {
        // Registering here means every handler instance receives all dispensed events through
        // onDispense.
        HeraclesHybridManager.getInstance().addDispenseListener(this);
    }

    /**
     * 执行callback
     */
    public final void executeEvaluateJavascript(@NonNull View webView, @NonNull String methodName, Object dataObject) {
        // Posting to the view runs the script on its thread, and null data is sent as {}. For
        // example, method cb with {code=-1001} evaluates window.cb({"code":-1001}).
        webView.post(() -> {
            StringBuilder builder = new StringBuilder();
            String methodParams;
            if (dataObject == null) methodParams = "{}";
            else methodParams = JSON.toJSONString(dataObject);
            builder.append("window.")
                    .append(methodName)
                    .append("(")
                    .append(methodParams)
                    .append(")");
            evaluateJavascript(webView, builder.toString());
        });
    }

    /**
     * 执行handler，如果当前url的scheme与宿主的scheme不一致，则返回false
     *
     * @return scheme不一致时为false，否则为true
     */
    public final boolean executeHandler(@NonNull View webView, @NonNull String urlStr) {
        Uri uri = Uri.parse(urlStr);
        // A different scheme returns false so the caller can treat the URL as ordinary; a matching
        // one returns true even when nothing is dispatched.
        if (!TextUtils.equals(HeraclesHybridManager.getInstance().getApiName(), uri.getScheme()))
            return false;
        try {
            String paramsStr = uri.getQueryParameter("p");
            if (TextUtils.isEmpty(paramsStr)) return true;
            // The p query value must be JSON with a callback field; a missing field throws and is
            // caught, and an empty name dispatches nothing.
            String callbackName = new JSONObject(paramsStr).getString("callback");
            if (!TextUtils.isEmpty(callbackName)) {
                webView.post(() -> {
                    BasePluginCluster pluginCluster = getWebViewPluginCluster(webView);
                    String pluginName = uri.getHost();
                    String methodName = uri.getLastPathSegment();
                    WebViewJSCallback callback = new WebViewJSCallback(this, webView, callbackName);
                    // The plugin receives the full URL, the URL without its query, the raw p JSON
                    // and the callback for its reply.
                    HybridMethodParam param = new HybridMethodParam(urlStr, uri.buildUpon().clearQuery().build().toString(), paramsStr, callback);
                    // The pair tells whether the plugin, and then the method, were found; errors
                    // -1001 and -1002 are sent here, and any other reply is left to the plugin.
                    Pair<Boolean, Boolean> pair = pluginCluster.execute(pluginName, methodName, param);
                    if (!pair.getFirst()) callback.callback(getParamsMap(-1001, "插件不存在"));
                    else if (!pair.getSecond()) callback.callback(getParamsMap(-1002, "插件方法不存在"));
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }


    /**
     * 获得webView对应的bridge
     *
     * @param webView 许可启用的WebView
     * @return bridge
     */
    @NonNull
    public final WebViewPluginCluster getWebViewPluginCluster(@NonNull View webView) {
        int viewHash = webView.hashCode();
        WebViewPluginCluster hybridPluginCluster;
        // A cluster is built when the view has no entry or when its soft reference has been
        // cleared by garbage collection; the fresh cluster replaces the old entry.
        if (!webViewCacheMap.containsKey(viewHash)) {
            // 加入到缓存
            hybridPluginCluster = new WebViewPluginCluster(webView,
                    HeraclesHybridManager.getInstance().getAllPlugins(HybridPluginsType.WEB_PLUGIN));
            webViewCacheMap.put(viewHash, new SoftReference<>(hybridPluginCluster));
        } else {
            SoftReference<WebViewPluginCluster> softReference = webViewCacheMap.get(viewHash);
            if (softReference != null && softReference.get() != null) {
                hybridPluginCluster = softReference.get();
            } else {
                hybridPluginCluster = new WebViewPluginCluster(webView,
                        HeraclesHybridManager.getInstance().getAllPlugins(HybridPluginsType.WEB_PLUGIN));
                webViewCacheMap.put(viewHash, new SoftReference<>(hybridPluginCluster));
            }

        }
        return hybridPluginCluster;
    }

    /**
     * Builds the reply map with keys code and msg used for the error callbacks.
     */
    public static Map<String, ?> getParamsMap(int code, @NonNull String msg) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("code", code);
        paramsMap.put("msg", msg);
        return paramsMap;
    }


    /**
     * 在WebView中执行拼接好的Javascript
     *
     * @param webView 许可启用的WebView
     * @param jsExp   拼接的内容
     */
    public abstract void evaluateJavascript(@NonNull View webView, @NonNull String jsExp);

    /**
     * 当WebView销毁时触发 (用于销毁插件)
     */
    public final void onDestroy(@Nullable View webView) {
        //noinspection ConstantConditions
        if (webView == null) return;
        int webViewHash = webView.hashCode();
        // The entry is removed first; if its cluster was already collected, no plugin destroy
        // calls are made.
        SoftReference<WebViewPluginCluster> softReference = webViewCacheMap.remove(webViewHash);
        if (softReference != null && softReference.get() != null) {
            WebViewPluginCluster cluster = softReference.get();
            for (BaseHybridPlugin plugin : cluster.getPlugins()) {
                plugin.destroy();
            }
        }
    }

    /**
     * 接收到分发的事件时，通知所有缓存的WebView及其插件
     *
     * @param dispense 事件
     */
    @Override
    public final void onDispense(@NonNull HybridDispense dispense) {
        // 调用window.__HLS_EVENT_DISPATCH__，传入{event:..., data:...}
        if (webViewCacheMap.size() == 0) return;
        // Each live cached view first gets window.__HLS_EVENT_DISPATCH__ with event and, when
        // present, data. Every plugin then gets the event with the cluster's last method
        // parameter, and only afterwards are the cluster's temporary parameters cleared. Cleared
        // references are skipped but stay in the map.
        for (final Integer webViewHash : webViewCacheMap.keySet()) {
            SoftReference<WebViewPluginCluster> softReference = webViewCacheMap.get(webViewHash);
            if (softReference != null && softReference.get() != null) {
                WebViewPluginCluster cluster = softReference.get();
                Map<String, Object> eventData = new HashMap<>();
                eventData.put("event", dispense.getType());
                if (dispense.getData() != null) eventData.put("data", dispense.getData());
                executeEvaluateJavascript(cluster.getView(), "__HLS_EVENT_DISPATCH__", eventData);
                for (BaseHybridPlugin plugin : cluster.getPlugins())
                    plugin.dispense(dispense, cluster.getLastMethodParam());
                cluster.clearTempParams();
            }
        }
    }
}
