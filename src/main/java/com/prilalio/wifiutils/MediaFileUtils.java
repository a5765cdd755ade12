/*
 * Builds files in three storage roots (an image folder in the app's external cache, a media folder
 * in its external files directory, and a fixed folder on shared external storage), copies or
 * writes bytes into them, registers copies with MediaStore so galleries list them, and shares
 * images through a send chooser. The three paths are computed once when the class loads, so the
 * application instance and external storage must be ready before first use. Videos are published
 * in two calls: inserVideoCopyLuJing picks the destination and clears a stale media row, then
 * inserVideo2Gallery copies and registers it. inserImage2Gallery does both steps for images in one
 * call. Byte shares pass through genJpgCacheFile and savaBitmap before the File overload of
 * shareImage builds the intent.
 */
package com.prilalio.wifiutils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.AppUtils;
import com.prilalio.libbase.BaseApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;

/**
 * 创建文件
 * <p>
 * 总共有三种地址:
 * 1.私有目录的缓存，可用于照片等的临时缓存
 * 2.公有目录，保存后需要通知系统刷新
 * 3.App私有files目录下的media目录
 */
public class MediaFileUtils {

    /**
     * Used only by the success log in copyFile.
     */
    public static final String TAG = "MediaFileUtils";

    //APP应用分配的照片缓存目录
    public static final String FILE_PATH_IMAGE_CACH = BaseApplication.getInstance().getExternalCacheDir().getPath() + "/image";
    /**
     * Callers append File.separator after this trailing slash, and java.io.File collapses the
     * doubled separator, so absolute paths come out with single slashes.
     */
    public static final String EXTERNAL_MEDIA_PATH = Environment.getExternalStorageDirectory().getPath() + "/prilalio/jlz/jlz_media/";
    /**
     * Only genImageFile uses this path, and it creates the folder on first use.
     */
    public static final String FILE_PATH_MEDIA = BaseApplication.getInstance().getExternalFilesDir(null) + "/media";

    /**
     * 生成临时缓存的JPG文件
     * 使用完后不需要通知系统刷新
     */
    public static File genJpgCacheFile() {
        // The name is the current millisecond count, so two calls in the same millisecond return
        // the same path.
        return genJpgCacheFile(System.currentTimeMillis() + ".jpg");
    }

    public static File genJpgCacheFile(String filename) {
        File dir = new File(FILE_PATH_IMAGE_CACH);
        // The mkdirs result is ignored, so the returned File may sit in a folder that could not be
        // made and only a later write fails.
        if (!dir.exists())
            dir.mkdirs();
        return new File(dir, filename);
    }

    /**
     * 在App私有files目录下的media目录中生成文件
     *
     * @param fileneme 文件名称
     */
    public static File genImageFile(String fileneme) {
        // The folder is created lazily and the result of mkdirs is not checked.
        File dir = new File(FILE_PATH_MEDIA);
        if (!dir.exists())
            dir.mkdirs();
        return new File(dir, fileneme);
    }

    /**
     * 复制文件
     *
     * @param oldPathName 原文件路径及名字
     * @param newPathName 复制后路径及名字
     * @return 是否复制成功
     */
    public static boolean copyFile(String oldPathName, String newPathName) {
        // Every failure, from the checks below or an exception during the copy, ends in false; a
        // copy that fails partway can leave a partly written target.
        try {
            File oldFile = new File(oldPathName);
            // The checks go from existence to kind to read permission, so the log names the first
            // one that failed.
            if (!oldFile.exists()) {
                Log.e("--Method--", "copyFile:  oldFile not exist.");
                return false;
            } else if (!oldFile.isFile()) {
                Log.e("--Method--", "copyFile:  oldFile not file.");
                return false;
            } else if (!oldFile.canRead()) {
                Log.e("--Method--", "copyFile:  oldFile cannot read.");
                return false;
            }

            //创建多层级文件
            File newParentFolder = new File(newPathName).getParentFile();
            if (!newParentFolder.exists()) {
                newParentFolder.mkdirs();
            }

            // Try-with-resources closes both streams even when a read or write throws, and an
            // existing target is truncated first.
            try (FileInputStream fileInputStream = new FileInputStream(oldPathName);    //读入原文件
                 FileOutputStream fileOutputStream = new FileOutputStream(newPathName)) {

                // It copies in 1 KB chunks and writes only byteRead bytes each time, so a
                // 2500-byte file goes as 1024, 1024 and then 452.
                byte[] buffer = new byte[1024];
                int byteRead;
                while ((byteRead = fileInputStream.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, byteRead);
                }
                fileOutputStream.flush();
            }
            // Logs at error level even on success.
            Log.e(TAG, "copyFile: ");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 保存文件
     */
    public static File saveFile(InputStream inputStream, File targetFile) throws IOException {
        // The caller's inputStream is closed in every case and the target is overwritten. A read
        // or write IOException is logged and rethrown, while errors from close are only logged.
        FileOutputStream fos = null;
        byte[] buffer = new byte[1024];

        try {
            fos = new FileOutputStream(targetFile);

            int len;

            while ((len = inputStream.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                inputStream.close();
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return targetFile;
    }

    /**
     * 将图片数据写入文件，需要SD卡已挂载
     *
     * @return 保存的绝对路径
     */
    public static String savaBitmap(File targetFile, byte[] bytes) {
        // Returns null when external storage is not mounted or the write throws, and the absolute
        // path otherwise.
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);   //检查sd卡是否存在
        if (sdCardExist) {
            FileOutputStream fos = null;

            try {
                fos = new FileOutputStream(targetFile);
                fos.write(bytes);
                // The return value is fixed before finally runs, so an error while closing is only
                // logged and the path is still returned.
                return targetFile.getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return null;
        }
        return null;
    }

    /**
     * 生成公共媒体目录下的目标文件，目录已存在时先删除媒体库中同路径的记录
     */
    public static File inserVideoCopyLuJing(Context context, File srcFile) {
        // Only computes the destination and does not copy. When the folder already exists, it
        // deletes any video row whose DATA equals the destination path, so the later insert does
        // not leave two rows for one file. The delete is skipped only when the folder had to be
        // created.
        ContentResolver resolver = context.getContentResolver();
        File destFile = new File(EXTERNAL_MEDIA_PATH + File.separator + srcFile.getName());
        if (!destFile.getParentFile().exists()) {
            destFile.getParentFile().mkdirs();
        } else {
            resolver.delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.DATA + "=?", new String[]{destFile.getAbsolutePath()});
        }
        return destFile;
    }

    /**
     * destFile is expected from inserVideoCopyLuJing. It returns false only when copyFile fails;
     * the insert result is not checked.
     */
    public static boolean inserVideo2Gallery(Context context, File srcFile, File destFile) {
        ContentResolver resolver = context.getContentResolver();
        //复制到公共路径，并通知系统

        if (!copyFile(srcFile.getAbsolutePath(), destFile.getAbsolutePath())) {
            return false;
        }
        long timeStamp = System.currentTimeMillis();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DATA, destFile.getAbsolutePath());
        // guessContentTypeFromName looks only at the file extension.
        values.put(MediaStore.Video.Media.MIME_TYPE, URLConnection.guessContentTypeFromName(destFile.getName()));
        // One timestamp, in milliseconds, fills the taken, added and modified columns.
        values.put(MediaStore.Video.Media.DATE_TAKEN, timeStamp);
        values.put(MediaStore.Video.Media.DATE_ADDED, timeStamp);
        values.put(MediaStore.Video.Media.DATE_MODIFIED, timeStamp);
        Uri uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        // 通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        return true;

    }

    /**
     * Registers a file that is already in place, without copying or deleting old rows, and returns
     * true in every case that returns.
     */
    public static boolean inserVideo2Gallery2(Context context, File destFile) {
        ContentResolver resolver = context.getContentResolver();
        //登记到媒体库，并通知系统

        long timeStamp = System.currentTimeMillis();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DATA, destFile.getAbsolutePath());
        values.put(MediaStore.Video.Media.MIME_TYPE, URLConnection.guessContentTypeFromName(destFile.getName()));
        values.put(MediaStore.Video.Media.DATE_TAKEN, timeStamp);
        values.put(MediaStore.Video.Media.DATE_ADDED, timeStamp);
        values.put(MediaStore.Video.Media.DATE_MODIFIED, timeStamp);
        Uri uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        // 通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        return true;

    }

    /**
     * 重新拷贝到公共媒体目录，并登记到媒体库，实现直接在相册中显示该照片
     */
    public static boolean inserImage2Gallery(Context context, File srcFile) {
        // Does the destination setup and the registration in one call. Unlike the video methods it
        // leaves DATE_TAKEN unset.
        ContentResolver resolver = context.getContentResolver();
        //复制到公共路径，并通知系统
        File destFile = new File(EXTERNAL_MEDIA_PATH + File.separator + srcFile.getName());
        if (!destFile.getParentFile().exists()) {
            destFile.getParentFile().mkdirs();
        } else {
            // Video.Media.DATA is the DATA column inherited from MediaStore.MediaColumns, the same
            // column as Images.Media.DATA, so this filter matches image rows.
            resolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.DATA + "=?", new String[]{destFile.getAbsolutePath()});
        }
        if (!copyFile(srcFile.getAbsolutePath(), destFile.getAbsolutePath())) {
            return false;
        }
        long timeStamp = System.currentTimeMillis();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, destFile.getAbsolutePath());
        values.put(MediaStore.Images.Media.MIME_TYPE, URLConnection.guessContentTypeFromName(destFile.getName()));
        values.put(MediaStore.Images.Media.DATE_ADDED, timeStamp);
        values.put(MediaStore.Images.Media.DATE_MODIFIED, timeStamp);
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // 通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        return true;
    }

    /**
     * 获取Uri地址的真实路径
     */
    private static String getUriRealPath(Uri sourceUri, Context context) {
        // Gives an empty string for a non-content scheme, a null cursor, no rows or a missing DATA
        // column. Only the first row is read, and MIME_TYPE is queried but never read.
        String videoPath = "";
        if (ContentResolver.SCHEME_CONTENT.equals(sourceUri.getScheme())) {
            Cursor cursor = context.getContentResolver().query(sourceUri, new String[]{
                    MediaStore.Video.Media.DATA,
                    MediaStore.Video.Media.MIME_TYPE
            }, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
                    if (index > -1) {
                        videoPath = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return videoPath;
    }

    public static void shareImage(Activity context, byte[] bytes) {
        // Every byte share reuses one fixed cache file name, so each share overwrites the last
        // image, and a failed save ends the method without showing anything.
        File share = genJpgCacheFile("share_cahce.jpg");
        if (savaBitmap(share, bytes) == null) {
            return;
        }
        shareImage(context, share);

    }

    public static void shareImage(Activity context, File tagetFile) {

        Intent mShareIntent = new Intent(Intent.ACTION_SEND);
        Uri uriForFile;

        // From API 24 the file goes through a FileProvider whose authority is the package name, so
        // the manifest must declare that authority with a path covering the cache image folder.
        // The grant flags let the receiving app open the Uri, and older versions pass a plain file
        // Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uriForFile = FileProvider.getUriForFile(context, AppUtils.getAppPackageName(), tagetFile);
            mShareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            uriForFile = Uri.fromFile(tagetFile);
        }

        mShareIntent.setType("image/*");
        mShareIntent.putExtra(Intent.EXTRA_STREAM, uriForFile);
        // The extra title is fixed text, while the chooser title below is built from the app name.
        mShareIntent.putExtra(Intent.EXTRA_TITLE, "来自记路者的图片分享");

        context.startActivity(Intent.createChooser(mShareIntent, "来自" + AppUtils.getAppName() + "的图片分享"));

    }
}
