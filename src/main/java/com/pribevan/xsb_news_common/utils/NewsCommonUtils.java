package com.pribevan.xsb_news_common.utils;

import android.view.View;

import com.pribevan.xsb_news_common.bean.NewsBean;

import java.util.List;
import java.util.Locale;

/**
 * Small helpers shared by the news list items.
 */
public class NewsCommonUtils {

    /**
     * Sets the visibility of a view that may be missing from the layout; returns the view.
     */
    public static <T extends View> T setVisibility(T view, int visibility) {
        // Null is allowed because the view may be missing, and the setter runs only when the
        // visibility changes.
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
        return view;
    }

    /** The read countdown (seconds) that a route gives in its read_countdown parameter; -1 for none. */
    public static int getReadCountdownFromUrl(String url) {
        if (url == null) return -1;
        try {
            String value = android.net.Uri.parse(url).getQueryParameter("read_countdown");
            // A value that is not a whole number makes parseInt throw, and the catch turns that
            // into -1.
            return value == null ? -1 : Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** The countdown to show: the route's own, else none (0). */
    public static int getDefaultReadCountdownTime(int fromUrl) {
        // Any negative input, including -1 for none, becomes 0.
        return Math.max(fromUrl, 0);
    }

    public static boolean isListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * A duration in seconds as "mm:ss", or "h:mm:ss" from one hour on.
     */
    public static String getStringForTime(long seconds) {
        // Example: 3725 seconds gives h 1, m 2, s 5, shown as "1:02:05", and 125 seconds gives
        // "02:05".
        long h = seconds / 3600, m = seconds / 60 % 60, s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }

    /**
     * Whether the item was published by a local account (地方号).
     */
    public static boolean isDiFangHao(NewsBean bean) {
        // An empty id counts as not local, the same as a missing one.
        return bean != null && bean.difanghao_id != null && !bean.difanghao_id.isEmpty();
    }
}
