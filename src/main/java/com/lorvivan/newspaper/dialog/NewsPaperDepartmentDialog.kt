/*
 * Bottom dialog that lists the paper's departments, shows the current one in red and the rest in
 * grey, and positions itself above the view passed to show. The list comes from
 * departmentListLiveData of the activity-scoped NewsPaperViewModel and is bound through an inner
 * adapter. Tapping a department calls changeDepartment on the view model and dismisses the dialog.
 * The dialog must be opened through show(view), because onStart sizes and places the window only
 * when that anchor was recorded, and the sizing reads the department list, which must already be
 * loaded by then.
 */
package com.lorvivan.newspaper.dialog

import android.graphics.Rect
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.lorvivan.base.BaseBottomDialogFragment
import com.lorvivan.newspaper.bean.NewsPaperDepartmentBean
import com.lorvivan.newspaper.ui.NewsPaperViewModel
import com.pribevan.adapter.BaseRecycleViewHolder
import com.pribevan.adapter.BaseRecyclerAdapter
import com.pribevan.xsb_news.R
import com.pribevan.xsb_news.databinding.FragmentNewsPaperDialogIndexBinding
import com.pribevan.xsb_news.databinding.LayoutNewsPaperDepartmentItemTextBinding

/**
 * 报纸版面切换弹窗
 */
class NewsPaperDepartmentDialog : BaseBottomDialogFragment<FragmentNewsPaperDialogIndexBinding>() {
    private var paddingBottom = 0
    private var showView: View? = null
    private var viewModel: NewsPaperViewModel? = null
    private val itemAdapter =
        object : BaseRecyclerAdapter<NewsPaperDepartmentBean, BaseRecycleViewHolder>(R.layout.layout_news_paper_department_item_text) {
            // Holds -1 until setPaperData runs, and a department is highlighted only when its
            // non-null id equals this value.
            private var currentPaperId = -1
            fun setPaperData(data: List<NewsPaperDepartmentBean>, currentPaperId: Int) {
                this.currentPaperId = currentPaperId
                super.setData(data)
            }
            override fun setViewData(
                holder: BaseRecycleViewHolder?,
                data: NewsPaperDepartmentBean,
                position: Int
            ) {
                // A null holder throws here, and a view that bind cannot turn into this binding
                // gets no text or listener.
                val binding = DataBindingUtil.bind<LayoutNewsPaperDepartmentItemTextBinding>(
                    holder?.itemView!!
                )
                if (binding != null) {
                    val title = binding.title
                    if (title != null) {
                        title.text = data.name
                        // With currentPaperId 3, the item whose id is 3 is drawn in color_ff3c2c
                        // and all the others in color_666666.
                        if (data.id == null || currentPaperId != data.id) {
                            title.setTextColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.color_666666
                                )
                            )
                        } else {
                            title.setTextColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.color_ff3c2c
                                )
                            )
                        }
                        // The listener is set again on each bind, so a recycled row always acts on
                        // the department it now shows.
                        title.setOnClickListener {
                            viewModel?.changeDepartment(data)
                            dismiss()
                        }
                    }
                }
            }
        }

    /**
     * Left empty because the view model is fetched and observed in initView.
     */
    override fun bindViewModel() {

    }

    override fun getExpectWindowWidth(): Int {
        // Also used by onStart, both for the window width and to centre the window horizontally.
        return resources.getDimensionPixelSize(R.dimen.DIMEN_115DP)
    }

    override fun getWindowAnimations(): Int {
        return R.style.DIALOG_NEWS_PAPER_DEPARTMENT
    }

    override fun initView() {
        // Kept in a field because onStart adds this padding to the window height.
        paddingBottom = resources.getDimensionPixelSize(R.dimen.DIMEN_14DP)
        mBinding?.root?.apply {
            setBackgroundResource(R.drawable.dialog_bg_news_paper_department)
        }
        mBinding?.recyclerView?.setPadding(0, 0, 0, paddingBottom)
        // Scoped to the activity, so the dialog reads the same department list and current paper
        // as the screen that opened it.
        viewModel = ViewModelProvider(requireActivity()).get(NewsPaperViewModel::class.java)
        viewModel?.apply {
            departmentListLiveData.observe(this@NewsPaperDepartmentDialog) {
                mBinding?.recyclerView?.adapter = itemAdapter
                // Here currentPaperId is the view model's, passed in so the adapter can choose the
                // highlight colour.
                itemAdapter.setPaperData(it, currentPaperId)
            }
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_news_paper_dialog_index
    }

    override fun onStart() {
        super.onStart()
        if (showView != null) {
            val anchorRect = Rect()
            showView?.getGlobalVisibleRect(anchorRect)
            val window = dialog?.window ?: return
            // The window grows to at most 9 rows of 40dp plus the bottom padding: 4 departments
            // give 4*40 + 14 = 174dp, and 12 give 9*40 + 14 = 374dp. A list that has not been
            // loaded yet throws here.
            val height =
                (minOf(
                    viewModel?.departmentListLiveData?.value?.size!!,
                    9
                ) * resources.getDimensionPixelSize(R.dimen.DIMEN_40DP)) + paddingBottom
            window.setLayout(getExpectWindowWidth(), height)
            // With START and TOP gravity, the x and y set below are offsets from the top-left
            // corner of the screen.
            window.setGravity(Gravity.START or Gravity.TOP)
            val attributes = window.attributes
            // left + (right - left) is just the anchor's right edge. With that edge at 300 px, a
            // window width of 230 px and 19dp equal to 38 px, x = 300 - 115 - 38 = 147.
            attributes.x =
                anchorRect.left + (anchorRect.right - anchorRect.left) - (getExpectWindowWidth() / 2) - resources.getDimensionPixelSize(
                    R.dimen.DIMEN_19DP
                )
            // Places the window above the anchor, leaving a gap as tall as the anchor. With top
            // 1000, height 374 and anchor height 100, y = 526, so the window ends at 900.
            attributes.y =
                anchorRect.top - height - (anchorRect.bottom - anchorRect.top)
            window.attributes = attributes
        }
    }

    fun show(view: View) {
        // Set before super.show(), so that onStart finds the anchor when it runs.
        showView = view
        super.show()
    }
}
