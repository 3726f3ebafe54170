/*
 * Each downloadFile call starts a new thread that fetches the URL with one shared OkHttpClient and
 * streams the body into a .part file beside the target. The file is renamed to the target only
 * once complete, and the callback is then posted to the main looper. On a failure, the partial
 * file is deleted and logged, and the callback is not called. isFileExists lets callers skip a
 * download when the target already exists as a file.
 */
package com.pribevan.hz_ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Downloads a file off the main thread and tells the caller on the main thread once it is saved. */
public class FileDownLoadUtil {
    private static final OkHttpClient client = new OkHttpClient();

    public static boolean isFileExists(String path) {
        return path != null && new File(path).isFile();
    }

    public static void downloadFile(String path, String url, Runnable onDownloaded) {
        new Thread(() -> {
            File target = new File(path);
            File part = new File(path + ".part");
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                // A non-2xx status is turned into an IOException so it takes the same cleanup path
                // as a network error.
                if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
                }
                // Because the rename comes last, isFileExists does not report the target until the
                // whole body has been written.
                if (!part.renameTo(target)) throw new IOException("cannot save " + path);
                new Handler(Looper.getMainLooper()).post(onDownloaded);
            } catch (IOException e) {
                part.delete();
                Log.w("FileDownLoadUtil", "download failed: " + url, e);
            }
        }).start();
    }
}
