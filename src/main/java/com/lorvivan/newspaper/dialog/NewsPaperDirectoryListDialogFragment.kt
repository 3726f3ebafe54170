/*
 * Tall bottom dialog that lists the paper's sections, each with its article titles, and keeps its
 * scroll position in step with the view model's currentReadIndex. Each time
 * currentDirectoryListDataLiveData emits, the list is replaced and scrolled to currentReadIndex.
 * While the user scrolls, the first visible section is written back to currentReadIndex at most
 * once every 200 ms. Tapping a title that has a paper_id opens the article through the view
 * model's toPaperDetail.
 */
package com.lorvivan.newspaper.dialog

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvivan.base.BaseBottomDialogFragment
import com.lorvivan.base.utils.StatusBarUtil
import com.lorvivan.newspaper.bean.NewsTitleListBean
import com.lorvivan.newspaper.ui.NewsPaperViewModel
import com.pribevan.adapter.BaseRecycleViewHolder
import com.pribevan.adapter.BaseRecyclerAdapter
import com.pribevan.utils.DensityUtil
import com.pribevan.xsb_news.R
import com.pribevan.xsb_news.databinding.FragmentNewsPaperDirectoryListBinding
import com.pribevan.xsb_news.databinding.LayoutNewsPaperTitleItemBinding
import com.pribevan.xsb_news.databinding.LayoutNewsPaperTitleListItemBinding

/**
 * 报纸目录列表弹窗
 */
class NewsPaperDirectoryListDialogFragment :
    BaseBottomDialogFragment<FragmentNewsPaperDirectoryListBinding>() {
    /**
     * Taken from the activity scope in bindViewModel, so the index and the directory data are
     * shared with the host screen.
     */
    private var viewModel: NewsPaperViewModel? = null
    private val itemAdapter =
        object :
            BaseRecyclerAdapter<NewsTitleListBean, BaseRecycleViewHolder>(R.layout.layout_news_paper_title_item) {
            override fun setViewData(
                holder: BaseRecycleViewHolder?,
                data: NewsTitleListBean,
                position: Int
            ) {
                val binding = DataBindingUtil.bind<LayoutNewsPaperTitleItemBinding>(
                    holder?.itemView!!
                )
                if (binding != null) {
                    binding.index.text = data.news_name
                    // Needed because a recycled holder still holds the title rows of the section
                    // it showed before, and without this the rows would pile up.
                    binding.content.removeAllViews()
                    data.news_list?.forEach {
                        val titleRow = LayoutInflater.from(context)
                            .inflate(R.layout.layout_news_paper_title_list_item, null)
                        binding.content.addView(titleRow)
                        val textItemBinding =
                            DataBindingUtil.bind<LayoutNewsPaperTitleListItemBinding>(titleRow)
                        if (textItemBinding != null) {
                            textItemBinding.title.text = it.news_title
                            // Titles whose paper_id is null or empty get no listener, and for the
                            // others a null section_id throws when the title is tapped.
                            if (!it.paper_id.isNullOrEmpty())
                                textItemBinding.root.setOnClickListener { _ ->
                                    viewModel?.toPaperDetail(
                                        textItemBinding.root,
                                        it.b_id.toString(),
                                        it.paper_id!!,
                                        it.section_id!!
                                    )
                                }
                        }
                    }
                }
            }
        }

    /**
     * Time of the last scroll event that was processed, used to throttle the writes to
     * currentReadIndex.
     */
    private var checkTime = 0L//只做滚动时间

    override fun bindViewModel() {
        viewModel = ViewModelProvider(requireActivity()).get(NewsPaperViewModel::class.java)
        viewModel?.apply {
            // Exposes the view model to the layout's data-binding expressions.
            mBinding?.viewModel = this
            currentDirectoryListDataLiveData.observe(this@NewsPaperDirectoryListDialogFragment) {
                itemAdapter.setData(it)
                mBinding?.apply {
                    // A null currentReadIndex throws here, and each new list scrolls to the index
                    // last read.
                    recyclerView.scrollToPosition(currentReadIndex.get()!!)
                }
            }
        }
        mBinding?.apply {
            close.setOnClickListener { dismiss() }//关闭
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Events closer than 200 ms to the last processed one are skipped: with events
                    // at t, t+50, t+150 and t+250, only t and t+250 update the index.
                    if (System.currentTimeMillis() - checkTime > 200) {
                        // Throws ClassCastException if the RecyclerView uses any other layout
                        // manager.
                        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                        val firstVisible =
                            layoutManager.findFirstVisibleItemPosition()
                        viewModel?.apply {
                            val readIndex = currentReadIndex.get()
                            // The index is written only when it already holds a value and differs
                            // from the first visible position, which avoids setting the same value
                            // again.
                            if (readIndex != null && readIndex != firstVisible) {
                                currentReadIndex.set(firstVisible)
                            }
                        }
                        checkTime = System.currentTimeMillis()
                    }
                }
            })
        }

    }

    override fun getExpectWindowHeight(): Int {
        // Fills the screen below the status bar, less 50dp: with a 2000 px screen, a 60 px status
        // bar and 150 px for 50dp, the height is 1790 px.
        return DensityUtil.getScreenHeight() - StatusBarUtil.getStatusBarHeight() - resources.getDimensionPixelSize(R.dimen.DIMEN_50DP)
    }

    override fun initView() {
        // The adapter is attached once, and the data arrives later through the observer set in
        // bindViewModel.
        mBinding?.recyclerView?.adapter = itemAdapter
    }

    override fun layoutId(): Int {
        return R.layout.fragment_news_paper_directory_list
    }

}
