/*
 * Runs phone-number registration in two steps, both sent through LoginViewModel. The get-code
 * button checks the number and asks for an SMS code in mode 0. When the code has been sent, the
 * button is disabled and a 60-second countdown runs until it can be used again. The register
 * button checks the phone, the code, the password and that both password entries match, then sends
 * the MD5 of the password. On success the screen closes. Error code 2 opens a dialog that offers
 * to go to login with the entered number, and any other error is shown as a toast.
 */
package com.prilalio.cartools.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.BarUtils;
import com.prilalio.cartools.MGBaseLibrary.BaseImageView;
import com.prilalio.cartools.MGBaseLibrary.BrowserActivity;
import com.prilalio.cartools.R;
import com.prilalio.cartools.databinding.ActivityRegisterBinding;
import com.prilalio.cartools.mvvm.viewmodel.LoginViewModel;
import com.prilalio.cartools.util.CryptoUtils;
import com.prilalio.cartools.util.PhoneUtils;
import com.prilalio.cartools.util.SoftInputUtils;
import com.prilalio.libbase.base.BaseActivity;
import com.prilalio.libbase.ui.widget.CustomActionBar;

import java.text.MessageFormat;

/**
 * @Description: 手机快速注册界面
 */
public class RegisterActivity extends BaseActivity implements CustomActionBar.OnMenuClickListener {

    /**
     * Holds the latest countdown so onDestroy can cancel it before it writes to views that have
     * been torn down.
     */
    private CountDownTimer mTimer;
    private LoginViewModel mViewModel;
    /**
     * Set only in register(), so the login dialog passes the number from the last register
     * attempt. It is null if only the get-code path has run.
     */
    private String mTelNum;
    private String mOriginalPwd;
    private ActivityRegisterBinding mBinding;

    @Override
    protected View getBindingView() {
        mBinding = ActivityRegisterBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.status_color));
        mCustomActionBar = (CustomActionBar) findViewById(R.id.customactionbar);
        mCustomActionBar.setOnMenuClickListener(this);
        mCustomActionBar.setTitle("手机快速注册");
        mCustomActionBar.setHomeButtonEnabled(true);
        mBinding.btnRegisterGetcode.setOnClickListener(this);
        mBinding.tvRegistTip.setOnClickListener(this);
        mBinding.ivChangePasswordtype.setOnClickListener(this);
        mBinding.ivChangePasswordtype1.setOnClickListener(this);
        mBinding.btnRegister.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        SpannableStringBuilder ss = new SpannableStringBuilder(getResources().getText(R.string.register_tip));
        // Paints the first character red and everything from index 7 to the end blue. The
        // register_tip string must be at least 7 characters long, or setSpan throws.
        ss.setSpan(new ForegroundColorSpan(0xffff0006), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(0xff347bfa), 7, ss.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mBinding.tvRegistTip.setText(ss);
    }

    @Override
    protected void initListener() {
        mViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        mViewModel.getLoadingLiveData().observe(this, aBoolean -> {
            if (aBoolean) {
                showLoading();
            } else {
                hideLoading();
            }
        });
        mViewModel.getErrorLiveData().observe(this, error -> {
            // Code 2 means the number is already registered, so the dialog offers login instead of
            // showing a plain toast.
            if (error.getErrorCode() == 2) {
                // 已经注册了
                // 弹框直接跳转到登录界面
                new AlertDialog.Builder(this).setTitle(R.string.prompt).setMessage(R.string.hint_already_registered)
                        .setPositiveButton(R.string.login, (dialog, which) -> {
                            dialog.dismiss();
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            // NEW_TASK together with CLEAR_TASK clears the current task, this
                            // screen included, so LoginActivity becomes the root and Back does not
                            // return here.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.putExtra("telNum", mTelNum);
                            startActivity(intent);
                        })
                        .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss()).create().show();
            } else {
                toast(error.getErrorMsg());
            }
        });
        mViewModel.getVerifyCodeLiveData().observe(this, aBoolean -> {
            // Disables the button before the countdown starts, so it cannot ask for a second code
            // while the timer runs. onFinish is the only place that makes it clickable again.
            mBinding.btnRegisterGetcode.setClickable(false);
            toast("验证码已发送");
            reGetVerifyCode();
        });
        mViewModel.getUserRegisterLiveData().observe(this, aBoolean -> {
            if (aBoolean) {
                toast("注册成功");
                finish();
            }
        });
    }

    private void reGetVerifyCode() {
        mBinding.btnRegisterGetcode.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        // Counts down 60 seconds in 1-second ticks and shows whole seconds by integer division.
        // For example, 59,400 ms left shows "59s". Each call creates a new timer and overwrites
        // mTimer.
        mTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mBinding.btnRegisterGetcode.setText(MessageFormat.format("{0}s", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                mBinding.btnRegisterGetcode.setText("重新获取");
                mBinding.btnRegisterGetcode.setClickable(true);
            }
        };
        mTimer.start();
    }

    @Override
    public void onMenuClick(int viewId) {
        if (viewId == R.id.iv_customactionbar_back) {
            finish();
        }

    }

    @Override
    public void onClick(View v) {
        // Lets BaseActivity handle the click before the screen's own cases run.
        super.onClick(v);
        switch (v.getId()) {
        case R.id.btn_register:
            SoftInputUtils.hideSoftInput(RegisterActivity.this);
            register();
            break;
        case R.id.btn_register_getcode:
            //获取验证码
            SoftInputUtils.hideSoftInput(RegisterActivity.this);
            if (PhoneUtils.validatePhoneNum(mBinding.etRegisterPhoneNum.getText().toString(), mBinding.etRegisterPhoneNum)) {
                getVerifyCode(mBinding.etRegisterPhoneNum.getText().toString(), 0);
            }
            break;
        case R.id.iv_change_passwordtype:
            // Switches the field between hidden and visible text. The clicked view must be a
            // BaseImageView for the cast on the next line to work.
            mBinding.etPassword.switchPasswordAndText();
            ((BaseImageView) v).toggleClickState();
            break;
        case R.id.iv_change_passwordtype1:
            mBinding.etPassword1.switchPasswordAndText();
            ((BaseImageView) v).toggleClickState();
            break;
        case R.id.tvRegistTip://注册须知
            // Opens the registration notes from a bundled asset page.
            BrowserActivity.start(this, "file:///android_asset/Explanation.html");
        default:
            break;
        }
    }

    // model 0为注册
    private void getVerifyCode(String number, int model) {
        mViewModel.getVerifyCode(number, model);
    }

    private void register() {
        mTelNum = mBinding.etRegisterPhoneNum.getText().toString();
        String verifyCode = mBinding.etVerifycode.getText().toString();
        mOriginalPwd = mBinding.etPassword.getText().toString();
        String pwd2 = mBinding.etPassword1.getText().toString();
        // The checks run in order and stop at the first failure: phone, then code, then password
        // format, then an exact match of the two password entries.
        if (!PhoneUtils.validatePhoneNum(mTelNum, mBinding.etRegisterPhoneNum)) {
            return;
        }
        if (!PhoneUtils.isVerifyCodeValid(mContext, verifyCode)) {
            return;
        }
        if (!PhoneUtils.validatePassword(this.mContext, mOriginalPwd)) {
            return;
        }
        if (!pwd2.equals(mOriginalPwd)) {
            toast("两次密码输入不一致");
            return;
        }
        // Only the MD5 hash of the password is passed to the view model. The plain text stays in
        // mOriginalPwd.
        userResister(mTelNum, verifyCode, CryptoUtils.MD5Encode(mOriginalPwd));
    }

    private void userResister(String phoneNum, String verifyCode, String pwd) {
        mViewModel.userRegister(phoneNum, verifyCode, pwd);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops any pending onTick or onFinish from touching the binding after the
        // activity is destroyed.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }
}
