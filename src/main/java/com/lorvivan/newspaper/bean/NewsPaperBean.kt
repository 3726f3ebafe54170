package com.lorvivan.newspaper.bean

/**
 * One page (section) of an issue. weizi holds its article areas: "points,,?,,b_id" joined by
 * "||", points in pixels of the width x height image.
 */
class NewsPaperBean {
    var id: Int? = null
    var paper_id: String? = null
    var news_name: String? = null
    var paper_time: String? = null
    var news_img: String? = null
    /**
     * Sizes come as text; parse them before scaling the points of weizi to the shown image.
     */
    var width: String? = null
    var height: String? = null
    var weizi: String? = null
}
