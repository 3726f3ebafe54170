/*
 * Serves the "runtime" bridge methods that web applets call. Each call gets a HybridMethodParam:
 * params is a JSON string, id is the calling applet's id, and jsCallback receives the result.
 * downloadApplet chains a repository lookup, splash and icon downloads, and a package download,
 * and it answers only after the package step finishes or fails. The other methods read manager
 * state, open system settings, open another applet through a scheme URI, or save a screenshot file
 * taken from the caller's www folder.
 */
package com.dranotec.heracles.hybrid.plugins

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.dranotec.heracles.hybrid.HeraclesHybridManager
import com.dranotec.heracles.hybrid.HeraclesHybridUtils
import com.dranotec.heracles.hybrid.applets.AppletsEnvironment
import com.dranotec.heracles.hybrid.applets.AppletsManager
import com.dranotec.heracles.hybrid.applets.AppletsHelper
import com.dranotec.heracles.hybrid.applets.ParamsBuilder
import com.dranotec.heracles.hybrid.applets.manager.AppletsIconManager
import com.dranotec.heracles.hybrid.applets.manager.AppletsScreenshotsManager
import com.dranotec.heracles.hybrid.applets.manager.AppletsSplashManager
import com.dranotec.heracles.hybrid.applets.request.AppletsRepository
import com.dranotec.heracles.hybrid.base.BaseHybridPlugin
import com.dranotec.heracles.hybrid.base.HybridMethodParam
import com.dranotec.heracles.hybrid.base.HybridPluginMethod
import com.dranotec.heracles.hybrid.download.DownloadManager
import com.dranotec.heracles.hybrid.plugins.model.ScreenshotModel
import org.json.JSONObject
import java.io.File

class RuntimePlugin(hybridPluginType: String) : BaseHybridPlugin(hybridPluginType) {

    override fun name(): String {
        return "runtime"
    }

    @HybridPluginMethod
    fun downloadApplet(method: HybridMethodParam) {
        // Parses the whole params JSON into a loose map. appId may be any JSON type and is checked
        // through toString(), so a numeric id is accepted.
        val params: Map<String?, Any?> = JSON.parseObject(method.params, MutableMap::class.java) as Map<String?, Any?>
        val appId = params["appId"]
        if (appId == null || appId.toString().isEmpty()) {
            callbackFailed(method.jsCallback, "appId not exist!")
            return
        }

        // A missing env, or one not parsed as an Int (such as the string "1"), becomes null here
        // and falls back to PROD.
        var env: Int? = params["env"] as? Int
        if (env == null) {
            env = AppletsEnvironment.PROD.environment
        }

        AppletsRepository.getInstance()
            .getAppletInfoByAppletId(appId.toString(), AppletsEnvironment.getEnvironment(env), {
                // The splash and icon downloads start before the package check, so they are
                // requested even when packageInfo is null.
                val context = HeraclesHybridManager.getInstance().getContext()
                //应用启动页 下载启动页
                AppletsSplashManager.downloadSplash(context, it)
                //应用图标
                val packageId = it.package_id
                AppletsIconManager.downloadIcon(context, packageId, it.icon)
                //下载小程序压缩包
                val packageInfo = it.packageInfo
                if (packageInfo == null) {
                    callbackFailed(method.jsCallback, "package not exist!")
                } else {
                    val paramsBuilder =
                        ParamsBuilder(context, packageInfo.package_id)
                            .setVersion(packageInfo.version)
                            .setAppletMD5(packageInfo.package_md5)
                            .setDownloadUrl(packageInfo.package_url)
                    // The JS callback succeeds only after AppletsHelper has processed the
                    // downloaded file.
                    DownloadManager.download(
                        AppletsHelper.convertDownloadParamsBuilder(paramsBuilder).setOnDownloadSuccess { filePath, isExist ->
                            AppletsHelper.downloadAppletSucceed(
                                paramsBuilder,
                                filePath,
                                isExist
                            )
                            callbackSucceed(method.jsCallback)
                        }.setOnDownloadFailed { callbackFailed(method.jsCallback, it.message) })
                }
            }) { callbackFailed(method.jsCallback, it.message) }
    }

    @HybridPluginMethod
    fun exitApplet(method: HybridMethodParam) {
        // Closes the caller's own applet. No JS callback is sent.
        AppletsManager.closeApplet(method.id)
    }

    @HybridPluginMethod
    fun getHostAppConfig(method: HybridMethodParam) {
        val instance = HeraclesHybridManager.getInstance()
        val data: MutableMap<String?, Any?> = HashMap()
        data["hls_appEnv"] = instance.hybridEnvironment.environment
        data["hls_openid"] = instance.openid
        data["hls_project"] = instance.projectType.type
        data["hls_appVersion"] = instance.appVersion
        data["hls_os"] = "android"
        // The null-safe chain passes null to jsonToMap when no user-info provider is configured,
        // instead of throwing.
        data["hls_userInfo"] =
            HeraclesHybridUtils.jsonToMap(instance.initParams?.getProvider()?.loginUserInfoProvider?.loginUserInfo)

        callbackSucceed(method.jsCallback, data)
    }

    @HybridPluginMethod
    fun jumpAppAuthSetting(method: HybridMethodParam) {
        val context = HeraclesHybridManager.getInstance().getContext()
        HeraclesHybridUtils.reportTopActivityPair(context, hybridPluginType)
        val intent = Intent()
        // The context may not be an Activity, and starting an activity from a non-Activity context
        // needs FLAG_ACTIVITY_NEW_TASK. Success means the screen was launched, not that any
        // permission changed.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.data = Uri.fromParts("package", context.packageName, null)
        context.startActivity(intent)
        callbackSucceed(method.jsCallback)
    }

    @HybridPluginMethod
    fun jumpToApplet(method: HybridMethodParam) {
        if (method.params.isNullOrEmpty()) {
            callbackFailed(method.jsCallback)
            return
        }
        val appId: String = JSONObject(method.params).optString("appId")

        if (appId.isEmpty()) {
            callbackFailed(method.jsCallback, "appId not exist!")
            return
        }

        // An applet cannot jump to itself, because method.id is the caller's own applet id.
        if (TextUtils.equals(method.id, appId)) {
            callbackFailed(method.jsCallback, "jump opening applet is not validate!")
            return
        }
        val instance = HeraclesHybridManager.getInstance()
        // The full params JSON, not just appId, is URI-encoded into the p query so its quotes and
        // braces survive parsing. The manager's boolean result picks the callback.
        if (instance.handleSchemeUri(Uri.parse("${instance.apiName}://applet?p=${Uri.encode(method.params)}"))) {
            callbackSucceed(method.jsCallback)
        } else {
            callbackFailed(method.jsCallback)
        }
    }

    @HybridPluginMethod
    fun saveScreenshotImageData(method: HybridMethodParam) {
        // No path through this method, including success, answers the JS callback.
        val screenshotModel = HeraclesHybridUtils.parseJson(method.params, ScreenshotModel::class.java) ?: return
        if (TextUtils.isEmpty(screenshotModel.filePath)) {
            return
        }
        val context = HeraclesHybridManager.getInstance().getContext()

        val wwwPath = AppletsManager.getAppBasePath(context) + method.id + File.separator + "www"
        // The relative filePath is joined under the caller's www folder. For example, "img/a.png"
        // resolves to .../<id>/www/img/a.png.
        val filePath =
            wwwPath + File.separator + screenshotModel.filePath
        val file = File(filePath)
        // Comparing canonical paths rejects names that resolve outside www, such as "../x". The
        // trailing separator keeps a sibling folder like "www2" from matching the prefix.
        if (!file.exists() || !file.canonicalPath.startsWith(File(wwwPath).canonicalPath + File.separator)) {
            return
        }
        AppletsScreenshotsManager.saveScreenshotImage(context, method.id, file)
    }
}
