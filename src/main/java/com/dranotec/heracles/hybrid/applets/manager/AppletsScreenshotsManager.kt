/*
 * Stores and locates one screenshot per applet, named <appletId>.png inside the screenshots
 * directory.
 */
package com.dranotec.heracles.hybrid.applets.manager

import android.content.Context

import com.dranotec.heracles.hybrid.applets.AppletsConfig

import java.io.File

object AppletsScreenshotsManager {

    private fun getScreenshotImageName(appId: String): String {
        return "$appId.png"
    }

    fun getScreenshotImagePath(context: Context, appletId: String): String {
        return AppletsConfig.getScreenshotsImagePath(context) + File.separator + getScreenshotImageName(appletId)
    }

    fun saveScreenshotImage(context: Context, appletId: String, sourceFile: File) {
        try {
            val imagePath = AppletsConfig.getScreenshotsImagePath(context)
            val imageName = getScreenshotImageName(appletId)
            // Moves the source file by renaming it, so the path getScreenshotImagePath returns for
            // this applet points at it; nothing is copied.
            sourceFile.renameTo(File(imagePath, imageName))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
