/*
 * Edits a two-sided red-versus-blue vote with a title and start and end times, then hands it back
 * to the hosting activity as its result. initView loads optional edit data from the arguments,
 * fills the fields, and wires text watchers and date pickers. Each change reports isSaveEnable
 * through iForumActivityCallback. selectStartDate and selectEndDate are shared by initView, the
 * picker and onSaveEdit, so initView must run before a save. onSaveEdit validates the form, writes
 * the fields and fixed settings into editData, returns it with RESULT_OK and finishes the
 * activity.
 */
package com.tormenix.forum_activity_component.fragment

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import androidx.core.os.bundleOf
import com.loper7.date_time_picker.dialog.CardDatePickerDialog
import com.tormenix.forum_activity_component.ForumVotePkActivity
import com.tormenix.forum_activity_component.R
import com.tormenix.forum_activity_component.base.BaseUIFragment
import com.tormenix.forum_activity_component.data.ForumActivityComponentDetailData
import com.tormenix.forum_activity_component.data.ForumVoteQuestionData
import com.tormenix.forum_activity_component.data.ForumVoteQuestionSelectorData
import com.tormenix.forum_activity_component.databinding.FragmentForumPkBinding
import com.tormenix.forum_activity_component.ext.showToast
import com.tormenix.forum_activity_component.utils.DateUtils
import java.util.Date

/** The PK editor. The framework restores it without arguments; ForumVotePkActivity then sets its callback. */
class ForumPKFragment(
    override var iForumActivityCallback: IForumActivityCallback = IForumActivityCallback {}
) : BaseUIFragment<FragmentForumPkBinding>(), IForumActivityFragment {

    // Stays null when creating a new vote; onSaveEdit then creates it. It is the object returned
    // to the activity.
    var editData: ForumActivityComponentDetailData? = null

    // Set to non-null by initView, replaced by picker choices, and read with !! in onSaveEdit.
    var selectStartDate: Date? = null

    var selectEndDate: Date? = null

    // Decides whether to set the start or the end time by comparing the view's id with
    // tvStartTime.
    fun showPicker(textView: TextView){
        CardDatePickerDialog.builder(requireActivity())
            .setDisplayType(
                mutableListOf(0, 1, 2, 3, 4)
            )
            .setThemeColor(resources.getColor(R.color.color_normal_theme))
            .setOnChoose { millisecond ->
                val date = Date(millisecond)
                // Any view other than tvStartTime is treated as the end-time view.
                if (textView.id == mBinding.tvStartTime.id) {
                    selectStartDate = date
                } else {
                    selectEndDate = date
                }
                // The label text is what isSaveEnable tests, so the button state is reported only
                // after it is set.
                textView.text = DateUtils.simpleDateFormat.format(date)
                iForumActivityCallback.isSaveButtonEnable(isSaveEnable())
            }
            .apply {
                backNow = false

                // The picker bounds keep a one-minute gap: with an end of 10:00, the start picker
                // allows at most 9:59. With a start of 10:00, the end picker allows 10:01 or
                // later.
                if(textView.id == mBinding.tvStartTime.id){
                    selectEndDate?.let {
                        setMaxTime(it.time - 1 * 60 * 1000)
                    }
                }else{
                    selectStartDate?.let {
                        setMinTime(it.time + 1 * 60 * 1000)
                    }
                }
            }
            .build()
            .show()
    }
    override fun FragmentForumPkBinding.initView() {


       // Arguments are absent when the vote is new or the fragment is restored; as? leaves
       // editData null for a value of the wrong type.
       arguments?.let {
           it.getSerializable(ForumVotePkActivity.INTENT_EDIT_DATA)?.let{ data ->
               editData = data as? ForumActivityComponentDetailData
           }
       }


        // Defaults are set first so both dates are non-null; edit data replaces them only with
        // positive times.
        selectStartDate = Date(System.currentTimeMillis())
        selectEndDate = Date(DateUtils.getSomedayDate(7,System.currentTimeMillis()))
        editData?.let { detail ->

            inputTitle.setText(detail.title)


            // Values below 1e12 are timestamps in seconds
            detail.end_time?.let{time ->
                if(time >0){
                    // For example, 1700000000 is below 1e12 and becomes 1700000000000 ms. A value
                    // already in milliseconds is used as is.
                    selectEndDate = if(time <1000000000000){
                        Date(time*1000)
                    }else {
                        Date(time)
                    }
                }

            }


            detail.start_time?.let{time ->
                if(time > 0){
                    selectStartDate = if(time <1000000000000){
                        Date(time *1000)
                    }else{
                        Date(time)
                    }
                }
            }



            // Only the first question is read, and only when it has at least two options: the
            // first fills red and the second fills blue, matching the save order.
            detail.items?.let{ items ->

                if(items.isNotEmpty() && items.size >=1) {

                    items[0].options?.let {

                        if (it.size > 1) {
                            inputRed.setText(it[0]?.name)
                            inputBlue.setText(it[1]?.name)
                        }
                    }
                }

            }



        }

        // Formatted after any edit-data override, so the labels show the final dates.
        selectEndDate?.let{
            tvEndTime.text = DateUtils.simpleDateFormat.format(it)
        }

        selectStartDate?.let{
            tvStartTime.text = DateUtils.simpleDateFormat.format(it)
        }


        this@initView.apply {

            // All three watchers report the same check after every edit.
            inputTitle.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    iForumActivityCallback.isSaveButtonEnable(isSaveEnable())
                }
            })
            inputRed.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    iForumActivityCallback.isSaveButtonEnable(isSaveEnable())
                }
            })
            inputBlue.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    iForumActivityCallback.isSaveButtonEnable(isSaveEnable())
                }
            })

            // Both rows use one picker, which is told which label to update.
            clStart.setOnClickListener{
                showPicker(tvStartTime)
            }

            clEnd.setOnClickListener{
                showPicker(tvEndTime)
            }
        }


        // Reports the initial button state, which is already true when edit data fills every
        // field.
        iForumActivityCallback.isSaveButtonEnable(isSaveEnable())


    }

    /**
     * A save needs a title, start and end time text, and both option names.
     */
    fun isSaveEnable():Boolean{

        // Checks only that text is present; it does not compare the dates, which onSaveEdit does.
        return  !mBinding.inputTitle.text.isNullOrEmpty() && !mBinding.tvStartTime.text.isNullOrEmpty() && !mBinding.tvEndTime.text.isNullOrEmpty() && !mBinding.inputBlue.text.isNullOrEmpty() && !mBinding.inputRed.text.isNullOrEmpty()
    }

    // Checks run in a fixed order, and the first failure shows a toast and stops the save.
    override fun onSaveEdit() {


            if(mBinding.inputTitle.text.isNullOrEmpty()){
                requireActivity().showToast("请输入${mBinding.root.context.resources.getString(R.string.forum_input_activity_title_name)}")
                return
            }
            if(mBinding.tvStartTime.text.isNullOrEmpty()){
                requireActivity().showToast("请输入${mBinding.root.context.resources.getString(R.string.forum_input_activity_title_time)}")
                return
            }

            if(mBinding.tvEndTime.text.isNullOrEmpty()){
                requireActivity().showToast("请输入${mBinding.root.context.resources.getString(R.string.forum_input_activity_title_time)}")
                return
            }

            if(mBinding.inputBlue.text.isNullOrEmpty()){
                requireActivity().showToast(mBinding.root.context.resources.getString(R.string.forum_input_hint_pk_blue))
                return
            }

            if(mBinding.inputRed.text.isNullOrEmpty()){
                requireActivity().showToast(mBinding.root.context.resources.getString(R.string.forum_input_hint_pk_red))
                return
            }

            // Equal times are rejected. The !! relies on initView having set both dates, and this
            // check also catches edit data whose end does not follow its start.
            if(selectStartDate!!.time>= selectEndDate!!.time){
                requireActivity().showToast("结束时间必须大于开始时间")
                return
            }


         // A new vote gets a fresh object; an edited one keeps its other fields.
         if(editData == null){
             editData = ForumActivityComponentDetailData()
         }

        editData?.apply {
            title = mBinding.inputTitle.text.toString()
            activity_type =  2
            default_template = 9

            // Times are always written in milliseconds, even when they were loaded in seconds.
            start_time = selectStartDate!!.time
            end_time = selectEndDate!!.time
            only_client = 1
            vote_type = 1
            allow_guest = 0
            show_result_num = 1
            limit_type = 2
            limit_type_value = 0
            min_votes =0
            max_votes = 0
            order_rule = 0
            status = 1

            // A single question titled like the activity, with red first and blue second, the
            // order initView reads back.
            items = mutableListOf(
                ForumVoteQuestionData(mBinding.inputTitle.text.toString(),
                    mutableListOf(
                        ForumVoteQuestionSelectorData(mBinding.inputRed.text.toString()),
                        ForumVoteQuestionSelectorData(mBinding.inputBlue.text.toString())
                    )
                )
            )

            // The cast assumes the host is ForumVotePkActivity and throws if it is not.
            requestActivityComponent = (requireActivity() as ForumVotePkActivity).requestActivityComponent

        }




        val intent = Intent()

        // The result travels under INTENT_VOTE_INPUT_RESULT, which the host activity reads.
        intent.putExtras(bundleOf(ForumVotePkActivity.INTENT_VOTE_INPUT_RESULT to editData))
        requireActivity().setResult(Activity.RESULT_OK,intent)
        requireActivity().finish()

    }

    // Nothing is requested; all data comes from the arguments.
    override fun initRequestData() {


    }


}
