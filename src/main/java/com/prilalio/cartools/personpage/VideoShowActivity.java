/*
 * Plays one recorded event video and lets the user save, share or delete it. It places the event's
 * GPS position on a map and, in portrait, a save button next to the player. The event comes from
 * the "info" intent extra and the optional saved-album record from the "video" extra. Saving
 * either downloads the thumbnail and video in parallel and writes an ImgVideoBean row, or
 * registers a local file with the gallery. Full-screen state is driven by the player's expand and
 * shrink callbacks, configuration changes and accelerometer readings. isHandOperation keeps the
 * sensor from overriding a manual switch.
 */
package com.prilalio.cartools.personpage;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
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
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.navi.services.search.model.LatLonPoint;
import com.blankj.utilcode.util.SizeUtils;
import com.j256.ormlite.dao.Dao;
import com.prilalio.cartools.GlobalUserInfo;
import com.prilalio.cartools.MGBaseLibrary.BaseClickUtils;
import com.prilalio.cartools.R;
import com.prilalio.cartools.common.sharesdk.tools.EventShareVideoTools;
import com.prilalio.cartools.database.dao.ImgVideoDao;
import com.prilalio.cartools.event.persenter.VideoDetailsPersenter;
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
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VideoShowActivity extends BaseActivity implements ViewPager.OnPageChangeListener,
        CustomActionBar.OnMenuClickListener, AMap.OnMapLoadedListener, IjkVideoViewOldFullScreen.FullScreenListener,
        VideoDetailsActionbarMenuPopupWindow.OnMenuClickListener,
        ShareDialog.ShareDialogClickListener, VideoDetailsView,
        SensorEventListener {
    /**
     * Album record from the "video" extra; may stay null, which hides the save button, and
     * saveVideo fills in and persists this same object.
     */
    private ImgVideoBean bean;
    private TextView tvLeft;
    /**
     * Event being shown; initView reads it without a null check, so the "info" extra is required.
     */
    private EventInfo mEventInfo;
    //video
    private IjkVideoViewOldFullScreen mVideoView;    //视频播放view
    /**
     * Wraps mVideoView; it takes full-screen state, back-press and pause/release calls from the
     * lifecycle methods below.
     */
    private VideoPlayHelper mVideoPlayHelper;
    private TextureMapView mapView;
    private int mVideoDefaultHeight;//视频播放view默认高度
    private VideoDetailsActionbarMenuPopupWindow mVideoDetailMenuPop;
    private AMap aMap;
    private Marker regeoMarker;
    private RelativeLayout mFlMapLayout;
    private ShareDialog mShareDialog;
    private RoundProgressBar mProgressBar;
    private RelativeLayout mRlVideoLayout;
    private MGRelativeLayoutCustomHeightWidthRatio mRlWebView;
    private VideoDetailsPersenter mVideoDetailsPersenter;
    private static final int SEARCH_START = 0;
    private static final int SEARCH_END = 1;
    /**
     * Screen width captured once in initView; onConfigurationChanged uses it as the video height
     * in landscape.
     */
    private int mScreenWidth;
    /**
     * True after onExpend and false after onShrik; while true, onSensorChanged ignores every
     * reading so a button-driven rotation is not undone by tilt.
     */
    private boolean isHandOperation;
    private RxPermissions mRxPermissions;

    private ImageView tvSave;
    /**
     * Gives the save day stored on the bean; sdf1 below gives the time-of-day part.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm:ss");

    // 根据CPU距离地平线的角度来判断屏幕的方向
    public static final int ORIENTATION_UNKNOWN = -1;

    // The indices for the _data array.
    private static final int _DATA_X = 0;
    private static final int _DATA_Y = 1;
    private static final int _DATA_Z = 2;
    /**
     * 加速度感应器
     */
    private Sensor sensor;
    private SensorManager sensorManager;
    /**
     * Gates whether tilt may request an orientation; when false, the else branch in
     * onSensorChanged turns it back on once the device's tilt matches the requested orientation.
     */
    private boolean isRotate = true;

    /**
     * 视频文件的path
     */
    private String videoPath;
    private ImageView ivBack;
    /**
     * 下载的海报图路径
     */
    private String imagePath;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_show;
    }

    /**
     * Builds a MediaStore row for a file, putting the given millisecond time into all three date
     * columns; updateVideo inserts the result.
     */
    public ContentValues getVideoContentValues(File paramFile, long paramLong) {
        ContentValues localContentValues = new ContentValues();
        localContentValues.put("title", paramFile.getName());
        localContentValues.put("_display_name", paramFile.getName());
        localContentValues.put("mime_type", "video/3gp");
        localContentValues.put("datetaken", Long.valueOf(paramLong));
        localContentValues.put("date_modified", Long.valueOf(paramLong));
        localContentValues.put("date_added", Long.valueOf(paramLong));
        localContentValues.put("_data", paramFile.getAbsolutePath());
        localContentValues.put("_size", Long.valueOf(paramFile.length()));
        return localContentValues;
    }

    @Override
    public Observable<Boolean> checkPermissions(String title, String message, String... permissions) {
        // Ignores title, message and the permissions argument and always asks for the two storage
        // permissions. It reads mRxPermissions as already built, since this overload never creates
        // it.
        return mRxPermissions.request(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE).doOnNext(granted -> {
            if (!granted) {
                DialogTemplate.showPermisstionDialog(VideoShowActivity.this, "保存失败", "请打开读写外置存储权限");
            }
        }).filter(granted -> granted);
    }

    /**
     * Creates the RxPermissions helper on first use. After filter, subscribers get an item only on
     * grant; a denial shows the dialog and yields nothing.
     */
    public Observable<Boolean> checkPermissions() {
        if (mRxPermissions == null) {
            mRxPermissions = new RxPermissions(this);
        }
        return mRxPermissions.request(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE).doOnNext(granted -> {
            if (!granted) {
                DialogTemplate.showPermisstionDialog(VideoShowActivity.this, "保存失败", "请打开读写外置存储权限");
            }
        }).filter(granted -> granted);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Manual expand or shrink is in effect, so tilt is ignored until onShrik clears the flag.
        if (isHandOperation) {
            return;
        }
        // Readings are negated so the angle math below works in the frame it expects.
        float x = -event.values[_DATA_X];
        float y = -event.values[_DATA_Y];
        float z = -event.values[_DATA_Z];

        // Squared length of the x/y tilt; the check below needs it to be at least a quarter of z
        // squared. Lying flat gives x = y = 0 and z about 9.8, so 0 ≥ 96 fails and orientation
        // stays unknown.
        float magnitude = x * x + y * y;

        // 当xy平面接近于平行时，角度是无意义的。
        int orientation = ORIENTATION_UNKNOWN;

        // 小于45度，认为是平放
        if (magnitude * 4 >= z * z) {

            // 180 divided by pi, turning atan2's radians into degrees.
            float OneEightyOverPi = 57.29577957855f;
            float angle = (float) Math.atan2(-y, x) * OneEightyOverPi;
            // Held upright in portrait, x is 0 and -y is about 9.8, so the angle is 90 and the
            // orientation is (90 − 90) mod 360 = 0. An angle of −135 gives 225.
            orientation = ((90 - Math.round(angle)) % 360 + 360) % 360;
        }
        // Flat or near-flat readings change nothing.
        if (orientation == ORIENTATION_UNKNOWN) {
            return;
        }
        // Landscape is requested for orientations 226 to 314. Portrait is requested for 316 to 359
        // or 1 to 44. Exact boundary values and other angles leave the request unchanged.
        if (isRotate) {
//			判断当前是否横屏
            if (orientation > 225 && orientation < 315) {
                // 横屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                // 竖屏
                if (orientation > 315 && orientation < 360
                        || orientation > 0 && orientation < 45) {
                    // This takes effect only while isRotate is true, and onConfigurationChanged
                    // then resizes the layout.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        } else {
//			判断用户下次是否要切换
            if
            (orientation > 225 && orientation < 315
                    && getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                // 横屏
                isRotate = true;
            } else {
                // Re-enables tilt rotation only once the physical orientation agrees with what is
                // already requested.
                if ((orientation > 315 && orientation < 360
                        || orientation > 0 && orientation < 45)
                        && getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    // 竖屏
                    isRotate = true;
                }
            }
        }
    }

    /**
     * Looks up the manager and accelerometer only once and registers the listener on each call.
     * onPause unregisters it, so initSensor runs again from onResume.
     */
    private void initSensor() {
        if (sensorManager == null) {
            // 获取传感器管理器的实例
            sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        }
        // 判断是否存在加速度传感器
        if (sensorManager != null && sensor == null) {

            sensor = sensorManager.getDefaultSensor(android.hardware.Sensor.TYPE_ACCELEROMETER);
        }
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The AMap view must receive each lifecycle call itself; onResume, onPause and onDestroy
        // forward the rest.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Clears a shared global before anything else on this screen runs.
        Constant.wiFiLiveOrDevicesXiangce = "";
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);// 该界面保持屏幕常亮

        Bundle bundle = getIntent().getExtras();
        if (bundle!=null)
            bean = bundle.getParcelable("video");
        mCustomActionBar = (CustomActionBar) findViewById(R.id.customactionbar);
        mCustomActionBar.setHomeButtonEnabled(true);
        mCustomActionBar.setTitle(getResources().getString(R.string.eventdetail));
        mScreenWidth = Tools.getScreenWidth(mContext);
        // Portrait video height in pixels; at a density of 3, 202 dp becomes 606 px.
        mVideoDefaultHeight = SizeUtils.dp2px(202);
        mEventInfo = getIntent().getParcelableExtra("info");
        // The menu listener is set for any non-null URL, but the more button is added only for
        // remote (http) URLs under the matching application id.
        if (mEventInfo.getKey_video_url() != null) {
            if (mEventInfo.getKey_video_url().contains("http")) {
                mCustomActionBar.setOnMenuClickListener(this);
                if (ApplicationIDUtils.isSelectAppId("com.prilalio.cartools")){
                    mCustomActionBar.addCustomActionBarImageMenu(R.id.action_more, R.drawable.more_btn);
                }
            } else {
                mCustomActionBar.setOnMenuClickListener(this);
            }
        }

        initVideoView();
        tvSave = (ImageView) findViewById(R.id.tvSave);
        tvSave.setOnClickListener(this);

        // Without an album record there is nothing to save, so the save button is hidden.
        if (bean==null){
            tvSave.setVisibility(View.GONE);
        }
        findViewById(R.id.fl_download).setOnClickListener(this);

        mProgressBar = (RoundProgressBar) findViewById(R.id.roundProgressBar);
        mFlMapLayout = (RelativeLayout) findViewById(R.id.fl_map);
        /*
         * 视频下载处理
         */
        mRlWebView = (MGRelativeLayoutCustomHeightWidthRatio) findViewById(R.id.rl_webview);
        mRlVideoLayout = (RelativeLayout) findViewById(R.id.rl_video_layout);
        tvLeft = (TextView) findViewById(R.id.tvLeft);
        mapView = (TextureMapView) findViewById(R.id.bmapView);
        // onCreate must run before getMap, or the map has no state to attach to.
        mapView.onCreate(savedInstanceState);// 必须要写
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        aMap.setOnMapLoadedListener(this);
        aMap.getUiSettings().setZoomControlsEnabled(false);// 设置是否显示缩放控件
        // The marker is created with no position and gets one only when the event has a position.
        regeoMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.poi_marker_red)));
        String thumUrl = mEventInfo.getKey_thum_url();
        // Only URLs ending in .jpg or .png are loaded; any other thumbnail falls back to the
        // default drawable.
        if (thumUrl.endsWith(".jpg") || thumUrl.endsWith(".png")) {
            GlideUtil.getInstance().showImageViewWithPlaceholder(mVideoView.thumbImageView,
                    mEventInfo.getKey_thum_url(), R.drawable.ic_video_default_other);
        } else {
            GlideUtil.getInstance().showImageView(mVideoView.thumbImageView,
                    R.drawable.ic_video_default_other);
        }
        if (mEventInfo.getPos() != null) {

            // The raw GPS coordinates are converted to the map's coordinate system before the
            // camera zooms to level 16 and the marker is placed.
            LatLonPoint llp = Tools.fromGpsToAmap(mEventInfo.getPos().getLat(),
                    mEventInfo.getPos().getLng(),mContext);
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(llp.getLatitude(), llp.getLongitude()), 16f));

            regeoMarker.setPosition(
                    new LatLng(llp.getLatitude(), llp.getLongitude()));
        }
        mVideoDetailMenuPop = new VideoDetailsActionbarMenuPopupWindow(mContext);
        mVideoDetailMenuPop.setMenuClickListener(this);
        mShareDialog = new ShareDialog(this);
        mShareDialog.setSharePopupClickListener(this);
        mShareDialog.showSquareShare();
        mVideoDetailsPersenter = new VideoDetailsPersenterImpl(this);
        // Lays out for the orientation the activity starts in. Landscape fills the screen with
        // MATCH_PARENT, unlike onConfigurationChanged, which uses mScreenWidth.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            Tools.showStatusBar(this);
            mCustomActionBar.setVisibility(View.VISIBLE);
            mFlMapLayout.setVisibility(View.VISIBLE);
            mRlWebView.setVisibility(View.GONE);
            ((LinearLayout.LayoutParams) mRlVideoLayout.getLayoutParams()).height = mVideoDefaultHeight;
            ((RelativeLayout.LayoutParams) mVideoView.getLayoutParams()).height = mVideoDefaultHeight;
            mVideoPlayHelper.setFullScreenState(false);
        } else if (getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE) {
            Tools.hideStatusBar(this);
            mCustomActionBar.setVisibility(View.GONE);
            mFlMapLayout.setVisibility(View.GONE);
            mRlWebView.setVisibility(View.GONE);
            ((LinearLayout.LayoutParams) mRlVideoLayout.getLayoutParams()).height = LinearLayout.LayoutParams.MATCH_PARENT;
            ((RelativeLayout.LayoutParams) mVideoView.getLayoutParams()).height = LinearLayout.LayoutParams.MATCH_PARENT;
            mVideoPlayHelper.setFullScreenState(true);
        }
        tvLeft.setText(mEventInfo.getEvent_time());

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
        // Hides the save button when a type-1 record whose oldVideourl equals this event's URL
        // already exists. saveVideo writes exactly such a row. It reads mEventInfo and tvSave, so
        // initView must have run first.
        Dao<ImgVideoBean, Integer> myfavoritesDao = ImgVideoDao.getInstance().getDao();
        try {
            List<ImgVideoBean> savedList = myfavoritesDao.queryBuilder().where().eq("oldVideourl", mEventInfo.getKey_video_url()).and().eq("type", 1).query();
            if (!(savedList == null || savedList.size() == 0)) {
                tvSave.setVisibility(View.GONE);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    public void saveVideo() {
        // zip emits once both downloads finish, pairing the local image path s with the local
        // video path url. If either download fails, the whole save fails and onErrorMsg runs.
        Observable.zip(downloadImage(), downloadVideo(), (s, url) -> {
            // Turns the bean into an album record: the original URLs move to the old fields and
            // the new fields take the local paths. bean.getPos() must be non-null here.
            bean.setType(1);
            bean.setSaveDay(sdf.format(new Date()));
            bean.setSaveDate(sdf1.format(new Date()));
            bean.setLat(bean.getPos().getLat());
            bean.setLng(bean.getPos().getLng());
            bean.setUserid(GlobalUserInfo.getUserInfo().getUserid());
            bean.setOldImgurl(bean.getImgurl());
            bean.setImgurl(s);
            bean.setOldVideourl(bean.getVideourl());
            bean.setVideourl(url);
            Dao<ImgVideoBean, Integer> daoSQL = ImgVideoDao.getInstance().getDao();
            try {
                // createIfNotExists leaves an existing row alone; an SQLException is only logged
                // and the bean is still emitted, so the success toast still shows.
                daoSQL.createIfNotExists(bean);
            } catch (SQLException e) {
                e.printStackTrace();
            }
            return bean;
        }).compose(RxUtils.rxScheduler())
                .as(RxUtils.bindLifecycle(this))
                .subscribe(new HttpObserver<ImgVideoBean>() {

                    @Override
                    protected void onStart() {
                        super.onStart();
                        showLoading("开始保存视频");
                    }

                    @Override
                    public void onNext(ImgVideoBean imgBean) {
                        tvSave.setVisibility(View.GONE);
                        toast("保存成功，可在应用相册中查看");
                        hideLoading();
                    }

                    @Override
                    public void onErrorMsg(int errorCode, String msg) {
                        toast("保存失败");
                        hideLoading();
                    }
                });
    }

    public Observable<String> downloadImage() {
        return DataRepository.getInstance().downloadFile(bean.getImgurl()).map(body -> {
            int startIndex = bean.getImgurl().lastIndexOf("/") + 1;
            String imgUrl = bean.getImgurl().substring(startIndex);
            return FileUtils.saveFile(body.byteStream(), MediaFileUtils.FILE_PATH_MEDIA, imgUrl);
        });
    }

    public Observable<String> downloadVideo() {
        return DataRepository.getInstance().downloadFile(mEventInfo.getKey_video_url()).map(body -> {
            int startIndex = mEventInfo.getKey_video_url().lastIndexOf("/") + 1;
            String name = mEventInfo.getKey_video_url().substring(startIndex);
            // The check is case-sensitive, so ".../clip7" becomes "clip7.mp4" and "a.MP4" becomes
            // "a.MP4.mp4".
            if (!name.endsWith(".mp4")) {
                name += ".mp4";
            }
            String path = FileUtils.saveFile(body.byteStream(), MediaFileUtils.FILE_PATH_MEDIA, name);
            return path;
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.control_back:
                onShrik();
                break;
            case R.id.tvSave:
                // Returns early when BaseClickUtils reports a fast repeat click for 502, so one
                // tap cannot start two saves.
                if (BaseClickUtils.isFastClick(502)) return;
                checkPermissions().as(RxUtils.bindLifecycle(this)).subscribe(granted -> {
                    showLoading("开始保存视频");
                    // Remote videos go through download and database save. A local path is
                    // registered with the system gallery directly, and no database row is written.
                    if (mEventInfo.getKey_video_url().contains("http")) {
                        saveVideo();
                    } else {
                        MediaFileUtils.inserVideo2Gallery(mContext,new File(mEventInfo.getKey_video_url()));
                        toast("保存成功，可在手机相册中查看");
                        hideLoading();
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    toast("保存失败");
                });
                break;
            default:
                break;
        }

    }


    /**
     * Parses with the dash pattern first and tries the slash pattern only when that yields 0. A
     * string in neither pattern returns 0.
     */
    public long formatForFragmentEvent(String result) {
        long time = TimeUtils.strToLong(result, "yyyy-MM-dd HH:mm:ss");
        if (time == 0)
            time = TimeUtils.strToLong(result, "yyyy/MM/dd HH:mm:ss");
        return time;
    }

    /**
     * 初始化视频播放View
     */
    private void initVideoView() {
        mVideoView = (IjkVideoViewOldFullScreen) findViewById(R.id.video_view);
        mVideoPlayHelper = new VideoPlayHelper(this, mVideoView);
        mVideoPlayHelper.setFullScreenListener(this);
    }

    @Override
    public void onMenuClick(int menuId) {

        switch (menuId) {
            case R.id.iv_customactionbar_back:        // 返回活动上一个页面
                // In full screen, back leaves full screen instead of closing; otherwise the helper
                // is told it is a back exit before finish.
                if (mVideoView.isFullScreen()) {
                    onShrik();
                } else {
                    mVideoPlayHelper.setBack(true);
                    finish();
                }
                break;
            case R.id.action_more://更多键
                mVideoDetailMenuPop.showAsDropDown(mCustomActionBar);
                break;
            default:
                break;
        }
    }

    @Override
    public void onExpend() {
        // The flag is set before the null check so tilt is suppressed even if views are not yet
        // bound.
        isHandOperation = true;
        if (tvSave == null) {
            return;
        }
        // Despite the name, this toggles. From portrait it requests landscape and leaves the
        // resizing to onConfigurationChanged; from landscape it restores the portrait layout at
        // once.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            mVideoDetailMenuPop.dismiss();
            mVideoPlayHelper.setFullScreenState(true);
            tvSave.setVisibility(View.GONE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            mVideoDetailMenuPop.dismiss();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            Tools.showStatusBar(this);
            mCustomActionBar.setVisibility(View.VISIBLE);
            mFlMapLayout.setVisibility(View.VISIBLE);
            mRlWebView.setVisibility(View.GONE);
            ((LinearLayout.LayoutParams) mRlVideoLayout.getLayoutParams()).height = mVideoDefaultHeight;
            tvSave.setVisibility(View.VISIBLE);
            ((RelativeLayout.LayoutParams) mVideoView.getLayoutParams()).height = mVideoDefaultHeight;
            mVideoPlayHelper.setFullScreenState(false);
        }
    }

    @Override
    public void onShrik() {
        // Clears the manual flag so tilt rotation resumes. Like onExpend, it then flips
        // orientation based on the current configuration.
        isHandOperation = false;
        if (tvSave == null) {
            return;
        }
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            mVideoDetailMenuPop.dismiss();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            tvSave.setVisibility(View.GONE);
            mVideoPlayHelper.setFullScreenState(true);
        } else {
            mVideoDetailMenuPop.dismiss();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            Tools.showStatusBar(this);
            mCustomActionBar.setVisibility(View.VISIBLE);
            mFlMapLayout.setVisibility(View.VISIBLE);
            mRlWebView.setVisibility(View.GONE);
            ((LinearLayout.LayoutParams) mRlVideoLayout.getLayoutParams()).height = mVideoDefaultHeight;
            tvSave.setVisibility(View.VISIBLE);
            ((RelativeLayout.LayoutParams) mVideoView.getLayoutParams()).height = mVideoDefaultHeight;
            mVideoPlayHelper.setFullScreenState(false);
        }
    }

    @Override
    public void onMapLoaded() {

    }

    @Override
    public void onMenuShare() {
        mShareDialog.show();
    }

    @Override
    public void onMenuDelete() {
        // The deletion runs only after confirmation; the presenter reports back through
        // onReqFailed or onDeleteSuccess, and both hide the loading shown here.
        new MGWarmDialog(VideoShowActivity.this).
                setTitle(getResources().getString(R.string.delete_event_dialog_title)).
                setContent(getResources().getString(R.string.delete_event_warm)).
                setWarmDialogListener(new MGWarmDialog.WarmDialogListener() {
                    @Override
                    public void onConfirmClickListener() {
                        showLoading(getResources().getString(R.string.reqing));
                        mVideoDetailsPersenter.deleteEvent(mEventInfo);
                    }

                    @Override
                    public void onCancelClickListener() {

                    }
                }).
                setConfirmText(getResources().getString(R.string.confirm)).show();
    }

    @Override
    public void onShareClick(int tpye, int scene) {
        // Type 5 opens the square-share screen with the video URL, thumbnail and event type; every
        // other type goes to the share tool with the given scene.
        if (tpye == 5) {
            Intent intent = new Intent(mContext, VideoShareActivity.class);
            intent.putExtra("info", new ShareVideoInfo(mEventInfo.getKey_video_url(),
                    mEventInfo.getKey_thum_url(), mEventInfo.getEvent_type()));
            startActivity(intent);
        } else {

            EventShareVideoTools.shareVideo(mEventInfo, this, tpye, scene);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onReqFailed(String result) {

        hideLoading();
        ToastUtils.show(result);
    }

    @Override
    public void onDeleteSuccess() {
        hideLoading();
        ToastUtils.show(getResources().getString(R.string.delete_event_success));
        finish();
    }


    private void refreshView(VideoInfo info) {

        // Status 3 plays the local copy; any other status streams from the car's file host joined
        // with the source path.
        mVideoInfo = info;
        if (info.getStatus() == 3) {
            mVideoView.setVideoPath(info.getLocalpath());
        } else {

            mVideoView.setVideoPath(NetworkUrls.CAR_HTTP_HOST_FILE + info.getSrcPath());
        }
        setProgress();
    }

    private void setProgress() {

        // Progress is a whole percentage: 3,000,000 of 12,000,000 bytes gives 25. The bar is made
        // visible only for values above 0, and a size of 0 resets it to 0 without changing
        // visibility.
        if (mVideoInfo.getSize() > 0) {
            int progress = (int) (mVideoInfo.getCurrentsize() * 1.0 / mVideoInfo.getSize() * 100);
            if (progress > 0) {
                mProgressBar.setVisibility(View.VISIBLE);
                mProgressBar.setProgress(progress);
            }
        } else {
            mProgressBar.setProgress(0);
        }


    }

    // 视频播放界面相关
    private VideoInfo mVideoInfo;

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus before the base teardown, then destroys the map and releases
        // the player.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        mapView.onDestroy();
        mVideoPlayHelper.release();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // Playback pauses and the accelerometer stops with the activity; onResume re-registers the
        // sensor but does not resume playback.
        mVideoPlayHelper.pausePlay();
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        initSensor();
    }

    @Override
    public void onBackPressed() {
        // Marks the exit as a back navigation for the helper before the activity closes.
        mVideoPlayHelper.setBack(true);
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Reads the new orientation from resources. Landscape sets the video height to the width
        // measured in initView: on a 1080 px-wide phone, the video becomes 1080 px tall.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            Tools.showStatusBar(this);
            mCustomActionBar.setVisibility(View.VISIBLE);
            mFlMapLayout.setVisibility(View.VISIBLE);
            mRlWebView.setVisibility(View.GONE);
            ((LinearLayout.LayoutParams) mRlVideoLayout.getLayoutParams()).height = mVideoDefaultHeight;
            ((RelativeLayout.LayoutParams) mVideoView.getLayoutParams()).height = mVideoDefaultHeight;
            // Sets the view's full-screen state directly, which onKeyDown and onMenuClick check
            // through isFullScreen.
            mVideoView.setFullScreen(false);
        } else if (getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE) {
            Tools.hideStatusBar(this);
            mCustomActionBar.setVisibility(View.GONE);
            mFlMapLayout.setVisibility(View.GONE);
            mRlWebView.setVisibility(View.GONE);
            ((LinearLayout.LayoutParams) mRlVideoLayout.getLayoutParams()).height = mScreenWidth;
            ((RelativeLayout.LayoutParams) mVideoView.getLayoutParams()).height = mScreenWidth;
            mVideoView.setFullScreen(true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first leaves full screen, then closes an open menu popup, and only then falls
        // through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if
            (mVideoView.isFullScreen()) {

                onShrik();
                return true;
            } else if (mVideoDetailMenuPop.isShowing()) {

                mVideoDetailMenuPop.dismiss();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void updateVideo(String path) {
        File localFile = new File(path);
        ContentResolver localContentResolver = getContentResolver();


        ContentValues localContentValues =
                getVideoContentValues(localFile, System.currentTimeMillis());


        Uri localUri1 =
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI;


        // Inserts the row built from the file's current size and path with the current time, then
        // clears the loading indicator.
        localContentResolver.insert(localUri1, localContentValues);
        hideLoading();
        toast("保存成功，可在手机相册中查看");
    }
}
