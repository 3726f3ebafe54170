/*
 * Loads the channel list and publishes it through detailListLiveData, using type 0 when isTvLive
 * is true and type 1 otherwise. While it loads, the loading state moves through loading to empty,
 * error or none. After a non-empty load it sends a task request. Once a request succeeds,
 * isDoTaskSuccess stays true and later loads skip it; a failed request is sent again on the next
 * non-empty load. initTitleView separately shows or hides the title bar based on the fragment
 * arguments.
 */
package com.lorvivan.tvlive.ui

import android.os.Bundle
import android.view.View

import com.lorvivan.base.BaseViewModel
import com.lorvivan.base.LoadingType
import com.lorvivan.tvlive.api.TvLiveApi
import com.lorvivan.tvlive.bean.LiveDetailBean
import com.pribevan.commone.api.Api
import com.pribevan.mvp.utils.CheckThreadLiveData
import com.pribevan.mvp.widget.TitleView
import com.pribevan.utils.LogUtils
import com.pribevan.xsb_core_net.NetGoCallBack
import com.pribevan.xsb_core_net.annotation.MvpNetResult
import com.pribevan.xsb_core_net.basebean.BaseResponse
import com.pribevan.xsb_core_net.factory.CreateTaskFactory
import com.pribevan.xsb_news.request.GetQuKanDoTaskRequest

class CommonLiveViewModel : BaseViewModel() {
    /**
     * Must be set before getData, because both the type parameter and the task request read it.
     */
    var isTvLive = true
    private var isDoTaskSuccess = false
    var detailListLiveData: CheckThreadLiveData<List<LiveDetailBean>> = CheckThreadLiveData()
    private fun doTask() {
        if (isDoTaskSuccess)
            return
        CreateTaskFactory.createTask(
            object : NetGoCallBack() {
                @MvpNetResult
                fun onNetSuccess(response: BaseResponse?) {
                    isDoTaskSuccess = true
                    LogUtils.log("电视广播任务：$response")
                }

                @MvpNetResult(isSuccess = false)
                fun onFail(msg: String?, code: Int) {
                }
            },
            CreateTaskFactory.createService(Api::class.java)
                .doThirdTask(GetQuKanDoTaskRequest("", if (isTvLive) "1" else "2")),
            0
        )
    }


    fun getData() {
        updateLoadingType(LoadingType.LOADING)
        CreateTaskFactory.createTask(object : NetGoCallBack() {
            @MvpNetResult
            fun onNetSuccess(response: List<LiveDetailBean>?) {
                // A null or empty list leaves detailListLiveData unchanged and sends no task
                // request.
                if (response.isNullOrEmpty())
                    updateLoadingType(LoadingType.EMPTY)
                else {
                    this@CommonLiveViewModel.detailListLiveData.setValue(response)
                    updateLoadingType(LoadingType.NONE)
                    doTask()
                }
            }

            @MvpNetResult(isSuccess = false)
            fun onFail(msg: String?, code: Int) {
                updateLoadingType(LoadingType.ERROR)
            }

        }, CreateTaskFactory.createService(TvLiveApi::class.java).getTvLiveChannelListData()
            .also { it.setParamsMap(mapOf("type" to if (isTvLive) 0 else 1)) }, 0)
    }

    fun initTitleView(titleView: TitleView, arguments: Bundle?) {
        if (arguments == null)
            return
        // Only a first tab shows the title bar, with its left area hidden. With no arguments, the
        // bar is left unchanged.
        if (arguments.getBoolean("isFirstTab", false)) {
            titleView.setTitle(arguments.getString("title"))
            titleView.ll_left.visibility = View.GONE
            titleView.visibility = View.VISIBLE
        } else {
            titleView.visibility = View.GONE
        }
    }


}
