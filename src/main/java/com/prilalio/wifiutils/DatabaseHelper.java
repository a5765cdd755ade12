/*
 * Opens the database shared with the app by asking its helper for a writable database, which
 * creates it on first use.
 */
package com.prilalio.wifiutils;

import android.content.Context;

/**
 * 记录仪模块与应用共用一个数据库：com.prilalio.cartools.util.DatabaseHelper（含 tb_imgvideobean、photoinfo_tb 等表）。
 */
public class DatabaseHelper {

    private DatabaseHelper() {
    }

    /**
     * 打开（首次时创建）共用的数据库
     */
    public static void init(Context context) {
        com.prilalio.cartools.util.DatabaseHelper.getInstance().getWritableDatabase();
    }
}
