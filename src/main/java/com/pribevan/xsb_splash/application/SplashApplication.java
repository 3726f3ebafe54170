/*
 * Gives the splash code its SplashApi, built by the core network factory on each call.
 */
package com.pribevan.xsb_splash.application;

import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_splash.api.SplashApi;

public class SplashApplication {
    public static SplashApi getApi() {
        return CreateTaskFactory.createService(SplashApi.class);
    }
}
