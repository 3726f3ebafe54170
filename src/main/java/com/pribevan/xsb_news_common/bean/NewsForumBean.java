package com.pribevan.xsb_news_common.bean;

/** A forum post as a news list shows it. */
public class NewsForumBean {
    public String id;
    public String title;
    /** The title shown while the post's own title is not set yet. */
    public String temporarilyTitle;
    public String shareLinkUrl;
    public String url;
    public String link_pic;
    public String post_type;
    public String link_url;
    /**
     * Integer rather than int, so a missing value stays null instead of 0.
     */
    public Integer isReporter;
    public ApiSimpleUserVo api_simple_user_vo;

    /** The post's author. */
    public static class ApiSimpleUserVo {
        public String user_id;
    }
}
