package com.pribevan.mvp.request;

/** The number of unread notices of the signed-in user. */
public class UnReadMessageResponse {
    /**
     * As an int, this is 0 whenever it is not set.
     */
    public int unreadCount;
}
