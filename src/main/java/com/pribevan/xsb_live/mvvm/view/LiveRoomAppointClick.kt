/*
 * Applies the result of an appointment toggle: it records the new state, shows the matching label
 * on the live status text or the countdown, and shows a toast.
 */
package com.pribevan.xsb_live.mvvm.view

import com.pribevan.utils.toast

internal class LiveRoomAppointClick(
    private val cancelled: Boolean,
    private val activity: LiveRoomActivity,
) : () -> Unit {
    override fun invoke() {
        if (cancelled) {
            // The tag holds whether an appointment is active: false after cancelling, true after
            // booking.
            activity.binding.summaryState.tag = false
            if (activity.showLiveStatus) activity.binding.summaryState.text = "预约"
            else activity.binding.includeCountdown.tvAppoint.text = "  |  预约"
            toast("预约已取消")
        } else {
            activity.binding.summaryState.tag = true
            if (activity.showLiveStatus) activity.binding.summaryState.text = "已预约"
            else activity.binding.includeCountdown.tvAppoint.text = "  |  已预约"

            toast("预约成功")
        }
    }
}
