package com.pribevan.xsb_live.mvvm.view

import com.pribevan.xsb_live.mvvm.model.bean.LiveDetailsBean
import com.pribevan.xsb_live.mvvm.model.bean.NewsDetailResponse
import com.pribevan.xsb_live.mvvm.uploadReadTime

/**
 * Stores the read-time pair from the article detail; a null detail still uploads, passing null.
 */
internal class LiveRoomUploadReadTimeCallback(
    private val activity: LiveRoomActivity,
    private val station: LiveDetailsBean,
) : (NewsDetailResponse?) -> Unit {
    override fun invoke(detail: NewsDetailResponse?) {
        // articleId is interpolated into a string, so a null id would become the text "null".
        activity.readTimePair = uploadReadTime(true, "${station.articleId}", detail?.article)
    }
}
