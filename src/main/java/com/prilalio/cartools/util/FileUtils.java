package com.prilalio.cartools.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * The whole text of an asset file, "" when it cannot be read.
     */
    public static String getFromAssets(Context context, String fileName) {
        StringBuilder result = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                result.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            CloseUtils.closeIO(reader);
        }
        return result.toString();
    }

    /**
     * A path for a temporary file in the app's cache directory (created if missing).
     */
    public static String getTempFilePath(Context context, String fileName) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        File tempDir = new File(dir, "temp");
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }
        return new File(tempDir, fileName).getAbsolutePath();
    }

    /**
     * Writes the stream to dirPath/fileName (the directory is created if missing) and returns the
     * saved file's path.
     */
    public static String saveFile(InputStream inputStream, String dirPath, String fileName) throws IOException {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = MediaFileUtils.saveFile(inputStream, new File(dir, fileName));
        return file.getAbsolutePath();
    }
}
