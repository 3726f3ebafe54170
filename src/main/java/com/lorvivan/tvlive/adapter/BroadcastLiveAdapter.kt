/*
 * Keeps one highlighted row in a list of live channel entries and draws it differently from the
 * others. The highlighted row is the one at playPosition. left and next move it by one row, and a
 * click on another row moves it to that row. Each move redraws both the old and the new row, so
 * only one row shows the play state, border and dark bold title. Only a click passes the chosen
 * entry to the item click listener; left and next do not.
 */
package com.lorvivan.tvlive.adapter

import android.graphics.Typeface
import android.view.View

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.lorvivan.tvlive.bean.LiveDetailBean
import com.pribevan.adapter.BaseRecycleViewHolder
import com.pribevan.adapter.BaseRecyclerAdapter
import com.pribevan.xsb_news.R
import com.pribevan.xsb_news.databinding.LayoutItemBroadcastLiveBinding

class BroadcastLiveAdapter :
    BaseRecyclerAdapter<LiveDetailBean, BaseRecycleViewHolder>(R.layout.layout_item_broadcast_live) {
    /**
     * Starts at 0, so the first row is highlighted until something moves it.
     */
    var playPosition = 0
    fun left(): Boolean {
        // Returns false and changes nothing at row 0. From row 2 it moves to row 1 and redraws
        // rows 1 and 2.
        if (playPosition >= 1) {
            playPosition--
            notifyItemChanged(playPosition)
            notifyItemChanged(playPosition + 1)
            return true
        }
        return false
    }

    fun next(): Boolean {
        // Stops at the last row. With 5 items it only advances while playPosition is 0 to 3.
        if (playPosition < itemCount - 1) {
            playPosition++
            notifyItemChanged(playPosition)
            notifyItemChanged(playPosition - 1)
            return true
        }
        return false
    }

    override fun setViewData(holder: BaseRecycleViewHolder?, data: LiveDetailBean?, position: Int) {


        DataBindingUtil.bind<LayoutItemBroadcastLiveBinding>(holder?.itemView ?: return)
            ?.apply {

                // This is worked out when the row is bound, and the click listener uses that
                // value. The notify calls rebind both rows, which refreshes it.
                val selected = playPosition == position
                bean = data
                playState.visibility = if (selected) View.VISIBLE else View.GONE
                rootView.helper.setBorderWidth(if (selected) title.context.resources.getDimensionPixelSize(R.dimen.DIMEN_1DP) else 0)

                title.setTextColor(
                    ContextCompat.getColor(
                        title.context,
                        if (selected) R.color._333333 else R.color.color_4A5362_60
                    )
                )
                // From the plain style of the current font, so a row once bold turns plain again.
                title.setTypeface(Typeface.create(title.getTypeface(), Typeface.NORMAL), if (selected) Typeface.BOLD else Typeface.NORMAL)

                root.setOnClickListener {
                    if (!selected) {
                        notifyItemChanged(playPosition)
                        playPosition = position
                        notifyItemChanged(playPosition)
                        onItemClickListener?.onItemClick(root, data, position)
                    }
                }
            }

    }
}
