/*
 * Robolectric tests of MainActivity's bottom tabs, which are built from the home_config tabs of a
 * BackendServer shared by the whole class. Before the server starts, the first tab is given
 * repeat_click and a link, so clicking that tab again while it is current opens the link. launch
 * waits until the application has set tab_container, then builds the activity and waits for a
 * current tab; page reads the fragment kept as each tab view's tag. The tests cover tab switching,
 * a relaunch in the same process, the unread badge, tab choice through onNewIntent and the order
 * of back-key handling.
 */
package com.pribevan.xsb_main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.core.network.BaseTask;
import com.pribevan.backend.BackendServer;
import com.pribevan.mvp.BaseTitleFragment;
import com.pribevan.mvp.news_title.NewsTitleUtils;
import com.pribevan.web.WebActivity;
import com.pribevan.widget.underFloor.NewsUnderFloorView;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_news.fragment.HomeNewsWebTabFragment;
import com.pribevan.xsb_news.fragment.NewsFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/** The main screen with the bottom tabs that the application builds from the stand-in's home config. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static BackendServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.create();
        // The config is edited before start, so the first read of home_config already has
        // repeat_click on tab 0.
        JSONObject news = server.store.getJSONObject("home_config").getJSONArray("tabs").getJSONObject(0);
        news.fluentPut("repeat_click", true).fluentPut("repeat_click_link", "https://news.example/top");
        server.start(0);
        BaseTask.setBaseUrl(server.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Runs up to 300 rounds of a 10 ms sleep plus 10 ms of looper time, roughly three seconds,
        // then fails if the condition still does not hold. idleFor also advances the looper clock,
        // so delayed posts run.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(done.getAsBoolean());
    }

    private void launch() throws InterruptedException {
        XSBApplication app = (XSBApplication) XSBApplication.getInstance();
        // The activity is built only once the application's tab_container exists, and launch
        // returns only once a current tab is set, so every test starts with a tab shown.
        await(() -> app.tab_container != null);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        await(() -> main.getCurrentTab() != null);
    }

    private Fragment page(int tab) {
        // Each tab view carries its fragment as its tag, so the child index in tab_container picks
        // the page.
        return (Fragment) main.tab_container.getChildAt(tab).getTag();
    }

    private void click(int tab) {
        // Advances the looper clock by one second before each click, so successive clicks in a
        // test are at least a second apart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.tab_container.getChildAt(tab).performClick();
    }

    @Test
    public void tabClickSwitchesThePageAndARepeatedClickOpensTheTabsLink() throws Exception {
        launch();
        assertTrue(page(0) instanceof NewsFragment && page(0).isVisible());
        click(1);
        assertSame(main.tab_container.getChildAt(1), main.getCurrentTab());
        assertTrue(page(1) instanceof HomeNewsWebTabFragment && page(1).isVisible());
        assertTrue(page(0).isHidden());
        assertFalse(main.tab_container.getChildAt(0).isSelected());

        click(0);
        assertTrue(page(0).isVisible());
        // Clicking a tab that is not current only switches to it; the link opens only when the
        // current tab is clicked again.
        assertNull(shadowOf(main).getNextStartedActivity());
        click(0);
        Intent link = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("https://news.example/top", link.getDataString());
        assertTrue(page(0).isVisible());
    }

    @Test
    public void aMainScreenStartedAgainInTheSameProcessShowsAndSwitchesItsOwnTabs() throws Exception {
        server.store.put("disaster_icons", new JSONArray(Arrays.asList("https://icons.example/a.png", "https://icons.example/b.png")));
        try {
            launch();
            Fragment closed = page(0);
            // After this activity is destroyed, its page must be absent from the NewsTitleUtils
            // fragment map, which outlives the activity, and still absent after the next launch.
            controller.pause().stop().destroy();
            assertFalse(NewsTitleUtils.getInstance().getFragmentMap().containsValue(closed));
            launch();
            // The weather-logo broadcast makes the new screen's title view show one icon per
            // disaster_icons entry, two here. The finally block empties that list for the other
            // tests that share the server.
            LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent(MainActivityPresenter.WEATHER_LOGO_ACTION));
            LinearLayout icons = ((BaseTitleFragment<?>) page(0)).newsTitleView.findViewById(R.id.ll_weatherIcons);
            await(() -> icons.getChildCount() == 2);
            assertFalse(NewsTitleUtils.getInstance().getFragmentMap().containsValue(closed));
        } finally {
            server.store.put("disaster_icons", new JSONArray());
        }
        assertTrue(page(0) instanceof NewsFragment && page(0).isVisible());
        click(1);
        assertTrue(page(1) instanceof HomeNewsWebTabFragment && page(1).isVisible());
        assertTrue(page(0).isHidden());
    }

    @Test
    public void mineBadgeShowsTheUnreadCountAndHidesAtZero() throws Exception {
        launch();
        TextView badge = main.tab_container.findViewById(R.id.main_tab_mine).findViewById(R.id.main_tab_point);
        Field count = XSBCoreApplication.class.getDeclaredField("unReadMessageCount");
        count.setAccessible(true);
        // unReadMessageCount is set by reflection, and each pause/resume refreshes the badge: 120
        // shows as 99+, and 0 hides it.
        count.setInt(main.getApplication(), 120);
        controller.pause().resume();
        assertEquals("99+", badge.getText().toString());
        count.setInt(main.getApplication(), 0);
        controller.pause().resume();
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void clickExtraPicksTheTabThatOnNewIntentSays() throws Exception {
        launch();
        // Extra 2 selects tab index 1, so the extra value is not the index itself.
        controller.newIntent(new Intent().putExtra("click", 2));
        assertSame(main.tab_container.getChildAt(1), main.getCurrentTab());
        // The activity tab is not configured (activityIndex -1), so 3 falls back to tab 0.
        controller.newIntent(new Intent().putExtra("click", 3));
        assertSame(main.tab_container.getChildAt(0), main.getCurrentTab());
        // Once activityIndex is 1, extra 3 lands on tab index 1.
        main.activityIndex = 1;
        controller.newIntent(new Intent().putExtra("click", 3));
        assertSame(main.tab_container.getChildAt(1), main.getCurrentTab());
    }

    @Test
    public void backClosesAnOpenUnderFloorBeforeAnythingElse() throws Exception {
        launch();
        NewsUnderFloorView floor = ((NewsFragment<?>) page(0)).getUnderFloorView();
        // The test waits for the under-floor data before opening the floor, and waits for it to
        // report opened before pressing back.
        await(floor::getHasUnderFloorData);
        floor.open(null, null);
        await(floor::isOpened);
        // The first back only closes the floor, with no toast and no finish. The second shows the
        // press-again toast, and the third finishes the activity.
        back();
        assertFalse(floor.isOpened());
        assertNull(ShadowToast.getLatestToast());
        assertFalse(main.isFinishing());

        back();
        assertEquals(main.getString(R.string.main_press_again_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        back();
        assertTrue(main.isFinishing());
    }

    private void back() {
        // A full press sends both the down and the up events, as a real back key would.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
