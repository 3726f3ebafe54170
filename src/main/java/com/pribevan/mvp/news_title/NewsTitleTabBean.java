package com.pribevan.mvp.news_title;

import java.io.Serializable;

/** A channel tab of a title bar's tab item: type 1 opens link, else it shows related_channel. */
public class NewsTitleTabBean implements Serializable {
    public String name;
    /**
     * Boxed fields stay null when a value is absent, so unbox them only after a null check.
     */
    public Integer name_type;
    public String dark_img;
    public String light_img;
    public Integer type;
    public String link;
    public String related_channel;
    public Boolean is_default;
}
