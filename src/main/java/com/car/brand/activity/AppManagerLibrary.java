/*
 * Keeps one process-wide list of car-library screens so they can all be closed together once a
 * choice is made. Screens add and remove themselves; finishAllActivity finishes every listed
 * screen not already finishing, then empties the list.
 */
package com.car.brand.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 车型库选择页面的栈，只记录 BaseLibraryActivity（品牌、车系、车型页），选完后一起关闭。
 */
public class AppManagerLibrary {
    private static final AppManagerLibrary sInstance = new AppManagerLibrary();
    private final List<Activity> mActivities = new ArrayList<>();

    private AppManagerLibrary() {
    }

    public static AppManagerLibrary getAppManager() {
        return sInstance;
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * 关闭所有车型库页面
     */
    public void finishAllActivity() {
        // Iterating a copy keeps the loop apart from any removeActivity calls made while it runs.
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        mActivities.clear();
    }
}
