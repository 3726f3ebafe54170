package com.pribevan.utils

import android.content.Context
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.core.network.BaseTask
import com.core.network.callback.ApiCallback

/** The emoji set of the comment inputs, fetched at start and kept for when the network is away. */
class EmojiUtils {
    companion object {
        /** Fetches the emoji set and keeps its JSON; onLoaded, if given, runs once it is kept. */
        @JvmStatic
        fun getNetJson(context: Context, onLoaded: Runnable?) {
            // Application context, under the "EmojiUtils" file, so the kept JSON outlives the
            // caller's screen.
            val prefs = context.applicationContext.getSharedPreferences("EmojiUtils", Context.MODE_PRIVATE)
            val task = BaseTask<JSONObject>("GET", "emoji/list", JSONObject::class.java)
            task.setCallback(object : ApiCallback<JSONObject>() {
                override fun onSuccess(data: JSONObject?) {
                    // If the reply or its "data" is missing, nothing is saved and onLoaded does
                    // not run.
                    val emoji = data?.get("data") ?: return
                    prefs.edit().putString("emoji", JSON.toJSONString(emoji)).apply()
                    onLoaded?.run()
                }

                // On error the previously kept JSON stays as it was and onLoaded is not called.
                override fun onError(errMsg: String?, errCode: Int) {
                }
            })
            task.exe()
        }
    }
}
