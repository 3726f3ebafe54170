/*
 * Loads a channel's news list page by page for the broadcast dialog, keeps only items that have an
 * audio URL, and stores them in the adapter this view model owns. A refresh clears the paging
 * cursor, while load-more builds it from the adapter's current contents. Each successful page sets
 * the loading state and pushes the whole accumulated list to ListenNewsServiceManager for that
 * channel. channel_id must be set before requestData is called, because each call copies it into
 * the shared request.
 */
package com.lorvivan.listen_news.fragment

import com.lorvivan.base.BaseViewModel
import com.lorvivan.base.LoadingType
import com.lorvivan.listen_news.fragment.adapter.BroadcastingDialogListAdapter
import com.lorvivan.listen_news.service.ListenNewsServiceManager
import com.blankj.utilcode.util.ThreadUtils
import com.pribevan.commone.api.Api
import com.pribevan.mvp.utils.CheckThreadLiveData
import com.pribevan.utils.ToastUtils
import com.pribevan.xsb_core_net.NetGoCallBack
import com.pribevan.xsb_core_net.annotation.MvpNetResult
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_core_net.factory.CreateTaskFactory
import com.pribevan.xsb_news.request.NewsListRequest
import com.pribevan.xsb_news.response.NewsListResponse
import com.pribevan.xsb_news_common.bean.NewsBean

class BroadcastListDataViewModel : BaseViewModel() {


    /**
     * Emits only on refresh, with the filtered first page. Load-more pages go into the adapter
     * without emitting.
     */
    var refreshDataLiveData: CheckThreadLiveData<MutableList<NewsBean>> = CheckThreadLiveData()

    val adapter = BroadcastingDialogListAdapter()

    /**
     * One request object is reused, and its fields are rewritten at the start of every call.
     */
    internal var mRequest = NewsListRequest()

    var channel_id = ""

    /**
     * retry is the number of further attempts after a failure; with the default 0, the first
     * failure shows a toast and sets ERROR.
     */
    fun requestData(isRefresh: Boolean, retry: Int = 0) {
        if (isRefresh) {
            mRequest.channel_id = channel_id
            mRequest.start = null
            mRequest.list_count = 0
        } else {
            mRequest.channel_id = channel_id
            // Uses the count before this page is added, e.g. 20 shown items give list_count 20 and
            // start from the 20th item's sort_number, or null start when the adapter is empty.
            mRequest.list_count = adapter.itemCount
            //最后一条的sort_number
            mRequest.start = adapter.data.lastOrNull()?.sort_number
        }
        val task = CreateTaskFactory.createService(Api::class.java).getNewsListMore(mRequest)
        CreateTaskFactory.createTask(object : NetGoCallBack() {
            @MvpNetResult
            fun onNetSuccess(response: NewsListResponse?) {
                response?.let {
                    // Filters in place before the page is stored, e.g. 10 returned items with 3
                    // lacking audio leave 7, so the next list_count counts kept items only.
                    val iterator = response.article_list.listIterator()
                    while (iterator.hasNext()) {
                        val item = iterator.next()
                        if (item.audio_url.isNullOrEmpty()) {
                            iterator.remove()
                        }
                    }
                    if (isRefresh) {
                        adapter.setData(response.article_list)
                        refreshDataLiveData.value = response.article_list
                    } else {
                        adapter.data.addAll(response.article_list)
                        adapter.notifyDataSetChanged()
                    }
                    if (!response.has_more) {
                        updateLoadingType(LoadingType.NO_MORE)
                    } else {
                        updateLoadingType(LoadingType.NONE)
                    }
                    // Sends the adapter's full list, not just this page.
                    ListenNewsServiceManager.getInstance().updateList(mRequest.channel_id, adapter.data)

                }

            }

            @MvpNetResult(isSuccess = false)
            fun onFail(msg: String?, code: Int) {
                //失败后重试
                if(retry>0){
                    // A failure with retries left schedules one retry after 1000 ms, only if
                    // nothing is playing yet.
                    ThreadUtils.runOnUiThreadDelayed({
                        if(ListenNewsServiceManager.getInstance().playData==null){
                            // Retries keep the same isRefresh, e.g. retry = 2 allows three
                            // attempts in all. If something is playing when the delay ends, the
                            // retry is dropped and no toast or ERROR follows.
                            requestData(isRefresh,retry-1)
                        }
                    },1000)
                }else{
                    ToastUtils.showToast(XSBCoreApplication.getInstance(),msg)
                    updateLoadingType(LoadingType.ERROR)
                }

            }
        }, task, 0)
    }
}
