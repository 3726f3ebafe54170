package com.pribevan.xsb_news_common.bean;

/**
 * A news channel tab.
 */
public class NewsTab {
    public String name;
}
