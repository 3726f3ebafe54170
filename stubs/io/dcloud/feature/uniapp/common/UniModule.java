// Stand-in for the uni-app runtime's native-module base class (DCloud uniapp SDK, not served).
package io.dcloud.feature.uniapp.common;

public abstract class UniModule {
}
