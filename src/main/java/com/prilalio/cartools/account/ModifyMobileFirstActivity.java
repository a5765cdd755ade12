/*
 * First step of changing the bound phone number. It shows the current number with four middle
 * characters masked and requests a verification code for that number. The code button starts a
 * 60-second countdown, driven by a Handler and a self-reposting Runnable that share mCountDown.
 * The next button sends the entered code through the modify presenter, and its success opens
 * ModifyMobileSecondActivity. This screen stays open until the success event that step posts
 * arrives in onEvent. initView registers with EventBus, and onDestroy stops the countdown,
 * releases both presenters and unregisters.
 */
package com.prilalio.cartools.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.prilalio.cartools.GlobalUserInfo;
import com.prilalio.cartools.R;
import com.prilalio.cartools.account.presenter.ModifyMobilePresenter;
import com.prilalio.cartools.account.presenter.ModifyMobilePresenterImpl;
import com.prilalio.cartools.account.presenter.VerifyCodeGetPresenter;
import com.prilalio.cartools.account.presenter.VerifyCodeGetPresenterImpl;
import com.prilalio.cartools.account.view.ModifyMobileView;
import com.prilalio.cartools.account.view.VerifyCodeGetView;
import com.prilalio.cartools.common.eventmessage.MessageEvent;
import com.prilalio.cartools.ui.widget.EditTextView;
import com.prilalio.cartools.util.SoftInputUtils;
import com.prilalio.libbase.base.BaseActivity;
import com.prilalio.libbase.ui.widget.CustomActionBar;
import com.prilalio.libbase.utils.ToastUtils;

import java.text.MessageFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 修改绑定手机页面
 */
public class ModifyMobileFirstActivity extends BaseActivity {

    private CardView mCvActionbar;
    private CustomActionBar mCustomactionbar;
    private ImageView mIvCustomactionbarBack;
    private TextView mTvCustomactionbarTitle;
    private FrameLayout mFlCustomactionbarRightGroup;
    private TextView mTvCurrentMobile;
    private LinearLayout mLlRegisterPhone;
    private EditTextView mEtVerifycode;
    private Button mBtnGetcode;
    private Button mBtnNext;

    private VerifyCodeGetPresenter mVerifyCodeGetPresenter;
    private ModifyMobilePresenter mModifyMobilePresenter;
    /**
     * Created in initPresenter on the thread that runs initView, so countDownRunnable runs on that
     * thread; onDestroy depends on initView having run.
     */
    private Handler mHandler;
    /**
     * Seconds left before a code can be requested again. It is set to 60 on success and lowered by
     * one on each run of countDownRunnable.
     */
    private int mCountDown;
    /**
     * While the count is nonzero, each run shows it (for example "60s") and reposts itself 1000 ms
     * later. Starting at 60 it shows 60s down to 1s, then the run that finds zero shows the retry
     * label and makes the button clickable again.
     */
    private Runnable countDownRunnable = new Runnable() {
        @Override
        public void run() {
            if (mCountDown != 0) {
                mBtnGetcode.setText(MessageFormat.format("{0}s", mCountDown));
                mBtnGetcode.setTextColor(ContextCompat.getColor(mContext, R.color
                        .white));
                mCountDown--;
                mHandler.postDelayed(countDownRunnable, 1000);
            } else {
                mBtnGetcode.setText("重新获取");
                mBtnGetcode.setClickable(true);
                mBtnGetcode.setTextColor(ContextCompat.getColor(mContext, R.color
                        .white));
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_mobile_first;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Needed so onEvent can close this screen when the second step posts its success event.
        EventBus.getDefault().register(this);
        mCvActionbar = (CardView) findViewById(R.id.cv_actionbar);
        mCustomactionbar = (CustomActionBar) findViewById(R.id.customactionbar);
        mIvCustomactionbarBack = (ImageView) findViewById(R.id.iv_customactionbar_back);
        mTvCustomactionbarTitle = (TextView) findViewById(R.id.tv_customactionbar_title);
        mFlCustomactionbarRightGroup = (FrameLayout) findViewById(R.id
                .fl_customactionbar_right_group);
        mTvCurrentMobile = (TextView) findViewById(R.id.tv_current_mobile);
        mLlRegisterPhone = (LinearLayout) findViewById(R.id.ll_register_phone);
        mEtVerifycode = (EditTextView) findViewById(R.id.et_verifycode);
        mBtnGetcode = (Button) findViewById(R.id.btn_get_code);
        mBtnNext = (Button) findViewById(R.id.btn_next);

        initActionbar(R.string.modify_mobile, true);
        initPresenter();

        // 隐藏用户名（手机号）中间四位
        String username = GlobalUserInfo.getUserInfo().getUsername();
        // Keeps characters 0-2 and 7 onward, so 13812345678 becomes 138****5678. A username
        // shorter than 7 characters makes substring throw.
        String phone = username.substring(0, 3) + "****" + username.substring(7);
        // The current_bind_phone string needs one %s placeholder for the masked number.
        mTvCurrentMobile.setText(String.format(getResources().getString(R.string
                .current_bind_phone), phone));

    }

    @Override
    protected void initListener() {
        super.initListener();
        // The activity is the listener for both buttons, and onClick dispatches on the view id.
        mBtnGetcode.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
    }


    private void initPresenter() {
        mHandler = new Handler();
        // The view fields passed here are set by field initializers at construction, before
        // initView runs, so they are non-null.
        mVerifyCodeGetPresenter = new VerifyCodeGetPresenterImpl(this.verifyCodeGetView);
        mModifyMobilePresenter = new ModifyMobilePresenterImpl(this.modifyMobileView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_get_code:
                SoftInputUtils.hideSoftInput(this);
                showLoading(R.string.reqing);
                // The code is requested for the currently bound number taken from the stored
                // username. Either verifyCodeGetView callback hides the loading shown above.
                mVerifyCodeGetPresenter.getVerifyCode(GlobalUserInfo.getUserInfo()
                        .getUsername());
                break;
            case R.id.btn_next:
                String verifyCode = mEtVerifycode.getText().toString();
                // An empty code gets a toast and no request is sent.
                if (!TextUtils.isEmpty(verifyCode)) {
                    showLoading(R.string.reqing);
                    // Sends 0, the current username and the entered code; modifyMobileView handles
                    // the reply.
                    mModifyMobilePresenter.modifyMobile(0, GlobalUserInfo.getUserInfo()
                            .getUsername(), verifyCode);
                } else {
                    ToastUtils.show(R.string.please_enter_verifycode);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 验证码获取view
     */
    private VerifyCodeGetView verifyCodeGetView = new VerifyCodeGetView() {

        @Override
        public void onVerifyCodeGetSuccess() {
            hideLoading();
            // The button stays unclickable until the countdown reaches zero, so only one request
            // can be counting at a time.
            mBtnGetcode.setClickable(false);
            mCountDown = 60;
            // post runs the first tick at once, so the button reads 60s immediately instead of
            // after a second.
            mHandler.post(countDownRunnable);
        }

        @Override
        public void onVerifyCodeFailed(String errorMsg) {
            hideLoading();
            ToastUtils.show(errorMsg);
        }
    };

    /**
     * 更改手机号view
     */
    private ModifyMobileView modifyMobileView = new ModifyMobileView() {
        @Override
        public void onModifyMobileSuccess() {
            hideLoading();
            // This activity is not finished here; it closes later through onEvent, once the second
            // step succeeds.
            startActivity(new Intent(mContext, ModifyMobileSecondActivity.class));
        }

        @Override
        public void onModifyMobileFailed(String errorMsg) {
            hideLoading();
            ToastUtils.show(errorMsg);
        }
    };

    @Override
    protected void onDestroy() {
        // Removing pending runs stops the countdown from touching this activity's views after it
        // is destroyed.
        mHandler.removeCallbacks(countDownRunnable);
        mVerifyCodeGetPresenter.release();
        mModifyMobilePresenter.release();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(MessageEvent event) {
        // Matches the exact string ModifyMobileSecondActivity posts after a successful change; any
        // other message is ignored.
        if (event.message.equals("event_message_modify_mobile_success")) {
            finish();
        }
    }
}
