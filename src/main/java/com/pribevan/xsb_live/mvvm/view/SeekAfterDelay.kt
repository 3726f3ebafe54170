/*
 * After a 100 ms pause, seeks the main player; a target equal to the duration restarts playback
 * from zero.
 */
package com.pribevan.xsb_live.mvvm.view

import kotlinx.coroutines.delay

internal suspend fun LiveRoomActivity.seekAfterDelay(seekto: Long) {
    delay(100)
    if (seekto == binding.videoPlayer.player?.duration) {
        binding.videoPlayer.player?.seekTo(0)
    } else {
        binding.videoPlayer.player?.seekTo(seekto)
    }
}
