package com.pribevan.mvp.news_title;

import java.io.Serializable;
import java.util.List;

/**
 * One tab of the main screen as the home configuration describes it: its title bar (the items of
 * its left, middle and right slots, text colour, status bar mode, weather) and the tab's options.
 */
public class MainTabBean implements Serializable {
    /**
     * Dark status bar text unless set_status_bar_dark says otherwise.
     */
    public boolean isStatusBarDark = true;
    public boolean repeat_click;
    public String repeat_click_link;
    public String title_name;
    public String textColor;
    public Weather weather;
    public int mine_module_style;
    public int mine_record_style;
    public List<MainTabTitleBean> title_left;
    public List<MainTabTitleBean> title_middle;
    public List<MainTabTitleBean> title_right;

    /** The server's status_bar_dark: 1 for dark status bar text. */
    public void set_status_bar_dark(int statusBarDark) {
        // Any value other than 1, 0 included, gives light text.
        isStatusBarDark = statusBarDark == 1;
    }

    public static class Weather implements Serializable {
        public String low_tmp;
        public String high_tmp;
        public String weather_logo_url;
        public String weather_logo_url_mode;
        public String h5_share_url;
    }
}
