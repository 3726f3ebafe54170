package com.pribevan.xsb_main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.pribevan.mvp.BaseFragment;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.utils.StatusBarUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_main.bean.MainFunctionSwitcherResponse;

public class MainActivityPresenter extends IBasePresenter<MainActivity> {
    /** Broadcast it to have the title bars' weather warning icons fetched again. */
    public static final String WEATHER_LOGO_ACTION = "com.weather.logo.action";
    /**
     * -1 means there has been no back press yet. Times are elapsedRealtime milliseconds.
     */
    private long lastBackTime = -1;

    /** Fetches the weather warning icons now and on each WEATHER_LOGO_ACTION broadcast. */
    public BroadcastReceiver getWeatherLogoBroadcast(MainActivity activity, LocalBroadcastManager manager) {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Request code 11 routes the reply to the two @MvpNetResult methods below.
                CreateTaskFactory.createTask(MainActivityPresenter.this, CreateTaskFactory.createService(Api.class).getDisasterIcons(), 11);
            }
        };
        // Registered on the local manager, so only broadcasts from inside the app reach it.
        manager.registerReceiver(receiver, new IntentFilter(WEATHER_LOGO_ACTION));
        // Called directly with a null intent for the first fetch; onReceive never reads the
        // intent.
        receiver.onReceive(activity, null);
        return receiver;
    }

    @MvpNetResult(netRequestCode = 11)
    public void getDisasterIconsSuccess(MainFunctionSwitcherResponse response) {
        // The reply goes on only while v is set.
        if (v != null) v.getDisasterIconsSuccess(response);
    }

    @MvpNetResult(netRequestCode = 11, isSuccess = false)
    public void getDisasterIconsFail(String message, int code) {
        if (v != null) v.getDisasterIconsFail(message, code);
    }

    /** A first back only says that a second one within 2 s leaves the app. */
    public boolean onKeyDown(MainActivity activity, int keyCode, boolean consumed) {
        // A key that is already handled, or any key other than back, is returned unchanged.
        if (consumed || keyCode != KeyEvent.KEYCODE_BACK) return consumed;
        long now = SystemClock.elapsedRealtime();
        // Presses at 10.0 s and 11.5 s exit. Presses at 10.0 s and 12.5 s only restart the 2 s
        // window.
        if (lastBackTime < 0 || now - lastBackTime > 2000) {
            lastBackTime = now;
            ToastUtils.showToast(activity, activity.getString(R.string.main_press_again_to_exit));
            return true;
        }
        // False leaves the second press to the default back handling.
        return false;
    }

    /**
     * Shows the tab's page in place of the current one and makes it the activity's current page.
     * False when it is already shown, i.e. the click repeats the current tab.
     */
    public boolean showFragment(View tab, String url, BaseFragment fragment, MainActivity activity, boolean isStatusBarDark, Fragment current) {
        // A tab without a page returns true and changes nothing, which is unlike a repeated click.
        if (fragment == null) return true;
        if (fragment == current) return false;
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // Pages are hidden rather than removed, so each keeps its state across tab switches.
        if (current != null) transaction.hide(current);
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            // Tagged with the url so the fragment manager can find the page by tag.
            transaction.add(R.id.news_main_fl_content, fragment, url);
        }
        // Committed now so the pages are settled before the tab callbacks below. Allowing state
        // loss keeps a switch after onSaveInstanceState from throwing.
        transaction.commitNowAllowingStateLoss();
        // The old page pauses before the new one resumes.
        if (current instanceof BaseFragment) ((BaseFragment) current).onTabPause();
        fragment.onTabResume();
        activity.currentShowFragment = fragment;
        StatusBarUtils.setAndroidNativeLightStatusBar(activity, isStatusBarDark);
        return true;
    }

    /** Unread messages may have been read or come while away: the Mine tab's count is refreshed. */
    public void onResume(MainActivity activity) {
        XSBApplicationUtils.refreshTabBadges((XSBApplication) activity.getApplication(), 1);
    }
}
