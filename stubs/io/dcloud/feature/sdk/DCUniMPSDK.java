// Stand-in for DCloud's uni-app mini-program SDK (uniMPSDK, a closed host runtime that no registry
// serves). It releases a .wgt package (a zip) into files/apps/<appid>/www, "opens" a released applet
// as an IUniMP that records the events sent to it, starts Activities for an applet's task from the
// app, and lets a caller play the applet's side (JS events, capsule and menu clicks, and calls of the
// uni-app modules that the app registers in assets/dcloud_uniplugins.json). An applet has no activity of
// its own here: its pages are taken to show in the activity it was opened from.
package io.dcloud.feature.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.fastjson.JSON;

import io.dcloud.feature.sdk.Interface.IUniMP;
import io.dcloud.feature.uniapp.AbsSDKInstance;
import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;
import io.dcloud.feature.unimp.DCUniMPJSCallback;
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration;
import io.dcloud.feature.unimp.config.UniMPReleaseConfiguration;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class DCUniMPSDK {
    public interface IDCUNIMPPreInitCallback {
        void onInitFinished(boolean isSuccess);
    }

    public interface ICallBack {
        Object onCallBack(int code, Object pArgs);
    }

    public interface IOnUniMPEventCallBack {
        void onUniMPEventReceive(String appid, String event, Object data, DCUniMPJSCallback callback);
    }

    public interface IDCUniMPOnCapsuleMenuButtontCallBack {
        void menuButtonClicked(String appid);
    }

    public interface IMenuButtonClickCallBack {
        void onClick(String appid, String id);
    }

    /** A running applet: what it was opened with and the events the host sent it. */
    public static class UniMP implements IUniMP {
        public final String appid;
        public final UniMPOpenConfiguration configuration;
        public final List<Object[]> events = new CopyOnWriteArrayList<>();
        private final Context activity;
        /** The applet's instance of each module it has called, by module name. */
        private final Map<String, UniModule> modules = new HashMap<>();
        private boolean running = true;

        UniMP(String appid, UniMPOpenConfiguration configuration, Context activity) {
            this.appid = appid;
            this.configuration = configuration;
            this.activity = activity;
        }

        @Override
        public boolean isRuning() {
            return running;
        }

        @Override
        public boolean sendUniMPEvent(String event, Object data) {
            events.add(new Object[]{event, data});
            return running;
        }

        @Override
        public boolean closeUniMP() {
            boolean was = running;
            running = false;
            return was;
        }
    }

    private static final DCUniMPSDK INSTANCE = new DCUniMPSDK();
    private Context context;
    public DCSDKInitConfig config;
    /** Every applet opened, in order. */
    public final List<UniMP> opened = new CopyOnWriteArrayList<>();
    private IOnUniMPEventCallBack eventCallBack;
    private IDCUniMPOnCapsuleMenuButtontCallBack capsuleCallBack;
    private IMenuButtonClickCallBack menuCallBack;
    /** The registered uni-app modules: module name to class name. */
    private final Map<String, String> moduleClasses = new HashMap<>();

    public static DCUniMPSDK getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, DCSDKInitConfig config, IDCUNIMPPreInitCallback callback) {
        this.context = context.getApplicationContext();
        this.config = config;
        readModules();
        if (callback != null) callback.onInitFinished(true);
    }

    /** Reads {"nativePlugins":[{"plugins":[{"type":"module","name":...,"class":...}]}]} from the app's assets. */
    private void readModules() {
        moduleClasses.clear();
        try (InputStream in = context.getAssets().open("dcloud_uniplugins.json")) {
            JSONArray groups = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("nativePlugins");
            for (int i = 0; i < groups.length(); i++) {
                JSONArray plugins = groups.getJSONObject(i).getJSONArray("plugins");
                for (int j = 0; j < plugins.length(); j++) {
                    JSONObject plugin = plugins.getJSONObject(j);
                    if ("module".equals(plugin.optString("type"))) moduleClasses.put(plugin.getString("name"), plugin.getString("class"));
                }
            }
        } catch (Exception e) {
            Log.w("DCUniMPSDK", "no uni-app modules registered", e);
        }
    }

    public boolean isInitialize() {
        return context != null;
    }

    public String getAppBasePath(Context context) {
        return context.getFilesDir().getAbsolutePath() + "/apps/";
    }

    private File manifest(String appid) {
        return new File(getAppBasePath(context), appid + "/www/manifest.json");
    }

    public boolean isExistsApp(String appid) {
        return context != null && manifest(appid).isFile();
    }

    /** The released package's version {name, code}, or null. */
    public JSONObject getAppVersionInfo(String appid) {
        try {
            return new JSONObject(new String(Files.readAllBytes(manifest(appid).toPath()), StandardCharsets.UTF_8)).getJSONObject("version");
        } catch (Exception e) {
            return null;
        }
    }

    /** Unzips the package into the run path; code 1 on success, -1 and the reason otherwise. */
    public void releaseWgtToRunPath(String appid, UniMPReleaseConfiguration configuration, ICallBack callBack) {
        File www = new File(getAppBasePath(context), appid + "/www");
        try (ZipFile zip = new ZipFile(configuration.wgtPath)) {
            if (zip.getEntry("manifest.json") == null) throw new IllegalArgumentException("no manifest.json");
            for (ZipEntry entry : java.util.Collections.list(zip.entries())) {
                File out = new File(www, entry.getName());
                if (entry.isDirectory()) continue;
                out.getParentFile().mkdirs();
                try (InputStream in = zip.getInputStream(entry); FileOutputStream os = new FileOutputStream(out)) {
                    in.transferTo(os);
                }
            }
            callBack.onCallBack(1, null);
        } catch (Exception e) {
            callBack.onCallBack(-1, String.valueOf(e.getMessage()));
        }
    }

    public IUniMP openUniMP(Context context, String appid, UniMPOpenConfiguration configuration) throws Exception {
        if (!isExistsApp(appid)) throw new Exception("uni小程序" + appid + "不存在");
        UniMP mp = new UniMP(appid, configuration, context);
        opened.add(mp);
        return mp;
    }

    /**
     * Ignores appid and both animations, and starts the intent from the app context in a new task;
     * the SDK starts it in the applet's own task.
     */
    public boolean startActivityForUniMPTask(String appid, Intent intent, int enterAnim, int exitAnim) {
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
    }

    public void setCapsuleMenuButtonClickCallBack(IDCUniMPOnCapsuleMenuButtontCallBack callBack) {
        capsuleCallBack = callBack;
    }

    public void setDefMenuButtonClickCallBack(IMenuButtonClickCallBack callBack) {
        menuCallBack = callBack;
    }

    public void setOnUniMPEventCallBack(IOnUniMPEventCallBack callBack) {
        eventCallBack = callBack;
    }

    /** The applet's uni.sendNativeEvent(event, data, callback): the returned callback holds the replies. */
    public DCUniMPJSCallback sendNativeEvent(String appid, String event, Object data) {
        DCUniMPJSCallback callback = new DCUniMPJSCallback();
        if (eventCallBack != null) eventCallBack.onUniMPEventReceive(appid, event, data, callback);
        return callback;
    }

    /**
     * The applet's uni.requireNativePlugin(module)[method](args, callback): the registered module's
     * instance for this applet (made on its first call, its mUniSDKInstance context the applet's
     * activity) runs the @UniJSMethod with the JSON arguments, on the UI thread where the method asks
     * for it. The returned list holds the callback's replies. An unregistered module is refused.
     */
    public List<Object> callModule(String appid, String module, String method, String args) throws Exception {
        String className = moduleClasses.get(module);
        if (className == null) throw new IllegalArgumentException("uni-app module not registered: " + module);
        UniMP mp = null;
        for (UniMP open : opened) if (open.appid.equals(appid) && open.isRuning()) mp = open;
        if (mp == null) throw new IllegalStateException("uni小程序" + appid + "未运行");
        UniModule instance = mp.modules.get(module);
        if (instance == null) {
            instance = (UniModule) Class.forName(className).getDeclaredConstructor().newInstance();
            instance.mUniSDKInstance = new AbsSDKInstance(mp.activity);
            mp.modules.put(module, instance);
        }
        Method target = null;
        for (Method m : instance.getClass().getMethods()) if (m.getName().equals(method) && m.isAnnotationPresent(UniJSMethod.class)) target = m;
        if (target == null) throw new NoSuchMethodException(module + "." + method);
        List<Object> replies = new CopyOnWriteArrayList<>();
        UniJSCallback callback = new UniJSCallback() {
            @Override
            public void invoke(Object data) {
                replies.add(data);
            }

            @Override
            public void invokeAndKeepAlive(Object data) {
                replies.add(data);
            }
        };
        Class<?>[] types = target.getParameterTypes();
        Object[] params = new Object[types.length];
        for (int i = 0; i < types.length; i++) params[i] = types[i] == UniJSCallback.class ? callback : JSON.parseObject(args);
        Runnable run = invocation(instance, target, params);
        if (target.getAnnotation(UniJSMethod.class).uiThread()) new Handler(Looper.getMainLooper()).post(run);
        else run.run();
        return replies;
    }

    private static Runnable invocation(UniModule module, Method method, Object[] params) {
        return () -> {
            try {
                method.invoke(module, params);
            } catch (Exception e) {
                throw new IllegalStateException(method.getName(), e);
            }
        };
    }

    public void clickCapsuleMenu(String appid) {
        if (capsuleCallBack != null) capsuleCallBack.menuButtonClicked(appid);
    }

    public void clickMenuItem(String appid, String id) {
        if (menuCallBack != null) menuCallBack.onClick(appid, id);
    }
}
