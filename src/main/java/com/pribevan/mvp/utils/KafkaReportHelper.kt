/*
 * Posts each event bean as JSON to kafka/report through a service that CreateTaskFactory builds,
 * passing a fresh empty NetCallBack with no result methods as the receiver. The single instance is
 * created lazily on first access.
 */
package com.pribevan.mvp.utils

import com.core.network.BaseTask
import com.pribevan.mvp.netcallback.NetCallBack
import com.pribevan.xsb_core_net.annotation.JSONPARAMS
import com.pribevan.xsb_core_net.annotation.POST
import com.pribevan.xsb_core_net.factory.CreateTaskFactory

/** Sends analytics events (KafkaReportBean) to the report endpoint. */
class KafkaReportHelper private constructor() {
    interface ReportApi {
        @POST("kafka/report")
        fun report(@JSONPARAMS bean: Any): BaseTask<Any>
    }

    fun reportKafka(bean: Any) {
        CreateTaskFactory.createTask(object : NetCallBack() {}, CreateTaskFactory.createService(ReportApi::class.java).report(bean), 0)
    }

    companion object {
        @JvmStatic
        val instance: KafkaReportHelper by lazy { KafkaReportHelper() }
    }
}
