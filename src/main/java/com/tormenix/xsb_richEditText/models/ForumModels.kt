package com.tormenix.xsb_richEditText.models

import java.io.Serializable

/** A forum user as lists show them. */
class SimpleUserData : Serializable {
    var id: String? = null
    var nickName: String? = null
    var headImg: String? = null
    var userIntro: String? = null
    var authenticationIcons: List<String>? = null
}

/** A page of the users who liked a post. */
class ForumLikeListData {
    var records: List<SimpleUserData>? = null
    /**
     * This is 0 when the reply lacks it, which ends paging and shows a count of 0.
     */
    var total: Int = 0
}

/** A comment on a post. */
class ReplyData {
    var id: String? = null
    var content: String? = null
    var image: String? = null
    var apiSimpleUserVO: SimpleUserData? = null
}

/**
 * A page of comments, shaped like ForumLikeListData.
 */
class ReplyListData {
    var records: List<ReplyData>? = null
    var total: Int = 0
}

/**
 * A category with its circles; subjectList may be null.
 */
class ForumCategoryData {
    var id: String? = null
    var categoryName: String? = null
    var subjectList: List<ForumSubjectData>? = null
}

/** A circle. */
class ForumSubjectData : Serializable {
    var id: String? = null
    var title: String? = null
    var discussCount: Int? = null
    var content: String? = null
    var subjectIco: String? = null
}

/** A tag within a circle. */
class ForumTagData : Serializable {
    var id: String? = null
    var name: String? = null
}
