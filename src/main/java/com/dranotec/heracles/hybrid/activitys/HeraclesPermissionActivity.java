/*
 * Runs a runtime permission request in its own Activity. requestPermissionIntent stores the
 * callback in a static map under a random key and returns an Intent carrying that key and the
 * permissions; the callback runs only once that Intent is started. onCreate either finishes at
 * once or asks the system. finishWith then removes the stored callback and calls it before the
 * Activity finishes.
 */
package com.dranotec.heracles.hybrid.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 申请运行时权限，结果交给调用方的回调后关闭
 */
public class HeraclesPermissionActivity extends Activity {

    public interface PermissionCallback {
        void onDenied();

        void onGranted();
    }

    private static final String EXTRA_KEY = "key";
    private static final String EXTRA_PERMISSIONS = "permissions";
    // 回调不能放进 Intent，按键保存
    private static final Map<String, PermissionCallback> CALLBACKS = new HashMap<>();

    @NonNull
    public static Intent requestPermissionIntent(@NonNull Context context, @NonNull PermissionCallback callback, String... permissions) {
        String key = UUID.randomUUID().toString();
        CALLBACKS.put(key, callback);
        return new Intent(context, HeraclesPermissionActivity.class)
                .putExtra(EXTRA_KEY, key)
                .putExtra(EXTRA_PERMISSIONS, permissions);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        // A null permission list, or an empty one, counts as granted, so the callback gets
        // onGranted with no dialog shown.
        if (permissions == null || isGranted(permissions)) {
            finishWith(true);
        } else {
            ActivityCompat.requestPermissions(this, permissions, 1);
        }
    }

    private boolean isGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Rechecks every requested permission with checkSelfPermission instead of reading
        // grantResults, so any one permission still missing gives onDenied.
        finishWith(isGranted(permissions));
    }

    private void finishWith(boolean granted) {
        // Removing the entry makes each callback fire at most once; a later finishWith for the
        // same key finds null and only finishes.
        PermissionCallback callback = CALLBACKS.remove(getIntent().getStringExtra(EXTRA_KEY));
        if (callback != null) {
            if (granted) {
                callback.onGranted();
            } else {
                callback.onDenied();
            }
        }
        finish();
    }
}
