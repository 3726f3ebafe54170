/*
 * Names the applet storage folder under the app's cache directory and builds the package and image
 * folder paths inside it. Every path getter goes through getParentDownloadPath, which creates the
 * folder when it is missing, so each call may touch the file system.
 */
package com.dranotec.heracles.hybrid.applets

import android.content.Context

import java.io.File

object AppletsConfig {

    const val HERACLES_APPLETS: String = "heracles_applets"

    // warn 多小程序存储sp name
    const val APPLETS_SHARED_PREFERENCES: String = "heracles_applets_sp_name"

    // warn 小程序被强制下线的状态码
    const val APPLET_OFFLINE_CODE = 30001

    // warn 应用从后台切回前台，更新校验小程序版本的时间间隔
    const val CHECK_MAIN_FOREGROUND_TIME = 1000 * 60 * 10

    // 小程序包存储路径，路径值为 【/data/user/0/各自应用名称A/cache/heracles_applets】
    @JvmStatic
    fun getParentDownloadPath(context: Context, childPath: String? = null): String {
        // A null or empty childPath returns the base folder itself; with "icon" the result is the
        // base folder, a separator and icon.
        var basePath = "${context.cacheDir.absolutePath}${File.separator}$HERACLES_APPLETS"
        if (!childPath.isNullOrEmpty()) {
            basePath = "${basePath}${File.separator}$childPath"
        }
        if (!File(basePath).exists()) {
            File(basePath).mkdirs()
        }
        return basePath
    }

    /**
     * Packages are stored directly in the base folder, not in a child folder.
     */
    fun getWgtDownloadPath(context: Context): String {
        return getParentDownloadPath(context)
    }


    // 小程序图片存储路径
    // #path/heracles_applets/icon
    fun getIconImagePath(context: Context): String {
        return getParentDownloadPath(context, "icon")
    }

    // #path/heracles_applets/screenshots
    fun getScreenshotsImagePath(context: Context): String {
        return getParentDownloadPath(context, "screenshots")
    }

    // #path/heracles_applets/splash
    fun getSplashImagePath(context: Context): String {
        return getParentDownloadPath(context, "splash")
    }

}
