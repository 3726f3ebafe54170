package com.pribevan.mvp.news_title;

import java.io.Serializable;
import java.util.List;

/** One item of a title bar slot; id picks its kind (NewsTitleViewCreateView's ids). */
public class MainTabTitleBean implements Serializable {
    public int id;
    public int showTmp;
    public int weatherAppearanceType;
    public int isShowQR;
    public int cxStyleType;
    public int right_sign_text;
    public int signType;
    public String title_url;
    public String textColor;
    /**
     * The picture for the default style. CXView uses title_ImgUrl_mode instead in style 1.
     */
    public String title_ImgUrl;
    public String title_ImgUrl_mode;
    public String title_name;
    public boolean needLogin;
    public List<NewsTitleTabBean> tabs;
}
