package com.pribevan.web.bean;

/** An app event that a page subscribed to: the event, and the page's function to call with it. */
public class Zjrb_Save_cp_subscribe_event {
    public String event;
    /**
     * The name of the page's function that is called when event happens.
     */
    public String cp_event;
}
