/*
 * Builds the share sheet from a ShareBean and wires up its clicks. A top click closes the sheet
 * and hands the share to UMengToolsInit, whose listener shows a toast for each outcome. A bottom
 * click either copies the link or goes to the caller's extra handler. share builds and shows the
 * sheet at once, while create lets the caller add items and show it later.
 */
package com.pribevan.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.core.network.BaseTask;
import com.pribevan.dialog.ShareDialog;
import com.pribevan.mvp.utils.UMengToolsInit;
import com.pribevan.umeng_tools.common.PlatformType;
import com.pribevan.view.dialog.XSBBottomDialog;
import com.pribevan.view.dialog.XSBBottomGridDialog;
import com.pribevan.view.dialog.XSBBottomGridDialog.GridItem;
import com.pribevan.xsb_core_net.callBack.IDoSomethingCallBack;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.bean.NewsDetailBean;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's share sheet: the platforms on top, "copy link" below, and a share card for titled
 * content (the picture itself for a picture share). The caller hears the platform's ordinal after
 * a share, null after a copied link and "onDismiss" when the sheet closes.
 */
public class ShareUtils {
    /**
     * Index i of this array, NAMES and ICONS describes the same top item, and the clicked position
     * indexes PLATFORMS directly, so the three arrays must keep the same length and order;
     * DINGDING is not offered here.
     */
    static final PlatformType[] PLATFORMS = {PlatformType.WEIXIN, PlatformType.WEIXIN_CIRCLE, PlatformType.QQ, PlatformType.SINA};
    static final String[] NAMES = {"微信", "朋友圈", "QQ", "微博"};
    static final int[] ICONS = {R.mipmap.app_share_icon_wechat, R.mipmap.app_share_icon_moments, R.mipmap.app_share_icon_qq, R.mipmap.app_share_icon_weibo};
    static final String COPY_LINK = "复制链接";

    public static ShareDialog share(Activity activity, UMengToolsInit.ShareBean bean, IDoSomethingCallBack callBack) {
        ShareDialog dialog = create(activity, bean, callBack, null, null);
        dialog.show();
        return dialog;
    }

    /** The sheet, not shown yet, with more items after "copy link"; their clicks go to extraClick. */
    public static ShareDialog create(Activity activity, UMengToolsInit.ShareBean bean, IDoSomethingCallBack callBack,
                                     List<GridItem> extraBottom, XSBBottomDialog.OnItemClickListener<GridItem> extraClick) {
        ShareDialog dialog = new ShareDialog(activity);
        List<GridItem> top = new ArrayList<>();
        for (int i = 0; i < PLATFORMS.length; i++) top.add(XSBBottomGridDialog.createItem(ICONS[i], NAMES[i]));
        dialog.setTopData(top);
        List<GridItem> bottom = new ArrayList<>();
        bottom.add(XSBBottomGridDialog.createItem(R.mipmap.app_share_icon_link_dialog, COPY_LINK));
        // Extra items are appended after the copy-link item, so copy link always stays at bottom
        // position 0.
        if (extraBottom != null) bottom.addAll(extraBottom);
        dialog.setBottomData(bottom);
        // Type 2 shows the picture itself as the card. Other types get a link card only when a
        // title is present, built from a NewsDetailBean filled from the bean. Without a title, no
        // card is shown.
        if (bean.type == 2) {
            dialog.setCardImageUrl(bean.imgUrl, bean.title);
        } else if (!TextUtils.isEmpty(bean.title)) {
            NewsDetailBean detail = new NewsDetailBean();
            detail.doc_title = bean.title;
            detail.summary = bean.content;
            detail.share_url = bean.url;
            detail.imagePic = bean.imgUrl;
            dialog.showCard(cardLink(activity), detail);
        }
        dialog.setTopOnItemClickListener((view, item, position, d) -> {
            // The sheet is closed before the share starts, so the share's result arrives after the
            // sheet has gone.
            d.dismiss();
            UMengToolsInit.sharePlatformType(activity, PLATFORMS[position], bean, new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA platform) {
                }

                @Override
                public void onResult(SHARE_MEDIA platform) {
                    ToastUtils.showToast(activity, "分享成功");
                    // Only a successful share reaches the caller, and the value is the platform's
                    // enum ordinal as text, for example "2" for QQ.
                    if (callBack != null) callBack.doCallBack(String.valueOf(PLATFORMS[position].ordinal()));
                }

                @Override
                public void onError(SHARE_MEDIA platform, Throwable t) {
                    ToastUtils.showToast(activity, "分享失败：" + t.getMessage());
                }

                @Override
                public void onCancel(SHARE_MEDIA platform) {
                    ToastUtils.showToast(activity, "分享已取消");
                }
            });
        });
        dialog.setBottomOnItemClickListener((view, item, position, d) -> {
            // Copy link is recognized by its title rather than its position, so any item carrying
            // the same title takes this branch.
            if (TextUtils.equals(COPY_LINK, item.title)) {
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // The bean's title labels the clip, and its URL is the text that gets copied.
                clipboard.setPrimaryClip(ClipData.newPlainText(bean.title, bean.url));
                ToastUtils.showToast(activity, "链接已复制");
                d.dismiss();
                if (callBack != null) callBack.doCallBack(null);
            } else if (extraClick != null) {
                // Extra items do not close the sheet here; their handler receives the dialog so it
                // can dismiss it itself.
                extraClick.onItemClick(view, item, position, d);
            }
        });
        // Without a callback, no dismiss listener is set at all.
        if (callBack != null) dialog.setOnDismissListener(d -> callBack.doCallBack("onDismiss"));
        return dialog;
    }

    /** The share-card page, on the app's H5 host. */
    static String cardLink(Context context) {
        try {
            // Resolving a path that starts with a slash keeps only the scheme, host and port of
            // the base URL and drops the base's own path.
            return new URL(new URL(BaseTask.getBaseUrl()), "/" + context.getString(R.string.share_card_path)).toString();
        } catch (MalformedURLException e) {
            // A malformed base URL yields null instead of an exception, and that null is passed on
            // to showCard.
            return null;
        }
    }
}
