package com.pribevan.xsb_mine.response;

import com.pribevan.xsb_news_common.bean.NewsBean;

import java.util.List;

/** Reply of the news recommended under the Mine page. */
public class MineRecommendItemResponse {
    public Page new_list;

    public static class Page {
        /**
         * records stays null when the reply has none. getRecords returns it as is, so callers must
         * handle null.
         */
        public List<NewsBean> records;

        public List<NewsBean> getRecords() {
            return records;
        }
    }
}
