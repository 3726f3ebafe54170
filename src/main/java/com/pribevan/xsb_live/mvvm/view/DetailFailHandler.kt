/*
 * Handles a failed detail load by showing the error page and a toast with the message. When there
 * is no network, the page is flagged accordingly.
 */
package com.pribevan.xsb_live.mvvm.view

import androidx.lifecycle.lifecycleScope
import com.pribevan.utils.NetUtils
import com.pribevan.utils.ToastUtils
import com.pribevan.xsb_live.R
import kotlinx.coroutines.launch

internal class DetailFailHandler(private val liveRoom: LiveRoomActivity) :
    (String?, Int) -> Unit {
    override fun invoke(msg: String?, code: Int) {
        liveRoom.binding.loadingView.stopLoadingError(
            R.drawable.defaultpage_404,
            msg,
            !NetUtils.isNetworkAvailable(liveRoom)
        )
        ToastUtils.show(liveRoom, msg)
        // Only code 10010 retries, inside lifecycleScope, so the retry is cancelled with the
        // activity.
        if (10010 == code) {
            liveRoom.lifecycleScope.launch {
                liveRoom.retryDetail()
            }
        }
    }
}
