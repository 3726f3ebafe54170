package com.pribevan.xsb.loginregister.utils

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.pribevan.xsb.loginregister.activity.BindPhoneActivity
import com.pribevan.xsb.loginregister.constant.Constants

/** Opens the bind-phone screen with the caller's extras and the kind of step. */
fun Activity.toBindPhoneActivity(type: Int, extras: Bundle?) {
    val intent = Intent(this, BindPhoneActivity::class.java).putExtra(Constants.BIND_PHONE_TYPE, type)
    // The caller's extras go in after the type, so a BIND_PHONE_TYPE among them replaces the given
    // type.
    extras?.let { intent.putExtras(it) }
    startActivity(intent)
}
