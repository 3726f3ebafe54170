/*
 * Keeps the room's state in two view models. portVM holds the room id and the loaded room. liveVM
 * holds the client token, the joined flag, comments and tasks. Control runs from onCreate through
 * login to getLiveDetail, which fills the header views, rebuilds the station tabs and plays the
 * station whose index is kept in the tab row's tag. Likes, bookings, shares and task comments each
 * go out through Network with ApiService.api. onDestroy unregisters the receiver, reports read
 * time if timing began, and releases both players.
 */
package com.pribevan.xsb_live.mvvm.view

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.daily.news.analytics.Analytics
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.lzf.easyfloat.EasyFloat
import com.pribevan.mvp.utils.JumpUtils
import com.pribevan.mvp.utils.UMengToolsInit
import com.pribevan.umeng_tools.common.PlatformType
import com.pribevan.utils.ShareUtils
import com.pribevan.utils.dp
import com.pribevan.utils.toast
import com.pribevan.video.R as VideoR
import com.pribevan.video.VideoSimplePlayerView
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_live.R
import com.pribevan.xsb_live.mvvm.ReadTime
import com.pribevan.xsb_live.mvvm.model.bean.CommentContent
import com.pribevan.xsb_live.mvvm.model.bean.LiveDetailsBean
import com.pribevan.xsb_live.mvvm.model.bean.LiveTask
import com.pribevan.xsb_live.mvvm.model.bean.LoginByClientBean
import com.pribevan.xsb_live.mvvm.model.net.ApiService
import com.pribevan.xsb_live.mvvm.model.net.Network
import com.pribevan.xsb_live.mvvm.sendReadTime
import com.pribevan.xsb_live.mvvm.viewmodel.LivePortVM
import com.pribevan.xsb_live.mvvm.viewmodel.LiveVM
import com.pribevan.xsb_live.mvvm.view.adapter.LiveCommentAdapter
import com.pribevan.xsb_live.mvvm.view.adapter.LiveTaskAdapter
import com.pribevan.xsb_live.mvvm.view.adapter.LiveTaskAdapterPostType
import com.pribevan.xsb_news_common.utils.NewsCommonUtils
import com.pribevan.xsb_news_common.widget.NewsReadCountdownView
import com.tormenix.xsb_richEditText.utils.RequestUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The live room (route R.string.live_room_path, ?id=<room>): signs the reader in to the room's client, joins,
 * plays the chosen station, and carries booking, comments, likes, shares, tasks and the floating mini-player.
 */
class LiveRoomActivity : AppCompatActivity() {
    /**
     * LiveRoomActivityBindingInflater creates the binding on first access, which is the
     * setContentView call in onCreate.
     */
    val binding by lazy(LiveRoomActivityBindingInflater(this))
    val portVM by lazy { ViewModelProvider(this).get(LivePortVM::class.java) }
    /**
     * Reading liveVM also creates portVM and hands it over, so both work on one room state.
     */
    val liveVM by lazy { ViewModelProvider(this).get(LiveVM::class.java).also { it.port = portVM } }
    var loginByClientBean: LoginByClientBean? = null
        set(value) {
            field = value
            liveVM.token = value?.token
        }
    var canComment = false
    var currentLikeClickCount = 0
    var mineShareCount = 0
    var floatWindowIsDragging = false
    var readTimePair: Pair<ReadTime, Long>? = null
    val showLiveStatus get() = portVM.liveData.value?.showStatus == true
    val isLandscape get() = portVM.liveData.value?.vertical != true
    val inputShowVideoButton get() = portVM.liveData.value?.type == 4
    /**
     * The selected station index lives in the tab row's tag. Index 0 is used when the tag is null,
     * as before the first play.
     */
    val stationIndex get() = binding.includeTabView.multiStationList.tag?.toString()?.toInt() ?: 0
    private val receiver by lazy(ReceiverProvider(this))
    private val inputListener = LiveRoomInputListener(this)
    private val commentAdapter = LiveCommentAdapter()
    private val taskAdapter = LiveTaskAdapter(::doTask)
    private var likeBatch: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        portVM.currentLiveId = JumpUtils.getString("id", intent).orEmpty()
        binding.loadingView.startLoading()
        binding.loadingView.setListener { login(); true }
        binding.rvComment.layoutManager = LinearLayoutManager(this)
        binding.rvComment.adapter = commentAdapter
        binding.rvTask.layoutManager = LinearLayoutManager(this)
        binding.rvTask.adapter = taskAdapter
        liveVM.comments.observe(this) { commentAdapter.comments = it }
        liveVM.tasks.observe(this) { taskAdapter.tasks = it }
        binding.sendMsg.inputListener = inputListener
        binding.sendMsg.setOnClickListener {
            // A true result stops the click here. onActivityResult runs login again when
            // REQUEST_LOGIN comes back with RESULT_OK.
            if (RequestUtil.checkLoginAndToLogin(this, REQUEST_LOGIN)) return@setOnClickListener
            // While canComment is false, a toast is shown instead of asking for permissions.
            if (canComment) inputListener.requestPermission() else toast("您已被禁言")
        }
        binding.summaryState.setOnClickListener { appoint() }
        binding.includeCountdown.tvAppoint.setOnClickListener { appoint() }
        binding.tvLike.setOnClickListener { like() }
        binding.tvShare.setOnClickListener { share() }
        binding.tvFloat.setOnClickListener { showFloat() }
        binding.videoPlayer.setVideoInfoListener(PlayerErrorListener(this))
        registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        // launchWhenStarted suspends this loop while the activity is stopped, so polling runs only
        // while it is started.
        lifecycleScope.launchWhenStarted {
            while (true) {
                delay(READ_INTERVAL)
                // Comments are read only once liveVM reports the room joined. Before that, each
                // three-second tick just waits again.
                if (liveVM.joined) liveVM.readComments()
            }
        }
        login()
    }

    /** The room's client sign-in; its callback joins and loads the detail. */
    private fun login() = Network().goWithHeader(ApiService.api.loginByClient(), LiveRoomLoginCallback(this), DetailFailHandler(this))

    /** After a sign-in has lapsed (code 10010) the client signs in again, and so loads the detail again. */
    suspend fun retryDetail() {
        delay(1000)
        login()
    }

    fun getLiveDetail() = Network().goWithHeader(ApiService.api.getLiveDetail(portVM.currentLiveId, loginByClientBean?.token), { room ->
        portVM.liveData.value = room
        // A null room skips all of this but still reaches LiveRoomDetailCallback below, with a
        // null station.
        if (room != null) {
            // mineShareCount restarts from the server's shareNum on every detail load.
            mineShareCount = room.shareNum
            setShareNum(mineShareCount)
            showLikes()
            binding.summaryState.visibility = if (showLiveStatus) View.VISIBLE else View.GONE
            binding.includeCountdown.tvStartTime.text = room.startTime
            Network().go(ApiService.api.getAppointStatus(portVM.currentLiveId), AppointStatusHandler(this))
            showStations(room.liveInfo.orEmpty())
        }
        // This runs after showStations has called play, so stationIndex is the index play just
        // stored.
        LiveRoomDetailCallback(this)(room?.liveInfo?.getOrNull(stationIndex))
    }, DetailFailHandler(this))

    private fun showStations(stations: List<LiveDetailsBean>) {
        val list = binding.includeTabView.multiStationList
        list.removeAllViews()
        stations.forEachIndexed { i, station ->
            list.addView(TextView(this).apply {
                text = station.name
                setPadding(12f.dp(), 6f.dp(), 12f.dp(), 6f.dp())
                setOnClickListener { play(i) }
            })
        }
        // Plays the station chosen before, or 0 on the first load. play returns early for an
        // out-of-range index.
        play(stationIndex)
        // A reopen from the floating window passes seek. A missing value, or the text null from an
        // absent player position, is ignored.
        JumpUtils.getString("seek", intent)?.toLongOrNull()?.let { lifecycleScope.launch { seekAfterDelay(it) } }
    }

    /** Plays station index: its live stream, else its replay; a landscape room in the player, else full screen. */
    fun play(index: Int) {
        // The tag is set before the lookup, so an out-of-range index is still kept as the
        // selection.
        binding.includeTabView.multiStationList.tag = index
        val station = portVM.liveData.value?.liveInfo?.getOrNull(index) ?: return
        // A null or empty live URL falls back to the replay. For example, liveStreamUrl "" with a
        // backStreamUrl plays the replay, and setIsLive below gets false.
        val url = station.liveStreamUrl.takeUnless { it.isNullOrEmpty() } ?: station.backStreamUrl
        if (isLandscape) {
            binding.ivCoverImg.visibility = View.GONE
            binding.videoPlayer.visibility = View.VISIBLE
            binding.videoPlayer.release()
            binding.videoPlayer.path = url
            binding.videoPlayer.setTitle(portVM.liveData.value?.name)
            binding.videoPlayer.setIsLive(!station.liveStreamUrl.isNullOrEmpty())
            binding.videoPlayer.play()
        } else {
            binding.spaceFull.visibility = View.GONE
            binding.videoPlayerFull.visibility = View.VISIBLE
            binding.videoPlayerFull.findViewById<VideoSimplePlayerView>(VideoR.id.playerView)
                .play(url, FullPlayerListener(this)).addListener(object : Player.Listener {
                    // Errors from the full-screen player go to the same PlayerErrorListener as the
                    // embedded player, with null as the second argument.
                    override fun onPlayerError(error: ExoPlaybackException) = PlayerErrorListener(this@LiveRoomActivity).onPlayerError(error, null)
                })
        }
    }

    fun addReadCountdown() {
        val time = NewsCommonUtils.getDefaultReadCountdownTime(NewsCommonUtils.getReadCountdownFromUrl(JumpUtils.getString(null, intent)))
        // A time of zero or less adds nothing, and neither does a countdown already in
        // flCountdown, so repeated calls show one countdown.
        if (time <= 0 || binding.flCountdown.childCount > 0) return
        val countDownView = NewsReadCountdownView(this)
        countDownView.setCountdownTime(time)
        binding.flCountdown.addView(countDownView)
        countDownView.startCountdown()
    }

    private fun appoint() {
        if (RequestUtil.checkLoginAndToLogin(this, REQUEST_LOGIN)) return
        // The summary view's tag marks the room as booked. true sends status 0 to cancel, and any
        // other tag sends 1.
        val cancel = binding.summaryState.tag == true
        Network().goWithHeader(ApiService.api.appoint(portVM.currentLiveId, if (cancel) 0 else 1), { LiveRoomAppointClick(cancel, this)() })
    }

    /** Likes are counted on the spot and sent as one batch once the clicks pause. */
    private fun like() {
        // Each click shows at once: showLikes adds this counter to the room's likeNum.
        currentLikeClickCount++
        showLikes()
        // Cancelling the pending job restarts the one-second wait, so a burst of clicks ends in a
        // single submit. For example, three clicks 300 ms apart send once, one second after the
        // third.
        likeBatch?.cancel()
        likeBatch = lifecycleScope.launch {
            delay(LIKE_BATCH_DELAY)
            Network().go(ApiService.api.submitLike(portVM.currentLiveId, currentLikeClickCount),
                LikeClickNetSubmitCallback({ total ->
                    portVM.liveData.value?.likeNum = total as Int
                    binding.tvLike.text = "赞 $total"
                }, this@LiveRoomActivity))
        }
    }

    private fun showLikes() {
        binding.tvLike.text = "赞 ${(portVM.liveData.value?.likeNum ?: 0) + currentLikeClickCount}"
    }

    fun setShareNum(num: Int) {
        binding.tvShare.text = "分享 $num"
    }

    /** The share sheet; after a share (or a copied link) shared runs and the share is counted. */
    private fun share(shared: () -> Unit = {}) {
        val room = portVM.liveData.value ?: return
        // The share card uses the first station's cover, whichever station is playing.
        val bean = UMengToolsInit.ShareBean(room.name, room.link, room.liveInfo?.firstOrNull()?.faceUrl, room.channelName)
        ShareUtils.share(this, bean) { type ->
            if (type != "onDismiss") ShareClickHandler(shared, this)(type?.toIntOrNull()?.let { PlatformType.values()[it] }, null)
        }
    }

    private fun doTask(task: LiveTask, row: LiveTaskAdapterPostType) {
        if (RequestUtil.checkLoginAndToLogin(this, REQUEST_LOGIN)) return
        // A share task opens the share sheet with row::success as the action after sharing. Every
        // other task posts its text as a comment.
        if (task.type == "share") return share(row::success)
        Network().goWithHeader(ApiService.api.submitDetailComment(CommentContent().apply {
            accountId = XSBCoreApplication.getInstance().account?.id
            text = task.text
            // liveId is sent as a number parsed from the room id string.
            liveId = portVM.currentLiveId.toInt()
        }), LiveRoomTaskSuccessCallback(this, row), LiveRoomSendMessageError)
    }

    fun commentAnalytics() {
        val room = portVM.liveData.value
        Analytics.create(this, "A0023", "新闻详情页", false).eventDetail("评论").objectId(room?.id).articleId(room?.articleId)
            .channelId(room?.channelId).channelName(room?.channelName).objectName(room?.name).url(room?.link).objectType("C01").build().send()
    }

    /** The station plays on in a floating window over the app, and the room closes; a tap on the window reopens it. */
    private fun showFloat() {
        // With no loaded station at stationIndex, nothing opens and the room stays.
        val station = portVM.liveData.value?.liveInfo?.getOrNull(stationIndex) ?: return
        val route = "${getString(R.string.live_room_path)}?id=${portVM.currentLiveId}"
        val mini = VideoSimplePlayerView(this, null).apply {
            minimumWidth = 160f.dp()
            minimumHeight = 90f.dp()
            setOnClickListener {
                // A tap that ends a drag is ignored, judged by floatWindowIsDragging.
                if (floatWindowIsDragging) return@setOnClickListener
                val seek = player?.currentPosition
                EasyFloat.dismiss(FLOAT_TAG)
                // Reopens the room by its route with the mini-player's position, which
                // showStations reads back as seek.
                JumpUtils.activityJump(applicationContext, "$route&seek=$seek")
            }
        }
        mini.play(station.liveStreamUrl.takeUnless { it.isNullOrEmpty() } ?: station.backStreamUrl, object : Player.Listener {})
        // The mini-player is kept on LiveRoomFloatDismiss, so it stays reachable after this
        // activity finishes.
        LiveRoomFloatDismiss.playerView = mini
        EasyFloat.with(this).setTag(FLOAT_TAG).setLayout(mini).registerCallback(LiveRoomFloatCallbackRegistrar(this)).show()
        // Finishing leads to onDestroy, which releases the room's own two players but not the
        // floating one.
        finish()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The input dialog opens on either outcome and is told whether all permissions were
        // granted. An empty grantResults counts as granted, since all is true on an empty array.
        if (requestCode == 0x72) {
            binding.sendMsg.showInputDialog(grantResults.all { it == PackageManager.PERMISSION_GRANTED }, inputShowVideoButton)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_LOGIN && resultCode == Activity.RESULT_OK) login()
    }

    override fun onDestroy() {
        unregisterReceiver(receiver)
        // Read time is reported only if readTimePair was set.
        readTimePair?.let(::sendReadTime)
        binding.videoPlayer.release()
        binding.videoPlayerFull.findViewById<VideoSimplePlayerView>(VideoR.id.playerView).release()
        super.onDestroy()
    }

    companion object {
        private const val REQUEST_LOGIN = 0x71
        private const val FLOAT_TAG = "live_room"
        private const val READ_INTERVAL = 3000L
        private const val LIKE_BATCH_DELAY = 1000L
    }
}
