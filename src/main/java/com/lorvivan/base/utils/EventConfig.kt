/*
 * Defines string constants that name events; an event bus matches keys by string, so two constants
 * with the same value would share one channel.
 */
package com.lorvivan.base.utils

class EventConfig{
    companion object{
        /**
         * Most values repeat their constant name, but the login and logout keys use different
         * prefixed strings, so matching by raw string must use those values.
         */
        const val LISTEN_NEWS_ACTION="LISTEN_NEWS_ACTION"
        const val LISTEN_NEWS_SET_DATA="LISTEN_NEWS_SET_DATA"
        // 登录
        const val LOGIN_SUCCESS = "djxw_user_login_success"
        // 退出登录
        const val LOGOUT_SUCCESS = "djxw_user_logout_success"
        const val UPDATE_MINE_ACCOUNT_MESSAGE="UPDATE_MINE_ACCOUNT_MESSAGE"

        const val SERVICE_MANAGER_EVENT="SERVICE_MANAGER_EVENT"
        const val MAIN_UPDATE_SELECT_POSITION="MAIN_UPDATE_SELECT_POSITION"

        const val MYAPPEALLIST="MYAPPEALLIST"
        const val SHORT_DRAMA_COLLECT_CHANGE_EVENT = "SHORT_DRAMA_COLLECT_CHANGE_EVENT"
        const val SHORT_DRAMA_MORE_DIALOG_EVENT = "SHORT_DRAMA_MORE_DIALOG_EVENT"
        const val SHORT_DRAMA_PLAY_CHANGE_EVENT = "SHORT_DRAMA_PLAY_CHANGE_EVENT"
    }
}
