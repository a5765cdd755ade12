/*
 * Shows the cropped avatar sent by AvatarCropActivity as JPEG bytes in the "bitmap" extra. In
 * onStart, once storage permission is granted, the bytes are decoded into a bitmap that is kept in
 * a field, so later onStart calls skip the decode.
 */
package com.prilalio.cartools.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import com.prilalio.cartools.R;
import com.prilalio.cartools.databinding.ActivityAvatarCropPreviewBinding;
import com.prilalio.libbase.base.BaseActivity;
import com.prilalio.libbase.ui.widget.CustomActionBar;
import com.prilalio.libbase.utils.RxUtils;

public class AvatarCropPreviewActivity extends BaseActivity implements CustomActionBar.OnMenuClickListener {

    private ActivityAvatarCropPreviewBinding mBinding;
    private byte[] mBis;
    private Bitmap mCropedBitmap;

    @Override
    protected View getBindingView() {
        mBinding = ActivityAvatarCropPreviewBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mCustomActionBar = (CustomActionBar) findViewById(R.id.customactionbar);
        mCustomActionBar.setOnMenuClickListener(this);
        mCustomActionBar.setTitle("图片预览");
        // Show the Up button in the action bar.
        mCustomActionBar.setHomeButtonEnabled(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Guards against decoding and asking for permission again each time the screen returns to
        // the foreground.
        if (mCropedBitmap == null) {
            checkPermissions("图片加载失败", "请打开外置存储权限", Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .as(RxUtils.bindLifecycle(this)).subscribe(b -> {
                if (b) {
                    try {
                        Intent intent = getIntent();
                        mBis = intent.getByteArrayExtra("bitmap");
                        // A missing extra makes mBis null and throws on length; the catch logs it
                        // and leaves the image empty.
                        mCropedBitmap = BitmapFactory.decodeByteArray(mBis, 0, mBis.length);
                        mBinding.ivPhoto.setImageBitmap(mCropedBitmap);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void onMenuClick(int menuId) {
        if (menuId == R.id.iv_customactionbar_back) {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        // Returns 0; the content comes from the binding made in getBindingView.
        return 0;
    }

    @Override
    protected void initData() {

    }

}
