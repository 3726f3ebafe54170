/*
 * Tests XSBApplication's doSomething and doSomethingWithResult, which take a numeric action code
 * and varied arguments, with a plain AppCompatActivity as the screen. waitFor pumps the main
 * looper in 10 ms steps for up to 500 rounds and, unlike the helpers in the other tests, asserts
 * nothing, so each test checks its own outcome. The cases cover a location answer as JSON,
 * share-platform availability written into a map, a member payment that ends unpaid, and a forum
 * share sheet whose report item reaches the post listener.
 */
package com.pribevan.xsb_main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pribevan.dialog.ShareDialog;
import com.pribevan.mvp.location.LocationUtils;
import com.pribevan.umeng_tools.common.PlatformType;
import com.pribevan.utils.ShareUtilsTest;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.Account;
import com.pribevan.xsb_core_net.callBack.IDoSomethingCallBack;
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsNoPicForumItemViewHolder;
import com.pribevan.xsb_news_common.bean.NewsForumBean;
import com.tencent.smtt.sdk.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** The app-level actions as modules hand them to the application. */
@RunWith(RobolectricTestRunner.class)
public class XSBDoSomethingUtilTest {
    private XSBApplication app;
    private Activity screen;

    @Before
    public void setUp() {
        app = (XSBApplication) RuntimeEnvironment.getApplication();
        screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void locationForAnH5PageComesAsJson() throws Exception {
        // Permissions are granted and a GPS fix is set as the last known location before the call,
        // so the answer can be built from that fix.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.25);
        fix.setLongitude(120.16);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        List<String> answers = new ArrayList<>();
        // Action 1019 answers through the callback with one JSON string, and the same fix is
        // expected in LocationUtils' cache afterwards.
        app.doSomething(1019, (IDoSomethingCallBack) answers::add);
        waitFor(() -> !answers.isEmpty());
        JSONObject json = JSON.parseObject(answers.get(0));
        assertEquals(30.25, json.getDoubleValue("latitude"), 1e-9);
        assertEquals(120.16, json.getDoubleValue("longitude"), 1e-9);
        assertEquals(30.25, LocationUtils.getAMapLocationFromCache().getLatitude(), 1e-9);
    }

    @Test
    public void platformsReadAsTheDeviceHasThem() {
        Map<String, Object> platforms = new HashMap<>();
        // Action 0 returns null and reports by filling the passed map; with no share apps
        // installed under Robolectric, every platform reads false.
        assertEquals(null, app.doSomethingWithResult(0, platforms));
        assertEquals(Map.of("wechat", false, "qq", false, "weibo", false, "dingding", false), platforms);
    }

    @Test
    public void memberPaymentMeetsTheUnpaidAnswer() throws Exception {
        Account account = new Account();
        account.id = "u1";
        // The payment action runs with an account and a session set in the application.
        app.setAccount(account);
        XSBCoreApplication.SessionId session = new XSBCoreApplication.SessionId();
        session.id = "s1";
        app.setSessionId(session);
        WebView page = new WebView(screen, null);
        app.doSomething(1025, screen, page);
        waitFor(() -> shadowOf(page).getLastEvaluatedJavascript() != null);
        // The result code goes back to the page as a payMemberResult call, and a toast is shown as
        // well.
        assertEquals("javascript:payMemberResult('6001')", shadowOf(page).getLastEvaluatedJavascript());
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        // Without a page, the same action still ends in the toast.
        app.doSomething(1025, screen); // no page to answer
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void forumShareReportsReachThePostListenerAndAMissingPostOpensNothing() {
        Dialog before = ShadowDialog.getLatestDialog();
        // Action 1021 with no post leaves the latest dialog unchanged, so no share sheet was
        // shown.
        app.doSomething(1021, screen);
        assertSame(before, ShadowDialog.getLatestDialog());

        NewsForumBean post = new NewsForumBean();
        post.id = "p1";
        post.title = "帖子";
        post.url = "https://example.org/p1";
        post.api_simple_user_vo = new NewsForumBean.ApiSimpleUserVo();
        List<String> clicks = new ArrayList<>();
        // The listener logs every callback, so the final assertion shows which one the sheet
        // called and that it called no other.
        app.doSomething(1021, screen, null, post, new NewsNoPicForumItemViewHolder.OnForumShareOperateListener() {
            @Override
            public void onShared(PlatformType platform) {
                clicks.add("shared " + platform);
            }

            @Override
            public void onItemClick(String title) {
                clicks.add(title);
            }

            @Override
            public void onPosterClick() {
                clicks.add("poster");
            }
        });
        ShareDialog sheet = (ShareDialog) ShadowDialog.getLatestDialog();
        assertNotSame(before, sheet);
        // Clicking the report item in the sheet's bottom list must reach onItemClick with that
        // item's title and nothing else.
        ShareUtilsTest.click(sheet.getBottomRecyclerView(), "举报");
        assertEquals(List.of("举报"), clicks);
    }
}
