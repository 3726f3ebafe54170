// Stand-in for the UMeng share SDK (com.umeng.umsdk:share-core, not served): this device has none of the share apps.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static final UMShareAPI instance = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return instance;
    }

    /**
     * Always false; the UMeng SDK checks the device for the platform's app.
     */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return false;
    }

    /** The SDK reads the share apps' answers here; with no app installed there is none. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
