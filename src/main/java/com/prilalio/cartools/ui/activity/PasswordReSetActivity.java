/*
 * Screen where a logged-in user changes their password by typing the old one, a new one and the
 * new one again; three eye icons switch each field between hidden and plain text. A tap on next
 * hides the keyboard and runs resetPassword, which checks the fields in a fixed order and stops at
 * the first one that fails. If all pass, it sends the MD5 digests of the old and new passwords
 * through ApiClient.reSetPassword. PasswordResetListener receives the reply: on success it removes
 * the stored account rows, clears the in-memory user, finishes this screen and the account screen,
 * and opens LoginActivity; on failure it shows the server's reason.
 */
package com.prilalio.cartools.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import com.android.volley.VolleyError;
import com.prilalio.cartools.CartoolsApplication;
import com.prilalio.cartools.GlobalUserInfo;
import com.prilalio.cartools.MGBaseLibrary.BaseImageView;
import com.prilalio.cartools.MGBaseLibrary.BaseTitleBarActivity;
import com.prilalio.cartools.R;
import com.prilalio.cartools.database.dao.UserInfoDao;
import com.prilalio.cartools.net.api.ApiClient;
import com.prilalio.cartools.net.api.listener.BaseListener;
import com.prilalio.cartools.ui.widget.EditTextView;
import com.prilalio.cartools.util.CryptoUtils;
import com.prilalio.cartools.util.LoginUtils;
import com.prilalio.cartools.util.PhoneUtils;
import com.prilalio.libbase.bean.UserInfo;
import com.prilalio.libbase.ui.widget.CustomActionBar;
import com.prilalio.libbase.ui.widget.MGProgressDialog;
import com.prilalio.libbase.utils.ToastUtils;

import java.sql.SQLException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PasswordReSetActivity extends BaseTitleBarActivity implements CustomActionBar.OnMenuClickListener {

    private EditTextView mEtOldPassword;
    private EditTextView mEtConfirmPassword;
    private EditTextView mEtNewPassword;
    private Button btn_next;
    /**
     * Created in initListener and reused for every reset request sent from this screen.
     */
    private PasswordResetListener mPasswordResetListener;
    public MGProgressDialog mProgressDialog;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mEtOldPassword = (EditTextView) findViewById(R.id.et_old_password);
        mEtConfirmPassword = (EditTextView) findViewById(R.id.mEtConfirmPassword);
        mEtNewPassword = (EditTextView) findViewById(R.id.et_new_password);
        btn_next = (Button) findViewById(R.id.btn_next);
        // The button and the three icons all send clicks to this activity's onClick, which picks
        // the action by view id.
        btn_next.setOnClickListener(this);
        findViewById(R.id.iv_change_passwordtype1).setOnClickListener(this);
        findViewById(R.id.iv_change_passwordtype2).setOnClickListener(this);
        findViewById(R.id.iv_change_passwordtype3).setOnClickListener(this);
        initTitleBar("修改密码");
    }


    @Override
    protected void initListener() {
        super.initListener();
        mPasswordResetListener = new PasswordResetListener();
    }

    @Override
    protected void initData() {

    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_next:
                // The keyboard is closed before validation so that the toast messages and the
                // loading dialog are not covered by it.
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(btn_next.getWindowToken(), 0);
                resetPassword();
                break;

            case R.id.iv_change_passwordtype1://旧密码
                mEtOldPassword.switchPasswordAndText();
                // The tapped view is cast to BaseImageView so its icon state can follow the
                // visibility of its field.
                BaseImageView biv_changeClick1 = (BaseImageView) v;
                biv_changeClick1.toggleClickState();
                break;

            case R.id.iv_change_passwordtype2://新密码
                mEtNewPassword.switchPasswordAndText();
                BaseImageView biv_changeClick2 = (BaseImageView) v;
                biv_changeClick2.toggleClickState();
                break;

            case R.id.iv_change_passwordtype3://再次输入密码
                mEtConfirmPassword.switchPasswordAndText();
                BaseImageView biv_changeClick3 = (BaseImageView) v;
                biv_changeClick3.toggleClickState();
                break;
        }
    }

    /**
     * The checks run in this order: old password not empty, confirmation accepted by
     * PhoneUtils.validateNewPassword, new password not empty, new and confirmation equal. Any
     * failure returns without a request.
     */
    private void resetPassword() {
        String oldPassword = mEtOldPassword.getText().toString();
        String newPassword = mEtNewPassword.getText().toString();
        String confirmPassword = mEtConfirmPassword.getText().toString();
        if (TextUtils.isEmpty(oldPassword)) {
            ToastUtils.show(R.string.oldpassword_empty);
            return;
        }

        // When PhoneUtils.validateNewPassword returns false this method returns at once and shows
        // no message of its own.
        if (!PhoneUtils.validateNewPassword(PasswordReSetActivity.this, confirmPassword)) {
            return;
        }

        if (TextUtils.isEmpty(newPassword)) {
            ToastUtils.show("请再次输入新密码");
            return;
        }

        // The comparison is exact and case-sensitive, so "Abc123" and "abc123" count as different.
        if (!newPassword.equals(confirmPassword)) {
            ToastUtils.show("两次输入的密码不一致");
            return;
        }

        // The server request needs the current user id and username; with no user in memory only a
        // toast is shown.
        if (GlobalUserInfo.getUserInfo() != null) {
            ApiClient.reSetPassword(GlobalUserInfo.getUserInfo().getUserid(), GlobalUserInfo.getUserInfo().getUsername(), CryptoUtils.MD5Encode(oldPassword), CryptoUtils.MD5Encode(newPassword), mPasswordResetListener);
        } else {
            toast("没有获取到用户信息");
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 200 from a screen started for a result closes this screen as well.
        if (resultCode == 200) {
            finish();
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_reset_password;
    }

    /**
     * Turns the JSON reply into UI feedback. An "error" value of 0 means success, and any other
     * value shows the server's "reason" text. Only the error paths close the loading dialog opened
     * in onReqStart; on success the activity finishes instead.
     */
    private class PasswordResetListener extends BaseListener {

        @Override
        public void onNoNetWork() {
            ToastUtils.show(getResources().getString(R.string.no_network));
        }

        @Override
        public void onErrorResponse(VolleyError volleyError) {
            hideLoading();
            ToastUtils.show(getResources().getString(R.string.req_error));
        }

        @Override
        public void onResponse(JSONObject object) {
            try {
                // Both "error" and "reason" are read before either is checked, so a reply missing
                // either key goes to the JSONException branch below.
                int error = object.getInt("error");
                String reason = object.getString("reason");
                if (error == 0) {
                    ToastUtils.show(getResources().getString(R.string.reset_password_success));
                    try {
                        // The lookup uses the username of the current global user, so it has to
                        // run before GlobalUserInfo.clear() below empties that user.
                        List<UserInfo> users = UserInfoDao.getInstance().getDao().queryBuilder().where().eq("username", GlobalUserInfo.getUserInfo().getUsername()).query();

                        if (users != null && users.size() > 0) {
                            UserInfoDao.getInstance().getDao().delete(users);
                        }

                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    // After the local rows are deleted, the in-memory user is cleared and
                    // LoginUtils.reLogin is called. This screen and AccountActivity are then
                    // closed before LoginActivity is started, so the old account screens do not
                    // stay on the back stack.
                    GlobalUserInfo.clear();
                    LoginUtils.reLogin();
                    finish();
                    ((CartoolsApplication) getApplicationContext()).removeActivityByName(AccountActivity.class);
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    hideLoading();
                    ToastUtils.show(reason);
                }
            } catch (JSONException e) {
                // A reply that cannot be parsed is treated like a network error: the dialog is
                // hidden and the generic request-error text is shown.
                e.printStackTrace();
                hideLoading();
                ToastUtils.show(getResources().getString(R.string.req_error));
            }

        }

        @Override
        public void onReqStart() {
            // Called before the request is sent and shows the blocking loading dialog that the
            // callbacks above close.
            showLoading(getResources().getString(R.string.reqing));
        }
    }
}
