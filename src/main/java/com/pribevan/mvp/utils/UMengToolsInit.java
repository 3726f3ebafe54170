package com.pribevan.mvp.utils;

/**
 * Sharing through the UMeng share SDK.
 */
public class UMengToolsInit {

    /**
     * What a share sends: title, link, picture and text; type 2 shares the picture.
     */
    public static class ShareBean {
        public String title, url, imgUrl, content;
        public int type;

        public ShareBean(String title, String url, String imgUrl, String content) {
            this.title = title;
            this.url = url;
            this.imgUrl = imgUrl;
            this.content = content;
        }
    }
}
