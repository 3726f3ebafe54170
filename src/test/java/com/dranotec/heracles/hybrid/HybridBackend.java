/*
 * Test helper that starts a local backend server on a free port and points the production hybrid
 * environment's base, share and stat URLs at it. It also clears opened applets and queued
 * downloads so each instance starts empty. Tests read the server's store through list and count,
 * change an applet record with setApplet, and count applet launches in the SDK's opened list.
 * await drives the main looper until a condition holds or 30 seconds pass.
 */
package com.dranotec.heracles.hybrid;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dranotec.heracles.hybrid.download.DownloadQueueManager;
import com.pribevan.backend.BackendServer;
import com.pribevan.mvp.utils.JumpUtils;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import io.dcloud.feature.sdk.DCUniMPSDK;

/** The backend stand-in with the applet SDK pointed at it, and what the tests read from it. */
public final class HybridBackend {
    public final BackendServer server;

    public HybridBackend() throws IOException {
        // Port 0 lets the server pick a free port, which port() then reads back for the URLs.
        server = BackendServer.create().start(0);
        String host = "http://127.0.0.1:" + server.port() + "/";
        HybridEnvironment.PROD.setBaseUrl(host + "api/applet/gateway").setShareBaseUrl(host + "applet/share").setStatBaseUrl(host + "stat/");
        DCUniMPSDK.getInstance().opened.clear();
        DownloadQueueManager.getInstance().clearAll();
    }

    public JSONArray list(String key) {
        synchronized (server.store) {
            // The copy is taken under the store lock, so callers can walk it while the server
            // keeps writing.
            return (JSONArray) server.store.getJSONArray(key).clone();
        }
    }

    public int count(String key, String part) {
        int n = 0;
        // Counts entries whose string form contains part: ["a/x", "b/x", "c"] with "/x" gives 2.
        for (Object o : list(key)) if (String.valueOf(o).contains(part)) n++;
        return n;
    }

    public void setApplet(String id, String key, Object value) {
        synchronized (server.store) {
            BackendServer.find(server.store.getJSONArray("applets"), "package_id", id).put(key, value);
        }
    }

    public int opens(String appId) {
        int n = 0;
        for (DCUniMPSDK.UniMP mp : DCUniMPSDK.getInstance().opened) if (mp.appid.equals(appId)) n++;
        return n;
    }

    public DCUniMPSDK.UniMP lastOpen() {
        // Needs at least one opened applet.
        return DCUniMPSDK.getInstance().opened.get(DCUniMPSDK.getInstance().opened.size() - 1);
    }

    /** Follows an applet link as the app's router does. */
    public void follow(Activity host, JSONObject p) {
        JumpUtils.activityJump(host, "xsb://applet?p=" + Uri.encode(p.toJSONString()));
    }

    /** Follows an applet link and waits until the applet runs for the n-th time. */
    public DCUniMPSDK.UniMP openByLink(Activity host, JSONObject p, int n) {
        follow(host, p);
        String appId = p.getString("appId");
        // n counts every launch of this appId, so a second opening of the same applet passes 2.
        await(() -> opens(appId) == n);
        return lastOpen();
    }

    public void stop() {
        server.stop();
    }

    public static void await(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            // Each pass runs the main-looper tasks due in the next 20 ms, then sleeps 10 ms so
            // that background threads can move on.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // A last idle flushes pending work, and the assert fails the test on timeout.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }
}
