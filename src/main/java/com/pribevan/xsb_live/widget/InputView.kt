/*
 * A text view whose showInputDialog builds a dialog in code with a text box, a send button and,
 * when voice is on, a hold-to-talk button. Text goes straight to inputListener.sendMessage. A
 * recording is made in the cache directory while the button is held; then an upload token is
 * fetched, the file is sent in chunks, and the resulting URL with its length reaches
 * inputListener.sendVoice. Both paths dismiss the dialog field, which holds the dialog shown last.
 */
package com.pribevan.xsb_live.widget

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaRecorder
import android.os.SystemClock
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatTextView
import com.pribevan.utils.toast
import com.pribevan.xsb_live.mvvm.model.bean.MediaData
import com.pribevan.xsb_live.mvvm.model.net.ApiService
import com.pribevan.xsb_live.mvvm.model.net.Network
import com.pribevan.xsb_uploader_video.slice.utils.ChunkUploader
import com.pribevan.xsb_uploader_video.slice.utils.UploadCallback
import com.pribevan.xsb_uploader_video.slice.utils.UploadResult
import java.io.File

/** The room's comment bar; a tap (handled by the room) opens the input dialog, which sends to the listener. */
class InputView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    interface InputListener {
        fun requestPermission()
        fun sendMessage(text: String?, images: List<MediaData>, videos: List<MediaData>, originList: List<MediaData>)
        fun sendVoice(voiceUrl: String?, voiceDuration: Int)
    }

    var inputListener: InputListener? = null
    var dialog: AppCompatDialog? = null
        private set

    /** The input dialog: text and its send button, and hold-to-talk when voice is allowed. */
    fun showInputDialog(voice: Boolean, showVideo: Boolean) {
        val edit = EditText(context)
        val send = Button(context).apply { text = "发送" }
        val box = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(edit)
            addView(send)
            if (voice) addView(voiceButton())
        }
        dialog = AppCompatDialog(context).apply { setContentView(box); show() }
        send.setOnClickListener {
            // Whitespace-only text sends nothing and keeps the dialog open.
            if (edit.text.isBlank()) return@setOnClickListener
            // Only text comes from this dialog, so the media lists are empty.
            inputListener?.sendMessage(edit.text.toString(), emptyList(), emptyList(), emptyList())
            dialog?.dismiss()
        }
    }

    /** Hold to talk: the recording is uploaded and sent as a voice comment of its length in seconds. */
    @SuppressLint("ClickableViewAccessibility")
    private fun voiceButton() = Button(context).apply {
        text = "按住说话"
        // These locals are captured by the listener, so one press's down and up share the
        // recorder, file and start time.
        var recorder: MediaRecorder? = null
        var file: File? = null
        var start = 0L
        setOnTouchListener { _, e ->
            if (e.action == MotionEvent.ACTION_DOWN) {
                // The millisecond stamp gives each press its own file.
                file = File(context.cacheDir, "voice_${System.currentTimeMillis()}.m4a")
                recorder = MediaRecorder().apply {
                    setAudioSource(MediaRecorder.AudioSource.MIC)
                    setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                    setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                    setOutputFile(file!!.path)
                    prepare()
                    start()
                }
                start = SystemClock.elapsedRealtime()
            } else if (e.action == MotionEvent.ACTION_UP || e.action == MotionEvent.ACTION_CANCEL) {
                recorder?.run { stop(); release() }
                recorder = null
                // Whole seconds by truncation: 1999 ms gives 1 and is sent, while 999 ms gives 0
                // and only toasts.
                val seconds = ((SystemClock.elapsedRealtime() - start) / 1000).toInt()
                if (seconds < 1) toast("说话时间太短") else sendVoice(file!!, seconds)
            }
            // Every event is consumed, so the button never sees its own click.
            true
        }
    }

    /**
     * The first lambda gets the upload token; the second toasts when fetching it fails, as
     * notifyFailure does for the upload.
     */
    private fun sendVoice(file: File, seconds: Int) = Network().goWithHeader(ApiService.api.getUploadToken(), { token ->
        ChunkUploader(token!!, file.path, emptyMap()).uploadFileByChunk(object : UploadCallback {
            override fun notifySuccess() {
                // The voice URL is the token's uploadUrl, a slash and its id.
                inputListener?.sendVoice("${token.uploadToken.uploadUrl}/${token.uploadToken.id}", seconds)
                dialog?.dismiss()
            }

            override fun notifyFailure(result: UploadResult) = toast(result.msg ?: "语音上传失败")
        })
    }, { msg, _ -> toast(msg ?: "语音上传失败") })
}
