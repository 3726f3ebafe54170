/*
 * Renders text as a QR code bitmap with ZXing: it encodes the text to a BitMatrix at the requested
 * size, copies each cell to a black or white ARGB pixel, and returns null when there is nothing to
 * encode or encoding fails.
 */
package com.lorvivan.base.utils

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import java.util.EnumMap

class QrCodeUtil {
    companion object {
        fun generateQRCode(text: String?, width: Int, height: Int, margin: Int = 0): Bitmap? {
            // Null or empty text returns null before any encoding work.
            if (text == null || text.isEmpty()) return null
            val qrCodeWriter = QRCodeWriter()
            // UTF-8 lets non-ASCII text encode; MARGIN is the quiet-zone border, and the default 0
            // leaves none.
            val hints = EnumMap<EncodeHintType, Any>(EncodeHintType::class.java).apply {
                put(EncodeHintType.CHARACTER_SET, "UTF-8")
                put(EncodeHintType.MARGIN, margin)
            }
            try {
                val bitMatrix = qrCodeWriter.encode(text, BarcodeFormat.QR_CODE, width, height, hints)
                // Row-major layout, index y * width + x: with width 200, pixel (3, 2) lands at
                // index 403.
                val pixels = IntArray(width * height)
                for (y in 0 until height) {
                    val offset = y * width
                    for (x in 0 until width) {
                        pixels[offset + x] = if (bitMatrix[x, y]) Color.BLACK else Color.WHITE
                    }
                }
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                // Stride equals width because the rows are packed with no padding.
                bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
                return bitmap
            } catch (e: WriterException) {
                e.printStackTrace()
                return null
            }
        }
    }


}
