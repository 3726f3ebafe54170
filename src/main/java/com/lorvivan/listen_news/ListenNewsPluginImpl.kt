/*
 * Implements the ListenNewsPlugin bridge by passing each call to the listen-news helpers.
 * Registration sets up the bottom float, playback and stopping go through the
 * ListenNewsServiceManager singleton, and the broadcasting dialog is shown on the foreground
 * activity.
 */
package com.lorvivan.listen_news

import androidx.fragment.app.FragmentActivity

import com.lorvivan.base.plugin.imp.ListenNewsPlugin
import com.lorvivan.listen_news.floatview.BottomFloatHelper
import com.lorvivan.listen_news.fragment.BroadcastingDialogFragment
import com.lorvivan.listen_news.service.ListenNewsServiceManager
import com.pribevan.mvp.utils.AppManager
import com.pribevan.xsb_news_common.bean.NewsBean

class ListenNewsPluginImpl: ListenNewsPlugin {
    override fun register(fragmentActivity: FragmentActivity?, bottomDimen: Int) {
        BottomFloatHelper.getInstance().initToastEventBus(fragmentActivity, bottomDimen)
    }

    override fun playNewsBean(newsBean: Any?) {
        // Any argument that is not a NewsBean is ignored. Otherwise the single-play list is
        // replaced with a list holding only this item, and then play starts that item from the
        // list.
        if (newsBean is NewsBean) {
            ListenNewsServiceManager.instance.updateList(ListenNewsServiceManager.SINGLE_PLAY_KEY_NAME, mutableListOf(newsBean))
            ListenNewsServiceManager.instance.play(ListenNewsServiceManager.SINGLE_PLAY_KEY_NAME,newsBean)
        }
    }

    override fun addOnServiceListener(listener: ListenNewsPlugin.OnServiceListener) {
    }

    override fun removeOnServiceListener(listener: ListenNewsPlugin.OnServiceListener) {
    }

    override fun stopService() {
        ListenNewsServiceManager.instance.stopService()
    }

    override fun showListenNewsDialog() {
        val dialog = BroadcastingDialogFragment()
        val activity = AppManager.getAppManager().currentActivity()
        // Nothing is shown when the current activity is null or is not a FragmentActivity. The
        // timestamp gives each shown dialog its own tag.
        if(activity is FragmentActivity){
            dialog.show(activity.supportFragmentManager, "broadcast_${System.currentTimeMillis()}")
        }
    }
}
