package com.prilalio.cartools.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.prilalio.cartools.GlobalUserInfo;
import com.prilalio.cartools.databinding.ActivitySplashBinding;
import com.prilalio.cartools.mvvm.viewmodel.SplashViewModel;
import com.prilalio.libbase.base.BaseActivity;
import com.prilalio.libbase.utils.SPUtils;

/**
 * desc   : 启动页。首次使用进入引导页；已登录先缓存车辆列表再进入主页；未登录进入登录方式选择页
 */
public class SplashActivity extends BaseActivity {
    private ActivitySplashBinding mBinding;

    @Override
    protected View getBindingView() {
        mBinding = ActivitySplashBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    protected void initData() {
        if (SPUtils.getBoolean("peference_first_use_app", true)) {
            Intent intent = new Intent(this, GuideActivity.class);
            intent.putExtra("type", true);
            go(intent);
        } else if (GlobalUserInfo.islogin()) {
            SplashViewModel viewModel = new ViewModelProvider(this).get(SplashViewModel.class);
            viewModel.getLoadingLiveData().observe(this, loading -> {
                if (!loading) go(new Intent(this, MainActivity3.class));
            });
            viewModel.getCarList(1, 100);
        } else {
            go(new Intent(this, LoginTypeChooseActivity.class));
        }
    }

    private void go(Intent intent) {
        startActivity(intent);
        finish();
    }
}
