/*
 * Serializable data class holding one forum topic, with its name, images, display settings, counts
 * and first post. Equality and hashing use only id, so two beans with the same id are equal
 * whatever their other fields hold.
 */
package com.tormenix.xsb_richEditText.widget

import com.tormenix.xsb_richEditText.models.ForumDetailData

import java.io.Serializable

data class ForumTopicBean constructor(
    var id: String?,
    var topicName: String?,
    var topicIcon: String?,
    var labelImg: String,
    var topicIntroduction: String?,
    var topicDisplay: Boolean?,
    var topicSortType: Int?,
    var topicListStyle: Int?,
    var showPostEntry: Boolean?,
    var firstPostDetail: ForumDetailData?,
    var totalPostCount: Int?,  // 讨论人数
    var totalPostCountText: String?,  // string 讨论人数
    var highlightTopicName: String?,  //  string热点话题
    var link: String?  // 跳转地址
) : Serializable {
    /**
     * The no-arg constructor sets strings to "", flags to true, numbers to 0 and firstPostDetail
     * to null.
     */
    constructor() : this(
        "",
        "",
        "",
        "",
        "",
        true,
        0,
        0,
        true,
        null,
        0,
        "",
        "",
        ""
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ForumTopicBean
        if (id != other.id) return false
        return true
    }

    override fun hashCode(): Int {
        // A null id hashes to 0, which matches equals treating two null ids as equal.
        return id.hashCode()
    }
}
