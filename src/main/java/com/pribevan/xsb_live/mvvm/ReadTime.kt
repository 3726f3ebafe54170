package com.pribevan.xsb_live.mvvm

import android.os.SystemClock
import com.pribevan.xsb_live.mvvm.model.bean.NewsArticle
import com.pribevan.xsb_live.mvvm.model.net.ApiService
import com.pribevan.xsb_live.mvvm.model.net.Network

/** What a read-time report names: the article, and whether it was read in a live room. */
class ReadTime(val isLive: Boolean, val articleId: String, val mlfId: String?)

/** Starts timing a read of the article: the read and the moment it began, for [sendReadTime]. */
fun startReadTime(isLive: Boolean, articleId: String, article: NewsArticle?) =
    ReadTime(isLive, articleId, article?.mlfId) to SystemClock.elapsedRealtime()

/** Reports how many seconds have passed since the read began. */
fun sendReadTime(pair: Pair<ReadTime, Long>) = pair.first.run {
    /**
     * The result is whole seconds, rounded down; for example, 125400 ms elapsed sends 125.
     * elapsedRealtime keeps counting through deep sleep and ignores wall-clock changes.
     */
    Network().goWithHeader(ApiService.api.uploadReadTime(articleId, mlfId, isLive, (SystemClock.elapsedRealtime() - pair.second) / 1000))
}
