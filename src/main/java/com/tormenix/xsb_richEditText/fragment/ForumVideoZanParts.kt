/*
 * Pieces of the likers list. The adapter draws each liker. The listener turns pull-to-refresh and
 * load-more into fragment.initRequestData calls. The callback puts each returned page into the
 * rvList XRecyclerView and the loadView LoadingView, both found through fragment.view.
 */
package com.tormenix.xsb_richEditText.fragment

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.pribevan.adapter.BaseRecycleViewHolder
import com.pribevan.adapter.BaseRecyclerAdapter
import com.pribevan.mvp.netcallback.NetCallBack
import com.pribevan.view.LoadingView
import com.pribevan.view.xrecyclerview.LoadType
import com.pribevan.view.xrecyclerview.XRecyclerView
import com.pribevan.xsb_core_net.annotation.MvpNetResult
import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditText.models.ForumLikeListData
import com.tormenix.xsb_richEditText.models.SimpleUserData

/** A liker: picture, name and certification icons. */
class ForumVideoZanAdapter(private val fragment: ForumVideoZanFragment, layoutRes: Int) :
    BaseRecyclerAdapter<SimpleUserData, BaseRecycleViewHolder>(layoutRes) {
    override fun setViewData(holder: BaseRecycleViewHolder, user: SimpleUserData, position: Int) {
        holder.setText(R.id.tvName, user.nickName)
        val header = holder.getView<ImageView>(R.id.ivHeader)
        // Tied to the fragment, so Glide stops the load with the fragment's lifecycle.
        Glide.with(fragment).load(user.headImg).into(header)
        val icons = ForumVideoZanIconBinder(user)
        // A binder made from this row's user fills the two icon slots, 0 and 1.
        icons(0, holder.getView(R.id.ivIcon0))
        icons(1, holder.getView(R.id.ivIcon1))
    }
}

class ForumVideoZanListener(private val fragment: ForumVideoZanFragment) : XRecyclerView.XRecyclerViewListener {
    override fun onFlash() = fragment.initRequestData(LoadType.FLASH)

    override fun loadMore() = fragment.initRequestData(LoadType.MORE)
}

/** A page of likers into the list; an empty first page or a failed load shows on the loading view. */
class ForumVideoZanRequestCallBack(private val loadType: LoadType, private val fragment: ForumVideoZanFragment) : NetCallBack() {
    /**
     * Looked up on every call; once the fragment's view is gone this is null and the UI steps are
     * skipped.
     */
    private fun list() = fragment.view?.findViewById<XRecyclerView>(R.id.rvList)
    private fun loading() = fragment.view?.findViewById<LoadingView>(R.id.loadView)

    @MvpNetResult(isSuccess = true, netRequestCode = 0)
    fun success(data: ForumLikeListData?) {
        val records = data?.records.orEmpty()
        // More remain while currentPage times the page size is below total. For example, page 1 of
        // 10 with total 15 gives true, and page 2 gives false.
        list()?.notifyComplete(loadType, records, fragment.currentPage * BaseForumDetailFragment.LIKE_PAGE_SIZE < (data?.total ?: 0))
        // Checked after notifyComplete, on the whole list rather than this page, so an empty later
        // page keeps the rows already shown.
        if (fragment.adapter.data.isEmpty()) {
            loading()?.stopLoadingError(R.mipmap.defaultpage_collection, fragment.getString(R.string.forum_VideoCommentFragment_empty), false)
        } else {
            loading()?.stopLoading()
        }
    }

    @MvpNetResult(isSuccess = false, netRequestCode = 0)
    fun fail(msg: String, code: Int) {
        // A failed first load replaces the screen with the error page. A failed refresh or
        // load-more is reported on the list, which keeps its rows.
        if (loadType == LoadType.LOAD) loading()?.stopLoadingError(R.mipmap.defaultpage_404, msg, true)
        else list()?.stopFlashOrLoad(loadType, msg)
    }
}
