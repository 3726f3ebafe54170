package com.pribevan.widget.underFloor

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.pribevan.adapter.BaseRecycleViewHolder
import com.pribevan.adapter.BaseRecyclerAdapter
import com.pribevan.xsb_news.R
import com.pribevan.xsb_news_common.widget.MyLoopBanner
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/** The under-floor's entrance grid: icon and name of each entrance. */
class UnderFloorRecommendAdapter(data: List<NewsUnderFloorRecommend>?, layoutRes: Int) :
    BaseRecyclerAdapter<NewsUnderFloorRecommend, BaseRecycleViewHolder>(data, layoutRes) {
    override fun setViewData(holder: BaseRecycleViewHolder, data: NewsUnderFloorRecommend, position: Int) {
        holder.getView<TextView>(R.id.tvRecommendName).text = data.name
        val icon = holder.getView<ImageView>(R.id.imgRecommendIcon)
        // The placeholder color shows while the icon loads.
        Glide.with(icon).load(data.icon).placeholder(R.color.color_img_bg_line).into(icon)
    }
}

/**
 * Holds a ViewPager2 page through its view binding, whose root is the item view.
 */
class ViewPager2ImageViewHolder<VB : ViewBinding>(val vBinding: VB) : RecyclerView.ViewHolder(vBinding.root)

/**
 * The floating promotion over the under-floor. While a finger is on it, the refresh layout around
 * it (when asked to) does not take the gesture as a pull.
 */
class UnderFloorFloatView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * Off by default, so the refresh layout is left alone.
     */
    private var needDisableRefreshLayout = false
    private var topDistanceView: View? = null

    fun setNeedDisableRefreshLayout(need: Boolean) {
        needDisableRefreshLayout = need
    }

    /** The view that the float is kept below. */
    fun setTopDistanceView(view: View?) {
        topDistanceView = view
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // With no top view set, the float stays where layout put it.
        val limit = topDistanceView?.bottom ?: return
        // Pushes the float below the top view: top 100 and limit 160 give translationY 60.
        if (top < limit) translationY = (limit - top).toFloat()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Refresh is off from the first touch and comes back only on ACTION_UP or ACTION_CANCEL.
        // This way a drag on the float is never read as a pull.
        if (needDisableRefreshLayout) {
            var p = parent
            // Walks up to the nearest SmartRefreshLayout ancestor. When there is none, nothing
            // changes.
            while (p != null && p !is SmartRefreshLayout) p = p.parent
            (p as? SmartRefreshLayout)?.setEnableRefresh(ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_CANCEL)
        }
        return super.dispatchTouchEvent(ev)
    }
}

/** One dot per page of the banner in indexView; the dot of the shown page is selected. */
fun initViewPagerIndex(count: Int, banner: MyLoopBanner, indexView: LinearLayout) {
    indexView.removeAllViews()
    // A single page or no page gets no dots, and old dots are removed either way.
    if (count < 2) return
    repeat(count) { LayoutInflater.from(indexView.context).inflate(R.layout.news_item_banner_point, indexView) }
    banner.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // position % count maps the loop banner's positions back to pages: with 3 pages,
            // position 7 selects dot 1.
            for (i in 0 until indexView.childCount) indexView.getChildAt(i).isSelected = i == position % count
        }
    })
    // The callback fires only on the next change, so the current page is marked here.
    indexView.getChildAt(banner.viewPager2.currentItem % count)?.isSelected = true
}
