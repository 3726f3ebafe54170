/*
 * Runs audio playback of news items as an Android service, driven by two inputs: event-bus actions
 * (set item, play, pause, speed, auto-next) and notification button intents delivered to
 * onStartCommand. Both routes lead to startMp3, resumePlay, pausePlay and stopPlay. A listener on
 * the ExoPlayer copies its state into the notification RemoteViews, the side float window and
 * ServiceListenerManager callbacks, and asks for the next item when a track ends. While the user
 * is logged in and playing, a 5-second interval adds up listening seconds, saves them and uploads
 * a task record for each 60 seconds. Phone call state pauses and later resumes playback; onCreate
 * registers observers and shows the window and notification, and onDestroy removes them.
 */
package com.lorvivan.listen_news.service

import android.Manifest
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.AudioManager
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.telephony.PhoneStateListener
import android.telephony.TelephonyCallback
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Observer
import cn.daily.news.analytics.AnalyticsProxy
import cn.daily.news.listen.Utils
import com.blankj.utilcode.util.ThreadUtils
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.lorvivan.base.plugin.PluginManager
import com.lorvivan.base.plugin.imp.MainPlugin
import com.lorvivan.base.utils.EventBusUtils
import com.lorvivan.base.utils.EventConfig
import com.lorvivan.listen_news.R
import com.lorvivan.listen_news.config.ServiceAction
import com.lorvivan.listen_news.floatview.SideFloatHelper
import com.lorvivan.listen_news.sharepreferences.SharedPreferencesUtil
import com.tormenix.xsb_permissions.PermissionsUtils
import com.pribevan.mvp.Api
import com.pribevan.mvp.bean.DoTaskBean
import com.pribevan.utils.LogUtils
import com.pribevan.utils.NetUtils
import com.pribevan.utils.ToastUtils
import com.pribevan.video.VideoCacheUtils
import com.pribevan.xsb_core_net.NetGoCallBack
import com.pribevan.xsb_core_net.annotation.MvpNetResult
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_core_net.basebean.BaseResponse
import com.pribevan.xsb_core_net.factory.CreateTaskFactory
import com.pribevan.xsb_news_common.bean.NewsBean
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 听新闻 服务
 */
open class ListenNewsServices : Service() {
    /**
     * Created together in requestAudioFocus; abandonAudioFocus clears only the manager, so the
     * next request builds both again.
     */
    private var mAudioManager: AudioManager? = null
    private var mOnAudioFocusListener: AudioManager.OnAudioFocusChangeListener? = null
    /**
     * Last value reported by onPlaybackStateChanged. The initial 0 matches no Player.STATE_*
     * constant, so it is not treated as STATE_IDLE by resumePlay or startMp3.
     */
    private var mExoPlayerPlayState = 0
    private var mExoPlayer: SimpleExoPlayer? = null
    /**
     * Seconds of listening that trigger one upload in checkUploadPlayTime.
     */
    private val TIME_UPLOAD_TIME = 60

    // 听新闻监听时长
    private var listenTimeCount: Int = 0
    /**
     * Non-null exactly while the interval runs; startTimer checks for null so a second interval is
     * never started alongside the first.
     */
    private var timeDisposable: Disposable? = null//听新闻时间轮询

    /**
     * Item being played. When it is null, resumePlay stops instead of playing, the analytics
     * reports return early, and the notification title is empty.
     */
    private var currentData: NewsBean? = null

    private var mRemoteViews: RemoteViews? = null
    private var mNotificationChannel: NotificationChannel? = null
    private var mNotificationManager: NotificationManagerCompat? = null
    private var mIcon: Bitmap? = null
    /**
     * One id is used for startForeground, notify and cancel, so every update replaces the same
     * notification.
     */
    private var notifyId = 10001 //必须大于0
    private var mNotification: Notification? = null

    /**
     * Set by ACTION_PLAY_NEXT. A false value makes the next STATE_ENDED pause instead of advancing
     * and then resets the flag to true, so it skips auto-advance only once.
     */
    private var isAutoPlayNext = true//播放完成后是否自动播放下一篇
    /**
     * Set only when a ringing call paused active playback, so going idle resumes audio the call
     * interrupted but not audio the user had paused.
     */
    private var pausedByCall = false
    /**
     * Kept so onDestroy can unregister the same object; its runtime type depends on the SDK level
     * at registration.
     */
    private var callStateListener: Any? = null // TelephonyCallback or PhoneStateListener, removed in onDestroy

    // 悬浮View
    private val mSideFloatHelper: SideFloatHelper by lazy {
        SideFloatHelper()
    }

    /**
     * Login starts counting, though startTimer still checks isLogin; logout stops the interval so
     * that no time is counted while logged out.
     */
    private val loginObserver = Observer<Any> {
        startTimer()
    }
    private val logoutObserver = Observer<Any> {
        stopTimer()
    }

    /**
     * Returns the LocalBinder, whose service property hands in-process clients this instance.
     */
    override fun onBind(intent: Intent): IBinder? {
        return binder
    }

    inner class LocalBinder : Binder() {
        val service: ListenNewsServices
            get() = this@ListenNewsServices
    }

    private val binder = LocalBinder()

    /**
     * observeForever has no lifecycle owner, so each of the three observers registered here must
     * be removed in onDestroy.
     */
    @SuppressLint("ResourceType")
    override fun onCreate() {
        super.onCreate()
        EventBusUtils.get(EventConfig.LOGIN_SUCCESS).observeForever(loginObserver)
        EventBusUtils.get(EventConfig.LOGOUT_SUCCESS).observeForever(logoutObserver)
        EventBusUtils.get(EventConfig.LISTEN_NEWS_ACTION).observeForever(actionObserver)

        mRemoteViews?.removeAllViews(R.layout.custom_notification_dark)
        mRemoteViews = null
        // The layout must exist before createNotification, which passes mRemoteViews to setContent
        // and binds the button intents on it.
        mRemoteViews = RemoteViews(packageName, R.layout.custom_notification_dark)

        // The logo is decoded once and passed through Utils.transformBitmap; if that yields null,
        // the resource id is set directly instead.
        if (mIcon == null) {
            mIcon = BitmapFactory.decodeResource(resources, R.mipmap.app_logo)
            mIcon = Utils.transformBitmap(mIcon, 40f)
        }
        if (mIcon != null) {
            mRemoteViews?.setImageViewBitmap(R.id.logo, mIcon)
        } else {
            mRemoteViews?.setImageViewResource(R.id.logo, R.mipmap.app_logo)
        }
        ServiceListenerManager.getInstance().setRunning(true)
        // Shows the paused icon initially; isReport false means no stop event is posted.
        setImgToPause(false)

        // Posts only when an item is already set, since reportStart returns early on null
        // currentData.
        reportStart()

        startFloatWindow()
    }

    /**
     * Events are Pair(ServiceAction, payload), cast per action: NewsBean for SET_DATA, Boolean for
     * PAUSE (whether to stop the timer) and PLAY_NEXT, Float for SET_SPEED. A payload of the wrong
     * type throws inside the try, so that event is dropped; non-Pair events are ignored.
     */
    private val actionObserver = Observer<Any> { any ->
        try {
            if (any is Pair<*, *> && any.first is ServiceAction) {
                val action: ServiceAction = any.first as ServiceAction
                if (action === ServiceAction.ACTION_SET_DATA) {
                    startMp3(any.second as NewsBean)
                } else if (action === ServiceAction.ACTION_PLAY) {
                    resumePlay()
                } else if (action === ServiceAction.ACTION_PAUSE) {
                    pausePlay(any.second as Boolean)
                } else if (action === ServiceAction.ACTION_SET_SPEED) {
                    // Affects only the current player; startMp3 applies the stored listenSpeed
                    // again for every new item.
                    mExoPlayer?.playbackParameters = PlaybackParameters(any.second as Float)
                } else if (action === ServiceAction.ACTION_PLAY_NEXT) {
                    isAutoPlayNext = any.second as Boolean
                }
            }
        } catch (e: Exception) {
            e.fillInStackTrace()
        }
    }

    private fun startFloatWindow() {
        // Setup runs only when the float window is not already shown, so the notification and call
        // listener are created once with it.
        if (!mSideFloatHelper.mHasShown) {
            mSideFloatHelper.showFloatingWindow(currentData)

            createNotification()
            updateRemoteViews()
            registerTelephony()
        }
    }

    @SuppressLint("MissingPermission", "WrongConstant")
    private fun createNotification() {
        // createNotification runs on every updateRemoteViews call, so the manager, channel and
        // notification are each built only when still null.
        if (mNotificationManager == null) {
            mNotificationManager = NotificationManagerCompat.from(this)
        }
        // The channel id must equal the one given to the builder below, or the notification has no
        // channel on Android O and later.
        if (mNotificationChannel == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mNotificationChannel =
                NotificationChannel("listen_new_default", "听新闻", NotificationManager.IMPORTANCE_HIGH)
            mNotificationManager?.createNotificationChannel(mNotificationChannel!!)
        }
        if (mNotification == null) {
            // Ongoing plus FLAG_NO_CLEAR keep the notification from being swiped away; it goes
            // away through the cancel button, which stops the service.
            mNotification = NotificationCompat.Builder(this, "listen_new_default")
                .setSmallIcon(R.mipmap.app_logo)
                .setContent(mRemoteViews)
                .setOnlyAlertOnce(true)
                .setAutoCancel(false)
                .setOngoing(true)
                .setContentIntent(startMainPendingIntent())
                .build().apply { flags = flags or Notification.FLAG_NO_CLEAR }
        }

        // Request codes 2 and 4 keep the two service PendingIntents distinct, because
        // PendingIntent matching ignores extras; each intent carries its operation code.
        mRemoteViews?.setOnClickPendingIntent(R.id.tv_addSchedule, getPendingIntent(PLAY_MUSIC, 2))
        mRemoteViews?.setOnClickPendingIntent(R.id.cancel_notify_btn, getPendingIntent(CANCEL_NOTIFY, 4))

        // From Android O the service is made foreground with this notification; earlier versions
        // only post it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(notifyId, mNotification)
        } else {
            mNotification?.let { notification ->
                mNotificationManager?.notify(notifyId, notification)
            }
        }
    }

    /**
     * 更新通知
     */
    @SuppressLint("MissingPermission")
    protected fun updateRemoteViews() {
        // Ensures the notification exists and its buttons are bound before the title is written,
        // then shows the playing icon without posting analytics.
        createNotification()
        val title = currentData?.doc_title

        mRemoteViews?.setTextViewText(R.id.music_title, title)
        setImgResume(false)
        mNotification?.let { notification ->
            mNotificationManager?.notify(notifyId, notification)
        }
    }

    @SuppressLint("WrongConstant")
    private fun startMainPendingIntent(): PendingIntent {
        val intent: Intent = Intent(
            this,
            PluginManager.getPlugin(MainPlugin::class.java).getMainActivityClass()
        ).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        // Android S and later require a mutability flag, so the intent is immutable there; older
        // versions update the extras of a matching existing PendingIntent.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                this,
                1,
                intent,
                PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getActivity(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }
    }


    //检测上传听新闻时长
    private fun checkUploadPlayTime() {
        // Subtracts rather than resets, so overflow carries over: a count of 65 becomes 5 and an
        // upload is sent. Without network the count keeps growing until an upload can go out. The
        // value is persisted every tick, so a restart loses at most the seconds since the last tick.
        if (listenTimeCount >= TIME_UPLOAD_TIME && NetUtils.isNetworkAvailable(baseContext)) {
            listenTimeCount -= TIME_UPLOAD_TIME
            //每60秒上传一次
            uploadPlayTime()
        }

        listenTimeCount = Math.max(0, listenTimeCount)
        SharedPreferencesUtil.getInstance().listenTime = listenTimeCount

    }

    /**
     * 点击通知栏图标的事件处理
     */
    private fun operation(operation: Int) {
        // Codes come from the "operation" extra; -1 from a missing intent or extra falls through
        // to the empty else branch.
        when (operation) {
            //暂停->播放
            PLAY_MUSIC -> {
                if (isPlay()) {
                    pausePlay(true)
                } else {
                    //如果已经播放完成或正在暂停状态
                    resumePlay()
                }
            }
            CANCEL_NOTIFY -> {
                // Stopping the service leads to onDestroy, which stops playback, removes the
                // notification and float window and unregisters listeners.
                stopService(Intent(XSBCoreApplication.getInstance(), this@ListenNewsServices.javaClass))
            }
            PAUSE_MUSIC -> {
                pausePlay(true)
            }
            RESUME_MUSIC -> resumePlay()
            STOP_MUSIC -> stopPlay()
            else -> {}
        }
    }

    @SuppressLint("MissingPermission")
    protected fun setImgToPause(isReport: Boolean) {
        // Shows the paused state in both notification and float window, then reposts the
        // notification so the changed RemoteViews appear.
        mRemoteViews?.setImageViewResource(R.id.tv_addSchedule, R.drawable.play_b_p)
        mSideFloatHelper.setIsPlay(false, currentData)

        mNotification?.let { notification ->
            mNotificationManager?.notify(this.notifyId, notification)
        }

        if (isReport) {
            reportStop()
        }
    }

    /**
     * 恢复播放
     */
    @SuppressLint("MissingPermission")
    protected fun setImgResume(isReport: Boolean) {
        // Mirror of setImgToPause for the playing state; isReport selects whether a start event is
        // posted.
        mRemoteViews?.setImageViewResource(R.id.tv_addSchedule, R.drawable.play_b_s)
        mSideFloatHelper.setIsPlay(true, currentData)
        mNotification?.let { notification ->
            mNotificationManager?.notify(notifyId, notification)
        }

        if (isReport) {
            reportStart()
        }
    }


    /**
     * 恢复播放
     */
    private fun resumePlay() {

        // Without network nothing is resumed; only a toast is shown.
        if (!NetUtils.isNetworkAvailable(XSBCoreApplication.getInstance())) {
            ToastUtils.showToast(XSBCoreApplication.getInstance(), "网络不可用，请开启网络！")
            return
        }

        val data = currentData
        if (data == null) {
            stopPlay()
            return
        }

        // STATE_IDLE (after an error or a fresh player) needs a new media source, so startMp3
        // reloads the item; that return also leaves resumePlay, skipping reportStart. STATE_ENDED
        // rewinds to 0 before playing.
        mExoPlayer?.apply {
            if (mExoPlayerPlayState == Player.STATE_IDLE) {// 空闲状态需要重新加载播放
                startMp3(data)
                return
            }

            if (mExoPlayerPlayState == Player.STATE_ENDED) {
                seekTo(0)
            }

            play()

            requestAudioFocus()

            startTimer()
        }


        reportStart()

    }

    /**
     * 暂停播放
     */
    private fun pausePlay(isCancelTimer:Boolean) {
        // With isCancelTimer false the interval keeps counting; the track-end path uses that while
        // the next item is requested.
        mExoPlayer?.apply {
            pause()
            if(isCancelTimer){
                stopTimer()
            }
        }

    }

    /**
     * 停止播放
     */
    private fun stopPlay() {
        // 停止播放音频文件
        mExoPlayer?.apply {
            // The player is released and nulled, so later ?. calls do nothing until startMp3
            // builds a new one.
            stop()
            release()
            mExoPlayer = null
        }


        // Clearing the item makes a later resumePlay stop instead of play, and makes the reports
        // skip.
        currentData = null

        stopTimer()
    }

    /**
     * 获取PendingIntent
     *
     * @param action 处理通知栏上按钮点击时传来的操作
     */
    @SuppressLint("WrongConstant")
    private fun getPendingIntent(action: Int, requestCode: Int): PendingIntent {
        // 为按键添加点击事件
        val intent = Intent(
            this@ListenNewsServices,
            this@ListenNewsServices.javaClass
        )
        // Read back by onStartCommand, which dispatches it to operation.
        intent.putExtra("operation", action) // 通过不同按钮的点击，获取不同的操作代码
        intent.putExtra("isFromNotification", true) // 标记是来自于Notification
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getService(this@ListenNewsServices, requestCode, intent, PendingIntent.FLAG_IMMUTABLE)
        } else {
            PendingIntent.getService(this@ListenNewsServices, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }
    }

    /**
     * 播放 返回true，代表播放地址正常，否则播放地址有误
     */
    fun startMp3(data: NewsBean?): Boolean {

        // A null item or a null or empty audio_url shows a toast and returns false without
        // touching the player.
        if (data == null || data.audio_url == null || data.audio_url.isEmpty()) {
            ToastUtils.showToast(baseContext, "播放地址错误")
            return false
        }

        // The same newsId with a loaded player is not reloaded: a paused or ended player is
        // resumed, a playing one is left alone. If the state is STATE_IDLE, the item is loaded
        // again from scratch.
        if (currentData != null && TextUtils.equals(data.newsId, currentData?.newsId) && mExoPlayerPlayState != Player.STATE_IDLE) {
            if (!isPlay()) {
                //如果已经播放完成或正在暂停状态
                resumePlay()
            }
            return true
        }
        // currentData is set before updateRemoteViews so the notification title shows the new
        // item.
        currentData = data
        requestAudioFocus()
        updateRemoteViews()
        //播放音乐
        initMp3Play()
        mNotification?.contentIntent = startMainPendingIntent()

        // The source is set and prepared below; errors from loading arrive later in onPlayerError,
        // after this method has already returned true.
        ServiceListenerManager.getInstance().onPlay(data,false)
        mExoPlayer?.playbackParameters = PlaybackParameters(SharedPreferencesUtil.getInstance().listenSpeed)
        mExoPlayer?.setMediaSource(VideoCacheUtils.createMediaSource(baseContext, currentData?.audio_url))
        mExoPlayer?.prepare()
        return true
    }

    private fun initMp3Play() {
        // Each new item gets a fresh player; the old one is released first so its listener stops
        // reporting.
        mExoPlayer?.release()
        mExoPlayer = null

        mExoPlayer = VideoCacheUtils.createPlayer(baseContext, false, true)
        // 监听播放状态,播放异常 及播放状态
        mExoPlayer?.addListener(object : Player.Listener {
            // Every playWhenReady change updates the icons with isReport true, so each play or
            // pause toggle posts a start or stop analytics event.
            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                LogUtils.d("ListenNews", "播放状态：$playWhenReady  $reason")
                // 停止加载中动画
                mSideFloatHelper.bufferAnimation(false)
                if (playWhenReady) {
                    setImgResume(true)
                    currentData?.let {
                        ServiceListenerManager.getInstance().onPlay(it,true)
                    }
                } else {
                    setImgToPause(true)
                    currentData?.let {
                        ServiceListenerManager.getInstance().onPause(it)
                    }
                }
            }


            override fun onPlaybackStateChanged(playbackState: Int) {

                // Stored first so resumePlay and startMp3 see the latest state when they are
                // called from inside this callback.
                mExoPlayerPlayState = playbackState
                when (playbackState) {
                    Player.STATE_BUFFERING -> {
                        // 开启加载中动画
                        mSideFloatHelper.bufferAnimation(true)
                    }
                    // Reaching READY can repeat onPlay and startTimer; startTimer ignores the call
                    // when an interval already exists.
                    Player.STATE_READY -> {
                        currentData?.let {
                            ServiceListenerManager.getInstance().onPlay(it,true)
                        }
                        setImgResume(false)
                        // 开启计时统计时长
                        startTimer()
                        // 停止加载中动画
                        mSideFloatHelper.bufferAnimation(false)
                    }
                    Player.STATE_ENDED -> {
                        
                        // One-shot stop: the track pauses with the timer cancelled and
                        // auto-advance is re-enabled for later tracks.
                        if(!isAutoPlayNext){
                            pausePlay(true)
                            isAutoPlayNext = true
                            return
                        }
                        
                        // Auto-advance: show paused, pause while keeping the timer, then after 200
                        // ms on the UI thread ask ServiceListenerManager for the next item.
                        setImgToPause(false)
                        pausePlay(false)
                        // 延迟播放下一篇
                        ThreadUtils.runOnUiThreadDelayed({ 
                            ServiceListenerManager.getInstance().onNext()
                        }, 200)
                    }
                }
            }

            // Without network the state is forced to STATE_IDLE so startMp3 skips its same-item
            // shortcut and reloads the item; with network the failed item is skipped via onNext.
            override fun onPlayerError(error: ExoPlaybackException) {
                if (!NetUtils.isNetworkAvailable(XSBCoreApplication.getInstance())) {
                    mExoPlayerPlayState = Player.STATE_IDLE
                    startMp3(currentData)
                } else {
                    ServiceListenerManager.getInstance().onNext()
                }

            }


        })


    }

    /**
     * False when no player exists.
     */
    private fun isPlay(): Boolean {
        return mExoPlayer?.isPlaying ?: false
    }

    /**
     * Posts the current item's newsId, mlf_id and url, with the last two fields empty; reportStop
     * posts the same fields under another event name.
     */
    private fun reportStart() {
        if (currentData == null) {
            return
        }
        AnalyticsProxy.post(
            "startPlayAudio",
            currentData!!.newsId,
            currentData!!.mlf_id,
            currentData!!.url,
            "",
            "")
    }

    private fun reportStop() {
        if (currentData == null) {
            return
        }
        AnalyticsProxy.post(
            "stopPlayAudio",
            currentData!!.newsId,
            currentData!!.mlf_id,
            currentData!!.url,
            "",
            "")
    }

    /**
     * Used only on Android S and later, registered in registerTelephony; it forwards call states
     * to callState.
     */
    @TargetApi(Build.VERSION_CODES.S)
    private inner class MyCallStateCallback() : TelephonyCallback(), TelephonyCallback.CallStateListener {
        override fun onCallStateChanged(state: Int) {
            callState(state)
        }
    }

    /**
     * When the phone goes idle, playback that a ringing call paused is resumed.
     */
    private fun callState(state: Int) {
        // Example: audio playing when a call rings sets pausedByCall and pauses with the timer
        // stopped; OFFHOOK changes nothing; going IDLE clears the flag and resumes. Had the user
        // paused first, isPlay is false, the flag stays false and IDLE leaves it paused.
        when (state) {
            //空闲状态  没有任何活动
            TelephonyManager.CALL_STATE_IDLE -> if (pausedByCall) { pausedByCall = false; resumePlay() }
            //摘机状态，至少有个电话活动。该活动或是拨打（dialing）或是通话（talking）
            // 铃声响起的状态，至少有1个响铃的电话，或者等待接听或被挂起
            TelephonyManager.CALL_STATE_RINGING -> { pausedByCall = pausedByCall || isPlay(); pausePlay(true) }
            TelephonyManager.CALL_STATE_OFFHOOK -> {}
        }
    }

    /**
     * 停止播放的服务
     */
    private fun stopPlayService() {
        // stopForeground removes the foreground notification on O and later; cancel removes the
        // one posted with notify on earlier versions.
        stopPlay()
        stopForeground(true)
        if (mNotificationManager != null) {
            mNotificationManager?.cancel(notifyId)
        }
        mSideFloatHelper.destroy()
        ServiceListenerManager.getInstance().onStop()
    }

    private fun registerTelephony() {
        // Call-state listening is registered only when READ_PHONE_STATE is granted. Android S and
        // later use TelephonyCallback; earlier versions use PhoneStateListener.
        if (PermissionsUtils.checkPermission(
                this,
                Manifest.permission.READ_PHONE_STATE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // The callback runs on the main executor, so callState and resumePlay run on the main
            // thread like the other player calls.
            val tm = getSystemService(TELEPHONY_SERVICE) as TelephonyManager?
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                tm!!.registerTelephonyCallback(mainExecutor, MyCallStateCallback().also { callStateListener = it })
            } else {
                tm!!.listen(object : PhoneStateListener() {
                    @SuppressLint("MissingPermission")
                    override fun onCallStateChanged(state: Int, phoneNumber: String) {
                        super.onCallStateChanged(state, phoneNumber)
                        callState(state)
                    }
                }.also { callStateListener = it }, PhoneStateListener.LISTEN_CALL_STATE)
            }
        }
    }

    //失去音频焦点
    private fun abandonAudioFocus() {
        // Only releases focus when both manager and listener exist; the manager is nulled
        // afterwards.
        try {
            if (mAudioManager != null) {
                if (mOnAudioFocusListener != null) {
                    mAudioManager!!.abandonAudioFocus(mOnAudioFocusListener)
                    mAudioManager = null
                }
            }
        } catch (e: Exception) {
            e.fillInStackTrace()
        }
    }

    //获得音频焦点
    private fun requestAudioFocus() {
        //需要独占播放
        val requestAudioFocus = resources.getBoolean(com.pribevan.video.R.bool.video_requestAudioFocus)
        // A library resource flag can turn focus handling off entirely.
        if (!requestAudioFocus) {
            return
        }
        if (mAudioManager == null) {
            mAudioManager = baseContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // The focus listener ignores changes, so losing focus does not pause playback here.
            mOnAudioFocusListener = AudioManager.OnAudioFocusChangeListener { }
        }
        try {
            if (mAudioManager != null) {
                mAudioManager!!.requestAudioFocus(
                    mOnAudioFocusListener,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN
                )
            }
        } catch (e: Exception) {
            e.fillInStackTrace()
        }
    }


    /**
     * 上传播放时长
     */
    private fun uploadPlayTime() {
        try {
            // Skipped when logged out or offline; the seconds were already taken off the count by
            // checkUploadPlayTime.
            if (!XSBCoreApplication.getInstance().isLogin()) {
                return
            }
            if (!NetUtils.isNetworkAvailable(baseContext)) {
                return
            }

            // The record carries the current item's id.
            val taskBean = DoTaskBean(currentData?.newsId ?: "", 0).apply { type = 47 }
            val taskCall = CreateTaskFactory.createService(Api::class.java).taskSyncDoTask(taskBean)

            // Handlers are picked by @MvpNetResult; isSuccess = false marks the failure handler.
            CreateTaskFactory.createTask(object : NetGoCallBack() {
                @MvpNetResult(isSuccess = false)
                fun onFail(msg: String?, code: Int) {
                    LogUtils.log("上传播放时长失败：$msg")
                }

                @MvpNetResult
                fun onNetSuccess(response: Any?) {
                    val baseResponse = response as BaseResponse?
                    checkUploadPlayTime()

                    baseResponse?.notify_list?.apply {

                        if (size > 0) {
                            // Only the first entry of notify_list is passed on.
                            XSBCoreApplication.getInstance().doSomething(
                                1015,
                                get(0)
                            )
                        }
                    }

                    // Called once per successful upload.
                    ServiceListenerManager.getInstance().updateTimeOneMinute()

                }
            }, taskCall, 0)
        } catch (e: Exception) {
            e.fillInStackTrace()
        }

    }


    /**
     * 停止计时统计
     */
    private fun stopTimer() {
        // Nulling after dispose lets startTimer start a new interval later.
        timeDisposable?.apply {
            dispose()
            timeDisposable = null
        }
    }

    /**
     * 开始计时统计
     */
    protected fun startTimer() {
        // 未登录不统计听新闻
        if (timeDisposable == null && XSBCoreApplication.getInstance()
                .isLogin
        ) {
            // A count of 0 means nothing loaded yet, so the saved seconds are restored. Example:
            // 35 saved, five ticks add 25, and the count reaches 60 and triggers an upload.
            if (listenTimeCount == 0) {
                //取出来计算阅读时间
                listenTimeCount = SharedPreferencesUtil.getInstance().listenTime
            }
            // The first tick comes after 5 seconds, then every 5 seconds, delivered on the main
            // thread.
            timeDisposable = Observable.interval(5, 5, TimeUnit.SECONDS).observeOn(
                AndroidSchedulers.mainThread()).subscribe {
                listenTimeCount += 5
                checkUploadPlayTime()
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent, as on a sticky restart, or a missing extra yields -1, which operation
        // ignores.
        val operation = intent?.getIntExtra("operation", -1) ?: -1
        operation(operation)
        // START_STICKY asks the system to recreate the service after it is killed, delivering a
        // null intent.
        return START_STICKY
    }

    /**
     * Marks the service as not running and reports the stop while the current item is still set
     * (stopPlay clears it), then tears down and removes the observers and the call-state listener
     * registered in onCreate so they do not outlive the service.
     */
    override fun onDestroy() {
        ServiceListenerManager.getInstance().setRunning(false);
        reportStop()
        stopPlayService()
        EventBusUtils.get(EventConfig.LOGIN_SUCCESS).removeObserver(loginObserver)
        EventBusUtils.get(EventConfig.LOGOUT_SUCCESS).removeObserver(logoutObserver)
        EventBusUtils.get(EventConfig.LISTEN_NEWS_ACTION).removeObserver(actionObserver)
        // The listener is cast to the type registerTelephony used for this SDK level; if none was
        // registered, the cast yields null and nothing is unregistered.
        val tm = getSystemService(TELEPHONY_SERVICE) as TelephonyManager?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            (callStateListener as? TelephonyCallback)?.let { tm?.unregisterTelephonyCallback(it) }
        } else {
            (callStateListener as? PhoneStateListener)?.let { tm?.listen(it, PhoneStateListener.LISTEN_NONE) }
        }
        abandonAudioFocus()
        super.onDestroy()
    }

    /**
     * 由类名和当前音频地址组成的标识
     */
    protected val pathWithTag: String
        /**
         * Class name alone when no item is set, otherwise the class name plus "_" plus the item's
         * audio_url.
         */
        protected get() = if (currentData != null) javaClass.name + "_" + currentData?.audio_url else javaClass.name

    companion object {
        /**
         * Codes carried in the "operation" extra. Only PLAY_MUSIC and CANCEL_NOTIFY are bound to
         * notification buttons here; operation also handles the others when they arrive in an
         * intent.
         */
        const val PLAY_MUSIC = 10002  //播放/暂停
        const val CANCEL_NOTIFY = 10003 //关闭服务
        const val PAUSE_MUSIC = 10004 //暂停
        const val STOP_MUSIC = 10005 //停止
        const val RESUME_MUSIC = 10006 //播放
    }
}
