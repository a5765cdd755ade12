/*
 * Reports repeated clicks: a call is fast when it comes less than interval ms after the last
 * accepted call made with the same interval.
 */
package com.prilalio.wifiutils;

import android.util.SparseArray;

/**
 * 点击相关工具类
 */
public class BaseClickUtils {
	private static SparseArray<Long> lastClickTime = new SparseArray<Long>();

	/**
	 * 
	 * @param interval (ms)
	 */
	public static boolean isFastClick(int interval) {
		long currentTimeMillis = System.currentTimeMillis();
		if (lastClickTime.get(interval) != null) {
			long differenceTime = currentTimeMillis - lastClickTime.get(interval);
			if (0 < differenceTime && differenceTime < interval) {
				return true;
			}
		}
		// Only accepted calls record their time, so the window counts from the last accepted
		// click.
		lastClickTime.put(interval, currentTimeMillis);
		return false;
	}
}
