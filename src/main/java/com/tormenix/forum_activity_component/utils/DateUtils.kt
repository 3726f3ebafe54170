/*
 * Holds one shared date format of minute precision and time shifts by whole days; for example,
 * getSomedayDate(2, 0) returns 172,800,000.
 */
package com.tormenix.forum_activity_component.utils

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

object DateUtils {
    val simpleDateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)

    /** The time [days] days after [fromMs]. */
    fun getSomedayDate(days: Int, fromMs: Long): Long = fromMs + days * 24L * 60 * 60 * 1000
}
