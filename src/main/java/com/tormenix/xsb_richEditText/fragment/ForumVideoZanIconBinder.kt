/*
 * Binds one authentication icon slot: the image at the given index is loaded with Glide when the
 * user has that many icons, otherwise the view is hidden.
 */
package com.tormenix.xsb_richEditText.fragment

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.tormenix.xsb_richEditText.models.SimpleUserData
import com.pribevan.xsb_news_common.utils.NewsCommonUtils

internal class ForumVideoZanIconBinder(private val data: SimpleUserData?) :
    (Int, ImageView) -> Unit {

    override fun invoke(index: Int, target: ImageView) {
        // With two icons, indexes 0 and 1 show and 2 is hidden; null data hides every slot.
        if (data?.authenticationIcons != null && index < (data.authenticationIcons?.size ?: 0)) {
            NewsCommonUtils.setVisibility(target, View.VISIBLE)
            Glide.with(target).load(data.authenticationIcons?.get(index))
                .into(target)
        } else {
            NewsCommonUtils.setVisibility(target, View.GONE)
        }
    }
}
