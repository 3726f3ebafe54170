package com.tormenix.xsb_richEditText.response

/** A category with the circles in it that the user may manage. */
class GetUserPermissionCirclesResponse {
    var name: String? = null
    var subjectTreeVOS: List<SubjectTreeVOS>? = null
}

/**
 * A circle the user may manage.
 */
class SubjectTreeVOS {
    var id: String? = null
    var name: String? = null
}
