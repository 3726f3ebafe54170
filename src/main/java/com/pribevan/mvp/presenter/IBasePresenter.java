package com.pribevan.mvp.presenter;

import com.core.network.BaseTask;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;

/**
 * Base of the presenters. The screen that creates it sets {@link #v}; replies of the requests
 * started here go to the screen's {@code @MvpNetResult} methods.
 */
public class IBasePresenter<V> {
    public V v;

    public void getHttpData(BaseTask task, int requestCode) {
        // After onDestroy no request is started.
        if (v != null) CreateTaskFactory.createTask(v, task, requestCode);
    }

    public void onDestroy() {
        // Call this when the screen is destroyed. Later getHttpData calls do nothing.
        v = null;
    }
}
