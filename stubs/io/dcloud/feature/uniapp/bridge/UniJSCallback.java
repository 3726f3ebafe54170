// Stand-in for the uni-app runtime's JS callback of a module method (DCloud uniapp SDK).
package io.dcloud.feature.uniapp.bridge;

public interface UniJSCallback {
    void invoke(Object data);

    void invokeAndKeepAlive(Object data);
}
