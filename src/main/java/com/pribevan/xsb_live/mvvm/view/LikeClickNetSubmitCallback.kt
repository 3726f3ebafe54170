/*
 * Forwards a like submission's result to the given callback, then resets the activity's pending
 * like-click count to zero.
 */
package com.pribevan.xsb_live.mvvm.view

internal class LikeClickNetSubmitCallback(
    private val onSuccess: (Any?) -> Unit,
    private val liveRoom: LiveRoomActivity
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        submitSuccess(it)
    }

    fun submitSuccess(any: Any?) {
        onSuccess(any)
        liveRoom.currentLikeClickCount = 0
    }
}
