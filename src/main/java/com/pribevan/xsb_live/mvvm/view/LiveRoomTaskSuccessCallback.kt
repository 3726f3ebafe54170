/*
 * When its request succeeds, records comment analytics and then marks the given
 * LiveTaskAdapterPostType row as successful through success().
 */
package com.pribevan.xsb_live.mvvm.view

import com.pribevan.xsb_live.mvvm.view.adapter.LiveTaskAdapterPostType

internal class LiveRoomTaskSuccessCallback(
    private val activity: LiveRoomActivity,
    private val row: LiveTaskAdapterPostType,
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        activity.commentAnalytics()
        row.success()
    }
}
