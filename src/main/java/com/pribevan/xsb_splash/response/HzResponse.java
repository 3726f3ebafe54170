package com.pribevan.xsb_splash.response;

import com.alibaba.fastjson.JSONObject;

/** An ad slot of the HZ ads config, kept as the server sends it: the ads wrapper reads the saved config. */
public class HzResponse extends JSONObject {
}
