/*
 * Base for plugins that receive calls routed by method name. execute finds a public method whose
 * name matches ignoring case, carries HybridPluginMethod and takes exactly one HybridMethodParam.
 * It stores the calling cluster for pluginCluster() and invokes the method reflectively. The
 * callback helpers put code, msg and data into a map for the BaseJSCallback, with code 0 for
 * success and -1004 for failure.
 */
package com.dranotec.heracles.hybrid.base

import android.text.TextUtils
import androidx.annotation.CallSuper
import androidx.annotation.Keep
import com.dranotec.heracles.hybrid.dispense.HybridDispense
import java.lang.reflect.Method

abstract class BaseHybridPlugin(
    @Keep val hybridPluginType: String
) {

    abstract fun name(): String

    open fun dispense(
        hybridDispense: HybridDispense,
        lastMethodParam: HybridMethodParam?
    ) {

    }

    @Keep
    private var _pluginCluster: BasePluginCluster? = null

    fun pluginCluster(): BasePluginCluster? = _pluginCluster

    open fun destroy() {

    }

    /**
     * javaClass.methods lists only public methods, including inherited ones, so a private
     * annotated method is never matched; the first match wins.
     */
    private fun getMethod(methodName: String): Method? {
        // 只匹配带 HybridPluginMethod 注解且唯一参数为 HybridMethodParam 的方法
        javaClass.methods.forEach { method ->
            if (methodName.equals(method.name, true)) {
                method.annotations.forEach {
                    if (it is HybridPluginMethod) {
                        val paramTypes = method.parameterTypes
                        if (paramTypes.size == 1
                            && paramTypes[0] == HybridMethodParam::class.java
                        ) {
                            return method
                        }
                    }
                }
            }
        }
        return null
    }

    @CallSuper
    open fun execute(
        methodName: String?,
        hybridMethodParam: HybridMethodParam,
        pluginCluster: BasePluginCluster
    ): Boolean {
        // Null or empty names stop here, before the !! below.
        if (TextUtils.isEmpty(methodName)) return false
        val method = getMethod(methodName!!) ?: return false
        try {
            // The cluster is set before the call so the target method can read it, and it stays
            // set afterwards.
            _pluginCluster = pluginCluster
            method.invoke(this, hybridMethodParam)
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        return true
    }

    @JvmOverloads
    fun callbackSucceed(callback: BaseJSCallback?, data: Any? = null) {
        callback(callback, data = data)
    }

    @JvmOverloads
    fun callbackFailed(callback: BaseJSCallback?, data: Any? = null) {
        callback(callback, -1004, "业务逻辑执行失败", data)
    }

    fun callback(
        callback: BaseJSCallback?,
        code: Int = 0,
        msg: String = "执行成功",
        data: Any? = null
    ) {
        val params = HashMap<String, Any?>()
        params["code"] = code
        params["msg"] = msg
        params["data"] = data
        callback?.callback(params)
    }
}
