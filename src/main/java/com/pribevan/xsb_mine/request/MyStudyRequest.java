package com.pribevan.xsb_mine.request;

/** Parameters of one mine endpoint (Api); nothing in this build sends it yet. */
public class MyStudyRequest {
}
