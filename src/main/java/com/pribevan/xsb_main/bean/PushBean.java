package com.pribevan.xsb_main.bean;

/** An offline push message that the user opened. */
public class PushBean {
    public String id;
    public String title;
    /**
     * The page that opens when the user taps the message.
     */
    public String url;
}
