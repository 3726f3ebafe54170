package com.pribevan.xsb_news.request;

/** Reply or request type of Api methods that no job of this build calls yet. */
public class SubmitCommentRequest {
}
