/*
 * Lets the user edit their nickname and submit it. initView fills the field from the global alias
 * name, and a TextWatcher limits it to 16 chars. initListener connects UserInfoViewModel's
 * loading, error and result LiveData to the UI. A click on btn_next runs the text through three
 * checks before sending the user record. A true result calls the ViewModel's updateUserInfoSQL,
 * posts a refresh MessageEvent and closes the page.
 */
package com.prilalio.cartools.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.prilalio.cartools.GlobalUserInfo;
import com.prilalio.cartools.R;
import com.prilalio.cartools.common.eventmessage.MessageEvent;
import com.prilalio.cartools.databinding.ActivityChangeUsernameBinding;
import com.prilalio.cartools.mvvm.viewmodel.UserInfoViewModel;
import com.prilalio.cartools.util.EmojiFilter;
import com.prilalio.cartools.util.UserUtils;
import com.prilalio.libbase.base.BaseActivity;
import com.prilalio.libbase.bean.UserInfo;
import com.prilalio.libbase.ui.widget.CustomActionBar;
import com.prilalio.libbase.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class ChangeUserNameActivity extends BaseActivity implements CustomActionBar.OnMenuClickListener {

    /**
     * Nickname length limit in chars, shared by the watcher's cut and the initial cursor position.
     */
    private static final int NICKNAME_LENTH = 16;  // 昵称长度
    private ActivityChangeUsernameBinding mBinding;
    private String mOldNickname = "";  // 修改昵称之前的昵称
    private String mNickname;  // 修改后的昵称
    private UserInfoViewModel mViewModel;


    /**
     * 监听昵称长度
     */
    private TextWatcher mNickNameTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        // Cutting to 16 chars re-enters this method through setText; the shorter text no longer
        // exceeds the limit, so it runs once more and stops.
        @Override
        public void afterTextChanged(Editable s) {
            if (s.toString().length() > NICKNAME_LENTH) {
                String num = s.toString().substring(0, NICKNAME_LENTH);
                mBinding.etUsername.setText(num);
                mBinding.etUsername.setSelection(NICKNAME_LENTH);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return 0;
    }

   @Override
    protected View getBindingView() {
        mBinding = ActivityChangeUsernameBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mCustomActionBar = findViewById(R.id.customactionbar);
        mCustomActionBar.setOnMenuClickListener(this);
        mCustomActionBar.setTitle("昵称");
        mCustomActionBar.setHomeButtonEnabled(true);

        mBinding.btnNext.setOnClickListener(this);
        mOldNickname = GlobalUserInfo.getUserInfo().getAliasname();
        // Registered before setText so an over-long stored nickname is cut when it loads.
        mBinding.etUsername.addTextChangedListener(mNickNameTextWatcher);
        mBinding.etUsername.setText(mOldNickname);
        // Same as min(length, 16): a 20-char old nickname is cut to 16, so the cursor goes to 16
        // rather than 20, which would be past the end of the text.
        mBinding.etUsername.setSelection(TextUtils.isEmpty(mOldNickname) ? 0 : (mOldNickname.length() > NICKNAME_LENTH ) ? NICKNAME_LENTH : mOldNickname.length());
        // Set after setText, so EmojiFilter applies only to later edits, not to the loaded
        // nickname.
        mBinding.etUsername.setFilters(new InputFilter[]{new EmojiFilter()});
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        mViewModel = new ViewModelProvider(this).get(UserInfoViewModel.class);
        mViewModel.getLoadingLiveData().observe(this, isLoading -> {
            if (isLoading) {
                showLoading();
            } else {
                hideLoading();
            }
        });
        mViewModel.getErrorLiveData().observe(this, throwable -> {
            // Error code 40004 shows a fixed string resource instead of the server's message;
            // every other error shows its own message.
            if (throwable.getErrorCode() == 40004) {
                toast(R.string.hint_phone_unregister);
            }else {
                toast(throwable.getErrorMsg());
            }
        });
        mViewModel.getUpdateUserInfoLiveData().observe(this, res -> {
            if (res) {
                toast(getString(R.string.change_nickname_success));
                // Runs after the success toast and before the refresh event and finish; a false
                // result skips this whole block.
                mViewModel.updateUserInfoSQL();

                EventBus.getDefault().post(new MessageEvent("event_message_refresh_userinfo"));
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_next) {
            mNickname = mBinding.etUsername.getText().toString();
            // When UserUtils rejects the nickname, the click ends here and nothing is sent.
            if (!UserUtils.isNicknameValid(mContext, mNickname))  // 判断输入是否有效
                return;
            // Checked before the format pattern, so an unchanged nickname closes the page even if
            // it would fail that pattern.
            if (mNickname.equals(mOldNickname)) {  // 判断是否与原来的旧昵称一致
                finish(); // 一致则完成修改昵称
                return;
            }

            // Allowed chars are CJK ideographs U+4E00 to U+9FA5, ASCII letters, digits, underscore
            // and @; for example "Tom_1" passes, while "Tom 1" fails on the space.
            if (!mNickname.matches("^[\\u4E00-\\u9FA5A-Za-z0-9_@]+$*")) {  // 判断输入的昵称是否符合正则表达式
                ToastUtils.show(R.string.change_nickname_format_error);
                return;
            }
            // 以下是点击完成进行修改昵称后的信息传输（除修改昵称外，都是原来就有的信息）
            UserInfo userInfo = GlobalUserInfo.getUserInfo();
            int sex = userInfo.getSex();
            // Only the nickname comes from input; id, sex and city are resent from GlobalUserInfo,
            // and avatar and introduction are passed as null.
            updateUserInfo(userInfo.getUserid(), mNickname, null, sex, userInfo.getCity(), null);
        }
    }

    /**
     * 通过ViewModel提交用户信息修改
     */
    private void updateUserInfo(int uid, String userName, Bitmap avatarBitmap, int sex, String city, String introduction) {
        mViewModel.updateUserInfo(uid, userName, avatarBitmap, sex, city, introduction);
    }


    @Override
    public void onMenuClick(int viewId) {
        if (viewId == R.id.iv_customactionbar_back) {
            finish();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Finishes whenever a returning activity reports result code 200, whatever the request
        // code.
        if (resultCode == 200) {
            finish();
        }
    }


}
