/*
 * Lists the options of one vote question, each with a name field and plus and minus buttons
 * bounded by the option count limits. Every add or remove copies the current list, stores the copy
 * as the question's options, submits it and calls onUpdate afterwards. The shared question object
 * is how the parent question list sees option changes, including in its isAllEdited check. Headers
 * number options from 1 without padding.
 */
package com.tormenix.forum_activity_component.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.tormenix.forum_activity_component.R
import com.tormenix.forum_activity_component.data.createNewQuestionSelector
import com.tormenix.forum_activity_component.data.ForumVoteQuestionData
import com.tormenix.forum_activity_component.data.ForumVoteQuestionSelectorData
import com.tormenix.forum_activity_component.ext.selectorMaxCount
import com.tormenix.forum_activity_component.ext.selectorMinCount

class ForumVoteQuestionSelectorAdapter(
    val data: ForumVoteQuestionData,
    val onUpdate: () -> Unit
) :
    ListAdapter<ForumVoteQuestionSelectorData, ForumVoteQuestionSelectorViewHolder>(
        object : DiffUtil.ItemCallback<ForumVoteQuestionSelectorData>() {

            override fun areItemsTheSame(
                oldItem: ForumVoteQuestionSelectorData,
                newItem: ForumVoteQuestionSelectorData
            ): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: ForumVoteQuestionSelectorData,
                newItem: ForumVoteQuestionSelectorData
            ): Boolean {
                // Returning false forces every remaining option row to rebind after a change,
                // refreshing its header number and button visibility.
                return false
            }
        }
    ) {

    /** 将个位数转换为字符串 1 -> 01*/
    private fun convertIntToStringWithZero(num: Int): String {
        return if (num in 1..9) "0$num" else num.toString()
    }

    override fun onBindViewHolder(holder: ForumVoteQuestionSelectorViewHolder, position: Int) {
        // The holder's current position is used to look up the shown name.
        val name = currentList[holder.adapterPosition].name
        holder.mBinding.etQuestionSelector.setText(name)
        holder.mBinding.ivPlus.visibility =
            if (currentList.size < selectorMaxCount) View.VISIBLE else View.GONE
        holder.mBinding.ivMinus.visibility =
            if (currentList.size > selectorMinCount) View.VISIBLE else View.GONE
        // 减少选项
        holder.mBinding.ivMinus.setOnClickListener {
            val newList = ArrayList<ForumVoteQuestionSelectorData>(currentList)
            newList.removeAt(holder.adapterPosition)
            // Writing the copy back before submitting keeps the question's options equal to what
            // is displayed, so the parent's completeness check reads the same list.
            data.options = newList
            submitList(newList) { onUpdate.invoke() }
        }
        // 增加选项
        holder.mBinding.ivPlus.setOnClickListener {
            val newList = ArrayList<ForumVoteQuestionSelectorData>(currentList)
            // Plus on the first of [X, Y] gives [X, new, Y].
            newList.add(holder.adapterPosition + 1, createNewQuestionSelector())
            data.options = newList
            submitList(newList) { onUpdate.invoke() }
        }
        // 选项名字
        holder.mBinding.tvQuestionSelectorName.text =
            holder.mBinding.root.resources.getString(R.string.forum_question_selector_header) + " ${holder.adapterPosition + 1}"
        // 监听选项名字变化
        holder.mBinding.etQuestionSelector.removeTextChangedListener(holder.nameWatcher)
        // Any earlier watcher is removed first and the new one kept on the holder, so each
        // recycled field has only one name watcher.
        holder.mBinding.etQuestionSelector.addTextChangedListener(SelectorNameTextWatcher(holder, this).also { holder.nameWatcher = it })
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ForumVoteQuestionSelectorViewHolder {
        // The view is inflated unattached, and RecyclerView adds it to the parent.
        return ForumVoteQuestionSelectorViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.layout_item_vote_question_selector,
                parent,
                false
            )
        )
    }
}
