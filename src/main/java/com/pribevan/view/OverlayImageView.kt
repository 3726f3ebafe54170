package com.pribevan.view

import android.view.ViewGroup
import android.widget.ImageView

/**
 * Shows [count] small images in this group, each drawn partly over the one before it; the group's
 * image views are reused and [bind] fills each one.
 */
fun ViewGroup.setImages(count: Int, bind: (Int, ImageView) -> Unit) {
    // 20dp in pixels, e.g. 60 px at density 3.
    val size = (20 * resources.displayMetrics.density).toInt()
    while (childCount > count) removeViewAt(childCount - 1)
    while (childCount < count) {
        addView(ImageView(context), ViewGroup.MarginLayoutParams(size, size).apply {
            // childCount is read before the add, so only the first image keeps no negative margin.
            if (childCount > 0) marginStart = -size / 3
        })
    }
    for (i in 0 until count) bind(i, getChildAt(i) as ImageView)
}
