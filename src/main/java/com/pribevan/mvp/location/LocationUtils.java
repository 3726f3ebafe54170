/*
 * Caches the most recent successful location fix and runs a one-shot location request that a
 * permission result triggers. A caller sets the wanted flag with setLocationIng(true), calls
 * checkPermissions, and forwards the activity's permission callback to onRequestPermissionsResult.
 * A new AMapLocationClient starts only when at least one location permission was granted. Its
 * listener stops the client after the first fix, clears the flag, caches the fix only when its
 * error code is 0, and broadcasts every fix within the app, failed ones included.
 */
package com.pribevan.mvp.location;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;

/**
 * Keeps the last location fix that the app received, and locates the device once a location
 * permission is granted for request 101; each fix is broadcast as LocationService_ACTION.
 */
public class LocationUtils {
    public static final int REQUEST_CODE = 101;
    public static final String ACTION = "LocationService_ACTION";
    public static final String ACTION_KEY = "LocationService_ACTION_Key";
    private static AMapLocation cachedLocation;
    private static boolean locationIng;

    public static AMapLocation getAMapLocationFromCache() {
        return cachedLocation;
    }

    public static void setAMapLocationCache(AMapLocation location) {
        cachedLocation = location;
    }

    /** Marks that a location is wanted, so that a granted permission starts one. */
    public static void setLocationIng(boolean ing) {
        locationIng = ing;
    }

    public static void checkPermissions(Activity activity) {
        if (activity == null) return;
        // The answer arrives in the activity's own onRequestPermissionsResult, which has to
        // forward it here under this request code.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_CODE);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for other request codes, or results that arrive while no location is wanted,
        // start nothing.
        if (requestCode != REQUEST_CODE || !locationIng) return;
        boolean granted = false;
        // One granted entry is enough, e.g. coarse granted and fine denied still proceeds; an
        // empty array (a cancelled request) leaves granted false.
        for (int result : grantResults) granted |= result == PackageManager.PERMISSION_GRANTED;
        if (!granted) {
            locationIng = false;
            return;
        }
        XSBCoreApplication app = XSBCoreApplication.getInstance();
        // Built on the application context, not on the activity passed to checkPermissions.
        AMapLocationClient client = new AMapLocationClient(app);
        client.setLocationListener(location -> {
            locationIng = false;
            // Stopping in the first callback makes each grant yield a single fix.
            client.stopLocation();
            // On a nonzero error code the previous cached fix stays, but the broadcast below is
            // still sent, so receivers must check getErrorCode themselves.
            if (location.getErrorCode() == 0) cachedLocation = location;
            // setPackage limits delivery to receivers inside this app.
            app.sendBroadcast(new Intent(ACTION).setPackage(app.getPackageName()).putExtra(ACTION_KEY, location));
        });
        client.startLocation();
    }
}
