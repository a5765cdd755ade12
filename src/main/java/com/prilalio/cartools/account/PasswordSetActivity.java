/*
 * Last step of a registration tied to a unionid: the user picks a password and the screen chains
 * three requests. register sends the phone and code from the intent, and its success calls bind
 * with the phone, unionid and code. Bind success calls weixinLogin with the unionid, username and
 * avatar. After login, the user goes to the main page or, with no bound device, gets a dialog
 * offering the scan screen. The loading shown on submit stays up through the chain and is hidden
 * by the callback that ends it.
 */
package com.prilalio.cartools.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.prilalio.cartools.GlobalUserInfo;
import com.prilalio.cartools.R;
import com.prilalio.cartools.account.presenter.AccountBindPresenter;
import com.prilalio.cartools.account.presenter.AccountBindPresenterImpl;
import com.prilalio.cartools.account.presenter.LoginPresenter;
import com.prilalio.cartools.account.presenter.LoginPresenterImpl;
import com.prilalio.cartools.account.presenter.RegisterPresenter;
import com.prilalio.cartools.account.presenter.RegisterPresenterImpl;
import com.prilalio.cartools.account.view.AccountBindView;
import com.prilalio.cartools.account.view.LoginView;
import com.prilalio.cartools.account.view.RegisterView;
import com.prilalio.cartools.common.eventmessage.MessageEvent;
import com.prilalio.cartools.qrcode.ZxingScanActivity;
import com.prilalio.cartools.ui.activity.MainActivity3;
import com.prilalio.cartools.ui.widget.EditTextView;
import com.prilalio.libbase.base.BaseActivity;
import com.prilalio.libbase.ui.widget.MGWarmDialog;
import com.prilalio.libbase.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 设置密码页面
 */
public class PasswordSetActivity extends BaseActivity {

    @BindView(R.id.et_password)
    EditTextView mEtPassword;
    @BindView(R.id.btn_register)
    Button mBtnRegister;

    // 手机号
    private String mPhonenum;
    // 验证码
    private String mVerifycode;

    private String mPassword; // 密码

    private RegisterPresenter mRegisterPresenter;// 注册presenter
    private LoginPresenter mLoginPresenter;// 登录presenter
    private AccountBindPresenter mAccountBindPresenter;// 账号绑定presenter

    /**
     * These values and the phone and code come from the starting intent in initBundle; a missing
     * extra leaves its field null, and that null is passed on to the presenters.
     */
    private String mUnionid;
    private String mUserName;
    private String mAvatar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_passwordset;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // These keys must match the extras the starting screen puts into the intent.
        mUnionid = getIntent().getStringExtra("unionid");
        mUserName = getIntent().getStringExtra("username");
        mAvatar = getIntent().getStringExtra("avatar");
        mPhonenum = getIntent().getStringExtra("phonenum");
        mVerifycode = getIntent().getStringExtra("verifycode");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Needed so onEvent can close this screen when any page posts the refresh event.
        EventBus.getDefault().register(this);

        initActionbar(R.string.password_set_page_name, true);
        initPresenter();
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBtnRegister.setOnClickListener(this);
        // The eye icon toggles password visibility in onClick.
        findViewById(R.id.iv_change_passwordtype).setOnClickListener(this);
    }

    private void initPresenter() {
        mAccountBindPresenter = new AccountBindPresenterImpl(accountBindView);
        mRegisterPresenter = new RegisterPresenterImpl(registerView);
        mLoginPresenter = new LoginPresenterImpl(loginView);
    }

    /**
     * 注册view
     */
    private RegisterView registerView = new RegisterView() {

        @Override
        public void onRegisterSuccess() {
            // Loading is left on, and the bind callbacks and then the login callbacks hide it.
            mAccountBindPresenter.bind(mPhonenum, mUnionid, mVerifycode);
        }

        @Override
        public void onRegisterFailed(String errorMsg) {
            hideLoading();
            ToastUtils.show(errorMsg);
        }

    };

    /**
     * 登录view
     */
    private LoginView loginView = new LoginView() {

        @Override
        public void onLoginSuccess() {
            hideLoading();
            // Users with a bound device go straight to the main page; the others first get the
            // choice dialog.
            if (GlobalUserInfo.isBindDevice()) {
                enterMainPager();
            } else {
                showBindDeviceWarmDialog();
            }
        }

        @Override
        public void onLoginFailed(String errorMsg) {
            hideLoading();
            ToastUtils.show(errorMsg);
        }
    };

    /**
     * 账号绑定
     */
    private AccountBindView accountBindView = new AccountBindView() {

        @Override
        public void onBindSuccess() {
            // Loading stays on until a loginView callback hides it.
            mLoginPresenter.weixinLogin(mContext, mUnionid, mUserName, mAvatar);
        }

        // This callback and onPhoneUnRegister only hide the loading and leave the user on this
        // screen.
        @Override
        public void onUnBindSuccess() {
            hideLoading();
        }

        @Override
        public void onBindFailed(String errorMsg) {
            ToastUtils.show(errorMsg);
            hideLoading();
        }

        @Override
        public void onPhoneUnRegister() {
            hideLoading();
        }
    };

    private void enterMainPager() {
        // The other login pages listening for this event close; the main page opens in their place.
        EventBus.getDefault().post(new MessageEvent("event_message_refresh_main_pagers"));
        // This activity also receives its own event in onEvent, so finish can be requested twice.
        startActivity(new Intent(mContext, MainActivity3.class));
        finish();
    }

    private void bindDevice() {
        // Finishing here puts the scan screen in place of this one.
        startActivity(new Intent(mContext, ZxingScanActivity.class));
        finish();
    }

    private void showBindDeviceWarmDialog() {
        // Confirm opens the scan screen and cancel goes to the main page; both paths finish this
        // screen.
        new MGWarmDialog(this).setConfirmText(getResources().getString(R.string
                .bind_device_now)).setCancelText(getResources().getString(R.string
                .bind_device_later)).setContent(getResources().getString(R.string
                .bind_device_content)).setWarmDialogListener(new MGWarmDialog
                .WarmDialogListener() {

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

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        mRegisterPresenter.release();
        mAccountBindPresenter.release();
        mLoginPresenter.release();
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(MessageEvent event) {
        // Closes this screen whenever the main page is opened from any login path.
        if (event.message.equals("event_message_refresh_main_pagers")) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_change_passwordtype:
                mEtPassword.switchPasswordAndText();
                break;
            case R.id.btn_register:
                mPassword = mEtPassword.getText().toString();
                if (TextUtils.isEmpty(mPassword)) {
                    ToastUtils.show(R.string.account_check_info_password_error_null);
                } else if (mPassword.length() < 6 || mPassword.length() > 20) {
                    ToastUtils.show(R.string.account_check_info_password_error);
                } else {
                    showLoading(R.string.reqing);
                    // registerView continues the chain on success or ends it with a toast on
                    // failure.
                    mRegisterPresenter.register(mPhonenum, mVerifycode, mPassword);
                }
                break;
            default:
                break;
        }
    }
}
