package com.pribevan.application;

import com.pribevan.commone.api.Api;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;

/** The news module's way to the backend: its Api. */
public class NewsApplication {
    private static Api api;

    /**
     * Created on first use. Synchronized so that concurrent first calls share one instance.
     */
    public static synchronized Api getApi() {
        if (api == null) api = CreateTaskFactory.createService(Api.class);
        return api;
    }
}
