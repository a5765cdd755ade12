package com.prilalio.cartools.util;

import android.app.Activity;

/**
 * 软键盘
 */
public class SoftInputUtils {

    /**
     * Hides the soft keyboard of the activity (same as ViewUtil.hideKeyboard).
     */
    public static void hideSoftInput(Activity activity) {
        ViewUtil.hideKeyboard(activity);
    }
}
