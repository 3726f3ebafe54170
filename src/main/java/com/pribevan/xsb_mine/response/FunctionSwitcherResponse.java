/*
 * Holds the feature-switch reply as public fields; app_feature reuses
 * MineFragmentResponse.AppFeature, while face_verify here is a String.
 */
package com.pribevan.xsb_mine.response;

/** Reply of the app's feature switches. */
public class FunctionSwitcherResponse {
    public MineFragmentResponse.AppFeature app_feature;
    public boolean wakeup_switch;
    public boolean invite_switch;
    public String face_verify;
    public boolean one_click_login;
    public String ucloudappid_android;
    public String yidun_business_id;
}
