package com.pribevan.xsb_news_common.request;

/**
 * Sets (status 1) the start reminder of a live item.
 */
public class NewsLiveReminderSetRequest {
    public String id;
    /**
     * Per the class comment, 1 sets the reminder.
     */
    public int status;

    public NewsLiveReminderSetRequest(String id, int status) {
        this.id = id;
        this.status = status;
    }
}
