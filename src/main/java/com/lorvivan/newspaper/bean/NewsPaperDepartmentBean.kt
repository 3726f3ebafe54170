package com.lorvivan.newspaper.bean

/** A newspaper that can be read. */
class NewsPaperDepartmentBean {
    /**
     * Every field is nullable; check before use.
     */
    var id: Int? = null
    var name: String? = null
}
