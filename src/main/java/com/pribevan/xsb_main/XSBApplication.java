package com.pribevan.xsb_main;

import android.util.Log;

import com.lorvivan.base.plugin.PluginManager;
import com.lorvivan.base.plugin.imp.ListenNewsPlugin;
import com.lorvivan.base.plugin.imp.MVPPlugin;
import com.lorvivan.base.plugin.imp.MainPlugin;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;

import java.util.Map;

/**
 * The manifest's application: registers the modules' plugins and handles the app-level actions.
 */
public class XSBApplication extends XSBCoreApplication {
    /** Set when the account was signed in on another device; MainActivity shows it once. */
    public String singleLoginErrorMsg;

    @Override
    public void onCreate() {
        super.onCreate();
        // The modules do not see each other, so their implementations are named, not referenced.
        PluginManager.register(ListenNewsPlugin.class, "com.lorvivan.listen_news.ListenNewsPluginImpl");
        PluginManager.register(MVPPlugin.class, "com.pribevan.mvp.MVPPluginImpl");
        PluginManager.register(MainPlugin.class, "com.pribevan.xsb_main.MainPluginImpl");
    }

    public String getAccountId() {
        return getAccount() == null ? null : getAccount().id;
    }

    @Override
    public void doSomething(int type, Object... obj) {
        if (type >= 1019 && type <= 1027) {
            // XSBDoSomethingUtil.Companion.doSomething(type, obj);
            Log.w("XSBApplication", "XSBDoSomethingUtil is not in this build yet, action " + type);
            return;
        }
        super.doSomething(type, obj);
    }

    @Override
    public Map<String, Object> doSomethingWithResult(int type, Map<String, Object> params) {
        if (type == 0 || type == 1) {
            // return XSBDoSomethingUtil.Companion.doSomethingWithResult(type, params);
            Log.w("XSBApplication", "XSBDoSomethingUtil is not in this build yet, action " + type);
            return null;
        }
        return super.doSomethingWithResult(type, params);
    }
}
