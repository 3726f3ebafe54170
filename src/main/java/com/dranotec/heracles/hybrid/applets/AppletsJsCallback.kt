/*
 * Adapts BaseJSCallback to DCUniMPJSCallback by sending the params map as a fastjson string; a
 * null callback is ignored.
 */
package com.dranotec.heracles.hybrid.applets

import com.alibaba.fastjson.JSON
import com.dranotec.heracles.hybrid.base.BaseJSCallback

import io.dcloud.feature.unimp.DCUniMPJSCallback

class AppletsJsCallback (
    private val callBack: DCUniMPJSCallback?
) : BaseJSCallback {

    override fun callback(params: Map<String, Any?>) {
        callBack?.invokeAndKeepAlive(JSON.toJSONString(params))
    }

}
