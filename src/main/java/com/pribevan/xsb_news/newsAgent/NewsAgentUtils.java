package com.pribevan.xsb_news.newsAgent;

import android.app.Activity;
import android.util.Log;

/**
 * The news agent (the reader's reporting assistant) of the main screen. This build has no agent
 * service, so starting it only says so in the log.
 */
public class NewsAgentUtils {
    public static void initNewsAgent(Activity activity, boolean force) {
        // Both arguments are ignored; the call has no other effect.
        Log.i("NewsAgentUtils", "no news agent in this build");
    }
}
