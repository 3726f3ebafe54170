package com.dranotec.heracles.hybrid.applets.manager.loading

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.widget.ImageView
import com.dranotec.heracles.hybrid.HeraclesHybridManager
import com.dranotec.heracles.hybrid.R
import com.dranotec.heracles.hybrid.applets.AppletsConfig
import com.dranotec.heracles.hybrid.applets.manager.AppletsIconManager
import com.dranotec.heracles.hybrid.view.CircularProgressBar
import java.io.File

/**
 * 小程序包下载时的加载页：图标与下载进度，可由用户关闭
 */
class LoadingActivity : Activity() {

    private var packageId = ""
    private var closeFlag = false
    // Whether this screen is the latest one started for its package (see onCreate)
    private var current = false
    // Set on a stand-in only (see openLoading): the start it stands for, and whether a hide reached it
    private var request = 0
    private var hidden = false
    private lateinit var progressBar: CircularProgressBar
    private lateinit var iconView: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.heracles_loading_activity)
        packageId = intent.getStringExtra(EXTRA_PACKAGE_ID) ?: ""
        progressBar = findViewById(R.id.heracles_loading_progress)
        iconView = findViewById(R.id.heracles_loading_icon)
        findViewById<ImageView>(R.id.heracles_loading_close).setOnClickListener {
            // Marks a close by the user, so onDestroy reports closeFlag true; every other finish
            // reports false.
            closeFlag = true
            finish()
        }
        showLoading(0, intent.getStringExtra(EXTRA_ICON_URL) ?: "")
        // A screen that was hidden, or replaced by a newer one, before it was created closes itself
        // instead of registering.
        current = standIns[packageId]?.request == intent.getIntExtra(EXTRA_REQUEST, 0)
        // remove runs only when current is true, and the entry was just read under the same key,
        // so the assertion holds. A newer openLoading replaces the entry and makes older screens
        // non-current.
        if (!current || standIns.remove(packageId)!!.hidden) {
            finish()
        } else {
            callbacks[packageId]?.onDialogCreated(packageId, this)
        }
    }

    // A stand-in is never attached: finishing it records the hide, and it counts as finishing, so
    // that LoadingManager still opens a new screen rather than wait for it.
    override fun finish() {
        if (request != 0) hidden = true else super.finish()
    }

    override fun isFinishing() = request != 0 || super.isFinishing()

    /**
     * 图标取已缓存的图标文件
     */
    fun showLoading(progress: Int, iconUrl: String) {
        if (request != 0) return
        progressBar.setProgress(progress)
        val icon = File(AppletsConfig.getIconImagePath(this), AppletsIconManager.getIconImageName(packageId))
        // The icon is set once and later calls only update progress. An empty iconUrl shows no
        // icon even if a cached file exists.
        if (iconUrl.isNotEmpty() && icon.isFile && iconView.drawable == null) {
            iconView.setImageBitmap(BitmapFactory.decodeFile(icon.absolutePath))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the current screen reports, so a replaced or self-closed screen never removes a
        // newer screen's callback.
        if (current) callbacks.remove(packageId)?.onDialogDestroy(packageId, closeFlag)
    }

    companion object {
        private const val EXTRA_PACKAGE_ID = "packageId"
        private const val EXTRA_ICON_URL = "iconUrl"
        private const val EXTRA_REQUEST = "request"

        // 回调不能放进 Intent，按 packageId 保存
        private val callbacks = HashMap<String, LoadingCallback>()
        // Until a started screen is created, LoadingManager holds its stand-in, so a hide before
        // then reaches the screen.
        private val standIns = HashMap<String, LoadingActivity>()
        private var requests = 0

        @JvmStatic
        fun openLoading(callback: LoadingCallback, packageId: String, iconUrl: String) {
            callbacks[packageId] = callback
            val standIn = LoadingActivity().also { it.request = ++requests }
            standIns[packageId] = standIn
            callback.onDialogCreated(packageId, standIn)
            val context = HeraclesHybridManager.getInstance().context
            val intent = Intent(context, LoadingActivity::class.java)
                .putExtra(EXTRA_PACKAGE_ID, packageId)
                .putExtra(EXTRA_ICON_URL, iconUrl)
                .putExtra(EXTRA_REQUEST, standIn.request)
            // Starting an Activity from a non-Activity context requires a new task.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
