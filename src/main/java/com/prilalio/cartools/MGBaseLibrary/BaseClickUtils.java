/*
 * Reports whether a call falls within the given milliseconds of the last call that was let
 * through; timestamps are stored per interval value, so callers passing the same interval share
 * one.
 */
package com.prilalio.cartools.MGBaseLibrary;

import android.util.SparseArray;

/**
 * @Description: 防重复点击工具
 */

public class BaseClickUtils {

    private static SparseArray<Long> lastClickTime = new SparseArray<>();

    /**
     * 防重复点击工具
     *
     * @param millisecond 毫秒
     */
    public static boolean isFastClick(int millisecond) {
        long curClickTime = System.currentTimeMillis();
        long timeInterval ;
        if (lastClickTime.get(millisecond) != null) {
            timeInterval = curClickTime - lastClickTime.get(millisecond).longValue();
            // A zero or negative gap is not counted as fast and resets the stored time.
            if (0 < timeInterval && timeInterval < millisecond) {
                return true;
            }
        }
        lastClickTime.put(millisecond, curClickTime);
        return false;
    }
}
