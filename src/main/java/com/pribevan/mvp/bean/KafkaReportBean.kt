/*
 * Pairs an event string with its properties, defaulting to noAction and a new KafkaProperties.
 */
package com.pribevan.mvp.bean

data class KafkaReportBean(
    var event: String = KafkaReportAction.NOACTION.value,
    var properties: KafkaProperties = KafkaProperties()
)
