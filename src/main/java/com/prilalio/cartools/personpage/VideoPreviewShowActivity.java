/*
 * Shows one recorded event from the EventInfo passed in the intent as "info": its video in a
 * full-screen-capable player, its time, a reverse-geocoded address and a map marker at its
 * position. initView wires the views, map, player, dialogs and presenter, and initData then hides
 * the save button when the video is already stored locally. Saving, sharing and deleting start
 * from taps on the save button, the share dialog and the actionbar popup. Delete results come back
 * through the VideoDetailsView callbacks. Portrait and landscape layouts are switched by the
 * player's expand and shrink callbacks, by onConfigurationChanged, and by accelerometer readings
 * in onSensorChanged. The accelerometer path is ignored while isHandOperation is set.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.navi.services.search.model.LatLonPoint;
import com.blankj.utilcode.util.SizeUtils;
import com.j256.ormlite.dao.Dao;
import com.prilalio.cartools.GlobalUserInfo;
import com.prilalio.cartools.MGBaseLibrary.BaseClickUtils;
import com.prilalio.cartools.MGBaseLibrary.CommonDialogFragment;
import com.prilalio.cartools.R;
import com.prilalio.cartools.common.sharesdk.tools.EventShareVideoTools;
import com.prilalio.cartools.event.persenter.VideoDetailsPersenterImpl;
import com.prilalio.cartools.event.view.VideoDetailsView;
import com.prilalio.cartools.media.widget.media.IjkVideoViewOldFullScreen;
import com.prilalio.cartools.net.api.NetworkUrls;
import com.prilalio.cartools.net.bean.EventInfo;
import com.prilalio.cartools.net.model.DataRepository;
import com.prilalio.cartools.square.VideoShareActivity;
import com.prilalio.cartools.ui.widget.MGRelativeLayoutCustomHeightWidthRatio;
import com.prilalio.cartools.ui.widget.RoundProgressBar;
import com.prilalio.cartools.ui.widget.ShareDialog;
import com.prilalio.cartools.ui.widget.VideoDetailsActionbarMenuPopupWindow;
import com.prilalio.cartools.util.ApplicationIDUtils;
import com.prilalio.cartools.util.Constant;
import com.prilalio.cartools.util.FileUtils;
import com.prilalio.cartools.util.MediaFileUtils;
import com.prilalio.cartools.util.TimeUtils;
import com.prilalio.cartools.util.VideoPlayHelper;
import com.prilalio.dao.ImgVideoDao;
import com.prilalio.libbase.base.BaseActivity;
import com.prilalio.libbase.bean.ImgVideoBean;
import com.prilalio.libbase.ui.widget.CustomActionBar;
import com.prilalio.libbase.ui.widget.DialogTemplate;
import com.prilalio.libbase.ui.widget.MGWarmDialog;
import com.prilalio.libbase.utils.GlideUtil;
import com.prilalio.libbase.utils.RxUtils;
import com.prilalio.libbase.utils.ToastUtils;
import com.prilalio.libbase.utils.Tools;
import com.prilalio.libnet.HttpObserver;
import com.prilalio.libnet.model.ShareVideoInfo;
import com.prilalio.wifibean.VideoInfo;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Activity for the event detail page; it is its own listener for pages, actionbar and popup menus,
 * map load, the player's full-screen button, the share dialog, presenter results and the
 * accelerometer.
 */
public class VideoPreviewShowActivity extends BaseActivity implements ViewPager.OnPageChangeListener,
        CustomActionBar.OnMenuClickListener, AMap.OnMapLoadedListener, IjkVideoViewOldFullScreen.FullScreenListener, VideoDetailsActionbarMenuPopupWindow.OnMenuClickListener, ShareDialog.ShareDialogClickListener, VideoDetailsView, SensorEventListener {

    /**
     * Indexes into SensorEvent.values for the three accelerometer axes read in onSensorChanged.
     */
    private static final int _DATA_X = 0;
    private static final int _DATA_Y = 1;
    private static final int _DATA_Z = 2;
    /**
     * Value kept by onSensorChanged when the device lies too flat to tell an orientation; it falls
     * in no rotation range, so no orientation is requested.
     */
    public static final int ORIENTATION_UNKNOWN = -1;
    private IjkVideoViewOldFullScreen mVideoView;
    private TextView tv_shijian;
    private TextView tv_weizhi;
    private TextView tv_kongbai;
    private Marker regeoMarker;
    private VideoInfo mVideoInfo;
    private VideoPlayHelper mVideoPlayHelper;//视频播放管理类
    private MGRelativeLayoutCustomHeightWidthRatio mRlWebView;// webview区域
    private RelativeLayout mFlMapLayout;// map区域
    private RelativeLayout mRlVideoLayout;
    private RoundProgressBar mProgressBar;// 进度条
    private TextureMapView mapView;// 地图控件
    private ShareDialog mShareDialog; // 分享dialog
    private CommonDialogFragment mCommonDialogFragment; //确定对话框
    /**
     * Bean from the "video" extra; saveVideo rewrites its fields in place and stores it, so the
     * save button is hidden in initView when it is absent.
     */
    private ImgVideoBean bean;//转入网络视频截取成本地保存数据库
    private EventInfo mEventInfo;
    private AMap aMap;
    private VideoDetailsPersenterImpl mVideoDetailsPersenter;
    private VideoDetailsActionbarMenuPopupWindow mVideoDetailMenuPop;// 视频详情actionbar菜单
    private int mScreenWidth;// 屏幕宽度
    /**
     * Portrait height of the video area, set in initView to 202dp and reapplied each time the
     * layout returns to portrait.
     */
    private int mVideoDefaultHeight;// 视频默认高度
    private String imagePath;
    private ImageView ivBack;

    private ImageView tvSave;

    private RxPermissions mRxPermissions;

    /**
     * Requests both storage permissions through RxPermissions, which emits one combined boolean. A
     * denial shows the permission dialog, and the filter then drops the false value, so a
     * subscriber's onNext runs only when both permissions were granted.
     */
    public Observable<Boolean> checkPermissions() {
        if (mRxPermissions == null) {
            mRxPermissions = new RxPermissions(this);
        }
        return mRxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .doOnNext(aBoolean -> {
                    if (!aBoolean) {
                        DialogTemplate.showPermisstionDialog(this, "保存失败",
                                "请打开读写外置存储权限");
                    }
                })
                .filter(aBoolean -> aBoolean);
    }

    /**
     * 传感器访问
     */
    private SensorManager sensorManager;
    private Sensor sensor;

    /**
     * 手动改变view开关
     */
    private boolean isHandOperation;


    /**
     * Builds MediaStore columns for paramFile. DATE_TAKEN receives paramLong as given; DATE_MODIFIED
     * and DATE_ADDED receive it in seconds.
     */
    public ContentValues getVideoContentValues(File paramFile, long paramLong) {
        // Example: paramLong 5000 gives DATE_TAKEN 5000 and DATE_MODIFIED and DATE_ADDED 5.
        // MIME_TYPE is fixed to video/3gp whatever the file's extension.
        ContentValues localContentValues = new ContentValues();
        localContentValues.put(MediaStore.Video.Media.TITLE, paramFile.getName());
        localContentValues.put(MediaStore.Video.Media.DISPLAY_NAME, paramFile.getName());
        localContentValues.put(MediaStore.Video.Media.MIME_TYPE, "video/3gp");
        localContentValues.put(MediaStore.Video.Media.DATE_TAKEN, Long.valueOf(paramLong));
        localContentValues.put(MediaStore.Video.Media.DATE_MODIFIED, Long.valueOf(paramLong / 1000));
        localContentValues.put(MediaStore.Video.Media.DATE_ADDED, Long.valueOf(paramLong / 1000));
        localContentValues.put(MediaStore.Video.Media.DATA, paramFile.getAbsolutePath());
        localContentValues.put(MediaStore.Video.Media.SIZE, paramFile.length());
        return localContentValues;
    }


    /**
     * Obtains the sensor service and the default accelerometer lazily, keeping both in fields so
     * onResume can register again. It registers only when a sensor exists, so a device without an
     * accelerometer never receives onSensorChanged.
     */
    private void initSensor() {
        if (sensorManager == null) {
            sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        }
        if (sensorManager != null) {
            if (sensor == null) {
                sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            }
        }
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_preview_show;
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Forwards state to the map view, which was given the saved bundle in its onCreate in
        // initView.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Clears this shared global before the page is set up.
        Constant.wiFiLiveOrDevicesXiangce = "";
        // 保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        if (getIntent().getExtras() != null) {
            // The "video" extra is optional; only the later check on bean depends on it.
            bean = getIntent().getExtras().getParcelable("video");
        }
        mCommonDialogFragment = new CommonDialogFragment();
        mCustomActionBar = (CustomActionBar) findViewById(R.id.customactionbar);
        mCustomActionBar.setHomeButtonEnabled(true);
        mCustomActionBar.setTitle(getResources().getString(R.string.parking_monitor_details));
        // 屏幕宽度
        mScreenWidth = Tools.getScreenWidth(mContext);
        mVideoDefaultHeight = SizeUtils.dp2px(202);

        // No null check follows, so the "info" extra is required: every later step reads
        // mEventInfo.
        mEventInfo = getIntent().getParcelableExtra("info");
        // The menu listener is set only when a video URL exists. The extra "more" menu is added
        // only for a remote URL containing "http" and the matching application id.
        if (mEventInfo.getKey_video_url() != null) {
            if (mEventInfo.getKey_video_url().contains("http")) {
                mCustomActionBar.setOnMenuClickListener(this);
                if (ApplicationIDUtils.isSelectAppId("com.prilalio.cartools")) {
                    mCustomActionBar.addCustomActionBarImageMenu(R.id.action_more, R.drawable.more_btn);
                }
            } else {
                mCustomActionBar.setOnMenuClickListener(this);
            }
        }
        // Must run before the thumbnail load and the orientation branch below, which use
        // mVideoView and mVideoPlayHelper.
        initVideoView();


        tvSave = (ImageView) findViewById(R.id.tvSave);
        tvSave.setOnClickListener(this);
        if (bean == null) {
            tvSave.setVisibility(View.GONE);
        }
        findViewById(R.id.fl_download).setOnClickListener(this);
        findViewById(R.id.tv_what_todo).setOnClickListener(this);
        // 进度条
        mProgressBar = (RoundProgressBar) findViewById(R.id.roundProgressBar);
        tv_shijian = (TextView) findViewById(R.id.tv_shijian);
        tv_shijian.setText(mEventInfo.getEvent_time());
        tv_weizhi = (TextView) findViewById(R.id.tv_weizhi);
        tv_kongbai = (TextView) findViewById(R.id.tv_kongbai);
        // 逆地址编码
        geocoderV3(mEventInfo);

        mFlMapLayout = (RelativeLayout) findViewById(R.id.fl_map);
        mRlWebView = (MGRelativeLayoutCustomHeightWidthRatio) findViewById(R.id.rl_webview);
        mRlVideoLayout = (RelativeLayout) findViewById(R.id.rl_video_layout);

        tvLeft = (TextView) findViewById(R.id.tvLeft);
        mapView = (TextureMapView) findViewById(R.id.bmapView);
        // The map view needs onCreate with the saved state before getMap is used, and its
        // lifecycle is then driven from onResume, onPause, onDestroy and onSaveInstanceState.
        mapView.onCreate(savedInstanceState);

        aMap = mapView.getMap();
        aMap.setOnMapLoadedListener(this);
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false); // 不显示放大缩小
        // 标记点设置
        MarkerOptions markerOptions = new MarkerOptions().anchor(0.5f, 0.5f).icon(
                BitmapDescriptorFactory.fromResource(R.drawable.poi_marker_red));
        regeoMarker = aMap.addMarker(markerOptions);

        // 显示视频缩略图
        GlideUtil.getInstance().showImageView(mVideoView.thumbImageView, mEventInfo.getKey_thum_url());
        // 地址区域设置
        if (mEventInfo.getPos() != null) {
            // The event's GPS coordinates are converted to the map's coordinate system first, so
            // the camera and marker use the same converted point at zoom 16.
            LatLonPoint fromGpsToAmap = Tools.fromGpsToAmap(mEventInfo.getPos().getLat(),
                    mEventInfo.getPos().getLng(), mContext);
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(fromGpsToAmap.getLatitude(),
                    fromGpsToAmap.getLongitude()), 16));
            // 定位
            regeoMarker.setPosition(new LatLng(fromGpsToAmap.getLatitude(), fromGpsToAmap.getLongitude()));
        }
        mVideoDetailMenuPop = new VideoDetailsActionbarMenuPopupWindow(mContext);
        mVideoDetailMenuPop.setMenuClickListener(this);

        mShareDialog = new ShareDialog(this);
        mShareDialog.setSharePopupClickListener(this);
        mShareDialog.showSquareShare();
        mVideoDetailsPersenter = new VideoDetailsPersenterImpl(this);

        // 判断横竖屏
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            Tools.showStatusBar(this);
            mCustomActionBar.setVisibility(View.VISIBLE);
            mFlMapLayout.setVisibility(View.VISIBLE);
            mRlWebView.setVisibility(View.GONE);
            LinearLayout.LayoutParams videoLayoutParams = (LinearLayout.LayoutParams) mRlVideoLayout.getLayoutParams();
            videoLayoutParams.height = mVideoDefaultHeight;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mVideoView.getLayoutParams();
            layoutParams.height = mVideoDefaultHeight;
            mVideoPlayHelper.setFullScreenState(false);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Tools.hideStatusBar(this);
            mCustomActionBar.setVisibility(View.GONE);
            mFlMapLayout.setVisibility(View.GONE);
            mRlWebView.setVisibility(View.GONE);
            LinearLayout.LayoutParams videoLayoutParams = (LinearLayout.LayoutParams) mRlVideoLayout.getLayoutParams();
            videoLayoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mVideoView.getLayoutParams();
            layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            mVideoPlayHelper.setFullScreenState(true);
        }

        tvLeft.setText(mEventInfo.getEvent_time());

        if (mEventInfo.getKey_video_url() != null) {
            // Only the path is set here; playback control stays with the player and
            // mVideoPlayHelper.
            mVideoView.setVideoPath(mEventInfo.getKey_video_url());
        }

        // Registers the accelerometer listener last, after the views that orientation changes
        // touch have been assigned.
        initSensor();
    }

    @Override
    protected void initData() {
        // Rows saved by saveVideo carry type 1 and keep the pre-download video URL in oldVideourl.
        // A type-1 row whose oldVideourl equals this event's URL hides the save button; a SQL
        // error is only logged and leaves the button as it is.
        Dao<ImgVideoBean, Integer> imgVideoIntegerDao = ImgVideoDao.getInstance().getDao();
        try {
            List<ImgVideoBean> list = imgVideoIntegerDao.queryBuilder().where().eq("oldVideourl", mEventInfo.getKey_video_url()).and().eq("type", 1).query();
            if (list != null && list.size() != 0) {
                tvSave.setVisibility(View.GONE);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 逆地址编码
     *
     * @param mEventInfo1
     */
    private void geocoderV3(EventInfo mEventInfo1) {
        // Events without a position get no address lookup, and the location label keeps its layout
        // text.
        if (mEventInfo1.getPos() == null) {
            return;
        }

        // The longitude is passed before the latitude. The subscription is bound to the activity
        // lifecycle so the callback does not reach views after the page is gone.
        DataRepository.getInstance().geocoderV3(mEventInfo1.getPos().getLng(), mEventInfo1.getPos().getLat(), null, null)
                .compose(RxUtils.rxScheduler())
                .as(RxUtils.bindLifecycle(this))
                .subscribe(new HttpObserver<ResponseBody>(this) {
                    @Override
                    protected void onErrorMsg(int errorCode, String errorMsg) {
                        toast(errorMsg);
                    }

                    @Override
                    public void onNext(ResponseBody locationInfo) {
                        try {
                            // The whole response body is read as text and shown after the prefix;
                            // if reading fails, the error is logged and the label is left
                            // unchanged.
                            tv_weizhi.setText("报警位置：" + locationInfo.string());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Formats for the save day and save time written into the bean by saveVideo.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm:ss");


    public void saveVideo() {
        // zip runs the image and video downloads together and calls the combiner only once both
        // have emitted a saved local path. A failure in either download skips the database step
        // and reaches onErrorMsg.
        Observable.zip(downLoadImage(), downloadVideo(), (imgPath, videoPath) -> {
            bean.setType(1);
            bean.setSaveDay(sdf.format(new Date()));
            bean.setSaveDate(sdf1.format(new Date()));
            bean.setLat(bean.getPos().getLat());
            bean.setLng(bean.getPos().getLng());
            bean.setUserid(GlobalUserInfo.getUserInfo().getUserid());
            // The remote URLs are copied into the old fields before being replaced by the local
            // paths. initData matches on oldVideourl, so this order matters.
            bean.setOldImgurl(bean.getImgurl());
            bean.setImgurl(imgPath);
            bean.setOldVideourl(bean.getVideourl());
            bean.setVideourl(videoPath);
            Dao<ImgVideoBean, Integer> dao = ImgVideoDao.getInstance().getDao();
            try {
                //数据库比对
                dao.createIfNotExists(bean);
            } catch (SQLException e) {
                e.printStackTrace();
            }
            return bean;
        })
                .compose(RxUtils.rxScheduler())
                .as(RxUtils.bindLifecycle(this))
                .subscribe(new HttpObserver<ImgVideoBean>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        // onClick has already shown a loading dialog before this runs, and both
                        // outcomes below hide it.
                        showLoading("开始保存视频");
                    }

                    @Override
                    public void onNext(ImgVideoBean imgVideoBean) {
                        tvSave.setVisibility(View.GONE);
                        toast("保存成功，可在手机相册中查看");
                        hideLoading();
                    }

                    @Override
                    public void onErrorMsg(int errorCode, String errorMsg) {
                        toast("保存失败");
                        hideLoading();
                    }
                });

    }

    public Observable<String> downLoadImage() {
        // Downloads the bean's image and saves it under the media folder using the text after the
        // last slash as the file name. Example: ".../a/b.jpg" becomes "b.jpg"; a URL with no slash
        // gives lastIndexOf -1, so the whole string is used.
        return DataRepository.getInstance().downloadFile(bean.getImgurl())
                .map(body -> {
                    String name = bean.getImgurl().substring(bean.getImgurl().lastIndexOf("/") + 1);
                    return FileUtils.saveFile(body.byteStream(), MediaFileUtils.FILE_PATH_MEDIA, name);
                });

    }

    public Observable<String> downloadVideo() {
        // Saves the event's video under the media folder, named like downLoadImage but forcing an
        // .mp4 ending. Example: "clip.ts" becomes "clip.ts.mp4", while "clip.mp4" is kept.
        return DataRepository.getInstance().downloadFile(mEventInfo.getKey_video_url())
                .map(body -> {
                    String name = mEventInfo.getKey_video_url().substring(mEventInfo.getKey_video_url().lastIndexOf("/") + 1);
                    if (!name.endsWith(".mp4")) {
                        name = name + ".mp4";
                    }
                    return FileUtils.saveFile(body.byteStream(), MediaFileUtils.FILE_PATH_MEDIA, name);
                });
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.control_back:
                // The player's own back control leaves full screen through the same path as the
                // shrink button.
                onShrik();// 横屏状态下需要竖屏
                break;
            case R.id.tv_what_todo:
                // 按钮
                showWhatToDoDialog();
                break;

            case R.id.tvSave:
                // Taps that BaseClickUtils.isFastClick(502) reports as too quick are ignored, so
                // one tap starts one save.
                if (!BaseClickUtils.isFastClick(502)) {
                    checkPermissions().as(RxUtils.bindLifecycle(this))
                            .subscribe(aBoolean -> {
                                showLoading("开始保存视频");
                                // A URL containing "http" is downloaded and stored through
                                // saveVideo. Any other value is treated as a local file path and
                                // only added to the gallery.
                                if (mEventInfo.getKey_video_url().contains("http")) {
                                    saveVideo();
                                } else {
                                    MediaFileUtils.inserVideo2Gallery(mContext, new File(mEventInfo.getKey_video_url()));
                                    toast("保存成功，可在手机相册中查看");
                                    hideLoading();
                                }
                            }, throwable -> {
                                // A failure here shows the toast only; the loading dialog opened
                                // in onNext is not hidden by this handler.
                                throwable.printStackTrace();
                                toast("保存失败");
                            });
                }
                break;
            default:
                break;

        }
    }

    private void showWhatToDoDialog() {
        // 确认框样式
        CommonDialogFragment myDialog = mCommonDialogFragment.newInstance(mContext,
                true, R.layout.dialog_i_know);
        myDialog.setGone(R.id.iv_top, false);
        myDialog.setText(R.id.tv_title, R.string.parking_monitor_details_dialog_title);
        myDialog.setText(R.id.tv_content, R.string.parking_monitor_details_dialog_content);
        myDialog.setText(R.id.btn_know, R.string.parking_monitor_details_dialog_button);
        myDialog.addItemClickListener(R.id.btn_know, view -> myDialog.dismiss());
        myDialog.show(getSupportFragmentManager(), "1");
    }


    /**
     * 时间格式化转换，兼容两种时间格式
     */
    public long formatForFragmentEvent(String timestr) {

        // TimeUtils returning 0 is taken as a failed parse, so the slash-separated format is tried
        // next. If both give 0, 0 is returned.
        long currentTime = TimeUtils.strToLong(timestr, "yyyy-MM-dd HH:mm:ss");
        if (currentTime == 0) {
            currentTime = TimeUtils.strToLong(timestr, "yyyy/MM/dd HH:mm:ss");
        }
        return currentTime;
    }

    // 视频播放器
    private void initVideoView() {
        mVideoView = (IjkVideoViewOldFullScreen) findViewById(R.id.video_view);
        // The helper wraps the player for pause, release, back and full-screen state, and forwards
        // the player's expand and shrink buttons to this activity.
        mVideoPlayHelper = new VideoPlayHelper(this, mVideoView);
        mVideoPlayHelper.setFullScreenListener(this);
    }

    @Override
    public void onMenuClick(int viewid) {
        switch (viewid) {
            case R.id.action_more:
                // The "more" popup drops down below the actionbar and offers share and delete
                // through onMenuShare and onMenuDelete.
                mVideoDetailMenuPop.showAsDropDown(mCustomActionBar);
                break;
            case R.id.iv_customactionbar_back:
                // In full screen the actionbar back leaves full screen instead of closing the
                // page. Otherwise the helper is told it is a back exit before finish.
                if (mVideoView.isFullScreen()) {
                    onShrik();// 横屏状态下需要竖屏
                } else {
                    mVideoPlayHelper.setBack(true);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onExpend() {//放大视频
        // Marks the change as manual so onSensorChanged stops overriding it until onShrik clears
        // the flag.
        isHandOperation = true;
        // tvSave is assigned in initView, so a callback arriving before that returns without
        // touching the layout.
        if (tvSave == null) {
            return;
        }
        // 放大视频
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            mVideoDetailMenuPop.dismiss();
            mVideoPlayHelper.setFullScreenState(true);
            tvSave.setVisibility(View.GONE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);// 设置切换方向
        } else {
            // 缩小视频
            mVideoDetailMenuPop.dismiss();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            Tools.showStatusBar(this);
            mCustomActionBar.setVisibility(View.VISIBLE);
            mFlMapLayout.setVisibility(View.VISIBLE);
            mRlWebView.setVisibility(View.GONE);
            LinearLayout.LayoutParams videoLayoutParams = (LinearLayout.LayoutParams) mRlVideoLayout.getLayoutParams();
            videoLayoutParams.height = mVideoDefaultHeight;
            tvSave.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mVideoView.getLayoutParams();
            layoutParams.height = mVideoDefaultHeight;
            mVideoPlayHelper.setFullScreenState(false);
        }
    }

    @Override
    public void onShrik() {//缩小视频
        // Clears the manual flag so accelerometer rotation applies again. The orientation is then
        // flipped from the current one in the same way as onExpend.
        isHandOperation = false;
        if (tvSave == null) {
            return;
        }
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            mVideoDetailMenuPop.dismiss();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);// 设置切换方向
            tvSave.setVisibility(View.GONE);
            mVideoPlayHelper.setFullScreenState(true);
        } else {
            mVideoDetailMenuPop.dismiss();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 设置切换方向
            Tools.showStatusBar(this);
            mCustomActionBar.setVisibility(View.VISIBLE);
            mFlMapLayout.setVisibility(View.VISIBLE);
            mRlWebView.setVisibility(View.GONE);
            LinearLayout.LayoutParams videoLayoutParams = (LinearLayout.LayoutParams) mRlVideoLayout.getLayoutParams();
            videoLayoutParams.height = mVideoDefaultHeight;
            tvSave.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mVideoView.getLayoutParams();
            layoutParams.height = mVideoDefaultHeight;
            mVideoPlayHelper.setFullScreenState(false);
        }
    }

    @Override
    public void onMenuShare() {
        // The share dialog was built in initView with the square entry shown; the chosen item
        // arrives in onShareClick.
        mShareDialog.show();
    }

    @Override
    public void onMenuDelete() {
        // 确认框样式
        MGWarmDialog mgWarmDialog = new MGWarmDialog(this);
        mgWarmDialog
                .setTitle(this.getResources().getString(R.string.delete_event_dialog_title))
                .setContent(this.getResources().getString(R.string.delete_event_warm))
                .setWarmDialogListener(new MGWarmDialog.WarmDialogListener() {
                    @Override
                    public void onConfirmClickListener() {
                        showLoading(getResources().getString(R.string.reqing));
                        // Deletion goes through the presenter; the loading shown here is hidden in
                        // onDeleteSuccess or onReqFailed.
                        mVideoDetailsPersenter.deleteEvent(mEventInfo);
                    }

                    @Override
                    public void onCancelClickListener() {

                    }
                }).setConfirmText(this.getResources().getString(R.string.confirm)).show();

    }

    @Override
    public void onShareClick(int position, int platFormId) {
        // Item position 5 opens the square share page with the video URL, thumbnail and event
        // type. Every other position is handed to EventShareVideoTools together with the platform
        // id.
        if (position == 5) {
            // 跳转到分享主页
            Intent intent = new Intent(mContext, VideoShareActivity.class);
            ShareVideoInfo shareVideoInfo = new ShareVideoInfo(mEventInfo.getKey_video_url(),
                    mEventInfo.getKey_thum_url(), mEventInfo.getEvent_type());
            intent.putExtra("info", shareVideoInfo);
            startActivity(intent);
        } else {
            EventShareVideoTools.shareVideo(mEventInfo, this, position, platFormId);
        }
    }

    @Override
    public void onReqFailed(String errMsg) {
        hideLoading();
        ToastUtils.show(errMsg);
    }

    @Override
    public void onDeleteSuccess() {
        // A successful delete closes the page after the toast, since the shown event no longer
        // exists.
        hideLoading();
        ToastUtils.show(this.getResources().getString(R.string.delete_event_success));
        this.finish();
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageSelected(int arg0) {

    }

    @Override
    public void onMapLoaded() {
    }

    /**
     * Stores the info before setProgress, which reads the field. Status 3 plays the local path;
     * any other status plays the source path on the device host.
     */
    private void refreshView(VideoInfo mVideoInfo) {
        this.mVideoInfo = mVideoInfo;
        if (mVideoInfo.getStatus() == 3) {
            mVideoView.setVideoPath(mVideoInfo.getLocalpath());
        } else {
            // 设置播放时的路径
            mVideoView.setVideoPath(NetworkUrls.CAR_HTTP_HOST_FILE
                    + mVideoInfo.getSrcPath());
        }
        // 设置进度
        setProgress();
    }

    /**
     * 这里是关于加载视频进度的结果
     */
    private void setProgress() {
        // 文件总大小有效时计算进度
        if (mVideoInfo.getSize() > 0) {
            // Progress is the downloaded share as a whole percent, truncated by the int cast.
            // Example: 512 of 2048 bytes gives 25. A result of 0 leaves the bar as it is.
            int progress = (int) ((mVideoInfo.getCurrentsize() * 1.0 / mVideoInfo
                    .getSize()) * 100);
            if (progress > 0) { // 防止出现负数
                mProgressBar.setVisibility(View.VISIBLE);
                mProgressBar.setProgress(progress);
            }

        } else {
            // With no known total size the bar is reset to 0 but its visibility is not changed.
            mProgressBar.setProgress(0);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus before the base teardown; the map view and player are released
        // after it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        mapView.onDestroy();
        mVideoPlayHelper.release();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // The player is paused and the accelerometer listener removed, so no rotation requests
        // arrive while the page is in the background.
        mVideoPlayHelper.pausePlay();
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        // Registers again only if initSensor found an accelerometer.
        if (sensorManager != null && sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public void onBackPressed() {
        // Flags the exit as a back action before the base class finishes the activity.
        mVideoPlayHelper.setBack(true);
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Applies the layout for the new orientation. Portrait restores the 202dp heights and the
        // time, address and blank labels; landscape hides them and the bars.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            Tools.showStatusBar(this);
            mCustomActionBar.setVisibility(View.VISIBLE);
            mFlMapLayout.setVisibility(View.VISIBLE);
            mRlWebView.setVisibility(View.GONE);
            LinearLayout.LayoutParams videoLayoutParams = (LinearLayout.LayoutParams) mRlVideoLayout.getLayoutParams();
            videoLayoutParams.height = mVideoDefaultHeight;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mVideoView.getLayoutParams();
            layoutParams.height = mVideoDefaultHeight;
            mVideoView.setFullScreen(false);
            tv_shijian.setVisibility(View.VISIBLE);
            tv_weizhi.setVisibility(View.VISIBLE);
            tv_kongbai.setVisibility(View.VISIBLE);
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Tools.hideStatusBar(this);
            tv_shijian.setVisibility(View.GONE);
            tv_weizhi.setVisibility(View.GONE);
            tv_kongbai.setVisibility(View.GONE);
            mCustomActionBar.setVisibility(View.GONE);
            mFlMapLayout.setVisibility(View.GONE);
            mRlWebView.setVisibility(View.GONE);
            LinearLayout.LayoutParams videoLayoutParams = (LinearLayout.LayoutParams) mRlVideoLayout.getLayoutParams();
            // In landscape the video height is the screen width read in initView. When that width
            // was read in portrait it is the short side, which in landscape is the screen height.
            videoLayoutParams.height = mScreenWidth;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mVideoView.getLayoutParams();
            layoutParams.height = mScreenWidth;
            mVideoView.setFullScreen(true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first leaves full screen, then closes an open popup; only when neither applies does
        // the base class handle the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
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
     * Adds the file at paramString to the media store, stamped with the current time, then hides
     * loading and reports success.
     */
    public void updateVideo(String paramString) {
        File localFile = new File(paramString);
        ContentResolver localContentResolver = getContentResolver();
        // The time is in milliseconds; getVideoContentValues turns it into seconds for the added
        // and modified columns.
        ContentValues localContentValues = getVideoContentValues(localFile, System.currentTimeMillis());
        localContentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, localContentValues);
        hideLoading();
        toast("保存成功，可在手机相册中查看");
    }

    /**
     * region 重力感应
     **/
    private static final int SEARCH_START = 0;

    private static final int SEARCH_END = 1;
    private int mSearchType = SEARCH_START;
    private int mReqType = -1;
    private TextView tvLeft;
    private String videoPath;
    /**
     * While false, the sensor only waits for the device to match the orientation already requested
     * before allowing rotation again; while true, each reading may request a new orientation.
     */
    private boolean isRotate = true;

    @Override
    public void onSensorChanged(SensorEvent event) {
        //手动操作监听事件优先级大
        if (isHandOperation) {
            return;
        }

        int screenOrientation = ORIENTATION_UNKNOWN;

        // The axes are negated before use. Example: held upright, y is about -9.8 and x is 0, so
        // atan2(9.8, 0) is 90 degrees and the result is 0. Turned onto its side, x is about -9.8
        // and y is 0, so the angle is 180 and the result is -90, wrapped to 270.
        float x = -event.values[_DATA_X];
        float y = -event.values[_DATA_Y];
        float z = -event.values[_DATA_Z];
        float magnitude = x * x + y * y;
        // Gives an orientation only when the horizontal part is at least half the vertical part,
        // since 4(x²+y²) ≥ z². Lying flat, x and y are near 0, so the value stays -1.
        if (magnitude * 4 >= z * z) {
            float oneEightyOverPi = 57.2957795f;//弧度转角度参数
            float angle = (float) Math.atan2(-y, x) * oneEightyOverPi;
            int orientation = 90 - Math.round(angle);
            // The modulo keeps the sign, so 360 is added before a second modulo to wrap negative
            // angles. The result is always in 0 to 359, or -1.
            screenOrientation = ((orientation % 360) + 360) % 360;
        }
        //锁定竖屏
        if (!isRotate) {
            // Both range checks use strict bounds, so exactly 0, 45, 225 or 315 match neither and
            // leave the orientation unchanged.
            if (screenOrientation > 225 && screenOrientation < 315 && getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                isRotate = true;
            } else if ((screenOrientation > 315 && screenOrientation < 360 || screenOrientation > 0 && screenOrientation < 45) && getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                isRotate = true;
            }
        }
        //解锁直接判断
        else {
            //横屏
            if (screenOrientation > 225 && screenOrientation < 315) {
                // Readings between 225 and 315 degrees ask for landscape. Readings from 315 to
                // 360, and from 0 to 45, ask for portrait. Other angles, including -1, request
                // nothing.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            //竖屏
            else if (screenOrientation > 315 && screenOrientation < 360 || (screenOrientation > 0 && screenOrientation < 45)) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }
}
