/*
 * Shows a full-screen live view of a vehicle camera over a Wi-Fi hotspot, in one of two modes
 * chosen by an intent extra. In recorder mode, two HTTP commands are sent together, and the live
 * layout opens if the first reports success. In the other mode, a background thread opens a TCP
 * socket to the device's hotspot address and writes queued commands when the socket is writable.
 * That thread also hands received bytes to a main-thread handler, which reassembles
 * type-length-body messages and checks the IMEI reply before switching to the live layout and
 * queuing the start-stream command. Playback is RTSP through the IJK video view, started by the
 * play button, with recording, screenshots, camera switching and auto-hiding controls on top. A
 * connect timeout, worker exceptions, a wrong gateway or a wrong IMEI all bring back the portrait
 * guide pager, which ends in the system Wi-Fi settings.
 */
package com.prilalio.cartools.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.prilalio.cartools.CartoolsApplication;
import com.prilalio.cartools.MGBaseLibrary.BaseClickUtils;
import com.prilalio.cartools.MGBaseLibrary.BaseTextUtils;
import com.prilalio.cartools.MGBaseLibrary.BaseTextView;
import com.prilalio.cartools.MGBaseLibrary.BaseTitleBarActivity;
import com.prilalio.cartools.R;
import com.prilalio.cartools.media.widget.media.IjkVideoViewRemotePlay;
import com.prilalio.cartools.util.BitmapUtils;
import com.prilalio.cartools.util.Constant;
import com.prilalio.cartools.util.MediaFileUtils;
import com.prilalio.cartools.util.WifiUtils;
import com.prilalio.cartools.wifilive.ByteOperation;
import com.prilalio.cartools.wifilive.Command;
import com.prilalio.cartools.wifilive.PackageQueue;
import com.prilalio.libbase.bean.VehicleBean;
import com.prilalio.libbase.utils.LogUtil;
import com.prilalio.libbase.utils.RxUtils;
import com.prilalio.libbase.utils.ToastUtils;
import com.prilalio.libbase.utils.XmlUtils;
import com.prilalio.libnet.HttpMethods;
import com.prilalio.libnet.HttpObserver;
import com.prilalio.libnet.NetManager;
import com.prilalio.wifibean.LianYongWiFiRecordData;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Also acts as the video view's live listener, so onStartLive and onError are called back from the
 * player to swap the loading spinner for the play button.
 */
public class WiFiLiveActivity extends BaseTitleBarActivity implements IjkVideoViewRemotePlay.OnLiveListener {

    // 设备连接状态
    public static final int BEGIN_LINK = 0x01;// 开始连接
    public static final int NO_LINK = 0x00;// 未连接
    public static final int LINK_SUCCESS = 0x02;// 链接成功
    public static final int LINK_FAILURE = 0x03;// 链接失败
    public static final String KEY_VEHICLE = "VEHICLE";
    /**
     * Written by the worker thread in init and read by connect on the main thread; connect only
     * tears down an old socket when this equals LINK_SUCCESS. When init's loop ends normally or
     * through an exception it is left at LINK_FAILURE, while the EXIT and write-failure returns
     * skip that tail and set their own value.
     */
    public int linkStatus = NO_LINK;

    /**
     * Volatile because the main thread clears it in onPause or stop while the worker thread polls
     * it in its select loop.
     */
    private volatile boolean mRunning = false;
    private int flags;
    /**
     * Guide image ids; its length also decides when btn_next stops paging and opens the Wi-Fi
     * settings instead.
     */
    private int[] mDataRes;
    private VehicleBean mVehicle;//终端设备

    /**
     * 设备的imei，用于校验当前连接的设备热点
     */
    private String imei;
    /**
     * 待发送的指令队列
     */
    private PackageQueue mCmdQueue;
    /**
     * 判断是否已经发送了打开图传的指令，在页面回收资源的时候需要使用
     */
    private boolean isSendStart;
    /**
     * Set only by the connect-timeout task; once true, a later exception on the worker thread does
     * not show the hint a second time.
     */
    boolean isTohintConnect = false;

    private ConstraintLayout mClRoot;
    private ConstraintLayout mClConnectHint;
    private ImageView mIvClose;
    private ViewPager mVpPager;
    private TextView mTvTip1;
    private TextView mTvTip2;
    private Button mBtnNext;

    private List<View> mData;
    private MyPagerAdapter myPagerAdapter;
    private FrameLayout mFlIndicator;
    private View mV1;
    private View mV2;
    private ConstraintLayout mClWifiLive;
    private IjkVideoViewRemotePlay mVideoView;
    private TextView mTvTest;
    private ImageView mIvExit;
    private ImageView mIvLock;
    private BaseTextView mTvRecordTime;
    private LinearLayout mLlQuanquan;
    private ProgressBar mControlLoading;
    private ImageView mIvPlayPause;
    private ImageView mIvScreenShot;
    private ImageView mIvRecord;
    private ImageView mIvSwitchCamera;
    private Disposable mDisposable;

    private Disposable mRecordCountDownDispo;
    private MyHandler mHandler;
    private String mRecordPath;
    private SocketChannel mSc;
    private final int MAX_LENGTH = 1024;
    /**
     * Receive buffer of 1024 bytes, used by the worker thread; one read returns at most this many
     * bytes, so a longer message arrives in pieces and is stitched back together through
     * lastBytes.
     */
    private ByteBuffer r_buff = ByteBuffer.allocate(1024);
    /**
     * Integer.getInteger reads the system property and falls back to 6132 when it is unset or not
     * a number.
     */
    private int mPort = Integer.getInteger("cartools.device.tcp.port", 6132);
    private boolean isBackCamera = false;
    /**
     * Posted for 5 s by connect and cancelled when an IMEI reply arrives or the worker fails; if
     * it runs, no IMEI answer came in time, so the guide is shown and the flag keeps init's catch
     * block from showing it again.
     */
    private Runnable isConnectTimeout = () -> {
        LogUtil.d("超时打开提示页面");
        showHintDialog("连接设备端服务超时请检查WiFi连接");
        tohintConnect();
        isTohintConnect = true;
    };
    /**
     * Epoch milliseconds at the start of recording; each timer tick subtracts it from the current
     * time.
     */
    private long recordtime;
    /**
     * 透传过程中粘包的截取内容
     */
    private byte[] lastBytes = null;
    /**
     * 透传过程中服务器返回心跳包的有限检测时间，默认8s
     */
    public static long RESP_HEART_TIME = 8 * 1000L;

    /**
     * 透传心跳包的超时业务执行器
     */
    private final Runnable mRespHeartRunnable = () -> {
        // Only logs; every heartbeat and a passing IMEI check reschedule it, so it runs only after
        // RESP_HEART_TIME passes without a heartbeat, and onPause cancels it.
        LogUtil.d("停止心跳打开提示页面");
    };

    /**
     * Delay after the last touch or control tap before MyRunnable hides the controls.
     */
    public static long HIDE_DELAY_TIME = 5 * 1000L;
    /**
     * The system property is parsed as a URL and only its host part is kept, so a scheme or port
     * in that property never reaches the RTSP address.
     */
    private String lianYongRTSPAddress = "rtsp://" + Uri.parse(System.getProperty("cartools.recorder.host", "http://192.168.1.254")).getHost() + "/xxxx.mp4";
    private boolean mIsLianYongWifiRecord;
    private boolean isConnectLianYongWiFiSuccess = false;
    /**
     * Stays 0 until the first play tap, so the spinner replaces the play button only once.
     */
    private int first = 0;
    private String otherWiFiRecordAddress = "";
    /**
     * Overwritten on the first play in socket mode with the vehicle's port, or 8086 when the
     * vehicle reports 0.
     */
    private int localRtspPort = 8086;
    /**
     * Overwritten on the first play in socket mode with the vehicle's hotspot IP when that is
     * non-empty.
     */
    private String HOST = System.getProperty("cartools.device.host", "192.168.43.1");

    /**
     * Delivers worker-thread reads to the looper of the thread that created it; the weak reference
     * keeps a queued message from holding a closed activity in memory.
     */
    private static class MyHandler extends Handler {
        private WeakReference<WiFiLiveActivity> mReference;

        public MyHandler(WiFiLiveActivity activity) {
            mReference = new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            WiFiLiveActivity activity = mReference.get();
            // Drops messages once the activity is gone or finishing, so parse state and dialogs
            // are not touched after exit.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                case 1:
                    // arg1 is the byte count and obj an array of exactly that length, as built in
                    // init.
                    activity.parseKCodeByte(msg.arg1, (byte[]) msg.obj);
                    break;
            }
        }
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // The vehicle may be missing, in which case imei stays null; the socket path later reads
        // both.
        mVehicle = getIntent().getParcelableExtra(KEY_VEHICLE);
        if (mVehicle != null) {
            imei = mVehicle.getDeviceIMEI();
        }
        // An absent extra defaults to 0, which selects the socket mode.
        mIsLianYongWifiRecord = getIntent().getIntExtra("LianYongWifiRecord", 0) == 1 ? true : false;

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Keeps the display on for as long as this window is shown, so a long live view does not
        // let the screen sleep.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setShowNaviBar(false);
        mClRoot = findViewById(R.id.cl_root);
        mClConnectHint = findViewById(R.id.cl_connect_hint);
        mIvClose = findViewById(R.id.iv_close);
        mVpPager = findViewById(R.id.vp_pager);
        mTvTip1 = findViewById(R.id.tv_tip_1);
        mTvTip2 = findViewById(R.id.tv_tip_2);
        mBtnNext = findViewById(R.id.btn_next);
        mFlIndicator = findViewById(R.id.fl_indicator);
        mV1 = findViewById(R.id.v_1);
        mV2 = findViewById(R.id.v_2);
        mClWifiLive = findViewById(R.id.cl_wifi_live);
        mVideoView = findViewById(R.id.video_view);
        mTvTest = findViewById(R.id.tv_test);
        mIvExit = findViewById(R.id.iv_exit);
        mIvLock = findViewById(R.id.iv_lock);
        mTvRecordTime = findViewById(R.id.tvRecordTime);
        mLlQuanquan = findViewById(R.id.ll_quanquan);
        mControlLoading = findViewById(R.id.control_loading);
        mIvPlayPause = findViewById(R.id.iv_play_pause);
        mIvScreenShot = findViewById(R.id.iv_screen_shot);
        mIvRecord = findViewById(R.id.iv_record);
        mIvSwitchCamera = findViewById(R.id.iv_switch_camera);

        // Sets a global in Constant that tells other screens which source this session uses.
        if (mIsLianYongWifiRecord) {
            Constant.wiFiLiveOrDevicesXiangce = "wifirecorder";
        } else {
            Constant.wiFiLiveOrDevicesXiangce = "wiFiLive";
        }
        // connect and the worker thread both post to this handler, so it has to exist before any
        // connection starts.
        mHandler = new MyHandler(this);

        //RTSP专用
        mVideoView.setMax_duration_start_play("100");
        mVideoView.setMin_multiple_play_threshold("50");
        // The loading overlay stays until toWifiLive or tohintConnect calls hideLoading.
        showLoading("loading...");
        mVideoView.setOnLiveListener(this);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The activity itself is the click listener, so every one of these taps ends up in
        // viewClick.
        mIvExit.setOnClickListener(this);
        mIvLock.setOnClickListener(this);
        mIvPlayPause.setOnClickListener(this);
        mIvScreenShot.setOnClickListener(this);
        mIvRecord.setOnClickListener(this);
        mIvSwitchCamera.setOnClickListener(this);
        mIvClose.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);

        mVpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // On the second page the offset is forced to 1, so both indicator bars stay at
                // their end widths.
                if (position == 1) {
                    positionOffset = 1;
                }

                Log.d(TAG, "onPageScrolled: position:" + position + " positionOffset:" + positionOffset + " positionOffsetPixels:" + positionOffsetPixels);
                FrameLayout.LayoutParams v1LayoutParams = (FrameLayout.LayoutParams) mV1.getLayoutParams();
                FrameLayout.LayoutParams v2LayoutParams = (FrameLayout.LayoutParams) mV2.getLayoutParams();

                // Widths move linearly with the scroll: offset 0 gives 20 dp and 4 dp, offset 0.5
                // gives 12 dp and 12 dp, and offset 1 gives 4 dp and 20 dp.
                v1LayoutParams.width = BitmapUtils.dp2px(mContext, 20 - 16 * positionOffset);
                v2LayoutParams.width = BitmapUtils.dp2px(mContext, 4 + 16 * positionOffset);
                mV1.setLayoutParams(v1LayoutParams);
                mV2.setLayoutParams(v2LayoutParams);
            }

            @Override
            public void onPageSelected(int position) {
                // The first page offers "next"; any later page shows the final "got it" text, and
                // the blue drawable moves to the matching bar.
                if (position == 0) {
                    mBtnNext.setText("下一步");
                    mV1.setBackgroundResource(R.drawable.rect_radius2_blue_2bd8fe);
                    mV2.setBackgroundResource(R.drawable.rect_radius2_gray_c5c5c5);
                } else {
                    mBtnNext.setText("我知道了");
                    mV1.setBackgroundResource(R.drawable.rect_radius2_gray_c5c5c5);
                    mV2.setBackgroundResource(R.drawable.rect_radius2_blue_2bd8fe);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The listener receives the number of recorded frames, which onRecordStop uses to decide
        // whether to keep the file.
        mVideoView.setOnRecordStopListener(this::onRecordStop);

        // Any touch on the live layout brings back hidden controls and restarts the 5 s hide
        // countdown.
        mClWifiLive.setOnTouchListener((v, event) -> {
            if (mIvLock.getVisibility() == View.GONE) {
                mIvLock.setVisibility(View.VISIBLE);
                mIvExit.setVisibility(View.VISIBLE);
                mIvPlayPause.setVisibility(View.VISIBLE);
                mIvScreenShot.setVisibility(View.VISIBLE);
                mIvRecord.setVisibility(View.VISIBLE);
                mIvSwitchCamera.setVisibility(View.VISIBLE);
            }
            // removeCallbacks matches by instance, which is why createRunnable always hands back
            // the same object.
            mVideoView.removeCallbacks(createRunnable());
            mVideoView.postDelayed(createRunnable(), HIDE_DELAY_TIME);
            // Returning false leaves the touch unconsumed, so other handlers still receive it.
            return false;
        });
    }

    private MyRunnable mRunnable;

    /**
     * Creates the runnable once and then reuses it; a new instance on each call would let earlier
     * hide tasks survive removeCallbacks.
     */
    private MyRunnable createRunnable() {
        if (mRunnable == null) {
            mRunnable = new MyRunnable();
        }
        return mRunnable;
    }

    private class MyRunnable implements Runnable {
        @Override
        public void run() {
            // The lock icon is set to GONE, and other code checks that state to know the controls
            // are hidden; the exit icon becomes INVISIBLE so it keeps its layout space.
            mIvLock.setVisibility(View.GONE);
            mIvExit.setVisibility(View.INVISIBLE);
            mIvPlayPause.setVisibility(View.GONE);
            mIvScreenShot.setVisibility(View.GONE);
            mIvRecord.setVisibility(View.GONE);
            mIvSwitchCamera.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        // Two guide pages; each drawable gets its own ImageView, which the adapter adds and
        // removes on demand.
        mDataRes = new int[]{R.drawable.ic_add_device_guide_step_1
                , R.drawable.ic_add_device_guide_step_3
        };

        mData = new ArrayList<>();
        for (int i : mDataRes) {
            ImageView imageView = new ImageView(mContext);
            imageView.setImageResource(i);
            mData.add(imageView);
        }
        myPagerAdapter = new WiFiLiveActivity.MyPagerAdapter(mContext, mData);
        mVpPager.setAdapter(myPagerAdapter);

        // With Wi-Fi on, the mode-specific connection starts; without it, the guide is shown at
        // once.
        if (WifiUtils.isWifiConnect()) {
            openConnectByWiFiProtocol();
        } else {
            LogUtil.d("没连WiFi打开提示页面");
            showHintDialog("请先打开手机WiFi开关并连接到设备热点");
            tohintConnect();
        }
    }

    public void showCenterToast(String str) {
        // Calls arriving in quick succession, as judged by BaseClickUtils.isFastClick, and text
        // that BaseTextUtils.isNull rejects are both dropped without a toast.
        if (BaseClickUtils.isFastClick(207)) {
            return;
        }
        if (BaseTextUtils.isNull(str)) {
            return;
        }
        ToastUtils.show(str);
    }

    /**
     * Fewer than 3 frames counts as a failed recording and the file is deleted; otherwise it is
     * copied into the gallery, and on a failed insert the source file is left where it was.
     */
    private void onRecordStop(int frame) {
        File originFile = new File(mRecordPath);
        LogUtil.d("save_record","源文件" + originFile.getAbsolutePath() + "  size" + originFile.length() + "  frame" + frame);
        if (frame < 3) {
            showCenterToast("录制失败,请重试");
            originFile.delete();
        } else {
            boolean isSaveSuccess = MediaFileUtils.inserVideo2Gallery(mContext, originFile);
            if (isSaveSuccess) {
                toast("录制视频成功，请在手机相册中查看");
            } else {
                toast("录制失败,请重试");
            }
        }
    }

    /**
     * 当点击额设备被时打开WiFi连接业务使用
     */
    private void openConnectByWiFiProtocol() {
        // Recorder mode skips the gateway check and talks HTTP; socket mode needs mVehicle,
        // because its hotspot IP must match the current gateway.
        if (mIsLianYongWifiRecord) {
            isLianYongWifiRecord();
        } else if (mVehicle.getWifiHotPotLocalIP().equals(WifiUtils.getGateway(mContext))) {
            doSocketBusiness();
        } else {
            showHintDialog("当前连接WIFI不是设备热点请先连接到设备热点");
            tohintConnect();
        }
    }

    private void isLianYongWifiRecord() {
        // Both requests run together and only the first result is used; the second just has to
        // complete without error for onNext to fire.
        Observable.zip(switchToRecordMode(), openLiveStream(), (aBoolean, aBoolean2) -> aBoolean)
                .compose(RxUtils.rxScheduler())
                .as(RxUtils.bindLifecycle(this))
                .subscribe(new HttpObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean isSwitchSuccess) {
                        // A false switch result leaves the guide hidden and only shows a toast,
                        // while errors fall back to the guide.
                        hideLoading();
                        if (isSwitchSuccess) {
                            isConnectLianYongWiFiSuccess = true;
                            toWifiLive();
                        } else {
                            toast("联咏记录仪直播开启失败");
                        }
                    }

                    @Override
                    protected void onErrorMsg(int errorCode, String errorMsg) {
                        hideLoading();
                        tohintConnect();
                        toast("请连接至联咏记录仪设备WiFi后重新尝试");
                        LogUtil.d("zhj", "isConnectLianYongWiFi onErrorMsg: " + errorMsg);
                    }
                });
    }

    private Observable<Boolean> switchToRecordMode() {
        // Sends command 3001 with parameter 1 and reads the XML reply as JSON. A null conversion
        // makes RxJava signal an error down the chain, and a parse exception yields false.
        return HttpMethods.getInstance().getLianYongApi().executeCommandByPar(3001, 1).map(responseBody -> {
            try {
                JSONObject jsonObject = XmlUtils.convertXmlToJson(responseBody.string());
                if (jsonObject == null) return null;
                boolean isSuccess = LianYongWiFiRecordData.getInstance().isCmdExecuteSuccess(jsonObject);
                LogUtil.d("zhj", "switchToRecordMode: " + isSuccess);
                return isSuccess;
            } catch (Exception e) {
                LogUtil.d("zhj", "switchToRecordMode onErrorMsg: " + e.getMessage());
                e.printStackTrace();
            }
            return false;
        });
    }

    private Observable<Boolean> openLiveStream() {
        // Same pattern as switchToRecordMode, with command 2001 and parameter 1.
        return HttpMethods.getInstance().getLianYongApi().executeCommandByPar(2001, 1).map(responseBody -> {
            try {
                JSONObject jsonObject = XmlUtils.convertXmlToJson(responseBody.string());
                if (jsonObject == null) return null;
                boolean isSuccess = LianYongWiFiRecordData.getInstance().isCmdExecuteSuccess(jsonObject);
                LogUtil.d("zhj", "openLiveStream: " + isSuccess);
                return isSuccess;
            } catch (Exception e) {
                LogUtil.d("zhj", "openLiveStream onErrorMsg: " + e.getMessage());
                e.printStackTrace();
            }
            return false;
        });
    }

    @Override
    protected void viewClick(View view) {
        super.viewClick(view);
        switch (view.getId()) {
            // With two pages: on page 0 the tap moves to page 1, and on page 1 it opens the system
            // Wi-Fi settings and closes this screen.
            case R.id.btn_next:
                int curPosition = mVpPager.getCurrentItem();
                if (curPosition < mDataRes.length - 1) {
                    mVpPager.setCurrentItem(curPosition + 1);
                } else {
                    startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                    finish();
                }
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_exit:
                finish();
                break;

            case R.id.iv_lock:
                // The lock icon stays enabled so it can unlock again; every other control is
                // enabled only while the lock is not selected.
                mIvLock.setSelected(!mIvLock.isSelected());
                mIvExit.setEnabled(!mIvLock.isSelected());
                mIvPlayPause.setEnabled(!mIvLock.isSelected());
                mIvScreenShot.setEnabled(!mIvLock.isSelected());
                mIvRecord.setEnabled(!mIvLock.isSelected());
                mIvSwitchCamera.setEnabled(!mIvLock.isSelected());
                mVideoView.removeCallbacks(createRunnable());
                mVideoView.postDelayed(createRunnable(), HIDE_DELAY_TIME);
                break;
            case R.id.iv_play_pause:
                // The first play tap swaps the button for the spinner until onStartLive or onError
                // restores it.
                if (first == 0) {
                    mLlQuanquan.setVisibility(View.VISIBLE);
                    mIvPlayPause.setVisibility(View.GONE);
                    first = 1;
                }
                mVideoView.removeCallbacks(createRunnable());
                mVideoView.postDelayed(createRunnable(), HIDE_DELAY_TIME);
                playPause();
                break;
            case R.id.iv_record:
                // The filter drops the permission result unless video is playing, so a tap while
                // stopped does nothing.
                checkPermissions("权限获取失败", "请打开外置存储读写权限", Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .filter(aBoolean -> (mVideoView != null && mVideoView.isPlaying()))
                        .as(RxUtils.bindLifecycle(this))
                        .subscribe(aBoolean -> {
                            if (aBoolean) {
                                videoRecord(view);
                            }
                        }, Throwable::printStackTrace);
                mVideoView.removeCallbacks(createRunnable());
                mVideoView.postDelayed(createRunnable(), HIDE_DELAY_TIME);
                break;
            case R.id.iv_screen_shot:
                // The frame is written to a new cache file before it is inserted into the gallery;
                // any error in that chain shows the failure toast.
                checkPermissions("权限获取失败", "请打开外置存储读写权限", Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .filter(aBoolean -> (mVideoView != null && mVideoView.isPlaying()))
                        .map(aBoolean -> {
                            File screenShotFile = MediaFileUtils.genJpgCacheFile();
                            mVideoView.screenShot(screenShotFile);
                            return screenShotFile;
                        }).as(RxUtils.bindLifecycle(this))
                        .subscribe(file -> {
                            MediaFileUtils.insertImage2Gallery(mContext, file);
                            toast("截屏成功，可在手机相册中查看");
                        }, e -> {
                            toast("截屏失败");
                        });
                mVideoView.removeCallbacks(createRunnable());
                mVideoView.postDelayed(createRunnable(), HIDE_DELAY_TIME);
                break;
            case R.id.iv_switch_camera:
                switchCamera();
                break;
            default:
                break;
        }
    }

    private void switchCamera() {
        if (mIsLianYongWifiRecord) {
            toast("当前设备不支持多路切换");
            return;
        }
        // Switching is refused in recorder mode, when the cameraInfo extra is "0", and when the
        // cameraSize extra is absent or at most 1.
        if ("0".equals(getIntent().getStringExtra("cameraInfo"))) {
            toast("当前设备不支持多路切换");
            return;
        }
        if (getIntent().getIntExtra("cameraSize", 0) <= 1) {
            toast("当前设备不支持多路切换");
            return;
        }

        if (mVideoView.isPlaying()) {
            // The selected state of the icon mirrors the back-camera choice, and the matching
            // command is queued for the socket worker.
            isBackCamera = !isBackCamera;
            mIvSwitchCamera.setSelected(isBackCamera);
            if (isBackCamera) {
                sendCommand(Command.getSwitchBackCommand());
            } else {
                sendCommand(Command.getSwitchFrontCommand());
            }
        } else {
            toast("尚未开始直播，无法切换摄像头");
        }
        mVideoView.removeCallbacks(createRunnable());
        mVideoView.postDelayed(createRunnable(), HIDE_DELAY_TIME);
    }

    private void playPause() {
        // Pausing also disposes mDisposable when one is set; resuming goes through playLiveRecord.
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
            mIvPlayPause.setSelected(false);
            if (mDisposable != null) {
                mDisposable.dispose();
            }
        } else {
            playLiveRecord();
        }
    }

    private boolean isSetUrl;

    /**
     * The first call chooses the RTSP source and sets the player's rtsp_transport option to tcp;
     * later calls in socket mode resume the existing stream instead.
     */
    private void playLiveRecord() {
        if (!isSetUrl) {
            if (mIsLianYongWifiRecord) {
                if (!isConnectLianYongWiFiSuccess) {
                    toast("联咏记录仪连接失败,请连接至设备的WiFi之后重试");
                    return;
                }
                mVideoView.setVideoPath(lianYongRTSPAddress);
            } else {
                if (mVehicle.getLocalRtspPort() == 0) {
                    localRtspPort = 8086;
                } else {
                    localRtspPort = mVehicle.getLocalRtspPort();
                }

                if (mVehicle.getWifiHotPotLocalIP() != null && !"".equals(mVehicle.getWifiHotPotLocalIP())) {
                    HOST = mVehicle.getWifiHotPotLocalIP();
                } else {
                    HOST = System.getProperty("cartools.device.host", "192.168.43.1");
                }

                this.otherWiFiRecordAddress = "rtsp://" + HOST + ":" + localRtspPort;
                mVideoView.setVideoURI(Uri.parse(otherWiFiRecordAddress));
            }
            ((IjkMediaPlayer) mVideoView.mMediaPlayer).setOption(1, "rtsp_transport", "tcp");
            // Once set, every later play takes the else branch below.
            isSetUrl = true;
        } else {
            // In recorder mode the path is set again each time rather than resuming.
            if (mIsLianYongWifiRecord) {
                mVideoView.setVideoPath(lianYongRTSPAddress);
            } else {
                mVideoView.resumePlay();
            }
        }
        mVideoView.start();
        mIvPlayPause.setSelected(true);
    }

    /**
     * The selected state of the record view marks whether a recording is in progress, so the same
     * tap starts or stops it.
     */
    public void videoRecord(View v) {
        if (mVideoView.mMediaPlayer == null) {
            toast("尚未开始直播，无法进行视频录制");
            return;
        }
        if (!mVideoView.isPlaying()) {
            toast("尚未开始直播，无法进行视频录制");
            return;
        }

        if (!v.isSelected()) {
            //开始录制
            File file = CartoolsApplication.getAppContext().getExternalFilesDir(Environment.DIRECTORY_MOVIES);
            // Names have a 14-digit, second-resolution local timestamp, so two recordings started
            // in the same second get the same path.
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
            String time = format.format(new Date());
            mRecordPath = file.getAbsolutePath() + File.separator + time + ".mp4";
            if (mVideoView.mMediaPlayer != null) {
                ((IjkMediaPlayer) mVideoView.mMediaPlayer).startRecord(mRecordPath, 0, 0);
            }
            mIvRecord.setSelected(true);
            toast("开始录制");
            recordtime = new Date().getTime();
            mTvRecordTime.setVisibility(View.VISIBLE);
            // Ticks immediately and then every second, refreshing the elapsed-time label until it
            // is disposed or the lifecycle ends.
            mRecordCountDownDispo = Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                    .compose(RxUtils.rxScheduler())
                    .as(RxUtils.bindLifecycle(WiFiLiveActivity.this))
                    .subscribe(aLong -> {
                        // Formatting elapsed milliseconds in UTC as mm:ss shows 75,000 ms as
                        // "01:15"; since only minutes of the hour are shown, 3,660,000 ms also
                        // reads "01:00".
                        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
                        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                        long nowTimeM = new Date().getTime();
                        String nowTime = sdf.format(new Date(nowTimeM - recordtime));
                        mTvRecordTime.setText(nowTime);
                    }, Throwable::printStackTrace);
        } else {
            //停止录制
            if (mVideoView.mMediaPlayer != null) {
                // The stop path resets the label to 00:00 so the next recording starts from a
                // clean display.
                mVideoView.mMediaPlayer.stopRecord();
            }
            mIvRecord.setSelected(false);
            if (mRecordCountDownDispo != null) {
                mRecordCountDownDispo.dispose();
            }
            mTvRecordTime.setVisibility(View.GONE);
            mTvRecordTime.setText("00:00");
        }
    }

    /**
     * Besides stopping the view, this clears any active recording UI, because the recording cannot
     * continue without playback.
     */
    public void stopPlay() {
        mVideoView.stopPlay();
        if (mIvRecord.isSelected()) {
            mIvRecord.setSelected(false);
            if (mRecordCountDownDispo != null) {
                mRecordCountDownDispo.dispose();
            }
            mTvRecordTime.setVisibility(View.GONE);
            mTvRecordTime.setText("00:00");
        }
    }

    /**
     * Queues the device's stop-stream command; it needs the socket queue created by
     * doSocketBusiness.
     */
    private void stopPushStream() {
        sendCommand(Command.getStopVideoStreamCommand());
    }

    /**
     * Shows a one-button dialog and stops playback; returning false leaves the error unhandled for
     * the player's own logic.
     */
    private boolean onPlayError(IMediaPlayer mp, int what, int extra) {
        new AlertDialog.Builder(this, R.style.base_dialog)
                .setTitle("连接断开，请重新播放")
                .setPositiveButton("确定", (di, i) -> {
                    di.dismiss();
                }).show();
        stopPlay();
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the controls were hidden, they are shown again and the hide task is posted without
        // delay.
        if (mIvLock.getVisibility() == View.GONE) {
            mIvLock.setVisibility(View.VISIBLE);
            mIvExit.setVisibility(View.VISIBLE);
            mIvPlayPause.setVisibility(View.VISIBLE);
            mIvScreenShot.setVisibility(View.VISIBLE);
            mIvRecord.setVisibility(View.VISIBLE);
            mIvSwitchCamera.setVisibility(View.VISIBLE);
            mVideoView.post(createRunnable());
        }
        // Resumes a stream that onPause paused and marks the play button as playing.
        if (mVideoView.isPause()) {
            mVideoView.resumePlay();
            mIvPlayPause.setSelected(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any playing stream is paused when the screen leaves the foreground; resources are
        // released only when the activity is finishing.
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
            mIvPlayPause.setSelected(false);
        }
        if (isFinishing()) {
            LogUtil.d("WiFi直播页面回收资源");
            if (mDisposable != null) {
                mDisposable.dispose();
            }
            // The stop command is queued; the worker writes it before it closes the socket.
            if (isSendStart) {
                sendCommand(Command.getStopVideoStreamCommand());
            }

            // The pending hide, connect-timeout and heartbeat tasks are cancelled so none of them
            // run against a finishing screen.
            mVideoView.removeCallbacks(createRunnable());
            mHandler.removeCallbacks(isConnectTimeout);
            mHandler.removeCallbacks(mRespHeartRunnable);// 将心跳超时任务取消
            stopPlay();
            // After the start command, the worker keeps the socket open long enough to write the
            // queued stop command; without it, stop clears the queue and closes the socket at
            // once.
            if (isSendStart) {
                mRunning = false;
            } else {
                stop();
            }
        }
    }

    //关闭联咏记录仪码流
    private void stopStreamForLianYong() {
        // Sends command 2015 with parameter 0 through NetManager; success and failure are only
        // logged.
        NetManager.getInstance().executeCommandByPar(2015, 0)
                .compose(RxUtils.rxScheduler())
                .as(RxUtils.bindLifecycle(this))
                .subscribe(new HttpObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        LogUtil.d(TAG, "联咏-关闭直播流成功");
                    }

                    @Override
                    protected void onErrorMsg(int errorCode, String errorMsg) {
                        LogUtil.d(TAG, "联咏-关闭直播流失败");
                    }
                });
    }


    /**
     * Rates use decimal units of 1000; a non-positive byte count or elapsed time gives an empty
     * string.
     */
    private static String formatedSpeed(long bytes, long elapsedMilli) {
        if (elapsedMilli <= 0) {
            return "";
        }
        if (bytes <= 0) {
            return "";
        }
        // For example, 2,500,000 bytes in 1000 ms gives "2.50 MB/S", 1500 bytes gives "1.5 KB/S",
        // and 999 bytes gives "999 B/S".
        float bytesPerSecond = ((float) bytes) * 1000f / elapsedMilli;

        if (bytesPerSecond >= 1000 * 1000) {
            return String.format(Locale.US, "%.2f MB/S", bytesPerSecond / 1000 / 1000);
        } else if (bytesPerSecond >= 1000) {
            return String.format(Locale.US, "%.1f KB/S", bytesPerSecond / 1000);
        } else {
            return String.format(Locale.US, "%d B/S", (long) bytesPerSecond);
        }
    }

    /**
     * Megabytes start at 100,000 bytes and kilobytes at 100: 150,000 gives "0.15 MB", 500 gives
     * "0.5 KB", and 99 gives "99 B".
     */
    private static String formatedSize(long bytes) {
        if (bytes >= 100 * 1000) {
            return String.format(Locale.US, "%.2f MB", ((float) bytes) / 1000 / 1000);
        } else if (bytes >= 100) {
            return String.format(Locale.US, "%.1f KB", ((float) bytes) / 1000);
        } else {
            return String.format(Locale.US, "%d B", bytes);
        }
    }

    /**
     * Returns null when no player exists; otherwise the first tick comes after 5 s and then every
     * second, bound to the lifecycle, and the caller owns the returned Disposable.
     */
    private Disposable showPlayInfo() {
        if (mVideoView.mMediaPlayer == null) {
            return null;
        }
        return Observable.interval(5L, 1L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxUtils.bindLifecycle(this))
                .subscribe(aLong -> {
                    StringBuilder builder = new StringBuilder();
                    // The TCP speed is passed with 1000 ms, so it is formatted as if it were
                    // already a per-second byte count.
                    long tcpSpeed = mVideoView.mMediaPlayer == null ? 0 : ((IjkMediaPlayer) mVideoView.mMediaPlayer).getTcpSpeed();
                    builder.append("speed:  ")
                            .append(formatedSpeed(tcpSpeed, 1000))
                            .append(System.getProperty("line.separator"));

                    builder.append("fps:   ");
                    // These casts assume the view's player is an IjkMediaPlayer, as the other
                    // casts in this class do.
                    float fpsOutput = ((IjkMediaPlayer) mVideoView.mMediaPlayer).getVideoOutputFramesPerSecond();
                    float fpsDecode = ((IjkMediaPlayer) mVideoView.mMediaPlayer).getVideoDecodeFramesPerSecond();

                    builder.append(String.format(Locale.US, "%.2f / %.2f", fpsDecode, fpsOutput))
                            .append(System.getProperty("line.separator"));

                    long videoCachedBytes = ((IjkMediaPlayer) mVideoView.mMediaPlayer).getVideoCachedBytes();
                    long audioCachedBytes = ((IjkMediaPlayer) mVideoView.mMediaPlayer).getAudioCachedBytes();
                    builder.append("vCache:  ")
                            .append(String.format(Locale.US, "%s", formatedSize(videoCachedBytes)))
                            .append(System.getProperty("line.separator"));
                    builder.append("aCache:  ")
                            .append(String.format(Locale.US, "%s", formatedSize(audioCachedBytes)))
                            .append(System.getProperty("line.separator"));
                    builder.append("分辨率:  ")
                            .append(mVideoView.mMediaPlayer.getVideoWidth())
                            .append(":")
                            .append(mVideoView.mMediaPlayer.getVideoHeight())
                            .append(System.getProperty("line.separator"));
                    builder.append(formatedSpeed(((IjkMediaPlayer) mVideoView.mMediaPlayer).getTcpSpeed(), 1000));
                    mTvTest.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.transparent));
                    mTvTest.setText(builder.toString());
                });
    }

    /**
     * A fresh queue per connection means commands left from an earlier session are never sent.
     */
    private void doSocketBusiness() {
        mCmdQueue = new PackageQueue();
        connect();
    }


    /**
     * Any live socket is closed first, then the 5 s IMEI timeout is armed and the blocking connect
     * moves to a new thread.
     */
    public void connect() {
        try {
            if (linkStatus == LINK_SUCCESS) {
                stop();
            }
        } catch (Exception e) {
            Log.d(TAG, e.getMessage());
            toast(R.string.load_error);
        }
        LogUtil.d("开始判断超时任务");
        mHandler.removeCallbacks(isConnectTimeout);
        // Posted again on every connect, so only the newest attempt's timeout stays pending.
        mHandler.postDelayed(isConnectTimeout, 5 * 1000);
        new Thread(() -> {
            init();
        }).start();
    }

    /**
     * Runs on the worker thread: it connects, then loops over select, passing reads to mHandler
     * and writing one queued command per writable event.
     */
    public void init() {
        Selector selector = null;
        SocketChannel sc = null;
        try {
            linkStatus = BEGIN_LINK;
            // SocketChannel.open with an address connects in blocking mode; the IMEI command is
            // only queued here and is sent on the first writable event.
            mSc = sc = SocketChannel.open(new InetSocketAddress(mVehicle.getWifiHotPotLocalIP(), mPort));
            sendCommand(Command.getSendIMEICommand(null));
            // The channel is already connected, so finishConnect returns true at once and the loop
            // does not spin.
            mSc.configureBlocking(false);
            while (!mSc.finishConnect()) {
            }
            Log.d(TAG, "connection has been established!...");
            linkStatus = LINK_SUCCESS;
            selector = Selector.open();
            // Registered for both events, so an idle writable socket wakes select often and takes
            // each queued command promptly.
            mSc.register(selector, SelectionKey.OP_WRITE | SelectionKey.OP_READ);
            mRunning = true;
            while (mRunning) {
                // The 30 ms timeout caps how long a cleared mRunning goes unnoticed when nothing
                // happens on the socket.
                int nKeys = selector.select(30);
                if (nKeys > 0) {
                    Iterator it = selector.selectedKeys().iterator();
                    while (it.hasNext()) {
                        SelectionKey key = (SelectionKey) it.next();
                        // Selected keys must be removed by hand, or the same key would be handled
                        // again on the next pass.
                        it.remove();
                        SocketChannel channel = (SocketChannel) key.channel();
                        if (key.isReadable()) {
                            int count = 0;
                            // Reads until the socket has nothing more (0) or reaches end of stream
                            // (-1); each chunk is handled separately.
                            while ((count = channel.read(r_buff)) != -1) {
                                if (count == 0)
                                    break;
                                r_buff.flip();
                                // Copied out because r_buff is cleared and reused for the next
                                // read while the handler parses later.
                                byte[] buff = new byte[count];
                                r_buff.get(buff);
                                // The text form serves only for logging and the EXIT check; the
                                // raw bytes go to the parser.
                                String str = new String(buff);
                                Log.d(TAG, "read from server " + str);
                                r_buff.clear();
                                // A chunk ending in EXIT stops the loop; the return skips the
                                // LINK_FAILURE tail, leaving NO_LINK.
                                if (str.endsWith("EXIT")) {
                                    Log.d(TAG, "EXIT ");
                                    mRunning = false;// 退出运行
                                    linkStatus = NO_LINK;
                                    return;
                                }

                                // what 1 routes the copy to parseKCodeByte on the handler's
                                // thread.
                                Message msg = new Message();
                                msg.obj = buff;
                                msg.arg1 = count;
                                msg.what = 1;
                                mHandler.sendMessage(msg);
                            }

                        }
                        if (key.isWritable()) {
                            // A write failure ends the worker; the finally block still closes the
                            // channel and selector.
                            if (writeEvent(channel) == -1) {
                                Log.d(TAG, "----isWritable ");
                                linkStatus = LINK_FAILURE;// 链接断开
                                mRunning = false;// 退出运行
                                return;
                            }
                        }
                    }

                }
            }
            // Writes commands still queued when the loop was asked to stop.
            while (sc.isOpen() && writeEvent(sc) > 0) {
            }

        } catch (Exception e) {
            // A failure before the IMEI reply would otherwise let the timeout fire later, so it is
            // cancelled here.
            mHandler.removeCallbacks(isConnectTimeout);
            Log.d(TAG, "----Exception 取消判断超时任务");
            e.printStackTrace();
            mRunning = false;// 退出运行
            linkStatus = LINK_FAILURE;// 链接断开
            // 此方法运行在子线程中，需要切换到ui线程显示提示页面
            if (!isTohintConnect) {
                LogUtil.d("连接异常打开提示页面");
                // UI changes must run on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showHintDialog("设备连接异常请检查WiFi连接");
                        tohintConnect();
                    }
                });
            }
        } finally {
            // Both the channel and the selector are closed on every exit, including the returns
            // inside the loop.
            try {
                if (sc != null)
                    sc.close();
                if (selector != null)
                    selector.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached only after a normal loop exit or a caught exception, not after the returns
        // inside the loop.
        linkStatus = LINK_FAILURE;// 链接断开
        mRunning = false;// 退出运行

    }

    /**
     * 发送指令
     *
     * @param cmd
     */
    public void sendCommand(String cmd) {
        // Encodes with the platform default charset before queuing; a null command is ignored.
        if (cmd == null)
            return;
        mCmdQueue.pushMsgs(cmd.getBytes());
    }

    /**
     * 发送指令
     *
     * @param cmd
     */
    public void sendCommand(byte[] cmd) {
        // Queues the array as given; a null command is ignored.
        if (cmd == null)
            return;
        mCmdQueue.pushMsgs(cmd);
    }

    /**
     * 处理拼接的字节数组
     *
     * @param msgSize
     * @param data
     */
    private void parseKCodeByte(int msgSize, byte[] data) {
        // Each message is one type byte, four length bytes and a body of that length. For example,
        // with 7 bytes starting with type 1: n becomes 1, the length is read from bytes 1 to 4,
        // and n becomes 5. A length of 2 ends exactly at byte 6 and is handled; a length of 5
        // needs byte 9, so all 7 bytes are kept in lastBytes for the next read.
        int n = 0;
        byte[] workBytes = null;
        // Leftover bytes from an incomplete message are placed in front of the new chunk, and
        // msgSize grows to cover both.
        if (lastBytes != null) {
            workBytes = new byte[lastBytes.length + msgSize];
            System.arraycopy(lastBytes, 0, workBytes, 0, lastBytes.length);
            System.arraycopy(data, 0, workBytes, lastBytes.length, msgSize);
            msgSize += lastBytes.length;
            lastBytes = null;
        } else {
            workBytes = data;
        }
        int msgContent;// 消息类型
        int msgLength;// 消息长度
        // Any type byte other than 1, 4 or 5 is skipped one byte at a time.
        while (n <= (msgSize - 1)) {
            msgContent = ByteOperation.parser1ByteToInt(workBytes, n++);

            if (msgContent == 5) {// 设备端回传指令
                LogUtil.d(TAG, "----msgContent=0x05");
                // Fewer than four length bytes remain, so the tail is kept from the type byte (n -
                // 1) to the end.
                if ((n + 3) > (msgSize - 1)) {// 消息长度字节被截断
                    LogUtil.d(TAG, "----消息长度字节被截断");
                    lastBytes = ByteOperation.getSubBytes(workBytes, n - 1, msgSize - (n - 1));
                    break;
                } else if ((n + 3) > (msgSize - 1)) {// 没有需要解析的了
                    break;
                }
                // n moves past the length field and now points at the first body byte.
                msgLength = ByteOperation.parser4ByteToInt(workBytes, n);
                LogUtil.d(TAG, "msgLength=" + msgLength);
                n += 4;

                // The body runs past the data, so everything from the type byte (n - 5) is kept
                // for the next chunk.
                if ((msgLength + n - 1) > (msgSize - 1)) {
                    lastBytes = ByteOperation.getSubBytes(workBytes, n - 5, msgSize - (n - 5));
                    LogUtil.d(TAG, "----消息主体内容被截断 ");
                    break;
                }

                // A complete type-5 message shows the failure dialog; its body is skipped without
                // being read.
                if ((msgLength + n - 1) <= (msgSize - 1)) {
                    LogUtil.d("收到了切换摄像头失败：");
                    showHintDialog("打开摄像头失败，请重试");
                    n += msgLength;
                    continue;
                }
            } else if (msgContent == 1) {// 发送imei响应

                // Type 1 carries the device's IMEI as a text body.
                Log.e(TAG, "----msgContent=0x01");
                if ((n + 3) > (msgSize - 1)) {
                    // 消息长度字节被截断
                    Log.e(TAG, "----消息长度字节被截断");
                    lastBytes = ByteOperation.getSubBytes(workBytes, n - 1, msgSize - (n - 1));
                    break;
                } else if ((n + 3) > (msgSize - 1)) {// 没有需要解析的了
                    break;
                }
                msgLength = ByteOperation.parser4ByteToInt(workBytes, n);
                Log.i(TAG, "msgLength=" + msgLength);
                n += 4;

                if ((msgLength + n - 1) > (msgSize - 1)) {
                    // 消息内容被截断，把剩余数据留存下来和下包数据拼接在一起。
                    lastBytes = ByteOperation.getSubBytes(workBytes, n - 5, msgSize - (n - 5));
                    Log.e(TAG, "----消息主体内容被截断 ");
                    break;
                }

                if ((msgLength + n - 1) <= (msgSize - 1)) {

                    try {
                        // The body is decoded from offset n with length msgLength and compared
                        // with the vehicle's IMEI.
                        String msgContentStr = ByteOperation.parserByteTostring(workBytes, n,
                                msgLength);
                        LogUtil.d("收到了消息：" + msgContentStr);
                        judgeImei(msgContentStr);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    n += msgLength;
                }

            } else if (msgContent == 4) {// 心跳命令

                // Type 4 is a heartbeat; the same truncation rules as above keep a partial one for
                // the next chunk.
                if ((n + 3) > (msgSize - 1)) {
                    LogUtil.d(TAG, "----消息长度字节被截断");
                    lastBytes = ByteOperation.getSubBytes(workBytes, n - 1, msgSize - (n - 1));
                    break;
                } else if ((n + 3) > (msgSize - 1)) {// 没有需要解析的了
                    break;
                }
                msgLength = ByteOperation.parser4ByteToInt(workBytes, n);
                n += 4;

                if ((msgLength + n - 1) > (msgSize - 1)) {
                    lastBytes = ByteOperation.getSubBytes(workBytes, n - 5, msgSize - (n - 5));
                    LogUtil.d(TAG, "----消息主体内容被截断 ");
                    break;
                }

                if ((msgLength + n - 1) <= (msgSize - 1)) {
                    LogUtil.d("收到了心跳：");

                    // 首先重置心跳回应的延时任务任务
                    mHandler.removeCallbacks(mRespHeartRunnable);
                    mHandler.postDelayed(mRespHeartRunnable, RESP_HEART_TIME);
                    // The heartbeat body is skipped without being read; only its arrival matters.
                    n += msgLength;
                }
            }
        }
    }

    /**
     * Disarms the connect timeout, then either falls back to the guide or opens the live view and
     * starts heartbeat tracking.
     */
    private void judgeImei(String imeiStr) {
        mHandler.removeCallbacks(isConnectTimeout);
        LogUtil.d("取消判断超时任务");
        // Either string may contain the other: a local value of ABC123 accepts a reply of 123, and
        // an empty reply always fails.
        if (TextUtils.isEmpty(imeiStr) || (!imei.contains(imeiStr) && !imeiStr.contains(imei))) {
            LogUtil.d("IMEI不正确打开提示页面" + " 本地imei:" + imei + " 服务端imei:" + imeiStr);
            showHintDialog("IMEI号校验失败，检查是否连接到其他设备热点");
            tohintConnect();
        } else {
            // The brand command is queued before the start-stream command that toWifiLive adds, so
            // the device receives them in that order.
            sendCommand(Command.getSendPhoneBrandCommand());
            toWifiLive();
            // 首先重置心跳回应的延时任务任务
            mHandler.removeCallbacks(mRespHeartRunnable);
            mHandler.postDelayed(mRespHeartRunnable, RESP_HEART_TIME);
        }
    }

    // 开始连接
    private void toWifiLive() {
        // Switches to the landscape, immersive live layout; in socket mode it also queues the
        // start command and records that it was sent.
        hideLoading();
        mClConnectHint.setVisibility(View.GONE);
        mClWifiLive.setVisibility(View.VISIBLE);
        flags =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LOW_PROFILE
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().getDecorView().setSystemUiVisibility(flags);
        if (!mIsLianYongWifiRecord) {
            sendCommand(Command.getStartVideoStreamCommand());
            isSendStart = true;
        }

        DisplayMetrics dm = getResources().getDisplayMetrics();

        int heightPixels = dm.heightPixels;
        int widthPixels = dm.widthPixels;
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mClWifiLive.getLayoutParams();
        // The layout is sized by the longer and shorter screen sides, not by the current
        // orientation; a 1080×2340 display gives 2340 wide and 1080 high.
        lp.width = Math.max(widthPixels, heightPixels);
        lp.height = Math.min(heightPixels, widthPixels);
        mClWifiLive.setLayoutParams(lp);
    }

    // 连接断开
    private void tohintConnect() {
        // Shows the portrait guide and hides the live layout; the flags keep the layout stable
        // without hiding the status bar.
        hideLoading();
        mClConnectHint.setVisibility(View.VISIBLE);
        mClWifiLive.setVisibility(View.GONE);
        flags =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().getDecorView().setSystemUiVisibility(flags);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int heightPixels = dm.heightPixels;
        int widthPixels = dm.widthPixels;
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mClWifiLive.getLayoutParams();
        // The mirror of toWifiLive: the shorter side becomes the width, so a 2340×1080 reading
        // gives 1080 wide and 2340 high.
        lp.width = Math.min(widthPixels, heightPixels);
        lp.height = Math.max(heightPixels, widthPixels);
        LogUtil.d("width=" + widthPixels + "heigth=" + heightPixels);
        mClWifiLive.setLayoutParams(lp);
    }

    /**
     * Pages are the prebuilt views from the list, with each view's instance serving as its page
     * key.
     */
    public class MyPagerAdapter extends PagerAdapter {
        private List<View> mData;
        private Context mContext;

        public MyPagerAdapter(Context context, List<View> data) {
            mContext = context;
            mData = data;
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same view object is returned as the key, which is why isViewFromObject compares
            // by identity.
            container.addView(mData.get(position));
            return mData.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Takes at most one queued message per call and returns the bytes a single write accepted, 0
     * when the queue is empty, or -1 on an IOException.
     */
    private int writeEvent(SocketChannel sc) throws IOException {
        byte[] msg = mCmdQueue.takeMsgs();// 取第一个消息
        ByteBuffer bufNew = null;
        int wh = 0;
        if (msg != null) {
            bufNew = ByteBuffer.wrap(msg);
            // 超过缓存也会写入Selector，所以需要IOException异常时进行处理。
            try {
                wh = sc.write(bufNew);
            } catch (IOException e) {
                Log.d(TAG, e.getMessage());
                return -1;
            }
        }
        return wh;
    }

    /**
     * 将接收到的数据读入缓冲区
     *
     * @throws IOException
     */
    public void rec() throws IOException {
        // Reads repeatedly until the socket has nothing more, then flips the buffer so its limit
        // equals the bytes received.
        r_buff.clear();
        while (mSc.read(r_buff) > 0) {
        }
        r_buff.flip();
        int count = r_buff.limit();
        byte[] buff = new byte[count];
    }

    /**
     * Stops the loop, drops queued commands and closes the current socket; the worker thread then
     * leaves its loop or fails on the closed channel.
     */
    public void stop() {
        mRunning = false;
        if (mCmdQueue != null)
            mCmdQueue.clear();
        try {
            if (mSc != null)
                mSc.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Playback has begun, so the spinner gives way to the play button.
     */
    @Override
    public void onStartLive() {
        mLlQuanquan.setVisibility(View.GONE);
        mIvPlayPause.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(int frameworkErr) {
        mLlQuanquan.setVisibility(View.GONE);
        mIvPlayPause.setVisibility(View.VISIBLE);
        toast("播放异常");
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending message and callback, including worker reads queued
        // after the activity closed.
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_wifi_live;
    }
}
