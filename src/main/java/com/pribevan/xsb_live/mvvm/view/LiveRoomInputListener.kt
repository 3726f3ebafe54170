/*
 * Turns the input widget's callbacks into actions for the current live room. requestPermission
 * gates the input dialog on audio and storage permissions. sendMessage and sendVoice each submit a
 * CommentContent carrying the account id and current live id through Network().goWithHeader, with
 * success routed to the sent callbacks and failure to separate error handlers.
 */
package com.pribevan.xsb_live.mvvm.view

import android.Manifest
import com.tormenix.xsb_permissions.PermissionsUtils
import com.pribevan.utils.log
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_live.R
import com.pribevan.xsb_live.mvvm.model.bean.CommentContent
import com.pribevan.xsb_live.mvvm.model.bean.MediaData
import com.pribevan.xsb_live.mvvm.model.net.ApiService
import com.pribevan.xsb_live.mvvm.model.net.Network
import com.pribevan.xsb_live.widget.InputView

//==================================== 输入框回调
class LiveRoomInputListener(private val activity: LiveRoomActivity) : InputView.InputListener {
    override fun requestPermission() {
        // The dialog opens only when this call returns true, and 0x72 is the request code passed
        // with the three permissions.
        if (PermissionsUtils.checkOrRequestPermissions(activity, null,
                    XSBCoreApplication.getInstance().getString(R.string.permissions_audio_explain), 0x72, Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        )
            activity.binding.sendMsg.showInputDialog(true, activity.inputShowVideoButton)
    }

    /**
     * 输入框发送评论回调  媒体数据 可能顺序就乱了 这里做一个重新排序处理
     */
    override fun sendMessage(
        text: String?, images: List<MediaData>,
        videos: List<MediaData>, originList: List<MediaData>,
    ) {
        Network().goWithHeader(
            ApiService.api
                .submitDetailComment(CommentContent().apply {
                    accountId = XSBCoreApplication.getInstance().account?.id ?: ""
                    // Type 0 means plain text and 1 means at least one image or video; sendVoice
                    // uses 2.
                    type = if (images.isEmpty() && videos.isEmpty()) 0 else 1
                    this.text = text
                    // Null urls become empty strings, and the comparator looks up each media
                    // item's originPath in this list.
                    val originPathList = originList.map { it.url ?: "" }
                    media = arrayListOf<MediaData>()
                        .apply {
                            if (images.isNotEmpty()) addAll(images)
                            if (videos.isNotEmpty()) addAll(videos)
                            // Images go in before videos, so the sort restores the picked order:
                            // with urls [p1, p2], an image from p2 and a video from p1 give
                            // indices 1 and 0 and sort to [video, image].
                            if (size > 1) {
                                sortWith(LiveRoomMediaOrderComparator(originPathList))
                            }
                        }
                    // Entries of type 2 contribute their img field and all others their url, with
                    // null turned into an empty string.
                    img = media?.map {
                        if (it.type == 2) it.img ?: ""
                        else it.url ?: ""
                    }
                    log("originList:${originList}")
                    log("media:${media}")
                    log("img:${img}")
                    liveId = activity.portVM.currentLiveId.toInt()
                }),
            LiveRoomMessageSentCallback(activity),
            LiveRoomSendMessageError
        )
    }

    /**
     * 发送语音评论
     */
    override fun sendVoice(voiceUrl: String?, voiceDuration: Int) {
        Network().goWithHeader(
            ApiService.api
                .submitDetailComment(CommentContent().apply {
                    accountId = XSBCoreApplication.getInstance().account?.id ?: ""
                    type = 2
                    audio = voiceUrl
                    audioSecond = voiceDuration
                    liveId = activity.portVM.currentLiveId.toInt()
                }),
            LiveRoomVoiceSentCallback(activity),
            LiveRoomSendVoiceError
        )
    }

}
