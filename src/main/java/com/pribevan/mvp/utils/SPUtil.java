/*
 * Reads and writes the application's private SharedPreferences file xsb_sp, fetched from
 * XSBCoreApplication on every call. Strings are written with apply, so reads see them at once
 * while the disk write happens later.
 */
package com.pribevan.mvp.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.pribevan.xsb_core_net.application.XSBCoreApplication;

/** The app's key-value settings. */
public class SPUtil {
    private static final SPUtil instance = new SPUtil();

    public static SPUtil get() {
        return instance;
    }

    /**
     * The application instance must exist before first use.
     */
    private SharedPreferences sp() {
        return XSBCoreApplication.getInstance().getSharedPreferences("xsb_sp", Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }
}
