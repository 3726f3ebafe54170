package com.pribevan.xsb_main;

import com.alibaba.fastjson.JSONObject;
import com.core.network.BaseTask;
import com.pribevan.xsb_core_net.annotation.GET;
import com.pribevan.xsb_core_net.annotation.JSONPARAMS;
import com.pribevan.xsb_core_net.annotation.POST;
import com.pribevan.xsb_core_net.basebean.RT;
import com.pribevan.xsb_main.bean.MainFunctionSwitcherResponse;
import com.pribevan.xsb_main.bean.PushBean;

/**
 * Endpoints built through CreateTaskFactory.createService; each reply comes wrapped in RT.
 */
public interface Api {
    /** The daily sign-in. */
    @POST("user_center/sign")
    BaseTask<RT<JSONObject>> sign();

    /** The home configuration: the bottom tabs and their title bars. */
    @GET("app_version_customize_config/home")
    BaseTask<RT<JSONObject>> getHomeConfig();

    /** The weather warning icons of the title bars. */
    @GET("app_feature_switch/disaster_icons")
    BaseTask<RT<MainFunctionSwitcherResponse>> getDisasterIcons();

    /** An offline push that the user opened. */
    @POST("push/click")
    BaseTask<RT<Integer>> reportPushClick(@JSONPARAMS PushBean push);
}
