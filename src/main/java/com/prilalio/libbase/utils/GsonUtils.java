/*
 * Holds one shared Gson instance, created once when the class loads, and hands it out to callers.
 */
package com.prilalio.libbase.utils;

import com.google.gson.Gson;

/**
 * 全局共用的 Gson 实例。
 */
public final class GsonUtils {
    private static final Gson GSON = new Gson();

    private GsonUtils() {
    }

    public static Gson getInstance() {
        return GSON;
    }
}
