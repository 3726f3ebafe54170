/*
 * Success handler for sendVoice's comment: it shows the same sent-message toast as text comments
 * and records comment analytics, ignoring the response.
 */
package com.pribevan.xsb_live.mvvm.view

import com.pribevan.utils.toast
import com.pribevan.xsb_live.R

internal class LiveRoomVoiceSentCallback(private val activity: LiveRoomActivity) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        toast(activity.resources.getString(R.string.post_send_msg_tip))
        activity.commentAnalytics()
    }
}
