// Stand-in for DCloud uniMPSDK's running-applet handle (see DCUniMPSDK).
package io.dcloud.feature.sdk.Interface;

public interface IUniMP {
    boolean isRuning();

    boolean sendUniMPEvent(String event, Object data);

    boolean closeUniMP();
}
