/*
 * Entry point of the hybrid layer, reached through the lazily created singleton from getInstance.
 * The constructor registers the four built-in plugins, and init must run before most other methods
 * do anything. init stores the builder that all later calls read, works out the scheme, and hooks
 * lifecycle and Wi-Fi callbacks for applet update checks and one-time pre-download. Applets are
 * opened from "applet" scheme URIs, which buildSchemeUrl produces and handleSchemeUri parses.
 * dispense sends each event first to the live web view listeners and then to every running applet
 * and its plugins.
 */
package com.dranotec.heracles.hybrid;

import android.app.Activity;
import android.content.Context;
import android.net.Network;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocationClient;
import com.dranotec.heracles.hybrid.applets.AppletsConfig;
import com.dranotec.heracles.hybrid.applets.AppletsEnvironment;
import com.dranotec.heracles.hybrid.applets.AppletsHelper;
import com.dranotec.heracles.hybrid.applets.AppletsManager;
import com.dranotec.heracles.hybrid.applets.AppletsPluginCluster;
import com.dranotec.heracles.hybrid.applets.ParamsBuilder;
import com.dranotec.heracles.hybrid.base.BaseHybridPlugin;
import com.dranotec.heracles.hybrid.debug.DebugActivity;
import com.dranotec.heracles.hybrid.dispense.HybridDispense;
import com.dranotec.heracles.hybrid.plugins.CalendarPlugin;
import com.dranotec.heracles.hybrid.plugins.LogPlugin;
import com.dranotec.heracles.hybrid.plugins.RuntimePlugin;
import com.dranotec.heracles.hybrid.plugins.UploaderPlugin;
import com.dranotec.heracles.hybrid.utils.FileUtils;
import com.dranotec.heracles.hybrid.utils.HandlerUtils;
import com.dranotec.heracles.hybrid.utils.SystemUtils;
import com.dranotec.heracles.hybrid.webview.WebViewDispenseListener;

import java.lang.ref.SoftReference;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;

import org.json.JSONObject;

/**
 * 混合应用入口
 *
 */
public class HeraclesHybridManager {
    /**
     * Name returned by getApiName.
     */
    private static final String API_NAME = "hlsapi";
    /**
     * Empty until init sets it; buildSchemeUrl and buildShareUrl put it in front of "://".
     */
    private String scheme = "";
    /**
     * Non-null only after init, and it is what isInitialized checks; most getters fall back to
     * defaults while it is null.
     */
    private InitializeParamsBuilder initParams;
    /**
     * Soft references let listeners be reclaimed without a remove call; cleared entries are
     * skipped when the list is read but stay in it.
     */
    private final List<SoftReference<WebViewDispenseListener>> dispenseListeners = new ArrayList<>();
    /**
     * Maps each plugin's self-reported name to its class; a fresh instance is built on every
     * lookup, so plugins hold no state shared between calls.
     */
    private final Map<String, Class<? extends BaseHybridPlugin>> pluginClasses = new HashMap<>();
    /**
     * Makes the Wi-Fi pre-download run at most once for the life of this instance.
     */
    private boolean appletsPreDownloaded = false;

    /**
     * Lifecycle callback: checks installed applets for updates only when the app comes to the
     * foreground, and only after init.
     */
    private void onAppForegroundChanged(boolean isForeground) {
        if (!isForeground) {
            return;
        }
        if (initParams != null) {
            AppletsManager.checkInstalledAppletUpdated(initParams.getApplication());
        }
    }

    /**
     * Registration happens here, before init, so these default plugin names are taken first and
     * later duplicates are rejected.
     */
    private HeraclesHybridManager() {
        //默认插件注册
        registerPlugin(LogPlugin.class);
        registerPlugin(RuntimePlugin.class);
        registerPlugin(CalendarPlugin.class);
        registerPlugin(UploaderPlugin.class);
    }

    public static HeraclesHybridManager getInstance() {
        // The holder class is loaded on first access, so the JVM builds the instance lazily and
        // exactly once.
        return Instance.instance;
    }

    public boolean isInitialized() {
        return initParams != null;
    }

    public void openDebugPage(@NonNull Context context) {
        if (!isInitialized()) {
            return;
        }
        DebugActivity.openDebugPage(context);
    }

    /**
     * 默认h5供调用，小程序scheme，h5打开小程序
     */
    public boolean handleSchemeUri(@NonNull Uri uri) {
        // Before init nothing is handled, and the caller gets false.
        if (!isInitialized()) {
            return false;
        }
        // Only the "applet" host is handled; the applet's parameters arrive as JSON in the "p"
        // query parameter.
        if (TextUtils.equals(uri.getHost(), "applet")) {
            // Every other query parameter is merged into the applet's query later, but it never
            // overrides a key already present in the JSON query.
            Set<String> keys = new HashSet<>(uri.getQueryParameterNames());
            keys.remove("p");
            String p = uri.getQueryParameter("p");
            try {
                // If "p" is missing or is not valid JSON, this throws. The catch below only prints
                // the error, and the method still returns true.
                JSONObject jsonObject = new JSONObject(p);
                String appId = jsonObject.optString("appId");
                String redirectPath = jsonObject.optString("redirectPath");
                Map<String, Object> query = HeraclesHybridUtils.jsonToMap(jsonObject.optJSONObject("query"));
                if (keys.size() > 0) {
                    for (String key : keys) {
                        if (!query.containsKey(key)) {
                            query.put(key, uri.getQueryParameter(key));
                        }
                    }
                }
                // Joins redirectPath and query as "path?k1=v1&k2=v2&" and then trims the trailing
                // character. For example, path "pages/a" with query {x:1} gives "pages/a?x=1",
                // while an empty query leaves just "pages/a".
                StringBuilder pathBuilder = new StringBuilder();
                if (!TextUtils.isEmpty(redirectPath)) {
                    pathBuilder.append(redirectPath);
                    if (query.size() > 0) {
                        pathBuilder.append("?");
                        for (String key : query.keySet()) {
                            pathBuilder.append(Uri.encode(key)).append("=").append(Uri.encode(String.valueOf(query.get(key)))).append("&");
                        }
                        redirectPath = pathBuilder.substring(0, pathBuilder.length() - 1);
                    } else {
                        redirectPath = pathBuilder.toString();
                    }
                } else {
                    redirectPath = "";
                }
                AppletsEnvironment appletsEnvironment = AppletsEnvironment.getEnvironment(jsonObject.optInt("env"));
                // In a production environment a dev or pre applet can only be opened when the
                // enableOpenDevOrPreApplet check returns true. Otherwise the applet is forced to
                // PROD and the redirect path is dropped.
                if (isProdEnvironment()) {
                    if (appletsEnvironment != AppletsEnvironment.PROD && !initParams.getEnableOpenDevOrPreApplet().invoke()) {
                        appletsEnvironment = AppletsEnvironment.PROD;
                        redirectPath = "";
                    }
                }
                ParamsBuilder paramsBuilder = new ParamsBuilder(getContext(), appId);
                paramsBuilder.setConfigPath(redirectPath);
                paramsBuilder.setExtraQueryParams(query);
                paramsBuilder.setEnvironment(appletsEnvironment);
                // The applet is opened on the UI thread because this method may be called from any
                // thread.
                HandlerUtils.runOnUiThread(() -> openApplet(paramsBuilder));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }

    private static void openApplet(ParamsBuilder paramsBuilder) {
        AppletsManager.passAppletIdOpenApplet(paramsBuilder);
    }

    /**
     * Removes every entry equal to the listener; entries whose referent has been cleared are left
     * in place.
     */
    public void removeDispenseListener(@NonNull WebViewDispenseListener dispenseListener) {
        Iterator<SoftReference<WebViewDispenseListener>> it = dispenseListeners.iterator();
        while (it.hasNext()) {
            WebViewDispenseListener item = it.next().get();
            if (item == null) {
                continue;
            }
            if (item.equals(dispenseListener)) {
                it.remove();
            }
        }
    }

    //---------------------Init-------------
    public void init(@NonNull InitializeParamsBuilder builder) {
        //定位隐私合规设置
        AMapLocationClient.updatePrivacyShow(builder.getApplication(), true, true);
        // The location client's privacy consent is granted before anything else in init.
        AMapLocationClient.updatePrivacyAgree(builder.getApplication(), true);
        this.initParams = builder;
        // JSP and GAN_YUN projects use the host schema as is. Other project types append the
        // openid, so host schema "abc" with openid "42" gives the scheme "abc42".
        if (initParams.getProjectType() == HybridProjectType.JSP || initParams.getProjectType() == HybridProjectType.GAN_YUN) {
            scheme = initParams.getProvider().getHostAppSchema();
        } else {
            // The AMap privacy calls above run before this line, and the forms of Wi-Fi and
            // lifecycle registration below follow it. Calling init twice registers those callbacks
            // again.
            scheme = initParams.getProvider().getHostAppSchema() + initParams.getOpenid();
        }
        //初始化小程序管理
        AppletsManager.initialize();
        //生命周期监听
        HybridLifecycleManager.getInstance().register(builder.getApplication(), this::onAppForegroundChanged);
        //网络监听
        HybridNetworkManager.registerWifiCallback(builder.getApplication(), network -> onWifiConnected(builder, network), HeraclesHybridManager::ignoreNetwork);
    }

    /**
     * Before init there is nowhere to store the environment, and the call is ignored.
     */
    public void setHybridEnvironment(@NonNull HybridEnvironment environment) {
        if (initParams != null) {
            initParams.setHybridEnvironment(environment);
        }
    }

    /**
     * wifi网络状态，顺序执行小程序预下载
     */
    private Unit onWifiConnected(InitializeParamsBuilder params, Network network) {
        // The flag guards the pre-download, so later Wi-Fi connections do nothing.
        if (!appletsPreDownloaded) {
            AppletsManager.preDownloadWgtAndIcon(params.getApplication());
            appletsPreDownloaded = true;
        }
        // Returning null satisfies the Kotlin Unit-returning function type that the callback
        // expects.
        return null;
    }

    /**
     * No-op passed as the second callback to registerWifiCallback.
     */
    private static Unit ignoreNetwork(Network network) {
        return null;
    }

    @NonNull
    public String getApiName() {
        return API_NAME;
    }

    /**
     * 注册插件
     */
    public HeraclesHybridManager registerPlugin(@NonNull Class<? extends BaseHybridPlugin> plugin) {
        // Builds a throwaway instance only to read its name, so every plugin class needs a
        // declared constructor that takes one String. If construction fails, the error is logged
        // and the class is not registered.
        try {
            BaseHybridPlugin instance = plugin.getDeclaredConstructor(String.class).newInstance("");
            String name = instance.name();
            // On a duplicate name the first registration is kept and an error is logged. The
            // builder is returned in both cases so calls can be chained.
            if (!pluginClasses.containsKey(name)) {
                pluginClasses.put(name, plugin);
            } else {
                Log.e("heracles_applets", "ADD_PLUGIN 存在相同pluginName=" + name);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("heracles_applets", "ADD_PLUGIN" + e.getMessage());
        }
        return this;
    }

    @Nullable
    public BaseHybridPlugin getPlugin(@NonNull HybridPluginsType type, String name) {
        // Returns null for an empty name, an unknown name, or a constructor that throws. Otherwise
        // it returns a new instance built with the type's plugin-type string.
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        for (String key : pluginClasses.keySet()) {
            if (TextUtils.equals(name, key)) {
                try {
                    Class<? extends BaseHybridPlugin> pluginClass = pluginClasses.get(key);
                    if (pluginClass != null) {
                        return pluginClass.getDeclaredConstructor(String.class).newInstance(type.getPluginType());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
        return null;
    }

    /**
     * 添加分发监听
     */
    public void addDispenseListener(
            @NonNull WebViewDispenseListener dispenseListener) {
        // Skips cleared references and compares with equals, so adding the same listener twice
        // stores it once.
        boolean existing = false;
        for (SoftReference<WebViewDispenseListener> item : dispenseListeners) {
            if (item.get() == null) {
                continue;
            }
            if (item.get().equals(dispenseListener)) {
                existing = true;
                break;
            }
        }
        if (!existing) {
            dispenseListeners.add(new SoftReference<>(dispenseListener));
        }
    }

    public void clearAppletsCache() {
        if (initParams == null) {
            return;
        }
        // Clears the applet preferences, the applet download folder and the "apps" folder under
        // the files directory. Installed applets and their saved state are lost.
        AppletsHelper.getAppletsSharedPreferences(initParams.getApplication()).edit().clear().apply();
        FileUtils.deletePath(AppletsConfig.getParentDownloadPath(initParams.getApplication(), null));
        FileUtils.deletePath(initParams.getApplication().getFilesDir() + "/apps");
    }

    public String buildSchemeUrl(@Nullable Map<String, Object> query, @NonNull String appId) {
        Map<String, Object> params = new HashMap<>();
        if (query != null && query.size() > 0) {
            params.putAll(query);
        }
        String queryAppId = null;
        if (params.containsKey("appId")) {
            queryAppId = (String) params.get("appId");
        }
        // A non-empty appId inside the query takes priority over the appId argument.
        params.put("appId", !TextUtils.isEmpty(queryAppId) ? queryAppId : appId);
        return scheme + "://applet?p=" + Uri.encode(JSON.toJSONString(params));
    }

    public String buildShareUrl(@Nullable String url, @NonNull String appId, int environment, @Nullable Map<String, Object> query, @Nullable String path) {
        if (!isInitialized()) {
            // Returns an empty string before init.
            return "";
        }
        String shareUrl = getHybridEnvironment().getShareBaseUrl();
        Map<String, Object> params = new HashMap<>();
        params.put("appId", appId);
        String hostApp = initParams != null ? SystemUtils.getHostApp(initParams.getApplication()) : "hls_hybrid";
        params.put("hostApp", hostApp);
        params.put("platformId", getOpenid());
        params.put("env", AppletsEnvironment.getEnvironment(environment).getEnvironment());
        params.put("schema", initParams != null ? scheme : "hls_hybrid");
        if (query != null && query.size() > 0) {
            params.put("query", query);
        }
        if (path != null && !TextUtils.isEmpty(path)) {
            params.put("redirectPath", path);
        }
        String paramsJson = JSON.toJSONString(params);
        // With no url, the parameters go in "p" on the environment's share base URL. With a url,
        // they go in "hlsData", joined by "&" if the url already has a query and by "?" if not.
        if (url == null || TextUtils.isEmpty(url)) {
            shareUrl += "?p=" + Uri.encode(paramsJson);
        } else {
            if (url.contains("?")) {
                shareUrl = url + "&hlsData=" + Uri.encode(paramsJson);
            } else {
                shareUrl = url + "?hlsData=" + Uri.encode(paramsJson);
            }
        }
        return shareUrl;
    }

    /**
     * 分发数据
     */
    public void dispense(@NonNull HybridDispense dispense) {
        if (!isInitialized()) {
            return;
        }
        // Web view listeners are notified first, whether or not any applet is cached.
        for (SoftReference<WebViewDispenseListener> item : dispenseListeners) {
            WebViewDispenseListener listener = item.get();
            if (listener != null) {
                listener.onDispense(dispense);
            }
        }
        if (AppletsManager.getAppletsCache().size() == 0) {
            return;
        }
        for (Map.Entry<String, SoftReference<AppletsPluginCluster>> entry : AppletsManager.getAppletsCache().entrySet()) {

            AppletsPluginCluster pluginCluster = entry.getValue().get();
            // Skips clusters that have been collected, have no applet runtime, or whose applet is
            // not running.
            if (pluginCluster == null || pluginCluster.getUniMP() == null) {
                continue;
            }
            if (!pluginCluster.getUniMP().isRuning()) {
                continue;
            }
            AppletsManager.sendAppletEvent(pluginCluster.getUniMP(), dispense.getType(), dispense.getData());
            for (BaseHybridPlugin plugin : pluginCluster.getPlugins()) {
                // Each plugin gets the cluster's last method parameter. Temporary parameters are
                // cleared only after every plugin has seen them.
                plugin.dispense(dispense, pluginCluster.getLastMethodParam());
            }
            pluginCluster.clearTempParams();
        }
    }

    public boolean isMultiWindowEnabled() {
        return initParams != null && initParams.getEnableAppletMultiWindow();
    }

    @NonNull
    public String getAppName() {
        // Returns "hls_hybrid" before init.
        return initParams == null ? "hls_hybrid" : initParams.getAppName();
    }

    @NonNull
    public String getAppVersion() {
        // Returns "1.0.0" before init.
        return initParams == null ? "1.0.0" : initParams.getAppVersion();
    }

    @Nullable
    public String getCustomOAID() {
        return initParams != null ? initParams.getCustomOAID() : null;
    }

    @NonNull
    public HybridEnvironment getHybridEnvironment() {
        // Returns PROD before init.
        if (initParams == null) {
            return HybridEnvironment.PROD;
        }
        HybridEnvironment environment = initParams.getHybridEnvironment();
        // Fills in a missing base URL or share URL from the DEV or PRE preset with the same
        // environment code; any other code gets the PROD URLs. This changes the stored environment
        // object itself and writes it back, so the fill happens once.
        if (TextUtils.isEmpty(environment.getBaseUrl()) || TextUtils.isEmpty(environment.getShareBaseUrl())) {
            if (environment.getEnvironment() == HybridEnvironment.DEV.getEnvironment()) {
                environment.setBaseUrl(HybridEnvironment.DEV.getBaseUrl())
                        .setShareBaseUrl(HybridEnvironment.DEV.getShareBaseUrl());
            } else if (environment.getEnvironment() == HybridEnvironment.PRE.getEnvironment()) {
                environment.setBaseUrl(HybridEnvironment.PRE.getBaseUrl())
                        .setShareBaseUrl(HybridEnvironment.PRE.getShareBaseUrl());
            } else {
                environment.setBaseUrl(HybridEnvironment.PROD.getBaseUrl())
                        .setShareBaseUrl(HybridEnvironment.PROD.getShareBaseUrl());
            }
            initParams.setHybridEnvironment(environment);
        }
        return environment;
    }

    public List<BaseHybridPlugin> getAllPlugins(@NonNull HybridPluginsType type) {
        List<BaseHybridPlugin> result = new ArrayList<>();
        for (Class<? extends BaseHybridPlugin> pluginClass : pluginClasses.values()) {
            try {
                Constructor<? extends BaseHybridPlugin> constructor = pluginClass.getDeclaredConstructor(String.class);
                result.add(constructor.newInstance(type.getPluginType()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @Nullable
    public InitializeParamsBuilder getInitParams() {
        return initParams;
    }

    @NonNull
    public String getOpenid() {
        return initParams == null ? "" : initParams.getOpenid();
    }

    @NonNull
    public HybridProjectType getProjectType() {
        // Returns SDK before init.
        return initParams == null ? HybridProjectType.SDK : initParams.getProjectType();
    }

    public boolean isProdEnvironment() {
        return getHybridEnvironment().getEnvironment() == HybridEnvironment.getProdEnvironment();
    }

    public String getBundleId() {
        if (!isInitialized()) {
            // Unlike most getters, this one throws instead of returning a default before init.
            throw new IllegalStateException("no initialization");
        }
        return getInitParams().getBundleId();
    }

    @NonNull
    public Context getContext() {
        if (!isInitialized()) {
            throw new IllegalStateException("no initialization");
        }
        // Prefers the top activity so that activity-only operations work, and falls back to the
        // application context when no activity is on top.
        Activity activity = HybridLifecycleManager.getInstance().getTopActivity();
        if (activity != null) {
            return activity;
        }
        return getInitParams().getApplication();
    }

    private static class Instance {
        private static final HeraclesHybridManager instance = new HeraclesHybridManager();
    }

}
