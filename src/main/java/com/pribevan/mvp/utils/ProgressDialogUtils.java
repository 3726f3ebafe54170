/*
 * Callers keep the returned dialog and pass it back, so repeated shows reuse one dialog and only
 * update its message and cancelability.
 */
package com.pribevan.mvp.utils;

import android.app.Activity;

import com.pribevan.mvp.widget.CustomProgressDialog;

/** Shows and hides a screen's waiting dialog, reusing the one it already has. */
public class ProgressDialogUtils {

    public static CustomProgressDialog showProgressDialog(Activity activity, CustomProgressDialog dialog, String msg, boolean cancelable) {
        // A null or finishing activity gets the dialog back unchanged, neither created nor shown.
        if (activity == null || activity.isFinishing()) return dialog;
        if (dialog == null) dialog = new CustomProgressDialog(activity);
        dialog.setMessage(msg);
        dialog.setCancelable(cancelable);
        // The check keeps show from being called on a dialog already visible.
        if (!dialog.isShowing()) dialog.show();
        return dialog;
    }

    public static void disProgressDialog(CustomProgressDialog dialog) {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
