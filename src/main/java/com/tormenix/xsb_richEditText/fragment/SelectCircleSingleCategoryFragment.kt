/*
 * Shows the forum circles of one category in a searchable list, with two tabs that switch the sort
 * order and an optional row of recently used circles. initView wires up the tabs, the list
 * adapter, pull-to-refresh and the search box, and each of them calls getData with the current
 * sort type and search text. getData normalizes the host activity's categoryId, requests the
 * circles and fills xrvContent. Tapping a circle in either list fetches its tags, then either
 * opens a TagSelectDialog or returns the circle with no tags to SelectCirclesActivity. The host
 * must be a SelectCirclesActivity, because every step casts requireActivity() to it.
 */
package com.tormenix.xsb_richEditText.fragment

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditTex.databinding.ActivitySearchCirclesBinding
import com.tormenix.xsb_richEditText.activities.SelectCirclesActivity
import com.tormenix.xsb_richEditText.api.NetApiInstance
import com.tormenix.xsb_richEditText.dialog.TagSelectDialog
import com.tormenix.xsb_richEditText.models.ForumSubjectData
import com.tormenix.xsb_richEditText.models.ForumTagData
import com.tormenix.xsb_richEditText.request.GetCirclesInCategoryRequest
import com.tormenix.xsb_richEditText.strategies.styles.toolbar.ARE_ToolbarDefault
import com.tormenix.xsb_richEditText.userRecentPublishCircle
import com.tormenix.xsb_richEditText.utils.Util
import com.pribevan.adapter.BaseRecycleViewHolder
import com.pribevan.adapter.BaseRecyclerAdapter
import com.pribevan.mvp.BaseVBFragment
import com.pribevan.mvp.netcallback.NetCallBack
import com.pribevan.mvp.utils.oldSelectTopicText
import com.pribevan.utils.ToastUtils
import com.pribevan.view.xrecyclerview.LoadType
import com.pribevan.view.xrecyclerview.XRecyclerView
import com.pribevan.xsb_core_net.annotation.MvpNetResult
import com.pribevan.xsb_core_net.factory.CreateTaskFactory
import com.pribevan.xsb_news.ItemDecoration.NewsSearchItemDecoration

class SelectCircleSingleCategoryFragment : BaseVBFragment<ActivitySearchCirclesBinding>() {
    private var adapter: BaseRecyclerAdapter<ForumSubjectData, BaseRecycleViewHolder>? = null
    private var recentAdapter: BaseRecyclerAdapter<ForumSubjectData, BaseRecycleViewHolder>? = null
    /**
     * Sort type sent with every request: 1 for the first tab and 0 for any other. It starts at 1
     * to match tab 0, which is selected at startup.
     */
    private var currentSortType = 1

    /**
     * Last submitted search text, sent with every request, so refreshes and tab changes keep this
     * filter until a new search replaces it.
     */
    private var currentSearchCircles: String = ""

    /**
     * Starts from userRecentPublishCircle, and getData removes entries from this list in place.
     */
    var recentSelectForumSubjectDataArray: MutableList<ForumSubjectData> = userRecentPublishCircle

    /**
     * Shows trvEmpty only while the main adapter is null or holds no data.
     */
    private fun showEmpty() {
        mViewBinding.trvEmpty.visibility = if (adapter?.data.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Overrides the base progress hook so that it stops loadingView; both tag-request failure
     * handlers call it.
     */
    override fun disMissProgress() {
        mViewBinding.loadingView.stopLoading()
    }

    //加载数据
    fun getData(loadType: LoadType) {
        // Only a LOAD shows the full loading view, so a FLASH from pull-to-refresh does not cover
        // the list.
        if (loadType == LoadType.LOAD) {
            mViewBinding.loadingView.startLoading("正在加载...")
        }

        // Normalizes categoryId before the request. For example, "0" becomes null, "" becomes
        // null, "12" stays "12", and null stays null because isEmpty() on null is not true.
        if ((requireActivity() as SelectCirclesActivity).categoryId !="0"){
            if ((requireActivity() as SelectCirclesActivity).categoryId?.isEmpty() == true){
                (requireActivity() as SelectCirclesActivity).categoryId =null
            }
        }else{
            (requireActivity() as SelectCirclesActivity).categoryId =null
        }
        // The trailing request code 0 matches netRequestCode on the two annotated handlers below.
        CreateTaskFactory.createTask(object : NetCallBack() {
            @MvpNetResult(isSuccess = false, netRequestCode = 0)
            fun fail(errorMsg: String, errorCode: Int) {
                mViewBinding.loadingView.stopLoadingError(
                    R.mipmap.defaultpage_404,
                    errorMsg,
                    true
                )
            }

            @MvpNetResult(isSuccess = true, netRequestCode = 0)
            fun success(forumSubjectDataList: List<ForumSubjectData>?) {
                // A null or empty result shows the empty page and empties xrvContent, which also
                // ends a pull-to-refresh.
                if (forumSubjectDataList.isNullOrEmpty()) {
                    mViewBinding.loadingView.stopLoadingError(
                        R.mipmap.defaultpage_collection,
                        getString(R.string.forum_VideoCommentFragment_empty),
                        false
                    )
                    mViewBinding.xrvContent.notifyComplete(loadType, emptyList<ForumSubjectData>(), false)
                } else {
                    mViewBinding.loadingView.stopLoading()

                    // 移除不在当前列表中的最近使用圈子
                    if (recentSelectForumSubjectDataArray.isNotEmpty() && recentAdapter == null) {
                        val iterator = recentSelectForumSubjectDataArray.iterator()
                        while (iterator.hasNext()) {
                            val recentSubject = iterator.next()
                            var isFind = false
                            // Matches circles by id and keeps scanning after a hit, so isFind is
                            // true if any result shares the id.
                            for (subjectData in forumSubjectDataList) {
                                if (subjectData.id == recentSubject.id) {
                                    isFind = true
                                }
                            }
                            // Drops recent circles that are absent from this result. For example,
                            // recent ids [3, 7] against result ids [7, 9] leave [7].
                            if (!isFind) {
                                iterator.remove()
                            }
                        }
                        // If every entry was pruned, the recent row stays hidden and recentAdapter
                        // stays null, so the next successful load runs this check again.
                        if (recentSelectForumSubjectDataArray.isNotEmpty()) {
                            mViewBinding.tvRecentUsedCircles.visibility = View.VISIBLE
                            mViewBinding.rvRecentUsedCircles.visibility = View.VISIBLE
                            mViewBinding.rvRecentUsedCircles.layoutManager = FlowLayoutManager()
                            // The decoration is added only when the recent adapter is first
                            // created, so repeated loads never stack spacing.
                            mViewBinding.rvRecentUsedCircles.addItemDecoration(
                                NewsSearchItemDecoration(
                                    resources.getDimension(R.dimen.news_topic_group_space).toInt(),
                                    resources.getDimension(R.dimen.new_news_search_item_bottomSpace)
                                        .toInt()
                                )
                            )
                            recentAdapter = RecentSelectAdapter(R.layout.forum_item_recent_selected_subject)
                            recentAdapter?.data = recentSelectForumSubjectDataArray
                            // Uses the same flow as the main list: fetch the tapped circle's tags,
                            // then open the dialog or return directly.
                            recentAdapter?.setOnItemClickListener { _: View?, forumSubjectData: ForumSubjectData?,position: Int ->
                                forumSubjectData?.run {
                                    // Inside run, id is the tapped circle's id, so the tags
                                    // requested belong to that circle.
                                    CreateTaskFactory.createTask(object : NetCallBack() {
                                        @MvpNetResult(isSuccess = false, netRequestCode = 0)
                                        fun fail(errorMsg: String, errorCode: Int) {
                                            disMissProgress()
                                            ToastUtils.showToast(requireActivity(), errorMsg)
                                        }

                                        @MvpNetResult(isSuccess = true, netRequestCode = 0)
                                        fun success(tagData: List<ForumTagData>?) {
                                            if (!tagData.isNullOrEmpty()) {
                                                showTagSelectDialog( tagData,forumSubjectData)
                                            } else {
                                                // 没有标签，可以直接回到发帖界面
                                                (requireActivity() as SelectCirclesActivity).onSelectedCircles(forumSubjectData, ArrayList())
                                            }
                                        }
                                    }, NetApiInstance.netApi.getSubjectTags(id), 0)
                                }
                            }
                            mViewBinding.rvRecentUsedCircles.adapter = recentAdapter
                        }
                    }

                    mViewBinding.xrvContent.notifyComplete(loadType, forumSubjectDataList, false)
                }
            }
        }, NetApiInstance.netApi.getCirclesInCategory(GetCirclesInCategoryRequest((requireActivity() as SelectCirclesActivity).publishType,(requireActivity() as SelectCirclesActivity).categoryId, currentSortType, currentSearchCircles)), 0)
    }


    /**
     * 弹出二级标签选择
     */
    fun showTagSelectDialog(tagData: List<ForumTagData>, subjectData: ForumSubjectData) {
        // Hands the tapped circle, together with whatever tags the user picks in the dialog, to
        // the activity.
        TagSelectDialog.newInstance(subjectData, tagData, object : TagSelectDialog.TagSelectCallback {
            override fun onSelected(dialogFragment: DialogFragment, list: List<ForumTagData>) {
                (requireActivity() as SelectCirclesActivity).onSelectedCircles(subjectData,list)
            }
        },).show(requireActivity().supportFragmentManager, "TagSelectDialog")
    }
    override fun initView(mViewBinding: ActivitySearchCirclesBinding){
        // Strips "选择" from the shared topic text. For example, "选择圈子" gives the hint "输入圈子名称" and
        // the title "全部圈子".
        mViewBinding.retSearch.hint = "输入${oldSelectTopicText?.replace("选择","")}名称"
        mViewBinding.tvSearchTitle.text = "全部${oldSelectTopicText?.replace("选择","")}"
        mViewBinding.vtlVTabHotNew.setTabAdapter(CircleTabAdapter())
        mViewBinding.vtlVTabHotNew.setCurrentTab(0)
        // Highlighting the first tab's view is posted 10 ms later instead of running inline during
        // setup.
        mViewBinding.vtlVTabHotNew.postDelayed(Runnable {
            mViewBinding.vtlVTabHotNew.selectText(mViewBinding.vtlVTabHotNew.contentLayout.getChildAt(0), true, 0)
        }, 10)
        // Any tab change sets the sort type and reloads with a full LOAD.
        mViewBinding.vtlVTabHotNew.setOnTabChangeListener { _: Int, pos: Int ->
            // 第一个标签对应排序类型1，其余为0
            currentSortType = if (pos == 0) 1 else 0
            getData(LoadType.LOAD)
        }
        adapter = object : BaseRecyclerAdapter<ForumSubjectData, BaseRecycleViewHolder>(R.layout.forum_item_search_circles_layout) {
            override fun setViewData(holder: BaseRecycleViewHolder, data: ForumSubjectData, position: Int) {
                holder.setText(R.id.rtvName, data.title)

                // A missing count shows as 0 and missing content as blank. For example, a count of
                // 12 with null content gives "12讨论 ".
                holder.setText(R.id.rtvMessage, "${data.discussCount ?:0}讨论 ${data.content ?:""}")

                // Glide is bound to the ImageView, and the same default image serves as both
                // placeholder and error image.
                Glide.with(holder.getView<ImageView>(R.id.ivHeader)).load(data.subjectIco)
                    .placeholder(R.drawable.news_bg_pic_default).error(
                    R.drawable.news_bg_pic_default
                ).into(holder.getView<ImageView>(R.id.ivHeader))
            }
        }
        // Selecting a circle first asks the server for its tags, and the reply decides between the
        // tag dialog and a direct return.
        adapter?.setOnItemClickListener { _: View?, forumSubjectData: ForumSubjectData?,position: Int ->
            forumSubjectData?.run {
                CreateTaskFactory.createTask(object : NetCallBack() {
                    @MvpNetResult(isSuccess = false, netRequestCode = 0)
                    fun fail(errorMsg: String, errorCode: Int) {
                        disMissProgress()
                        ToastUtils.showToast(requireActivity(), errorMsg)
                    }

                    @MvpNetResult(isSuccess = true, netRequestCode = 0)
                    fun success(tagData: List<ForumTagData>?) {
                        if (!tagData.isNullOrEmpty()) {
                            showTagSelectDialog(tagData,forumSubjectData)
                        } else {
                            // 没有标签，可以直接回到发帖界面
                            (requireActivity() as SelectCirclesActivity).onSelectedCircles(forumSubjectData, ArrayList())
                        }
                    }
                }, NetApiInstance.netApi.getSubjectTags(id), 0)
            }
        }
        mViewBinding.xrvContent.adapter = adapter
        // The first load is requested as soon as the adapter is attached, and before the refresh
        // listener is set.
        getData(LoadType.LOAD)
        // Load more is disabled, which matches the empty loadMore below. Each request returns the
        // whole list for the current filters.
        mViewBinding.xrvContent.setLoadMoreEnable(false)
        mViewBinding.xrvContent.setXRecyclerViewListener(object : XRecyclerView.XRecyclerViewListener {
            override fun onFlash() {
                getData(LoadType.FLASH)
            }

            override fun loadMore() {

            }
        })
        // Only the IME search action is consumed. Other actions return false and keep their
        // default handling.
        mViewBinding.retSearch.setOnEditorActionListener { textView: TextView?, actionId: Int, keyEvent: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                Util.hideKeyboard(requireActivity())
                val searchText = mViewBinding.retSearch.text.toString()
                // 保存最后一次搜索内容
                currentSearchCircles = if (searchText.isEmpty()) "" else searchText
                getData(LoadType.LOAD)
                return@setOnEditorActionListener true
            }
            false
        }
        // Opens the keyboard on the search box once the view is set up.
        ARE_ToolbarDefault.showKeyboard(mViewBinding.retSearch)
    }
}
