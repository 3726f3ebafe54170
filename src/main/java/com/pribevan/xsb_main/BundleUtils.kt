package com.pribevan.xsb_main

import android.os.Bundle
import android.os.Parcel

object BundleUtils {
    class BundleSize(val totalSize: Int) {
        override fun toString() = "$totalSize bytes"
    }

    /** How many bytes the bundle takes when parcelled, as a saved state does. */
    fun calculateSize(bundle: Bundle): BundleSize {
        // Recycled in finally, so the parcel goes back to the pool even when writing throws.
        val parcel = Parcel.obtain()
        try {
            parcel.writeBundle(bundle)
            // dataSize is the number of bytes written for the bundle.
            return BundleSize(parcel.dataSize())
        } finally {
            parcel.recycle()
        }
    }
}
