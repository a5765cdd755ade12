/*
 * Plays an event video with its thumbnail and lets the user save it. The player switches between a
 * fixed-height portrait layout and a full-screen landscape layout, driven by the player's buttons,
 * the back key and the accelerometer. A remote video is saved by downloading the thumbnail and
 * video together and recording them in the local database. A local video path is registered in the
 * system media store instead. initView reads the intent extras and builds the views, initData then
 * uses the URL it left behind, and onDestroy unregisters the sensor and releases the player.
 */
package com.prilalio.cartools.personpage;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.j256.ormlite.dao.Dao;
import com.prilalio.cartools.GlobalUserInfo;
import com.prilalio.cartools.MGBaseLibrary.BaseClickUtils;
import com.prilalio.cartools.R;
import com.prilalio.cartools.common.sharesdk.tools.EventShareVideoTools;
import com.prilalio.cartools.database.dao.ImgVideoDao;
import com.prilalio.cartools.event.view.VideoDetailsView;
import com.prilalio.cartools.media.widget.media.IjkVideoViewOldFullScreen;
import com.prilalio.cartools.net.bean.EventInfo;
import com.prilalio.cartools.net.model.DataRepository;
import com.prilalio.cartools.square.VideoShareActivity;
import com.prilalio.cartools.ui.widget.ShareDialog;
import com.prilalio.cartools.ui.widget.VideoDetailsActionbarMenuPopupWindow;
import com.prilalio.cartools.util.ApplicationIDUtils;
import com.prilalio.cartools.util.FileUtils;
import com.prilalio.cartools.util.MediaFileUtils;
import com.prilalio.cartools.util.VideoPlayHelper;
import com.prilalio.libbase.base.BaseActivity;
import com.prilalio.libbase.bean.ImgVideoBean;
import com.prilalio.libbase.ui.widget.CustomActionBar;
import com.prilalio.libbase.ui.widget.DialogTemplate;
import com.prilalio.libbase.utils.GlideUtil;
import com.prilalio.libbase.utils.RxUtils;
import com.prilalio.libbase.utils.ToastUtils;
import com.prilalio.libbase.utils.Tools;
import com.prilalio.libnet.HttpObserver;
import com.prilalio.libnet.model.ShareVideoInfo;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;

import java.io.File;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VideoShowNoMapActivity extends BaseActivity implements CustomActionBar.OnMenuClickListener, IjkVideoViewOldFullScreen.FullScreenListener, VideoDetailsActionbarMenuPopupWindow.OnMenuClickListener, ShareDialog.ShareDialogClickListener, VideoDetailsView, SensorEventListener {
    private RxPermissions mRxPermissions;
    private CardView mCvActionbar;
    private IjkVideoViewOldFullScreen mVideoView;
    private VideoPlayHelper mVideoPlayHelper;
    private VideoDetailsActionbarMenuPopupWindow mVideoDetailMenuPop;
    private int mScreenWidth;
    private int mVideoDefaultHeight;
    private EventInfo mEventInfo;
    private boolean isHandOperation;
    private ShareDialog mShareDialog;
    /**
     * Gives the calendar-day string stored as saveDay, while sdf1 gives the time-of-day string
     * stored as saveDate.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm:ss");
    private FrameLayout fl_download;
    private ImgVideoBean bean;
    private boolean isDownloadGone;
    /**
     * Taken from the isShare extra; when true, initView may add the share menu icon for a remote
     * video.
     */
    private boolean isShare;

    /**
     * Uses one timestamp, in milliseconds for the taken date and in seconds for the added and
     * modified dates. The MIME type is fixed whatever the file holds, and the size is 0 if the
     * file does not exist.
     */
    public ContentValues getVideoContentValues(File parent, long timestamp) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.TITLE, parent.getName());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, parent.getName());
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/3gp");
        values.put(MediaStore.Video.Media.DATE_TAKEN, timestamp);
        values.put(MediaStore.Video.Media.DATE_MODIFIED,timestamp / 1000);
        values.put(MediaStore.Video.Media.DATE_ADDED,timestamp / 1000);
        values.put(MediaStore.Video.Media.DATA, parent.getAbsolutePath());
        values.put(MediaStore.Video.Media.SIZE, parent.length());
        return values;
    }
    /**
     * isDownloadGone latches once the video is known to be saved; this is the only place the
     * button is made visible, so after that no path shows it again.
     */
    private void showDownload(){
        if(!isDownloadGone){
            fl_download.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_no_map_show;
    }
    /**
     * RxPermissions emits one combined result for both permissions. A denial shows the dialog and
     * is filtered out, so the subscriber gets no item and the save simply stops after the dialog.
     */
    public Observable<Boolean> checkPermissions() {
        if (null == mRxPermissions) {
            mRxPermissions = new RxPermissions(this);
        }
        return mRxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .doOnNext(aBoolean -> {
                    if (!aBoolean) {
                        DialogTemplate.showPermisstionDialog(this,
                                "保存失败",
                                "请打开读写外置存储权限");
                    }
                })
                .filter(aBoolean -> aBoolean);
    }
    /**
     * Indices into SensorEvent.values for the three accelerometer axes.
     */
    private static final int _DATA_X = 0;
    private static final int _DATA_Y = 1;
    private static final int _DATA_Z = 2;
    public static final int ORIENTATION_UNKNOWN = -1;
    private SensorManager sensorManager;
    private Sensor sensor;
    /**
     * While true, tilt directly requests an orientation; the else branch in onSensorChanged sets
     * it back to true once tilt agrees with the requested orientation.
     */
    private boolean isRotate= true;
    /**
     * Gets the manager and accelerometer lazily and registers this activity at normal delay; with
     * no accelerometer nothing registers and rotation follows only the buttons. onDestroy
     * unregisters.
     */
    private void initSensor(){
        if (sensorManager == null) {
            sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        }
        if (sensorManager != null && sensor == null) {
            sensor = sensorManager
                    .getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
        if (sensor != null) {
            sensorManager.registerListener(this, sensor,
                    SensorManager.SENSOR_DELAY_NORMAL);
        }
    }
    @Override
    protected void initView(Bundle v) {
        // Keeps the screen awake while the activity is showing, so playback isn't cut by the
        // display timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Extras are optional; without them bean stays null and isShare false, and saveVideo later
        // dereferences bean, so a remote save needs the "video" extra.
        if (getIntent().getExtras() != null) {
            bean = getIntent().getExtras().getParcelable("video");
            isShare = getIntent().getExtras().getBoolean("isShare");
        }
        mCustomActionBar = (CustomActionBar) findViewById(R.id.customactionbar);
        mCustomActionBar.setHomeButtonEnabled(true);
        mCustomActionBar.setTitle(getResources().getString(R.string.eventdetail));
        mCvActionbar = (CardView) findViewById(R.id.cv_actionbar);
        mCvActionbar.setBackgroundColor(ContextCompat.getColor(mContext, R.color.black));
        mCustomActionBar.setBackgroundColor(ContextCompat.getColor(mContext, R.color.black));
        mCustomActionBar.setBackImageResource(R.drawable.ic_videodetail_download_file_deleted);
        mScreenWidth = Tools.getScreenWidth(mContext);
        // Portrait player height of 202 dp, reapplied whenever the layout returns to portrait.
        mVideoDefaultHeight = SizeUtils.dp2px(202);
        fl_download = findViewById(R.id.fl_download);
        fl_download.setOnClickListener(this);

        getWindow().getDecorView();
        // The "info" extra is required: its video URL is read on the next line with no null check.
        mEventInfo = getIntent().getParcelableExtra("info");
        // With a null URL no menu listener is set, so action-bar taps such as back do not reach
        // onMenuClick.
        if (mEventInfo.getKey_video_url() != null) {
            if (mEventInfo.getKey_video_url().contains("http")) {
                mCustomActionBar.setOnMenuClickListener(this);
                // Share menu only for the standard app id
                if (isShare){
                    if(ApplicationIDUtils.isSelectAppId("com.prilalio.cartools")){
                        mCustomActionBar.addCustomActionBarImageMenu(R.id.action_more, R.drawable.ic_videodetail_title_share_more);
                    }
                }
            }else{
                mCustomActionBar.setOnMenuClickListener(this);
            }
        }
        initVideoView();
        GlideUtil.getInstance().showImageView(mVideoView.thumbImageView, mEventInfo.getKey_thum_url());
        mVideoDetailMenuPop = new VideoDetailsActionbarMenuPopupWindow(mContext);
        mVideoDetailMenuPop.setMenuClickListener(this);
        mShareDialog = new ShareDialog(this);
        mShareDialog.setSharePopupClickListener(this);
        mShareDialog.showSquareShare();

        // Lays out for whatever orientation the activity starts in: portrait shows the action bar
        // and download button at the fixed height, landscape hides both and fills the parent.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏
            mCustomActionBar.setVisibility(View.VISIBLE);
            showDownload();
            ConstraintLayout.LayoutParams linearParams = (ConstraintLayout.LayoutParams)mVideoView.getLayoutParams();
            linearParams.height = mVideoDefaultHeight;
            mVideoPlayHelper.setFullScreenState(false);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
            mCustomActionBar.setVisibility(View.GONE);
            fl_download.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams linearParams = (ConstraintLayout.LayoutParams)mVideoView.getLayoutParams();
            linearParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
            mVideoPlayHelper.setFullScreenState(true);
        }
        // Both extras default to 0 when absent.
        mVideoView.setDuration(getIntent().getIntExtra("duration", 0));
        mVideoView.setPlayMode(getIntent().getIntExtra("playMode", 0));
        if (mEventInfo.getKey_video_url() != null && mEventInfo.getKey_video_url().contains("http")) {
            mEventInfo.setKey_video_url(mEventInfo.getKey_video_url().replace("https", "http"));
        }
        if (mEventInfo.getKey_video_url() != null) {
            mVideoView.setVideoPath(mEventInfo.getKey_video_url());
        }
        initSensor();
    }
    @Override
    protected void initData() {
        // Reads mEventInfo set in initView, so this must run after initView.
        Dao<ImgVideoBean, Integer> dao = ImgVideoDao.getInstance().getDao();
        try {
            // Type 1 is the value saveVideo writes, so a match means this video was saved before.
            List<ImgVideoBean> list = dao.queryBuilder().where().eq("oldVideourl", mEventInfo.getKey_video_url())
                    .and().eq("type", 1).query();
            // A match sets the latch first, so the showDownload call that follows leaves the
            // button hidden.
            if(list!=null&&list.size()!=0){
                isDownloadGone = true;
                fl_download.setVisibility(View.GONE);
                showDownload();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void saveVideo() {
        // zip waits for both downloads and runs the combiner once with both local paths; an error
        // from either download ends the stream without running it.
        Observable<ImgVideoBean> zip = Observable.zip(downLoadImage(), downloadVidoe(), (imagePath, videoPath)->{
            bean.setType(1);
            bean.setSaveDay(sdf.format(new Date()));
            bean.setSaveDate(sdf1.format(new Date()));
            // Needs bean.getPos() to be non-null.
            bean.setLat(bean.getPos().getLat());
            bean.setLng(bean.getPos().getLng());
            bean.setUserid(GlobalUserInfo.getUserInfo().getUserid());
            // Keeps the remote URLs in the old* fields and points imgurl and videourl at the
            // downloaded files.
            bean.setOldImgurl(bean.getImgurl());
            bean.setImgurl(imagePath);
            bean.setOldVideourl(bean.getVideourl());
            bean.setVideourl(videoPath);
            Dao<ImgVideoBean, Integer> dao = com.prilalio.dao.ImgVideoDao.getInstance().getDao();
            try {
                // ORMLite's createIfNotExists inserts only when no row has the bean's id. A SQL
                // error is logged and the bean is still returned, so the success path runs anyway.
                dao.createIfNotExists(bean);
            } catch (SQLException e) {
                e.printStackTrace();
            }
            return bean;
        });
        zip.compose(RxUtils.rxScheduler())
            .as(RxUtils.bindLifecycle(this))
            .subscribe(new HttpObserver<ImgVideoBean>() {
                @Override protected void onStart() {
                    super.onStart();
                    showLoading("开始保存视频");
                }

                @Override public void onNext(ImgVideoBean response) {
                    // Hides the button for the rest of this activity's life.
                    isDownloadGone = true;
                    fl_download.setVisibility(View.GONE);
                    toast("保存成功，可在应用相册中查看");
                    hideLoading();
                }
                @Override public void onErrorMsg(int status, String desc) {
                    toast("保存失败");
                    hideLoading();
                }
            });

    }
    public Observable<String> downLoadImage(){
         return DataRepository.getInstance().downloadFile(bean.getImgurl())
                .map(body -> {
                    String fileName = bean.getImgurl().substring(bean.getImgurl().lastIndexOf("/") + 1);
                    String file = FileUtils.saveFile(body.byteStream(), MediaFileUtils.FILE_PATH_MEDIA, fileName);
                    return file;
                });
    }
    public Observable<String> downloadVidoe(){
        return DataRepository.getInstance().downloadFile(mEventInfo.getKey_video_url())
                .map(body -> {
                    String fileName = mEventInfo.getKey_video_url().substring(mEventInfo.getKey_video_url().lastIndexOf("/") + 1);
                    if(!fileName.endsWith(".mp4"))
                        fileName = fileName.concat(".mp4");
                    String file = FileUtils.saveFile(body.byteStream(), MediaFileUtils.FILE_PATH_MEDIA, fileName);
                    return file;
                });
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The player's own back control takes the same toggle as the action-bar back in full
            // screen.
            case R.id.control_back:
                onShrik();
                break;
            case R.id.fl_download:
                // Taps that isFastClick reports as repeats are dropped, so one burst of taps
                // starts one save.
                if(!BaseClickUtils.isFastClick(502)){
                    checkPermissions().as(RxUtils.bindLifecycle(this))
                            .subscribe(aBoolean -> {
                                showLoading("开始保存视频");
                                    // A URL containing "http" is downloaded and recorded in the
                                    // database. Anything else is treated as a local file path and
                                    // only registered with the media store, without copying.
                                    if(mEventInfo.getKey_video_url().contains("http")){
                                        saveVideo();
                                    }else{
                                        updateVideo(mEventInfo.getKey_video_url());
                                    }
                            }, throwable -> {
                                throwable.printStackTrace();
                                hideLoading();
                                toast("保存失败");
                            });
                }
                break;
        }
    }

    private void initVideoView() {
        mVideoView = (IjkVideoViewOldFullScreen) findViewById(R.id.video_view);
        mVideoPlayHelper = new VideoPlayHelper(this, mVideoView);
        mVideoPlayHelper.setFullScreenListener(this);
    }

    /**
     * In full screen, back shrinks the player. Otherwise setBack(true) tells the helper the exit
     * is a back before the activity finishes.
     */
    @Override
    public void onMenuClick(int menuId) {
        switch (menuId) {
            case R.id.action_more:
                mVideoDetailMenuPop.showAsDropDown(mCustomActionBar);
                break;
            case R.id.iv_customactionbar_back:
                if (mVideoView.isFullScreen()) {
                    onShrik();
                } else {
                    mVideoPlayHelper.setBack(true);
                    finish();
                }
                break;
        }
    }

    /**
     * Sets isHandOperation so onSensorChanged ignores tilt until onShrik clears it. It then flips
     * the requested orientation from the current configuration, dismissing the menu either way.
     */
    @Override
    public void onExpend() {
        isHandOperation = true;
        // Going to landscape hides the download button and status bar. The return to portrait
        // restores the action bar, button and fixed height.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                mVideoDetailMenuPop.dismiss();
                mVideoPlayHelper.setFullScreenState(true);
                fl_download.setVisibility(View.GONE);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                Tools.hideStatusBar(this);
        } else {
            mVideoDetailMenuPop.dismiss();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mCustomActionBar.setVisibility(View.VISIBLE);
            showDownload();
            ConstraintLayout.LayoutParams linearParams = (ConstraintLayout.LayoutParams) mVideoView.getLayoutParams();
            linearParams.height = mVideoDefaultHeight;
            mVideoPlayHelper.setFullScreenState(false);
            Tools.hideStatusBar(this);
        }
    }

    /**
     * Flips orientation the same way onExpend does but clears isHandOperation, so the
     * accelerometer takes over again. It leaves the status bar alone.
     */
    @Override
    public void onShrik() {
        isHandOperation = false;
        // Only the download button is hidden here; action-bar visibility and player height for
        // landscape are set in onConfigurationChanged when it runs.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            mVideoDetailMenuPop.dismiss();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            fl_download.setVisibility(View.GONE);
            mVideoPlayHelper.setFullScreenState(true);
        } else {
            mVideoDetailMenuPop.dismiss();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mCustomActionBar.setVisibility(View.VISIBLE);
            showDownload();
            ConstraintLayout.LayoutParams linearParams = (ConstraintLayout.LayoutParams) mVideoView.getLayoutParams();
            linearParams.height = mVideoDefaultHeight;
            mVideoPlayHelper.setFullScreenState(false);
        }
    }

    @Override
    public void onMenuShare() {
        mShareDialog.show();
    }

    @Override
    public void onMenuDelete() {
    }

    @Override
    public void onDeleteSuccess() {
    }

    /**
     * Flag 5 opens VideoShareActivity with the video URL, thumbnail URL and event type. Every
     * other flag and scene goes to EventShareVideoTools with the event.
     */
    @Override
    public void onShareClick(int flag, int sceneFlag) {
        if (flag == 5) {
            Intent intent = new Intent(mContext, VideoShareActivity.class);
            intent.putExtra("info", new ShareVideoInfo(mEventInfo.getKey_video_url(), mEventInfo.getKey_thum_url(), mEventInfo.getEvent_type()));
            startActivity(intent);
        } else {
            EventShareVideoTools.shareVideo(mEventInfo, this, flag, sceneFlag);
        }
    }

    /**
     * Called through VideoDetailsView on a failed request; it clears any loading dialog before
     * showing the message.
     */
    @Override
    public void onReqFailed(String errorMsg) {
        hideLoading();
        ToastUtils.show(errorMsg);
    }

    @Override
    protected void onDestroy() {
        // Unregistering the sensor here stops tilt callbacks that would otherwise keep calling
        // setRequestedOrientation after destruction. The player is released after super.onDestroy.
        EventBus.getDefault().unregister(this);
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        super.onDestroy();
        mVideoPlayHelper.release();
    }

    /**
     * Pauses playback when the activity leaves the foreground; onResume does not restart it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mVideoPlayHelper.pausePlay();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * setBack(true) runs before super so the helper sees the exit as a back before the activity
     * finishes.
     */
    @Override
    public void onBackPressed() {
        mVideoPlayHelper.setBack(true);
        super.onBackPressed();
    }

    /**
     * Runs when the activity handles the configuration change itself. Portrait restores the 202 dp
     * height; landscape sets the height to mScreenWidth, measured once in initView. It also
     * updates the player's full-screen flag.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (getResources().getConfiguration().orientation) {
            case Configuration.ORIENTATION_PORTRAIT://竖屏
                mCustomActionBar.setVisibility(View.VISIBLE);
                ConstraintLayout.LayoutParams linearParams = (ConstraintLayout.LayoutParams) mVideoView.getLayoutParams();
                linearParams.height = mVideoDefaultHeight;
                mVideoView.setFullScreen(false);
                break;
            case Configuration.ORIENTATION_LANDSCAPE://横屏
                mCustomActionBar.setVisibility(View.GONE);
                ConstraintLayout.LayoutParams linearParams1 = (ConstraintLayout.LayoutParams) mVideoView.getLayoutParams();
                linearParams1.height = mScreenWidth;
                mVideoView.setFullScreen(true);
                break;
        }
    }

    /**
     * Back first leaves full screen, then closes an open menu popup, consuming the key in either
     * case. Only when neither applies does it reach the default handling and onBackPressed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (mVideoView.isFullScreen()) {
                    onShrik();
                    return true;
                }
                if (mVideoDetailMenuPop.isShowing()) {
                    mVideoDetailMenuPop.dismiss();
                    return true;
                }
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Registers an existing file in place: the row's DATA column is its absolute path, and the
     * time is taken now. The insert result is not checked, so the success toast shows either way.
     */
    public void updateVideo(String url){
        File file = new File(url);
        ContentResolver mContentResolver = getContentResolver();
        long timestamp = System.currentTimeMillis();
        ContentValues values = getVideoContentValues(file, timestamp );
        mContentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        hideLoading();
        toast("保存成功，可在手机相册中查看");
    }
    @Override public void onSensorChanged(SensorEvent event) {
        // A manual expand from onExpend freezes auto-rotation until onShrik.
        if (isHandOperation) return;
        float x = -event.values[_DATA_X];
        float y = -event.values[_DATA_Y];
        float z = -event.values[_DATA_Z];
        float magnitude = x * x + y * y;
        // Don't trust the angle if the magnitude is small compared to the z value
        int screenOrientation = ORIENTATION_UNKNOWN;
        // Lying flat (x=0, y=0, z=9.8) gives 0 >= 96.04, which fails, so orientation stays unknown
        // and nothing is requested.
        if (magnitude * 4 >= z * z) {
            float oneEightyOverPi = 57.29577957855f;
            // Angle is in degrees within [-180, 180], so orientation lies in [-90, 270] and the
            // stored value in [0, 360). Upright with a slight tilt (raw x=2, y=9.6) gives angle
            // about 101.8, which rounds to 102, then orientation -12, then 348, which requests
            // portrait.
            float angle = (float) Math.atan2(-y, x) * oneEightyOverPi;
            int orientation = 90 - Math.round(angle);
            // Adding 360 wraps a negative remainder: -90 becomes 270. Turned
            // sideways (raw x=9.8, y=-0.5) gives angle about -177 and orientation 267, which
            // requests landscape.
            screenOrientation = (orientation % 360 + 360) % 360;
        }
        //正常
        if (isRotate) {
            // Bands are open intervals: 226 to 314 requests landscape, and 316 to 359 or 1 to 44
            // request portrait. The values 0, 45 to 225, 315 and the unknown -1 leave the request
            // unchanged, so upside down (about 180) changes nothing.
            if (screenOrientation>225&&screenOrientation<315) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else if ((screenOrientation>315&&screenOrientation<360)||(screenOrientation>0&&screenOrientation<45)) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }//左右颠倒
        else {
            // With auto-rotation paused, tilt only re-enables it once it lands in the band
            // matching the orientation already requested; no orientation is requested here.
            if (screenOrientation>225&&screenOrientation<315&&getRequestedOrientation()==ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                isRotate = true;
            } else if (((screenOrientation>315&&screenOrientation<360)||(screenOrientation>0&&screenOrientation<45))&&getRequestedOrientation()==ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            ) {
                isRotate = true;
            }
        }
    }

    @Override public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
