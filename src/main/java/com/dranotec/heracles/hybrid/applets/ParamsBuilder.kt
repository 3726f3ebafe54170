/*
 * Collects what is needed to download and open one applet: download settings, result callbacks and
 * a UniMPOpenConfiguration whose extraData JSON is prefilled from HeraclesHybridManager when the
 * builder is created. Each setter changes this instance and returns it, so calls chain, and the
 * fields can only change through those setters. Setters that touch extraData write into the same
 * JSONObject the init block built, so later calls overwrite earlier keys of the same name, such as
 * hls_mpEnv. Callers read the fields and openConfiguration once configuration is done.
 */
package com.dranotec.heracles.hybrid.applets

import android.content.Context

import com.dranotec.heracles.hybrid.BuildConfig
import com.dranotec.heracles.hybrid.HeraclesHybridManager
import com.dranotec.heracles.hybrid.InitializeParamsBuilder
import com.dranotec.heracles.hybrid.applets.manager.AppletsSplashManager
import com.dranotec.heracles.hybrid.code.HybridCode

import io.dcloud.feature.sdk.Interface.IDCUniMPAppSplashView
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration

import org.json.JSONException
import org.json.JSONObject

class ParamsBuilder(val context: Context, val appletId: String) {

    var onDownloadProgress: ((progress: Int) -> Unit)? = null
        private set
    var onDownloadSuccess: ((path: String, isExist: Boolean) -> Unit)? = null
        private set
    var onFailed: ((code: HybridCode) -> Unit)? = null
        private set
    var onOpenAppletSuccess: (() -> Unit)? = null
        private set

    var appletMD5: String = ""
        private set
    var iconUrl: String = ""
        private set
    var version: String = "1.0"
        private set
    /**
     * Declared above init so it already holds PROD when init writes hls_mpEnv; placed below init,
     * it would not yet be assigned when init reads it.
     */
    var environment: AppletsEnvironment = AppletsEnvironment.PROD
        private set
    var downloadUrl: String = ""
        private set
    var releaseWgtPassword: String = ""
        private set

    var openConfiguration = UniMPOpenConfiguration()
        private set

    /**
     * Runs after the property initializers above, so openConfiguration exists; the splash class
     * set here is only a default that setConfigSplashClass can replace.
     */
    init {
        openConfiguration.splashClass = AppletsSplashManager.splashClass
        openConfiguration.extraData = JSONObject()
        val manager = HeraclesHybridManager.getInstance()
        openConfiguration.extraData.put("hls_appEnv", manager.hybridEnvironment.environment)
        openConfiguration.extraData.put("hls_openid", manager.openid)
        openConfiguration.extraData.put("hls_project", manager.projectType.type)
        openConfiguration.extraData.put("hls_appVersion", manager.appVersion)
        openConfiguration.extraData.put("hls_appName", manager.appName)
        openConfiguration.extraData.put("hls_os", "android")
        openConfiguration.extraData.put("hls_mpEnv", environment.environment)
        openConfiguration.extraData.put("hls_sdkVersion", BuildConfig.VERSION_NAME)
        val initParams: InitializeParamsBuilder? = manager.initParams
        // hls_userInfo is added only when the manager has init params, otherwise the key is simply
        // absent.
        if (initParams != null) {
            openConfiguration.extraData.put("hls_userInfo", initParams.getProvider().loginUserInfoProvider.loginUserInfo)
        }
    }

    /**
     * True only while neither path nor redirectPath is set; because setConfigPath assigns both
     * together, it stays true until a non-empty path is given.
     */
    val isConfigPathNull: Boolean
        get() = openConfiguration.path == null && openConfiguration.redirectPath == null

    /**
     * 设置小程序md5
     */
    fun setAppletMD5(appletMD5: String): ParamsBuilder {
        this.appletMD5 = appletMD5
        return this
    }

    /**
     * 在启动配置的extraData中以extraKey加入附加数据
     */
    @Throws(JSONException::class)
    fun setConfigExtraData(extraKey: String, extraData: Map<String, Any?>?): ParamsBuilder {
        // A null or empty map adds nothing and leaves any existing entry under extraKey; values
        // are put as they are into a nested object, and org.json removes a key whose value is
        // null.
        if (extraData != null && extraData.isNotEmpty()) {
            val jsonObject = JSONObject()
            for (key in extraData.keys) {
                jsonObject.put(key, extraData[key])
            }

            openConfiguration.extraData.put(extraKey, jsonObject)
        }
        return this
    }

    /**
     * 小程序打开后有多个页面，设置直接启动的页面路径
     */
    fun setConfigPath(path: String?): ParamsBuilder {
        // A null or empty path is ignored, so an earlier path survives; a valid one becomes both
        // path and redirectPath.
        if (path != null && path.isNotEmpty()) {
            openConfiguration.path = path
            openConfiguration.redirectPath = path
        }
        return this
    }

    /**
     * 设置打开小程序时的启动页
     */
    fun setConfigSplashClass(splashClass: Class<out IDCUniMPAppSplashView>): ParamsBuilder {
        openConfiguration.splashClass = splashClass
        return this
    }

    /**
     * 设置下载小程序url
     */
    fun setDownloadUrl(downloadUrl: String): ParamsBuilder {
        this.downloadUrl = downloadUrl
        return this
    }

    /**
     * 设置打开小程序环境
     * [AppletsEnvironment]
     */
    fun setEnvironment(environment: AppletsEnvironment?): ParamsBuilder {
        // Null keeps the current environment; otherwise both the field and the hls_mpEnv entry
        // written in init are replaced so the two stay in step.
        if (environment != null) {
            openConfiguration.extraData.put("hls_mpEnv", environment.environment)
            this.environment = environment
        }
        return this
    }

    /**
     * 设置小程序准备启动的参数
     */
    @Throws(JSONException::class)
    fun setExtraQueryParams(queryParams: Map<String, Any?>? = null): ParamsBuilder {
        if (queryParams != null && queryParams.isNotEmpty()) {
            val jsonObject = JSONObject()
            for (key in queryParams.keys) {
                // Every value is stored as its string form, so 3 becomes "3" and a null value
                // becomes the string "null", unlike setConfigExtraData which keeps raw values.
                jsonObject.put(key, queryParams[key].toString())
            }
            openConfiguration.extraData.put("hls_query", jsonObject)
        }
        return this
    }

    /**
     * 设置小程序图标的url
     */
    fun setIconUrl(iconUrl: String): ParamsBuilder {
        this.iconUrl = iconUrl
        return this
    }

    /**
     * 下载进度
     */
    fun setOnDownloadProgress(onDownloadProgress: ((progress: Int) -> Unit)?): ParamsBuilder {
        this.onDownloadProgress = onDownloadProgress
        return this
    }

    /**
     *  下载成功的回调
     */
    fun setOnDownloadSuccess(onDownloadSuccess: ((String, Boolean) -> Unit)?): ParamsBuilder {
        this.onDownloadSuccess = onDownloadSuccess
        return this
    }

    /**
     * 设置失败回调
     * [HybridCode]
     */
    fun setOnFailed(onFailed: ((code: HybridCode) -> Unit)?): ParamsBuilder {
        this.onFailed = onFailed
        return this
    }

    /**
     * 打开小程序成功的回调
     */
    fun setOnOpenAppletSuccess(onOpenAppletSuccess: (() -> Unit)?): ParamsBuilder {
        this.onOpenAppletSuccess = onOpenAppletSuccess
        return this
    }

    /**
     * 发行版wgt包的password
     */
    fun setReleaseWgtPassword(releaseWgtPassword: String): ParamsBuilder {
        this.releaseWgtPassword = releaseWgtPassword
        return this
    }

    /**
     * 设置小程序的版本
     */
    fun setVersion(version: String): ParamsBuilder {
        this.version = version
        return this
    }
}
