// Stand-in for the Weibo SDK 3.x (weibosdkcore.jar + native library; not served here).
// Helpers; only the id generator is used.
package com.sina.weibo.sdk.utils;

import java.util.UUID;

public final class Utility {

    private Utility() {
    }

    /** A fresh 32-character hex id. */
    public static String generateGUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
