/*
 * A bottom dialog that lists newspaper pages as numbered cells in a five-column grid and lets the
 * reader jump to one. It shares an activity-scoped NewsPaperViewModel: the directory list sets how
 * many cells exist, and currentReadIndex is both read to mark the current cell and written when a
 * cell is tapped. show(view) records an anchor, and onStart then places the window above that
 * anchor.
 */
package com.lorvivan.newspaper.dialog

import android.graphics.Rect
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.lorvivan.base.BaseBottomDialogFragment
import com.lorvivan.newspaper.ui.NewsPaperViewModel
import com.pribevan.adapter.BaseRecycleViewHolder
import com.pribevan.adapter.BaseRecyclerAdapter
import com.pribevan.xsb_news.R
import com.pribevan.xsb_news.databinding.FragmentNewsPaperDialogIndexBinding
import com.pribevan.xsb_news.databinding.LayoutNewsPaperReadIndexItemBinding

class NewsPaperReadIndexDialogFragment : BaseBottomDialogFragment<FragmentNewsPaperDialogIndexBinding>() {

    /**
     * Scoped to the activity, so the page screen and this dialog see the same currentReadIndex.
     */
    private var viewModel: NewsPaperViewModel? = null

    /**
     * Anchor set by show(view); while null, onStart leaves the window position unchanged.
     */
    private var showView: View?=null

    private val indexAdapter = object :
        BaseRecyclerAdapter<String, BaseRecycleViewHolder>(R.layout.layout_news_paper_read_index_item) {

        // Position drawn in the highlight colors.
        private var selectedIndex: Int = 0

        fun selectedIndex(index:Int){
            this.selectedIndex = index
            // Everything is rebound because both the old and the new selected cells change.
            notifyDataSetChanged()
        }

        override fun setViewData(holder: BaseRecycleViewHolder?, data: String, position: Int) {
            DataBindingUtil.bind<LayoutNewsPaperReadIndexItemBinding>(holder?.itemView!!)?.let { binding ->
                binding.index.text = (position+1).let {
                    if (it > 9){
                        "$it"
                    }else{
                        "0$it"
                    }
                }
                if (selectedIndex == position){
                    binding.index.setTextColor(ContextCompat.getColor(requireContext(),R.color._ffffff))
                    binding.index.helper.setBackgroundColorNormal(ContextCompat.getColor(requireContext(),R.color.color_ff3c2c))
                }else{
                    binding.index.setTextColor(ContextCompat.getColor(requireContext(),R.color._333333))
                    binding.index.helper.setBackgroundColorNormal(ContextCompat.getColor(requireContext(),R.color._ffffff))
                }
                // Tapping writes the position to the shared index and closes the dialog.
                binding.root.setOnClickListener {
                    this@NewsPaperReadIndexDialogFragment.viewModel?.currentReadIndex?.set(
                        position
                    )
                    dismiss()
                }
            }
        }
    }

    override fun bindViewModel() {
        viewModel = ViewModelProvider(requireActivity()).get(NewsPaperViewModel::class.java)
        viewModel?.currentDirectoryListDataLiveData?.observe(this) {news ->
            indexAdapter.setData(news.map { "" })
            mBinding?.recyclerView?.scrollToPosition(0)
        }
    }

    override fun getExpectWindowHeight() = resources.getDimensionPixelSize(R.dimen.DIMEN_205DP)

    override fun getExpectWindowWidth() = resources.getDimensionPixelSize(R.dimen.DIMEN_300DP)

    override fun getWindowAnimations(): Int {
        return R.style.DIALOG_NEWS_PAPER_INDEX
    }

    override fun initView() {
        mBinding?.recyclerView?.let {
            it.layoutManager = GridLayoutManager(requireContext(), 5)
            it.adapter = indexAdapter
        }
    }

    override fun layoutId(): Int = R.layout.fragment_news_paper_dialog_index

    override fun onStart() {
        super.onStart()
        viewModel?.let {
            // The highlight is synced with the shared index each time the dialog starts.
            it.currentReadIndex.get()?.let {index ->
                indexAdapter.selectedIndex(index)
            }
        }
        if (showView != null){
            val rect = Rect()
            showView?.getGlobalVisibleRect(rect)
            dialog?.window?.let { window ->
                window.setGravity(Gravity.START or Gravity.TOP)
                window.attributes.let { wa ->
                    wa.x = rect.left - resources.getDimensionPixelSize(R.dimen.DIMEN_44DP)//左上方为原点
                    // The window's top-left corner is placed relative to the anchor, 44dp to its
                    // left; with anchor top 1500, anchor height 100 and window height 615 px, y =
                    // 1500-615-100 = 785.
                    wa.y = rect.top - getExpectWindowHeight() - (rect.bottom - rect.top)
                    window.attributes = wa
                }
            }
        }
    }

    fun show(view: View) {
        // The anchor is stored before showing, so it is set by the time onStart runs.
        showView = view
        super.show()
    }
}
