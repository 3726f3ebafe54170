package com.pribevan.xsb_mine.bean;

import com.pribevan.xsb_core_net.basebean.Account;

import java.util.List;

/** The account as the Mine page's details reply gives it. */
public class MineAccountDetails extends Account {
    public int total_integral;
    public List<MineMedalBean> medals;
    public String medals_url;
    public String account_intro;
    public List<MineMedalBean> cert_medals;
    public String grade_name;
    public String ref_user_nick_name;
    public String ref_user_code;
    /** Review states of the nickname, the avatar and the introduction: 0 in review, 1 passed, 2 refused. */
    public int nick_name_status = 1;
    /**
     * Defaults to 1, so a reply with no state counts as passed and shows no label.
     */
    public int image_url_status = 1;
    public int account_intro_status = 1;
    public String account_intro_reason;

    public String nickNameStatus() {
        return mineIntroductionStatus(nick_name_status, 1);
    }

    public String headerStatus() {
        return mineIntroductionStatus(image_url_status, 2);
    }

    /** The label of a review state (none once passed); kind 0 introduction, 1 nickname, 2 avatar. */
    public static String mineIntroductionStatus(int status, int kind) {
        // Kind 0, or any unknown kind, adds no prefix, so only the state text shows.
        String what = kind == 1 ? "昵称" : kind == 2 ? "头像" : "";
        // Any state other than 0 or 2 returns null, and callers receive that.
        return status == 0 ? what + "审核中" : status == 2 ? what + "审核不通过" : null;
    }
}
