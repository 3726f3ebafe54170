/*
 * Implements MVPPlugin by passing every Kafka report to the shared KafkaReportHelper instance.
 */
package com.pribevan.mvp

import com.lorvivan.base.plugin.imp.MVPPlugin
import com.pribevan.mvp.utils.KafkaReportHelper

class MVPPluginImpl:MVPPlugin {
    override fun reportKafka(properties: Any) {
        KafkaReportHelper.instance.reportKafka(properties)
    }
}
