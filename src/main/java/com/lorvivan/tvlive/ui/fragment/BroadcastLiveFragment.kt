/*
 * Shows a list of broadcast channels and keeps the selected one in step with the AudioPlayer
 * singleton, drawing its play/pause icon and a rotating thumbnail. onCreateView inflates the
 * binding and runs initView, which wires the buttons and observes the view model's
 * detailListLiveData. Each emitted list picks mDataAdapter.playPosition, either from the "id"
 * argument or by matching the link from AudioPlayer.e().i(). It then hands the player a new
 * AudioBean queue unless the player's list already has the same URLs, and restarts playback unless
 * the selected item is already current and t() is true. playCallback stays registered from
 * initView to onDestroyView and only repaints while isCurrentPlay() holds.
 */
package com.lorvivan.tvlive.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import cn.daily.news.listen.AudioPlayer
import cn.daily.news.listen.AudioPlayerCompat
import cn.daily.news.listen.IPlayer
import com.lorvivan.tvlive.adapter.BroadcastLiveAdapter
import com.lorvivan.tvlive.bean.AudioBean
import com.lorvivan.tvlive.bean.LiveDetailBean
import com.lorvivan.tvlive.ui.CommonLiveViewModel
import com.pribevan.xsb_news.R
import com.pribevan.xsb_news.databinding.FragmentLayoutBroadcastLiveBinding
import com.pribevan.xsb_news.fragment.NewsTabFragment
import com.pribevan.xsb_news_common.bean.NewsBean
import com.pribevan.xsb_news_common.utils.AnimationUtils
import com.pribevan.xsb_news_common.utils.GlideAppUtils

/**
 * 广播直播页面
 */
class BroadcastLiveFragment : NewsTabFragment() {
    /**
     * The adapter owns the data list and playPosition, and isCurrentPlay, getCurrentData and
     * updatePlayData all read both.
     */
    private val mDataAdapter by lazy {
        BroadcastLiveAdapter()
    }
    private var mBinding: FragmentLayoutBroadcastLiveBinding? = null
    private var viewModel: CommonLiveViewModel? = null
    /**
     * Set when reload() runs before initView has created viewModel; initView then calls reload
     * once.
     */
    private var needLoadData = false

    /**
     * Player events only repaint when isCurrentPlay() is true, so events for a link other than the
     * selected item's leave the icon and rotation alone.
     */
    private val playCallback: IPlayer.PlayerCallbacks = object : IPlayer.PlayerCallbacks {
        override fun onProgress(progress: Long, duration: Long) {}
        override fun onIndex(index: Int) {}
        override fun onPlayState(playWhenReady: Boolean) {
            if (isCurrentPlay()) {
                changePlayState(playWhenReady)
            }
        }

        override fun onPlayerRelease() {
            if (isCurrentPlay()) {
                changePlayState(false)
            }
        }

        override fun onTimelineChanged() {}
        override fun onBufferingChanged(bufferring: Boolean) {}
    }

    /**
     * true shows the pause icon and starts the thumbnail rotation; false shows the play icon and
     * stops it. After onDestroyView nulls the binding, this does nothing.
     */
    private fun changePlayState(play: Boolean) {
        mBinding?.apply {
            playOrPause.setImageResource(if (play) { R.drawable.icon_broadcast_pause } else { R.drawable.icon_broadcast_play })
            if (play) {
                AnimationUtils.startCenterRotate(thumb)
            } else {
                AnimationUtils.stopCenterRotate(thumb)
            }
        }
    }

    private fun initView() {
        viewModel = ViewModelProvider(this)[CommonLiveViewModel::class.java]
        mBinding?.apply {
            viewModel?.initTitleView(
                titleView,
                arguments
            )
            initLoadingView(viewModel, loadingView) { reload() }
            // The same playCallback object is passed to B in onDestroyView, so each view pairs one
            // d call with one B call.
            AudioPlayer.e().d(playCallback)
            recyclerView.adapter = mDataAdapter
            // The click ignores the clicked position and plays whatever playPosition holds.
            mDataAdapter.setOnItemClickListener { _, _, _ ->
                updatePlayData()
            }
            // If the selected item is the current link, it calls w or x depending on t();
            // otherwise it starts the selected item.
            playOrPause.setOnClickListener {
                if (isCurrentPlay()) {
                    if (AudioPlayer.e().t()) {
                        AudioPlayer.e().w()
                    } else {
                        AudioPlayer.e().x()
                    }
                } else {
                    updatePlayData()
                }
            }
            // updatePlayData runs only when left() returns true; next() gates the right button the
            // same way.
            left.setOnClickListener {
                if (mDataAdapter.left()) {
                    updatePlayData()
                }
            }
            right.setOnClickListener {
                if (mDataAdapter.next()) {
                    updatePlayData()
                }
            }
        }
        // A missing argument becomes "", which takes the link-matching branch below.
        val tvId = arguments?.getString("id") ?: ""
        viewModel?.apply {
            detailListLiveData.observe(viewLifecycleOwner) { dataList ->
                var hasPlay = false
                // With no id, the first item with a non-empty link equal to i() becomes selected.
                // If none matches, playPosition keeps its previous value.
                if (tvId.isNullOrEmpty()) {
                    val playingLink = AudioPlayer.e().i()
                    for (i in dataList.indices) {
                        if (!dataList[i].link.isNullOrEmpty() && TextUtils.equals(playingLink, dataList[i].link)) {
                            mDataAdapter.playPosition = i
                            mBinding?.apply {
                                GlideAppUtils.disPlay(
                                    requireContext(),
                                    dataList[i].pic,
                                    thumb
                                )
                            }
                            changePlayState(AudioPlayer.e().t())
                            break
                        }
                    }
                    // Same data only if h() is non-null, has the same size and every audio_url
                    // equals link at the same index. For example, three items against three with
                    // the second URL differing gives false, and a new queue is built. Any
                    // exception also counts as different.
                    var isSameData = false
                    try {
                        val playList = AudioPlayer.e().h()
                        if (playList != null && playList.size == dataList.size) {
                            isSameData = true
                            for (i in playList.indices) {
                                if (playList[i].audio_url != dataList[i].link) {
                                    isSameData = false
                                    break
                                }
                            }
                        }
                    } catch (e: Exception) {
                        isSameData = false
                        e.fillInStackTrace()
                    }
                    hasPlay = isSameData
                } else {
                    // A non-numeric id makes toInt() throw; the exception is caught and
                    // playPosition is left unchanged. hasPlay stays false here, so this branch
                    // always sends a new queue.
                    try {
                        for (i in dataList.indices) {
                            if (dataList[i].id == tvId.toInt()) {
                                mDataAdapter.playPosition = i
                                mBinding?.apply {
                                    GlideAppUtils.disPlay(
                                        requireContext(),
                                        dataList[i].pic,
                                        thumb
                                    )
                                }
                                changePlayState(AudioPlayer.e().t())
                                break
                            }
                        }
                    } catch (e: Exception) {
                        e.fillInStackTrace()
                    }
                }
                // This must run before the queue is built, because the queue is mapped from
                // mDataAdapter.data.
                mDataAdapter.setData(dataList)
                if (!hasPlay) {
                    // The queue keeps adapter order: link to audio_url, name to list_title, pic as
                    // a one-element list. An adapter index therefore names the same item in the
                    // queue.
                    val queue: MutableList<NewsBean> = mDataAdapter.data.map { item ->
                        AudioBean().apply {
                            audio_url = item.link
                            list_title = item.name
                            list_pics = listOf(item.pic)
                        }
                    }.toMutableList()
                    AudioPlayer.e().H(queue)
                }
                // Playback restarts unless the selected item is the current link and t() is true.
                if (!isCurrentPlay() || !AudioPlayer.e().t()) {
                    updatePlayData()
                }
            }
            isTvLive = false
        }
        if (needLoadData) {
            reload()
        }
    }

    /**
     * If data is empty or playPosition is out of range, the index throws and is caught, giving
     * false. An empty link also gives false.
     */
    private fun isCurrentPlay(): Boolean {
        try {
            val currentLink = mDataAdapter.data[mDataAdapter.playPosition].link
            if (!currentLink.isNullOrEmpty() && TextUtils.equals(AudioPlayer.e().i(), currentLink)) {
                return true
            }
        } catch (e: Exception) {
            e.fillInStackTrace()
        }
        return false
    }

    /**
     * The position is read before the null check; when it is out of range, nothing is shown or
     * passed to AudioPlayerCompat.f.
     */
    private fun updatePlayData() {
        val position = mDataAdapter.playPosition
        val data = getCurrentData() ?: return
        mBinding?.apply {
            GlideAppUtils.disPlay(
                requireContext(),
                data.pic,
                thumb
            )
        }
        AudioPlayerCompat.f(position)
    }

    /**
     * getOrNull returns null for an out-of-range playPosition instead of throwing.
     */
    fun getCurrentData(): LiveDetailBean? {
        return mDataAdapter.data.getOrNull(mDataAdapter.playPosition)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must be set before initView, which reaches every view through
        // mBinding?.apply.
        mBinding = FragmentLayoutBroadcastLiveBinding.inflate(inflater, container, false)
        initView()
        return mBinding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding after B makes any late changePlayState call a no-op.
        AudioPlayer.e().B(playCallback)
        mBinding?.apply {
            AnimationUtils.stopCenterRotate(thumb)
        }
        mBinding = null
    }

    override fun onTabResume() {
        super.onTabResume()
        // This reloads only once initView has created viewModel and the list is still empty or
        // null.
        if (viewModel != null && mDataAdapter.data.isNullOrEmpty()) {
            reload()
        }
    }

    /**
     * Before initView the request is only remembered, and initView replays it.
     */
    fun reload() {
        if (viewModel != null) {
            viewModel?.getData()
        } else {
            needLoadData = true
        }
    }
}
