/*
 * Time-picker sheet for a custom auto-stop timer. Two wheels list hours and minutes. Confirm
 * converts the chosen time to minutes times 60 and starts the manager's timer with the
 * TINING_SETTING_SELF type.
 */
package com.lorvivan.listen_news.dialog

import com.lorvivan.base.BaseBottomDialogFragment
import com.lorvivan.listen_news.R
import com.lorvivan.listen_news.config.ListenNewsConfig
import com.lorvivan.listen_news.databinding.ListenNewsSettingTimeDialogBinding
import com.lorvivan.listen_news.service.ListenNewsServiceManager
import com.pribevan.utils.ToastUtils
import com.pribevan.xsb_core_net.application.XSBCoreApplication

class ListenNewsSettingTimeDialog : BaseBottomDialogFragment<ListenNewsSettingTimeDialogBinding>() {
    override fun layoutId(): Int {
        return R.layout.listen_news_setting_time_dialog
    }

    override fun bindViewModel() {
    }

    override fun initView() {
        // The wheels are filled before any listener is set, because confirm reads their data by
        // index.
        addTime()
        mBinding?.apply {
            close.setOnClickListener {
                dismiss()
            }
            confirm.setOnClickListener {
                // hours from the left wheel plus minutes from the right wheel, in minutes
                val minute = ((wheelleft.data[wheelleft.currentItemPosition].toString().toInt()*60)
                        + wheelright.data[wheelright.currentItemPosition].toString().toInt())
                // For example, 1 hour and 30 minutes gives minute = 90, so the timer starts with
                // 5400 and the self-set type.
                ListenNewsServiceManager.instance?.startTiming(60*minute,ListenNewsConfig.TINING_SETTING_SELF)
                ToastUtils.showToast(XSBCoreApplication.getInstance(),"将于${minute}分钟后自动关闭")
                dismiss()
            }
        }
    }

    private fun addTime() {
        val hours = mutableListOf<String>()
        val minutes = mutableListOf<String>()
        for (i in 0..23) {
            hours.add(i.toString())
        }
        for (i in 1..59) {
            minutes.add(i.toString())
        }
        // The minute wheel runs from 1 to 59, with 0 placed last. Confirm reads the item's text,
        // not its position, so this order does not change the computed value.
        minutes.add("0")
        mBinding?.apply {
            wheelleft.setData(hours)
            wheelright.setData(minutes)
        }
    }
}
