/*
 * Turns the view-pager banner row into a variant where neighbouring pages show beside the current
 * one, by overriding the sizing, margin, image and title hooks of NewsBannerViewPager2ViewHolder.
 * The number of items in column_news_list drives the layout. Zero or one item fills the row
 * between the side spacings, and two items show the first page left-aligned with the second
 * peeking on the right. Three or more items centre the current page with both neighbours showing.
 * The dimension resources are read once when the holder is built, and getBannerWidth and
 * initMyLoopBanner use the same values.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.pribevan.utils.DensityUtil
import com.pribevan.view.transformer.ScaleInTransformer
import com.pribevan.xsb_news_common.R
import com.pribevan.xsb_news_common.bean.NewsBean
import com.pribevan.xsb_news_common.databinding.NewsItemBannerHeaderNewstabViewpager2Binding
import com.pribevan.xsb_news_common.databinding.NewsItemBannerHeaderNewstabViewpager2ThreePageBinding
import com.pribevan.xsb_news_common.utils.NewsCommonUtils
import com.pribevan.xsb_news_common.widget.AlignCornerTextView
import com.pribevan.xsb_news_common.widget.MyLoopBanner
import com.zjrb.core.common.glide.GlideApp

class NewsBannerViewPager2ThreePageViewHolder(itemView: View, viewType: Int) : NewsBannerViewPager2ViewHolder(itemView, viewType) {
    /**
     * Peek widths for the two-item and the three-or-more layouts, plus the gap between pages, all
     * in pixels.
     */
    private val leftAndRightPageSize_2: Int = itemView.context.resources.getDimensionPixelSize(R.dimen.news_item_banner_leftAndRightPageSize_2)
    private val leftAndRightPageSize_3: Int = itemView.context.resources.getDimensionPixelSize(R.dimen.news_item_banner_leftAndRightPageSize_3)
    private val pageMargin: Int = itemView.context.resources.getDimensionPixelSize(R.dimen.news_item_banner_PageSapce)
    private val new_news_list_img_radios: Float =
            itemView.resources.getDimension(R.dimen.new_news_list_img_radios)

    override fun getItemBackground(bean: NewsBean?, position: Int) = R.color.transparent
    /**
     * Looping is enabled only above two items, so a two-item banner does not wrap around.
     */
    override fun getCanLooperSize(size: Int) = size > 2
    /**
     * With two items, a page gives up one side spacing, one page gap and the right-hand peek
     * width. With three or more, it gives up a gap and a peek on each side, which leaves the
     * current page centred.
     */
    override fun getBannerWidth(newsBean: NewsBean?) = when (newsBean?.column_news_list?.size ?: 0) {
        0, 1 -> super.getBannerWidth(newsBean)
        2 -> (screenWidth - new_news_img_banner_item_space - pageMargin - leftAndRightPageSize_2).toInt()
        else -> (screenWidth - pageMargin * 2 - leftAndRightPageSize_3 * 2).toInt()//3条及以上
    }

    override fun getBinding(itemView: View): NewsItemBannerHeaderNewstabViewpager2Binding {
        // Binds the three-page layout but returns its inner bannerLayout binding, so the base
        // holder keeps working with its usual binding type.
        var binding = NewsItemBannerHeaderNewstabViewpager2ThreePageBinding.bind(itemView).bannerLayout
        binding.mlbBanner.setRadius(new_news_list_img_radios)
        (binding.mlbBanner.mBinding.llPageIndex.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.rightMargin = itemView.resources.getDimensionPixelOffset(R.dimen.news_news_item_newsBanner_viewPager2_llPageIndex)
        }
        return binding
    }

    override fun loadBannerImg(banner: ImageView, newsBeanBanner: NewsBean) {
        GlideApp.with(banner)
                .load(newsBeanBanner.imagePic)
                .apply(RequestOptions().transforms(CenterCrop(),
                        RoundedCorners(if (new_news_list_img_radios <= 0f) 1 else new_news_list_img_radios.toInt())))
                .error(R.mipmap.topic_defalut_pic).placeholder(R.mipmap.topic_defalut_pic).into(banner)
    }

    override fun initMyLoopBanner(myLoopBanner: MyLoopBanner, newsBean: NewsBean) {
        val column_news_list_size = newsBean.column_news_list?.size ?: 0
        myLoopBanner.setTitleAndZheZhao(false)
        // Start padding is used only with three or more items, where pages peek on both sides;
        // with two items only the end gets a peek.
        val pageMarginStart = when (column_news_list_size) {
            0, 1, 2 -> 0;
            else -> leftAndRightPageSize_3
        }
        val pageMarginEnd = when (column_news_list_size) {
            0, 1 -> 0
            2 -> leftAndRightPageSize_2
            else -> leftAndRightPageSize_3
        }

        (myLoopBanner.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // With two items the left margin is reduced by one page gap. With three or more the
            // banner runs edge to edge, and the pager padding supplies the spacing.
            leftMargin = when (column_news_list_size) {
                0, 1 -> itemView.context.resources.getDimensionPixelOffset(R.dimen.new_news_img_banner_item_space)
                2 -> itemView.context.resources.getDimensionPixelOffset(R.dimen.new_news_img_banner_item_space) - pageMargin
                else -> 0
            }
            rightMargin = when (column_news_list_size) {
                0, 1 -> itemView.context.resources.getDimensionPixelOffset(R.dimen.new_news_img_banner_item_space)
                else -> 0
            }
        }
        // Page spacing is passed only when there is more than one page.
        ScaleInTransformer.setup(myLoopBanner.viewPager2, pageMarginStart, pageMarginEnd, if (column_news_list_size > 1) pageMargin else 0, 0.89f)
    }

    /**
     * Ignores newsBean; reassigning layoutParams makes the view apply the new size.
     */
    override fun setBannerViewSize(newsBean: NewsBean, view: View) {
        (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            view.layoutParams = this
        }
    }

    override fun setViewSize(newsBean: NewsBean?, view: View?) {
        super.setViewSize(newsBean, view)
    }

    /**
     * Looked up by id during construction in declaration order, so titleView has to be found
     * before tvTitle and rtvMore are looked up inside it.
     */
    val titleView: View = itemView.findViewById(R.id.news_list_title)
    val tvTitle: AlignCornerTextView = titleView.findViewById(R.id.tv_title)
    val rtvMore: TextView = titleView.findViewById(R.id.rtv_more)
    override fun setTv_title(newsBean: NewsBean): NewsBannerViewPager2ViewHolder {
        // The whole title row is hidden only when there is no tag, no channel link and no title to
        // show. A title counts as absent when it is empty or when is_show_list_title is 0.
        if (TextUtils.isEmpty(newsBean.list_tag) && TextUtils.isEmpty(newsBean.channel_url)
                && (TextUtils.isEmpty(newsBean.list_title) || newsBean.is_show_list_title == 0)) {
            NewsCommonUtils.setVisibility(titleView, View.GONE)
            NewsCommonUtils.setVisibility(tvTitle, View.GONE)
        } else {
            NewsCommonUtils.setVisibility(titleView, View.VISIBLE)
            // The row can stay visible just for the more link while the title text itself is
            // hidden.
            if (newsBean.is_show_list_title == 0 && TextUtils.isEmpty(newsBean.list_tag)) {
                NewsCommonUtils.setVisibility(tvTitle, View.GONE)
            } else {
                // A visible title gets its text and tag, then the read colour when mark_read is 1
                // and the normal colour otherwise.
                NewsCommonUtils.setVisibility(tvTitle, View.VISIBLE)
                setTitleTag(newsBean)
                //设置标题颜色
                tvTitle.setTextColor(
                        if (newsBean.mark_read == 1) ResourcesCompat.getColor(tvTitle.context.resources, R.color.news_listTitleTextColor_hasRead, null)
                        else ResourcesCompat.getColor(tvTitle.context.resources, R.color.news_listTitleTextColor, null))
            }
        }
        // The more link depends only on channel_url, whichever title branch ran above.
        NewsCommonUtils.setVisibility(rtvMore, if (TextUtils.isEmpty(newsBean.channel_url)) View.GONE else View.VISIBLE)
        return this
    }

    override fun setTitleMarginRight(alignCornerTextView: AlignCornerTextView?) {
        // Applies only when the news_banner_show_number_index bool resource is true. Despite the
        // method name it sets the right padding, to 45dp converted to pixels, and the other three
        // paddings keep their values.
        if (alignCornerTextView?.resources?.getBoolean(R.bool.news_banner_show_number_index) == true) {
            val textMarginRight = DensityUtil.dp2px(alignCornerTextView?.context, 45f)
            alignCornerTextView?.setPadding(alignCornerTextView?.paddingLeft ?: 0, alignCornerTextView?.paddingTop
                    ?: 0, textMarginRight, alignCornerTextView?.paddingBottom ?: 0)
        }
    }

    private fun setTitleTag(newsBean: NewsBean) {
        // Chains setText onto what setVisibility returns. The text is empty when
        // is_show_list_title is 0 and list_title otherwise, and list_tag is passed alongside it.
        NewsCommonUtils.setVisibility(
                tvTitle, View.VISIBLE).setText(
                if (newsBean.is_show_list_title == 0) "" else newsBean.list_title, newsBean.list_tag)
    }

    override fun tvCurrentBannerTitleShow(title: String?): Boolean {
        // A banner title shows only when it is non-null and non-empty.
        return !title.isNullOrEmpty()
    }
}
