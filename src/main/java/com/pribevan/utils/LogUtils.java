/*
 * Wraps android.util.Log under one shared tag; every method passes the message through
 * String.valueOf, so a null message is logged as the text null.
 */
package com.pribevan.utils;

import android.util.Log;

/** The app's log. */
public class LogUtils {
    private static final String TAG = "XSB";

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
