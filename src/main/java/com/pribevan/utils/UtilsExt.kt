package com.pribevan.utils

import com.pribevan.xsb_core_net.application.XSBCoreApplication

/** A short toast on the app's context. */
fun toast(text: String) = ToastUtils.show(XSBCoreApplication.getInstance(), text)

/**
 * Without a distinct JVM name this extension and toast(String) would both compile to the same
 * static method.
 */
@JvmName("toastText")
fun String.toast() = toast(this)

/** dp to px. */
fun Float.dp(): Int = DensityUtil.dip2px(XSBCoreApplication.getInstance(), this)

fun log(text: String) = LogUtils.log(text)
