/*
 * Hands out the Mine module's Api endpoints; each api() call asks the core network factory for the
 * service.
 */
package com.pribevan.xsb_mine.utils;

import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_mine.api.Api;

/** The Mine module's endpoints. */
public class ApiUtil {
    public static Api api() {
        return CreateTaskFactory.createService(Api.class);
    }
}
