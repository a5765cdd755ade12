package com.prilalio.cartools.util;

import android.content.Context;

import com.prilalio.cartools.GlobalUserInfo;
import com.prilalio.libbase.bean.UserInfo;

/**
 * 常量与推送别名/标签
 */
public class Constant {

    /**
     * Which screen opened the album / player: "", "DevicesXiangce", "wifirecorder", "wiFiLive",
     * "wokeshi". Shared by the whole process.
     */
    public static String wiFiLiveOrDevicesXiangce = "";

    /**
     * The device (objectId) whose system messages are shown.
     */
    public static String systemMessageObjectId = "";

    /**
     * 极光推送别名: the current user's id, "" when nobody is logged in. Also the key under which
     * the screens remember that the alias was set.
     */
    public static String getJpushAlias() {
        UserInfo userInfo = GlobalUserInfo.getUserInfo();
        if (userInfo == null) {
            return "";
        }
        return String.valueOf(userInfo.getUserid());
    }

    /**
     * 极光推送标签: the app's package, so pushes can target one app of the family.
     */
    public static String getJpushTag(Context context) {
        return context.getPackageName();
    }
}
