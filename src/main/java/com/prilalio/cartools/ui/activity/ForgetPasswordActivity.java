/*
 * Runs the forgot-password flow: the typed phone number is validated and checked for registration,
 * and a verification code is requested before ResetPasswordActivity opens. Each step is driven by
 * a LoginViewModel LiveData observed in initListener. onClick only starts the chain, and the
 * observers carry it on, sharing the number through mPhoneNum. When the reset page returns result
 * code 200, this page closes too.
 */
package com.prilalio.cartools.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.BarUtils;
import com.prilalio.cartools.R;
import com.prilalio.cartools.databinding.ActivityForgetPasswordBinding;
import com.prilalio.cartools.mvvm.viewmodel.LoginViewModel;
import com.prilalio.cartools.util.PhoneUtils;
import com.prilalio.libbase.base.BaseActivity;
import com.prilalio.libbase.ui.widget.CustomActionBar;

public class ForgetPasswordActivity extends BaseActivity implements CustomActionBar.OnMenuClickListener {
    private ActivityForgetPasswordBinding mBinding;
    private LoginViewModel mViewModel;
    /**
     * Number captured at the last Next tap; the observers read it later, so it is set before the
     * registration query is sent.
     */
    private String mPhoneNum;

    @Override
    protected View getBindingView() {
        mBinding = ActivityForgetPasswordBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        BarUtils.setStatusBarColor(this,ContextCompat.getColor(this,R.color.status_color));
        mCustomActionBar = (CustomActionBar) findViewById(R.id.customactionbar);
        mCustomActionBar.setOnMenuClickListener(this);
        mCustomActionBar.setTitle("找回密码");
        mCustomActionBar.setHomeButtonEnabled(true);
        mBinding.btnNext.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        mViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        mViewModel.getLoadingLiveData().observe(this, (loading) -> {
            if (loading) showLoading();
            else hideLoading();
        });
        mViewModel.getErrorLiveData().observe(this, myException -> {
            // Error code 40004 is shown as the unregistered-number hint; any other error shows its
            // own message.
            if (myException.getErrorCode() == 40004)
                toast(R.string.hint_phone_unregister);
            else
                toast(myException.getErrorMsg());
        });
        // Only a registered number moves on to requesting a code; an unregistered one stops here
        // with no message from this observer.
        mViewModel.getMobileIsRegisterLiveData().observe(this, (isExist) -> {
            if (isExist)
                mViewModel.getVerifyCode(mPhoneNum, 1);

        });
        // Request code 100 is not checked in onActivityResult; only the result code matters there.
        mViewModel.getVerifyCodeLiveData().observe(this, (isSend) -> {
            if (isSend) {
                Intent intent = new Intent(mContext, ResetPasswordActivity.class);
                intent.putExtra("phone", mPhoneNum);
                startActivityForResult(intent, 100);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_next:
                //获取手机号
                mPhoneNum = mBinding.etPhoneNum.getText().toString();
                // Only a number that passes PhoneUtils validation, which also receives the
                // EditText, goes on to the registration query.
                if (PhoneUtils.validatePhoneNum(mPhoneNum, mBinding.etPhoneNum))
                    queryMobileIsRegister(mPhoneNum);
                break;
        }

    }


    //先判断手机号有没有被注册
    private void queryMobileIsRegister(String phoneNum) {
        mViewModel.queryMobileIsRegister(phoneNum);
    }

    @Override
    public void onMenuClick(int id) {
        if (id == R.id.iv_customactionbar_back) finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 200 from the reset page closes this page as well; any other result leaves it
        // open.
        if (resultCode == 200)
            finish();
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }
}
