/*
 * Sizes and fills a MyLoopBanner from an item's column_news_list through open hooks that
 * subclasses replace. bindData runs the hooks in a fixed order: title, banner setup, size, title
 * margin. It then hands the banner the page count, whether to loop, and a listener that reads each
 * page's picture, title and tap from that same list by index. Taps reach itemClickListener, which
 * is set through the chaining setter.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter

import android.view.View
import android.widget.ImageView
import com.pribevan.listener.OnItemClickListener
import com.pribevan.xsb_news_common.R
import com.pribevan.xsb_news_common.bean.NewsBean
import com.pribevan.xsb_news_common.databinding.NewsItemBannerHeaderNewstabViewpager2Binding
import com.pribevan.xsb_news_common.widget.AlignCornerTextView
import com.pribevan.xsb_news_common.widget.MyLoopBanner

/**
 * Carousel of the item's column_news_list; a tap on a page opens that page's item. The binding is
 * made on the first bind, after the subclass has set its own properties.
 */
open class NewsBannerViewPager2ViewHolder(itemView: View, viewType: Int) : NewsBeanViewHolder(itemView, viewType) {
    protected var new_news_img_banner_item_space: Int =
            itemView.resources.getDimensionPixelOffset(R.dimen.new_news_img_banner_item_space)
    private var binding: NewsItemBannerHeaderNewstabViewpager2Binding? = null
    private var itemClickListener: OnItemClickListener<NewsBean>? = null

    /**
     * Loops only with two or more pages, so a single page or an empty list stays still.
     */
    open fun getCanLooperSize(size: Int) = size > 1

    /**
     * Leaves the item space on both sides; for example, a screen width of 1080 and a space of 30
     * give 1080 - 60 = 1020, truncated to an int.
     */
    open fun getBannerWidth(newsBean: NewsBean?) = (screenWidth - new_news_img_banner_item_space * 2).toInt()

    open fun getBinding(itemView: View) = NewsItemBannerHeaderNewstabViewpager2Binding.bind(itemView)

    open fun loadBannerImg(banner: ImageView, newsBeanBanner: NewsBean) = displayImg(banner, newsBeanBanner.imagePic)

    open fun initMyLoopBanner(myLoopBanner: MyLoopBanner, newsBean: NewsBean) {}

    open fun setBannerViewSize(newsBean: NewsBean, view: View) = setViewSize(newsBean, view)

    open fun setViewSize(newsBean: NewsBean?, view: View?) {
        // When there is no view or no layout params, the size is left as it is.
        val lp = view?.layoutParams ?: return
        lp.width = getBannerWidth(newsBean)
        // Height is width times getAspect; without a bean the factor is 1, so the banner is
        // square. For example, width 1020 and aspect 0.5 give 510.
        lp.height = (lp.width * (newsBean?.let { getAspect(it) } ?: 1f)).toInt()
        view.layoutParams = lp
    }

    open fun setTv_title(newsBean: NewsBean): NewsBannerViewPager2ViewHolder = this

    open fun setTitleMarginRight(alignCornerTextView: AlignCornerTextView?) {}

    open fun tvCurrentBannerTitleShow(title: String?) = true

    fun setItemClickListener(listener: OnItemClickListener<NewsBean>?): NewsBannerViewPager2ViewHolder {
        itemClickListener = listener
        return this
    }

    fun setBannerTitleTextSize(size: Int) = banner().setTitleTextSize(size)

    fun setBannerTittleMaxLines(lines: Int) = banner().setTitleMaxLines(lines)

    /**
     * Binds itemView once and reuses that binding afterwards; bind throws if the layout has no
     * mlbBanner.
     */
    private fun banner(): MyLoopBanner = (binding ?: getBinding(itemView).also { binding = it }).mlbBanner

    override fun bindData(position: Int, bean: NewsBean) {
        setTv_title(bean)
        val banner = banner()
        // A null list is taken as empty, so the banner gets a count of 0 and the listener is never
        // asked for a page.
        val pages = bean.column_news_list ?: emptyList()
        initMyLoopBanner(banner, bean)
        setBannerViewSize(bean, banner)
        setTitleMarginRight(banner.mBinding.tvBannerTitle)
        // A new listener is made on every bind and captures that bind's pages, so indices always
        // refer to the current item's list.
        banner.setData(pages.size, getCanLooperSize(pages.size), object : MyLoopBanner.BannerListener {
            override fun bindPage(page: ImageView, index: Int) = loadBannerImg(page, pages[index])

            // The title is passed on only when tvCurrentBannerTitleShow accepts it; otherwise the
            // banner gets null.
            override fun getTitle(index: Int) = pages[index].list_title.takeIf { tvCurrentBannerTitleShow(it) }

            override fun onPageClick(page: View, index: Int) {
                itemClickListener?.onItemClick(page, pages[index], index)
            }
        })
    }
}
