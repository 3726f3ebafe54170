/*
 * Makes an activity's status bar transparent and sets its text tone, and reads the status bar
 * height, leaving tone and height to StatusBarUtils.
 */
package com.lorvivan.base.utils

import android.app.Activity
import android.graphics.Color
import android.view.View
import com.pribevan.mvp.utils.StatusBarUtils
import com.pribevan.xsb_core_net.application.XSBCoreApplication

object StatusBarUtil {
    /**
     * Lets the page draw under the status bar: transparent bar when [transparent], dark text when
     * [darkText].
     */
    fun setStatusBar(activity: Activity, transparent: Boolean, darkText: Boolean) {
        if (transparent) {
            activity.window.statusBarColor = Color.TRANSPARENT
            // Assigning replaces every system UI flag set before, leaving only these two layout
            // flags.
            activity.window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
        // Runs whether or not transparent is set.
        StatusBarUtils.setAndroidNativeLightStatusBar(activity, darkText)
    }

    /**
     * Reads through the application instance, so no activity is needed.
     */
    fun getStatusBarHeight(): Int = StatusBarUtils.getStatusBarHeight(XSBCoreApplication.getInstance())
}
