/*
 * Maps an appointment status, compared by its toString text, onto the live room's summary state
 * view and countdown label. Statuses "0" and "1" store false or true as the summary view's tag.
 * The matching label goes on that view when showLiveStatus is true, or is appended to the
 * countdown text otherwise. Status "2" hides the summary view.
 */
package com.pribevan.xsb_live.mvvm.view

import android.view.View

internal class AppointStatusHandler(private val liveRoom: LiveRoomActivity) :
    (Any?) -> Unit {
    override fun invoke(it: Any?) {
        // Any other value, including null (which becomes the text "null"), leaves every view
        // untouched.
        when (it.toString()) {
            "0" -> { //无预约
                liveRoom.binding.summaryState.tag = false
                if (liveRoom.showLiveStatus) {
                    liveRoom.binding.summaryState.text = "预约"
                    liveRoom.binding.includeCountdown.tvAppoint.text = ""
                } else {
                    liveRoom.binding.includeCountdown.tvAppoint.text = "  |  预约"
                }
            }

            "1" -> { //已预约
                liveRoom.binding.summaryState.tag = true
                if (liveRoom.showLiveStatus) {
                    liveRoom.binding.summaryState.text = "已预约"
                    liveRoom.binding.includeCountdown.tvAppoint.text = ""
                } else {
                    liveRoom.binding.includeCountdown.tvAppoint.text = "  |  已预约"
                }
            }

            "2" -> {
                liveRoom.binding.summaryState.visibility = View.GONE
                liveRoom.binding.includeCountdown.tvAppoint.text = ""
            }
        }
    }
}
