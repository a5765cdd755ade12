/*
 * Converts dp to px, rounding to nearest: 10 dp at density 1.5 is 15 px.
 */
package com.prilalio.cartools.util;

import android.content.Context;

/**
 * 尺寸转换
 */
public class DimenUtils {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
