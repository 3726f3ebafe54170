/*
 * Holds two static account helpers. One checks sign-in and can route to the sign-in screen for a
 * result. The other fetches unread notice counts, stores their sum on the application object and
 * then raises signal 1011.
 */
package com.pribevan.xsb_mine.utils;

import androidx.fragment.app.Fragment;

import com.pribevan.mvp.netcallback.NetCallBack;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.bean.UnreadNotifyResponse;

public class AccountUtil {
    /** Whether someone is signed in; if not and toLogin, opens the sign-in for requestCode. */
    public static boolean isLogin(Fragment fragment, boolean toLogin, int requestCode) {
        // A signed-in user returns true at once and is never routed.
        if (XSBCoreApplication.getInstance().isLogin()) return true;
        if (toLogin) {
            // The sign-in route path comes from a string resource, and requestCode travels with
            // the jump so the result can be matched later.
            RouterUtil.startActivityForResult(fragment, fragment.getString(R.string.loginregister_login_path), requestCode);
        }
        return false;
    }

    /** Fetches the unread notices of each kind; their total becomes the app's mine_message_point. */
    public static void fetchUnreadNotification() {
        CreateTaskFactory.createTask(new NetCallBack() {
            @MvpNetResult
            public void onUnreadStatistics(UnreadNotifyResponse response) {
                // A null reply or list leaves the total at 0, and that 0 is still stored, clearing
                // any earlier count; unread values 2 and 3 give 5.
                int total = 0;
                if (response != null && response.list != null) {
                    for (UnreadNotifyResponse.UnreadNotifyBean bean : response.list) total += bean.unread;
                }
                XSBCoreApplication.getInstance().setTag(R.id.mine_message_point, total);
                // Raised only after the new total is stored under mine_message_point.
                XSBCoreApplication.getInstance().doSomething(1011);
            }
        }, ApiUtil.api().getUnreadStatistics(), 0);
    }
}
