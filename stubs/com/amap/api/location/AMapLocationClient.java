// Stand-in for the AMap location SDK's client (com.amap.api:location, not served): keeps the
// privacy flags that the host sets before any location use.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class AMapLocationClient {
    public static boolean privacyShown, privacyContained, privacyAgreed;

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyContained = isContains;
        privacyShown = isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }
    // One fix from the device: its last known location, named by the device's geocoder.
    private final Context context;
    private AMapLocationListener listener;

    /**
     * Unlike AMap's client, whose constructor throws unless updatePrivacyShow and
     * updatePrivacyAgree have first recorded consent, this stub stores those flags but never
     * checks them.
     */
    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * Each call gives the listener one fix, taken from the device's last known location, whereas
     * AMap's client by default keeps locating and calls the listener again and again until
     * stopLocation.
     */
    public void startLocation() {
        new Thread(() -> {
            AMapLocation fix = lastKnown();
            new Handler(Looper.getMainLooper()).post(() -> {
                if (listener != null) listener.onLocationChanged(fix);
            });
        }).start();
    }

    public void stopLocation() {
    }

    private AMapLocation lastKnown() {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location last = null;
        try {
            for (String provider : lm.getProviders(true)) {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (last == null || l.getTime() > last.getTime())) last = l;
            }
        } catch (SecurityException ignored) {
        }
        if (last == null) {
            AMapLocation none = new AMapLocation("lbs");
            none.setErrorCode(12);
            return none;
        }
        AMapLocation fix = new AMapLocation(last);
        try {
            List<Address> found = new Geocoder(context).getFromLocation(last.getLatitude(), last.getLongitude(), 1);
            if (found != null && !found.isEmpty()) {
                Address a = found.get(0);
                fix.setProvince(a.getAdminArea());
                fix.setCity(a.getLocality());
                fix.setDistrict(a.getSubLocality());
                fix.setStreet(a.getThoroughfare());
                fix.setAddress(a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : null);
            }
        } catch (Exception ignored) {
        }
        return fix;
    }
}
