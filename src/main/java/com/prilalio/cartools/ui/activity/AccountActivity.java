/*
 * Shows and edits the signed-in user's profile: nickname, avatar, sex, city, signature, masked
 * mobile number and Weixin binding, plus logout. Profile data is read from the shared
 * GlobalUserInfo object and changes go through UserInfoViewModel. The ViewModel's LiveData results
 * are copied back into GlobalUserInfo, saved locally and redrawn by refreshView. The avatar and
 * sex choices share one bottom dialog: a click records the choice in mFlag and starts the
 * slide-out animation, and the animation end posts message 7777 so MyHandler acts on mFlag
 * together with mPopType. Weixin binding runs from an auth request, through an EventBus event, a
 * token exchange and AccountBindPresenter, to a background database write of the unionid. City
 * data is parsed from an asset on a background task before the city picker is built.
 */
package com.prilalio.cartools.ui.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.android.volley.VolleyError;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.BarUtils;
import com.prilalio.cartools.CartoolsApplication;
import com.prilalio.cartools.GlobalUserInfo;
import com.prilalio.cartools.MGBaseLibrary.BaseTextUtils;
import com.prilalio.cartools.R;
import com.prilalio.cartools.account.ModifyMobileFirstActivity;
import com.prilalio.cartools.account.presenter.AccountBindPresenter;
import com.prilalio.cartools.account.presenter.AccountBindPresenterImpl;
import com.prilalio.cartools.account.presenter.BindStatusPresenter;
import com.prilalio.cartools.account.presenter.BindStatusPresenterImpl;
import com.prilalio.cartools.account.view.AccountBindView;
import com.prilalio.cartools.account.view.BindStatusView;
import com.prilalio.cartools.common.eventmessage.MessageEvent;
import com.prilalio.cartools.common.eventmessage.WeixinMessageEvent;
import com.prilalio.cartools.database.dao.UserInfoDao;
import com.prilalio.cartools.databinding.ActivityAccountBinding;
import com.prilalio.cartools.mvvm.viewmodel.UserInfoViewModel;
import com.prilalio.cartools.net.bean.CityInfo;
import com.prilalio.cartools.ui.widget.AccountQuitDialogWindow;
import com.prilalio.cartools.ui.widget.BaseDialog;
import com.prilalio.cartools.util.ApplicationIDUtils;
import com.prilalio.cartools.util.FileUtils;
import com.prilalio.cartools.util.LoginUtils;
import com.prilalio.cartools.util.SoftInputUtils;
import com.prilalio.cartools.util.WeixinAuthUtils;
import com.prilalio.libbase.base.BaseActivity;
import com.prilalio.libbase.bean.UserInfo;
import com.prilalio.libbase.ui.widget.CustomActionBar;
import com.prilalio.libbase.ui.widget.MGWarmDialog;
import com.prilalio.libbase.utils.GlideUtil;
import com.prilalio.libbase.utils.RxUtils;
import com.prilalio.libbase.utils.ToastUtils;
import com.tencent.mm.sdk.modelmsg.SendAuth;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账号信息界面
 * <p>
 * 修改头像，退出登录，用户账号信息，性别设置
 */
public class AccountActivity extends BaseActivity implements CustomActionBar.OnMenuClickListener, View.OnTouchListener,
        AccountQuitDialogWindow.OnAccountQuitDialogClickListener, BindStatusView {
    private TextView tv_from_camera;
    private View photoPickerMainView;
    private View photoPickerView;
    private TextView tv_from_local_album;
    /**
     * Bottom dialog shared by the avatar-source and sex choices; onClick relabels its two text
     * views for each use before showing it.
     */
    private BaseDialog photoPicerPopupWindow;
    private TextView tv_select_cancel;
    /**
     * Which dialog button was pressed: 3 for the album view, 4 for the camera view, -1 for cancel
     * or a touch on the dialog root. MyHandler reads it only after the slide-out animation ends.
     */
    private int mFlag = -1;
    /**
     * Purpose of the shared dialog, POP_HEADER for the avatar source or POP_SEX for sex; MyHandler
     * uses it to decide what mFlag 3 and 4 mean.
     */
    private int mPopType = POP_HEADER;
    private static final int POP_HEADER = 0;
    private static final int POP_SEX = 1;
    private OptionsPickerView pvOptions;
    private ArrayList<CityInfo> mCitys;// 选项1
    /**
     * Second picker column: entry i is the city list of province i in mCitys, so both lists must
     * stay the same length and order for the picker indexes to line up.
     */
    private ArrayList<ArrayList<CityInfo>> options2Items = new ArrayList<>();
    private Animation footerApperAnim;
    private Animation footerDisapperAnim;
    private MyHandler mHandler;
    private AccountQuitDialogWindow mAccountQuitDialogWindow;
    /**
     * Target path for the camera photo; it is set before the camera starts and read in
     * onActivityResult to hand the file to the crop screen.
     */
    private String mFilePath;
    private AsyncTask<Void, Void, ArrayList<CityInfo>> mCityInfoAsyncTask;

    private static final int TYPE_REQ_SEX = 1;
    private static final int TYPE_REQ_LOCATION = 2;
    /**
     * Kind of the last profile update sent, TYPE_REQ_SEX or TYPE_REQ_LOCATION. The update observer
     * uses it to pick the success toast, and the initial 0 shows no toast.
     */
    private int mReqType = 0;
    private ActivityAccountBinding mBinding;
    private TextView tvWechatStatus;
    private SendAuth.Req req;
    private BindStatusPresenter mBindStatusPresenter;
    private AsyncTask<Void, Void, Boolean> mBindTask;
    private AsyncTask<Void, Void, Boolean> mUnBindTask;
    /**
     * Unionid from the latest Weixin auth response; BindSuccessTask writes it to the database and
     * to GlobalUserInfo once the server bind has succeeded.
     */
    private String mUnionid;
    private AccountBindPresenter mAccountBindPresenter;

    /**
     * Callbacks from AccountBindPresenter. The success paths hand the local database write to a
     * background task, which hides the loading indicator when it finishes; the failure paths hide
     * it at once.
     */
    private AccountBindView accountBindView = new AccountBindView() {
        @Override
        public void onBindSuccess() {
            mBindTask = new BindSuccessTask(AccountActivity.this).execute();
        }

        @Override
        public void onUnBindSuccess() {
            mUnBindTask = new UnBindSuccessTask(AccountActivity.this).execute();
        }

        @Override
        public void onBindFailed(String result) {
            hideLoading();
            ToastUtils.show(result);
        }

        @Override
        public void onPhoneUnRegister() {
            hideLoading();
        }
    };

    /**
     * Clears the stored unionid in the local database off the main thread. Only when at least one
     * row changed does it clear the in-memory unionid and relabel the Weixin row. The weak
     * reference lets the activity be collected while the task runs, and the result is dropped if
     * the activity is gone or finishing.
     */
    private static class UnBindSuccessTask extends AsyncTask<Void, Void, Boolean> {
        private WeakReference<AccountActivity> mReference;

        public UnBindSuccessTask(AccountActivity activity) {
            mReference = new WeakReference<>(activity);
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            return UserInfoDao.getInstance().updateUnionid("") > 0;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            AccountActivity activity = mReference.get();
            if (activity != null && !activity.isFinishing()) {
                if (result) {
                    GlobalUserInfo.getUserInfo().setUnionid("");
                    ToastUtils.show(R.string.unbind_weixin_success);
                    activity.hideLoading();
                    activity.setWeiXinBindStatus();
                } else {
                    ToastUtils.show(R.string.unbind_weixin_failed);
                    activity.hideLoading();
                }
            }
        }
    }

    /**
     * Counterpart of UnBindSuccessTask that stores mUnionid instead of an empty string.
     */
    private static class BindSuccessTask extends AsyncTask<Void, Void, Boolean> {
        private WeakReference<AccountActivity> mReference;

        public BindSuccessTask(AccountActivity activity) {
            mReference = new WeakReference<>(activity);
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            // mUnionid is read through the weak reference; if the activity has gone or is
            // finishing, the write is skipped and false is returned.
            AccountActivity activity = mReference.get();
            if (activity != null && !activity.isFinishing()) {
                return UserInfoDao.getInstance().updateUnionid(activity.mUnionid) > 0;
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            AccountActivity activity = mReference.get();
            if (activity != null && !activity.isFinishing()) {
                if (result) {
                    GlobalUserInfo.getUserInfo().setUnionid(activity.mUnionid);
                    ToastUtils.show(R.string.bind_weixin_success);
                    activity.hideLoading();
                    activity.setWeiXinBindStatus();
                } else {
                    ToastUtils.show(R.string.bind_weixin_failed);
                    activity.hideLoading();
                }
            }
        }
    }

    /**
     * Receives the result of exchanging the Weixin auth code. Only the unionid is used: it is sent
     * as the bind key together with the username and an empty third argument. The error and
     * no-network paths hide the loading indicator that sendAuth showed.
     */
    private WeixinAuthUtils.WeixinAuthListener weixinAuthListener = new WeixinAuthUtils.WeixinAuthListener() {
        @Override
        public void onResponse(String nickname, String unionid, int sex, String headimgurl) {
            mUnionid = unionid;
            //绑定微信
            mAccountBindPresenter.bind(GlobalUserInfo.getUserInfo().getUsername(), mUnionid, "");
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            hideLoading();
            ToastUtils.show(getResources().getString(R.string.req_error));
        }

        @Override
        public void onReqStart() {

        }

        @Override
        public void onNoNetWork() {
            hideLoading();
            ToastUtils.show(getResources().getString(R.string.no_network));
        }
    };


    /**
     * Callers here pass null for avatarBitmap and introduction and the current values for the
     * other fields, so only sex or city differs. The outcome arrives through
     * getUpdateUserInfoLiveData.
     */
    private void updateUserInfo(int uid, String name, Bitmap avatarBitmap, int sex, String city, String introduction) {
        mViewModel.updateUserInfo(uid, name, avatarBitmap, sex, city, introduction);
    }

    @Override
    protected int getLayoutId() {
        // Returns 0, while getBindingView supplies the view from the generated binding.
        return 0;
    }

    @Override
    protected View getBindingView() {
        // mBinding is assigned only here, and refreshView and setUserBindMobile dereference it.
        mBinding = ActivityAccountBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        //状态栏着色
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.status_color));
        // Paired with the unregister in onDestroy; onEvent receives the Weixin auth result and
        // refresh requests.
        EventBus.getDefault().register(this);
        // Used by the slide-out animation listener to defer acting on the dialog choice until the
        // animation ends.
        mHandler = new MyHandler(this);
        mCustomActionBar = findViewById(R.id.customactionbar);
        mCustomActionBar.setOnMenuClickListener(this);
        mCustomActionBar.setTitle("个人信息");
        mCustomActionBar.setHomeButtonEnabled(true);
        //登录且非本地登录则隐藏修改密码项
        if (GlobalUserInfo.getUserInfo() != null && GlobalUserInfo.getUserInfo().getLogintype() != 0) {
            findViewById(R.id.rl_reset_password).setVisibility(View.GONE);
            findViewById(R.id.last_dividline).setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        // All rows and the dialog buttons share onClick, which switches on the view id.
        findViewById(R.id.rl_nickname).setOnClickListener(this);
        findViewById(R.id.btn_logout).setOnClickListener(this);
        findViewById(R.id.rl_header).setOnClickListener(this);
        findViewById(R.id.rl_reset_password).setOnClickListener(this);
        findViewById(R.id.rl_sex).setOnClickListener(this);
        findViewById(R.id.rlSignature).setOnClickListener(this);
        findViewById(R.id.rl_city).setOnClickListener(this);
        findViewById(R.id.rl_reset_phone).setOnClickListener(this);
        findViewById(R.id.rl_reset_wechat).setOnClickListener(this);

        //初始化图片选择弹窗
        initPhotoPickPopupWindow();
        mAccountQuitDialogWindow = new AccountQuitDialogWindow(this);
        mAccountQuitDialogWindow.setOnAccountQuitPopupClickListener(this);

        // The observers below are tied to this activity as lifecycle owner, so they stop
        // delivering once it is destroyed.
        mViewModel = new ViewModelProvider(this).get(UserInfoViewModel.class);
        mViewModel.getLoadingLiveData().observe(this, aBoolean -> {
            if (aBoolean) {
                showLoading();
            } else {
                hideLoading();
            }
        });
        mViewModel.getErrorLiveData().observe(this, mgError -> {
            // Error code 40004 gets the unregistered-phone hint; any other error shows its own
            // message.
            if (mgError.getErrorCode() == 40004) {
                toast(R.string.hint_phone_unregister);
            } else {
                toast(mgError.getErrorMsg());
            }
        });
        // A fresh server copy of the profile replaces the cached fields in GlobalUserInfo, is
        // saved locally, and is then redrawn.
        mViewModel.getUserInfoLiveData().observe(this, result -> {
            String name = result.getName();
            String avatar = result.getAvatar();
            int sex = result.getSex();
            String city = result.getCity();
            String introduction = result.getIntroduction();

            GlobalUserInfo.getUserInfo().setAliasname(name);
            GlobalUserInfo.getUserInfo().setAvatar(avatar);
            GlobalUserInfo.getUserInfo().setSex(sex);
            GlobalUserInfo.getUserInfo().setCity(city);
            GlobalUserInfo.getUserInfo().setIntroduction(introduction);
            updateUserInfoSQL();
            refreshView();
        });
        mViewModel.getUpdateUserInfoLiveData().observe(this, aBoolean -> {
            // Only a true result acts: the toast follows mReqType, then the updated data is saved
            // and the screen redrawn.
            if (aBoolean) {
                if (mReqType == TYPE_REQ_SEX) {
                    toast(R.string.change_sex_success);
                } else if (mReqType == TYPE_REQ_LOCATION) {
                    toast(R.string.change_location_success);
                }
                updateUserInfoSQL();
                refreshView();
            }
        });
    }

    private UserInfoViewModel mViewModel;

    @Override
    protected void initData() {
        // Draws the cached profile first, so the screen is filled before any network reply.
        refreshView();
        if (GlobalUserInfo.islogin()) {
            // The bind status check runs only for a logged-in user; its replies arrive in onBind,
            // onUnBindWeixin and the other BindStatusView methods.
            mBindStatusPresenter = new BindStatusPresenterImpl(this);
            mBindStatusPresenter.checkBindStatus(GlobalUserInfo.getUserInfo().getUsername());
        }

        setUserBindMobile();
        initCity();

        mAccountBindPresenter = new AccountBindPresenterImpl(accountBindView);
        // The Weixin row stays visible only when the app id check for this package name passes.
        if (!ApplicationIDUtils.isSelectAppId("com.prilalio.cartools")) {
            findViewById(R.id.rl_reset_wechat).setVisibility(View.GONE);
        }
        // Installs a VmPolicy built with no detections enabled, replacing whatever VM policy was
        // set before.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
    }

    private void setUserBindMobile() {
        String username = GlobalUserInfo.getUserInfo().getUsername();
        // 显示手机号码
        if (!TextUtils.isEmpty(username)) {
            // Keeps the first three characters and everything from index 7 onward. For example,
            // 12345678901 becomes 123****8901.
            String numberStart = username.substring(0, 3);
            String numberEnd = username.substring(7);
            username = numberStart + "****" + numberEnd;
            mBinding.tvMobile.setText(username);
        }
    }

    /**
     * 重新获取用户信息
     */
    private void getUserInfo() {
        mViewModel.getUpdateUserInfo(GlobalUserInfo.getUserInfo().getUserid() + "");
    }

    private void updateUserInfoSQL() {
        mViewModel.updateUserInfoSQL();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears any loading indicator left over from flows that leave this screen, such as the
        // Weixin auth app or the camera.
        hideLoading();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        mAccountBindPresenter.release();
        // Drops a pending 7777 message, so MyHandler does not act on the dialog choice after
        // destruction.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        // A cancelled AsyncTask runs onCancelled instead of onPostExecute, so these tasks no
        // longer touch the activity's views or lists.
        cancelAsyncTask(mCityInfoAsyncTask);
        cancelAsyncTask(mBindTask);
        cancelAsyncTask(mUnBindTask);
        super.onDestroy();
    }

    /**
     * Null-safe helper; cancel(true) also interrupts the worker thread if the task is running.
     */
    private <T extends AsyncTask> void cancelAsyncTask(T asyncTask) {
        if (asyncTask != null && !asyncTask.isCancelled()) {
            asyncTask.cancel(true);
        }
    }



    /**
     * 初始化城市数据
     */
    private void initCity() {
        // mCitys starts empty and pvOptions stays null until the task finishes, so a city click
        // before then does nothing.
        mCitys = new ArrayList<>();
        mCityInfoAsyncTask = new MyCityInfoAsyncTask(this).execute();
    }

    /**
     * Parses the city asset into a two-level province and city list off the main thread, then
     * feeds it to the picker on the main thread if the activity is still alive.
     */
    private static class MyCityInfoAsyncTask extends AsyncTask<Void, Void, ArrayList<CityInfo>> {
        private WeakReference<AccountActivity> mReference;

        public MyCityInfoAsyncTask(AccountActivity activity) {
            mReference = new WeakReference<>(activity);
        }

        @Override
        protected ArrayList<CityInfo> doInBackground(Void... voids) {
            AccountActivity activity = mReference.get();
            if (activity != null && !activity.isFinishing()) {
                // The asset is read as a JSON array of provinces, each with a name and a city
                // array of objects that have a name.
                String json = FileUtils.getFromAssets(activity, "chinesecitys");
                ArrayList<CityInfo> citys = new ArrayList<>();
                try {
                    JSONArray jsonArray = new JSONArray(json);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String cityName = jsonObject.getString("name");
                        // Entries named 其他 are dropped at both levels, so they never appear in the
                        // picker.
                        if (!"其他".equals(cityName)) {
                            CityInfo cityInfo = new CityInfo();
                            // The CityInfo is added before it is filled; the list holds the same
                            // reference, so the later setters still show through it.
                            citys.add(cityInfo);
                            cityInfo.setName(cityName);
                            ArrayList<CityInfo> cityInfoArrayList = new ArrayList<>();
                            cityInfo.setCitys(cityInfoArrayList);
                            JSONArray cityArray = jsonObject.getJSONArray("city");
                            for (int j = 0; j < cityArray.length(); j++) {
                                JSONObject optJSONObject = cityArray.getJSONObject(j);
                                String cityNameSecond = optJSONObject.getString("name");
                                if (!"其他".equals(cityNameSecond)) {
                                    CityInfo cityInfoSecond = new CityInfo();
                                    cityInfoArrayList.add(cityInfoSecond);
                                    cityInfoSecond.setName(cityNameSecond);
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A parse error is only logged; provinces read before the error are kept and
                    // returned.
                    e.printStackTrace();
                }
                return citys;
            }
            return null;
        }

        @Override
        protected void onPostExecute(ArrayList<CityInfo> citys) {
            AccountActivity activity = mReference.get();
            if (activity != null && !activity.isFinishing()) {
                // Refills the existing mCitys instance and rebuilds options2Items in the same
                // order, keeping the two lists index-aligned for the picker.
                activity.mCitys.clear();
                activity.mCitys.addAll(citys);
                activity.options2Items.clear();
                for (int i = 0; i < activity.mCitys.size(); i++) {
                    activity.options2Items.add(activity.mCitys.get(i).getCitys());
                }
                // The picker is built on the first load only and is then given both columns.
                activity.initCityPiker();
                activity.pvOptions.setPicker(activity.mCitys, activity.options2Items);
            }
        }
    }

    /**
     * 地址选择器
     */
    public void initCityPiker() {
        // Built once; later calls keep the existing picker and its settings.
        if (pvOptions == null) {
            pvOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
                // options1 indexes the province and option2 its city in options2Items. Picking the
                // current city sends no request.
                String cityName = options2Items.get(options1).get(option2).getPickerViewText();
                if (GlobalUserInfo.getUserInfo().getCity().equals(cityName)) {
                    return;
                }
                UserInfo userInfo = GlobalUserInfo.getUserInfo();
                // Set before the request so that the update observer shows the location toast.
                mReqType = TYPE_REQ_LOCATION;
                updateUserInfo(userInfo.getUserid(), userInfo.getAliasname(), null, userInfo.getSex(), cityName, null);
            }).setOptionsSelectChangeListener((options1, option2, options3) -> {
            }).setSubmitText("确定")//确定按钮文字
                    .setCancelText("取消")//取消按钮文字
                    .setTitleText("城市选择")//标题
                    .setSubCalSize(18)//确定和取消文字大小
                    .setTitleSize(20)//标题文字大小
                    .setTitleColor(Color.BLACK)//标题文字颜色
                    .setSubmitColor(ContextCompat.getColor(mContext, R.color.deep_blue))//确定按钮文字颜色
                    .setCancelColor(ContextCompat.getColor(mContext, R.color.deep_blue))//取消按钮文字颜色
                    .setTitleBgColor(ContextCompat.getColor(mContext, R.color.status_color))//标题背景颜色 Night mode
                    .setBgColor(Color.WHITE)//滚轮背景颜色 Night mode
                    .setContentTextSize(18)//滚轮文字大小
                    .setCyclic(false, false, false)//循环与否
                    .setSelectOptions(1, 1, 1)  //设置默认选中项
                    .setOutSideCancelable(true)//点击外部dismiss default true

                    .isDialog(false)//是否显示为对话框样式
                    .setDecorView(
                            (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                    .isRestoreItem(true)
                    .build();
        }
    }

    /**
     * 初始化图片选择弹窗
     */
    private void initPhotoPickPopupWindow() {
        // 加载底部弹出和收起动画
        footerApperAnim = AnimationUtils.loadAnimation(mContext, R.anim.bottom_slide_in);
        // The choice made in the dialog is acted on only after this slide-out finishes; message
        // 7777 carries that moment to MyHandler.
        footerDisapperAnim = AnimationUtils.loadAnimation(mContext, R.anim.bottom_slide_out);
        footerDisapperAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mHandler.sendEmptyMessage(7777);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        photoPickerView = getLayoutInflater().inflate(R.layout.layout_popup_photo_picker, null);
        // Touches that reach the dialog's root view go to onTouch, which cancels the choice.
        photoPickerView.setOnTouchListener(this);
        photoPickerMainView = photoPickerView
                .findViewById(R.id.ll_photo_picker_wrapper);
        tv_from_camera = (TextView) photoPickerView
                .findViewById(R.id.tv_from_camera);
        tv_from_local_album = (TextView) photoPickerView
                .findViewById(R.id.tv_from_local_album);
        tv_select_cancel = (TextView) photoPickerView
                .findViewById(R.id.tv_select_cancel);
        tv_from_camera.setOnClickListener(this);
        tv_from_local_album.setOnClickListener(this);
        tv_select_cancel.setOnClickListener(this);
        photoPicerPopupWindow = new BaseDialog(this);
        photoPicerPopupWindow.setContentView(photoPickerView);
        // The dialog window takes the full width, and its height wraps the content.
        photoPicerPopupWindow.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void refreshView() {
        UserInfo userInfo = GlobalUserInfo.getUserInfo();
        if (userInfo != null) {
            //设置昵称
            mBinding.tvNickname.setText(userInfo.getAliasname());
            //设置性别
            int sex = userInfo.getSex();
            // Sex codes: 0 is 女, 1 is 男 and 2 is 未知; any other value leaves the previous text in
            // place.
            switch (sex) {
                case 0:
                    mBinding.tvSex.setText("女");
                    break;
                case 1:
                    mBinding.tvSex.setText("男");
                    break;
                case 2:
                    mBinding.tvSex.setText("未知");
                    break;
            }

            // An empty introduction leaves whatever text the view already has.
            if (!BaseTextUtils.isNull(userInfo.getIntroduction())) {
                mBinding.tvSignature.setText(userInfo.getIntroduction());
            }
            //设置城市
            mBinding.tvCity.setText(userInfo.getCity());
            //设置头像
            GlideUtil.getInstance().showImageViewNoCache(mBinding.ivHeader, userInfo.getAvatar());
            //手机号
            setUserBindMobile();
            //设置微信绑定状态
            setWeiXinBindStatus();
        }
    }

    @Override
    public void onMenuClick(int menuId) {
        switch (menuId) {
            case R.id.iv_customactionbar_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first, then the switch on the view id.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_logout:
                // 退出登录
                mAccountQuitDialogWindow.show();
                break;
            case R.id.rlSignature:
                Intent intent = new Intent(mContext, ChangeIntrodutionActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_city: // 地址
                // pvOptions is null until the city asset has loaded, so the click has no effect
                // before that.
                if (pvOptions != null) {
                    pvOptions.show();
                    // Preselects the picker on the user's current city. The break leaves only the
                    // inner loop, so if a city name appears under several provinces, the last
                    // match wins.
                    for (int i = 0; i < mCitys.size(); i++) {
                        List<CityInfo> citys = mCitys.get(i).getCitys();
                        for (int j = 0; j < citys.size(); j++) {
                            if (citys.get(j).getName().equals(GlobalUserInfo.getUserInfo().getCity())) {
                                pvOptions.setSelectOptions(i, j);
                                break;
                            }
                        }
                    }
                }
                break;
            case R.id.rl_header: // 头像
                // Relabels the shared dialog for the avatar source; mPopType tells MyHandler which
                // meaning the buttons have.
                mPopType = POP_HEADER;
                tv_from_local_album.setText(getResources().getString(R.string.pick_from_album));
                tv_from_camera.setText(getResources().getString(R.string.pick_from_camera));
                photoPicerPopupWindow.show();
                photoPickerMainView.startAnimation(footerApperAnim);
                SoftInputUtils.hideSoftInput(this);
                break;
            case R.id.rl_nickname: // 用户名
                Intent nickNameIntent = new Intent(mContext, ChangeUserNameActivity.class);
                startActivity(nickNameIntent);
                break;
            case R.id.rl_reset_password:
                startActivity(new Intent(mContext, PasswordReSetActivity.class));
                break;
            case R.id.rl_reset_phone:
                startActivity(new Intent(mContext, ModifyMobileFirstActivity.class));
                break;
            case R.id.rl_reset_wechat:
                // A non-empty unionid means the account is bound, so the dialog offers unbinding;
                // otherwise it offers binding through sendAuth.
                if (!TextUtils.isEmpty(GlobalUserInfo.getUserInfo().getUnionid())) {
                    new MGWarmDialog(this)
                            .setTitle("提示")
                            .setContent("是否解除微信绑定")
                            .setWarmDialogListener(new MGWarmDialog.WarmDialogListener() {
                                @Override
                                public void onConfirmClickListener() {
                                    // Loading stays up until accountBindView reports back.
                                    showLoading(R.string.reqing);
                                    mAccountBindPresenter.unBind(GlobalUserInfo.getUserInfo().getUsername(), GlobalUserInfo.getUserInfo().getUnionid());
                                }

                                @Override
                                public void onCancelClickListener() {
                                    hideLoading();
                                }
                            })
                            .setConfirmText("解除")
                            .setCancelText("取消")
                            .show();

                } else {
                    new MGWarmDialog(this)
                            .setTitle("提示")
                            .setContent("是否绑定微信号")
                            .setWarmDialogListener(new MGWarmDialog.WarmDialogListener() {
                                @Override
                                public void onConfirmClickListener() {
                                    sendAuth();
                                }

                                @Override
                                public void onCancelClickListener() {
                                }
                            })
                            .setConfirmText("绑定")
                            .setCancelText("取消")
                            .show();
                }
                break;
            case R.id.rl_sex:
                // In sex mode the album view reads 男 and the camera view reads 女; MyHandler maps
                // them to codes 1 and 0.
                mPopType = POP_SEX;
                tv_from_local_album.setText("男");
                tv_from_camera.setText("女");
                photoPicerPopupWindow.show();
                photoPickerMainView.startAnimation(footerApperAnim);
                SoftInputUtils.hideSoftInput(this);
                break;
            case R.id.tv_from_camera:
                // Choices only set mFlag and start the slide-out; the real action waits for the
                // end of the animation.
                mFlag = 4;
                photoPickerMainView.startAnimation(footerDisapperAnim);
                break;
            case R.id.tv_from_local_album:
                mFlag = 3;
                photoPickerMainView.startAnimation(footerDisapperAnim);
                break;
            case R.id.tv_select_cancel:
                mFlag = -1;
                photoPickerMainView.startAnimation(footerDisapperAnim);
                break;
            default:
                break;
        }
    }

    /**
     * Every view id falls to the default branch. Any touch resets mFlag to -1 and, while the
     * dialog shows, starts the slide-out, which then dismisses the dialog with no action.
     * Returning false leaves the event to the view's normal handling.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            default:
                mFlag = -1;
                if (photoPickerMainView != null && photoPicerPopupWindow.isShowing()) {
                    photoPickerMainView.startAnimation(footerDisapperAnim);
                }
                break;
        }
        return false;
    }

    /**
     * Main-thread handler that holds the activity weakly. Message 7777 dismisses the dialog and
     * then acts on mFlag and mPopType; messages are ignored once the activity is gone or
     * finishing.
     */
    private static class MyHandler extends Handler {
        private WeakReference<AccountActivity> mReference;

        public MyHandler(AccountActivity activity) {
            mReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AccountActivity activity = mReference.get();
            if (activity != null && !activity.isFinishing()) {
                switch (msg.what) {
                    case 7777:
                        if (activity.photoPicerPopupWindow != null && activity.photoPicerPopupWindow
                                .isShowing()) {
                            activity.photoPicerPopupWindow.dismiss();
                        }
                        // mFlag 3 opens the gallery for an avatar or sets sex to 1; mFlag 4 opens
                        // the camera or sets sex to 0. -1 matches no case, so only the dismiss
                        // happens.
                        switch (activity.mFlag) {
                            case 3:
                                if (activity.mPopType == POP_HEADER) {
                                    activity.pickPhotoFromGallery();
                                } else {
                                    // No request is sent if the sex is already 1; the same check
                                    // below skips a request when the sex is already 0.
                                    if (GlobalUserInfo.getUserInfo().getSex() != 1) {
                                        UserInfo userInfo = GlobalUserInfo.getUserInfo();
                                        activity.mReqType = TYPE_REQ_SEX;
                                        activity.updateUserInfo(userInfo.getUserid(), userInfo.getAliasname(), null, 1, userInfo.getCity(), null);
                                    }

                                }
                                break;
                            case 4:
                                if (activity.mPopType == POP_HEADER) {
                                    activity.prepareAndTurnToCamera();
                                } else {
                                    if (GlobalUserInfo.getUserInfo().getSex() != 0) {
                                        UserInfo userInfo = GlobalUserInfo.getUserInfo();
                                        activity.mReqType = TYPE_REQ_SEX;
                                        activity.updateUserInfo(userInfo.getUserid(), userInfo.getAliasname(), null, 0, userInfo.getCity(), null);
                                    }
                                }
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Request codes tested in onActivityResult; the crop screen is started with code 10.
     */
    private static final int REQUEST_PIC_FROM_CAMREA = 2; // 从摄像头获取
    // 从相册获取
    private static final int REQUEST_PIC_FROM_ALBUM = 4;

    /**
     * 准备相机拍照
     */
    private void prepareAndTurnToCamera() {
        // The subscribe callback ignores the emitted value and runs the camera flow whenever
        // checkPermissions emits; errors are only printed. Binding to the lifecycle ends the
        // subscription with the activity.
        checkPermissions("相机打开失败", "请打开相机、读写外置存储权限", Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .as(RxUtils.bindLifecycle(this)).subscribe(b -> {
            //生成一个保存图片的Uri,防止出现output值为null的情况
            ContentValues values = new ContentValues(2);
            // The MediaStore row's DATA column points at mine_head.png in the app's own pictures
            // directory. Inserting that row yields the content Uri the camera writes to, so the
            // photo ends up at mFilePath.
            mFilePath = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/mine_head.png";
            values.put(MediaStore.Images.Media.DATA, mFilePath);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            ContentResolver cr = getContentResolver();
            Uri imageUri = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, REQUEST_PIC_FROM_CAMREA);
        }, Throwable::printStackTrace);
    }

    /**
     * 打开系统相册
     */
    protected void pickPhotoFromGallery() {
        // As with the camera, the callback ignores the emitted value and only runs once
        // checkPermissions emits.
        checkPermissions("图片选择失败", "请打开读写外存储权限", Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .as(RxUtils.bindLifecycle(this)).subscribe(b -> {
            try {
                startActivityForResult(getPhotoPickIntent(), REQUEST_PIC_FROM_ALBUM);
            } catch (ActivityNotFoundException e) {
                toast("系统未安装手机相册应用");
            }
        }, Throwable::printStackTrace);
    }

    public static Intent getPhotoPickIntent() {
        return new Intent(Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The camera returns no image data here; the photo is already at mFilePath, which is
        // passed on to the crop screen.
        if (requestCode == REQUEST_PIC_FROM_CAMREA && resultCode == RESULT_OK) {
            // 设置了输出URI，照片已保存在 mFilePath
            Log.e("TAG", "onActivityResult: " + mFilePath);
            Intent cropIntent = new Intent(mContext, AvatarCropActivity.class);
            cropIntent.putExtra("isFromRegister", true);
            cropIntent.putExtra("imgPath", mFilePath);
            startActivityForResult(cropIntent, 10);
        } else if (requestCode == REQUEST_PIC_FROM_ALBUM && resultCode == RESULT_OK && intent != null) {
            // Resolves the picked content Uri to a file path through the DATA column. A null
            // cursor, an empty result or a missing column ends the method without any message.
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Uri selectedImage = intent.getData();
            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null,
                    null);
            if (cursor == null) {
                return;
            }
            String picturePath = null;
            try {
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                if (cursor.moveToFirst() && columnIndex >= 0) {
                    picturePath = cursor.getString(columnIndex);
                }
            } finally {
                // Closed in finally, so the cursor is released even if reading throws.
                cursor.close();
            }
            if (picturePath == null) {
                return;
            }

            Intent intent1 = new Intent(mContext, AvatarCropActivity.class);
            intent1.putExtra("isFromRegister", true);
            intent1.putExtra("imgPath", picturePath);
            startActivityForResult(intent1, 10);
        }
    }

    @Override
    public void onQuitClick() {
        // 退出登录
        LoginUtils.reLogin();
        this.finish();
    }

    @Override
    public void onBindStatusCheckFailed(String result) {

    }

    @Override
    public void onBind() {
        // Marks the account as bound by filling an empty unionid with the username, so
        // setWeiXinBindStatus shows the unbind label.
        if (TextUtils.isEmpty(GlobalUserInfo.getUserInfo().getUnionid())) {
            GlobalUserInfo.getUserInfo().setUnionid(GlobalUserInfo.getUserInfo().getUsername());
        }
        refreshView();
    }

    @Override
    public void onUnBindWeixin() {
        // Clears the unionid to null; setWeiXinBindStatus treats null and empty alike as unbound.
        GlobalUserInfo.getUserInfo().setUnionid(null);
        refreshView();
    }

    @Override
    public void onUnRegisterPhone() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always hides the loading indicator. If the city picker is showing, back only closes
        // the picker and is consumed; otherwise normal back handling follows.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 返回键时关闭loading，选择器显示时先关闭选择器
            hideLoading();
            if (pvOptions != null && pvOptions.isShowing()) {
                pvOptions.dismiss();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe
    public void onEvent(MessageEvent eventorg) {
        // WeixinMessageEvent is checked first. For it, message holds the auth code passed to
        // getAccessToken, and any non-zero errCode, including -2, only hides the loading
        // indicator.
        if (eventorg instanceof WeixinMessageEvent) {
            WeixinMessageEvent event = (WeixinMessageEvent) eventorg;
            // 0: 授权成功, -2: 用户取消
            if (event.getErrCode() == 0) {
                WeixinAuthUtils.getAccessToken(event.message, weixinAuthListener);
            } else if (event.getErrCode() == -2) {
                hideLoading();
            } else {
                hideLoading();
            }
        }
        else if (eventorg.message.equals("event_message_refresh_userinfo")) {
            refreshView();
        }
    }


    /**
     * Asks the Weixin app for authorization with the userinfo scope; the reply comes back to
     * onEvent as a WeixinMessageEvent. Loading is shown after the request is sent.
     */
    private void sendAuth() {
        req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login_state";
        CartoolsApplication.getWXAPI().sendReq(req);
        showLoading(R.string.reqing);
    }

    private void setWeiXinBindStatus() {
        // An empty or null unionid shows the bind label; otherwise the unbind label is shown.
        if (TextUtils.isEmpty(GlobalUserInfo.getUserInfo().getUnionid())) {
            //未绑定
            mBinding.tvWechatStatus.setText(R.string.bind);
        } else {
            mBinding.tvWechatStatus.setText(R.string.unbind_weixin);
        }
    }
}
