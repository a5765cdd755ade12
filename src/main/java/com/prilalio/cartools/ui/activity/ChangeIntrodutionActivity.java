/*
 * Lets the user edit their personal signature and submit it. initView fills the text field from
 * GlobalUserInfo, and a TextWatcher caps its length. initListener connects UserInfoViewModel's
 * loading, error and result LiveData to the UI. A click on btn_next checks the input, then either
 * closes the page unchanged or sends the full user record through the ViewModel. A true result
 * copies the field's text into GlobalUserInfo, posts a refresh MessageEvent and closes the page.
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
import com.prilalio.cartools.databinding.ActivityChangeIntrodutionBinding;
import com.prilalio.cartools.mvvm.viewmodel.UserInfoViewModel;
import com.prilalio.cartools.util.EmojiFilter;
import com.prilalio.libbase.base.BaseActivity;
import com.prilalio.libbase.bean.UserInfo;
import com.prilalio.libbase.ui.widget.CustomActionBar;
import com.prilalio.libbase.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改签名页面
 */

public class ChangeIntrodutionActivity extends BaseActivity implements CustomActionBar.OnMenuClickListener {

    /**
     * Maximum signature length in chars, used both by the watcher's cut and by the initial cursor
     * position.
     */
    private static final int NICKNAME_LENGTH = 32;  // 签名长度
    private ActivityChangeIntrodutionBinding mBinding;
    /**
     * Starts empty and is replaced in initView; onClick compares against it so an unchanged
     * signature skips the request.
     */
    private String mOldIntrodution = "";  // 修改个性签名之前的内容
    private String mIntrodution;  // 修改后的个性签名
    private UserInfoViewModel mViewModel;


    /**
     * 监听签名长度
     */
    private TextWatcher mNickNameTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        // Cutting to 32 chars calls setText, which re-enters this method, but the new length is no
        // longer above the limit so it stops there; a 40-char paste becomes its first 32 chars
        // with the cursor at the end.
        @Override
        public void afterTextChanged(Editable s) {
            if (s.toString().length() > NICKNAME_LENGTH) {
                String num = s.toString().substring(0, NICKNAME_LENGTH);
                mBinding.etIntrodution.setText(num);
                mBinding.etIntrodution.setSelection(NICKNAME_LENGTH);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return 0;
    }



    @Override
    protected View getBindingView() {
        mBinding = ActivityChangeIntrodutionBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mCustomActionBar = findViewById(R.id.customactionbar);
        mCustomActionBar.setOnMenuClickListener(this);
        mCustomActionBar.setTitle("签名");
        mCustomActionBar.setHomeButtonEnabled(true);

        mBinding.btnNext.setOnClickListener(this);
        mOldIntrodution = GlobalUserInfo.getUserInfo().getIntroduction();
        // The watcher is added before setText so a stored signature longer than the limit is also
        // cut when it loads.
        mBinding.etIntrodution.addTextChangedListener(mNickNameTextWatcher);
        mBinding.etIntrodution.setText(mOldIntrodution);
        // Clamping keeps the cursor inside the text: a 40-char old value is cut to 32 chars, and
        // min(40, 32) = 32 keeps setSelection in range.
        mBinding.etIntrodution.setSelection(TextUtils.isEmpty(mOldIntrodution) ? 0 : Math.min(mOldIntrodution.length(), NICKNAME_LENGTH));
        // Filters set after setText act only on later edits, so the loaded signature does not go
        // through EmojiFilter.
        mBinding.etIntrodution.setFilters(new InputFilter[]{new EmojiFilter()});
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        super.initListener();
        mViewModel = new ViewModelProvider(this).get(UserInfoViewModel.class);
        mViewModel.getLoadingLiveData().observe(this, isLoading -> {
            if (isLoading) {
                showLoading();
            } else {
                hideLoading();
            }
        });
        mViewModel.getErrorLiveData().observe(this, throwable -> toast(throwable.getErrorMsg()));
        // A false result does nothing; the saved signature is read from the field as it stands
        // when the response arrives.
        mViewModel.getUpdateUserInfoLiveData().observe(this, res -> {
            if (res) {
                toast("修改签名成功");
                GlobalUserInfo.getUserInfo().setIntroduction(mBinding.etIntrodution.getText().toString());
                EventBus.getDefault().post(new MessageEvent("event_message_refresh_userinfo"));
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_next) {
            mIntrodution = mBinding.etIntrodution.getText().toString();
            // Only whitespace counts as empty, but the untrimmed text in mIntrodution is what gets
            // compared and sent.
            if (TextUtils.isEmpty(mBinding.etIntrodution.getText().toString().trim())) {  // 判断是否有输入
                ToastUtils.show(R.string.change_signature_empty);
                return;
            }

            if (mIntrodution.equals(mOldIntrodution)) {  // 判断是否与原来的旧签名一致
                finish(); // 一致则完成修改个性签名
                return;
            }
            // 以下是点击完成进行修改个性签名后的信息传输（除修改签名外，都是原来就有的信息）
            UserInfo userInfo = GlobalUserInfo.getUserInfo();
            // Every field except the signature is resent from GlobalUserInfo, and the avatar
            // argument is null.
            updateUserInfo(userInfo.getUserid(), userInfo.getAliasname(), null, userInfo.getSex(), userInfo.getCity(), mIntrodution);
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
        // Closes this page whenever a returning activity reports result code 200, whatever the
        // request code.
        if (resultCode == 200) {
            finish();
        }
    }


}
