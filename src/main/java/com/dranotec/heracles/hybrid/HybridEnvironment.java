/*
 * Holds the three server addresses for one environment number. DEV, PRE and PROD are shared static
 * instances that start with identical addresses and differ only in their number: 1, 2 and 3. The
 * fluent setters change an instance in place, so an address set on PROD is seen by every holder of
 * PROD.
 */
package com.dranotec.heracles.hybrid;

import androidx.annotation.NonNull;

/**
 * 混合应用服务端环境：小程序接口、分享页与统计的地址。
 * 地址的主机取系统属性 xsb.hybridHost（默认本机 8090 端口上的后端替身）。
 */
public class HybridEnvironment {
    /**
     * HOST is declared before DEV, PRE and PROD, so it is already set when their field
     * initialisers build the addresses. Placed after them, it would still be null at that point.
     * It is read once, when the class loads.
     */
    private static final String HOST = System.getProperty("xsb.hybridHost", "http://127.0.0.1:8090/");
    public static final HybridEnvironment DEV = new HybridEnvironment(1);
    public static final HybridEnvironment PRE = new HybridEnvironment(2);
    public static final HybridEnvironment PROD = new HybridEnvironment(3);

    private final int environment;
    private String baseUrl = HOST + "api/applet/gateway";
    private String shareBaseUrl = HOST + "applet/share";
    private String statBaseUrl = HOST + "stat/";

    public HybridEnvironment(int environment) {
        this.environment = environment;
    }

    public static int getProdEnvironment() {
        return PROD.environment;
    }

    public int getEnvironment() {
        return environment;
    }

    @NonNull
    public String getBaseUrl() {
        return baseUrl;
    }

    public HybridEnvironment setBaseUrl(@NonNull String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    @NonNull
    public String getShareBaseUrl() {
        return shareBaseUrl;
    }

    public HybridEnvironment setShareBaseUrl(@NonNull String shareBaseUrl) {
        this.shareBaseUrl = shareBaseUrl;
        return this;
    }

    /**
     * 以"/"结尾，其后接接口路径
     */
    @NonNull
    public String getStatBaseUrl() {
        return statBaseUrl;
    }

    public HybridEnvironment setStatBaseUrl(@NonNull String statBaseUrl) {
        this.statBaseUrl = statBaseUrl;
        return this;
    }
}
