/*
 * Builds a new ReceiverHandler bound to the live room on every call.
 */
package com.pribevan.xsb_live.mvvm.view

internal class ReceiverProvider(private val liveRoom: LiveRoomActivity) :
    () -> ReceiverHandler {
    override fun invoke(): ReceiverHandler = ReceiverHandler(liveRoom)
}
