/*
 * Main-thread dispatch through one shared Handler bound to the main Looper.
 */
package com.dranotec.heracles.hybrid.utils;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

/**
 * 主线程执行
 */
public final class HandlerUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private HandlerUtils() {
    }

    /**
     * 已在主线程时立即执行
     */
    public static void runOnUiThread(@NonNull Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    /**
     * Unlike runOnUiThread, post and postDelayed always queue the runnable, even when called on
     * the main thread.
     */
    public static void post(@NonNull Runnable runnable) {
        MAIN.post(runnable);
    }

    public static void postDelayed(@NonNull Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }
}
