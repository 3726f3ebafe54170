/*
 * Packs a post's fields into a ForumDetailData and opens a share dialog for it.
 * shareForumDetailData builds the share bean from that data and adds the poster and report items,
 * plus delete and move for admins. It sends each tapped item, matched by its title, to one of the
 * callbacks. The dialog is already showing when it is returned.
 */
package com.tormenix.xsb_richEditText.utils

import android.app.Activity
import androidx.fragment.app.Fragment
import com.pribevan.dialog.ShareDialog
import com.pribevan.mvp.utils.UMengToolsInit
import com.pribevan.umeng_tools.common.PlatformType
import com.pribevan.utils.ShareUtils
import com.pribevan.view.dialog.XSBBottomGridDialog
import com.pribevan.xsb_news.R
import com.tormenix.xsb_richEditText.models.ForumDetailData

fun getForumDetailData(
    id: String?, userId: String?, title: String?, temporarilyTitle: String?, shareUrl: String?,
    linkPic: String?, postType: String?, url: String?, linkUrl: String?, isReporter: Int?
) = ForumDetailData().also {
    it.id = id
    it.userId = userId
    it.title = title
    it.temporarilyTitle = temporarilyTitle
    it.shareUrl = shareUrl
    it.linkPic = linkPic
    it.postType = postType
    it.url = url
    it.linkUrl = linkUrl
    it.isReporter = isReporter
}

/**
 * The share sheet of a post: the platforms, copy link, poster and report, and for a circle
 * admin delete and move. The share result (null platform: link copied) goes to shareCallback.
 */
fun shareForumDetailData(
    activity: Activity, fragment: Fragment?, data: ForumDetailData,
    shareCallback: ((PlatformType?, String?) -> Unit)?,
    deleteCallback: (() -> Unit)?, moveCallback: (() -> Unit)?,
    itemClickCallback: ((String) -> Unit)?, posterClickCallback: (() -> Unit)?,
    cardUrl: String?, cardTitle: String?, isAdmin: Boolean
): ShareDialog {
    // The title falls back to temporarilyTitle only when title is null, so an empty title is kept
    // as it is.
    val bean = UMengToolsInit.ShareBean(data.title ?: data.temporarilyTitle, data.shareUrl, data.linkPic, "")
    val items = mutableListOf(
        XSBBottomGridDialog.createItem(R.mipmap.app_share_save_icon, POSTER),
        XSBBottomGridDialog.createItem(R.mipmap.app_share_icon_report_dialog, ShareDialog.SHARE_REPORT_TITLE)
    )
    if (isAdmin) {
        items.add(XSBBottomGridDialog.createItem(R.mipmap.app_share_icon_report_dialog, DELETE))
        items.add(XSBBottomGridDialog.createItem(R.mipmap.app_share_icon_report_dialog, MOVE))
    }
    // Dismissal arrives as the string onDismiss and is dropped. Any other non-null value is turned
    // into an int and used as an index into PlatformType.values(). A null value reaches
    // shareCallback as a null platform.
    val dialog = ShareUtils.create(activity, bean, { type ->
        if (type != "onDismiss") shareCallback?.invoke(type?.let { PlatformType.values()[it.toInt()] }, null)
    }, items) { _, item, _, sheet ->
        sheet.dismiss()
        // Items are matched by their shown title, so the constants below must equal the titles
        // passed to createItem. The report item, and any other title, falls through to
        // itemClickCallback with that title.
        when (item.title) {
            POSTER -> posterClickCallback?.invoke()
            DELETE -> deleteCallback?.invoke()
            MOVE -> moveCallback?.invoke()
            else -> itemClickCallback?.invoke(item.title)
        }
    }
    // A card link is added only for a non-empty cardUrl; cardTitle may still be null.
    if (!cardUrl.isNullOrEmpty()) dialog.showCardLink(cardUrl, cardTitle)
    dialog.show()
    return dialog
}

private const val POSTER = "生成海报"
private const val DELETE = "删除"
private const val MOVE = "转移"
