/*
 * After sendMessage's comment request succeeds, shows the post_send_msg_tip toast and records
 * comment analytics without reading the response.
 */
package com.pribevan.xsb_live.mvvm.view

import com.pribevan.utils.toast
import com.pribevan.xsb_live.R

internal class LiveRoomMessageSentCallback(private val activity: LiveRoomActivity) :
    (Any?) -> Unit {
    override fun invoke(it: Any?) {
        toast(activity.resources.getString(R.string.post_send_msg_tip))
        activity.commentAnalytics()
    }
}
