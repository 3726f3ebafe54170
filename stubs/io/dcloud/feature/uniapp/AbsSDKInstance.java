// Stand-in for the uni-app runtime's page instance (DCloud uniapp SDK): what a module's mUniSDKInstance
// gives it, the context of the applet's activity (see DCUniMPSDK.callModule).
package io.dcloud.feature.uniapp;

import android.content.Context;

public class AbsSDKInstance {
    private final Context context;

    public AbsSDKInstance(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
