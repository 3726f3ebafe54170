/*
 * Binds each reply's author name, text, optional picture and report link into the comment row
 * layout. Two switches shared by every row, showPic and report, can change after creation, and
 * each setter redraws the whole list so bound rows pick up the new value. assembleReplyList puts a
 * new reply first, redraws, then calls onCommentAdded.
 */
package com.tormenix.xsb_richEditText.widget

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.pribevan.adapter.BaseRecycleViewHolder
import com.pribevan.adapter.BaseRecyclerAdapter
import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditText.models.ReplyData

/** A post's comments; onCommentAdded runs when a comment is added here. */
class ForumCommentAdapter(private val onCommentAdded: () -> Unit, private val privateGroup: Boolean, allowPicture: Boolean) :
    BaseRecyclerAdapter<ReplyData, BaseRecycleViewHolder>(R.layout.forum_item_comment) {
    private var showPic = allowPicture
    private var report = 0
    private var delCallBack: ((ReplyData, Int) -> Unit)? = null

    fun setDelCallBackLambda(callback: (ReplyData, Int) -> Unit) {
        delCallBack = callback
    }

    fun setShowCommentPic(show: Boolean) {
        showPic = show
        notifyDataSetChanged()
    }

    /** 1: comments can be reported. */
    fun setReport(report: Int) {
        this.report = report
        notifyDataSetChanged()
    }

    /** A comment just posted goes on top. */
    fun assembleReplyList(reply: ReplyData) {
        data.add(0, reply)
        notifyDataSetChanged()
        onCommentAdded()
    }

    override fun setViewData(holder: BaseRecycleViewHolder, item: ReplyData, position: Int) {
        holder.setText(R.id.tvName, item.apiSimpleUserVO?.nickName)
        holder.setText(R.id.tvContent, item.content)
        val pic = holder.getView<ImageView>(R.id.ivPic)
        // The picture shows only when pictures are allowed and the reply has an image, and Glide
        // loads only in that case.
        pic.visibility = if (showPic && !item.image.isNullOrEmpty()) View.VISIBLE else View.GONE
        if (pic.visibility == View.VISIBLE) Glide.with(pic).load(item.image).into(pic)
        // The report link needs report == 1 and a group that is not private; any other report
        // value hides it.
        holder.getView<View>(R.id.tvReport).visibility = if (report == 1 && !privateGroup) View.VISIBLE else View.GONE
    }
}
