package com.pribevan.mvp.news_title

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView

/** The CX entrance of the title bar: the item's picture, the light one (title_ImgUrl_mode) in style 1. */
class CXView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var mainTabTitleBean: MainTabTitleBean? = null
    private val image = ImageView(context).also { addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)) }

    fun initView(styleType: Int) {
        // Style 1 takes title_ImgUrl_mode and any other style takes title_ImgUrl. With no bean
        // set, null is passed.
        NewsTitleViewCreateView.setImage(image, if (styleType == 1) mainTabTitleBean?.title_ImgUrl_mode else mainTabTitleBean?.title_ImgUrl)
    }
}
