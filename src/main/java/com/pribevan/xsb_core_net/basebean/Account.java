/*
 * Fields are public and snake_case so fastjson can write and read the account as the JSON kept by
 * XSBCoreApplication.
 */
package com.pribevan.xsb_core_net.basebean;

/**
 * The signed-in user.
 */
public class Account {
    public String id;
    public String nick_name;
    public String image_url;
    public String mobile;
    public String download_link;
    public String ref_code;
    public int invitation_number;
    public boolean invitation_switch;
    public boolean guidance_display;
    public int total_score;
}
