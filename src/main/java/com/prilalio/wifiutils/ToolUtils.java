/*
 * Throttles repeated actions with one static timestamp shared by every caller.
 */
package com.prilalio.wifiutils;

public class ToolUtils {

    private static long lastClickTime;

    /**
     * 距上次点击已达到指定间隔时返回true
     */
    public static boolean isFastClick(int MIN_CLICK_DELAY_TIME) {
        boolean flag = false;
        long currentClickTime = System.currentTimeMillis();
        long elapsedTime = currentClickTime - lastClickTime;
        if (elapsedTime >= MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        // It is updated even on rejected calls. With a 500 ms delay, calls at 0, 300 and 700 give
        // true, false, false.
        lastClickTime = currentClickTime;
        return flag;
    }
}
