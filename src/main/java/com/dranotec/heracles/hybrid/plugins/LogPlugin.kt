/*
 * Lets applets write a message to the Android log from JavaScript. writeLog parses the params into
 * a LogModel and fails the JS call when the model, its message or its level is missing.
 */
package com.dranotec.heracles.hybrid.plugins

import android.util.Log
import com.dranotec.heracles.hybrid.HeraclesHybridUtils
import com.dranotec.heracles.hybrid.base.BaseHybridPlugin
import com.dranotec.heracles.hybrid.base.HybridMethodParam
import com.dranotec.heracles.hybrid.base.HybridPluginMethod
import com.dranotec.heracles.hybrid.plugins.model.LogModel

/**
 * 输出日志
 */
open class LogPlugin(hybridPluginType: String) : BaseHybridPlugin(hybridPluginType) {

    override fun name(): String = "log"

    @HybridPluginMethod
    fun writeLog(method: HybridMethodParam) {
        val model = HeraclesHybridUtils.parseJson(method.params, LogModel::class.java)
        if (model == null) {
            callbackFailed(method.jsCallback)
            return
        }
        val message = model.message ?: return callbackFailed(method.jsCallback)
        val level = model.level ?: return callbackFailed(method.jsCallback)
        // Only level "error" reaches Log.e, under the tag heracles_applets; any other level is
        // accepted without logging and is still reported as success.
        when (level) {
            "error" -> Log.e("heracles_applets", message)
        }
        callbackSucceed(method.jsCallback)
    }
}
