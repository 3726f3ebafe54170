package com.pribevan.xsb_statistics;

import android.util.Log;

/**
 * Sends statistics events; no statistics service is set up, so they go to the log.
 */
public class SWUtil {
    public static SWBuilder newEvent(String event) {
        return new SWBuilder(event);
    }

    public static void track(SWBuilder builder) {
        // The map prints as {key=value, ...} in insertion order.
        Log.i("SWUtil", builder.event + " " + builder.values);
    }
}
