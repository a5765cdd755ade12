/*
 * Guide screen for binding a device: it shows a layout titled for finding the device's QR code,
 * opens the apply-history screen from the title bar's right action, and starts the ZXing scanner
 * when the scan button is tapped.
 */
package com.prilalio.cartools.ui.device.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.prilalio.cartools.MGBaseLibrary.BaseTitleBarActivity;
import com.prilalio.cartools.R;
import com.prilalio.cartools.qrcode.ZxingScanActivity;
import com.prilalio.cartools.ui.activity.MyApplyHistroyActivity;

public class BindDeviceGuideActivity extends BaseTitleBarActivity {

    @Override
    public int bindLayout() {
        return R.layout.activity_bind_device_guide;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The second argument is the right-hand title bar text; tapping it reaches barRightClick.
        initTitleBar("查找我的设备二维码", "历史申请");
    }

    @Override
    protected void initData() {

    }

    @Override
    public void barRightClick(View v) {
        MyApplyHistroyActivity.start(this);
    }

    @OnClick({R.id.tv_un_find_qrcode, R.id.btn_scan_qrcode})
    public void onViewClicked(View view) {

        // Both bound views call this handler, but only the scan button's id starts an activity.
        int id = view.getId();
        if (id == R.id.btn_scan_qrcode) {
            startActivity(new Intent(mContext, ZxingScanActivity.class));
        }
    }

}
