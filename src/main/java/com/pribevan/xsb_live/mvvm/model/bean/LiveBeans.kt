package com.pribevan.xsb_live.mvvm.model.bean

import com.google.gson.annotations.SerializedName

/** A live room as its detail gives it; liveInfo holds its stations (camera positions). */
class LiveRoomBean {
    /**
     * Every field has a default, so a key missing from the JSON leaves null, 0 or false.
     */
    var id: Long? = null
    var articleId: String? = null
    var channelId: String? = null
    var channelName: String? = null
    var name: String? = null
    var link: String? = null
    /** 4: video live. */
    var type: Int? = null
    /**
     * false makes the room landscape: the activity plays it in its inline player rather than full
     * screen.
     */
    var vertical = false
    /**
     * true shows the booking state view.
     */
    var showStatus = false
    var startTime: String? = null
    var likeNum = 0
    var shareNum = 0
    /**
     * Stations in tab order. The activity picks one by index, and the first also supplies the
     * share cover.
     */
    var liveInfo: List<LiveDetailsBean>? = null
}

/** One station of a room: its stream, its replay and its cover. */
class LiveDetailsBean {
    var name: String? = null
    var articleId: String? = null
    var liveStreamUrl: String? = null
    var backStreamUrl: String? = null
    var faceUrl: String? = null
}

/** The room client's sign-in: its token, and banStatus 0 when the reader may comment (null for a guest). */
class LoginByClientBean {
    var token: String? = null
    var banStatus: Int? = null
}

class MediaData {
    var url: String? = null
    var img: String? = null
    /** 2: video. */
    var type = 0
    var originPath: String? = null
}

/** A comment to post; type 0 text, 1 with media, 2 voice. */
class CommentContent {
    var accountId: String? = null
    var type = 0
    var text: String? = null
    var media: List<MediaData>? = null
    var img: List<String>? = null
    var liveId = 0
    var audio: String? = null
    var audioSecond = 0
}

/** A comment as the room's list reads it. */
class LiveComment {
    var nickName: String? = null
    var type = 0
    var text: String? = null
    var audioSecond = 0
}

/** A task of the room; a "comment" task is done by posting its text. */
class LiveTask {
    /**
     * The activity treats type "share" as done by sharing. Every other type posts text.
     */
    var id: String? = null
    var type: String? = null
    var title: String? = null
    var text: String? = null
    var done = false
}

class NewsArticle {
    var id: String? = null
    @SerializedName("mlf_id")
    var mlfId: String? = null
}

class NewsDetailResponse {
    @SerializedName("article")
    var article: NewsArticle? = null
}
