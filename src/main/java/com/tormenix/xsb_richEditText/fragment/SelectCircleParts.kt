/*
 * Parts of the circle-picking screen. The click listener records the tapped circle on the
 * fragment, redraws the category list so its mark moves, and asks the server for that circle's
 * tags. The recent list shows circle titles, the tab adapter names two sort tabs, and the layout
 * manager wraps its items into rows.
 */
package com.tormenix.xsb_richEditText.fragment

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pribevan.adapter.BaseRecycleViewHolder
import com.pribevan.adapter.BaseRecyclerAdapter
import com.pribevan.xsb_core_net.factory.CreateTaskFactory
import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditText.api.NetApiInstance
import com.tormenix.xsb_richEditText.base.multitype.MultiTypeAdapter
import com.tormenix.xsb_richEditText.models.ForumSubjectData
import com.tormenix.xsb_richEditText.widget.ForumTabLayout

/** A tapped circle: marks it chosen and asks for its tags (ForumTagSelectCallBack goes on). */
class ForumTopicItemClickListener(val fragment: SelectCircleNormalFragment, private val adapter: MultiTypeAdapter) :
    (ForumSubjectData) -> Unit {
    override fun invoke(subject: ForumSubjectData) {
        // The selection is set before the refresh, so every rebound grid marks the new circle.
        fragment.selectTopicData = subject
        adapter.notifyDataSetChanged()
        CreateTaskFactory.createTask(ForumTagSelectCallBack(fragment, subject), NetApiInstance.netApi.getSubjectTags(subject.id), 0)
    }
}

class RecentSelectAdapter(layoutRes: Int) : BaseRecyclerAdapter<ForumSubjectData, BaseRecycleViewHolder>(layoutRes) {
    override fun setViewData(holder: BaseRecycleViewHolder, subject: ForumSubjectData, position: Int) {
        holder.setText(R.id.rtvName, subject.title)
    }
}

class CircleTabAdapter : ForumTabLayout.TabAdapter {
    /**
     * Tab titles in order, hottest first and then newest.
     */
    override val titles = listOf("最热", "最新")
}

/** Lays its items out left to right, starting a new row when one is full. */
class FlowLayoutManager : RecyclerView.LayoutManager() {
    override fun generateDefaultLayoutParams() =
        RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    /**
     * Lets a wrap_content RecyclerView size itself to the rows laid out.
     */
    override fun isAutoMeasureEnabled() = true

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // Every pass scraps all views and lays out every item from the first, visible or not; no
        // scrolling is handled.
        detachAndScrapAttachedViews(recycler)
        var x = paddingLeft
        var y = paddingTop
        var rowHeight = 0
        for (i in 0 until itemCount) {
            val view: View = recycler.getViewForPosition(i)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            val w = getDecoratedMeasuredWidth(view)
            val h = getDecoratedMeasuredHeight(view)
            // Wraps when the item would pass the right edge, unless it is first in its row, so an
            // over-wide item gets a row of its own. For example, at width 300 with items 120 wide,
            // the third wraps since 240 + 120 > 300.
            if (x + w > width - paddingRight && x > paddingLeft) {
                x = paddingLeft
                y += rowHeight
                rowHeight = 0
            }
            layoutDecoratedWithMargins(view, x, y, x + w, y + h)
            x += w
            // The tallest item sets where the next row starts.
            rowHeight = maxOf(rowHeight, h)
        }
    }
}
