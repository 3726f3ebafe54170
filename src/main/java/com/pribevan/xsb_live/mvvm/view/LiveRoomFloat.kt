/*
 * Callbacks for the room's floating player: a failed creation is logged, show plays and hide
 * pauses the view's player, dismiss releases the held player, and a drag end snaps the window to
 * the nearer parent edge by translation. Two send-error objects toast the server message, or a
 * default text when it is null.
 */
package com.pribevan.xsb_live.mvvm.view

import android.view.View
import android.view.ViewGroup
import com.pribevan.utils.log
import com.pribevan.video.VideoSimplePlayerView

/** The floating mini-player's callbacks: it plays while shown and is released when dismissed. */
internal object LiveRoomFloatCreateResult : (Boolean, String?, View?) -> Unit {
    override fun invoke(success: Boolean, msg: String?, view: View?) {
        if (!success) log("live float not created: $msg")
    }
}

internal object LiveRoomFloatShow : (View) -> Unit {
    override fun invoke(view: View) {
        (view as? VideoSimplePlayerView)?.player?.play()
    }
}

internal object LiveRoomFloatHide : (View) -> Unit {
    override fun invoke(view: View) {
        (view as? VideoSimplePlayerView)?.player?.pause()
    }
}

internal object LiveRoomFloatDismiss : () -> Unit {
    /**
     * Set from outside; invoke releases it and nulls it, so a second dismiss does nothing.
     */
    var playerView: VideoSimplePlayerView? = null

    override fun invoke() {
        playerView?.release()
        playerView = null
    }
}

/** After a drag the window goes to the nearer side; the drag flag is cleared once the touch's click has passed. */
internal class LiveRoomFloatDragEndListener(private val activity: LiveRoomActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        val parent = view.parent as? ViewGroup
        if (activity.floatWindowIsDragging && parent != null) {
            val left = view.left + view.translationX
            // Example: with a parent 1080 wide and a view 300 wide at left 500, the centre 650 is
            // past 540, so 280 is added and the right edge meets 1080; a centre left of the middle
            // gets -left, which puts the left edge at 0.
            view.translationX += if (left + view.width / 2 < parent.width / 2) -left else parent.width - view.width - left
        }
        view.post { activity.floatWindowIsDragging = false }
    }
}

internal object LiveRoomSendMessageError : (String?, Int) -> Unit {
    override fun invoke(msg: String?, code: Int) = com.pribevan.utils.toast(msg ?: "评论发送失败")
}

internal object LiveRoomSendVoiceError : (String?, Int) -> Unit {
    override fun invoke(msg: String?, code: Int) = com.pribevan.utils.toast(msg ?: "语音发送失败")
}
