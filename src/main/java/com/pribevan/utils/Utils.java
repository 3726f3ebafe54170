package com.pribevan.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;

import java.util.Collection;
import java.util.Locale;

/** Small view, list and number helpers; B0 and t0 are the short names that part of the app calls. */
public class Utils {
    public static void B0(View view, int visibility) {
        if (view != null) view.setVisibility(visibility);
    }

    public static int getSize(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    /** A count as shown to readers: from 10000 on in 万, with one decimal when asked. */
    public static String t0(long count, boolean decimal) {
        if (count < 10000) return String.valueOf(count);
        return decimal ? String.format(Locale.CHINA, "%.1f万", count / 10000f) : count / 10000 + "万";
    }

    /** The bitmap with rounded corners of the given radius in pixels. */
    public static Bitmap transformBitmap(Bitmap bitmap, float radius) {
        if (bitmap == null) return null;
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(out).drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
        return out;
    }
}
