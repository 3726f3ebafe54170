/*
 * Bottom sheet for choosing when listen-news playback stops on its own. Each option button sends
 * ListenNewsServiceManager a timing request (a duration plus a TINING_SETTING_* type), or cancels
 * the timer, and then closes the sheet. The custom option opens ListenNewsSettingTimeDialog
 * instead. The highlighted row comes from the manager's timingType, so the sheet shows whatever
 * timer is already set when it opens.
 */
package com.lorvivan.listen_news.dialog

import com.lorvivan.base.BaseBottomDialogFragment
import com.lorvivan.listen_news.R
import com.lorvivan.listen_news.config.ListenNewsConfig
import com.lorvivan.listen_news.databinding.ListenNewsSettingDialogBinding
import com.lorvivan.listen_news.service.ListenNewsServiceManager
import com.pribevan.utils.ToastUtils
import com.pribevan.xsb_core_net.application.XSBCoreApplication

class ListenNewsSettingDialog : BaseBottomDialogFragment<ListenNewsSettingDialogBinding>() {
    override fun layoutId(): Int {
        return R.layout.listen_news_setting_dialog
    }

    override fun bindViewModel() {
    }

    override fun initView() {
        mBinding?.apply {
            // The custom choice closes this sheet first, then shows the picker on the activity's
            // fragment manager, which is still valid after this sheet is dismissed.
            playcustomize.setOnClickListener {
                dismiss()
                ListenNewsSettingTimeDialog().show(requireActivity().supportFragmentManager, "ListenNewsSettingDialogTime")
            }
            nostart.setOnClickListener {
                setTextColor()
                ListenNewsServiceManager.instance?.cancelTiming()
                dismiss()
            }
            playcurrent.setOnClickListener {
                setTextColor()
                // -1: stop once the current item has finished playing
                ListenNewsServiceManager.instance?.startTiming(-1, ListenNewsConfig.TINING_SETTING_CURRENT)
                ToastUtils.showToast(XSBCoreApplication.getInstance(), "将于播放结束后自动关闭")
                dismiss()
            }
            playfifteen.setOnClickListener {
                setTextColor()
                // 60 * 15 = 900: durations are passed as minutes times 60, the same conversion the
                // custom time picker uses. The type constant tells setTextColor which row to
                // highlight the next time the sheet opens.
                ListenNewsServiceManager.instance?.startTiming((60 * 15), ListenNewsConfig.TINING_SETTING_15)
                ToastUtils.showToast(XSBCoreApplication.getInstance(), "将于15分钟后自动关闭")
                dismiss()
            }
            playthirty.setOnClickListener {
                setTextColor()
                ListenNewsServiceManager.instance?.startTiming((60 * 30), ListenNewsConfig.TINING_SETTING_30)
                ToastUtils.showToast(XSBCoreApplication.getInstance(), "将于30分钟后自动关闭")
                dismiss()
            }
            close.setOnClickListener {
                dismiss()
            }
        }
        // This runs after the listeners are set, so the sheet opens with the row of the current
        // timer highlighted.
        setTextColor()
    }

    /**
     * Paints exactly one row in the dominant color and the other four in the title color. The row
     * is chosen by comparing the manager's timingType with the TINING_SETTING_* constants.
     */
    private fun setTextColor() {
        val timingType = ListenNewsServiceManager.instance?.timingType
        val mainC = XSBCoreApplication.getInstance().getColor(R.color.app_dominant_color)
        val txtC = XSBCoreApplication.getInstance().getColor(R.color.list_title_color)
        mBinding?.apply {
            if (timingType == ListenNewsConfig.TINING_SETTING_CLOSE) {
                nostart.setTextColor(mainC)
                playcurrent.setTextColor(txtC)
                playfifteen.setTextColor(txtC)
                playthirty.setTextColor(txtC)
                playcustomize.setTextColor(txtC)
            } else if (timingType == ListenNewsConfig.TINING_SETTING_CURRENT) {
                playcurrent.setTextColor(mainC)
                nostart.setTextColor(txtC)
                playfifteen.setTextColor(txtC)
                playthirty.setTextColor(txtC)
                playcustomize.setTextColor(txtC)
            } else if (timingType == ListenNewsConfig.TINING_SETTING_15) {
                playfifteen.setTextColor(mainC)
                nostart.setTextColor(txtC)
                playcurrent.setTextColor(txtC)
                playthirty.setTextColor(txtC)
                playcustomize.setTextColor(txtC)
            } else if (timingType == ListenNewsConfig.TINING_SETTING_30) {
                playthirty.setTextColor(mainC)
                nostart.setTextColor(txtC)
                playcurrent.setTextColor(txtC)
                playfifteen.setTextColor(txtC)
                playcustomize.setTextColor(txtC)
            } else {
                playcustomize.setTextColor(mainC)
                nostart.setTextColor(txtC)
                playcurrent.setTextColor(txtC)
                playfifteen.setTextColor(txtC)
                playthirty.setTextColor(txtC)
            }
        }

    }
}
