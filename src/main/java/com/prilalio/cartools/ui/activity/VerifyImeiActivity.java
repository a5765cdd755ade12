/*
 * Takes a device IMEI, typed by the user or prefilled from the intent, and asks VerifyViewModel to
 * check it when the action bar's text menu item is tapped. A successful check opens
 * DeviceBindActivity with the IMEI for an admin result, or otherwise BindActivity with the object
 * name, object ID and user name, then closes this screen. A failed check shows the error message
 * in a dialog. The ivChangeType icon closes this screen and opens the QR scanner instead.
 */
package com.prilalio.cartools.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.prilalio.cartools.MGBaseLibrary.CommonDialogFragment;
import com.prilalio.cartools.R;
import com.prilalio.cartools.databinding.ActivityVerifyImeiBinding;
import com.prilalio.cartools.mvvm.VerifyViewModel;
import com.prilalio.cartools.qrcode.ZxingScanActivity;
import com.prilalio.libbase.base.BaseActivity;
import com.prilalio.libbase.utils.ToastUtils;

public class VerifyImeiActivity extends BaseActivity {
    private ActivityVerifyImeiBinding mBinding;

    private VerifyViewModel mViewModel;

    private CommonDialogFragment mCommonDialogFragment;

    @Override
    protected View getBindingView() {
        mBinding = ActivityVerifyImeiBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        mViewModel = new ViewModelProvider(this).get(VerifyViewModel.class);
        // Used only to call newInstance for each error dialog.
        mCommonDialogFragment = new CommonDialogFragment();

        // Sets the inherited action bar field; its menu clicks go to onMenuClick.
        mCustomActionBar = findViewById(R.id.customactionbar);

        mBinding.ivChangeType.setOnClickListener(v -> {
            finish();
            // finish only marks the screen to close, so the scanner still starts after it.
            ZxingScanActivity.start(this, R.style.XQRCodeTheme_Custom);
        });
        mCustomActionBar.setOnMenuClickListener(this);
        mCustomActionBar.setTitle("输入设备码");
        mCustomActionBar.setHomeButtonEnabled(true);
        // R.id.send is the menu ID that onMenuClick matches to start verification.
        mCustomActionBar.addCustomActionBarTextMenu(R.id.send, "完成");
        if (!TextUtils.isEmpty(getIntent().getStringExtra("imei"))) {
            mBinding.etImei.setText(getIntent().getStringExtra("imei"));
        }



    }

    @Override
    protected void initListener() {
        super.initListener();
        // Both observers hide the loading view that verifyImei showed.
        mViewModel.getErrorLiveData().observe(this, ex -> {
            hideLoading();
            // A new dialog is built for each error and shown under the tag "1"; its cancel item
            // only dismisses it.
            CommonDialogFragment dialogFragment = mCommonDialogFragment.newInstance(mContext, true, R.layout.dialog_imei_tip);
            dialogFragment.setText(R.id.tvContent, ex.getErrorMsg());
            dialogFragment.addItemClickListener(R.id.tvCancel, v -> {
                dialogFragment.dismiss();
            });
            dialogFragment.show(getSupportFragmentManager(), "1");
        });

        mViewModel.getVerifyImeiLiveData().observe(this, data -> {
            hideLoading();

            Intent intent;
            if (data.isIsAdmin()) {//管理员
                intent = new Intent(mContext, DeviceBindActivity.class);
                intent.putExtra("qrcode", data.getImei());
            } else {
                intent = new Intent(mContext, BindActivity.class);
                intent.putExtra("objectname", data.getObjectName());
                intent.putExtra("objectid", data.getObjectid());
                intent.putExtra("name", data.getUserName());
            }
            startActivity(intent);

            // Closing after starting the next screen keeps this one off the back stack.
            finish();
        });
    }

    @Override
    public void onMenuClick(int position) {
        super.onMenuClick(position);
        switch (position) {
            case R.id.send:
                verifyImei(mBinding.etImei.getText().toString());
                break;
        }
    }

    private void verifyImei(String imei) {
        // Only an empty string is rejected; the text is not trimmed, so spaces are sent as typed.
        if (TextUtils.isEmpty(imei)) {
            ToastUtils.show("未识别到设备IMEI,请重新尝试");
            return;
        }
        showLoading("验证中");

        mViewModel.verifyImei(imei);
    }
}
