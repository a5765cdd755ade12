/*
 * Plays a recorded device video over a live stream after first asking the vehicle's local HTTP
 * server, via ApiClient.deviceAlbumPath, to serve the file. Tapping the play button sends a
 * request with optFlag "1"; a successful response starts the video view on the event's URL, and
 * the live-start callback then starts a countdown of the "shijian" extra in seconds. When the
 * countdown ends, or the activity stops mid-playback, optFlag becomes "0" and the same request is
 * sent to stop the file. optFlag is shared state that the listener callbacks and onStartLive read
 * to tell play requests from stop requests.
 */
package com.prilalio.cartools.personpage;

import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.prilalio.cartools.R;
import com.prilalio.cartools.media.widget.media.IjkVideoViewRemotePlay;
import com.prilalio.cartools.net.api.ApiClient;
import com.prilalio.cartools.net.api.listener.BaseListener;
import com.prilalio.cartools.net.bean.EventInfo;
import com.prilalio.cartools.net.model.DataRepository;
import com.prilalio.libbase.base.BaseActivity;
import com.prilalio.libbase.bean.VehicleBean;
import com.prilalio.libbase.utils.ToastUtils;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoShowNoMapRtspActivity extends BaseActivity implements IjkVideoViewRemotePlay.OnLiveListener {
    @BindView(R.id.video_view)
    IjkVideoViewRemotePlay mVideoView;
    /**
     * Supplies the stream URL given to the video view once the device accepts a play request.
     */
    private EventInfo mEventInfo;
    private VehicleBean mVehicle;
    private CountDownTimer timer;
    private ImageView iv_play;
    /**
     * Holds "1" while a play request is current and "0" once a stop request has been sent; it must
     * be set before each deviceAlbumPath call because the listener reads it when the response
     * arrives.
     */
    private String optFlag;
    private ImageView iv_tupian;
    private LinearLayout ll_quanquan;
    /**
     * Read from the intent with a default of 0 and sent as a string with every play and stop
     * request.
     */
    private int lockType;
    /**
     * Created on each play tap and reused by the stop requests from the countdown and onStop.
     */
    private DeviceAlbumPathListener deviceAlbumPathListener;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_show_no_map_rtsp;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mEventInfo = getIntent().getParcelableExtra("info");

        init();
    }

    private void init() {
        // May be null if no current vehicle is known; the play tap checks for this before building
        // the request URL.
        mVehicle = DataRepository.getInstance().getCurrentVehicle();
        iv_play = findViewById(R.id.iv_play);
        iv_tupian = findViewById(R.id.iv_tupian);
        ll_quanquan = findViewById(R.id.ll_quanquan);
        lockType = getIntent().getIntExtra("lockType", 0);
        iv_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The play button is hidden before the request goes out, so it cannot be tapped
                // again while a request is pending.
                ll_quanquan.setVisibility(View.VISIBLE);
                iv_play.setVisibility(View.GONE);
                deviceAlbumPathListener = new DeviceAlbumPathListener();

                if (mVehicle != null) {
                    String localIP = mVehicle.getWifiHotPotLocalIP();
                    String port = String.valueOf(mVehicle.getLocalHttpPort());
                    String localUrl = "http://" + localIP + ":" + port;
                    optFlag = "1";// 1:查询播放该文件，0：停止播放该文件
                    String type = "0";
                    // The file path comes from the "local_file_path" extra, and type is always "0"
                    // here.
                    ApiClient.deviceAlbumPath(localUrl, optFlag, type, getIntent().getStringExtra("local_file_path"), lockType + "", deviceAlbumPathListener);
                } else {
                    ToastUtils.show("未找到可播放的设备，请退出重新尝试");
                }
            }
        });
        mVideoView.setOnLiveListener(this);

    }

    @Override
    public void onStartLive() {
        // A start event only acts after a play request; once a stop has set the flag to "0", it no
        // longer restarts the timer or hides the controls.
        if ("1".equals(optFlag)) {
            // Bounds playback to the "shijian" extra in seconds; a missing extra gives 0 and so a
            // zero-length countdown.
            timeclose(getIntent().getIntExtra("shijian", 0));

            iv_play.setVisibility(View.GONE);
            ll_quanquan.setVisibility(View.GONE);
            iv_tupian.setVisibility(View.GONE);

        }
    }

    @Override
    public void onError(int frameworkErrorCode) {
        // Cancelling here keeps onFinish from resetting the UI and sending a stop request after
        // playback has already failed.
        if (timer != null) {
            timer.cancel();
        }
        iv_play.setVisibility(View.VISIBLE);
        ll_quanquan.setVisibility(View.GONE);
        iv_tupian.setVisibility(View.VISIBLE);
        Toast.makeText(this, "播放异常，请重新尝试或换个视频", Toast.LENGTH_SHORT).show();
    }

    private void timeclose(int shijian) {
        // Converts seconds to milliseconds, so 15 becomes 15000 with a tick every 1000 ms; onTick
        // is empty, so only onFinish has an effect.
        int times = shijian * 1000;
        timer = new CountDownTimer(times, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                String localIP = mVehicle.getWifiHotPotLocalIP();
                String port = String.valueOf(mVehicle.getLocalHttpPort());
                String localUrl = "http://" + localIP + ":" + port;
                // Setting "0" before the call makes the listener skip the loading dialog and the
                // network and error toasts for this stop request.
                optFlag = "0";// 1:查询播放该文件，0：停止播放该文件
                String type = "0";

                iv_play.setVisibility(View.VISIBLE);
                iv_tupian.setVisibility(View.VISIBLE);
                ll_quanquan.setVisibility(View.GONE);
                mVideoView.stopPlay();
                Toast.makeText(VideoShowNoMapRtspActivity.this, "停止播放", Toast.LENGTH_SHORT).show();

                ApiClient.deviceAlbumPath(localUrl, optFlag, type, getIntent().getStringExtra("local_file_path"), lockType + "", deviceAlbumPathListener);
            }
        };
        timer.start();

    }

    /**
     * Uses decimal units: 250000 gives "0.25 MB", 500 gives "0.5 KB", and 42 gives "42 B"; because
     * the MB threshold is 100000, a value of 99999 formats as "100.0 KB".
     */
    private static String formatedSize(long bytes) {
        if (bytes >= 100 * 1000) {
            return String.format(Locale.US, "%.2f MB", ((float) bytes / 1000) / 1000);
        } else if (bytes >= 100) {
            return String.format(Locale.US, "%.1f KB", (float) bytes / 1000);
        } else {
            return String.format(Locale.US, "%d B", bytes);
        }
    }

    /**
     * Takes the average rate as bytes * 1000 / elapsed_milli, so 3000000 bytes over 1500 ms gives
     * 2000000 B/s and "2.00 MB/S", and 500 bytes over 1000 ms gives "500 B/S"; non-positive time
     * or bytes gives an empty string.
     */
    private static String formatedSpeed(long bytes, long elapsed_milli) {
        if (elapsed_milli <= 0) {
            return "";
        }

        if (bytes <= 0) {
            return "";
        }

        float bytes_avg_per_sec = ((float) bytes * 1000) / elapsed_milli;
        if (bytes_avg_per_sec >= 1000 * 1000) {
            return String.format(Locale.US, "%.2f MB/S", (bytes_avg_per_sec / 1000) / 1000);
        } else if (bytes_avg_per_sec >= 1000) {
            return String.format(Locale.US, "%.1f KB/S", bytes_avg_per_sec / 1000);
        } else {
            return String.format(Locale.US, "%d B/S", (long) bytes_avg_per_sec);
        }
    }


    private class DeviceAlbumPathListener extends BaseListener {

        @Override
        public void onNoNetWork() {
            // Only play requests report a missing network; stop requests fail silently.
            if ("1".equals(optFlag)) {
                ToastUtils.show(getResources().getString(R.string.no_network));
            }
        }

        @Override
        public void onErrorResponse(VolleyError volleyError) {
            // A failed play request puts back the play button and thumbnail so the user can retry.
            if ("1".equals(optFlag)) {
                hideLoading();
                iv_play.setVisibility(View.VISIBLE);
                iv_tupian.setVisibility(View.VISIBLE);
                ll_quanquan.setVisibility(View.GONE);
                ToastUtils.show(getResources().getString(R.string.req_error));
            }
        }

        @Override
        public void onResponse(JSONObject jsonObject) {
            try {
                // Both keys are required; if either is missing, a JSONException is thrown and the
                // catch block restores the play controls.
                int error = jsonObject.getInt("error");
                String reason = jsonObject.getString("reason");
                // Runs for play and stop responses alike, although only play requests open the
                // dialog.
                hideLoading();
                if (error == 0) {
                    // After a successful stop request nothing more is needed, because the player
                    // was already stopped locally.
                    if ("1".equals(optFlag)) {
                        // 启动播放
                        mVideoView.setVideoURI(Uri.parse(mEventInfo.getKey_video_url()));
                        mVideoView.start();
                    }
                } else {
                    // Any non-zero error, whether on play or stop, resets the controls, stops the
                    // player and shows the device's reason text.
                    iv_play.setVisibility(View.VISIBLE);
                    iv_tupian.setVisibility(View.VISIBLE);
                    ll_quanquan.setVisibility(View.GONE);
                    mVideoView.stopPlay();
                    ToastUtils.show(reason);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                iv_play.setVisibility(View.VISIBLE);
                iv_tupian.setVisibility(View.VISIBLE);
                ll_quanquan.setVisibility(View.GONE);
                ToastUtils.show(getResources().getString(R.string.req_error));
            }
        }

        @Override
        public void onReqStart() {
            if ("1".equals(optFlag)) {
                // 仅在请求播放时显示加载框
                showLoading(getResources().getString(R.string.reqing));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A hidden play button together with an active player means playback is in progress, so
        // the device is told to stop when the activity leaves the foreground.
        if (mVideoView.isPlaying()) {
            if (iv_play.getVisibility() == View.GONE) {
                String localIP = mVehicle.getWifiHotPotLocalIP();
                String port = String.valueOf(mVehicle.getLocalHttpPort());
                String localUrl = "http://" + localIP + ":" + port;
                optFlag = "0";// 1:查询播放该文件，0：停止播放该文件
                String type = "0";

                iv_play.setVisibility(View.VISIBLE);
                iv_tupian.setVisibility(View.VISIBLE);
                ll_quanquan.setVisibility(View.GONE);
                mVideoView.stopPlay();
                // 停止播放
                ApiClient.deviceAlbumPath(localUrl, optFlag, type, getIntent().getStringExtra("local_file_path"), lockType + "", deviceAlbumPathListener);
            }
        }
        // Cancelled after the stop request so the countdown cannot fire a second stop later.
        if (timer != null) {
            timer.cancel();
        }
    }
}
