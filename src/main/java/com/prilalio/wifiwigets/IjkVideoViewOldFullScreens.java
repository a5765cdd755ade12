/*
 * Wraps the base video view with a controller overlay that plays either a live stream (when
 * liveUrl is set) or a recorded file, and turns player callbacks and taps into overlay states.
 * Player hooks (onPreparedListener, onCompletionListener, onErrorListener, yemianstart) and
 * onClick move mCurrentState and mTargetState, then call one of the *Status methods to set
 * visibility, which in turn arm the delayed hide and the 500 ms progress timer. One MyHandler
 * serves every path: it runs a self-repeating stats loop on message 0 and a timed chain of
 * connection hints that ends in a timeout tearing playback down. Host code hears about events
 * through OnPlayClickListener and OnHttpVideoListener, and whether a play listener is set decides
 * whether a tap only signals the host or starts playback itself. Views are bound in
 * onFinishInflate, so any method touching them needs inflation to have finished first.
 */
package com.prilalio.wifiwigets;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.prilalio.libbase.ui.widget.MGWarmDialog;
import com.prilalio.libbase.utils.RxTimer;
import com.prilalio.libbase.utils.SPUtils;
import com.prilalio.libbase.utils.ToastUtils;
import com.prilalio.wifirecorder.R;
import com.prilalio.wifiutils.BaseTextUtils;
import com.prilalio.wifiutils.WifiUtils;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Acts as the click listener for its own controls and as the seek bar listener; both are attached
 * in onFinishInflate.
 */
public class IjkVideoViewOldFullScreens extends MGVideoView implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    private static final String TAG = "IjkVideoViewOldFullScreens";

    private ImageView mControlCover;

    private LinearLayout mControlLayoutBottom;
    private LinearLayout mControlLayoutTop;
    private ProgressBar mControlLoading;
    private ImageView mControlStart;
    private ProgressBar mControlBottomProgressBar;
    private ImageView mControlBack;
    private TextView mCurrentTime;
    private TextView mDurationTime;
    private SeekBar mProgressBar;
    private MGWarmDialog mgWarmDialog;
    private ImageView iv_cloud_load;
    public ImageView thumbImageView;//缩略图
    private LinearLayout ll_cloud_load;
    /**
     * Message ids for the connection-hint chain and its timeout; message 0 is the stats loop, so
     * these must stay distinct from 0 and from each other.
     */
    private static final int MSG_TIPS_WAITE = 0x250;
    private static final int MSG_TIPS_WAITE_TIME_OUT = 0x32f;
    private TextView tvTip;
    private TextView tvSpeed;
    /**
     * Changes only through setFullScreen; onClick reads it to choose between onExpend and onShrik.
     */
    private boolean ismFullScreen;
    private boolean mBackBtnShowAlways;
    /**
     * When true, playingOrPausStatus keeps the bottom bar gone instead of showing it.
     */
    private boolean isAlwaysHideBottom = false;
    private ImageView mFullScreen;
    private ImageView ivBg;
    private BackClickListener mBackClickListener;
    private OnPlayClickListener mOnPlayClickListener;
    private OnHttpVideoListener mOnHttpVideoListener;
    private RelativeLayout control_layout;

    private FullScreenListener mFullScreenListener;


    private MyHandler mHandler;
    /**
     * Posted through mHandler by startDismissControlViewTimer and removed by reSetControllView, so
     * the hide runs on the handler's thread.
     */
    private final Runnable mDismissControlViewRunnable = () -> playingOrPauseIsHideStatus();

    /**
     * Last value passed to setVolume; onPreparedListener applies it again right after start, so
     * the level carries over to a reopened player.
     */
    public float volume = 1.0f;
    //音量0-1;

    private int debugclick = 0;
    /**
     * 1 by default; setStatus(0) makes the start button stop and release the player instead of
     * toggling playback.
     */
    private int status = 1;
    /**
     * Read only when the player is prepared: 2 shows a progress bar that swallows touches, 1 hides
     * it, any other value shows a seekable bar.
     */
    private int playMode;
    private long tiaozhuanshijian;
    private int reStart = 6;
    /**
     * Set by setURL; while null or blank the start button only shows a toast. yemianstart also
     * passes it to onStartLive.
     */
    private String videoURL;//视频链接
    /**
     * Returned by isPlaying; set when yemianstart runs or prepared playback starts, cleared on
     * completion or error.
     */
    private boolean isPrepare = false;

    /**
     * Every constructor ends in init(), so the stats loop starts however the view is created.
     */
    public IjkVideoViewOldFullScreens(Context context) {
        super(context);
        init();
    }

    public IjkVideoViewOldFullScreens(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IjkVideoViewOldFullScreens(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public IjkVideoViewOldFullScreens(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // The handler binds to the looper of the thread running the constructor; the first stats
        // tick fires 500 ms later and then keeps re-queuing itself.
        mHandler = new MyHandler(this);
        mHandler.sendEmptyMessageDelayed(0, 500);
    }

    /**
     * Turns a byte count over elapsed milliseconds into a decimal-unit rate; the stats loop passes
     * 1000 ms, so 1,500,000 bytes gives "1.50 MB/S", 2,500 gives "2.5 KB/S" and 999 gives "999
     * B/S".
     */
    private static String formatedSpeed(long bytes, long elapsed_milli) {
        // Zero or negative input yields an empty string, which in the plain stats mode leaves the
        // speed label blank.
        if (elapsed_milli <= 0) {
            return "";
        }

        if (bytes <= 0) {
            return "";
        }

        float bytes_per_sec = ((float) bytes) * 1000.f / elapsed_milli;
        if (bytes_per_sec >= 1000 * 1000) {
            return String.format(Locale.US, "%.2f MB/S", bytes_per_sec / 1000 / 1000);
        } else if (bytes_per_sec >= 1000) {
            return String.format(Locale.US, "%.1f KB/S", bytes_per_sec / 1000);
        } else {
            return String.format(Locale.US, "%d B/S", (long) bytes_per_sec);
        }
    }

    /**
     * 1500 gives "1.50 sec"; 999 gives "999 msec".
     */
    private static String formatedDurationMilli(long duration) {
        if (duration >= 1000) {
            return String.format(Locale.US, "%.2f sec", ((float) duration) / 1000);
        } else {
            return String.format(Locale.US, "%d msec", duration);
        }
    }

    /**
     * Switches to MB at 100,000 bytes and to KB at 100 bytes, dividing by 1000: 150,000 gives
     * "0.15 MB", 2,500 gives "2.5 KB", 50 gives "50 B".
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

    private boolean bShowStreamInfo;

    /**
     * Turns on the detailed stats text from the next handler tick and stores the choice in
     * preferences under KEY_SHOW_LIVE_STREAM_INFO.
     */
    public void setShowStreamInfo(boolean b) {
        bShowStreamInfo = b;
        SPUtils.putBoolean("KEY_SHOW_LIVE_STREAM_INFO", b);
    }

    //音量0-1,
    @Override
    public void setVolume(float volume) {
        super.setVolume(volume);
        this.volume = volume;

    }


    public int getStatus() {
        return status;
    }

    /**
     * Also blanks the speed label; needs onFinishInflate to have bound tvSpeed and ivBg.
     */
    public void setStatus(int status) {
        this.status = status;
        tvSpeed.setText("");
        if (status == 1 || status == 2) {
            ivBg.setBackgroundResource(R.drawable.ic_home_page_live_default_bg);
        }
    }

    /**
     * Only shows the cover background and speed label; nothing here starts playback.
     */
    public void isLive() {
        ivBg.setVisibility(VISIBLE);
        tvSpeed.setVisibility(VISIBLE);
    }

    /**
     * True only in state 3, the state set when playback starts.
     */
    public boolean isLiving() {
        return mCurrentState == 3;
    }

    @Override
    protected void addControllLayout() {
        // onFinishInflate looks up the overlay's view ids inside this inflated layout once it is
        // added as a child.
        mControllLayout = LayoutInflater.from(getContext()).inflate(R.layout.ijk_layout_standard, null);
        this.addView(mControllLayout);
    }

    @Override
    public void yemianstart() {
        // Makes isPlaying report true, hides the cover background, passes the current videoURL to
        // the host and stops the loading animation.
        isPrepare = true;
        ivBg.setVisibility(GONE);
        if (mOnHttpVideoListener != null) {
            mOnHttpVideoListener.onStartLive(videoURL);
        }
        Log.i("张三", "张三显示画面");
        stopAnim();
    }

    @Override
    public void onPreparedListener() {
        // Kept for the stats text, which prints it beside mPlayClickTime along with their
        // difference in milliseconds.
        mPrepareTime = System.currentTimeMillis();
        mDurationTime.setText(buildTimeMilli(mMediaPlayer.getDuration()));
        if (playMode == 2) {
            mProgressBar.setVisibility(View.VISIBLE);
            mDurationTime.setVisibility(View.VISIBLE);
            mCurrentTime.setVisibility(View.VISIBLE);
            // Returning true swallows every touch, so in this mode the bar shows progress but
            // cannot be dragged.
            mProgressBar.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        } else if (playMode == 1) {
            mProgressBar.setVisibility(View.GONE);
            mDurationTime.setVisibility(View.GONE);
            mCurrentTime.setVisibility(View.GONE);
        } else {
            //当前为是回放
            mProgressBar.setVisibility(View.VISIBLE);
            mDurationTime.setVisibility(View.VISIBLE);
            mCurrentTime.setVisibility(View.VISIBLE);

            // Returning false lets the SeekBar handle touches, so a drag reaches onProgressChanged
            // and seeks.
            mProgressBar.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
        }

        // Starts playback on its own only when something asked to play, such as showLoading or the
        // start-button path, both of which set the target state to 3.
        if (mTargetState == 3) {
            // Stops further connection hints; a timeout already queued does nothing, because
            // playingOrPausStatus hides the loading spinner that the timeout checks.
            mHandler.removeMessages(MSG_TIPS_WAITE);
            tvTip.setText("");

            // Posting with zero delay runs the start after the current callback returns; the null
            // check covers a player released in between.
            postDelayed(() -> {
                if (mMediaPlayer != null) {
                    isPrepare = true;
                    mMediaPlayer.start();
                    mCurrentState = 3;
                    playingOrPausStatus();
                    setVolume(volume);
                    if (mOnPlayClickListener != null) {
                        mOnPlayClickListener.onStartLive();
                    }
                }
            }, 0);

        }


    }

    //预览的播放
    @Override
    public boolean isPlaying() {
        // Reports isPrepare rather than the player state, so pausePlay does not turn it false;
        // only completion or error does.
        return isPrepare;
    }

    //预览的暂停
    @Override
    public boolean isPause() {
        return mCurrentState == 4;
    }

    @Override
    public void onCompletionListener() {
        isPrepare = false;
        // A null liveUrl means file playback, which returns the overlay to idle; a live stream
        // instead shows the cover and reports onPauseLive(1).
        if (liveUrl == null) {
            //默认回放
            reSetControllView();
        } else {
            //直播关闭
            ivBg.setVisibility(VISIBLE);
            if (mOnHttpVideoListener != null) {
                mOnHttpVideoListener.onPauseLive(1);
            }
        }
    }

    @Override
    public void onErrorListener() {
        isPrepare = false;
        if (liveUrl == null) {
            //默认回放
            errorStatus();
        } else {
            //直播失败
            if (mCurrentState != 4) {
                pausePlay();
                ToastUtils.show("直播连接异常，请选择有效视频");
                if (mOnHttpVideoListener != null) {
                    mOnHttpVideoListener.onPauseLive(1);
                }
            }

        }
    }


    @Override
    public void mBufferingUpdateListener(int percent) {
        Log.d(TAG, "mBufferingUpdateListener: -------" + percent);
        // A percent of 0 leaves the secondary progress unchanged, because setTextAndProgress
        // treats 0 as no buffer value.
        setTextAndProgress(percent);
    }


    /**
     * Returns the overlay to idle. Pending hides and the progress timer are cancelled before the
     * idle layout is drawn, so neither can redraw it afterwards, and the play listener then hears
     * isPlaying false.
     */
    private void reSetControllView() {
        mHandler.removeCallbacks(mDismissControlViewRunnable);
        cancelProgressTimer();
        normalStatus();
        updateStartImage();
        reSetTextAndProgress();
        if (liveUrl != null) {
            ivBg.setVisibility(VISIBLE);
        }
        tvSpeed.setText("");
        if (mOnPlayClickListener != null) {
            mOnPlayClickListener.onPlayClick(this, false);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();


        // Binds every overlay view; methods that use these fields would hit null if called before
        // this runs.
        mControlCover = (ImageView) findViewById(R.id.control_cover);
        thumbImageView = (ImageView) findViewById(R.id.control_thumb);
        mControlLayoutBottom = (LinearLayout) findViewById(R.id.control_layout_bottom);
        mControlLayoutTop = (LinearLayout) findViewById(R.id.control_layout_top);
        mControlLoading = (ProgressBar) findViewById(R.id.control_loading);
        mControlStart = (ImageView) findViewById(R.id.control_start);
        mControlBottomProgressBar = (ProgressBar) findViewById(R.id.control_bottom_progressbar);
        mControlBack = (ImageView) findViewById(R.id.control_back);
        mControlBack.setImageResource(R.drawable.jc_back);

        mCurrentTime = (TextView) findViewById(R.id.control_current);
        mDurationTime = (TextView) findViewById(R.id.control_total);
        tvTip = (TextView) findViewById(R.id.tvTip);
        tvSpeed = (TextView) findViewById(R.id.tvSpeed);
        ivBg = (ImageView) findViewById(R.id.livebg);
        control_layout = (RelativeLayout) findViewById(R.id.control_layout);
        // Taps anywhere on the surface bring the controls back; in drag mode the touch listener
        // from settingMove decides whether a tap gets here.
        control_layout.setOnClickListener(this);

        mControlStart.setOnClickListener(this);
        // Taps on the speed label count toward unlocking the detailed stats.
        tvSpeed.setOnClickListener(this);
        mProgressBar = (SeekBar) findViewById(R.id.control_progress);

        mProgressBar.setOnSeekBarChangeListener(this);


        mFullScreen = (ImageView) findViewById(R.id.control_fullscreen);
        mFullScreen.setOnClickListener(this);
        mFullScreen.setImageResource(R.drawable.quanping);
        mControlBack.setOnClickListener(this);
        ll_cloud_load = (LinearLayout) findViewById(R.id.ll_cloud_load);
        iv_cloud_load = (ImageView) findViewById(R.id.iv_cloud_load);
    }

    /**
     * Hides the bottom bar at once and stores the flag for later redraws by playingOrPausStatus.
     */
    public void setControlLayoutBottomHide(boolean hide) {

        this.isAlwaysHideBottom = hide;  //总是隐藏底部进度条
        mControlLayoutBottom.setVisibility(View.GONE);
        mControlBottomProgressBar.setVisibility(View.GONE);
    }

    /**
     * Setting the target state to 3 makes onPreparedListener start playback as soon as the player
     * is ready; hint step 1 also calls this.
     */
    public void showLoading() {
        loadingStatus();
        mTargetState = 3;
    }

    /**
     * Uses playingStatus, which keeps the start button and bottom bar gone; Plays uses
     * playingOrPausStatus, which shows them.
     */
    public void Play() {
        mCurrentState = 3;
        mTargetState = 3;
        playingStatus();
        start();
    }

    public void Plays() {
        mCurrentState = 3;
        mTargetState = 3;
        playingOrPausStatus();
        start();
    }

    public void pausePlay() {
        // Both states become 4 before the redraw so the icon and timers follow the paused state. A
        // file pauses in place; a live stream is stopped, released and has mUri cleared, so
        // playing again needs the video opened anew.
        mCurrentState = 4;
        mTargetState = 4;
        playingOrPausStatus();
        // Cancels pending connection hints so a hint chain does not outlive the pause.
        mHandler.removeMessages(MSG_TIPS_WAITE);
        if (TextUtils.isEmpty(liveUrl)) {
            if (mMediaPlayer != null) {
                mMediaPlayer.pause();
            }
        } else {
            stopPlayback();
            release(true);
            stopBackgroundPlay();
            mUri = null;
        }
    }

    @Override
    public void resumePlay() {
        // Resumes only from state 4 with a player present; other states are left alone, and the
        // overlay is not redrawn here.
        if (mMediaPlayer == null) {
            return;
        }
        if (mCurrentState == 4) {
            mMediaPlayer.start();
            mCurrentState = 3;
            mTargetState = 3;
        }
    }

    /**
     * Clears mUri the same way pausePlay does for a live stream.
     */
    public void resetMuri() {
        mUri = null;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
        // When BaseTextUtils.isNull returns false, the hint chain starts at step 2 (10 s, then 20
        // s, then a 25 s timeout, 55 s in all) and the path goes to the base view; otherwise
        // playback is torn down and the state reset to 0.
        if (!BaseTextUtils.isNull(liveUrl)) {
            mHandler.sendMessage(Message.obtain(mHandler, MSG_TIPS_WAITE, 2));
            setVideoPath(liveUrl);
        } else {
            stopPlayback();
            release(true);
            stopBackgroundPlay();
            mCurrentState = 0;
        }
    }


    /**
     * Parses s as epoch milliseconds and formats it with the given pattern; a null or non-numeric
     * s throws NumberFormatException.
     */
    public static String stampToDate(String s, SimpleDateFormat simpleDateFormat) {
        String res;

        long time = new Long(s);

        Date date = new Date(time);
        res = simpleDateFormat.format(date);
        return res;
    }

    /**
     * Decides live versus file throughout. pausePlay tests it with TextUtils.isEmpty, while the
     * callbacks use a null check, so an empty string counts as live in the callbacks but as a file
     * in pausePlay.
     */
    private String liveUrl;

    private long mPlayClickTime;
    private long mPrepareTime;
    /**
     * SSSS pads milliseconds to four digits, so 45 ms prints as 0045.
     */
    private SimpleDateFormat liveTestSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSSS");


    /**
     * Drives the 500 ms progress refresh; it is started only in state 3 and cancelled by every
     * icon update in any other state.
     */
    private RxTimer rxTimer = new RxTimer();

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.control_start) {
            //是否有指令开启视频，否则提示选择有效视频
            if (videoURL == null || videoURL.trim().equals("")) {
                if (SPUtils.getString("KEY_SELECTED_VEHICLE_CLOUD_disk").equals("0")) {
                    Toast.makeText(getContext(), "该设备暂不支持云盘服务功能", Toast.LENGTH_SHORT).show();
                } else if (SPUtils.getString("KEY_SELECTED_VEHICLE_CLOUD_STORAGE").equals("0")) {
                    Toast.makeText(getContext(), "该设备暂不支持云存储服务功能", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getContext(), "请选择有效视频", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            // Blocked while setIsRecord(true) is in effect.
            if (isRecord) {
                Toast.makeText(getContext(), "您正在进行视频录制,请停止录制后在继续操作", Toast.LENGTH_SHORT).show();
                return;
            }
            isQuanBuBoFang = false;//点击启动界面按钮。标记回复为未全部播放模式
            // With a play listener set, states 4, 2, 1 and 0 start the hint chain at step 1, which
            // shows loading and sets the target state to 3, and stamp mPlayClickTime for the stats
            // text; the host then decides what to open.
            if ((mCurrentState == 4 || mCurrentState == 2 || mCurrentState == 1 || mCurrentState == 0) && mOnPlayClickListener != null) {
                mHandler.sendMessage(Message.obtain(mHandler, MSG_TIPS_WAITE, 1));
                mPlayClickTime = System.currentTimeMillis();
                Log.e("LiveTest", "开始点击:" + liveTestSdf.format(new Date(mPlayClickTime)));
                mOnPlayClickListener.onPlayClick(this, true);
            }

            // Status 0 turns the button into stop-and-release whatever the state.
            if (status == 0) {
                stopPlayback();
                release(true);
                stopBackgroundPlay();
            } else {


                // In states 4, -1 and 0 the view acts on the player itself only when no play
                // listener is set, since with one set the block above has already signalled the
                // host.
                if (mCurrentState == 3) {
                    pausePlay();
                    if (mOnPlayClickListener != null) {
                        mOnPlayClickListener.onPlayClick(null, false);
                    }
                    if (mOnHttpVideoListener != null) {
                        mOnHttpVideoListener.onPauseLive(0);
                    }
                } else if (mCurrentState == 1 || mCurrentState == 2) {


                    if (mOnHttpVideoListener != null) {
                        mOnHttpVideoListener.onDianJiBoFang();
                    }


                } else if (mCurrentState == 4) {
                    if (mOnPlayClickListener == null) {
                        Plays();
                        if (mOnHttpVideoListener != null) {
                            mOnHttpVideoListener.onStartLive("zhantinghoubofang");
                        }
                    }

                } else if (mCurrentState == 5) {
                    // State 5 restarts the existing player directly without reopening it.
                    mCurrentState = 3;
                    mTargetState = 3;
                    playingOrPausStatus();
                    ivBg.setVisibility(GONE);
                    mMediaPlayer.start();

                } else if (mCurrentState == -1 || mCurrentState == 0) {
                    if (mOnPlayClickListener == null) {
                        //判断是否连接了录制wifi
                        String wifiSSID = WifiUtils.getConnectWifiSsid(getContext());
                        if (!wifiSSID.equals(SPUtils.getString("deviceWifiSSID"))) {
                            // Built once and reused while open; both buttons dismiss it and set it
                            // to null, so the next mismatch builds a fresh dialog.
                            if (mgWarmDialog == null) {
                                mgWarmDialog = new MGWarmDialog(getContext())
                                        .setContent("网络连接已断开，请重新连接记录仪WIFI  "
                                                + SPUtils.getString("deviceWifiSSID"))
                                        .setWarmDialogListener(new MGWarmDialog.WarmDialogListener() {
                                            @Override
                                            public void onConfirmClickListener() {
                                                Intent intent = new Intent();
                                                intent.setAction("android.net.wifi.PICK_WIFI_NETWORK");
                                                getContext().startActivity(intent);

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
                            if (mgWarmDialog != null && mgWarmDialog.isShowing()) {
                                mgWarmDialog.dismiss();
                            }

                            // State 1 with target 3 lets onPreparedListener start playback once
                            // the player opened by openVideo is ready; the loading animation runs
                            // until yemianstart or stopPlayback stops it.
                            mCurrentState = 1;
                            mTargetState = 3;
                            if (mOnHttpVideoListener != null) {
                                mOnHttpVideoListener.onDianJiBoFang();
                            }
                            startAnim();
                            openVideo();
                        }
                    }
                }

            }
        } else if (id == R.id.control_layout) {
            // A tap while the spinner shows cancels the pending start; otherwise, in states 3 and
            // 4, it redraws the controls and arms a new hide.
            if (mControlLoading.getVisibility() == View.VISIBLE) {
                pause();
                if (mOnPlayClickListener != null) {
                    mOnPlayClickListener.onPlayClick(this, false);
                }
            } else if (mCurrentState == 3 || mCurrentState == 4) {
                playingOrPausStatus();
            }
            // In small-window mode every surface tap also calls onQieHuan.
            if (isxiaochuankou == 1) {
                if (mOnHttpVideoListener != null) {
                    mOnHttpVideoListener.onQieHuan();
                }

            }
        } else if (id == R.id.control_fullscreen) {
            if (mFullScreenListener != null) {

                // ismFullScreen changes only through setFullScreen, so the host has to call it
                // after expanding or shrinking for the next tap to choose correctly.
                if (ismFullScreen) {
                    mFullScreenListener.onShrik();
                } else {
                    mFullScreenListener.onExpend();
                }
            }
        } else if (id == R.id.control_back) {
            // In full screen the back button shrinks through the full-screen listener instead of
            // calling the back listener.
            if (ismFullScreen) {
                mFullScreenListener.onShrik();
            } else {
                if (mBackClickListener != null) {
                    mBackClickListener.onBackClick();
                }
            }
        } else if (id == R.id.tvSpeed) {
            // Counts 0 to 8 and wraps to 0 on the ninth tap; the stats loop shows details while
            // the count is above 5, that is after the sixth, seventh and eighth taps.
            ++debugclick;
            if (debugclick > 8) {
                debugclick = 0;
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags seek. The bar is treated as a 0–100 percentage: progress 25 of a 200,000
        // ms video seeks to 50,000 ms, and multiplying before dividing keeps small values, so 1 of
        // 150 ms gives 1, not 0.
        if (fromUser) {
            int time = progress * getDuration() / 100;
            mMediaPlayer.seekTo(time);
        }
    }


    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Shows the bottom bar with its seek bar and duration hidden, and the start button only in
     * device mode (isxiaochuankou 0). It then arms the 2.5 s hide, sets the icon and restarts the
     * progress timer, which updateStartImage cancels in any state but 3.
     */
    private void playingOrPausStatus() {
        mControlCover.setVisibility(View.INVISIBLE);
        thumbImageView.setVisibility(View.INVISIBLE);

        if (!isAlwaysHideBottom) {
            mControlLayoutBottom.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.INVISIBLE);
            mDurationTime.setVisibility(View.INVISIBLE);
        } else {
            mControlLayoutBottom.setVisibility(View.GONE);
        }
        mControlLayoutTop.setVisibility(View.VISIBLE);
        mControlLoading.setVisibility(View.INVISIBLE);
        tvTip.setVisibility(View.INVISIBLE);
        if (isxiaochuankou == 0) {
            mControlStart.setVisibility(View.VISIBLE);
        } else {
            mControlStart.setVisibility(View.GONE);
        }


        mControlBottomProgressBar.setVisibility(View.INVISIBLE);
        startDismissControlViewTimer();
        updateStartImage();
        startProgressTimer();
    }

    /**
     * Same as playingOrPausStatus except that the bottom bar and start button stay gone whatever
     * the flags.
     */
    private void playingStatus() {
        mControlCover.setVisibility(View.INVISIBLE);
        thumbImageView.setVisibility(View.INVISIBLE);

        if (!isAlwaysHideBottom) {
            mControlLayoutBottom.setVisibility(View.GONE);
        } else {
            mControlLayoutBottom.setVisibility(View.GONE);
        }
        mControlLayoutTop.setVisibility(View.VISIBLE);
        mControlLoading.setVisibility(View.INVISIBLE);
        tvTip.setVisibility(View.INVISIBLE);
        mControlStart.setVisibility(View.GONE);
        mControlBottomProgressBar.setVisibility(View.INVISIBLE);
        startDismissControlViewTimer();
        updateStartImage();
        startProgressTimer();
    }

    /**
     * Target of the delayed hide: only the top bar stays visible.
     */
    private void playingOrPauseIsHideStatus() {
        mControlCover.setVisibility(View.INVISIBLE);
        thumbImageView.setVisibility(View.INVISIBLE);
        mControlLayoutBottom.setVisibility(View.INVISIBLE);
        mControlLayoutTop.setVisibility(View.VISIBLE);
        mControlLoading.setVisibility(View.INVISIBLE);
        tvTip.setVisibility(View.INVISIBLE);
        mControlStart.setVisibility(View.INVISIBLE);
        mControlBottomProgressBar.setVisibility(View.INVISIBLE);
    }


    /**
     * Shown while connecting; the timeout message and surface taps both test its visible spinner.
     */
    private void loadingStatus() {
        mControlCover.setVisibility(View.VISIBLE);
        thumbImageView.setVisibility(View.INVISIBLE);
        mControlLayoutBottom.setVisibility(View.INVISIBLE);
        mControlLayoutTop.setVisibility(View.VISIBLE);
        mControlLoading.setVisibility(View.VISIBLE);
        tvTip.setVisibility(View.VISIBLE);
        mControlStart.setVisibility(View.INVISIBLE);
        mControlBottomProgressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Idle layout with cover and thumbnail; the start button shows only in device mode.
     */
    private void normalStatus() {
        mControlCover.setVisibility(View.VISIBLE);
        thumbImageView.setVisibility(View.VISIBLE);
        mControlLayoutBottom.setVisibility(View.INVISIBLE);
        mControlLayoutTop.setVisibility(View.VISIBLE);
        mControlLoading.setVisibility(View.INVISIBLE);
        tvTip.setVisibility(View.INVISIBLE);
        if (isxiaochuankou == 0) {
            mControlStart.setVisibility(View.VISIBLE);
        } else {
            mControlStart.setVisibility(View.GONE);
        }

        mControlBottomProgressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Like normalStatus but without the thumbnail, and it refreshes the icon so state -1 shows the
     * error image.
     */
    private void errorStatus() {
        mControlCover.setVisibility(View.VISIBLE);
        thumbImageView.setVisibility(View.INVISIBLE);
        mControlLayoutBottom.setVisibility(View.INVISIBLE);
        mControlLayoutTop.setVisibility(View.VISIBLE);
        mControlLoading.setVisibility(View.INVISIBLE);
        tvTip.setVisibility(View.INVISIBLE);
        if (isxiaochuankou == 0) {
            mControlStart.setVisibility(View.VISIBLE);
        } else {
            mControlStart.setVisibility(View.GONE);
        }
        mControlBottomProgressBar.setVisibility(View.INVISIBLE);
        updateStartImage();
    }


    private void startDismissControlViewTimer() {
        if (mCurrentState == 4 || mCurrentState == 3) {
            // Each call queues its own hide 2.5 s later. Earlier ones are not cancelled, so
            // repeated taps hide the controls 2.5 s after the first tap. reSetControllView() and
            // stopPlayback() clear them.
            mHandler.postDelayed(mDismissControlViewRunnable, 2500);
        }
    }

    /**
     * Picks the button icon from mCurrentState. Only state 3 keeps the progress timer running;
     * states -1 and 5 also show the cover background and report onPauseLive(1).
     */
    private void updateStartImage() {
        if (mCurrentState == 3) {
            mControlStart.setImageResource(R.drawable.pause_big);
        } else if (mCurrentState == -1) {
            mControlStart.setImageResource(R.drawable.jc_click_error_selector);
            ivBg.setVisibility(VISIBLE);
            if (mOnHttpVideoListener != null) {
                mOnHttpVideoListener.onPauseLive(1);
            }
            cancelProgressTimer();
        } else if (mCurrentState == 4) {
            mControlStart.setImageResource(R.drawable.jc_play_normal);
            cancelProgressTimer();
        } else if (mCurrentState == 5) {
            mControlStart.setImageResource(R.drawable.jc_play_normal);
            ivBg.setVisibility(VISIBLE);
            if (mOnHttpVideoListener != null) {
                mOnHttpVideoListener.onPauseLive(1);
            }
            cancelProgressTimer();
        } else {
            mControlStart.setImageResource(R.drawable.jc_play_normal);
            cancelProgressTimer();

        }
    }


    private void startProgressTimer() {
        // Cancelling first means repeated calls never leave two intervals running; each tick posts
        // through mHandler, so views update on its looper's thread.
        cancelProgressTimer();
        if (mCurrentState == 3) {
            rxTimer.interval(500, l -> mHandler.post(() -> setTextAndProgress(0)));
        }
    }

    private void cancelProgressTimer() {
        if (rxTimer != null) {
            rxTimer.cancel();
        }
    }


    private void setTextAndProgress(int secProgress) {
        // secProgress 0 stands for no buffer value, so only a nonzero percent changes the
        // secondary bar.
        if (secProgress != 0) {
            mProgressBar.setSecondaryProgress(secProgress);
        }

        long position = 0;
        long duration = 0;
        if (mMediaPlayer != null) {
            position = mMediaPlayer.getCurrentPosition();
            duration = mMediaPlayer.getDuration();

        }

        // Percent of playback, with a zero duration replaced by 1 so nothing divides by zero.
        // Example: 30,000 of 120,000 ms gives 25.
        int progress = (int) (100 * position / (duration == 0 ? 1 : duration));
        // Progress 0 is never written here; reSetTextAndProgress zeroes the bar instead.
        if (progress != 0) {
            // Skips updates that would move the bar back by 0–2 points, so jitter does not pull it
            // backwards: bar 26 and new 25 is skipped, bar 20 and new 25 is written. The time
            // label changes only when the bar does.
            if (mProgressBar.getProgress() - progress <= 2 && mProgressBar.getProgress() - progress >= 0) {

            } else {
                mProgressBar.setProgress(progress);
                mCurrentTime.setText(buildTimeMilli(position));
                mControlBottomProgressBar.setProgress(progress);
            }
        }


    }


    public void setOnPlayClickListener(OnPlayClickListener onPlayClickListener) {
        this.mOnPlayClickListener = onPlayClickListener;
    }

    public void setOnOnHttpVideoListener(OnHttpVideoListener onOnHttpVideoListener) {
        this.mOnHttpVideoListener = onOnHttpVideoListener;
    }


    public void setFullScreenListener(FullScreenListener fullScreenListener) {
        this.mFullScreenListener = fullScreenListener;
    }

    public void showBackBtnAlwaysShow(boolean isShow) {
        // Stored so setFullScreen keeps the back button visible outside full screen too.
        this.mBackBtnShowAlways = isShow;
        if (isShow) {
            mControlBack.setVisibility(View.VISIBLE);
        } else {
            mControlBack.setVisibility(View.GONE);

        }
    }

    public void setBackClickListener(BackClickListener listener) {
        this.mBackClickListener = listener;
    }


    public boolean isFullScreen() {
        return ismFullScreen;
    }

    public void setFullScreen(boolean fullScreen) {
        // The back button and top bar follow full-screen mode, except that mBackBtnShowAlways
        // keeps the back button visible either way.
        this.ismFullScreen = fullScreen;
        if (fullScreen) {
            mFullScreen.setImageResource(R.drawable.jc_shrink);
            mControlBack.setVisibility(VISIBLE);
            mControlLayoutTop.setVisibility(VISIBLE);
        } else {
            mFullScreen.setImageResource(R.drawable.jc_enlarge);
            mControlBack.setVisibility(GONE);
            mControlLayoutTop.setVisibility(GONE);
        }
        if (mBackBtnShowAlways) {
            mControlBack.setVisibility(VISIBLE);
        }


    }

    public int getCurrentPositionWhenPlaying() {
        // Returns whole seconds, truncated: 65,432 ms gives 65. Outside states 3 and 4, or when
        // the player throws IllegalStateException, the result is 0.
        int position = 0;
        if (mCurrentState == 3 ||
                mCurrentState == 4) {
            try {
                position = (int) mMediaPlayer.getCurrentPosition();
            } catch (IllegalStateException e) {
                e.printStackTrace();
                return position;
            }
        }
        return position / 1000;
    }

    public void hidePlayBtn() {
        mControlStart.setVisibility(View.INVISIBLE);
    }

    public void setThumbImageViewScaleType(ImageView.ScaleType scaleType) {
        thumbImageView.setScaleType(scaleType);
    }

    //控制UI view
    private void reSetTextAndProgress() {
        // The zeroing happens here because setTextAndProgress never writes progress 0.
        mProgressBar.setSecondaryProgress(0);
        mProgressBar.setProgress(0);
        mCurrentTime.setText("00:00");
        mControlBottomProgressBar.setProgress(0);
    }

    @Override
    public void stopPlayback() {
        // The base stop runs first, then the animation and controls are reset, and only after that
        // is the handler cleared, so nothing queued during the reset survives.
        super.stopPlayback();

        stopAnim();
        reSetControllView();
        // Clears every pending message. This includes the connection hints, the timeout, the
        // queued control hides and the stats loop, which is then started again.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.sendEmptyMessageDelayed(0, 500);

    }

    @Override
    public void start() {
        super.start();
    }

    @Override
    public void pause() {
        // Redraws the controls from whatever state super.pause() leaves.
        super.pause();
        playingOrPausStatus();
    }


    public void cover(String imageUrl) {

        // An empty string shows the default drawable at once; any other value, null included, goes
        // to Glide with memory and disk caching off, so each call fetches again, with the default
        // shown while loading and on failure.
        ivBg.setVisibility(VISIBLE);


        //未选择车辆状态下视频出现异常加载失败显示默认图片


        if ("".equals(imageUrl)) {
            ivBg.setImageResource(R.drawable.ic_home_page_live_default_bg);


        } else {
            Glide
                    .with(getContext())
                    .load(imageUrl)
                    .placeholder(R.drawable.ic_home_page_live_default_bg)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .error(R.drawable.ic_home_page_live_default_bg)
                    .into(ivBg);
        }
    }


    /**
     * Holds the view weakly so queued messages, including the endless stats loop, do not keep a
     * detached view alive; each message first checks that the view still exists.
     */
    private static class MyHandler extends Handler {
        private WeakReference<IjkVideoViewOldFullScreens> mReference;

        public MyHandler(IjkVideoViewOldFullScreens ijkVideoViewOld) {
            mReference = new WeakReference<>(ijkVideoViewOld);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            IjkVideoViewOldFullScreens player = mReference.get();
            if (player == null) {
                return;
            }
            switch (msg.what) {
                case MSG_TIPS_WAITE:
                    // msg.obj carries the hint step. Steps 2, 3 and 4 chain at 10 s and 20 s, and
                    // step 4 queues the timeout 25 s later; step 1 has no follow-up and only shows
                    // loading.
                    int tipType = (int) msg.obj;
                    switch (tipType) {
                        case 1:
                            player.tvTip.setText("正在建立连接");
                            player.showLoading();
                            break;
                        case 2:
                            player.tvTip.setText("正在连接设备");
                            sendMessageDelayed(Message.obtain(this, MSG_TIPS_WAITE, 3), 10000);
                            break;
                        case 3:
                            player.tvTip.setText("等待设备启动");
                            sendMessageDelayed(Message.obtain(this, MSG_TIPS_WAITE, 4), 20000);
                            break;
                        case 4:
                            player.tvTip.setText("正在开启摄像");
                            sendEmptyMessageDelayed(MSG_TIPS_WAITE_TIME_OUT, 25000);
                            break;
                    }
                    break;
                case MSG_TIPS_WAITE_TIME_OUT:
                    // Acts only if the spinner still shows, so a stream that began playing in time
                    // is left alone. Otherwise it tears down as a live pausePlay does, resets the
                    // state to 0 and tells the host playback stopped.
                    if (player.mControlLoading.getVisibility() == View.VISIBLE) {
                        Toast toast = Toast.makeText(player.getContext(), "车辆当前网络不稳定，请稍后再试", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();

                        player.stopPlayback();
                        player.release(true);
                        player.stopBackgroundPlay();
                        player.mUri = null;
                        player.mCurrentState = 0;

                        if (player.mOnPlayClickListener != null) {
                            player.mOnPlayClickListener.onPlayClick(null, false);
                        }

                        if (player.mControlStart.getVisibility() == View.VISIBLE) {
                            player.tvSpeed.setText("");
                        }
                    }
                    break;
                case 0:
                    // The casts below assume the player is an IjkMediaPlayer and throw
                    // ClassCastException otherwise.
                    if (player.mMediaPlayer != null) {
                        StringBuilder stringBuilder = new StringBuilder();
                        // Detailed stats appear after enough debug taps or once
                        // setShowStreamInfo(true) was called; otherwise the label shows only the
                        // speed.
                        if (player.debugclick > 5 || player.bShowStreamInfo) {
                            String traFfic = "speed:  " + formatedSpeed(((IjkMediaPlayer) player.mMediaPlayer).getTcpSpeed(), 1000);
                            stringBuilder.append(traFfic).append(System.getProperty("line.separator"));

                            float fpsOutput = ((IjkMediaPlayer) player.mMediaPlayer).getVideoOutputFramesPerSecond();
                            float fpsDecode = ((IjkMediaPlayer) player.mMediaPlayer).getVideoDecodeFramesPerSecond();
                            // Decode rate first, then output rate.
                            String fps = "fps:   " + String.format(Locale.US, "%.2f / %.2f", fpsDecode, fpsOutput);
                            stringBuilder.append(fps).append(System.getProperty("line.separator"));

                            long vCacheSize = ((IjkMediaPlayer) player.mMediaPlayer).getVideoCachedBytes();
                            long aCacheSize = ((IjkMediaPlayer) player.mMediaPlayer).getAudioCachedBytes();
                            String vcacheSize = "vCache:  " + String.format(Locale.US, "%s", formatedSize(vCacheSize));
                            stringBuilder.append(vcacheSize).append(System.getProperty("line.separator"));

                            String acacheSize = "aCache:  " + String.format(Locale.US, "%s", formatedSize(aCacheSize));
                            stringBuilder.append(acacheSize).append(System.getProperty("line.separator"));

                            stringBuilder.append("分辨率:  ").append(((IjkMediaPlayer) player.mMediaPlayer).getVideoWidth()).append(":").append(((IjkMediaPlayer) player.mMediaPlayer).getVideoHeight()).append(System.getProperty("line.separator"));
                            stringBuilder.append("点击播放：").append(player.liveTestSdf.format(new Date(player.mPlayClickTime))).append("\n");
                            stringBuilder.append("开始播放：").append(player.liveTestSdf.format(new Date(player.mPrepareTime))).append("\n");
                            // Milliseconds from the start tap to prepare; if no tap was recorded,
                            // mPlayClickTime is 0 and the value equals mPrepareTime itself.
                            stringBuilder.append("差值").append((player.mPrepareTime - player.mPlayClickTime));
                        } else {
                            stringBuilder.append(formatedSpeed(((IjkMediaPlayer) player.mMediaPlayer).getTcpSpeed(), 1000));
                        }
                        player.tvSpeed.setText(stringBuilder.toString());
                        player.tvSpeed.setBackgroundColor(player.getResources().getColor(android.R.color.transparent));

                    }
                    // Re-arms itself every 500 ms. stopPlayback() clears all handler messages and
                    // then starts it again.
                    removeMessages(0);
                    sendEmptyMessageDelayed(0, 500);
                    break;
                default:

                    break;

            }
        }
    }

    /**
     * The animation is set as the image background; stopAnim reads it back from there.
     */
    private void startAnim() {
        ll_cloud_load.setVisibility(View.VISIBLE);
        iv_cloud_load.setBackground(this.getResources().getDrawable(
                R.drawable.anim_round_load));
        AnimationDrawable wifiAnim = (AnimationDrawable) iv_cloud_load
                .getBackground();
        wifiAnim.start();

    }

    public void stopAnim() {
        ll_cloud_load.setVisibility(View.GONE);
        AnimationDrawable wifiAnim = (AnimationDrawable) iv_cloud_load
                .getBackground();
        // Covers a call made before startAnim has set any background.
        if (wifiAnim != null) {
            wifiAnim.stop();
        }
    }

    public interface VideoPlayComptitionListener {
        void onPlayComptition();
    }

    //播放开始回调
    public interface OnPlayClickListener {
        /**
         * view is this view when a start is requested or playback resets, and null when a tap
         * pauses or the timeout fires; isPlaying is the requested state.
         */
        void onPlayClick(IjkVideoViewOldFullScreens view, boolean isPlaying);

        void onStartLive();

        void onPaseLive();
    }

    //播放开始回调
    public interface OnHttpVideoListener {
        void onDianJiBoFang();

        void onPauseLive(int isClose);//直播播放关闭回调 1 关闭

        void onQieHuan();

        /**
         * Receives videoURL from yemianstart, or the fixed marker string when a tap resumes paused
         * playback.
         */
        void onStartLive(String str);

        /**
         * Receives the movement since the previous move event, with the same delta in both pairs.
         */
        void onTuoDongYiDong(int x, int y, int xtest, int ytest);

        void onTuoDongTaiQi(int x, int y, int xtest, int ytest);

        void onTuoDongDianJi();


    }

    public interface FullScreenListener {
        void onExpend();

        void onShrik();
    }

    public interface BackClickListener {
        void onBackClick();
    }

    public void setURL(String videoURLs) {
        // Only stores the value; onClick needs it non-blank before any start.
        videoURL = videoURLs;
    }

    //视频播放倍数
    public void setMultiple(float Multiple) {
        ((IjkMediaPlayer) mMediaPlayer).setSpeed(Multiple);
    }

    //直播开始播放
    public void liveBoFang() {
        // Starts through playingStatus, so the start button and bottom bar stay hidden.
        Play();
    }

    //表示是否全部播放直播
    public boolean isQuanBuBoFang = false;

    public boolean isOnclickLive() {
        return isQuanBuBoFang;
    }

    //表示是否全部播放直播
    public void setIsOnclickLive(Boolean isQuanBuBoFangs) {
        // onClick resets this to false on every start tap.
        isQuanBuBoFang = isQuanBuBoFangs;
    }

    public long getPlayDuration() {
        if (((IjkMediaPlayer) mMediaPlayer == null)) {
            // Returns -1 when no player exists.
            return -1;
        }
        return ((IjkMediaPlayer) mMediaPlayer).getPlayDuration();
    }

    // 标志 正在进行视频录制
    private boolean isRecord = false;

    public void setIsRecord(boolean boo) {
        // While true, the start button only shows a toast.
        isRecord = boo;
    }

    public boolean getIsRecord() {
        return isRecord;
    }

    public void setIsTuoDong(boolean isTuoDong) {
        // false detaches the start button's click listener so taps do nothing; true attaches it
        // again.
        if (isTuoDong) {
            mControlStart.setOnClickListener(this);
        } else {
            mControlStart.setOnClickListener(null);
        }
    }

    public void seekto(long tiaozhu) {
        tiaozhuanshijian = tiaozhu;

    }

    public void setPlayMode(int mode) {
        // Read in onPreparedListener, so it has to be set before the player is prepared to affect
        // the current video.
        playMode = mode;
    }

    //小传客开启视频
    public void isBoFangTuPianVis(boolean boo) {
        // true selects device mode (isxiaochuankou 0) with the start button shown and dragging
        // off; false selects small-window mode with the button gone, dragging on and surface taps
        // calling onQieHuan.
        if (boo) {
            isxiaochuankou = 0;
            mControlStart.setVisibility(View.VISIBLE);
            settingMove(boo);
        } else {
            isxiaochuankou = 1;
            mControlStart.setVisibility(View.GONE);
            settingMove(boo);
        }
    }

    private int isxiaochuankou = 0;//0表示播放时 机器播放 1表示小传客段播放时

    public void setPlaystart(boolean startPlay) {
        isPlaystart = startPlay;
    }

    private int chuShiTop = -1;
    private int chuShibottom = -1;
    private int chuShileft = -1;
    private int chuShiright = -1;
    private boolean isPlaystart;

    public void setChuShi(int top, int bottom, int left, int right) {

        chuShiTop = top;
        chuShibottom = bottom;
        chuShileft = left;
        chuShiright = right;

    }

    private int markX, markY;
    private int xuixianX, xuixianY;

    private void settingMove(boolean boo) {
        if (boo) {
            control_layout.setOnTouchListener(null);

        } else {
            // Drag handler for small-window mode; it moves nothing itself and only reports deltas
            // to the host.
            control_layout.setOnTouchListener(new OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN: {//按下
                            // The press point is kept twice: the mark values move with the finger,
                            // while the xuixian values stay put to test for a tap on release.
                            markX = (int) event.getRawX();
                            markY = (int) event.getRawY();
                            xuixianX = markX;
                            xuixianY = markY;
                            break;
                        }
                        case MotionEvent.ACTION_MOVE: {//移动
                            int distanceX = (int) event.getRawX() - markX; //get the delta x that the view is to be translated
                            int distanceY = (int) event.getRawY() - markY; //get the delta y that the view is to be translated

                            // Deltas are per event and the mark is reset after each one, so they
                            // add up to the whole drag: raw x 100, 110, 125 reports 10 then 15.
                            if (mOnHttpVideoListener != null) {
                                mOnHttpVideoListener.onTuoDongYiDong(distanceX, distanceY, distanceX, distanceY);
                            }

                            markX = (int) event.getRawX();
                            markY = (int) event.getRawY();
                            break;
                        }
                        case MotionEvent.ACTION_UP: {//抬起
                            v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
                            markX = (int) event.getRawX();
                            markY = (int) event.getRawY();
                            // a release close to the press point counts as a click
                            if (Math.abs(markX - xuixianX) < 5 && Math.abs(markY - xuixianY) < 5) {
                                return false;
                            }
                            // Consuming the release keeps a drag from also counting as a surface
                            // click; returning false for a tap lets onClick run.
                            return true;


                        }
                    }


                    return false;//这里也可以改为true
                }
            });
        }

    }

    public void setMoveXianShi(int left, int top) {
        // Moves all four edges by the same offsets so the size stays fixed: left 10, top -5 shifts
        // it 10 px right and 5 px up. A later layout pass by the parent can put it back.
        control_layout.layout(control_layout.getLeft() + left, control_layout.getTop() + top, control_layout.getRight() + left, control_layout.getBottom() + top);
    }
}
