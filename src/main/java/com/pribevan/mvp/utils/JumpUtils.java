/*
 * Every activityJump overload funnels into one of the two four-argument methods, which build the
 * intent through routeIntent and then start it. routeIntent sends http and https links to
 * WebActivity, offers any other scheme first to HeraclesHybridManager, and otherwise builds an
 * ACTION_VIEW intent limited to this package. A non-negative request code asks for a result;
 * overloads without one pass -1. getString and getInt read the parameters back on the screen that
 * was opened.
 */
package com.pribevan.mvp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.dranotec.heracles.hybrid.HeraclesHybridManager;
import com.pribevan.mvp.view.IBaseView;
import com.pribevan.web.WebActivity;

/**
 * The app's router. A route (the value of a route string resource, e.g. R.string.MainActivity)
 * opens the screen whose intent-filter in the manifest matches it; a web link opens WebActivity.
 * A route whose screen is not part of this app opens nothing and is logged.
 */
public class JumpUtils {
    private static final String TAG = "JumpUtils";

    /** The intent for a route or link, or null when this app has no screen for it. */
    private static Intent routeIntent(Context context, String url, Bundle bundle) {
        if (TextUtils.isEmpty(url)) {
            Log.w(TAG, "empty route");
            return null;
        }
        // Trimming first lets a route with surrounding spaces still yield its scheme.
        Uri uri = Uri.parse(url.trim());
        Intent intent;
        // The scheme check ignores case, so HTTPS and http both open WebActivity.
        if ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme())) {
            intent = new Intent(context, WebActivity.class).setData(uri);
        } else {
            // When the hybrid manager reports the uri handled, no intent is returned and the
            // caller starts nothing itself.
            if (HeraclesHybridManager.getInstance().handleSchemeUri(uri)) return null;
            // setPackage keeps resolution inside this app, so another app's filter for the same
            // scheme is never chosen.
            intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName());
            if (intent.resolveActivity(context.getPackageManager()) == null) {
                Log.w(TAG, "no screen in this app for route " + url);
                return null;
            }
        }
        // Extras are added to web and route intents alike.
        if (bundle != null) intent.putExtras(bundle);
        return intent;
    }

    public static void activityJump(Context context, String url, Bundle bundle, int requestCode) {
        Intent intent = routeIntent(context, url, bundle);
        if (intent == null) return;
        // A request code is honoured only from an Activity; from any other context the result is
        // lost.
        if (context instanceof Activity && requestCode >= 0) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a context
            // that is not an Activity.
            if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static void activityJump(Fragment fragment, String url, Bundle bundle, int requestCode) {
        // requireContext throws when the fragment is not attached.
        Intent intent = routeIntent(fragment.requireContext(), url, bundle);
        if (intent == null) return;
        if (requestCode >= 0) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            fragment.startActivity(intent);
        }
    }

    public static void activityJump(Context context, String url) {
        activityJump(context, url, null, -1);
    }

    public static void activityJump(Context context, String url, Bundle bundle) {
        activityJump(context, url, bundle, -1);
    }

    public static void activityJump(Context context, String url, int requestCode) {
        activityJump(context, url, null, requestCode);
    }

    public static void activityJump(Context context, int route) {
        // The int is a string resource id whose text is the route.
        activityJump(context, context.getString(route), null, -1);
    }

    public static void activityJump(Context context, int route, int requestCode) {
        activityJump(context, context.getString(route), null, requestCode);
    }

    public static void activityJump(IBaseView view, int route) {
        // Any IBaseView that is not a Fragment is cast to Context, so it has to be an Activity or
        // other Context.
        if (view instanceof Fragment) {
            activityJump((Fragment) view, ((Fragment) view).getString(route), null, -1);
        } else {
            activityJump((Context) view, route);
        }
    }

    public static void activityJump(Fragment fragment, String url) {
        activityJump(fragment, url, null, -1);
    }

    public static void activityJump(Fragment fragment, String url, int requestCode) {
        activityJump(fragment, url, null, requestCode);
    }

    public static void activityJump(Fragment fragment, int route, int requestCode) {
        activityJump(fragment, fragment.getString(route), null, requestCode);
    }

    /** An extra of the screen's intent, else the query parameter of its route; null key: the route. */
    public static String getString(String key, Intent intent) {
        if (intent == null) return null;
        // A null key returns the whole route the screen was opened with.
        if (key == null) return intent.getDataString();
        Object extra = intent.getExtras() == null ? null : intent.getExtras().get(key);
        // Extras win over the query: an extra id=5 with a route ending ?id=7 yields "5".
        // Non-string extras become their String.valueOf text.
        if (extra != null) return String.valueOf(extra);
        Uri data = intent.getData();
        // getQueryParameter throws on an opaque uri such as mailto:x, so those return null.
        return data == null || data.isOpaque() ? null : data.getQueryParameter(key);
    }

    public static int getInt(String key, Intent intent) {
        try {
            String value = getString(key, intent);
            // " 12 " gives 12; a missing value gives 0, and text that is not a number, an empty
            // string included, also gives 0.
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
