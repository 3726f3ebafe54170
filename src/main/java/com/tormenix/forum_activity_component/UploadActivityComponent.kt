/*
 * Sends an edited vote or PK component to the server and reports the outcome through a callback
 * instead of throwing. uploadActivityComponent copies the data, converts its start and end times
 * to seconds and removes the nested component data from the copy. It then publishes the copy when
 * no activity id is given, or updates that id otherwise. Each response passes through
 * parseVotePublishResponse, whose exceptions land in the same catch as network errors.
 */
package com.tormenix.forum_activity_component

import com.google.gson.Gson
import com.tormenix.forum_activity_component.data.BaseData
import com.tormenix.forum_activity_component.data.ForumActivityComponentDetailData
import com.tormenix.forum_activity_component.data.ForumVotePublishResponse
import com.tormenix.forum_activity_component.http.apiService

/**
 * A status of false or null throws with info when it is non-empty, else message, else an empty
 * string. A null data field makes the final cast of the empty string fail with ClassCastException,
 * which the caller also catches.
 */
private fun parseVotePublishResponse(data: BaseData): ForumVotePublishResponse {
    if (data.status != true) {
        val errorMsg = if (!data.info.isNullOrEmpty()) data.info else data.message
        throw Exception(errorMsg ?: "")
    }
    var result: Any = ""
    data.data?.let { result = it }
    return result as ForumVotePublishResponse
}

suspend fun uploadActivityComponent(
    componentData: ForumActivityComponentDetailData,
    activity_id: String?,
    uploadResultCallback: ((isSuccess: Boolean, vote_id: String, errorMsg: String) -> Unit)
) {
    try {
        // The Gson round trip yields a separate object, so clearing requestActivityComponent below
        // leaves componentData untouched.
        val json = Gson().toJson(componentData)
        val requestData = Gson().fromJson(json, ForumActivityComponentDetailData::class.java)

        // Values above 9999999999 are millisecond timestamps and are converted to seconds
        val componentStartTime = componentData.start_time?.let {
            // Example: 1700000000000 becomes 1700000000, while 1700000000, zero, negative values
            // and null pass through unchanged.
            if (it > 0) {
                if (it > 9999999999) {
                    it / 1000
                } else it
            } else it
        } ?: componentData.start_time
        val componentEndTime = componentData.end_time?.let {
            if (it > 0) {
                if (it > 9999999999) {
                    it / 1000
                } else it
            } else it
        } ?: componentData.end_time

        // Both the caller's object and the request copy get the converted times, so the caller
        // holds seconds after the call.
        componentData.start_time = componentStartTime
        requestData.start_time = componentStartTime
        componentData.end_time = componentEndTime
        requestData.end_time = componentEndTime

        requestData.requestActivityComponent = null

        // A null or empty id means a new publish; any other id updates that component.
        if (activity_id.isNullOrEmpty()) {
            val result = apiService.publishComponent(
                appId = Constant.app_id,
                sessionId = Constant.session_id,
                publishData = requestData
            )
            uploadResultCallback(true, parseVotePublishResponse(result).vote_id, "")
        } else {
            val result = apiService.updateComponent(
                componentId = activity_id,
                appId = Constant.app_id,
                sessionId = Constant.session_id,
                updateData = requestData
            )
            uploadResultCallback(true, parseVotePublishResponse(result).vote_id, "")
        }
    } catch (e: Exception) {
        // Failures report an empty vote id and the exception message, or an empty string when it
        // has none.
        uploadResultCallback(false, "", e.message ?: "")
    }
}
