/*
 * Exercises the listen-news feature end to end against a local BackendServer: the panel opened
 * from the main screen's floating entry, tapping rows, player controls, the sleep timer, playback
 * speed, listened-time upload and pausing for phone calls. Robolectric does not run the
 * ListenNewsServices that a tap or playNewsBean starts, so the test takes the started intent,
 * builds the service itself and keeps it in service for tearDown to destroy. Waiting steps the
 * main looper in small increments with short real sleeps, because the player works on its own
 * thread. The listened-time tests swap RxJava's computation scheduler for a TestScheduler so that
 * clock moves only by hand, and tearDown resets the hook.
 */
package com.lorvivan.listen_news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.core.network.BaseTask;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.lorvivan.base.plugin.PluginManager;
import com.lorvivan.base.plugin.imp.ListenNewsPlugin;
import com.lorvivan.base.plugin.imp.MainPlugin;
import com.lorvivan.base.utils.EventBusUtils;
import com.lorvivan.listen_news.databinding.BroadcastingDialogFragmentBinding;
import com.lorvivan.listen_news.fragment.BroadcastListDataViewModel;
import com.lorvivan.listen_news.fragment.BroadcastingDialogFragment;
import com.lorvivan.listen_news.fragment.BroadcastingListFragment;
import com.lorvivan.listen_news.service.ListenNewsServiceManager;
import com.lorvivan.listen_news.service.ListenNewsServices;
import com.lorvivan.listen_news.sharepreferences.SharedPreferencesUtil;
import com.pribevan.backend.BackendServer;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.Account;
import com.pribevan.xsb_news_common.bean.NewsBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class ListenNewsTest {
    /** Stands in for the main screen when the app's MainActivity is not in this build. */
    public static class Main implements MainPlugin {
        @Override
        public Class<?> getMainActivityClass() {
            return FragmentActivity.class;
        }
    }

    /**
     * Instance from getInstance; tests read play state from it rather than from the service.
     */
    private final ListenNewsServiceManager manager = ListenNewsServiceManager.getInstance();
    private BackendServer server;
    private FragmentActivity host;
    /**
     * Stays null until tap or playOne builds the service; tap builds it only when it is still
     * null.
     */
    private ServiceController<ListenNewsServices> service;
    /**
     * Set by openPanel, so tests that use it open the panel first.
     */
    private BroadcastingDialogFragmentBinding panel;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.create().start(0);
        // Points network tasks at the test server started just above.
        BaseTask.setBaseUrl(server.baseUrl());
        if (PluginManager.getPlugin(MainPlugin.class) == null) PluginManager.register(MainPlugin.class, Main.class.getName());
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Every test starts at 1x, which speedChoiceIsSavedAndApplied relies on when it checks the
        // change to 1.5.
        SharedPreferencesUtil.getInstance().setListenSpeed(1f);
    }

    @After
    public void tearDown() {
        // The service is destroyed first, then pending main looper work runs before the server
        // stops; the RxJava hooks are reset so a TestScheduler does not reach the next test.
        if (service != null) service.destroy();
        idle();
        server.stop();
        RxJavaPlugins.reset();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (and the clock) in small steps until the condition holds. */
    private static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // At most 2000 steps of 10 ms of looper time, 20 seconds in all, each followed by a 2 ms
        // real sleep so other threads can post results; the final check reports what in its
        // failure message.
        for (int i = 0; i < 2000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(2);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    /** Lets the clock run for the given time, in steps that the player's thread follows. */
    private static void advance(Duration time) throws InterruptedException {
        // Steps of 100 ms, so 70 seconds is 700 steps; a time that is not a multiple of 100 rounds
        // up, e.g. 150 ms runs two steps at ms 0 and 100, 200 ms in all.
        for (long ms = 0; ms < time.toMillis(); ms += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(1);
        }
    }

    /**
     * The server gets a session s1 for user u1 and the app the matching account and session, so
     * uploads are made as u1 and land under that key in listen_minutes.
     */
    private void signIn() {
        server.store.getJSONObject("sessions").put("s1", "u1");
        Account account = new Account();
        account.id = "u1";
        XSBCoreApplication.SessionId session = new XSBCoreApplication.SessionId();
        session.id = "s1";
        session.account_id = "u1";
        XSBCoreApplication.getInstance().setAccount(account);
        XSBCoreApplication.getInstance().setSessionId(session);
    }

    private <T extends ViewDataBinding> T dialogBinding(String tag) {
        // Idling first lets the dialog's fragment transaction commit, so findFragmentByTag can see
        // it.
        idle();
        Fragment dialog = host.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, dialog);
        return DataBindingUtil.getBinding(dialog.getView());
    }

    /** Opens the panel from the main screen's entry; its pager shows the second channel's list. */
    private BroadcastingListFragment openPanel() throws InterruptedException {
        // The plugin adds its entry to the host, and posting 1 on the event bus channel named
        // after the host class must leave the entry tagged listen_news_bottom_float visible.
        PluginManager.getPlugin(ListenNewsPlugin.class).register(host, android.R.dimen.app_icon_size);
        EventBusUtils.INSTANCE.get(host.getClass().getName(), Integer.class).post(1);
        View entry = host.findViewById(android.R.id.content).findViewWithTag("listen_news_bottom_float");
        assertEquals(View.VISIBLE, entry.getVisibility());
        entry.performClick();
        idle();
        BroadcastingDialogFragment dialog = null;
        // If more than one BroadcastingDialogFragment is attached, the last in the list is used.
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof BroadcastingDialogFragment) dialog = (BroadcastingDialogFragment) f;
        }
        assertNotNull(dialog);
        panel = DataBindingUtil.getBinding(dialog.getView());
        // Effectively final copy so the lambda below can use it.
        BroadcastingDialogFragment shown = dialog;
        waitFor("list page", () -> !shown.getChildFragmentManager().getFragments().isEmpty());
        for (Fragment f : dialog.getChildFragmentManager().getFragments()) {
            // Pages are matched by their channel_id argument; the channel listen_2 is the one the
            // tests play from.
            if ("listen_2".equals(f.requireArguments().getString("channel_id"))) return (BroadcastingListFragment) f;
        }
        throw new AssertionError("no page of channel listen_2");
    }

    /** Taps the row in the list; the service the tap starts is brought up here. */
    private void tap(BroadcastingListFragment list, int row) throws InterruptedException {
        RecyclerView recycler = list.requireView().findViewById(R.id.recycler);
        // Rows load from the server, so this waits until the row is bound before clicking it.
        waitFor("row " + row, () -> recycler.findViewHolderForAdapterPosition(row) != null);
        recycler.findViewHolderForAdapterPosition(row).itemView.performClick();
        // Only the first tap builds the service; later taps use the one already running.
        if (service == null) {
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertEquals(ListenNewsServices.class.getName(), started.getComponent().getClassName());
            service = Robolectric.buildService(ListenNewsServices.class, started).create().startCommand(0, 1);
        }
    }

    private SimpleExoPlayer player() {
        // Reads the service's private mExoPlayer field; it can be null before the player exists,
        // which is why the waits check player() != null.
        return ReflectionHelpers.getField(service.get(), "mExoPlayer");
    }

    private BroadcastingListFragment playSecondItem() throws InterruptedException {
        BroadcastingListFragment list = openPanel();
        tap(list, 1);
        // Playing means both the manager's state and the player itself.
        waitFor("playing", () -> manager.isPlaying() && player() != null && player().isPlaying());
        return list;
    }

    @Test
    public void panelListsChannelsAndPlaysTappedItemThenNextAndPause() throws Exception {
        BroadcastingListFragment list = openPanel();
        RecyclerView tabs = panel.tabRecycler;
        waitFor("tabs", () -> tabs.getChildCount() == 2);
        assertEquals("要闻", ((TextView) tabs.getChildAt(0).findViewById(R.id.tabName)).getText().toString());
        assertEquals("本地", ((TextView) tabs.getChildAt(1).findViewById(R.id.tabName)).getText().toString());
        // Before any choice, the manager's key is listen_2, the channel whose list page openPanel
        // returns.
        assertEquals("listen_2", manager.getKeyName());
        BroadcastListDataViewModel items = new ViewModelProvider(list).get(BroadcastListDataViewModel.class);
        // The listen_2 list holds three items; row 1 is the second item, whose title the panel and
        // floats show once it plays.
        waitFor("items", () -> items.getAdapter().getItemCount() == 3);
        assertEquals("本地播报 2", items.getAdapter().getData().get(1).doc_title);

        tap(list, 1);
        waitFor("playing", () -> manager.isPlaying() && player() != null && player().isPlaying());
        assertEquals("本地播报 2", panel.playTitle.getText().toString());
        assertEquals("暂停", panel.playChange.getText().toString());
        ViewGroup screen = host.findViewById(android.R.id.content);
        assertEquals("正在听：本地播报 2", ((TextView) screen.findViewWithTag("listen_news_bottom_float")).getText().toString());
        boolean sideFloat = false;
        // Only direct children of the content view are scanned for the side mini-player, a
        // TextView holding the pause glyph and the title.
        for (int i = 0; i < screen.getChildCount(); i++) {
            View v = screen.getChildAt(i);
            sideFloat |= v instanceof TextView && "❚❚ 本地播报 2".equals(((TextView) v).getText().toString());
        }
        assertTrue("side mini-player", sideFloat);

        // Next moves to the third item of the list, whose id is listen_2_3.
        panel.playNext.performClick();
        waitFor("next", () -> "本地播报 3".equals(panel.playTitle.getText().toString()) && manager.isPlaying());
        assertEquals("listen_2_3", manager.getPlayData().id);

        // playChange toggles play and pause; pausing must also clear playWhenReady on the player.
        panel.playChange.performClick();
        waitFor("paused", () -> !manager.isPlaying() && "播放".equals(panel.playChange.getText().toString()));
        assertFalse(player().getPlayWhenReady());
    }

    @Test
    public void sleepTimerStopsPlaybackWhenItEndsAndCancelKeepsItPlaying() throws Exception {
        playSecondItem();
        // A one-minute timer is set, then cancelled with nostart; still playing after 70 seconds
        // shows the cancelled timer did not fire.
        setOneMinuteTimer();
        panel.ds.performClick();
        ViewDataBinding setting = dialogBinding("listendialog");
        setting.getRoot().findViewById(R.id.nostart).performClick();
        waitFor("timer off", () -> "定时".equals(panel.ds.getText().toString()));
        advance(Duration.ofSeconds(70));
        assertTrue(manager.isPlaying() && player().getPlayWhenReady());

        // A second one-minute timer: playback goes on at 30 seconds and stops by 61 seconds, after
        // which the button shows the untimed label again.
        setOneMinuteTimer();
        advance(Duration.ofSeconds(30));
        assertTrue(manager.isPlaying());
        advance(Duration.ofSeconds(31));
        waitFor("stopped by the timer", () -> !manager.isPlaying() && "定时".equals(panel.ds.getText().toString()));
        assertFalse(player().getPlayWhenReady());
    }

    /** Sleep timer, custom: 0 hours and 1 minute on the wheels. */
    private void setOneMinuteTimer() throws InterruptedException {
        panel.ds.performClick();
        ViewDataBinding setting = dialogBinding("listendialog");
        setting.getRoot().findViewById(R.id.playcustomize).performClick();
        com.lorvivan.listen_news.databinding.ListenNewsSettingTimeDialogBinding time = dialogBinding("ListenNewsSettingDialogTime");
        // Wheels are set by the index of the value text in their data; indexOf gives -1 when the
        // text is absent.
        time.wheelleft.setValue(time.wheelleft.getData().indexOf("0"));
        time.wheelright.setValue(time.wheelright.getData().indexOf("1"));
        time.confirm.performClick();
        // One minute shows as "01:00" on the timer button.
        waitFor("timer shown", () -> "01:00".equals(panel.ds.getText().toString()));
    }

    @Test
    public void speedChoiceIsSavedAndApplied() throws Exception {
        playSecondItem();
        panel.speed.performClick();
        ViewDataBinding speeds = dialogBinding("listenspeed");
        // speed2 gives the 1.5 x label; the speed is saved in preferences and applied to the
        // player, and the next item keeps it.
        speeds.getRoot().findViewById(R.id.speed2).performClick();
        waitFor("speed shown", () -> "1.5 x".equals(panel.speed.getText().toString()));
        assertEquals(1.5f, SharedPreferencesUtil.getInstance().getListenSpeed(), 0f);
        assertEquals(1.5f, player().getPlaybackParameters().speed, 0f);
        panel.playNext.performClick();
        waitFor("next", () -> manager.isPlaying() && "listen_2_3".equals(manager.getPlayData().id));
        assertEquals(1.5f, player().getPlaybackParameters().speed, 0f);
    }

    @Test
    public void signedInAMinuteOfPlayingUploadsTheListenedTimeAndThePanelShowsIt() throws Exception {
        TestScheduler clock = new TestScheduler();
        // Installed before playback starts so the listened-time code's computation work runs on
        // this scheduler and moves only with advanceTimeBy.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        signIn();
        playSecondItem();
        waitFor("minutes so far", () -> "已听 0 分钟".equals(panel.listenTime.getText().toString()));
        // Sixty seconds of scheduler time make the panel show one minute and the server store 1
        // for u1.
        clock.advanceTimeBy(60, TimeUnit.SECONDS);
        waitFor("a minute shown", () -> "已听 1 分钟".equals(panel.listenTime.getText().toString()));
        assertEquals(1, server.store.getJSONObject("listen_minutes").getIntValue("u1"));
    }

    /** Plays one item through the plugin, as other modules do. */
    private NewsBean playOne() throws InterruptedException {
        // Both id and newsId are "one"; audio_url points at the test server's audio path on its
        // own port.
        NewsBean bean = new NewsBean();
        bean.id = bean.newsId = "one";
        bean.doc_title = "单条播报";
        bean.audio_url = "http://127.0.0.1:" + server.port() + "/audio/one.mp3";
        PluginManager.getPlugin(ListenNewsPlugin.class).playNewsBean(bean);
        // As in tap, the started service is built by hand from its intent.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        service = Robolectric.buildService(ListenNewsServices.class, started).create().startCommand(0, 1);
        // Compared by identity, so the manager must hold this very bean.
        waitFor("playing", () -> manager.isPlaying() && manager.getPlayData() == bean);
        return bean;
    }

    @Test
    public void signedOutNothingIsUploaded() throws Exception {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        // Precondition: nobody is signed in.
        assertFalse(XSBCoreApplication.getInstance().isLogin());
        playOne();
        // Two minutes of scheduler time, then one second of looper time for any upload to happen;
        // listen_minutes must stay empty.
        clock.advanceTimeBy(120, TimeUnit.SECONDS);
        advance(Duration.ofSeconds(1));
        assertTrue(server.store.getJSONObject("listen_minutes").isEmpty());
    }

    @Test
    public void playbackPausedByACallResumesAfterItAndTheListenerEndsWithTheService() throws Exception {
        // Granted so the service may follow the phone's call state.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        playOne();
        TelephonyManager phone = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);
        // Ringing pauses playback and returning to idle resumes it with playWhenReady set.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        waitFor("paused for the call", () -> !manager.isPlaying());
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        waitFor("playing again", () -> manager.isPlaying() && player().getPlayWhenReady());

        // After destroy, the shadow's private telephonyCallbackRegistrations list must be empty;
        // service is cleared so tearDown does not destroy it twice.
        service.destroy();
        service = null;
        assertTrue("the call listener goes with the service",
                ((java.util.List<?>) ReflectionHelpers.getField(shadowOf(phone), "telephonyCallbackRegistrations")).isEmpty());
    }
}
