package com.pribevan.xsb_splash.bean;

/** The splash config request: the screen size in pixels and the kind of start (1 cold). */
public class SplashRequest {
    /**
     * Both sizes are sent as strings, not numbers.
     */
    public String height;
    public String width;
    public int launchType;
}
