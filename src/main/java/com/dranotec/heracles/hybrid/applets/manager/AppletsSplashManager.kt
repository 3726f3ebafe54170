/*
 * downloadSplash keeps each applet's splash image on disk in step with the address sent by the
 * server. AppletsSplashView reads that same file when the applet opens, and both locate it through
 * getSplashFile. The last address that downloaded successfully is kept in the applets'
 * SharedPreferences and decides when a fresh download is forced.
 */
package com.dranotec.heracles.hybrid.applets.manager

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.dranotec.heracles.hybrid.applets.AppletsConfig
import com.dranotec.heracles.hybrid.applets.AppletsHelper
import com.dranotec.heracles.hybrid.applets.request.model.PluginItemModel
import com.dranotec.heracles.hybrid.download.DownloadHttpType
import com.dranotec.heracles.hybrid.download.DownloadManager
import com.dranotec.heracles.hybrid.download.DownloadParamsBuilder
import com.dranotec.heracles.hybrid.utils.FileUtils
import io.dcloud.feature.sdk.Interface.IDCUniMPAppSplashView
import java.io.File

/**
 * 小程序开屏图：下载到 splash/<appId>_splash.png（下载按文件名去重，不与图标同名），打开小程序时由 [AppletsSplashView] 显示
 */
object AppletsSplashManager {

    /**
     * Prefix of the preferences key; the applet id is appended, so each applet keeps its own
     * stored address.
     */
    private const val SPLASH_KEY = "#SPLASH#*!"

    /**
     * Public and settable, so the host can supply another splash view class; its type also allows
     * null.
     */
    @JvmStatic
    var splashClass: Class<out IDCUniMPAppSplashView>? = AppletsSplashView::class.java

    fun getSplashFile(context: Context, appletId: String): File {
        return File(AppletsConfig.getSplashImagePath(context), "${appletId}_splash.png")
    }

    fun downloadSplash(context: Context, itemModel: PluginItemModel) {
        val appletId = itemModel.package_id
        if (appletId.isNullOrEmpty()) return
        val file = getSplashFile(context, appletId)
        val splashUrl = itemModel.splash
        // 没有开屏图时删除旧的
        if (splashUrl.isNullOrEmpty()) {
            FileUtils.deletePath(file.absolutePath)
            return
        }
        val sp = AppletsHelper.getAppletsSharedPreferences(context)
        // Forces a fresh download only when the address differs from the stored one. The address
        // is stored only on success, so the next call after a failed download forces again. ICON
        // selects the client with the 15-second read timeout.
        val param = DownloadParamsBuilder(splashUrl, file.parent!!, file.name)
            .setForceRefresh(splashUrl != sp.getString(SPLASH_KEY + appletId, null))
            .setDownloadHttpType(DownloadHttpType.ICON)
            .setOnDownloadSuccess { _, _ -> sp.edit().putString(SPLASH_KEY + appletId, splashUrl).apply() }
        DownloadManager.download(param)
    }

    class AppletsSplashView : IDCUniMPAppSplashView {
        private var splashView: View? = null

        override fun getSplashView(context: Context, appid: String?, appName: String?, icon: String?): View {
            val image = ImageView(context)
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            image.setBackgroundColor(Color.WHITE)
            // With no splash file on disk, the view stays a plain white background.
            val file = getSplashFile(context, appid ?: "")
            if (file.isFile) image.setImageBitmap(BitmapFactory.decodeFile(file.absolutePath))
            splashView = image
            return image
        }

        /**
         * Removes only the view this instance last created; a null root is ignored.
         */
        override fun onCloseSplash(rootView: ViewGroup?) {
            rootView?.removeView(splashView)
        }
    }
}
