/*
 * Manages applets on top of DCUniMPSDK: from server package info and the locally installed MD5 it
 * decides whether to open an installed applet at once, refresh it in the background, or download a
 * wgt, release it to the run path and then open it. Opened applets are kept in APPLETS_CACHE by
 * applet id as soft references to plugin clusters, which carry applet-side events to native
 * plugins; sendAppletEvent pushes events back the other way. Methods that touch the SDK return
 * early until initialize has run and the SDK reports itself initialized. Results travel through
 * callbacks on ParamsBuilder, such as onFailed and onOpenAppletSuccess, which entry methods set
 * before starting a flow.
 */
package com.dranotec.heracles.hybrid.applets

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Log

import com.alibaba.fastjson.JSON
import com.dranotec.heracles.hybrid.HeraclesHybridManager
import com.dranotec.heracles.hybrid.HeraclesHybridUtils
import com.dranotec.heracles.hybrid.HybridNetworkManager
import com.dranotec.heracles.hybrid.HybridPluginsType
import com.dranotec.heracles.hybrid.applets.manager.AppletsIconManager
import com.dranotec.heracles.hybrid.applets.manager.AppletsSplashManager
import com.dranotec.heracles.hybrid.applets.manager.loading.LoadingManager
import com.dranotec.heracles.hybrid.applets.request.AppletsRepository
import com.dranotec.heracles.hybrid.base.HybridMethodParam
import com.dranotec.heracles.hybrid.code.OpenErrCode
import com.dranotec.heracles.hybrid.code.ReleaseErrCode
import com.dranotec.heracles.hybrid.code.SucceedCode
import com.dranotec.heracles.hybrid.download.DownloadManager
import com.dranotec.heracles.hybrid.stat.StatManager
import com.dranotec.heracles.hybrid.utils.FileUtils
import com.dranotec.heracles.hybrid.utils.HandlerUtils

import io.dcloud.feature.sdk.DCSDKInitConfig
import io.dcloud.feature.sdk.DCUniMPSDK
import io.dcloud.feature.sdk.Interface.IUniMP
import io.dcloud.feature.sdk.MenuActionSheetItem
import io.dcloud.feature.unimp.config.UniMPReleaseConfiguration

import java.lang.ref.SoftReference

import org.json.JSONObject

object AppletsManager {

    /**
     * Applet id to plugin cluster. openApplet writes entries and closeApplet removes them. Because
     * values are soft references, get() can return null after a collection, and every reader
     * treats that like a missing entry, for example as -1003 in the event callback.
     */
    private val APPLETS_CACHE = HashMap<String, SoftReference<AppletsPluginCluster>>()
    /**
     * Button id of the single extra item in the capsule menu. The default-menu click callback
     * forwards a click only when its id equals this value, and it reuses the same string as the
     * event name.
     */
    private const val MENU_SHARE = "menuShare"

    @JvmStatic
    private fun openFromServerBelowApi26(builder: ParamsBuilder): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // >= android 8.0
            return false
        }
        AppletsRepository.getInstance().getAppletInfoByAppletId(builder.appletId, builder.environment, { itemModel ->
            AppletsSplashManager.downloadSplash(builder.context, itemModel)
            AppletsIconManager.downloadIcon(builder.context, itemModel.package_id, itemModel.icon)
            // With no packageInfo in the server answer, this success branch ends without opening
            // the applet and without calling onFailed.
            itemModel.packageInfo?.let { packageInfo ->
                builder.setVersion(packageInfo.version)
                    .setDownloadUrl(packageInfo.package_url)
                    .setConfigPath(if (builder.isConfigPathNull) packageInfo.index_path else null)
                    .setAppletMD5(packageInfo.package_md5)
                    .setIconUrl(itemModel.icon)
                if (isExistsApp(builder.appletId)) {
                    // setEnvironment changes the builder to the environment the server reports
                    // before the installed MD5 is read. Both this lookup and the later download
                    // therefore use the server's environment.
                    if (TextUtils.equals(
                            AppletsHelper.getAppletInstalledMD5(builder.setEnvironment(AppletsEnvironment.getEnvironment(packageInfo.environment))),
                            packageInfo.package_md5
                        )
                    ) {
                        openApplet(builder)
                    } else {
                        // 下载 wgt
                        FileUtils.deletePath(builder.context.filesDir.toString() + "/apps/" + builder.appletId)
                        downloadToReleaseToOpenApplet(builder)
                    }
                } else {
                    // 下载 wgt
                    downloadToReleaseToOpenApplet(builder)
                }
            }
        }, { code ->
            val offline = code.code == AppletsConfig.APPLET_OFFLINE_CODE
            // Only a code equal to APPLET_OFFLINE_CODE sets the stored offline flag; any other
            // error clears it and shows the server message as a toast instead of sending an event.
            AppletsHelper.updateAppletOfflineFlag(builder, offline)
            if (offline) {
                // The appletOffline event goes out after 100 ms. sendAppletEvent drops it unless
                // the applet is cached and its runtime is running.
                HandlerUtils.postDelayed({
                    // code == 30001 小程序已下架
                    sendAppletEvent(builder.appletId, "appletOffline")
                }, 100)
            } else {
                HeraclesHybridUtils.showToastOnUiThread(builder.context, code.message)
            }
        })
        return true
    }

    @JvmStatic
    fun passAppletIdOpenApplet(builder: ParamsBuilder) {
        // Installed first, so every failure on the paths below is reported to stats with the
        // builder's applet id and environment.
        builder.setOnFailed {
            StatManager.openAppletTrack(builder.appletId, builder.environment, it)
        }
        if (openFromServerBelowApi26(builder)) {
            return
        }
        // A stored offline flag skips the installed copy: the server is asked again and, if the
        // applet is back online, a full download replaces it.
        if (AppletsHelper.getAppletOfflineFlag(builder)) {
            executePassAppletIdOpenApplet(builder)
            return
        }
        AppletsHelper.releaseOnlineAppletByCheckInstalledInfo(builder) {
            // Runs after releaseOnlineAppletByCheckInstalledInfo. An applet that is already
            // installed opens immediately and is checked for updates only after that open
            // succeeds. One that is not installed goes through the loading-dialog download flow.
            if (isExistsApp(builder.appletId)) {
                builder.setOnOpenAppletSuccess {
                    StatManager.openAppletTrack(builder.appletId, builder.environment, SucceedCode.factoryOpenCache())
                    // The update check runs inside the success callback, so it starts only if
                    // openApplet succeeded; a failed open never triggers a background download.
                    AppletsRepository.getInstance().getAppletInfoByAppletId(builder.appletId, builder.environment, { itemModel ->
                        // 先下载开屏wgt和icon，wgt需要在下载到targetPath后再解压释放资源文件
                        AppletsSplashManager.downloadSplash(builder.context, itemModel)
                        AppletsIconManager.downloadIcon(builder.context, itemModel.package_id, itemModel.icon)
                        itemModel.packageInfo?.let { packageInfo ->
                            // 下载最新版本WGT
                            if (TextUtils.equals(
                                    AppletsHelper.getAppletInstalledMD5(builder.setEnvironment(AppletsEnvironment.getEnvironment(packageInfo.environment))),
                                    packageInfo.package_md5
                                )
                            ) {
                                // 安装的和云端最新的一致
                                return@let
                            }
                            // Reached only when the installed MD5 differs from the server MD5;
                            // when they match, return@let above ends the check with no download.
                            builder.setVersion(packageInfo.version)
                                .setDownloadUrl(packageInfo.package_url)
                                .setConfigPath(if (builder.isConfigPathNull) packageInfo.index_path else null)
                                .setAppletMD5(packageInfo.package_md5)
                                .setIconUrl(itemModel.icon)
                            val param = AppletsHelper.convertDownloadParamsBuilder(builder)
                                .setForceRefresh(true)// 若完整小程序包有版本更新，先强制更新 WGT，然后通知runtime释放
                                .setOnDownloadProgress {
                                    // Download progress goes to the running applet as a
                                    // packageDownload event whose payload is the map {"progress":
                                    // value}, because no loading dialog is shown on this path.
                                    sendAppletEvent(builder.appletId, "packageDownload", hashMapOf("progress" to it))
                                }
                                .setOnDownloadSuccess { path, isExist ->
                                    AppletsHelper.downloadAppletSucceed(builder, path, isExist)
                                    // A fresh download (isExist false) is passed as refresh true, so
                                    // release is never skipped by the MD5 shortcut; on release success
                                    // the applet gets runtimeUpdate to reload.
                                    releaseWgtToRunPath(builder, path, !isExist) {
                                        HandlerUtils.postDelayed({
                                            sendAppletEvent(builder.appletId, "runtimeUpdate")
                                        }, 100)
                                    }
                                }
                            DownloadManager.download(param)
                        }
                    }, { code ->
                        val offline = code.code == AppletsConfig.APPLET_OFFLINE_CODE
                        AppletsHelper.updateAppletOfflineFlag(builder, offline)
                        if (offline) {
                            HandlerUtils.postDelayed({
                                // code == 30001 小程序已下架
                                sendAppletEvent(builder.appletId, "appletOffline")
                            }, 100)
                        } else {
                            HeraclesHybridUtils.showToastOnUiThread(builder.context, code.message)
                        }
                    })
                }
                // Opens the currently installed version before the background check above starts;
                // a newer package, once released, reaches the applet only through the
                // runtimeUpdate event.
                openApplet(builder)
            } else {
                executePassAppletIdOpenApplet(builder)
            }
        }
    }

    /**
     * Shows a loading dialog for the applet, fetches package info and hands over to
     * downloadToReleaseToOpenApplet, which from then on shows and hides the dialog. Its success
     * callback replaces any earlier one, so stats record a plain open rather than a cache open.
     */
    private fun executePassAppletIdOpenApplet(builder: ParamsBuilder) {
        val loading = LoadingManager.createLoadingDialog(builder.appletId)
        loading.showLoadingDialog(builder.appletId)
        builder.setOnOpenAppletSuccess {
            StatManager.openAppletTrack(builder.appletId, builder.environment, SucceedCode.factoryOpen())
        }
        AppletsRepository.getInstance().getAppletInfoByAppletId(builder.appletId, builder.environment, { itemModel ->
            // 先下载开屏wgt和icon，wgt是在下载到targetPath后再解压释放资源文件
            AppletsSplashManager.downloadSplash(builder.context, itemModel)
            AppletsIconManager.downloadIcon(builder.context, itemModel.package_id, itemModel.icon)
            itemModel.packageInfo?.let { packageInfo ->
                builder.setVersion(packageInfo.version)
                    .setDownloadUrl(packageInfo.package_url)
                    .setConfigPath(if (builder.isConfigPathNull) packageInfo.index_path else null)
                    .setAppletMD5(packageInfo.package_md5)
                    .setIconUrl(itemModel.icon)
                downloadToReleaseToOpenApplet(builder)
            }
        }, { code ->
            builder.onFailed?.invoke(code)
            AppletsHelper.updateAppletOfflineFlag(builder, code.code == AppletsConfig.APPLET_OFFLINE_CODE)

            HeraclesHybridUtils.showToastOnUiThread(builder.context, code.message)
            LoadingManager.hideLoadingDialog(builder.appletId)
        })
    }

    /**
     * 下载wgt文件，释放到运行目录后打开小程序；下载过程中显示loading
     */
    @JvmStatic
    fun downloadToReleaseToOpenApplet(paramsBuilder: ParamsBuilder) {
        // When the SDK is not initialized, this returns without calling onFailed or touching the
        // dialog.
        if (!isInitialize()) {
            return
        }
        // Set to true when the user closes the loading dialog. It is checked after release, so a
        // closed dialog stops only the final open; the download and release still finish. The
        // loading callback sets it back to false.
        var loadingCloseFlag = false
        LoadingManager.createLoadingDialog(paramsBuilder.appletId, closeCallback = {
            loadingCloseFlag = true
        })
        // The pre-download and loading callbacks show the dialog without progress. Progress
        // callbacks show it with the value and also pass the value to the caller's own
        // onDownloadProgress.
        val param = AppletsHelper.convertDownloadParamsBuilder(paramsBuilder)
            .setOnDownloadPre {
                LoadingManager.showLoadingDialog(paramsBuilder.appletId, iconUrl = paramsBuilder.iconUrl)
            }
            .setOnDownloadLoading {
                loadingCloseFlag = false
                LoadingManager.showLoadingDialog(paramsBuilder.appletId, iconUrl = paramsBuilder.iconUrl)
            }
            .setOnDownloadProgress {
                LoadingManager.showLoadingDialog(paramsBuilder.appletId, it, paramsBuilder.iconUrl)
                paramsBuilder.onDownloadProgress?.invoke(it)
            }
            .setOnDownloadSuccess { path, isExist ->
                LoadingManager.hideLoadingDialog(paramsBuilder.appletId)
                AppletsHelper.downloadAppletSucceed(paramsBuilder, path, isExist)
                // isExist false maps to refresh true; see releaseWgtToRunPath for the skip rule.
                releaseWgtToRunPath(paramsBuilder, path, !isExist, onReleaseSucceed = {
                    if (!loadingCloseFlag) {
                        openApplet(paramsBuilder)
                    }
                })
            }
            .setOnDownloadFailed {
                // A failed download hides the dialog and forwards the download error unchanged to
                // onFailed. The applet is not opened.
                LoadingManager.hideLoadingDialog(paramsBuilder.appletId)
                paramsBuilder.onFailed?.invoke(it)
            }
        DownloadManager.download(param)
    }

    @JvmStatic
    fun initialize() {
        val initParams = HeraclesHybridManager.getInstance().initParams ?: return
        val dcUniMPSDK = DCUniMPSDK.getInstance()
        // 胶囊按钮分享menuShare事件
        val item = MenuActionSheetItem("\u5206\u4eab", MENU_SHARE)
        val items: MutableList<MenuActionSheetItem> = ArrayList()
        items.add(item)
        val builder = DCSDKInitConfig.Builder()
            .setEnableBackground(HeraclesHybridManager.getInstance().isMultiWindowEnabled)
            .setMenuActionSheetItems(items)

        val customOAID = HeraclesHybridManager.getInstance().customOAID
        if (!customOAID.isNullOrEmpty()) {
            builder.setCustomOAID(customOAID)
        }
        // The SDK reports the result of initialization asynchronously; the flag goes unchanged to
        // the app's init listener if one is set.
        dcUniMPSDK.initialize(initParams.getApplication(), builder.build()) { success ->
            initParams.getAppletInitListener()?.invoke(success)
        }
        dcUniMPSDK.setCapsuleMenuButtonClickCallBack { appId ->
            sendAppletEvent(appId, "capusleMenu")
        }
        dcUniMPSDK.setDefMenuButtonClickCallBack { appId, buttonId ->
            if (buttonId == MENU_SHARE) {
                sendAppletEvent(appId, MENU_SHARE)
            }
        }
        // Events are handled only when appId and event are non-empty and the applet is in
        // APPLETS_CACHE. Anything else is dropped without answering the SDK callback.
        dcUniMPSDK.setOnUniMPEventCallBack { appId, event, data, callback ->
            if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(event) && APPLETS_CACHE.containsKey(appId)) {
                var json: String? = null
                data?.let { js ->
                    when (js) {
                        is String -> {
                            // A String payload is passed through as-is and is not checked to be
                            // JSON.
                            json = js
                        }
                        is JSONObject -> {
                            // Native JSONObject payloads must carry a "data" object; without it
                            // json stays null, and the event still runs with null. Its objects and
                            // arrays are read back as fastjson ones, which fastjson can write.
                            try {
                                val dataObject = js.getJSONObject("data")
                                val map: MutableMap<String, Any> = HashMap()
                                val keys: Iterator<String> = dataObject.keys()
                                while (keys.hasNext()) {
                                    val key = keys.next()
                                    val value = dataObject.get(key)
                                    map[key] = if (value is JSONObject || value is org.json.JSONArray) JSON.parse(value.toString()) else value
                                }
                                json = JSON.toJSONString(map)
                            } catch (e: Exception) {
                            }
                        }
                        is com.alibaba.fastjson.JSONObject -> {
                            // For a fastjson payload, only its "data" object is serialized. A
                            // missing "data" or an exception leaves json as null.
                            json = try {
                                js.getJSONObject("data")?.toJSONString()
                            } catch (e: Exception) {
                                null
                            }
                        }
                    }
                }
                // event 为 uri：scheme 对应 apiName，host 为插件名，最后一段路径为方法名
                val uri = Uri.parse(event)
                val apiCallback = AppletsJsCallback(callback)
                // How the code is chosen: a scheme other than apiName, or a cluster that is gone,
                // gives -1003. Otherwise execute returns a pair: first false gives -1001, first
                // true with second true gives 0, and first true with second false gives -1002. For
                // example, a pair of (true, false) answers -1002.
                val resultCode: Int = if (uri.scheme == HeraclesHybridManager.getInstance().apiName) {
                    APPLETS_CACHE[appId]?.get()?.let {
                        val pair = it.execute(uri.host, uri.lastPathSegment, HybridMethodParam(appId, event, json, apiCallback))
                        when {
                            !pair.first -> {
                                -1001
                            }
                            pair.second -> {
                                0
                            }
                            else -> {
                                -1002
                            }
                        }
                    } ?: -1003
                } else {
                    -1003
                }
                // Only non-zero codes are answered here, with code, the message from codeToMsg and
                // the raw event string as data. For code 0 the plugin answers through apiCallback
                // itself.
                if (resultCode != 0) {
                    apiCallback.callback(hashMapOf("code" to resultCode, "msg" to AppletsHelper.codeToMsg(resultCode), "data" to event))
                }
            }
        }
    }

    @JvmStatic
    fun isInitialize() = DCUniMPSDK.getInstance().isInitialize

    /**
     * 获取应用的信息
     */
    @JvmStatic
    fun getAppVersionInfo(appId: String): JSONObject? {
        // Before SDK initialization this returns null instead of asking the SDK.
        return if (isInitialize()) DCUniMPSDK.getInstance().getAppVersionInfo(appId) else null
    }

    @JvmStatic
    fun openApplet(paramsBuilder: ParamsBuilder) {
        if (!isInitialize()) {
            return
        }
        try {
            val mp = DCUniMPSDK.getInstance().openUniMP(paramsBuilder.context, paramsBuilder.appletId, paramsBuilder.openConfiguration)
            APPLETS_CACHE[paramsBuilder.appletId] = SoftReference(AppletsPluginCluster(paramsBuilder.context, HeraclesHybridManager.getInstance().getAllPlugins(HybridPluginsType.APPLET_PLUGIN), mp))
            paramsBuilder.onOpenAppletSuccess?.invoke()
        } catch (e: Exception) {
            e.printStackTrace()
            paramsBuilder.onFailed?.invoke(OpenErrCode().setBizMessage(e.message))
        }
    }

    @JvmStatic
    fun getAppBasePath(context: Context) = if (isInitialize()) DCUniMPSDK.getInstance().getAppBasePath(context) else null

    @JvmStatic
    fun getAppletsCache() = APPLETS_CACHE

    /**
     * wgt文件下载成功
     * 通过解析带有密码的wgt压缩包到运行目录
     * @param wgtPath wgt文件的路径
     */
    @JvmStatic
    fun releaseWgtToRunPath(paramsBuilder: ParamsBuilder, wgtPath: String, refresh: Boolean = true, onReleaseSucceed: (() -> Unit)? = null) {
        if (!isInitialize()) {
            return
        }
        // 非强制刷新时，若已安装md5与服务端md5一致且为正式环境，不再释放
        if (!refresh && isExistsApp(paramsBuilder.appletId) && paramsBuilder.appletMD5.equals(AppletsHelper.getAppletInstalledMD5(paramsBuilder), true) && AppletsEnvironment.PROD.environment == paramsBuilder.environment.environment) {
            onReleaseSucceed?.invoke()
            return
        }
        val configuration = UniMPReleaseConfiguration()
        configuration.wgtPath = wgtPath
        // The wgt is an archive that needs a password, taken from the builder's
        // releaseWgtPassword.
        configuration.password = paramsBuilder.releaseWgtPassword
        try {
            // Code 1 is treated as success: the installed version is recorded before
            // onReleaseSucceed runs. Any other code reaches onFailed as a ReleaseErrCode with that
            // code and the SDK arguments serialized to JSON. An exception thrown synchronously
            // becomes a ReleaseErrCode that carries only its message.
            DCUniMPSDK.getInstance().releaseWgtToRunPath(paramsBuilder.appletId, configuration) { code, pArgs ->
                if (code == 1) {
                    AppletsHelper.updateAppletInstallVersion(paramsBuilder)
                    onReleaseSucceed?.invoke()
                } else {
                    paramsBuilder.onFailed?.invoke(ReleaseErrCode().setBizCode(code).setBizMessage(JSON.toJSONString(pArgs)))
                }
            }
        } catch (e: Exception) {
            paramsBuilder.onFailed?.invoke(ReleaseErrCode().setBizMessage(e.message))
        }
    }

    @JvmStatic
    fun sendAppletEvent(appId: String, event: String, params: Any? = hashMapOf<String, Any>()) {
        if (!isInitialize()) {
            return
        }
        APPLETS_CACHE[appId]?.get()?.uniMP?.let { sendAppletEvent(it, event, params) }
    }

    @JvmStatic
    fun sendAppletEvent(uniMP: IUniMP, event: String, params: Any? = hashMapOf<String, Any>()) {
        if (!isInitialize() || !uniMP.isRuning) {
            return
        }
        uniMP.sendUniMPEvent(event, JSON.toJSONString(params))
    }

    /**
     * 关闭小程序
     * @param appId 小程序 id
     * @return true 关闭指定id成功
     */
    @JvmStatic
    fun closeApplet(appId: String): Boolean {
        if (!isInitialize()) {
            // sdk 没有初始化
            return false
        }
        if (APPLETS_CACHE.containsKey(appId)) {
            var closed = false
            APPLETS_CACHE.remove(appId)?.get()?.let {
                it.plugins.forEach { plugin -> plugin.destroy() }
                it.uniMP?.let { mp ->
                    if (mp.isRuning) {
                        // Logs the result of closeUniMP at error level under the heracles_applets
                        // tag.
                        Log.e("heracles_applets", "closeUniMP:${mp.closeUniMP()}")
                    }
                    closed = true
                }
            }
            return closed
        }
        return false
    }

    /**
     *
     * @param appId         小程序 id
     * @param intent        The description of the activity to start.
     * @param enterAnim     A resource ID of the animation resource to use for the incoming activity.
     * @param exitAnim      A resource ID of the animation resource to use for the outgoing activity.
     */
    @JvmStatic
    @JvmOverloads
    fun startActivityForAppletTask(appId: String, intent: Intent, enterAnim: Int = -1, exitAnim: Int = -1) {
        // Hands the intent straight to the SDK's applet task. The -1 defaults are the values
        // passed when no enter or exit animation is given.
        DCUniMPSDK.getInstance().startActivityForUniMPTask(appId, intent, enterAnim, exitAnim)
    }

    /**
     * 检查被安装的小程序更新状态
     */
    @JvmStatic
    fun checkInstalledAppletUpdated(context: Context) {
        val installedApps = AppletsHelper.getAppletInstalledMD5All(context)
        if (installedApps.isEmpty()) {
            return
        }
        // 定时
        val checkForegroundTime = AppletsHelper.getCheckForegroundTime(context)
        val nowTime = System.currentTimeMillis()
        if (nowTime - checkForegroundTime < AppletsConfig.CHECK_MAIN_FOREGROUND_TIME) {
            return
        }
        // Wi-Fi state is read once before the request and used for every item in the answer.
        val wifiConnected = HybridNetworkManager.isWifiConnected(context)

        AppletsHelper.updateCheckForegroundTime(context, nowTime)

        AppletsRepository.getInstance().checkInstalledAppletUpdated(installedApps, { itemModels ->
            itemModels.forEach { itemModel ->
                if (!itemModel.package_id.isNullOrEmpty()) {
                    val paramsBuilder = ParamsBuilder(context, itemModel.package_id)
                    // A status of 0 marks the applet offline and any other status clears the flag;
                    // this runs even without Wi-Fi.
                    AppletsHelper.updateAppletOfflineFlag(paramsBuilder, itemModel.status == 0)
                    if (!wifiConnected) {
                        // 非wifi环境不需要下载
                        return@forEach
                    }
                    // 下载开屏
                    AppletsSplashManager.downloadSplash(context, itemModel)
                    // 下载图片logo
                    AppletsIconManager.downloadIcon(context, itemModel.package_id, itemModel.icon)
                    // 下载wgt
                    itemModel.packageInfo?.let { packageInfo ->
                        ParamsBuilder(context, packageInfo.package_id)
                            .setAppletMD5(packageInfo.package_md5)
                            .setDownloadUrl(packageInfo.package_url)
                            .setVersion(packageInfo.version)
                            .let {
                                // The downloaded wgt is only recorded through
                                // downloadAppletSucceed and is not released here. A running applet
                                // keeps its version until a later open releases the new package.
                                AppletsHelper.convertDownloadParamsBuilder(it)
                                    // 若小程序wgt下载成功，保存安装成功的MD5
                                    .setOnDownloadSuccess { path, isExist ->
                                        AppletsHelper.downloadAppletSucceed(it, path, isExist)
                                    }
                            }
                            .let {
                                DownloadManager.download(it)
                            }
                    }
                }
            }
        })
    }

    /**
     * 预加载wgt和图标
     */
    @JvmStatic
    fun preDownloadWgtAndIcon(context: Context) {
        // Unlike the update check, this has no Wi-Fi check and no throttle, and per item it
        // downloads only the splash and the wgt.
        AppletsRepository.getInstance().getPreloadAppletList({ itemModels ->
            itemModels.forEach { itemModel ->
                if (!itemModel.package_id.isNullOrEmpty()) {
                    AppletsSplashManager.downloadSplash(context, itemModel)
                    // 下载wgt
                    itemModel.packageInfo?.let { packageInfo ->
                        ParamsBuilder(context, packageInfo.package_id)
                            .setVersion(packageInfo.version)
                            .setAppletMD5(packageInfo.package_md5)
                            .setDownloadUrl(packageInfo.package_url)
                            .let {
                                AppletsHelper.convertDownloadParamsBuilder(it)
                                    // 若小程序wgt下载成功，保存安装成功的MD5
                                    .setOnDownloadSuccess { path, isExist ->
                                        AppletsHelper.downloadAppletSucceed(it, path, isExist)
                                    }
                            }
                            .let {
                                DownloadManager.download(it)
                            }
                    }
                }
            }
        })
        // Starts right after the list request is issued, without waiting for its answer.
        AppletsIconManager.preDownloadIcons(context)
    }

    /**
     * 检查小程序是否存在
     * @param appId 应用id
     */
    @JvmStatic
    fun isExistsApp(appId: String) = DCUniMPSDK.getInstance().isExistsApp(appId)

}
