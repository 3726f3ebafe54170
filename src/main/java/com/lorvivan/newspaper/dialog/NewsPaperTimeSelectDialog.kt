/*
 * A top-gravity dialog that lists issue dates, newest first, just below an anchor view.
 * setEarliestAndLatestTime fills the list, and setCurrentSelectedTime highlights one day and
 * scrolls to it. A tap dismisses the dialog and hands the day string to the listener.
 */
package com.lorvivan.newspaper.dialog

import android.app.Dialog
import android.graphics.Rect
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pribevan.adapter.BaseRecycleViewHolder
import com.pribevan.adapter.BaseRecyclerAdapter
import com.pribevan.xsb_news.R
import com.pribevan.xsb_news.databinding.LayoutDialogTimeSelectItemBinding
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 报纸日期选择弹窗: the days from the latest issue back to the earliest, under the anchor; a tap
 * hands the day (yyyy-MM-dd) to the listener.
 */
class NewsPaperTimeSelectDialog(
    private val anchor: View,
    private val listener: OnSelectTimeListener
) : Dialog(anchor.context) {
    /**
     * Parses and formats the day strings; every list entry is in this form.
     */
    private val format = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
    private var selectedTime = ""
    private val listView = RecyclerView(context)
    private val timeAdapter =
        object : BaseRecyclerAdapter<String, BaseRecycleViewHolder>(R.layout.layout_dialog_time_select_item) {
            override fun setViewData(holder: BaseRecycleViewHolder, data: String, position: Int) {
                DataBindingUtil.bind<LayoutDialogTimeSelectItemBinding>(holder.itemView)?.apply {
                    time.text = data
                    selected = data == selectedTime
                    // Applies the selected flag at once, so a recycled row does not keep the
                    // previous day's state.
                    executePendingBindings()
                }
            }
        }

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        listView.layoutManager = LinearLayoutManager(context)
        listView.adapter = timeAdapter
        listView.setBackgroundResource(R.color._ffffff)
        setContentView(listView)
        timeAdapter.setOnItemClickListener { _, day, _ ->
            dismiss()
            listener.onSelectTime(day)
        }
    }

    /** Unreadable dates leave the list empty. */
    fun setEarliestAndLatestTime(earliestTime: String, latestTime: String) {
        val days = mutableListOf<String>()
        try {
            val earliest = format.parse(earliestTime)!!
            val day = Calendar.getInstance().apply { time = format.parse(latestTime)!! }
            // Both ends are inclusive and the days step back one at a time. With earliest three
            // days before latest, the list has four days, latest first. A latest day before the
            // earliest gives an empty list.
            while (!day.time.before(earliest)) {
                days.add(format.format(day.time))
                day.add(Calendar.DAY_OF_MONTH, -1)
            }
        } catch (e: ParseException) {
            // Both parses run before the loop, so a parse failure leaves the list empty.
            e.printStackTrace()
        }
        timeAdapter.setData(days)
    }

    fun setCurrentSelectedTime(time: String) {
        selectedTime = time
        timeAdapter.notifyDataSetChanged()
        // A day that is not in the list has index -1, which is raised to 0 so the list shows its
        // top.
        listView.scrollToPosition(timeAdapter.data.indexOf(time).coerceAtLeast(0))
    }

    override fun show() {
        val rect = Rect()
        // The bottom of the anchor's visible area becomes the window's y offset, so the full-width
        // dialog opens under the anchor.
        anchor.getGlobalVisibleRect(rect)
        window?.apply {
            setGravity(Gravity.TOP)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, context.resources.getDimensionPixelSize(R.dimen.DIMEN_300DP))
            attributes = attributes.apply { y = rect.bottom }
        }
        super.show()
    }

    interface OnSelectTimeListener {
        fun onSelectTime(selectTime: String)
    }
}
