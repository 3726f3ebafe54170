/*
 * Singleton that answers top-Activity queries by delegating to HybridLifecycleManager. It returns
 * null until that manager is registered and has seen an Activity created or resumed, and again
 * after that Activity is destroyed.
 */
package com.dranotec.heracles.hybrid;

import android.app.Activity;

import androidx.annotation.Nullable;

/**
 * 运行小程序模块的进程里的页面跟踪；小程序与宿主同进程运行，由 HybridLifecycleManager 提供
 */
public class HeraclesProcessManager {
    private static final HeraclesProcessManager INSTANCE = new HeraclesProcessManager();

    public static HeraclesProcessManager getInstance() {
        return INSTANCE;
    }

    @Nullable
    public Activity getTopActivity() {
        return HybridLifecycleManager.getInstance().getTopActivity();
    }
}
