/*
 * Holds a fixed plugin list for one context and hands each call to every plugin whose name()
 * equals the requested plugin name. It also remembers the last call's parameters.
 */
package com.dranotec.heracles.hybrid.base

import android.content.Context
import android.text.TextUtils

open class BasePluginCluster(
    val context: Context,
    val plugins: List<BaseHybridPlugin>,
) {

    private var _lastMethodParam: HybridMethodParam? = null

    /**
     * 上一次执行的方法参数
     */
    fun getLastMethodParam(): HybridMethodParam? {
        return _lastMethodParam
    }

    /**
     * 清除临时参数
     */
    fun clearTempParams() {
        _lastMethodParam = null
    }

    /**
     * 具体执行插件 两个bolean
     * 1. 第一个代表是否命中插件
     * 2. 第二个命中插件后，方法是否执行成功
     */
    fun execute(
        pluginName: String?,
        methodName: String?,
        hybridMethodParam: HybridMethodParam
    ): Pair<Boolean, Boolean> {
        // The parameters are recorded even when the call is rejected below, so getLastMethodParam
        // reflects the latest attempt.
        _lastMethodParam = hybridMethodParam

        if (TextUtils.isEmpty(pluginName) || TextUtils.isEmpty(methodName) || plugins.isEmpty()) {
            return Pair(false, false)
        }

        var result = Pair(false, false)
        // The loop does not stop at the first match, so every plugin sharing the name runs, and
        // the last one decides the second value.
        plugins.forEach {
            if (it.name() == pluginName) {
                val succeeded = it.execute(methodName, hybridMethodParam, this)
                result = Pair(true, succeeded)
            }
        }
        return result
    }
}
