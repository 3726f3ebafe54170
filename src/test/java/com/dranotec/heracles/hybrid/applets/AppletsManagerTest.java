/*
 * Drives the applet manager against a local HybridBackend from a plain Robolectric host activity.
 * Each test opens applets by link with openByLink or follow, may change the applet's record on the
 * backend with setApplet, and then checks what the SDK reports, what the backend recorded and what
 * the screen shows. setUp builds a fresh backend and host for every test, and tearDown stops the
 * backend. Effects that arrive later are polled with await instead of being checked as soon as a
 * call returns.
 */
package com.dranotec.heracles.hybrid.applets;

import static com.dranotec.heracles.hybrid.HybridBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dranotec.heracles.hybrid.HybridBackend;
import com.dranotec.heracles.hybrid.R;
import com.dranotec.heracles.hybrid.applets.manager.loading.LoadingActivity;
import com.dranotec.heracles.hybrid.utils.FileUtils;
import com.pribevan.backend.HybridEndpoints;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.dcloud.feature.sdk.DCUniMPSDK;
import io.dcloud.feature.unimp.DCUniMPJSCallback;

@RunWith(RobolectricTestRunner.class)
public class AppletsManagerTest {
    /**
     * Applet id used by most tests; the assertions show its package on the backend starts at
     * version 1.9.0.
     */
    private static final String NEWS = "news_applet";
    private HybridBackend backend;
    /**
     * Built through setup(), so the host starts resumed; one test pauses, stops and resumes it to
     * leave and return to the foreground.
     */
    private ActivityController<Activity> host;

    @Before
    public void setUp() throws Exception {
        backend = new HybridBackend();
        host = Robolectric.buildActivity(Activity.class).setup();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Minimal link payload holding only appId; fluentPut returns the same object, so callers chain
     * redirectPath and query onto it.
     */
    private static JSONObject link(String appId) {
        return new JSONObject().fluentPut("appId", appId);
    }

    /**
     * Installed version name as the SDK reports it, used to tell whether a fetched package has
     * been released to the installed one.
     */
    private static String version(String appId) {
        return DCUniMPSDK.getInstance().getAppVersionInfo(appId).optString("name");
    }

    /** The open records that reached the stat endpoint, as eventProp objects. */
    private JSONArray stats() {
        JSONArray props = new JSONArray();
        // Keeps only each record's eventProp, so index 0 is the first record in the order
        // backend.list returns them.
        for (Object o : backend.list("applet_stats")) props.add(((JSONObject) o).getJSONObject("eventProp"));
        return props;
    }

    @Test
    public void schemeLinkDownloadsReleasesOpensAndOpensAgainFromTheInstalledPackage() {
        // redirectPath and query are expected to join into the start path "pages/detail?id=7", and
        // the query also reaches the applet as hls_query, where id comes back as the string "7".
        JSONObject p = link(NEWS).fluentPut("redirectPath", "pages/detail").fluentPut("query", new JSONObject().fluentPut("id", 7));
        DCUniMPSDK.UniMP first = backend.openByLink(host.get(), p, 1);
        assertEquals("pages/detail?id=7", first.configuration.path);
        assertEquals("7", first.configuration.extraData.optJSONObject("hls_query").optString("id"));
        // No user is signed in on the host, so hls_userInfo carries isLogin false.
        assertFalse(first.configuration.extraData.optJSONObject("hls_userInfo").optBoolean("isLogin"));
        assertEquals("1.9.0", version(NEWS));
        assertEquals(1, backend.count("applet_downloads", "/wgt/news_applet/"));

        // Second open of the same applet; the applet_downloads count for its package path must
        // still be one afterwards.
        backend.openByLink(host.get(), link(NEWS), 2);
        // Stat records arrive later than the open returns, so this waits for both before reading
        // them.
        await(() -> stats().size() == 2);
        assertEquals(1, backend.count("applet_downloads", "/wgt/news_applet/"));
        JSONObject download = stats().getJSONObject(0);
        assertEquals(NEWS, download.getString("package_id"));
        assertEquals(0, download.getIntValue("result_code"));
        // The first open's record carries bizCode 0 and the second's bizCode 1, so the two opens
        // are reported differently.
        assertEquals(0, JSON.parseObject(download.getString("message")).getIntValue("bizCode"));
        assertEquals(1, JSON.parseObject(stats().getJSONObject(1).getString("message")).getIntValue("bizCode"));
    }

    @Test
    public void offlineAppletIsToldWhileRunningThenRefusedOnTheNextOpen() {
        backend.openByLink(host.get(), link(NEWS), 1);
        // Setting status to 0 on the backend after the first open; the open that follows still
        // runs the installed package and the running applet gets an appletOffline event.
        backend.setApplet(NEWS, "status", 0);
        DCUniMPSDK.UniMP cached = backend.openByLink(host.get(), link(NEWS), 2);
        await(() -> cached.events.stream().anyMatch(e -> "appletOffline".equals(e[0])));

        // The next open through follow is refused: a toast is shown, a third stat record with
        // result_code 40001 and message code 30001 arrives, and opens stays at two.
        backend.follow(host.get(), link(NEWS));
        await(() -> "小程序已下架".equals(ShadowToast.getTextOfLatestToast()));
        await(() -> stats().size() == 3);
        assertEquals(2, backend.opens(NEWS));
        JSONObject refused = stats().getJSONObject(2);
        assertEquals(40001, refused.getIntValue("result_code"));
        assertEquals(30001, JSON.parseObject(refused.getString("message")).getIntValue("code"));
    }

    @Test
    public void returnToForegroundOnWifiFetchesTheNewerPackageThatTheNextOpenReleases() {
        backend.openByLink(host.get(), link(NEWS), 1);
        // The newer version and the Wi-Fi connection are both set before the host leaves the
        // foreground, so its return sees a newer package on Wi-Fi.
        backend.setApplet(NEWS, "version", "1.10.0");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        // A background and foreground round trip of the host activity.
        host.pause().stop();
        host.start().resume();
        // Waits for the 1.10.0 download and for the shared preference under "#DOWNLOAD#*!" plus
        // the applet id to end with the new version.
        await(() -> backend.count("applet_downloads", "/wgt/news_applet/1.10.0.wgt") == 1
                && AppletsHelper.getAppletsSharedPreferences(host.get()).getString("#DOWNLOAD#*!" + NEWS, "").endsWith("1.10.0"));
        // The fetched package is not released yet: the installed version stays 1.9.0 until the
        // next open.
        assertEquals("1.9.0", version(NEWS));

        // This open releases 1.10.0 without downloading it again, as the unchanged count shows.
        backend.openByLink(host.get(), link(NEWS), 2);
        assertEquals("1.10.0", version(NEWS));
        assertEquals(1, backend.count("applet_downloads", "/wgt/news_applet/1.10.0.wgt"));
    }

    @Test
    public void firstWifiConnectionPreDownloadsPackagesSplashAndIcons() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Fires onAvailable on each network callback the code registered with the connectivity
        // manager, as if a network had come up.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onAvailable(ShadowNetwork.newInstance(1));
        }
        // Expected after the network comes up: two icons, one splash image and one package.
        await(() -> backend.count("applet_downloads", "/icon/") == 2 && backend.count("applet_downloads", "/splash/") == 1);
        await(() -> backend.count("applet_downloads", "/wgt/") == 1);
        // The pre-downloaded package is stored as appId_md5.wgt in the wgt download path, where
        // md5 is HybridEndpoints.md5 of the applet id and version.
        String md5 = HybridEndpoints.md5(NEWS, "1.9.0");
        File wgt = new File(AppletsConfig.INSTANCE.getWgtDownloadPath(host.get()), NEWS + "_" + md5 + ".wgt");
        await(wgt::isFile);
        await(new File(AppletsConfig.INSTANCE.getIconImagePath(host.get()), "vote_applet.png")::isFile);

        // The later open reuses that file: the /wgt/ download count stays at one.
        backend.openByLink(host.get(), link(NEWS), 1);
        assertEquals(1, backend.count("applet_downloads", "/wgt/"));
        assertEquals("1.9.0", version(NEWS));
    }

    @Test
    public void closingTheLoadingScreenLeavesTheDownloadedAppletUnopened() {
        backend.setApplet("vote_applet", "delay_ms", 1500);
        backend.follow(host.get(), link("vote_applet"));
        List<Intent> loadings = new ArrayList<>();
        // Started activities are taken one at a time until two intents are collected; the second
        // is used as the LoadingActivity intent.
        await(() -> {
            Intent started = shadowOf(host.get()).getNextStartedActivity();
            if (started != null) loadings.add(started);
            return loadings.size() == 2;
        });
        ActivityController<LoadingActivity> loading = Robolectric.buildActivity(LoadingActivity.class, loadings.get(1)).setup();
        // Tapping close finishes the loading activity, whose lifecycle is then run through to
        // destroy.
        loading.get().findViewById(R.id.heracles_loading_close).performClick();
        assertTrue(loading.get().isFinishing());
        loading.pause().stop().destroy();

        // The package is still installed, and after one more second of main looper time the applet
        // has not been opened.
        await(() -> DCUniMPSDK.getInstance().isExistsApp("vote_applet"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, backend.opens("vote_applet"));
    }

    @Test
    public void appletOpenedWhileTheServerIsDownLeavesNoLoadingScreen() {
        // With the backend stopped, the open cannot reach it; a toast appears and the
        // LoadingActivity built from the started intent is already finishing once set up.
        backend.stop();
        backend.follow(host.get(), link("vote_applet"));
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        Intent loading = shadowOf(host.get()).getNextStartedActivity();
        assertTrue(Robolectric.buildActivity(LoadingActivity.class, loading).setup().get().isFinishing());
    }

    @Test
    public void nativeEventWhoseDataHoldsPlainValuesReachesThePlugin() throws Exception {
        backend.openByLink(host.get(), link(NEWS), 1);
        // data holds only plain string values; the callback's first reply is a JSON string whose
        // code must be 0.
        org.json.JSONObject data = new org.json.JSONObject().put("message", "hello").put("level", "error");
        DCUniMPJSCallback callback = DCUniMPSDK.getInstance().sendNativeEvent(NEWS, "hlsapi://log/writeLog",
                new org.json.JSONObject().put("data", data));
        await(() -> !callback.replies.isEmpty());
        assertEquals(0, JSON.parseObject((String) callback.replies.get(0)).getIntValue("code"));
    }

    @Test
    public void aFileIsReadBackWithItsLines() throws Exception {
        // Round trip through FileUtils: both lines and the trailing newline come back unchanged.
        File file = new File(host.get().getFilesDir(), "lines.txt");
        FileUtils.writeStringToFile(file, "first\nsecond\n");
        assertEquals("first\nsecond\n", FileUtils.readFileToString(file));
    }
}
