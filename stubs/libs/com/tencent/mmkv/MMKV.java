// Stand-in for MMKV (com.tencent:mmkv; served, but its storage engine is an ARM-only native library
// that cannot load here). The same calls, handed on to Android SharedPreferences: each MMKV id is one
// preferences file, and every write is committed at once, as MMKV writes through immediately.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public class MMKV {

    private static final String DEFAULT_MMAP_ID = "mmkv.default";

    private static Context appContext;

    private final SharedPreferences preferences;

    private MMKV(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /** Must run (normally in Application.onCreate) before the first defaultMMKV(). Returns the root directory. */
    public static String initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return appContext.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    public static MMKV defaultMMKV() {
        if (appContext == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return new MMKV(appContext.getSharedPreferences(DEFAULT_MMAP_ID, Context.MODE_PRIVATE));
    }

    // ---------------------------------------------------------------- MMKV's own API

    public boolean encode(String key, String value) {
        return preferences.edit().putString(key, value).commit();
    }

    /** A double is kept as its 64-bit pattern, so it reads back exactly. */
    public boolean encode(String key, double value) {
        return preferences.edit().putLong(key, Double.doubleToRawLongBits(value)).commit();
    }

    /** Null when the key is missing. */
    public String decodeString(String key) {
        return preferences.getString(key, null);
    }

    public double decodeDouble(String key, double defaultValue) {
        if (!preferences.contains(key)) {
            return defaultValue;
        }
        return Double.longBitsToDouble(preferences.getLong(key, Double.doubleToRawLongBits(defaultValue)));
    }

    // ---------------------------------------------------------------- SharedPreferences-style API

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public MMKV putString(String key, String value) {
        preferences.edit().putString(key, value).commit();
        return this;
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public MMKV putInt(String key, int value) {
        preferences.edit().putInt(key, value).commit();
        return this;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public MMKV putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).commit();
        return this;
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public MMKV putLong(String key, long value) {
        preferences.edit().putLong(key, value).commit();
        return this;
    }

    public float getFloat(String key, float defaultValue) {
        return preferences.getFloat(key, defaultValue);
    }

    public MMKV putFloat(String key, float value) {
        preferences.edit().putFloat(key, value).commit();
        return this;
    }

    /** Removes every key of this instance. */
    public MMKV clear() {
        preferences.edit().clear().commit();
        return this;
    }
}
