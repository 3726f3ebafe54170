/*
 * Thin wrapper over the LiveEventBusCore singleton: config() returns its shared Config, and the
 * get operators return the observable channel for a key.
 */
package com.lorvivan.base.utils

import com.jeremyliao.liveeventbus.core.Config
import com.jeremyliao.liveeventbus.core.LiveEventBusCore
import com.jeremyliao.liveeventbus.core.Observable

object EventBusUtils {
    fun config(): Config {
        return LiveEventBusCore.get().config()
    }

    operator fun <T> get(key: String?, type: Class<T>?): Observable<T> {
        return LiveEventBusCore.get().with(key, type)
    }

    /**
     * EventBusUtils[key] is shorthand for EventBusUtils[key, Any::class.java].
     */
    operator fun get(key: String?): Observable<Any> {
        return get(key, Any::class.java)
    }
}
