package com.lorvivan.newspaper.bean

/** One issue of a newspaper: its id and date (yyyy-MM-dd). */
class NewsPaperTimeBean {
    var id: Int? = null
    /**
     * The date dialog parses this as yyyy-MM-dd; any other form leaves its list empty.
     */
    var paper_date: String? = null
}
