package com.pribevan.xsb_news.bean;

/** Reply or request type of Api methods that no job of this build calls yet. */
public class VerifyResponse {
}
