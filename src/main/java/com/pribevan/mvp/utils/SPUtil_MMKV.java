/*
 * Same pattern as SPUtil but over a separate private preferences file, xsb_mmkv, so clearing one
 * file leaves the other intact. put uses apply, so reads see a value at once while the disk write
 * happens later.
 */
package com.pribevan.mvp.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.pribevan.xsb_core_net.application.XSBCoreApplication;

/** The app's key-value store for values kept across sign-ins (e.g. the device code). */
public class SPUtil_MMKV {
    private static final SPUtil_MMKV instance = new SPUtil_MMKV();

    public static SPUtil_MMKV get() {
        return instance;
    }

    private SharedPreferences sp() {
        return XSBCoreApplication.getInstance().getSharedPreferences("xsb_mmkv", Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    /**
     * Returns defValue when the key has never been written.
     */
    public String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }
}
