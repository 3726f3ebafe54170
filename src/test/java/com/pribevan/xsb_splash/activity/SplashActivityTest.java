/*
 * Drives SplashActivity under Robolectric against a local BackendServer whose store or handlers
 * each test prepares before the activity is built. Before each test, the server is started and
 * BaseTask's base URL is pointed at it. After each test, the server is stopped and the shared
 * AdsUtil ad list is emptied, so an ad queued by one test cannot reach the next. The await helper
 * polls a condition while advancing the paused main looper, which lets network replies and delayed
 * posts both run. Three paths are covered: picture with countdown, a late ad that is dropped, and
 * a failed config that still opens MainActivity.
 */
package com.pribevan.xsb_splash.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.core.network.BaseTask;
import com.pribevan.backend.BackendServer;
import com.pribevan.hz_ads.AdsUtil;
import com.pribevan.hz_ads.model.AdResult;
import com.pribevan.xsb_main.MainActivity;
import com.pribevan.xsb_splash.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.Supplier;

/** The splash as SplashPresenter runs it against the backend stand-in's splash config. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private BackendServer server;
    private SplashActivity splash;

    @Before
    public void startBackend() throws Exception {
        // The base URL is read only after start, since it comes from the started server.
        server = BackendServer.create().start(0);
        BaseTask.setBaseUrl(server.baseUrl());
    }

    @After
    public void stopBackend() {
        server.stop();
        AdsUtil.INSTANCE.ads.clear();
    }

    /**
     * Polls up to 400 rounds: each sleeps 10 ms of real time for background threads, then advances
     * the main looper by 10 ms, about 4 s in all. Returns the first value that is neither null nor
     * Boolean.FALSE, so a Boolean condition succeeds on true and any other supplier succeeds on
     * its first non-null value, such as the next started Intent.
     */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            T v = value.get();
            if (v != null && !Boolean.FALSE.equals(v)) return v;
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        // Throwing rather than returning null lets callers feed the result straight into
        // assertions.
        throw new AssertionError("timed out");
    }

    /**
     * Resolves the intent through the package manager instead of reading its component, so any
     * intent that lands on MainActivity counts; the splash must also be finishing.
     */
    private void assertOpensMain(Intent intent) {
        assertEquals(MainActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void configuredPictureShowsWithItsCountdownThenTheMainScreen() throws Exception {
        // Stored before the activity is built, so the config is in place when the splash asks for
        // it.
        server.store.put("splash", new JSONObject().fluentPut("pic_url", server.baseUrl() + "splash.png").fluentPut("countdown", 2));
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View picture = splash.findViewById(R.id.splash_layout);
        TextView countDown = splash.findViewById(R.id.splash_countDown);
        // Both the visible picture and the countdown text arrive only after loading, so the test
        // waits for both together.
        await(() -> picture.getVisibility() == View.VISIBLE && countDown.getText().length() > 0);
        assertEquals(View.GONE, splash.findViewById(R.id.splash_launch).getVisibility());
        assertEquals("跳过 2", countDown.getText().toString());
        // peek leaves the started-activity queue untouched, so the await below can still take the
        // intent once the countdown from 2 runs out.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        assertOpensMain(await(() -> shadowOf(splash).getNextStartedActivity()));
    }

    @Test
    public void adArrivingAfterTheSplashIsLeftIsDropped() throws Exception {
        // Queued before the splash starts, so the splash has an ad to fetch.
        AdsUtil.INSTANCE.ads.add(new AdResult(server.baseUrl() + "ad.png", "https://news.example/ad"));
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        controller.pause().stop().destroy(); // left before the requests go out, 300 ms after the start
        // Runs the delayed work now, so it fires against an activity that is already destroyed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Waits until AdsUtil reports a saved config, so the ad step that follows has begun.
        await(AdsUtil.INSTANCE::hasSavedConfig);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the ad request and the timeout
        // The destroyed splash must start nothing, neither the ad nor the main screen.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void failedSplashConfigStillReachesTheMainScreen() throws Exception {
        // Every splash/config request gets a 500, so the splash has no config to show.
        server.on("splash/config", c -> {
            throw new BackendServer.Failure(500, "splash down");
        });
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertOpensMain(await(() -> shadowOf(splash).getNextStartedActivity()));
        // With no config, the picture layout never becomes visible.
        assertEquals(View.GONE, splash.findViewById(R.id.splash_layout).getVisibility());
    }
}
