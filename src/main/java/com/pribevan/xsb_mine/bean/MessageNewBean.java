/*
 * Plain holder for one message entry: a new-message flag, chat URL, title and item kind.
 */
package com.pribevan.xsb_mine.bean;

public class MessageNewBean {

    public boolean hasNewMessage;
    public String chatUrl;
    public String title;
    public MessageItemEnum itemEnum;

}
