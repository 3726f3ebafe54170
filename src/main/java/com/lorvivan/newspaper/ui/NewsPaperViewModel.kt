/*
 * Drives a newspaper reader screen: it loads the list of departments, picks one, fetches that
 * paper's latest and earliest issue dates, and then loads page images and a table of contents for
 * the selected date. Every request goes through sendTask, which stamps it with an app code, a
 * millisecond timestamp and an HMAC-SHA256 signature over the request parameters. Results are
 * published through CheckThreadLiveData and ObservableField holders. Loading, empty and error
 * states are reported through updateLoadingType. The date-related fields, the time picker dialog
 * and currentPaperId are shared state that changeDepartment resets whenever the selected paper
 * changes.
 */
package com.lorvivan.newspaper.ui

import android.view.View
import androidx.core.os.bundleOf
import androidx.databinding.ObservableField
import com.core.network.BaseTask
import com.lorvivan.base.BaseViewModel
import com.lorvivan.base.LoadingType
import com.lorvivan.newspaper.api.NewsPaperApi
import com.lorvivan.newspaper.bean.NewsPaperBean
import com.lorvivan.newspaper.bean.NewsPaperDepartmentBean
import com.lorvivan.newspaper.bean.NewsPaperDetailBean
import com.lorvivan.newspaper.bean.NewsPaperTimeBean
import com.lorvivan.newspaper.bean.NewsTitleListBean
import com.lorvivan.newspaper.dialog.NewsPaperDepartmentDialog
import com.lorvivan.newspaper.dialog.NewsPaperDirectoryListDialogFragment
import com.lorvivan.newspaper.dialog.NewsPaperReadIndexDialogFragment
import com.lorvivan.newspaper.dialog.NewsPaperTimeSelectDialog
import com.lorvivan.newspaper.dialog.PostersShareDialog
import com.pribevan.mvp.utils.CheckThreadLiveData
import com.pribevan.mvp.utils.JumpUtils
import com.pribevan.xsb_core_net.XSBBaseCallBack
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_core_net.basebean.RT
import com.pribevan.xsb_core_net.factory.CreateTaskFactory
import com.pribevan.xsb_news.R
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class NewsPaperViewModel : BaseViewModel() {
    private val api = NewsPaperApi::class.java
    /**
     * Starts at 1 but is set to 0 each time a page list loads; shareClick uses it as an index into
     * currentReadPaperListDataLiveData.
     */
    var currentReadIndex = ObservableField(1)
    var currentPaperTime = ObservableField("") //日期
    var currentReadPaperListDataLiveData = CheckThreadLiveData<List<NewsPaperBean>>() //多个版面的图片
    var currentDirectoryListDataLiveData =
        CheckThreadLiveData<List<NewsTitleListBean>>() //目录的列表
    var departmentListLiveData =
        CheckThreadLiveData<List<NewsPaperDepartmentBean>>() //部门的列表

    var newPaperDetailLiveData = CheckThreadLiveData<NewsPaperDetailBean>() //报刊的detail
    var currentPaperId = 0  //当前选中的报刊id

    private val directoryDialogFragment = NewsPaperDirectoryListDialogFragment() //目录的dialog
    private val readIndexDialogFragment = NewsPaperReadIndexDialogFragment()  //阅读索引的dilog
    private val departmentDialogFragment = NewsPaperDepartmentDialog() //部门的dialog
    internal var currentSelectedTimeData: NewsPaperTimeBean? = null //当前选中的报纸日期
    internal var timeSelectDialog: NewsPaperTimeSelectDialog? = null

    internal var earliestTimeData: NewsPaperTimeBean? = null //最早日期
    internal var latestTimeData: NewsPaperTimeBean? = null //最晚日期
    /**
     * Only values above 0 are honoured, so the default of -1 falls through to the resource default
     * in getDepartmentList.
     */
    var defaultPaperId = -1 //默认路由传过来的ID,请求完列表再选中

    /**
     * 获取部门列表
     */
    private fun getDepartmentList() {
        val departmentTask = CreateTaskFactory.createService(api).getDepartmentList()
        departmentTask.setCallback(object : XSBBaseCallBack<List<NewsPaperDepartmentBean>>() {
            override fun success(
                data: List<NewsPaperDepartmentBean>,
                isFromCache: Boolean
            ) {
                data.run {
                    departmentListLiveData.value = this
                    //判断是否有前标页传入目标列表对应的id
                    var targetId =
                        if (defaultPaperId > 0) defaultPaperId else XSBCoreApplication.getInstance().resources.getInteger(R.integer.newsPaperDefaultSelectID)
                    var targetData: NewsPaperDepartmentBean? = null
                    for (department in this) {
                        if (department.id == targetId) {
                            targetData = department
                            break
                        }
                    }
                    //判断第一次加载是取值默认对应的
                    if (isEmpty()) {
                        updateLoadingType(LoadingType.EMPTY)
                    } else if (targetData == null) {
                        changeDepartment(this[0])
                    } else {
                        changeDepartment(targetData)
                    }
                }
            }

            override fun error(errMsg: String?, errCode: Int) {
                updateLoadingType(LoadingType.ERROR)
            }
        })
        sendTask(departmentTask)
    }


    fun getData() {
        updateLoadingType(LoadingType.LOADING)
        // Resetting to 0 makes changeDepartment treat the chosen department as new even if it
        // matches the previous selection, so a reload always re-requests its dates.
        currentPaperId = 0
        getDepartmentList()
    }


    /**
     * 获取目录的listbean
     */
    internal fun getDirectoryList() {
        val directoryListTask = CreateTaskFactory.createService(api).getDirectoryList()
        directoryListTask.setCallback(object : XSBBaseCallBack<List<NewsTitleListBean>>() {
            override fun success(data: List<NewsTitleListBean>, isFromCache: Boolean) {
                data.run {
                    currentDirectoryListDataLiveData.value = data
                    updateLoadingType(LoadingType.NONE)
                }
            }

            override fun error(errMsg: String?, errCode: Int) {
                updateLoadingType(LoadingType.ERROR)
            }
        })
        // Without a selected date no request is sent and the loading state is left as it was. The
        // id is put on the task and also, as a string, into the map used only for signing.
        currentSelectedTimeData?.run {
            directoryListTask.put("paper_time_id", id)
            val params = mutableMapOf<String, Any>("paper_time_id" to id.toString())
            sendTask(directoryListTask, params)
        }
    }

    /**
     * 获取图片的listbean
     */
    internal fun getPaperList() {
        val paperListTask = CreateTaskFactory.createService(api).getPaperList()
        paperListTask.setCallback(object : XSBBaseCallBack<List<NewsPaperBean>>() {
            override fun success(data: List<NewsPaperBean>, isFromCache: Boolean) {
                data.run {
                    currentReadPaperListDataLiveData.value = data
                    // Each newly loaded issue opens at its first page.
                    currentReadIndex.set(0)
                    updateLoadingType(LoadingType.NONE)
                }
            }

            override fun error(errMsg: String?, errCode: Int) {
                updateLoadingType(LoadingType.ERROR)
            }
        })
        currentSelectedTimeData?.run {
            paperListTask.put("paper_time_id", id)
            val params = mutableMapOf<String, Any>("paper_time_id" to id.toString())
            sendTask(paperListTask, params)
        }
    }

    //1: paper_date 对应selectTime
    //2: latestFlag:是否是最新时间  true:order:1  最近,false:order:2 最远
    private fun getPaperTimeId(selectTime: String = "", latestFlag: Boolean = true) {
        val paperTimeTask = CreateTaskFactory.createService(api).getPaperTimeData()
        paperTimeTask.setCallback(PaperTimeIdCallBack(latestFlag, this))
        // order 1 asks for the latest issue and order 2 for the earliest. paper_date narrows the
        // lookup to a chosen day. The same map is set on the task and signed, so the signature
        // covers exactly what is sent.
        val params = mutableMapOf<String, Any>(
            "paper_id" to currentPaperId.toString(),
            "order" to if (latestFlag) 1 else 2
        )
        if (selectTime.isNotEmpty()) {
            params["paper_date"] = selectTime
        }
        paperTimeTask.setParamsMap(params)
        sendTask(paperTimeTask, params)
    }

    /**
     * 给文字的回调
     */
    private fun changeSelectTime(selectTime: String? = "") {
        // A null or empty selection is ignored. Otherwise the date is looked up with latestFlag
        // true, the same flag used for the newest issue.
        selectTime?.run {
            if (isEmpty()) return
            getPaperTimeId(this, true)
        }
    }

    /**
     * 根据id获取报刊的详情
     */
    fun getPaperDetail(b_id: String?, paper_id: String?, id: String) {
        // This returns before any loading state is shown, so a missing b_id or paper_id leaves the
        // screen unchanged. The id argument is sent as section_id.
        if (b_id.isNullOrEmpty() || paper_id.isNullOrEmpty()) return
        updateLoadingType(LoadingType.LOADING)
        val paperDetailTask = CreateTaskFactory.createService(api).getPaperDetail()
        paperDetailTask.setCallback(object : XSBBaseCallBack<NewsPaperDetailBean>() {
            override fun success(data: NewsPaperDetailBean, isFromCache: Boolean) {
                newPaperDetailLiveData.value = data
                updateLoadingType(LoadingType.NONE)
            }

            override fun error(errMsg: String?, errCode: Int) {
                updateLoadingType(LoadingType.ERROR)
            }
        })
        val params =
            mutableMapOf<String, Any>("b_id" to b_id, "paper_id" to paper_id, "section_id" to id)
        paperDetailTask.setParamsMap(params)
        sendTask(paperDetailTask, params)
    }

    /**
     * 前往报刊详情页面
     */
    fun toPaperDetail(v: View, b_id: String, paper_id: String, id: String) {
        // The bundle keys b_id, paper_id and id are what the detail page receives. The route name
        // comes from a string resource rather than a literal.
        JumpUtils.activityJump(
            v.context,
            v.context.resources.getString(R.string.news_type_NEWS_PAPER_DETAIL),
            bundleOf("b_id" to b_id, "paper_id" to paper_id, "id" to id)
        )
    }

    fun departmentClick(v: View) {
        departmentDialogFragment.apply {
            // The isVisible check stops a second tap from showing the same dialog instance while
            // it is open; the next two click handlers and muluBtnClick use the same guard.
            if (isVisible) return
            show(v)
        }
    }

    fun indexBtnClick(v: View) {
        readIndexDialogFragment.apply {
            if (isVisible) return
            show(v)
        }
    }

    fun paperTimeClick(v: View) {
        // The dialog is built once per department, and its earliest and latest bounds are fixed at
        // creation. changeDepartment clears it so the next tap rebuilds it with the new bounds.
        // When date data is absent, toString on the null value passes the text "null".
        if (timeSelectDialog == null) {
            timeSelectDialog =
                NewsPaperTimeSelectDialog(v, object : NewsPaperTimeSelectDialog.OnSelectTimeListener {
                    override fun onSelectTime(selectTime: String) {
                        changeSelectTime(selectTime)
                    }
                })
            timeSelectDialog?.setEarliestAndLatestTime(
                earliestTimeData?.paper_date.toString(),
                latestTimeData?.paper_date.toString()
            )

        }
        // The highlighted date is refreshed on every show, unlike the bounds.
        timeSelectDialog?.setCurrentSelectedTime(currentSelectedTimeData?.paper_date.toString())
        timeSelectDialog?.show()

    }

    fun muluBtnClick(v: View) {
        directoryDialogFragment.apply {
            if (isVisible) return
            show()
        }
    }

    fun shareClick(v: View) {
        val currentIndex = currentReadIndex.get()
        var targetData: NewsPaperBean? = null
        // The page at the current read index is shared. Nothing is shown when the pages or the
        // index are missing, or the index is past the pages.
        if (currentIndex != null && currentReadPaperListDataLiveData.value != null) {
            targetData = currentReadPaperListDataLiveData.value?.getOrNull(currentIndex)
        }
        targetData?.run {
            val newsImg = news_img!!
            val title = news_name!! + paper_time!!
            val shareDialog = PostersShareDialog(newsImg, title)
            shareDialog.show()
        }
    }


    private fun generateSignature(
        params: Map<String, Any?>?,
        timestamp: String,
        appCode: String
    ): String {
        val key = "YOUR_SIGNATURE_SECRET"
        // The same key serves as both the HMAC key and the first part of the signed text.
        val contentStr = key + timestamp + appCode

        // 有参数时: 排序后的参数 + "#" + 原串
        val contentStrLast = params?.let {
            it.toSortedMap().entries.joinToString("&") { (k, v) -> "$k=$v" } + "#" + contentStr
        } ?: contentStr
        val hmacSha256 = Mac.getInstance("HmacSHA256")
        val keySpec = SecretKeySpec(key.toByteArray(Charsets.UTF_8), "HmacSHA256")
        hmacSha256.init(keySpec)
        val hash = hmacSha256.doFinal(contentStrLast.toByteArray(Charsets.UTF_8))
        // Each byte becomes two lowercase hex digits, giving a 64-character string for the 32-byte
        // HMAC-SHA256 result.
        return hash.joinToString("") { eachByte -> "%02x".format(eachByte) }
    }

    //发送请求的统一工具
    private fun sendTask(task: BaseTask<out Any>, params: Map<String, Any?>? = null) {
        // One timestamp value is used both in the header and in the signature, so they agree for
        // each request.
        val timestamp = System.currentTimeMillis().toString()
        task.setHasNetUrlPath(false)
        val appCode =
            XSBCoreApplication.getInstance().resources.getString(R.string.xsb_view_webView_userAgent_extra)
        task.addHeader("H-APP-CODE", appCode)
        task.addHeader("H-TIMESTAMP", timestamp)
        // getDepartmentList passes no params, so its signature uses the no-parameter branch of
        // generateSignature.
        task.addHeader("H-SIGNATURE", generateSignature(params, timestamp, appCode))
        task.exe()

    }

    fun changeDepartment(data: NewsPaperDepartmentBean) {
        // Selecting the department that is already current does nothing, which avoids reloading
        // its dates.
        if (data.id != currentPaperId) {
            updateLoadingType(LoadingType.LOADING)
            currentPaperId = data.id!!
            //处理部门的变更
            timeSelectDialog = null
            currentSelectedTimeData = null
            earliestTimeData = null
            latestTimeData = null
            // Two requests are made, one for the newest issue (order 1) and one for the oldest
            // (order 2). Their results are handled by PaperTimeIdCallBack with the matching flag.
            getPaperTimeId("", true)
            getPaperTimeId("", false)
        }

    }

}
