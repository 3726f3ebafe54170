package com.lorvivan.newspaper.bean

/** One article; content is HTML. */
class NewsPaperDetailBean {
    var news_title: String? = null
    var content: String? = null
    /**
     * May be null, and so may its url.
     */
    var shareInfo: ShareInfo? = null

    class ShareInfo {
        var url: String? = null
    }
}
