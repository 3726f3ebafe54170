package com.pribevan.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.pribevan.view.LoadingView;
import com.pribevan.xsb_news.NewsPicSavedListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collection;
import java.util.Locale;

/** Small view, list and number helpers. */
public class Utils {
    public static void setVisibility(View view, int visibility) {
        if (view != null) view.setVisibility(visibility);
    }

    /** Shows a page's load failure (error code) on its loading view. */
    public static void showLoadingError(LoadingView loadingView, int code) {
        if (loadingView != null) loadingView.showError(code);
    }

    public static int getSize(Collection<?> collection) {
        // A null collection counts as empty.
        return collection == null ? 0 : collection.size();
    }

    /** A count as shown to readers: from 10000 on in 万, with one decimal when asked. */
    public static String formatCount(long count, boolean decimal) {
        // Below 10000 the plain number is shown, e.g. 9999.
        if (count < 10000) return String.valueOf(count);
        // For 12345, decimal gives "1.2万" and otherwise integer division gives "1万". %.1f rounds,
        // so 19999 gives "2.0万". Locale.CHINA keeps "." as the separator.
        return decimal ? String.format(Locale.CHINA, "%.1f万", count / 10000f) : count / 10000 + "万";
    }

    /** The bitmap with rounded corners of the given radius in pixels. */
    public static Bitmap transformBitmap(Bitmap bitmap, float radius) {
        if (bitmap == null) return null;
        // The output is always ARGB_8888, so the corners stay transparent even when the input has
        // no alpha. The input is left as it is.
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The rect covers the whole bitmap, so the shader's CLAMP edges never show.
        new Canvas(out).drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
        return out;
    }

    /** Saves a picture to the app's Pictures folder; false when there is no folder to save to. */
    public static boolean saveImage(Context context, Bitmap bitmap, NewsPicSavedListener listener) {
        // App-specific external storage, which needs no storage permission. It is null when
        // external storage is unavailable.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null || bitmap == null) return false;
        // The name is a millisecond timestamp, so two saves in the same millisecond write the same
        // file.
        File file = new File(dir, "share_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // A write failure is reported here and returns true, so callers that report a false
            // result do not report it twice.
            listener.onSaveImageFailed("保存失败");
            return true;
        }
        // Registers the file with the media store so gallery apps can list it.
        MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, null, null);
        listener.hasSaved("图片已保存到" + file.getPath());
        return true;
    }

    /** Downloads a picture and saves it as saveImage does; the listener hears on the main thread. */
    public static void downloadAndSaveImage(Context context, String url, NewsPicSavedListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        // The download runs off the main thread, where network access throws.
        new Thread(() -> {
            Bitmap bitmap = null;
            try (InputStream in = new URL(url).openStream()) {
                // A failed download or undecodable data leaves bitmap null. saveImage then returns
                // false and the listener hears a failure.
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException ignored) {
            }
            Bitmap result = bitmap;
            // The save and every listener call run on the main thread, including the file write.
            main.post(() -> {
                if (!saveImage(context, result, listener)) listener.onSaveImageFailed("保存失败");
            });
        }).start();
    }
}
