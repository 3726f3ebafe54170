/*
 * Drives the Mine tab under Robolectric against a local BackendServer whose JSON store holds user
 * u_mine, its session, the layout config and saved values. Each test starts the server on a free
 * port and points BaseTask at it. It may then sign in by writing the session both to the store and
 * to the XSBCoreApplication singleton, and it opens the tab inside MineMainActivity or
 * MainActivity. Replies arrive from other threads, so assertions wait with waitFor, which sleeps
 * and drains the main looper until the page reaches the expected state. Edits go through the
 * editor activity and are checked on the page, in the store and in MMKV, and the shared click
 * guard is reset before clicks and after each test.
 */
package com.pribevan.xsb_mine.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.core.network.BaseTask;
import com.pribevan.backend.BackendServer;
import com.pribevan.mvp.utils.ClickTracker;
import com.pribevan.mvp.utils.SPUtil_MMKV;
import com.pribevan.mvp.widget.TitleView;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.Account;
import com.pribevan.xsb_main.MainActivity;
import com.pribevan.xsb_main.XSBApplication;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.activity.MineEditIntroductionActivity;
import com.pribevan.xsb_mine.activity.MineMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** The Mine tab as the app shows it, against the backend stand-in's user u_mine. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    /**
     * The introduction the store holds for u_mine; both the signed-in page and a freshly opened
     * editor are expected to show it.
     */
    private static final String INTRO = "喜欢读书和骑行，周末在社区图书馆做志愿者";
    private BackendServer server;
    /**
     * Set by openMineTab; the editor helpers read the intents it started and pause and resume it
     * around the editor.
     */
    private ActivityController<MineMainActivity> host;

    @Before
    public void startBackend() throws Exception {
        // Port 0 lets the server pick a free port, which is why baseUrl() is read only after
        // start.
        server = BackendServer.create().start(0);
        BaseTask.setBaseUrl(server.baseUrl());
        // Requests for the logo-service host are sent to this server's root as well.
        BaseTask.setHostBase("logo-service.example", server.url("/"));
    }

    @After
    public void stopBackend() throws Exception {
        server.stop();
        // Cleared so that no test starts with the previous test's session still on the application
        // singleton.
        XSBCoreApplication.getInstance().setSessionId(null);
        forgetLastClick();
    }

    private void signIn() {
        // The store's sessions map is how the server ties session id s-mine to user u_mine.
        server.store.getJSONObject("sessions").put("s-mine", "u_mine");
        XSBCoreApplication.SessionId session = new XSBCoreApplication.SessionId();
        session.id = "s-mine";
        session.account_id = "u_mine";
        Account account = new Account();
        account.id = "u_mine";
        account.nick_name = "林小满";
        // The app side gets the same id pair, plus an account whose nickname the signed-in header
        // is expected to show.
        XSBCoreApplication.getInstance().setAccount(account);
        XSBCoreApplication.getInstance().setSessionId(session);
    }

    private MineFragment openMineTab() {
        // setup() takes the activity through create, start, resume and visible, so the fragment in
        // mine_main_container exists when it is looked up.
        host = Robolectric.buildActivity(MineMainActivity.class).setup();
        return (MineFragment) host.get().getSupportFragmentManager().findFragmentById(R.id.mine_main_container);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 10 ms, about 5 seconds: the sleep gives network threads time to
        // answer, and idle() runs what they posted to the paused main looper.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails here if the condition did not become true within the rounds.
        assertTrue(done.getAsBoolean());
    }

    /** Lets the double-click guard pass the next click (its last click may come from another test's clock). */
    private static void forgetLastClick() throws ReflectiveOperationException {
        Field lastClick = ClickTracker.class.getDeclaredField("lastClick");
        lastClick.setAccessible(true);
        // Half of Long.MIN_VALUE lies far in the past for any clock, yet a current time minus it
        // stays in range: 1000 - Long.MIN_VALUE would overflow to a negative number, 1000 -
        // Long.MIN_VALUE / 2 does not.
        lastClick.setLong(null, Long.MIN_VALUE / 2);
    }

    private static void click(View view) throws ReflectiveOperationException {
        // The guard is cleared before every click, so two clicks inside its window both go
        // through.
        forgetLastClick();
        view.performClick();
    }

    private static TextView badge(ViewGroup list, int position) {
        // Reads the unread badge inside the row at position of the given list.
        return list.getChildAt(position).findViewById(R.id.tvMessagePointNumber);
    }

    @Test
    public void signedInHeaderShowsTheUserAndTheConfiguredEntries() throws Exception {
        signIn();
        MineFragment mine = openMineTab();
        // The member label, the group list and the four-entry list load separately, so all three
        // are waited for before anything is asserted.
        waitFor(() -> "V2 会员".contentEquals(mine.rtv_msg.getText()) && mine.rlvGroupContent.getChildCount() == 1
                && mine.rlv_showItem.getChildCount() == 4);
        // The nickname comes from the account set in signIn.
        assertEquals("林小满", mine.rtv_nickName.getText().toString());
        assertEquals(INTRO, mine.rtvIntroduction.getText().toString());
        assertEquals(View.VISIBLE, mine.recyclerMedal.getVisibility());
        assertEquals(2, mine.recyclerMedal.getAdapter().getItemCount());
        assertEquals("我的收藏", ((TextView) mine.mine_rv_content.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
        assertEquals(3, mine.mine_rv_content.getChildCount());
        assertEquals(View.VISIBLE, mine.ll_mvMv_mall.getVisibility());
        // The mall link is kept on the application as a tag, with the session id appended as sid.
        assertEquals("https://mall.example/index#/home?sid=s-mine",
                XSBCoreApplication.getInstance().getTag(R.id.MineShopMall_JumpUrl, false));

        // Back from settings still signed in: the details are dropped and the header falls back to the account.
        mine.onActivityResult(MineFragment.INTENT_LOGOUT, Activity.RESULT_OK, null);
        assertEquals("林小满", mine.rtv_nickName.getText().toString());
    }

    @Test
    public void signedOutEntryThatNeedsLoginOpensSignInFirst() throws Exception {
        // Without signIn the header falls back to the nickname hint string.
        MineFragment mine = openMineTab();
        waitFor(() -> mine.mine_rv_content.getChildCount() == 3);
        assertEquals(mine.getString(R.string.xsb_mine_nickname_hint), mine.rtv_nickName.getText().toString());
        // The first entry needs login, so the tap starts the login route for a result instead of
        // the entry's own page.
        click(mine.mine_rv_content.getChildAt(0));
        Intent started = shadowOf(host.get()).getNextStartedActivityForResult().intent;
        assertEquals(mine.getString(R.string.loginregister_login_path), started.getDataString());
    }

    /** Opens the editor from the page's introduction, saves text there and comes back to the page. */
    private MineFragment editIntroduction(String text) throws Exception {
        signIn();
        MineFragment mine = openMineTab();
        waitFor(() -> INTRO.contentEquals(mine.rtvIntroduction.getText()));
        click(mine.rtvIntroduction);
        // Robolectric records the editor's intent but does not launch it, so the same intent is
        // used to build the editor by hand.
        Intent intent = shadowOf(host.get()).getNextStartedActivity();
        // Pausing the host matches the editor covering it; host.resume() at the end brings the
        // page back to the foreground.
        host.pause();
        MineEditIntroductionActivity editor = Robolectric.buildActivity(MineEditIntroductionActivity.class, intent).setup().get();
        EditText content = editor.findViewById(R.id.etContent);
        // The editor opens prefilled with the current introduction.
        assertEquals(INTRO, content.getText().toString());
        content.setText(text);
        save(editor);
        waitFor(editor::isFinishing);
        // The saved text, an empty string included, must reach the store's account row for u_mine.
        assertEquals(text, BackendServer.find(server.store.getJSONArray("accounts"), "id", "u_mine").getString("account_intro"));
        host.resume();
        return mine;
    }

    private static void save(Activity editor) {
        // The content frame's first child is the editor's layout root, and that root's first child
        // must be the TitleView whose right-hand button saves.
        ViewGroup root = (ViewGroup) ((ViewGroup) editor.findViewById(android.R.id.content)).getChildAt(0);
        ((TitleView) root.getChildAt(0)).tv_right_one.performClick();
    }

    /** Opens the device-code editor by its route, as a signed-in user would, and saves the code typed. */
    private Activity saveDeviceCode(String code) throws Exception {
        signIn();
        // Same route as the introduction editor but with isChangeDevice set; the tests using this
        // helper expect a device code to be saved from it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("xsb://mine/editIntroduction")).putExtra("isChangeDevice", true);
        String screen = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        // The route is resolved through the package manager, and Class.forName turns the resolved
        // name into an Activity class that Robolectric builds with the same intent.
        Activity editor = Robolectric.buildActivity(Class.forName(screen).asSubclass(Activity.class), intent).setup().get();
        ((EditText) editor.findViewById(R.id.etContent)).setText(code);
        save(editor);
        return editor;
    }

    @Test
    public void savedDeviceCodeIsBoundForTheUserAndASecondOneReplacesIt() throws Exception {
        // Two saves in a row: after the second one, both the MMKV value and the store's entry must
        // hold the second code, not the first.
        for (String code : new String[]{"ZJ-0571-0001", "ZJ-0571-0002"}) {
            Activity editor = saveDeviceCode(code);
            waitFor(editor::isFinishing);
            assertEquals("设备识别码修改成功", ShadowToast.getTextOfLatestToast());
            // The code is kept locally under deviceCode and on the server under user_codes, keyed
            // by u_mine.
            assertEquals(code, SPUtil_MMKV.get().getString("deviceCode", null));
            assertEquals(code, server.store.getJSONObject("user_codes").getJSONObject("u_mine").getString("unit_code"));
        }
    }

    @Test
    public void emptyDeviceCodeIsRefusedAndNothingIsSent() throws Exception {
        Activity editor = saveDeviceCode("");
        // Nothing can be waited for, because no success should come; 200 ms gives any request time
        // to happen before the checks.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one toast: the refusal, with no success toast after it.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("请填写设备识别码", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
        // The store has no user_codes entry until a code is saved, so null shows the request never
        // reached the server.
        assertNull(server.store.get("user_codes"));
    }

    @Test
    public void editedIntroductionIsSavedAndShownOnThePage() throws Exception {
        MineFragment mine = editIntroduction("周末骑行去湘湖");
        // The page picks up the new text after the host resumes.
        waitFor(() -> "周末骑行去湘湖".contentEquals(mine.rtvIntroduction.getText()));
    }

    @Test
    public void emptyIntroductionIsSavedAndThePageHidesIt() throws Exception {
        MineFragment mine = editIntroduction("");
        // An empty introduction hides the field rather than showing blank text.
        waitFor(() -> mine.rtvIntroduction.getVisibility() == View.GONE);
    }

    /** An entry with no link yet and switches without face_verify, as the backend may send them. */
    @Test
    public void entryWithoutLinkShowsAndSwitchesWithoutFaceVerifyAreStored() throws Exception {
        JSONObject config = server.store.getJSONObject("mine");
        // The third group of config_json gets an entry with an empty icon and no link, which
        // raises the list checked below from four rows to five.
        config.getJSONObject("layout").getJSONArray("config_json").getJSONArray(2)
                .add(new JSONObject().fluentPut("name", "活动").fluentPut("icon", "").fluentPut("needLogin", false));
        // face_verify is removed; one_click_login is set so that its arrival on the application
        // tag shows the switches were read.
        config.getJSONObject("switches").fluentRemove("face_verify").put("one_click_login", true);
        signIn();
        MineFragment mine = openMineTab();
        waitFor(() -> mine.rlv_showItem.getChildCount() == 5
                && Boolean.TRUE.equals(XSBCoreApplication.getInstance().getTag(R.id.one_click_login, false)));
        // Index 4 is the added entry; having no link, it only shows the notice toast.
        click(mine.rlv_showItem.getChildAt(4));
        assertEquals("功能升级中,敬请期待", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void groupEntriesShowAgainWhenThePageViewIsRebuilt() throws Exception {
        signIn();
        MineFragment mine = openMineTab();
        waitFor(() -> mine.rlvGroupContent.getChildCount() == 1);
        // Detaching destroys the fragment's view and attaching builds a new one, so the group list
        // has to be filled again from scratch.
        host.get().getSupportFragmentManager().beginTransaction().detach(mine).commitNow();
        host.get().getSupportFragmentManager().beginTransaction().attach(mine).commitNow();
        waitFor(() -> mine.rlvGroupContent.getChildCount() == 1);
    }

    /** The Mine tab on the main screen; action 1027 is the app's unread-count refresh. */
    @Test
    public void unreadCountRefreshUpdatesTheMessageBadge() throws Exception {
        signIn();
        XSBApplication app = (XSBApplication) XSBCoreApplication.getInstance();
        waitFor(() -> app.tab_container != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.getCurrentTab() != null);
        // Tapping the Mine tab creates the fragment, which the application then finds by its tab
        // name string.
        click(main.tab_container.findViewById(R.id.main_tab_mine));
        MineFragment mine = (MineFragment) app.findMainTabFragment(main.getString(R.string.xsb_mine_Fragment));
        waitFor(() -> mine.rlv_showItem.getChildCount() == 4);
        assertEquals(View.GONE, badge(mine.rlv_showItem, 0).getVisibility());
        // The unread count is a private field, written directly so the refresh has a known value,
        // 5, to show.
        Field count = XSBCoreApplication.class.getDeclaredField("unReadMessageCount");
        count.setAccessible(true);
        count.setInt(app, 5);
        forgetLastClick();
        // After the refresh, the first row's badge, hidden above, must show 5 and be visible.
        app.doSomething(1027);
        waitFor(() -> "5".contentEquals(badge(mine.rlv_showItem, 0).getText()));
        assertEquals(View.VISIBLE, badge(mine.rlv_showItem, 0).getVisibility());
    }
}
