/*
 * Helpers for an installer package: a streaming MD5 of a file, starting the system installer on a
 * file, and the app's package name.
 */
package com.prilalio.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 安装包操作：MD5 校验、打开安装界面、包名
 */
public class SDKVersionOperateUtil {

    /**
     * 文件的 MD5（32 位小写十六进制），读取失败时为 null
     */
    public static String getFileMD5(File file) {
        // Missing paths and directories give null, the same as a read failure.
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Reads in 8 KB blocks, so a large package is never held whole in memory.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // Each byte becomes two lowercase hex digits, high nibble first, so 0x0A gives
                // "0a" and the 16 digest bytes give 32 characters.
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 打开系统安装界面安装 apk
     */
    public static void openFile(File apk, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed so the installer can be started from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android 7 a file: URI can't be handed to another app, so a content URI is made;
            // the authority is the package name and must match the provider declared in the
            // manifest.
            uri = FileProvider.getUriForFile(context, context.getPackageName(), apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    public static String getPackageName(Context context) {
        return VersionSystemInfoUtil.getPackageName(context);
    }
}
