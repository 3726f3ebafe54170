package com.pribevan.mvp;

import com.core.network.BaseTask;
import com.pribevan.mvp.bean.DoTaskBean;
import com.pribevan.mvp.request.UnReadMessageResponse;
import com.pribevan.xsb_core_net.annotation.GET;
import com.pribevan.xsb_core_net.annotation.JSONPARAMS;
import com.pribevan.xsb_core_net.annotation.POST;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_core_net.basebean.RT;

/** Endpoints shared by the modules (CreateTaskFactory.createService). */
public interface Api {
    @GET("notify/unread_count")
    BaseTask<RT<UnReadMessageResponse>> getUnReadMessageCount();

    /** Reports a done task (type 47: a minute of listen-news). */
    @POST("task/syncDoTask")
    BaseTask<RT<BaseResponse>> taskSyncDoTask(@JSONPARAMS DoTaskBean bean);

    /** The signed-in user's listened time today, as JSON text {"mins": n}. */
    @GET("task/listenNewsTime")
    BaseTask<RT<String>> getListenNewsTime();
}
