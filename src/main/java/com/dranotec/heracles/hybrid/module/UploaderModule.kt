/*
 * Uploads one local file to a URL as the raw request body over OkHttp and reports each stage to
 * the JavaScript side through one kept-alive callback. uploadFile checks the url, file path and
 * method, and wraps the file in a streaming RequestBody that emits "update" progress events while
 * OkHttp writes it. It then enqueues the call and emits "started". The OkHttp callback ends the
 * exchange with a "finish" event carrying the response text, or with an error of code -1. Every
 * reply goes through callbackInvoke, which builds the {code, msg, data} envelope.
 */
package com.dranotec.heracles.hybrid.module

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import io.dcloud.feature.uniapp.annotation.UniJSMethod
import io.dcloud.feature.uniapp.bridge.UniJSCallback
import io.dcloud.feature.uniapp.common.UniModule
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import kotlin.jvm.JvmOverloads
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okio.BufferedSink

// Registered as the uni-app module "heracles-uploader" in assets/dcloud_uniplugins.json.
@Suppress("UNCHECKED_CAST")
class UploaderModule : UniModule() {
    /**
     * 上传文件
     * @param options
     * url 上传地址
     * filepath 上传文件路径
     * method post/put
     * contentType 请求的contentType
     * @param callback
     */
    @UniJSMethod(uiThread = true)
    fun uploadFile(options: JSONObject, callback: UniJSCallback) {
        val url = options.getString("url")
        val filepath = options.getString("filepath")
        val method = options.getString("method")
        val contentType = options.getString("contentType")

        // A missing url or filepath ends the call early with code -1, before any client work is
        // done; TextUtils.isEmpty treats null and "" alike.
        if (TextUtils.isEmpty(url)) {
            callbackInvoke(callback, -1, "no upload url")
            return
        }
        if (TextUtils.isEmpty(filepath)) {
            callbackInvoke(callback, -1, "no filepath")
            return
        }
        val client = OkHttpClient()
        val file = File(filepath.replace("file://", ""))
        if (!file.isFile || !file.exists()) {
            callbackInvoke(callback, -1, "filepath：${filepath},file not exist")
            return
        }

        // The body streams the file itself rather than loading it into memory; OkHttp calls
        // contentLength, contentType and writeTo when it sends the request.
        val requestBody: RequestBody = object : RequestBody() {
            /**
             * 文件大小
             */
            @Throws(IOException::class)
            override fun contentLength(): Long {
                return file.length()
            }

            /**
             * MIME格式
             */
            override fun contentType(): MediaType? {
                var mediaType = contentType
                // A null or empty contentType option falls back to a generic binary type; a string
                // that OkHttp cannot parse yields a null media type.
                if (TextUtils.isEmpty(mediaType)) {
                    mediaType = "application/octet-stream" // 默认二进制流类型
                }
                return mediaType.toMediaTypeOrNull()
            }

            /**
             * 写入流
             * @param sink BufferedSink
             * @throws IOException
             */
            @Throws(IOException::class)
            override fun writeTo(sink: BufferedSink) {
                // The stream is opened anew on each writeTo call, and use closes it even when a
                // read or write throws.
                FileInputStream(file).use { fis ->
                    // 实例化存放文件流的缓冲数组
                    val buf = ByteArray(4096)
                    var len: Int
                    // 文件大小
                    val total = contentLength()
                    // 累计读取大小
                    var sum: Long = 0
                    // 当文件流未读到结尾时
                    while (fis.read(buf).also { len = it } != -1) {
                        // 累计读取大小
                        sum += len.toLong()
                        // 将缓冲数据写入BufferedSink
                        sink.write(buf, 0, len)
                        // 计算当前上传百分比并回调progress的callback函数
                        val progress = (100 * sum / total).toInt()
                        // 回调进度
                        //加载进行中
                        callbackInvoke(
                            callback = callback, data = hashMapOf(
                                "event" to "update",
                                "progress" to progress
                            )
                        )
                    }
                }
            }
        }


        val request = Request.Builder()
            .url(url)
        // Only the exact spellings post, POST, put and PUT are accepted; any other value,
        // including null or "Post", replies with code -1 and sends nothing.
        if (TextUtils.equals("post", method) || TextUtils.equals("POST", method)) {
            request.post(requestBody)
        } else if (TextUtils.equals("put", method) || TextUtils.equals("PUT", method)) {
            request.put(requestBody)
        } else {
            callbackInvoke(callback, -1, "method invalidate!")
            return
        }

        // 异步调用
        client.newCall(request.build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                callbackInvoke(callback, -1, e.toString())
            }

            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {
                // For a non-2xx status, the whole Response object is serialized with fastjson and
                // sent as the error message.
                if (!response.isSuccessful) {
                    //加载失败
                    val err = JSON.toJSONString(response)
                    callbackInvoke(callback, -1, err)
                } else {
                    val result = response.body?.string()
                    //加载成功
                    callbackInvoke(
                        callback = callback, data = hashMapOf(
                            "event" to "finish",
                            "result" to result
                        )
                    )
                }
            }
        })

        //加载开始
        callbackInvoke(callback, data = hashMapOf("event" to "started"))
    }

    /**
     * JvmOverloads exposes the default arguments to Java callers. code defaults to 0 with a
     * success message. data is nested under "data" only when it is non-null and non-empty, so a
     * reply without data carries just code and msg. invokeAndKeepAlive leaves the JS callback
     * usable, which lets one upload deliver started, update and finish through it.
     */
    @JvmOverloads
    fun callbackInvoke(
        callback: UniJSCallback,
        code: Int = 0, msg: String = "执行成功",
        data: Map<String, Any?>? = null
    ) {
        val map = JSONObject()
        map["code"] = code
        map["msg"] = msg
        if (data != null && !data.isEmpty()) {
            val dataJson = JSONObject()
            data.keys.forEach { key ->
                dataJson[key] = data.get(key)
            }
            map["data"] = dataJson
        }
        callback.invokeAndKeepAlive(map)
    }

}
