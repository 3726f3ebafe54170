package com.pribevan.xsb_mine.bean;

/** One medal (or certification badge) of the account details. */
public class MineMedalBean {
    /**
     * The image URL that the medal adapter loads.
     */
    public String icon;
    public String name;

    public String getIcon() {
        return icon;
    }
}
