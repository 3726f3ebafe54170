/*
 * Shows topic suggestions in a non-focusable, full-width popup of fixed height, pinned to the
 * bottom of the window and lifted by the keyboard height. The caller pushes matches in through
 * onUpdateInput, and the adapter built in init binds each row in setViewData. Rows whose id is
 * null or empty stand for the typed text rather than an existing topic, and clicking one calls
 * onRequestAddNewTopic. Rows with an id are reported through the adapter's item click listener to
 * onSelectTopic.
 */
package com.tormenix.xsb_richEditText.widget

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.tormenix.xsb_richEditTex.R
import com.pribevan.adapter.BaseRecycleViewHolder
import com.pribevan.adapter.BaseRecyclerAdapter
import com.pribevan.listener.OnItemClickListener
import com.pribevan.utils.dp

class ForumInputHintPopupWindow(var context: Context, var isEnableCreateNewTopic: Boolean = true, var forumInputHintPopupWindowInterface: ForumInputHintPopupWindowInterface) : PopupWindow() {

    private lateinit var rvInputHint: RecyclerView
    private lateinit var rvTopicInputHintAdapter: BaseRecyclerAdapter<ForumTopicBean, BaseRecycleViewHolder>
    private var arrays: MutableList<ForumTopicBean> = mutableListOf()


    companion object {
        // Builds the popup and shows it at once; with Gravity.BOTTOM, a keyboardHeight of 800 puts
        // the popup's bottom edge 800 px above the window bottom, just over the keyboard.
        fun showForumInputHintPopupWindow(isEnableCreateNewTopic: Boolean, anchor: View, keyboardHeight: Int, context: Context, forumInputHintPopupWindowInterface: ForumInputHintPopupWindowInterface): ForumInputHintPopupWindow {
            val forumInputHintPopupWindow = ForumInputHintPopupWindow(context, isEnableCreateNewTopic, forumInputHintPopupWindowInterface)
            forumInputHintPopupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, keyboardHeight)
            return forumInputHintPopupWindow
        }
    }

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.forum_layout_input_hint, null)
        contentView = root
        // The inflated layout's root must itself be a RecyclerView, or this cast throws a
        // ClassCastException.
        rvInputHint = root as RecyclerView
        isOutsideTouchable = false
        // Not taking focus lets the editor keep input focus while the list is shown.
        isFocusable = false
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = 90f.dp()

        rvTopicInputHintAdapter = object : BaseRecyclerAdapter<ForumTopicBean, BaseRecycleViewHolder>(R.layout.forum_item_topic_input_hint) {
            override fun setViewData(holder: BaseRecycleViewHolder?, data: ForumTopicBean?, position: Int) {
                val name = data?.topicName.orEmpty()
                // A row with a null or empty name skips all binding.
                if (name.isNotEmpty()) {
                    // The prefix is added only once: "abc" becomes "#abc" and "#abc" stays as it
                    // is.
                    val shownName = if (name.startsWith("#")) name else "#${name}"
                    holder?.setText(R.id.tvTitle, shownName)

                    val tagView = holder?.getView(R.id.ivTag) as ImageView?
                    val countView = holder?.getView(R.id.tvCommentCount) as TextView?
                    if (data?.id.isNullOrEmpty()) {
                        // A null or empty id marks the typed text itself; the label depends on
                        // isEnableCreateNewTopic, and the click passes the raw topicName to the
                        // callback.
                        countView?.setTextColor(Color.parseColor("#0244B5"))
                        countView?.text = if (isEnableCreateNewTopic) "添加新话题" else "换个话题试试"
                        holder?.itemView?.setOnClickListener {
                            forumInputHintPopupWindowInterface.onRequestAddNewTopic(data?.topicName)
                        }
                        tagView?.visibility = View.GONE

                    } else {
                        countView?.setTextColor(Color.parseColor("#FF999999"))
                        // A null count text falls back to 0, giving "0讨论".
                        countView?.text = "${data?.totalPostCountText ?: 0}讨论"

                        // logo Img
                        if (data?.labelImg.orEmpty().isNotEmpty()) {
                            // The image is loaded only when labelImg is non-empty; otherwise the
                            // view is hidden so a recycled row shows no old image.
                            tagView?.visibility = View.VISIBLE
                            Glide.with(holder!!.itemView.context)
                                .load(data?.labelImg)
                                .into(holder?.getView(R.id.ivTag) as ImageView)
                        } else {
                            tagView?.visibility = View.GONE
                        }
                    }
                }
            }

        }
        rvInputHint.adapter = rvTopicInputHintAdapter
        rvTopicInputHintAdapter.setOnItemClickListener(object : OnItemClickListener<ForumTopicBean> {
            override fun onItemClick(clickView: View?, data: ForumTopicBean?, position: Int) {
                data?.let {
                    // Items without an id are ignored here, because their own itemView listener
                    // already handles them.
                    if (!it.id.isNullOrEmpty())
                        forumInputHintPopupWindowInterface.onSelectTopic(it)
                }
            }
        })

    }

    /**
     * Replaces the shown suggestions, keeping the same list instance both here and in the adapter.
     */
    fun onUpdateInput(arrays: MutableList<ForumTopicBean>) {
        this.arrays = arrays
        rvTopicInputHintAdapter.data = arrays
    }
}
