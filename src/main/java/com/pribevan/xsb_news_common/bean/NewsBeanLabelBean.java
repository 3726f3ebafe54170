package com.pribevan.xsb_news_common.bean;

import java.util.List;

/**
 * One label of a label row: its two pictures, its link and the titles shown under it.
 */
public class NewsBeanLabelBean {
    public String pic_selected;
    public String pic_unselected;
    public String link;
    public List<NewsBean> content_list;
}
