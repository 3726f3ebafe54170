package com.pribevan.xsb_news_common;

import com.core.network.BaseTask;
import com.pribevan.xsb_core_net.annotation.POST;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_core_net.basebean.RT;
import com.pribevan.xsb_news_common.request.NewsLiveReminderSetRequest;

/**
 * Requests of the news list items.
 */
public interface NewsCommonApi {
    /**
     * Sets the start reminder of a live item.
     */
    @POST("live/reminder/set")
    BaseTask<RT<BaseResponse>> setLiveReminder(NewsLiveReminderSetRequest request);
}
