package com.lorvivan.listen_news.fragment.adapter

import android.widget.TextView
import com.lorvivan.listen_news.R
import com.pribevan.adapter.BaseRecycleViewHolder
import com.pribevan.adapter.BaseRecyclerAdapter
import com.pribevan.xsb_news_common.bean.NewsBean

/** One channel's audio news; the playing item's title takes the main colour. */
class BroadcastingDialogListAdapter : BaseRecyclerAdapter<NewsBean, BaseRecycleViewHolder>(R.layout.listen_news_item_broadcasting) {
    private var currentId: String? = null

    /** Marks the item with this id as playing; its row position, or -1. */
    fun setCurrentId(id: String?): Int {
        currentId = id
        notifyDataSetChanged()
        // A null id matches no row and returns -1. The whole list redraws to move the highlight.
        return data.indexOfFirst { id != null && it?.id == id }
    }

    override fun setViewData(holder: BaseRecycleViewHolder, data: NewsBean?, position: Int) {
        val title = holder.getView<TextView>(R.id.listen_item_title)
        // Falls back to list_title when doc_title is null.
        title.text = data?.doc_title ?: data?.list_title
        val playing = currentId != null && data?.id == currentId
        title.setTextColor(title.context.getColor(if (playing) R.color.app_dominant_color else R.color.list_title_color))
    }
}
