/*
 * Finishes a Weixin sign-in by linking the unionid, username and avatar received as intent extras
 * to a phone number confirmed with a verify code. Requesting a code starts a 60-second countdown
 * on the button, and pressing bind sends the phone, unionid and code to AccountBindPresenter. A
 * successful bind triggers weixinLogin through LoginPresenter, after which the user goes to the
 * main screen or is offered device binding. If the server reports the phone as unregistered, all
 * collected values go to PasswordSetActivity instead. The activity also finishes when the
 * refresh-main-pagers message arrives on EventBus.
 */
package com.prilalio.cartools.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.prilalio.cartools.GlobalUserInfo;
import com.prilalio.cartools.R;
import com.prilalio.cartools.account.presenter.AccountBindPresenter;
import com.prilalio.cartools.account.presenter.AccountBindPresenterImpl;
import com.prilalio.cartools.account.presenter.LoginPresenter;
import com.prilalio.cartools.account.presenter.LoginPresenterImpl;
import com.prilalio.cartools.account.presenter.RegisterPresenter;
import com.prilalio.cartools.account.presenter.RegisterPresenterImpl;
import com.prilalio.cartools.account.presenter.VerifyCodeGetPresenter;
import com.prilalio.cartools.account.presenter.VerifyCodeGetPresenterImpl;
import com.prilalio.cartools.account.view.AccountBindView;
import com.prilalio.cartools.account.view.LoginView;
import com.prilalio.cartools.account.view.RegisterView;
import com.prilalio.cartools.account.view.VerifyCodeGetView;
import com.prilalio.cartools.common.eventmessage.MessageEvent;
import com.prilalio.cartools.qrcode.ZxingScanActivity;
import com.prilalio.cartools.ui.activity.MainActivity3;
import com.prilalio.cartools.ui.widget.EditTextView;
import com.prilalio.cartools.util.PhoneUtils;
import com.prilalio.cartools.util.SoftInputUtils;
import com.prilalio.libbase.base.BaseActivity;
import com.prilalio.libbase.ui.widget.MGWarmDialog;
import com.prilalio.libbase.utils.ToastUtils;

import java.text.MessageFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BindQuickActivity extends BaseActivity implements VerifyCodeGetView {
    private EditTextView mEtPhoneNum;
    private EditTextView mEtVerifyCode;
    private Button mBtnGetCode;
    private Button mBtnBind;
    /**
     * These three fields are read from the intent extras in initView and are null if the starting
     * intent omitted them.
     */
    private String mUnionid;
    private String mUserName;
    private String mAvatar;
    private CountDownTimer mCountDownTimer;
    /**
     * The phone and code are saved only when bind is pressed with valid input, so
     * onPhoneUnRegister forwards the values actually sent rather than later edits of the fields.
     */
    private String mPhonenum;
    private String mVerifycode;
    private VerifyCodeGetPresenter mVerifyCodeGetPresenter;
    private AccountBindPresenter mAccountBindPresenter;
    private RegisterPresenter mRegisterPresenter;
    private LoginPresenter mLoginPresenter;


    private final AccountBindView accountBindView = new AccountBindView() {

        @Override
        public void onBindSuccess() {
            // The bind succeeded, so the loading dialog stays up while the login with the same
            // profile runs; loginView hides it.
            mLoginPresenter.weixinLogin(mContext, mUnionid, mUserName, mAvatar);
        }

        @Override
        public void onUnBindSuccess() {
            hideLoading();
        }

        @Override
        public void onBindFailed(String error) {
            ToastUtils.show(error);
            hideLoading();
        }

        @Override
        public void onPhoneUnRegister() {
            // Called when the presenter reports the phone as unregistered. This screen stays open,
            // and PasswordSetActivity receives every value it needs to continue.
            hideLoading();
            Intent passwordSetIntent = new Intent(mContext, PasswordSetActivity.class);
            passwordSetIntent.putExtra("phonenum", mPhonenum);
            passwordSetIntent.putExtra("unionid", mUnionid);
            passwordSetIntent.putExtra("verifycode", mVerifycode);
            passwordSetIntent.putExtra("username", mUserName);
            passwordSetIntent.putExtra("avatar", mAvatar);
            startActivity(passwordSetIntent);
        }
    };

    private RegisterView registerView = new RegisterView() {
        @Override
        public void onRegisterSuccess() {

        }

        @Override
        public void onRegisterFailed(String error) {
            hideLoading();
            ToastUtils.show(error);
        }
    };

    private final LoginView loginView = new LoginView() {
        @Override
        public void onLoginSuccess() {
            hideLoading();
            // If a device is already bound, the user goes straight to the main screen; otherwise a
            // dialog offers to bind one now or later.
            if (GlobalUserInfo.isBindDevice()) {
                enterMainPager();
            } else {
                showBindDeviceWarmDialog();
            }
        }

        @Override
        public void onLoginFailed(String error) {
            hideLoading();
            ToastUtils.show(error);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bindquick;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Registered for the activity's whole lifetime so that the refresh message can close it;
        // it is unregistered in onDestroy.
        EventBus.getDefault().register(this);
        mUnionid = getIntent().getStringExtra("unionid");
        mUserName = getIntent().getStringExtra("username");
        mAvatar = getIntent().getStringExtra("avatar");
        initActionbar(R.string.bind_quick_page_name, true);

        mEtPhoneNum = findViewById(R.id.et_bind_phone_num);
        mBtnGetCode = findViewById(R.id.btn_get_code);
        mEtVerifyCode = findViewById(R.id.et_verifycode);
        mBtnBind = findViewById(R.id.btn_bind);

    }

    @Override
    protected void initListener() {
        super.initListener();
        mBtnGetCode.setOnClickListener(this);
        mBtnBind.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        initPresenter();
    }

    private void initPresenter() {
        mVerifyCodeGetPresenter = new VerifyCodeGetPresenterImpl(this);
        mAccountBindPresenter = new AccountBindPresenterImpl(accountBindView);
        mRegisterPresenter = new RegisterPresenterImpl(registerView);
        mLoginPresenter = new LoginPresenterImpl(loginView);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_get_code:
                // 获取验证码
                String phoneNum = mEtPhoneNum.getText().toString().trim();
                SoftInputUtils.hideSoftInput(BindQuickActivity.this);
                // Nothing is requested when the number fails validatePhoneNum.
                if (PhoneUtils.validatePhoneNum(phoneNum, mEtPhoneNum)) {
                    showLoading(R.string.reqing);
                    mVerifyCodeGetPresenter.getVerifyCode(phoneNum);
                }
                break;
            case R.id.btn_bind:
                // 绑定手机号
                String phonenum = mEtPhoneNum.getText().toString().trim();
                SoftInputUtils.hideSoftInput(BindQuickActivity.this);
                if (PhoneUtils.validatePhoneNum(phonenum, mEtPhoneNum)) {
                    // Only an empty code is rejected before the request; unlike the phone number,
                    // the code is not trimmed.
                    String verifyCode = mEtVerifyCode.getText().toString();
                    if (!TextUtils.isEmpty(verifyCode)) {
                        mPhonenum = phonenum;
                        mVerifycode = verifyCode;
                        showLoading(R.string.reqing);
                        mAccountBindPresenter.bind(mPhonenum, mUnionid, mVerifycode);
                    } else {
                        ToastUtils.show(R.string.please_enter_verifycode);
                    }
                }
                break;
        }
    }

    private void reGetVerifyCode() {
        // Counts down 60 s in 1 s steps. Integer division truncates the remaining time, so 42,500
        // ms left shows as 42s.
        mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                mBtnGetCode.setText(MessageFormat.format("{0}s", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                mBtnGetCode.setText("重新获取");
                // Re-enables the button that onVerifyCodeGetSuccess disabled, so a new code can
                // only be requested after the countdown ends.
                mBtnGetCode.setClickable(true);
            }
        };
        mCountDownTimer.start();
    }

    @Override
    public void onVerifyCodeGetSuccess() {
        hideLoading();
        // The button is disabled before the countdown starts, so taps cannot request another code
        // while it runs.
        mBtnGetCode.setClickable(false);
        reGetVerifyCode();
    }

    @Override
    protected void onDestroy() {
        mVerifyCodeGetPresenter.release();
        mRegisterPresenter.release();
        mAccountBindPresenter.release();
        mLoginPresenter.release();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        // The timer is null if no code was ever requested. Cancelling it stops onTick and onFinish
        // from touching the button after destruction.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    @Subscribe
    public void onEvent(MessageEvent messageEvent) {
        // enterMainPager posts this same message, so this screen and every other subscriber close
        // when the main screen is refreshed.
        if (messageEvent.message.equals("event_message_refresh_main_pagers")) {
            finish();
        }
    }

    @Override
    public void onVerifyCodeFailed(String error) {
        hideLoading();
        ToastUtils.show(error);
    }

    private void enterMainPager() {
        // Posted before MainActivity3 starts so that subscribers, this activity included, react to
        // the new login.
        EventBus.getDefault().post(new MessageEvent("event_message_refresh_main_pagers"));
        startActivity(new Intent(BindQuickActivity.this, MainActivity3.class));
        finish();
    }

    private void bindDevice() {
        // This screen finishes, and the device binding continues in ZxingScanActivity.
        startActivity(new Intent(mContext, ZxingScanActivity.class));
        finish();
    }

    private void showBindDeviceWarmDialog() {
        MGWarmDialog dialog = new MGWarmDialog(this);
        dialog.setConfirmText(getResources().getString(R.string.bind_device_now))
                .setCancelText(getResources().getString(R.string.bind_device_later))
                .setContent(getResources().getString(R.string.bind_device_content))
                .setWarmDialogListener(new MGWarmDialog.WarmDialogListener() {
                    @Override
                    public void onConfirmClickListener() {
                        bindDevice();
                    }

                    @Override
                    public void onCancelClickListener() {
                        enterMainPager();
                    }
                }).show();
    }


}
