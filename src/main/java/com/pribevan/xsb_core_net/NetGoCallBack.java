package com.pribevan.xsb_core_net;

/**
 * Callback of CreateTaskFactory.createTask: the reply goes to its {@link
 * com.pribevan.xsb_core_net.annotation.MvpNetResult} methods (data on success, message and code
 * on failure).
 */
public abstract class NetGoCallBack {
}
