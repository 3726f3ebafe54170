package com.pribevan.web.bean;

/** Reply or request type of Api methods that no job of this build calls yet. */
public class AppConfigResponse {
}
