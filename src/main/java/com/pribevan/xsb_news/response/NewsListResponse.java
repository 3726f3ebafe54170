package com.pribevan.xsb_news.response;

import com.pribevan.xsb_news_common.bean.NewsBean;

import java.util.List;

/** A page of a news list and whether more pages follow. */
public class NewsListResponse {
    /**
     * May be null; the list page reads null as an empty page.
     */
    public List<NewsBean> article_list;
    public boolean has_more;
}
