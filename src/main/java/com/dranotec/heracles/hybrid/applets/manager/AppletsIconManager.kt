/*
 * Keeps a local copy of each applet's icon as <appletId>.png in the icon directory, next to an
 * <appletId>.md5 record file. The record holds the icon URL's last path segment; downloadIcon
 * compares it with the segment of the new URL, forces a fresh download when they differ, and
 * rewrites the record once the download succeeds. A null or empty URL deletes both files instead.
 * preDownloadIcons runs this for every applet in the list the repository returns.
 */
package com.dranotec.heracles.hybrid.applets.manager

import android.content.Context
import android.net.Uri
import android.text.TextUtils

import com.dranotec.heracles.hybrid.applets.AppletsConfig
import com.dranotec.heracles.hybrid.applets.request.AppletsRepository
import com.dranotec.heracles.hybrid.download.DownloadHttpType
import com.dranotec.heracles.hybrid.download.DownloadManager
import com.dranotec.heracles.hybrid.download.DownloadParamsBuilder
import com.dranotec.heracles.hybrid.utils.FileUtils

import java.io.File
import java.io.IOException

object AppletsIconManager {

    private fun getIconRecordPathName(context: Context, appletId: String): String {
        return AppletsConfig.getIconImagePath(context) + File.separator + appletId + ".md5"
    }

    fun getIconImageName(appletId: String): String {
        return "$appletId.png"
    }

    private fun removeIconDownload(context: Context, appletId: String) {
        FileUtils.deleteFile(getIconRecordPathName(context, appletId))
        FileUtils.deleteFile(AppletsConfig.getIconImagePath(context) + File.separator + getIconImageName(appletId))
    }

    private fun saveIconDownloadRecord(context: Context, appletId: String, iconImageUrl: String) {
        try {
            val recordIconPathName = getIconRecordPathName(context, appletId)
            File(recordIconPathName).run {
                // The old record is cleared first; if the URL has no last segment nothing is
                // written, the record stays empty and the next comparison forces a refresh.
                FileUtils.clearFile(this)
                if (!exists()) {
                    createNewFile()
                }
                getIconDownloadMd5(iconImageUrl)?.let {
                    FileUtils.writeStringToFile(this, it)
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    fun downloadIcon(context: Context, appletId: String, iconUrl: String?,
                     onDownloadSuccess: ((String) -> Unit)? = null) {
        if (iconUrl == null || TextUtils.isEmpty(iconUrl)) {
            removeIconDownload(context, appletId)
            return
        }

        val record = getIconDownloadRecord(context, appletId)
        val currentIcon = getIconDownloadMd5(iconUrl)
        // Example: a record of "v1.png" and a URL ending in "/v2.png" differ, so forceRefresh is
        // true; calling again with the same URL compares equal and passes false.
        val forceRefresh = !TextUtils.equals(record, currentIcon)
        val param = DownloadParamsBuilder(iconUrl,
                AppletsConfig.getIconImagePath(context), getIconImageName(appletId))
                .setForceRefresh(forceRefresh)
                .setOnDownloadSuccess { iconImagePathName, _ ->
                    onDownloadSuccess?.invoke(iconImagePathName)
                    // The record is written only in the success callback, so a failed download
                    // keeps the old record and the next call forces the download again.
                    saveIconDownloadRecord(context, appletId, iconUrl)
                }
                .setDownloadHttpType(DownloadHttpType.ICON)
        DownloadManager.download(param)
    }

    fun getIconDownloadMd5(iconImageUrl: String): String? {
        return Uri.parse(iconImageUrl).lastPathSegment
    }

    fun getIconDownloadRecord(context: Context, appletId: String): String {
        val recordIconPathName = getIconRecordPathName(context, appletId)
        try {
            val md5File = File(recordIconPathName)
            return FileUtils.readFileToString(md5File)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Any read error, such as a missing record file, yields "", which never equals a non-null
        // segment and so forces the download.
        return ""
    }

    fun preDownloadIcons(context: Context) {
        AppletsRepository.getInstance().getAppletIconList({ data ->
            data.forEach {
                val id = it.package_id
                // Entries without a package id are skipped; an entry with a null icon removes that
                // applet's cached icon and record.
                if (id != null && id.isNotEmpty()) {
                    downloadIcon(context, id, it.icon)
                }
            }
        })
    }

}
