/*
 * Shows a paged list of users who liked a forum post, fetched through the net API with a callback
 * that receives the load type. initView wires the list and issues the first load; initRequestData
 * picks the page from the load type.
 */
package com.tormenix.xsb_richEditText.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditTex.databinding.AreFragmentForumZanCommentBinding
import com.tormenix.xsb_richEditText.api.NetApiInstance
import com.tormenix.xsb_richEditText.models.SimpleUserData
import com.pribevan.adapter.BaseRecycleViewHolder
import com.pribevan.adapter.BaseRecyclerAdapter
import com.pribevan.mvp.BaseVBFragment
import com.pribevan.mvp.utils.JumpUtils
import com.pribevan.view.xrecyclerview.LoadType
import com.pribevan.xsb_core_net.factory.CreateTaskFactory

class ForumVideoZanFragment : BaseVBFragment<AreFragmentForumZanCommentBinding>() {

    // 文章id
    val id: String? by lazy {
        JumpUtils.getString("id", activity?.intent)
    }

    // 分页
    var currentPage = 1

    // 启用刷新和加载
    val flashEnable: Boolean by lazy { arguments?.getBoolean(flashEnableKey) ?: true }

    val adapter: BaseRecyclerAdapter<SimpleUserData, BaseRecycleViewHolder> by lazy {
        ForumVideoZanAdapter(this, R.layout.forum_like_layout)
    }

    // 优先使用参数中的id，没有时取页面intent中的id
    private val forumId: String?
        get() = arguments?.getString("id") ?: id

    /**
     * Stores the id in the arguments, creating a Bundle first if none exists, so forumId prefers
     * it over the intent id.
     */
    fun setForumId(idValue: String?) {
        if (arguments == null) {
            arguments = Bundle()
        }
        arguments?.putString("id", idValue)
    }

    override fun initView(mViewBinding: AreFragmentForumZanCommentBinding) {
        mViewBinding.rvList.setFlashEnable(flashEnable)
        mViewBinding.rvList.setIsHuiTan(flashEnable)
        mViewBinding.rvList.layoutManager = LinearLayoutManager(context)
        mViewBinding.rvList.adapter = adapter
        initRequestData(LoadType.LOAD)
        // The list listener is attached 100 ms after the first request is issued rather than at
        // once.
        mViewBinding.rvList.postDelayed({
            mViewBinding.rvList.setXRecyclerViewListener(ForumVideoZanListener(this))
        }, 100)
        // Retry from the load view restarts from page 1.
        mViewBinding.loadView.setListener {
            initRequestData(LoadType.LOAD)
            false
        }
    }

    fun initRequestData(loadType: LoadType) {
        // The loading state is shown only for a LOAD while the adapter holds no rows.
        if (loadType == LoadType.LOAD && (adapter.data?.size ?: 0) == 0) {
            mViewBinding.loadView.startLoading()
        }
        // LOAD and FLASH restart at page 1; any other type advances it, so two load-mores after a
        // refresh request page 3.
        if (loadType == LoadType.LOAD || loadType == LoadType.FLASH) {
            currentPage = 1
        } else {
            currentPage += 1
        }
        // Without an id no request is sent.
        forumId?.let {
            CreateTaskFactory.createTask(
                ForumVideoZanRequestCallBack(
                    loadType,
                    this
                ), NetApiInstance.netApi.getForumLikeList(currentPage, BaseForumDetailFragment.LIKE_PAGE_SIZE, it), 0
            )
        }
    }

    companion object {
        val flashEnableKey = "flashEnable"
        /**
         * flashEnable is kept in the arguments, where the lazy flashEnable property reads it and
         * falls back to true when absent.
         */
        fun getInstance(flashEnable: Boolean) = ForumVideoZanFragment().apply {
            arguments = Bundle().apply {
                putBoolean(flashEnableKey, flashEnable)
            }
        }
    }
}
