/*
 * Checks QrCodeUtil.generateQRCode by decoding its output with ZXing: a 240 by 240 bitmap must
 * decode back to the same text, including non-ASCII characters, and empty or null text must give
 * null instead of a bitmap.
 */
package com.lorvivan.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QrCodeUtilTest {
  @Test
  public void generatedCodeDecodesToItsText() throws Exception {
    String text = "https://example.org/news/42?lang=中文";
    Bitmap bitmap = QrCodeUtil.Companion.generateQRCode(text, 240, 240, 2);
    int[] pixels = new int[240 * 240];
    // Pixels are copied row by row with a stride of 240, the layout RGBLuminanceSource reads for a
    // 240 by 240 image.
    bitmap.getPixels(pixels, 0, 240, 0, 0, 240, 240);
    // HybridBinarizer turns the luminance into black and white before QRCodeReader looks for the
    // code.
    BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(240, 240, pixels)));
    assertEquals(text, new QRCodeReader().decode(image).getText());
  }

  @Test
  public void emptyTextGivesNoBitmap() {
    assertNull(QrCodeUtil.Companion.generateQRCode("", 100, 100, 0));
    assertNull(QrCodeUtil.Companion.generateQRCode(null, 100, 100, 0));
  }
}
