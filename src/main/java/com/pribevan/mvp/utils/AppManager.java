package com.pribevan.mvp.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The app's open activities, the most recently shown last; XSBCoreApplication keeps it. */
public class AppManager {
    private static final AppManager instance = new AppManager();
    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getAppManager() {
        return instance;
    }

    /** Puts the activity on top, as when it is created or shown again. */
    public synchronized void addActivity(Activity activity) {
        // Removing first keeps each activity in the list only once, so showing it again moves it
        // to the end.
        activities.remove(activity);
        activities.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public synchronized Activity currentActivity() {
        // Null when no activity is registered.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public synchronized <T extends Activity> T findActivity(Class<T> type) {
        // The search runs from the newest, so the most recent instance of the type, or of a
        // subclass, is returned.
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (type.isInstance(activities.get(i))) return type.cast(activities.get(i));
        }
        return null;
    }
}
