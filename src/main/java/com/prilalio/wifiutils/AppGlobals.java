/*
 * Gives any code the app's Application by delegating to BaseApplication.getInstance.
 */
package com.prilalio.wifiutils;

import android.app.Application;

import com.prilalio.libbase.BaseApplication;

/**
 * 全局 Application
 */
public class AppGlobals {

    public static Application getApplication() {
        return BaseApplication.getInstance();
    }
}
