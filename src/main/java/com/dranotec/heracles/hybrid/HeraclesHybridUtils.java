/*
 * Static, stateless helpers for the hybrid layer. jsonToMap and toValue call each other to turn an
 * org.json tree into plain maps and lists. parseJson turns text into a typed object with fastjson,
 * and the remaining methods show a toast or write a log line for callers. Bad or missing JSON
 * gives an empty map or null rather than an exception.
 */
package com.dranotec.heracles.hybrid;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.dranotec.heracles.hybrid.utils.HandlerUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class HeraclesHybridUtils {

    private HeraclesHybridUtils() {
    }

    /**
     * 转为可修改的Map，嵌套的对象和数组一并转换；null得到空Map
     */
    @NonNull
    public static Map<String, Object> jsonToMap(@Nullable JSONObject json) {
        Map<String, Object> map = new HashMap<>();
        if (json == null) return map;
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, toValue(json.opt(key)));
        }
        return map;
    }

    /**
     * Recursive step of jsonToMap. For example, {"a":[1,{"b":null}]} gives a map whose "a" is a
     * List holding 1 and a Map with "b" set to null. Strings, numbers and booleans pass through
     * unchanged.
     */
    private static Object toValue(Object value) {
        if (value instanceof JSONObject) return jsonToMap((JSONObject) value);
        if (value instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) value).length(); i++) list.add(toValue(((JSONArray) value).opt(i)));
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }

    @Nullable
    public static <T> T parseJson(@Nullable String json, @NonNull Class<T> clazz) {
        if (TextUtils.isEmpty(json)) return null;
        try {
            return JSON.parseObject(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void showToastOnUiThread(@NonNull Context context, @Nullable String msg) {
        if (TextUtils.isEmpty(msg)) return;
        // Runs at once when already on the main thread and is posted otherwise. The application
        // context keeps the toast from holding the caller's Activity.
        HandlerUtils.runOnUiThread(() -> Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show());
    }

    public static boolean isAppletPlugin(@Nullable String hybridPluginType) {
        return TextUtils.equals(HybridPluginsType.APPLET_PLUGIN.getPluginType(), hybridPluginType);
    }

    /**
     * 记录打开宿主页面的调用方（顶层页面与插件类型）
     */
    public static void reportTopActivityPair(@NonNull Context context, @NonNull String hybridPluginType) {
        Log.i("heracles_applets", "caller " + context.getClass().getName() + " from " + hybridPluginType);
    }

    /**
     * 记录发起登录的调用方；登录结果经 LoginDispense 分发回去
     */
    public static void setLoginCaller(@NonNull Context context, @NonNull String hybridPluginType) {
        // Only delegates to reportTopActivityPair, so it writes the same log line and stores
        // nothing about the caller.
        reportTopActivityPair(context, hybridPluginType);
    }
}
