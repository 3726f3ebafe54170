/*
 * Holds one download's URL, target directory and file name, plus optional settings and callbacks
 * set through chained setters that each return the same builder. DownloadManager reads them back
 * through the getters: fileName keys the shared queue and the temp file, forceRefresh decides
 * whether an existing file is reused, and the callbacks report each stage.
 */
package com.dranotec.heracles.hybrid.download

import com.dranotec.heracles.hybrid.code.HybridCode

/**
 * 描述 下载参数构建类
 */
class DownloadParamsBuilder(val fileUrl: String, val fileDownloadPath: String, val fileName: String) {

    // 是否强制刷新 默认使用缓存内的数据
    private var forceRefresh = false
    /**
     * The default type when setDownloadHttpType is never called; DownloadManager takes the OkHttp
     * client for the request from this value.
     */
    private var downloadHttpType = DownloadHttpType.APPLET
    /**
     * filePath receives the absolute path of the saved file. isExist is true when a cached file was
     * reused without any download.
     */
    private var onDownloadSuccess: ((filePath: String, isExist: Boolean) -> Unit)? = null
    /**
     * Receives a DownloadIOErrCode for network or file errors, or a DownloadApiErr carrying the
     * HTTP code for unsuccessful responses.
     */
    private var onDownloadFailed: ((errorCode: HybridCode) -> Unit)? = null
    /**
     * Called only for the request that starts the work for a file name, before the cache check.
     */
    private var onDownloadPre: (() -> Unit)? = null
    /**
     * Receives a percentage from 0 to 100, and only when the response reports its length.
     */
    private var onDownloadProgress: ((progress: Int) -> Unit)? = null
    /**
     * Called instead of onDownloadPre when a download for the same file name is already queued.
     */
    private var onDownloadLoading: (() -> Unit)? = null

    fun setDownloadHttpType(downloadHttpType: DownloadHttpType): DownloadParamsBuilder {
        this.downloadHttpType = downloadHttpType
        return this
    }

    fun setForceRefresh(forceRefresh: Boolean): DownloadParamsBuilder {
        this.forceRefresh = forceRefresh
        return this
    }

    /**
     * Passing null clears the callback, and DownloadManager then skips this builder for that
     * event.
     */
    fun setOnDownloadSuccess(onDownloadSuccess: ((filePath: String, isExist: Boolean) -> Unit)?): DownloadParamsBuilder {
        this.onDownloadSuccess = onDownloadSuccess
        return this
    }

    fun setOnDownloadLoading(onDownloadLoading: (() -> Unit)?): DownloadParamsBuilder {
        this.onDownloadLoading = onDownloadLoading
        return this
    }

    fun setOnDownloadFailed(onDownloadFailed: ((errorCode: HybridCode) -> Unit)?): DownloadParamsBuilder {
        this.onDownloadFailed = onDownloadFailed
        return this
    }

    fun setOnDownloadPre(onDownloadPre: (() -> Unit)?): DownloadParamsBuilder {
        this.onDownloadPre = onDownloadPre
        return this
    }

    fun setOnDownloadProgress(onDownloadProgress: ((progress: Int) -> Unit)?): DownloadParamsBuilder {
        this.onDownloadProgress = onDownloadProgress
        return this
    }

    fun getForceRefresh() = forceRefresh

    fun getDownloadHttpType() = downloadHttpType

    fun getOnDownloadSuccess() = onDownloadSuccess

    fun getOnDownloadFailed() = onDownloadFailed

    fun getOnDownloadPre() = onDownloadPre

    fun getOnDownloadProgress() = onDownloadProgress

    fun getOnDownloadLoading() = onDownloadLoading

}
