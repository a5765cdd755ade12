/*
 * Drives a device home page that shows the selected vehicle's live stream, its online state, a
 * grid of device functions and prompts about live-service packages. Choosing a vehicle goes
 * through setCurrentVehicle, which stores it in DataRepository and the preferences. It then loads
 * the device status, the flow card, the function menu (initDeviceActionMenu feeding setItem), the
 * location and the device album probe. A play click asks the view model for stream info, playVideo
 * tunes the player per device type and starts playback, and onStartLive enables recording,
 * screenshots and camera switching while a five-second looper polls the viewer count. Fields such
 * as mCurrentVehicle, mStatus, remoteLive, shifouzhichizhibotaocan and isLianYongWifi are shared
 * by these paths and decide which controls are enabled. initView must run before initListener and
 * the data methods, since it creates the adapter, popup, dialogs and video helper they use, and
 * its EventBus registration is undone in onDestroyView.
 */
package com.prilalio.cartools.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.BarUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.prilalio.cartools.CartoolsApplication;
import com.prilalio.cartools.GlobalUserInfo;
import com.prilalio.cartools.MGBaseLibrary.BaseClickUtils;
import com.prilalio.cartools.MGBaseLibrary.BaseTextUtils;
import com.prilalio.cartools.MGBaseLibrary.BrowserActivity;
import com.prilalio.cartools.MGBaseLibrary.CommonDialogFragment;
import com.prilalio.cartools.R;
import com.prilalio.cartools.common.dialog.PopVehicleListMenu;
import com.prilalio.cartools.common.eventmessage.MessageEvent;
import com.prilalio.cartools.databinding.FragmentSnapshotNewBinding;
import com.prilalio.cartools.interf.ViewPagerChangedListener;
import com.prilalio.cartools.media.widget.media.IjkVideoViewOldFullScreen;
import com.prilalio.cartools.mvvm.viewmodel.SnapshotViewModel;
import com.prilalio.cartools.net.api.ApiClient;
import com.prilalio.cartools.net.api.NetworkUrls;
import com.prilalio.cartools.net.api.listener.BaseListener;
import com.prilalio.cartools.net.bean.AppFunState;
import com.prilalio.cartools.net.bean.DeviceAppInfoBean;
import com.prilalio.cartools.net.bean.DeviceCardTypeBean;
import com.prilalio.cartools.net.bean.InviteListBean;
import com.prilalio.cartools.net.bean.SsvidInfoBean;
import com.prilalio.cartools.net.model.DataRepository;
import com.prilalio.cartools.qrcode.ZxingScanActivity;
import com.prilalio.cartools.ui.activity.CarInfoActivity;
import com.prilalio.cartools.ui.activity.CarParkActivity;
import com.prilalio.cartools.ui.activity.ConnectDeviceWifiActivity;
import com.prilalio.cartools.ui.activity.DeviceBindActivity;
import com.prilalio.cartools.ui.activity.DeviceWIFIConnectActivity;
import com.prilalio.cartools.ui.activity.FenceActivity;
import com.prilalio.cartools.ui.activity.ForCarPositioningActivity;
import com.prilalio.cartools.ui.activity.MainActivity3;
import com.prilalio.cartools.ui.activity.MyApplyHistroyActivity;
import com.prilalio.cartools.ui.activity.RecorderTypeActivity;
import com.prilalio.cartools.ui.activity.VideoPlayBackActivity;
import com.prilalio.cartools.ui.activity.VideoPlayWithTimeBarActivity;
import com.prilalio.cartools.ui.activity.WiFiLiveActivity;
import com.prilalio.cartools.ui.activity.WiFiSettingGuideActivity;
import com.prilalio.cartools.ui.device.activity.DeviceControlActivity;
import com.prilalio.cartools.ui.device.activity.DeviceRemoteVideoPlayActivity;
import com.prilalio.cartools.ui.device.activity.DeviceSettingActivity;
import com.prilalio.cartools.ui.device.activity.ParkingMonitorActivity;
import com.prilalio.cartools.ui.device.activity.SnapshotListActivity;
import com.prilalio.cartools.ui.device.fragment.DeviceLocationFragment;
import com.prilalio.cartools.ui.messagebox.activity.MessageManagerActivity;
import com.prilalio.cartools.ui.widget.BaseRecyclerDialog;
import com.prilalio.cartools.ui.widget.DialogFindCarOrderSendSuccess;
import com.prilalio.cartools.util.ApplicationIDUtils;
import com.prilalio.cartools.util.Constant;
import com.prilalio.cartools.util.MediaFileUtils;
import com.prilalio.cartools.util.QuickShPref;
import com.prilalio.cartools.util.ServiceUrlUtil;
import com.prilalio.cartools.util.VideoPlayHelper;
import com.prilalio.cartools.util.WifiUtils;
import com.prilalio.libbase.base.BaseFragment;
import com.prilalio.libbase.base.MyException;
import com.prilalio.libbase.bean.BaseResponse;
import com.prilalio.libbase.bean.DeviceStatusBean;
import com.prilalio.libbase.bean.ObjectTracksBean;
import com.prilalio.libbase.bean.VehicleBean;
import com.prilalio.libbase.ui.widget.BaseDialogFragment;
import com.prilalio.libbase.utils.GsonUtils;
import com.prilalio.libbase.utils.LogUtil;
import com.prilalio.libbase.utils.RxUtils;
import com.prilalio.libbase.utils.SPUtils;
import com.prilalio.libbase.utils.Tools;
import com.prilalio.libnet.HttpObserver;
import com.prilalio.libnet.NetManager;
import com.prilalio.wifirecorder.SettingActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

import static com.prilalio.libbase.base.Constant.FROM_LIANYONG_TO_WIFI_CONNECT_CODE;

/**
 * The fragment registers itself as the listener for the vehicle popup, swipe refresh, the player's
 * play button, the seek bars, the quality radio group, the accelerometer and the version dialog,
 * so every callback below works on this fragment's fields as shared state. Several methods cast
 * the host activity to MainActivity3, so the fragment only works inside that activity.
 */
public class NewSnapshotFragment extends BaseFragment implements ViewPagerChangedListener,
        BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener, SwipeRefreshLayout.OnRefreshListener, IjkVideoViewOldFullScreen.OnPlayClickListener, SeekBar.OnSeekBarChangeListener, RadioGroup.OnCheckedChangeListener, SensorEventListener, SimDialogVersionFragment.FragmentListener {
    /**
     * Public so the host can read it. backListener and onResume both use it to return from
     * landscape full screen to portrait.
     */
    public boolean isFullScreen = false;
    private FragmentSnapshotNewBinding mBinding;
    private BaseQuickAdapter<MenuItem, BaseViewHolder> mDeviceActionMenuAdapter;
    private CommonDialogFragment mCommonDialogFragment;
    private PopVehicleListMenu mPopVehicleListMenu;
    private BaseRecyclerDialog mBaseRecyclerDialog;
    private SnapshotViewModel mViewModel;
    private DialogFindCarOrderSendSuccess mDialogFindcar;
    /**
     * Last device status passed to setDeviceViewStatus: 0 offline, 1 online, 2 sleeping. Menu
     * items marked mustBeOnline are disabled and refused while it is 0.
     */
    private int mStatus;
    /**
     * Ticker that refreshes tvRecordTime once a second during a recording. Each stop path (tvStop,
     * play stop, onPause, switchCamera, stop) disposes it and resets the label to 00:00.
     */
    private Disposable mRecordCountDownDispo;
    /**
     * Camera whose channel is playing. setCurrentCamera only assigns it when the vehicle has at
     * least two cameras, so it stays null for single-camera devices, and the camera-switch click
     * checks for exactly that.
     */
    private VehicleBean.CameraInfo mCurrentCamera;
    private SsvidInfoBean mSsvidInfo;
    private VehicleBean mCurrentVehicle;
    /**
     * Output file of the current recording. videoRecord sets it and onRecordStop reads it back
     * when the player reports that the recording has finished.
     */
    private String mRecordPath;
    private Disposable connectCountLooperDisposable;
    private VideoPlayHelper mVideoPlayHelper;
    /**
     * Volume and brightness are percentages from 0 to 100 taken from the seek bars, saved under
     * the keys volume and light and reloaded each time the page becomes visible. videotype is 0
     * for low, 1 for normal and 2 for high quality, saved under videotype.
     */
    private int volume = 100;
    private int light = 100;
    private int videotype = 1;
    private BaseDialogFragment volumeDialogFragment;
    private SeekBar sbVolume;
    private SeekBar sbLight;
    private TextView tvVolume;
    private TextView tvLight;
    private RadioGroup rgVideoType;
    private SensorManager sensorManager; //创建感应监听管理器
    private Sensor sensor; //创建感应监听的类
    public static final int ORIENTATION_UNKNOWN = -1; //未知 角度
    /**
     * Gate for onSensorChanged. Only isVideoFullScreen(8) sets it to true, so sensor readings are
     * ignored in portrait and landscape is entered through the full-screen button.
     */
    private boolean isCanRotate;
    /**
     * Formats elapsed recording milliseconds as minutes and seconds. videoRecord sets its time
     * zone to UTC before using it.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
    private long recordtime;
    /**
     * Arming flag for sensor-driven switching. isVideoFullScreen clears it, and onSensorChanged
     * re-arms it only after the tilt matches the orientation that was just requested, so the next
     * reading does not undo the switch just made.
     */
    private boolean isRotate = true;
    /**
     * True when the device function string contains remote_live. It decides which offline hint
     * text is shown and whether an offline status during play ends the stream chain with an error.
     */
    private boolean remoteLive = false;
    private SimDialogVersionFragment simDialogVersionFragment;
    /**
     * Counts version dialogs shown. checkDevicesUpdate shows the dialog only while this is 0, so
     * it appears at most once per fragment instance.
     */
    private int dialogFragmentToast = 0;
    private int mdtTypeId = 0;
    /**
     * Flow card data from getCardInfo. While it is null, the flow area click does nothing and the
     * recharge item only shows a toast. setCurrentVehicle resets it on every vehicle change.
     */
    private DeviceCardTypeBean mCardTypeBean;
    private CountDownTimer mCountDownTimer;
    /**
     * Device app version and firmware code from initDeviceActionMenu, forwarded to
     * DeviceSettingActivity. They stay empty until that request succeeds.
     */
    private String appVersion = "";
    private String firmwareCode = "";
    /**
     * Request codes that openWiFiTipActivityByLianYongDevice passes to startActivityForResult.
     * onActivityResult uses them to decide whether to reopen the album or the settings page after
     * the Wi-Fi step.
     */
    private final static int TYPE_PAGE_DEVICE_ALBUM = 9;
    private OnLianYongConnectListener mOnLianYongConnectListener;
    private final static int TYPE_PAGE_DEVICE_SETTING = 16;
    /**
     * Set by setItem: 0 for device_album_lock and wifi_review, 1 for a plain device_album. It is
     * passed to the album pages as isDeviceAlbumLock.
     */
    private int device_album_type = 0;
    private static final int _DATA_X = 0;
    private static final int _DATA_Y = 1;
    private static final int _DATA_Z = 2;

    /**
     * True when the album comes from wifi_review. openDeviceAlbum then opens the time-bar player
     * instead of the list playback page.
     */
    private boolean isTimeBarType = false;
    /**
     * While false, isVideoFullScreen leaves llFlow alone, so a flow area hidden by
     * hideBottomFlowArea does not reappear on leaving full screen.
     */
    private boolean isShowFlowArea = true;
    private Dialog tishidialog;//云存储套餐提示弹窗
    private Dialog yuncunchutishidialog;//云存储出提示弹窗
    private Dialog gengXinDialog;//固件更新提示信息
    /**
     * Key action 0 is ACTION_DOWN, so the key-up of the same press is ignored and one back press
     * is handled once. Back is consumed only in full screen, where it returns to portrait;
     * otherwise it passes on to the activity.
     */
    private final View.OnKeyListener backListener = (keyView, keyCode, keyEvent) -> {
        if (keyEvent.getAction() != 0)
            return false;
        if (keyCode == KeyEvent.KEYCODE_BACK && isFullScreen) {
            isVideoFullScreen(0);
            return true;
        }
        return false;
    };
    /**
     * Last known position and hold id from getDeviceTracks, handed to FenceActivity. They stay
     * empty strings until that request succeeds.
     */
    private String lat = "";
    private String lon = "";
    private String address = "";
    private String holdId = "";
    /**
     * Set true when the device command in testLianYongWiFiCommand gets a response and false when
     * it fails; setIsLianYongWifi can also set it. While it is true, onRefresh skips reloading,
     * and onDeviceActionMenuItemClick refuses most items of protocol type 1 devices while Wi-Fi is
     * connected.
     */
    private boolean isLianYongWifi = false;

    /**
     * Menu entry built by setItem. clickItemMenu dispatches on drawableRes, so the drawable
     * doubles as the item's identity. The two-argument constructor leaves mustBeOnline false.
     */
    private class MenuItem {
        String name;
        int drawableRes;
        boolean mustBeOnline;

        private MenuItem(String name, int drawableRes, boolean mustBeOnline) {
            this.name = name;
            this.drawableRes = drawableRes;
            this.mustBeOnline = mustBeOnline;
        }

        private MenuItem(String name, int drawableRes) {
            this.name = name;
            this.drawableRes = drawableRes;
        }
    }

    /**
     * Stores position in the arguments bundle, which the framework keeps across fragment
     * recreation.
     */
    public static NewSnapshotFragment getInstance(int position) {
        NewSnapshotFragment fragment = new NewSnapshotFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Coming back to the page while still flagged as full screen forces portrait again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isFullScreen)
            isVideoFullScreen(0);
    }

    /**
     * mVideoPlayHelper is created in initView, so this relies on initView having run.
     */
    @Override
    public void onStop() {
        super.onStop();
        mVideoPlayHelper.onStop();
    }

    /**
     * Returns 0 because the view is built through view binding in getBindingView instead of from a
     * layout id.
     */
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    protected View getBindingView(LayoutInflater inflater, ViewGroup container) {
        // Inflated without a parent; the returned root becomes the fragment's view.
        mBinding = FragmentSnapshotNewBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Rebinds to the final view so mBinding matches what the fragment shows. unBinder clears
        // it again.
        mBinding = FragmentSnapshotNewBinding.bind(view);
    }

    @Override
    protected void unBinder() {
        mBinding = null;
    }

    /**
     * Creates the dialogs, popup, view model, video helper and menu adapter that initListener,
     * onClick and the data methods use, so it must run before them.
     */
    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // For one specific application id, the offline hint uses a different background.
        if (ApplicationIDUtils.isSelectAppId("com.prilalio.forwardspeed")) {
            mBinding.tvOfflineHint.setBackgroundResource(R.drawable.ic_home_page_live_disabled_bg_lianyong);
        }
        // The flag is added to the activity window, so the screen stays on for the whole host, not
        // only while this page shows.
        requireActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Subscribes onMessageEvent; onDestroyView unregisters it.
        EventBus.getDefault().register(this);
        mCommonDialogFragment = new CommonDialogFragment();
        mBaseRecyclerDialog = new BaseRecyclerDialog();
        mViewModel = new ViewModelProvider(this).get(SnapshotViewModel.class);
        mPopVehicleListMenu = new PopVehicleListMenu(mContext);
        mDialogFindcar = new DialogFindCarOrderSendSuccess(mContext);
        mBinding.tvPeople.setText(String.format("%d人", 0));
        mBinding.tvPeoplebig.setText(String.format("%d人", 0));
        mBinding.videoSmall.isLive();
        mVideoPlayHelper = new VideoPlayHelper(mContext, mBinding.videoSmall);
        // The stream info overlay follows the stored preference, which the switch in both volume
        // dialogs also shows.
        boolean isShow = QuickShPref.getBoolean("KEY_SHOW_LIVE_STREAM_INFO");
        mBinding.videoSmall.setShowStreamInfo(isShow);

        // When the player finishes a recording, onRecordStop checks the frame count and saves the
        // file to the gallery.
        mBinding.videoSmall.setOnRecordStopListener(this::onRecordStop);

        // A player error stops the viewer-count polling. Returning false does not mark the error
        // as handled here.
        mBinding.videoSmall.setOnErrorListener((mp, what, extra) -> {
            stopConnectCountLooper();
            return false;
        });
        mBinding.rvDeviceMenu.setLayoutManager(new GridLayoutManager(getContext(), 4));

        mDeviceActionMenuAdapter = new BaseQuickAdapter<MenuItem, BaseViewHolder>(R.layout.item_device_menu) {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            protected void convert(BaseViewHolder helper, MenuItem item) {
                TextView itemTextView = helper.getView(R.id.tv_device_menu_item);
                itemTextView.setText(item.name);
                int drawableRes = item.drawableRes;
                //修改菜单按钮
                itemTextView.setCompoundDrawablesWithIntrinsicBounds(
                        0, drawableRes, 0, 0);
                // Items that need the device online are disabled while mStatus is 0, except device
                // setting on protocol type 1 devices, which stays enabled offline. Example: with
                // mStatus 0 the photo shot item is greyed while shot list (mustBeOnline false)
                // stays enabled. setDeviceViewStatus calls notifyDataSetChanged, so this runs
                // again on every status change.
                if (item.mustBeOnline) {
                    if (getString(R.string.device_home_page_menu_device_setting).equals(item.name) && mCurrentVehicle.getWifiProtocolType() == 1) {
                        itemTextView.setEnabled(true);
                    } else {
                        itemTextView.setEnabled(mStatus != 0);
                    }
                } else {
                    itemTextView.setEnabled(true);
                }
            }
        };
        mBinding.rvDeviceMenu.setAdapter(mDeviceActionMenuAdapter);

        // Focus on the root view lets backListener receive key events.
        mContentView.setFocusableInTouchMode(true);
        mContentView.requestFocus();
        mContentView.setOnKeyListener(backListener);
    }

    /**
     * Routes the page buttons to onClick, the popup's row and child clicks to onItemClick and
     * onItemChildClick, and menu clicks to onDeviceActionMenuItemClick.
     */
    @Override
    protected void initListener() {
        super.initListener();
        mPopVehicleListMenu.setOnItemClickListener(this);
        mPopVehicleListMenu.setOnItemChildClickListener(this);
        mBinding.swiprefresh.setOnRefreshListener(this);
        mBinding.videoSmall.setmControlLayoutBottomHide(true);
        mBinding.videoSmall.setOnPlayClickListener(this);
        mDeviceActionMenuAdapter.setOnItemClickListener((adapter, view, position) ->
                onDeviceActionMenuItemClick(adapter, view, position));

        mBinding.ivFragmentShapshotShuaxin.setOnClickListener(this);
        mBinding.ivSnapshotnewXiaoxi.setOnClickListener(this);
        mBinding.tvTitle.setOnClickListener(this);
        mBinding.btnAddDevice.setOnClickListener(this);
        mBinding.tvApplyHistroy.setOnClickListener(this);
        mBinding.ivScan.setOnClickListener(this);
        mBinding.tvPeople.setOnClickListener(this);
        mBinding.ivFullscreen.setOnClickListener(this);
        mBinding.ivExitfullscreen.setOnClickListener(this);
        mBinding.ivFullVolume.setOnClickListener(this);
        mBinding.fullMute.setOnClickListener(this);
        mBinding.recordBig.setOnClickListener(this);
        mBinding.screenshotBig.setOnClickListener(this);
        mBinding.ivFullscreenSwitchCamera.setOnClickListener(this);
        mBinding.tvStop.setOnClickListener(this);
        mBinding.ivSwitchCamera.setOnClickListener(this);
        mBinding.recod.setOnClickListener(this);
        mBinding.screenshot.setOnClickListener(this);
        mBinding.tvMute.setOnClickListener(this);
        mBinding.ivVolume.setOnClickListener(this);
        mBinding.llFlow.setOnClickListener(this);
        mBinding.llChongzhizhiboshiyongNew.setOnClickListener(this);//云存储套餐
        mBinding.btnNewTaocan.setOnClickListener(this);//设备解绑后订购套餐按钮
        mBinding.ivSnapshotnewBack.setOnClickListener(this);
    }

    /**
     * Clicks inside the isFastClick window of 501 are dropped. The scan intent is built up front
     * because btn_add_device and tvTitle (when no vehicle is selected) both open it.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (BaseClickUtils.isFastClick(501))
            return;
        Intent intent = new Intent(requireActivity(), ZxingScanActivity.class);
        switch (v.getId()) {
            case R.id.iv_snapshotnew_back://返回按钮
                requireActivity().finish();
                break;
            case R.id.ll_chongzhizhiboshiyong_new://查看套餐跳转到云存储购买界面（状态栏+弹出框）
            case R.id.btn_new_taocan://设备解绑后跳转到查看订购跳转到云存储购买界面（主体界面）
                // Opens the service page for the current vehicle's IMEI and SIM, so
                // mCurrentVehicle must be set.
                BrowserActivity.start(requireContext(), ServiceUrlUtil.INSTANCE.getOpenServiceUrl(mCurrentVehicle.getDeviceIMEI(), mCurrentVehicle.getDeviceSIM()));
                break;
            case R.id.btn_add_device://添加设备（进入扫描二维码下载界面）
                startActivity(intent);
                break;
            case R.id.tv_apply_histroy://申请记录
                MyApplyHistroyActivity.start(requireActivity());
                break;
            case R.id.iv_scan://扫码入口
                startActivity(new Intent(mContext, RecorderTypeActivity.class));
                break;
            case R.id.fullMute://全屏静音
            case R.id.tvMute://静音
                // Both mute buttons share one state. The new state is the opposite of the clicked
                // view's, and since the clicked view is one of the two, v.isSelected() below reads
                // the new state. Example: with sound on, a tap sets isSelect to true and the
                // volume to 0; a second tap restores volume/100, so a volume of 60 gives 0.6.
                boolean isSelect = !v.isSelected();
                mBinding.fullMute.setSelected(isSelect);
                mBinding.tvMute.setSelected(isSelect);
                if (v.isSelected()) {
                    toast("声音：关");
                    mBinding.videoSmall.setVolume(0);
                } else {
                    toast("声音：开");
                    mBinding.videoSmall.setVolume(volume / 100f);
                }
                break;
            case R.id.ivExitfullscreen://退出全屏
                isVideoFullScreen(0);
                break;
            case R.id.ivFullVolume://全屏音量
                // The full-screen variant slides in from the right at full height, and the
                // ivVolume case below builds the same controls as a bottom sheet. Both store their
                // views in the shared fields sbVolume, tvVolume and the others, which
                // onProgressChanged writes to.
                volumeDialogFragment = mCommonDialogFragment.newInstance(mContext, true, R.layout.dialog_volume_horizatol)
                        .setHeight(WindowManager.LayoutParams.MATCH_PARENT).setGravity(Gravity.RIGHT)
                        .setDialogAnimation(R.style.showPopupAnimationRight)
                        .addItemClickListener(R.id.ivCancel, view -> volumeDialogFragment.dismiss());
                sbVolume = (SeekBar) volumeDialogFragment.getView(R.id.sbSound);
                sbVolume.setProgress(volume);
                sbVolume.setOnSeekBarChangeListener(this);
                sbLight = (SeekBar) volumeDialogFragment.getView(R.id.sbLight);
                sbLight.setProgress(light);
                sbLight.setOnSeekBarChangeListener(this);
                rgVideoType = (RadioGroup) volumeDialogFragment.getView(R.id.radioGroup);
                rgVideoType.setOnCheckedChangeListener(this);
                tvVolume = (TextView) volumeDialogFragment.getView(R.id.tvSound);
                tvLight = (TextView) volumeDialogFragment.getView(R.id.tvLight);
                Switch shiftWiFiTip = (Switch) volumeDialogFragment.getView(R.id.swi_show_live_steam_info);
                shiftWiFiTip.setChecked(QuickShPref.getBoolean("KEY_SHOW_LIVE_STREAM_INFO"));
                shiftWiFiTip.setOnCheckedChangeListener((compoundButton, isShowTip) -> {
                    mBinding.videoSmall.setShowStreamInfo(isShowTip);
                });
                tvVolume.setText(MessageFormat.format("{0}%", volume));
                tvLight.setText(MessageFormat.format("{0}%", light));
                // Checks the button for the saved quality. This can reach onCheckedChanged, which
                // only dismisses the dialog when it is visible, and the dialog is shown only after
                // this.
                switch (videotype) {
                    case 0:
                        RadioButton low = (RadioButton) volumeDialogFragment.getView(R.id.low);
                        low.setChecked(true);
                        break;
                    case 1:
                        RadioButton normal = (RadioButton) volumeDialogFragment.getView(R.id.normal);
                        normal.setChecked(true);
                        break;
                    case 2:
                        RadioButton high = (RadioButton) volumeDialogFragment.getView(R.id.high);
                        high.setChecked(true);
                        break;
                }
                volumeDialogFragment.show(requireActivity().getSupportFragmentManager(), "1");
                break;
            case R.id.ivVolume://音量
                volumeDialogFragment = mCommonDialogFragment.newInstance(mContext, true, R.layout.dialog_volume)
                        .setWidth(WindowManager.LayoutParams.MATCH_PARENT).setGravity(Gravity.BOTTOM)
                        .setDialogAnimation(R.style.showPopupAnimation)
                        .addItemClickListener(R.id.ivCancel, view -> volumeDialogFragment.dismiss());
                sbVolume = (SeekBar) volumeDialogFragment.getView(R.id.sbSound);
                sbVolume.setProgress(volume);
                sbVolume.setOnSeekBarChangeListener(this);
                sbLight = (SeekBar) volumeDialogFragment.getView(R.id.sbLight);
                sbLight.setProgress(light);
                sbLight.setOnSeekBarChangeListener(this);
                rgVideoType = (RadioGroup) volumeDialogFragment.getView(R.id.radioGroup);
                rgVideoType.setOnCheckedChangeListener(this);
                tvVolume = (TextView) volumeDialogFragment.getView(R.id.tvSound);
                tvLight = (TextView) volumeDialogFragment.getView(R.id.tvLight);
                Switch shiftWiFiTip1 = (Switch) volumeDialogFragment.getView(R.id.swi_show_live_steam_info);
                shiftWiFiTip1.setChecked(QuickShPref.getBoolean("KEY_SHOW_LIVE_STREAM_INFO"));
                shiftWiFiTip1.setOnCheckedChangeListener((compoundButton, isShowTip) -> {
                    mBinding.videoSmall.setShowStreamInfo(isShowTip);
                });
                tvVolume.setText(volume + "%");
                tvLight.setText(light + "%");
                switch (videotype) {
                    case 0:
                        RadioButton low = (RadioButton) volumeDialogFragment.getView(R.id.low);
                        low.setChecked(true);
                        break;
                    case 1:
                        RadioButton normal = (RadioButton) volumeDialogFragment.getView(R.id.normal);
                        normal.setChecked(true);
                        break;
                    case 2:
                        RadioButton high = (RadioButton) volumeDialogFragment.getView(R.id.high);
                        high.setChecked(true);
                        break;
                }
                volumeDialogFragment.show(requireActivity().getSupportFragmentManager(), "1");
                break;
            // Only for a logged-in user: re-applies the current vehicle, and refreshes the viewer
            // count if either count label is visible.
            case R.id.iv_fragment_shapshot_shuaxin://刷新按钮
                if (GlobalUserInfo.getUserInfo() != null) {
                    refreshCarList();
                    if (mBinding.tvPeople.getVisibility() == View.VISIBLE
                            || mBinding.tvPeoplebig.getVisibility() == View.VISIBLE) {
                        getConnectCounts();
                    }
                }
                break;
            case R.id.iv_snapshotnew_xiaoxi://消息界面
                startActivity(new Intent(mContext, MessageManagerActivity.class));
                break;
            // Stops an active recording and pauses playback, then resets both record buttons and
            // the timer label.
            case R.id.tvStop:
                if (mBinding.videoSmall.mMediaPlayer != null) {
                    mBinding.videoSmall.mMediaPlayer.stopRecord();
                }
                if (mVideoPlayHelper != null) {
                    mVideoPlayHelper.onPause();
                }
                mBinding.recod.setSelected(false);
                mBinding.recordBig.setSelected(false);
                if (mRecordCountDownDispo != null) {
                    mRecordCountDownDispo.dispose();
                }
                mBinding.tvRecordTime.setVisibility(View.GONE);
                mBinding.tvRecordTime.setText("00:00");
                break;
            case R.id.tvTitle:
                // A stored selected-vehicle id means the user has vehicles, so the list popup
                // opens below the bar; otherwise the scan page opens so a device can be added.
                if (!TextUtils.isEmpty(QuickShPref.getString("KEY_SELECTED_VEHICLE_OBJECT_ID"))) {
                    //弹出车辆选择界面
                    mPopVehicleListMenu.showAsDropDown(mBinding.cvBar);
                } else {
                    //跳转到添加设备页面
                    startActivity(intent);
                }
                break;
            case R.id.tvPeople:
                getConnectCounts();
                break;
            // The argument is a visibility constant: 8 (View.GONE) enters full screen and hides
            // the portrait-only views, and 0 (View.VISIBLE) leaves it.
            case R.id.iv_fullscreen://设备全屏显示
                isVideoFullScreen(8);
                break;
            case R.id.iv_fullscreen_switch_camera:
            case R.id.iv_switch_camera://摄像头选择
                // Switching needs camera info and a current camera. The current camera is only set
                // for vehicles with at least two cameras, and the size check below applies the
                // same rule from the list side.
                if (mCurrentVehicle.getCameraInfo() == null || mCurrentCamera == null) {
                    toast("当前设备不支持多路切换");
                    return;
                }
                if (mCurrentVehicle.getCameraInfo().size() > 1) {
                    createListDialog("切换", mCurrentVehicle.getCameraInfo());
                } else {
                    toast("当前设备不支持多路切换");
                    return;
                }
                break;
            case R.id.recod:
            case R.id.recordBig: {
                // Calls videoRecord only when the storage permissions are granted and the player
                // is live. A stream that is not live is filtered out with no message, and a denial
                // ends at the !granted return.
                checkPermissions("权限获取失败", "请打开外置存储读写权限",
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .filter(granted -> mBinding.videoSmall != null && mBinding.videoSmall.isLiving())
                        .as(RxUtils.bindLifecycle(this))
                        .subscribe(granted -> {
                            if (!granted) return;
                            videoRecord(v);
                        }, e -> e.printStackTrace());
                break;
            }
            case R.id.screenshot:
            case R.id.screenshotBig:
                videoShotScreen();
                break;
            // Without card info from getCardInfo, the click does nothing.
            case R.id.ll_flow:
                if (mCardTypeBean == null) return;
                startUrlByAppId();
                break;
        }
    }

    /**
     * 截屏
     */
    @SuppressLint("CheckResult")
    private void videoShotScreen() {
        // Once permission is granted and the player is live, a JPEG cache file is created and the
        // current frame is written to it; the subscriber then copies the file into the gallery.
        // Any error in the chain shows the failure toast instead, and bindLifecycle ties the
        // subscription to this fragment's lifecycle.
        checkPermissions("权限获取失败", "请打开外置存储读写权限",
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .filter(granted -> mBinding.videoSmall.isLiving())
                .map(granted -> {
                    File imageFile = MediaFileUtils.genJpgCacheFile();
                    mBinding.videoSmall.screenShot(imageFile);
                    return imageFile;
                })
                .as(RxUtils.bindLifecycle(this))
                .subscribe(file -> {
                    MediaFileUtils.insertImage2Gallery(requireContext(), file);
                    toast("截屏成功，可在手机相册中查看");
                }, e -> {
                    toast("截屏失败");
                });
    }

    /**
     * Builds the menu from the server's function string by substring search, adding items in this
     * fixed order. It also sets remoteLive, the live controls and the album mode. Because matching
     * uses contains, a longer key must be tested before a shorter key it contains:
     * device_album_lock comes before device_album in the else-if chain, so a string holding
     * device_album_lock yields one album item with device_album_type 0.
     */
    private void setItem(String funName, List<MenuItem> deviceAppInfoBeans) {
        if (funName.contains("remote_live")) {
            remoteLive = true;
            mBinding.tvMute.setEnabled(true);
            mBinding.ivVolume.setEnabled(true);
            mBinding.llVideoSetting.setVisibility(View.VISIBLE);
            setDeviceViewStatus(mStatus);
        } else {
            remoteLive = false;
            mBinding.tvMute.setEnabled(false);
            mBinding.ivVolume.setEnabled(false);
            mBinding.tvOfflineHint.setText(getResources().getString(R.string.home_live_nosupport_hint));
            // Without remote_live, the offline hint shows only when shifouzhichizhibotaocan is not
            // 0. When it is 0, the hint is hidden and the video settings bar stays visible.
            if (shifouzhichizhibotaocan == 0) {//无授权
                mBinding.tvOfflineHint.setVisibility(View.GONE);
                mBinding.llVideoSetting.setVisibility(View.VISIBLE);
            } else {//有授权
                mBinding.tvOfflineHint.setVisibility(View.VISIBLE);
                mBinding.llVideoSetting.setVisibility(View.GONE);
            }
        }
        if (funName.contains("photo_shot")) {
            deviceAppInfoBeans.add(new MenuItem(getResources().getString(R.string.device_home_page_menu_photo_shot), R.drawable.selector_device_home_page_menu_photo_shot, true));
        }
        if (funName.contains("video_shot")) {
            deviceAppInfoBeans.add(new MenuItem(getResources().getString(R.string.device_home_page_menu_video_shot), R.drawable.selector_device_home_page_menu_video_shot, true));
        }
        if (funName.contains("shot_list")) {
            deviceAppInfoBeans.add(new MenuItem(getResources().getString(R.string.device_home_page_menu_shot_list), R.drawable.ic_device_home_page_menu_shot_list));
        }
        if (funName.contains("recharge")) {
            deviceAppInfoBeans.add(new MenuItem(getResources().getString(R.string.device_home_page_menu_topup_renewal), R.drawable.ic_device_home_page_menu_topup_renewal));
        }
        if (funName.contains("parking_monitor")) {

            deviceAppInfoBeans.add(new MenuItem(getResources().getString(R.string.device_home_page_menu_parking_monitor), R.drawable.ic_device_home_page_menu_parking_monitor));
        }
        // Only one album item is added, whichever of the three album keys matches first.
        // isTimeBarType and device_album_type then decide which player openDeviceAlbum opens.
        if (funName.contains("device_album_lock")) {
            deviceAppInfoBeans.add(new MenuItem(getResources().getString(R.string.device_home_page_menu_device_album), R.drawable.selector_device_home_page_menu_device_album, true));
            isTimeBarType = false;
            device_album_type = 0;
        } else if (funName.contains("device_album")) {
            deviceAppInfoBeans.add(new MenuItem(getResources().getString(R.string.device_home_page_menu_device_album), R.drawable.selector_device_home_page_menu_device_album, true));
            isTimeBarType = false;
            device_album_type = 1;
        } else if (funName.contains("wifi_review")) {
            deviceAppInfoBeans.add(new MenuItem(getResources().getString(R.string.device_home_page_menu_device_album), R.drawable.selector_device_home_page_menu_device_album, true));
            isTimeBarType = true;
            device_album_type = 0;
        }
        if (funName.contains("onekey_find")) {
            deviceAppInfoBeans.add(new MenuItem(getResources().getString(R.string.device_home_page_menu_find_car), R.drawable.ic_device_home_page_menu_find_car));
        }
        if (funName.contains("device_setting")) {
            deviceAppInfoBeans.add(new MenuItem(getResources().getString(R.string.device_home_page_menu_device_setting), R.drawable.selector_device_home_page_menu_device_setting, true));
        }
        if (funName.contains("trip_report")) {
            deviceAppInfoBeans.add(new MenuItem(getResources().getString(R.string.device_home_page_menu_xingcheng_baogao), R.drawable.ic_device_home_page_menu_xingche_baogao));
        }
        if (funName.contains("track_play")) {
            deviceAppInfoBeans.add(new MenuItem(getResources().getString(R.string.device_home_page_menu_guiji_huifang), R.drawable.ic_device_home_page_menu_guiji_huifang));
        }
        if (funName.contains("parking_record")) {
            deviceAppInfoBeans.add(new MenuItem(getResources().getString(R.string.device_home_page_menu_tingche_jilu), R.drawable.ic_device_home_page_menu_tingche_jilu));
        }
        if (funName.contains("fictitious_fence")) {
            deviceAppInfoBeans.add(new MenuItem(getResources().getString(R.string.device_home_page_menu_dianzi_weilan), R.drawable.ic_device_home_page_menu_dianzi_weilan));
        }
        if (funName.contains("violation_query")) {
            deviceAppInfoBeans.add(new MenuItem(getResources().getString(R.string.device_home_page_menu_weizhang_chaxun), R.drawable.ic_device_home_page_menu_weizhang_chaxun));
        }
        if (funName.contains("month_driving_report")) {
            deviceAppInfoBeans.add(new MenuItem(getResources().getString(R.string.device_home_page_menu_xingche_yuebao), R.drawable.ic_device_home_page_menu_xingche_yuebao));
        }
        if (funName.contains("history_review")) {
            deviceAppInfoBeans.add(new MenuItem(getResources().getString(R.string.device_home_page_menu_history_review), R.drawable.selector_device_home_page_menu_history_review));
        }
        if (funName.contains("device_control")) {
            deviceAppInfoBeans.add(new MenuItem(getResources().getString(R.string.device_home_page_menu_device_control), R.drawable.selector_device_home_page_menu_device_control, false));
        }
        if (funName.contains("wifi_live")) {
            deviceAppInfoBeans.add(new MenuItem(getResources().getString(R.string.device_home_page_menu_wifi_live), R.drawable.selector_device_home_page_menu_wifi_live, false));
        }
        if (funName.contains("introduce")) {
            deviceAppInfoBeans.add(new MenuItem(getResources().getString(R.string.device_home_page_menu_chanpin_jieshao), R.drawable.ic_device_home_page_menu_chanpin_jieshao));
        }
        if (funName.contains("QA_crad")) {
            deviceAppInfoBeans.add(new MenuItem(getResources().getString(R.string.device_home_page_menu_zhibaoka), R.drawable.ic_device_home_page_menu_zhibaoka));
        }
        if (funName.contains("wifi_set")) {
            deviceAppInfoBeans.add(new MenuItem(getResources().getString(R.string.device_home_page_menu_wifi_setting), R.drawable.selector_device_home_page_menu_wifi_setting, true));
        }
    }

    /**
     * simpleDateFormatnianyueri renders a time difference as a yyyy-MM-dd date for the day
     * countdown in tantaodialog.
     */
    private SimpleDateFormat simpleDateFormatnianyueri = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * 检查固件更新
     *
     * @param deviceIMEI
     */
    private void checkDevicesUpdate(String deviceIMEI) {
        // Asks the server whether the device has newer firmware. With error 0 and
        // new_version_exist 1, the version dialog gets the current version, the new version and
        // the update notes, and it is shown only if not already added and only the first time. On
        // a network failure or bad JSON, the dialog reference is dropped so the next check builds
        // a new one.
        ApiClient.getCheckDevicesUpdate(deviceIMEI, new BaseListener() {
            @Override
            public void onNoNetWork() {
                simDialogVersionFragment = null;
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                simDialogVersionFragment = null;
            }

            @Override
            public void onReqStart() {
            }

            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    int status = jsonObject.getInt("error");
                    if (status == 0) {
                        JSONObject reObject = jsonObject.getJSONObject("result");
                        int new_version_exist = reObject.getInt("new_version_exist");
                        //为1表示有新版本
                        if (new_version_exist == 1) {
                            if (simDialogVersionFragment == null) {
                                simDialogVersionFragment = new SimDialogVersionFragment(NewSnapshotFragment.this);
                            }
                            Bundle bundle = new Bundle();
                            bundle.putString("dangqianVersion", reObject.getString("current_version"));
                            bundle.putString("new_version", reObject.getString("new_version"));
                            bundle.putString("version_update_content", reObject.getString("version_update_content"));
                            simDialogVersionFragment.setArguments(bundle);
                            // Runs pending fragment transactions first so isAdded reflects a show
                            // that was only just requested.
                            getChildFragmentManager().executePendingTransactions();
                            if (!simDialogVersionFragment.isAdded()) {
                                if (dialogFragmentToast == 0) {
                                    dialogFragmentToast++;
                                    simDialogVersionFragment.show(getChildFragmentManager(), "007");
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    simDialogVersionFragment = null;
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 设置dialog属性 标题，内容，动画
     */
    private void yuncunchutishidialog() {
        //无云存储时弹出提示框
        if (yuncunchutishidialog != null) {
            return;
        }
        // The early return above keeps the prompt to one instance at a time. Each close path,
        // including the dismiss listener, sets the field back to null so a later call can build a
        // new dialog.
        yuncunchutishidialog = new Dialog(requireActivity(), R.style.DialogTheme);
        Window window = yuncunchutishidialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        window.setAttributes(params);
        // The content is sized to the full display width and height, and the activity window is
        // set to match parent in both directions.
        Display display = requireActivity().getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(width, height);
        View tishichuunucun = View.inflate(mContext, R.layout.dialog_taocan_tishi, null);
        yuncunchutishidialog.setContentView(tishichuunucun, p);
        requireActivity().getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        ImageView tis = (ImageView) tishichuunucun.findViewById(R.id.iv_cloud_taocandaojishi);
        tis.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.yuncunchutishi));
        TextView tishi = (TextView) tishichuunucun.findViewById(R.id.tv_cloud_daoji);
        Button goumai = (Button) tishichuunucun.findViewById(R.id.btn_cloud_taocan);
        goumai.setText("升级服务");
        ImageView tishiclose = (ImageView) tishichuunucun.findViewById(R.id.iv_taocantishi_close);
        tishi.setText("升级云存储高级服务,解锁事件提醒、一键寻车、视频抓拍等更多功能");
        // The tip text uses the HanFont.ttf font from the app's assets, loaded each time the
        // dialog is built.
        Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "HanFont.ttf");
        tishi.setTypeface(tf);
        yuncunchutishidialog.setCanceledOnTouchOutside(false);
        yuncunchutishidialog.show();
        // Both the buy button and the tip text dismiss the dialog and open the service page for
        // the current vehicle.
        goumai.setOnClickListener(onE -> {
            //购买按钮点击事件
            yuncunchutishidialog.dismiss();
            yuncunchutishidialog = null;
            BrowserActivity.start(requireContext(), ServiceUrlUtil.INSTANCE.getOpenServiceUrl(mCurrentVehicle.getDeviceIMEI(), mCurrentVehicle.getDeviceSIM()));
        });
        tishi.setOnClickListener(onE -> {
            yuncunchutishidialog.dismiss();
            yuncunchutishidialog = null;
            BrowserActivity.start(requireContext(), ServiceUrlUtil.INSTANCE.getOpenServiceUrl(mCurrentVehicle.getDeviceIMEI(), mCurrentVehicle.getDeviceSIM()));
        });
        tishiclose.setOnClickListener(onE -> {
            yuncunchutishidialog.dismiss();
            yuncunchutishidialog = null;
        });
        yuncunchutishidialog.setOnDismissListener(dialog -> {
            yuncunchutishidialog = null;
        });
    }

    /**
     * The device album, Wi-Fi live and device setting items go straight to clickItemMenu without
     * the online check. Other items are refused while mStatus is 0. For protocol type 1 devices,
     * an item is refused with a tip when Wi-Fi is connected and the last device probe succeeded;
     * otherwise it runs. mCurrentVehicle is reloaded from DataRepository first, so the checks use
     * the latest selection.
     */
    private void onDeviceActionMenuItemClick(BaseQuickAdapter adapter, View view, int position) {
        MenuItem item = mDeviceActionMenuAdapter.getItem(position);
        if (item == null) {
            return;
        }
        mCurrentVehicle = DataRepository.getInstance().getCurrentVehicle();
        if (item.drawableRes == R.drawable.selector_device_home_page_menu_device_album
                || item.drawableRes == R.drawable.selector_device_home_page_menu_wifi_live
                || item.drawableRes == R.drawable.selector_device_home_page_menu_device_setting) {
            clickItemMenu(item);
        } else if (item.mustBeOnline && mStatus == 0) {
            toast("设备离线中");
        } else {
            if (mCurrentVehicle.getWifiProtocolType() != 1) {
                clickItemMenu(item);
            } else {
                if (WifiUtils.isWifiConnect() && isLianYongWifi) {
                    toast(getString(R.string.lianyong_wifi_not_net_tip));
                } else {
                    clickItemMenu(item);
                }
            }
        }
    }

    /**
     * Dispatches on drawableRes, so every menu item sharing a drawable takes the same branch. All
     * three album variants from setItem reach openDeviceLocalVideo.
     */
    private void clickItemMenu(MenuItem item) {
        switch (item.drawableRes) {
            case R.drawable.ic_device_home_page_menu_chanpin_jieshao://产品介绍
                BrowserActivity.start(mContext, NetworkUrls.MODELPRODUCT + mdtTypeId);
                break;
            case R.drawable.ic_device_home_page_menu_find_car:
                //一键寻车
                findCard();
                break;
            case R.drawable.ic_device_home_page_menu_xingche_baogao://行程报告
                // Trip report and track playback need the bound device's object id, and both open
                // H5 pages keyed by it.
                if (BaseTextUtils.isNull(DataRepository.getInstance().getCurrentVehicle().getObjectID())) {
                    toast("尚未绑定设备，无法查看行程");
                    return;
                }
                BrowserActivity.start(mContext, NetworkUrls.H5_HOST + "/znml/H5/wxpage/obd/tripReport.html?objectId=" + DataRepository.getInstance().getCurrentVehicle().getObjectID());
                break;
            case R.drawable.ic_device_home_page_menu_guiji_huifang://轨迹回放
                if (BaseTextUtils.isNull(DataRepository.getInstance().getCurrentVehicle().getObjectID())) {
                    toast("尚未绑定设备，无法进行轨迹回放");
                    return;
                }
                BrowserActivity.start(mContext, NetworkUrls.H5_HOST + "/znml/H5/wxpage/tracks/playback.aspx?objectid=" + DataRepository.getInstance().getCurrentVehicle().getObjectID());
                break;
            case R.drawable.ic_device_home_page_menu_tingche_jilu://车辆停放记录
                startActivity(new Intent(mContext, CarParkActivity.class));
                break;
            case R.drawable.ic_device_home_page_menu_dianzi_weilan://电子围栏
                Intent intent = new Intent(mContext, FenceActivity.class);
                intent.putExtra("lat", lat);
                intent.putExtra("lon", lon);
                intent.putExtra("address", address);
                intent.putExtra("holdId", holdId);
                startActivity(intent);
                break;
            case R.drawable.ic_device_home_page_menu_weizhang_chaxun://违章查询
                // With no current vehicle, the query page opens with an empty objectid.
                if (mCurrentVehicle != null)
                    BrowserActivity.start(mContext, NetworkUrls.H5_HOST + "/znml/H5/wxpage/service/illegalsearch.aspx?objectid=" + mCurrentVehicle.getObjectID() + "&fromapp=h5");
                else
                    BrowserActivity.start(mContext, NetworkUrls.H5_HOST + "/znml/H5/wxpage/service/illegalsearch.aspx?objectid=&fromapp=h5");
                break;
            case R.drawable.ic_device_home_page_menu_xingche_yuebao:
                // Nothing opens without a current vehicle. The URL also needs the logged-in user's
                // code.
                if (mCurrentVehicle != null)
                    BrowserActivity.start(mContext, NetworkUrls.UBIFOUR + "?objectid=" + mCurrentVehicle.getObjectID() + "&fromapp=h5" + "&userCode=" + GlobalUserInfo.getUserInfo().getUserCode());
                break;
            case R.drawable.ic_device_home_page_menu_zhibaoka://质保卡
                BrowserActivity.start(mContext, NetworkUrls.WARRANTYCARDETAIL + "imei=" + mCurrentVehicle.getDeviceIMEI() + "&iccid=" + mCurrentVehicle.getDeviceSIM());
                break;
            case R.drawable.ic_device_home_page_menu_parking_monitor:
                ParkingMonitorActivity.start(requireActivity());
                break;
            case R.drawable.ic_device_home_page_menu_topup_renewal://流量充值与续费
                // Recharge opens the same renewal page as the flow area and needs card info.
                if (mCardTypeBean == null) {
                    toast("暂不支持该流量卡充值");
                    return;
                }
                startUrlByAppId();
                break;
            case R.drawable.ic_device_home_page_menu_shot_list:
                SnapshotListActivity.start(requireActivity());
                break;
            case R.drawable.selector_device_home_page_menu_wifi_setting://  打开设置wifi的webview
                // When Wi-Fi is not connected, this opens the guide for joining the device
                // network. When it is connected, it opens the device's web settings at the address
                // from the system property cartools.device.router, or at the built-in default.
                if (!WifiUtils.checkWifiConnection(mContext)) {
                    WiFiSettingGuideActivity.start(requireContext());
                } else {
                    BrowserActivity.start(requireContext(), System.getProperty("cartools.device.router", "http://192.168.0.1"));
                }
                break;
            // cameraInfo is "0" with cameraSize 1 when the vehicle has no camera list, otherwise
            // "1" with the list size. LianYongWifiRecord 1 is added for protocol type 1.
            case R.drawable.selector_device_home_page_menu_wifi_live://wifi直播-选择通道
                VehicleBean currentVehicle = DataRepository.getInstance().getCurrentVehicle();
                if (currentVehicle == null) {
                    toast("找不到车辆信息，无法查看WiFi直播");
                    return;
                }
                Intent wifiIntent = new Intent();
                wifiIntent.putExtra("VEHICLE", currentVehicle);
                String type = "0";
                if (mCurrentVehicle.getCameraInfo() == null) {
                    wifiIntent.putExtra("cameraSize", 1);
                    type = "0";
                } else {
                    type = "1";
                    wifiIntent.putExtra("cameraSize", mCurrentVehicle.getCameraInfo().size());
                }
                wifiIntent.putExtra("cameraInfo", type);

                if (mCurrentVehicle.getWifiProtocolType() == 1) {
                    wifiIntent.putExtra("LianYongWifiRecord", 1);
                }
                startActivity(wifiIntent.setClass(mContext, WiFiLiveActivity.class));
                break;
            // Refused during live play. With one camera or no camera list, the photo is taken on
            // channel 0; otherwise the user picks a camera.
            case R.drawable.selector_device_home_page_menu_photo_shot://拍照抓拍
                if (mBinding.videoSmall.isLiving()) {
                    toast("正在直播中，无法进行图片抓拍");
                    return;
                }
                if (mCurrentVehicle.getCameraInfo() == null || mCurrentVehicle.getCameraInfo().size() == 1) {
                    takePhoto(0);
                } else {
                    createZhuaPaiDialog("请选择要抓拍的摄像头", mCurrentVehicle.getCameraInfo());
                }
                break;
            case R.drawable.selector_device_home_page_menu_video_shot://视频抓拍
                if (mBinding.videoSmall.isLiving()) {
                    toast("正在直播中，无法进行视频抓拍");
                    return;
                }
                if (mCurrentVehicle.getCameraInfo() == null || mCurrentVehicle.getCameraInfo().size() == 1) {
                    takeVideo(0);
                } else {
                    createZhuaPaiShiPinDialog("请选择要抓拍的摄像头", mCurrentVehicle.getCameraInfo());
                }
                break;
            case R.drawable.selector_device_home_page_menu_device_setting:// 设备管理 - Android端 Wifi协议类型，1-联勇
                openSettingPageByModelType(mCurrentVehicle);
                break;
            case R.drawable.selector_device_home_page_menu_device_album:
                openDeviceLocalVideo();
                break;
            case R.drawable.selector_device_home_page_menu_history_review:
                DeviceRemoteVideoPlayActivity.start(requireActivity(), mCurrentVehicle.getObjectID());
                break;
            case R.drawable.selector_device_home_page_menu_device_control:
                DeviceControlActivity.start(requireActivity(), mCurrentVehicle.getDeviceIMEI());
                break;
        }
    }

    // 设备管理 - Android端 Wifi协议类型，1-联勇
    private void openSettingPageByModelType(VehicleBean currentVehicle) {
        // Protocol type 1 devices use the recorder's own settings page, which opens only when
        // Wi-Fi is connected and the device probe succeeded. Otherwise the user is sent to the
        // Wi-Fi page with request code 16 and onActivityResult retries. Other devices open
        // DeviceSettingActivity with the IMEI, the object id and the versions from
        // initDeviceActionMenu.
        if (currentVehicle.getWifiProtocolType() == 1) {
            if (WifiUtils.isWifiConnect() && isLianYongWifi) {
                openSettingActivity();
            } else {
                toast(getString(R.string.please_connect_lianyong_wifi));
                openWiFiTipActivityByLianYongDevice(TYPE_PAGE_DEVICE_SETTING);
            }
        } else {
            Intent settingIntent = new Intent(mContext, DeviceSettingActivity.class);
            settingIntent.putExtra("IMEI", currentVehicle.getDeviceIMEI());
            settingIntent.putExtra("OBJECT_ID", currentVehicle.getObjectID());
            settingIntent.putExtra("appVersion", appVersion);
            settingIntent.putExtra("firmwareCode", firmwareCode);
            startActivity(settingIntent);
        }
    }

    /**
     * After the Wi-Fi page returns, the device is probed again with testLianYongWiFiCommand, and
     * the wanted page opens only if the probe succeeds. The settings path also requires the result
     * code FROM_LIANYONG_TO_WIFI_CONNECT_CODE; the album path accepts any result as long as Wi-Fi
     * is connected.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        boolean isLianyongWifiConnent = WifiUtils.isWifiConnect();
        switch (requestCode) {
            case TYPE_PAGE_DEVICE_SETTING:
                if (resultCode == FROM_LIANYONG_TO_WIFI_CONNECT_CODE) {
                    LogUtil.d("zhj", "onNext: onActivityResult");
                    if (isLianyongWifiConnent) {
                        testLianYongWiFiCommand(new OnLianYongConnectListener() {
                            @Override
                            public void onConnectSuccess() {
                                openSettingActivity();
                            }

                            @Override
                            public void onConnectFail() {
                            }
                        });
                    } else {
                        toast(getString(R.string.not_connect_lianyong_wifi));
                    }
                }
                break;
            case TYPE_PAGE_DEVICE_ALBUM:
                if (isLianyongWifiConnent) {
                    testLianYongWiFiCommand(new OnLianYongConnectListener() {
                        @Override
                        public void onConnectSuccess() {
                            openDeviceAlbum();
                        }

                        @Override
                        public void onConnectFail() {
                        }
                    });
                }
                break;
        }
    }

    /**
     * Sends device command 3016 and treats any response as proof that the device is reachable:
     * isLianYongWifi becomes true, the current SSID is saved as deviceWifiSSID and the listener's
     * onConnectSuccess runs. An error sets the flag to false, shows the not-connected tip and
     * calls onConnectFail.
     */
    @SuppressLint("CheckResult")
    private void testLianYongWiFiCommand(OnLianYongConnectListener connectListener) {
        NetManager.getInstance().executeCommand(3016)
                .compose(RxUtils.rxScheduler())
                .as(RxUtils.bindLifecycle(this))
                .subscribe(new HttpObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody aBoolean) {
                        isLianYongWifi = true;
                        SPUtils.putString("deviceWifiSSID", WifiUtils.getConnectWifiSsid(mContext));
                        LogUtil.d("zhj", "testLianYongWiFiCommand: " + true);
                        if (connectListener != null) {
                            connectListener.onConnectSuccess();
                        }
                    }

                    @Override
                    protected void onErrorMsg(int errorCode, String errorMsg) {
                        isLianYongWifi = false;
                        LogUtil.d("zhj", "testLianYongWiFiCommand onErrorMsg" + errorMsg);
                        String string = getString(R.string.not_connect_lianyong_wifi);
                        toast(string);
                        if (connectListener != null) {
                            connectListener.onConnectFail();
                        }
                    }
                });
    }

    private void setOnLianYongConnectListener(OnLianYongConnectListener connectListener) {
        mOnLianYongConnectListener = connectListener;
    }

    /**
     * Opens the recorder settings page with LianYongWifiRecord 1 in the bundle.
     */
    private void openSettingActivity() {
        Bundle bundle = new Bundle();
        bundle.putInt("LianYongWifiRecord", 1);
        SettingActivity.startActivity(mContext, bundle);
    }

    /**
     * Passes the hotspot password for display. The result comes back to onActivityResult under the
     * given request code.
     */
    private void openWiFiTipActivityByLianYongDevice(int typePageDeviceSetting) {
        Intent wifiPasswordIntent = new Intent(mContext, DeviceWIFIConnectActivity.class);
        wifiPasswordIntent.putExtra("wifiPasswordTip", mCurrentVehicle.getHotspotPass());
        wifiPasswordIntent.putExtra("LianYongWifiRecord", 1);
        startActivityForResult(wifiPasswordIntent, typePageDeviceSetting);
    }

    /**
     * Fills lat, lon, address and holdId for the fence page. When the base-station coordinates
     * equal lat and lon, the base-station values and LBS address are used; otherwise the GPS
     * values and GPS address. If any of the four strings is empty, GPS is used. Example: bsLat and
     * lat both 22.5 with equal longitudes picks the LBS address. A parse failure keeps the
     * previous coordinates, but holdId is still updated.
     */
    private void getDeviceTracks() {
        DataRepository.getInstance().getDeviceTracks()
                .compose(RxUtils.handlerNetWorkResult())
                .compose(RxUtils.rxScheduler())
                .as(RxUtils.bindLifecycle(this))
                .subscribe(new HttpObserver<ObjectTracksBean>() {
                    @Override
                    public void onNext(ObjectTracksBean bean) {
                        if (bean == null) {
                            return;
                        }
                        if (!TextUtils.isEmpty(bean.getBsLat()) && !TextUtils.isEmpty(bean.getLat()) && !TextUtils.isEmpty(bean.getBsLon()) && !TextUtils.isEmpty(bean.getLon())) {
                            try {
                                if (Double.parseDouble(bean.getBsLat()) == Double.parseDouble(bean.getLat()) && Double.parseDouble(bean.getBsLon()) == Double.parseDouble(bean.getLon())) {
                                    lat = bean.getBsLat();
                                    lon = bean.getBsLon();
                                    address = bean.getLbsLocatinAddr();
                                } else {
                                    lat = bean.getGpsLat();
                                    lon = bean.getGpsLon();
                                    address = bean.getGpsLocatinAddr();
                                }
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        } else {
                            lat = bean.getGpsLat();
                            lon = bean.getGpsLon();
                            address = bean.getGpsLocatinAddr();
                        }
                        holdId = bean.getHoldId() + "";
                    }

                    @Override
                    protected void onErrorMsg(int errorCode, String errorMsg) {
                    }
                });
    }

    /**
     * Creates the handler that performs camera switches and starts the accelerometer listener.
     */
    @Override
    protected void initData() {
        super.initData();
        mHandler = new MyHandler(this);
        initSensor();
    }

    /**
     * Each start fetches pending share invitations for a logged-in user, with one dialog per
     * invite.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (GlobalUserInfo.islogin())
            getInviteList(1);
    }

    /**
     * Looks up the sensor service and the accelerometer only once, but registers the listener
     * whenever a sensor exists. setUserVisibleHint and onDestroyView unregister it.
     */
    private void initSensor() {
        if (sensorManager == null)
            sensorManager = (SensorManager) requireActivity().getSystemService(Context.SENSOR_SERVICE);

        if (sensorManager != null && sensor == null)
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null)
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * Skipped while isLianYongWifi is true. When logged out, the title falls back to the default
     * and playback pauses.
     */
    @Override
    public void onRefresh() {
        if (GlobalUserInfo.getUserInfo() != null) {
            if (!isLianYongWifi) {
                refreshCarList();
                if (mBinding.tvPeople.getVisibility() == View.VISIBLE
                        || mBinding.tvPeoplebig.getVisibility() == View.VISIBLE) {
                    getConnectCounts();
                }
            }
        } else {
            mBinding.tvTitle.setText("设备");
            mVideoPlayHelper.onPause();
        }
    }

    /**
     * Lets the host record whether the phone is on the device's Wi-Fi, which onRefresh and the
     * menu checks read.
     */
    public void setIsLianYongWifi(boolean isLianYongWifi) {
        this.isLianYongWifi = isLianYongWifi;
    }

    /**
     * Queries the SIM's card type and remaining flow; an empty ICCID sends no request. The flow
     * area is shown only for devices whose protocol type is not 1, and dismissBottomView hides it
     * again five seconds later. Errors are ignored, which leaves mCardTypeBean null.
     */
    @SuppressLint("CheckResult")
    public void getCardInfo(String iccid) {
        if (TextUtils.isEmpty(iccid)) return;
        mViewModel.deviceCardQuery(iccid)
                .compose(RxUtils.handlerNetWorkResult())
                .compose(RxUtils.rxScheduler())
                .as(RxUtils.bindLifecycle(this))
                .subscribe(new HttpObserver<DeviceCardTypeBean>() {

                    @Override
                    public void onNext(DeviceCardTypeBean data) {
                        mCardTypeBean = data;
                        mBinding.tvFlowText.setText(data.getText());
                        mBinding.tvFlowCount.setText(data.getSurplus());
                        if (mCurrentVehicle.getWifiProtocolType() != 1) {
                            mBinding.llFlow.setVisibility(View.VISIBLE);
                            dismissBottomView();// 5秒后隐藏
                        }
                    }

                    @Override
                    protected void onErrorMsg(int errorCode, String errorMsg) {

                    }
                });
    }

    /**
     * Clears pending camera-switch messages and the flow timer, and unregisters EventBus and the
     * sensor, undoing what initView and initData set up.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mHandler != null) {
            //删除队列中所有的消息
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        EventBus.getDefault().unregister(this);
        if (sensor != null)
            sensorManager.unregisterListener(this);
    }

    /**
     * Three messages (user info, main pagers, pushed video capture) trigger onRefresh. A package
     * push parses its data into taocanjsonArray. An empty array sets shifouzhichizhibotaocan to 1
     * and hides both purchase entries; a non-empty one runs tantaodialog only while the host's
     * position is 2.
     */
    @Subscribe
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent.message.equals("event_message_refresh_userinfo") ||
                messageEvent.message.equals("event_message_refresh_main_pagers")
                || messageEvent.message.equals("event_message_received_zhuapai_video_push")) {
            LogUtil.e("eventbus");
            onRefresh();
        } else if (messageEvent.message.equals("event_message_loginsuccess")) {
        } else if (messageEvent.message.equals("event_message_taocan_live")) {//服务器推送的直播套餐信息
            // If parsing fails, the previous array stays in place.
            try {
                taocanjsonArray = new JSONArray(messageEvent.shuju);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (taocanjsonArray.length() == 0) {
                //套餐为空判定为无授权
                shifouzhichizhibotaocan = 1;
                mBinding.llChongzhizhiboshiyongNew.setVisibility(View.GONE);//预览界面“查看套餐跳转”按钮（状态栏+弹出框）
                mBinding.tvCloudBangdinghoushiyong.setVisibility(View.GONE);//主界面"设备解绑后订购套餐"按钮（主界面）
            } else {
                //只有当前显示的是本页面时才弹窗
                if (!(((MainActivity3) requireActivity()).position == 2)) {
                    return;
                }
                tantaodialog();
            }
        }
    }

    /**
     * 设置dialog属性 标题，内容，动画
     */
    private void tiShiDialog(int state, int daojishi) {
        //直播套餐提示框
        if (tishidialog != null) {
            return;
        }
        // Builds the package prompt; the return above keeps it to one instance. State 2 shows the
        // expired text, sets shifouzhichizhibotaocan to 0 and shows the purchase entries. State 1
        // hides the entries and picks the text by daojishi: 1 or 2 shows that many days left, 0
        // shows "under daojishi + 1 day", and any other value falls back to the expired text with
        // the flag set to 0.
        tishidialog = new Dialog(requireActivity(), R.style.DialogTheme);
        Window window = tishidialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        window.setAttributes(params);
        Display display = requireActivity().getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(width, height);
        View tishichuunucun = View.inflate(mContext, R.layout.dialog_taocan_tishi, null);
        tishidialog.setContentView(tishichuunucun, p);
        requireActivity().getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        ImageView tis = (ImageView) tishichuunucun.findViewById(R.id.iv_cloud_taocandaojishi);
        TextView tishi = (TextView) tishichuunucun.findViewById(R.id.tv_cloud_daoji);
        Button goumai = (Button) tishichuunucun.findViewById(R.id.btn_cloud_taocan);
        ImageView tishiclose = (ImageView) tishichuunucun.findViewById(R.id.iv_taocantishi_close);
        Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "HanFont.ttf");
        tishi.setTypeface(tf);
        if (state == 2) {//判定失效
            tis.setImageResource(R.drawable.zhibojijiangdaoqi);
            tishi.setText("您的直播服务已失效\n快去抢购");
            shifouzhichizhibotaocan = 0;//套餐失效就代表无授权
            mBinding.llChongzhizhiboshiyongNew.setVisibility(View.VISIBLE);//预览界面“查看套餐跳转”按钮（状态栏+弹出框）
            mBinding.tvCloudBangdinghoushiyong.setText("远程直播服务已经到期！");//主界面"设备解绑后订购套餐"按钮（主界面）
            mBinding.tvCloudBangdinghoushiyong.setVisibility(View.VISIBLE);
        } else if (state == 1) {//判定剩余
            shifouzhichizhibotaocan = 1;
            mBinding.llChongzhizhiboshiyongNew.setVisibility(View.GONE);//预览界面“查看套餐跳转”按钮（状态栏+弹出框）
            mBinding.tvCloudBangdinghoushiyong.setVisibility(View.GONE);//主界面"设备解绑后订购套餐"按钮（主界面）
            if (daojishi < 3 && daojishi >= 1) {
                tis.setImageResource(R.drawable.zhibojijiangdaoqi);
                tishi.setText(HtmlCompat.fromHtml("您的直播服务还有<font color='#1a7cff'><big><b><tt>" + (daojishi) + "天" + "</tt></b></big></font>就失效啦 <br>快去抢购<br/>", HtmlCompat.FROM_HTML_MODE_COMPACT));
            } else if (daojishi == 0) {
                tis.setImageResource(R.drawable.zhibojijiangdaoqi);
                tishi.setText(HtmlCompat.fromHtml("您的直播服务不足<font color='#1a7cff'><big><b><tt>" + (daojishi + 1) + "天" + "</tt></b></big></font>啦 <br>快去抢购<br/>", HtmlCompat.FROM_HTML_MODE_COMPACT));
            } else {
                tis.setImageResource(R.drawable.zhibojijiangdaoqi);
                tishi.setText("您的直播服务已失效\n快去抢购");
                shifouzhichizhibotaocan = 0;
                mBinding.llChongzhizhiboshiyongNew.setVisibility(View.VISIBLE);
                mBinding.tvCloudBangdinghoushiyong.setText("远程直播服务已经到期！");//主界面"设备解绑后订购套餐"按钮（主界面）
                mBinding.tvCloudBangdinghoushiyong.setVisibility(View.VISIBLE);
            }
        }
        tishidialog.setCanceledOnTouchOutside(false);
        tishidialog.show();
        //购买按钮点击事件
        goumai.setOnClickListener(onE -> {
            tishidialog.dismiss();
            tishidialog = null;
            BrowserActivity.start(requireContext(), ServiceUrlUtil.INSTANCE.getOpenServiceUrl(mCurrentVehicle.getDeviceIMEI(), mCurrentVehicle.getDeviceSIM()));
        });
        //提示文字点击事件
        tishi.setOnClickListener(onE -> {
            tishidialog.dismiss();
            tishidialog = null;
            BrowserActivity.start(requireContext(), ServiceUrlUtil.INSTANCE.getOpenServiceUrl(mCurrentVehicle.getDeviceIMEI(), mCurrentVehicle.getDeviceSIM()));
        });
        //关闭按钮点击事件
        tishiclose.setOnClickListener(onE -> {
            tishidialog.dismiss();
            tishidialog = null;
        });
        tishidialog.setOnDismissListener(dialog -> {
            tishidialog = null;
        });
    }

    /**
     * Latest package list pushed through EventBus. tantaodialog reads it both when the push
     * arrives and whenever the page becomes visible.
     */
    private JSONArray taocanjsonArray;
    //直播套餐授权状态：0无授权，1有授权
    private int shifouzhichizhibotaocan = 1;

    /**
     * Prompts only when the array is non-empty and no entry has state 0. The first entry's
     * live_package.expired_time becomes a day count: cha is the expiry minus now in ms, formatted
     * as a yyyy-MM-dd date in the default time zone. If that date falls in January 1970 with a day
     * of at most 7, daojishi is the day minus 1. Example at UTC: 2.2 days left gives 1970-01-03,
     * so daojishi is 2. An expiry in the past gives a 1969 date, so flags becomes 1969.
     */
    private void tantaodialog() {
        try {
            int size = 0;
            for (int i = 0; i < taocanjsonArray.length(); i++) {
                JSONObject jsonObject = taocanjsonArray.getJSONObject(i);
                int state = jsonObject.getInt("state");//0有授权，1即将失效，2已失效
                if (state == 0) {
                    size += 1;
                }
            }
            if (taocanjsonArray != null && taocanjsonArray.length() != 0 && !(size >= 1)) {
                int daojishi = 999;
                int flags = 2020;
                JSONObject jsonObject1 = taocanjsonArray.getJSONObject(0);
                JSONObject live_package = jsonObject1.getJSONObject("live_package");
                String expired_time = live_package.getString("expired_time");
                if (expired_time != null && !"".equals(expired_time.trim())) {
                    long cha = dateToStamp(expired_time) - System.currentTimeMillis();
                    String s = stampToDate("" + cha, simpleDateFormatnianyueri);
                    String[] strs = s.split("-");
                    if ("1970".equals(strs[0]) && "01".equals(strs[1])) {
                        if (Integer.parseInt(strs[2]) <= 7) {
                            daojishi = Integer.parseInt(strs[2]) - 1;
                        }
                    }
                    flags = Integer.parseInt(strs[0]);
                }
                // State 1 hides the purchase entries and prompts when at most 3 days remain or
                // when the expiry has passed (flags before 1970). State 2 always prompts, and any
                // other state shows nothing.
                if (taocanjsonArray.getJSONObject(0).getInt("state") == 1) {
                    //shifouzhichizhibotaocan=0  无套餐    1有套餐
                    shifouzhichizhibotaocan = 1;
                    mBinding.llChongzhizhiboshiyongNew.setVisibility(View.GONE);//预览界面“查看套餐跳转”按钮（状态栏+弹出框）
                    mBinding.tvCloudBangdinghoushiyong.setVisibility(View.GONE);//主界面"设备解绑后订购套餐"按钮（主界面）
                    if (daojishi <= 3) {
                        tiShiDialog(taocanjsonArray.getJSONObject(0).getInt("state"), daojishi);
                    } else {
                        if (flags < 1970) {//过期才弹窗提示
                            tiShiDialog(taocanjsonArray.getJSONObject(0).getInt("state"), daojishi);
                        }
                    }
                } else if (taocanjsonArray.getJSONObject(0).getInt("state") == 2) {
                    tiShiDialog(taocanjsonArray.getJSONObject(0).getInt("state"), daojishi);
                }
            }
            for (int i = 0; i < taocanjsonArray.length(); i++) {
                taocanjsonArray.remove(i);
            }
        } catch (Exception e) {
            // Any JSON, parse or number error skips the prompt without a message.
            e.printStackTrace();
        }
    }

    //将毫秒时间戳转为日期字符串
    public static String stampToDate(String lt, SimpleDateFormat simpleDateFormat) {
        // Parses the millisecond string and formats it with the given pattern in that formatter's
        // time zone. Example: "86400000" with yyyy-MM-dd at UTC gives 1970-01-02.
        String res;
        long lt2 = new Long(lt);
        Date date = new Date(lt2);
        res = simpleDateFormat.format(date);
        return res;
    }

    //将字符串转为时间戳
    public long dateToStamp(String s) throws ParseException {
        // Parses yyyy-MM-dd HH:mm:ss in the default time zone into epoch milliseconds. A string in
        // any other shape throws ParseException.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = simpleDateFormat.parse(s);
        long ts = date.getTime();
        return ts;
    }

    /**
     * Becoming visible re-runs the package prompt, re-registers the sensor and reloads volume,
     * brightness and quality from preferences. Brightness goes to the host as alpha 0.3 +
     * light/100, so a light of 50 gives 0.8 and 100 gives 1.3. Becoming hidden unregisters the
     * sensor, which stops sensor-driven rotation.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            tantaodialog();
            if (sensor != null)
                sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
            volume = SPUtils.getInt("volume", 100);
            light = SPUtils.getInt("light", 100);
            videotype = SPUtils.getInt("videotype", 1);
            ((MainActivity3) requireActivity()).backgroundAlpha(0.3f + light * 1.0f / 100);
            mBinding.videoSmall.setVolume(volume / 100f);
        } else {
            if (sensor != null)
                sensorManager.unregisterListener(this);
        }
    }


    /**
     * Choosing a vehicle in the popup makes it current, pauses the previous stream and stops any
     * refresh spinner.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        mPopVehicleListMenu.dismiss();
        List<VehicleBean> data = adapter.getData();
        setCurrentVehicle(data.get(position));
        mVideoPlayHelper.onPause();
        mBinding.swiprefresh.setRefreshing(false);
    }

    public void videoPause() {
        mVideoPlayHelper.onPause();
    }

    /**
     * Converts kilobytes to MB, or to GB once above 1024 MB, rounded half-up to two decimals.
     * Example: 2,097,152 KB is 2048 MB, so the result is 2.0GB; 1536 KB gives 1.5MB.
     */
    private String switchUsage(double kb) {
        String TotalFlowStr = null;
        double eMB = kb / 1024;
        if (eMB > 1024) {
            double eGB = eMB / 1024;
            BigDecimal eGBBigDecimal = new BigDecimal(eGB);
            BigDecimal eGBRound = eGBBigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
            double eGBDouble = eGBRound.doubleValue();
            TotalFlowStr = eGBDouble + "GB";
        } else {
            BigDecimal eMBBigDecimal = new BigDecimal(eMB);
            BigDecimal eMBRound = eMBBigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
            double eMBDouble = eMBRound.doubleValue();
            TotalFlowStr = eMBDouble + "MB";
        }
        return TotalFlowStr;
    }

    /**
     * ivDelete asks for confirmation, then calls deleteVehicle with the object id of the popup's
     * vehicle at that position. ivChange opens CarInfoActivity with the whole list and the clicked
     * index; the cast requires the adapter's data to be an ArrayList of parcelable vehicles.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        switch (view.getId()) {
            case R.id.ivDelete:
                VehicleBean vehicleBean = (VehicleBean) adapter.getData().get(position);

                // The fast-click guard runs after the vehicle is read, so repeated taps within its
                // window open no second dialog.
                if (BaseClickUtils.isFastClick(303)) {
                    return;
                }
                CommonDialogFragment commonDialogFragment = mCommonDialogFragment.newInstance(mContext, false);
                commonDialogFragment.setText(R.id.tvContent, "确定解除与" + vehicleBean.getVehicleNum() + "的绑定关系吗？");
                commonDialogFragment.addItemClickListener(R.id.tvCancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commonDialogFragment.dismiss();
                    }
                });
                commonDialogFragment.addItemClickListener(R.id.llSure, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteVehicle(mPopVehicleListMenu.getVeicleitem(position).getObjectID(), position);
                        commonDialogFragment.dismiss();
                    }
                });
                commonDialogFragment.show(getChildFragmentManager(), "1");
                break;
            case R.id.ivChange:
                //跳转车辆设置界面
                Intent intent = new Intent(requireActivity(), CarInfoActivity.class);
                intent.putParcelableArrayListExtra("data", (ArrayList<? extends Parcelable>) adapter.getData());
                intent.putExtra("position", position);
                requireActivity().startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * On success the row is removed from the popup. If no vehicles remain, the current vehicle is
     * cleared; if the deleted one was current, the first remaining one becomes current. The
     * refresh event posted afterwards also reaches this fragment's onMessageEvent, which calls
     * onRefresh.
     */
    private void deleteVehicle(String objectid, final int pos) {
        mViewModel.deleteVehicle(objectid)
                .compose(RxUtils.rxScheduler())
                .as(RxUtils.bindLifecycle(this))
                .subscribe(new HttpObserver<BaseResponse>() {
                    @Override
                    protected void onStart() {
                        showLoading("正在删除..");
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        mPopVehicleListMenu.dismiss();
                        toast("删除设备成功");
                        mPopVehicleListMenu.removeVehicle(pos);
                        if (mPopVehicleListMenu.getVeicleCount() == 0) {
                            setCurrentVehicle(null);
                        } else if (objectid.equals(mCurrentVehicle.getObjectID())) {
                            setCurrentVehicle(mPopVehicleListMenu.getVeicleitem(0));
                        }
                        EventBus.getDefault().post(new MessageEvent("event_message_refresh_userinfo"));
                        hideLoading();
                    }

                    @Override
                    public void onErrorMsg(int errorCode, String errorMsg) {
                        toast(errorMsg);
                        hideLoading();
                    }

                });

    }

    /**
     * Cancels any earlier poll so only one runs. interval(0, 5) fetches the viewer count at once
     * and then every 5 seconds until stopped or the lifecycle ends.
     */
    private void startConnectCountLooper() {
        stopConnectCountLooper();
        connectCountLooperDisposable = Observable.interval(0, 5, TimeUnit.SECONDS)
                .compose(RxUtils.rxScheduler())
                .as(RxUtils.bindLifecycle(this))
                .subscribe(aLong -> {
                    LogUtil.d("connectCountLooper");
                    getConnectCounts();
                });
    }

    private void stopConnectCountLooper() {
        if (connectCountLooperDisposable == null) return;
        if (!connectCountLooperDisposable.isDisposed()) {
            connectCountLooperDisposable.dispose();
        }
    }

    /*播放*/
    @Override
    public void onPlayClick(IjkVideoViewOldFullScreen view, boolean isPlay) {
        // Taps within the 205 window are ignored. For a vehicle with a non-zero ssvid, play
        // requests stream info on channel 0 with previous channel -1, and the status in that reply
        // updates the view first. An offline device pauses playback; if remoteLive is set, the
        // thrown MyException ends the chain with an error, so onNext is skipped.
        LogUtil.d("onPlayClick");
        if (BaseClickUtils.isFastClick(205))
            return;
        if (isPlay) {
            if (mCurrentVehicle == null) {
                return;
            }
            mBinding.tvStop.setVisibility(View.VISIBLE);
            if (mCurrentVehicle.getSsvid() != 0) {
                mViewModel.getSSvidByRetry(mCurrentVehicle.getDeviceIMEI(), mCurrentVehicle.getSsvid(), 0, -1)
                        .compose(RxUtils.rxScheduler())
                        .doOnNext(info -> {//获取状态,更新离线,在线,休眠的文字标识
                            setDeviceViewStatus(info.getStatus());
                            if (info.getStatus() == 0) {//设备离线
                                mVideoPlayHelper.onPause();
                                setlivingCount(0);
                                stopConnectCountLooper();
                                if (remoteLive)
                                    throw new MyException("设备正处于离线状态中，无法远程直播");
                            }
                        }).as(RxUtils.bindLifecycle(this))
                        .subscribe(new HttpObserver<SsvidInfoBean>() {
                            @Override
                            public void onNext(SsvidInfoBean ssvidInfoBean) {
                                // remp keeps this stream address so isLiveUrlChange can tell
                                // whether a camera switch changed it.
                                remp = ssvidInfoBean.getRtmp();
                                VehicleBean.CameraInfo startCamera = getCameraByChannel(0);
                                setCurrentCamera(startCamera);
                                playVideo(ssvidInfoBean);
                                mSsvidInfo = ssvidInfoBean;
                            }

                            @Override
                            protected void onErrorMsg(int errorCode, String errorMsg) {
                                toast(errorMsg);
                                mVideoPlayHelper.onPause();
                            }
                        });
            } else {
                // An ssvid of 0 means there is no remote stream: the player status is set to 0 and
                // every live control is disabled.
                mBinding.videoSmall.setStatus(0);
                toast("该设备无法进行远程实景");
                mVideoPlayHelper.onPause();
                mBinding.tvStop.setVisibility(View.GONE);
                mBinding.ivSwitchCamera.setEnabled(false);
                mBinding.ivFullscreenSwitchCamera.setEnabled(false);
                mBinding.ivFullscreenSwitchCamera.setClickable(false);
                mBinding.recod.setEnabled(false);
                mBinding.recordBig.setEnabled(false);
                mBinding.recordBig.setClickable(false);
                mBinding.screenshot.setEnabled(false);
                setlivingCount(0);
            }
        } else {
            //停止
            if (mBinding.tvRecordTime == null) {
                return;
            }
            // Stop path: ends any recording the same way tvStop does, stops playback, disables the
            // live controls and stops the viewer-count poll.
            if (mBinding.tvRecordTime.getVisibility() == View.VISIBLE) {
                if (mBinding.videoSmall.mMediaPlayer != null) {
                    ((IjkMediaPlayer) mBinding.videoSmall.mMediaPlayer).stopRecord();
                }
                mBinding.recod.setSelected(false);
                mBinding.recordBig.setSelected(false);
                if (mRecordCountDownDispo != null) {
                    mRecordCountDownDispo.dispose();
                }
                mBinding.tvRecordTime.setVisibility(View.GONE);
                mBinding.tvRecordTime.setText("00:00");
            }

            if (mVideoPlayHelper != null) {
                mBinding.videoSmall.stopPlayback();
            }
            mBinding.tvStop.setVisibility(View.GONE);
            mBinding.ivSwitchCamera.setEnabled(false);
            mBinding.recod.setEnabled(false);
            mBinding.screenshot.setEnabled(false);
            mBinding.ivFullscreenSwitchCamera.setEnabled(false);
            mBinding.recordBig.setEnabled(false);
            mBinding.ivFullscreenSwitchCamera.setClickable(false);
            mBinding.recordBig.setClickable(false);
            setlivingCount(0);
            if (connectCountLooperDisposable != null)
                connectCountLooperDisposable.dispose();
        }
    }

    /**
     * 直播开始的时候初始化编码参数
     *
     * @param ssvidInfoBean
     */
    private void playVideo(SsvidInfoBean ssvidInfoBean) {
        // Sets player buffering options per device type id. Each listed id gets its own pair of
        // start-play duration and multi-play threshold strings, one id resets the parameters,
        // another only sets the global flag, and all other ids get 500 and 1000. The flag is
        // cleared first, so it stays set only for that one type. Playback then starts with an
        // address built from the user id and the current time in seconds; with no address, it
        // pauses and shows a toast.
        Constant.wiFiLiveOrDevicesXiangce = "";
        switch (ssvidInfoBean.getMDTTypeID()) {
            case 426:
                mBinding.videoSmall.resetVideoParam();
                break;
            case 427:
                mBinding.videoSmall.setMax_duration_start_play("1000");
                mBinding.videoSmall.setMin_multiple_play_threshold("5000");
                break;
            case 428:
                mBinding.videoSmall.setMax_duration_start_play("100");
                mBinding.videoSmall.setMin_multiple_play_threshold("500");
                break;
            case 449:
                mBinding.videoSmall.setMax_duration_start_play("2000");
                mBinding.videoSmall.setMin_multiple_play_threshold("10000");
                break;
            case 453:
                mBinding.videoSmall.setMax_duration_start_play("1000");
                mBinding.videoSmall.setMin_multiple_play_threshold("5000");
                break;
            case 474:
                Constant.wiFiLiveOrDevicesXiangce = "wokeshi";
                break;
            case 499:
                mBinding.videoSmall.setMax_duration_start_play("1000");
                mBinding.videoSmall.setMin_multiple_play_threshold("5000");
                break;
            case 533:
                mBinding.videoSmall.setMax_duration_start_play("1000");
                mBinding.videoSmall.setMin_multiple_play_threshold("2000");
                break;
            default:
                mBinding.videoSmall.setMax_duration_start_play("500");
                mBinding.videoSmall.setMin_multiple_play_threshold("1000");
                break;
        }
        if (ssvidInfoBean == null || BaseTextUtils.isNull(ssvidInfoBean.getRtmp())) {
            toast("设备地址不存在，无法远程实景");
            mVideoPlayHelper.onPause();
            return;
        }
        // The viewer count labels are hidden while the stream is starting.
        mBinding.tvPeople.setVisibility(View.GONE);
        mBinding.tvPeoplebig.setVisibility(View.GONE);
        int userid = GlobalUserInfo.getUserInfo().getUserid();
        int time = (int) (System.currentTimeMillis() / 1000);
        mVideoPlayHelper.play(ssvidInfoBean.getRtmp(userid, time));
    }

    /**
     * Called by the player view when live play starts. It enables record, screenshot and camera
     * switching, and starts polling the viewer count.
     */
    @Override
    public void onStartLive() {
        mBinding.tvStop.setVisibility(View.VISIBLE);
        startConnectCountLooper();
        mBinding.ivSwitchCamera.setEnabled(true);
        mBinding.recod.setEnabled(true);
        mBinding.screenshot.setEnabled(true);
        mBinding.ivFullscreenSwitchCamera.setEnabled(true);
        mBinding.recordBig.setEnabled(true);
        mBinding.screenshot.setEnabled(true);
        mBinding.ivFullscreenSwitchCamera.setClickable(true);
        mBinding.recordBig.setClickable(true);
    }

    /**
     * Stores the status and redraws the menu so the mustBeOnline items follow it. Offline shows
     * the offline or not-supported hint and hides the settings bar. Online and sleeping show the
     * settings bar when remoteLive is set and check for firmware updates. setCurrentVehicle(null)
     * passes 0, so the update check, which reads mCurrentVehicle, is not reached then. Any other
     * value only updates the player status and the menu.
     */
    public void setDeviceViewStatus(int status) {
        mStatus = status;
        mBinding.videoSmall.setStatus(status);
        mDeviceActionMenuAdapter.notifyDataSetChanged();
        switch (status) {
            case 0:
                mBinding.tvStatus.setText("离线");
                mBinding.tvStatusbig.setText("离线");
                mBinding.tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.off_line, 0, 0, 0);
                mBinding.tvStatusbig.setCompoundDrawablesWithIntrinsicBounds(R.drawable.off_line, 0, 0, 0);
                if (remoteLive) {//有远程直播功能
                    mBinding.tvOfflineHint.setText(getResources().getString(R.string.home_live_offline_hint));
                } else {//无远程直播功能
                    mBinding.tvOfflineHint.setText(getResources().getString(R.string.home_live_nosupport_hint));
                }
                mBinding.llVideoSetting.setVisibility(View.GONE);
                if (shifouzhichizhibotaocan == 0) {//无授权
                    mBinding.tvOfflineHint.setVisibility(View.GONE);
                } else {//有授权
                    mBinding.tvOfflineHint.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                mBinding.tvStatus.setText("在线");
                mBinding.tvStatusbig.setText("在线");
                mBinding.tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.on_line, 0, 0, 0);
                mBinding.tvStatusbig.setCompoundDrawablesWithIntrinsicBounds(R.drawable.on_line, 0, 0, 0);
                if (remoteLive) {
                    mBinding.tvOfflineHint.setVisibility(View.GONE);
                    mBinding.llVideoSetting.setVisibility(View.VISIBLE);//看直播
                }
                checkDevicesUpdate(mCurrentVehicle.getDeviceIMEI());
                break;
            case 2:
                mBinding.tvStatus.setText("休眠");
                mBinding.tvStatusbig.setText("休眠");
                mBinding.tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.state_sleep, 0, 0, 0);
                mBinding.tvStatusbig.setCompoundDrawablesWithIntrinsicBounds(R.drawable.state_sleep, 0, 0, 0);
                if (remoteLive) {//有远程直播功能
                    mBinding.tvOfflineHint.setVisibility(View.GONE);
                    mBinding.llVideoSetting.setVisibility(View.VISIBLE);//看直播
                }

                checkDevicesUpdate(mCurrentVehicle.getDeviceIMEI());
                break;
        }
    }

    //==============================声音设置与直播画面,和质量调整================================
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        // Saves the chosen quality and closes the dialog. An unknown id keeps the previous value
        // but still saves it.
        switch (id) {
            case R.id.low:
                videotype = 0;
                break;
            case R.id.normal:
                videotype = 1;
                break;
            case R.id.high:
                videotype = 2;
                break;
            default:
                break;
        }
        SPUtils.putInt("videotype", videotype);
        if (volumeDialogFragment.isVisible()) {
            volumeDialogFragment.dismiss();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Both seek bars share this listener and are told apart by id. Each change is applied and
        // saved immediately: volume goes to the player as i/100, and brightness goes to the host
        // as alpha 0.3 + i/100.
        switch (seekBar.getId()) {
            case R.id.sbSound:
                volume = i;
                mBinding.videoSmall.setVolume(volume / 100f);
                SPUtils.putInt("volume", i);
                tvVolume.setText(i + "%");
                break;
            case R.id.sbLight:
                light = i;
                SPUtils.putInt("light", i);
                ((MainActivity3) requireActivity()).backgroundAlpha(0.3f + i * 1.0f / 100);
                tvLight.setText(i + "%");
                break;
        }
    }


    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * 重力感应，手机横竖屏判断
     *
     * @param event
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        // Readings count only in full screen. The tilt test (x² + y²) × 4 ≥ z² skips a phone lying
        // nearly flat, which leaves orientation at -1. Otherwise orientation = 90 − atan2(−y, x)
        // in degrees, wrapped into 0..359. Example: held sideways with raw x 9.8 and y 0, x
        // becomes −9.8, the angle is ±180 and orientation −90 or 270, which wraps to 270. That
        // lies in 225..315 and keeps full screen, while near-upright readings between 315 and 45
        // return to portrait.
        if (!isCanRotate) {
            return;
        }
        float[] values = event.values;
        float x = -values[0];
        float y = -values[1];
        float z = -values[2];
        int orientation = ORIENTATION_UNKNOWN; //确保其它位移不引起的角度变化在误差内,那么就不处理
        float magnitude = x * x + y * y;
        if (magnitude * 4 >= z * z) {
            float angle = (float) Math.atan2(-y, x) * 180 / (float) Math.PI;
            orientation = 90 - Math.round(angle);
            // Negative results wrap around, so -90 becomes 270.
            orientation = ((orientation % 360) + 360) % 360; // 通过算法变换出:0,90,180,270,360
        }

        // While armed, a landscape tilt (225 to 315) keeps or enters full screen when a vehicle
        // exists, and a near-upright tilt leaves it. While not armed, a reading that matches the
        // requested orientation only re-arms the flag.
        if (isRotate) {
            if (orientation > 225 && orientation < 315) { //去掉可能引起的噪点
                if (mCurrentVehicle == null) {
                    return;
                }
                isVideoFullScreen(8);
            } else if (orientation > 315 && orientation < 360 || orientation > 0 && orientation < 45) {
                isVideoFullScreen(0);
            }
        } else {
            if (orientation > 225 && orientation < 315 && requireActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                isRotate = true;
            } else {
                if (orientation > 315 && orientation < 360 || orientation > 0 && orientation < 45 && requireActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    isRotate = true;
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    /**
     * Lists the cameras with the playing one shown in red. Picking the same camera only shows a
     * toast. Otherwise the dialog closes and the switch is refused while the record timer is
     * visible; if not recording, isLiveUrlChange fetches the new stream.
     */
    private void createListDialog(String title, List<VehicleBean.CameraInfo> list) {
        BaseRecyclerDialog dialog = mBaseRecyclerDialog.newInstance(mContext, true);
        dialog.setTitle(title);
        dialog.initRecyclerView(new BaseQuickAdapter<VehicleBean.CameraInfo, BaseViewHolder>(R.layout.item_list_dialog, list) {
            @Override
            protected void convert(BaseViewHolder helper, VehicleBean.CameraInfo item) {
                if (item.getChannel() == mCurrentCamera.getChannel()) {
                    helper.setTextColor(R.id.tvListDialogItem, ContextCompat.getColor(mContext, R.color.red));
                }
                helper.setText(R.id.tvListDialogItem, item.getName());
            }
        }, (adapter, view, position) -> {
            if (list.get(position).getChannel() == mCurrentCamera.getChannel()) {
                toast("您当前播放的就是此摄像头");
            } else {
                dialog.dismiss();
                if (mBinding.tvRecordTime.getVisibility() == View.VISIBLE) {
                    toast("请先停止录制在进行切换");
                    return;
                }
                isLiveUrlChange(mCurrentVehicle, list.get(position).getChannel());
            }
        });
        dialog.show(getFragmentManager(), "2");
    }

    /**
     * Each row sends a photo capture for that camera's channel through takePhoto.
     */
    private void createZhuaPaiDialog(String title, List<VehicleBean.CameraInfo> list) {
        BaseRecyclerDialog dialog = mBaseRecyclerDialog.newInstance(mContext, true);
        dialog.setTitle(title);
        dialog.initRecyclerView(new BaseQuickAdapter<VehicleBean.CameraInfo, BaseViewHolder>(R.layout.item_list_dialog, list) {
            @Override
            protected void convert(BaseViewHolder helper, VehicleBean.CameraInfo item) {
                helper.setText(R.id.tvListDialogItem, item.getName());
            }
        }, (adapter, view, position) -> {
            takePhoto(list.get(position).getChannel());
            dialog.dismiss();
        });
        dialog.show(getFragmentManager(), "2");
    }

    /**
     * Each row sends a video capture for that camera's channel through takeVideo.
     */
    private void createZhuaPaiShiPinDialog(String title, List<VehicleBean.CameraInfo> list) {
        BaseRecyclerDialog dialog = mBaseRecyclerDialog.newInstance(mContext, true);
        dialog.setTitle(title);
        dialog.initRecyclerView(new BaseQuickAdapter<VehicleBean.CameraInfo, BaseViewHolder>(R.layout.item_list_dialog, list) {
            @Override
            protected void convert(BaseViewHolder helper, VehicleBean.CameraInfo item) {
                helper.setText(R.id.tvListDialogItem, item.getName());
            }
        }, (adapter, view, position) -> {
            takeVideo(list.get(position).getChannel());
            dialog.dismiss();
        });
        dialog.show(getFragmentManager(), "2");
    }

    /**
     * Created in initData. It receives what-1 messages from isLiveUrlChange and runs that method's
     * error toast.
     */
    private MyHandler mHandler;
    /**
     * Last stream address played, which isLiveUrlChange compares against.
     */
    private String remp = "";


    /**
     * Holds the fragment through a weak reference so queued messages do not keep it alive; a
     * message that arrives after the fragment is collected is dropped. The no-argument constructor
     * binds it to the looper of the thread that creates it, here the one running initData.
     */
    private static class MyHandler extends Handler {


        private WeakReference<NewSnapshotFragment> mReference;


        public MyHandler(NewSnapshotFragment fragment) {
            super();
            this.mReference = new WeakReference<>(fragment);
        }

        @SuppressLint("NewApi")
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            NewSnapshotFragment fragment = mReference.get();
            if (fragment == null) {
                return;
            }
            // Message 1 carries the vehicle and the target channel and runs switchCamera on the
            // handler's thread.
            switch (msg.what) {
                case 1:
                    Bundle data = msg.getData();

                    VehicleBean parcelable = data.getParcelable("currentVehicle");
                    int tagetChannel = data.getInt("tagetChannel");

                    fragment.switchCamera(parcelable, tagetChannel);

            }
        }
    }


    /**
     * Requests the stream for the target channel, passing the current channel as the previous one.
     * Only subscribeOn(io) is set, so onNext and onError run off the main thread, which is why the
     * switch and the error toast go through mHandler. If the address is unchanged, only
     * mCurrentCamera changes and nothing replays; a new address runs switchCamera through a
     * message.
     */
    public void isLiveUrlChange(VehicleBean currentVehicle, int targetChannle) {
        mViewModel.getSSvidByRetry(currentVehicle.getDeviceIMEI(), currentVehicle.getSsvid(), targetChannle, mCurrentCamera.getChannel())
                .subscribeOn(Schedulers.io())
                .as(RxUtils.bindLifecycle(this))
                .subscribe(new Observer<SsvidInfoBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SsvidInfoBean ssvidInfoBean) {
                        mSsvidInfo = ssvidInfoBean;
                        if (ssvidInfoBean.getRtmp().equals(remp)) {
                            //跟当前url一样的话 只更新当前摄像头
                            mCurrentCamera = getCameraByChannel(targetChannle);
                            remp = ssvidInfoBean.getRtmp();
                        } else {
                            //地址变化,通过handler切换摄像头
                            remp = ssvidInfoBean.getRtmp();
                            Message msg = new Message();
                            msg.what = 1;
                            Bundle mBundle = new Bundle();
                            mBundle.putParcelable("currentVehicle", currentVehicle);
                            mBundle.putInt("tagetChannel", targetChannle);
                            msg.setData(mBundle);
                            mHandler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mHandler.post(() -> toast("切换摄像头失败，请重试"));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Steps in order: require live play and at least two cameras, then show loading. Fetch the
     * viewer count on the current channel and refuse if there is more than one viewer. Stop any
     * recording and wait 1 second, then pause and fetch the target stream. Update the status
     * (offline with remoteLive ends in an error), then mark the target camera and play. Any
     * MyException thrown along the way ends the chain with an error, so onNext does not run.
     */
    public void switchCamera(VehicleBean currentVehicle, int targetChannle) {
        Observable.just(currentVehicle).doOnNext(vehicleBean -> {//判断是否在直播
                    if (!mBinding.videoSmall.isLiving()) {
                        throw new MyException("尚未开始直播，无法切换摄像头");
                    }
                    if (!checkCameraInfoValid(vehicleBean) || mCurrentCamera == null) {
                        throw new MyException("当前设备不支持多路切换");
                    }
                }).doOnNext(vehicleBean -> showLoading("正在切换摄像头"))
                .flatMap(vehicleBean -> mViewModel.getLiveConnectCount(vehicleBean.getDeviceIMEI(), mCurrentCamera.getChannel()).subscribeOn(Schedulers.io()))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(livingCount -> {//判断是否能切
                    setlivingCount(livingCount);
                    if (livingCount > 1) {
                        throw new MyException("有多个人正在直播，无法切换摄像头");
                    }
                }).flatMap(integer -> {
            // The 1-second delay after stopping a recording comes before the stream is paused and
            // replaced.
            if (mBinding.recod.isSelected()) {
                mBinding.videoSmall.mMediaPlayer.stopRecord();
                mBinding.recod.setSelected(false);
                mBinding.recordBig.setSelected(false);
                if (mRecordCountDownDispo != null) {
                    mRecordCountDownDispo.dispose();
                }
                mBinding.tvRecordTime.setVisibility(View.GONE);
                mBinding.tvRecordTime.setText("00:00");
                return Observable.just(integer).delay(1, TimeUnit.SECONDS);
            } else {
                return Observable.just(integer);
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(integer -> {
                    mVideoPlayHelper.onPause();
                }).flatMap(i -> mViewModel.getSSvidByRetry(currentVehicle.getDeviceIMEI(), currentVehicle.getSsvid(), targetChannle, mCurrentCamera.getChannel()).subscribeOn(Schedulers.io()))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(info -> {//获取状态,更新离线,在线,休眠的文字标识
                    setDeviceViewStatus(info.getStatus());
                    if (info.getStatus() == 0) {//设备离线,播放停止
                        mVideoPlayHelper.onPause();
                        setlivingCount(0);
                        stopConnectCountLooper();
                        if (remoteLive)
                            throw new MyException("设备正处于离线状态中，无法远程直播");
                    }
                }).as(RxUtils.bindLifecycle(this))
                .subscribe(new HttpObserver<SsvidInfoBean>() {

                    @Override
                    public void onNext(SsvidInfoBean ssvidInfo) {
                        VehicleBean.CameraInfo targetCamera = getCameraByChannel(targetChannle);
                        setCurrentCamera(targetCamera);
                        playVideo(ssvidInfo);
                        hideLoading();
                        mSsvidInfo = ssvidInfo;
                    }

                    @Override
                    protected void onErrorMsg(int errorCode, String errorMsg) {
                        hideLoading();
                        toast(errorMsg);
                    }
                });
    }

    /**
     * 通过chanel获取camera对象
     *
     * @param channel
     * @return
     */
    public VehicleBean.CameraInfo getCameraByChannel(int channel) {
        // Returns the camera with that channel, or the first camera when none matches. It returns
        // null when the vehicle has fewer than two cameras. Example: with cameras on channels 0
        // and 1, channel 5 gives the channel-0 camera.
        if (checkCameraInfoValid(mCurrentVehicle)) {
            for (VehicleBean.CameraInfo cameraInfo : mCurrentVehicle.getCameraInfo()) {
                if (cameraInfo.getChannel() == channel) {
                    return cameraInfo;
                }
            }
            return mCurrentVehicle.getCameraInfo().get(0);
        }
        return null;
    }

    /**
     * Ignores null and single-camera vehicles. The switch icons are selected for any channel other
     * than 0.
     */
    public void setCurrentCamera(VehicleBean.CameraInfo camera) {
        if (camera == null) {
            return;
        }
        if (checkCameraInfoValid(mCurrentVehicle)) {
            mCurrentCamera = camera;
            int channel = camera.getChannel();
            mBinding.ivFullscreenSwitchCamera.setSelected(channel != 0);
            mBinding.ivSwitchCamera.setSelected(channel != 0);
        }
    }

    /**
     * 检查车辆摄像头信息的有效性 （判断是否支持多路切换）
     * null 或  size < 2 不支持切换(默认显示单通道)
     *
     * @param vehicle
     * @return
     */
    public boolean checkCameraInfoValid(VehicleBean vehicle) {
        // True only for a non-null vehicle with two or more cameras.
        return vehicle != null && vehicle.getCameraInfo() != null && vehicle.getCameraInfo().size() >= 2;
    }

    /**
     * Loads one page of vehicles, fills the popup and picks the current vehicle: a device that is
     * new compared with the last loaded list wins, then the stored selection, then the first
     * vehicle. Error 30018 shows the no-device page and clears the vehicle. Other errors fall back
     * to the vehicle JSON and function string cached by setCurrentVehicle and
     * initDeviceActionMenu.
     */
    @SuppressLint("CheckResult")
    private void getCarList(int pageIndex, int pageSize) {
        if (GlobalUserInfo.getUserInfo() == null) {
            return;
        }
        if (mViewModel == null) {
            return;
        }
        mViewModel.getVehicleList(pageIndex, pageSize)
                .compose(RxUtils.rxScheduler())
                .as(RxUtils.bindLifecycle(this))
                .subscribe(new HttpObserver<List<VehicleBean>>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        showLoading("获取设备列表中...");
                        mBinding.swiprefresh.setRefreshing(false);
                    }

                    @Override
                    public void onNext(List<VehicleBean> resultBeans) {
                        mBinding.clNoDevice.setVisibility(View.GONE);
                        mPopVehicleListMenu.setNewData(resultBeans);
                        String objectId = QuickShPref.getString("KEY_SELECTED_VEHICLE_OBJECT_ID");
                        VehicleBean keepCar = null;
                        for (VehicleBean resultBean : resultBeans) {
                            if (resultBean.getObjectID().equals(objectId)) {
                                keepCar = resultBean;
                                break;
                            }
                        }
                        // Finds the first vehicle whose IMEI is not in saveListVehicleBean.
                        // Example: saved A and B with result A, B and C gives index 2, so C
                        // becomes current. On the first load the saved list is empty, so the
                        // stored selection or the first vehicle is used.
                        int index = -1;

                        for (int i = 0; i < resultBeans.size(); i++) {
                            boolean isSame = false;
                            for (int j = 0; j < saveListVehicleBean.size(); j++) {
                                if (j < resultBeans.size()) {
                                    if (resultBeans.get(i).getDeviceIMEI().equals(saveListVehicleBean.get(j).getDeviceIMEI())) {
                                        isSame = true;
                                    }
                                }
                            }
                            if (!isSame) {
                                index = i;
                                break;
                            }
                        }
                        if (index != -1 && saveListVehicleBean.size() != 0) {
                            setCurrentVehicle(resultBeans.get(index));     //新增的设备变为显示设备
                        } else {
                            if (keepCar == null) {
                                keepCar = resultBeans.get(0);
                            }
                            setCurrentVehicle(keepCar);     //车辆列表有上次选中的车辆则设为当前车辆,否则设为第一辆车
                        }
                        // Kept so the next load can detect a newly added device.
                        saveListVehicleBean = resultBeans;
                        hideLoading();
                    }

                    @Override
                    public void onErrorMsg(int errorCode, String errorMsg) {
                        if (errorCode == 30018) {
                            //没有车辆信息,显示添加车辆页面
                            mBinding.clNoDevice.setVisibility(View.VISIBLE);
                            setCurrentVehicle(null);
                        } else {
                            mBinding.clNoDevice.setVisibility(View.GONE);
                            toast("获取车辆失败，" + errorMsg);
                            // The cache holds the last selected vehicle as JSON. Without it, no
                            // vehicle is selected.
                            SharedPreferences cache = requireContext().getSharedPreferences("cache", Context.MODE_PRIVATE);
                            if (cache.getString("cachevehicle", "") == null || "".equals(cache.getString("cachevehicle", ""))) {
                                setCurrentVehicle(null);
                            } else {
                                VehicleBean cachevehicle = GsonUtils.getInstance().fromJson(cache.getString("cachevehicle", ""), VehicleBean.class);
                                setCurrentVehicle(cachevehicle);
                                if (!"".equals(cache.getString("cacheDeviceFunName", ""))) {
                                    List<MenuItem> deviceAppInfoBeans = new ArrayList<>();
                                    setItem(cache.getString("cacheDeviceFunName", ""), deviceAppInfoBeans);
                                    mDeviceActionMenuAdapter.setNewData(deviceAppInfoBeans);
                                }
                            }

                        }

                        hideLoading();
                        mBinding.swiprefresh.setRefreshing(false);
                    }
                });
    }

    private List<VehicleBean> saveListVehicleBean = new ArrayList<>();
    /**
     * Set by requestPageData: true when the device's local directory answered with error 0.
     * openDeviceAlbum then opens a player directly instead of ConnectDeviceWifiActivity.
     */
    private boolean isshebeixiangceshuju = false;

    @SuppressLint("CheckResult")
    private void getConnectCounts() {
        // Uses channel 0 when no camera is set, and does nothing when logged out or when no
        // vehicle is selected.
        if (GlobalUserInfo.islogin() && mCurrentVehicle != null) {
            int channel = mCurrentCamera == null ? 0 : mCurrentCamera.getChannel();
            mViewModel.getLiveConnectCount(mCurrentVehicle.getDeviceIMEI(), channel)
                    .compose(RxUtils.rxScheduler())
                    .as(RxUtils.bindLifecycle(this))
                    .subscribe(new HttpObserver<Integer>() {

                        @Override
                        protected void onErrorMsg(int errorCode, String errorMsg) {
                            LogUtil.d(errorCode + errorMsg);
                        }

                        @Override
                        public void onNext(Integer data) {
                            setlivingCount(data);
                        }

                    });
        }
    }

    public void setlivingCount(int lincount) {
        mBinding.tvPeople.setText(String.format("%d人", lincount));
        mBinding.tvPeoplebig.setText(String.format("%d人", lincount));
        mBinding.tvPeople.setVisibility(lincount == 0 ? View.INVISIBLE : View.VISIBLE);
        mBinding.tvPeoplebig.setVisibility(lincount == 0 ? View.INVISIBLE : View.VISIBLE);
        mBinding.tvPeople.setVisibility(View.GONE);
        mBinding.tvPeoplebig.setVisibility(View.GONE);
    }

    /**
     * Single entry point for changing vehicle. It stores the vehicle in DataRepository and the
     * preferences, resets the flow card state, updates the title and tells DeviceLocationFragment
     * at host index 4 to refresh. A vehicle then triggers the status, card, menu and track loads
     * and is cached as JSON; null clears the selection, sets status 0 and empties the popup.
     */
    public void setCurrentVehicle(VehicleBean vehicle) {
        mCurrentVehicle = vehicle;
        DataRepository.getInstance().setCurrentVehicle(vehicle);
        mBinding.llFlow.setVisibility(View.GONE);
        mCardTypeBean = null;
        // The title splits the plate after its first two characters, so "AB12345" becomes "AB
        // 12345". A null vehicle or a plate of two characters or fewer shows the default title.
        String title = vehicle == null || vehicle.getVehicleNum().length() <= 2 ? "设备" : vehicle.getVehicleNum().substring(0, 2) + " " + vehicle.getVehicleNum().substring(2);
        mBinding.tvTitle.setText(title);
        //车辆切换完成后通知DeviceLocationFragment更新车辆信息
        DeviceLocationFragment mDeviceLocationFragment = (DeviceLocationFragment) ((MainActivity3) requireActivity()).mFragments.get(4);
        mDeviceLocationFragment.refreshData();
        if (mCurrentVehicle == null) {
            QuickShPref.putValueObject("KEY_SELECTED_VEHICLE_OBJECT_ID", "");
            setDeviceViewStatus(0);
            mPopVehicleListMenu.clearVehicleList();
        } else {
            QuickShPref.putValueObject("KEY_SELECTED_VEHICLE_OBJECT_ID", vehicle.getObjectID());
            refreshDeviceStatus();
            getCardInfo(vehicle.getDeviceSIM());
            mPopVehicleListMenu.notifyDataSetChanged();
            initDeviceActionMenu();
            SharedPreferences cache = mContext.getSharedPreferences("cache", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = cache.edit();
            Gson gson = new Gson();
            edit.putString("cachevehicle", gson.toJson(vehicle));
            edit.apply();
        }
        //云存储START
        if (mCurrentVehicle == null) {
            //无设备     无云存储
            ((MainActivity3) requireActivity()).isCloudDisk(0);
            QuickShPref.putValueObject("KEY_SELECTED_VEHICLE_CLOUD_disk", 0 + "");
            QuickShPref.putValueObject("KEY_SELECTED_VEHICLE_CLOUD_STORAGE", 0 + "");
        } else {
            //有设备
            if ((mCurrentVehicle.getTypeCode() == null || "".equals(mCurrentVehicle.getTypeCode().trim()) || mCurrentVehicle.getVehicleNum().contains("设备")) && mCurrentVehicle.isAdmin()) {
                //缓存里没有该设备时弹出更新提示框
                if (QuickShPref.getString("KEY_SELECTED_VEHICLE_GENG_XIN") == null || "".equals(QuickShPref.getString("KEY_SELECTED_VEHICLE_GENG_XIN"))) {
                    QuickShPref.putValueObject("KEY_SELECTED_VEHICLE_GENG_XIN", mCurrentVehicle.getObjectID());
                    dialog();
                } else {
                    // Admin devices with an empty type code, or with the default word in their
                    // name, get the binding prompt once per object id. Prompted ids are kept as a
                    // comma-separated list: with "11,12" stored, selecting 13 stores "11,12,13"
                    // and shows the dialog, while selecting 12 shows nothing.
                    String listmap = QuickShPref.getString("KEY_SELECTED_VEHICLE_GENG_XIN");
                    String[] splitmap = listmap.split(",");
                    boolean alreadyPrompted = false;
                    for (int i = 0; i < splitmap.length; i++) {
                        if (splitmap[i].equals(mCurrentVehicle.getObjectID() + "")) {
                            alreadyPrompted = true;
                        }
                    }
                    if (!alreadyPrompted) {
                        QuickShPref.putValueObject("KEY_SELECTED_VEHICLE_GENG_XIN", listmap + "," + mCurrentVehicle.getObjectID());
                        dialog();
                    }
                }
            }
            // Cloud mode for the host is 1 for full cloud recording, 2 for event cloud storage and
            // 0 otherwise. It is mirrored in two preference flags, of which at most one is 1.
            if (mCurrentVehicle.getIsCloudRecorder() == 1) {
                //有设备  有云存储
                ((MainActivity3) requireActivity()).isCloudDisk(1);
                QuickShPref.putValueObject("KEY_SELECTED_VEHICLE_CLOUD_disk", 1 + "");
                QuickShPref.putValueObject("KEY_SELECTED_VEHICLE_CLOUD_STORAGE", 0 + "");
            } else if (mCurrentVehicle.getIsEventCloudStorage() == 1) {
                //有设备  有事件云存储
                ((MainActivity3) requireActivity()).isCloudDisk(2);
                QuickShPref.putValueObject("KEY_SELECTED_VEHICLE_CLOUD_STORAGE", 1 + "");
                QuickShPref.putValueObject("KEY_SELECTED_VEHICLE_CLOUD_disk", 0 + "");
            } else {
                //有设备  无云存储
                ((MainActivity3) requireActivity()).isCloudDisk(0);
                QuickShPref.putValueObject("KEY_SELECTED_VEHICLE_CLOUD_disk", 0 + "");
                QuickShPref.putValueObject("KEY_SELECTED_VEHICLE_CLOUD_STORAGE", 0 + "");
            }
        }
        //云存储END
        //通知其他界面当前车辆已变化
        EventBus.getDefault().post(new MessageEvent("event_message_refresh_vehicle"));
        // Devices not of protocol type 1 get their album probed through requestPageData; type 1
        // devices have the flow area hidden and isShowFlowArea cleared. Both kinds then load the
        // location.
        if (mCurrentVehicle != null) {
            if (mCurrentVehicle.getWifiProtocolType() != 1) {
                requestPageData(10, 1, 1, 0);
            } else {
                hideBottomFlowArea();
            }
            //获取位置经纬度
            getDeviceTracks();
        }

    }

    private void hideBottomFlowArea() {
        isShowFlowArea = false;
        mBinding.llFlow.setVisibility(View.GONE);
    }

    private void showBottomFlowArea() {
        isShowFlowArea = true;
        mBinding.llFlow.setVisibility(View.VISIBLE);
    }

    /**
     * One Dialog object is reused but gets a new content view on each call. Its button opens
     * DeviceBindActivity for the current vehicle.
     */
    private void dialog() {
        if (gengXinDialog == null) {
            gengXinDialog = new Dialog(requireActivity(), R.style.DialogTheme);
        }
        View view = View.inflate(requireContext(), R.layout.dialog_geng_xin, null);
        gengXinDialog.setContentView(view);
        view.findViewById(R.id.tv_dialog_gengxin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(requireContext(), DeviceBindActivity.class);
                intent.putExtra("data", mCurrentVehicle);
                requireContext().startActivity(intent);
                gengXinDialog.dismiss();
            }
        });
        gengXinDialog.show();
    }

    /**
     * 视频全屏切换
     *
     * @param isFull
     */
    public void isVideoFullScreen(int isFull) {
        // isFull serves both as a flag and as the visibility of the portrait views. Full screen
        // means landscape, a hidden status bar, visible side panels, no margins and full-screen
        // height. Portrait means 5 dp margins and a 16:9 height taken from the shorter screen
        // side: 1080 px gives 1080 × 9 / 16 = 607. Both modes clear isRotate, and only full screen
        // sets isCanRotate.
        if (isFull == 8) {
            isFullScreen = true;
            isRotate = false;
            isCanRotate = true;
            requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            BarUtils.setStatusBarVisibility(requireActivity(), false);
            mBinding.llFullLeft.setVisibility(View.VISIBLE);
            mBinding.llFullRight.setVisibility(View.VISIBLE);
        } else {
            isFullScreen = false;
            isRotate = false;
            isCanRotate = false;
            requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            BarUtils.setStatusBarVisibility(requireActivity(), true);
            mBinding.llFullLeft.setVisibility(View.GONE);
            mBinding.llFullRight.setVisibility(View.GONE);
        }
        mBinding.llvideotop.setVisibility(isFull);
        ((MainActivity3) requireActivity()).setTopVis(isFull);
        mBinding.llvideobottom.setVisibility(isFull);
        mBinding.cvBar.setVisibility(View.GONE);
        mBinding.ivVolume.setVisibility(isFull);
        mBinding.ivFullscreen.setVisibility(isFull);
        if (isShowFlowArea)
            mBinding.llFlow.setVisibility(isFull);
        mBinding.rvDeviceMenu.setVisibility(isFull);
        ConstraintLayout.LayoutParams leftParams = (ConstraintLayout.LayoutParams) mBinding.clVideo.getLayoutParams();
        ConstraintLayout.LayoutParams videoLayoutParams = (ConstraintLayout.LayoutParams) mBinding.llVideo.getLayoutParams();
        int topMargin = Tools.dip2px(mContext, 5);
        if (isFull == 8) {
            leftParams.setMargins(0, 0, 0, 0);
            videoLayoutParams.height = Tools.getFullScreenHeight(mContext);
        } else {
            leftParams.setMargins(topMargin, topMargin, topMargin, topMargin);
            videoLayoutParams.height = Math.min(Tools.getScreenWidth(mContext), Tools.getScreenHeight(mContext)) * 9 / 16;
        }
        mBinding.clVideo.setLayoutParams(leftParams);
        mBinding.llVideo.setLayoutParams(videoLayoutParams);
        ((MainActivity3) requireActivity()).isVideoFullScreen(isFull);
    }

    //视频录制
    public void videoRecord(View v) {
        // Needs a live player. Starting records to a yyyyMMddHHmmss.mp4 file in the app's external
        // Movies directory and ticks once a second. Elapsed milliseconds are formatted in UTC so
        // the time-zone offset cannot shift the minutes: 75,000 ms shows 01:15. The mm:ss pattern
        // has no hour field, so after 60 minutes the display starts again at 00:00. Stopping ends
        // the recording and resets the label.
        if (mBinding.videoSmall.mMediaPlayer == null) {
            toast("尚未开始直播，无法进行视频录制");
            return;
        }
        if (!mBinding.videoSmall.isLiving()) {
            toast("尚未开始直播，无法进行视频录制");
            return;
        }
        if (!v.isSelected()) {
            mRecordPath = CartoolsApplication.getAppContext().getExternalFilesDir(Environment.DIRECTORY_MOVIES).getAbsolutePath()
                    + File.separator + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".mp4";
            mBinding.videoSmall.mMediaPlayer.startRecord(mRecordPath, 0, 0);
            mBinding.recod.setSelected(true);
            mBinding.recordBig.setSelected(true);
            toast("开始录制");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            recordtime = new Date().getTime();
            mBinding.tvRecordTime.setVisibility(View.VISIBLE);
            mRecordCountDownDispo = Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                    .compose(RxUtils.rxScheduler())
                    .as(RxUtils.bindLifecycle(this))
                    .subscribe(aLong -> {
                        String datetime = sdf.format(new Date(new Date().getTime() - recordtime));
                        mBinding.tvRecordTime.setText(datetime);
                    }, Throwable::printStackTrace);
        } else {
            mBinding.videoSmall.mMediaPlayer.stopRecord();
            mBinding.recod.setSelected(false);
            mBinding.recordBig.setSelected(false);
            if (mRecordCountDownDispo != null) {
                mRecordCountDownDispo.dispose();
            }
            mBinding.tvRecordTime.setVisibility(View.GONE);
            mBinding.tvRecordTime.setText("00:00");
        }
    }

    /**
     * 视频录制完成回调
     */
    private void onRecordStop(int frame) {
        // A recording of fewer than 3 frames counts as failed and its file is deleted. Otherwise
        // the file is copied into the gallery, and the toast reports whether that worked.
        File file = new File(mRecordPath);
        LogUtil.d("save_record", "源文件" + file.getAbsolutePath() + "  size" + file.length());
        if (frame < 3) {
            toast("录制失败,请重试");
            file.delete();
            return;
        }
        if (MediaFileUtils.inserVideo2Gallery(mContext, file)) {
            toast("录制视频成功，请在手机相册中查看");
        } else {
            toast("录制失败,请重试");
        }
    }

    /**
     * Cancels Volley requests tagged VolleyPatterns and ends any recording before playback is
     * paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        //暂停 取消所有请求
        ApiClient.canceRequests("VolleyPatterns");
        if (mBinding.recod.isSelected()) {
            mBinding.videoSmall.mMediaPlayer.stopRecord();
            mBinding.recod.setSelected(false);
            mBinding.recordBig.setSelected(false);
            if (mRecordCountDownDispo != null) {
                mRecordCountDownDispo.dispose();
            }
            mBinding.tvRecordTime.setVisibility(View.GONE);
            mBinding.tvRecordTime.setText("00:00");
        }
        mVideoPlayHelper.onPause();
    }


    /**
     * For error 0, shows one accept/reject dialog per invite, with tag "1" plus a counter so the
     * dialogs stay distinct. Reject sends status 2 and accept sends status 1, each with the user's
     * code and the invite's record code. Bad JSON is passed to the empty error handler.
     */
    public void getInviteList(int PageIndex_1) {
        ApiClient.GetInviteList(PageIndex_1, new BaseListener() {

            @Override
            public void onResponse(JSONObject result) {
                try {
                    int error = result.getInt("error");
                    String reason = result.getString("reason");
                    if (error == 0) {
                        InviteListBean inviteListBean = JSON.parseObject(result.toString(), InviteListBean.class);
                        int msgid = 0;
                        for (InviteListBean.ResultBean resultBean : inviteListBean.getResult()) {
                            String string = "您的好友【" + resultBean.getUserName() + "】邀请您查看TA的设备";
                            String othervalue = resultBean.getRecordCode();
                            CommonDialogFragment mCommonDialogFragment_1 = mCommonDialogFragment.newInstance(mContext, false, R.layout.dialog_apply);
                            mCommonDialogFragment_1.setText(R.id.tvTitle, "好友分享邀请");
                            mCommonDialogFragment_1.setText(R.id.tvContent, string);
                            mCommonDialogFragment_1.addItemClickListener(R.id.tvCancel, v -> {
                                int status = 2;//拒绝
                                confirmInvite(status, GlobalUserInfo.getUserInfo().getUserCode(), othervalue);
                                mCommonDialogFragment_1.dismiss();
                            });
                            mCommonDialogFragment_1.addItemClickListener(R.id.tvSure, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    int status = 1;//接受
                                    confirmInvite(status, GlobalUserInfo.getUserInfo().getUserCode(), othervalue);
                                    mCommonDialogFragment_1.dismiss();
                                }
                            });
                            mCommonDialogFragment_1.show(requireActivity().getSupportFragmentManager(), "1" + msgid);
                            msgid++;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    this.onErrorResponse(new VolleyError("请求失败，请重试！"));
                }
            }

            @Override
            public void onNoNetWork() {

            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }

            @Override
            public void onReqStart() {
            }
        });
    }

    /**
     * On success, sets msgtype to -1, shows the server's reason and has the host reload its
     * vehicle list.
     */
    private void confirmInvite(int status, String UserCode, String RecordCode) {
        mViewModel.confirmInvite(status, UserCode, RecordCode)
                .compose(RxUtils.rxScheduler())
                .as(RxUtils.bindLifecycle(this))
                .subscribe(new HttpObserver<BaseResponse>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        if (status == 1) {
                            showLoading("绑定中");
                        } else if (status == 2) {
                            showLoading("已拒绝");
                        }
                    }

                    @Override
                    public void onNext(BaseResponse data) {
                        QuickShPref.putValueObject("msgtype", -1);
                        toast(data.getReason());
                        ((MainActivity3) requireActivity()).refreshCarList();
                        hideLoading();
                    }

                    @Override
                    protected void onErrorMsg(int errorCode, String errorMsg) {
                        hideLoading();
                        toast(errorMsg);
                    }
                });
    }


    /**
     * Re-applies the repository's current vehicle, which reruns every per-vehicle load in
     * setCurrentVehicle.
     */
    public void refreshCarList() {
        setCurrentVehicle(DataRepository.getInstance().getCurrentVehicle());
        mBinding.swiprefresh.setRefreshing(false);
    }

    /**
     * 拍照抓拍
     */
    public void takePhoto(int chanle) {
        // Checks the device status first. A status of 0 shows the offline toast and is filtered
        // out, so no capture is sent and onNext never runs. Otherwise the capture is sent for the
        // chosen channel with the vehicle's camera list. Loading starts in onStart, before the
        // status reply arrives.
        getDeviceStatus()
                .doOnNext(i -> {
                    if (i == 0) {
                        toast(getResources().getString(R.string.device_uninline_retry_later));
                        hideLoading();
                    }
                }).filter(i -> i != 0)
                .flatMap(
                        i -> mViewModel.imageCaptrue(mCurrentVehicle.getCameraInfo(), chanle)
                                .compose(RxUtils.rxScheduler()))
                .as(RxUtils.bindLifecycle(this))
                .subscribe(new HttpObserver<BaseResponse>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        showLoading(getResources().getString(R.string.order_sending));
                    }

                    @Override
                    public void onNext(BaseResponse data) {
                        hideLoading();
                        mDialogFindcar.showImageCatrueSucceed();
                    }

                    @Override
                    protected void onErrorMsg(int errorCode, String errorMsg) {
                        toast(errorMsg);
                        hideLoading();
                    }
                });
    }

    /**
     * 视频抓拍
     */
    public void takeVideo(int channel) {
        // Uses the same status gate as takePhoto. Error 404 or 504, whether as a response field or
        // as an error code, opens the cloud-storage prompt instead of the success or error
        // message.
        getDeviceStatus()
                .doOnNext(i -> {
                    if (i == 0) {
                        toast(getResources().getString(R.string.device_uninline_retry_later));
                        hideLoading();
                    }
                }).filter(i -> i != 0)
                .flatMap(i -> mViewModel.videoCaptrue(mCurrentVehicle.getCameraInfo(), channel).compose(RxUtils.rxScheduler()))
                .as(RxUtils.bindLifecycle(this))
                .subscribe(new HttpObserver<BaseResponse>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        showLoading(getResources().getString(R.string.order_sending));
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        hideLoading();
                        if (response.getError() == 404 || response.getError() == 504) {
                            yuncunchutishidialog();
                        } else {
                            mDialogFindcar.showVideoCatrueSucceed();
                        }
                    }

                    @Override
                    protected void onErrorMsg(int errorCode, String errorMsg) {
                        if (errorCode == 404 || errorCode == 504) {
                            yuncunchutishidialog();
                        } else {
                            toast(errorMsg);
                        }
                        hideLoading();
                    }

                });
    }

    /**
     * Maps the status reply to its int and updates the page views on every emission after
     * rxScheduler, so each subscriber refreshes the UI as a side effect.
     */
    public Observable<Integer> getDeviceStatus() {
        return mViewModel.getDeviceStatus()
                .map(DeviceStatusBean::getStatus)
                .compose(RxUtils.rxScheduler())
                .doOnNext(this::setDeviceViewStatus);
    }

    /**
     * Subscribes only for that side effect and ignores errors.
     */
    public void refreshDeviceStatus() {
        if (mCurrentVehicle == null) {
            return;
        }
        getDeviceStatus()
                .as(RxUtils.bindLifecycle(this))
                .subscribe(new HttpObserver<Integer>() {

                    @Override
                    protected void onErrorMsg(int errorCode, String errorMsg) {

                    }

                    @Override
                    public void onNext(Integer data) {

                    }
                });
    }

    /**
     * Protocol type 1 devices need Wi-Fi connected and a successful probe; otherwise the Wi-Fi
     * page opens with request code 9. Other devices need a hotspot IP, a non-zero HTTP port and a
     * hotspot name.
     */
    private void openDeviceLocalVideo() {
        VehicleBean currentVehicle = DataRepository.getInstance().getCurrentVehicle();
        if (currentVehicle == null) {
            toast("找不到车辆信息，无法查看本地回放");
            return;
        }
        if (currentVehicle.getWifiProtocolType() == 1) {
            if (isLianYongWifi && WifiUtils.isWifiConnect()) {
                openDeviceAlbum();
            } else {
                openWiFiTipActivityByLianYongDevice(TYPE_PAGE_DEVICE_ALBUM);
            }
        } else {
            if (TextUtils.isEmpty(currentVehicle.getWifiHotPotLocalIP()) || currentVehicle.getLocalHttpPort() == 0 || TextUtils.isEmpty(currentVehicle.getHotspotName())) {
                toast("当前所选设备可能不支持WiFi回放功能");
                return;
            }
            openDeviceAlbum();
        }
    }

    /**
     * Protocol type 1 devices always use the time-bar player. Other devices open a player directly
     * when the probe set isshebeixiangceshuju, choosing it by isTimeBarType; otherwise they go to
     * ConnectDeviceWifiActivity with isTimeBarType passed along.
     */
    private void openDeviceAlbum() {
        VehicleBean currentVehicle = DataRepository.getInstance().getCurrentVehicle();
        Intent intent = new Intent();
        intent.putExtra("VEHICLE", currentVehicle);
        intent.putExtra("isDeviceAlbumLock", device_album_type);
        if (currentVehicle.getWifiProtocolType() == 1) {
            startActivity(intent.setClass(mContext, VideoPlayWithTimeBarActivity.class));
        } else {
            if (isshebeixiangceshuju) {
                if (isTimeBarType) {
                    startActivity(intent.setClass(mContext, VideoPlayWithTimeBarActivity.class));
                } else {
                    startActivity(intent.setClass(mContext, VideoPlayBackActivity.class));
                }
            } else {
                intent.putExtra("isTimeBarType", isTimeBarType);
                startActivity(intent.setClass(mContext, ConnectDeviceWifiActivity.class));
            }
        }
    }

    /***
     * 请求设备本地目录,记录设备相册是否可访问
     * @param pageSize
     * @param pageIdx
     * @param tagTc
     * @param channel
     */
    public void requestPageData(int pageSize, int pageIdx, int tagTc, int channel) {
        // Requests page 1 of 10 entries from the device's local directory over its hotspot address
        // only to learn whether it answers. Error 0 sets isshebeixiangceshuju true; any other
        // error, a request failure or bad JSON sets it false.
        ApiClient.getDeviceLocalDir(mCurrentVehicle.getWifiHotPotLocalIP(), mCurrentVehicle.getLocalHttpPort(), mCurrentVehicle.getDeviceIMEI(), channel, pageIdx, pageSize, tagTc, new BaseListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                if (error.networkResponse != null) {
                    LogUtil.d("statusCode", error.networkResponse.statusCode + "");
                }
                isshebeixiangceshuju = false;
            }

            @Override
            public void onResponse(JSONObject result) {
                LogUtil.d(result.toString());
                try {
                    int error = result.getInt("error");
                    if (error == 0) {
                        isshebeixiangceshuju = true;
                    } else if (error == 504) {
                        isshebeixiangceshuju = false;
                    } else {
                        isshebeixiangceshuju = false;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    this.onErrorResponse(new VolleyError("请求失败，请重试！"));
                }
            }

            @Override
            public void onNoNetWork() {
            }

            @Override
            public void onReqStart() {
            }
        });

    }

    /**
     * 一键寻车
     */
    @SuppressLint("CheckResult")
    public void findCard() {
        // After the location, storage and phone-state permissions, fetches the latest track and
        // opens ForCarPositioningActivity. Coordinates follow the same base-station-versus-GPS
        // rule as getDeviceTracks but are sent as doubles; if any of the four compared strings is
        // empty, no coordinates are sent. The image URL is skipped when it is null, blank or the
        // text "null". The video and thumbnail URLs are sent only with a non-blank video URL, and
        // a parse error shows the failure toast.
        checkPermissions("寻车失败", "请打开定位、读写外置存储、获取手机识别码等权限",
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE)
                .flatMap(ok -> mViewModel.getDeviceTracks()
                        .compose(RxUtils.rxScheduler()))
                .as(RxUtils.bindLifecycle(this))
                .subscribe(new HttpObserver<ObjectTracksBean>() {
                    @Override
                    public void onStart() {
                        showLoading("正在获取车辆位置");
                    }

                    @Override
                    public void onNext(ObjectTracksBean objectTracksBean) {
                        Intent intent = new Intent(requireContext(), ForCarPositioningActivity.class);
                        try {
                            //服务器返回的Lat数据为空的异常
                            if (!TextUtils.isEmpty(objectTracksBean.getBsLat()) && !TextUtils.isEmpty(objectTracksBean.getLat())
                                    && !TextUtils.isEmpty(objectTracksBean.getBsLon()) && !TextUtils.isEmpty(objectTracksBean.getLon())) {
                                if (Double.parseDouble(objectTracksBean.getBsLat()) == Double.parseDouble(objectTracksBean.getLat())
                                        && Double.parseDouble(objectTracksBean.getBsLon()) == Double.parseDouble(objectTracksBean.getLon())) {
                                    intent.putExtra("lat", Double.parseDouble(objectTracksBean.getBsLat()));
                                    intent.putExtra("lon", Double.parseDouble(objectTracksBean.getBsLon()));
                                    intent.putExtra("name", mCurrentVehicle.getVehicleNum());
                                    intent.putExtra("address", objectTracksBean.getLbsLocatinAddr());
                                } else {
                                    intent.putExtra("lat", Double.parseDouble(objectTracksBean.getGpsLat()));
                                    intent.putExtra("lon", Double.parseDouble(objectTracksBean.getGpsLon()));
                                    intent.putExtra("name", mCurrentVehicle.getVehicleNum());
                                    intent.putExtra("address", objectTracksBean.getGpsLocatinAddr());
                                }
                            }
                            if (!"null".equals(objectTracksBean.getKeyImageUrl())) {
                                if (objectTracksBean.getKeyImageUrl() != null) {
                                    if (!"".equals(objectTracksBean.getKeyImageUrl().trim())) {
                                        intent.putExtra("imageurl", objectTracksBean.getKeyImageUrl());
                                    }
                                }
                            }
                            if (objectTracksBean.getKeyVideoUrl() != null) {
                                if (!"".equals(objectTracksBean.getKeyVideoUrl().trim())) {
                                    intent.putExtra("videoUrl", objectTracksBean.getKeyVideoUrl());
                                    intent.putExtra("thumUrl", objectTracksBean.getKeyThumUrl());
                                }
                            }
                            requireContext().startActivity(intent);
                            hideLoading();
                        } catch (Exception e) {
                            e.printStackTrace();
                            hideLoading();
                            toast("获取车辆位置失败");
                        }
                    }

                    @Override
                    public void onErrorMsg(int errorCode, String errorMsg) {
                        toast("获取车辆位置失败" + errorMsg);
                        hideLoading();
                    }
                });
    }

    /**
     * 启动倒计时
     */
    private void dismissBottomView() {
        // Hides the flow area after 5 seconds. The mBinding check covers a view destroyed in the
        // meantime, and onDestroyView cancels the timer.
        mCountDownTimer = new CountDownTimer(5000L, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                //隐藏流量区域
                if (mBinding != null) {
                    mBinding.llFlow.setVisibility(View.GONE);
                }
            }
        }.start();
    }

    /**
     * Callbacks from the version dialog drop the reference so the next check builds a new one.
     */
    @Override
    public void startLoadApk() {
        simDialogVersionFragment = null;
    }

    @Override
    public void cancelLoadApk() {
        simDialogVersionFragment = null;
    }

    @Override
    public void onViewPagerChangedListener(int currentPosition) {

    }

    /**
     * Public for the host: ends recording and playback and resets the record controls.
     */
    public void stop() {
        if (mBinding.videoSmall.mMediaPlayer != null) {
            mBinding.videoSmall.mMediaPlayer.stopRecord();
        }
        if (mBinding.videoSmall.isPlaying()) {
            mBinding.videoSmall.stopPlayback();
        }
        mBinding.recod.setSelected(false);
        mBinding.recordBig.setSelected(false);
        if (mRecordCountDownDispo != null) {
            mRecordCountDownDispo.dispose();
        }
        mBinding.tvRecordTime.setVisibility(View.GONE);
        mBinding.tvRecordTime.setText("00:00");
    }


    /**
     * Shows the red icon while there are unread messages.
     */
    public void setMessage(boolean isTure) {//有新消息的时候就变色
        if (mBinding.ivSnapshotnewXiaoxi != null) {
            if (isTure) {
                mBinding.ivSnapshotnewXiaoxi.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.wodexiaoxidingzhihong));
            } else {
                mBinding.ivSnapshotnewXiaoxi.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.wodexiaoxidingzhi));
            }
        }
    }

    /**
     * Builds the renewal page URL from the user code, a fixed appType, serviceID 0, the IMEI, the
     * ICCID and the object id. It needs a logged-in user and a current vehicle.
     */
    private void startUrlByAppId() {
        String loadUrl;
        loadUrl = NetworkUrls.APPRENEWALS + "?userCode=" + GlobalUserInfo.getUserInfo().getUserCode()
                + "&appType=152" + "&serviceID=0&imei=" + mCurrentVehicle.getDeviceIMEI()
                + "&iccid=" + mCurrentVehicle.getIccid() + "&objectid=" + mCurrentVehicle.getObjectID();
        BrowserActivity.start(mContext, loadUrl);
    }


    /**
     * 获取设备的一些能力,比如远程进行拍照,录音,查看设备的相册文件
     */
    @SuppressLint("CheckResult")
    private void initDeviceActionMenu() {
        // Fetches the device's app version; on failure, a bean with version 0 lets the chain
        // continue. The model id and version then fetch the function string, which is saved with
        // commit as cacheDeviceFunName for getCarList's fallback, and setItem builds the menu from
        // it. An empty function string or an error empties the menu and disables the live
        // controls.
        DataRepository.getInstance().getDeviceAppInfo(mCurrentVehicle.getDeviceIMEI(),
                        mCurrentVehicle.getObjectID())  //获取设备版本信息
                .compose(RxUtils.handlerNetWorkResult())
                .onErrorReturn(throwable -> {//出错时用默认版本继续下一步
                    DeviceAppInfoBean bean = new DeviceAppInfoBean();
                    bean.setAppVersion("0");
                    return bean;
                })
                .flatMap(deviceAppInfoBean -> {
                    if (deviceAppInfoBean != null && !TextUtils.isEmpty(deviceAppInfoBean.getAppVersion())) {
                        //获取设备版本号及固件号
                        appVersion = deviceAppInfoBean.getAppVersion();
                        firmwareCode = deviceAppInfoBean.getFirmwareCode();
                    } else {
                        // An empty version becomes "0" so appFunState still receives a value.
                        deviceAppInfoBean.setAppVersion("0");
                    }
                    return DataRepository.getInstance()
                            .appFunState(deviceAppInfoBean.getMdtTypeID(), deviceAppInfoBean.getAppVersion())//根据设备型号和版本获取功能表
                            .compose(RxUtils.handlerNetWorkResult());
                }).compose(RxUtils.rxScheduler())
                .as(RxUtils.bindLifecycle(this))
                .subscribe(new HttpObserver<AppFunState>() {

                    @Override
                    protected void onErrorMsg(int errorCode, String errorMsg) {
                        toast(errorMsg);//灰色不可点击
                        mDeviceActionMenuAdapter.setNewData(null);
                        remoteLive = false;
                        mBinding.tvMute.setEnabled(false);
                        mBinding.ivVolume.setEnabled(false);
                        mBinding.tvOfflineHint.setText(getResources().getString(R.string.home_live_nosupport_hint));
                        mBinding.llVideoSetting.setVisibility(View.GONE);
                        if (shifouzhichizhibotaocan == 0) {//无授权
                            mBinding.tvOfflineHint.setVisibility(View.GONE);
                        } else {//有授权
                            mBinding.tvOfflineHint.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onNext(AppFunState data) {
                        if (data == null || TextUtils.isEmpty(data.getFunName())) {//灰色不可点击
                            remoteLive = false;
                            mBinding.tvMute.setEnabled(false);
                            mBinding.ivVolume.setEnabled(false);
                            mBinding.tvOfflineHint.setText(getResources().getString(R.string.home_live_nosupport_hint));
                            if (shifouzhichizhibotaocan == 0) {//无授权
                                mBinding.tvOfflineHint.setVisibility(View.GONE);
                            } else {//有授权
                                mBinding.tvOfflineHint.setVisibility(View.VISIBLE);
                            }
                            mBinding.llVideoSetting.setVisibility(View.GONE);
                            mDeviceActionMenuAdapter.setNewData(null);
                            return;
                        }
                        //获取设备型号ID
                        mdtTypeId = data.getMdtTypeId();
                        //创建功能menu列表
                        List<MenuItem> menuInfoBeans = new ArrayList<>();
                        //缓存获取到的功能列表
                        SharedPreferences cacheDeviceFunName = mContext.getSharedPreferences("cache", Context.MODE_PRIVATE);
                        SharedPreferences.Editor edit = cacheDeviceFunName.edit();

                        edit.putString("cacheDeviceFunName", data.getFunName());
                        edit.commit();
                        setItem(data.getFunName(), menuInfoBeans);
                        mDeviceActionMenuAdapter.setNewData(menuInfoBeans);
                    }
                });
    }

    /**
     * Result of testLianYongWiFiCommand. onActivityResult uses it to open the wanted page only
     * after the device answers.
     */
    private interface OnLianYongConnectListener {
        void onConnectFail();

        void onConnectSuccess();
    }
}
