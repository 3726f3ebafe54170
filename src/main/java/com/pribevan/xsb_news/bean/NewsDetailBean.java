package com.pribevan.xsb_news.bean;

/** An article as the share-card page shows it; it is handed to the page as JSON. */
public class NewsDetailBean {
    /**
     * Field names must match the keys of the JSON the page receives.
     */
    public String doc_title;
    public String summary;
    public String share_url;
    public String imagePic;
}
