/*
 * Routes every Mine jump through JumpUtils.activityJump, from either a Fragment or an Activity.
 * The startActivity overloads always pass -1 as the request code, while the startActivityForResult
 * overloads pass the caller's code, so only those expect a result back. Overloads without a Bundle
 * pass null.
 */
package com.pribevan.xsb_mine.utils;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.pribevan.mvp.utils.JumpUtils;

/** Opens the Mine entries' routes and links through the app's router. */
public class RouterUtil {
    public static void startActivity(Fragment fragment, String url, Bundle bundle) {
        // -1 marks a plain start with no result expected.
        JumpUtils.activityJump(fragment, url, bundle, -1);
    }

    public static void startActivity(Activity activity, String url, Bundle bundle) {
        JumpUtils.activityJump(activity, url, bundle, -1);
    }

    public static void startActivity(Activity activity, String url) {
        JumpUtils.activityJump(activity, url, null, -1);
    }

    public static void startActivityForResult(Fragment fragment, String url, int requestCode) {
        // Taking the Fragment rather than its Activity lets the jump start from that fragment,
        // with requestCode passed through unchanged.
        JumpUtils.activityJump(fragment, url, null, requestCode);
    }

    public static void startActivityForResult(Activity activity, String url, int requestCode) {
        JumpUtils.activityJump(activity, url, null, requestCode);
    }

    public static void startActivityForResult(Fragment fragment, String url, Bundle bundle, int requestCode) {
        JumpUtils.activityJump(fragment, url, bundle, requestCode);
    }

    public static void startActivityForResult(Activity activity, String url, Bundle bundle, int requestCode) {
        JumpUtils.activityJump(activity, url, bundle, requestCode);
    }
}
