/*
 * Supplies the two row kinds of the circle-picking list to a MultiTypeAdapter: a category name as
 * plain text, and that category's circles as a nested grid. A tap on a circle calls the listener,
 * which changes the fragment's selectTopicData and refreshes the outer adapter, so the grid is
 * bound again and the new choice is marked.
 */
package com.tormenix.xsb_richEditText.adapters.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pribevan.adapter.BaseRecycleViewHolder
import com.pribevan.adapter.BaseRecyclerAdapter
import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditText.base.multitype.ItemViewBinder
import com.tormenix.xsb_richEditText.fragment.ForumTopicItemClickListener
import com.tormenix.xsb_richEditText.models.ForumSubjectData

/** A category's name. */
class ForumTopicTitleHolder : ItemViewBinder<String>() {
    /**
     * The layout's root must itself be a TextView, because binding casts itemView to one.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        object : RecyclerView.ViewHolder(inflater.inflate(R.layout.forum_item_topic_title, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: String) {
        (holder.itemView as TextView).text = item
    }
}

/** A category's circles as a grid, the chosen one marked; a tap goes to the listener. */
class ForumTopicContentHolder(private val listener: ForumTopicItemClickListener) : ItemViewBinder<List<ForumSubjectData>>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        object : RecyclerView.ViewHolder(inflater.inflate(R.layout.forum_item_topic_content, parent, false)) {}

    /**
     * A new inner adapter is built on every bind, so the marks are always drawn from the current
     * selection.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: List<ForumSubjectData>) {
        (holder.itemView as RecyclerView).adapter = object : BaseRecyclerAdapter<ForumSubjectData, BaseRecycleViewHolder>(item, R.layout.forum_item_topic_subject) {
            override fun setViewData(holder: BaseRecycleViewHolder, subject: ForumSubjectData, position: Int) {
                holder.setText(R.id.rtvName, subject.title)
                // Matched by id, so a different object for the same circle still shows as chosen.
                holder.itemView.isSelected = subject.id == listener.fragment.selectTopicData?.id
            }
        }.apply { setOnItemClickListener { _, subject, _ -> listener(subject) } }
    }
}
