package com.pribevan.xsb_splash.response;

/** The splash config: the picture to show (none: straight to the main screen), its seconds and link. */
public class SplashResponse {
    public String pic_url;
    /**
     * In seconds. SplashActivity multiplies by 1000, so 3 gives 3000 ms, and 0 or less sets no
     * countdown.
     */
    public int countdown;
    public String link;
}
