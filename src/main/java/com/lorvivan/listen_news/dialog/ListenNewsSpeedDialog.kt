/*
 * Bottom sheet for choosing the listen-news playback speed from six fixed rates. Each option saves
 * its rate as listenSpeed in SharedPreferencesUtil, passes the same rate to
 * ListenNewsServiceManager, repaints the rows and closes the sheet. The highlighted row is read
 * back from the stored preference, not from the manager, so the sheet shows the last saved choice
 * whenever it opens.
 */
package com.lorvivan.listen_news.dialog

import com.lorvivan.base.BaseBottomDialogFragment
import com.lorvivan.listen_news.R
import com.lorvivan.listen_news.databinding.ListenNewsSpeedDialogBinding
import com.lorvivan.listen_news.service.ListenNewsServiceManager
import com.lorvivan.listen_news.sharepreferences.SharedPreferencesUtil

class ListenNewsSpeedDialog : BaseBottomDialogFragment<ListenNewsSpeedDialogBinding>() {
    override fun layoutId(): Int {
        return R.layout.listen_news_speed_dialog
    }

    override fun bindViewModel() {
    }

    override fun initView() {
        mBinding?.apply {
            // Rows map to rates from fastest to slowest: speed1 is 2x, speed2 1.5x, speed3 1.25x,
            // speed4 1x, speed5 0.75x and speed6 0.5x.
            speed1.setOnClickListener {
                SharedPreferencesUtil.getInstance().listenSpeed = 2f
                // Here the repaint comes before setSpeed. The preference is already written, so
                // the highlight matches what the other handlers produce.
                setTextColor()
                ListenNewsServiceManager.instance?.setSpeed(2f)
                dismiss()
            }
            speed2.setOnClickListener {
                SharedPreferencesUtil.getInstance().listenSpeed = 1.5f
                ListenNewsServiceManager.instance?.setSpeed(1.5f)
                setTextColor()
                dismiss()
            }
            speed3.setOnClickListener {
                SharedPreferencesUtil.getInstance().listenSpeed = 1.25f
                ListenNewsServiceManager.instance?.setSpeed(1.25f)
                setTextColor()
                dismiss()
            }
            speed4.setOnClickListener {
                SharedPreferencesUtil.getInstance().listenSpeed = 1f
                ListenNewsServiceManager.instance?.setSpeed(1f)
                setTextColor()
                dismiss()
            }
            speed5.setOnClickListener {
                SharedPreferencesUtil.getInstance().listenSpeed = 0.75f
                ListenNewsServiceManager.instance?.setSpeed(0.75f)
                setTextColor()
                dismiss()
            }
            speed6.setOnClickListener {
                SharedPreferencesUtil.getInstance().listenSpeed = 0.5f
                ListenNewsServiceManager.instance?.setSpeed(0.5f)
                setTextColor()
                dismiss()
            }
            close.setOnClickListener {
                dismiss()
            }
            // Paints the rows once when the sheet opens, using the saved rate.
            setTextColor()
        }
    }

    /**
     * Highlights one row by exact float comparison with the stored rate. This matches because the
     * handlers store the very same literals, and each of them is exactly representable as a binary
     * float. Because of requireContext, this must run only while the dialog is attached, which
     * holds in initView and in the handlers before dismiss.
     */
    private fun setTextColor() {
        val listenSpeed = SharedPreferencesUtil.getInstance().listenSpeed
        val mainC = requireContext().getColor(R.color.app_dominant_color)
        val txtC = requireContext().getColor(R.color.list_title_color)
        mBinding?.apply {
            if (listenSpeed == 2f) {
                speed1.setTextColor(mainC)
                speed2.setTextColor(txtC)
                speed3.setTextColor(txtC)
                speed4.setTextColor(txtC)
                speed5.setTextColor(txtC)
                speed6.setTextColor(txtC)
            } else if (listenSpeed == 1.5f) {
                speed1.setTextColor(txtC)
                speed2.setTextColor(mainC)
                speed3.setTextColor(txtC)
                speed4.setTextColor(txtC)
                speed5.setTextColor(txtC)
                speed6.setTextColor(txtC)
            } else if (listenSpeed == 1.25f) {
                speed1.setTextColor(txtC)
                speed2.setTextColor(txtC)
                speed3.setTextColor(mainC)
                speed4.setTextColor(txtC)
                speed5.setTextColor(txtC)
                speed6.setTextColor(txtC)
            } else if (listenSpeed == 1f) {
                speed1.setTextColor(txtC)
                speed2.setTextColor(txtC)
                speed3.setTextColor(txtC)
                speed4.setTextColor(mainC)
                speed5.setTextColor(txtC)
                speed6.setTextColor(txtC)
            } else if (listenSpeed == 0.75f) {
                speed1.setTextColor(txtC)
                speed2.setTextColor(txtC)
                speed3.setTextColor(txtC)
                speed4.setTextColor(txtC)
                speed5.setTextColor(mainC)
                speed6.setTextColor(txtC)
            } else {
                speed1.setTextColor(txtC)
                speed2.setTextColor(txtC)
                speed3.setTextColor(txtC)
                speed4.setTextColor(txtC)
                speed5.setTextColor(txtC)
                speed6.setTextColor(mainC)
            }
        }
    }
}
