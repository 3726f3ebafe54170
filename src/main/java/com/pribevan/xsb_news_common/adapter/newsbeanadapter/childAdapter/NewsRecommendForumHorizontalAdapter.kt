package com.pribevan.xsb_news_common.adapter.newsbeanadapter.childAdapter

/**
 * View types of the forum posts row; the list holders size their pictures by them.
 */
class NewsRecommendForumHorizontalAdapter {
    companion object {
        /**
         * 201 to 203 stay outside the list's own types, 100 to 131.
         */
        val threePic = 201
        val singlePic = 202
        val singlePic_left = 203
    }
}
