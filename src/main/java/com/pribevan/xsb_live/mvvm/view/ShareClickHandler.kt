/*
 * Handles a completed share. It runs the success callback, increments and displays the activity's
 * share count, and submits a share-task request with the account and live ids. It then sends two
 * analytics events. A null platform means the link was copied rather than shared to a platform. A
 * non-null type takes precedence over the platform when naming the share.
 */
package com.pribevan.xsb_live.mvvm.view

import cn.daily.news.analytics.Analytics
import cn.daily.news.analytics.AnalyticsProxy
import com.pribevan.umeng_tools.common.PlatformType
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_live.mvvm.model.net.ApiService
import com.pribevan.xsb_live.mvvm.model.net.Network
import com.pribevan.xsb_live.utils.ShareUtils

internal class ShareClickHandler(
    private val shareSuccess: () -> Unit,
    private val liveRoom: LiveRoomActivity
) : (PlatformType?, String?) -> Unit {
    override fun invoke(platform: PlatformType?, type: String?) {
        shareSuccess()
        liveRoom.mineShareCount++
        liveRoom.setShareNum(liveRoom.mineShareCount)
        // The request carries accountId and the live id as text; either can be null when no
        // account is signed in or no live data is loaded.
        Network().goWithHeader(
            ApiService.api.getDetailShareTask(
                mapOf(
                    "accountId" to XSBCoreApplication.getInstance().account?.id,
                    "liveId" to liveRoom.portVM.liveData.value?.id?.toString()
                )
            )
        )
        // The event code is A0030 without a platform and A0022 with one. Traced description: type
        // "X" gives "分享到X成功"; no type but a platform uses the platform's share name in the same
        // pattern; neither gives "复制链接". shareType follows the same precedence and ends at null.
        Analytics.create(
            liveRoom,
            if (platform == null) "A0030" else "A0022",
            "新闻详情页",
            false
        ).eventDetail(
            if (type == null) {
                if (platform == null) {
                    "复制链接"
                } else {
                    "分享到" + ShareUtils.getShareName(platform) + "成功"
                }
            } else {
                "分享到" + type + "成功"
            }
        )
            .shareType(type ?: (if (platform == null) null else ShareUtils.getShareName(platform)))
            .objectId(liveRoom.portVM.liveData.value?.id)
            .articleId(liveRoom.portVM.liveData.value?.articleId)
            .channelId(liveRoom.portVM.liveData.value?.channelId)
            .channelName(liveRoom.portVM.liveData.value?.channelName)
            .objectName(liveRoom.portVM.liveData.value?.name)
            .url(liveRoom.portVM.liveData.value?.link)
            .objectType("C01")
            .build()
            .send()
        // The forward event is reported only when both the live data and its articleId are present.
        if (liveRoom.portVM.liveData.value != null && liveRoom.portVM.liveData.value?.articleId != null) {
            // The live id goes through toString on a nullable value, so a missing id is sent as
            // the text "null".
            AnalyticsProxy.reportEvent(
                "forward",
                liveRoom.portVM.liveData.value?.articleId.toString(),
                liveRoom.portVM.liveData.value?.id.toString(),
                liveRoom.portVM.liveData.value?.link,
                null,
                null
            )
        }
    }
}
