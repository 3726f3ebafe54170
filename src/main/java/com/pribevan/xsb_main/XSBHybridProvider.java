/*
 * Connects the app to the hybrid applet SDK. init registers two plugin classes on the manager
 * singleton, then initializes it with the app, a string resource, the JSP project type, the app
 * version and a new instance of this class. That one instance is both the host provider and,
 * through getLoginUserInfoProvider, the login-info provider. The SDK can therefore fetch sign-in
 * details through getLoginUserInfoBuilder whenever it asks.
 */
package com.pribevan.xsb_main;

import androidx.annotation.NonNull;

import com.dranotec.heracles.hybrid.HeraclesHybridManager;
import com.dranotec.heracles.hybrid.HybridProjectType;
import com.dranotec.heracles.hybrid.InitializeParamsBuilder;
import com.dranotec.heracles.hybrid.provider.HeraclesHybridProvider;
import com.dranotec.heracles.hybrid.provider.LoginUserInfoProvider;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.Account;
import com.tormenix.xsb_longmedia.pugins.AccountPlugin;
import com.tormenix.xsb_longmedia.pugins.SharePlugin;

/**
 * The app's side of the applet SDK: its scheme and who is signed in; starts the SDK with the
 * app's own plugins.
 */
public class XSBHybridProvider extends LoginUserInfoProvider implements HeraclesHybridProvider {

    public static void init(XSBCoreApplication app) {
        // Each registerPlugin call returns the manager, so both plugin classes are registered
        // before init runs at the end of the chain.
        HeraclesHybridManager.getInstance().registerPlugin(AccountPlugin.class).registerPlugin(SharePlugin.class)
                .init(new InitializeParamsBuilder(app, app.getString(R.string.hybrid_openid), HybridProjectType.JSP, new XSBHybridProvider())
                        .setAppVersion(app.getAppVersion()));
    }

    @NonNull
    @Override
    public String getHostAppSchema() {
        return "xsb";
    }

    @NonNull
    @Override
    public LoginUserInfoProvider getLoginUserInfoProvider() {
        // The class itself extends LoginUserInfoProvider, so it hands back itself rather than a
        // separate object.
        return this;
    }

    @NonNull
    @Override
    public UserInfoBuilder getLoginUserInfoBuilder() {
        XSBCoreApplication app = XSBCoreApplication.getInstance();
        // A new builder is made on each call, so the SDK always sees the current sign-in state
        // rather than the state at init time.
        UserInfoBuilder builder = new UserInfoBuilder(app.isLogin());
        Account account = app.getAccount();
        // Nickname, id, avatar and token are filled only when signed in and an account exists;
        // otherwise the builder carries only the isLogin flag.
        if (app.isLogin() && account != null) {
            builder.setNickname(account.nick_name).setUserId(account.id).setAvatar(account.image_url).setToken(app.getSessionId().id);
        }
        return builder;
    }
}
