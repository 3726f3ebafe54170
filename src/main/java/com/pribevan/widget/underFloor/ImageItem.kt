/*
 * Describes a banner entry's image and jump URLs; login defaults to not required.
 */
package com.pribevan.widget.underFloor

interface ImageItem {
    fun needLogin(): Boolean? {
        return false
    }
    fun getImageUrl(): String?
    fun getJumpUrl(): String?

}
