package com.prilalio.cartools.ui.messagebox.activity;

import android.os.Bundle;
import android.view.View;

import com.prilalio.cartools.MGBaseLibrary.BaseTitleBarActivity;
import com.prilalio.cartools.R;

//消息管理-设置页面
public class NotificationSettingActivity extends BaseTitleBarActivity {
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTitleBar("消息设置");
    }

    @Override
    protected void initData() {

    }

    @Override
    public void barLeftClick(View v) {
        finish();
    }

    @Override
    public void barRightClick(View v) {

    }

    @Override
    public void viewClick(View v) {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_notification_setting;
    }
}
