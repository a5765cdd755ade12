package com.prilalio.cartools.util;

import android.content.Context;

/**
 * 状态栏工具
 */
public class BarUtils {

    /**
     * The status bar height in px, 0 when the system does not say.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
