package com.pribevan.mvp.location;

import com.amap.api.location.AMapLocation;

/** Keeps the last location fix that the app received. */
public class LocationUtils {
    private static AMapLocation cachedLocation;

    public static AMapLocation getAMapLocationFromCache() {
        return cachedLocation;
    }

    public static void setAMapLocationCache(AMapLocation location) {
        cachedLocation = location;
    }
}
