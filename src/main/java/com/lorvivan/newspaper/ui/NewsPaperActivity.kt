/*
 * Shows a swipeable reader of newspaper pages for the paper id given in the arguments. initView
 * gets the NewsPaperViewModel, sets defaultPaperId from the parsed id, wires up the ViewPager2 and
 * then calls getData. The page list arrives through currentReadPaperListDataLiveData and is handed
 * to NewsPaperReadAdapter. The current page is kept in step both ways through the view model's
 * currentReadIndex: a swipe writes the index, and a change to the index moves the pager.
 */
package com.lorvivan.newspaper.ui

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.databinding.Observable
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.lorvivan.base.utils.StatusBarUtil
import com.lorvivan.newspaper.adapter.NewsPaperReadAdapter
import com.pribevan.mvp.BaseVBActivity
import com.pribevan.mvp.utils.StatusBarUtils
import com.pribevan.xsb_news.databinding.AcitivtyNewsPaperBinding

class NewsPaperActivity : BaseVBActivity<AcitivtyNewsPaperBinding>() {
    private var viewModel: NewsPaperViewModel? = null
    // The view model outlives a recreated screen, so onDestroy takes this callback off it again.
    private var readIndexCallback: Observable.OnPropertyChangedCallback? = null
    override fun setStatusBarTextColor() {

    }

    /**
     * A missing or non-numeric paper_id, such as "" or "abc", makes toIntOrNull return null, so
     * paperId falls back to -1.
     */
    override fun onArgumentsHandle(bundle: Bundle) {
        val id = bundle.getString("paper_id", "")
        try {
            this.paperId = id.toIntOrNull() ?: -1
        } catch (e: Exception) {
            e.fillInStackTrace()
        }
    }
    private val readAdapter = NewsPaperReadAdapter()
    private var paperId = -1
    private fun initViewPager() {

        mViewBinding?.apply {
            readAdapter.mViewModel = viewModel
            viewPager.adapter = readAdapter
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    viewModel?.currentReadIndex?.set(position)
                    readAdapter.addShow(position)
                }
            })
        }
        viewModel?.currentReadPaperListDataLiveData?.observe(this) {

            // ViewPager2 rejects a limit of 0, so keep at least one neighbouring page
            mViewBinding?.viewPager?.offscreenPageLimit = (it.size - 1).coerceAtLeast(1)
            readAdapter.setData(it)
        }
        viewModel?.apply {
            currentReadIndex.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    if (sender == currentReadIndex) {
                        val index = currentReadIndex.get()
                        if (index != null) {
                            // After a swipe the pager already shows the new index when this
                            // callback runs, so the check skips a second jump and only moves the
                            // pager, without animation, when the index was changed from somewhere
                            // else.
                            if(mViewBinding?.viewPager?.currentItem != index)
                            mViewBinding?.viewPager?.setCurrentItem(index, false)
                        }
                    }
                }
            }.also { readIndexCallback = it })
        }
    }

    override fun onDestroy() {
        readIndexCallback?.let { viewModel?.currentReadIndex?.removeOnPropertyChangedCallback(it) }
        super.onDestroy()
    }

    @SuppressLint("DiscouragedPrivateApi")
    override fun initView(viewBinding: AcitivtyNewsPaperBinding?) {
        viewModel =
                ViewModelProvider(this).get(NewsPaperViewModel::class.java)
        //状态栏设置透明
        StatusBarUtil.setStatusBar(this, true, false)
        viewBinding?.apply {
            root.setPadding(0, StatusBarUtils.getStatusBarHeight(this@NewsPaperActivity), 0, 0)
            back.setOnClickListener {
                finish()
            }
            this.viewModel = this@NewsPaperActivity.viewModel
            // The loading view's retry action repeats the same getData request.
            initLoadingView(viewModel, loading) {
                viewModel?.getData()
            }
        }
        viewModel?.apply {
            // defaultPaperId is set and the pager observers are registered before getData runs.
            defaultPaperId = paperId
            initViewPager()
            getData()
        }

    }
}
