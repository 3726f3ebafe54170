/*
 * Exposes login state to hybrid pages under the plugin name account. getUserInfo and getUserToken
 * read the current session from the shared XSBCoreApplication singleton and answer the JS callback
 * at once. login opens the login route without answering. dispense reports success when a
 * LoginDispense arrives whose param event contains account/login.
 */
package com.tormenix.xsb_longmedia.pugins;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dranotec.heracles.hybrid.HeraclesHybridManager;
import com.dranotec.heracles.hybrid.HeraclesHybridUtils;
import com.dranotec.heracles.hybrid.base.BaseHybridPlugin;
import com.dranotec.heracles.hybrid.base.HybridMethodParam;
import com.dranotec.heracles.hybrid.base.HybridPluginMethod;
import com.dranotec.heracles.hybrid.dispense.HybridDispense;
import com.dranotec.heracles.hybrid.dispense.LoginDispense;
import com.tormenix.xsb_longmedia.R;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.Account;

import java.util.HashMap;
import java.util.Map;

public class AccountPlugin extends BaseHybridPlugin {

    static final String LOG_TAG = "AccountPlugin";

    public AccountPlugin(@NonNull String name) {
        super(name);
    }

    @NonNull
    @Override
    public String name() {
        // Fixed regardless of the name passed to the constructor.
        return "account";
    }

    @Override
    public void dispense(@NonNull HybridDispense dispense, @Nullable HybridMethodParam param) {
        // super.dispense runs first; any other dispense type or a null param sends nothing back
        // here.
        super.dispense(dispense, param);
        if (dispense instanceof LoginDispense) {
            if (param != null) {
                if (param.getEvent().contains("account/login")) {
                    callbackSucceed(param.getJsCallback(), null);
                }
            }
        }
    }

    @HybridPluginMethod
    public void getUserInfo(HybridMethodParam param) {
        // isLogin is always present; userInfo and extraData are added only for a logged-in
        // session, e.g. a logged-out call answers just {isLogin: false}.
        Map<String, Object> result = new HashMap<>();
        boolean isLogin = XSBCoreApplication.getInstance().isLogin();
        if (isLogin) {
            Map<String, Object> userInfo = new HashMap<>();
            Account account = XSBCoreApplication.getInstance().getAccount();
            // Each account field becomes null when getAccount returns null, while the token still
            // comes from the session id.
            userInfo.put("nickname", account == null ? null : account.nick_name);
            userInfo.put("userId", account == null ? null : account.id);
            userInfo.put("avatar", account == null ? null : account.image_url);
            userInfo.put("token", XSBCoreApplication.getInstance().getSessionId().id);

            Map<String, Object> extraData = new HashMap<>();
            extraData.put("mobile", account == null ? null : account.mobile);
            result.put("userInfo", userInfo);
            result.put("extraData", extraData);
        }
        result.put("isLogin", isLogin);
        callbackSucceed(param.getJsCallback(), result);
        Log.e(LOG_TAG, "-----getUserInfo--->" + param.toString());
    }

    @HybridPluginMethod
    public void getUserToken(HybridMethodParam param) {
        Map<String, Object> result = new HashMap<>();
        boolean isLogin = XSBCoreApplication.getInstance().isLogin();
        if (isLogin) {
            result.put("token", XSBCoreApplication.getInstance().getSessionId().id);
        }
        // An empty map is replaced by null, so a logged-out caller gets a success callback with no
        // data rather than an empty object.
        callbackSucceed(param.getJsCallback(), result.size() > 0 ? result : null);
        Log.e(LOG_TAG, "-----getUserInfo--->" + param.toString());
    }

    @HybridPluginMethod
    public void login(HybridMethodParam param) {
        // Already being logged in counts as failure and no route is opened.
        if (XSBCoreApplication.getInstance().isLogin()) {
            callbackFailed(param.getJsCallback());
            return;
        }
        HeraclesHybridManager heraclesHybridManager = HeraclesHybridManager.getInstance();
        Context context = heraclesHybridManager.getContext();
        // The plugin type is recorded as the login caller before the route opens; the JS callback
        // is not answered on this path.
        HeraclesHybridUtils.setLoginCaller(context, getHybridPluginType());

        String path = XSBCoreApplication.getInstance().getString(R.string.loginregister_bridge_path);

        XSBCoreApplication.getInstance().routerToUrl(path, 0);
        Log.e(LOG_TAG, "-----login--->" + param.toString());
    }
}
