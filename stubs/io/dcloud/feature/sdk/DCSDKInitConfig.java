// Stand-in for DCloud uniMPSDK's start-up settings (see DCUniMPSDK).
package io.dcloud.feature.sdk;

import java.util.List;

public class DCSDKInitConfig {
    public boolean enableBackground;
    public List<MenuActionSheetItem> menuActionSheetItems;
    public String customOAID;

    /**
     * This builder keeps only three settings, while the SDK's builder also sets the capsule button
     * and menu fonts.
     */
    public static class Builder {
        private final DCSDKInitConfig config = new DCSDKInitConfig();

        public Builder setEnableBackground(boolean enableBackground) {
            config.enableBackground = enableBackground;
            return this;
        }

        public Builder setMenuActionSheetItems(List<MenuActionSheetItem> items) {
            config.menuActionSheetItems = items;
            return this;
        }

        public Builder setCustomOAID(String oaid) {
            config.customOAID = oaid;
            return this;
        }

        public DCSDKInitConfig build() {
            return config;
        }
    }
}
