/*
 * Keeps at most one loading screen per package id, plus the close callbacks queued for that id.
 * Screens are held through soft references, so the garbage collector can clear them.
 * createLoadingDialog either opens a new screen through LoadingActivity or, when a live one
 * exists, only queues the callback. The screen reports itself back through onDialogCreated and its
 * teardown through onDialogDestroy. hideLoadingDialog finishes the screen and runs the queued
 * callbacks only when closeFlag is true.
 */
package com.dranotec.heracles.hybrid.applets.manager.loading

import java.lang.ref.SoftReference

object LoadingManager {

    private val loadingActivities = HashMap<String, SoftReference<LoadingActivity>>()

    private val loadingCloseCallbacks = HashMap<String, ArrayList<() -> Unit>>()

    /**
     * 创建加载视图
     */
    private fun createLoadingActivity(
        packageId: String,
        iconUrl: String,
        closeCallback: (() -> Unit)? = null
    ) {
        LoadingActivity.openLoading(object : LoadingCallback {
            override fun onDialogCreated(packageId: String, activity: LoadingActivity) {
                // LoadingActivity reports a stand-in as it starts the screen, then the screen once
                // created; a hide before then reaches the screen through its stand-in.
                loadingActivities[packageId] = SoftReference(activity)
                closeCallback?.let {
                    val callbacks = loadingCloseCallbacks[packageId].let {
                        // An empty or missing list is replaced by a fresh one; an existing list is
                        // appended to in place.
                        if (it == null || it.size == 0) ArrayList() else it
                    }
                    callbacks.add(it)
                    loadingCloseCallbacks[packageId] = callbacks
                }
            }

            override fun onDialogDestroy(packageId: String, closeFlag: Boolean) {
                hideLoadingDialog(packageId, closeFlag)
            }
        }, packageId, iconUrl)
    }

    fun createLoadingDialog(
        packageId: String,
        iconUrl: String = "",
        closeCallback: (() -> Unit)? = null
    ): LoadingManager {
        if (!loadingActivities.containsKey(packageId)) {
            createLoadingActivity(packageId, iconUrl, closeCallback)
            return this
        }
        // A missing entry, a cleared soft reference or a finishing screen makes this test true,
        // because null != false; only a live, non-finishing screen falls through to be reused.
        if (loadingActivities[packageId]?.get()?.isFinishing != false) {
            createLoadingActivity(packageId, iconUrl, closeCallback)
            return this
        }
        // The live screen is reused, and the callback waits for its close.
        closeCallback?.let {
            val callbacks = loadingCloseCallbacks[packageId].let {
                if (it == null || it.size == 0) ArrayList() else it
            }
            callbacks.add(it)
            loadingCloseCallbacks[packageId] = callbacks
        }
        return this
    }

    fun showLoadingDialog(packageId: String, progress: Int = 0, iconUrl: String = "") {
        if (!loadingActivities.containsKey(packageId)) return
        loadingActivities[packageId]?.get()?.showLoading(progress, iconUrl)
    }

    fun hideLoadingDialog(packageId: String, closeFlag: Boolean = false) {
        // The entry is removed even when closeFlag is false, so the next create opens a fresh
        // screen while earlier callbacks stay queued for a later close of the same id.
        loadingActivities.remove(packageId)?.get()?.finish()
        if (!closeFlag) return
        val callbacks = loadingCloseCallbacks.remove(packageId) ?: return
        for (callback in callbacks) {
            callback.invoke()
        }
    }
}
