package com.tormenix.forum_activity_component

import com.pribevan.xsb_core_net.application.XSBCoreApplication

/** The app's id and the signed-in session, as the activity-component service takes them. */
object Constant {
    /**
     * These are getters, so each read sees the current session, and missing values become empty.
     */
    val app_id: String get() = XSBCoreApplication.getInstance().getTENANT_ID().orEmpty()
    val session_id: String get() = XSBCoreApplication.getInstance().sessionId?.id.orEmpty()
}
