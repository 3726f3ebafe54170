/*
 * Binds each comment to a bare TextView row; assigning comments replaces the list and redraws
 * every row.
 */
package com.pribevan.xsb_live.mvvm.view.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pribevan.xsb_live.mvvm.model.bean.LiveComment

/** The room's comments as "name：text" rows; a voice comment shows its length. */
class LiveCommentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var comments: List<LiveComment> = emptyList()
        set(value) { field = value; notifyDataSetChanged() }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A type 2 comment shows its audioSecond in the bracket, so 5 gives "[语音 5″]"; any other
        // type shows its text after the full-width colon.
        val comment = comments[position]
        (holder.itemView as TextView).text = "${comment.nickName}：${if (comment.type == 2) "[语音 ${comment.audioSecond}″]" else comment.text}"
    }

    override fun getItemCount() = comments.size
}
