/*
 * Uploads a local file to a URL with OkHttp using POST or PUT, streaming it through a custom
 * RequestBody. Every stage is reported to the same JS callback. Validation errors fail early with
 * a "msg" map. After the call is enqueued, the callback receives "started", then "update" events
 * with a 0–100 progress value while the body is written, and finally either "finish" with the
 * response text or a failure carrying a message.
 */
package com.dranotec.heracles.hybrid.plugins

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.dranotec.heracles.hybrid.HeraclesHybridUtils
import com.dranotec.heracles.hybrid.base.BaseHybridPlugin
import com.dranotec.heracles.hybrid.base.HybridMethodParam
import com.dranotec.heracles.hybrid.base.HybridPluginMethod
import com.dranotec.heracles.hybrid.plugins.model.UploaderModel
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okio.BufferedSink
import java.io.File
import java.io.FileInputStream
import java.io.IOException

class UploaderPlugin(hybridPluginType: String) : BaseHybridPlugin(hybridPluginType) {
    override fun name(): String {
        return "uploader"
    }

    @HybridPluginMethod
    fun uploadFile(method: HybridMethodParam) {
        val uploaderModel = HeraclesHybridUtils.parseJson(method.params, UploaderModel::class.java)
        if (uploaderModel == null) {
            callbackFailed(method.jsCallback)
            return
        }
        if (TextUtils.isEmpty(uploaderModel.url)) {
            callbackFailed(method.jsCallback, data = hashMapOf("msg" to "no upload url"))
            return
        }
        if (TextUtils.isEmpty(uploaderModel.filePath)) {
            callbackFailed(method.jsCallback, data = hashMapOf("msg" to "no filepath"))
            return
        }
        // Each upload creates its own client.
        val okHttpClient = OkHttpClient()
        val file = File(uploaderModel.filePath)
        // Rejects directories and missing paths before any request is built.
        if (!file.isFile || !file.exists()) {
            callbackFailed(
                method.jsCallback,
                hashMapOf("msg" to "filepath：${uploaderModel.filePath},file not exist")
            )
            return
        }
        val requestBody: RequestBody = object : RequestBody() {
            override fun contentLength(): Long {
                return file.length()
            }

            override fun contentType(): MediaType? {
                // An empty contentType falls back to application/octet-stream. toMediaTypeOrNull
                // gives null for a malformed string, which leaves the body with no declared type.
                val contentType =
                    if (TextUtils.isEmpty(uploaderModel.contentType)) "application/octet-stream" else uploaderModel.contentType
                return contentType?.toMediaTypeOrNull()
            }

            override fun writeTo(sink: BufferedSink) {
                FileInputStream(file).use { source ->
                    val buf = ByteArray(4096)
                    // Progress is measured against the file length. An empty file never enters the
                    // loop, so the division by zero is never reached. For example, a 10000-byte
                    // file is sent as 4096, 4096 and 1808 bytes, reporting 40, 81 and 100.
                    val contentLength = contentLength()
                    var uploaded: Long = 0
                    var read: Int
                    while (source.read(buf).also { read = it } != -1) {
                        uploaded += read
                        sink.write(buf, 0, read)
                        // 当前进度
                        val progress = (100 * uploaded / contentLength).toInt()
                        callbackSucceed(
                            method.jsCallback,
                            data = hashMapOf("event" to "update", "progress" to progress)
                        )
                    }
                }
            }
        }
        // Only the exact strings "post"/"POST" and "put"/"PUT" match. Mixed case such as "Post"
        // falls through to the failure branch.
        val request: Request = if (TextUtils.equals(
                "post",
                uploaderModel.method
            ) || TextUtils.equals(
                "POST",
                uploaderModel.method
            )
        ) {
            Request.Builder()
                .url(uploaderModel.url)
                .post(requestBody)
                .build()
        } else if (TextUtils.equals("put", uploaderModel.method) || TextUtils.equals(
                "PUT",
                uploaderModel.method
            )
        ) {
            Request.Builder()
                .url(uploaderModel.url)
                .put(requestBody)
                .build()
        } else {
            callbackFailed(method.jsCallback, hashMapOf("msg" to "method invalidate!"))
            return
        }
        okHttpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                callbackFailed(method.jsCallback, hashMapOf("msg" to e.message))
            }

            override fun onResponse(call: Call, response: Response) {
                // A non-2xx response is reported with the entire Response object, serialized by
                // fastjson, as its message.
                if (!response.isSuccessful) {
                    callbackFailed(
                        method.jsCallback,
                        hashMapOf("msg" to JSON.toJSONString(response))
                    )
                    return
                }
                // string() reads the whole body into memory. A missing body gives a null result.
                val result = response.body?.string()
                callbackSucceed(
                    method.jsCallback,
                    hashMapOf("event" to "finish", "result" to result)
                )
            }
        })
        // This is sent on the calling thread after enqueue returns, while progress and completion
        // come from OkHttp's worker thread. So it may arrive after the first "update".
        callbackSucceed(method.jsCallback, hashMapOf("event" to "started"))
    }
}
