/*
 * Shows one channel's list of news for listening, backed by a fragment-scoped
 * BroadcastListDataViewModel. initView reads the "channel_id" and "default_selected" arguments,
 * then maps the view model's loadingLiveData onto the recycler and loading views. It also
 * subscribes to the manager's play events to highlight the playing row and scroll to it.
 * Pull-to-refresh and load-more both call requestData, and tapping a row asks the manager to play
 * that item under this channel.
 */
package com.lorvivan.listen_news.fragment

import android.annotation.SuppressLint
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvivan.base.LoadingType
import com.lorvivan.listen_news.databinding.FragmentBroadcstingListBinding
import com.lorvivan.listen_news.service.ListenNewsServiceManager
import com.pribevan.mvp.BaseVBFragment
import com.pribevan.mvp.R
import com.pribevan.view.xrecyclerview.XRecyclerView
import com.pribevan.xsb_news_common.bean.NewsBean

@SuppressLint("NonConstantResourceId")
open class BroadcastingListFragment : BaseVBFragment<FragmentBroadcstingListBinding?>() {
    private var viewModel: BroadcastListDataViewModel? = null

    /**
     * 滚动到指定位置
     */
    private fun recyclerScrollToPosition(position: Int) {
        // Rows strictly between the first and last visible positions cause no scroll. For example,
        // with rows 3..8 visible and position 9, it scrolls to min(11, itemCount - 1), which shows
        // up to two rows beyond the target. With 10 items it stops at 9.
        mViewBinding!!.recycler.apply {
            if (layoutManager is LinearLayoutManager) {
                val firstPosition = (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                val lastPosition = (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                // The first visible row may be only partly shown, so an equal position still
                // scrolls.
                if (position <= firstPosition) smoothScrollToPosition(position)
                else if (position >= lastPosition) {

                    smoothScrollToPosition(
                        (position + 2).coerceAtMost(adapter!!.itemCount - 1))
                }
            }
        }
    }

    /**
     * 设置列表加载状态
     */
    private fun updateLoading(type: LoadingType) {
        mViewBinding!!.recycler.run {
            // Every call turns has-more back on and ends both the refresh and load-more
            // indicators. Only NO_MORE then switches has-more off again.
            setHasMore(true)
            loadComplete()
            flashComplete()
        }

        mViewBinding!!.loading.run {
            when (type) {
                LoadingType.NONE -> stopLoading()
                LoadingType.LOADING -> startLoading()
                LoadingType.EMPTY -> stopLoadingError(R.drawable.defaultpage_mission, "暂无数据", false)
                LoadingType.NO_MORE -> {
                    stopLoading()
                    mViewBinding!!.recycler.setHasMore(false)
                }
                LoadingType.ERROR -> stopLoadingError(R.mipmap.defaultpage_network, getString(R.string.xsb_core_net_noNet), true)
                else -> {}
            }
        }
    }

    override fun initView(mViewBinding: FragmentBroadcstingListBinding?) {
        // The provider is scoped to this fragment, so each channel fragment keeps its own data and
        // channel_id.
        viewModel = ViewModelProvider(this).get(BroadcastListDataViewModel::class.java)
        viewModel?.apply {
            // A missing argument becomes an empty channel id.
            channel_id = arguments?.getString("channel_id", "") ?: ""
            val defaultSelected = arguments?.getBoolean("default_selected", false) ?: false
            if (defaultSelected) {
                // Only the fragment opened as default-selected passes its channel id to the
                // manager through setKeyName.
                ListenNewsServiceManager.getInstance()?.setKeyName(channel_id)
            }
            loadingLiveData.observe(this@BroadcastingListFragment) { loadingType: LoadingType -> updateLoading(loadingType) }

            // This listener is bound to the fragment's lifecycle. Pause events leave the highlight
            // and scroll position unchanged.
            ListenNewsServiceManager.getInstance().addOnPlayListener(lifecycle, object : ListenNewsServiceManager.OnPlayListener {
                override fun onPlay(bean: NewsBean, isPlaying: Boolean) {
                    // The returned value is used as the row index of the highlighted item.
                    val position = adapter.setCurrentId(bean.id)
                    // The highlighted row is scrolled into view; a negative value (not in this
                    // list) causes no scroll.
                    if (position >= 0) {
                        recyclerScrollToPosition(position)
                    }
                }

                override fun onPause(bean: NewsBean) {}
                override fun updateTimeOneMinute() {}
            })

            mViewBinding?.let { binding ->
                binding.recycler.setFlashEnable(true)
                binding.recycler.setLoadMoreEnable(true)
                binding.recycler.layoutManager = LinearLayoutManager(activity)
                //记录播放的id
                if (ListenNewsServiceManager.getInstance().playData != null)
                    // The current id is set before the adapter is attached, so the first bind
                    // already shows the playing row highlighted.
                    adapter.setCurrentId(ListenNewsServiceManager.getInstance().playData?.id)
                binding.recycler.adapter = adapter
                binding.recycler.setXRecyclerViewListener(object : XRecyclerView.XRecyclerViewListener {
                    override fun loadMore() {
                        //加载更多数据
                        requestData(isRefresh = false)
                    }

                    override fun onFlash() {
                        requestData(isRefresh = true)
                    }
                })
                // A click plays the tapped item under this fragment's channel_id; null entries are
                // ignored.
                adapter.setOnItemClickListener { _, _, position ->
                    val bean = adapter.getData().get(position)
                    bean?.let {
                        ListenNewsServiceManager.getInstance().play(channel_id, it)
                    }
                }
            }
            // The first load runs as a refresh.
            requestData(true)
        }
    }
}
