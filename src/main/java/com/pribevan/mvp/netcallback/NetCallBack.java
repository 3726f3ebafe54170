package com.pribevan.mvp.netcallback;

/**
 * Holder of the {@link com.pribevan.xsb_core_net.annotation.MvpNetResult} methods that
 * CreateTaskFactory.createTask hands a reply to.
 */
public abstract class NetCallBack {
}
