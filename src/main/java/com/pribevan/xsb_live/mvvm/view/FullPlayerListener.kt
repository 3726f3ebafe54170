/*
 * Sizes the full-screen player's content frame to the video's aspect ratio once a real video size
 * arrives. The frame is pinned to the top.
 */
package com.pribevan.xsb_live.mvvm.view

import android.view.Gravity
import android.widget.FrameLayout
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.video.VideoSize
import com.pribevan.utils.DensityUtil
import com.pribevan.video.R
import com.pribevan.video.VideoSimplePlayerView

internal class FullPlayerListener(private val liveRoom: LiveRoomActivity) : Player.Listener {
    override fun onVideoSizeChanged(videoSize: VideoSize) {
        val playerView =
            liveRoom.binding.videoPlayerFull.findViewById<VideoSimplePlayerView>(R.id.playerView)
        // Zero width or height skips the resize but still reaches the super call, which also
        // avoids dividing by zero.
        if (videoSize.height != 0 && videoSize.width != 0) {
            val contentParams =
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            contentParams.gravity = Gravity.TOP
            //调整高度
            val addHeight =
                videoSize.height.toFloat() / videoSize.width < DensityUtil.getScreenHeight(liveRoom).toFloat() /
                        DensityUtil.getScreenWidth(liveRoom)
            if (addHeight) {
                contentParams.height =
                    ((DensityUtil.getScreenWidth(liveRoom) * (videoSize.height.toFloat() / videoSize.width))).toInt()
            } else {
                contentParams.height = FrameLayout.LayoutParams.MATCH_PARENT
            }
            // A null contentFrame means the computed params are dropped.
            playerView.contentFrame?.layoutParams = contentParams
        }
        super.onVideoSizeChanged(videoSize)
    }

}
