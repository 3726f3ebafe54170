/*
 * Sorts media by the first index of each originPath in originPathList; unlisted paths get -1 and
 * sort ahead of every listed one.
 */
package com.pribevan.xsb_live.mvvm.view

import com.pribevan.xsb_live.mvvm.model.bean.MediaData

internal class LiveRoomMediaOrderComparator(private val originPathList: List<String?>) :
    Comparator<MediaData> {
    override fun compare(o1: MediaData, o2: MediaData): Int {
        val o1idx = originPathList.indexOf(o1.originPath)
        val o2idx = originPathList.indexOf(o2.originPath)
        return compareValues(o1idx, o2idx)
    }
}
