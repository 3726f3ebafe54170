/*
 * Reacts to errors from the live room's player. It first decides whether to toast a stream-format
 * error, then swaps the failed player for the selected station's cover image. Which view is
 * swapped depends on orientation. The play-state and first-frame callbacks do nothing.
 */
package com.pribevan.xsb_live.mvvm.view

import android.view.View
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ExoPlaybackException
import com.pribevan.utils.LogUtils
import com.pribevan.utils.toast
import com.pribevan.video.VideoPlayerView

internal class PlayerErrorListener(private val liveRoom: LiveRoomActivity) :
    VideoPlayerView.VideoInfoListener {
    override fun onPlayerError(error: ExoPlaybackException?, videoPlayerView: VideoPlayerView?) {
        // With type 4, the toast shows only if the player has a path and the first liveInfo entry
        // does not lack both stream URLs. For any other type, including null data, it always
        // shows.
        var isError = liveRoom.portVM.liveData.value?.type == 4
        if (isError) {
            isError = !videoPlayerView?.path.isNullOrEmpty()
            // no toast when both stream addresses of the first entry are empty
            if (liveRoom.portVM.liveData.value?.liveInfo.orEmpty()
                    .isNotEmpty() && liveRoom.portVM.liveData.value?.liveInfo?.get(0)?.liveStreamUrl.isNullOrEmpty() &&
                liveRoom.portVM.liveData.value?.liveInfo?.get(0)?.backStreamUrl.isNullOrEmpty()
            ) {
                isError = false
            }
        } else {
            isError = true
        }
        if (isError) {
            "直播地址格式错误".toast()
        }
        // The station index is read from the multi-station list's tag text and defaults to 0 when
        // the tag is null. That entry's faceUrl becomes the cover.
        val index =
            liveRoom.binding.includeTabView.multiStationList.tag?.toString()?.toInt() ?:
            0
        val liveDetailsBean = liveRoom.portVM.liveData.value?.liveInfo?.get(index)

        // In landscape, videoPlayer is hidden behind ivCoverImg; otherwise, videoPlayerFull is
        // hidden behind spaceFull.
        if (liveRoom.isLandscape) {
            Glide.with(liveRoom).load(liveDetailsBean?.faceUrl)
                .into(liveRoom.binding.ivCoverImg)
            liveRoom.binding.ivCoverImg.visibility = View.VISIBLE
            liveRoom.binding.videoPlayer.visibility = View.GONE
        } else {
            Glide.with(liveRoom).load(liveDetailsBean?.faceUrl)
                .into(liveRoom.binding.spaceFull)
            liveRoom.binding.spaceFull.visibility = View.VISIBLE
            LogUtils.log("-----------initOnClick---onPlayerError--------->")
            liveRoom.binding.videoPlayerFull.visibility = View.GONE
        }
    }

    override fun onPlayStateChange(playStatus: Int, videoPlayerView: VideoPlayerView?) {
    }

    override fun onRenderedFirstFrame(videoPlayerView: VideoPlayerView?) {
    }

}
