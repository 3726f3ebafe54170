package com.pribevan.xsb_news.request;

/**
 * A page of a news list: the channel (by id or by code), the sort_number of the last item shown
 * (null for the first page), the page size and how many items are already shown.
 */
public class NewsListRequest {
    public String channel_id;
    public String channel_code;
    public Long start;
    /**
     * Page size 20; the list presenter leaves it as is.
     */
    public int size = 20;
    public int list_count;
}
