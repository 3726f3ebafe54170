package com.pribevan.web.weblistener;

import android.content.Intent;

import com.amap.api.location.AMapLocation;

import java.util.List;

/**
 * The second JS bridge of the app's web pages. The host hands it the results, permission answers
 * and locations that its page asked for; no page of this build asks for any.
 */
public class JsProxy {
    /**
     * Every callback here does nothing, so the host can call any of them without effect.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, List<String> permissions, List<Integer> grantResults) {
    }

    public void onGetLocation(AMapLocation location, int permissionStatus) {
    }

    public void onDestroy() {
    }
}
