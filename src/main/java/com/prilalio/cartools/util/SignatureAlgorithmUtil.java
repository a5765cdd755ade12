package com.prilalio.cartools.util;

/**
 * 流量卡服务签名
 */
public class SignatureAlgorithmUtil {

    private static final String USER_ID = "YOUR_USER_ID";
    private static final String SIGN_KEY = "YOUR_SA_SIGN_KEY";

    /**
     * The request sign for a timestamp (Unix seconds): MD5 of user id, timestamp and key.
     */
    public static String getSALinsence(String timestamp) {
        return CryptoUtils.MD5Encode(USER_ID + timestamp + SIGN_KEY);
    }
}
