package com.tormenix.xsb_richEditText.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

/** A row (or column) of text tabs: the adapter's titles, or the TextViews put inside it in XML. */
class ForumTabLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    interface TabAdapter {
        val titles: List<String>
    }

    /**
     * The tabs are direct children of this view.
     */
    val contentLayout: ViewGroup get() = this
    /**
     * -1 means no tab is chosen yet, so the first tap reports old as -1.
     */
    private var current = -1
    private var onTabChange: ((Int, Int) -> Unit)? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Tabs written in XML get their tap handlers here; setTabAdapter replaces them.
        bindTabs()
    }

    fun setTabAdapter(adapter: TabAdapter) {
        removeAllViews()
        // This padding is in pixels, not dp.
        adapter.titles.forEach { addView(TextView(context).apply { text = it; setPadding(24, 24, 24, 24) }) }
        bindTabs()
    }

    private fun bindTabs() {
        for (i in 0 until childCount) getChildAt(i).setOnClickListener {
            val old = current
            setCurrentTab(i)
            // A tap on the chosen tab marks it again but notifies no one.
            if (old != i) onTabChange?.invoke(old, i)
        }
    }

    /**
     * This marks a tab without calling the listener, which suits setting the starting tab.
     */
    fun setCurrentTab(position: Int) {
        current = position
        for (i in 0 until childCount) selectText(getChildAt(i), i == position, i)
    }

    /** Shows tab view of position as chosen or not. */
    fun selectText(view: View?, selected: Boolean, position: Int) {
        view?.isSelected = selected
        (view as? TextView)?.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }

    fun setOnTabChangeListener(listener: (Int, Int) -> Unit) {
        onTabChange = listener
    }

    /** Tells the listener the tab tapped (the comment order picked). */
    fun setOnItemSelect(listener: (Int) -> Unit) {
        // This replaces any listener from setOnTabChangeListener; only one is kept.
        onTabChange = { _, position -> listener(position) }
    }
}
