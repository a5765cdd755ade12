/*
 * Plays a live stream from a dashcam-style device reached over Wi-Fi at the phone's gateway
 * address, lists the device's recorded files on a time bar, and lets the user take screenshots and
 * record the playing stream to a local file. initData resolves the gateway IP, registers a
 * connectivity receiver, then calls loadDataVideo for the file list and getPlayPath for the stream
 * address held in mRTSP. Time bar callbacks switch the player between that stream and HTTP
 * playback of a listed file. Recording state is spread over ll_main_xiazha's selected flag,
 * mRecordPath, the one-second timer disposable and luzhishichang, and luzhi ends a recording when
 * the activity pauses, the Wi-Fi changes or the player reports a pause. The flags isPause,
 * isResume and pauseSheZhi hold back time bar updates until the activity is resumed.
 */
package com.prilalio.wifirecorder;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.BarUtils;
import com.prilalio.MGBaseLibrary.NetworkUtils;
import com.prilalio.libbase.utils.Tools;
import com.prilalio.libbase.base.BaseActivity;
import com.prilalio.libbase.bean.SnapShotVideoListBean;
import com.prilalio.libbase.ui.widget.MGWarmDialog;
import com.prilalio.libbase.utils.RxUtils;
import com.prilalio.libbase.utils.SPUtils;
import com.prilalio.libbase.utils.ToastUtils;
import com.prilalio.libbase.utils.XmlUtils;
import com.prilalio.libnet.DeviceDataRepository;
import com.prilalio.libnet.HttpMethods;
import com.prilalio.libnet.HttpObserver;
import com.prilalio.wifiapi.api.ApiClient;
import com.prilalio.wifiapi.api.MyVolley;
import com.prilalio.wifiapi.api.listener.BaseListener;
import com.prilalio.wifirecorder.timebar.FileItem;
import com.prilalio.wifirecorder.timebar.FileItem.FileBean;
import com.prilalio.wifirecorder.timebar.OnTimeBarCallBack;
import com.prilalio.wifirecorder.timebar.TimeBarView;
import com.prilalio.wifiutils.AppGlobals;
import com.prilalio.wifiutils.BaseClickUtils;
import com.prilalio.wifiutils.BaseTextUtils;
import com.prilalio.wifiutils.DatabaseHelper;
import com.prilalio.wifiutils.MediaFileUtils;
import com.prilalio.wifiutils.NetworkUtil;
import com.prilalio.wifiutils.WifiUtils;
import com.prilalio.wifiwigets.BaseTextView;
import com.prilalio.wifiwigets.IjkVideoViewOldFullScreens;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Acts as the player's callback listener and as the single click listener for the buttons bound in
 * initView; onClick dispatches on the view id.
 */
public class MainActivity extends BaseActivity implements IjkVideoViewOldFullScreens.OnHttpVideoListener, View.OnClickListener {

    /**
     * Runs chongShiRunnable on the main thread; onDestroy clears all its pending callbacks.
     */
    private Handler chongShihandler = new Handler();
    IjkVideoViewOldFullScreens video_view;
    TimeBarView mTimeBar;
    private LinearLayout ll_main_jietu, ll_main_xiazha, ll_main_xiangce, ll_main_luzhi, ll_main_gongneng;
    private BaseTextView tvRecordTime;
    private TextView tvTitle;
    /**
     * mRecordPath is set when a recording starts and is read when it is cancelled, stopped or
     * reported. mRTSP stays null until getPlayPath succeeds. mIp is the gateway address, and every
     * device request and file URL is built from it.
     */
    private String mRecordPath, mRTSP, mIp;
    private ImageView iv_setting, iv_main_xiazaiweiwancheng, iv_main_xiazaiwancheng, iv_main_xiazaiquxiao, iv_moren_meishuju;
    /**
     * Subscription of the one-second recording timer; each path that ends a recording disposes it
     * so the elapsed time stops updating.
     */
    private Disposable mRecordCountDownDispo;
    /**
     * Latest file list from loadDataVideo; onVideoPlay indexes into it with the time bar position,
     * so it must hold the same list the time bar was given.
     */
    FileItem fileItems;
    /**
     * Epoch milliseconds at which the current recording started; every timer tick subtracts it
     * from the current time.
     */
    private long recordtime;
    private ConstraintLayout rl_main_title;
    private RelativeLayout llVideo;
    private ConstraintLayout cl_video;
    private ImageView ivExitfullscreen;
    private ImageView ivFullScreen;
    /**
     * True between isVideoFullScreen(View.GONE) and isVideoFullScreen(0); the back key, the back
     * button and onResume read it to leave full screen first.
     */
    private boolean isFullScreen = false;
    private boolean isCanRotate;
    private MGWarmDialog mgWarmDialog;
    /**
     * Polls every 500 ms until getPlayPath has filled mRTSP, then starts live playback once. While
     * mRTSP stays empty it keeps reposting itself, and only onDestroy removing the handler's
     * callbacks stops that loop.
     */
    private Runnable chongShiRunnable = new Runnable() {
        @Override
        public void run() {
            if (!TextUtils.isEmpty(mRTSP)) {
                video_view.setVideoPath(mRTSP);
                video_view.setURL(mRTSP);
                video_view.liveBoFang();
            } else {
                chongShihandler.postDelayed(chongShiRunnable, 500);
            }
        }
    };
    /**
     * Set to 1 when a file list arrives while the activity is not resumed; onResume clears it and
     * hands fileBeanList to the time bar.
     */
    private int pauseSheZhi = 0;
    private boolean isRotate = true;

    /**
     * Shared formatter for the recording clock; its time zone is set to UTC on each tick before
     * formatting.
     */
    private SimpleDateFormat simpleDateFormatfenmiao = new SimpleDateFormat("mm:ss");
    /**
     * Elapsed milliseconds of the current recording, updated on each timer tick; luzhi keeps the
     * file at 5000 or more and deletes it below that.
     */
    private long luzhishichang;
    private List<FileItem.FileBean> fileBeanList;
    private int pase = 0;
    /**
     * isPause and isResume are set together in onPause and onResume, so exactly one of them is 1
     * after the first lifecycle call; loadDataVideo reads both.
     */
    private int isPause = 0;
    private int isResume = 0;

    /**
     * Consumes the back key while in full screen so it returns to portrait instead of closing the
     * activity; in any other case the default handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 全面屏视频全屏状态下，按返回键  退出全屏
        if (keyCode == KeyEvent.KEYCODE_BACK && isFullScreen) {
            isVideoFullScreen(0);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mainwifi;
    }

    /**
     * Binds the views and routes their clicks to onClick. The player's record-stop callback passes
     * an int to onRecordStop, which treats it as a frame count. The back button leaves full screen
     * first and finishes the activity only when already in portrait.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));

        mTimeBar = findViewById(R.id.timeBar);
        video_view = findViewById(R.id.video_view);
        ll_main_jietu = findViewById(R.id.ll_main_jietu);
        ll_main_jietu.setOnClickListener(this);
        ll_main_xiazha = findViewById(R.id.ll_main_download);
        ll_main_xiazha.setOnClickListener(this);
        ll_main_xiangce = findViewById(R.id.ll_main_xiangce);
        ll_main_xiangce.setOnClickListener(this);
        tvRecordTime = findViewById(R.id.tvRecordTime);
        tvRecordTime.setOnClickListener(this);
        video_view.setOnOnHttpVideoListener(this);
        iv_setting = findViewById(R.id.iv_setting);
        iv_setting.setOnClickListener(this);
        iv_main_xiazaiweiwancheng = findViewById(R.id.iv_main_xiazaiweiwancheng);
        iv_main_xiazaiweiwancheng.setOnClickListener(this);
        iv_main_xiazaiwancheng = findViewById(R.id.iv_main_xiazaiwancheng);
        iv_main_xiazaiwancheng.setOnClickListener(this);
        iv_main_xiazaiquxiao = findViewById(R.id.iv_main_xiazaiquxiao);
        iv_main_xiazaiquxiao.setOnClickListener(this);
        tvTitle = findViewById(R.id.tvTitle);
        ll_main_luzhi = findViewById(R.id.ll_main_luzhi);
        ll_main_gongneng = findViewById(R.id.ll_main_gongneng);
        video_view.setOnRecordStopListener((i) -> {
            onRecordStop(i);
        });
        ivExitfullscreen = findViewById(R.id.iv_exitFullScreen);
        ivExitfullscreen.setOnClickListener(this);
        ivFullScreen = findViewById(R.id.iv_fullScreen);
        ivFullScreen.setOnClickListener(this);
        cl_video = findViewById(R.id.cl_video);
        llVideo = findViewById(R.id.llVideo);
        rl_main_title = findViewById(R.id.cl_title);

        // Hides the player's own bottom control bar so the controls in this layout are the ones
        // shown.
        video_view.setControlLayoutBottomHide(true);
        iv_moren_meishuju = findViewById(R.id.iv_place_holder);

        findViewById(R.id.tv_back).setOnClickListener(view -> {
            if (isFullScreen) {
                isVideoFullScreen(0);
            } else {
                finish();
            }
        });
    }

    /**
     * mIp must be resolved before loadDataVideo and getPlayPath, because both send their requests
     * to that address. MyVolley and DatabaseHelper are initialised before any request is made.
     */
    @Override
    protected void initData() {

        MyVolley.init(this);
        mIp = NetworkUtils.getGatewayIp(this);
        DatabaseHelper.init(this);
        mTimeBar.setOnTimeBarCallBack(new OnTimeBarCallBack() {
            // Live mode: plays the known stream at once, or posts chongShiRunnable to wait for
            // getPlayPath if the address is not known yet.
            @Override
            public void onLivePlay(int currentTimeBarItemPosition, FileBean currentItemFile) {
                if (!TextUtils.isEmpty(mRTSP)) {
                    video_view.setVideoPath(mRTSP);
                    video_view.setURL(mRTSP);
                    video_view.liveBoFang();
                } else {
                    chongShihandler.post(chongShiRunnable);
                }

            }

            // Playback of a recorded file: the file name is appended directly after the IP with no
            // separator, so names must carry their own leading path. Seeking to timePoint comes
            // after liveBoFang, so playback starts at the offset the user picked on the bar.
            @Override
            public void onVideoPlay(int currentTimeBarItemPosition, FileBean currentItemFile, int timePoint, long pointTime) {
                if (fileItems != null && fileItems.getFile() != null) {
                    Log.i("王小明播放前面的", "http://" + mIp + fileItems.getFile().get(currentTimeBarItemPosition).getName());
                    video_view.setVideoPath("http://" + mIp + fileItems.getFile().get(currentTimeBarItemPosition).getName());
                    video_view.setURL("http://" + mIp + fileItems.getFile().get(currentTimeBarItemPosition).getName());
                    video_view.liveBoFang();
                    video_view.seekto(timePoint);
                }
            }


            @Override
            public void onVideoPlayComplete() {

            }
        });
        // Listens for connectivity changes so the activity can react when the phone leaves or
        // rejoins the device's Wi-Fi; the receiver is unregistered in onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.setPriority(Integer.MAX_VALUE);
        registerReceiver(wangLuoJianTing, filter);
        // Requests up to 9999 normal entries of any format starting at index 0; all arguments go
        // to the repository as strings.
        loadDataVideo("dir", "Normal", "all", "0", "9999", "backward");
        getPlayPath();
    }

    /**
     * wifi状态变化监听
     */
    private BroadcastReceiver wangLuoJianTing = new BroadcastReceiver() {
        // Reacts to each connectivity change. Being connected to the SSID stored under
        // deviceWifiSSID refreshes the IP, the list and the stream. Any other SSID, or no network
        // at all, ends a recording through luzhi, stops playback and shows the reconnect dialog.
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                if (NetworkUtil.isNetworkConnected(MainActivity.this)) {
                    String wifi = WifiUtils.getConnectWifiSsid(MainActivity.this); //获取当前连接的wifi
                    // The current SSID is compared as a string with the saved one, so a phone
                    // connected to another network takes the same path as a disconnected one.
                    if (!wifi.equals(SPUtils.getString("deviceWifiSSID"))) {
                        luzhi();
                        video_view.stopPlayback();
                        // One dialog instance is reused. Both buttons dismiss it and null the
                        // field, so the next disconnect builds a fresh one.
                        if (mgWarmDialog == null) {
                            mgWarmDialog = new MGWarmDialog(MainActivity.this).setContent("网络连接已断开，请重新连接记录仪WIFI  " + SPUtils.getString("deviceWifiSSID"))
                                    .setWarmDialogListener(new MGWarmDialog.WarmDialogListener() {
                                        @Override
                                        public void onConfirmClickListener() {
                                            Intent intent = new Intent();
                                            // Opens the system Wi-Fi picker so the user can rejoin
                                            // the device network.
                                            intent.setAction("android.net.wifi.PICK_WIFI_NETWORK");
                                            startActivity(intent);
                                            mgWarmDialog.dismiss();
                                            mgWarmDialog = null;
                                        }

                                        @Override
                                        public void onCancelClickListener() {
                                            mgWarmDialog.dismiss();
                                            mgWarmDialog = null;
                                        }
                                    })
                                    .setConfirmText("确认")
                                    .setCancelText("取消");
                        }
                        // Showing is skipped when the dialog is already visible, so repeated
                        // broadcasts do not stack dialogs.
                        if (!mgWarmDialog.isShowing()) {
                            mgWarmDialog.show();
                        }
                    } else {
                        // The gateway is read again because it may differ after reconnecting, and
                        // the list and stream requests below use the new value.
                        mIp = NetworkUtils.getGatewayIp(MainActivity.this);
                        loadDataVideo("dir", "Normal", "all", "0", "9999", "backward");
                        getPlayPath();
                    }
                } else {
                    // Same handling as the other-SSID branch above, for the case where no network
                    // is connected at all.
                    luzhi();
                    video_view.stopPlayback();
                    if (mgWarmDialog == null) {
                        mgWarmDialog = new MGWarmDialog(MainActivity.this).setContent("网络连接已断开，请重新连接记录仪WIFI  " + SPUtils.getString("deviceWifiSSID"))
                                .setWarmDialogListener(new MGWarmDialog.WarmDialogListener() {
                                    @Override
                                    public void onConfirmClickListener() {
                                        Intent intent = new Intent();
                                        intent.setAction("android.net.wifi.PICK_WIFI_NETWORK");
                                        startActivity(intent);
                                        mgWarmDialog.dismiss();
                                        mgWarmDialog = null;
                                    }

                                    @Override
                                    public void onCancelClickListener() {
                                        mgWarmDialog.dismiss();
                                        mgWarmDialog = null;
                                    }
                                })
                                .setConfirmText("确认")
                                .setCancelText("取消");
                    }
                    if (!mgWarmDialog.isShowing()) {
                        mgWarmDialog.show();
                    }
                }
            }

        }
    };

    /**
     * 加载视频数据
     *
     * @param action
     * @param property
     * @param format
     * @param from
     * @param count
     * @param backward
     */
    public void loadDataVideo(String action, String property, String format, String from, String count, String backward) {
        // Fetches the device's file list and turns each entry into a FileBean with both name and
        // play URL set to the entry name. Each success replaces fileBeanList and fileItems with
        // new objects. On error only the player's loading animation is stopped, and the previous
        // list stays in place.
        DeviceDataRepository.getInstance().getSnapShotVideoList(mIp, action, property, format, from, count, backward)
                .compose(RxUtils.rxScheduler())
                .as(RxUtils.bindLifecycle(this))
                .subscribe(new HttpObserver<List<SnapShotVideoListBean.EventEntity>>() {
                    @Override
                    protected void onErrorMsg(int errorCode, String errorMsg) {
                        video_view.stopAnim();
                    }

                    @Override
                    public void onNext(List<SnapShotVideoListBean.EventEntity> mData) {
                        Log.i("王小明", "王小明时间轴数量" + mData.toString());
                        fileBeanList = new ArrayList<>();
                        fileItems = new FileItem();
                        for (int i = 0; i < mData.size(); i++) {
                            try {
                                Log.i("王小明", "王小明时间轴单个" + mData.get(i).getName());
                                FileBean fileBean = new FileBean();
                                fileBean.setAttr(mData.get(i).getAttr());
                                fileBean.setFormat(mData.get(i).getFormat());
                                fileBean.setName(mData.get(i).getName());
                                fileBean.setPlayUrl(mData.get(i).getName());
                                // Integer.parseInt throws for a size such as "12a" or "3000000000"
                                // (above Integer.MAX_VALUE). The add below is then skipped, so
                                // that entry is left off the list while the rest are kept.
                                fileBean.setSize(Integer.parseInt(mData.get(i).getSize()));
                                fileBean.setTime(mData.get(i).getTime());
                                fileBeanList.add(fileBean);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // The list reaches the time bar only while the activity is resumed and not
                        // paused. Otherwise pauseSheZhi is set to 1 to record that a list arrived
                        // during a pause, and onResume passes it to the time bar. fileItems gets
                        // the list in both cases.
                        fileItems.setFile(fileBeanList);
                        // After onResume isResume is 1 and isPause is 0. Before the first
                        // onResume, and after onPause, the update is deferred.
                        if (isResume == 1 && isPause == 0) {
                            mTimeBar.setFileList(fileBeanList, 0);
                        } else {
                            pauseSheZhi = 1;
                        }
                    }
                });
    }

    /**
     * Sends two device commands and combines their single results with zip. Only when both report
     * success does it build an RTSP address, taking the host from the cartools.recorder.host
     * system property or its default. Any other outcome yields an empty string, and onNext sets
     * that empty string as the player path.
     */
    private void getRTSPData() {
        Observable.zip(
            isLianYongWifiConnect(),
            switchToVideoMode(),
            (b, b1) -> {
                if (b && b1) {
                    // Uri.getHost drops the scheme and port from the property value, so only the
                    // host name is used in the RTSP address.
                    return "rtsp://" + Uri.parse(System.getProperty("cartools.recorder.host", "http://192.168.1.254")).getHost() + "/xxxx.mp4";
                } else {
                    return "";
                }
            }
        )
                .compose(RxUtils.rxScheduler())
                .as(RxUtils.bindLifecycle(this))
                .subscribe(new HttpObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        Log.d("wxm", "getRTSPData: " + s);
                        video_view.stopPlayback();
                        video_view.cover("");
                        video_view.setVideoPath(s);
                        video_view.setURL(s);
                        iv_moren_meishuju.setVisibility(View.GONE);
                    }

                    @Override
                    protected void onErrorMsg(int errorCode, String errorMsg) {
                        toast("实时录像播放失败");
                        Log.d("wxm", "getRTSPData onErrorMsg: " + errorMsg);
                    }
                });
    }

    /**
     * 判断是否已连接联用设备WIFI
     */
    private Observable<Boolean> isLianYongWifiConnect() {
        // Command 3016 checks the device connection state. The XML reply is converted to JSON and
        // judged by getCmdFunctionStatus. A null conversion or any exception maps to false instead
        // of an error, so the zip in getRTSPData still completes.
        return HttpMethods.getInstance()
            .getLianYongApi().executeCommand(3016)
            .map(body -> {
                try {
                    JSONObject jsonObject = XmlUtils.convertXmlToJson(body.string());
                    if (jsonObject == null) {
                        return false;
                    } else {
                        boolean isSuccess = getCmdFunctionStatus(jsonObject);
                        Log.d("wxm", "isLianYongWifiConnect: " + isSuccess);
                        return isSuccess;
                    }
                } catch (Exception e) {
                    Log.d("wxm", "switchToVideoMode onErrorMsg: " + e.getMessage());
                    e.printStackTrace();
                    return false;
                }
            });
    }

    /**
     * 切换至实时录像模式
     */
    private Observable<Boolean> switchToVideoMode() {
        // Command 3001 with parameter 1 asks the device to switch to video mode. The reply is
        // parsed the same way as in isLianYongWifiConnect, and failures become false.
        return HttpMethods.getInstance()
            .getLianYongApi().executeCommandByPar(3001, 1)
            .map(body -> {
                try {
                    JSONObject jsonObject = XmlUtils.convertXmlToJson(body.string());
                    if (jsonObject == null) {
                        return false;
                    } else {
                        boolean isSuccess = getCmdFunctionStatus(jsonObject);
                        Log.d("wxm", "switchToPhotoMode: " + isSuccess);
                        return isSuccess;
                    }
                } catch (Exception e) {
                    Log.d("wxm", "switchToVideoMode onErrorMsg: " + e.getMessage());
                    e.printStackTrace();
                    return false;
                }
            });
    }

    /**
     * Success means the JSON has a Function object whose Status string is "0". A Status of "-1"
     * gives false, and a missing Function or Status throws JSONException, which is caught and
     * gives false.
     */
    private boolean getCmdFunctionStatus(JSONObject mode) {
        if (mode == null) {
            return false;
        } else {
            try {
                JSONObject function = mode.getJSONObject("Function");
                String status = function.getString("Status");
                return "0".equals(status);
            } catch (Exception e) {
                Log.d("wxm", "getCmdFunctionStatus: " + e.getMessage());
                return false;
            }
        }
    }

    private void getPlayPath() {
        DeviceDataRepository.getInstance()
                .getRTSPAvConfig(mIp)
                .compose(RxUtils.rxScheduler())
                .as(RxUtils.bindLifecycle(this))
                .subscribe(new HttpObserver<String>() {
                    @Override
                    protected void onErrorMsg(int errorCode, String errorMsg) {
                        Log.i("王小明", "王小明" + errorMsg);
                        video_view.stopAnim();
                    }

                    @Override
                    public void onNext(String mode) {
                        switch (mode) {
                            case "1":
                                mRTSP = "rtsp://" + mIp + "/liveRTSP/av1";
                                break;
                            case "2":
                                mRTSP = "rtsp://" + mIp + "/liveRTSP/v1";
                                break;
                            case "3":
                                mRTSP = "rtsp://" + mIp + "/liveRTSP/av2";
                                break;
                            case "4":
                                mRTSP = "rtsp://" + mIp + "/liveRTSP/av4";
                                break;
                            default:
                                //MJPEG(JPEG流)
                                mRTSP = "rtsp://" + mIp + "/cgi-bin/liveMJPEG";
                                break;
                        }
                        // The old stream is stopped before the path is swapped, so the player
                        // never runs two sources; the cover is cleared and the placeholder image
                        // hidden once a stream address exists.
                        video_view.stopPlayback();
                        video_view.cover("");
                        video_view.setVideoPath(mRTSP);
                        video_view.setURL(mRTSP);
                        iv_moren_meishuju.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onBackPressed() {
        // In landscape the back press is ignored; onKeyDown handles back while isFullScreen is
        // set.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * The player state is checked before asking for storage permission and again after it, because
     * playback can stop while the permission dialog is open. In that case the filter drops the
     * item and no toast appears.
     */
    private void screenShot() {

        if (!video_view.mMediaPlayer.isPlaying()) {
            toast("请先播放视频，在截图");
            return;
        }

        // The frame is saved to a cache JPEG, inserted into the system image store and announced
        // to the media scanner so gallery apps list it.
        checkPermissions("权限获取失败", "请打开外置存储读写权限",
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .filter(granted -> video_view != null && video_view.mMediaPlayer.isPlaying())
                .map(granted -> {
                    File file = MediaFileUtils.genJpgCacheFile();
                    video_view.screenShot(file);
                    Log.i("王小明图片", "王小明路径" + file);
                    return file;
                })
                .as(RxUtils.bindLifecycle(this))
                .subscribe(file -> {
                    toast("截屏成功，可在手机相册中查看");
                    MediaStore.Images.Media.insertImage(MainActivity.this.getContentResolver(), file.getAbsolutePath(), "123", null);
                    MainActivity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                }, e -> {
                    toast("截屏失败");
                });
    }

    /**
     * 录制结束
     */
    private void onRecordStop(int frame) {
        // A frame count below 3 counts as a failed recording, for example 2 frames deletes the
        // file while 3 frames keeps it. A kept file is copied to a local path and added to the
        // gallery, and a failed gallery insert still reports failure. Both outcomes restore the
        // not-finished button and hide the finished one.
        File recordVideo = new File(mRecordPath);
        if (frame < 3) {
            showCenterToast("录制失败,请重试");
            recordVideo.delete();
            iv_main_xiazaiweiwancheng.setVisibility(View.VISIBLE);
            iv_main_xiazaiwancheng.setVisibility(View.GONE);
        } else {
            File localMp4Video = MediaFileUtils.inserVideoCopyLuJing(mContext, recordVideo);
            if (MediaFileUtils.inserVideo2Gallery(mContext, recordVideo, localMp4Video)) {
                showCenterToast("录制视频成功，请在手机相册中查看");
            } else {
                showCenterToast("录制失败,请重试");
            }
            iv_main_xiazaiweiwancheng.setVisibility(View.VISIBLE);
            iv_main_xiazaiwancheng.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.ll_main_jietu) {
            // Clicks on the screenshot button within 2000 ms of the last accepted one are ignored.
            if (BaseClickUtils.isFastClick(2000)) return;
            if (video_view.mMediaPlayer == null || !video_view.mMediaPlayer.isPlaying()) {
                ToastUtils.show("请先播放视频在进行录制");
            } else {
                screenShot();
            }
        } else if (i == R.id.ll_main_download) {
            // Recording starts only once storage permission is granted. The clicked view is
            // ll_main_xiazha, and videoRecord reads its selected state to tell whether a recording
            // is already running.
            if (video_view.mMediaPlayer == null || !video_view.mMediaPlayer.isPlaying()) {
                ToastUtils.show("请先播放视频再进行录制");
            } else {
                checkPermissions("权限获取失败", "请打开外置存储读写权限",
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .as(RxUtils.bindLifecycle(this))
                        .subscribe(granted -> {
                            if (granted) {
                                tvTitle.setText("下载");
                                iv_setting.setVisibility(View.GONE);
                                ll_main_luzhi.setVisibility(View.VISIBLE);
                                ll_main_gongneng.setVisibility(View.GONE);
                                mTimeBar.setVisibility(View.GONE);
                                // The layout switches to the recording panel before videoRecord
                                // runs, so the cancel and finish buttons are on screen for the
                                // whole recording.
                                videoRecord(v);
                            }
                        });
            }
        } else if (i == R.id.ll_main_xiangce) {
            // The player is paused before the album opens; onResume resumes it if it is still
            // paused.
            if (video_view.mMediaPlayer != null && video_view.mMediaPlayer.isPlaying()) {
                pase = 1;
            }
            video_view.pause();
            startActivity(new Intent(MainActivity.this, PhotoAlbumActivity.class));
        } else if (i == R.id.iv_setting) {
            // Same pause-then-open sequence as the album button, opening the settings screen
            // instead.
            if (video_view.mMediaPlayer != null && video_view.mMediaPlayer.isPlaying()) {
                pase = 1;
            }
            video_view.pause();
            startActivity(new Intent(MainActivity.this, SettingActivity.class));
        } else if (i == R.id.iv_main_xiazaiquxiao) {
            // Cancel deletes the partial file before stopping the recorder, then resets the
            // layout, the recorder flag and the clock.
            iv_setting.setVisibility(View.VISIBLE);
            ll_main_gongneng.setVisibility(View.VISIBLE);
            ll_main_luzhi.setVisibility(View.GONE);
            mTimeBar.setVisibility(View.VISIBLE);
            tvTitle.setText("粤B 88888");
            new File(mRecordPath).delete();
            ((IjkMediaPlayer) video_view.mMediaPlayer).stopRecord();
            video_view.setIsRecord(false);
            ll_main_xiazha.setSelected(false);

            if (mRecordCountDownDispo != null) {
                mRecordCountDownDispo.dispose();
            }
            tvRecordTime.setVisibility(View.GONE);
            tvRecordTime.setText("00:00");
        } else if (i == R.id.iv_main_xiazaiwancheng) {
            // Finish keeps the file and resets the same state as cancel. The finish button is
            // shown only once the recording reaches 5000 ms.
            iv_setting.setVisibility(View.VISIBLE);
            ll_main_gongneng.setVisibility(View.VISIBLE);
            ll_main_luzhi.setVisibility(View.GONE);
            mTimeBar.setVisibility(View.VISIBLE);
            tvTitle.setText("粤B 88888");
            ((IjkMediaPlayer) video_view.mMediaPlayer).stopRecord();
            video_view.setIsRecord(false);
            ll_main_xiazha.setSelected(false);
            if (mRecordCountDownDispo != null) {
                mRecordCountDownDispo.dispose();
            }
            tvRecordTime.setVisibility(View.GONE);
            tvRecordTime.setText("00:00");
        } else if (i == R.id.iv_exitFullScreen) {
            // Values other than View.GONE leave full screen; 0 is used here and by every other
            // exit path.
            isVideoFullScreen(0);
        } else if (i == R.id.iv_fullScreen) {
            isVideoFullScreen(View.GONE);
        }
    }

    /**
     * Toggles recording according to the view's selected state. The player must exist and be
     * playing, otherwise it returns with a toast. A start names the file with a yyyyMMddHHmmss
     * timestamp in the app's Movies directory, so two starts within the same second would produce
     * the same name.
     */
    public void videoRecord(View v) {
        if (video_view.mMediaPlayer == null) {
            toast("尚未开始直播，无法进行视频录制");
            return;
        } else if (!video_view.mMediaPlayer.isPlaying()) {
            toast("尚未开始直播，无法进行视频录制");
            return;
        }

        boolean isRecording = v.isSelected();
        if (!isRecording) {
            mRecordPath = AppGlobals.getApplication().getExternalFilesDir(Environment.DIRECTORY_MOVIES).getAbsolutePath()
                    + File.separator + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".mp4";
            Log.i("王小明录制", "王小明录制路径" + mRecordPath);
            ((IjkMediaPlayer) video_view.mMediaPlayer).startRecord(mRecordPath, 0, 0);
            video_view.setIsRecord(true);
            video_view.setHorizontalScrollBarEnabled(false);
            ll_main_xiazha.setSelected(true);
            showCenterToast("开始录制");
            // Start time for the clock. The interval starts with a 0 ms delay, so the first tick
            // shows 00:00 at once and then fires every 1000 ms.
            recordtime = (new Date()).getTime();
            tvRecordTime.setVisibility(View.VISIBLE);
            mRecordCountDownDispo = Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                    .compose(RxUtils.rxScheduler())
                    .as(RxUtils.bindLifecycle(this))
                    .subscribe(aLong -> {
                        long currentTimeMillis = System.currentTimeMillis();
                        Log.i("王小明时间", currentTimeMillis + "王小明时间" + recordtime);
                        long l = currentTimeMillis - recordtime;
                        luzhishichang = l;
                        // Once 5000 ms have passed, the finish button replaces the not-finished
                        // one; this matches the threshold luzhi uses to keep or delete the file.
                        if (luzhishichang >= 5000) {
                            iv_main_xiazaiweiwancheng.setVisibility(View.GONE);
                            iv_main_xiazaiwancheng.setVisibility(View.VISIBLE);
                        }
                        // Elapsed milliseconds are formatted as mm:ss through a Date, so hours are
                        // not shown. The formatter uses UTC, so 65,000 ms shows
                        // "01:05" and 3,725,000 ms shows "02:05".
                        simpleDateFormatfenmiao.setTimeZone(TimeZone.getTimeZone("UTC"));
                        String sdf = simpleDateFormatfenmiao.format(new Date(new Date().getTime() - recordtime));
                        tvRecordTime.setText(sdf);
                    }, e -> {
                        e.printStackTrace();
                    });
        } else {
            ((IjkMediaPlayer) video_view.mMediaPlayer).stopRecord();
            // Stop branch: the recording ends and the file stays in place; the clock is reset and
            // the not-finished button is shown again.
            video_view.setIsRecord(false);
            ll_main_xiazha.setSelected(false);
            if (mRecordCountDownDispo != null) {
                mRecordCountDownDispo.dispose();
            }
            tvRecordTime.setVisibility(View.GONE);
            tvRecordTime.setText("00:00");
            iv_main_xiazaiweiwancheng.setVisibility(View.VISIBLE);
            iv_main_xiazaiwancheng.setVisibility(View.GONE);
        }
    }

    /**
     * Pending retries are removed so chongShiRunnable stops reposting after the activity is gone.
     * The receiver field is nulled after unregistering so a second pass skips the unregister.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        logD("onDestroy");
        chongShihandler.removeCallbacksAndMessages(null);
        // 取消广播
        if (wangLuoJianTing != null) {
            unregisterReceiver(wangLuoJianTing);
            wangLuoJianTing = null;
        }
    }

    public void showCenterToast(String msg) {
        // A call within 207 ms of the previous one is dropped, and null or empty messages are
        // skipped.
        if (BaseClickUtils.isFastClick(207)) {
            return;
        }
        if (BaseTextUtils.isNull(msg)) {
            return;
        }
        ToastUtils.show(msg);
    }


    /**
     * 停止监听
     *
     * @param state 0：暂停播放  其他：停止播放
     */
    @Override
    public void onPauseLive(int state) {
        // Any running recording is ended first. State 0 pauses the stream and any other value
        // stops it.
        luzhi();
        if (state == 0) {
            pase = 1;
            video_view.pausePlay();
        } else {
            pase = 0;
            video_view.stopPlayback();
        }
    }

    /**
     * 开始监听
     */
    @Override
    public void onStartLive(String url) {
        // The url argument is not used; the player resumes with the source it already has.
        video_view.Play();
    }

    @Override
    public void onDianJiBoFang() {
        video_view.liveBoFang();
    }

    @Override
    public void onQieHuan() {

    }

    @Override
    public void onTuoDongDianJi() {

    }

    @Override
    public void onTuoDongYiDong(int left, int top, int right, int bottom) {

    }

    @Override
    public void onTuoDongTaiQi(int left, int top, int right, int bottom) {

    }

    /**
     * Sends an action, property and value to the device at mIp; errors are ignored and success is
     * only logged. onPause uses it to report that the app has left.
     */
    private void setMenu(String action, String property, String value) {
        DeviceDataRepository.getInstance()
                .setMenu(mIp, action, property, value)
                .compose(RxUtils.rxScheduler())
                .as(RxUtils.bindLifecycle(this))
                .subscribe(new HttpObserver<ResponseBody>() {
                    @Override
                    protected void onErrorMsg(int errorCode, String errorMsg) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        Log.i("王小明", "退出");
                    }
                });
    }

    /**
     * 横竖屏切换
     *
     * @param tempIsShow
     */
    public void isVideoFullScreen(int tempIsShow) {
        // View.GONE means enter full screen: landscape, hidden status bar and a player height
        // equal to the full-screen height. Any other value returns to portrait with a 16:9 player
        // based on the shorter screen side. For example, on a 1080 by 2340 screen the height is
        // 1080 * 9 / 16 = 607, because integer division drops the .5.
        if (tempIsShow == View.GONE) {
            isFullScreen = true;
            isRotate = false;
            isCanRotate = true;

            // 横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            BarUtils.setStatusBarVisibility(this, false);
            ivFullScreen.setVisibility(View.GONE);
            ivExitfullscreen.setVisibility(View.VISIBLE);

        } else {
            isFullScreen = false;
            isRotate = false;
            isCanRotate = false;

            // 竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            BarUtils.setStatusBarVisibility(this, true);
            ivFullScreen.setVisibility(View.VISIBLE);
            ivExitfullscreen.setVisibility(View.GONE);
            if (mTimeBar != null) {
                // When leaving full screen the time bar is returned to its saved position, since
                // the orientation change moves it.
                mTimeBar.restoreTimeBarPosition();
            }
        }

        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) cl_video.getLayoutParams();
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) llVideo.getLayoutParams();

        if (tempIsShow == View.GONE) {
            params.height = Tools.getFullScreenHeight(mContext);
            rl_main_title.setVisibility(View.GONE);
        } else {
            // Using min of width and height keeps the 16:9 size correct even if this runs before
            // the rotation to portrait has finished.
            params.height = Math.min(Tools.getScreenWidth(mContext), Tools.getScreenHeight(mContext)) * 9 / 16;
            rl_main_title.setVisibility(View.VISIBLE);
        }
        cl_video.setLayoutParams(linearParams);
        llVideo.setLayoutParams(params);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // These flags make loadDataVideo defer any list that arrives while the activity is in the
        // background.
        isPause = 1;
        isResume = 0;
        // Tells the device the app connection has ended each time the activity pauses.
        setMenu("set", "Camera.Menu.APPConnection", "exit");
        if (mgWarmDialog != null) {
            // The dialog is dismissed but the field is kept, so onResume can show the same
            // instance again if the Wi-Fi is still wrong.
            mgWarmDialog.dismiss();
        }
        // A recording never continues in the background: luzhi keeps it if it reached 5000 ms and
        // deletes it otherwise.
        luzhi();
        if (video_view.isPlaying()) {
            video_view.pausePlay();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Same SSID check as the connectivity receiver, because a change made while paused may not
        // have reached it. A match dismisses any leftover dialog.
        String wifi = WifiUtils.getConnectWifiSsid(MainActivity.this); //获取当前连接的wifi
        if (!wifi.equals(SPUtils.getString("deviceWifiSSID"))) {
            luzhi();
            video_view.stopPlayback();
            if (mgWarmDialog == null) {
                mgWarmDialog = new MGWarmDialog(MainActivity.this).setContent("网络连接已断开，请重新连接记录仪WIFI  " + SPUtils.getString("deviceWifiSSID"))
                        .setWarmDialogListener(new MGWarmDialog.WarmDialogListener() {
                            @Override
                            public void onConfirmClickListener() {
                                Intent intent = new Intent();
                                intent.setAction("android.net.wifi.PICK_WIFI_NETWORK");
                                startActivity(intent);
                                mgWarmDialog.dismiss();
                                mgWarmDialog = null;
                            }

                            @Override
                            public void onCancelClickListener() {
                                mgWarmDialog.dismiss();
                                mgWarmDialog = null;
                            }
                        })
                        .setConfirmText("确认")
                        .setCancelText("取消");

            }
            if (!mgWarmDialog.isShowing()) {
                mgWarmDialog.show();
            }
        } else {
            if (mgWarmDialog != null) {
                if (mgWarmDialog.isShowing()) {
                    mgWarmDialog.dismiss();
                }
            }
        }

        // Full screen is always exited on return, so the activity comes back in portrait.
        if (isFullScreen) {
            isVideoFullScreen(0);
        }

        isPause = 0;
        isResume = 1;
        // A list that arrived while paused is applied now, after the flags show the activity as
        // resumed.
        if (pauseSheZhi == 1) {
            pauseSheZhi = 0;
            mTimeBar.setFileList(fileBeanList, 0);
        }

        // Restores playback that onPause or a button paused; a stream stopped by stopPlayback is
        // not restarted here.
        if (video_view.isPause()) {
            video_view.resumePlay();
        }
    }

    public void xintiao() {
        // Sends a StreamStatus ON request to the device; all four callbacks are empty, so the
        // result is not used.
        ApiClient.getxintiao("set", "StreamStatus", "ON", new BaseListener() {
            @Override
            public void onReqStart() {

            }

            @Override
            public void onResponse(String jsonObject) {

            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }

            @Override
            public void onNoNetWork() {

            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Does nothing unless ll_main_xiazha is selected, that is, while a recording is running. Both
     * branches stop the recorder, dispose the clock and restore the normal layout; they differ
     * only in whether the file is kept.
     */
    public void luzhi() {
        if (ll_main_xiazha.isSelected()) {
            // Keeps the file when at least 5000 ms were recorded; for example 4999 ms takes the
            // delete branch below and 5000 ms keeps it.
            if (luzhishichang >= 5000) {
                iv_setting.setVisibility(View.VISIBLE);
                ll_main_gongneng.setVisibility(View.VISIBLE);
                ll_main_luzhi.setVisibility(View.GONE);
                mTimeBar.setVisibility(View.VISIBLE);
                tvTitle.setText("粤B 88888");
                ((IjkMediaPlayer) video_view.mMediaPlayer).stopRecord();
                video_view.setIsRecord(false);
                ll_main_xiazha.setSelected(false);

                if (mRecordCountDownDispo != null) {
                    mRecordCountDownDispo.dispose();
                }
                tvRecordTime.setVisibility(View.GONE);
                tvRecordTime.setText("00:00");
            } else {
                iv_setting.setVisibility(View.VISIBLE);
                ll_main_gongneng.setVisibility(View.VISIBLE);
                ll_main_luzhi.setVisibility(View.GONE);
                mTimeBar.setVisibility(View.VISIBLE);
                tvTitle.setText("粤B 88888");
                // Under 5000 ms the file is deleted before the recorder stops.
                new File(mRecordPath).delete();
                ((IjkMediaPlayer) video_view.mMediaPlayer).stopRecord();
                video_view.setIsRecord(false);
                ll_main_xiazha.setSelected(false);

                if (mRecordCountDownDispo != null) {
                    mRecordCountDownDispo.dispose();
                }
                tvRecordTime.setVisibility(View.GONE);
                tvRecordTime.setText("00:00");
            }
        }
    }
}
