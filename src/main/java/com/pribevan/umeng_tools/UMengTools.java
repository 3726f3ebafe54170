package com.pribevan.umeng_tools;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.pribevan.umeng_tools.common.PlatformType;
import com.pribevan.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/** The app's calls into the UMeng share SDK. */
public class UMengTools {

    /** Hands a share app's answer back to the SDK, which then calls the share's listener. */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Without this forwarding, a share that returns through the activity result never reaches
        // its listener.
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }

    /** Whether the platform's app is installed; when it is not, a given tip is shown. */
    public static boolean isSupported(Activity activity, PlatformType type, String notInstalledTip) {
        boolean installed = UMShareAPI.get(activity).isInstall(activity, type.media);
        // The toast shows only when the app is missing, there is an activity and the tip is
        // non-empty. The result is the same either way.
        if (!installed && activity != null && !TextUtils.isEmpty(notInstalledTip)) ToastUtils.showToast(activity, notInstalledTip);
        return installed;
    }

    /** Shares a link (or, when imageOnly, just the picture) to one platform. */
    public static void share(Activity activity, PlatformType type, String title, String url, String imgUrl,
                             String content, boolean imageOnly, UMShareListener listener) {
        ShareAction action = new ShareAction(activity).setPlatform(type.media).setCallback(listener);
        // A null or empty imgUrl means no picture, so the share falls through to the link card
        // below.
        UMImage image = TextUtils.isEmpty(imgUrl) ? null : new UMImage(activity, imgUrl);
        // imageOnly without a picture still shares the link card.
        if (imageOnly && image != null) {
            action.withMedia(image);
        } else {
            UMWeb web = new UMWeb(url);
            web.setTitle(title);
            web.setDescription(content);
            if (image != null) web.setThumb(image);
            action.withMedia(web);
        }
        action.share();
    }
}
