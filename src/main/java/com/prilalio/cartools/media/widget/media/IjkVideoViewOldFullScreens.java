/*
 * A video player view that extends MGVideoView and drives an inflated controller overlay: start
 * button, top and bottom bars, loading spinner, tip text, speed text and a background image.
 * Clicks on the start button branch on mCurrentState, status and whether an OnPlayClickListener is
 * set. They either hand the request to that listener, pause, resume, or open the video directly.
 * Player callbacks take a video path when liveUrl is null and a live path otherwise. A
 * weak-referenced handler runs a 500 ms loop that writes stream stats into tvSpeed. The same
 * handler runs a chain of tip messages that ends in a timeout, which tears playback down if the
 * spinner is still showing. View fields are bound in onFinishInflate, so methods that touch views
 * depend on that having run.
 */
package com.prilalio.cartools.media.widget.media;

import android.content.Context;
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

import androidx.core.content.ContextCompat;

import com.prilalio.cartools.MGBaseLibrary.BaseTextUtils;
import com.prilalio.cartools.R;
import com.prilalio.cartools.util.QuickShPref;
import com.prilalio.libbase.utils.GlideUtil;
import com.prilalio.libbase.utils.LogUtil;
import com.prilalio.libbase.utils.RxTimer;
import com.prilalio.libbase.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * @说明 加载视频控制布局
 */
public class IjkVideoViewOldFullScreens extends MGVideoView implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Tag used only in the seek log of onProgressChanged.
     */
    private static final String TAG = IjkVideoViewOldFullScreens.class.getSimpleName();
    public ImageView thumbImageView;
    private TextView mCurrentTime, mDurationTime;
    private ImageView mControlStart, mFullScreen, mControlBack, mControlCover;
    /**
     * Last volume passed to setVolume, kept so onPrepared can apply it again once the player
     * starts.
     */
    public float volume = 1;
    /**
     * Tap counter on tvSpeed, cycling 1 to 8 and then back to 0; while it is above 5 the handler
     * shows the full stats block.
     */
    private int debugclick = 0;
    /**
     * Read in onPrepared: 2 shows the seek bar but swallows its touches, 1 hides the bar and both
     * time labels, any other value shows the bar and lets it seek.
     */
    private int playMode;
    private SeekBar mProgressBar;
    private ProgressBar mControlBottomProgressBar, mControlLoading;
    /**
     * Changed only through setFullScreen; the fullscreen and back clicks read it to pick onShrik
     * or onExpend.
     */
    private boolean ismFullScreen;
    private LinearLayout mControlLayoutBottom, mControlLayoutTop,ll_cloud_load;
    private RelativeLayout control_layout;
    private ImageView iv_cloud_load;
    private TextView tvTip, tvSpeed;
    private ImageView ivBg;
    private RxTimer mRxTimerDismissControlView;
    /**
     * Posted by startDismissControlViewTimer to hide the bottom bar and start button while leaving
     * the top bar visible.
     */
    private final Runnable mDismissControlViewRunnable = () -> playingOrPauseIsHideStatus();
    private OnHttpVideoListener mOnHttpVideoListener;
    private OnPlayClickListener mOnPlayClickListener;
    private FullScreenListener mFullScreenListener;
    private MyHandler mHandler;
    /**
     * When true, the status methods keep the bottom bar GONE instead of showing it.
     */
    private boolean isAlwaysHideBottom = false;
    /**
     * Keeps the back button visible even when setFullScreen(false) would hide it.
     */
    private boolean mBackBtnShowAlways;
    private BackClickListener mBackClickListener;
    private RxTimer rxTimer;
    private int status = 1;// 0，直播未连接 1，直播已经链接上
    private int reStart = 6;
    private boolean isPlaystart;
    /**
     * liveUrl selects the live path in onCompletion, onError and pausePlay; videoURL is the value
     * the start button requires before it does anything.
     */
    private String liveUrl,videoURL;
    /**
     * Returned by isPlaying in place of player state: set true in onStartPlay and onPrepared, and
     * false on completion or error.
     */
    private boolean isPrepare = false;
    private SimpleDateFormat liveTestSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSSS");
    /**
     * Click and prepare timestamps; onPrepared logs their difference and the stats block shows
     * both of them and the gap.
     */
    private long mPlayClickTime, mPrepareTime;

    /**
     * What-codes for the tip chain and its timeout; they must differ from 0, which the handler
     * uses for the stats loop.
     */
    private static final int MSG_TIPS_WAITE = 592;
    private static final int MSG_TIPS_WAITE_TIME_OUT = 815;

    /**
     * Teardown used when buffering stalls: it does nothing unless the loading spinner is still
     * visible.
     */
    private Runnable playrunnable = new Runnable() {
        @Override
        public void run() {
            if (mControlLoading.getVisibility() == VISIBLE) {
                Toast toast = Toast.makeText(getContext(), "缓冲数据失败，请尝试重连", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                stopPlayback();
                release(true);
                stopBackgroundPlay();
                // Clearing mUri and setting state 0 lets the next start click reopen the stream
                // from the beginning.
                mUri = null;
                mCurrentState = 0;
                if (mOnPlayClickListener != null)
                    mOnPlayClickListener.onPlayClick(false);
                // With the start button back on screen, the speed text is blanked so no stale rate
                // is left over it.
                if (mControlStart.getVisibility()==VISIBLE){
                    tvSpeed.setText("");
                }
            }
        }
    };
    /**
     * Cleared on every start-button click that passes the URL and recording checks; exposed
     * through isOnclickLive and setIsOnclickLive.
     */
    public boolean isQuanBuBoFang = false;
    private long tiaozhuanshijian;
    private boolean isRecord = false;
    /**
     * 0 shows the start button in the status methods; 1 hides it and makes taps on the control
     * layout call onQieHuan. It is set by isBoFangTuPianVis.
     */
    private int isxiaochuankou = 0;
    /**
     * markX and markY hold the raw touch position of the previous event; xuixianX and xuixianY
     * hold the ACTION_DOWN position for the 5 px click test.
     */
    private int markX, markY;
    private int xuixianX, xuixianY;
    private boolean bShowStreamInfo = false;//是否显示流信息

    /**
     * Each constructor calls init after the superclass constructor, so the handler exists before
     * any method can post to it.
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
        // This starts the 500 ms stats loop (message 0), which re-posts itself. stopPlayback
        // removes every message and then restarts the loop.
        mHandler = new MyHandler(this);
        mHandler.sendEmptyMessageDelayed(0, 500);
    }

    /**
     * Rate in decimal units, for example 2,500,000 bytes over 1000 ms gives "2.50 MB/S", 1500
     * bytes gives "1.5 KB/S" and 999 bytes gives "999 B/S". A non-positive byte count or time
     * gives an empty string, which leaves tvSpeed blank.
     */
    private static String formatedSpeed(long bytes, long elapsed_milli) {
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
     * Milliseconds as text: 1500 gives "1.50 sec" and 999 gives "999 msec".
     */
    private static String formatedDurationMilli(long duration) {
        if (duration >= 1000) {
            return String.format(Locale.US, "%.2f sec", ((float) duration) / 1000);
        } else {
            return String.format(Locale.US, "%d msec", duration);
        }
    }

    /**
     * Sizes of 100,000 bytes or more are shown in MB, so 250,000 gives "0.25 MB". From 100 bytes
     * up they are shown in KB, so 5,000 gives "5.0 KB". Anything below that is shown as whole
     * bytes.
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
     * The handler reads the flag on every 500 ms tick, so the change appears within half a second;
     * the value is also stored in preferences.
     */
    public void setShowStreamInfo(boolean bShow){
        bShowStreamInfo = bShow;
        QuickShPref.putValueObject("KEY_SHOW_LIVE_STREAM_INFO", bShow);
    }

    @Override
    public void setVolume(float v) {
        super.setVolume(v);
        volume = v;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Always clears the speed text; only status 1 or 2 resets the background to the default live
     * image. Status 0 makes the next start click tear playback down.
     */
    public void setStatus(int status) {
        this.status = status;
        tvSpeed.setText("");
        if (status == 1 || status == 2)
            ivBg.setBackgroundResource(R.drawable.ic_home_page_live_default_bg);
    }

    /**
     * Only makes the background and speed text visible; it returns nothing and does not check any
     * state.
     */
    public void isLive() {
        ivBg.setVisibility(View.VISIBLE);
        tvSpeed.setVisibility(View.VISIBLE);
    }

    /**
     * True only in state 3, which Play, Plays, onPrepared and the state-5 resume branch of onClick
     * set.
     */
    public boolean isLiving(){
        return mCurrentState==3;
    }
    @Override
    protected void addControllerLayout() {
        mControllLayout = LayoutInflater.from(getContext()).inflate(R.layout.ijk_layout_standard, null);
        addView(mControllLayout);
    }

    @Override
    public void onStartPlay() {
        isPrepare = true;
        ivBg.setVisibility(GONE);
        mOnHttpVideoListener.onStartLive(videoURL);
        stopAnim();
    }


    @Override
    public void onPrepared() {
        mPrepareTime = System.currentTimeMillis();
        Log.e("LiveTest", "开始播放:" + liveTestSdf.format(new Date(mPrepareTime)) + "   差值:" + (mPrepareTime - mPlayClickTime));
        mDurationTime.setText(buildTimeMilli(mMediaPlayer.getDuration()));
        if (playMode == 2) {
            mProgressBar.setVisibility(VISIBLE);
            mDurationTime.setVisibility(VISIBLE);
            mCurrentTime.setVisibility(VISIBLE);
            // Returning true consumes every touch, so in mode 2 the bar shows progress but cannot
            // be dragged.
            mProgressBar.setOnTouchListener((v, event) -> true);
        } else if (playMode == 1) {
            mProgressBar.setVisibility(GONE);
            mDurationTime.setVisibility(GONE);
            mCurrentTime.setVisibility(GONE);
        } else {
            mProgressBar.setVisibility(VISIBLE);
            mDurationTime.setVisibility(VISIBLE);
            mCurrentTime.setVisibility(VISIBLE);
            // Returning false lets the SeekBar handle touches itself, so drags reach
            // onProgressChanged and seek.
            mProgressBar.setOnTouchListener((v, event) -> false);
        }
        LogUtil.d("video prepare");
        if (mTargetState == 3) {
            // Stops the tip chain. A queued timeout message can still arrive, but it only acts
            // while the spinner is visible, and playingOrPausStatus hides the spinner.
            mHandler.removeMessages(MSG_TIPS_WAITE);
            tvTip.setText("");
            // Posting with delay 0 runs the start after this callback returns; mMediaPlayer is
            // checked again because it may have been released in between.
            postDelayed(() -> {
                if (mMediaPlayer != null) {
                    {
                        isPrepare = true;
                        mMediaPlayer.start();
                        mCurrentState = 3;
                        playingOrPausStatus();
                        // Applies the stored volume again, because it may have been set before
                        // this player existed.
                        setVolume(volume);
                        if (mOnPlayClickListener != null) {
                            mOnPlayClickListener.onStartLive();
                        }
                    }
                }
            }, 0);
        }
    }

    @Override
    public boolean isPlaying() {
        return isPrepare;
    }

    @Override
    public void onCompletion() {
        LogUtil.d("video complet");
        isPrepare = false;
        if (liveUrl == null) {
            reSetControllView();
        } else {
            ivBg.setVisibility(VISIBLE);
            if (mOnHttpVideoListener != null)
                mOnHttpVideoListener.onPauseLive(1);
        }
    }

    @Override
    public void onError() {
        LogUtil.d("video error");
        isPrepare = false;
        if (liveUrl == null) {
            errorStatus();
        } else {
            LogUtil.d("error" + mCurrentState);

            // 如果是暂停播放，就不处理直播异常了
            if(mCurrentState != 4){
                pausePlay();
                ToastUtils.show("直播连接异常，请选择有效视频");
                mOnHttpVideoListener.onPauseLive(1);
            }
        }
    }

    @Override
    public void mBufferingUpdate(int percent) {
        setTextAndProgress(percent);
    }

    /**
     * Returns the controls to their initial look and tells the play-click listener playback
     * stopped. stopPlayback calls this, so every stop sends onPlayClick(false).
     */
    private void reSetControllView() {
        cancelDismissControlViewTimer();
        cancelProgressTimer();
        normalStatus();
        updateStartImage();
        reSetTextAndProgress();
        if (liveUrl != null) {
            ivBg.setVisibility(View.VISIBLE);
        }
        tvSpeed.setText("");
        if (mOnPlayClickListener != null)
            mOnPlayClickListener.onPlayClick(false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mControlCover = findViewById(R.id.control_cover);
        thumbImageView = findViewById(R.id.control_thumb);
        mControlLayoutBottom = findViewById(R.id.control_layout_bottom);
        mControlLayoutTop = findViewById(R.id.control_layout_top);
        mControlLoading = findViewById(R.id.control_loading);
        mControlStart = findViewById(R.id.control_start);
        mControlBottomProgressBar = findViewById(R.id.control_bottom_progressbar);
        mControlBack = findViewById(R.id.control_back);
        mControlBack.setImageResource(R.drawable.jc_back);
        mCurrentTime = findViewById(R.id.control_current);
        mDurationTime = findViewById(R.id.control_total);
        tvTip = findViewById(R.id.tvTip);
        tvSpeed = findViewById(R.id.tvSpeed);
        ivBg = findViewById(R.id.livebg);
        control_layout=findViewById(R.id.control_layout);
        control_layout.setOnClickListener(this);
        mControlStart.setOnClickListener(this);
        tvSpeed.setOnClickListener(this);
        mProgressBar = findViewById(R.id.control_progress);
        mProgressBar.setOnSeekBarChangeListener(this);
        mFullScreen = findViewById(R.id.control_fullscreen);
        mFullScreen.setOnClickListener(this);
        mControlBack.setOnClickListener(this);
        ll_cloud_load=findViewById(R.id.ll_cloud_load);
        iv_cloud_load=findViewById(R.id.iv_cloud_load);
    }

    /**
     * Hides the bar at once whatever the argument is; passing false only lets later
     * playingOrPausStatus calls show it again.
     */
    public void setmControlLayoutBottomHide(boolean isHide) {
        isAlwaysHideBottom = isHide;
        mControlLayoutBottom.setVisibility(GONE);
        mControlBottomProgressBar.setVisibility(GONE);
    }

    /**
     * Setting target state 3 here is what lets onPrepared start the player once it is ready.
     */
    public void showLoading() {
        loadingStatus();
        mTargetState = 3;
    }

    /**
     * Play uses playingStatus, which leaves the start button and bottom bar GONE. Plays uses
     * playingOrPausStatus, which shows them and then hides them after 2.5 s. Both set state 3
     * first so that timer is scheduled.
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
    private void cancelRxTimer() {
        if (rxTimer != null) {
            rxTimer.cancel();
            rxTimer = null;
        }
    }

    /**
     * States are set to 4 before the UI refresh, so the icon shows play and the hide timer is
     * armed. With no live URL the player is paused and keeps its position; with a live URL it is
     * stopped, released and mUri cleared, so resuming reopens the stream.
     */
    public void pausePlay() {
        mCurrentState = 4;
        mTargetState = 4;
        playingOrPausStatus();
        mHandler.removeMessages(MSG_TIPS_WAITE);
        if (TextUtils.isEmpty(liveUrl)) {
            if (mMediaPlayer != null)
                mMediaPlayer.pause();
        } else {
            // stopPlayback here also runs reSetControllView, which replaces the pause-state
            // controls with the initial ones and sends onPlayClick(false).
            stopPlayback();
            release(true);
            stopBackgroundPlay();
            mUri = null;
        }
    }

    public void resetMuri(){
        mUri = null;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    /**
     * A non-empty URL, as BaseTextUtils.isNull judges it, starts the tip chain at step 2. That
     * gives step 3 after 10 s, step 4 after another 20 s and the timeout 25 s after that, 55 s in
     * total if the spinner is still visible. An empty URL tears playback down.
     */
    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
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
     * Reads s as epoch milliseconds, so "0" formats the epoch in the formatter's time zone; text
     * that is not a number throws NumberFormatException.
     */
    public static String stampToDate(String s, SimpleDateFormat sdf) {
        String res;
        long lt = new Long(s);
        Date date = new Date(lt);
        res = sdf.format(date);
        return res;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.control_start:
                // A null or blank videoURL stops the click here; the toast appears only when the
                // stored cloud preference equals "0".
                if (videoURL == null || "".equals(videoURL.trim())) {
                    if ("0".equals(QuickShPref.getString("KEY_SELECTED_VEHICLE_CLOUD_disk"))) {
                        Toast.makeText(getContext(), "该设备暂不支持云盘服务功能", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                if (isRecord){
                    Toast.makeText(getContext(),"您正在进行视频录制,请停止录制后在继续操作",Toast.LENGTH_SHORT).show();
                    return;
                }
                isQuanBuBoFang = false;
                // With a play-click listener, these states start the tip chain at step 1, which
                // shows loading and sets target 3. The listener is then asked to play, and control
                // continues below.
                if (mCurrentState == 4 || mCurrentState == 1 || mCurrentState == 0 ||mCurrentState == 2 ) {
                    if (mOnPlayClickListener != null) {
                        mHandler.sendMessage(Message.obtain(mHandler, MSG_TIPS_WAITE, 1));
                        mPlayClickTime = System.currentTimeMillis();
                        Log.e("LiveTest", "开始点击:" + liveTestSdf.format(new Date(mPlayClickTime)));
                        mOnPlayClickListener.onPlayClick(true);
                    }
                }
                // Status 0 tears down whatever is playing, whatever mCurrentState is.
                if (status == 0) {
                    stopPlayback();
                    release(true);
                    stopBackgroundPlay();
                } else {
                    if (mCurrentState == 3) {
                            pausePlay();
                            if (mOnPlayClickListener != null) {
                                mOnPlayClickListener.onPlayClick(false);
                            }
                            if (mOnHttpVideoListener != null) {
                                mOnHttpVideoListener.onPauseLive(0);
                            }
                    } else {
                        // States 1 and 2 only notify onDianJiBoFang and return, so a second click
                        // while opening does not reopen.
                        if (mCurrentState == 1 || mCurrentState == 2) {
                            mOnHttpVideoListener.onDianJiBoFang();
                            return;
                        }
                        if (mCurrentState == 4) {
                            // Only without a play-click listener does the view resume by itself;
                            // with one, the branch above has already handed the request over.
                            if (mOnPlayClickListener == null) {
                                Plays();
                                mOnHttpVideoListener.onStartLive("zhantinghoubofang");
                            }
                        } else if (mCurrentState == 5) {
                            mCurrentState = 3;
                            mTargetState = 3;
                            playingOrPausStatus();
                            ivBg.setVisibility(View.GONE);
                            mMediaPlayer.start();
                        } else if (mCurrentState == -1 || mCurrentState == 0) {
                            // Without a listener the view opens the video itself. Target 3 is what
                            // makes onPrepared start it.
                            if (mOnPlayClickListener == null) {
                                mCurrentState = 1;
                                mTargetState = 3;
                                mOnHttpVideoListener.onDianJiBoFang();
                                startanim();
                                openVideo();
                            }
                        }
                    }
                }
                break;
            case R.id.control_fullscreen:
                // Only asks the listener; ismFullScreen changes only when setFullScreen is called.
                if (mFullScreenListener != null) {
                    if (ismFullScreen) {
                        mFullScreenListener.onShrik();
                    } else {
                        mFullScreenListener.onExpend();
                    }
                }
                break;
            case R.id.control_back:
                // In full screen the back button shrinks, which requires mFullScreenListener to be
                // set.
                if (ismFullScreen) {
                    mFullScreenListener.onShrik();
                } else {
                    if (mBackClickListener != null) {
                        mBackClickListener.onBackClick();
                    }
                }
                break;
            case R.id.control_layout:
                // A tap while loading cancels the load and reports false; a tap in state 3 or 4
                // brings the controls back and arms a new hide.
                if (mControlLoading.getVisibility() == VISIBLE) {
					pause();
					if (mOnPlayClickListener!=null)
                    mOnPlayClickListener.onPlayClick(false);
				} else {
                if (mCurrentState == 3 || mCurrentState == 4) {
                    playingOrPausStatus();

                }
				}
                if (isxiaochuankou==1){
                    mOnHttpVideoListener.onQieHuan();
                }

                break;
            case R.id.tvSpeed:
                // Nine taps take the counter from 8 to 9, which wraps it to 0; counts 6 to 8
                // enable the full stats block.
                debugclick++;
                if (debugclick > 8) debugclick = 0;
                LogUtil.d(debugclick + " ");
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            int time = progress * getDuration() / 100;
            mMediaPlayer.seekTo(time);
            LogUtil.d(TAG, "seekTo " + time + " [" + hashCode() + "] ");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    //播放或暂停状态：显示顶栏和开始按钮，底栏按设置显示，加载框隐藏，底部进度条隐藏
    private void playingOrPausStatus() {
        mControlCover.setVisibility(INVISIBLE);
        thumbImageView.setVisibility(INVISIBLE);
        if (!isAlwaysHideBottom) {
            mControlLayoutBottom.setVisibility(VISIBLE);
        } else {
            mControlLayoutBottom.setVisibility(GONE);
        }
        mControlLayoutTop.setVisibility(View.VISIBLE);
        mControlLoading.setVisibility(INVISIBLE);
        tvTip.setVisibility(INVISIBLE);
        // In small-window mode the start button stays GONE even while the other controls are
        // shown.
        if (isxiaochuankou==0){
            mControlStart.setVisibility(VISIBLE);
        }else{
            mControlStart.setVisibility(GONE);
        }

        mControlBottomProgressBar.setVisibility(INVISIBLE);
        // Arms the 2.5 s hide; updateStartImage then sets the icon for the current state.
        startDismissControlViewTimer();
        updateStartImage();
        startProgressTimer();
    }

    //播放状态：隐藏开始按钮和底栏
    private void playingStatus() {
        mControlCover.setVisibility(INVISIBLE);
        thumbImageView.setVisibility(INVISIBLE);
        if (!isAlwaysHideBottom) {
            mControlLayoutBottom.setVisibility(GONE);
        } else {
            mControlLayoutBottom.setVisibility(GONE);
        }
        mControlLayoutTop.setVisibility(View.VISIBLE);
        mControlLoading.setVisibility(INVISIBLE);
        tvTip.setVisibility(INVISIBLE);
        mControlStart.setVisibility(GONE);
        mControlBottomProgressBar.setVisibility(INVISIBLE);
        startDismissControlViewTimer();
        updateStartImage();
        startProgressTimer();
    }

    //播放视频时隐藏播放按钮
    private void playingOrPauseIsHideStatus() {
        mControlCover.setVisibility(INVISIBLE);
        thumbImageView.setVisibility(INVISIBLE);
        mControlLayoutBottom.setVisibility(INVISIBLE);
        mControlLayoutTop.setVisibility(View.VISIBLE);
        mControlLoading.setVisibility(INVISIBLE);
        tvTip.setVisibility(INVISIBLE);
        mControlStart.setVisibility(INVISIBLE);
        mControlBottomProgressBar.setVisibility(INVISIBLE);
    }

    //加载状态：显示加载框和提示，隐藏开始按钮、底栏和底部进度条
    private void loadingStatus() {
        mControlCover.setVisibility(VISIBLE);
        thumbImageView.setVisibility(INVISIBLE);
        mControlLayoutBottom.setVisibility(INVISIBLE);
        mControlLayoutTop.setVisibility(View.VISIBLE);
        mControlLoading.setVisibility(VISIBLE);
        tvTip.setVisibility(VISIBLE);
        mControlStart.setVisibility(INVISIBLE);
        mControlBottomProgressBar.setVisibility(INVISIBLE);
    }

    //初始状态：底栏隐藏，开始按钮显示，加载框隐藏，底部进度条隐藏，缩略图显示
    private void normalStatus() {
        mControlCover.setVisibility(VISIBLE);
        thumbImageView.setVisibility(VISIBLE);
        mControlLayoutBottom.setVisibility(INVISIBLE);
        mControlLayoutTop.setVisibility(View.VISIBLE);
        mControlLoading.setVisibility(INVISIBLE);
        tvTip.setVisibility(INVISIBLE);

        if (isxiaochuankou==0){
            mControlStart.setVisibility(VISIBLE);
        }else{
            mControlStart.setVisibility(GONE);
        }
        mControlBottomProgressBar.setVisibility(INVISIBLE);
    }


    //错误状态：底栏隐藏，开始按钮显示，加载框隐藏，底部进度条隐藏，视频黑屏效果
    private void errorStatus() {
        mControlCover.setVisibility(VISIBLE);
        thumbImageView.setVisibility(INVISIBLE);
        mControlLayoutBottom.setVisibility(INVISIBLE);
        mControlLayoutTop.setVisibility(View.VISIBLE);
        mControlLoading.setVisibility(INVISIBLE);
        tvTip.setVisibility(INVISIBLE);
        if (isxiaochuankou==0){
            mControlStart.setVisibility(VISIBLE);
        }else{
            mControlStart.setVisibility(GONE);
        }
        mControlBottomProgressBar.setVisibility(INVISIBLE);
        // In state -1 this call also shows the background and reports onPauseLive(1).
        updateStartImage();
    }

    /**
     * @说明 2500毫秒后隐藏控制栏等信息
     */
    private void startDismissControlViewTimer() {
        // The controls hide 2.5 s later only in state 3 or 4. These posts are cancelled by
        // cancelDismissControlViewTimer and by stopPlayback clearing the handler. Repeated calls
        // queue repeated hides.
        if (mCurrentState==4||mCurrentState==3){
            mHandler.postDelayed(mDismissControlViewRunnable,2500);
        }
    }

    /**
     * @说明 取消 隐藏进度条等信息的定时器
     */
    private void cancelDismissControlViewTimer() {
        mHandler.removeCallbacks(mDismissControlViewRunnable);
        if (mRxTimerDismissControlView != null) {
            mRxTimerDismissControlView.cancel();
            mRxTimerDismissControlView = null;
        }
    }

    private void startProgressTimer() {

    }

    private void cancelProgressTimer() {

    }

    /**
     * @说明 根据播放状态更新开始按钮图片
     */
    private void updateStartImage() {
        if (mCurrentState == 3) {
            mControlStart.setImageResource(R.drawable.pause_big);
        } else if (mCurrentState == -1) {
            mControlStart.setImageResource(R.drawable.jc_click_error_selector);
            ivBg.setVisibility(View.VISIBLE);

            if (mOnHttpVideoListener != null) {
                mOnHttpVideoListener.onPauseLive(1);
            }

        } else if (mCurrentState == 4) {
            mControlStart.setImageResource(R.drawable.jc_play_normal);
            cancelRxTimer();
        } else if (mCurrentState == 5) {
            mControlStart.setImageResource(R.drawable.jc_play_normal);
            ivBg.setVisibility(View.VISIBLE);
            if (mOnHttpVideoListener != null) {
                mOnHttpVideoListener.onPauseLive(1);
            }
            cancelRxTimer();
        } else {
            mControlStart.setImageResource(R.drawable.jc_play_normal);
            cancelRxTimer();
        }
    }


    /**
     * With position 30,000 and duration 120,000 the progress is 25. A zero duration is divided as
     * 1 so it cannot divide by zero. A result of 0 is skipped. A bar 0 to 2 points ahead is left
     * alone, for example 25 against 24, but 20 against 25 updates.
     */
    private void setTextAndProgress(int percent) {
        if (percent != 0) {
            mProgressBar.setSecondaryProgress(percent);
        }
        long position = 0;
        long duration = 0;
        if (mMediaPlayer != null) {
            position = mMediaPlayer.getCurrentPosition();
            duration = mMediaPlayer.getDuration();
        }
        int currentProgress;

        currentProgress = (int) (100 * position / (duration == 0 ? 1 : duration));
        if (currentProgress != 0) {
            if (mProgressBar.getProgress() - currentProgress <= 2 && mProgressBar.getProgress() - currentProgress >= 0) {
                return;
            }
            mProgressBar.setProgress(currentProgress);
            mCurrentTime.setText(buildTimeMilli(position));
            mControlBottomProgressBar.setProgress(currentProgress);
        }
    }

    public void setOnPlayClickListener(OnPlayClickListener onPlayClickListener) {
        mOnPlayClickListener = onPlayClickListener;
    }

    public void setOnOnHttpVideoListener(OnHttpVideoListener mOnHttpVideoListener) {
        this.mOnHttpVideoListener = mOnHttpVideoListener;
    }

    public void setFullScreenListener(FullScreenListener listener) {
        this.mFullScreenListener = listener;
    }

    public void showBackBtnAlwaysShow(boolean isShow) {
        mBackBtnShowAlways = isShow;
        if (isShow) {
            mControlBack.setVisibility(View.VISIBLE);
        } else {
            mControlBack.setVisibility(View.GONE);
        }
    }

    public void setBackClickListener(BackClickListener backClickListener) {
        this.mBackClickListener = backClickListener;
    }

    public boolean isFullScreen() {
        return ismFullScreen;
    }

    /**
     * The top bar is shown only in full screen. The back button follows full screen unless
     * mBackBtnShowAlways keeps it visible.
     */
    public void setFullScreen(boolean fullScreen) {
        this.ismFullScreen = fullScreen;
        if (ismFullScreen) {
            mFullScreen.setImageResource(R.drawable.jc_shrink);
            mControlBack.setVisibility(View.VISIBLE);
            mControlLayoutTop.setVisibility(View.VISIBLE);
        } else {
            mFullScreen.setImageResource(R.drawable.jc_enlarge);
            mControlBack.setVisibility(View.GONE);
            mControlLayoutTop.setVisibility(View.GONE);
        }
        if (mBackBtnShowAlways) {
            mControlBack.setVisibility(View.VISIBLE);
        }
    }

    /**
     * @说明 获取当前播放位置（秒）
     */
    public int getCurrentPositionWhenPlaying() {
        int position = 0;
        if (mCurrentState == 3 || mCurrentState == 4) {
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
        mControlStart.setVisibility(INVISIBLE);
    }

    public void setThumbImageViewScaleType(ImageView.ScaleType scaletype) {
        thumbImageView.setScaleType(scaletype);
    }

    /**
     * Zeroes both bars and sets the time label back to 00:00.
     */
    private void reSetTextAndProgress() {
        mProgressBar.setSecondaryProgress(0);
        mProgressBar.setProgress(0);
        mCurrentTime.setText("00:00");
        mControlBottomProgressBar.setProgress(0);
    }

    /**
     * onExpend is called when not in full screen; onShrik is called from the fullscreen button
     * when in full screen and from the back button.
     */
    public interface FullScreenListener {
        void onExpend();

        void onShrik();
    }

    public interface VideoPlayComptitionListener {
        void onPlayComptition();
    }

    public interface BackClickListener {
        void onBackClick();
    }

    /**
     * Clearing all messages also stops the tip chain, the timeout and any pending control hides.
     * The stats loop is then started again.
     */
    @Override
    public void stopPlayback() {
        super.stopPlayback();
        stopAnim();
        // Runs reSetControllView, so each stop restores the initial controls and sends
        // onPlayClick(false).
        reSetControllView();
        cancelRxTimer();
        mHandler.removeCallbacksAndMessages(null);
        mHandler.sendEmptyMessageDelayed(0, 500);

    }

    @Override
    public void start() {
        super.start();
    }

    @Override
    public void pause() {
        super.pause();
        playingOrPausStatus();
    }

    /**
     * Holds the view weakly so queued messages do not keep it alive; once it is collected,
     * messages are dropped. It is created in the view's constructor, so it uses that thread's
     * looper.
     */
    private static class MyHandler extends Handler {

        private final WeakReference<IjkVideoViewOldFullScreens> mReference;

        public MyHandler(IjkVideoViewOldFullScreens ijkVideoView) {
            mReference = new WeakReference<>(ijkVideoView);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            IjkVideoViewOldFullScreens ijkVideoView = mReference.get();
            if (ijkVideoView == null) {
                return;
            }
            switch (msg.what) {
                case 0:
                    // Stats are built only while a player exists, but the loop reschedules itself
                    // either way.
                    if (ijkVideoView.mMediaPlayer != null) {
                        StringBuilder out = new StringBuilder();
                        // The TCP speed is logged on every tick, whether or not it is shown.
                        LogUtil.d(formatedSpeed(((IjkMediaPlayer) ijkVideoView.mMediaPlayer).getTcpSpeed(), 1000));
                        // The full block shows speed, decode and output fps, video and audio
                        // cache, resolution, and the click-to-prepare timing.
                        if (ijkVideoView.debugclick > 5 || ijkVideoView.bShowStreamInfo) {
                            out.append("speed:  ").append(formatedSpeed(((IjkMediaPlayer) ijkVideoView.mMediaPlayer).getTcpSpeed(),
										1000));
							out.append(System.getProperty("line.separator"));
							out.append("fps:   ");
							float outputFps = ((IjkMediaPlayer) ijkVideoView.mMediaPlayer).getVideoOutputFramesPerSecond();
							float decodeFps = ((IjkMediaPlayer) ijkVideoView.mMediaPlayer).getVideoDecodeFramesPerSecond();
							out.append(String.format(Locale.US, "%.2f / %.2f", decodeFps, outputFps));
							out.append(System.getProperty("line.separator"));
							long vCachedBytes = ((IjkMediaPlayer) ijkVideoView.mMediaPlayer).getVideoCachedBytes();
							long aCachedBytes = ((IjkMediaPlayer) ijkVideoView.mMediaPlayer).getAudioCachedBytes();
							out.append("vCache:  ");
							out.append(String.format(Locale.US, "%s",
									formatedSize(vCachedBytes)));
							out.append(System.getProperty("line.separator"));

							out.append("aCache:  ");
							out.append(String.format(Locale.US, "%s",
									formatedSize(aCachedBytes)));
							out.append(System.getProperty("line.separator"));

                            out.append("分辨率:  ").append(((IjkMediaPlayer) ijkVideoView.mMediaPlayer).getVideoWidth()).append(":").append(
									((IjkMediaPlayer) ijkVideoView.mMediaPlayer).getVideoHeight());
							out.append(System.getProperty("line.separator"));
                            out.append("点击播放：").append(ijkVideoView.liveTestSdf.format(new Date(ijkVideoView.mPlayClickTime))).append("\n");
                            out.append("开始播放：").append(ijkVideoView.liveTestSdf.format(new Date(ijkVideoView.mPrepareTime))).append("\n");
                            out.append("差值").append(ijkVideoView.mPrepareTime - ijkVideoView.mPlayClickTime);
                        } else {
                            out.append(formatedSpeed(((IjkMediaPlayer) ijkVideoView.mMediaPlayer).getTcpSpeed(), 1000));
                        }
                        // Speed text is blanked while the start button is visible outside state 3;
                        // otherwise it is set on a transparent background.
                        if (ijkVideoView.mControlStart.getVisibility()==VISIBLE&&ijkVideoView.mCurrentState!=3){
                            ijkVideoView.tvSpeed.setText("");
                        }else{
                            ijkVideoView.tvSpeed.setBackgroundColor(ijkVideoView.getContext().getResources().getColor(android.R.color.transparent));
                            ijkVideoView.tvSpeed.setText(out.toString());
                        }
                    }
                    // Removing message 0 before sending it again keeps a single loop message
                    // pending even if init or stopPlayback queued another one.
                    removeMessages(0);
                    sendEmptyMessageDelayed(0, 500);
                    break;
                case MSG_TIPS_WAITE:
                    // obj must be a boxed Integer, as Message.obtain with an int argument
                    // provides; step 1 does not chain further, while steps 2 to 4 each schedule
                    // the next message.
                    switch ((int) msg.obj) {
                        case 1:
                            ijkVideoView.tvTip.setText("正在建立连接");
                            ijkVideoView.showLoading();
                            break;
                        case 2:
                            ijkVideoView.tvTip.setText("正在连接设备");
                            sendMessageDelayed(Message.obtain(this, MSG_TIPS_WAITE, 3), 10000);
                            break;
                        case 3:
                            ijkVideoView.tvTip.setText("等待设备启动");
                            sendMessageDelayed(Message.obtain(this, MSG_TIPS_WAITE, 4), 20000);
                            break;
                        case 4:
                            ijkVideoView.tvTip.setText("正在开启摄像");
                            //25秒后仍在加载则停止播放
                            sendEmptyMessageDelayed(MSG_TIPS_WAITE_TIME_OUT, 25000);
                            break;
                    }
                    break;
                case MSG_TIPS_WAITE_TIME_OUT:
                    // Acts only if the spinner is still visible, so a playback that has started
                    // ignores a late timeout.
                    if (ijkVideoView.mControlLoading.getVisibility() == VISIBLE) {
                        Toast toast = Toast.makeText(ijkVideoView.getContext(), "车辆当前网络不稳定，请稍后再试", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        // Stops, releases and clears the URI so the next start click opens a new
                        // connection.
                        ijkVideoView.stopPlayback();
                        ijkVideoView.release(true);
                        ijkVideoView.stopBackgroundPlay();
                        ijkVideoView.mUri = null;
                        ijkVideoView.mCurrentState = 0;
                        if (ijkVideoView.mOnPlayClickListener != null) {
                            ijkVideoView.mOnPlayClickListener.onPlayClick(false);
                        }
                        if (ijkVideoView.mControlStart.getVisibility()==VISIBLE)
                            ijkVideoView.tvSpeed.setText("");
                    }
                    break;
            }
        }
    }

    /**
     * Whether this listener is set changes how the start button routes clicks: with it, the
     * listener is asked to start playback, and without it the view resumes or opens the video
     * itself.
     */
    public interface OnPlayClickListener {

        /**
         * 暂停或者播放
         *
         * @param isPlay true 播放，false 暂停
         */
        public void onPlayClick(boolean isPlay);

        public void onStartLive();

        public void onPaseLive();
    }

    /**
     * settingMove passes offsetX, offsetY, offsetX, offsetY to onTuoDongYiDong, so the first two
     * arguments carry the move delta as well.
     */
    public interface OnHttpVideoListener {
        public void onStartLive(String dizhi);

        //status 0，暂停播放 1，播放结束或异常
        public void onPauseLive(int status);

        public void onDianJiBoFang();

        public void onTuoDongYiDong(int Width, int Height, int offsetX, int offsetY);

        public void onTuoDongTaiQi(int top, int bottom, int left, int right);

        public void onTuoDongDianJi();

        public void onQieHuan();
    }

    /**
     * Always shows the background; an image is loaded into it only when url is non-empty,
     * otherwise the current background stays.
     */
    public void cover(String url) {
        ivBg.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(url))
            GlideUtil.getInstance().showImageView(ivBg, url);
    }
/**
 * The drawable must be an animation-list, because it is cast to AnimationDrawable before start.
 */
private void startanim(){
    ll_cloud_load.setVisibility(View.VISIBLE);
    //模拟加载动画的按钮
    iv_cloud_load.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.anim_round_load));
    AnimationDrawable animationDrawable=(AnimationDrawable)iv_cloud_load.getBackground();
    animationDrawable.start();
}
    /**
     * The background is null before startanim has run, hence the check before stop.
     */
    public void stopAnim() {
        ll_cloud_load.setVisibility(View.GONE);
        //模拟加载动画的按钮
        AnimationDrawable animationDrawable = (AnimationDrawable)iv_cloud_load.getBackground();
        if (animationDrawable!=null)
        animationDrawable.stop();
    }

    /**
     * Stored for the start button, which refuses to act while this is null or blank.
     */
    public void setURL(String url) {
        this.videoURL = url;
    }

    /**
     * Needs a live IjkMediaPlayer; with no player the cast and call throw.
     */
    public void setMultiple(float up) {
        ((IjkMediaPlayer) mMediaPlayer).setSpeed(up);
    }
    /**
     * Shows the loading animation, then plays at once with target state 3.
     */
    public void liveBoFang(){
        startanim();
               Play();

        mTargetState = 3;
    }
    public boolean isOnclickLive(){
        return isQuanBuBoFang;
    }
    public void setIsOnclickLive(Boolean isOnclickLive){
        this.isQuanBuBoFang=isOnclickLive;
    }
    /**
     * Returns -1 when there is no player, otherwise the value the ijk player reports.
     */
    public long getPlayDuration() {
        if (mMediaPlayer == null) {
            return -1;
        }
        return ((IjkMediaPlayer) mMediaPlayer).getPlayDuration();
    }
    /**
     * Only stores the value; it does not seek the player.
     */
    public void seekto(long pro){
        tiaozhuanshijian=pro;
    }
    public void setPlayMode(int mode){
        playMode=mode;
    }
    /**
     * true gives the normal mode: start button shown and dragging off. false gives the
     * small-window mode: button GONE, dragging on, and taps calling onQieHuan.
     */
    public void isBoFangTuPianVis(boolean isVis) {
        if (isVis){
            isxiaochuankou=0;
            mControlStart.setVisibility(VISIBLE);
            settingMove(isVis);
        }else{
            isxiaochuankou=1;
            mControlStart.setVisibility(GONE);
            settingMove(isVis);
        }

    }
    public void setPlaystart(boolean playstart) {
        this.isPlaystart = playstart;
    }
    public void setIsRecord(boolean record) {
        isRecord = record;
    }
    public boolean getIsRecord() {
        return isRecord;
    }
    /**
     * Each value is -1 until setChuShi stores the caller's bounds.
     */
    private int chuShiTop=-1,chuShibottom=-1,chuShileft=-1,chuShiright=-1;

    public void setChuShi(int top, int bottom, int left, int right) {
        chuShiTop = top;
        chuShibottom = bottom;
        chuShileft = left;
        chuShiright = right;
    }

    /**
     * false detaches the start button's click handler, so taps on it do nothing until true
     * attaches it again.
     */
    public void setIsTuoDong(boolean isTuoDong) {
        if (isTuoDong){
            mControlStart.setOnClickListener(this);
        }else{
            mControlStart.setOnClickListener(null);
        }
    }

    /**
     * Touch handling for the small window. Each move reports the delta since the previous event,
     * so moving from (100,200) to (110,195) reports (10,-5).
     */
    private void settingMove(boolean isvis) {
        if (isvis) {
            control_layout.setOnTouchListener(null);
        } else {
            control_layout.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning false on down and on short taps lets the view's own click run;
                    // returning true on a drag swallows that click.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // 获取x,y坐标
                            markX = (int) event.getRawX();
                            markY = (int) event.getRawY();
                            xuixianX = markX;
                            xuixianY = markY;
                            break;
                        case MotionEvent.ACTION_MOVE:
                            //移动范围
                            int offsetX = (int) event.getRawX() - markX;
                            int offsetY = (int) event.getRawY() - markY;
                            mOnHttpVideoListener.onTuoDongYiDong(offsetX, offsetY, offsetX, offsetY);
                            // 更新位置
                            markX = (int) event.getRawX();
                            markY = (int) event.getRawY();
                            break;
                        case MotionEvent.ACTION_UP:
                            v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
                            // 更新位置
                            markX = (int) event.getRawX();
                            markY = (int) event.getRawY();
                            // 移动不足5像素视为点击
                            if ((Math.abs(markX - xuixianX) >= 5) || (Math.abs(markY - xuixianY) >= 5)) {
                                return true;
                            }
                            break;
                        default:
                            break;
                    }
                    return false;
                }
            });
        }
    }
    /**
     * Moves the control layout by the given offsets, so left 10 shifts both horizontal edges right
     * by 10 pixels.
     */
    public void setMoveXianShi(int left, int top) {
        control_layout.layout(control_layout.getLeft()+left, control_layout.getTop()+top,
                control_layout.getRight()+left, control_layout.getBottom()+top);

    }

}
