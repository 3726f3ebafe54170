/*
 * Describes one package: where to fetch it, its MD5 and version string, its entry path and an
 * environment number.
 */
package com.dranotec.heracles.hybrid.applets.request.model;

/**
 * 小程序的一个版本的包
 */
public class PluginPackageModel {
    public String package_id;
    public String package_md5;
    public String package_url;
    public String version;
    public String index_path;
    public int environment;
}
