/*
 * Two static helpers over the app's AssetManager: one streams an asset into a file at a given
 * path, the other finds the first root-level asset whose name contains a substring. Both print an
 * IOException and report it as false or null instead of throwing.
 */
package com.dranotec.heracles.hybrid.utils;

import android.content.Context;
import android.content.res.AssetManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class AssetUtils {

    /**
     * 获取 Assets 路径下的 Asset 文件,并把它存到其他路径下
     *
     * @param context  上下文
     * @param filename Asset 的文件名称
     * @param path     其它路径
     * @return 复制成功为true，读取或写入失败为false
     */
    public static boolean copyAssetToFile(@NonNull Context context, @NonNull String filename, @NonNull String path) {
        AssetManager assetManager = context.getAssets();
        try (InputStream in = assetManager.open(filename)) {
            File outFile = new File(path);
            // Parent directories are not created; if one is missing, createNewFile throws and the
            // method returns false.
            if (!outFile.exists()) {
                //noinspection ResultOfMethodCallIgnored
                outFile.createNewFile();
            }
            // Opening the stream truncates an existing file, so its old content is replaced.
            try (OutputStream out = new FileOutputStream(outFile)) {
                byte[] buffer = new byte[2048];
                int read;
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 在Assets路径下寻找文件包含的文件名称
     *
     * @param context  上下文
     * @param filename 包含的关键字
     * @return 如果存在则返回文件名称, 反之为null
     */
    @Nullable
    public static String findAssetName(@NonNull Context context, String filename) {
        try {
            AssetManager assetManager = context.getAssets();
            // Only the asset root is listed, and matching is a case-sensitive substring test, so
            // "config" would match "app_config.json"; the first match in listing order wins.
            String[] names = assetManager.list("");
            for (String name : names) {
                if (name.contains(filename)) return name;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

}
