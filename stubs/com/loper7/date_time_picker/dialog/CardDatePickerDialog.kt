// Stand-in for loper7 DateTimePicker's CardDatePickerDialog (not served): a dialog with a date and a
// time picker that hands the chosen time, kept within the min/max, to the choose listener.
package com.loper7.date_time_picker.dialog

import android.app.AlertDialog
import android.content.Context
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.TimePicker
import java.util.Calendar

class CardDatePickerDialog private constructor(private val builder: Builder) {
    val datePicker = DatePicker(builder.context)
    val timePicker = TimePicker(builder.context).apply { setIs24HourView(true) }
    val dialog: AlertDialog

    init {
        val now = Calendar.getInstance().apply { timeInMillis = System.currentTimeMillis().coerceIn(builder.minTime, builder.maxTime) }
        datePicker.updateDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH))
        timePicker.hour = now.get(Calendar.HOUR_OF_DAY)
        timePicker.minute = now.get(Calendar.MINUTE)
        val content = LinearLayout(builder.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(datePicker)
            addView(timePicker)
        }
        dialog = AlertDialog.Builder(builder.context).setView(content).setNegativeButton("取消", null)
            .setPositiveButton("确定") { _, _ -> builder.onChoose?.invoke(chosenTime()) }.create()
    }

    fun chosenTime(): Long = Calendar.getInstance().apply {
        set(datePicker.year, datePicker.month, datePicker.dayOfMonth, timePicker.hour, timePicker.minute, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis.coerceIn(builder.minTime, builder.maxTime)

    fun show() {
        dialog.show()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(builder.themeColor)
    }

    class Builder(val context: Context) {
        var backNow = true
        internal var displayType: List<Int>? = null
        internal var themeColor = 0xFF000000.toInt()
        internal var minTime = 0L
        internal var maxTime = Long.MAX_VALUE
        internal var onChoose: ((Long) -> Unit)? = null

        /**
         * The display type is stored but never read, so all date and time fields are always shown,
         * whereas the library shows only the listed fields.
         */
        fun setDisplayType(types: MutableList<Int>) = apply { displayType = types }
        fun setThemeColor(color: Int) = apply { themeColor = color }
        fun setMinTime(time: Long) = apply { minTime = time }
        fun setMaxTime(time: Long) = apply { maxTime = time }
        fun setOnChoose(listener: (Long) -> Unit) = apply { onChoose = listener }
        fun build() = CardDatePickerDialog(this)
    }

    companion object {
        fun builder(context: Context) = Builder(context)
    }
}
