package com.pribevan.mvp.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/** Status bar height and text colour. */
public class StatusBarUtils {
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Zero when the platform has no such dimension.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Dark status bar text (for a light page) when dark is true, light text otherwise. */
    public static void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light status bar flag is changed; the other system UI flags are kept.
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** Pads the view's top by the status bar's height, so its content starts below the bar. */
    public static void setStatusBarHeight(View view) {
        if (view != null) {
            // This replaces the top padding rather than adding to it, so repeated calls do not
            // stack.
            view.setPadding(view.getPaddingLeft(), getStatusBarHeight(view.getContext()), view.getPaddingRight(), view.getPaddingBottom());
        }
    }
}
