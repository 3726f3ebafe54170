/*
 * Downloads a file over OkHttp into a directory, so that requests for the same file name share one
 * transfer. The first request for a name fires its pre callback and joins a queue kept by
 * DownloadQueueManager. It then either reuses an existing file or streams the response into a
 * "<name>.download" temp file and renames it into place. Later requests for a name that still has
 * a queue fire their loading callback and only join it. Success and failure go to every queued
 * builder through HandlerUtils.runOnUiThread, and then the queue is removed.
 */
package com.dranotec.heracles.hybrid.download

import com.dranotec.heracles.hybrid.code.DownloadApiErr
import com.dranotec.heracles.hybrid.code.DownloadIOErrCode
import com.dranotec.heracles.hybrid.code.HybridCode
import com.dranotec.heracles.hybrid.utils.HandlerUtils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

/**
 * 描述 下载管理器
 */
object DownloadManager {

    private const val BUFFER_SIZE = 2048//bytes
    private val queueManager = DownloadQueueManager.getInstance()

    /**
     * Returns the text after the last slash, so "a/b/c.zip" gives "c.zip"; with no slash,
     * lastIndexOf gives -1 and the whole string comes back.
     */
    private fun getNameFromUrl(url: String): String {
        return url.substring(url.lastIndexOf("/") + 1)
    }

    /**
     * Delivers the result to each builder queued under fileName, then drops the queue so that a
     * later download for that name starts over instead of only joining.
     */
    internal fun onDownloadSuccess(fileName: String, absolutePath: String, isExist: Boolean) {
        HandlerUtils.runOnUiThread {
            queueManager.getQueue(fileName)?.forEach {
                it.getOnDownloadSuccess()?.invoke(absolutePath, isExist)
            }
            queueManager.removeQueue(fileName)
        }
    }

    internal fun onDownloadFailed(fileName: String, code: HybridCode) {
        HandlerUtils.runOnUiThread {
            queueManager.getQueue(fileName)?.forEach {
                it.getOnDownloadFailed()?.invoke(code)
            }
            queueManager.removeQueue(fileName)
        }
    }

    /**
     * Unlike success and failure, progress leaves the queue in place because the transfer is still
     * running.
     */
    internal fun onDownloadProgress(fileName: String, progress: Int) {
        HandlerUtils.runOnUiThread {
            queueManager.getQueue(fileName)?.forEach {
                it.getOnDownloadProgress()?.invoke(progress)
            }
        }
    }

    /**
     * 下载文件
     */
    fun download(paramsBuilder: DownloadParamsBuilder) {
        // The queue is keyed by fileName alone, so two requests with different URLs but the same
        // fileName share one download and one result.
        if (queueManager.hasQueue(paramsBuilder.fileName)) {
            paramsBuilder.getOnDownloadLoading()?.invoke()
            queueManager.enqueue(paramsBuilder.fileName, paramsBuilder)
            return
        }
        paramsBuilder.getOnDownloadPre()?.invoke()
        // Enqueued before the cache check so that the immediate onDownloadSuccess below finds this
        // builder in the queue.
        queueManager.enqueue(paramsBuilder.fileName, paramsBuilder)

        val targetFile = File(paramsBuilder.fileDownloadPath, paramsBuilder.fileName)
        if (!paramsBuilder.getForceRefresh() && targetFile.exists()) {
            onDownloadSuccess(paramsBuilder.fileName, targetFile.absolutePath, true)
            return
        }
        val request = Request.Builder()
            .url(paramsBuilder.fileUrl)
            .build()
        // The OkHttp client comes from the builder's DownloadHttpType; enqueue runs the callbacks
        // below off the calling thread.
        val call = paramsBuilder.getDownloadHttpType().okhttpClient.newCall(request)
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                onDownloadFailed(
                    paramsBuilder.fileName,
                    DownloadIOErrCode().setBizMessage(e.message)
                )
            }

            override fun onResponse(call: Call, response: Response) {
                val body = response.body
                if (!response.isSuccessful || body == null) {
                    onDownloadFailed(
                        paramsBuilder.fileName,
                        DownloadApiErr()
                            .setBizCode(response.code)
                            .setBizMessage("url->${response.request.url}，msg->${response.message}")
                    )
                    // The body is not read on this path, so the response is closed here to release
                    // the connection.
                    response.close()
                    return
                }
                var stream: InputStream? = null
                val total = body.contentLength()

                // Writing to a temp name keeps a partial file from ever taking the target name, so
                // the exists() check above only sees finished downloads.
                val tempFile = File(
                    paramsBuilder.fileDownloadPath,
                    "${paramsBuilder.fileName}.download"
                )

                var sum: Long = 0
                var len: Int
                val buf = ByteArray(BUFFER_SIZE)
                var fos: FileOutputStream? = null
                // 储存下载文件的目录
                createDir(paramsBuilder.fileDownloadPath)
                try {
                    stream = body.byteStream()
                    fos = FileOutputStream(tempFile)
                    len = stream.read(buf)
                    while (len != -1) {
                        fos.write(buf, 0, len)
                        sum += len.toLong()
                        // A percentage, e.g. 1024 of 4096 bytes gives 25; it is reported only when
                        // contentLength is known and above zero (-1 means an unknown length).
                        val progress = (sum * 1.0f / total * 100).toInt()
                        // 下载中
                        if (total > 0) onDownloadProgress(paramsBuilder.fileName, progress)
                        len = stream.read(buf)
                    }
                    fos.flush()
                    // Success depends on the rename result; on false the temp file is removed and
                    // a failure is reported instead.
                    if (tempFile.renameTo(targetFile)) {
                        onDownloadSuccess(paramsBuilder.fileName, targetFile.absolutePath, false)
                    } else {
                        tempFile.delete()
                        onDownloadFailed(
                            paramsBuilder.fileName,
                            DownloadIOErrCode().setBizMessage("下载文件重命名操作失败")
                        )
                    }
                } catch (e: Exception) {
                    // Any read or write error discards the partial temp file before reporting
                    // failure.
                    tempFile.delete()
                    onDownloadFailed(
                        paramsBuilder.fileName,
                        DownloadIOErrCode()
                            .setBizMessage(e.message)
                    )
                } finally {
                    // Close errors are swallowed so they cannot change the outcome already
                    // reported above.
                    try {
                        stream?.close()
                    } catch (e: IOException) {
                    }
                    try {
                        fos?.close()
                    } catch (e: IOException) {
                    }
                }
            }
        })
    }

    /**
     * 创建目录（若不存在），返回其绝对路径
     */
    fun createDir(path: String): String {
        // 下载位置
        val downloadFile = File(path)
        // mkdirs returns false both when creation fails and when the directory already exists, so
        // false here does not by itself mean an error; the absolute path is returned either way.
        if (!downloadFile.mkdirs()) {
            downloadFile.mkdirs()
        }
        return downloadFile.absolutePath
    }

}
