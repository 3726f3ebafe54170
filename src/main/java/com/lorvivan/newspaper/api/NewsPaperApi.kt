package com.lorvivan.newspaper.api

import com.core.network.BaseTask
import com.lorvivan.newspaper.bean.NewsPaperBean
import com.lorvivan.newspaper.bean.NewsPaperDepartmentBean
import com.lorvivan.newspaper.bean.NewsPaperDetailBean
import com.lorvivan.newspaper.bean.NewsPaperTimeBean
import com.lorvivan.newspaper.bean.NewsTitleListBean
import com.pribevan.xsb_core_net.annotation.GET
import com.pribevan.xsb_core_net.basebean.RT

/**
 * E-newspaper service; its paths start at the host's root (the view model sends each task with
 * setHasNetUrlPath(false)) and its parameters are put on the task.
 */
interface NewsPaperApi {
    /**
     * Takes no parameters; answers every newspaper that can be read.
     */
    @GET("newspaper/department/list")
    fun getDepartmentList(): BaseTask<RT<List<NewsPaperDepartmentBean>>>

    /** paper_time_id: the sections of that issue with their articles' titles. */
    @GET("newspaper/directory/list")
    fun getDirectoryList(): BaseTask<RT<List<NewsTitleListBean>>>

    /** paper_time_id: the pages of that issue, in order. */
    @GET("newspaper/page/list")
    fun getPaperList(): BaseTask<RT<List<NewsPaperBean>>>

    /** paper_id, order (1 latest, 2 earliest), paper_date (optional): one issue of the paper. */
    @GET("newspaper/time")
    fun getPaperTimeData(): BaseTask<RT<NewsPaperTimeBean>>

    /** b_id, paper_id, section_id: one article. */
    @GET("newspaper/detail")
    fun getPaperDetail(): BaseTask<RT<NewsPaperDetailBean>>
}
