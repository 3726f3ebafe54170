package com.pribevan.xsb_live.mvvm.view

import com.pribevan.xsb_live.mvvm.model.bean.LiveDetailsBean
import com.pribevan.xsb_live.mvvm.model.bean.NewsDetailResponse
import com.pribevan.xsb_live.mvvm.startReadTime

/**
 * Starts timing the read once the article detail is in; a null detail still starts it, with no mlf id.
 */
internal class LiveRoomReadTimeCallback(
    private val activity: LiveRoomActivity,
    private val station: LiveDetailsBean,
) : (NewsDetailResponse?) -> Unit {
    /**
     * Each call replaces the pair held on the activity.
     */
    override fun invoke(detail: NewsDetailResponse?) {
        // articleId is interpolated into a string, so a null id would become the text "null".
        activity.readTimePair = startReadTime(true, "${station.articleId}", detail?.article)
    }
}
