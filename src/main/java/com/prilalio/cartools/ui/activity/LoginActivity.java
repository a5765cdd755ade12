/*
 * Runs the login screen, which offers SMS verification-code login, password login and WeChat
 * authorization, and opens MainActivity3 once the account is stored. Phone logins go from login()
 * through weChatLogin() to LoginViewModel.loginToServer. The observers set up in initListener then
 * chain the steps: the login result builds mUserInfo, getUserInfo fills in the profile, and
 * updateUserInfo saves it. The WeChat path starts in sendAuth and returns as an EventBus
 * WeixinMessageEvent. WeixinAuthUtils then fetches the profile, and BindStatusPresenter chooses
 * between a direct login and BindQuickActivity. The code countdown and the SMS observer share
 * MyHandler, which initView creates and onDestroy clears.
 */
package com.prilalio.cartools.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.android.volley.VolleyError;
import com.prilalio.cartools.CartoolsApplication;
import com.prilalio.cartools.MGBaseLibrary.BaseImageView;
import com.prilalio.cartools.MGBaseLibrary.BrowserActivity;
import com.prilalio.cartools.R;
import com.prilalio.cartools.account.BindQuickActivity;
import com.prilalio.cartools.account.presenter.BindStatusPresenter;
import com.prilalio.cartools.account.presenter.BindStatusPresenterImpl;
import com.prilalio.cartools.account.view.BindStatusView;
import com.prilalio.cartools.common.eventmessage.MessageEvent;
import com.prilalio.cartools.common.eventmessage.WeixinMessageEvent;
import com.prilalio.cartools.databinding.ActivityLoginBinding;
import com.prilalio.cartools.mvvm.viewmodel.LoginViewModel;
import com.prilalio.cartools.util.ApplicationIDUtils;
import com.prilalio.cartools.util.CryptoUtils;
import com.prilalio.cartools.util.PhoneUtils;
import com.prilalio.cartools.util.SMSContentObserver;
import com.prilalio.cartools.util.SoftInputUtils;
import com.prilalio.cartools.util.WeixinAuthUtils;
import com.prilalio.libbase.base.BaseActivity;
import com.prilalio.libbase.bean.UserInfo;
import com.prilalio.libbase.ui.widget.CustomActionBar;
import com.prilalio.libbase.utils.RxUtils;
import com.prilalio.libbase.utils.ToastUtils;
import com.tencent.mm.sdk.modelmsg.SendAuth;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.text.MessageFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 描述：登录
 *
 */
public class LoginActivity extends BaseActivity implements CustomActionBar.OnMenuClickListener, BindStatusView, ActivityCompat.OnRequestPermissionsResultCallback {
    //短信验证码消息
    public static final int MSG_RECEIVE_CODE = 1;
    /**
     * Both constants are copied into the SendAuth request built in sendAuth.
     */
    public static final String WEIXIN_SCOPE = "snsapi_userinfo";
    public static final String WEIXIN_STATE = "login_state";
    private LoginViewModel mViewModel;
    private ActivityLoginBinding mBinding;
    /**
     * Gate for onEvent: a WeixinMessageEvent is acted on only while this is true, and sendAuth
     * sets it before sending the request.
     */
    private boolean isWeiXinClick;
    /**
     * Start empty and are filled by the auth listener's onResponse; they are passed to weChatLogin
     * in onBind and as extras to BindQuickActivity.
     */
    private String mUserName = "";
    private String mAvatar = "";
    /**
     * Seconds left before the code button is re-enabled; set to 60 by the verify-code observer and
     * decremented by countDownRunnable.
     */
    private int mCountDown;
    /**
     * Raw text of the password field; login() sends only its MD5, while the login-success observer
     * stores this typed value through setLoginPassword.
     */
    private String mPassword;
    private String mVerifyCode;
    /**
     * Created by the login-success observer and completed by the user-info observer, which calls
     * setters on it and so needs the login result to have arrived first.
     */
    private UserInfo mUserInfo;
    private BindStatusPresenter mBindStatusPresenter;
    /**
     * Consent text buffer, cleared and rebuilt by qiehuan on each mode switch; it always ends with
     * the two bracketed titles, so setYinSiorXieYi can locate them.
     */
    private StringBuilder sbBuilderyinsiorzhengce = new StringBuilder();
    /**
     * Consent flag: 1 shows the yougou icon and allows login, 0 shows meigou and makes the login
     * button refuse with a toast.
     */
    private int moren = 1;
    private MyHandler mHandler;
    /**
     * Holds the openid from the auth response; it is the key for checkBindStatus and is passed in
     * the phone argument by onBind.
     */
    private String mUnionid;
    private SendAuth.Req req;
    /**
     * Receives WeixinAuthUtils results; both failure callbacks clear the loading spinner shown by
     * sendAuth and toast a message.
     */
    private WeixinAuthUtils.WeixinAuthListener weixinAuthListener = new WeixinAuthUtils.WeixinAuthListener() {
        @Override
        public void onReqStart() {

        }

        @Override
        public void onErrorResponse(VolleyError volleyError) {
            hideLoading();
            ToastUtils.show(getResources().getString(R.string.req_error));
        }

        @Override
        public void onNoNetWork() {
            hideLoading();
            ToastUtils.show(getResources().getString(R.string.no_network));
        }

        @Override
        public void onResponse(String nickname, String openid, int sex, String headimgurl) {
            mUnionid = openid;
            try {
                // Re-reads the nickname's Latin-1 bytes as UTF-8, recovering text that was decoded
                // as Latin-1: "Ã©" gives bytes C3 A9, which decode to "é". If this throws,
                // mUserName keeps its previous value.
                mUserName = new String(nickname.getBytes("ISO-8859-1"), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            mAvatar = headimgurl;
            // The presenter answers through one of onBind, onUnRegisterPhone, onUnBindWeixin or
            // onBindStatusCheckFailed below.
            mBindStatusPresenter.checkBindStatus(mUnionid);
        }
    };
    /**
     * Starting from 60, this shows "60s…" down to "1s…" once per second; on the run that finds 0
     * it shows the retry text and makes the button clickable again.
     */
    private final Runnable countDownRunnable = new Runnable() {
        @Override
        public void run() {
            if (mCountDown != 0) {
                mBinding.tvLoginYanzhengma.setText(MessageFormat.format("{0}s后重新获取", mCountDown));
                mCountDown--;
                // Reposts itself every 1000 ms; onDestroy removes pending callbacks before nulling
                // mHandler, so the loop stops with the activity.
                mHandler.postDelayed(countDownRunnable, 1000);
            } else {
                mBinding.tvLoginYanzhengma.setText("重新获取");
                mBinding.tvLoginYanzhengma.setClickable(true);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected View getBindingView() {
        // mBinding is set only here, and every other method that touches a view reads it.
        mBinding = ActivityLoginBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    //注册短信验证码监听
    private SMSContentObserver smsContentObserver;

    private void checkPermissionForSMS() {
        // Requests READ_PHONE_STATE and READ_SMS, and registers the SMS observer only when both
        // are granted; the subscription is tied to the activity through RxUtils.bindLifecycle.
        checkPermissions("权限获取失败", "打开短信读取权限可以自动填入验证码", Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_SMS)
                .as(RxUtils.bindLifecycle(this))
                .subscribe(b -> {
                    if (b) {
                        registerSMS();
                    }
                });
    }

    private void registerSMS() {
        if (smsContentObserver == null) {
            smsContentObserver = new SMSContentObserver(this, mHandler);
            //注册短信变化监听
            getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsContentObserver);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        EventBus.getDefault().register(this);
        // Must exist before registerSMS or the verify-code observer post to it.
        mHandler = new MyHandler(this);
        mViewModel = new ViewModelProvider(LoginActivity.this).get(LoginViewModel.class);
        if (ApplicationIDUtils.isSelectAppId("com.prilalio.cartools")) {
            mBinding.tvCopyright.setVisibility(View.VISIBLE);
        } else {
            mBinding.tvCopyright.setVisibility(View.GONE);
        }
        mCustomActionBar = (CustomActionBar) findViewById(R.id.customactionbar);
        mCustomActionBar.setTitle(getResources().getString(R.string.login));
        mCustomActionBar.setHomeButtonEnabled(true);
        // Tapping the consent icon flips moren between 0 and 1 and swaps the icon to match.
        mBinding.ivTupian.setOnClickListener(view -> {
            if (moren == 0) {
                mBinding.ivTupian.setImageResource(R.drawable.yougou);
                moren = 1;//默认为1
            } else {
                mBinding.ivTupian.setImageResource(R.drawable.meigou);
                moren = 0;
            }
        });
        // Initial consent text; qiehuan rebuilds this buffer whenever it runs.
        sbBuilderyinsiorzhengce.append("未注册的手机号验证后将自动创建")
                .append(getResources().getString(R.string.app_name))
                .append("账号，登录即代表您已经同意")
                .append("《隐私政策》")
                .append("与")
                .append("《用户协议》");
        setYinSiorXieYi(sbBuilderyinsiorzhengce.toString());
        //输入类型为密码
        mBinding.etLoginPassword.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    @Override
    protected void initListener() {
        // Uses mCustomActionBar, mViewModel and mHandler, so initView must have run first.
        mCustomActionBar.setOnMenuClickListener(this);
        // The activity is the click listener for all of these views, and onClick routes them by
        // view ID.
        mBinding.btnLoginRegister.setOnClickListener(this);
        mBinding.btnLoginLogin.setOnClickListener(this);
        mBinding.ivLoginWeixin.setOnClickListener(this);
        mBinding.rlLoginWeixin.setOnClickListener(this);
        mBinding.ivLoginChangePasswordtype.setOnClickListener(this);
        mBinding.ivShowUserlist.setOnClickListener(this);
        mBinding.tvLoginForgetPassword.setOnClickListener(this);
        mBinding.tvLoginQiehuandenglu.setOnClickListener(this);
        mBinding.tvLoginYanzhengma.setOnClickListener(this);
        mViewModel.getVerifyCodeLiveData().observe(this, aBoolean -> {
            // A true result means a code was sent: disable the button and start the countdown at
            // 60.
            if (aBoolean) {
                mBinding.tvLoginYanzhengma.setClickable(false);
                mCountDown = 60;
                mHandler.post(countDownRunnable);
            }
        });
        mViewModel.getLoadingLiveData().observe(this, aBoolean -> {
            if (aBoolean) {
                showLoading();
            } else {
                hideLoading();
            }
        });
        mViewModel.getErrorLiveData().observe(this, e -> {
            // Error codes 104 and 200 get fixed messages (wrong code, wrong account or password);
            // any other error shows the server's message.
            if (e.getErrorCode() == 104) {
                toast("验证码错误");
            } else if (e.getErrorCode() == 200) {
                toast("账号或者密码错误");
            } else {
                toast(e.getErrorMsg());
            }
        });
        mViewModel.getLoginSuccessLiveData().observe(this, loginBean -> {
            // Builds a fresh UserInfo from the login result, then requests the full profile by
            // user ID; the answer arrives in the observer below.
            mUserInfo = new UserInfo();
            mUserInfo.setLoginPassword(mPassword);//保存登录密码
            mUserInfo.setLogintype(loginBean.getLogintype());
            mUserInfo.setUsername(loginBean.getUsername());
            mUserInfo.setUserCode(loginBean.getUserCode());
            mUserInfo.setUserid(loginBean.getUserid());
            mUserInfo.setUnionid(loginBean.getUnionid());
            mViewModel.getUserInfo(loginBean.getUserid());
        });

        mViewModel.getUserInfoLiveData().observe(this, userInfo -> {
            // Copies the profile fields onto the mUserInfo built at login, then asks the view
            // model to save it.
            mUserInfo.setSqureCount(userInfo.getSqureCount());
            mUserInfo.setFansCount(userInfo.getFansCount());
            mUserInfo.setFocusCount(userInfo.getFocusCount());
            mUserInfo.setIntroduction(userInfo.getIntroduction());
            mUserInfo.setAliasname(userInfo.getAliasname());
            mUserInfo.setAvatar(userInfo.getAvatar());
            mUserInfo.setSex(userInfo.getSex());
            mUserInfo.setCity(userInfo.getCity());
            mUserInfo.setName(userInfo.getName());
            mViewModel.updateUserInfo(mUserInfo);
        });
        mViewModel.getUpdateUserInfoLiveData().observe(this, aBoolean -> {
            // After a successful save, posts three events, opens MainActivity3 and finishes. This
            // activity's own onEvent also reacts to the refresh event by finishing.
            if (aBoolean) {
                EventBus.getDefault().post(new MessageEvent("event_message_loginsuccess"));//通知登录成功
                EventBus.getDefault().post(new MessageEvent("event_message_refresh_main_pagers"));//通知首页刷新
                EventBus.getDefault().post(new MessageEvent("event_message_refresh_userinfo"));//通知更新用户信息
                Intent intent = new Intent(getApplicationContext(), MainActivity3.class);
                startActivity(intent);
                finish();
            } else {
                Log.e("zhj", "getUpdateUserInfo fail");
            }
        });
    }

    @Override
    protected void initData() {
        // The presenter reports back to this activity through the BindStatusView callbacks.
        mBindStatusPresenter = new BindStatusPresenterImpl(this);
        //只有该应用ID才显示微信登录
        if (ApplicationIDUtils.isSelectAppId("com.prilalio.cartools")) {
            mBinding.rlLoginWeixin.setVisibility(View.VISIBLE);
        } else {
            mBinding.rlLoginWeixin.setVisibility(View.GONE);
        }
        // isYanZhengMa starts true, so the screen opens in verify-code mode.
        checkPermissionForSMS();
        qiehuan(isYanZhengMa);
    }

    //设置隐私政策或者协议内容
    private void setYinSiorXieYi(String str) {
        SpannableStringBuilder ss = new SpannableStringBuilder();
        ss.append(str);
        // For "…同意《隐私政策》与《用户协议》" the first "《" starts the first title and the last "《" starts the
        // second, so each span covers one title.
        int ps = str.indexOf("《");//第一个"《"的下标
        ClickableSpan clickableSpan = new MyClickableSpan(this, false);
        // Each title, brackets included, is 6 characters ("《隐私政策》" = 《 隐 私 政 策 》), so ps to ps + 6
        // covers it exactly. With flag false, a click opens the URL from
        // getUserProtocolByApplicationId.
        ss.setSpan(clickableSpan, ps, ps + 6, 0);
        int pe = str.lastIndexOf("《");//最后一个"《"的下标
        ClickableSpan clickableSpan2 = new MyClickableSpan(this, true);
        // With flag true, a click on the second title opens the fixed page in BrowserActivity.
        ss.setSpan(clickableSpan2, pe, pe + 6, 0);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        mBinding.protrol.setMovementMethod(LinkMovementMethod.getInstance());
        mBinding.protrol.setText(ss, TextView.BufferType.SPANNABLE);
    }

    @Override
    public void onMenuClick(int viewId) {
        switch (viewId) {
            case R.id.iv_customactionbar_back:
                this.finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login_login:
                // Login is refused while consent is off; password mode starts with it off.
                if (moren == 0) {
                    ToastUtils.show("请同意 隐私政策和用户协议");
                    return;
                }
                SoftInputUtils.hideSoftInput(this);
                login();
                break;
            case R.id.btn_login_register:
                Intent intent = new Intent(
                        getApplicationContext(), RegisterActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_login_change_passwordtype:
                ((BaseImageView) v).toggleClickState();
                mBinding.etLoginPassword.switchPasswordAndText();
                break;
            case R.id.iv_login_weixin:
                sendAuth();
                break;
            case R.id.iv_show_userlist:
                SoftInputUtils.hideSoftInput(this);
                break;
            case R.id.tv_login_forget_password:
                Intent intent2 = new Intent(mContext, ForgetPasswordActivity.class);
                startActivity(intent2);
                break;
            case R.id.tv_login_qiehuandenglu:
                //切换登录方式  默认为验证码登录
                if (isYanZhengMa) {
                    isYanZhengMa = false;
                } else {
                    isYanZhengMa = true;
                }
                qiehuan(isYanZhengMa);
                break;
            case R.id.tv_login_yanzhengma:
                // The phone is validated before a code is requested; the mode value 3 is passed
                // unchanged to the view model.
                String phone = mBinding.etLoginPhoneNum.getText().toString();
                mPassword = mBinding.etLoginPassword.getText().toString();
                if (!PhoneUtils.validatePhoneNum(phone, mBinding.etLoginPhoneNum)) {
                    return;
                }
                getVerifyCode(phone, 3);
                break;
        }
    }

    private void getVerifyCode(String phone, int model) {
        mViewModel.getVerifyCode(phone, model);
    }

    //切换密码登录，验证码登录
    private boolean isYanZhengMa = true;

    //切换登录方式
    private void qiehuan(boolean isYanZhengMa) {
        if (isYanZhengMa) {
            // Verify-code mode turns consent on, hides the password, forgot-password and register
            // views, and clears the code field.
            moren = 1;
            mBinding.ivTupian.setImageResource(R.drawable.yougou);
            mBinding.tvLoginQiehuandenglu.setText("密码登录");
            mBinding.tvLoginYanzhengmaormima.setText("验证码");
            mBinding.etLoginPassword.setVisibility(View.GONE);
            mBinding.tvLoginForgetPassword.setVisibility(View.GONE);
            mBinding.btnLoginRegister.setVisibility(View.GONE);
            mBinding.etLoginYanzhengma.setText("");
            mBinding.etLoginYanzhengma.setVisibility(View.VISIBLE);
            mBinding.tvLoginYanzhengma.setVisibility(View.VISIBLE);
            sbBuilderyinsiorzhengce.delete(0, sbBuilderyinsiorzhengce.length()).append("未注册的手机号验证后将自动创建")
                    .append(getResources().getString(R.string.app_name))
                    .append("账号，登录即代表您已经同意");
        } else {
            // Password mode turns consent off, so the user must tick it again; the password field
            // is cleared and the code views are hidden.
            moren = 0;//默认状态为不同意
            mBinding.ivTupian.setImageResource(R.drawable.meigou);
            mBinding.tvLoginQiehuandenglu.setText("验证码登录");
            mBinding.tvLoginYanzhengmaormima.setText("密码");
            mBinding.etLoginPassword.setText("");
            mBinding.etLoginPassword.setVisibility(View.VISIBLE);
            mBinding.tvLoginForgetPassword.setVisibility(View.VISIBLE);
            mBinding.btnLoginRegister.setVisibility(View.VISIBLE);
            mBinding.etLoginYanzhengma.setVisibility(View.GONE);
            mBinding.tvLoginYanzhengma.setVisibility(View.GONE);
            sbBuilderyinsiorzhengce.delete(0, sbBuilderyinsiorzhengce.length()).append("登录即代表您已经同意");
        }
        // Both modes end with the same two titles, which setYinSiorXieYi relies on.
        sbBuilderyinsiorzhengce.append("《隐私政策》");
        sbBuilderyinsiorzhengce.append("与");
        sbBuilderyinsiorzhengce.append("《用户协议》");
        setYinSiorXieYi(sbBuilderyinsiorzhengce.toString());
    }

    @Override
    protected void onResume() {
        isWeiXinClick = true;
        isWeiXinClick = false;
        // Clears any spinner left by sendAuth when the screen comes back, and the SMS permission
        // is checked again.
        hideLoading();
        super.onResume();
        checkPermissionForSMS();
    }

    private void sendAuth() {
        // Sets the gate for onEvent and shows a spinner; the result comes back later as a
        // WeixinMessageEvent.
        isWeiXinClick = true;
        req = new SendAuth.Req();
        req.scope = WEIXIN_SCOPE;
        req.state = WEIXIN_STATE;
        CartoolsApplication.getWXAPI().sendReq(req);
        showLoading("请求中...");
    }

    private void login() {
        // Reads all three fields, validates the phone, then sends either the raw verify code or
        // the MD5 of the password, with login type 0 in both cases.
        String phone = mBinding.etLoginPhoneNum.getText().toString();
        mPassword = mBinding.etLoginPassword.getText().toString();
        mVerifyCode = mBinding.etLoginYanzhengma.getText().toString();
        if (!PhoneUtils.validatePhoneNum(phone, mBinding.etLoginPhoneNum)) {
            return;
        }
        if (isYanZhengMa) {//验证码登陆
            if (PhoneUtils.isVerifyCodeValid(this, mVerifyCode)) {
                weChatLogin("", "", phone, mVerifyCode, "", 0);
            }
        } else {//密码登录
            if (PhoneUtils.isPasswordValid(this, mPassword)) {
                weChatLogin("", CryptoUtils.MD5Encode(mPassword), phone, "", "", 0);
            }
        }
    }

    private void weChatLogin(String userName, String password, String phone, String verifyCode, String headImg, int loginType) {
        // Every login path, including phone and password logins, passes through this forwarder.
        mViewModel.loginToServer(userName, password, phone, verifyCode, headImg, loginType);
    }

    @Override
    public void onBind() {
        // Bound account: log in with the openid in the phone argument, the WeChat nickname and
        // avatar, and login type 2.
        weChatLogin(mUserName, "", mUnionid, "", mAvatar, 2);
    }

    @Override
    public void onUnRegisterPhone() {
        // Passes the WeChat identity on, so BindQuickActivity can link it to a phone number.
        hideLoading();
        Intent intent = new Intent(mContext, BindQuickActivity.class);
        intent.putExtra("unionid", mUnionid);
        intent.putExtra("username", mUserName);
        intent.putExtra("avatar", mAvatar);
        startActivity(intent);
    }

    @Override
    public void onUnBindWeixin() {
        // Opens BindQuickActivity with the same extras as onUnRegisterPhone.
        hideLoading();
        Intent intent = new Intent(mContext, BindQuickActivity.class);
        intent.putExtra("unionid", mUnionid);
        intent.putExtra("username", mUserName);
        intent.putExtra("avatar", mAvatar);
        startActivity(intent);
    }

    @Override
    public void onBindStatusCheckFailed(String errorMsg) {
        ToastUtils.show(errorMsg);
        hideLoading();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Pending countdown posts are removed before the handler is dropped, so countDownRunnable
        // cannot run against a null mHandler.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        if (smsContentObserver != null) {
            getContentResolver().unregisterContentObserver(smsContentObserver);
        }
    }

    @Subscribe
    public void onEvent(MessageEvent eventorg) {
        // Weixin events are ignored unless sendAuth set the gate. Code 0 exchanges event.message
        // through WeixinAuthUtils, and any other code only hides the spinner.
        if (eventorg instanceof WeixinMessageEvent) {
            if (!isWeiXinClick) {
                return;
            }
            WeixinMessageEvent event = (WeixinMessageEvent) eventorg;
            if (event.getErrCode() == 0) {
                WeixinAuthUtils.getAccessToken(event.message, weixinAuthListener);
            } else if (event.getErrCode() == -2) {

                hideLoading();
            } else {
                hideLoading();
            }
        } else if (eventorg.message.equals("event_message_refresh_main_pagers")) {
            finish();
        }
    }

    /**
     * Holds the activity through a WeakReference, so a span kept by the TextView does not keep the
     * activity alive; clicks and styling are skipped once it is gone or finishing.
     */
    private static class MyClickableSpan extends ClickableSpan {
        private WeakReference<LoginActivity> mReference;
        private boolean isUserProtocol = false;

        public MyClickableSpan(LoginActivity activity, Boolean flag) {
            mReference = new WeakReference<>(activity);
            isUserProtocol = flag;
        }

        @Override
        public void onClick(View widget) {
            LoginActivity activity = mReference.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            if (isUserProtocol) {
                BrowserActivity.start(activity, "https://h5.provider.example/other/explanation_wechat.html");
            } else {
                BrowserActivity.start(activity, ApplicationIDUtils.getUserProtocolByApplicationId());
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            LoginActivity activity = mReference.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // Draws the link titles in the app colour and without an underline.
            ds.setColor(ContextCompat.getColor(activity, R.color.biz_audio_progress_second));
            ds.setUnderlineText(false);
        }
    }

    /**
     * Delivers messages posted by the SMS observer to the activity through a WeakReference, and
     * drops them once the activity is gone or finishing.
     */
    private static class MyHandler extends Handler {
        private WeakReference<LoginActivity> mReference;

        public MyHandler(LoginActivity activity) {
            mReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LoginActivity activity = mReference.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            if (msg.what == MSG_RECEIVE_CODE) {
                // Puts the received code into the verification-code field; msg.obj must be
                // non-null.
                activity.mBinding.etLoginYanzhengma.setText(msg.obj.toString());
            }
        }
    }
}
