/*
 * The network interface for the splash screen, turned into calls by SplashApplication.getApi: a
 * POST for the splash config and a GET for the ad slots.
 */
package com.pribevan.xsb_splash.api;

import com.core.network.BaseTask;
import com.pribevan.xsb_core_net.annotation.GET;
import com.pribevan.xsb_core_net.annotation.JSONPARAMS;
import com.pribevan.xsb_core_net.annotation.POST;
import com.pribevan.xsb_core_net.basebean.RT;
import com.pribevan.xsb_splash.bean.SplashRequest;
import com.pribevan.xsb_splash.response.HzResponse;
import com.pribevan.xsb_splash.response.SplashResponse;

import java.util.List;

/**
 * Each method returns a BaseTask wrapping an RT of the reply type.
 */
public interface SplashApi {
    /**
     * The request object is sent as the JSON body.
     */
    @POST("splash/config")
    BaseTask<RT<SplashResponse>> getSplashConfig(@JSONPARAMS SplashRequest request);

    /** The ad slots of the HZ ads. */
    @GET("splash/hz_config")
    BaseTask<RT<List<HzResponse>>> getHzConfig();
}
