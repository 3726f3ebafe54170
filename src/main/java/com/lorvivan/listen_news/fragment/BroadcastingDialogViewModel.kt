/*
 * Backs the listening-news playback dialog: it holds observable texts and flags for the bound
 * layout, and passes button actions to the ListenNewsServiceManager singleton. It reads state back
 * from that manager through listener callbacks. initPlayState starts everything, so call it once
 * with a lifecycle and an owner. It fetches the listened minutes, reads the saved speed, registers
 * play and timing listeners, fills the title from any item already loaded, and subscribes to login
 * and logout events. The listened time comes from a network task; the "mins" field of its JSON
 * reply is passed to setPlayTime.
 */
package com.lorvivan.listen_news.fragment

import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.core.network.BaseTask
import com.lorvivan.base.BaseViewModel
import com.lorvivan.base.utils.EventBusUtils
import com.lorvivan.base.utils.EventConfig
import com.lorvivan.listen_news.R
import com.lorvivan.listen_news.service.ListenNewsServiceManager
import com.lorvivan.listen_news.sharepreferences.SharedPreferencesUtil
import com.pribevan.mvp.Api
import com.pribevan.mvp.utils.CheckThreadLiveData
import com.pribevan.mvp.utils.JumpUtils
import com.pribevan.utils.NewsJumpUtils
import com.pribevan.xsb_core_net.NetGoCallBack
import com.pribevan.xsb_core_net.annotation.MvpNetResult
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_core_net.basebean.RT
import com.pribevan.xsb_core_net.factory.CreateTaskFactory
import com.pribevan.xsb_news_common.bean.NewsBean
import org.json.JSONObject

class BroadcastingDialogViewModel : BaseViewModel() {
    var timingTxtObservable = ObservableField("定时")
    var speedTxtObservable = ObservableField("倍速")
    var isPlayingObservable = ObservableField(false)
    var currentTitleTxtObservable = ObservableField("")//当前播放的标题
    var hasListenTimeTxtObservable = ObservableField("登录计时")
    /**
     * close() sets this to true; nothing in this class sets it back to false.
     */
    var dismissLiveData = CheckThreadLiveData<Boolean>()

    /**
     * 设置已听时间
     */
    private fun setPlayTime(time: String = "") {
        // A logged-out user always sees the login label, whatever time is passed. An empty time,
        // the default that the logout observer relies on, falls back to the same label.
        if (XSBCoreApplication.getInstance().isLogin) {
            if (time.isNotEmpty()) {
                hasListenTimeTxtObservable.set("已听 " + time + " 分钟")
            } else hasListenTimeTxtObservable.set("登录计时")
        } else hasListenTimeTxtObservable.set("登录计时")
    }

    /**
     * 设置播放倍速
     */
    private fun setSpeed() {
        val listenSpeed = SharedPreferencesUtil.getInstance().listenSpeed
        // This is an exact float comparison. A saved speed of 1F shows the default label, while
        // 1.5F shows "1.5 x".
        if (listenSpeed == 1F) speedTxtObservable.set("倍速")
        else speedTxtObservable.set(listenSpeed.toString() + " x")
    }

    /**
     * 设置标题和播放状态
     */
    private fun setTopTitle(data: NewsBean?, isPlaying: Boolean) {
        // A null bean or a null doc_title sets the title field to null.
        currentTitleTxtObservable.set(data?.doc_title)
        isPlayingObservable.set(isPlaying)
    }

    fun changePlay() {
        ListenNewsServiceManager.getInstance().changePlay()
    }

    fun close() {
        dismissLiveData.value = true
    }

    fun toDetail(v: View) {
        NewsJumpUtils.jumpToNews(ListenNewsServiceManager.getInstance().playData, null, v)
    }

    fun playLast() {
        ListenNewsServiceManager.getInstance().playLast()
    }

    fun playNext() {
        ListenNewsServiceManager.getInstance().playNext(false)
    }

    fun login(v: View) {
        if (!XSBCoreApplication.getInstance().isLogin) {
            JumpUtils.activityJump(v.context, R.string.loginregister_login_path, -1)
        }
    }

    fun getListenTime() {
        if (XSBCoreApplication.getInstance().isLogin) {
            // The request is sent only when logged in; while logged out the time text is not
            // refreshed from here.
            val listenNewsTime: BaseTask<RT<String>> = CreateTaskFactory.createService(Api::class.java).listenNewsTime
            CreateTaskFactory.createTask(object : NetGoCallBack() {
                @MvpNetResult
                fun onNetSuccess(response: Any?) {
                    // The response is parsed as a JSON string; for example {"mins":"12"} sets "已听
                    // 12 分钟". A null response leaves the text unchanged.
                    val minutes = (response as String?)?.let { JSONObject(it).getString("mins") }
                    minutes?.apply { setPlayTime(minutes) }
                }

                // Failures are swallowed, so the last shown time text stays.
                @MvpNetResult(isSuccess = false)
                fun onFail(msg: String?, code: Int) {
                }
            }, listenNewsTime, 0)
        }
    }

    fun initPlayState(lifecycle: Lifecycle, owner: LifecycleOwner) {
        getListenTime()
        setSpeed()
        // The listener is tied to the given lifecycle. The manager's per-minute callback triggers
        // another fetch of the listened time.
        ListenNewsServiceManager.getInstance().addOnPlayListener(lifecycle, object : ListenNewsServiceManager.OnPlayListener {
            override fun onPlay(bean: NewsBean, isPlaying: Boolean) {
                setTopTitle(data = bean, isPlaying = isPlaying)
            }

            override fun onPause(bean: NewsBean) {
                setTopTitle(data = bean, isPlaying = false)
            }

            override fun updateTimeOneMinute() {
                getListenTime()
            }
        })
        ListenNewsServiceManager.getInstance().addTimingListener(lifecycle, object : ListenNewsServiceManager.OnTimingListener {
            override fun onTiming(lastTime: String?) {
                timingTxtObservable.set(lastTime)
            }

            override fun onSpeed() {
                setSpeed()
            }
        })
        // Fills the title and play state from an item that is already loaded, so the dialog is not
        // blank while it waits for a later play callback.
        if (ListenNewsServiceManager.getInstance().playData != null) {
            setTopTitle(ListenNewsServiceManager.getInstance().playData, ListenNewsServiceManager.getInstance().isPlaying)
        }
        // A login fetches the minutes, and a logout calls setPlayTime with no argument, which
        // resets the label to the login prompt.
        EventBusUtils.get(EventConfig.LOGIN_SUCCESS).observe(owner) { getListenTime() }
        EventBusUtils.get(EventConfig.LOGOUT_SUCCESS).observe(owner) { setPlayTime() }
    }
}
