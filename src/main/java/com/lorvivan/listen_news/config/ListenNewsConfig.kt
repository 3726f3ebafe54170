package com.lorvivan.listen_news.config

/** Sleep-timer kinds, kept by ListenNewsServiceManager as timingType. */
object ListenNewsConfig {
    /**
     * Kept as plain ints, so renumbering would change the meaning of any value already stored.
     */
    const val TINING_SETTING_CLOSE = 0
    const val TINING_SETTING_CURRENT = 1
    const val TINING_SETTING_15 = 2
    const val TINING_SETTING_30 = 3
    const val TINING_SETTING_SELF = 4
}
