package com.tormenix.xsb_richEditText

import com.tormenix.xsb_richEditText.models.ForumSubjectData

/** The circles the user last posted to, latest first. */
val userRecentPublishCircle: MutableList<ForumSubjectData> = mutableListOf()
