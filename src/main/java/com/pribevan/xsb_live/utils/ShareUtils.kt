/*
 * Maps each share platform to its display name.
 */
package com.pribevan.xsb_live.utils

import com.pribevan.umeng_tools.common.PlatformType

object ShareUtils {
    /** The platform's name as analytics reports it. */
    @JvmStatic
    fun getShareName(platform: PlatformType) = when (platform) {
        // With no else branch, a PlatformType constant missing here stops this when from
        // compiling.
        PlatformType.WEIXIN -> "微信"
        PlatformType.WEIXIN_CIRCLE -> "朋友圈"
        PlatformType.QQ -> "QQ"
        PlatformType.SINA -> "微博"
        PlatformType.DINGDING -> "钉钉"
    }
}
