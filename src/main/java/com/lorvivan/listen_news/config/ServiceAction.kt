package com.lorvivan.listen_news.config

/** What ListenNewsServiceManager asks of ListenNewsServices on the "LISTEN_NEWS_ACTION" bus key. */
enum class ServiceAction {
    /**
     * Each constant added here is one more action that ListenNewsServices has to handle.
     */
    ACTION_SET_DATA, ACTION_PLAY, ACTION_PAUSE, ACTION_SET_SPEED, ACTION_PLAY_NEXT
}
