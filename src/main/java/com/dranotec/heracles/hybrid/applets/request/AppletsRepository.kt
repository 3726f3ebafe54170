/*
 * Sends applet queries to one backend over HTTP and parses the replies with fastjson. getBody
 * wraps an operation name and its parameters in a common JSON envelope, and getRequestBuilder adds
 * headers and turns the envelope into a POST to the base URL from HeraclesHybridManager. Each
 * query method enqueues that request on the one shared OkHttpClient and hands the parsed result,
 * or any error, through HandlerUtils.post to the caller's onResponse or onFailure. A reply counts
 * as success only when its code is 0, and the fixed queries also require data to be present. The
 * single instance is created eagerly and reached through getInstance.
 */
package com.dranotec.heracles.hybrid.applets.request

import com.alibaba.fastjson.JSON
import com.dranotec.heracles.hybrid.BuildConfig
import com.dranotec.heracles.hybrid.HeraclesHybridManager
import com.dranotec.heracles.hybrid.applets.AppletsEnvironment
import com.dranotec.heracles.hybrid.applets.request.model.PluginBaseModel
import com.dranotec.heracles.hybrid.applets.request.model.PluginDetailsModel
import com.dranotec.heracles.hybrid.applets.request.model.PluginIconItemModel
import com.dranotec.heracles.hybrid.applets.request.model.PluginIconListModel
import com.dranotec.heracles.hybrid.applets.request.model.PluginItemModel
import com.dranotec.heracles.hybrid.applets.request.model.PluginListModel
import com.dranotec.heracles.hybrid.code.ApiErrCode
import com.dranotec.heracles.hybrid.code.HybridCode
import com.dranotec.heracles.hybrid.utils.HandlerUtils
import java.io.IOException
import java.util.UUID
import kotlin.jvm.JvmStatic
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * The constructor is private, so instances come only from the companion's getInstance, and every
 * request uses the same client.
 */
class AppletsRepository private constructor() {
    /**
     * A default-configured client shared by every call. It is public because httpClientNewCall is
     * a public inline function: its body is expanded in callers' code and may only reach public
     * members.
     */
    val okHttpClient: OkHttpClient = OkHttpClient.Builder().build()

    /**
     * Builds the envelope the backend expects. The operation name travels in the body under
     * interface, not in the URL. For pathName common.applet.getAppletIconList and empty params,
     * the result holds interface = {name: common.applet.getAppletIconList, param: {}}, plus
     * version 1.0, the caller tag and the current time.
     */
    private fun getBody(
        pathName: String,
        params: HashMap<String, Any>
    ): Map<String, Any> {
        // Taken once per request in wall-clock milliseconds, so the timestamp marks when the body
        // was built, not when it was sent.
        val time = System.currentTimeMillis()
        // eventId and seqId both get this one fresh UUID, so the two fields always match and
        // differ between requests.
        val uuid = UUID.randomUUID().toString()
        return hashMapOf(
            "eventId" to uuid,
            "interface" to hashMapOf(
                "name" to pathName,
                "param" to params
            ),
            "version" to "1.0",
            "caller" to "Heracles-Android-SDK",
            "seqId" to uuid,
            "timestamp" to time
        )
    }

    /**
     * 检查已安装单机的数据是否有更新
     *
     * @param installs 已安装的微应用数据
     */
    fun checkInstalledAppletUpdated(
        installs: List<HashMap<String,String>>,
        onResponse: (List<PluginItemModel>) -> Unit,
        onFailure: ((HybridCode) -> Unit)? = null
    ) {
        // The installed-applet maps go out as a list under applets, so the server receives param =
        // {applets: [...]} inside the envelope.
        val params : HashMap<String,Any> = hashMapOf(
            "applets" to installs
        )
        val builder = getRequestBuilder("common.applet.checkInstalledAppletUpdated", params)

        // enqueue returns at once. The reply, a network error or a parse error is then handled in
        // the callbacks below, each of which ends in a HandlerUtils.post.
        okHttpClient.newCall(builder.build())
            .enqueue(object : Callback {
                // OkHttp calls this for connection and I/O failures. Only the exception message is
                // passed on, and no server code is set on the ApiErrCode here.
                override fun onFailure(call: Call, e: IOException) {
                    HandlerUtils.post {
                        onFailure?.invoke(ApiErrCode().setMessage(e.message))
                    }
                }

                // The HTTP status is not examined. Any non-empty body is parsed, so a body that is
                // not the expected JSON ends in the catch below.
                override fun onResponse(call: Call, response: Response) {
                    try {
                        // string() reads the whole body into memory. A missing body and an empty
                        // string both take the else branch.
                        val responseBody = response.body?.string()

                        if (responseBody != null && responseBody.isNotEmpty()) {
                            // fastjson fills code, message and data of PluginListModel from the
                            // reply. Malformed JSON throws here and is reported by the catch.
                            val model = JSON.parseObject(
                                responseBody,
                                PluginListModel::class.java
                            )
                            // Both success and server-side failure are handed to HandlerUtils.post
                            // instead of being invoked on OkHttp's callback thread.
                            HandlerUtils.post {
                                // Both checks read the same model.code, so the inner check always
                                // passes. Only the data test decides between onResponse and the
                                // failure below.
                                if (model.code == 0) {
                                    if (model.code == 0) {
                                        // A code of 0 with a null or empty list is still reported
                                        // as a failure, carrying code 0 and the server message.
                                        // Callers therefore never receive an empty list.
                                        if (model.data != null && model.data!!.isNotEmpty()) {
                                            onResponse(model.data!!)
                                            return@post
                                        }
                                    }
                                    onFailure?.invoke(
                                        ApiErrCode().setCode(model.code)
                                            .setMessage(model.message)
                                    )
                                } else {
                                    onFailure?.invoke(
                                        ApiErrCode().setCode(model.code)
                                            .setMessage(model.message)
                                    )
                                }
                            }
                        } else {
                            // response.message is the HTTP status reason text, not a message from
                            // the backend's JSON.
                            HandlerUtils.post {
                                onFailure?.invoke(ApiErrCode().setMessage(response.message))
                            }
                        }
                    } catch (e: Exception) {
                        // Catches errors raised while reading or parsing the body and reports only
                        // the exception message.
                        HandlerUtils.post {
                            onFailure?.invoke(ApiErrCode().setMessage(e.message))
                        }
                    }
                }
            })
    }

    /**
     * 查询所有微应用图标
     */
    fun getAppletIconList(
        onResponse: (List<PluginIconItemModel>) -> Unit,
        onFailure: ((HybridCode) -> Unit)? = null
    ) {
        // This query takes no arguments, so param is sent as an empty object.
        val params: HashMap<String, Any> = hashMapOf()
        val builder = getRequestBuilder("common.applet.getAppletIconList", params)

        okHttpClient.newCall(builder.build())
            .enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    HandlerUtils.post {
                        onFailure?.invoke(ApiErrCode().setMessage(e.message))
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    try {
                        val responseBody = response.body?.string()

                        if (responseBody != null && responseBody.isNotEmpty()) {
                            val model = JSON.parseObject(
                                responseBody,
                                PluginIconListModel::class.java
                            )
                            HandlerUtils.post {
                                if (model.code == 0) {
                                    if (model.code == 0) {
                                        // The icon list follows the same rule as the
                                        // installed-applet check: only a non-empty list reaches
                                        // onResponse.
                                        if (model.data != null && model.data!!.isNotEmpty()) {
                                            onResponse(model.data!!)
                                            return@post
                                        }
                                    }
                                    onFailure?.invoke(
                                        ApiErrCode().setCode(model.code)
                                            .setMessage(model.message)
                                    )
                                } else {
                                    onFailure?.invoke(
                                        ApiErrCode().setCode(model.code)
                                            .setMessage(model.message)
                                    )
                                }
                            }
                        } else {
                            HandlerUtils.post {
                                onFailure?.invoke(ApiErrCode().setMessage(response.message))
                            }
                        }
                    } catch (e: Exception) {
                        HandlerUtils.post {
                            onFailure?.invoke(ApiErrCode().setMessage(e.message))
                        }
                    }
                }
            })
    }

    /**
     * 查询微应用的包配置详情
     *
     * @param appletId 微应用Id
     * @param environment 查寻环境
     */
    fun getAppletInfo(
        appletId: Int,
        environment: AppletsEnvironment = AppletsEnvironment.PROD,
        onResponse: (PluginItemModel) -> Unit,
        onFailure: ((HybridCode) -> Unit)? = null
    ) {
        // appletId is sent as a number and environment as the enum's environment value. With the
        // default PROD, the production package configuration is requested.
        val params: HashMap<String, Any> = hashMapOf(
            "appletId" to appletId,
            "environment" to environment.environment
        )
        val builder = getRequestBuilder("common.applet.getAppletInfo", params)

        okHttpClient.newCall(builder.build())
            .enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    HandlerUtils.post {
                        onFailure?.invoke(ApiErrCode().setMessage(e.message))
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    try {
                        val responseBody = response.body?.string()

                        if (responseBody != null && responseBody.isNotEmpty()) {
                            val model = JSON.parseObject(
                                responseBody,
                                PluginDetailsModel::class.java
                            )
                            HandlerUtils.post {
                                if (model.code == 0) {
                                    if (model.code == 0) {
                                        // The detail queries require only a non-null data object.
                                        // There is no emptiness rule here as there is for the
                                        // lists.
                                        if (model.data != null) {
                                            onResponse(model.data!!)
                                            return@post
                                        }
                                    }
                                    onFailure?.invoke(
                                        ApiErrCode().setCode(model.code)
                                            .setMessage(model.message)
                                    )
                                } else {
                                    onFailure?.invoke(
                                        ApiErrCode().setCode(model.code)
                                            .setMessage(model.message)
                                    )
                                }
                            }
                        } else {
                            HandlerUtils.post {
                                onFailure?.invoke(ApiErrCode().setMessage(response.message))
                            }
                        }
                    } catch (e: Exception) {
                        HandlerUtils.post {
                            onFailure?.invoke(ApiErrCode().setMessage(e.message))
                        }
                    }
                }
            })
    }

    /**
     * 查询微应用的包配置详情
     *
     * @param appletId 微应用Id
     * @param environment 查寻环境
     */
    fun getAppletInfoByAppletId(
        appletId: String,
        environment: AppletsEnvironment = AppletsEnvironment.PROD,
        onResponse: (PluginItemModel) -> Unit,
        onFailure: ((HybridCode) -> Unit)? = null
    ) {
        // The String id is sent under the key packageId, not appletId, and the call targets the
        // getAppletInfoByPackageId operation.
        val params: HashMap<String, Any> = hashMapOf(
            "packageId" to appletId,
            "environment" to environment.environment
        )
        val builder = getRequestBuilder("common.applet.getAppletInfoByPackageId", params)

        okHttpClient.newCall(builder.build())
            .enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    HandlerUtils.post {
                        onFailure?.invoke(ApiErrCode().setMessage(e.message))
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    try {
                        val responseBody = response.body?.string()

                        if (responseBody != null && responseBody.isNotEmpty()) {
                            val model = JSON.parseObject(
                                responseBody,
                                PluginDetailsModel::class.java
                            )
                            HandlerUtils.post {
                                if (model.code == 0) {
                                    if (model.code == 0) {
                                        if (model.data != null) {
                                            onResponse(model.data!!)
                                            return@post
                                        }
                                    }
                                    onFailure?.invoke(
                                        ApiErrCode().setCode(model.code)
                                            .setMessage(model.message)
                                    )
                                } else {
                                    onFailure?.invoke(
                                        ApiErrCode().setCode(model.code)
                                            .setMessage(model.message)
                                    )
                                }
                            }
                        } else {
                            HandlerUtils.post {
                                onFailure?.invoke(ApiErrCode().setMessage(response.message))
                            }
                        }
                    } catch (e: Exception) {
                        HandlerUtils.post {
                            onFailure?.invoke(ApiErrCode().setMessage(e.message))
                        }
                    }
                }
            })
    }

    /**
     * 查询需要预加载的微应用列表
     */
    fun getPreloadAppletList(
        onResponse: (List<PluginItemModel>) -> Unit,
        onFailure: ((HybridCode) -> Unit)? = null
    ) {
        // Sent with an empty param object. The operation name alone selects the preload list.
        val params: HashMap<String, Any> = hashMapOf()
        val builder = getRequestBuilder("common.applet.getPreloadAppletList", params)

        okHttpClient.newCall(builder.build())
            .enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    HandlerUtils.post {
                        onFailure?.invoke(ApiErrCode().setMessage(e.message))
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    try {
                        val responseBody = response.body?.string()

                        if (responseBody != null && responseBody.isNotEmpty()) {
                            val model = JSON.parseObject(
                                responseBody,
                                PluginListModel::class.java
                            )
                            HandlerUtils.post {
                                if (model.code == 0) {
                                    if (model.code == 0) {
                                        // An empty preload list with code 0 goes to onFailure, the
                                        // same as the other list queries.
                                        if (model.data != null && model.data!!.isNotEmpty()) {
                                            onResponse(model.data!!)
                                            return@post
                                        }
                                    }
                                    onFailure?.invoke(
                                        ApiErrCode().setCode(model.code)
                                            .setMessage(model.message)
                                    )
                                } else {
                                    onFailure?.invoke(
                                        ApiErrCode().setCode(model.code)
                                            .setMessage(model.message)
                                    )
                                }
                            }
                        } else {
                            HandlerUtils.post {
                                onFailure?.invoke(ApiErrCode().setMessage(response.message))
                            }
                        }
                    } catch (e: Exception) {
                        HandlerUtils.post {
                            onFailure?.invoke(ApiErrCode().setMessage(e.message))
                        }
                    }
                }
            })
    }

    /**
     * Every operation POSTs to the same base URL. The environment, app version, openid and bundle
     * id are read from HeraclesHybridManager on each call, so changes there apply to the next
     * request. toRequestBody gets no media type, so the Content-Type header added here is what
     * labels the JSON body. The method is public for the same reason as okHttpClient.
     */
    fun getRequestBuilder(
        pathName: String,
        params: HashMap<String, Any>
    ): Request.Builder {
        return Request.Builder()
            .url(HeraclesHybridManager.getInstance().getHybridEnvironment().baseUrl)
            .addHeader("Content-Type", "application/json")
            .addHeader("os", "Android")
            .addHeader("appVersion", HeraclesHybridManager.getInstance().getAppVersion())
            .addHeader("appId", HeraclesHybridManager.getInstance().getOpenid())
            .addHeader("sdkVersion", BuildConfig.VERSION_NAME)
            .addHeader("bundleId", HeraclesHybridManager.getInstance().getBundleId())
            .post(
                JSON.toJSONString(
                    getBody(pathName, params)
                ).toRequestBody()
            )
    }

    /**
     * 请求通用方法
     *
     * @param pathName 小程序请求路径
     * @param params 小程序请求参数
     * @param onResponse 小程序返回成功结果
     * @param onFailure 小程序返回异常
     */
    inline fun <reified Model : PluginBaseModel> httpClientNewCall(
        pathName: String,
        params: HashMap<String, Any>? = null,
        noinline onResponse: (Model) -> Unit,
        noinline onFailure: ((HybridCode) -> Unit)? = null
    ) {
        // Model is reified so that Model::class.java below names the caller's concrete type for
        // fastjson. The callbacks are noinline because the anonymous Callback object stores them
        // for later.
        val paramsAny = HashMap<String, Any>()
        // Copies params into a fresh map, so a null argument becomes an empty param object and the
        // caller's map is not the one serialized.
        params?.let { paramsAny.putAll(it) }

        okHttpClient.newCall(getRequestBuilder(pathName, paramsAny).build())
            .enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    HandlerUtils.post {
                        onFailure?.invoke(ApiErrCode().setMessage(e.message))
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    try {
                        val responseBody = response.body?.string()

                        // isNullOrEmpty covers the null body and the empty body together, as the
                        // explicit checks do in the fixed queries.
                        if (!responseBody.isNullOrEmpty()) {
                            val model = JSON.parseObject(
                                responseBody,
                                Model::class.java
                            )

                            // Unlike the fixed queries, success hands over the whole model
                            // whenever code is 0 and never checks data, so the caller must handle
                            // a missing payload itself.
                            HandlerUtils.post {
                                if (model.code == 0) {
                                    onResponse(model)
                                } else {
                                    onFailure?.invoke(
                                        ApiErrCode().setCode(model.code)
                                            .setMessage(model.message)
                                    )
                                }
                            }
                        } else {
                            HandlerUtils.post {
                                onFailure?.invoke(ApiErrCode().setMessage(response.message))
                            }
                        }
                    } catch (e: Exception) {
                        HandlerUtils.post {
                            onFailure?.invoke(ApiErrCode().setMessage(e.message))
                        }
                    }
                }
            })
    }

    companion object {
        /**
         * Created eagerly when the companion is initialized, so every getInstance call returns
         * this same object.
         */
        private val instance = AppletsRepository()

        @JvmStatic
        fun getInstance(): AppletsRepository {
            return instance
        }
    }
}
