/*
 * Reads facts about the host app: package name, label, version name and a device id. Lookups that
 * fail or yield null give an empty string, so each getter returns non-null.
 */
package com.dranotec.heracles.hybrid.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dranotec.heracles.hybrid.HeraclesHybridManager;
import com.dranotec.heracles.hybrid.InitializeParamsBuilder;

import java.util.UUID;

public final class SystemUtils {
    private static final String DEVICE_ID_KEY = "device_id";

    private SystemUtils() {
    }

    /**
     * 宿主应用的标识（包名）
     */
    @NonNull
    public static String getHostApp(@NonNull Context context) {
        return context.getPackageName();
    }

    @NonNull
    public static String getAppName(@NonNull Application application) {
        CharSequence label = application.getApplicationInfo().loadLabel(application.getPackageManager());
        return label == null ? "" : label.toString();
    }

    @NonNull
    public static String getAppVersion(@NonNull Application application) {
        try {
            PackageInfo info = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 设备标识：宿主提供的OAID，否则为本应用内保存的随机ID
     */
    @NonNull
    public static String getDeviceId() {
        HeraclesHybridManager manager = HeraclesHybridManager.getInstance();
        // A non-empty custom OAID from the manager takes precedence and is never written to
        // preferences.
        if (!TextUtils.isEmpty(manager.getCustomOAID())) return manager.getCustomOAID();
        InitializeParamsBuilder params = manager.getInitParams();
        // Before initialisation there is no Application to reach preferences through, so the id is
        // empty.
        if (params == null) return "";
        SharedPreferences sp = params.getApplication().getSharedPreferences("heracles_hybrid_device", Context.MODE_PRIVATE);
        String id = sp.getString(DEVICE_ID_KEY, null);
        // The first call creates a random UUID and saves it; later calls reuse it until the app's
        // data is cleared. apply writes in the background, but the preferences object returns the
        // new value at once.
        if (id == null) {
            id = UUID.randomUUID().toString();
            sp.edit().putString(DEVICE_ID_KEY, id).apply();
        }
        return id;
    }
}
