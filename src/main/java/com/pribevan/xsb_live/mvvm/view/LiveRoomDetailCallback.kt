/*
 * Handles the live detail result by stopping the loading view and starting the read countdown,
 * then fetching the linked article so read timing can begin.
 */
package com.pribevan.xsb_live.mvvm.view

import com.pribevan.xsb_live.mvvm.model.bean.LiveDetailsBean
import com.pribevan.xsb_live.mvvm.model.net.ApiService
import com.pribevan.xsb_live.mvvm.model.net.Network

internal class LiveRoomDetailCallback(private val activity: LiveRoomActivity) :
    (LiveDetailsBean?) -> Unit {
    override fun invoke(bean: LiveDetailsBean?) {
        activity.binding.loadingView.stopLoading()
        activity.addReadCountdown()
        // A null bean or articleId skips the article request, and readTimePair is not set here.
        if (bean?.articleId != null)
            Network().go(
                ApiService.api.getNewsArticleDetail(bean.articleId.toString()),
                LiveRoomReadTimeCallback(activity, bean)
            )
    }
}
