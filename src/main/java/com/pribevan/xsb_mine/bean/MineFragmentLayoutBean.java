package com.pribevan.xsb_mine.bean;

/** One configured entry of the Mine page: mall, list, quick entry or group item. */
public class MineFragmentLayoutBean {
    public String name;
    public String desc;
    public String icon;
    /**
     * Entries are matched by this link, both in list diffs and in finding the message badge.
     */
    public String url;
    public boolean needLogin;
}
