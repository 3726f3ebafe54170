/*
 * Checks the Int.map and Int.mapNotNull extensions: n gives the function over 0 until n, and a
 * negative count gives an empty list.
 */
package com.pribevan.xsb_uploader_video.slice.utils

import org.junit.Assert.assertEquals
import org.junit.Test

class ExtKtTest {
    @Test
    fun aCountBelowOneMapsToAnEmptyListAsItsLoopRunsNoTime() {
        assertEquals(listOf(0, 2, 4), 3.map { it * 2 })
        assertEquals(emptyList<Int>(), (-1).map { it })
        assertEquals(emptyList<Int>(), (-1).mapNotNull { it })
    }
}
