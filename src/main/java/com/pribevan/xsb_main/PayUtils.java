/*
 * Pays for membership with Alipay's PayTask off the main thread, then toasts on the main thread
 * and calls the page's payMemberResult with the raw status.
 */
package com.pribevan.xsb_main;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.pribevan.utils.ToastUtils;
import com.tencent.smtt.sdk.WebView;

/** Membership bought from a web page: paid through Alipay, the page hears the result status. */
public class PayUtils {
    public static final String PAID = "9000";

    public static void payMember(XSBApplication app, WebView webView) {
        Activity activity = app.getCurrentActivity();
        // A guest goes to the login page and no payment starts.
        if (!app.isLogin()) {
            app.routerToUrl(app.getString(R.string.loginregister_login_path), 0);
            return;
        }
        new Thread(() -> {
            String status = new PayTask(activity).payV2("member:" + app.getAccountId(), true).get("resultStatus");
            new Handler(Looper.getMainLooper()).post(() -> {
                // Only a status equal to PAID counts as success; null or any other status shows
                // 支付未完成.
                ToastUtils.showToast(app, PAID.equals(status) ? "会员开通成功" : "支付未完成");
                if (webView != null) webView.evaluateJavascript("javascript:payMemberResult('" + status + "')", null);
            });
        }).start();
    }
}
