package com.pribevan.xsb_news_common.bean;

import android.util.Pair;

import java.util.List;

/**
 * One item of a news list as the backend sends it; list_type picks how the list draws it.
 */
public class NewsBean {
    public String id_2;
    /** Ids, title and audio of an item that can be listened to (listen-news). */
    public String id, newsId, doc_title, audio_url;
    public String mlf_id;
    public String channel_id;
    public String channel_name;
    public String difanghao_id;
    public int list_type;
    public String title;
    public String list_title;
    public String list_tag;
    /**
     * Defaults to 1, so the title shows when the backend leaves the field out.
     */
    public int is_show_list_title = 1;
    /**
     * 1 means read. handleItemClick sets it, and the title colour follows it on the next bind.
     */
    public int mark_read;
    public String url;
    public String channel_url;
    public String web_view_url;
    public boolean is_jump_new_page;
    public String summary;
    public String share_url;
    public String imagePic;
    public List<String> list_pics;
    public int customImgWidth, customImgHeight;
    public int custom_img_width, custom_img_height;
    public int header_img_width, header_img_height;
    public int img_width, img_height;
    public int carousel_img_width, carousel_img_height;
    public boolean cycle_carousel;
    public boolean isUseSelfChannelId;
    /**
     * Stays -1 when the backend sends no live status.
     */
    public int live_status = -1;
    public String live_notice;
    public String live_reminder_set;
    /** Order of the item in its list; the next page starts after the last one shown. */
    public long sort_number;
    public String video_url;
    public long video_duration;
    public String video_size;
    public String banner_url;
    public String banner_icon;
    public List<NewsBean> column_news_list;
    public List<NewsBean> banner_list;
    public List<NewsBeanLabelBean> label_list;

    /**
     * Height over width, or -1 when either side is unknown.
     */
    public static float getHeightWidthProportion(int width, int height) {
        // 750 wide and 500 high give 0.6667. A zero or negative side gives -1.
        return width > 0 && height > 0 ? (float) height / width : -1;
    }

    /**
     * Whether the item has a cover picture to share, and its address (the first list picture).
     */
    public Pair<Boolean, String> getShareCoverUrl() {
        // An empty first picture still comes back as the address, with false as the flag.
        String cover = list_pics == null || list_pics.isEmpty() ? null : list_pics.get(0);
        return new Pair<>(cover != null && !cover.isEmpty(), cover);
    }
}
