/*
 * Hosts the WiFi dash-cam screen as a two-page ViewPager, a device page and a personal page, whose
 * pages are kept in step with the radio buttons of a title group. Checking a radio button looks up
 * its position in radioButtons and moves the pager there; selecting a page checks the radio button
 * at the same position and unchecks the other. The two lists, radioButtons and viewList, share
 * positions, so index 0 is the device page and index 1 the personal page. When the activity
 * starts, initData asks for storage, phone-state and location permissions, then runs the app
 * version check.
 */
package com.prilalio.cartools.ui.activity;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.prilalio.cartools.GlobalUserInfo;
import com.prilalio.cartools.R;
import com.prilalio.cartools.databinding.ActivityWifiBinding;
import com.prilalio.cartools.personpage.CPersonFragment;
import com.prilalio.cartools.ui.fragment.RecorderWifiDeviceFragment;
import com.prilalio.libbase.base.BaseActivity;
import com.prilalio.libbase.utils.DeviceUtil;
import com.prilalio.libbase.utils.RxUtils;
import com.prilalio.sdk.CheckVersionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 行车记录仪 wifi版
 */
public class RecorderWIFIActivity extends BaseActivity  {

    /**
     * Holds the buttons in page order, so a button's position in this list is the page index it
     * selects. It does not include radioYunxiangce.
     */
    private List<RadioButton> radioButtons;
    private List<Fragment> viewList;
    private mPagerAdapter fpagerAdapter;
    /**
     * Holds the page indices that onPageSelected walks through. It must list exactly one index for
     * each entry in radioButtons, or get(curPageId) will go past the end or leave a button
     * unchecked.
     */
    private int[] all = {0, 1};
    private ActivityWifiBinding mBinding;

    @Override
    protected View getBindingView() {
        mBinding = ActivityWifiBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    public void onMenuClick(int viewId) {
        if (viewId == R.id.iv_customactionbar_back) {
            finish();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Fetches user info only when GlobalUserInfo reports a login.
        if (GlobalUserInfo.islogin()) {
            GlobalUserInfo.getUserInfo(GlobalUserInfo.getUserInfo(), null);
        }
        mBinding.radiodevice.setOnClickListener(this);
        mBinding.radioYunxiangce.setOnClickListener(this);
        mBinding.radioMy.setOnClickListener(this);

        RecorderWifiDeviceFragment recorderWifiDeviceFragment = new RecorderWifiDeviceFragment();
        CPersonFragment personFragment = new CPersonFragment();
        viewList = new ArrayList<>();
        viewList.add(recorderWifiDeviceFragment);
        viewList.add(personFragment);
        mBinding.viewPager.setOnPageChangeListener(new pageChangeListener());
        radioButtons = new ArrayList<>();
        radioButtons.add(mBinding.radiodevice);
        radioButtons.add(mBinding.radioMy);
        // Turns the checked id into a page index by counting the buttons before it. For example,
        // checking radioMy stops the loop at tem = 1, which shows CPersonFragment. An id that
        // matches no listed button, such as radioYunxiangce, leaves the page unchanged.
        mBinding.titleGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            int tem = 0;
            for (RadioButton radioButton : radioButtons) {
                if (radioButton.getId() == i) {
                    mBinding.viewPager.setCurrentItem(tem);
                    break;
                }
                tem++;
            }
        });
        // The adapter reads viewList, so viewList must be filled before this line.
        fpagerAdapter = new mPagerAdapter(getSupportFragmentManager()); //实例化viewpager适配器
        mBinding.viewPager.setAdapter(fpagerAdapter);
    }

    @Override
    protected void initData() {
        requestPermission();
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    private void requestPermission() {
        // The result is tied to this activity's lifecycle through RxUtils.bindLifecycle. The
        // version check runs only in the success callback, after the permission request has
        // finished, and it is passed the device UUID.
        checkPermissions("无法检测升级",
                "请打开获取手机识别码权限",
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION)
                .as(RxUtils.bindLifecycle(this))
                .subscribe(granted -> {
                    CheckVersionUtil.getInstance().checkPhoneAppVersion(this, "YOUR_APP_KEY", "#FFFFFF", "#000000", "#000000", "#000000", "#000000", DeviceUtil.getDeviceUUID(this), false, new CheckVersionUtil.CheckVersionInterface() {
                        @Override
                        public void autoLoadApkSucess(String filepath, String apkVersion) {
                        }
                    });
                }, error -> {
                    error.toString();
                });
    }

    private class pageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {
            // Checks the button whose index equals the selected page and unchecks every other one.
            // For example, page 0 checks radiodevice and unchecks radioMy.
            for (int curPageId : all) {
                radioButtons.get(curPageId).setChecked(curPageId == arg0);
            }
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    }

    private class mPagerAdapter extends FragmentPagerAdapter {

        public mPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        // 获取每个Fragment
        @Override
        public Fragment getItem(int position) {
            // Returns the fragment instances built in initView instead of creating new ones, so
            // the position must be 0 or 1.
            return viewList.get(position);
        }


        @Override
        public int getCount() {
            return viewList.size();
        }
    }
}
