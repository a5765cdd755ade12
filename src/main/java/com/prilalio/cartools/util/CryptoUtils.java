package com.prilalio.cartools.util;

/**
 * 加密工具, the same MD5 as com.prilalio.libbase.utils.CryptoUtils (one implementation serves both).
 */
public class CryptoUtils {

    /**
     * 字符串的 MD5，32 位小写十六进制
     */
    public static String MD5Encode(String origin) {
        return com.prilalio.libbase.utils.CryptoUtils.MD5Encode(origin);
    }
}
