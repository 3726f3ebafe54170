/*
 * Runs the app's main screen: it hosts the bottom tab bar, switches tab fragments when a tab is
 * tapped, and passes back-key, activity-result, permission and location events on to the current
 * fragment and the inherited currentWebViews list. The tab bar is built outside this class and
 * kept on the application object. initAllTabMainThread moves it into fl_main, sets onClick as the
 * listener of each tab, and posts a click on the default tab. onClick chooses between a login
 * redirect, a direct link jump, a fragment switch through the presenter, a refresh on a repeat
 * tap, and turning a grayscale filter on the whole window on or off. Lifecycle methods register
 * the video player's network receiver, the weather-icon broadcast receiver and the saved-state
 * size guard, and onDestroy tears these down and resets application-wide flags.
 */
package com.pribevan.xsb_main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.daily.news.analytics.Analytics;
import cn.daily.news.analytics.AnalyticsManager;
import cn.daily.news.analytics.AnalyticsProxy;

import com.amap.api.location.AMapLocation;
import com.lorvivan.base.plugin.PluginManager;
import com.lorvivan.base.plugin.imp.ListenNewsPlugin;
import com.lorvivan.base.utils.EventBusUtils;
import com.tencent.qcloud.tuikit.timcommon.util.ThreadUtils;
import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.BaseFragment;
import com.pribevan.mvp.BaseTitleFragment;
import com.pribevan.mvp.netcallback.NetCallBack;
import com.pribevan.mvp.news_title.MainTabBean;
import com.pribevan.mvp.news_title.NewsTitleUtils;
import com.pribevan.mvp.news_title.NewsTitleView;
import com.pribevan.mvp.utils.ClickTracker;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.umeng_tools.UMengTools;
import com.pribevan.utils.EmojiUtils;
import com.pribevan.view.dialog.XSBDialog;
import com.pribevan.view.webview.BaseWebView;
import com.pribevan.view.webview.IBaseWebView;
import com.pribevan.web.BaseWebPresenter;
import com.pribevan.web.IWebView;
import com.pribevan.web.weblistener.JsProxy;
import com.pribevan.web.weblistener.NewsJavaScriptObjectInterface;
import com.pribevan.widget.underFloor.NewsUnderFloorView;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_main.bean.MainFunctionSwitcherResponse;
import com.pribevan.xsb_main.maintab.MainTabView;
import com.pribevan.xsb_main.maintab.MainTabViewGroup;
import com.pribevan.xsb_news.fragment.HomeNewsWebTabFragment;
import com.pribevan.xsb_news.fragment.NewsFragment;
import com.pribevan.xsb_news.fragment.NewsTabFragment;
import com.pribevan.xsb_news.newsAgent.NewsAgentUtils;
import com.pribevan.xsb_news_common.VideoPlayInterface;
import com.pribevan.xsb_news_common.VideoPlayerViewManager;
import com.pribevan.xsb_news_common.bean.NewsTab;
import com.pribevan.xsb_statistics.SWUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MainActivity extends BaseActivity<MainActivityPresenter> implements View.OnClickListener, VideoPlayInterface {
    public static final String mBlackWhiteModeKey = "mBlackWhiteModeKey";
    /**
     * Request code used when an unauthenticated user taps a shopping tab; a successful login
     * result replays the click on shoppingView.
     */
    public static final int SHOPPING_TO_LOGIN_REQUEST = 403;
    FrameLayout fl_main;
    public MainTabViewGroup tab_container;
    public int newsIndex = -1;
    /**
     * Index of the marketing-activity tab used by onNewIntent when click is 3; -1 means there is
     * no such tab, so the first tab is selected instead.
     */
    public int activityIndex = -1;

    XSBDialog singleLoginDialog;
    BroadcastReceiver broadcastReceiver;
    LocalBroadcastManager localBroadcastManager;
    protected BroadcastReceiver networkChangeReceiver;
    public String adRouterUrl;

    /**
     * Fragment consulted by the back key, new intents, pause and resume, configuration changes and
     * login results; it is never assigned in this class.
     */
    Fragment currentShowFragment;
    VideoPlayerViewManager manager = VideoPlayerViewManager.getInstance();
    /**
     * Index of the last tapped tab, read from its main_tab_position tag; it stays -1 until a tab
     * is clicked.
     */
    public int currentPos = -1;
    /**
     * These download-progress views stay null until initDownloadProgress looks them up.
     */
    public View llDownloadProgress;
    public TextView tvMainDownText;
    public View llProgress;
    public ProgressBar pbDownUpdate;
    public ImageView downloadProgressClose;

    @Override
    public void layoutAnnInitBind() {
        setContentView(R.layout.activity_main);
    }

    /**
     * Registered recursively in initView and unregistered in onDestroy. When a fragment's saved
     * state measures over 200000 bytes, the whole bundle is cleared, so that fragment is restored
     * with no saved state instead of carrying an oversized parcel.
     */
    private final FragmentManager.FragmentLifecycleCallbacks fragmentLifecycleCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {
        @Override
        public void onFragmentSaveInstanceState(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull Bundle outState) {
            try {
                if (BundleUtils.INSTANCE.calculateSize(outState).getTotalSize() > 200000) {//200KB
                    outState.clear();
                }
            } catch (Exception e) {
                // If measuring fails, the bundle is left untouched.
                e.printStackTrace();
            }
        }
    };

    /**
     * True only when the fragment has a web view and that view's history holds a previous page.
     */
    private boolean canBack(IWebView view) {
        return view.getWebView() != null && view.getWebView().canGoBack();
    }

    @Override
    public void initView(MainActivityPresenter presenter) {
        // Passing true also watches fragments nested inside other fragments.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(fragmentLifecycleCallbacks, true);
        // A message stored on the application means the account was signed in elsewhere; onDestroy
        // clears it so the next main screen does not show it again.
        if (!TextUtils.isEmpty(((XSBApplication) XSBCoreApplication.getInstance()).singleLoginErrorMsg)) {//账号在其他设备登录提醒
            singleLoginDialog = Utils.showSingleLoginDialog(this, ((XSBApplication) XSBCoreApplication.getInstance()).singleLoginErrorMsg);
        }
        EmojiUtils.Companion.getNetJson(getActivity(), null);
        XSBCoreApplication.getInstance().setMainActivityDestroy(false);
        NewsAgentUtils.initNewsAgent(this, false);
        fl_main = findViewById(R.id.news_main_fl_main);
        XSBCoreApplication.getInstance().setTag(R.id.isAppRunning, true);
        XSBCoreApplication.getInstance().setMainActivity(this);
        // Must come after fl_main is found, because the tab bar is added into fl_main.
        initAllTab();
        // The sign request is sent only when the resource flag enables it and a user is logged in.
        if (getResources().getBoolean(R.bool.isCallSignApi)) {
            if (XSBCoreApplication.getInstance().isLogin()) {
                callSignApi();
            }
        }
        // localBroadcastManager is kept so that onDestroy can unregister the receiver the
        // presenter returns.
        broadcastReceiver = presenter.getWeatherLogoBroadcast(this, localBroadcastManager = LocalBroadcastManager.getInstance(this));
        XSBApplicationUtils.refreshTabBadges((XSBApplication) XSBCoreApplication.getInstance(), 0);
        XSBApplicationUtils.refreshTabBadges((XSBApplication) XSBCoreApplication.getInstance(), 1);
        // The start event is sent only when an analytics config exists and is online; the user id
        // is set first so the event carries the account.
        if (AnalyticsManager.gsConfig != null && AnalyticsManager.gsConfig.isOnline()) {
            AnalyticsManager.gsConfig.setUserId(((XSBApplication) XSBCoreApplication.getInstance()).getAccountId());
            Analytics.create(this, "AS0000", "启动页", false).
                    setEventName("设备启动").
                    build().
                    send();
        }
        Utils.initMainPage(this);
        AnalyticsProxy.initSdk(XSBCoreApplication.getInstance());
    }

    public void callSignApi() {
        // The empty NetCallBack means the response of the sign call is ignored.
        CreateTaskFactory.createTask(new NetCallBack() {
        }, CreateTaskFactory.createService(Api.class).sign(), 10);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Re-marks the app as running, because the activity is reused rather than recreated.
        XSBCoreApplication.getInstance().setTag(R.id.isAppRunning, true);
        super.onNewIntent(intent);
        try {
            // Closes an open under-floor panel first, so the tab chosen below is not hidden behind
            // it.
            if (currentShowFragment instanceof NewsFragment) {
                NewsUnderFloorView underFloorView = ((NewsFragment) currentShowFragment).getUnderFloorView();
                if (underFloorView != null && underFloorView.isOpened()) {
                    underFloorView.close();
                }
            }
            // Tab chosen by the click extra. For example, with 2 and a service-position tag of 3
            // on a five-tab bar, tab 3 is clicked. With a tag of 5 the service activity opens
            // instead. Any value other than 1, 2 or 3 selects the first tab.
            int click = JumpUtils.getInt("click", intent);
            //1跳到新闻 2跳到服务 3营销活动
            if (click == 1) {
                tab_container.getChildAt(0).performClick();
            } else if (click == 2) {
                Object servicePosition = tab_container.getTag(R.id.id_serviceFragmentPosition);
                if (servicePosition instanceof Integer && ((Integer) servicePosition) < tab_container.getChildCount()) {
                    tab_container.getChildAt(((Integer) servicePosition)).performClick();
                } else {
                    JumpUtils.activityJump(this, R.string.service_activity_path);
                }
            } else {
                if (click == 3 && activityIndex != -1) {
                    tab_container.getChildAt(activityIndex).performClick();
                    // Returning here skips the fallback click on the first tab below.
                    return;
                }
                tab_container.getChildAt(0).performClick();
            }
        } catch (Exception e) {
            // Failures such as a missing tab bar are only printed, so a bad intent cannot crash
            // the screen.
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        currentBlackMode = false;
        if (manager != null) {
            // Releases the shared video player this screen used.
            manager.release();
        }
        if (XSBCoreApplication.getInstance() instanceof XSBApplication) {
            ((XSBApplication) XSBCoreApplication.getInstance()).singleLoginErrorMsg = null;
        }
        XSBCoreApplication.getInstance().clearTag();
        if (broadcastReceiver != null) {
            localBroadcastManager.unregisterReceiver(broadcastReceiver);
        }
        XSBCoreApplication.getInstance().setMainActivityDestroy(true);
        if (fragmentLifecycleCallbacks != null) {
            getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(fragmentLifecycleCallbacks);
        }
        // Only BaseWebView entries are destroyed; other view types in the list are left as they
        // are.
        if (currentWebViews != null && currentWebViews.size() > 0) {
            for (View view : currentWebViews) {
                if (view instanceof BaseWebView) {
                    ((BaseWebView) view).destroy();
                }
            }
        }
        PluginManager.getPlugin(ListenNewsPlugin.class).stopService();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled in order: leave full-screen video, close the under-floor panel, go back
        // in the home web tab's history. The first step that consumes the key returns true.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //判断视频全屏点击返回键是否退出全屏
            if (manager != null) {
                if (manager.onBackPressed(this)) {
                    return true;
                }
            }
            //点击返回关闭泛底层
            if (currentShowFragment instanceof NewsFragment) {
                NewsUnderFloorView underFloorView = ((NewsFragment) currentShowFragment).getUnderFloorView();
                if (underFloorView != null && underFloorView.isOpened()) {
                    underFloorView.close();
                    return true;
                }
            }
            //如果首页配置是web,且存在历史记录,则如果点击手机的返回键,优先处理webview的返回效果
            if (currentShowFragment instanceof HomeNewsWebTabFragment && canBack(((HomeNewsWebTabFragment) currentShowFragment))) {
                ((HomeNewsWebTabFragment) currentShowFragment).getWebView().goBack();
                return true;
            }
        }
        // Other keys, and back presses none of the steps above used, reach the presenter first and
        // then the default handling.
        return presenter.onKeyDown(this, keyCode, false) || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        // Each tab view carries its MainTabBean, position, fragment and path as tags set when the
        // bar was built.
        MainTabBean tabBean = (MainTabBean) v.getTag(R.id.tag_item_position);
        MainTabView mainTabView = (MainTabView) v;
        if (v.getTag(R.id.main_tab_position) instanceof Integer) {
            // currentPos changes before any early return, so even a login redirect or a direct
            // link jump updates it.
            currentPos = (Integer) v.getTag(R.id.main_tab_position);
        }
        BaseFragment baseFragment = null;
        if (v.getTag() instanceof BaseFragment) {
            baseFragment = (BaseFragment) v.getTag();
        }
        String url = mainTabView.getTag(R.id.mainTabTag_path).toString();
        //判断首页tab是否需要登录跳转

        shoppingView = null;
        // A shopping tab needs a login. Without one, the view is remembered and login starts with
        // SHOPPING_TO_LOGIN_REQUEST. With one, the session id is added to the tab link.
        if (mainTabView.getTag(R.id.mainTabTag_path_isShopping) instanceof Integer &&
                (Integer) mainTabView.getTag(R.id.mainTabTag_path_isShopping) == 1) {
            if (!XSBCoreApplication.getInstance().isLogin()) {
                shoppingView = mainTabView;
                JumpUtils.activityJump(this, R.string.loginregister_login_path, SHOPPING_TO_LOGIN_REQUEST);
                return;
            }
            //正常登录
            if (baseFragment instanceof NewsTabFragment) {
                NewsTab newsTab = ((NewsTabFragment) baseFragment).getTab();
                newsTab.nav_parameter = Uri.parse(url)
                        .buildUpon()
                        .appendQueryParameter("sid", XSBCoreApplication.getInstance().getSessionId().id)
                        .build()
                        .toString();
                //重新设置tab
                Bundle arguments = baseFragment.getArguments();
                if (arguments == null)
                    arguments = new Bundle();
                // Replacing the NewsTab argument lets the fragment read the link that now carries
                // the session id.
                arguments.putParcelable("NewsTab", newsTab);
                baseFragment.setArguments(arguments);
            }
        }
        if (baseFragment instanceof HomeNewsWebTabFragment) {
            NewsTab newsTab = ((HomeNewsWebTabFragment) baseFragment).getTab();
            String nav_parameter = newsTab == null ? null : newsTab.nav_parameter;
            if (!TextUtils.isEmpty(nav_parameter)) {
                // The handled URL is parsed only to read gaze_open; the jump itself uses the other
                // handleUrl form.
                Uri uri = Uri.parse(XSBCoreApplication.handleUrl(nav_parameter, true));
                //链接里面配置gaze_open=1时直接跳转链接
                if (TextUtils.equals("1", uri.getQueryParameter("gaze_open"))) {
                    JumpUtils.activityJump(this, XSBCoreApplication.handleUrl(nav_parameter, false));
                    mainTabView.dismissPopupAfter5Second();
                    return;
                }
            }
        }

        boolean bottom_zero = false;
        if (baseFragment instanceof BaseTitleFragment) {
            bottom_zero = ((BaseTitleFragment) baseFragment).getPaddingBottom_zero();
        }
        // Tab bar background follows whether the chosen fragment asks for a zero bottom padding.
        tab_container.setBackground(bottom_zero);
        // Returns false when the presenter did not switch fragments, which the branch below treats
        // as a repeat tap.
        boolean canChangeTab = presenter.showFragment(v, url, baseFragment,
                this, tabBean.isStatusBarDark,
                currentShowFragment);
        if (baseFragment instanceof BaseTitleFragment) {
            ((BaseTitleFragment) baseFragment).updateMessageCount();
        }
        //当url生成fragment失败的时候，直接使用链接跳转
        if (baseFragment == null && !TextUtils.isEmpty(url)) {
            JumpUtils.activityJump(this, url);
            mainTabView.dismissPopupAfter5Second();
            return;
        }
        // Marks this tab selected in the bar, whether the tap switched fragments or repeated one.
        tab_container.onChildClick(mainTabView);
        mainTabView.setCheck(true);
        if (!canChangeTab && baseFragment != null) {//重复点击切换tab
            // A repeat tap opens the configured link only when repeat_click is set, the link is
            // not empty and the trimmed link passes verifyUrl. Otherwise the fragment refreshes.
            if (tabBean.repeat_click &&//配置了重复点击要跳转
                    !TextUtils.isEmpty(tabBean.repeat_click_link) && //配置了重复点击要跳转的链接
                    BaseWebPresenter.verifyUrl(tabBean.repeat_click_link.trim())) {//配置了重复点击要跳转的链接是http h5链接
                if (!ClickTracker.isDoubleClick()) {//非双击事件，才触发跳转
                    // Popup dismissal is set up before the jump, so the hint does not stay on
                    // screen.
                    mainTabView.dismissAfterSecond(20);
                    mainTabView.setAlwaysDismiss(true);
                    JumpUtils.activityJump(this, tabBean.repeat_click_link.trim());
                }
            } else {//其他情况都是刷新页面
                baseFragment.notifyFragmentFlash();
            }
        } else {//导航点击上报
            // Reported tab name is the label text, falling back to title_name when there is no
            // label view or its text is empty.
            String name;
            TextView rtv_TabText = mainTabView.getRtv_TabText();
            if (rtv_TabText != null) {
                name = rtv_TabText.getText().toString();
            } else {
                name = null;
            }
            if (TextUtils.isEmpty(name)) {
                name = tabBean.title_name;
            }
            SWUtil.track(SWUtil.newEvent("tab_click").put("bottom_tab_name", name));
            Analytics.create(this, "10001", "首页", false).
                    setEventName("切换导航栏").
                    setObjectName(name).
                    build().
                    send();
            // Grayscale stays on only for the default tab. For example, with default index 0 and
            // the flag on, tapping tab 2 removes the filter and tapping tab 0 brings it back.
            if (currentPos == getDefaultChooseIndex(tab_container) && isBlackWhiteMode()) {//如果是默认点击状态，同时去灰阶
                setBlackWhiteMode(true);
            } else {
                setBlackWhiteMode(false);
            }
        }
        // Listen-news float shows only while the first tab is selected.
        updateListenNewsFloatViewVisible(currentPos == 0);
    }

    @Override
    public void setStatusBarTextColor() {
        super.setStatusBarTextColor();
        // Reapplies the app-wide grayscale flag whatever tab is selected; setBlackWhiteMode
        // returns early if nothing changes.
        setBlackWhiteMode(isBlackWhiteMode());//同步灰阶模式
    }

    @Override
    protected void updateListenNewsFloatViewVisible(boolean isVisible) {
        // Keeps the float hidden away from tab 0 even when a caller passes true.
        super.updateListenNewsFloatViewVisible(isVisible && (currentPos == 0));
    }

    /**
     * Default tab index stored as a tag on the container; it is 0 when the container is null or
     * the tag is not an Integer.
     */
    public static int getDefaultChooseIndex(View pageContainer) {
        if (pageContainer == null) {
            return 0;
        }
        Object index = pageContainer.getTag(R.id.xsb_main_tab_default_module_index);
        return index instanceof Integer ? (int) index : 0;
    }

    /**
     * App-wide grayscale flag, read with a default of false; any non-Boolean value also gives
     * false.
     */
    public static boolean isBlackWhiteMode() {
        Object blackMode = XSBCoreApplication.getInstance().getTag(R.id.xsb_is_black_mode, false);
        return blackMode instanceof Boolean ? (boolean) blackMode : false;
    }

    public View getCurrentTab() {
        // Null when no tab has been clicked yet or the index is past the last child.
        if (currentPos != -1 && currentPos < tab_container.getChildCount()) {
            return tab_container.getChildAt(currentPos);
        }
        return null;
    }

    public void initAllTab() {
        // All tab view work runs on the main thread; calls from other threads are posted there.
        if (Looper.myLooper() == getMainLooper()) {
            initAllTabMainThread();
        } else {
            runOnUiThread(this::initAllTabMainThread);
        }
    }

    /**
     * Tab whose click started a login; onActivityResult clicks it again once login succeeds.
     */
    MainTabView shoppingView;

    public void initAllTabMainThread() {
        // Acts only while tab_container is null, so later calls after a successful setup do
        // nothing. A failed lookup leaves it null, so a later call can try again.
        if (tab_container == null) {
            tab_container = ((XSBApplication) XSBCoreApplication.getInstance()).tab_container;
            if (tab_container != null) {
                int count = tab_container.getChildCount();
                MainTabView mainTabView;
                int defaultChooseIndex = getDefaultChooseIndex(tab_container);
                for (int i = 0; i < count; i++) {
                    mainTabView = tab_container.getChildView(i);
                    // Read back in onClick to set currentPos.
                    mainTabView.setTag(R.id.main_tab_position, i);
                    mainTabView.setOnClickListener(this);
                    if (i == defaultChooseIndex) {
                        // Posted rather than clicked directly, so the click runs after the bar is
                        // added to fl_main below.
                        mainTabView.post(mainTabView::performClick);
                        mainTabView.dismissPopupAfter5Second();
                    }
                    if (mainTabView.getId() == R.id.main_tab_mine) {//我的显示小红点
                        mainTabView.showPoint();
                    }
                }
                FrameLayout.LayoutParams clp = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                clp.gravity = Gravity.BOTTOM;
                // A view can have only one parent, so the bar is detached from any earlier screen
                // before addView.
                if (tab_container.getParent() instanceof ViewGroup) {
                    ViewGroup parent = (ViewGroup) tab_container.getParent();
                    parent.removeView(tab_container);
                }
                fl_main.addView(tab_container, clp);
                // Listen-news setup waits 1000 ms, and 200 ms after that an event carrying 1 is
                // posted on the bus keyed by this class name.
                ThreadUtils.postOnUiThreadDelayed(() -> {
                    initListenNews(R.dimen.DIMEN_49DP);
                    ThreadUtils.postOnUiThreadDelayed(() -> {
                        EventBusUtils.INSTANCE.get(this.getClass().getName(), Integer.class)
                                .post(1);
                    }, 200L);
                }, 1000L);
            } else {
                ((XSBApplication) XSBCoreApplication.getInstance()).getHomeConfigFail("首页获取失败，显示默认的", 0);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMengTools.onActivityResult(this, requestCode, resultCode, data);
        // Result code 4031 with OK opens the stored adRouterUrl with the advise bundle; nothing
        // happens if no URL was stored.
        if (requestCode == 4031 && resultCode == Activity.RESULT_OK) {//广告跳转
            if (adRouterUrl != null) {
                Bundle adviseBundle = BaseTitleFragment.getAdviseBundle();
                JumpUtils.activityJump(this, adRouterUrl, adviseBundle);
            }
        } else if (requestCode == SHOPPING_TO_LOGIN_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                if (XSBCoreApplication.getInstance().isLogin()) {//登录成功
                    //模拟点击
                    onClick(shoppingView);
                }
            }
        } else if (requestCode == 10020) {//登录
            if (resultCode == Activity.RESULT_OK && XSBCoreApplication.getInstance().isLogin()) {//登录成功
                if (currentShowFragment instanceof BaseFragment) {
                    ((BaseFragment) currentShowFragment).afterSingleLogin();
                }
            }
        }
        // Web views receive every result, including the request codes handled above, along with
        // their JavaScript interface and JsProxy tags.
        if (currentWebViews != null && currentWebViews.size() > 0) {
            for (View view : currentWebViews) {
                if (view instanceof BaseWebView) {
                    ((BaseWebView) view).onActivityResult(requestCode, resultCode, data);
                    if (view.getTag(R.id.xsb_view_WebViewNewsJavaScriptObjectInterface) instanceof NewsJavaScriptObjectInterface) {
                        NewsJavaScriptObjectInterface.onActivityResult(
                                (NewsJavaScriptObjectInterface) view.getTag(R.id.xsb_view_WebViewNewsJavaScriptObjectInterface), resultCode, requestCode, (IBaseWebView) view, data);
                    }
                    if (view.getTag(R.id.xsb_view_WebViewNewsJavaScriptObjectInterface_jsProxy) instanceof JsProxy) {
                        JsProxy jsProxy = (JsProxy) view.getTag(R.id.xsb_view_WebViewNewsJavaScriptObjectInterface_jsProxy);
                        jsProxy.onActivityResult(requestCode, resultCode, data);
                    }

                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Orientation is read from the activity's current resources rather than newConfig.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (currentShowFragment instanceof NewsFragment) {
                ((NewsFragment) currentShowFragment).setAndroidNativeLightStatusBar();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (currentWebViews != null && currentWebViews.size() > 0) {
            for (View view : currentWebViews) {
                if (view instanceof BaseWebView) {
                    ((BaseWebView) view).onRequestPermissionsResult(requestCode, permissions, grantResults);
                    if (view.getTag(R.id.xsb_view_WebViewNewsJavaScriptObjectInterface) instanceof NewsJavaScriptObjectInterface) {
                        NewsJavaScriptObjectInterface.onRequestPermissionsResult(
                                (NewsJavaScriptObjectInterface) view.getTag(R.id.xsb_view_WebViewNewsJavaScriptObjectInterface), requestCode, permissions, grantResults, (IBaseWebView) view);
                    }
                    if (view.getTag(R.id.xsb_view_WebViewNewsJavaScriptObjectInterface_jsProxy) instanceof JsProxy) {
                        JsProxy jsProxy = (JsProxy) view.getTag(R.id.xsb_view_WebViewNewsJavaScriptObjectInterface_jsProxy);
                        List<Integer> results = new ArrayList<>();
                        for (int result : grantResults) {
                            results.add(result);
                        }
                        jsProxy.onRequestPermissionsResult(requestCode, Arrays.asList(permissions), results);
                    }
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A non-null receiver is the flag for registration, and setting it to null lets onResume
        // register again. The player is paused only when a receiver was registered.
        if (networkChangeReceiver != null) {
            manager.unregisterNetworkReceiver(this, networkChangeReceiver);
            networkChangeReceiver = null;
            manager.onPause();
        }

        if (currentShowFragment instanceof BaseFragment) {
            ((BaseFragment) currentShowFragment).onTabPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume(this);
        }
        if (networkChangeReceiver == null) {
            // The network receiver and player resume are used only when the resource flag allows
            // video in news lists.
            if (getResources().getBoolean(R.bool.news_list_need_playVideo)) {
                networkChangeReceiver = manager.registerNetworkReceiver(this);
                manager.onResume();
            }
        }
        if (tab_container != null) {
            //页面可见再去判断，首页是否显示输入授权码输入框
            Object newsPosition = tab_container.getTag(R.id.id_newsFragmentPosition);
            if (newsPosition instanceof Integer && (Integer) newsPosition < tab_container.getChildCount()) {
                ((NewsFragment) tab_container.getChildAt((Integer) newsPosition).getTag()).showInputCodeLayout();
            }
        }
        if (currentShowFragment instanceof BaseFragment) {
            ((BaseFragment) currentShowFragment).onTabResume();
        }
    }

    public void getDisasterIconsFail(String msg, int errCode) {

    }

    /**
     * Every title fragment's title view gets the icon list, or null when the response is null. The
     * list is then broadcast under com.icons.action with key iconsKey, but only when it is
     * non-empty. If no title fragment is registered, nothing is updated or broadcast.
     */
    public void getDisasterIconsSuccess(MainFunctionSwitcherResponse response) {
        //设置天气背景
        Map<String, BaseTitleFragment> fragmentMap = NewsTitleUtils.getInstance().getFragmentMap();
        if (fragmentMap.size() > 0) {
            Set<Map.Entry<String, BaseTitleFragment>> entries = fragmentMap.entrySet();
            for (Map.Entry<String, BaseTitleFragment> entry : entries) {
                BaseTitleFragment value = entry.getValue();
                NewsTitleView newsTitleView;
                if (value != null && (newsTitleView = value.newsTitleView) != null) {
                    newsTitleView.setWeatherLogo(response == null ? null : response.icons);
                }
                if (value instanceof NewsFragment) {

                }
            }
            if (response != null && response.icons != null && response.icons.size() > 0) {
                Intent intent = new Intent("com.icons.action");
                intent.putStringArrayListExtra("iconsKey", response.icons);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            }
        }
    }

    @Override
    public void onLocationCallBack(AMapLocation amapLocation, int mPermissionStatus) {
        if (currentWebViews != null && currentWebViews.size() > 0) {
            for (View view : currentWebViews) {
                if (view instanceof BaseWebView) {
                    NewsJavaScriptObjectInterface.onLocationCallBack((IBaseWebView) view, amapLocation);
                    if (view.getTag(R.id.xsb_view_WebViewNewsJavaScriptObjectInterface_jsProxy) instanceof JsProxy) {
                        JsProxy jsProxy = (JsProxy) view.getTag(R.id.xsb_view_WebViewNewsJavaScriptObjectInterface_jsProxy);
                        jsProxy.onGetLocation(amapLocation, mPermissionStatus);
                    }
                }
            }
        }
    }

    /**
     * Grayscale paint built once on first use and reused on every later toggle.
     */
    Paint mPaint;
    public boolean currentBlackMode = false;

    public void setBlackWhiteMode(boolean isBlackMode) {
        // Returns early without a window or when the requested mode is already applied, so
        // repeated calls cost nothing.
        if (getWindow() == null) {
            return;
        }
        if (currentBlackMode == isBlackMode) {
            return;
        }
        currentBlackMode = isBlackMode;
        View view = getWindow().getDecorView();
        if (mPaint == null) {
            mPaint = new Paint();
            ColorMatrix cm = new ColorMatrix();
            // Saturation 0 turns every color to gray. Drawing the decor view through a hardware
            // layer with this paint greys the whole window, and LAYER_TYPE_NONE removes the
            // filter.
            cm.setSaturation(0);
            mPaint.setColorFilter(new ColorMatrixColorFilter(cm));
        }
        if (isBlackMode) {
            view.setLayerType(View.LAYER_TYPE_HARDWARE, mPaint);
        } else {
            view.setLayerType(View.LAYER_TYPE_NONE, null);
        }
        view.invalidate();
        // Tab popups are separate windows that the decor view's layer does not cover, so each
        // showing popup is switched on its own.
        if (tab_container != null) {
            int count = tab_container.getChildCount();
            MainTabView mainTabView;
            for (int i = 0; i < count; i++) {
                mainTabView = tab_container.getChildView(i);
                PopupWindow popupWindow = mainTabView.getPopupWindow();
                if (popupWindow != null && popupWindow.isShowing()) {
                    View contentView = popupWindow.getContentView();
                    mainTabView.setBlackMode(contentView, isBlackMode);
                }
            }
        }
    }

    public void initDownloadProgress() {
        // Views are looked up only on the first call. The close button hides the whole progress
        // panel without clearing these fields.
        if (llDownloadProgress == null) {
            llDownloadProgress = findViewById(R.id.news_main_llDownloadProgress);
            tvMainDownText = findViewById(R.id.tvMainDownText);
            llProgress = findViewById(R.id.llProgress);
            pbDownUpdate = findViewById(R.id.pbDownUpdate);
            downloadProgressClose = findViewById(R.id.downloadProgressClose);
            downloadProgressClose.setOnClickListener(v -> llDownloadProgress.setVisibility(View.GONE));
        }
    }

    @Override
    public void finishAnim() {
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
