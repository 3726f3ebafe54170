package com.pribevan.mvp.utils;

import android.os.SystemClock;
import android.view.View;

/** Guards against a second click that follows the first too quickly. */
public class ClickTracker {
    private static final long INTERVAL_MS = 500;
    /**
     * Starting one interval back means the first call is never a double click.
     */
    private static long lastClick = -INTERVAL_MS;

    /** True when the previous call was less than half a second ago. */
    public static synchronized boolean isDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        // Every call restarts the window, a double click too. Calls at 0, 400 and 800 ms give
        // false, true, true.
        boolean doubleClick = now >= lastClick && now - lastClick < INTERVAL_MS;
        lastClick = now;
        return doubleClick;
    }

    public static void setVisibility(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) view.setVisibility(visibility);
    }
}
