/*
 * Lets the user crop an image and either preview or upload the result as their avatar. The path
 * comes from the intent, and the image is loaded only after storage permission is granted. Both
 * buttons take the crop from the crop view and shrink it with JPEG compression when it is larger
 * than 1 MB; preview sends the bytes to AvatarCropPreviewActivity, while done passes a bitmap to
 * UserInfoViewModel. The view model's LiveData drive the loading dialog, error toasts and, on
 * success, an EventBus refresh message and closing the screen.
 */
package com.prilalio.cartools.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.prilalio.cartools.GlobalUserInfo;
import com.prilalio.cartools.R;
import com.prilalio.cartools.common.eventmessage.MessageEvent;
import com.prilalio.cartools.databinding.ActivityAvatarCropBinding;
import com.prilalio.cartools.mvvm.viewmodel.UserInfoViewModel;
import com.prilalio.cartools.util.ImageUtils;
import com.prilalio.libbase.base.BaseActivity;
import com.prilalio.libbase.bean.UserInfo;
import com.prilalio.libbase.ui.widget.CustomActionBar;
import com.prilalio.libbase.utils.LogUtil;
import com.prilalio.libbase.utils.RxUtils;

import java.io.ByteArrayOutputStream;

import org.greenrobot.eventbus.EventBus;

public class AvatarCropActivity extends BaseActivity implements View.OnClickListener, CustomActionBar.OnMenuClickListener {

    private ActivityAvatarCropBinding mBinding;
    private String mImgPath;
    private Bitmap mClipedBitmap;
    private UserInfoViewModel mViewModel;

    @Override
    protected View getBindingView() {
        mBinding = ActivityAvatarCropBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    /**
     * Byte limit for the cropped bitmap before compression is used.
     */
    private static final int INTENT_BITMAP_MAX_SZIZE = 1024 * 1024;//传递Bitmap的最大值

    @Override
    protected int getLayoutId() {
        // Returns 0; the content view is the binding root made in getBindingView.
        return 0;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        Intent intent = getIntent();
        mImgPath = intent.getStringExtra("imgPath");

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setupActionBar();
        // Nothing is shown unless both storage permissions are granted; the subscription is tied
        // to the activity lifecycle.
        checkPermissions("图片加载失败", "请打开外置存储权限", Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .as(RxUtils.bindLifecycle(this)).subscribe(b -> {
            if (b) {
                if (mImgPath != null) {
                    // Loads the image at a reduced size rather than full resolution.
                    Bitmap resizeBitMap = ImageUtils.getResizeBitMap(mContext, mImgPath);
                    mBinding.srcPic.setImageBitmap(resizeBitMap);
                } else {
                    LogUtil.d("mImgPath is NULL ");
                }
            }
        });

    }

    @Override
    protected void initListener() {
        findViewById(R.id.btn_preview).setOnClickListener(this);
        findViewById(R.id.btn_done).setOnClickListener(this);
        mViewModel = new ViewModelProvider(this).get(UserInfoViewModel.class);
        mViewModel.getLoadingLiveData().observe(this, b -> {
            if (b) {
                showLoading();
            } else {
                hideLoading();
            }
        });
        mViewModel.getErrorLiveData().observe(this, e -> {
            toast(e.getErrorMsg());
        });
        // Only a true value is handled: confirm, tell listeners to reload user info, then close.
        mViewModel.getUpdateUserInfoLiveData().observe(this, b -> {
            if (b) {
                toast(R.string.change_header_success);
                EventBus.getDefault().post(new MessageEvent("event_message_refresh_userinfo"));
                finish();
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores the image path under its own key before the base state is saved.
        outState.putString("mImgPath", mImgPath);
        super.onSaveInstanceState(outState);
    }

    private void setupActionBar() {
        mCustomActionBar = (CustomActionBar) findViewById(R.id.customactionbar);
        mCustomActionBar.setOnMenuClickListener(this);
        mCustomActionBar.setTitle("头像裁剪");
        // Show the Up button in the action bar.
        mCustomActionBar.setHomeButtonEnabled(true);
    }

    private void exit() {
        finish();
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }

    @Override
    public void onBackPressed() {
        // Runs the default back handling, then exit adds finish and the slide-out animation.
        super.onBackPressed();
        exit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_done:
                // clip returns the cropped region; it is kept in a field and replaced on each
                // press.
                mClipedBitmap = mBinding.srcPic.clip();
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                int byteCount = mClipedBitmap.getByteCount();
                //大于1M对Bitmap进行压缩
                if (byteCount > INTENT_BITMAP_MAX_SZIZE) {
                    float byteScale = (float) INTENT_BITMAP_MAX_SZIZE / byteCount;
                    mClipedBitmap.compress(Bitmap.CompressFormat.JPEG, (int) (byteScale * 100), baos);
                    byte[] bis = baos.toByteArray();
                    // The compressed JPEG is decoded back into a bitmap, so the upload gets the
                    // smaller image rather than the original.
                    handleSubmit(BitmapFactory.decodeByteArray(bis, 0, bis.length));
                } else {
                    handleSubmit(mClipedBitmap);
                }
                break;
            case R.id.btn_preview:
                mClipedBitmap = mBinding.srcPic.clip();
                ByteArrayOutputStream baos2 = new ByteArrayOutputStream();
                int byteCount2 = mClipedBitmap.getByteCount();
                //大于1M对Bitmap进行压缩
                if (byteCount2 > INTENT_BITMAP_MAX_SZIZE) {
                    float byteScale = (float) INTENT_BITMAP_MAX_SZIZE / byteCount2;
                    mClipedBitmap.compress(Bitmap.CompressFormat.JPEG, (int) (byteScale * 100), baos2);
                } else {
                    // Under the limit the preview still needs bytes for the intent, so it is
                    // encoded at full quality.
                    mClipedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos2);
                }
                byte[] bis = baos2.toByteArray();
                Intent intent = new Intent(mContext, AvatarCropPreviewActivity.class);
                // The preview reads these bytes from the "bitmap" extra; the two keys must match.
                intent.putExtra("bitmap", bis);
                startActivity(intent);
                break;
        }
    }


    @Override
    public void onMenuClick(int menuId) {
        if (menuId == R.id.iv_customactionbar_back) {
            exit();
        }
    }

    /**
     * Sends the stored profile back unchanged except for the new avatar bitmap, with the signature
     * passed as null.
     */
    private void handleSubmit(Bitmap bitmap) {
        UserInfo userInfo = GlobalUserInfo.getUserInfo();
        updateUserInfo(userInfo.getUserid(), userInfo.getAliasname(), bitmap, userInfo.getSex(), userInfo.getCity(), null);
    }

    private void updateUserInfo(int userid, String aliasName, Bitmap bitmap, int sex, String city, String signature) {
        mViewModel.updateUserInfo(userid, aliasName, bitmap, sex, city, signature);
    }
}
