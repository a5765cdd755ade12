/*
 * Key-value storage over the default MMKV instance, which is created on first use and shared by
 * every method. The primitive getters and setters map directly onto MMKV's SharedPreferences-style
 * methods. Objects are stored as JSON text through GsonUtils and parsed back into a requested
 * class. The SP_ constants name keys for callers.
 */
package com.prilalio.libbase.utils;

import androidx.annotation.Nullable;

import com.google.gson.JsonSyntaxException;
import com.tencent.mmkv.MMKV;

public class SPUtils {

    //用户名
    public static final String SP_USER_NAME = "USER_NAME";
    //密码
    public static final String SP_PASSWORD = "PASSWORD";
    //用户信息
    public static final String SP_USER_INFO = "USER_INFO";
    // 当前车辆
    public static final String SP_CURRENT_VEHICLE = "SP_CURRENT_VEHICLE";

    /**
     * Set lazily by getPreferences; MMKV.initialize must have run before the first call reaches
     * defaultMMKV.
     */
    private static MMKV mMMKV;

    private static MMKV getPreferences() {
        if (mMMKV == null) {
            synchronized (SPUtils.class) {
                if (mMMKV == null) {
                    mMMKV = MMKV.defaultMMKV();
                }
            }
        }
        return mMMKV;
    }

    /**
     * Removes every key in the default store, not only the SP_ keys.
     */
    public static void clear() {
        getPreferences().clear();
    }

    public static void putJavaBean(String key, Object javabean) {
        String json = GsonUtils.getInstance().toJson(javabean);
        getPreferences().encode(key, json);
    }

    @Nullable
    public static <T> T getJavaBean(String key, Class<T> clz) {
        // Malformed stored text makes Gson throw JsonSyntaxException, which is caught here so the
        // method returns null instead.
        String json = getPreferences().decodeString(key);
        try {
            return GsonUtils.getInstance().fromJson(json, clz);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void putString(String key, String value) {
        getPreferences().putString(key, value);
    }

    public static String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    /**
     * A missing key yields "" rather than null.
     */
    public static String getString(String key) {
        return getPreferences().getString(key, "");
    }

    public static void putInt(String key, int value) {
        getPreferences().putInt(key, value);
    }

    public static int getInt(String key, int defValue) {
        return getPreferences().getInt(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        getPreferences().putBoolean(key, value);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    public static void putLong(String key, long value) {
        getPreferences().putLong(key, value);
    }

    public static long getLong(String key, long defValue) {
        return getPreferences().getLong(key, defValue);
    }

    public static void putDouble(String key, double value) {
        getPreferences().encode(key, value);
    }

    public static double getDouble(String key, double defValue) {
        return getPreferences().decodeDouble(key, defValue);
    }

    /**
     * Overload resolution picks this float form for float arguments: putDouble(k, 1.5f) stores a
     * float, while putDouble(k, 1.5) stores a double. Read the value back with the getDouble that
     * takes the same type.
     */
    public static void putDouble(String key, float value) {
        getPreferences().putFloat(key, value);
    }

    public static float getDouble(String key, float defValue) {
        return getPreferences().getFloat(key, defValue);
    }
}
