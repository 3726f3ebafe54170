package com.lorvivan.newspaper.bean

/** A section of the directory and the titles of its articles. */
class NewsTitleListBean {
    var news_name: String? = null
    var news_list: List<NewsTitle>? = null

    class NewsTitle {
        var news_title: String? = null
        var paper_id: String? = null
        /**
         * b_id, paper_id and section_id together are the parameters of getPaperDetail.
         */
        var b_id: Int? = null
        var section_id: String? = null
    }
}
