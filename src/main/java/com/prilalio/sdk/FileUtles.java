/*
 * Clears a downloaded package folder once per app version change, remembering the last seen
 * version in shared preferences, and uses a recursive delete that removes children before their
 * parents.
 */
package com.prilalio.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

/**
 * 升级包文件的清理
 */
public class FileUtles {

    /**
     * 应用版本号与上次检测时不同（已升级或降级）时，删除之前下载的安装包目录（与 CheckVersionUtil 的下载目录相同），
     * 并记下当前版本号。
     */
    public static void judgetAppVersion(Context context) {
        String appVersionCode = VersionSystemInfoUtil.getAppVersionCode(context);
        SharedPreferences checkversion = context.getSharedPreferences("checkversion", Context.MODE_PRIVATE);
        // On the first run the stored value is null, so equals fails; the folder is cleared and
        // then the current code is saved.
        if (!appVersionCode.equals(checkversion.getString("appVersionCode", null))) {
            // false keeps the folder itself and removes only what is inside it.
            deleteFolderFile("//sdcard//" + VersionSystemInfoUtil.getPackageName(context), false);
            checkversion.edit().putString("appVersionCode", appVersionCode).commit();
        }
    }

    /**
     * 删除目录下的所有文件和子目录；deleteThisPath 为 true 时连同该目录（或文件）本身一起删除
     */
    public static void deleteFolderFile(String path, boolean deleteThisPath) {
        if (path == null || path.isEmpty()) {
            return;
        }
        deleteFile(new File(path), deleteThisPath);
    }

    private static void deleteFile(File file, boolean deleteThis) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            // listFiles can return null, for example on an I/O error, so that case is skipped.
            if (children != null) {
                for (File child : children) {
                    deleteFile(child, true);
                }
            }
        }
        // Children go first because a directory must be empty before File.delete can remove it.
        if (deleteThis) {
            file.delete();
        }
    }
}
