/*
 * Model returned by getUnreadStatistics: a chat URL plus per-type unread counts.
 */
package com.pribevan.xsb_mine.bean;

import java.util.List;

public class UnreadNotifyResponse {
    public String chatUrl;
    public List<UnreadNotifyBean> list;

    public static class UnreadNotifyBean {
        public int type;
        public int unread;
    }
}
