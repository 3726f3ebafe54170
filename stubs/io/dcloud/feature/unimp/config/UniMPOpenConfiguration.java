// Stand-in for DCloud uniMPSDK's applet open settings (see io.dcloud.feature.sdk.DCUniMPSDK).
package io.dcloud.feature.unimp.config;

import io.dcloud.feature.sdk.Interface.IDCUniMPAppSplashView;

import org.json.JSONObject;

public class UniMPOpenConfiguration {
    public Class<? extends IDCUniMPAppSplashView> splashClass;
    public JSONObject extraData = new JSONObject();
    public String path;
    public String redirectPath;
}
