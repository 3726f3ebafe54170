/*
 * Each type builds one OkHttpClient lazily on first use and then reuses it. Both types connect
 * within 15 s; reads time out after 60 s for APPLET and 15 s for ICON.
 */
package com.dranotec.heracles.hybrid.download

import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * 下载类型：小程序包与图片各用一个客户端
 */
enum class DownloadHttpType(private val readTimeoutSeconds: Long) {
    APPLET(60), ICON(15);

    val okhttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(readTimeoutSeconds, TimeUnit.SECONDS)
            .build()
    }
}
