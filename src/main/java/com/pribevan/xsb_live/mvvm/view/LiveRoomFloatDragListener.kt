/*
 * Sets the activity's floatWindowIsDragging flag on every drag event other than ACTION_UP or
 * ACTION_CANCEL, which leave it untouched, and logs each action.
 */
package com.pribevan.xsb_live.mvvm.view

import android.view.MotionEvent
import android.view.View

import com.pribevan.utils.log

internal class LiveRoomFloatDragListener(private val activity: LiveRoomActivity) :
    (View, MotionEvent) -> Unit {
    override fun invoke(view: View, motionEvent: MotionEvent) {
        if (motionEvent.action != MotionEvent.ACTION_UP && motionEvent.action != MotionEvent.ACTION_CANCEL) activity.floatWindowIsDragging = true
        log("drag ${motionEvent.action}")
    }
}
