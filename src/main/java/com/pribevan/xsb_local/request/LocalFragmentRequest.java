package com.pribevan.xsb_local.request;

/** Reply or request type of Api methods that no job of this build calls yet. */
public class LocalFragmentRequest {
}
