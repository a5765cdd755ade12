/*
 * Shows one device photo with buttons to save it to the phone gallery, delete it on the device, or
 * go back. The bean comes from the "image" extra and the device-side name from "imageName". The
 * photo is shown by Glide straight from the bean's imgurl with no caching, and saving loads it
 * again as a Bitmap, re-encodes it as JPEG and writes it through MediaFileUtils. Result code 101
 * is returned on back and on a successful delete, the latter carrying the deleted name.
 */
package com.prilalio.wifirecorder;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.prilalio.libbase.base.BaseActivity;
import com.prilalio.libbase.bean.ImgVideoBean;
import com.prilalio.libbase.utils.ToastUtils;
import com.prilalio.wifiapi.api.ApiClient;
import com.prilalio.wifiapi.api.listener.BaseListener;
import com.prilalio.wifiutils.MediaFileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * wifi摄像头预览抓拍、紧急界面
 */
public class PhotoPreviewActivity extends BaseActivity implements View.OnClickListener {

    public static final int ORIENTATION_UNKNOWN = -1;
    /**
     * Holds the decoded bitmap for the save in progress; cleared when Glide clears the target.
     */
    private Bitmap mBitmap;
    private ImgVideoBean bean;
    private ImageView iv_photo_back;
    private TextView tv_photo_shijian;
    private LinearLayout ll_photo_schu;
    private LinearLayout ll_photo_xiazai;
    private ImageView mPhotoView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_preview_wifi;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The "image" extra must be present, since getGpstime is called on it right away.
        bean = getIntent().getParcelableExtra("image");
        mPhotoView = (ImageView) findViewById(R.id.photoView);
        ll_photo_schu = (LinearLayout) findViewById(R.id.ll_photo_schu);
        ll_photo_schu.setOnClickListener(this);
        ll_photo_xiazai = (LinearLayout) findViewById(R.id.ll_photo_xiazai);
        ll_photo_xiazai.setOnClickListener(this);
        iv_photo_back = (ImageView) findViewById(R.id.iv_photo_back);
        iv_photo_back.setOnClickListener(this);
        tv_photo_shijian = findViewById(R.id.tv_photo_shijian);
        tv_photo_shijian.setText(bean.getGpstime());

    }

    @Override
    protected void initData() {

        // Memory and disk caching are both off, so every open fetches the image again; one
        // drawable covers both loading and failure.
        RequestOptions mRequestOptions = new RequestOptions()
                .placeholder(R.drawable.ic_video_default)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .error(R.drawable.ic_video_default);
        Glide.with(mContext)
                .load(bean.getImgurl())
                .apply(mRequestOptions).into(mPhotoView);

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_photo_back) {
            setResult(101);
            finish();
        } else if (id == R.id.ll_photo_schu) {
            //点击删除
            delPhoto("del", getIntent().getStringExtra("imageName").replace("/", "$"));
        } else if (id == R.id.ll_photo_xiazai) {
            //点击下载
            showLoading("开始保存图片");

            // With caching off, this downloads the image from its URL again instead of reusing the
            // displayed one.
            Glide.with(mContext)
                    .asBitmap()
                    .load(bean.getImgurl())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                            super.onLoadCleared(placeholder);
                            mBitmap = null;
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            hideLoading();
                            ToastUtils.show("图片保存失败!");
                        }

                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            mBitmap = resource;
                            try {
                                // Only a bitmap with positive width and height is written.
                                if (mBitmap.getWidth() > 0 && mBitmap.getHeight() > 0) {
                                    //文件名
                                    String fileName = bean.getImgurl().substring(bean.getImgurl().lastIndexOf("/") + 1);

                                    // A name without the extension gains it, e.g. "0012" becomes
                                    // "0012.jpg"; "0012.jpg" stays as is.
                                    String fileName_ = fileName.endsWith(".jpg") ? fileName : fileName.concat(".jpg"); //补全文件名

                                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                    // Re-encoding at quality 100 still produces new JPEG bytes,
                                    // not the device's original file.
                                    mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                                    byte[] bytes = baos.toByteArray();
                                    File newFile = MediaFileUtils.genImageFile(fileName_);

                                    MediaFileUtils.savaBitmap(newFile, bytes);

                                    if (bean != null) {
                                        MediaFileUtils.inserImage2Gallery(mContext, newFile);
                                        ToastUtils.show("图片保存成功，可在手机相册中查看");
                                    } else {
                                        ToastUtils.show("图片保存失败!");
                                    }
                                    hideLoading();
                                }
                            } catch (Exception e) {
                                hideLoading();
                                e.printStackTrace();
                                ToastUtils.show("图片保存失败!");
                            }

                        }
                    });

        } else if (id == R.id.iv_photo_back) {
            setResult(101);
            finish();
        }
    }

    private void delPhoto(String action, final String property) {

        // Only success is handled: the original, unescaped imageName goes back with code 101 and
        // the screen closes; on error it stays open.
        ApiClient.delPhoto(action, property, new BaseListener() {
            @Override
            public void onReqStart() {

            }

            @Override
            public void onResponse(String jsonObject) {

                Intent intent = new Intent();
                //发送所删除的文件名称给具体的fragment
                intent.putExtra("imageName", getIntent().getStringExtra("imageName"));
                setResult(101, intent);
                finish();
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }

            @Override
            public void onNoNetWork() {

            }
        });


    }


}
