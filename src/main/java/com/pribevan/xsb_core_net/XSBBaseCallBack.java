package com.pribevan.xsb_core_net;

import com.core.network.callback.ApiCallback;
import com.pribevan.xsb_core_net.basebean.RT;

/**
 * Callback of a task whose reply is an RT: its data on success (code 0), else the reply's message
 * and code, or the network failure's.
 */
public abstract class XSBBaseCallBack<T> extends ApiCallback<RT<T>> {
    @Override
    public void onSuccess(RT<T> reply) {
        // A null reply is a failure with message null and code -1.
        if (reply != null && reply.isSuccess()) {
            // This path delivers only network replies, so isFromCache is false.
            success(reply.data, false);
        } else {
            error(reply == null ? null : reply.message, reply == null ? -1 : reply.code);
        }
    }

    @Override
    public void onError(String errMsg, int errCode) {
        error(errMsg, errCode);
    }

    public abstract void success(T data, boolean isFromCache);

    public abstract void error(String errMsg, int errCode);
}
