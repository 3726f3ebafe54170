package com.tormenix.xsb_permissions;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Runtime permission checks; i is the short name that part of the app calls. */
public class PermissionsUtils {

    /** 0 (PERMISSION_GRANTED) when the permission is granted; no context counts as not granted. */
    public static int checkPermission(Context context, String permission) {
        return context == null ? -1 : ContextCompat.checkSelfPermission(context, permission);
    }

    public static int i(Context context, String permission) {
        return checkPermission(context, permission);
    }
}
