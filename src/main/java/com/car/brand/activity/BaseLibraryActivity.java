/*
 * Base for the car-library screens: each registers with AppManagerLibrary in onCreate and
 * unregisters in onDestroy, so finishAllActivity reaches every live one.
 */
package com.car.brand.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * 车型库页面基类：创建时加入 AppManagerLibrary，销毁时移除。
 */
public class BaseLibraryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManagerLibrary.getAppManager().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        AppManagerLibrary.getAppManager().removeActivity(this);
        super.onDestroy();
    }
}
