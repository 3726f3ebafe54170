/*
 * Shows newspaper page images in a list and binds a page's image, data and area-click handling
 * only once its position has been marked as shown. A reader's current position goes through
 * addShow, which marks it and its two neighbours and asks for each newly marked position to be
 * rebound, so setViewData fills it in. Setting new data resets the marks to the first page alone.
 * A click on an area of a bound page goes to the view model, together with the page's paper id and
 * id.
 */
package com.lorvivan.newspaper.adapter

import com.bumptech.glide.Glide
import com.lorvivan.newspaper.bean.NewsPaperBean
import com.lorvivan.newspaper.dialog.NewsPaperImageView
import com.lorvivan.newspaper.ui.NewsPaperViewModel
import com.pribevan.adapter.BaseRecycleViewHolder
import com.pribevan.adapter.BaseRecyclerAdapter
import com.pribevan.xsb_news.R
import com.pribevan.xsb_news_common.utils.GlideAppUtils

class NewsPaperReadAdapter : BaseRecyclerAdapter<NewsPaperBean, BaseRecycleViewHolder>(R.layout.layout_news_paper_read_image_item) {
    /**
     * Nullable and assigned from outside; while it is null, area clicks on bound pages do nothing.
     */
    var mViewModel: NewsPaperViewModel? = null

    /**
     * 已展示的列表
     */
    private val hasShowList = arrayListOf<Int>()

    private fun addPosition(position: Int) {
        // Out-of-range and repeated positions are ignored, so addShow(0) drops -1, and on the last
        // page position + 1 equals itemCount and is dropped.
        if (position >= 0 && itemCount > 0 && position < itemCount && !hasShowList.contains(position)) {
            hasShowList.add(position)
            // Rebinding is what makes the page appear, because setViewData only fills positions
            // already in hasShowList.
            notifyItemChanged(position)
        }
    }

    /**
     * 加入展示列表 预加载 前一个、当前看的以及后一个
     */
    fun addShow(position: Int) {
        addPosition(position - 1)
        addPosition(position)
        addPosition(position + 1)
    }

    override fun setData(data: List<NewsPaperBean>?): BaseRecyclerAdapter<*, *> {
        // Cleared before super.setData, so that any binding it triggers sees only the new data's
        // marks.
        hasShowList.clear()
        hasShowList.add(0)//展示第一个
        return super.setData(data)
    }

    override fun setViewData(holder: BaseRecycleViewHolder, data: NewsPaperBean, position: Int) {
        val pageImage = holder.itemView.findViewById<NewsPaperImageView>(R.id.image_paper)
        // A position not yet shown gets no data, image or click listener here; a recycled view
        // drops those of the page it showed before.
        if (hasShowList.contains(position) && pageImage != null) {
            pageImage.setData(data)
            GlideAppUtils.disPlay(pageImage.context,data.news_img,pageImage)
            pageImage.setOnAreaClickListener(object : NewsPaperImageView.OnAreaClickListener{
                override fun onAreaClicked(areaId: String?) {
                    // A null areaId reaches the view model as the text "null", and a null paper_id
                    // or id throws when the area is clicked.
                    mViewModel?.toPaperDetail(
                        pageImage,
                        areaId.toString(),
                        data.paper_id!!,
                        data.id!!.toString()
                    )
                }

            })
        } else if (pageImage != null) {
            Glide.with(pageImage).clear(pageImage)
            pageImage.setOnAreaClickListener(null)
        }
    }
}
