/*
 * Keeps per-applet records of downloaded and installed packages in one private SharedPreferences
 * file, and decides when a downloaded package should replace the installed one. Keys join a
 * prefix, the separator and the applet id, with the environment added for offline flags. Version
 * records hold the MD5 and the version joined by the same separator. Building download parameters
 * deletes older packages of the same applet, a successful download raises the download record, and
 * releaseOnlineAppletByCheckInstalledInfo compares both records before calling back to continue
 * the launch.
 */
package com.dranotec.heracles.hybrid.applets

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils

import com.dranotec.heracles.hybrid.HeraclesHybridManager
import com.dranotec.heracles.hybrid.download.DownloadHttpType
import com.dranotec.heracles.hybrid.download.DownloadParamsBuilder
import com.dranotec.heracles.hybrid.utils.FileUtils

import java.io.File

object AppletsHelper {

    // MD5 + 下载版本，installed为MD5 + 安装版本
    private const val FIRST_INSTALLED_KEY = "#INSTALLED"
    // installed和downloaded会为空
    private const val FIRST_DOWNLOAD_KEY = "#DOWNLOAD"
    // OFFLINE，下线时的标记，在线时，该标记不能为true
    private const val FIRST_OFFLINE_KEY = "#OFFLINE"

    /**
     * A single global key, not per applet, so all applets share one stored time.
     */
    private const val CHECK_FOREGROUND_TIME_KEY = "#CHECK_FOREGROUND_TIME"

    /**
     * Separates prefix, id and environment in keys, and the MD5 from the version in values;
     * readers split on it to get the parts back.
     */
    private const val DIVISION = "#*!"

    // 资源错误码 转换 错误信息
    @JvmStatic
    fun codeToMsg(code: Int): String {
        // Only the four listed negative codes have their own messages; any other code, including
        // zero, yields the success text.
        return when (code) {
            -1001 -> "插件不存在"
            -1002 -> "插件方法不存在"
            -1003 -> "插件URL非法"
            -1004 -> "业务逻辑执行错误"
            else -> "执行成功"
        }
    }

    // 构建下载参数
    @JvmStatic
    fun convertDownloadParamsBuilder(paramsBuilder: ParamsBuilder): DownloadParamsBuilder {
        // The package file name is id_md5.wgt, e.g. id shop and MD5 ab12 give shop_ab12.wgt, so
        // each MD5 gets its own file.
        val downloadParamsBuilder = DownloadParamsBuilder(
            paramsBuilder.downloadUrl,
            AppletsConfig.getWgtDownloadPath(paramsBuilder.context),
            "${paramsBuilder.appletId}_${paramsBuilder.appletMD5}.wgt"
        )
            .setDownloadHttpType(DownloadHttpType.APPLET)

        // 清除下载目录下的旧版本小程序
        val rootFile = File(AppletsConfig.getWgtDownloadPath(paramsBuilder.context))
        if (rootFile.exists()) {
            rootFile.listFiles()?.forEach {
                if (it.isFile) {
                    val fileName = it.name
                    // The id before the last '_' must equal this id, so another applet whose id
                    // contains this one keeps its packages.
                    if (fileName.substringBeforeLast("_") == paramsBuilder.appletId) {
                        // .wgt 后缀的小程序包
                        if (fileName.endsWith(".wgt")) {
                            // The file matching the new name is kept; every other .wgt of this
                            // applet in the folder is deleted while the parameters are built.
                            if (!TextUtils.equals(fileName, downloadParamsBuilder.fileName)) {
                                // 通过判断fileName，来删除旧版本的小程序
                                FileUtils.deletePath(it.absolutePath)
                            }
                        }
                    }
                }
            }
        }

        return downloadParamsBuilder
    }

    // success:absolutePath
    @JvmStatic
    fun downloadAppletSucceed(paramsBuilder: ParamsBuilder, absolutePath: String, isExist: Boolean) {
        // The caller's success callback runs before the download record is updated, so at that
        // point it still sees the previous record.
        paramsBuilder.onDownloadSuccess?.invoke(absolutePath, isExist)
        // 保存当前下载小程序的最新版本
        updateAppletDownloadVersion(paramsBuilder)
    }

    // 获取保存的小程序下载版本
    @JvmStatic
    fun getAppletDownloadVersion(paramsBuilder: ParamsBuilder): String {
        // Returns the stored MD5-and-version string, or an empty string when this applet has no
        // download record.
        return AppletsHelper.getAppletsSharedPreferences(paramsBuilder.context).getString(
            "$FIRST_DOWNLOAD_KEY$DIVISION${paramsBuilder.appletId}",
            ""
        ) ?: ""
    }

    // 获取保存的小程序安装版本
    @JvmStatic
    fun getAppletInstallVersion(paramsBuilder: ParamsBuilder): String {
        return AppletsHelper.getAppletsSharedPreferences(paramsBuilder.context).getString(
            "$FIRST_INSTALLED_KEY$DIVISION${paramsBuilder.appletId}",
            ""
        ) ?: ""
    }

    // 获取保存的MD5
    @JvmStatic
    fun getAppletInstalledMD5(paramsBuilder: ParamsBuilder): String {
        val md5CodeVersion = getAppletInstallVersion(paramsBuilder)
        // A stored value such as ab12#*! splits into ab12 and an empty string, so the MD5 is still
        // returned when the version was saved empty.
        val md5Version = if (md5CodeVersion.isNotEmpty()) md5CodeVersion.split(DIVISION) else listOf()
        // installed 中获取md5
        return if (md5Version.isNotEmpty()) md5Version[0] else ""
    }

    // 获取保存的全量MD5
    @JvmStatic
    fun getAppletInstalledMD5All(context: Context): MutableList<HashMap<String, String>> {
        val md5List: MutableList<HashMap<String, String>> = mutableListOf()
        val allPrefs = AppletsHelper.getAppletsSharedPreferences(context).all
        for (key in allPrefs.keys) {
            // The prefix check and the size checks skip malformed entries; key #INSTALLED#*!shop
            // with value ab12#*!1.0 yields packageId shop and md5 ab12, and a value saved with an
            // empty version still has two parts and is included.
            if (!key.isNullOrEmpty() && key.startsWith(FIRST_INSTALLED_KEY)) {
                val appletIdSpList = key.split(DIVISION)
                if (appletIdSpList.size > 1) {
                    allPrefs.get(key)?.toString()?.let { it ->
                        val appletMD5SpList = it.split(DIVISION)
                        if (appletMD5SpList.size > 1) {
                            md5List.add(hashMapOf("packageId" to appletIdSpList[1], "md5" to appletMD5SpList[0]))
                        }
                    }
                }
            }
        }
        return md5List
    }

    // 获取小程序下线标识
    @JvmStatic
    fun getAppletOfflineFlag(paramsBuilder: ParamsBuilder): Boolean {
        // The key includes the current hybrid environment, so a flag set in one environment is not
        // seen in another; a missing flag reads as false.
        return AppletsHelper.getAppletsSharedPreferences(paramsBuilder.context).getBoolean(
            "$FIRST_OFFLINE_KEY$DIVISION${paramsBuilder.appletId}$DIVISION" +
                    "${HeraclesHybridManager.getInstance().getHybridEnvironment().environment}",
            false
        )
    }

    // sp（小程序相关信息）
    @JvmStatic
    fun getAppletsSharedPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences(AppletsConfig.APPLETS_SHARED_PREFERENCES, Context.MODE_PRIVATE)
    }

    @JvmStatic
    fun releaseOnlineAppletByCheckInstalledInfo(paramsBuilder: ParamsBuilder, callback: () -> Unit) {
        // 该方法仅用于:正式小程序，正式环境
        if (!HeraclesHybridManager.getInstance().isProdEnvironment() ||
            paramsBuilder.environment != AppletsEnvironment.PROD
        ) {
            // Outside the production environment, or for a non-production applet, the release
            // check is skipped and the launch continues at once.
            callback()
            return
        }

        // 获取已经保存的MD5版本
        val md5CodeInstalledVersion = AppletsHelper.getAppletInstallVersion(paramsBuilder)
        val md5InstalledVersion = if (md5CodeInstalledVersion.isNotEmpty())
            md5CodeInstalledVersion.split(DIVISION) else listOf()
        // Both parts must be present; a record without a separator leaves MD5 and version empty,
        // which sends the check down the no-install-record branch.
        val md5Installed = if (md5InstalledVersion.isNotEmpty() && md5InstalledVersion.size > 1)
            md5InstalledVersion[0] else ""
        val installedVersion = if (md5InstalledVersion.isNotEmpty() && md5InstalledVersion.size > 1)
            md5InstalledVersion[1] else ""

        // 获取已经保存的MD5版本
        val md5CodeDownloadVersion = AppletsHelper.getAppletDownloadVersion(paramsBuilder)
        val md5DownloadVersion = if (md5CodeDownloadVersion.isNotEmpty())
            md5CodeDownloadVersion.split(DIVISION) else listOf()
        val md5Download = if (md5DownloadVersion.isNotEmpty() && md5DownloadVersion.size > 1)
            md5DownloadVersion[0] else ""
        val downloadVersion = if (md5DownloadVersion.isNotEmpty() && md5DownloadVersion.size > 1)
            md5DownloadVersion[1] else ""

        val downloadFile = File(AppletsConfig.getWgtDownloadPath(paramsBuilder.context), "${paramsBuilder.appletId}_${md5Download}.wgt")
        // 已有安装记录时：md5相同、下载版本不高于安装版本或下载文件不存在，则无需释放；
        // 无安装记录时：下载md5为空或下载文件不存在，则无需释放
        val skipRelease = if (md5Installed.isNotEmpty() && installedVersion.isNotEmpty()) {
            TextUtils.equals(md5Installed, md5Download) || compareVersion(downloadVersion, installedVersion) <= 0
                    || !downloadFile.exists() || !downloadFile.isFile
        } else {
            md5Download.isEmpty() || !downloadFile.exists() || !downloadFile.isFile
        }
        if (skipRelease) {
            callback()
        } else {
            // The failure handler also continues the launch, so a failed release never blocks
            // startup; the caller's handler is put back either way.
            val onFailed = paramsBuilder.onFailed
            paramsBuilder.setOnFailed {
                // 释放失败，不影响正常流程
                paramsBuilder.setOnFailed(onFailed)
                callback()
            }
            // 释放小程序，释放失败也要调用callback()，以继续启动小程序
            paramsBuilder.setAppletMD5(md5Download).setVersion(downloadVersion)
            // The success handler and the swapped-in failure handler both restore the caller's
            // handler and call callback, so whichever of them runs continues the launch.
            AppletsManager.releaseWgtToRunPath(paramsBuilder, downloadFile.absolutePath) {
                paramsBuilder.setOnFailed(onFailed)
                callback()
            }
        }
    }

    // 按数字逐段比较版本号，如 "1.10" > "1.9"
    private fun compareVersion(version: String, other: String): Int {
        // Missing or non-numeric segments count as 0, so "1.2" equals "1.2.0" and "" is lower than
        // "1". The first nonzero segment difference is returned, e.g. "2.0.3" against "2.1" gives
        // 0 - 1 = -1.
        val parts = version.split(".")
        val otherParts = other.split(".")
        for (i in 0 until maxOf(parts.size, otherParts.size)) {
            val diff = (parts.getOrNull(i)?.toIntOrNull() ?: 0) - (otherParts.getOrNull(i)?.toIntOrNull() ?: 0)
            if (diff != 0) return diff
        }
        return 0
    }

    // 更新小程序下载版本号
    @JvmStatic
    fun updateAppletDownloadVersion(paramsBuilder: ParamsBuilder) {
        // 小程序的生产环境， 且 小程序应用本身是生产环境
        if (!HeraclesHybridManager.getInstance().isProdEnvironment() ||
            paramsBuilder.environment != AppletsEnvironment.PROD) {
            return
        }

        // 获取已经保存的MD5版本
        val md5CodeVersion = AppletsHelper.getAppletDownloadVersion(paramsBuilder)
        val md5Version = if (md5CodeVersion.isNotEmpty()) md5CodeVersion.split(DIVISION) else listOf()

        // 当前版本 > 保存的版本
        if (md5Version.isNullOrEmpty() || md5Version.size <= 1 ||
            compareVersion(paramsBuilder.version, md5Version[1]) > 0) {
            AppletsHelper.getAppletsSharedPreferences(paramsBuilder.context).edit()
                .putString("$FIRST_DOWNLOAD_KEY$DIVISION${paramsBuilder.appletId}",
                    "${paramsBuilder.appletMD5}$DIVISION${paramsBuilder.version}"
                ).apply()
        }
    }

    // 更新小程序安装版本号
    @JvmStatic
    fun updateAppletInstallVersion(paramsBuilder: ParamsBuilder) {
        // 小程序的生产环境，才需要记录版本号
        val saveVersion = if (!HeraclesHybridManager.getInstance().isProdEnvironment() ||
            paramsBuilder.environment != AppletsEnvironment.PROD) {
            ""
        } else {
            // Outside production the record is still written, but with an empty version, e.g.
            // ab12#*!, which the release check treats as having no install record.
            paramsBuilder.version
        }

        // Unlike the download record, this always overwrites, so the last install wins whatever
        // its version.
        AppletsHelper.getAppletsSharedPreferences(paramsBuilder.context).edit()
            .putString("$FIRST_INSTALLED_KEY$DIVISION${paramsBuilder.appletId}",
                "${paramsBuilder.appletMD5}$DIVISION$saveVersion"
            ).apply()
    }

    // 更新小程序下线标识
    @JvmStatic
    fun updateAppletOfflineFlag(paramsBuilder: ParamsBuilder, flag: Boolean) {
        // Uses the same environment-suffixed key that getAppletOfflineFlag reads.
        AppletsHelper.getAppletsSharedPreferences(paramsBuilder.context).edit()
            .putBoolean("$FIRST_OFFLINE_KEY$DIVISION${paramsBuilder.appletId}$DIVISION" +
                    HeraclesHybridManager.getInstance().getHybridEnvironment().environment,
                flag
            ).apply()
    }

    // 获取小程序从前台后台切回前台的时间
    fun getCheckForegroundTime(context: Context): Long {
        // Returns 0 when no time has been stored.
        return AppletsHelper.getAppletsSharedPreferences(context).getLong(CHECK_FOREGROUND_TIME_KEY, 0)
    }

    // 更新小程序从前台后台切回前台的时间
    fun updateCheckForegroundTime(context: Context, time: Long) {
        AppletsHelper.getAppletsSharedPreferences(context).edit()
            .putLong(CHECK_FOREGROUND_TIME_KEY, time).apply()
    }

}
