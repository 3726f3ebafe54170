/*
 * Shows a dialog for moving a forum post into another subject, with an optional notification
 * message, and hands the filled ForumTransferRequest to a callback. showDialog packs the
 * ForumDetailData into the arguments. onCreate reads it back and seeds the request ids, and
 * onViewCreated wires the controls and starts the circle request. The response fills a two-level
 * picker of circles, each holding nested subjects; picking a subject sets subjectId and collapses
 * the picker. isRequestingCircles keeps the picker closed until a response arrives, and confirm
 * validates the subject and message before invoking the callback and dismissing.
 */
package com.tormenix.xsb_richEditText.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditTex.databinding.ForumMoveDialogLayoutBinding
import com.tormenix.xsb_richEditText.api.NetApiInstance
import com.tormenix.xsb_richEditText.models.ForumDetailData
import com.tormenix.xsb_richEditText.request.ForumTransferRequest
import com.tormenix.xsb_richEditText.response.GetUserPermissionCirclesResponse
import com.tormenix.xsb_richEditText.response.SubjectTreeVOS
import com.pribevan.adapter.BaseRecycleViewHolder
import com.pribevan.adapter.BaseRecyclerAdapter
import com.pribevan.mvp.netcallback.NetCallBack
import com.pribevan.mvp.utils.getOldSelectTopicText
import com.pribevan.utils.DensityUtil
import com.pribevan.utils.ToastUtils
import com.pribevan.utils.dp
import com.pribevan.utils.toast
import com.pribevan.xsb_core_net.annotation.MvpNetResult
import com.pribevan.xsb_core_net.factory.CreateTaskFactory
import java.util.Locale

/**
 * The callback lives in the constructor rather than the arguments bundle, so it is null if the
 * framework recreates the fragment after a config change or process death; the host sets it again
 * then (ForumDetailActivity.onCreate).
 */
class ForumTransferDialog(var onConfigClick: ((request: ForumTransferRequest) -> Unit)? = null) :
    DialogFragment() {

    /**
     * Runs from onViewCreated, when the dialog and its window exist. The width leaves a 30f.dp()
     * margin on each side; with a 1080-pixel screen and a margin of 90, the width is 1080 - 180 =
     * 900.
     */
    private fun initWindow() {
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        // Only the back key is consumed; other keys return false so the dialog handles them as
        // usual.
        dialog?.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismissAllowingStateLoss()
                return@setOnKeyListener true
            }
            false
        }
        // Without a window the sizing is skipped, but the cancel settings above still apply.
        val window = dialog?.window ?: return
        val params = window.attributes
        params.gravity = Gravity.CENTER
        params.width = DensityUtil.getScreenWidth(context) - 30f.dp() * 2
        window.attributes = params
    }

    /**
     * Null when the arguments lack it or hold another type; then requestCirclesList sends nothing.
     */
    private var forumData: ForumDetailData? = null
    /**
     * One request object is mutated by every handler, and that same instance goes to the callback.
     */
    internal var forumTransferRequest = ForumTransferRequest()
    lateinit var mBinding: ForumMoveDialogLayoutBinding
    /**
     * Replaced only by a non-empty response, so an empty or null result keeps the earlier
     * contents, which start out empty.
     */
    var forumSubjectList: MutableList<GetUserPermissionCirclesResponse> = mutableListOf()

    /**
     * Starts true so the picker can't open before a response. If forumData is null no request
     * runs, the flag stays true and the picker never opens.
     */
    var isRequestingCircles = true

    @SuppressLint("NotifyDataSetChanged")
    private fun requestCirclesList() {
        // Set again before each request so taps are ignored while it is in flight.
        isRequestingCircles = true
        forumData?.let {
            // Both result methods carry netRequestCode = 0, the same code passed as the last
            // createTask argument.
            CreateTaskFactory.createTask(object : NetCallBack() {
                @MvpNetResult(isSuccess = false, netRequestCode = 0)
                fun fail(errorMsg: String, errorCode: Int) {
                    isRequestingCircles = false
                    errorMsg.toast()

                }

                @MvpNetResult(isSuccess = true, netRequestCode = 0)
                fun success(list: ArrayList<GetUserPermissionCirclesResponse>?) {
                    isRequestingCircles = false
                    if (!list.isNullOrEmpty()) {
                        // A null or empty response still rebuilds the adapter, using whatever
                        // forumSubjectList already holds.
                        forumSubjectList = list
                    }
                    // The adapter is only attached after a successful response; after a failure
                    // (its message shown) the picker opens empty.
                    mBinding.rvCircles.adapter = object :
                        BaseRecyclerAdapter<GetUserPermissionCirclesResponse, BaseRecycleViewHolder>(
                            R.layout.forum_item_move_select_circles
                        ) {

                        override fun setViewData(
                            holder: BaseRecycleViewHolder,
                            data: GetUserPermissionCirclesResponse,
                            position: Int
                        ) {
                            holder.setText(R.id.rtvName, data.name)
                            // Each circle row owns a nested RecyclerView whose layout manager and
                            // adapter are created anew on every bind.
                            val list = holder.getView<RecyclerView>(R.id.rvList)
                            list.run {
                                // The nested list scrolls together with the outer circle list
                                layoutManager = object : LinearLayoutManager(list.context) {
                                    override fun canScrollVertically(): Boolean = false
                                }
                                adapter = object : BaseRecyclerAdapter<SubjectTreeVOS, BaseRecycleViewHolder>(
                                    R.layout.forum_item_move_select_circles_item
                                ) {
                                    override fun setViewData(
                                        holder: BaseRecycleViewHolder,
                                        data: SubjectTreeVOS,
                                        position: Int
                                    ) {
                                        holder.setText(R.id.rtvName, data.name)
                                    }
                                }.apply {
                                    setData(data.subjectTreeVOS)
                                    // A null item sets subjectId to null, which the confirm check
                                    // then rejects; an id of 42 becomes "42".
                                    setOnItemClickListener { _, item, _ ->
                                        mBinding.tvSelectCircles.text = item?.name
                                        forumTransferRequest.subjectId = item?.id?.toString()
                                        // Closing the picker after a choice lets the form below
                                        // become usable again.
                                        mBinding.rvCircles.visibility = View.GONE
                                    }
                                }
                            }
                        }
                    }.apply {
                        setData(forumSubjectList)
                    }
                }
            }, it.postType?.let { postType -> NetApiInstance.netApi.getUserPermissionCircles(postType.toInt()) }, 0)
        }
    }

    companion object {
        /**
         * The same key is written by showDialog and read in onCreate.
         */
        const val ARG_ForumDetailData =
            "ForumDetailData"

        fun showDialog(
            activity: FragmentActivity, forumData: ForumDetailData?,
            onConfigClick: ((request: ForumTransferRequest) -> Unit)? = null,
        ) {
            val dialog = ForumTransferDialog(onConfigClick)
            val bundle = Bundle()
            // A null forumData is stored as null, so onCreate ends up with no data and no ids.
            bundle.putSerializable(ARG_ForumDetailData, forumData)
            dialog.arguments = bundle
            dialog.show(activity.supportFragmentManager, "ForumTransferDialog")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The safe cast yields null rather than throwing when the stored value is another
            // type.
            forumData = it.getSerializable(ARG_ForumDetailData) as? ForumDetailData
        }
        forumData?.id?.let {
            // ids keeps its default when the post has no id.
            forumTransferRequest.ids = it
        }
        // setStyle must run before the dialog is created, which is why it sits in onCreate and not
        // later.
        setStyle(STYLE_NO_FRAME, R.style.BottomDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        mBinding = ForumMoveDialogLayoutBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initWindow()
        // The form starts in the "no notification" state with the message input hidden.
        mBinding.clInput.visibility = View.GONE
        mBinding.tvNotifyUserNo.isSelected = true
        // The title is replaced only when getOldSelectTopicText returns non-empty text.
        if (!getOldSelectTopicText().isNullOrEmpty()) {
            mBinding.tvSelectCirclesTitle.text = getOldSelectTopicText()
        }
        // Tapping anywhere on the root outside a child that handles clicks collapses the picker.
        mBinding.root.setOnClickListener {
            mBinding.rvCircles.visibility = View.GONE
        }
        mBinding.tvSelectCircles.setOnClickListener {
            // Taps are ignored while a request is pending or if no request was ever made.
            if (isRequestingCircles) {
                return@setOnClickListener
            }
            mBinding.rvCircles.visibility =
                if (mBinding.rvCircles.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            // Rebinding on each opening redraws the rows from the adapter's data.
            if (mBinding.rvCircles.visibility == View.VISIBLE) {
                mBinding.rvCircles.adapter?.notifyDataSetChanged()
            }
        }
        mBinding.tvNotifyUserYes.setOnClickListener {
            forumTransferRequest.isMessage = 1
            mBinding.tvNotifyUserYes.isSelected = true
            mBinding.tvNotifyUserNo.isSelected = false
            mBinding.clInput.visibility = View.VISIBLE
        }
        mBinding.tvNotifyUserNo.setOnClickListener {
            forumTransferRequest.isMessage = 0
            mBinding.tvNotifyUserYes.isSelected = false
            mBinding.tvNotifyUserNo.isSelected = true
            mBinding.clInput.visibility = View.GONE
        }
        mBinding.tvConfirm.setOnClickListener {
            mBinding.rvCircles.visibility = View.GONE
            // A null subjectId means no subject has been picked; the toast text is built from
            // getOldSelectTopicText with "选择" removed.
            if (forumTransferRequest.subjectId == null) {
                "请选择${getOldSelectTopicText()?.replace("选择", "")}".toast()
                return@setOnClickListener
            }
            // A message is required only when notifying, and trim makes whitespace-only input
            // count as empty.
            if (forumTransferRequest.isMessage == 1) {
                if (mBinding.etInput.text?.trim().isNullOrEmpty()) {
                    "请填写通知内容".toast()
                    return@setOnClickListener
                }
            }
            // The content is copied even when isMessage is 0, so text typed before switching to
            // "no" is still sent.
            forumTransferRequest.messageContent = mBinding.etInput.text.toString()
            onConfigClick?.invoke(forumTransferRequest)
            // Unlike cancel, this uses dismiss, which can throw if the host's state is already
            // saved.
            dismiss()
        }
        mBinding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                // Any typing collapses the picker so it does not cover the input.
                mBinding.rvCircles.visibility = View.GONE
            }

            override fun afterTextChanged(editable: Editable?) {
                if (editable != null) {
                    if (editable.isNotEmpty()) {
                        mBinding.tvTextPreview.text = "通知预览：$editable"
                    } else {
                        mBinding.tvTextPreview.text = ""
                    }
                    // The counter shows the length against 100, e.g. 37 characters gives "37/100".
                    mBinding.tvTextCount.text =
                        String.format(
                            Locale.getDefault(),
                            "%d/%d",
                            editable.length,
                            100
                        )
                    // The toast appears at 100 characters or more; the text itself is not trimmed
                    // here.
                    if (editable.length >= 100) {
                        ToastUtils.showToast(context, "字数过多")
                    }
                }
            }
        })

        // Cancel closes the dialog without invoking onConfigClick.
        mBinding.tvCancel.setOnClickListener {
            mBinding.rvCircles.visibility = View.GONE
            dismissAllowingStateLoss()
        }
        // The request starts last, after the listeners and mBinding are ready for the success
        // callback.
        requestCirclesList()
    }
}
