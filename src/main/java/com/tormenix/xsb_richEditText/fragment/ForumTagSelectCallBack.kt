/*
 * Handles the result of a tag request for one circle: with no tags the circle goes straight to
 * SelectCirclesActivity, otherwise the fragment shows a tag picker, and the progress is dismissed
 * on every path.
 */
package com.tormenix.xsb_richEditText.fragment

import com.tormenix.xsb_richEditText.activities.SelectCirclesActivity
import com.tormenix.xsb_richEditText.models.ForumSubjectData
import com.tormenix.xsb_richEditText.models.ForumTagData
import com.pribevan.mvp.netcallback.NetCallBack
import com.pribevan.utils.ToastUtils
import com.pribevan.xsb_core_net.annotation.MvpNetResult

class ForumTagSelectCallBack(
    private val fragment: SelectCircleNormalFragment,
    private val data: Any?
) :
    NetCallBack() {
    @MvpNetResult(isSuccess = true, netRequestCode = 0)
    fun success(tagData: List<ForumTagData>?) {
        // Null and empty lists both skip the dialog and select the circle with an empty tag list;
        // data must be a ForumSubjectData or the cast throws.
        if (tagData.isNullOrEmpty()) {
            (fragment.requireActivity() as SelectCirclesActivity).onSelectedCircles(
                data as ForumSubjectData,
                ArrayList()
            )
        } else {
            fragment.showTagSelectDialog(tagData, data as ForumSubjectData)
        }
        fragment.disMissProgress()
    }

    @MvpNetResult(isSuccess = false, netRequestCode = 0)
    fun fail(msg: String, code: Int) {
        fragment.disMissProgress()
        ToastUtils.showToast(fragment.requireActivity(), msg)
    }
}
