/*
 * Shows the editable list of vote questions, each row with a title field, plus and minus buttons
 * and a nested list of its options. Adding or removing a question copies the current list, changes
 * the copy and submits it, then calls onUpdate once the new list is applied. Each row builds its
 * own option adapter around the same question object, so option edits land directly in that
 * question's options. isAllEdited reads the current list to check every title and option name.
 */
package com.tormenix.forum_activity_component.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.tormenix.forum_activity_component.R
import com.tormenix.forum_activity_component.data.createNewQuestion
import com.tormenix.forum_activity_component.data.ForumVoteQuestionData
import com.tormenix.forum_activity_component.ext.questionMaxCount
import com.tormenix.forum_activity_component.ext.questionMinCount

/**
 * @description 投票问题适配器
 */
class ForumVoteQuestionAdapter(val onUpdate: () -> Unit) :
    ListAdapter<ForumVoteQuestionData, ForumVoteQuestionViewHolder>(
        object : DiffUtil.ItemCallback<ForumVoteQuestionData>() {
            override fun areItemsTheSame(
                oldItem: ForumVoteQuestionData,
                newItem: ForumVoteQuestionData
            ): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: ForumVoteQuestionData,
                newItem: ForumVoteQuestionData
            ): Boolean {
                // Always reporting changed contents makes every surviving row rebind after a
                // submit, so plus/minus visibility and the numbered headers follow the new list
                // size and order.
                return false
            }
        }
    ) {
    /** 将个位数转换为字符串 1 -> 01*/
    private fun convertIntToStringWithZero(num: Int): String {
        // Pads only 1 to 9: 3 gives "03", 12 gives "12", and 0 or negatives stay unpadded.
        return if (num in 1..9) "0$num" else num.toString()
    }

    /** 确认是否都编辑过，即标题和所有选项名字都不为空 */
    fun isAllEdited(): Boolean {
        // An empty list yields true, and a question whose options is null counts as fully edited.
        return currentList.all {
            !it.title.isNullOrEmpty() && (it.options?.all { option -> !option.name.isNullOrEmpty() }
                ?: true)
        }
    }

    override fun onBindViewHolder(holder: ForumVoteQuestionViewHolder, position: Int) {
        val item = currentList[holder.adapterPosition]
        holder.mBinding.etInputTitle.setText(item.title)
        // 问题数量限制
        holder.mBinding.ivPlus.visibility =
            if (currentList.size < questionMaxCount) View.VISIBLE else View.GONE
        // Both buttons depend on the whole list size, so every row shows or hides them together.
        holder.mBinding.ivMinus.visibility =
            if (currentList.size > questionMinCount) View.VISIBLE else View.GONE
        // 减少问题
        holder.mBinding.ivMinus.setOnClickListener {
            // A new list instance is required, because submitList ignores a list it already holds.
            val newList = ArrayList<ForumVoteQuestionData>(currentList)
            // The position is read when the click happens, not at bind time, so it still matches
            // the row after earlier inserts or removals.
            newList.removeAt(holder.adapterPosition)
            submitList(newList) { onUpdate.invoke() }
        }
        // 增加问题
        holder.mBinding.ivPlus.setOnClickListener {
            val newList = ArrayList<ForumVoteQuestionData>(currentList)
            // Inserts directly after the clicked row: plus on index 1 of [A, B, C] gives [A, B,
            // new, C].
            newList.add(holder.adapterPosition + 1, createNewQuestion())
            submitList(newList) { onUpdate.invoke() }
        }
        // 问题标题
        holder.mBinding.tvQuestionName.text =
            holder.mBinding.root.resources.getString(R.string.forum_question_header) + " " + convertIntToStringWithZero(
                position + 1
            )
        // 标题输入监听
        holder.mBinding.etInputTitle.removeTextChangedListener(holder.titleWatcher)
        // Removing the stored watcher first keeps a recycled field from collecting one extra
        // watcher per bind.
        holder.mBinding.etInputTitle.addTextChangedListener(
            TitleTextWatcher(
                holder,
                this
            ).also { holder.titleWatcher = it }
        )
        // 选项列表
        val forumVoteQuestionSelectorAdapter =
            ForumVoteQuestionSelectorAdapter(item) { onUpdate.invoke() }
        // A fresh option adapter is made on every bind, sharing item so that its changes write
        // into item.options.
        forumVoteQuestionSelectorAdapter.submitList(item.options)
        holder.mBinding.rvSelector.adapter = forumVoteQuestionSelectorAdapter
    }

    // The row is inflated without attaching to parent, because RecyclerView attaches it itself.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ForumVoteQuestionViewHolder {
        return ForumVoteQuestionViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.layout_item_vote_question,
                parent,
                false
            )
        )
    }
}
