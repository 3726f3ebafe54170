package com.pribevan.mvp.utils;

import android.app.Activity;

import com.pribevan.umeng_tools.UMengTools;
import com.pribevan.umeng_tools.common.PlatformType;
import com.umeng.socialize.UMShareListener;

/**
 * Sharing through the UMeng share SDK.
 */
public class UMengToolsInit {

    /** Shares the bean to one platform; the listener, if any, gets the SDK's result. */
    public static void sharePlatformType(Activity activity, PlatformType type, ShareBean bean, UMShareListener listener) {
        // The bean must not be null. Only type 2 passes true; every other type, the default 0
        // included, passes false.
        UMengTools.share(activity, type, bean.title, bean.url, bean.imgUrl, bean.content, bean.type == 2, listener);
    }

    /**
     * What a share sends: title, link, picture and text; type 2 shares the picture.
     */
    public static class ShareBean {
        public String title, url, imgUrl, content;
        /**
         * The constructor leaves this at 0. Set it to 2 to share the picture.
         */
        public int type;

        public ShareBean(String title, String url, String imgUrl, String content) {
            this.title = title;
            this.url = url;
            this.imgUrl = imgUrl;
            this.content = content;
        }
    }
}
