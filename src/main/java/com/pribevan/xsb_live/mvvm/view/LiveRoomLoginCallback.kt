/*
 * Saves the login result and allows commenting only for a non-null result with banStatus 0, then
 * joins the room and requests the live detail.
 */
package com.pribevan.xsb_live.mvvm.view

import com.pribevan.xsb_live.mvvm.model.bean.LoginByClientBean

internal class LiveRoomLoginCallback(private val activity: LiveRoomActivity) :
    (LoginByClientBean?) -> Unit {
    override fun invoke(bean: LoginByClientBean?) {
        activity.loginByClientBean = bean
        activity.canComment = bean != null && bean.banStatus == 0
        activity.liveVM.joinRoom()
        activity.getLiveDetail()
    }
}
