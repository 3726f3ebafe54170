// Stand-in for DCloud uniMPSDK's custom splash-view interface (see DCUniMPSDK).
package io.dcloud.feature.sdk.Interface;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface IDCUniMPAppSplashView {
    View getSplashView(Context context, String appid, String appName, String icon);

    void onCloseSplash(ViewGroup rootView);
}
