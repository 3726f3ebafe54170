package com.tormenix.forum_activity_component.data

/** Reply of the activity-component service: status true with data, or false with info/message. */
open class BaseResult<T> {
    var status: Boolean? = null
    var info: String? = null
    var message: String? = null
    /**
     * Null on failure, so callers supply their own default.
     */
    var data: T? = null
}

/** Reply to a publish or update; data is typed so that Gson builds the vote id. */
class BaseData : BaseResult<ForumVotePublishResponse>()

class ForumVotePublishResponse(var vote_id: String = "")

/** The service's default vote template. */
class ForumVoteDefaultData(var vote: ForumActivityComponentDetailData? = null)
