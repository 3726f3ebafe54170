package com.lorvivan.base.plugin.imp

import androidx.fragment.app.FragmentActivity

/** The listen-news module's services for other modules. */
interface ListenNewsPlugin {
    /** Attaches the listen-news float view to the activity, above a bar of the given dimension. */
    fun register(fragmentActivity: FragmentActivity?, bottomDimen: Int)

    /**
     * The parameter is Any?, so null and any bean type pass the type check.
     */
    fun playNewsBean(newsBean: Any?)

    fun addOnServiceListener(listener: OnServiceListener)

    fun removeOnServiceListener(listener: OnServiceListener)

    fun stopService()

    fun showListenNewsDialog()

    /**
     * Marker interface with no members, so implementers have no callbacks to provide.
     */
    interface OnServiceListener
}
