/*
 * Singleton hooked into the Application's Activity lifecycle. It keeps the most recently created
 * or resumed Activity in a weak reference. It also counts started Activities so it can tell its
 * single listener when the app enters or leaves the foreground. Nothing is tracked until register
 * hooks it in.
 */
package com.dranotec.heracles.hybrid;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

/**
 * 跟踪宿主页面：顶层Activity，以及应用进入前台/后台
 */
public class HybridLifecycleManager implements Application.ActivityLifecycleCallbacks {

    public interface OnForegroundChangedListener {
        void onForegroundChanged(boolean isForeground);
    }

    private static final HybridLifecycleManager INSTANCE = new HybridLifecycleManager();
    private Application application;
    private OnForegroundChangedListener listener;
    private WeakReference<Activity> topActivity = new WeakReference<>(null);
    private int startedCount;

    public static HybridLifecycleManager getInstance() {
        return INSTANCE;
    }

    public void register(@NonNull Application application, @NonNull OnForegroundChangedListener listener) {
        // Unhooks from any earlier Application first, so a second register does not deliver every
        // event twice.
        if (this.application != null) this.application.unregisterActivityLifecycleCallbacks(this);
        this.application = application;
        this.listener = listener;
        topActivity = new WeakReference<>(null);
        startedCount = 0;
        application.registerActivityLifecycleCallbacks(this);
    }

    @Nullable
    public Activity getTopActivity() {
        return topActivity.get();
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        topActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Post-increment means only the step from 0 to 1 reports foreground; a second Activity
        // starting over the first leaves the listener silent.
        if (startedCount++ == 0) listener.onForegroundChanged(true);
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        topActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // Skipped at zero, so stops of Activities started before register cannot push the count
        // below zero. Only the step from 1 to 0 reports background.
        if (startedCount > 0 && --startedCount == 0) listener.onForegroundChanged(false);
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Cleared only when the destroyed Activity is the one held, so an older screen dying
        // leaves the current top in place.
        if (topActivity.get() == activity) topActivity = new WeakReference<>(null);
    }
}
