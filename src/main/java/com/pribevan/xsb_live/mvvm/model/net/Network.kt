package com.pribevan.xsb_live.mvvm.model.net

import com.pribevan.utils.log
import com.pribevan.xsb_core_net.basebean.RT
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Sends a call of the live API and hands its reply to callbacks on the main thread. */
class Network {
    /** success gets the reply's data; a failure is only logged. */
    fun <T> go(call: Call<RT<T>>, success: (T?) -> Unit) = goWithHeader(call, success)

    /** As go; fail gets the reply's header (message, code), or the HTTP status, or -1 when unreachable. */
    fun <T> goWithHeader(call: Call<RT<T>>, success: (T?) -> Unit = {},
                         fail: (String?, Int) -> Unit = { msg, code -> log("live ${call.request().url} $code $msg") }) {
        // enqueue runs the call off the calling thread. The callbacks come back through the
        // service's callback executor.
        call.enqueue(object : Callback<RT<T>> {
            override fun onResponse(c: Call<RT<T>>, response: Response<RT<T>>) {
                val reply = response.body()
                when {
                    // No body means an HTTP error or an empty reply; the HTTP message and status
                    // go to fail.
                    reply == null -> fail(response.message(), response.code())
                    reply.isSuccess -> success(reply.data)
                    else -> fail(reply.message, reply.code)
                }
            }

            // -1 marks no reply at all, for example no network or a timeout.
            override fun onFailure(c: Call<RT<T>>, t: Throwable) = fail(t.message, -1)
        })
    }
}
