/*
 * Holds a blank check that treats whitespace-only text the same as null.
 */
package com.car.brand.util;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * null、空串或只含空白时为 true
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }
}
