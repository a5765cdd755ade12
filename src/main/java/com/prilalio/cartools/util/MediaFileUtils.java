/*
 * Builds file locations under the app's external files and cache directories and under a fixed
 * folder on shared external storage, writes streams and byte arrays into them, and publishes
 * copies to the media store. The gallery methods copy a source file into EXTERNAL_MEDIA_PATH
 * through copyFile, insert a media-store row that points at the copy, then broadcast a scan intent
 * for the returned URI. Sharing writes JPEG bytes through genJpgCacheFile and savaBitmap to the
 * fixed cache name share_cache.jpg, wraps that file in a URI and opens a chooser. The path
 * constants are computed once, at class initialization, from the application context, so that
 * context must exist before the class is first touched.
 */
package com.prilalio.cartools.util;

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
import android.provider.MediaStore.Images.Media;
import android.provider.MediaStore.Video;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.prilalio.cartools.CartoolsApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;

public class MediaFileUtils {
    public static final String TAG = "MediaFileUtils";
    /**
     * Computed once when the class loads; concatenating the File with a String uses the File's
     * path text.
     */
    public static final String FILE_PATH_MEDIA = CartoolsApplication.getAppContext().getExternalFilesDir(null)+"/media";
    public static final String FILE_PATH_IMAGE_CACH = CartoolsApplication.getAppContext().getExternalCacheDir().getPath()+"/image";
    public static final String EXTERNAL_MEDIA_PATH = Environment.getExternalStorageDirectory().getPath() + "/forwardspeed/jlz/jlz_media/";

    /**
     * The name is the current millisecond count plus ".jpg". Two calls within the same millisecond
     * produce the same name, and the second call deletes the file the first one may have written.
     */
    public static File genJpgCacheFile() {
        String jpgFileNmae = System.currentTimeMillis() + ".jpg";
        return genJpgCacheFile(jpgFileNmae);
    }

    /**
     * Creates the cache image folder on demand and removes any existing file with this name. It
     * returns a File object only; nothing is created on disk until a caller writes to it.
     */
    public static File genJpgCacheFile(String name) {
        File dir = new File(FILE_PATH_IMAGE_CACH);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        File exitsFile = new File(dir,name);
        if(exitsFile.exists()){
            exitsFile.delete();
        }

        return new File(dir, name);
    }

    /**
     * Returns a path inside the media folder; the file itself is not created here.
     */
    public static File genImageFile(String filename){
        File dir = new File(FILE_PATH_MEDIA);
        if (!dir.exists()) {
            dir.mkdirs();
        }else {
            dir.delete();
            dir.mkdirs();
        }
        return new File(dir, filename);

    }



    /**
     * Checks that the source exists, is a regular file and is readable, then streams it into
     * newPath. Any existing destination is truncated and overwritten. It returns false on any
     * failed check or on any exception, which is caught and printed, so callers only see a
     * boolean.
     */
    public static boolean copyFile(String oldPath, String newPath) {

        try {
            File oldFile = new File(oldPath);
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

            // A newPath with no parent yields a null dir, and the exists() call then throws; the
            // outer catch turns that into a false result.
            File dir = new File(newPath).getParentFile();
            if (!(dir.exists())) {
                dir.mkdirs();
            }

            // Try-with-resources closes both streams even when a read or write fails midway.
            try (FileInputStream fileInputStream = new FileInputStream(oldPath);    //读入原文件
                 FileOutputStream fileOutputStream = new FileOutputStream(newPath)) {

                byte[] buffer = new byte[1024];
                int byteRead;
                while ((byteRead = fileInputStream.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, byteRead);
                }
                fileOutputStream.flush();
            }

            Log.e(TAG, "copyFile: ");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;

    }



    /**
     * 将输入流写入文件
     */
    public static File saveFile(InputStream inputStream, File file) throws IOException {
        // Copies the stream into the file in 1 KB chunks and returns the same File. The caller's
        // input stream is closed in every case. A copy error is printed and rethrown, while errors
        // raised during close are only printed.
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            byte[] buf = new byte[1024];
            int ch = 0;
            while ((ch = inputStream.read(buf)) != -1) {
                fos.write(buf, 0, ch);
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
        return file;
    }

    /**
     * Writes only when the external storage state is MEDIA_MOUNTED. It returns the absolute path
     * on success, and null when storage is not mounted or the write fails. shareImage relies on
     * that null to stop.
     */
    public static String savaBitmap(File file, byte[] bitmap){
        String save_path = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            FileOutputStream outStream = null;
            try {
                outStream = new FileOutputStream(file);
                outStream.write(bitmap);
                save_path = file.getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (outStream != null) {
                        outStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return save_path;
    }

    /**
     * The target keeps the source's file name inside EXTERNAL_MEDIA_PATH. It returns false only
     * when the copy fails; once the copy succeeds it returns true whatever the insert returns.
     */
    public static boolean inserVideo2Gallery(Context context, File source) {
        File target;
        ContentResolver resolver = context.getContentResolver();
        target = new File(EXTERNAL_MEDIA_PATH + File.separator + source.getName());

        if (!target.getParentFile().exists()) {
            boolean b = target.getParentFile().mkdirs();
        } else {
            // This runs only when the folder already existed. It removes any videos-table row
            // whose DATA equals the target path before the copy overwrites the file.
            resolver.delete(Video.Media.EXTERNAL_CONTENT_URI,
                    Video.Media.DATA + "=?", new String[]{
                            target.getAbsolutePath()});
        }

        if(!copyFile(source.getAbsolutePath(), target.getAbsolutePath())){
            return false;
        }

        // A single timestamp in milliseconds fills the taken, added and modified columns, so all
        // three match.
        long taken = System.currentTimeMillis();
        ContentValues contentValues = new ContentValues();

        contentValues.put(Media.DATA, target.getAbsolutePath());
        // The MIME type is guessed from the file extension; the JDK returns null for an extension
        // it does not know.
        contentValues.put(Media.MIME_TYPE, URLConnection.guessContentTypeFromName(target.getName()));
        contentValues.put(Media.DATE_TAKEN, taken);
        contentValues.put(Media.DATE_ADDED, taken);
        contentValues.put(Media.DATE_MODIFIED, taken);

        Uri uri = resolver.insert(Video.Media.EXTERNAL_CONTENT_URI, contentValues);

        // Broadcasts the URI returned by insert, which is null if the insert produced no row.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        return true;
    }

    /**
     * Follows the same steps as inserVideo2Gallery but against the images table, and it sets no
     * DATE_TAKEN.
     */
    public static boolean insertImage2Gallery(Context context, File source) {
        File target;
        ContentResolver resolver = context.getContentResolver();
        target = new File(EXTERNAL_MEDIA_PATH + File.separator + source.getName());

        if (!target.getParentFile().exists()) {
            boolean b = target.getParentFile().mkdirs();
        }else {
            // As in the video method, old rows with this DATA path are removed only when the
            // folder already existed.
            resolver.delete(Media.EXTERNAL_CONTENT_URI,
                    Media.DATA + "=?", new String[]{
                            target.getAbsolutePath()});
        }

        if(!copyFile(source.getAbsolutePath(), target.getAbsolutePath())){
            return false;
        }

        long taken = System.currentTimeMillis();
        ContentValues contentValues = new ContentValues();

        contentValues.put(Media.DATA, target.getAbsolutePath());
        contentValues.put(Media.MIME_TYPE, URLConnection.guessContentTypeFromName(target.getName()));
        contentValues.put(Media.DATE_ADDED, taken);
        contentValues.put(Media.DATE_MODIFIED, taken);

        Uri uri = resolver.insert(Media.EXTERNAL_CONTENT_URI, contentValues);

        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        return true;

    }

    /**
     * Resolves only content-scheme URIs by reading the DATA column of the first row. It returns an
     * empty string for other schemes, a null cursor, an empty result or a missing column.
     */
    private static String getUriRealPath(Uri uri , Context context){
        String fileRealPath = "";
        if ("content".equals(uri.getScheme())) {
            Cursor cursor = context.getContentResolver().query(uri, new String[] {
                            MediaStore.Images.ImageColumns.DATA,
                            MediaStore.Images.ImageColumns.MIME_TYPE
                    }, null,
                    null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    final int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        fileRealPath = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }

        return fileRealPath;
    }

    public static void shareImage(Activity activity ,byte[] jpeg){
        // Always targets the same fixed cache name, so each share replaces the previous image.
        File imageFile = genJpgCacheFile("share_cache.jpg");
        // A null path means the bytes were not written, so no share sheet is opened.
        if (savaBitmap(imageFile,jpeg) == null) {
            return;
        }
        shareImage(activity,imageFile);
    }

    /**
     * Writes to the same fixed file as shareImage without sharing it; the save result is ignored.
     */
    public static void saveImage(Activity activity ,byte[] jpeg){
        File imageFile = genJpgCacheFile("share_cache.jpg");
        savaBitmap(imageFile,jpeg);
    }

    /**
     * Checks for the fixed file that shareImage and saveImage write into the cache image folder.
     */
    public static boolean shareImageIsExists(){
        File shareImageFile = new File(FILE_PATH_IMAGE_CACH,"share_cache.jpg");
        return shareImageFile.exists();
    }

    /**
     * On API 24 and above the file is exposed through FileProvider under the given authority,
     * which must match a provider declared by the app; below that a plain file URI is used. The
     * grant flags let the chosen receiving app open the content URI.
     */
    public static void shareImage(Activity activity ,File imageFile) {
        Uri fileUri ;
        if(Build.VERSION.SDK_INT>=24){
            fileUri = FileProvider.getUriForFile(activity,"com.prilalio.forwardspeed",imageFile);
        }else{
            fileUri = Uri.fromFile(imageFile);
        }
        String title = "来自记路者的图片分享";
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);

        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
        shareIntent.putExtra(Intent.EXTRA_TITLE, title);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(shareIntent, title));
    }
}
