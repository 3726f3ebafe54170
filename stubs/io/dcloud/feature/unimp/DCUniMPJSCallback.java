// Stand-in for DCloud uniMPSDK's reply to an applet's JS call (see DCUniMPSDK): keeps the replies.
package io.dcloud.feature.unimp;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DCUniMPJSCallback {
    public final List<Object> replies = new CopyOnWriteArrayList<>();

    /**
     * Only kept here, unlike uniMPSDK, which replies to the applet.
     */
    public void invoke(Object data) {
        replies.add(data);
    }

    public void invokeAndKeepAlive(Object data) {
        replies.add(data);
    }
}
