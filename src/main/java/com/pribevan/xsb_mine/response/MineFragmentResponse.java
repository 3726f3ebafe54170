package com.pribevan.xsb_mine.response;

import com.pribevan.xsb_mine.bean.MineAccountDetails;
import com.pribevan.xsb_mine.bean.MineFragmentLayoutBean;

import java.util.List;

/**
 * Reply of the Mine page's account details (rst, feedback_phoneNum) and of its layout config
 * (config_json: mall, list, quick entries, groups; switches); the page keeps both in one object.
 */
public class MineFragmentResponse {
    public MineAccountDetails rst;
    public String feedback_phoneNum;
    /**
     * config_json is a list of groups, each a list of entries. RecyclerViewUtil.isDataSame
     * compares it by its JSON text, so both order and values count.
     */
    public List<List<MineFragmentLayoutBean>> config_json;
    public boolean vipGrade_switch;
    public boolean has_forum_audit;
    public boolean has_forum_psw_setting;
    public AppFeature app_feature;
    public boolean wakeup_switch;
    public boolean invite_switch;
    public int face_verify;

    /**
     * AppFeature is nested but static, so FunctionSwitcherResponse can share it without needing an
     * outer instance.
     */
    public static class AppFeature {
        /** Member grade shown. */
        public boolean yhczdj;
        /** Points mall open. */
        public boolean jfsc;
    }
}
