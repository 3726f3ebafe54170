/*
 * Shows video live channels in a three-column grid and plays the selected one in videoPlayView.
 * initView wires the list, the player view and the view model, and each emitted list moves
 * currentPosition to the item matching the "id" argument before playing the current item. Tab
 * pause and resume pause or resume the player and toggle the Back callback; resume reloads instead
 * when there is no data. reload is remembered in needLoadData until viewModel exists.
 */
package com.lorvivan.tvlive.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.lorvivan.tvlive.adapter.TvLiveAdapter
import com.lorvivan.tvlive.bean.LiveDetailBean
import com.lorvivan.tvlive.ui.CommonLiveViewModel
import com.pribevan.xsb_news.databinding.FragmentLayoutWatchTvLiveBinding
import com.pribevan.xsb_news.fragment.NewsTabFragment

/**
 * 视频直播页面
 */
class WatchTvLiveFragment : NewsTabFragment() {
    private val mDataAdapter by lazy {
        TvLiveAdapter()
    }
    private var mBinding: FragmentLayoutWatchTvLiveBinding? = null
    private var viewModel: CommonLiveViewModel? = null
    private var needLoadData = false
    /**
     * The callback starts disabled, and even when enabled it acts only while isVisibleOnTab is
     * true, forwarding Back as a click on backView.
     */
    private val backCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            if (isVisibleOnTab) {
                mBinding?.videoPlayView?.backView?.performClick()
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
            recyclerView.layoutManager =
                GridLayoutManager(requireContext(), 3)
            recyclerView.adapter = mDataAdapter
            // This plays the item at the clicked position directly from the adapter data.
            mDataAdapter.setOnItemClickListener { _, _, position ->
                val data = mDataAdapter.data[position]
                updatePlayData(data)
            }
            videoPlayView.apply {
                setIsLive(true)
                setSelfDealFullScreen(true)
            }
        }
        viewModel?.apply {
            // setData runs first so getCurrentData reads the new list. If the id is non-numeric,
            // the exception is caught; in that case, or when no item matches, currentPosition
            // keeps its value.
            detailListLiveData.observe(viewLifecycleOwner) { dataList ->
                mDataAdapter.setData(dataList)
                val tvId = arguments?.getString("id") ?: ""
                if (!tvId.isNullOrEmpty()) {
                    try {
                        for (i in dataList.indices) {
                            if (dataList[i].id == tvId.toInt()) {
                                mDataAdapter.currentPosition = i
                                break
                            }
                        }
                    } catch (e: Exception) {
                        e.fillInStackTrace()
                    }
                }
                // Nothing plays when currentPosition is outside the new list.
                val currentData = getCurrentData()
                if (currentData != null) {
                    updatePlayData(currentData)
                }
            }
        }
        // Registered for the view's lifetime and enabled only while this tab is visible
        // (onTabResume/onTabPause), so a hidden tab leaves Back to the activity.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        if (needLoadData) {
            reload()
        }
    }

    /**
     * The old stream is released before the title, path and play calls, and the speed control is
     * hidden on each switch.
     */
    private fun updatePlayData(data: LiveDetailBean) {
        mBinding?.apply {
            videoPlayView.release()
            videoPlayView.setTitle(data.name)
            videoPlayView.playerControlView.exo_Speed?.visibility = View.GONE
            videoPlayView.setPath(data.link)
            videoPlayView.play()
        }
    }

    /**
     * getOrNull gives null for an out-of-range position instead of throwing.
     */
    fun getCurrentData(): LiveDetailBean? {
        val position = mDataAdapter.currentPosition
        return mDataAdapter.data?.getOrNull(position)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // initView reads mBinding, so it must be assigned first.
        mBinding = FragmentLayoutWatchTvLiveBinding.inflate(inflater, container, false)
        initView()
        return mBinding!!.root
    }

    /**
     * The video view releases its player when it leaves the window; the binding is dropped here so
     * the dead view tree is not kept, nor played again by onTabResume().
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mBinding = null
    }

    /**
     * Disabling the callback returns Back to the activity while the tab is hidden, and playback
     * pauses.
     */
    override fun onTabPause() {
        super.onTabPause()
        backCallback.isEnabled = false
        mBinding?.videoPlayView?.pause()
    }

    override fun onTabResume() {
        super.onTabResume()
        backCallback.isEnabled = true
        // With no data the list is fetched, and the observer starts playback; otherwise the
        // existing player resumes.
        if (mDataAdapter.data.isNullOrEmpty()) {
            reload()
        } else {
            mBinding?.videoPlayView?.play()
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
