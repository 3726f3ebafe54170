package com.tormenix.forum_activity_component

import androidx.lifecycle.ViewModel
import com.tormenix.forum_activity_component.data.ForumVoteDefaultData
import com.tormenix.forum_activity_component.http.apiService

class ForumActivityComponentViewModel : ViewModel() {
    /** The service's default vote; without one (failure or no data) an empty template. */
    suspend fun getVoteDefault(): ForumVoteDefaultData = try {
        apiService.getVoteDefault(Constant.app_id, Constant.session_id).data ?: ForumVoteDefaultData()
    } catch (e: Exception) {
        ForumVoteDefaultData()
    }
}
