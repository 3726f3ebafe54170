package com.pribevan.mvp.utils

import android.content.res.Resources

/** What the forum calls picking a circle, e.g. "选择圈子"; the hints cut "选择" off it. */
@get:JvmName("selectTopicText")
var oldSelectTopicText: String? = "选择圈子"

fun getOldSelectTopicText(): String? = oldSelectTopicText

/**
 * This is the whole display's width in pixels from the system resources, not this window's width.
 */
fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels
