/*
 * Top-level helpers that set up the under-floor header banner and the floating corner banner, plus
 * a screen-coordinate hit test. setFloatViewData decides visibility from the data, the open flag
 * and a close tag stored on the view. It then sets the pager margins around the close button,
 * installs a looping image adapter and pins the view to a bottom corner. setImageTitle hides or
 * shows the header pager, scales it to screen width from the first image's w and h query
 * parameters, and returns that size. Both use ViewPager2ImageAdapter, so clicks and image loading
 * follow its looping position rules.
 */
package com.pribevan.widget.underFloor

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.pribevan.utils.DensityUtil
import com.pribevan.xsb_news.R
import com.pribevan.xsb_news.databinding.NewsIncludeUnderfloorFloatViewBinding
import com.pribevan.xsb_news.databinding.NewsItemUnderFloorBigBgImgBinding
import com.pribevan.xsb_news.fragment.NewsFragment
import com.pribevan.xsb_news_common.widget.MyLoopBanner

/**
 * 判断给定的坐标点是否在指定的视图内
 *
 * @param view 需要进行碰撞检测的视图
 * @param x 给定的横坐标
 * @param y 给定的纵坐标
 * @return 如果给定的坐标点在视图内，则返回true；否则返回false
 */
fun isTouchPointInView(view: View?, x: Float, y: Float): Boolean {
    // 如果view为空，直接返回false
    if (view == null) {
        return false
    }
    // 定义长度为2的整型数组，用于存储视图的左上角坐标
    val leftTop = intArrayOf(0, 0)
    // 获取视图的左上角坐标并存储
    view.getLocationOnScreen(leftTop)

    // 将视图的左上角横纵坐标存储到变量
    val viewLeft = leftTop[0]
    val viewTop = leftTop[1]

    // 计算视图的右边界和下边界坐标
    val viewRight = viewLeft + view.measuredWidth
    // Bounds use the measured size, so the view must already have been measured, and x and y must
    // be screen coordinates to match getLocationOnScreen. Edges are inclusive: a view at (100,
    // 200) measured 50 by 40 accepts the point (150, 240).
    val viewBottom = viewTop + view.measuredHeight

    // 判断给定的坐标点是否在视图内，即判断x和y是否都在视图的左边界和右边界之间，以及上边界和下边界之间
    return y >= viewTop && y <= viewBottom && x >= viewLeft && x <= viewRight
}

/**
 * 设置浮动视图数据
 *
 * @param mBinding 浮动视图绑定
 * @param floatList 浮动视图数据列表
 * @param floatOpen 是否开启浮动视图
 * @param floatPosition 浮动视图位置 （1:左下角，2:右下角）
 */
fun setFloatViewData(
    mBinding: NewsIncludeUnderfloorFloatViewBinding, floatList: List<FloatItemBean>?,
    floatOpen: Boolean? = false, floatPosition: Int? = 1,floatClose:Int? = 1,headerUnderFloorTitleBg:View?,
    newsFragment: NewsFragment<*>?) {
    // A null list counts as empty, so the float view stays hidden and the pager stops looping.
    val listSize = floatList?.size ?: 0
    // The close tag outlives this call, so once the user closes the view, later calls keep it gone
    // even with fresh data.
    mBinding.newsUnderFloorFloatView.visibility =
        if (mBinding.newsUnderFloorFloatView.getTag(R.id.newsUnderFloorFloatView_hasClose) != true && listSize > 0 && floatOpen == true) View.VISIBLE else View.GONE

    // 设置关闭按钮的显示
    mBinding.imgFloatClose.visibility = if(floatClose==1)View.VISIBLE else View.GONE

    // 设置浮动视图的外边距
    val layoutParams = mBinding.vpFloatViewPager.layoutParams
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let { marginLayoutParams ->
        marginLayoutParams.topMargin =
            if (mBinding.imgFloatClose.visibility == View.VISIBLE) DensityUtil.dip2px(mBinding.vpFloatViewPager.context, 10f) else 0
        // The top and right margins are 10dp only while the close button is visible, and 0
        // otherwise.
        marginLayoutParams.rightMargin = if (mBinding.imgFloatClose.visibility == View.VISIBLE) DensityUtil.dip2px(mBinding.vpFloatViewPager.context, 10f) else 0
        // Reassigning layoutParams makes the margin change take effect.
        mBinding.vpFloatViewPager.layoutParams = marginLayoutParams
    }

    // 设置关闭按钮的点击事件
    mBinding.imgFloatClose.setOnClickListener {
        mBinding.newsUnderFloorFloatView.visibility = View.GONE
        // This tag is what the visibility check above reads on the next call.
        mBinding.newsUnderFloorFloatView.setTag(R.id.newsUnderFloorFloatView_hasClose,true)
    }
    // 设置浮动视图是否支持刷新布局
    mBinding.newsUnderFloorFloatView.setNeedDisableRefreshLayout(true)
    mBinding.newsUnderFloorFloatView.setTopDistanceView(headerUnderFloorTitleBg)
    // 设置视图pager是否支持事件分发
    mBinding.vpFloatViewPager.setDispatchTouchEvent(false)
    // 设置视图pager用户是否可以输入
    mBinding.vpFloatViewPager.viewPager2.setUserInputEnabled(false)
    mBinding.vpFloatViewPager.setShowPointIndex(false)
    mBinding.vpFloatViewPager.showOnlyViewPager(true, null)
    // 开始或停止循环视图pager
    if (listSize > 1) mBinding.vpFloatViewPager.startLoop()
    else mBinding.vpFloatViewPager.stopLoop()

    // 创建并设置适配器
    val adapter = object : ViewPager2ImageAdapter<FloatItemBean>(newsFragment, floatList) {
        // Only the float pager changes the holder: images are centered without being scaled up,
        // and the height wraps the content.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewPager2ImageViewHolder<NewsItemUnderFloorBigBgImgBinding> {
            val holder = super.onCreateViewHolder(parent, viewType)
            // 设置图片的比例和高度
            holder.vBinding.imgItem.scaleType = ImageView.ScaleType.CENTER_INSIDE
            holder.vBinding.imgItem.adjustViewBounds = false
            holder.vBinding.imgItem.layoutParams = holder.vBinding.imgItem.layoutParams.apply {
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            return holder
        }
    }
    mBinding.vpFloatViewPager.viewPager2.adapter = adapter

    // 设置浮动视图的点击事件
    mBinding.newsUnderFloorFloatView.setOnClickListener {
        // A click anywhere on the float view opens the item on the current page; the adapter maps
        // the looping page index back into the list.
        adapter.onItemClick(it, mBinding.vpFloatViewPager.viewPager2.currentItem)
    }

    // Only 2 selects bottom right; 1, null and any other value fall to bottom left.
    when (floatPosition) {
        2 -> {
            // 设置浮动视图位置为右下角
            (mBinding.newsUnderFloorFloatView.layoutParams as? ConstraintLayout.LayoutParams)?.let { layoutParams ->
                layoutParams.apply {
                    // Clearing the opposite side matters, since a left pin left over from an
                    // earlier call would combine with the right pin and center the view
                    // horizontally.
                    leftToLeft = ConstraintLayout.LayoutParams.UNSET
                    rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                }
                mBinding.newsUnderFloorFloatView.layoutParams = layoutParams
            }
        }
        else -> {
            // 设置浮动视图位置为左下角
            (mBinding.newsUnderFloorFloatView.layoutParams as? ConstraintLayout.LayoutParams)?.let { layoutParams ->
                layoutParams.apply {
                    leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                    rightToRight = ConstraintLayout.LayoutParams.UNSET
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                }
                mBinding.newsUnderFloorFloatView.layoutParams = layoutParams
            }
        }
    }
}

/**
 * 设置图片头相关的配置
 *
 * @param fragment Fragment实例
 * @param viewPager 用于显示图片的视图pager
 * @param viewParent viewPager的父视图
 * @param indexView  viewPager的指示器视图
 * @param underFloorConfig 图片头相关的配置
 *
 */
fun setImageTitle(fragment: Fragment?,viewPager: MyLoopBanner?, viewParent: ViewGroup,indexView: View,  underFloorConfig: NewsUnderFloorConfig?): Pair<Int, Int>? {
    // With no pager the result is null; a size comes back only when scaling happened.
    viewPager ?: return null
    // 根据配置设置viewPager的内容和可见性
    if (underFloorConfig?.title_bg_list.isNullOrEmpty()) {
        // An empty or missing list hides both the pager container and its indicator.
        viewParent.visibility = View.GONE
        indexView.visibility = View.GONE
    } else {
        viewParent.visibility = View.VISIBLE
        indexView.visibility = View.VISIBLE

        // Only the first entry's URL sizes the pager, read from its w and h query parameters.
        val uri = Uri.parse(underFloorConfig?.title_bg_list?.get(0)?.title_bg)
        val width = uri.getQueryParameter("w")?.toIntOrNull()
        val height = uri.getQueryParameter("h")?.toIntOrNull()
        var scaledSize:Pair<Int,Int>?= null

        // Missing or zero dimensions skip resizing and avoid dividing by zero.
        if (width != null && height != null && width.toFloat() != 0f && height.toFloat() != 0f) {
            // 按屏幕宽度缩放到适合的比例
            val newWidth = DensityUtil.getScreenWidth(viewPager.context)
            // Integer math multiplies before dividing: w=750 and h=300 on a 1080-pixel screen give
            // 300*1080/750 = 432.
            val newHeight = (height * newWidth / width)
            scaledSize = Pair(newWidth,newHeight)
            viewPager.setLayoutParams(viewPager.layoutParams.apply {
                this.width = newWidth
                this.height = newHeight
            })
        }
        viewPager.viewPager2.adapter = ViewPager2ImageAdapter<NewsUnderFloorTitleBg>(fragment,underFloorConfig?.title_bg_list)
        // scaledSize stays null when the URL lacks usable dimensions, though the adapter is still
        // installed.
        return scaledSize
    }
    return null
}
