/*
 * Lets the user edit either a personal introduction or a device identification code, depending on
 * the boolean intent extra "isChangeDevice". getTitleViewTitle reads that flag into
 * isChangeDevice, and initView reads isChangeDevice to decide whether to prefill the field from
 * the "deviceCode" MMKV entry, so initView relies on the title being fetched first. initView also
 * shows a live character counter and the review status of the introduction. Tapping the right
 * title button saves: in device mode it sends the code through getUserCode and caches it under
 * "deviceCode"; otherwise it posts the text through updateIntro.
 */
package com.pribevan.xsb_mine.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible

import com.core.network.BaseTask
import com.core.network.callback.ApiCallback
import com.pribevan.mvp.BaseVBActivity
import com.pribevan.mvp.utils.SPUtil_MMKV
import com.pribevan.utils.ToastUtils
import com.pribevan.xsb_core_net.NetGoCallBack
import com.pribevan.xsb_core_net.annotation.MvpNetResult
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_core_net.basebean.RT
import com.pribevan.xsb_core_net.factory.CreateTaskFactory
import com.pribevan.xsb_mine.R
import com.pribevan.xsb_mine.api.Api
import com.pribevan.xsb_mine.bean.MineAccountDetails
import com.pribevan.xsb_mine.databinding.XsbMineActivityEditIntroductionBinding
import com.pribevan.xsb_mine.utils.ApiUtil

import okhttp3.Response

/**
 * Description:修改个人简介
 */
class MineEditIntroductionActivity : BaseVBActivity<XsbMineActivityEditIntroductionBinding>() {
    /**
     * Read from the integer resource on first access, which happens in initView when the counter
     * is first set. It only feeds the counter text and does not cut the input.
     */
    val maxIntroductionLength by lazy {
        resources.getInteger(R.integer.xsb_mine_maxIntroductionLength)
    }
    /**
     * Set only in getTitleViewTitle; until then it is false, so the screen behaves as the
     * introduction editor.
     */
    var isChangeDevice = false


    /**
     * Both branches close the screen only on success, so on an error the text stays for another
     * try.
     */
    override fun onRightOneClick(view: View?) {
        // 保存
        val content = mViewBinding.etContent.text.toString()
        if (isChangeDevice) {
            // The empty-text check applies only to the device code; an empty introduction is still
            // sent to updateIntro.
            if (content.isEmpty()) {
                ToastUtils.showToast(this@MineEditIntroductionActivity, "请填写设备识别码")
                return
            }
            // Sends the account id, the tenant id and the typed code as one request, which exe()
            // below starts.
            val request = CreateTaskFactory.createService(Api::class.java).getUserCode(
                XSBCoreApplication.getInstance().sessionId.account_id,
                XSBCoreApplication.getInstance().getTENANT_ID(),
                content
            )
            request.setCallback(object : ApiCallback<Response>() {
                override fun onSuccess(data: Response?) {
                    ToastUtils.showToast(this@MineEditIntroductionActivity, "设备识别码修改成功")
                    // Stored only after the server accepts it, so the next opening of the device
                    // screen is prefilled with the accepted code.
                    SPUtil_MMKV.get().put("deviceCode", content)
                    finish()
                }

                override fun onError(errMsg: String?, errCode: Int) {
                    ToastUtils.showToast(this@MineEditIntroductionActivity, errMsg)
                }

                override fun onCancel() {}

            })
            request.exe()
            // Stops the introduction save below from running in device mode as well.
            return
        }
        val task: BaseTask<RT<Any>> = ApiUtil.api().updateIntro(mapOf("content" to content))
        // The callback methods are picked by their MvpNetResult annotation; isSuccess = false
        // marks the one for a failed result, which shows the server message.
        CreateTaskFactory.createTask(object : NetGoCallBack() {
            @MvpNetResult
            fun onNetSuccess(response: Any?) {
                ToastUtils.showToast(this@MineEditIntroductionActivity, "个性简介修改成功")
                finish()
            }

            @MvpNetResult(isSuccess = false)
            fun onFail(msg: String?, code: Int) {
                ToastUtils.showToast(this@MineEditIntroductionActivity, msg)
            }
        }, task, 0)
    }

    override fun getTitleViewTitle(): String {
        // Reads the flag here rather than in initView, so the title and the later field setup
        // agree on the mode.
        isChangeDevice = intent.getBooleanExtra("isChangeDevice", false)
        return if (isChangeDevice) {
            "绑定识别码"
        } else {
            "个性简介"
        }
    }

    override fun initView(mViewBinding: XsbMineActivityEditIntroductionBinding?) {
        mViewBinding?.run {
            imgClear.setOnClickListener {
                etContent.setText("")
            }
            if (isChangeDevice) {
                etContent.hint = "修改或绑定识别码"
                val deviceCode =
                    SPUtil_MMKV.get().getString("deviceCode", null)
                // A null or empty stored code leaves the field blank with the hint showing.
                if (!deviceCode.isNullOrEmpty()) {
                    etContent.setText(deviceCode)
                }

            }
            // Starts the counter at the length of the text set above; the watcher below keeps it current.
            rtvTextLength.text = "${etContent.text.length}/$maxIntroductionLength"
            etContent.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    text: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    // Uses the full current text, so pasting or clearing updates it too; five
                    // characters show "5/" followed by the limit.
                    rtvTextLength.text = "${text?.length ?: 0}/$maxIntroductionLength"
                }

                override fun afterTextChanged(s: Editable?) {}
            })
            // Runs after the counter watcher is attached, so this setText also refreshes the
            // counter. If the extra is present in device mode, it replaces the prefilled device
            // code.
            intent.getStringExtra("mineIntroduction")?.let {
                if (it.isNotEmpty()) {
                    etContent.setText(it)
                }
            }
            //0:未审核 1:审核通过 2:审核失败
            val status = intent.getIntExtra("mineIntroductionStatus", 0)
            // A missing extra defaults to 0, so the pending-review label is shown. Status 1 and
            // any other value leave rtvStatus as the layout sets it.
            when (status) {
                1 -> {//审核状态为 审核成功时，隐藏审核字段
                }
                2 -> {
                    val mineIntroductionStatusNoReason = intent.getStringExtra("mineIntroductionStatusNoReason")
                    rtvStatus.isVisible = true
                    // A missing reason leaves only the prefix text.
                    rtvStatus.text = "审核不通过：${mineIntroductionStatusNoReason ?: ""}"
                    rtvStatus.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.mine_mineIntroduction_status_fail,
                            null
                        )
                    )
                }
                0 ->{
                    rtvStatus.isVisible = true
                    // Takes its label from MineAccountDetails.mineIntroductionStatus instead of a
                    // fixed string.
                    rtvStatus.text = MineAccountDetails.mineIntroductionStatus(status, 0)
                    rtvStatus.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.mine_mineIntroduction_status_auditing,
                            null
                        )
                    )
                }
            }
            etContent.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    text: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {}
            })
        }
        titleView?.run {
            setLeftOne("  取消")
            // Cancel closes the screen without saving anything.
            tv_left_one.setOnClickListener {
                finish()
            }
            setRightOneText("完成")
            // The right-hand "完成" button is the one handled by onRightOneClick.
            tv_right_one.setTextColor(resources.getColor(R.color.color_normal_theme))
        }
    }
}
