package com.dranotec.heracles.hybrid.base

/**
 * Receives the result map that BaseHybridPlugin.callback builds, with code, msg and data keys.
 */
interface BaseJSCallback {
    fun callback(params: Map<String, Any?>)
}
