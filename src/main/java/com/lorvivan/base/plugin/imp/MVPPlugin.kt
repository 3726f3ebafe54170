package com.lorvivan.base.plugin.imp

/** The mvp module's services for other modules. */
interface MVPPlugin {
    /**
     * Takes Any, so the shape of the properties is left to the implementation.
     */
    fun reportKafka(properties: Any)
}
