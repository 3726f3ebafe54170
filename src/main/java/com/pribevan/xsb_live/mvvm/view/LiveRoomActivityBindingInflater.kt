/*
 * Supplies the live room's view binding on demand by inflating ActivityLiveVerticalRoomBinding
 * with the activity's own layout inflater.
 */
package com.pribevan.xsb_live.mvvm.view

import com.pribevan.xsb_live.databinding.ActivityLiveVerticalRoomBinding

internal class LiveRoomActivityBindingInflater(private val activity: LiveRoomActivity) :
    () -> ActivityLiveVerticalRoomBinding {
    override fun invoke(): ActivityLiveVerticalRoomBinding {
        return ActivityLiveVerticalRoomBinding.inflate(activity.layoutInflater)
    }
}
