/*
 * Edits a vote activity: a title, a start and end time, and a list of questions held by
 * ForumVoteQuestionAdapter. initView fills these from an optional serialized
 * ForumActivityComponentDetailData argument, or from defaults, and must run before anything that
 * touches the lateinit adapter. Title edits, date picks and the adapter's callback each recompute
 * isSaveEnable and pass the result through iForumActivityCallback, so the host can toggle its save
 * button. onSaveEdit checks the inputs again, writes them plus fixed defaults into the detail
 * data, and returns it to the host activity as an OK result before finishing it.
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
import com.tormenix.forum_activity_component.adapter.ForumVoteQuestionAdapter
import com.tormenix.forum_activity_component.base.BaseUIFragment
import com.tormenix.forum_activity_component.data.ForumActivityComponentDetailData
import com.tormenix.forum_activity_component.data.ForumVoteQuestionData
import com.tormenix.forum_activity_component.data.createNewQuestion
import com.tormenix.forum_activity_component.databinding.FragmentForumVoteBinding
import com.tormenix.forum_activity_component.ext.questionMaxCount
import com.tormenix.forum_activity_component.ext.selectorMaxCount
import com.tormenix.forum_activity_component.ext.showToast
import com.tormenix.forum_activity_component.utils.DateUtils
import java.util.Date

/** The vote editor. The framework restores it without arguments; ForumVotePkActivity then sets its callback. */
class ForumVoteFragment(override var iForumActivityCallback: IForumActivityCallback = IForumActivityCallback {}) :
    BaseUIFragment<FragmentForumVoteBinding>(), IForumActivityFragment {

    // Null means a new activity. It is set from the arguments in initView, created in onSaveEdit
    // if still null, and then returned as the result.
    var editData: ForumActivityComponentDetailData? = null

    override fun initRequestData() {

    }

    lateinit var adapter: ForumVoteQuestionAdapter
    // The list first handed to the adapter: the edited data's items when there are any, otherwise
    // a single new question.
    private var questionArray: List<ForumVoteQuestionData> = mutableListOf()

    // Each check runs in order and the first failure shows a toast and returns, so no result is
    // set and the activity stays open.
    override fun onSaveEdit() {
        if (mBinding.inputTitle.text.isNullOrEmpty()) {
            requireActivity().showToast("请输入${mBinding.root.context.resources.getString(R.string.forum_input_activity_title_name)}")
            return
        }
        if (mBinding.tvStartTime.text.isNullOrEmpty()) {
            requireActivity().showToast("请输入${mBinding.root.context.resources.getString(R.string.forum_input_activity_title_time)}")
            return
        }
        if (mBinding.tvEndTime.text.isNullOrEmpty()) {
            requireActivity().showToast("请输入${mBinding.root.context.resources.getString(R.string.forum_input_activity_title_time)}")
            return
        }

        if (adapter.isAllEdited().not()) {
            requireActivity().showToast("请填写正确数据")
            return
        }

        val currentList = adapter.currentList

        // An options list that is null counts as zero options in the check below.
        if (currentList.size > questionMaxCount) {
            requireActivity().showToast("题目过多：题目最多${questionMaxCount}条，请删除后提交")
            return
        }

        currentList.forEach {
            if ((it.options?.size ?: 0) > selectorMaxCount) {
                requireActivity().showToast("选项过多：选项最多${selectorMaxCount}条，请删除后提交")
                return
            }
        }

        // The `!!` relies on initView having set both dates. The comparison is in milliseconds,
        // and equal times are rejected as well.
        if (selectStartDate!!.time >= selectEndDate!!.time) {
            requireActivity().showToast("结束时间必须大于开始时间")
            return
        }

        if (editData == null) {
            editData = ForumActivityComponentDetailData()
        }

        // Every field set below is overwritten on each save, so values an edited item held for
        // these fields are replaced by the fixed defaults.
        editData?.also {
            it.title = mBinding.inputTitle.text.toString()
            it.activity_type = 1  // 1 投票
            it.default_template = 3 // 3-投票
            it.start_time = selectStartDate!!.time
            it.end_time = selectEndDate!!.time
            it.items = adapter.currentList
            //默认
            it.only_client = 1
            it.vote_type = 1
            it.allow_guest = 0
            it.show_result_num = 1
            it.limit_type = 2
            it.limit_type_value = 0
            it.min_votes = 0
            it.max_votes = 0
            it.order_rule = 0
            it.status = 1

            // The cast throws ClassCastException if the host activity is not a
            // ForumVotePkActivity.
            it.requestActivityComponent = (requireActivity() as ForumVotePkActivity).requestActivityComponent
        }

        // editData was read with getSerializable, so bundleOf stores it back as a Serializable
        // under the result key.
        requireActivity().setResult(Activity.RESULT_OK, Intent().also {
            it.putExtras(bundleOf(ForumVotePkActivity.INTENT_VOTE_INPUT_RESULT to editData))
        })
        requireActivity().finish()
    }

    // These hold the chosen times, while the text views only show their formatted text.
    var selectStartDate: Date? = null
    var selectEndDate: Date? = null

    // The picker's target date is chosen by comparing the text view's id with the start view's.
    // Each picker is bounded one minute (60000 ms) away from the other date. For example, an end
    // of 10:00 caps the start picker at 9:59, and a start of 9:00 makes 9:01 the earliest end.
    fun showPicker(textView: TextView) {
        val dialogBuilder = CardDatePickerDialog.builder(requireActivity())
            .setDisplayType(mutableListOf(0, 1, 2, 3, 4)) //设置时间选择器的类型。这里设置为显示年、月、日、小时、分钟。
            .setThemeColor(resources.getColor(R.color.color_normal_theme))
            .setOnChoose { millisecond ->
                val date = Date(millisecond)
                if (textView.id == mBinding.tvStartTime.id) selectStartDate = date else selectEndDate = date
                textView.text = DateUtils.simpleDateFormat.format(date)
                iForumActivityCallback.isSaveButtonEnable(isSaveEnable())
            }
        dialogBuilder.backNow = false
        if (textView.id == mBinding.tvStartTime.id) {
            selectEndDate?.also {
                dialogBuilder.setMaxTime(it.time - 60000)
            }
        } else {
            selectStartDate?.also {
                dialogBuilder.setMinTime(it.time + 60000)
            }
        }
        dialogBuilder.build().show()
    }

    // Only checks that the fields are filled, not the question or option counts or the date order,
    // so save can be enabled yet still be rejected by onSaveEdit.
    fun isSaveEnable(): Boolean {
        if (mBinding.inputTitle.text.isNullOrEmpty()) return false
        if (mBinding.tvStartTime.text.isNullOrEmpty()) return false
        if (mBinding.tvEndTime.text.isNullOrEmpty()) return false
        if (adapter.isAllEdited().not()) return false
        return true
    }

    override fun FragmentForumVoteBinding.initView() {
        arguments?.apply {
            getSerializable(ForumVotePkActivity.INTENT_EDIT_DATA)?.let {
                editData = it as? ForumActivityComponentDetailData
            }
        }

        // The defaults are now, and DateUtils.getSomedayDate(7, now) for the end. Both stay in
        // place unless the edited data has a positive time.
        selectStartDate = Date(System.currentTimeMillis())
        selectEndDate = Date(DateUtils.getSomedayDate(7, System.currentTimeMillis()))


        editData?.also {
            inputTitle.setText(it.title)
            it.end_time?.also { endTime ->
                if (endTime > 0) {
                    // Values below 1000000000000 are taken as seconds, so 1700000000 becomes
                    // 1700000000000 ms. Larger values are used as milliseconds.
                    selectEndDate =
                        if (endTime < 1000000000000L) Date(endTime * 1000) else Date(endTime)
                }
            }
            it.start_time?.also { startTime ->
                if (startTime > 0) {
                    selectStartDate =
                        if (startTime < 1000000000000L) Date(startTime * 1000) else Date(startTime)
                }
            }
            if (!it.items.isNullOrEmpty()) {
                questionArray = it.items!!
            }
        }

        // Both dates are non-null by this point, so both labels are always filled.
        if (selectEndDate != null) {
            tvEndTime.text = DateUtils.simpleDateFormat.format(selectEndDate!!)
        }
        if (selectStartDate != null) {
            tvStartTime.text = DateUtils.simpleDateFormat.format(selectStartDate!!)
        }

        inputTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                iForumActivityCallback.isSaveButtonEnable(isSaveEnable())
            }
        })

        clStart.setOnClickListener {
            showPicker(mBinding.tvStartTime)
        }

        clEnd.setOnClickListener {
            showPicker(mBinding.tvEndTime)
        }

        // The adapter's callback recomputes the save state, the same as title and date changes do.
        adapter = ForumVoteQuestionAdapter {
            iForumActivityCallback.isSaveButtonEnable(isSaveEnable())
        }
        if (questionArray.isEmpty()) {
            questionArray = mutableListOf(createNewQuestion())
        }
        adapter.submitList(questionArray)
        rvQuestions.adapter = adapter
        // An initial report lets the host's button reflect the loaded or default data before any
        // edit.
        iForumActivityCallback.isSaveButtonEnable(isSaveEnable())
    }
}
