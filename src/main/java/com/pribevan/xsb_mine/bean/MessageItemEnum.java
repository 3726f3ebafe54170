package com.pribevan.xsb_mine.bean;

/** Kind of an entry of the new-message list (MessageNewBean); no kind is named in this build. */
public enum MessageItemEnum {
}
