package com.pribevan.xsb_main;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.dranotec.heracles.hybrid.HeraclesHybridManager;
import com.dranotec.heracles.hybrid.dispense.LoginDispense;
import com.lorvivan.base.plugin.PluginManager;
import com.lorvivan.base.plugin.imp.ListenNewsPlugin;
import com.lorvivan.base.plugin.imp.MVPPlugin;
import com.lorvivan.base.plugin.imp.MainPlugin;
import com.pribevan.mvp.news_title.MainTabBean;
import com.pribevan.mvp.utils.AppManager;
import com.pribevan.mvp.utils.UMengToolsInit;
import com.pribevan.utils.ShareUtils;
import com.pribevan.web.BaseWebPresenter;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.callBack.IDoSomethingCallBack;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_main.maintab.MainTabView;
import com.pribevan.xsb_main.maintab.MainTabViewGroup;
import com.pribevan.xsb_news_common.bean.NewsTab;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * The manifest's application: registers the modules' plugins and handles the app-level actions.
 */
public class XSBApplication extends XSBCoreApplication {
    /** Set when the account was signed in on another device; MainActivity shows it once. */
    public String singleLoginErrorMsg;
    /** The main screen's bottom bar, built from the home configuration; each MainActivity takes over its own. */
    public MainTabViewGroup tab_container;
    /**
     * True while a home-config request is out, so the default tabs do not take the place of tabs
     * that are still on their way.
     */
    private boolean homeConfigLoading;
    /**
     * The config the bar was last built from, kept so a later main screen can get a rebuilt bar.
     */
    private JSONObject homeConfig;

    @Override
    public void onCreate() {
        super.onCreate();
        // The modules do not see each other, so their implementations are named, not referenced.
        PluginManager.register(ListenNewsPlugin.class, "com.lorvivan.listen_news.ListenNewsPluginImpl");
        PluginManager.register(MVPPlugin.class, "com.pribevan.mvp.MVPPluginImpl");
        PluginManager.register(MainPlugin.class, "com.pribevan.xsb_main.MainPluginImpl");
        XSBHybridProvider.init(this);
        // Requested at start-up, before any main screen, so the bar can be ready when one opens.
        loadHomeConfig();
    }

    /** Web pages and running applets hear of each sign-in change. */
    @Override
    public void setSessionId(SessionId sessionId) {
        super.setSessionId(sessionId);
        // Sent after super, so receivers see the new session.
        HeraclesHybridManager.getInstance().dispense(new LoginDispense());
    }

    /** Each main screen takes over a bar of its own: one already on an earlier screen is built anew, with fresh pages. */
    @Override
    public void setMainActivity(Activity activity) {
        super.setMainActivity(activity);
        // A bar with a parent belongs to an earlier screen. A view can have only one parent, so a
        // new bar is built from the same config.
        if (tab_container != null && tab_container.getParent() != null) showTabs(homeConfig);
    }

    public String getAccountId() {
        // Null when signed out.
        return getAccount() == null ? null : getAccount().id;
    }

    /** Fetches the home configuration, whose tabs become the main screen's bottom bar. */
    public void loadHomeConfig() {
        homeConfigLoading = true;
        CreateTaskFactory.createTask(this, CreateTaskFactory.createService(Api.class).getHomeConfig(), 1);
    }

    @MvpNetResult(netRequestCode = 1)
    public void getHomeConfigSuccess(JSONObject config) {
        homeConfigLoading = false;
        showTabs(config);
    }

    @MvpNetResult(netRequestCode = 1, isSuccess = false)
    public void homeConfigFailed(String message, int code) {
        homeConfigLoading = false;
        // The flag is cleared first; otherwise the fallback would always return early.
        getHomeConfigFail(message, code);
    }

    /** Without a home configuration the app's own default tabs show; a fetch on its way shows its tabs when it comes. */
    public void getHomeConfigFail(String message, int code) {
        Log.w("XSBApplication", "home config: " + message + " (" + code + ")");
        // Does nothing while a fetch is out or once a bar exists. The defaults only fill an empty
        // screen.
        if (homeConfigLoading || tab_container != null) return;
        // The bundled default goes through the same showTabs as a fetched config.
        try (InputStream in = getResources().openRawResource(R.raw.main_home_config_default)) {
            showTabs(JSON.parseObject(in, JSONObject.class));
        } catch (IOException e) {
            // A read failure of the bundled file ends in a crash, not an empty bar.
            throw new IllegalStateException(e);
        }
    }

    private void showTabs(JSONObject config) {
        // Kept before building so that setMainActivity can rebuild the same bar.
        homeConfig = config;
        MainTabViewGroup bar = new MainTabViewGroup(this);
        // The config must hold a "tabs" array.
        JSONArray tabs = config.getJSONArray("tabs");
        for (int i = 0; i < tabs.size(); i++) {
            JSONObject json = tabs.getJSONObject(i);
            MainTabBean bean = json.toJavaObject(MainTabBean.class);
            // A missing path becomes empty. That names no class, so the tab gets no page.
            String path = json.getString("path") == null ? "" : json.getString("path");
            MainTabView tab = new MainTabView(this, bean.title_name, json.getString("icon"), json.getString("icon_checked"));
            Fragment page = newTabPage(path, bean);
            // The page is the view's plain tag, where findMainTabFragment reads it back.
            tab.setTag(page);
            tab.setTag(R.id.tag_item_position, bean);
            tab.setTag(R.id.mainTabTag_path, path);
            tab.setTag(R.id.mainTabTag_path_isShopping, json.getIntValue("is_shopping"));
            // Known pages are matched by class names held in string resources.
            if (page != null && page.getClass().getName().equals(getString(R.string.xsb_mine_Fragment))) tab.setId(R.id.main_tab_mine);
            // Positions are indexes in the config: the news page as the third tab gives 2.
            if (page != null && page.getClass().getName().equals(getString(R.string.xsb_news_Fragment))) bar.setTag(R.id.id_newsFragmentPosition, i);
            if (json.getIntValue("is_service") == 1) bar.setTag(R.id.id_serviceFragmentPosition, i);
            // If several tabs are flagged, the last one wins, because each overwrites the tag.
            if (json.getIntValue("is_default") == 1) bar.setTag(R.id.xsb_main_tab_default_module_index, i);
            if (!TextUtils.isEmpty(json.getString("tip"))) tab.showTip(json.getString("tip"));
            bar.addTab(tab);
        }
        // The field is replaced only after the whole bar is built.
        tab_container = bar;
        MainActivity main = AppManager.getAppManager().findActivity(MainActivity.class);
        // A main screen that is already open takes up the new bar now.
        if (main != null) main.initAllTab();
    }

    /** A tab's page: the fragment class its path names, a web tab for a link, else none (a click opens the path). */
    private Fragment newTabPage(String path, MainTabBean bean) {
        Bundle args = new Bundle();
        // Every page gets its tab bean; a link page also gets the link as a NewsTab.
        args.putSerializable("MainTabBean", bean);
        String name = path;
        // A path that is a URL shows in the web tab page instead of being loaded as a class name.
        if (BaseWebPresenter.verifyUrl(path)) {
            NewsTab link = new NewsTab();
            link.name = bean.title_name;
            link.nav_parameter = path;
            args.putParcelable("NewsTab", link);
            name = getString(R.string.xsb_news_WebTabFragment);
        }
        try {
            // Needs an accessible no-argument constructor. Any failure, or a class that is not a
            // Fragment, gives no page.
            Fragment page = (Fragment) Class.forName(name).getDeclaredConstructor().newInstance();
            page.setArguments(args);
            return page;
        } catch (ReflectiveOperationException | ClassCastException e) {
            return null;
        }
    }

    /** The page of the bottom tab whose fragment class is key, or null. */
    public Fragment findMainTabFragment(String key) {
        // A bar that has not been built yet gives null.
        for (int i = 0; tab_container != null && i < tab_container.getChildCount(); i++) {
            Object page = tab_container.getChildAt(i).getTag();
            // Only the exact class matches, not a subclass.
            if (page != null && page.getClass().getName().equals(key)) return (Fragment) page;
        }
        return null;
    }

    @Override
    public void doSomething(int type, Object... obj) {
        if (type == 1012) {
            // The H5 share panel: activity, title, content, link, 3 unused, picture, unused, callback.
            if (obj.length > 9 && obj[0] instanceof Activity) {
                // ShareBean gets the title, link, picture and content, in that order.
                ShareUtils.share((Activity) obj[0], new UMengToolsInit.ShareBean((String) obj[1], (String) obj[3],
                        (String) obj[7], (String) obj[2]), (IDoSomethingCallBack) obj[9]);
            }
            // Type 1012 ends here even when nothing is shared; it never reaches super.
            return;
        }
        // Types 1019 to 1027 inclusive go to XSBDoSomethingUtil, and every other type goes to
        // super.
        if (type >= 1019 && type <= 1027) {
            XSBDoSomethingUtil.Companion.doSomething(type, obj);
            return;
        }
        super.doSomething(type, obj);
    }

    @Override
    public Map<String, Object> doSomethingWithResult(int type, Map<String, Object> params) {
        // Only types 0 and 1 are answered here.
        if (type == 0 || type == 1) {
            return XSBDoSomethingUtil.Companion.doSomethingWithResult(type, params);
        }
        return super.doSomethingWithResult(type, params);
    }
}
