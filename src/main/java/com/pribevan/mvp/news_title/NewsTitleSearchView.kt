/*
 * Each child view is looked up by id on every read, so each property is null until a layout
 * holding those ids is inside this box. jump opens the route named by R.string.news_search_path.
 */
package com.pribevan.mvp.news_title

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.pribevan.mvp.R
import com.pribevan.mvp.utils.JumpUtils

/** The search box of the title bar: a tap on it opens the search page. */
class NewsTitleSearchView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    val view_searchLine: View? get() = findViewById(R.id.view_searchLine)
    val tv_Qr: ImageView? get() = findViewById(R.id.tv_Qr)
    val imgSearchBar: ImageView? get() = findViewById(R.id.imgSearchBar)
    val textSearchSwitcher: TextView? get() = findViewById(R.id.textSearchSwitcher)

    /**
     * Only the switcher text is recoloured; the icons and the line keep their colours.
     */
    fun setTextColor(color: Int) {
        textSearchSwitcher?.setTextColor(color)
    }

    fun jump() {
        JumpUtils.activityJump(context, R.string.news_search_path)
    }
}
