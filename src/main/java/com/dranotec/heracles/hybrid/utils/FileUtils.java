/*
 * Static helpers to truncate, read and write whole text files, and to delete files or directory
 * trees. Deletion reports success as a boolean and stops at the first failure, while the read,
 * write and clear helpers let IOException propagate.
 */
package com.dranotec.heracles.hybrid.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

public final class FileUtils {


    /**
     * Opening a FileWriter truncates the file; a file that does not exist is left alone rather
     * than created.
     */
    public static void clearFile(@NonNull File file) throws IOException {
        if (file.exists()) {
            Writer writer = new FileWriter(file);
            writer.write("");
            writer.close();
        }
    }

    /**
     * Deletes children depth-first and the directory last. It returns false when the path is not
     * an existing directory, when its listing fails, or when any entry cannot be removed, in which
     * case the remaining entries stay. An empty directory is deleted directly.
     */
    public static boolean deleteDirectory(String dirPath) {
        String separator = File.separator;
        if (!dirPath.endsWith(separator)) {
            dirPath = dirPath + separator;
        }
        File dirFile = new File(dirPath);
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }
        boolean deleted = true;
        File[] files = dirFile.listFiles();

        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    // 删除文件
                    deleted = deleteFile(file.getAbsolutePath());
                } else {
                    // 递归的方式删除文件夹
                    deleted = deleteDirectory(file.getAbsolutePath());
                }
                // Stops at the first failure, so later entries are not attempted.
                if (!deleted) break;
            }


            if (!deleted) return false;
            // 删除当前目录
            return dirFile.delete();
        } else {
            return false;
        }


    }

    public static boolean deleteFile(@NonNull String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            return file.delete();
        }
        // A missing file counts as a failed deletion.
        return false;
    }

    public static boolean deletePath(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        if (file.exists()) {
            // 文件
            if (file.isFile()) {
                return deleteFile(path);
            }
            // 路径
            else {
                return deleteDirectory(path);
            }
        }
        return false;
    }

    /**
     * A missing file returns an empty string, the same as an empty file; text is decoded with the
     * default charset in 1024-char chunks.
     */
    public static String readFileToString(@NonNull File file) throws IOException {
        if (file.exists()) {
            StringBuilder stringBuilder = new StringBuilder();
            FileReader fileReader = new FileReader(file);
            BufferedReader bufferedReader = new BufferedReader(fileReader);
            char[] buffer = new char[1024];
            int read;

            while ((read = bufferedReader.read(buffer)) != -1) {
                stringBuilder.append(buffer, 0, read);
            }


            bufferedReader.close();

            return stringBuilder.toString();
        } else {
            return "";
        }
    }

    public static void writeStringToFile(@NonNull File file, @NonNull String content) throws IOException {

        FileWriter fileWriter = new FileWriter(file);
        BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
        bufferedWriter.write(content);
        // Closing flushes the buffered writer; without it the content may never reach the file.
        bufferedWriter.close();
    }
}
