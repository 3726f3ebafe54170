/*
 * Serves the share plugin for hybrid pages: each call parses its JSON params into a ShareModel,
 * builds the share link, and either opens a share panel or hands a share request to
 * XSBCoreApplication. showSharePanel picks its path by plugin type. Applet callers get
 * SharePanelActivity started through AppletsManager, with the result returned by local broadcast,
 * while others call showShare directly with a callback. The shareTo methods check the platform
 * flag from doSomethingWithResult(0, map) before passing the payload on with
 * doSomethingWithResult(1, result).
 */
package com.tormenix.xsb_longmedia.pugins;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dranotec.heracles.hybrid.HeraclesHybridManager;
import com.dranotec.heracles.hybrid.HeraclesHybridUtils;
import com.dranotec.heracles.hybrid.applets.AppletsManager;
import com.dranotec.heracles.hybrid.base.BaseHybridPlugin;
import com.dranotec.heracles.hybrid.base.HybridMethodParam;
import com.dranotec.heracles.hybrid.base.HybridPluginMethod;
import com.tormenix.xsb_longmedia.SharePanelActivity;
import com.tormenix.xsb_longmedia.bean.ShareModel;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.callBack.IDoSomethingCallBack;

import java.util.HashMap;
import java.util.Map;

public class SharePlugin extends BaseHybridPlugin {
    static final String LOG_TAG = "SharePlugin";
    /**
     * Serves both as the broadcast action and as the int extra key holding the share type.
     */
    public static final String SHARE_PLUGIN_ACTION = "SharePlugin.XSB.COM";

    public SharePlugin(@NonNull String name) {
        super(name);
    }

    @NonNull
    @Override
    public String name() {
        return "share";
    }

    @HybridPluginMethod
    public void showSharePanel(HybridMethodParam param) {
        Log.e(LOG_TAG, "-----showSharePanel--->" + param.toString());
        ShareModel model = HeraclesHybridUtils.parseJson(param.getParams(), ShareModel.class);
        // Missing or unparsable params end in a failure callback before any UI opens.
        if (model == null) {
            callbackFailed(param.getJsCallback());
        } else {
            String shareUrl = getShareUrl(model,param);

            if (HeraclesHybridUtils.isAppletPlugin(getHybridPluginType())){//由小程序调用跳回广播回掉
                Log.e(LOG_TAG, "-----showSharePanel--启动SharePanelActivity->");
                // The receiver is registered before the activity starts so a result broadcast sent
                // by the panel is not missed.
                LocalBroadcastManager.getInstance(XSBCoreApplication.getInstance()).registerReceiver(new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        Log.e(LOG_TAG, "分享回调");
                        // A missing extra reads as 0; -10 sends no JS callback, and any other
                        // value is returned as type.
                        int shareType = intent.getIntExtra(SHARE_PLUGIN_ACTION, 0);
                        if (shareType != -10 ){
                            Map<String, Object> result = new HashMap<>();
                          result.put("type", shareType);
                            callbackSucceed(param.getJsCallback(), result);
                        }
                        // Unregisters after the first broadcast, so each receiver handles one
                        // result; a failure here is only logged.
                        try {
                            LocalBroadcastManager.getInstance(XSBCoreApplication.getInstance()).unregisterReceiver(this);
                        }catch (Exception e){
                            Log.e(LOG_TAG, "--分享回调unregisterReceiver异常--->");
                        }

                    }
                }, new IntentFilter(SHARE_PLUGIN_ACTION));
                String id = param.getId();
                // The panel receives the already built shareUrl rather than model.url.
                AppletsManager.startActivityForAppletTask(id, SharePanelActivity.getShareIntent(HeraclesHybridManager.getInstance().getContext(),model.title,model.description,shareUrl,model.imageUrl));
                  }else{

                Log.e(LOG_TAG, "-----showSharePanel--还在主进程->");
                IDoSomethingCallBack callBack = type -> {
                    // onDismiss produces no callback; every other type string is converted with
                    // getTypeByName, e.g. "2" becomes 2.
                    if (!TextUtils.equals(type,"onDismiss")){
                        Map<String, Object> result = new HashMap<>();
                        result.put("type", getTypeByName(type));
                        callbackSucceed(param.getJsCallback(), result);
                    }
                };
                Context context  = HeraclesHybridManager.getInstance().getContext();
                Activity activity = null;
                // Falls back to the application's current activity when the hybrid context is not
                // an Activity.
                if (context instanceof Activity){
                    activity = (Activity) context;
                }else {
                    activity = XSBCoreApplication.getInstance().getCurrentActivity();
                }
                showShare(activity, model.title, model.description, shareUrl, model.imageUrl, callBack);
            }
        }
    }

    // null maps to 6, empty to 0, otherwise the numeric value or -1
    public static int getTypeByName(String name) {
        if (name == null) {
            return 6;
        }
        if (TextUtils.isEmpty(name)) {
            return 0;
        }
        // A parseInt failure leaves -1, so a name such as "qq" gives -1 while "3" gives 3.
        int type = -1;
        try {
            type = Integer.parseInt(name);
        } catch (Exception e) {
        }
        return type;
    }

    public static String getShareUrl(ShareModel model, HybridMethodParam param) {
        String shareUrl = null;
        // Without applet settings the page's url is shared unchanged; otherwise the manager builds
        // the link from that url, the call id and the applet env, params and path.
        if (model.applet == null) {
            shareUrl = model.url;
        } else {
            shareUrl = HeraclesHybridManager.getInstance()
                    .buildShareUrl(model.url, param.getId(), model.applet.env, model.applet.params, model.applet.path);
        }
        return shareUrl;
    }

    @HybridPluginMethod
    public void shareToQQ(HybridMethodParam param) {
        Log.e(LOG_TAG, "-----shareToQQ--->" + param.toString());
        shareTo(param, "qq", "qq");
    }

    @HybridPluginMethod
    public void shareToWeChat(HybridMethodParam param) {
        Log.e(LOG_TAG, "-----shareToWeChat--->" + param.toString());
        shareTo(param, "wechat", "wechat");
    }

    @HybridPluginMethod
    public void shareToWeChatTimeline(HybridMethodParam param) {
        Log.e(LOG_TAG, "-----shareToWeChatTimeline--->" + param.toString());
        // Availability is checked against the wechat flag while the payload names wechat_circle as
        // the target.
        shareTo(param, "wechat", "wechat_circle");
    }

    @HybridPluginMethod
    public void shareToWeibo(HybridMethodParam param) {
        Log.e(LOG_TAG, "-----shareToWeibo--->" + param.toString());
        shareTo(param, "weibo", "weibo");
    }

    public static void showShare(Activity activity, String title, String content, String shareUrl, String imgPath, IDoSomethingCallBack callBack) {
        // Forwards the panel fields to the application's doSomething with null in the remaining
        // positions; callBack is passed through as the last argument.
        XSBCoreApplication.getInstance().doSomething(1012, activity, title, content, shareUrl, null, null, null, imgPath, null, callBack);
    }

    public void shareTo(HybridMethodParam param, String platform, String shareToName) {
        ShareModel model = HeraclesHybridUtils.parseJson(param.getParams(), ShareModel.class);
        Map<String, Object> map = new HashMap<>();
        // The map is read back after this call as per-platform flags; a platform counts as
        // available only when its value is Boolean.TRUE.
        XSBCoreApplication.getInstance().doSomethingWithResult(0, map);
        // Either a missing platform flag or an unparsable model fails the call; parseJson has
        // already run by this point.
        if (!Boolean.TRUE.equals(map.get(platform)) || model == null) {
            callbackFailed(param.getJsCallback());
            return;
        }
        Map<String, Object> result = new HashMap<>();
        result.put("shareTo", shareToName);
        result.put("title", model.title);
        result.put("description", model.description);
        result.put("url", getShareUrl(model, param));
        result.put("imageUrl", model.imageUrl);
        XSBCoreApplication.getInstance().doSomethingWithResult(1, result);
        // Success carries no data and is sent right after the payload is handed over.
        callbackSucceed(param.getJsCallback(), null);
    }

    @HybridPluginMethod
    public void getAppInstallStatus(HybridMethodParam param) {
        Map<String, Object> map = new HashMap<>();
        XSBCoreApplication.getInstance().doSomethingWithResult(0, map);
        Map<String, Object> result = new HashMap<>();
        // Any flag that is absent or not Boolean.TRUE reports false, e.g. a string "true" under qq
        // gives qq: false.
        result.put("wechat", Boolean.TRUE.equals(map.get("wechat")));
        result.put("qq", Boolean.TRUE.equals(map.get("qq")));
        result.put("weibo", Boolean.TRUE.equals(map.get("weibo")));
        result.put("dingding", Boolean.TRUE.equals(map.get("dingding")));
        callbackSucceed(param.getJsCallback(), result);
        Log.e(LOG_TAG, "-----getAppInstallStatus--->" + param.toString());
    }
}
