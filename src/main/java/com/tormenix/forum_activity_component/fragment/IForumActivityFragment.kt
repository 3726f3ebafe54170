package com.tormenix.forum_activity_component.fragment

/**
 * Declared as a fun interface so a Kotlin lambda can serve as the callback.
 */
fun interface IForumActivityCallback {
    fun isSaveButtonEnable(isEnable: Boolean)
}

/** An editor page of ForumVotePkActivity: saves on the activity's save button. */
interface IForumActivityFragment {
    var iForumActivityCallback: IForumActivityCallback
    fun onSaveEdit()
}
