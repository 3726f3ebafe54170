package com.lorvivan.res;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lorvivan.res";
  public static final String BUILD_TYPE = "release";
  public static final boolean LOGGABLE = false;
  public static final String APP_CODE = "31093";
  public static final String APP_KEY = "rmdnhls31093";
  public static final String CHANNEL_CODE = "jx1005-001";
  public static final String BUILD_NUMBER = "534";
}
