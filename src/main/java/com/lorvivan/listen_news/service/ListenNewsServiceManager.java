/*
 * Holds play lists by key, the current item and the playing flag, and drives ListenNewsServices by
 * posting (action, value) pairs on the LISTEN_NEWS_ACTION bus. When the service is not running,
 * play starts it and parks the item in pending. The service's running report, routed through
 * ServiceListenerManager, then sends that item. The same route feeds onPlay and onPause, which
 * update state and pass it to listeners tied to lifecycles. A main-looper handler counts down the
 * sleep timer and pauses playback at zero.
 */
package com.lorvivan.listen_news.service;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.lorvivan.base.utils.EventBusUtils;
import com.lorvivan.base.utils.EventConfig;
import com.lorvivan.listen_news.config.ListenNewsConfig;
import com.lorvivan.listen_news.config.ServiceAction;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_news_common.bean.NewsBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Pair;

/**
 * What the listen-news screens call: keeps the play lists by key, starts ListenNewsServices and
 * sends it actions, runs the sleep timer, and tells the listeners what the service reports.
 */
public class ListenNewsServiceManager {
    public static final String SINGLE_PLAY_KEY_NAME = "listen_news_single_play";
    public static final ListenNewsServiceManager instance = new ListenNewsServiceManager();

    public interface OnPlayListener {
        void onPlay(NewsBean bean, boolean isPlaying);

        void onPause(NewsBean bean);

        void updateTimeOneMinute();
    }

    public interface OnTimingListener {
        void onTiming(String lastTime);

        void onSpeed();
    }

    /**
     * Lists are keyed by names the callers choose. keyName picks the list that changePlay falls
     * back to, and playKey the list the current item came from.
     */
    private final Map<String, List<NewsBean>> lists = new HashMap<>();
    private final List<OnPlayListener> playListeners = new ArrayList<>();
    private final List<OnTimingListener> timingListeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String keyName;
    private String playKey;
    private NewsBean playData;
    private NewsBean pending;
    private boolean playing;
    private Integer timingType = ListenNewsConfig.TINING_SETTING_CLOSE;
    private int lastSeconds;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (lastSeconds <= 0) {
                post(ServiceAction.ACTION_PAUSE, true);
                cancelTiming();
                return;
            }
            // Example: 3725 seconds gives 1:02:05 and 125 gives 02:05; hours show only when they
            // are not zero.
            int h = lastSeconds / 3600, m = lastSeconds / 60 % 60, s = lastSeconds % 60;
            notifyTiming(h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s));
            lastSeconds--;
            // Reschedules itself each second until the count reaches zero, at which point it
            // pauses playback and resets the timer.
            handler.postDelayed(this, 1000);
        }
    };

    public static ListenNewsServiceManager getInstance() {
        return instance;
    }

    public void updateList(String key, List<NewsBean> list) {
        // Copied so later changes to the caller's list do not shift next and previous.
        lists.put(key, new ArrayList<>(list));
    }

    /** Plays bean from the list under key, starting the service first when it is not running. */
    public void play(String key, NewsBean bean) {
        // State is set before the service confirms, so getPlayData already reports the item while
        // the service is starting.
        playKey = key;
        playData = bean;
        if (ServiceListenerManager.getInstance().isRunning()) {
            post(ServiceAction.ACTION_SET_DATA, bean);
        } else {
            pending = bean;
            Context context = XSBCoreApplication.getInstance();
            ContextCompat.startForegroundService(context, new Intent(context, ListenNewsServices.class));
        }
    }

    public void changePlay() {
        // Tries these in order: pause; resume in the running service; replay the last item when
        // the service is stopped; else start the first item of keyName's list. If none applies, it
        // does nothing.
        if (playing) {
            post(ServiceAction.ACTION_PAUSE, true);
        } else if (playData != null && ServiceListenerManager.getInstance().isRunning()) {
            post(ServiceAction.ACTION_PLAY, true);
        } else if (playData != null) {
            play(playKey, playData);
        } else if (lists.get(keyName) != null && !lists.get(keyName).isEmpty()) {
            play(keyName, lists.get(keyName).get(0));
        }
    }

    /** The next item of the playing list; isAuto when the last one ended (the timer may stop there). */
    public void playNext(boolean isAuto) {
        // With the timer set to the current item, the end of any item pauses playback instead of
        // advancing, and the timer resets.
        if (isAuto && timingType == ListenNewsConfig.TINING_SETTING_CURRENT) {
            post(ServiceAction.ACTION_PAUSE, true);
            cancelTiming();
            return;
        }
        NewsBean next = neighbour(1);
        if (next != null) {
            play(playKey, next);
        } else if (isAuto) {
            post(ServiceAction.ACTION_PAUSE, true);
        }
    }

    public void playLast() {
        NewsBean last = neighbour(-1);
        if (last != null) {
            play(playKey, last);
        }
    }

    private NewsBean neighbour(int step) {
        List<NewsBean> list = lists.get(playKey);
        // Matches by identity or by equal id. For [A, B, C] playing C, step 1 gives index 3, which
        // is out of range, so the result is null. An item that is not in the list also gives null.
        if (list == null || playData == null) {
            return null;
        }
        for (int i = 0; i < list.size(); i++) {
            NewsBean item = list.get(i);
            if (item == playData || (playData.id != null && playData.id.equals(item.id))) {
                return i + step >= 0 && i + step < list.size() ? list.get(i + step) : null;
            }
        }
        return null;
    }

    public void setSpeed(float speed) {
        post(ServiceAction.ACTION_SET_SPEED, speed);
        for (OnTimingListener l : new ArrayList<>(timingListeners)) {
            l.onSpeed();
        }
    }

    /** Pauses after seconds, or at the end of the playing item when seconds is -1. */
    public void startTiming(int seconds, int type) {
        // Replaces any countdown already running.
        handler.removeCallbacks(tick);
        timingType = type;
        lastSeconds = seconds;
        // A negative count shows the end-of-item label and starts no tick; playNext does the
        // stopping, based on timingType. Otherwise tick runs at once, so the first text shows the
        // full count and a count of zero pauses immediately.
        if (seconds < 0) {
            notifyTiming("播完当前");
        } else {
            tick.run();
        }
    }

    public void cancelTiming() {
        handler.removeCallbacks(tick);
        timingType = ListenNewsConfig.TINING_SETTING_CLOSE;
        notifyTiming("定时");
    }

    public void stopService() {
        // Cleared so a later running report does not send a stale item.
        pending = null;
        Context context = XSBCoreApplication.getInstance();
        context.stopService(new Intent(context, ListenNewsServices.class));
    }

    public Integer getTimingType() {
        return timingType;
    }

    public NewsBean getPlayData() {
        return playData;
    }

    public boolean isPlaying() {
        return playing;
    }

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public void addOnPlayListener(Lifecycle lifecycle, OnPlayListener listener) {
        playListeners.add(listener);
        // The listener leaves the list when its lifecycle reaches ON_DESTROY, so callers need not
        // remove it.
        lifecycle.addObserver((LifecycleEventObserver) (owner, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) playListeners.remove(listener);
        });
    }

    public void addTimingListener(Lifecycle lifecycle, OnTimingListener listener) {
        timingListeners.add(listener);
        lifecycle.addObserver((LifecycleEventObserver) (owner, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) timingListeners.remove(listener);
        });
    }

    private void post(ServiceAction action, Object value) {
        EventBusUtils.INSTANCE.get(EventConfig.LISTEN_NEWS_ACTION).post(new Pair<>(action, value));
    }

    private void notifyTiming(String text) {
        // Iterates over a copy, so a listener removed during the call does not break the loop.
        for (OnTimingListener l : new ArrayList<>(timingListeners)) {
            l.onTiming(text);
        }
    }

    // Reports of the service, through ServiceListenerManager.

    void onRunning(boolean running) {
        if (running && pending != null) {
            NewsBean bean = pending;
            pending = null;
            // Sent through the handler, so the action goes out on a later turn of the main looper.
            handler.post(() -> post(ServiceAction.ACTION_SET_DATA, bean));
        } else if (!running && playData != null) {
            // A stopped service counts as a pause of the current item for listeners.
            onPause(playData);
        }
    }

    void onPlay(NewsBean bean, boolean isPlaying) {
        playData = bean;
        playing = isPlaying;
        for (OnPlayListener l : new ArrayList<>(playListeners)) {
            l.onPlay(bean, isPlaying);
        }
    }

    void onPause(NewsBean bean) {
        playing = false;
        for (OnPlayListener l : new ArrayList<>(playListeners)) {
            l.onPause(bean);
        }
    }

    void onTimeOneMinute() {
        for (OnPlayListener l : new ArrayList<>(playListeners)) {
            l.updateTimeOneMinute();
        }
    }
}
