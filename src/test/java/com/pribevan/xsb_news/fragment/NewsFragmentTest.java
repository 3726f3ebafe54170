/*
 * Runs NewsFragment in a plain AppCompatActivity against a local BackendServer whose store is
 * filled before start with two channels, thirty ranked articles and an under-floor panel config.
 * Each test builds the fragment from a serialized MainTabBean. It then waits with await, which
 * sleeps and advances the main looper clock in 10 ms steps, until pages fetched from the server
 * show the expected text. shows searches a view tree for an exact text, and page reads a channel
 * page through the fragment's pager adapter. Tests cover channel tabs and swiping, autoplay by
 * network type, title bar taps, the under-floor panel's opening, paging and closing, refresh, a
 * title-tab page and an icons broadcast.
 */
package com.pribevan.xsb_news.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.core.network.BaseTask;
import com.pribevan.backend.BackendServer;
import com.pribevan.mvp.news_title.MainTabBean;
import com.pribevan.mvp.utils.ClickTracker;
import com.pribevan.view.tablayout.ViewPagerTabLayout;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.web.WebActivity;
import com.pribevan.widget.underFloor.NewsUnderFloorView;
import com.pribevan.xsb.loginregister.activity.LoginActivity;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news_common.VideoPlayerViewManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/** The news home tab as the app builds it: a NewsFragment with its MainTabBean in a host activity. */
@RunWith(RobolectricTestRunner.class)
public class NewsFragmentTest {
    private BackendServer server;
    private AppCompatActivity activity;
    private NewsFragment<?> fragment;
    /**
     * Number of articles in the under_floor channel, 25 with the loop below; the floor list is
     * expected to end at this count plus one row.
     */
    private int floorArticles;

    @Before
    public void startBackend() throws Exception {
        server = BackendServer.create();
        JSONObject store = server.store;
        // h1 is the default channel with code yw; h2 has code ty, which lets a title tab point at
        // it through related_channel.
        store.put("channels", JSON.parseArray("[{id:'h1',code:'yw',name:'要闻',is_default:1},{id:'h2',code:'ty',name:'体育'}]"));
        JSONArray articles = store.getJSONArray("articles");
        for (int i = 1; i <= 30; i++) {
            // Articles 1 to 3 go to h1, 4 and 5 to h2, and 6 to 30 to the under-floor list.
            String channel = i <= 3 ? "h1" : i <= 5 ? "h2" : "under_floor";
            // sort_number 1000 - i ranks article 1 (999) above article 2 (998), so each list
            // starts with its lowest-numbered article.
            articles.add(JSON.parseObject("{list_type:100}").fluentPut("channel_id", channel)
                    .fluentPut("list_title", channel + " 稿件" + i).fluentPut("url", "https://news.example/" + i).fluentPut("sort_number", 1000 - i));
        }
        floorArticles = (int) articles.stream().filter(a -> "under_floor".equals(((JSONObject) a).getString("channel_id"))).count();
        // Under-floor config with open true and a middle title item; the tests expect that title
        // name to appear in the floor's ntvTitle.
        store.put("under_floor", JSON.parseObject("{underFloorType:0,config:{open:true,content_type:1,display_navigation_bar:true,"
                + "display_homepage_btn:true,status_bar_dark:1,title_middle:[{id:100,title_name:'二楼'}],title_right:[{id:101}],weather:{low_tmp:'3',high_tmp:'9'}}}"));
        // Started only after the store is filled, so every request sees the full data.
        server.start(0);
        BaseTask.setBaseUrl(server.baseUrl());
    }

    @After
    public void stopBackend() throws Exception {
        server.stop();
        forgetLastClick();
        // The video player is a singleton; releasing it keeps one test's playback from carrying
        // into the next.
        VideoPlayerViewManager.getInstance().release();
    }

    /** ClickTracker keeps the last click in a static across tests, while each test's clock restarts. */
    private static void forgetLastClick() throws Exception {
        java.lang.reflect.Field last = ClickTracker.class.getDeclaredField("lastClick");
        last.setAccessible(true);
        last.setLong(null, Long.MIN_VALUE / 2);
    }

    private void showHome() throws Exception {
        forgetLastClick();
        MainTabBean tab = new MainTabBean();
        tab.title_name = "新闻";
        tab.weather = new MainTabBean.Weather();
        tab.weather.h5_share_url = "https://news.example/weather";
        // Right-hand title items 101 and 121; the title-bar test taps the weather view and the
        // unread-message view.
        tab.title_right = JSON.parseArray("[{id:101},{id:121}]", com.pribevan.mvp.news_title.MainTabTitleBean.class);
        Bundle args = new Bundle();
        args.putSerializable("MainTabBean", tab);
        fragment = new NewsFragment<>();
        fragment.setArguments(args);
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views exist when showHome returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            // idleFor also moves the looper clock by 10 ms, so delayed callbacks run, which a
            // plain idle() would leave waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(done.getAsBoolean());
    }

    private static boolean shows(View view, String text) {
        // Depth-first: a TextView matches only on exactly equal text, and groups are searched
        // child by child.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private View page(int index) {
        NewsTabFragment page = fragment.getPagerAdapter().getFragment(index);
        // Null until the adapter has created the page at index, or while that page has no view.
        return page == null ? null : page.getView();
    }

    @Test
    public void tabsShowTheChannelsAndASwipeLoadsTheNextChannel() throws Exception {
        showHome();
        await(() -> page(0) != null && shows(page(0), "h1 稿件1"));
        LinearLayout tabs = ((ViewPagerTabLayout) fragment.binding.llTabs.getChildAt(0)).getContentLayout();
        assertEquals(Arrays.asList("要闻", "体育"), Arrays.asList(((TextView) tabs.getChildAt(0)).getText().toString(), ((TextView) tabs.getChildAt(1)).getText().toString()));
        // The second channel loads only when shown; page(1) may still be null here, which shows()
        // treats as not found.
        assertTrue(!shows(page(1), "h2 稿件4"));

        fragment.binding.mvpNews.setCurrentItem(1);
        await(() -> shows(page(1), "h2 稿件4") && shows(page(1), "h2 稿件5"));
        // getBeforeIndex reports the page the swipe left, 0.
        assertEquals(0, fragment.getBeforeIndex());
    }

    @Test
    public void channelListAtRestStartsItsFirstBigVideoOnWifiButNotOnMobileData() throws Exception {
        // list_type 108 with sort_number 2000 puts a big video at the top of h1; its URL points at
        // port 1 on the loopback address, where no server answers.
        server.store.getJSONArray("articles").add(JSON.parseObject("{list_type:108,channel_id:'h1',list_title:'视频',sort_number:2000,"
                + "video_url:'http://127.0.0.1:1/v.mp4'}"));
        showHome();
        await(() -> page(0) != null && shows(page(0), "视频"));
        XRecyclerView list = page(0).findViewById(R.id.rlvNews);
        // Mobile data runs first, so its check is not affected by a player that Wi-Fi has started.
        for (int network : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(activity.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.CONNECTED, network, 0, true, NetworkInfo.State.CONNECTED));
            // A one-pixel scroll followed by a second of looper time brings the list back to rest,
            // the moment at which autoplay is checked.
            list.smoothScrollBy(0, -1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(network == ConnectivityManager.TYPE_WIFI, VideoPlayerViewManager.isPlaying(activity));
        }
    }

    @Test
    public void titleBarItemsOpenWhatTheirClickSays() throws Exception {
        showHome();
        fragment.newsTitleView.findViewById(R.id.ll_weatherView).performClick();
        Intent weather = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), weather.getComponent().getClassName());
        assertEquals("https://news.example/weather", weather.getDataString());

        // The clock moves a second so the second tap is not dropped as a double tap.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        fragment.newsTitleView.findViewById(R.id.fl_unReadMessage).performClick();
        Intent message = shadowOf(activity).getNextStartedActivity();
        // No one is signed in, so the message entry leads to the login route, which the manifest
        // resolves to LoginActivity.
        assertEquals("xsb://loginregister/login", message.getDataString());
        assertEquals(LoginActivity.class.getName(), activity.getPackageManager().resolveActivity(message, 0).activityInfo.name);
    }

    @Test
    public void underFloorFillsOpensOnAPullPagesAndCloses() throws Exception {
        showHome();
        NewsUnderFloorView floor = fragment.getUnderFloorView();
        XRecyclerView floorList = floor.getMBinding().rlvNews;
        // The first floor page holds 20 of the 25 floor articles, and the adapter counts one row
        // more.
        await(() -> floor.getHasUnderFloorData() && floorList.getAdapter() != null && floorList.getAdapter().getItemCount() == 20 + 1);
        assertEquals(View.VISIBLE, floor.getMBinding().ntvTitle.getVisibility());
        assertTrue(shows(floor.getMBinding().ntvTitle, "二楼"));

        View home = fragment.binding.smartRefreshLayout;
        long t = SystemClock.uptimeMillis();
        // A drag from y 100 to 1500 in 20 px steps, then a release, pulls the home list down far
        // enough to open the floor.
        home.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 120; y <= 1500; y += 20) home.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        home.dispatchTouchEvent(MotionEvent.obtain(t, t + 1600, MotionEvent.ACTION_UP, 100, 1500, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(floor.isOpened());

        // Scrolling to the last row loads the next page: 20 + 5 articles plus the extra row make
        // 26, and there are no more pages.
        floorList.scrollToPosition(20);
        await(() -> floorList.getAdapter().getItemCount() == floorArticles + 1);
        assertTrue(!floorList.isHasMore());

        floor.close();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, floor.getOpenStatus());
        // After closing, the home content's top margin is back to 1.
        assertEquals(1, ((ViewGroup.MarginLayoutParams) home.getLayoutParams()).topMargin);
    }

    @Test
    public void underFloorOpenedWithoutAnAffectedViewClosesBackToTheHome() throws Exception {
        showHome();
        NewsUnderFloorView floor = fragment.getUnderFloorView();
        await(floor::getHasUnderFloorData);
        // Opening with null views still has to work; while the floor is open the fragment drops
        // its bottom padding to 0.
        floor.open(null, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(floor.isOpened());
        assertEquals(0, fragment.getView().getPaddingBottom());

        floor.close();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, floor.getOpenStatus());
        // Closing restores the bottom padding from main_content_paddingBottom.
        assertEquals((int) activity.getResources().getDimension(R.dimen.main_content_paddingBottom), fragment.getView().getPaddingBottom());
    }

    @Test
    public void homeRefreshWithAnUnderFloorPanelShowsTheNewArticleFirst() throws Exception {
        showHome();
        await(() -> fragment.getUnderFloorView().getHasUnderFloorData() && shows(page(0), "h1 稿件1"));
        // sort_number 5000 is above every seeded article, so after the refresh this article must
        // be the first row of h1.
        server.store.getJSONArray("articles").add(JSON.parseObject("{list_type:100,channel_id:'h1',list_title:'h1 新稿',url:'https://news.example/new',sort_number:5000}"));
        fragment.notifyFragmentFlash();
        await(() -> shows(((ViewGroup) page(0).findViewById(R.id.rlvNews)).getChildAt(0), "h1 新稿"));
    }

    @Test
    public void titleTabPageShowsItsDefaultChannel() throws Exception {
        // The second tab is marked default and points at channel code ty, which is h2, so page 1
        // must show h2's article 4.
        MainTabBean tab = JSON.parseObject("{title_name:'频道',title_middle:[{id:123,tabs:[{name:'要闻',related_channel:'yw'},{name:'体育',related_channel:'ty',is_default:true}]}]}", MainTabBean.class);
        Bundle args = new Bundle();
        args.putSerializable("MainTabBean", tab);
        NewsTitleTabFragment titleTabs = new NewsTitleTabFragment();
        titleTabs.setArguments(args);
        Robolectric.buildActivity(AppCompatActivity.class).setup().get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, titleTabs).commitNow();
        await(() -> titleTabs.getPagerAdapter().getFragment(1).getView() != null && shows(titleTabs.getPagerAdapter().getFragment(1).getView(), "h2 稿件4"));
    }

    @Test
    public void iconsBroadcastReachesTheUnderFloorTitle() throws Exception {
        showHome();
        NewsUnderFloorView floor = fragment.getUnderFloorView();
        await(floor::getHasUnderFloorData);
        Intent intent = new Intent("com.icons.action");
        intent.putStringArrayListExtra("iconsKey", new ArrayList<>(Arrays.asList("https://news.example/a.png", "https://news.example/b.png")));
        // LocalBroadcastManager delivers through the main looper, so the idle below is what runs
        // the receiver.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout icons = floor.getMBinding().ntvTitle.findViewById(R.id.ll_weatherIcons);
        assertNotNull(icons);
        // One icon view per URL in iconsKey.
        assertEquals(2, icons.getChildCount());
    }
}
