// Stand-in for the uni-app runtime's native-module base class (DCloud uniapp SDK, not served).
package io.dcloud.feature.uniapp.common;

import io.dcloud.feature.uniapp.AbsSDKInstance;

public abstract class UniModule {
    /** The page instance that runs the module; set by the runtime before the module's first call. */
    public AbsSDKInstance mUniSDKInstance;
}
