package com.prilalio.cartools.util;

import com.prilalio.cartools.GlobalUserInfo;

/**
 * 登录工具
 */
public class LoginUtils {

    /**
     * 重新登录: logs the current user out, so the next screen that checks the login state asks the
     * user to log in again.
     */
    public static void reLogin() {
        GlobalUserInfo.clear();
    }
}
