package com.tormenix.xsb_richEditText.request

/**
 * The body of calls that name one post, such as a like.
 */
class ForumIdRequest(var id: String?)

class ForumReplyRequest(var postId: String?, var content: String?)

/** The circles by category for posts of publishType, in one category or all (null). */
class GetAllCategoryRequest(var publishType: Int, var categoryId: String?)

/** The circles of a category (null: all) matching search, sortType 1 hottest, 0 newest. */
class GetCirclesInCategoryRequest(var publishType: Int, var categoryId: String?, var sortType: Int, var search: String)
