package com.tormenix.forum_activity_component.data

import java.io.Serializable

/** A vote (activity_type 1) or PK (2) component of a forum post; times in ms or s. */
class ForumActivityComponentDetailData : Serializable {
    var title: String? = null
    var activity_type: Int? = null
    var default_template: Int? = null
    var only_client: Int? = null
    var vote_type: Int? = null
    var allow_guest: Int? = null
    var show_result_num: Int? = null
    var limit_type: Int? = null
    var limit_type_value: Int? = null
    var min_votes: Int? = null
    var max_votes: Int? = null
    var order_rule: Int? = null
    var status: Int? = null
    var start_time: Long? = null
    var end_time: Long? = null
    var items: List<ForumVoteQuestionData>? = null
    var requestActivityComponent: UploadActivityComponentData? = null
}

/**
 * The detail is Serializable, so every nested type must be too or serializing it fails.
 */
data class ForumVoteQuestionData(var title: String?, var options: List<ForumVoteQuestionSelectorData>?) : Serializable

data class ForumVoteQuestionSelectorData(var name: String?) : Serializable

/** The post editor's own component state, carried through the editor and back. */
class UploadActivityComponentData : Serializable

fun createNewQuestionSelector() = ForumVoteQuestionSelectorData(null)

/** A blank question with the fewest options allowed. */
fun createNewQuestion() = ForumVoteQuestionData(null, MutableList(com.tormenix.forum_activity_component.ext.selectorMinCount) { createNewQuestionSelector() })
