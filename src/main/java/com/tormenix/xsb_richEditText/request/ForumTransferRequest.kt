package com.tormenix.xsb_richEditText.request

import com.alibaba.fastjson.annotation.JSONField

/** Moves posts [ids] to circle [subjectId]; with isMessage 1 the author gets [messageContent]. */
class ForumTransferRequest {
    var ids: String? = null
    var subjectId: String? = null
    /**
     * Kotlin names the getter isMessage(), which fastjson would not take as a plain getter. The
     * name writes the value under "isMessage".
     */
    @get:JSONField(name = "isMessage")
    var isMessage: Int? = null
    var messageContent: String? = null
}
