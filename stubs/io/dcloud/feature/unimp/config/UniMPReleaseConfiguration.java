// Stand-in for DCloud uniMPSDK's package release settings (see io.dcloud.feature.sdk.DCUniMPSDK).
package io.dcloud.feature.unimp.config;

public class UniMPReleaseConfiguration {
    public String wgtPath;
    public String password;
}
