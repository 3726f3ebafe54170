package com.pribevan.xsb_main;

import android.app.Activity;

import com.pribevan.mvp.netcallback.NetCallBack;
import com.pribevan.view.dialog.XSBDialog;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_main.bean.PushBean;

public class Utils {
    /** Tells that the account was signed in on another device. */
    public static XSBDialog showSingleLoginDialog(Activity activity, String message) {
        XSBDialog dialog = XSBDialog.create(activity, activity.getString(R.string.main_single_login_title), message, null,
                activity.getString(R.string.main_single_login_ok));
        dialog.show();
        // Returned so the caller can dismiss it.
        return dialog;
    }

    /** Start-up work of the main page; this build has none (no update check or push service). */
    public static void initMainPage(MainActivity activity) {
    }

    /** Tells the backend that an offline push was opened. */
    public static void reportPushClick(Activity activity, PushBean push) {
        // The reply is ignored, because the callback overrides nothing.
        CreateTaskFactory.createTask(new NetCallBack() {
        }, CreateTaskFactory.createService(Api.class).reportPushClick(push), 0);
    }
}
