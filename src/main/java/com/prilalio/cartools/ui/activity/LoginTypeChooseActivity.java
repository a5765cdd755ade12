/*
 * Shows the sign-in chooser: a panning background, a phone-login entry, a Weixin-authorization
 * entry and a trial entry that probes a camera at the gateway address. Weixin sign-in flows from
 * sendAuth to the EventBus result in onEvent, then the token listener, the bind-status presenter
 * callbacks and finally LoginViewModel. That ViewModel's LiveData chain fills one UserInfo across
 * login, profile fetch and save before opening the main screen. The trial path zips device replies
 * (type, UUID and, on resume, firmware version) into a WBean and opens either the recorder screen
 * or the Wi-Fi connect screen. mIp, refreshed in each onResume, is the address all device requests
 * use, and tiyan marks a pending trial to retry on return.
 */
package com.prilalio.cartools.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.lifecycle.ViewModelProvider;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.AppUtils;
import com.prilalio.MGBaseLibrary.NetworkUtils;
import com.prilalio.cartools.CartoolsApplication;
import com.prilalio.cartools.R;
import com.prilalio.cartools.account.BindQuickActivity;
import com.prilalio.cartools.account.presenter.BindStatusPresenter;
import com.prilalio.cartools.account.presenter.BindStatusPresenterImpl;
import com.prilalio.cartools.account.view.BindStatusView;
import com.prilalio.cartools.common.eventmessage.MessageEvent;
import com.prilalio.cartools.common.eventmessage.WeixinMessageEvent;
import com.prilalio.cartools.databinding.ActivityLoginTypeChooseBinding;
import com.prilalio.cartools.mvvm.viewmodel.LoginViewModel;
import com.prilalio.cartools.net.bean.WBean;
import com.prilalio.cartools.util.ApplicationIDUtils;
import com.prilalio.cartools.util.WeixinAuthUtils;
import com.prilalio.cartools.util.WifiUtils;
import com.prilalio.libbase.base.BaseActivity;
import com.prilalio.libbase.bean.UserInfo;
import com.prilalio.libbase.utils.DeviceUtil;
import com.prilalio.libbase.utils.LogUtil;
import com.prilalio.libbase.utils.RxUtils;
import com.prilalio.libbase.utils.SPUtils;
import com.prilalio.libbase.utils.ToastUtils;
import com.prilalio.libnet.DeviceDataRepository;
import com.prilalio.libnet.HttpObserver;
import com.prilalio.sdk.CheckVersionUtil;
import com.prilalio.wifirecorder.MainActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

import io.reactivex.Observable;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the BindStatusView for BindStatusPresenterImpl, so the bind check started after
 * authorization answers through onBind, onUnRegisterPhone, onUnBindWeixin or
 * onBindStatusCheckFailed.
 */
public class LoginTypeChooseActivity extends BaseActivity implements BindStatusView {
    /**
     * Scope and state are copied into each SendAuth request built by sendAuth.
     */
    public static final String WEIXIN_SCOPE = "snsapi_userinfo";
    public static final String WEIXIN_STATE = "login_state";

    private ActivityLoginTypeChooseBinding mBinding;

    private LoginViewModel mViewModel;
    private BindStatusPresenter mBindStatusPresenter;

    /**
     * 背景移动
     */
    private float mBgDispalyProgress = 0;
    /**
     * Direction of the pan: true while mBgDispalyProgress climbs toward 1, false while it falls
     * toward 0; bgMove flips it at either end.
     */
    private boolean bg2Left = true;

    private String mPassword;
    /**
     * Created in the login-success observer and completed by the profile observer; the profile
     * observer dereferences it, so it relies on the login observer having run first.
     */
    private UserInfo mUserInfo;

    private String mUserName = "";
    private String mAvatar = "";
    /**
     * Holds the openid from the Weixin profile reply, which is then passed as the unionid to the
     * bind check, BindQuickActivity and the server login.
     */
    private String mUnionid;

    /**
     * Last values parsed from device replies; getVersion and getMenuParameters return these
     * unchanged when a reply is empty, unparsed or fails to read, so a value from an earlier probe
     * can be returned again.
     */
    private String version = "";
    private String deviceType = "";



    @Override
    protected int getLayoutId() {
        // No layout resource; the view comes from the binding inflated in getBindingView.
        return 0;
    }

    @Override
    protected View getBindingView() {
        mBinding = ActivityLoginTypeChooseBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // Registered here and unregistered in onDestroy, so onEvent receives authorization results
        // and refresh messages only while the activity exists.
        EventBus.getDefault().register(this);
        mBinding.tvLoginqianBiaoti.setText(MessageFormat.format("欢迎使用{0}", AppUtils.getAppName()));
        mBinding.panoramaImageView.setEnableScrollbar(false);
        // Posting to the view starts the pan loop on the UI thread; bgMove then re-posts itself.
        mBinding.panoramaImageView.post(bgMove);
        checkPermissions();
    }

    private void checkPermissions() {
        // Requests storage and phone-state permissions, with the two strings as the denial
        // messages; the version check runs only when the subscriber is called, passing the device
        // UUID and the given colours.
        checkPermissions("无法检测升级", "请打开获取手机识别码权限", Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE)
                .as(RxUtils.bindLifecycle(this))
                .subscribe(com -> {
                    CheckVersionUtil.getInstance().checkPhoneAppVersion(LoginTypeChooseActivity.this, "37a749d808e46495a8da1e5352d03cae", "#FFFFFF", "#000000", "#000000", "#000000", "#000000", DeviceUtil.getDeviceUUID(LoginTypeChooseActivity.this), false, new CheckVersionUtil.CheckVersionInterface() {
                        @Override
                        public void autoLoadApkSucess(String file, String code) {

                        }
                    });
                }, throwable -> {
                    // A failed permission request only stringifies the error, and the version
                    // check is skipped.
                    String toString = throwable.toString();
                });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // The presenter is given this activity as its view, so its results come back through the
        // BindStatusView methods below.
        mBindStatusPresenter = new BindStatusPresenterImpl(this);
        mBinding.llLoginQianShouji.setOnClickListener(this);
        mBinding.llLoginQianWeixin.setOnClickListener(this);
        mBinding.tvLoginQianLijitiyan.setOnClickListener(this);

        // The ViewModel is scoped to this activity; its observers form a chain where login success
        // starts the profile fetch, the profile starts the save, and a successful save navigates.
        mViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        mViewModel.getLoadingLiveData().observe(this, isShow -> {
            if (isShow) {
                showLoading();
            } else {
                hideLoading();
            }
        });

        mViewModel.getErrorLiveData().observe(this, mgBaseException -> {
            // Codes 104 and 200 get fixed messages; any other code shows the message carried by
            // the exception.
            if (mgBaseException.getErrorCode() == 104) {
                toast("验证码错误");
            } else if (mgBaseException.getErrorCode() == 200) {
                toast("账号或者密码错误");
            } else {
                toast(mgBaseException.getErrorMsg());
            }
        });

        mViewModel.getLoginSuccessLiveData().observe(this, loginBean -> {
            // A fresh UserInfo per login means no fields from an earlier attempt survive;
            // mPassword is copied as it stands.
            mUserInfo = new UserInfo();
            mUserInfo.setLoginPassword(mPassword);
            mUserInfo.setLogintype(loginBean.getLogintype());
            mUserInfo.setUsername(loginBean.getUsername());
            mUserInfo.setUserCode(loginBean.getUserCode());
            mUserInfo.setUserid(loginBean.getUserid());
            mUserInfo.setUnionid(loginBean.getUnionid());

            // The profile reply arrives in the next observer, which merges it into this same
            // mUserInfo.
            mViewModel.getUserInfo(loginBean.getUserid());
        });

        mViewModel.getUserInfoLiveData().observe(this, userInfoBean -> {
            mUserInfo.setSqureCount(userInfoBean.getSqureCount());
            mUserInfo.setFansCount(userInfoBean.getFansCount());
            mUserInfo.setFocusCount(userInfoBean.getFocusCount());
            mUserInfo.setIntroduction(userInfoBean.getIntroduction());
            mUserInfo.setAliasname(userInfoBean.getAliasname());
            mUserInfo.setAvatar(userInfoBean.getAvatar());
            mUserInfo.setSex(userInfoBean.getSex());
            mUserInfo.setCity(userInfoBean.getCity());
            mUserInfo.setName(userInfoBean.getName());

            mViewModel.updateUserInfo(mUserInfo);
        });

        mViewModel.getUpdateUserInfoLiveData().observe(this, o -> {
            // Only a true result posts events and navigates; false leaves the user on this screen
            // with no message.
            if (o) {
                //登陆成功通知
                EventBus.getDefault().post(new MessageEvent("event_message_loginsuccess"));
                // EventBus delivers to subscribers in the posting thread by default, so this
                // activity's own onEvent receives this message and calls finish before the
                // explicit finish below.
                EventBus.getDefault().post(new MessageEvent("event_message_refresh_main_pagers"));
                EventBus.getDefault().post(new MessageEvent("event_message_refresh_userinfo"));

                //跳转主界面
                startActivity(new Intent(getApplicationContext(), MainActivity3.class));
                finish();
            }
        });
    }

    /**
     * 背景动画
     */
    private Runnable bgMove = new Runnable() {
        @Override
        public void run() {
            // Reverses at the ends: with a 0.001 step every 50 ms, one sweep from 0 to 1 takes
            // about 1000 ticks, around 50 seconds.
            if (mBgDispalyProgress <= 0.001) {
                bg2Left = true;
            } else if (mBgDispalyProgress >= 0.999) {
                bg2Left = false;
            }
            if (bg2Left) {
                mBgDispalyProgress += 0.001F;
            } else {
                mBgDispalyProgress -= 0.001F;
            }

            mBinding.panoramaImageView.updateProgress(mBgDispalyProgress);
            // Re-posting keeps the loop alive; each tick also re-checks the app id and hides the
            // Weixin entry when it does not match.
            mBinding.panoramaImageView.postDelayed(this, 50);
            if (!ApplicationIDUtils.isSelectAppId("com.prilalio.cartools")) {
                mBinding.llLoginQianWeixin.setVisibility(View.GONE);
            }


        }
    };

    @Override
    public void onClick(View v) {
        // The trial entry sets tiyan to 1 before showing the dialog, so a later onResume knows a
        // trial is pending even if the user leaves for settings.
        switch (v.getId()) {
            case R.id.ll_login_qian_shouji:
                startActivity(new Intent(this, LoginActivity.class));
                break;
            case R.id.ll_login_qian_weixin:
                sendAuth();
                break;
            case R.id.tv_login_qian_lijitiyan:
                tiyan = 1;
                createGengDuoDialog();
                break;
            default:
                break;
        }
    }

    private Dialog tiYanDialog;

    private void createGengDuoDialog() {
        tiYanDialog = new Dialog(this, R.style.custom_dialog);
        View view = View.inflate(this, R.layout.tiyan_dialog, null);
        tiYanDialog.setContentView(view);
        Button mBtTiyan = (Button) view.findViewById(R.id.b_tiyan);
        // The dialog closes right after the probe starts; the probe itself keeps running.
        mBtTiyan.setOnClickListener((v) -> {
            wifiTiYan();
            tiYanDialog.dismiss();
        });
        Window dalogWindow = tiYanDialog.getWindow();
        // 底部弹出
        dalogWindow.setGravity(Gravity.BOTTOM);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the dialog spans the screen width at its
        // content height.
        dalogWindow.setLayout(-1, -2);
        tiYanDialog.show();
    }

    private void wifiTiYan() {
        //当选择“直接体验”时
        //未开启时提示打开位置信息服务
        if (!Boolean.valueOf(WifiUtils.isOPen(this))) {
            openGPS(this);
            return;
        }

        // If location permission is refused nothing further happens.
        checkPermissions("获取位置失败", "请打开定位权限", Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .as(RxUtils.bindLifecycle(this))
                .subscribe(isGranted -> {
                    if (isGranted) {
                        showLoading("正在连接设备");
                        // zip waits for one reply from each source and pairs them; deviceType and
                        // uuid here are the lambda's parameters, not the fields of the same names.
                        Observable.zip(getMenuParameters(), getUUID("get", "Camera.menu.UUID"), (deviceType, uuid) -> {
                                    WBean wbean = new WBean();
                                    wbean.setVersion("");
                                    wbean.setDeviceType(deviceType);
                                    wbean.setUuid(uuid);
                                    wbean.setIccid("");
                                    wbean.setHotpot_name(WifiUtils.getConnectWifiSsid(this));
                                    wbean.setHotpot_ip(mIp);
                                    wbean.setHotpot_password("");
                                    wbean.setHotpot_port("");
                                    return wbean;
                                }).compose(RxUtils.rxScheduler())
                                .as(RxUtils.bindLifecycle(this))
                                .subscribe(new HttpObserver<WBean>() {
                                    @Override
                                    protected void onStart() {
                                        super.onStart();
                                    }

                                    @Override
                                    public void onNext(WBean wBean) {
                                        hideLoading();
                                        // A blank type or UUID after trimming opens the Wi-Fi
                                        // connect screen with tiyan still 1, so onResume retries
                                        // on return; both present clears tiyan and opens the
                                        // recorder's MainActivity.
                                        if ("".equals(wBean.getUuid().trim()) || "".equals(wBean.getDeviceType().trim())) {
                                            Intent intent = new Intent(LoginTypeChooseActivity.this, DeviceWIFIConnectActivity.class);
                                            startActivity(intent);
                                        } else {
                                            tiyan = 0;
                                            Intent intent = new Intent(LoginTypeChooseActivity.this, MainActivity.class);
                                            startActivity(intent);
                                        }
                                    }

                                    @Override
                                    public void onErrorMsg(int errorCode, String errorMsg) {
                                        hideLoading();
                                        // A failed probe is treated like a blank reply: the Wi-Fi
                                        // connect screen opens and tiyan stays 1.
                                        Intent intent = new Intent(LoginTypeChooseActivity.this, DeviceWIFIConnectActivity.class);
                                        startActivity(intent);
                                    }
                                });
                    }
                });
    }

    /**
     * Only prompts: the positive button opens the system location settings, the negative one just
     * closes the dialog.
     */
    public void openGPS(final Activity context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setIcon(android.R.drawable.ic_dialog_info).setTitle("位置信息").setMessage("请打开手机位置信息服务").setNegativeButton(R.string.cancel, null);
        builder.setPositiveButton("打开", (dialog, i) -> {
            context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            dialog.dismiss();
        });
        builder.show();
    }

    /**
     * Runs after returning from settings or the Wi-Fi connect screen. Unlike wifiTiYan it shows no
     * loading, also needs the firmware version, and on a missing field or an error stays silent
     * instead of opening the Wi-Fi connect screen.
     */
    private void wifiTiYanResume() {
        if (!Boolean.valueOf(WifiUtils.isOPen(this))) {
            openGPS(this);
            return;
        }

        checkPermissions("获取位置失败", "请打开定位权限", Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .as(RxUtils.bindLifecycle(this))
                .subscribe(isGranted -> {
                    if (isGranted) {
                        Observable.zip(getVersion("get", "Camera.menu.FWVersion"), getMenuParameters(), getUUID("get", "Camera.menu.UUID"), (fvVersion, deviceType, uuid) -> {
                                    WBean wbean = new WBean();
                                    wbean.setVersion(fvVersion);
                                    wbean.setDeviceType(deviceType);
                                    wbean.setUuid(uuid);
                                    wbean.setIccid("");
                                    wbean.setHotpot_name(WifiUtils.getConnectWifiSsid(this));
                                    wbean.setHotpot_ip(mIp);
                                    wbean.setHotpot_password("");
                                    wbean.setHotpot_port("");
                                    return wbean;
                                }).compose(RxUtils.rxScheduler())
                                .as(RxUtils.bindLifecycle(this))
                                .subscribe(new HttpObserver<WBean>() {
                                    @Override
                                    protected void onStart() {
                                        super.onStart();
                                    }

                                    @Override
                                    public void onNext(WBean wBean) {
                                        // isEmpty does not trim, so a whitespace-only field passes
                                        // here though wifiTiYan's trimmed check would send it to
                                        // the Wi-Fi connect screen.
                                        if (!TextUtils.isEmpty(wBean.getUuid()) && !TextUtils.isEmpty(wBean.getDeviceType()) && !TextUtils.isEmpty(wBean.getVersion())) {
                                            tiyan = 0;
                                            Intent intent = new Intent(LoginTypeChooseActivity.this, MainActivity.class);
                                            startActivity(intent);
                                        }
                                    }

                                    @Override
                                    public void onErrorMsg(int errorCode, String errorMsg) {

                                    }
                                });
                    }
                });
    }

    /**
     * Fetches the firmware value for key from mIp and parses it into the version field, which is
     * also what the Observable emits.
     */
    public Observable<String> getVersion(String get, String key) {
        return DeviceDataRepository.getInstance().getVersion(mIp, get, key)
                .map(responseBody -> {
                    try {
                        String resposeString = responseBody.string();

                        if (TextUtils.isEmpty(resposeString)) {
                            return version;
                        }

                        // Replies containing HTML leave version as it was.
                        if (!resposeString.contains("HTML")) {
                            String[] split = resposeString.split("=");

                            // For "Camera.menu.FWVersion=1.2.3$x" the last "="-piece is "1.2.3$x"
                            // and the text before "$" gives "1.2.3"; "$" is escaped because split
                            // takes a regex. A piece with neither marker leaves version unchanged.
                            if (resposeString.contains("$")) {
                                String[] split0 = split[split.length - 1].split("\\$");
                                version = split0[0];
                            }
                            else if (resposeString.contains("@")) {
                                String[] split0 = split[split.length - 1].split("@");
                                version = split0[0];
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return version;
                });
    }

    /*
     * 得到摄像头参数
     */
    public Observable<String> getMenuParameters() {
        // Reads the camera's config listing from mIp, keeps only the text after the last "OK" and
        // scans it line by line for Camera.Menu.DeviceType.
        return DeviceDataRepository.getInstance().getConfig(mIp)
                .map(responseBody -> {
                    String res;
                    try {
                        String parmeters = responseBody.string();
                        LogUtil.i("张三数据图片","张三数据bbb"+parmeters);
                        res = parmeters;
                        String[] result = res.split("OK");
                        String lastPart = result[result.length - 1];

                        String[] value = lastPart.split("\n");
                        for (String s : value) {
                            LogUtil.i("张三数据图片","张三数据单个"+s);
                            if (!TextUtils.isEmpty(s)) {
                                // Only the key is trimmed; the value is the text between the first
                                // and second "=", so "Camera.Menu.DeviceType=X1" sets deviceType
                                // to "X1". With no matching line the previous deviceType is
                                // returned.
                                String[] key_value = s.split("=");
                                if ("Camera.Menu.DeviceType".equals(key_value[0].trim())) {
                                    deviceType = key_value[1];
                                }
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return deviceType;
                });
    }

    /**
     * Cached UUID, returned unchanged when a reply is empty, contains HTML or fails to read.
     */
    private String deviceTypeUUID = "";

    public Observable<String> getUUID(String get, String key) {
        return DeviceDataRepository.getInstance().getUUID(mIp, get, key)
                .map(responseBody -> {
                    try {
                        // The whole reply is trimmed first, so a trailing newline does not count
                        // as content.
                        String toApDevice = responseBody.string().toString().trim();

                        if (TextUtils.isEmpty(toApDevice))
                            return deviceTypeUUID;
                        // Replies containing "HTML" are ignored, as in getVersion. It takes the
                        // second line after the last "OK", keeps the text after "=" and
                        // upper-cases it. The current SSID is stored as "deviceWifiSSID" at the
                        // same moment.
                        if (!toApDevice.contains("HTML")) {
                            String string = WifiUtils.getConnectWifiSsid(this);
                            SPUtils.putString("deviceWifiSSID", string);
                            String[] result = toApDevice.split("OK");
                            String lastPart = result[result.length - 1];
                            String[] value = lastPart.split("\n");
                            // For a reply ending "OK\nCamera.menu.UUID=ab12", the last part is
                            // "\nCamera.menu.UUID=ab12", so value[0] is empty and value[1] holds
                            // the pair, giving "AB12".
                            String[] key_value = value[1].split("=");
                            deviceTypeUUID = key_value[1].toUpperCase();
                            Log.i("张三数据图片","张三数据bbb"+ deviceTypeUUID);
                        }


                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    return deviceTypeUUID;
                });
    }

    /**
     * 请求微信授权
     */
    private void sendAuth() {
        // Sets the flag onEvent checks; the loading indicator stays until onEvent, the token
        // listener, a bind callback or onResume hides it.
        isWeiXinClick = true;
        req = new SendAuth.Req();
        req.scope = WEIXIN_SCOPE;
        req.state = WEIXIN_STATE;
        CartoolsApplication.getWXAPI().sendReq(req);
        showLoading("请求中...");
    }

    private SendAuth.Req req;

    @Override
    public void onMenuClick(int viewId) {
        if (viewId == R.id.iv_customactionbar_back) {
            this.finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity and still passes the key on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    private boolean isWeiXinClick;

    @Subscribe
    public void onEvent(MessageEvent eventorg) {
        // On ERR_OK the event's message is handed to getAccessToken with weixinAuthListener;
        // cancel and every other code only hide the loading indicator.
        if (eventorg instanceof WeixinMessageEvent) {
            if (!isWeiXinClick) {
                return;
            }
            WeixinMessageEvent event = (WeixinMessageEvent) eventorg;
            if (event.getErrCode() == BaseResp.ErrCode.ERR_OK) {
                WeixinAuthUtils.getAccessToken(event.message, weixinAuthListener);
            } else if (event.getErrCode() == BaseResp.ErrCode.ERR_USER_CANCEL) {
                hideLoading();
            } else {
                hideLoading();
            }
        } else if (eventorg.message.equals("event_message_refresh_main_pagers")) {
            finish();
        }
    }

    private WeixinAuthUtils.WeixinAuthListener weixinAuthListener = new WeixinAuthUtils.WeixinAuthListener() {
        @Override
        public void onReqStart() {

        }

        @Override
        public void onResponse(String nickname, String openid, int sex, String headimgurl) {
            mUnionid = openid;
            try {
                // Re-reads the nickname's ISO-8859-1 bytes as UTF-8, which turns UTF-8 text that
                // was decoded as Latin-1 back into the right characters; if the charset were
                // unsupported mUserName keeps its previous value.
                mUserName = new String(nickname.getBytes("ISO-8859-1"), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            mAvatar = headimgurl;

            // The presenter answers through one of the BindStatusView callbacks, with the loading
            // indicator still shown until then.
            mBindStatusPresenter.checkBindStatus(mUnionid);
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            hideLoading();
            ToastUtils.show(getResources().getString(R.string.req_error));
        }

        @Override
        public void onNoNetWork() {
            hideLoading();
            ToastUtils.show(getResources().getString(R.string.no_network));
        }
    };

    private void weChatLogin(String unionid, String pwd, String name, String headimgurl) {
        // Password and the fourth argument are empty and the fixed 2 is passed through as given;
        // success continues in the LiveData chain set up in initListener.
        mViewModel.loginToServer(name, pwd, unionid, "", headimgurl, 2);
    }

    private String mIp;
    int tiyan = 0;

    @Override
    protected void onResume() {
        super.onResume();
        // Read on each resume because the phone may have joined another network while away;
        // getVersion, getMenuParameters and getUUID all use it.
        mIp = NetworkUtils.getGatewayIp(this);
        // Clearing tiyan before scheduling means one pending trial leads to one delayed retry,
        // since wifiTiYanResume never sets it back to 1.
        if (tiyan == 1) {
            tiyan = 0;
            // Waits two seconds, without blocking the UI thread, before probing the device again.
            mBinding.getRoot().postDelayed(this::wifiTiYanResume, 2000);
        }

        isWeiXinClick = true;

        isWeiXinClick = false;
        // Clears any loading indicator left from sendAuth when the screen comes back.
        hideLoading();
    }

    /**
     * The loading indicator stays visible here; the ViewModel's loading LiveData takes over from
     * this point.
     */
    @Override
    public void onBind() {
        //绑定成功直接登陆
        weChatLogin(mUnionid, "", mUserName, mAvatar);
    }

    @Override
    public void onBindStatusCheckFailed(String error) {
        hideLoading();
        ToastUtils.show(getResources().getString(R.string.req_error));
    }

    @Override
    public void onUnRegisterPhone() {
        //账号未注册，跳转到快捷登录页面，先账号登录，再绑定
        hideLoading();
        // The Weixin identity is handed to BindQuickActivity as the extras unionid, username and
        // avatar.
        Intent intent = new Intent(mContext, BindQuickActivity.class);
        intent.putExtra("unionid", mUnionid);
        intent.putExtra("username", mUserName);
        intent.putExtra("avatar", mAvatar);
        startActivity(intent);
    }

    @Override
    public void onUnBindWeixin() {
        // Same hand-off as onUnRegisterPhone, with the same three extras.
        hideLoading();
        Intent intent = new Intent(mContext, BindQuickActivity.class);
        intent.putExtra("unionid", mUnionid);
        intent.putExtra("username", mUserName);
        intent.putExtra("avatar", mAvatar);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so the bus holds no reference to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

}
