/*
 * Stores each JSON string as a UTF-8 file named by its key in a car_brand folder under the cache
 * directory, and reads it back. cache deletes the key's file for null or empty input and otherwise
 * overwrites it; getJsonByKey returns null when the file is absent or reading fails. I/O errors
 * are printed, not thrown.
 */
package com.car.brand.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * 品牌/车系/车型 JSON 的文件缓存，每个 key 一个文件，位于应用缓存目录下。
 */
public class FileUtils {
    private final File mDir;

    public FileUtils(Context context) {
        mDir = new File(context.getCacheDir(), "car_brand");
    }

    /**
     * 保存 json；json 为空时删除该 key 的缓存
     */
    public void cache(String key, String json) {
        File file = new File(mDir, key);
        if (json == null || json.isEmpty()) {
            file.delete();
            return;
        }
        // The folder is created only when something is first written.
        if (!mDir.exists()) {
            mDir.mkdirs();
        }
        try (OutputStream os = new FileOutputStream(file)) {
            os.write(json.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 取出缓存的 json，没有时返回 null
     */
    public String getJsonByKey(String key) {
        File file = new File(mDir, key);
        if (!file.exists()) {
            return null;
        }
        // The buffer is sized from the file length; the loop handles short reads, and only the off
        // bytes actually read are decoded if the file shrank.
        byte[] data = new byte[(int) file.length()];
        try (InputStream is = new FileInputStream(file)) {
            int off = 0;
            int len;
            while (off < data.length && (len = is.read(data, off, data.length - off)) != -1) {
                off += len;
            }
            return new String(data, 0, off, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
