package com.tormenix.xsb_richEditText.utils

import android.app.Activity
import android.content.Context
import com.pribevan.mvp.utils.JumpUtils
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.tormenix.xsb_richEditTex.R

object RequestUtil {
    /** True when no one is signed in; then the sign-in screen is opened for requestCode. */
    fun checkLoginAndToLogin(context: Context?, requestCode: Int): Boolean {
        if (XSBCoreApplication.getInstance().isLogin) return false
        // A null context opens nothing but still returns true, so the caller still stops. A
        // non-Activity context passes -1 in place of requestCode.
        if (context != null) JumpUtils.activityJump(context, context.getString(R.string.loginregister_login_path), null, if (context is Activity) requestCode else -1)
        return true
    }
}

/** A post body as the page shows it: protocol-relative pictures get https. */
fun repairHtmlContent(html: String?): String? = html?.replace("src=\"//", "src=\"https://")
