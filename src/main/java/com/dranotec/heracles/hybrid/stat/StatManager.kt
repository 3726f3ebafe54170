/*
 * Sends analytics events to a stat server as JSON over HTTP. track wraps one event in a
 * single-item records list with the event name, its properties, the current time and the logged-in
 * user id. It then posts the payload asynchronously with OkHttp to the stat base URL plus
 * "api/track", adding device and network headers built by getHeaders from StatUtils.
 * openAppletTrack reports the outcome of opening an applet through track. Nothing is sent until
 * the hybrid manager reports it is initialized, and the caller never receives a result.
 */
package com.dranotec.heracles.hybrid.stat

import android.os.Build
import com.alibaba.fastjson.JSON
import com.dranotec.heracles.hybrid.BuildConfig
import com.dranotec.heracles.hybrid.HeraclesHybridManager
import com.dranotec.heracles.hybrid.applets.AppletsEnvironment
import com.dranotec.heracles.hybrid.code.HybridCode
import com.dranotec.heracles.hybrid.utils.SystemUtils
import java.io.IOException
import java.util.UUID
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

object StatManager {

    /**
     * Rebuilds the headers on every call, so session-id is a new random UUID for each request. The
     * !! throws NullPointerException if initParams is null; track calls this only after its
     * isInitialized check.
     */
    private fun getHeaders(): Map<String, Any>{
        val initParams = HeraclesHybridManager.getInstance().initParams!!
        val application = initParams.getApplication()
        val networkType = StatUtils.getNetworkType(application)
        return hashMapOf(
            "device" to SystemUtils.getDeviceId(),
            "os" to "Android",
            "osVersion" to Build.VERSION.RELEASE,
            "appVersion" to HeraclesHybridManager.getInstance().appVersion,
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "wifi" to (networkType == StatUtils.NetworkType.NETWORK_WIFI),
            "network-type" to networkType.reportName,
            "carrier" to StatUtils.getNetworkOperatorName(application),
            "session-id" to UUID.randomUUID().toString(),
            "platform" to "heracles"
        )
    }

    @JvmStatic
    fun track(eventName: String, eventParams: Map<String, Any>) {
        if(!HeraclesHybridManager.getInstance().isInitialized) return
        val client = OkHttpClient.Builder().build()
        val jsonMediaType: MediaType? = "application/json;charset=UTF-8".toMediaTypeOrNull()
        val records = mutableListOf<Any>()
        // eventJid falls back to an empty string when any link in the provider chain is null, so
        // every record carries the key.
        records.add(hashMapOf(
            "eventName" to eventName,
            "eventProp" to eventParams,
            "eventTime" to System.currentTimeMillis(),
            "eventJid" to (HeraclesHybridManager.getInstance().initParams?.getProvider()?.loginUserInfoProvider?.getLoginUserInfoBuilder()?.userId ?: "")))
        val builder: Request.Builder = Request.Builder()
            .url("${HeraclesHybridManager.getInstance().getHybridEnvironment().getStatBaseUrl()}api/track")
        val body: RequestBody = JSON.toJSONString(hashMapOf(
                "records" to records
            )).toRequestBody(jsonMediaType)
        var post = builder.post(body)
        // Each header value is sent as its toString, so the wifi Boolean goes out as "true" or
        // "false".
        getHeaders().forEach { (key, value) -> post = post.addHeader(key, value.toString()) }
        // enqueue returns at once and runs the call on OkHttp's threads. Failures and successful
        // bodies are only printed, and unsuccessful responses are dropped.
        client.newCall(post.build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                println(e)
            }

            override fun onResponse(call: Call, response: Response) {
                val body = response.body
                if (!response.isSuccessful || body == null) return
                println(body.string())
            }
        })
    }

    /**
     * Sends the event heracles_open_applet, with the code's defaultCode as result_code and its
     * JSON form as message.
     */
    fun openAppletTrack(appletId: String, environment: AppletsEnvironment, hybridCode: HybridCode) {
        track("heracles_open_applet", hashMapOf(
            "package_id" to appletId,
            "sdk_version" to BuildConfig.VERSION_NAME,
            "mp_env" to environment.environment,
            "message" to hybridCode.toJson(),
            "result_code" to hybridCode.defaultCode,
            "platform_openid" to HeraclesHybridManager.getInstance().openid
        ))
    }
}
