/*
 * Relays the service's reports to ListenNewsServiceManager and keeps the running flag that play
 * and changePlay check.
 */
package com.lorvivan.listen_news.service;

import com.pribevan.xsb_news_common.bean.NewsBean;

/** Carries what ListenNewsServices reports to ListenNewsServiceManager. */
public class ServiceListenerManager {
    private static final ServiceListenerManager instance = new ServiceListenerManager();
    private boolean running;

    public static ServiceListenerManager getInstance() {
        return instance;
    }

    public boolean isRunning() {
        return running;
    }

    public void setRunning(boolean running) {
        // The flag is set first, so onRunning and anything it sends see the new state.
        this.running = running;
        ListenNewsServiceManager.getInstance().onRunning(running);
    }

    public void onPlay(NewsBean bean, boolean isPlaying) {
        ListenNewsServiceManager.getInstance().onPlay(bean, isPlaying);
    }

    public void onPause(NewsBean bean) {
        ListenNewsServiceManager.getInstance().onPause(bean);
    }

    public void onNext() {
        // An item ending counts as an automatic advance, which the sleep timer may turn into a
        // pause.
        ListenNewsServiceManager.getInstance().playNext(true);
    }

    public void onStop() {
        // Unlike setRunning(false), this clears the flag without telling the manager, so no pause
        // reaches the listeners.
        running = false;
    }

    public void updateTimeOneMinute() {
        ListenNewsServiceManager.getInstance().onTimeOneMinute();
    }
}
