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
        val convertData = HeraclesHybridUtils.parseJson(method.params, UploaderModel::class.java)
        if (convertData == null) {
            callbackFailed(method.jsCallback)
            return
        }
        if (TextUtils.isEmpty(convertData.url)) {
            callbackFailed(method.jsCallback, data = hashMapOf("msg" to "no upload url"))
            return
        }
        if (TextUtils.isEmpty(convertData.filePath)) {
            callbackFailed(method.jsCallback, data = hashMapOf("msg" to "no filepath"))
            return
        }
        val okHttpClient = OkHttpClient()
        val file = File(convertData.filePath)
        if (!file.isFile || !file.exists()) {
            callbackFailed(
                method.jsCallback,
                hashMapOf("msg" to "filepath：${convertData.filePath},file not exist")
            )
            return
        }
        val requestBody: RequestBody = object : RequestBody() {
            override fun contentLength(): Long {
                return file.length()
            }

            override fun contentType(): MediaType? {
                val contentType =
                    if (TextUtils.isEmpty(convertData.contentType)) "application/octet-stream" else convertData.contentType
                return contentType?.toMediaTypeOrNull()
            }

            override fun writeTo(sink: BufferedSink) {
                FileInputStream(file).use { source ->
                    val buf = ByteArray(4096)
                    val contentLength = contentLength()
                    var len: Long = 0
                    var r: Int
                    while (source.read(buf).also { r = it } != -1) {
                        len += r
                        sink.write(buf, 0, r)
                        // 当前进度
                        val progress = (100 * len / contentLength).toInt()
                        callbackSucceed(
                            method.jsCallback,
                            data = hashMapOf("event" to "update", "progress" to progress)
                        )
                    }
                }
            }
        }
        val request: Request = if (TextUtils.equals(
                "post",
                convertData.method
            ) || TextUtils.equals(
                "POST",
                convertData.method
            )
        ) {
            Request.Builder()
                .url(convertData.url)
                .post(requestBody)
                .build()
        } else if (TextUtils.equals("put", convertData.method) || TextUtils.equals(
                "PUT",
                convertData.method
            )
        ) {
            Request.Builder()
                .url(convertData.url)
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
                if (!response.isSuccessful) {
                    callbackFailed(
                        method.jsCallback,
                        hashMapOf("msg" to JSON.toJSONString(response))
                    )
                    return
                }
                val result = response.body?.string()
                callbackSucceed(
                    method.jsCallback,
                    hashMapOf("event" to "finish", "result" to result)
                )
            }
        })
        callbackSucceed(method.jsCallback, hashMapOf("event" to "started"))
    }
}
