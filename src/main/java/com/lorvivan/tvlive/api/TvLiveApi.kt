/*
 * Declares the GET call for the channel list; the caller adds the type parameter before running
 * it.
 */
package com.lorvivan.tvlive.api

import com.core.network.BaseTask
import com.lorvivan.tvlive.bean.LiveDetailBean
import com.pribevan.xsb_core_net.annotation.GET
import com.pribevan.xsb_core_net.basebean.RT

interface TvLiveApi {

    @GET("tvLiveChannel/getChannelByType")
    fun getTvLiveChannelListData(): BaseTask<RT<List<LiveDetailBean>>>
}
