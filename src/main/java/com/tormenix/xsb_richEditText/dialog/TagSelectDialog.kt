/*
 * Lets the user toggle any number of a circle's tags and returns them on confirm. newInstance
 * stores the subject, tags and callback in plain fields before the dialog is shown, and
 * onViewCreated builds the list from them. The picked list is shared by the row binding and the
 * tap handler. With no callback, confirm only dismisses.
 */
package com.tormenix.xsb_richEditText.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.pribevan.adapter.BaseRecycleViewHolder
import com.pribevan.adapter.BaseRecyclerAdapter
import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditText.models.ForumSubjectData
import com.tormenix.xsb_richEditText.models.ForumTagData

/** The tags of a circle to pick from; confirming hands the picked ones to the callback. */
class TagSelectDialog : DialogFragment() {
    interface TagSelectCallback {
        fun onSelected(dialog: DialogFragment, list: List<ForumTagData>)
    }

    private var subject: ForumSubjectData? = null
    private var tags: List<ForumTagData> = emptyList()
    private var callback: TagSelectCallback? = null
    /**
     * ForumTagData does not override equals, so membership here means the same instance from tags,
     * in the order picked.
     */
    private val picked = mutableListOf<ForumTagData>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.forum_dialog_tag_select, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.tvTitle).text = subject?.title
        view.findViewById<RecyclerView>(R.id.rvList).adapter = object : BaseRecyclerAdapter<ForumTagData, BaseRecycleViewHolder>(tags, R.layout.forum_item_tag_select) {
            override fun setViewData(holder: BaseRecycleViewHolder, tag: ForumTagData, position: Int) {
                holder.setText(R.id.rtvName, tag.name)
                holder.itemView.isSelected = tag in picked
            }
        }.apply {
            setOnItemClickListener { row, tag, _ ->
                if (!picked.remove(tag)) picked.add(tag)
                // Only the tapped row is redrawn, so no adapter refresh is needed.
                row.isSelected = tag in picked
            }
        }
        view.findViewById<View>(R.id.tvConfirm).setOnClickListener {
            // A copy, so the list the callback gets stays the same when the picks change later.
            callback?.onSelected(this, picked.toList())
            dismiss()
        }
    }

    companion object {
        /**
         * The fields are set on the new instance directly; a dialog made any other way starts with
         * no tags and no callback.
         */
        fun newInstance(subject: ForumSubjectData, tags: List<ForumTagData>, callback: TagSelectCallback): DialogFragment =
            TagSelectDialog().also {
                it.subject = subject
                it.tags = tags
                it.callback = callback
            }
    }
}
