/*
 * Full-screen image preview that shows a picture from an intent URL or a passed ImgVideoBean, and
 * lets the user save, share or rotate it, or, in selector mode, hand a select or deselect result
 * back to the caller. initView reads the extras and wires the buttons, then initData picks the
 * image source, sets the save button's label and visibility, and registers an accelerometer
 * listener. Screen orientation follows the device tilt through onSensorChanged, while the rotate
 * button forces an orientation and pauses that tracking until the tilt agrees with it. Remote
 * images saved locally are recorded through ImgVideoDao, and that record later hides the save
 * button for the same URL; local paths are copied into the system gallery once storage permissions
 * are granted.
 */
package com.prilalio.cartools.personpage;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.PhotoView;
import com.j256.ormlite.dao.Dao;
import com.prilalio.cartools.GlobalUserInfo;
import com.prilalio.cartools.MGBaseLibrary.BaseClickUtils;
import com.prilalio.cartools.R;
import com.prilalio.cartools.util.ApplicationIDUtils;
import com.prilalio.cartools.util.MediaFileUtils;
import com.prilalio.dao.ImgVideoDao;
import com.prilalio.libbase.base.BaseActivity;
import com.prilalio.libbase.bean.ImgVideoBean;
import com.prilalio.libbase.ui.widget.DialogTemplate;
import com.prilalio.libbase.utils.GlideUtil;
import com.prilalio.libbase.utils.RxUtils;
import com.prilalio.libbase.utils.ToastUtils;
import com.prilalio.libbase.utils.Tools;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Acts as its own click listener for the four buttons and as the accelerometer listener; the
 * listener is registered in initData and removed in onDestroy.
 */
public class PhotoPreviewActivity extends BaseActivity implements View.OnClickListener, SensorEventListener {

    /**
     * Intent extra key for the image address; it is read in initView and also written into the
     * result intent in selector mode.
     */
    public static final String KEY_IMAGE_URL = "imageurl";
    private ImageView ivBack;
    private View status_bar_placeholder;
    private String imageUrl;
    public static final int ORIENTATION_UNKNOWN = -1;
    private TextView tvSave, tvShare, tvRotate;
    /**
     * Bean passed under the "image" extra; when present it is updated and persisted after a remote
     * image is saved.
     */
    private ImgVideoBean bean;
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm:ss");
    private Bitmap mBitmap;
    private PhotoView mPhotoView;
    private static final int _DATA_X = 0;
    private static final int _DATA_Y = 1;
    private static final int _DATA_Z = 2;
    private SensorManager sensorManager;
    private Sensor sensor;
    /**
     * Serves both as the save button label for local files and as a marker: onClick compares the
     * button text against it to choose gallery insertion over downloading.
     */
    private String name = "保存到手机相册";
    /**
     * True while sensor-driven rotation is active; the rotate button clears it, and
     * onSensorChanged sets it again once the physical orientation matches the requested one.
     */
    private boolean isRotate = true;
    private RxPermissions mRxPermissions;

    public static final String KEY_SELECTOR_MODE = "SELECTOR_MODE";
    public static final String KEY_SELECTOR_MODE_SELECTED = "SELECTOR_MODE_SELECTED";
    private boolean selectorMode;
    private boolean selectorModeSelected;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_preview;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        imageUrl = getIntent().getStringExtra(KEY_IMAGE_URL);
        bean = getIntent().getParcelableExtra("image");
        status_bar_placeholder = findViewById(R.id.status_bar_placeholder);
        mPhotoView = (PhotoView) findViewById(R.id.photoView);
        ivBack = (ImageView) findViewById(R.id.back);
        ivBack.setOnClickListener(this);
        tvSave = (TextView) findViewById(R.id.tvSave);
        tvSave.setOnClickListener(this);
        tvRotate = (TextView) findViewById(R.id.tvRotate);
        tvRotate.setOnClickListener(this);
        tvShare = (TextView) findViewById(R.id.tvShare);
        tvShare.setOnClickListener(this);
        //分享功能只对指定的应用ID开放
        if (!ApplicationIDUtils.isSelectAppId("com.prilalio.cartools")) {
            tvShare.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        // Rotates the displayed image by 90 degrees before anything is loaded into the view.
        mPhotoView.setRotationBy(90);
        initSensor();
        // The URL extra takes priority over the bean; with neither present the activity finishes,
        // and the return stops the code below from reading a null imageUrl.
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(this)
                    .load(imageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(mPhotoView);

        } else if (bean != null) {

            imageUrl = bean.getImgurl();
            GlideUtil.getInstance().showImageViewNoCache(mPhotoView, imageUrl);
            tvSave.setVisibility(View.VISIBLE);
        } else {
            ToastUtils.show("图片显示异常");
            finish();
            return;
        }
        // A path without "http" is treated as a local file, so the button is relabelled for
        // gallery saving.
        if (!imageUrl.contains("http")) {
            tvSave.setText(name);
        } else {
            Dao<ImgVideoBean, Integer> dao = ImgVideoDao.getInstance().getDao();
            try {
                // Looks for a record written by the save flow below (type 0, oldImgurl set to the
                // remote URL); finding one means this image was already saved, so the save button
                // is hidden.
                List<ImgVideoBean> beans = dao.queryBuilder().where().eq("oldImgurl", imageUrl).and().eq("type", 0).query();
                if (beans != null && beans.size() != 0) {
                    tvSave.setVisibility(View.GONE);
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        // Assigns selectorMode from the extra and tests it in one step; selector mode overrides
        // the label set above and hides sharing.
        if (selectorMode = getIntent().getBooleanExtra(KEY_SELECTOR_MODE, false)) {
            selectorModeSelected = getIntent().getBooleanExtra(KEY_SELECTOR_MODE_SELECTED, false);
            tvSave.setText(selectorModeSelected ? "取消选择" : "选择");
            tvSave.setVisibility(View.VISIBLE);
            tvShare.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the service and the default accelerometer only once; on a device without an
     * accelerometer nothing is registered and auto-rotation never runs.
     */
    private void initSensor() {
        if (sensorManager == null) {
            sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        }
        if (sensorManager != null && sensor == null) {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tvSave:
                if (selectorMode) {
                    Intent data = new Intent();
                    data.putExtra(KEY_IMAGE_URL, imageUrl);
                    // Returns the inverse of the incoming selection state, so an already selected
                    // image comes back as deselected.
                    data.putExtra(KEY_SELECTOR_MODE_SELECTED, !selectorModeSelected);
                    setResult(Activity.RESULT_OK, data);
                    finish();

                } else {
                    if (BaseClickUtils.isFastClick(506)) {
                        return;
                    }

                    // Only matches when initData relabelled the button for a local path;
                    // checkPermissions emits only granted results, so the gallery insert runs only
                    // after both storage permissions are given.
                    if (name.equals(tvSave.getText().toString())) {
                        checkPermissions()
                                .as(RxUtils.bindLifecycle(this))
                                .subscribe(aBoolean -> {
                                    MediaFileUtils.insertImage2Gallery(mContext, new File(imageUrl));
                                    ToastUtils.show("图片已成功保存到手机相册!");
                                }, Throwable::printStackTrace);
                    } else {
                        showLoading("开始保存图片");
                        Glide.with(mContext)
                                .asBitmap()
                                .load(imageUrl)
                                .into(new CustomTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        mBitmap = resource;
                                        try {
                                            if (mBitmap.getWidth() > 0 && mBitmap.getHeight() > 0) {
                                                // The file name is the last path segment with ".jpg"
                                                // appended when missing, e.g. ".../pics/b.png"
                                                // becomes "b.png.jpg".
                                                String name = imageUrl.substring(imageUrl.lastIndexOf("/") + 1);
                                                if (!name.endsWith(".jpg")) {
                                                    name = name.concat(".jpg");
                                                }
                                                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                                // Re-encodes the loaded bitmap as JPEG at quality
                                                // 100 regardless of the source format.
                                                mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                                                byte[] bytes = baos.toByteArray();
                                                File file = MediaFileUtils.genImageFile(name);
                                                MediaFileUtils.savaBitmap(file, bytes);
                                                tvSave.setVisibility(View.GONE);

                                                // The bean is turned into a saved record: oldImgurl
                                                // keeps the remote address that initData queries,
                                                // and imgurl now points at the local file;
                                                // createIfNotExists inserts it only when its id is
                                                // not already stored.
                                                if (bean != null) {
                                                    bean.setType(0);
                                                    bean.setSaveDay(sdf.format(new Date()));
                                                    bean.setSaveDate(sdf1.format(new Date()));
                                                    bean.setUserid(GlobalUserInfo.getUserInfo().getUserid());
                                                    bean.setOldImgurl(bean.getImgurl());
                                                    bean.setImgurl(file.getAbsolutePath());
                                                    Dao<ImgVideoBean, Integer> dao = ImgVideoDao.getInstance().getDao();
                                                    dao.createIfNotExists(bean);
                                                    ToastUtils.show("保存图片成功，可在应用相册中查看");
                                                } else {
                                                    // Without a bean, the file is still written but no
                                                    // record is stored, so the save button reappears on
                                                    // the next visit.
                                                    ToastUtils.show("图片保存失败!");
                                                }
                                                hideLoading();
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            hideLoading();
                                            ToastUtils.show("图片保存失败");
                                        }
                                    }

                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {
                                        mBitmap = null;
                                    }
                                });
                    }
                }
                break;
            case R.id.tvRotate:
                // Toggles between the two requested orientations, hiding the status bar in
                // landscape, and disables sensor rotation so the tilt cannot undo the manual
                // choice straight away.
                if (this.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    Tools.showStatusBar(this);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    Tools.hideStatusBar(this);
                }
                isRotate = false;
                break;
            case R.id.tvShare:
                if (!imageUrl.contains("http")) {
                    MediaFileUtils.shareImage(this, new File(imageUrl));
                } else {
                    // Remote images are downloaded through Glide's cache, then copied under the
                    // fixed name share_temp.jpg before sharing.
                    Glide.with(mContext)
                            .asFile()
                            .load(imageUrl)
                            .downloadOnly(new CustomTarget<File>() {
                                @Override
                                public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {

                                    File fi = MediaFileUtils.genJpgCacheFile("share_temp.jpg");
                                    MediaFileUtils.copyFile(resource.getAbsolutePath(), fi.getAbsolutePath());
                                    MediaFileUtils.shareImage(PhotoPreviewActivity.this, fi);
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {

                                }
                            });
                }
                break;
            default:
                break;
        }
    }

    /**
     * 根据URI获取真实文件路径
     */
    public String getUriRealPath(Uri uri) {
        // Returns an empty string for non-content URIs, a null cursor, an empty result or a
        // missing DATA column; the cursor is closed whenever it is non-null.
        String result = "";
        // 若为Content类型的Uri则查询该Uri所对应的filePath，否则返回空字符串
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            Cursor cursor =
                    getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null,
                            null);

            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        result = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return result;
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        float[] values = sensorEvent.values;
        // Values are negated, and the orientation is computed only when the horizontal component
        // is at least half the vertical one (4·(x²+y²) ≥ z²); a phone lying flat leaves
        // ORIENTATION_UNKNOWN and matches no branch below.
        float x = -values[_DATA_X];
        float y = -values[_DATA_Y];
        float z = -values[_DATA_Z];
        float magSq = x * x + y * y;
        int orientation = ORIENTATION_UNKNOWN;
        if (magSq * 4.0f >= z * z) {
            // Converts radians to degrees; for example an upright phone with negated x = -1 and y
            // = -9.8 gives atan2(9.8, -1) ≈ 96°, so orientation = (90 - 96 + 360) % 360 = 354,
            // which falls in the portrait range.
            float angle = (float) Math.atan2(-y, x) * 57.29578f;
            // Java's % keeps the sign of the dividend, so 360 is added first to wrap negatives,
            // e.g. −30 becomes 330.
            orientation = (90 - Math.round(angle) + 360) % 360;
        }
        // 225 - 315 之间为横屏，315 - 360 或 0 - 45 之间为竖屏
        if (isRotate) {
            // A device turned on its side with negated x = -9.8 and y = 0 gives an angle of 180
            // and an orientation of 270, which requests landscape; exact values 0, 45 to 225 and
            // 315 match neither range and leave the orientation unchanged.
            if (orientation > 225 && orientation < 315) {
                if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    Tools.hideStatusBar(this);
                }

            } else if ((orientation > 315 && orientation < 360) || (orientation > 0 && orientation < 45)) {
                if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    Tools.showStatusBar(this);
                }
            }
        } else {
            // After a manual rotation, tracking resumes only once the device tilt lands in the
            // range that matches the currently requested orientation.
            if (orientation > 225 && orientation < 315) {
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    isRotate = true;
                }
            } else if ((orientation > 315 && orientation < 360) || (orientation > 0 && orientation < 45)) {
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    isRotate = true;
                }
            }
        }

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Keeps the placeholder in step with the status bar, which the rotation code hides in
        // landscape and shows in portrait.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            status_bar_placeholder.setVisibility(View.GONE);
        } else {
            status_bar_placeholder.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onDestroy() {
        if (sensorManager != null) {
            // Undoes the registration made in initSensor; unregistering all sensors for this
            // listener is harmless when none was registered.
            sensorManager.unregisterListener(this);
        }
        super.onDestroy();
    }

    /**
     * Reuses one RxPermissions instance; a denial shows a dialog and is then filtered out, so
     * subscribers see only true values.
     */
    public Observable<Boolean> checkPermissions() {
        if (mRxPermissions == null) {
            mRxPermissions = new RxPermissions(this);
        }
        return mRxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .doOnNext(aBoolean -> {
                    if (!aBoolean) {
                        DialogTemplate.showPermisstionDialog(this, "操作失败", "请打开读写外置存储权限");
                    }
                })
                .filter(aBoolean -> aBoolean);
    }

}
