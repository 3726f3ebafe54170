/*
 * Plain data holder that SharePlugin fills by parsing a hybrid call's JSON parameters into share
 * content.
 */
package com.tormenix.xsb_longmedia.bean;

import java.util.Map;

public class ShareModel {
    public String title;
    public String description;
    public String url;
    public String imageUrl;

    /**
     * When null, SharePlugin shares url unchanged; otherwise env, params and path feed the share
     * link builder.
     */
    public AppletModel applet;
    public WXMPConfigModel wxmp;

    public static class AppletModel{
        public int open;
        public int env;
        public Map<String,Object> params;
        public String path;
    }

    public static class WXMPConfigModel{

        public WXMPConfigModel() {

        }

        public WXMPConfigModel(String appId) {
            this.appId = appId;
        }

        public String appId;
        public String path;
        public int env;
    }
}
