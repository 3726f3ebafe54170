/*
 * Registers the floating window's callbacks on an EasyFloat builder: lifecycle events go to shared
 * handlers, while the drag and drag-end handlers each hold this activity.
 */
package com.pribevan.xsb_live.mvvm.view

import com.lzf.easyfloat.interfaces.FloatCallbacks

internal class LiveRoomFloatCallbackRegistrar(private val activity: LiveRoomActivity) :
    (FloatCallbacks.Builder) -> Unit {
    override fun invoke(builder: FloatCallbacks.Builder) {
        builder.createResult(LiveRoomFloatCreateResult)
        builder.show(LiveRoomFloatShow)
        builder.hide(LiveRoomFloatHide)
        builder.dismiss(LiveRoomFloatDismiss)
        builder.drag(LiveRoomFloatDragListener(activity))
        builder.dragEnd(LiveRoomFloatDragEndListener(activity))
    }
}
