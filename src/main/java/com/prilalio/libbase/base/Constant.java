/*
 * Shared compile-time constants, mostly strings plus two integer codes. Java inlines static final
 * primitives and strings into the classes that use them, so a changed value needs every using
 * module recompiled.
 */
package com.prilalio.libbase.base;

public class Constant {
    public static final String PLATFORM = "android";
    public static final String SIGN = "YOUR_SIGN_KEY";

    public static final String DEFAULT_WIFI_PASSWORD = "12345678";
    public static final String WIFI_PASSWORD_TIP = "wifiPasswordTip";
    public static final String LIANYONG_WIFI_NAME = "LGW754_";
    public static final String FROM_LIANYONG_TO_WIFI_CONNECT = "LianYongWifiRecord";
    public static final int FROM_LIANYONG_TO_WIFI_CONNECT_CODE = 666;
    public static final int WIFI_PROTOCOL_TYPE_LIANYONG = 1;

}
