/*
 * Lets the user choose how to connect a recorder. WiFi opens DeviceWIFIConnectActivity and closes
 * this screen. 4G sets the is4g flag and opens the QR scanner without closing. When this screen
 * resumes after the scanner, onResume sees the flag, opens MainActivity3 and clears it. The skip
 * link appears only when the "size" extra is present and non-empty.
 */
package com.prilalio.cartools.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.prilalio.cartools.R;
import com.prilalio.cartools.databinding.ActivityRecordeTypeBinding;
import com.prilalio.cartools.qrcode.ZxingScanActivity;
import com.prilalio.libbase.base.BaseActivity;

public class RecorderTypeActivity extends BaseActivity {
    private ActivityRecordeTypeBinding mBinding;
    /**
     * 1 only between a 4G tap and the next onResume. onResume resets it to 0, so MainActivity3 is
     * opened once per scan.
     */
    private int is4g = 0;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected View getBindingView() {
        mBinding = ActivityRecordeTypeBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mBinding.llRecordertypeWifi.setOnClickListener(this);
        mBinding.llRecordertype4g.setOnClickListener(this);
        // The skip link shows only for a non-null, non-empty "size" extra; otherwise it is hidden
        // and has no listener.
        if(getIntent().getStringExtra("size")!=null && !"".equals(getIntent().getStringExtra("size"))) {
            mBinding.tvTiaoguo.setVisibility(View.VISIBLE);
            mBinding.tvTiaoguo.setOnClickListener(this);
        }else{
            mBinding.tvTiaoguo.setVisibility(View.GONE);
        }


    }

    @Override
    public void onMenuClick(int menuId) {
        switch (menuId) {
            case R.id.iv_customactionbar_back:
                finish();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_recordertype_wifi://wifi连接
                startActivity(new Intent(this,DeviceWIFIConnectActivity.class));
                break;
            case R.id.ll_recordertype_4g://4g连接
                is4g = 1;
                // The 4G case returns instead of breaking, so this screen stays open under the
                // scanner and can react in onResume.
                ZxingScanActivity.start(this, R.style.XQRCodeTheme_Custom);
                return;
            case R.id.tv_tiaoguo://跳过
                finish();
                break;
        }
        // Every other branch ends here and closes the screen.
        finish();
    }

    @Override
    protected void onResume() {
        // onResume also runs on the first start. is4g is 0 then, so nothing extra opens until a 4G
        // tap has set the flag.
        super.onResume();
        if(is4g == 1){
            startActivity(new Intent(this, MainActivity3.class));
            is4g = 0;
        }
    }
}
