package com.pribevan.xsb.loginregister.activity

import androidx.lifecycle.lifecycleScope
import com.pribevan.mvp.BaseVBActivity
import com.pribevan.mvp.utils.StatusBarUtils
import com.pribevan.xsb.loginregister.constant.Constants
import com.pribevan.xsb.loginregister.databinding.LoginregisterActivityNeteaseBindPhoneMiddleBinding
import com.pribevan.xsb.loginregister.utils.toBindPhoneActivity
import kotlinx.coroutines.delay

/**
 * Shows a loading dialog, then after 700 ms opens the bind-phone screen with this intent's extras
 * plus a login-source entry, and finishes itself at 1000 ms.
 */
class NeteaseBindPhoneMiddleActivity : BaseVBActivity<LoginregisterActivityNeteaseBindPhoneMiddleBinding>() {
    override fun initView(mViewBinding: LoginregisterActivityNeteaseBindPhoneMiddleBinding?) {
        lifecycleScope.launchWhenStarted { }
        StatusBarUtils.setStatusBarHeight(mViewBinding?.viewStatusBar?.viewStatusBar)
        showProgressDialog("加载中...")
        // Both delayed coroutines are tied to the started state, so the 700 ms navigation runs
        // before the 1000 ms finish.
        lifecycleScope.launchWhenStarted {
            delay(700L)
            // getExtras() returns a copy, so the same bundle has to be passed on
            val extras = intent.extras
            // When the intent has no extras, nothing is tagged and null is forwarded.
            extras?.putString(Constants.LOGIN_FROM_CLASS, NeteaseLoginActivity::class.java.canonicalName)
            toBindPhoneActivity(2, extras)
        }
        //关闭此页面
        lifecycleScope.launchWhenStarted {
            // Closing 300 ms after navigation lets the next screen launch first.
            delay(1000L)
            finish()
        }
    }
}
