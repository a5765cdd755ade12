/*
 * Second step of changing the bound phone number: the user enters a new number, requests a code
 * for it and submits both. When modifyMobileView reports success, MyAysncTask writes the new
 * number to the local user table off the main thread. Back on the main thread it updates
 * GlobalUserInfo, posts the success and refresh events, and finishes. mNewPhone is shared between
 * onClick and the task. A CountDownTimer keeps the code button disabled for 60 seconds after each
 * sent code.
 */
package com.prilalio.cartools.account;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.prilalio.cartools.GlobalUserInfo;
import com.prilalio.cartools.R;
import com.prilalio.cartools.account.presenter.ModifyMobilePresenter;
import com.prilalio.cartools.account.presenter.ModifyMobilePresenterImpl;
import com.prilalio.cartools.account.presenter.VerifyCodeGetPresenter;
import com.prilalio.cartools.account.presenter.VerifyCodeGetPresenterImpl;
import com.prilalio.cartools.account.view.ModifyMobileView;
import com.prilalio.cartools.account.view.VerifyCodeGetView;
import com.prilalio.cartools.common.eventmessage.MessageEvent;
import com.prilalio.cartools.database.dao.UserInfoDao;
import com.prilalio.cartools.ui.widget.EditTextView;
import com.prilalio.cartools.util.AsyncTaskUtil;
import com.prilalio.cartools.util.PhoneUtils;
import com.prilalio.cartools.util.SoftInputUtils;
import com.prilalio.libbase.base.BaseActivity;
import com.prilalio.libbase.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.text.MessageFormat;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改绑定手机页面
 */
public class ModifyMobileSecondActivity extends BaseActivity {

    private EditTextView mEtPhoneNum;
    private Button mBtnGetCode;
    private EditTextView mEtVerifyCode;
    private Button mBtnBind;

    private VerifyCodeGetPresenter mVerifyCodeGetPresenter;
    private ModifyMobilePresenter mModifyMobilePresenter;
    /**
     * Non-null only after a code was sent; onDestroy cancels it so its ticks stop touching views.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Kept so onDestroy can cancel a database update that is still pending.
     */
    private AsyncTask<Void, Void, Boolean> mModifyTask;
    /**
     * Set from the trimmed field on every button press and read by MyAysncTask, so the task stores
     * the number read by the most recent press.
     */
    private String mNewPhone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_mobile_second;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initActionbar(R.string.modify_mobile, true);

        mBtnGetCode = (Button) findViewById(R.id.btn_get_code);
        mBtnBind = (Button) findViewById(R.id.btn_bind);
        mEtPhoneNum = (EditTextView) findViewById(R.id.et_bind_phone_num);
        mEtVerifyCode = (EditTextView) findViewById(R.id.et_verifycode);

        // Listeners are attached here in initView; onClick handles both ids.
        mBtnGetCode.setOnClickListener(this);
        mBtnBind.setOnClickListener(this);

        initPresenter();
    }

    private void initPresenter() {
        mVerifyCodeGetPresenter = new VerifyCodeGetPresenterImpl(this.verifyCodeGetView);
        mModifyMobilePresenter = new ModifyMobilePresenterImpl(this.modifyMobileView);
    }

    /**
     * 获取验证码view
     */
    private VerifyCodeGetView verifyCodeGetView = new VerifyCodeGetView() {

        @Override
        public void onVerifyCodeGetSuccess() {
            hideLoading();
            // Stays unclickable until the timer's onFinish makes it clickable again.
            mBtnGetCode.setClickable(false);
            reGetVerifyCode();
        }

        @Override
        public void onVerifyCodeFailed(String errorMsg) {
            hideLoading();
            ToastUtils.show(errorMsg);
        }
    };

    /**
     * 修改手机号view
     */
    private ModifyMobileView modifyMobileView = new ModifyMobileView() {
        @Override
        public void onModifyMobileSuccess() {
            // Loading stays visible here, and the task's onPostExecute hides it. The local table
            // changes only after the presenter reports success.
            mModifyTask = new MyAysncTask(ModifyMobileSecondActivity.this).execute();
        }

        @Override
        public void onModifyMobileFailed(String errorMsg) {
            hideLoading();
            ToastUtils.show(errorMsg);
        }
    };

    /**
     * 倒计时重新获取验证码
     */
    private void reGetVerifyCode() {
        // Ticks every 1000 ms for 60000 ms. The label shows whole seconds by integer division, so
        // 59400 ms left shows 59s.
        mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mBtnGetCode.setText(MessageFormat.format("{0}s", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                mBtnGetCode.setText("重新获取");
                mBtnGetCode.setClickable(true);
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        mVerifyCodeGetPresenter.release();
        mModifyMobilePresenter.release();
        super.onDestroy();
        // The field is null if no code was ever sent; cancelling stops any further ticks.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        // Cancels the database task if one was started; the task also skips its work when the
        // activity is finishing.
        AsyncTaskUtil.cancelAsyncTask(mModifyTask);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_get_code:
                // Trimmed so surrounding spaces neither fail validation nor reach the request.
                mNewPhone = mEtPhoneNum.getText().toString().trim();
                SoftInputUtils.hideSoftInput(this);
                // No request is sent when validatePhoneNum returns false; it also receives the
                // field itself.
                if (PhoneUtils.validatePhoneNum(mNewPhone, mEtPhoneNum)) {
                    showLoading(R.string.reqing);
                    mVerifyCodeGetPresenter.getVerifyCode(mNewPhone);
                }
                break;
            case R.id.btn_bind:
                mNewPhone = mEtPhoneNum.getText().toString().trim();
                SoftInputUtils.hideSoftInput(this);
                // Binding needs a valid new number and a nonempty code. The first argument is the
                // user id and the phone is the new number, unlike the first step.
                if (PhoneUtils.validatePhoneNum(mNewPhone, mEtPhoneNum)) {
                    String vcStr = mEtVerifyCode.getText().toString();
                    if (!TextUtils.isEmpty(vcStr)) {
                        showLoading(R.string.reqing);
                        mModifyMobilePresenter.modifyMobile(GlobalUserInfo.getUserInfo()
                                .getUserid(), mNewPhone, vcStr);
                    } else {
                        ToastUtils.show(R.string.please_enter_verifycode);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Static and holding only a weak reference, so a running task does not keep a destroyed
     * activity alive.
     */
    private static class MyAysncTask extends AsyncTask<Void, Void, Boolean> {

        private WeakReference<ModifyMobileSecondActivity> mReference;

        public MyAysncTask(ModifyMobileSecondActivity modifyMobileSecondActivity) {
            mReference = new WeakReference<>(modifyMobileSecondActivity);
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            ModifyMobileSecondActivity modifyMobileSecondActivity = mReference.get();
            // Success means updateUserName reported more than zero rows. A missing or finishing
            // activity skips the write and yields false.
            if (modifyMobileSecondActivity != null && !modifyMobileSecondActivity.isFinishing()) {
                return UserInfoDao.getInstance().updateUserName(modifyMobileSecondActivity
                        .mNewPhone) > 0;
            } else {
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            ModifyMobileSecondActivity modifyMobileSecondActivity = mReference.get();
            // The result is dropped entirely if the activity is gone or finishing, so no toast or
            // event is posted then.
            if (modifyMobileSecondActivity != null && !modifyMobileSecondActivity.isFinishing()) {
                modifyMobileSecondActivity.hideLoading();
                if (aBoolean) {
                    // Updates the in-memory user so code reading GlobalUserInfo sees the new
                    // number at once.
                    GlobalUserInfo.getUserInfo().setUsername(modifyMobileSecondActivity
                            .mNewPhone);
                    ToastUtils.show(R.string.modify_mobile_success);
                    // The first event closes ModifyMobileFirstActivity; the second is for
                    // subscribers that redisplay user info.
                    EventBus.getDefault().post(new MessageEvent
                            ("event_message_modify_mobile_success"));
                    EventBus.getDefault().post(new MessageEvent
                            ("event_message_refresh_userinfo"));
                    modifyMobileSecondActivity.finish();
                } else {
                    // Reached when no row was updated or the activity was finishing during
                    // doInBackground.
                    ToastUtils.show(R.string.modify_mobile_failed);
                }
            }
        }
    }

}
