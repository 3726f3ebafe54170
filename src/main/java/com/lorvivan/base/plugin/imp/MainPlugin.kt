package com.lorvivan.base.plugin.imp

/** The app shell's services for other modules. */
interface MainPlugin {
    /**
     * Returns the Class itself, not an instance of the activity.
     */
    fun getMainActivityClass(): Class<*>
}
