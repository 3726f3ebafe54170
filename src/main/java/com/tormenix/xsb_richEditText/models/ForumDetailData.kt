/*
 * The post as fastjson reads it from the detail endpoint; open and Serializable.
 */
package com.tormenix.xsb_richEditText.models

import com.alibaba.fastjson.annotation.JSONField
import com.tormenix.xsb_richEditText.widget.ForumTopicBean
import java.io.Serializable

/** A forum post. */
open class ForumDetailData : Serializable {
    var id: String? = null
    var userId: String? = null
    var title: String? = null
    var temporarilyTitle: String? = null
    var shareUrl: String? = null
    var linkPic: String? = null
    var postType: String? = null
    var url: String? = null
    var linkUrl: String? = null
    var isReporter: Int? = null
    var content: String? = null
    var contentJsUrl: String? = null
    var contentCssUrl: String? = null
    var location: String? = null
    var allowReplyImg: Int? = null
    var recommendHotTag: Int? = null
    var zanNum: String? = null
    /**
     * The number clickAddForumLikes raises or lowers and shows; zanNum is a separate text field.
     */
    var zanNumCount: Long = 0
    /**
     * Kotlin names the setter of an "is" property setZan, which fastjson would match to the key
     * zan; this pins the key to isZan.
     */
    @set:JSONField(name = "isZan")
    var isZan: Int? = null
    var commentNum: String? = null
    var subjectId: String? = null
    var subjectName: String? = null
    var status: Int? = null
    var publishTime: String? = null
    /**
     * Same reason as isZan: the key stays isManager.
     */
    @set:JSONField(name = "isManager")
    var isManager: Int? = null
    var apiSimpleUserVO: SimpleUserData? = null
    var attachmentImageUrls: List<String>? = null
    /**
     * These topics are read with Gson, through the deserializer that NetApiInstance registers.
     */
    var relatedTopicList: List<ForumTopicBean>? = null
}
