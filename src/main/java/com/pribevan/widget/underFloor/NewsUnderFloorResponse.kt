package com.pribevan.widget.underFloor

import com.pribevan.mvp.news_title.MainTabBean
import com.pribevan.xsb_news_common.bean.NewsBean

/**
 * The under-floor's configuration: type 0 is the panel pulled down above the home, any other type
 * the block at the head of the home; article_list feeds the head block.
 */
class NewsUnderFloorResponse {
    var underFloorType = 0
    var config: NewsUnderFloorConfig? = null
    /**
     * Only the head block reads this list, and it is null when the reply has none.
     */
    var article_list: List<NewsBean>? = null
}

/**
 * The look and content of the under-floor: its title bar (as a MainTabBean), its background
 * (type 1 a picture, 2 a picture carousel, 3 none), its content (1 an article list, 2 a web page),
 * the entrance grid and the floating promotion.
 */
class NewsUnderFloorConfig : MainTabBean() {
    var open = false
    /**
     * This is an empty string, not null, when no title picture is set.
     */
    var title_bg: String = ""
    var title_bg_list: List<NewsUnderFloorTitleBg>? = null
    var jump_link_bg: String? = null
    var function_entrance_list: List<NewsUnderFloorRecommend>? = null
    /**
     * The number of columns in the entrance grid. It is 4 when the configuration gives none.
     */
    var recommendsSpanCount = 4
    /**
     * Null when the configuration gives no type. Otherwise it is 1, 2 or 3 as listed above.
     */
    var background_type: Int? = null
    /**
     * It defaults to 0, which is neither an article list (1) nor a web page (2).
     */
    var content_type = 0
    var external_link: String? = null
    var enter_words: String? = null
    var display_navigation_bar = false
    var display_homepage_btn = false
    var replace_home_page = false
    var float_list: List<FloatItemBean>? = null
    /**
     * The float fields stay null when absent, so readers must tell absent apart from false or 0.
     */
    var float_open: Boolean? = null
    var float_start: Long? = null
    var float_end: Long? = null
    var float_position: Int? = null
    var float_show_close: Int? = null
}

/** A page of the background carousel. */
class NewsUnderFloorTitleBg : ImageItem {
    var title_bg: String? = null
    var jump_url: String? = null
    var need_login: Boolean? = null
    /**
     * The carousel reads these three. needLogin is null when the configuration leaves it out.
     */
    override fun getImageUrl() = title_bg
    override fun getJumpUrl() = jump_url
    override fun needLogin() = need_login
}

/** A page of the floating promotion. */
class FloatItemBean : ImageItem {
    var img_url: String? = null
    var link: String? = null
    var need_login: Boolean? = null
    override fun getImageUrl() = img_url
    override fun getJumpUrl() = link
    override fun needLogin() = need_login
}

/** An entrance of the grid: its name, icon and link. */
class NewsUnderFloorRecommend {
    var name: String? = null
    var icon: String? = null
    var link: String? = null
}
