/*
 * Shows the settings menu: notification settings, a push-switch web page for the current user,
 * cache size and clearing, password change, about, and logout. Every click goes through onClick,
 * which switches on the view id. Logout unbinds the push alias and tags, clears notifications,
 * calls LoginUtils.reLogin, blanks the two stored vehicle lists and the current vehicle, sets
 * result code 998, then opens LoginActivity and finishes. isFastClick keeps a static timestamp so
 * that a logout tap within 3 seconds of the previous one is ignored.
 */
package com.prilalio.cartools.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.prilalio.cartools.GlobalUserInfo;
import com.prilalio.cartools.MGBaseLibrary.BaseTitleBarActivity;
import com.prilalio.cartools.MGBaseLibrary.BrowserActivity;
import com.prilalio.cartools.R;
import com.prilalio.cartools.net.model.DataRepository;
import com.prilalio.cartools.ui.messagebox.activity.NotificationSettingActivity;
import com.prilalio.cartools.util.BaseClearCacheUtils;
import com.prilalio.cartools.util.LoginUtils;
import com.prilalio.libbase.ui.widget.MGWarmDialog;
import com.prilalio.libbase.utils.LogUtil;
import com.prilalio.libbase.utils.SPUtils;

import java.util.HashSet;

public class SettingActivity extends BaseTitleBarActivity {

    private TextView mTvNotificationSetting, mTvDeviceSetting, mTvClearCache, mTvCacheSize, mTvModifPassword, mTvSettingGuanyu;
    private Button mBtnLogout;


    @Override
    protected int bindLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTitleBar("设置");
        mTvNotificationSetting = findViewById(R.id.tv_notification_setting);
        mTvDeviceSetting = findViewById(R.id.tv_device_setting);
        mTvClearCache = findViewById(R.id.tv_clear_cache);
        mTvCacheSize = findViewById(R.id.tv_cache_size);
        mTvModifPassword = findViewById(R.id.tv_modif_password);
        mTvSettingGuanyu = findViewById(R.id.tv_setting_guanyu);
        mBtnLogout = findViewById(R.id.btn_logout);

    }

    @Override
    protected void initListener() {
        super.initListener();
        mTvNotificationSetting.setOnClickListener(this);
        mTvDeviceSetting.setOnClickListener(this);
        mTvClearCache.setOnClickListener(this);
        mTvModifPassword.setOnClickListener(this);
        mBtnLogout.setOnClickListener(this);
        mTvSettingGuanyu.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        try {
            // getTotalCacheSize returns display text; any exception is only printed, and the label
            // then keeps its layout text.
            mTvCacheSize.setText(BaseClearCacheUtils.getTotalCacheSize(getApplicationContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void barLeftClick(View v) {

    }

    @Override
    public void barRightClick(View v) {

    }

    @Override
    public void viewClick(View v) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_notification_setting:  //通知设置
                startActivity(new Intent(this, NotificationSettingActivity.class));
                break;
            case R.id.tv_device_setting:    //设备设置
                if (GlobalUserInfo.getUserInfo() != null) {
                    // This branch runs only when a user is logged in. The base address comes from
                    // the system property cartools.h5.push, with a built-in default, and the user
                    // id fills the %d placeholder.
                    String url = String.format(System.getProperty("cartools.h5.push", "http://api.carservice.example") + "/znml/H5/wxpage/infos/PushSwitch.html?userId=%d&appType=app", GlobalUserInfo.getUserInfo().getUserid());
                    BrowserActivity.start(mContext, url);
                }
                break;
            case R.id.tv_clear_cache:   //清楚缓存
                /*清楚确定对话框*/
                new MGWarmDialog(SettingActivity.this).setConfirmText("清空").setCancelText("取消")
                        .setContent("是否清空缓存？")
                        .setWarmDialogListener(new MGWarmDialog.WarmDialogListener() {
                            // The cache is cleared only when the user confirms; cancel does
                            // nothing.
                            @Override
                            public void onConfirmClickListener() {
                                BaseClearCacheUtils.clearAllCache(getApplicationContext());
                                // The label is set straight to "0 KB" rather than measured again
                                // after clearing.
                                mTvCacheSize.setText("0 KB");
                            }

                            @Override
                            public void onCancelClickListener() {

                            }
                        }).show();
                break;
            case R.id.tv_modif_password://修改密码
                startActivity(new Intent(mContext, PasswordReSetActivity.class));
                break;
            case R.id.tv_setting_guanyu:    //关于
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.btn_logout:   //登出
                // The guard covers only logout; the other entries can be tapped repeatedly.
                if (isFastClick()) {
                    return;
                }
                /*注销极光推送设置*/
                JPushInterface.setAliasAndTags(getApplicationContext(), "", new HashSet<>(), (responseCode, alias, tags) -> {
                    // An empty alias and an empty tag set are sent to unbind this device; the
                    // callback only logs whether responseCode was 0 and does not block logout.
                    if (responseCode == 0) {
                        LogUtil.d("极光推送注销设置TAG和Aliac成功");
                    } else {
                        LogUtil.d("极光推送注销设置TAG和Aliac异常responseCode=" + responseCode);
                    }
                });
                // 清除通知栏消息
                JPushInterface.clearAllNotifications(getApplicationContext());
                LoginUtils.reLogin();
                setResult(998);
                // Both stored lists are overwritten with empty strings so they no longer hold the
                // previous account's vehicles.
                SPUtils.putString("vehicleBeanList", "");
                SPUtils.putString("weiZhuCeList", "");
                /*车辆数据置空*/
                DataRepository.getInstance().setCurrentVehicle(null);
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
            default:
        }

    }

    /**
     * This field is static, so the timestamp is shared by all instances and outlives a single
     * activity; it starts at 0, so the first tap is never counted as fast.
     */
    private static long lastClickTime;    // 记录上一次点击事件的时间
    private static final int MIN_DELAY_TIME = 3000;// 第二次点击按钮的最小间隔，单位ms

    /*防连点*/
    public static boolean isFastClick() {
        // The method returns true when less than MIN_DELAY_TIME ms has passed since the previous
        // call, and it updates the timestamp on every call, even a rejected one. For example, with
        // taps at 0 s, 2 s and 4 s, the 2 s tap is rejected, and the 4 s tap is rejected too,
        // because only 2 s have passed since the tap before it.
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();   //获取当前系统时间
        if ((currentClickTime - lastClickTime) >= MIN_DELAY_TIME) {
            flag = false;
        }
        lastClickTime = currentClickTime;
        return flag;
    }

}
