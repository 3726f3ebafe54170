/*
 * Tells the opener when a package's LoadingActivity is created and when it is destroyed.
 */
package com.dranotec.heracles.hybrid.applets.manager.loading

/**
 * 加载页的创建与关闭；closeFlag 为 true 表示用户关闭
 */
interface LoadingCallback {
    fun onDialogCreated(packageId: String, activity: LoadingActivity)

    fun onDialogDestroy(packageId: String, closeFlag: Boolean)
}
