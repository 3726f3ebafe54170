package com.pribevan.xsb_news_common.bean;

/**
 * A comment shown in a news list.
 */
public class NewsCommentBean {
}
