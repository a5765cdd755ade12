package com.prilalio.cartools.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilalio.cartools.CartoolsApplication;

/**
 * 快捷的 SharedPreferences: one preference file of the app, reached without a Context.
 */
public class QuickShPref {

    private static final String PREF_NAME = "quick_sh_pref";

    private static SharedPreferences getPreferences() {
        return CartoolsApplication.getAppContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The stored string, "" when absent.
     */
    public static String getString(String key) {
        return getPreferences().getString(key, "");
    }

    /**
     * The stored int, -1 when absent.
     */
    public static int getInt(String key) {
        return getPreferences().getInt(key, -1);
    }

    /**
     * The stored boolean, false when absent.
     */
    public static boolean getBoolean(String key) {
        return getPreferences().getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    /**
     * Stores the value under its own type (String, Integer, Boolean, Long, Float); any other
     * object is stored as its text.
     */
    public static void putValueObject(String key, Object value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }
}
