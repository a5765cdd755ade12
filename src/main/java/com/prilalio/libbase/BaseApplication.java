/*
 * Keeps a static reference to the running application and a list of open activities. It also
 * initialises MMKV and the utility library when the application is created.
 */
package com.prilalio.libbase;

import android.app.Activity;
import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.tencent.mmkv.MMKV;

import java.util.LinkedList;
import java.util.List;

/**
 * 应用基类：保存应用实例和已打开的 Activity 栈，初始化 MMKV（SPUtils）和工具库。
 */
public class BaseApplication extends Application {
    /**
     * This stays null until onCreate runs.
     */
    private static BaseApplication sInstance;
    /**
     * Callers fill and empty this list through putActivity and removeActivity. Duplicates are
     * allowed, and remove drops only the first match.
     */
    protected final List<Activity> mActivityList = new LinkedList<>();

    public static BaseApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        // MMKV is initialised here, before any MMKV-backed storage is read.
        MMKV.initialize(this);
        Utils.init(this);
    }

    public void putActivity(Activity activity) {
        mActivityList.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivityList.remove(activity);
    }
}
