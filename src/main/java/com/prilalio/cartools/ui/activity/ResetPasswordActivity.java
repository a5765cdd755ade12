/*
 * Lets a user set a new password for the phone number passed in the launching intent. On entry it
 * shows a masked copy of the number and starts a 60-second countdown on the get-code button, which
 * stays unclickable until the countdown ends. The confirm button checks the code and both password
 * fields locally, then sends the number, an MD5 hash of the password and the code through
 * ApiClient. Two inner BaseListener subclasses handle the replies: VerifyCodeListener restarts the
 * countdown when a new code is issued, and PasswordResetListener closes the screen with result
 * code 200 on success. The running countdown is kept in mTimer so onDestroy can cancel it.
 */
package com.prilalio.cartools.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.android.volley.VolleyError;
import com.prilalio.cartools.MGBaseLibrary.BaseImageView;
import com.prilalio.cartools.MGBaseLibrary.BaseTextUtils;
import com.prilalio.cartools.R;
import com.prilalio.cartools.databinding.ActivitySetPasswordBinding;
import com.prilalio.cartools.net.api.ApiClient;
import com.prilalio.cartools.net.api.listener.BaseListener;
import com.prilalio.cartools.util.CryptoUtils;
import com.prilalio.cartools.util.PhoneUtils;
import com.prilalio.cartools.util.SoftInputUtils;
import com.prilalio.libbase.base.BaseActivity;
import com.prilalio.libbase.ui.widget.CustomActionBar;
import com.prilalio.libbase.utils.LogUtil;
import com.prilalio.libbase.utils.ToastUtils;

import java.text.MessageFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetPasswordActivity extends BaseActivity implements CustomActionBar.OnMenuClickListener {
    private ActivitySetPasswordBinding mBinding;
    private static final String TAG = ResetPasswordActivity.class.getSimpleName();
    private String mPhoneNum;
    private CountDownTimer mTimer;
    private VerifyCodeListener mVerifyCodeListener;
    private PasswordResetListener mPasswordResetListener;

    @Override
    protected int getLayoutId() {
        // No layout resource id is given here; the view is built by getBindingView through view
        // binding.
        return 0;
    }

    @Override
    protected View getBindingView() {
        // mBinding is assigned only here, and initView, the click handler and both listeners
        // dereference it, so inflation must happen before any of them run.
        mBinding = ActivitySetPasswordBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mCustomActionBar = findViewById(R.id.customactionbar);
        mCustomActionBar.setOnMenuClickListener(this);
        mCustomActionBar.setTitle("设置新密码");
        mCustomActionBar.setHomeButtonEnabled(true);
        // The "phone" extra is reused for every code request and for the final reset call; if the
        // extra is absent, mPhoneNum stays null for all of them.
        mPhoneNum = getIntent().getStringExtra("phone");
        mBinding.tvResendVerify.setText(MessageFormat.format("已发送验证码到{0}手机上，注意查看", BaseTextUtils.hideMobilePhone4(mPhoneNum)));
        mBinding.btnConfirm.setOnClickListener(this);
        mBinding.ivChangePasswordtype.setOnClickListener(this);
        mBinding.ivChangePasswordtype1.setOnClickListener(this);
        mBinding.btnRegisterGetcode.setOnClickListener(this);
        // The button starts unclickable and only the countdown's onFinish re-enables it, so a new
        // code can be requested no sooner than 60 seconds after the last.
        mBinding.btnRegisterGetcode.setClickable(false);
        reGetVerifyCode();
    }

    @Override
    protected void initListener() {
        // Both listeners are created once and reused for every request, and the click handlers
        // pass them to ApiClient, so they must exist before the first click.
        mVerifyCodeListener = new VerifyCodeListener();
        mPasswordResetListener = new ResetPasswordActivity.PasswordResetListener();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onMenuClick(int menuId) {
        //回退操作 finish()
        if (menuId == R.id.iv_customactionbar_back) {
            // Only the back icon is handled; other menu ids are ignored.
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_confirm:
                SoftInputUtils.hideSoftInput(this);
                String veriyCode = mBinding.etVerifycode.getText().toString();
                String password = mBinding.etPassword.getText().toString();
                String password1 = mBinding.etPassword1.getText().toString();
                // Checks run in the order code, password format, then match, and the first failing
                // check returns before any request is made.
                if (!PhoneUtils.isVerifyCodeValid(mContext, veriyCode)) {
                    return;
                }
                if (!PhoneUtils.validatePassword(mContext, password)) {
                    return;
                }
                // The exact texts are compared, so "abc123" against "abc123 " fails and shows the
                // mismatch toast.
                if (!password1.equals(password)) {
                    toast("两次密码输入不一致");
                    return;
                }
                // Only the MD5 hash of the password is sent, together with the raw code and the
                // number taken from the intent.
                ApiClient.setPassword(mPhoneNum, CryptoUtils.MD5Encode(password), veriyCode, mPasswordResetListener);
                break;
            case R.id.btn_register_getcode:
                SoftInputUtils.hideSoftInput(this);
                // The countdown is not restarted here; it restarts only when VerifyCodeListener
                // receives error 0.
                ApiClient.reqVerifyCode(mPhoneNum, 1, mVerifyCodeListener);
                break;
            case R.id.iv_change_passwordtype:
                ((BaseImageView) v).toggleClickState();
                // Each click both toggles the icon state and switches the field's masking, so icon
                // and field stay in step; the second icon does the same for the confirm field.
                mBinding.etPassword.switchPasswordAndText();
                break;
            case R.id.iv_change_passwordtype1:
                ((BaseImageView) v).toggleClickState();
                mBinding.etPassword1.switchPasswordAndText();
                break;
            case R.id.tv_resend_verify:
                SoftInputUtils.hideSoftInput(this);
                ApiClient.reqVerifyCode(mPhoneNum, 1, mVerifyCodeListener);//加载获取验证码接口1
                break;
            default:
                break;
        }
    }

    /**
     * 获取验证码
     */
    private class VerifyCodeListener extends BaseListener {

        @Override
        public void onNoNetWork() {
            // No loading view is shown on this path, so there is nothing to hide.
            ToastUtils.show(getResources().getString(R.string.no_network));
        }

        @Override
        public void onReqStart() {
            showLoading(getResources().getString(R.string.reqing));
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            hideLoading();
            LogUtil.d(TAG, error.getMessage());
            ToastUtils.show(getResources().getString(R.string.req_error));
        }

        @Override
        public void onResponse(JSONObject json) {
            try {
                // Both keys are read before hideLoading; if either is missing, the JSONException
                // branch still hides the loading view and shows the generic error.
                int error = json.getInt("error");
                String reason = json.getString("reason");
                hideLoading();
                if (error == 0) {
                    // Disabling the button again before restarting keeps it inert until the new
                    // 60-second countdown finishes.
                    mBinding.btnRegisterGetcode.setClickable(false);
                    reGetVerifyCode();
                }else {
                    // A non-zero error shows the server's reason text and leaves the button state
                    // unchanged.
                    ToastUtils.show(reason);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                hideLoading();
                ToastUtils.show(getResources().getString(R.string.req_error));
            }
        }
    }
    /**
     * 提交找回的密码
     * */
    private class PasswordResetListener extends BaseListener {

        @Override
        public void onNoNetWork() {
            ToastUtils.show(getResources().getString(R.string.no_network));
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            hideLoading();
            LogUtil.d(TAG, error.getMessage());
            ToastUtils.show(getResources().getString(R.string.req_error));
        }

        @Override
        public void onResponse(JSONObject json) {
            try {
                int error = json.getInt("error");
                String reason = json.getString("reason");
                hideLoading();
                if (error == 0) {
                    ToastUtils.show(getResources().getString(R.string.change_password_success));
                    // Result code 200 is set before finishing so the launching screen receives it.
                    setResult(200);
                    finish();
                } else {
                    ToastUtils.show(reason);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                hideLoading();
                ToastUtils.show(getResources().getString(R.string.req_error));
            }
        }

        @Override
        public void onReqStart() {
            showLoading(getResources().getString(R.string.reqing));
        }
    }


    private void reGetVerifyCode() {

        // The timer runs 60000 ms in total with a tick every 1000 ms, and each call starts a new
        // timer stored in mTimer.
        mBinding.btnRegisterGetcode.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        //开始倒计时
        mTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds are shown through integer division; for example, 42500 ms
                // remaining becomes 42 and displays "42s".
                mBinding.btnRegisterGetcode.setText(MessageFormat.format("{0}s", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // The button becomes clickable only here, so a code request is possible only after
                // the full countdown has run.
                mBinding.btnRegisterGetcode.setText("重新获取");
                //设置按钮可点击
                mBinding.btnRegisterGetcode.setClickable(true);
                mBinding.btnRegisterGetcode.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消倒计时
        if (mTimer != null) {
            // Cancelling stops further onTick and onFinish calls from updating the binding's views
            // after the activity is destroyed.
            mTimer.cancel();
            mTimer = null;
        }
    }

}
