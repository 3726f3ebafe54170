/*
 * Reacts to connectivity broadcasts: a loss pauses both the inline and the full-screen player and
 * toasts; a return reloads the room's detail if none was loaded, else replays the current station.
 */
package com.pribevan.xsb_live.mvvm.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import com.pribevan.utils.toast

/** The room's network watch: playback pauses when the network goes and the room comes back with it. */
class ReceiverHandler(private val liveRoom: LiveRoomActivity) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // The sticky broadcast replayed on registering is skipped, so registering alone never
        // pauses or reloads.
        if (isInitialStickyBroadcast) return
        if (intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)) {
            liveRoom.binding.videoPlayer.pause()
            liveRoom.binding.videoPlayerFull.findViewById<com.pribevan.video.VideoSimplePlayerView>(com.pribevan.video.R.id.playerView).player?.pause()
            toast("网络已断开")
        } else if (liveRoom.portVM.liveData.value == null) {
            liveRoom.getLiveDetail()
        } else {
            liveRoom.play(liveRoom.stationIndex)
        }
    }
}
