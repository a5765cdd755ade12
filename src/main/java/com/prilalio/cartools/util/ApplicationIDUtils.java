package com.prilalio.cartools.util;

import com.prilalio.cartools.CartoolsApplication;

/**
 * 应用 ID (flavour) 判断
 */
public class ApplicationIDUtils {

    /**
     * Whether the running app's id is applicationId.
     */
    public static boolean isSelectAppId(String applicationId) {
        return CartoolsApplication.getAppContext().getPackageName().equals(applicationId);
    }

    /**
     * 用户协议页面
     */
    public static String getUserProtocolByApplicationId() {
        return System.getProperty("cartools.h5.licence", "https://wechat.vendor.example") + "/ui/other/explanation.html";
    }
}
