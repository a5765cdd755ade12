/*
 * Crop screen for a QR code image whose file path arrives in the "imgPath" extra. After the
 * storage permissions are granted, the image is loaded scaled into the crop view. "识别" saves the
 * clipped bitmap as a JPEG through saveBitmap and returns its path to the caller under "bitmap".
 * Preview compresses the clip to JPEG bytes and sends them in an intent to
 * AvatarCropPreviewActivity.
 */
package com.prilalio.cartools.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import com.prilalio.cartools.R;
import com.prilalio.cartools.databinding.ActivityAvatarCropBinding;
import com.prilalio.cartools.util.ImageUtils;
import com.prilalio.libbase.base.BaseActivity;
import com.prilalio.libbase.ui.widget.CustomActionBar;
import com.prilalio.libbase.utils.LogUtil;
import com.prilalio.libbase.utils.RxUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 二维码图片裁剪页面
 *
 */
public class QrcodeCropActivity extends BaseActivity implements View.OnClickListener,CustomActionBar.OnMenuClickListener {
    private ActivityAvatarCropBinding mBinding;

    private Bitmap mClipedBitmap;
    /**
     * Limit compared with the clip's uncompressed pixel byte count (getByteCount), not with the
     * JPEG size.
     */
    private static final int INTENT_BITMAP_MAX_SZIZE = 1024 * 1024;
    private static final String SD_PATH = "/sdcard/jlz/pic/";
    private static final String IN_PATH = "/jlz/pic/";

    /**
     * 保存裁剪后图片
     *
     * @param b
     */
    public static String saveBitmap(Context context, Bitmap b) {
        // The folder is /sdcard/jlz/pic/ when external storage is mounted; otherwise it is the
        // app's files directory plus /jlz/pic/. The name is always generateFileName() plus ".jpg",
        // giving for example "/sdcard/jlz/pic/qrcodetemp.jpg.jpg", so each save overwrites the
        // same file.
        String path;

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            path = SD_PATH;
        } else {
            path = context.getApplicationContext().getFilesDir().getAbsolutePath()
                    + IN_PATH;
        }
        File file;
        FileOutputStream fos = null;
        String absolutePath;
        try {
            file = new File(path + generateFileName() + ".jpg");
            // Missing parent folders are created first, because createNewFile fails when the
            // directory does not exist.
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            fos = new FileOutputStream(file);
            b.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            absolutePath = file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // The finally block closes the stream when an exception skipped the close inside try.
            // Closing a FileOutputStream that is already closed has no effect.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
        return absolutePath;
    }

    private static final String TAG = QrcodeCropActivity.class.getSimpleName();
    private String mImgPath;
    private Context mContext;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected View getBindingView() {
        mBinding = ActivityAvatarCropBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        mImgPath = getIntent().getStringExtra("imgPath");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mContext = this;
        setupActionBar();
        mBinding.tvDone.setText("识别");
        // The image is loaded only if both storage permissions are granted and a path was passed.
        // If permission is refused nothing is loaded, and a missing path is only logged. The
        // subscription is bound to this activity's lifecycle.
        checkPermissions("图片加载失败", "请打开外置存储权限", Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .as(RxUtils.bindLifecycle(this)).subscribe(granted -> {
            if (granted) {
                if (mImgPath != null) {
                    Bitmap resizeBitMap = ImageUtils.getResizeBitMap(mContext, mImgPath);
                    mBinding.srcPic.setImageBitmap(resizeBitMap);
                } else
                    LogUtil.d("mImgPath is NULL ");
            }
        });
        mBinding.btnPreview.setOnClickListener(this);
        mBinding.btnDone.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    /**
     * 保存图片地址
     *
     * @param outState
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The path is stored under the key "mImgPath".
        outState.putString("mImgPath", mImgPath);
        super.onSaveInstanceState(outState);
    }

    /**
     * CustomActionBar的初始化和事件处理
     */
    private void setupActionBar() {
        mCustomActionBar = (CustomActionBar) findViewById(R.id.customactionbar);
        mCustomActionBar.setOnMenuClickListener(this);
        mCustomActionBar.setTitle("二维码裁剪");
        mCustomActionBar.setHomeButtonEnabled(true);
    }

    private void exit() {
        finish();
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        exit();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        final ByteArrayOutputStream os;
        switch (viewId) {
            case R.id.btn_done://完成返回裁剪后图片
                // The clip is saved and returned right away without the size check used for
                // preview.
                mClipedBitmap = mBinding.srcPic.clip();
                os = new ByteArrayOutputStream();
                int byteCount = mClipedBitmap.getByteCount();
                handleSubmit(mClipedBitmap);
                break;
            case R.id.btn_preview:
                mClipedBitmap = mBinding.srcPic.clip();
                os = new ByteArrayOutputStream();
                int byteCount1 = mClipedBitmap.getByteCount();
                // Compress image mBitmap if it is too large
                if (byteCount1 > INTENT_BITMAP_MAX_SZIZE) {
                    // Quality is scaled by the ratio of the limit to the raw size. For a 1024×1024
                    // ARGB_8888 clip, getByteCount is 4,194,304, so the quality is 1,048,576 /
                    // 4,194,304 × 100 = 25.
                    int quality = (int) ((float) INTENT_BITMAP_MAX_SZIZE / byteCount1 * 100);
                    mClipedBitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
                } else {
                    mClipedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
                }
                byte[] bytes = os.toByteArray();//裁剪的byte数组
                LogUtil.d(TAG, "bitmapbyte:" + bytes.length);

                Intent i = new Intent(mContext, AvatarCropPreviewActivity.class);
                i.putExtra("bitmap", bytes);
                startActivity(i);
                break;
        }
    }

    /**
     * 保存图片，并接返回裁剪后的图片地址给调用者
     */
    private void handleSubmit(Bitmap mClipedBitmap) {
        // The result intent always carries the "bitmap" extra. It holds the saved file's path with
        // RESULT_OK, or null with RESULT_CANCELED when saving failed.
        Intent in = new Intent();

        String imeipath = saveBitmap(this, mClipedBitmap);

        in.putExtra("bitmap", imeipath);
        LogUtil.d("imeipath " + imeipath);
        setResult(imeipath != null ? RESULT_OK : RESULT_CANCELED, in);
        finish();
    }

    @Override
    public void onMenuClick(int menuId) {
        switch (menuId) {
            case R.id.iv_customactionbar_back://退出
                exit();
                break;
        }
    }

    private static String generateFileName() {
        return "qrcodetemp.jpg";
    }
}
