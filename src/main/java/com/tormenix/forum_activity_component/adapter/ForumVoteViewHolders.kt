package com.tormenix.forum_activity_component.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tormenix.forum_activity_component.databinding.LayoutItemVoteQuestionBinding
import com.tormenix.forum_activity_component.databinding.LayoutItemVoteQuestionSelectorBinding

class ForumVoteQuestionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val mBinding = LayoutItemVoteQuestionBinding.bind(view)
    /** The title watcher of the last bind, taken off before the next bind adds its own. */
    var titleWatcher: TextWatcher? = null
}

class ForumVoteQuestionSelectorViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val mBinding = LayoutItemVoteQuestionSelectorBinding.bind(view)
    /** The option name watcher of the last bind, taken off before the next bind adds its own. */
    var nameWatcher: TextWatcher? = null
}

/** Writes the typed title into the holder's question. */
class TitleTextWatcher(private val holder: ForumVoteQuestionViewHolder, private val adapter: ForumVoteQuestionAdapter) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        // The holder has no position while it is being removed or laid out, and indexing the list
        // then would use -1.
        if (holder.adapterPosition == RecyclerView.NO_POSITION) return
        // Writes straight into the list's item so the typed text is kept when the row is rebound
        // or scrolled away.
        adapter.currentList[holder.adapterPosition].title = s?.toString()
        adapter.onUpdate()
    }
}

/** Writes the typed option name into the holder's option. */
class SelectorNameTextWatcher(private val holder: ForumVoteQuestionSelectorViewHolder, private val adapter: ForumVoteQuestionSelectorAdapter) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        // The holder has no position while it is being removed or laid out, and indexing the list
        // then would use -1.
        if (holder.adapterPosition == RecyclerView.NO_POSITION) return
        // Writes straight into the option so the typed name survives rebinding.
        adapter.currentList[holder.adapterPosition].name = s?.toString()
        adapter.onUpdate()
    }
}
