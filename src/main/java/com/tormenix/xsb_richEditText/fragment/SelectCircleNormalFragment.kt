/*
 * Lists forum circles grouped by category for SelectCirclesActivity and opens a tag picker for a
 * chosen circle. initRequestData fetches categories for the activity's publish type, stores them
 * on the activity and flattens them into alternating title strings and subject lists for a
 * MultiTypeAdapter. The loading view covers the fetch and offers a retry. showTagSelectDialog
 * hands the chosen circle and tags back to the activity through onSelectedCircles.
 */
package com.tormenix.xsb_richEditText.fragment

import androidx.fragment.app.DialogFragment
import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditTex.databinding.ActivitySelectTopicBinding
import com.tormenix.xsb_richEditText.activities.SelectCirclesActivity
import com.tormenix.xsb_richEditText.adapters.viewholder.ForumTopicContentHolder
import com.tormenix.xsb_richEditText.adapters.viewholder.ForumTopicTitleHolder
import com.tormenix.xsb_richEditText.api.NetApiInstance
import com.tormenix.xsb_richEditText.base.multitype.MultiTypeAdapter
import com.tormenix.xsb_richEditText.dialog.TagSelectDialog
import com.tormenix.xsb_richEditText.models.ForumCategoryData
import com.tormenix.xsb_richEditText.models.ForumSubjectData
import com.tormenix.xsb_richEditText.models.ForumTagData
import com.tormenix.xsb_richEditText.request.GetAllCategoryRequest
import com.pribevan.mvp.BaseVBFragment
import com.pribevan.mvp.netcallback.NetCallBack
import com.pribevan.xsb_core_net.annotation.MvpNetResult
import com.pribevan.xsb_core_net.factory.CreateTaskFactory

class SelectCircleNormalFragment : BaseVBFragment<ActivitySelectTopicBinding>() {

    // 选中的圈子
    var selectTopicData: ForumSubjectData? = null

    /**
     * String items render as category titles and MutableList items as the circles of a category;
     * the click listener gets both this fragment and the adapter.
     */
    val adapter: MultiTypeAdapter by lazy {
        MultiTypeAdapter().apply {
            register(
                String::class.java,
                ForumTopicTitleHolder()
            )
            register(
                MutableList::class.java,
                ForumTopicContentHolder(
                    ForumTopicItemClickListener(
                        this@SelectCircleNormalFragment,
                        this
                    )
                )
            )
        }
    }

    override fun initView(mViewBinding: ActivitySelectTopicBinding) {
        mViewBinding.rvList.adapter = adapter
        mViewBinding.loadingView.setListener {
            initRequestData()
            true
        }
        initRequestData()
    }

    fun initRequestData() {
        // A category id of "0", empty or null is sent as null.
        val categoryId = (requireActivity() as SelectCirclesActivity).categoryId.takeIf {
            it != "0" && !it.isNullOrEmpty()
        }
        mViewBinding.loadingView.startLoading()
        // netRequestCode 0 on both handlers matches the request code 0 passed as the last argument
        // to createTask.
        CreateTaskFactory.createTask(object : NetCallBack() {
            @MvpNetResult(isSuccess = true, netRequestCode = 0)
            fun success(subjectTypeList: List<ForumCategoryData>?) {
                (requireActivity() as SelectCirclesActivity).forumCategoryDataList =
                    subjectTypeList
                val list = mutableListOf<Any>()
                // A null list shows the empty page and leaves the adapter's items unchanged.
                if (subjectTypeList == null) {
                    mViewBinding.loadingView.stopLoadingError(
                        R.mipmap.defaultpage_collection,
                        getString(R.string.forum_VideoCommentFragment_empty), false
                    )
                }

                if (subjectTypeList != null) {
                    // Each category adds its name and then its subject list; a null subjectList
                    // only skips the list, so [A with [x, y], B with null] becomes ["A", [x, y],
                    // "B"].
                    subjectTypeList.forEach {
                        list.add(it.categoryName.toString())
                        list.add(it.subjectList ?: return@forEach)
                    }

                    adapter.items = list
                    adapter.notifyDataSetChanged()
                    // An empty category list ends with the empty page instead of an empty list.
                    if (list.isEmpty()) {
                        mViewBinding.loadingView.stopLoadingError(
                            R.mipmap.defaultpage_collection,
                            getString(R.string.forum_VideoCommentFragment_empty), false
                        )
                    } else {
                        mViewBinding.loadingView.stopLoading()
                    }
                }
            }

            @MvpNetResult(isSuccess = false, netRequestCode = 0)
            fun fail(error: String, code: Int) {
                // Failure shows the server message with the 404 image; the retry listener calls
                // initRequestData again.
                mViewBinding.loadingView.stopLoadingError(
                    R.mipmap.defaultpage_404,
                    error, true
                )
            }
        }, NetApiInstance.netApi.getAllCategory(
            GetAllCategoryRequest(
                (requireActivity() as SelectCirclesActivity).publishType,
                categoryId
            )
        ),
            0
        )
    }

    fun showTagSelectDialog(
        tagData: List<ForumTagData>,
        subjectData: ForumSubjectData
    ) {
        // The dialog is shown on the activity's fragment manager under the tag "TagSelectDialog";
        // only onSelected is handled, passing the circle and the chosen tags to the activity.
        TagSelectDialog.newInstance(subjectData,
            tagData, object : TagSelectDialog.TagSelectCallback {
                override fun onSelected(dialog: DialogFragment, list: List<ForumTagData>) {
                    (requireActivity() as SelectCirclesActivity).onSelectedCircles(
                        subjectData,
                        list
                    )
                }
            }).show(requireActivity().supportFragmentManager, "TagSelectDialog")
    }
}
