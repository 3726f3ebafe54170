package com.tormenix.xsb_permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.pribevan.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/** Runtime permission checks. */
public class PermissionsUtils {

    /** 0 (PERMISSION_GRANTED) when the permission is granted; no context counts as not granted. */
    public static int checkPermission(Context context, String permission) {
        // A null context counts as PERMISSION_DENIED instead of being passed to ContextCompat.
        return context == null ? PackageManager.PERMISSION_DENIED : ContextCompat.checkSelfPermission(context, permission);
    }

    /**
     * True when every permission is granted; else shows the explanation and asks for the missing ones
     * (from the fragment when one is given), and the answer comes to onRequestPermissionsResult with reqCode.
     */
    public static boolean checkOrRequestPermissions(Activity activity, Fragment fragment, String explain, int reqCode, String... perms) {
        List<String> missing = new ArrayList<>();
        for (String perm : perms) {
            if (checkPermission(activity, perm) != PackageManager.PERMISSION_GRANTED) missing.add(perm);
        }
        // With no perms, or all of them granted, returns true with no toast and no request.
        if (missing.isEmpty()) return true;
        ToastUtils.show(activity, explain);
        // Only the missing permissions are asked for.
        String[] ask = missing.toArray(new String[0]);
        // Asking through the fragment sends the result to the fragment's
        // onRequestPermissionsResult rather than the activity's.
        if (fragment != null) {
            fragment.requestPermissions(ask, reqCode);
        } else {
            ActivityCompat.requestPermissions(activity, ask, reqCode);
        }
        return false;
    }
}
