/*
 * Keeps app-wide state on the one instance set in onCreate. The account and session are restored
 * there from the SharedPreferences named by TAG and saved back on each set. Setting a session also
 * puts its id into, or takes it out of, BaseTask's common headers. An int-keyed tag store holds
 * objects until they are read, and lifecycle callbacks keep AppManager's activity list in step for
 * getCurrentActivity and routerToUrl. doSomething and doSomethingWithResult only log here, leaving
 * the action codes to a subclass.
 */
package com.pribevan.xsb_core_net.application;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;

import com.alibaba.fastjson.JSON;
import com.core.network.BaseTask;
import com.pribevan.main.BuildConfig;
import com.pribevan.main.R;
import com.pribevan.mvp.utils.AppManager;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.xsb_core_net.basebean.Account;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * The app's core: who is signed in, app-wide tags, the current and the main activity, and the
 * actions that modules hand to the app through doSomething.
 */
public class XSBCoreApplication extends Application {
    /** Header that carries the session to the backend. */
    public static final String SESSION_HEADER = "X-SESSION-ID";
    private static final String TAG = "XSBCoreApplication";
    /**
     * Null until onCreate has run, so getInstance returns null before that.
     */
    private static XSBCoreApplication instance;

    public String TENANT_ID;
    protected int unReadMessageCount;
    protected int dynamicNewMessageFlag;
    private final SparseArray<Object> tags = new SparseArray<>();
    private Account account;
    private SessionId sessionId;
    /**
     * Held weakly so it does not keep a finished activity alive; onActivityDestroyed resets it
     * when that activity goes.
     */
    private WeakReference<Activity> mainActivity = new WeakReference<>(null);
    private boolean mainActivityDestroy = true;

    /** The signed-in session: its token and the account it belongs to. */
    public static class SessionId {
        public String id;
        public String account_id;
    }

    public static XSBCoreApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        TENANT_ID = getString(R.string.xsb_tenant_id);
        SharedPreferences sp = getSharedPreferences(TAG, MODE_PRIVATE);
        // With nothing saved, fastjson yields null, so the account and session start empty and
        // isLogin is false.
        account = JSON.parseObject(sp.getString("account", null), Account.class);
        // Goes through setSessionId so the session header is in place again before any request;
        // this also writes the session back.
        setSessionId(JSON.parseObject(sp.getString("session", null), SessionId.class));
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Each activity is handed to AppManager on creation and again on every resume, and
                // is removed on destroy.
                AppManager.getAppManager().addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                AppManager.getAppManager().addActivity(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                AppManager.getAppManager().removeActivity(activity);
                if (mainActivity.get() == activity) mainActivity = new WeakReference<>(null);
            }
        });
    }

    public boolean isLogin() {
        // Signed in only when both an account and a session are present; a session whose id is
        // null still counts, though it sends no header.
        return account != null && sessionId != null;
    }

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
        // Kept as JSON and written in the background by apply.
        getSharedPreferences(TAG, MODE_PRIVATE).edit().putString("account", JSON.toJSONString(account)).apply();
    }

    public SessionId getSessionId() {
        return sessionId;
    }

    public void setSessionId(SessionId sessionId) {
        this.sessionId = sessionId;
        if (sessionId == null || sessionId.id == null) {
            BaseTask.commonHeaders.remove(SESSION_HEADER);
        } else {
            BaseTask.commonHeaders.put(SESSION_HEADER, sessionId.id);
        }
        getSharedPreferences(TAG, MODE_PRIVATE).edit().putString("session", JSON.toJSONString(sessionId)).apply();
    }

    public void setTag(int key, Object value) {
        tags.put(key, value);
    }

    /** Reads a tag and removes it. */
    public Object getTag(int key) {
        // A one-shot read: a second call for the same key returns null.
        return getTag(key, true);
    }

    public Object getTag(int key, boolean remove) {
        Object value = tags.get(key);
        if (remove) tags.remove(key);
        return value;
    }

    public void clearTag() {
        tags.clear();
    }

    public Activity getCurrentActivity() {
        return AppManager.getAppManager().currentActivity();
    }

    public void setMainActivity(Activity activity) {
        mainActivity = new WeakReference<>(activity);
    }

    public void setMainActivityDestroy(boolean destroy) {
        mainActivityDestroy = destroy;
    }

    public String getTENANT_ID() {
        return TENANT_ID;
    }

    public String getAppVersion() {
        return BuildConfig.VERSION_NAME;
    }

    public int getUnReadMessageCount() {
        return unReadMessageCount;
    }

    public int getDynamicNewMessageFlag() {
        return dynamicNewMessageFlag;
    }

    /** Opens a route or link from wherever the app is: for a result when an activity is shown. */
    public void routerToUrl(String url, int requestCode) {
        Activity activity = getCurrentActivity();
        if (activity != null) {
            // With an activity shown, the link opens from it for a result with requestCode;
            // otherwise it opens from the application context and the code is not used.
            JumpUtils.activityJump(activity, url, requestCode);
        } else {
            JumpUtils.activityJump(this, url);
        }
    }

    /** The link as the app opens it; this build keeps links as they are configured. */
    public static String handleUrl(String url, boolean forParse) {
        // Null gives an empty string and anything else is only trimmed; forParse does not change
        // the result.
        return url == null ? "" : url.trim();
    }

    /** An app-level action asked for by a module; the app subclass handles the codes it knows. */
    public void doSomething(int type, Object... obj) {
        Log.w(TAG, "no handler for action " + type);
    }

    public Map<String, Object> doSomethingWithResult(int type, Map<String, Object> params) {
        Log.w(TAG, "no handler for action " + type);
        // Unless a subclass handles the code, callers get null.
        return null;
    }
}
