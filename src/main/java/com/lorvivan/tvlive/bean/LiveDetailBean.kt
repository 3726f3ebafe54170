/*
 * Holds one live channel entry; every field is nullable and starts null.
 */
package com.lorvivan.tvlive.bean

class LiveDetailBean {
    var id: Int? = null
    var name: String? = null
    var link: String? = null
    var pic: String? = null
    var type: Int? = null
    var share_link: String? = null
    var tenantId: Int? = null
}
