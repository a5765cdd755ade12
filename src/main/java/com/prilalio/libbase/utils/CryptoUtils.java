/*
 * Computes an MD5 digest of a string's UTF-8 bytes and returns it as a 32-character lowercase hex
 * string.
 */
package com.prilalio.libbase.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 加密工具
 */
public final class CryptoUtils {
    private CryptoUtils() {
    }

    /**
     * 字符串的 MD5，32 位小写十六进制
     */
    public static String MD5Encode(String origin) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // String.valueOf turns a null argument into the text "null", so null input hashes
            // those four characters instead of throwing.
            byte[] digest = md.digest(String.valueOf(origin).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Each byte gives two hex digits, high nibble first; for example byte -1 (0xff)
                // gives 15 and 15, appended as "ff".
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is required on every Java platform, so this path should not occur; it is
            // rethrown unchecked to keep the signature clean.
            throw new IllegalStateException(e);
        }
    }
}
