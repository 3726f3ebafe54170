package com.pribevan.xsb_news.response;

import com.pribevan.xsb_news_common.bean.NewsTab;

import java.util.List;

/** The channels of the news home. */
public class NewsTabResponse {
    /**
     * May be null, read as no channels; the first entry with is_default 1 opens first.
     */
    public List<NewsTab> nav_list;
}
