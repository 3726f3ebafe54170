/*
 * Read by AppletsSplashManager, which names the splash file after package_id and downloads it from
 * splash.
 */
package com.dranotec.heracles.hybrid.applets.request.model;

/**
 * 小程序：图标、开屏图、上下线状态（0 为已下线）与当前的包
 */
public class PluginItemModel {
    public String package_id;
    public String icon;
    public String splash;
    public int status;
    public PluginPackageModel packageInfo;
}
