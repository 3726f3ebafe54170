/*
 * Binds live channel rows, loading each thumbnail from pic and showing the play marker only on the
 * row at currentPosition. A click on any other row redraws the old and new rows, moves
 * currentPosition there and passes the entry to the item click listener.
 */
package com.lorvivan.tvlive.adapter

import android.view.View

import androidx.databinding.DataBindingUtil

import com.lorvivan.tvlive.bean.LiveDetailBean
import com.pribevan.adapter.BaseRecycleViewHolder
import com.pribevan.adapter.BaseRecyclerAdapter
import com.pribevan.xsb_news.R
import com.pribevan.xsb_news.databinding.LayoutItemWatchTvLiveBinding
import com.pribevan.xsb_news_common.utils.GlideAppUtils

class TvLiveAdapter :
    BaseRecyclerAdapter<LiveDetailBean, BaseRecycleViewHolder>(R.layout.layout_item_watch_tv_live) {
    var currentPosition = 0
    override fun setViewData(holder: BaseRecycleViewHolder?, data: LiveDetailBean?, position: Int) {

        DataBindingUtil.bind<LayoutItemWatchTvLiveBinding>(holder?.itemView ?: return)?.apply {
            bean = data
            GlideAppUtils.disPlay(thumb.context, data?.pic, thumb)
            playState.visibility = if (currentPosition == position) View.VISIBLE else View.GONE
            root.setOnClickListener {
                if (currentPosition != position) {
                    // The old row is notified while currentPosition still points at it, so it
                    // rebinds without the marker.
                    notifyItemChanged(currentPosition)
                    currentPosition = position
                    notifyItemChanged(position)
                    onItemClickListener?.onItemClick(root, data, position)
                }
            }
        }
    }
}
