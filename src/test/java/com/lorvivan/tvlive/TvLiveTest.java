/*
 * Drives the live TV and radio screens end to end under Robolectric against a local BackendServer.
 * The server's in-memory store supplies the channel list and records the reward tasks the screens
 * report. Each test opens its screen through a JumpUtils route string, so the route-to-activity
 * mapping is checked as well. It then pumps the main looper until the backend answer shows in the
 * list. The TV test follows channel taps, a refresh after the store gains a channel, the share
 * sheet and a detached page; the empty test covers empty lists; the radio test moves through
 * stations.
 */
package com.lorvivan.tvlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.core.network.BaseTask;
import com.lorvivan.tvlive.adapter.BroadcastLiveAdapter;
import com.lorvivan.tvlive.adapter.TvLiveAdapter;
import com.lorvivan.tvlive.ui.BroadcastLiveActivity;
import com.lorvivan.tvlive.ui.WatchTvLiveActivity;
import com.lorvivan.tvlive.ui.fragment.BroadcastLiveFragment;
import com.lorvivan.tvlive.ui.fragment.WatchTvLiveFragment;
import com.pribevan.backend.BackendServer;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.video.VideoPlayerView;
import com.pribevan.xsb_news.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import cn.daily.news.listen.AudioPlayer;

@RunWith(RobolectricTestRunner.class)
public class TvLiveTest {
    private BackendServer server;
    /**
     * Held so tearDown can release the TV test's player; it stays null in tests that never set it,
     * and the null check there skips it.
     */
    private VideoPlayerView video;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the OS pick a free port, and repointing BaseTask's base URL sends every
        // network task the screens start to this fresh per-test server.
        server = BackendServer.create().start(0);
        BaseTask.setBaseUrl(server.baseUrl());
    }

    @After
    public void tearDown() {
        if (video != null) video.release();
        AudioPlayer.e().w();
        server.stop();
    }

    /**
     * Each round advances the paused main looper by 10 ms and sleeps 2 ms of real time so
     * background network threads can deliver; after at most 1000 rounds (10 s of looper time) the
     * assert fails with the given description.
     */
    private static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(2);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    /** Opens the screen of a route string as JumpUtils starts it. */
    private <A extends AppCompatActivity> A open(int route, Class<A> screen) {
        Application app = RuntimeEnvironment.getApplication();
        JumpUtils.activityJump(app, route);
        // Under Robolectric the start is only recorded, so the intent is read back from the
        // application's shadow; resolving it through the package manager checks that the manifest
        // maps the route to the expected screen.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), started.resolveActivity(app.getPackageManager()).getClassName());
        // Setting the class name pins the exact screen class while keeping the intent's extras;
        // setup() runs create, start and resume, so the first load has begun when this returns.
        return Robolectric.buildActivity(screen, started.setClassName(app, screen.getName())).setup().get();
    }

    private static String link(BackendServer server, String path) {
        return "http://127.0.0.1:" + server.port() + path;
    }

    private static void tapRow(RecyclerView list, int position) {
        // RecyclerView binds no holders until it has been measured and laid out, so a fixed 480 by
        // 800 frame is forced first; without it findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Runs the work the click posted before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private JSONArray rewardTasks() {
        // The store holds third_tasks only once a reward task has been posted; until then an empty
        // array is returned so size checks read 0.
        JSONArray tasks = server.store.getJSONArray("third_tasks");
        return tasks == null ? new JSONArray() : tasks;
    }

    @Test
    public void tvScreenPlaysTheChosenChannelAndRefreshReloads() throws Exception {
        WatchTvLiveActivity screen = open(R.string.tvlive_WatchTvLiveActivity, WatchTvLiveActivity.class);
        WatchTvLiveFragment page = (WatchTvLiveFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        video = page.requireView().findViewById(R.id.videoPlayView);
        RecyclerView list = page.requireView().findViewById(R.id.recyclerView);
        waitFor("channels listed", () -> list.getAdapter().getItemCount() == 2);
        // The first channel is loaded into the player without any tap.
        assertEquals(link(server, "/audio/tv_1.mp3"), video.getPath());
        assertNotNull(video.getPlayer());
        waitFor("reward task requested", () -> rewardTasks().size() == 1);

        // Tapping row 1 moves the adapter's current position and switches the player to that row's
        // stream.
        tapRow(list, 1);
        assertEquals(1, ((TvLiveAdapter) list.getAdapter()).getCurrentPosition());
        assertEquals(link(server, "/audio/tv_2.mp3"), video.getPath());
        assertNotNull(video.getPlayer());

        // The store is changed after the first load, so only a reload can make the third row
        // appear.
        server.store.getJSONArray("tv_channels").add(new JSONObject().fluentPut("id", 5).fluentPut("name", "体育频道")
                .fluentPut("type", 0).fluentPut("link", "/audio/tv_5.mp3"));
        // The first title button reloads the list; the reward task count staying 1 afterwards
        // shows the reload posts no second task.
        screen.onRightOneClick(null);
        waitFor("refresh lists the new channel", () -> list.getAdapter().getItemCount() == 3);
        assertEquals(1, rewardTasks().size());
        assertEquals("1", rewardTasks().getJSONObject(0).getString("type"));

        // The second title button shares the playing channel.
        screen.onRightTwoClick(null);
        assertNotNull("share sheet of the playing channel", ShadowDialog.getLatestDialog());

        // A page whose view is gone (a pager detaches it) starts no stream when it is resumed.
        screen.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        page.onTabResume();
        assertNull(video.getPlayer());
    }

    @Test
    public void emptyListsTakeTheEmptyPathAndShareBackAndPlayStillWork() throws Exception {
        // An empty channel array makes both screens take their empty path.
        server.store.put("tv_channels", new JSONArray());
        WatchTvLiveActivity screen = open(R.string.tvlive_WatchTvLiveActivity, WatchTvLiveActivity.class);
        WatchTvLiveFragment page = (WatchTvLiveFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        View loading = page.requireView().findViewById(R.id.loadingView);
        // The empty state is recognised by a visible loading view that no longer takes clicks.
        waitFor("empty page shown", () -> loading.getVisibility() == View.VISIBLE && !loading.isClickable());
        // With no channel, share opens no dialog and no reward task is posted.
        screen.onRightTwoClick(null);
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(rewardTasks().isEmpty());

        // After onTabPause the page no longer takes Back, so it reaches the activity, which
        // finishes.
        page.onTabPause();
        screen.getOnBackPressedDispatcher().onBackPressed();
        assertTrue("Back of a hidden tab reaches the screen", screen.isFinishing());

        BroadcastLiveActivity radio = open(R.string.tvlive_BroadcastLiveActivity, BroadcastLiveActivity.class);
        View radioPage = radio.getSupportFragmentManager().findFragmentById(R.id.fragment_container).requireView();
        View radioLoading = radioPage.findViewById(R.id.loadingView);
        waitFor("empty radio page shown", () -> radioLoading.getVisibility() == View.VISIBLE && !radioLoading.isClickable());
        radioPage.findViewById(R.id.playOrPause).performClick();
        assertFalse("play with no station plays nothing", AudioPlayer.e().t());
    }

    @Test
    public void radioQueuesTheStationsAndMovesThroughThem() throws Exception {
        // The second station is added before the screen opens, so the first load lists two.
        server.store.getJSONArray("tv_channels").add(new JSONObject().fluentPut("id", 4).fluentPut("name", "音乐广播")
                .fluentPut("type", 1).fluentPut("link", "/audio/radio_4.mp3"));
        BroadcastLiveActivity screen = open(R.string.tvlive_BroadcastLiveActivity, BroadcastLiveActivity.class);
        BroadcastLiveFragment page = (BroadcastLiveFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        View root = page.requireView();
        RecyclerView list = root.findViewById(R.id.recyclerView);
        BroadcastLiveAdapter stations = (BroadcastLiveAdapter) list.getAdapter();
        View cover = root.findViewById(R.id.thumb);
        waitFor("stations listed", () -> stations.getItemCount() == 2);
        assertEquals(2, AudioPlayer.e().h().size());
        assertEquals(link(server, "/audio/radio_3.mp3"), AudioPlayer.e().i());
        // The turning cover is an animation set on the thumb view; pausing clears it and playing
        // sets it again.
        waitFor("playing with a turning cover", () -> AudioPlayer.e().t() && cover.getAnimation() != null);

        root.findViewById(R.id.playOrPause).performClick();
        waitFor("paused, cover still", () -> !AudioPlayer.e().t() && cover.getAnimation() == null);
        root.findViewById(R.id.playOrPause).performClick();
        waitFor("playing again", () -> AudioPlayer.e().t() && cover.getAnimation() != null);

        // The right button moves to the next station, the left one back, and a row tap selects a
        // station directly; through all these moves the radio reward task, type 2, is posted once.
        root.findViewById(R.id.right).performClick();
        assertEquals(1, stations.getPlayPosition());
        assertEquals(link(server, "/audio/radio_4.mp3"), AudioPlayer.e().i());
        root.findViewById(R.id.left).performClick();
        assertEquals(link(server, "/audio/radio_3.mp3"), AudioPlayer.e().i());
        tapRow(list, 1);
        assertEquals(link(server, "/audio/radio_4.mp3"), AudioPlayer.e().i());
        assertEquals("2", rewardTasks().getJSONObject(0).getString("type"));
        assertEquals(1, rewardTasks().size());
    }
}
