/*
 * Robolectric tests of the hybrid plugin bridge: a plugin call is sent both as an applet native
 * event and as a page hlsapi link, and the replies are checked by code and data. setUp opens the
 * test applet through a link, builds a WebActivity, takes the WebViewClient of its first content
 * child and adds a Page that records scripts instead of running them. Helpers turn applet
 * callbacks and recorded window.callback(...) scripts into JSON replies and wait for the first
 * one. Further tests cover the uploader and web modules, event dispatch to two pages, calendar
 * inserts, screenshots and sign-in.
 */
package com.dranotec.heracles.hybrid;

import static com.dranotec.heracles.hybrid.HybridBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dranotec.heracles.hybrid.activitys.HeraclesPermissionActivity;
import com.dranotec.heracles.hybrid.applets.manager.AppletsScreenshotsManager;
import com.dranotec.heracles.hybrid.utils.CalendarHelper;
import com.dranotec.heracles.hybrid.dispense.HybridDispense;
import com.dranotec.heracles.hybrid.webview.WebViewPluginsHandler;
import com.pribevan.web.WebActivity;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.Account;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import io.dcloud.feature.sdk.DCUniMPSDK;
import io.dcloud.feature.unimp.DCUniMPJSCallback;

@RunWith(RobolectricTestRunner.class)
public class PluginBridgeTest {
    /**
     * The appId that every test opens and sends events to.
     */
    private static final String APP = "vote_applet";
    private HybridBackend backend;
    private DCUniMPSDK.UniMP applet;
    private WebViewClient client;
    private Page page;
    private WebActivity web;

    /** A web view of the app's web page that keeps every script run in it. */
    static class Page extends WebView {
        /**
         * CopyOnWriteArrayList lets tests stream over the list while scripts are still being
         * appended.
         */
        final List<String> scripts = new CopyOnWriteArrayList<>();

        Page(Context context) {
            super(context);
        }

        @Override
        public void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
            // Scripts are kept as text and never run, and the result callback is never called.
            scripts.add(script);
        }
    }

    @Before
    public void setUp() throws Exception {
        // A new backend for each test resets the environment URLs, opened applets and downloads.
        backend = new HybridBackend();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Waits until APP has been opened exactly once; this handle later receives the login
        // event.
        applet = backend.openByLink(host, new JSONObject().fluentPut("appId", APP), 1);
        web = Robolectric.buildActivity(WebActivity.class).setup().get();
        ViewGroup content = web.findViewById(android.R.id.content);
        // pageCall feeds links to this client as the page would.
        client = shadowOf((WebView) content.getChildAt(0)).getWebViewClient();
        page = new Page(web);
        content.addView(page);
    }

    @After
    public void tearDown() {
        // Stops the server so the next test can start its own.
        backend.stop();
    }

    /** The applet's uni.sendNativeEvent("hlsapi://plugin/method", params): the replies so far. */
    private Supplier<List<JSONObject>> appletCall(String api, JSONObject params) {
        // The callback gathers the applet's replies as JSON strings. The returned supplier
        // re-reads them on each get, so later events such as upload progress show up too.
        DCUniMPJSCallback callback = DCUniMPSDK.getInstance().sendNativeEvent(APP, "hlsapi://" + api, params.toJSONString());
        Supplier<List<JSONObject>> replies = () -> callback.replies.stream().map(r -> JSON.parseObject((String) r)).collect(Collectors.toList());
        await(() -> !replies.get().isEmpty());
        return replies;
    }

    /** The page's hlsapi://plugin/method?p={...,callback} link: its window.callback(...) replies so far. */
    private Supplier<List<JSONObject>> pageCall(String api, JSONObject params, String callback) {
        // params is cloned so that adding callback leaves the object used for the applet call
        // unchanged; the JSON is URL-encoded into p.
        String url = "hlsapi://" + api + "?p=" + Uri.encode(params.clone().fluentPut("callback", callback).toJSONString());
        // The client has to claim the hlsapi link rather than load it, and its replies go to this
        // Page.
        assertTrue(client.shouldOverrideUrlLoading(page, url));
        Supplier<List<JSONObject>> replies = () -> scripts("window." + callback + "(");
        await(() -> !replies.get().isEmpty());
        return replies;
    }

    /**
     * Keeps the scripts that start with prefix and parses the text between the prefix and the last
     * character as JSON. For example, window.cb0({"code":0}) gives {"code":0}.
     */
    private List<JSONObject> scripts(String prefix) {
        return page.scripts.stream().filter(s -> s.startsWith(prefix))
                .map(s -> JSON.parseObject(s.substring(prefix.length(), s.length() - 1))).collect(Collectors.toList());
    }

    @Test
    public void everyPluginRepliesToTheAppletAndToThePage() throws Exception {
        // A 5-byte file, so the uploader's result can be checked as size 5.
        File upload = new File(RuntimeEnvironment.getApplication().getFilesDir(), "note.txt");
        Files.write(upload.toPath(), "hello".getBytes());
        // Each row holds an api path, its params and the code expected in the first reply. An
        // unknown method on a known plugin expects -1002 and an unknown plugin -1001.
        Object[][] calls = {
                {"log/writeLog", new JSONObject().fluentPut("message", "50% + 1").fluentPut("level", "error"), 0},
                {"runtime/getHostAppConfig", new JSONObject(), 0},
                {"runtime/jumpToApplet", new JSONObject(), -1004},
                {"calendar/checkAuth", new JSONObject(), 0},
                {"account/getUserInfo", new JSONObject(), 0},
                {"share/getAppInstallStatus", new JSONObject(), 0},
                {"uploader/uploadFile", new JSONObject().fluentPut("url", "http://127.0.0.1:" + backend.server.port() + "/applet-upload")
                        .fluentPut("filePath", upload.getPath()).fluentPut("method", "post").fluentPut("contentType", "text/plain"), 0},
                {"log/noSuchMethod", new JSONObject(), -1002},
                {"noSuchPlugin/call", new JSONObject(), -1001},
        };
        for (int i = 0; i < calls.length; i++) {
            String api = (String) calls[i][0];
            JSONObject params = (JSONObject) calls[i][1];
            // Each api is called twice, once from the applet and once from the page with its own
            // callback name (cb0, cb1 …), and both first replies must match the row.
            for (Supplier<List<JSONObject>> replies : List.of(appletCall(api, params), pageCall(api, params, "cb" + i))) {
                JSONObject first = replies.get().get(0);
                // The api path is the assertion message, so a failure names the call.
                assertEquals(api, calls[i][2], first.getIntValue("code"));
                if (api.equals("runtime/getHostAppConfig")) assertEquals("xsb", first.getJSONObject("data").getString("hls_openid"));
                if (api.equals("runtime/jumpToApplet")) assertEquals("appId not exist!", first.getString("data"));
                // No account is set and no permission is granted in this test, so the login,
                // install and calendar flags are expected to be false.
                if (api.startsWith("account")) assertFalse(first.getJSONObject("data").getBooleanValue("isLogin"));
                if (api.startsWith("share")) assertFalse(first.getJSONObject("data").getBooleanValue("wechat"));
                if (api.startsWith("calendar")) assertFalse(first.getJSONObject("data").getBooleanValue("isAuth"));
                if (api.startsWith("uploader")) {
                    // The first reply is not the end of an upload: the test waits for the finish
                    // event, then looks for started among the same replies.
                    await(() -> event(replies, "finish") != null);
                    assertNotNull(event(replies, "started"));
                    // The server answers with the byte count as a string, and "hello" is 5 bytes.
                    assertEquals("{\"size\":5}", event(replies, "finish").getJSONObject("data").getString("result"));
                }
            }
        }
        // One upload per route gives two. The first must show the method upper-cased from "post"
        // and a type that starts with the given content type.
        JSONArray uploads = backend.list("applet_uploads");
        assertEquals(2, uploads.size());
        assertEquals("POST", uploads.getJSONObject(0).getString("method"));
        assertTrue(uploads.getJSONObject(0).getString("type").startsWith("text/plain"));
    }

    private static JSONObject event(Supplier<List<JSONObject>> replies, String event) {
        // The first reply whose data.event matches, or null if none has arrived yet.
        return replies.get().stream().filter(r -> event.equals(r.getJSONObject("data").getString("event"))).findFirst().orElse(null);
    }

    /** The applet's uni.requireNativePlugin(module)[method](args, callback): the callback's replies so far. */
    private List<Object> moduleCall(String module, String method, JSONObject args) throws Exception {
        // The call returns a list that its callback fills; idling the main looper runs the work
        // posted there before the list is read.
        List<Object> replies = DCUniMPSDK.getInstance().callModule(APP, module, method, args.toJSONString());
        shadowOf(Looper.getMainLooper()).idle();
        return replies;
    }

    @Test
    public void uploadModuleSendsTheFileAndAnswersStartedUpdateFinish() throws Exception {
        File upload = new File(RuntimeEnvironment.getApplication().getFilesDir(), "note.txt");
        Files.write(upload.toPath(), "hello".getBytes());
        List<Object> replies = moduleCall("heracles-uploader", "uploadFile", new JSONObject().fluentPut("method", "PUT")
                .fluentPut("url", "http://127.0.0.1:" + backend.server.port() + "/applet-upload").fluentPut("filepath", upload.getPath()));
        Supplier<List<String>> events = () -> replies.stream().map(r -> ((JSONObject) r).getJSONObject("data").getString("event")).collect(Collectors.toList());
        await(() -> events.get().contains("finish"));
        // Sorting makes the check ignore arrival order, while still requiring started, update and
        // finish exactly once each.
        assertEquals(List.of("finish", "started", "update"), events.get().stream().sorted().collect(Collectors.toList()));
        assertEquals("PUT", backend.list("applet_uploads").getJSONObject(0).getString("method"));
        assertEquals(5, backend.list("applet_uploads").getJSONObject(0).getIntValue("size"));
    }

    @Test
    public void webModuleLaysAWebViewOverTheTopActivityUntilDestroyed() throws Exception {
        ViewGroup content = web.findViewById(android.R.id.content);
        int children = content.getChildCount();
        JSONObject view = new JSONObject().fluentPut("viewId", "v1");
        // Width and height are given in dp, with bottom and right at 0.
        moduleCall("heracles-web", "create", view.clone().fluentPut("url", "http://127.0.0.1:" + backend.server.port() + "/h5")
                .fluentPut("width", 200).fluentPut("height", 120).fluentPut("bottom", 0).fluentPut("right", 0));
        WebView added = (WebView) content.getChildAt(children);
        // System density converts dp to px: 200 dp at density 2 is 400 px.
        float density = Resources.getSystem().getDisplayMetrics().density;
        assertEquals(Math.round(200 * density), added.getLayoutParams().width);
        assertEquals(Math.round(120 * density), added.getLayoutParams().height);
        assertEquals(Gravity.BOTTOM | Gravity.END, ((FrameLayout.LayoutParams) added.getLayoutParams()).gravity);

        // destroy names only the viewId and must remove the view again.
        moduleCall("heracles-web", "destroy", view);
        assertEquals(children, content.getChildCount());
    }

    @Test
    public void eachPageGetsADispensedEventOnceWhenTwoHandlersAreRegistered() {
        pageCall("runtime/getHostAppConfig", new JSONObject(), "cb");
        Page other = new Page(web);
        ((ViewGroup) web.findViewById(android.R.id.content)).addView(other);
        WebViewPluginsHandler second = new WebViewPluginsHandler() {
            @Override
            public void evaluateJavascript(@NonNull View webView, @NonNull String jsExp) {
                ((WebView) webView).evaluateJavascript(jsExp, null);
            }
        };
        // Registers other with a second handler, so two handlers listen for the dispatch.
        second.getWebViewPluginCluster(other);
        HeraclesHybridManager.getInstance().dispense(new HybridDispense("ping", null));
        shadowOf(Looper.getMainLooper()).idle();
        // Removed before the asserts so that the handler does not stay in the singleton manager
        // for later tests.
        HeraclesHybridManager.getInstance().removeDispenseListener(second);
        // Each page must get the ping exactly once even with two handlers: one dispatch script on
        // page and one script on other.
        assertEquals(1, scripts("window.__HLS_EVENT_DISPATCH__(").size());
        assertEquals(1, other.scripts.size());
    }

    @Test
    public void unknownModuleIsRefused() {
        // An unknown module name throws from the call itself instead of replying.
        assertThrows(IllegalArgumentException.class, () -> moduleCall("heracles-none", "create", new JSONObject()));
    }

    /** Stands in for the device's calendar: keeps what is inserted. */
    public static class Calendar extends ContentProvider {
        final List<ContentValues> events = new ArrayList<>();
        final List<ContentValues> reminders = new ArrayList<>();
        /** Set: there is no calendar to add to, and every insert is refused. */
        boolean refuse;

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            if (refuse) return null;
            // Inserts to a path that contains reminders go to reminders, and all others go to
            // events.
            List<ContentValues> table = uri.getPath().contains("reminders") ? reminders : events;
            table.add(values);
            // Ids count from 40 in each table, so the first event gets 41.
            return ContentUris.withAppendedId(uri, 40 + table.size());
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void calendarEventGetsItsTitleAndEveryReminderOnceGranted() {
        // Registers the provider under the calendar authority, so calendar inserts land here.
        Calendar calendar = Robolectric.setupContentProvider(Calendar.class, CalendarContract.AUTHORITY);
        Application app = RuntimeEnvironment.getApplication();
        // The permission is granted before the call, so the permission activity finds it already
        // granted.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_CALENDAR);
        // The times are epoch milliseconds one hour apart, and reminders of 600000 and 3600000 ms
        // are 10 and 60 minutes.
        DCUniMPJSCallback callback = DCUniMPSDK.getInstance().sendNativeEvent(APP, "hlsapi://calendar/addCalendarEvent",
                new JSONObject().fluentPut("title", "发布会").fluentPut("description", "新品发布").fluentPut("startTime", 1700000000000L)
                        .fluentPut("endTime", 1700003600000L).fluentPut("reminderTimes", List.of(600000, 3600000)).toJSONString());
        // The call first starts HeraclesPermissionActivity, and the insert only shows after that
        // activity is set up.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(HeraclesPermissionActivity.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildActivity(HeraclesPermissionActivity.class, intent).setup();

        assertEquals("发布会", calendar.events.get(0).getAsString(CalendarContract.Events.TITLE));
        // The description stored is not the text passed in but starts with an applet link.
        assertTrue(calendar.events.get(0).getAsString(CalendarContract.Events.DESCRIPTION).startsWith("xsb://applet?p="));
        assertEquals(2, calendar.reminders.size());
        // Reminder minutes are ms / 60000, so 600000 gives 10.
        assertEquals(10L, (long) calendar.reminders.get(0).getAsLong(CalendarContract.Reminders.MINUTES));
        assertEquals(60L, (long) calendar.reminders.get(1).getAsLong(CalendarContract.Reminders.MINUTES));
        JSONObject reply = JSON.parseObject((String) callback.replies.get(0));
        // eventId is the id from the returned Uri: 40 + 1 for the first event.
        assertEquals(41L, reply.getJSONObject("data").getLongValue("eventId"));
    }

    @Test
    public void refusedCalendarInsertIsReportedAsAFailure() {
        Calendar calendar = Robolectric.setupContentProvider(Calendar.class, CalendarContract.AUTHORITY);
        calendar.refuse = true;
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_CALENDAR);
        DCUniMPJSCallback callback = DCUniMPSDK.getInstance().sendNativeEvent(APP, "hlsapi://calendar/addCalendarEvent",
                new JSONObject().fluentPut("title", "发布会").fluentPut("reminderTimes", List.of(600000)).toJSONString());
        Robolectric.buildActivity(HeraclesPermissionActivity.class, shadowOf(app).getNextStartedActivity()).setup();

        // A refused insert reaches the applet as code -1004.
        assertEquals(-1004, JSON.parseObject((String) callback.replies.get(0)).getIntValue("code"));
        // Called directly, the helper reports the same refusal as -1.
        assertEquals(-1, CalendarHelper.addCalendarEvent(app, "发布会", "新品发布", 1700000000000L, 1700003600000L, 600000, "会场"));
    }

    @Test
    public void screenshotFromTheAppletsFolderIsSaved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // filePath is resolved under the applet's www folder, so static/shot.png sits at
        // apps/vote_applet/www/static/shot.png in the files dir.
        File shot = new File(app.getFilesDir(), "apps/" + APP + "/www/static/shot.png");
        shot.getParentFile().mkdirs();
        Files.write(shot.toPath(), "png".getBytes());
        DCUniMPSDK.getInstance().sendNativeEvent(APP, "hlsapi://runtime/saveScreenshotImageData",
                new JSONObject().fluentPut("filePath", "static/shot.png").toJSONString());
        assertEquals("png", Files.readString(new File(AppletsScreenshotsManager.INSTANCE.getScreenshotImagePath(app, APP)).toPath()));
    }

    @Test
    public void signInReachesPagesAndRunningAppletsAndAnswersTheirLoginCalls() {
        // Both login calls, from the applet and from the page, go unanswered while nobody is
        // signed in.
        DCUniMPJSCallback appletLogin = DCUniMPSDK.getInstance().sendNativeEvent(APP, "hlsapi://account/login", "{}");
        client.shouldOverrideUrlLoading(page, "hlsapi://account/login?p=" + Uri.encode("{\"callback\":\"login\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        // No reply yet: a login request waits for sign-in rather than failing.
        assertTrue(appletLogin.replies.isEmpty());

        Account account = new Account();
        account.id = "u9";
        account.nick_name = "读者";
        XSBCoreApplication.SessionId session = new XSBCoreApplication.SessionId();
        session.id = "s9";
        // Setting both the account and the session signs the user in, and idling then delivers the
        // resulting events.
        XSBCoreApplication.getInstance().setAccount(account);
        XSBCoreApplication.getInstance().setSessionId(session);
        shadowOf(Looper.getMainLooper()).idle();

        // The running applet's last event must be login with isLogin true.
        Object[] event = applet.events.get(applet.events.size() - 1);
        assertEquals("login", event[0]);
        assertTrue(JSON.parseObject((String) event[1]).getBooleanValue("isLogin"));
        // The applet's pending login call is now answered with code 0.
        assertEquals(0, JSON.parseObject((String) appletLogin.replies.get(0)).getIntValue("code"));
        // Pages get the login through __HLS_EVENT_DISPATCH__ with the account id as
        // userInfo.userId, and the page's own login callback gets code 0.
        JSONObject dispatched = scripts("window.__HLS_EVENT_DISPATCH__(").get(0);
        assertEquals("login", dispatched.getString("event"));
        assertEquals("u9", dispatched.getJSONObject("data").getJSONObject("userInfo").getString("userId"));
        assertEquals(0, scripts("window.login(").get(0).getIntValue("code"));
    }
}
