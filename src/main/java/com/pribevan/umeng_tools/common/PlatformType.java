package com.pribevan.umeng_tools.common;

import com.umeng.socialize.bean.SHARE_MEDIA;

/** The share platforms the app offers, each with the UMeng platform it goes to. */
public enum PlatformType {
    /**
     * ShareUtils reports a share by this ordinal, so reordering these constants changes what
     * callers receive.
     */
    WEIXIN(SHARE_MEDIA.WEIXIN), WEIXIN_CIRCLE(SHARE_MEDIA.WEIXIN_CIRCLE), QQ(SHARE_MEDIA.QQ),
    SINA(SHARE_MEDIA.SINA), DINGDING(SHARE_MEDIA.DINGTALK);

    public final SHARE_MEDIA media;

    PlatformType(SHARE_MEDIA media) {
        this.media = media;
    }
}
