// Stand-in for the UMeng share SDK (not served): a share reports what the SDK reports when the
// platform's app is not installed: onStart, then onError with code 2008.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    /**
     * Both withMedia overloads ignore their media, unlike the UMeng SDK, which shares it.
     */
    public ShareAction withMedia(UMWeb web) {
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(platform);
            if (UMShareAPI.get(activity).isInstall(activity, platform)) listener.onResult(platform);
            else listener.onError(platform, new Throwable("错误码：2008 错误信息：没有安装应用"));
        });
    }
}
