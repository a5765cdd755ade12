/*
 * A video view that plays either a live stream or a recorded clip through an IjkMediaPlayer, and
 * draws its own controls over the picture. Clicks, seek-bar moves and drags come in through
 * onClick, onProgressChanged and a touch listener on control_layout. The real start, stop and play
 * decisions go to the registered OnPlayClickListener and OnHttpVideoListener. The integer fields
 * mCurrentState and mTargetState choose which layout-status method sets the controls' visibility.
 * A single MyHandler carries the shared timed work: a 500 ms stream-info poll, a chain of
 * connection tip steps that ends in a timeout, and the delayed hiding of the controls. An RxTimer
 * refreshes the progress bar every 500 ms while the state is 3.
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
 * Extends MGVideoViewHouLu, which owns mMediaPlayer, mUri, mCurrentState and mTargetState. Any
 * method here that casts mMediaPlayer to IjkMediaPlayer (the poll, setMultiple, getPlayDuration)
 * needs the base to have built that player type.
 */
public class IjkVideoViewOldFullScreensHouLu extends MGVideoViewHouLu implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private boolean isPlaystart;
    public ImageView thumbImageView;
    private LinearLayout mControlLayoutBottom;//底部样式
    private LinearLayout mControlLayoutTop;//最上层样式
    private RelativeLayout control_layout;//最上层样式
    private ImageView mControlBack;
    private ImageView mControlStart, mControlCover;
    private ProgressBar mControlBottomProgressBar;
    private ImageView mFullScreen;
    private ProgressBar mControlLoading;
    private TextView mCurrentTime, mDurationTime;
    private SeekBar mProgressBar;
    private boolean mBackBtnShowAlways;
    private boolean ismFullScreen;
    /**
     * Holds the last level given to setVolume, so the start inside onPreparedListener applies it
     * again to the player it has just prepared.
     */
    public float volume = 1.0f;

    private TextView tvTip;
    private TextView tvSpeed;
    private ImageView ivBg;

    private String liveUrl;
    private String videoURL;
    private int markX;
    private int markY;
    /**
     * Chosen by setPlayMode and read only in onPreparedListener: 2 shows the progress row but
     * blocks dragging, 1 hides the row, and any other value shows it and allows dragging.
     */
    private int playMode;

    /**
     * Drives the 500 ms progress refresh. startProgressTimer and cancelProgressTimer are its only
     * users, and each start cancels first, so only one interval is ever live.
     */
    private RxTimer rxTimer = new RxTimer();
    /**
     * A tap counter on the speed text. It runs 1 to 8 and wraps to 0 on the ninth tap. The poll
     * shows the full stream readout while it is above 5, so after the sixth tap.
     */
    private int debugclick = 0;
    private static final String TAG = IjkVideoViewOldFullScreensHouLu.class.getSimpleName();

    // 保存是否隐藏底部布局状态是否状态
    private boolean isAlwaysHideBottom = false;

    private BackClickListener mBackClickListener;
    private OnPlayClickListener mOnPlayClickListener;

    private OnHttpVideoListener mOnHttpVideoListener;
    private FullScreenListener mFullScreenListener;

    private ImageView iv_cloud_load;
    private LinearLayout ll_cloud_load;
    private boolean bShowStreamInfo;//显示信息
    /**
     * Set by setStatus. A value of 0 makes the start button tear playback down instead of pausing
     * or resuming.
     */
    private int status = 1;
    private int reStart = 6;
    private long timeout;
    /**
     * The value isPlaying returns. yemianstart and the delayed start in onPreparedListener set it,
     * and completion and error clear it, so it can differ from the player's own state.
     */
    private boolean isPrepare = false;

    /**
     * The message whose obj is the tip step, an Integer from 1 to 4. The timeout message is a
     * separate what value, so it can be removed or left queued on its own.
     */
    private static final int MSG_TIPS_WAITE = 592;
    private static final int MSG_TIPS_WAITE_TIME_OUT = 592 + 223;

    /**
     * Holds the view only through a WeakReference, so queued messages do not keep a detached view
     * alive. Each message first checks that the view still exists and does nothing if it is gone.
     */
    private static class MyHandler extends Handler {
        private WeakReference<IjkVideoViewOldFullScreensHouLu> mReference;

        public MyHandler(IjkVideoViewOldFullScreensHouLu reference) {
            mReference = new WeakReference<>(reference);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            IjkVideoViewOldFullScreensHouLu videoView = mReference.get();
            if (videoView == null) {
                return;
            }
            switch (msg.what) {
                // Self-rescheduling 500 ms poll, first armed in init. removeMessages(0) comes
                // before the resend so two chains can never run at once. stopPlayback clears every
                // message on this handler and then arms this loop again.
                case 0:
                    // With no player the update is skipped, but the poll is still armed again
                    // below, so it resumes once a player exists.
                    if (videoView.mMediaPlayer != null) {
                        StringBuilder sbInfo = new StringBuilder();
                        // Elapsed time is passed as 1000 ms, so formatSpeed treats getTcpSpeed as
                        // bytes per second. For example, 1,500 becomes "1.5 KB/S".
                        LogUtil.d(formatSpeed(((IjkMediaPlayer) videoView.mMediaPlayer).getTcpSpeed(), 1000));
                        // Either six or more taps on the speed text or setShowStreamInfo(true)
                        // switches from the speed-only line to the full readout.
                        if (videoView.debugclick > 5 || videoView.bShowStreamInfo) {
                            sbInfo.append("speed:  ").append(formatSpeed(((IjkMediaPlayer) videoView.mMediaPlayer).getTcpSpeed(), 1000)).append(System.getProperty("line.separator"));
                            sbInfo.append("fps:   ").append(String.format(Locale.US, "%.2f / %.2f", ((IjkMediaPlayer) videoView.mMediaPlayer).getVideoDecodeFramesPerSecond(), ((IjkMediaPlayer) videoView.mMediaPlayer).getVideoOutputFramesPerSecond())).append(System.getProperty("line.separator"));

                            long vCacheSize = ((IjkMediaPlayer) videoView.mMediaPlayer).getVideoCachedBytes();
                            long aCacheSize = ((IjkMediaPlayer) videoView.mMediaPlayer).getAudioCachedBytes();
                            sbInfo.append("vCache:  ").append(String.format(Locale.US, "%s", formatedSize(vCacheSize))).append(System.getProperty("line.separator"));
                            sbInfo.append("aCache:  ").append(String.format(Locale.US, "%s", formatedSize(aCacheSize))).append(System.getProperty("line.separator"));
                            sbInfo.append("分辨率:  ").append(((IjkMediaPlayer) videoView.mMediaPlayer).getVideoWidth()).append(":").append(((IjkMediaPlayer) videoView.mMediaPlayer).getVideoHeight()).append(System.getProperty("line.separator"));

                            // mPrepareTime minus mPlayClickTime is the time in ms from the start
                            // click to the prepared callback. Both values stay 0 until those
                            // events happen.
                            sbInfo.append("点击播放：").append(videoView.liveTestSdf.format(new Date(videoView.mPlayClickTime))).append("\n").
                                    append("开始播放：").append(videoView.liveTestSdf.format(new Date(videoView.mPrepareTime))).append("\n").
                                    append("差值").append((videoView.mPrepareTime - videoView.mPlayClickTime));
                        } else {
                            sbInfo.append(formatSpeed(((IjkMediaPlayer) videoView.mMediaPlayer).getTcpSpeed(), 1000));
                        }
                        // The text is blanked while the start button is visible and the state is
                        // not 3, so the readout shows only during playback or while the button is
                        // hidden.
                        if (videoView.mControlStart.getVisibility() == View.VISIBLE && videoView.mCurrentState != 3) {
                            videoView.tvSpeed.setText("");
                        } else {
                            videoView.tvSpeed.setBackgroundColor(videoView.getContext().getResources().getColor(android.R.color.transparent));
                            videoView.tvSpeed.setText(sbInfo.toString());
                        }
                    }
                    removeMessages(0);
                    sendEmptyMessageDelayed(0, 500);
                    break;
                case MSG_TIPS_WAITE:
                    // The tip chain walks down from its entry step. Step 2 (from setLiveUrl) waits
                    // 10 s and sends step 3. Step 3 waits 20 s and sends step 4. Step 4 arms the
                    // timeout 25 s later, so a stream still loading after about 55 s times out.
                    // Step 1 (from the start click) only shows loading and sends nothing further.
                    int type = (int) msg.obj;
                    if (type == 4) {
                        videoView.tvTip.setText("正在开启摄像");
                        sendEmptyMessageDelayed(MSG_TIPS_WAITE_TIME_OUT, 25 * 1000);
                    } else if (type == 3) {
                        videoView.tvTip.setText("等待设备启动");
                        Message message = Message.obtain(this, MSG_TIPS_WAITE, 4);
                        sendMessageDelayed(message, 20 * 1000);
                    } else if (type == 2) {
                        videoView.tvTip.setText("正在连接设备");
                        Message message = Message.obtain(this, MSG_TIPS_WAITE, 3);
                        sendMessageDelayed(message, 10 * 1000);
                    } else if (type == 1) {
                        videoView.tvTip.setText("正在建立连接");
                        videoView.showLoading();
                    }
                    break;
                case MSG_TIPS_WAITE_TIME_OUT:
                    // The timeout acts only while the loading spinner is still visible. A stream
                    // that began playing hid the spinner in playingOrPausStatus, so the message
                    // then does nothing.
                    if (videoView.mControlLoading.getVisibility() == View.VISIBLE) {
                        Toast toast = Toast.makeText(videoView.getContext(), "车辆当前网络不稳定，请稍后再试", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        // Tears down in this order: stop, release, stop background play, clear
                        // mUri, set the state to 0. The listener then gets onPlayClick(null,
                        // false) so it can reset its own state.
                        videoView.stopPlayback();
                        videoView.release(true);
                        videoView.stopBackgroundPlay();
                        videoView.mUri = null;
                        videoView.mCurrentState = 0;
                        if (videoView.mOnPlayClickListener != null) {
                            videoView.mOnPlayClickListener.onPlayClick(null, false);
                        }
                        if (videoView.mControlStart.getVisibility() == View.VISIBLE) {
                            videoView.tvSpeed.setText("");
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private MyHandler mHandler;

    private Runnable playrunnable = new Runnable() {
        @Override
        public void run() {
            if (mControlLoading.getVisibility() == View.VISIBLE) {
                Toast toast = Toast.makeText(getContext(), "缓冲数据失败，请尝试重连", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                stopPlayback();
                release(true);
                stopBackgroundPlay();
                mUri = null;
                mCurrentState = 0;
                if (mOnPlayClickListener != null) {
                    mOnPlayClickListener.onPlayClick(null, false);
                }
                if (mControlStart.getVisibility() == View.VISIBLE) {
                    tvSpeed.setText("");
                }
            }
        }
    };

    public IjkVideoViewOldFullScreensHouLu(Context context) {
        super(context);
        init();
    }

    public IjkVideoViewOldFullScreensHouLu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IjkVideoViewOldFullScreensHouLu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public IjkVideoViewOldFullScreensHouLu(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Every constructor ends here, so the stream-info poll starts once per view, 500 ms after it
     * is built.
     */
    private void init() {
        mHandler = new MyHandler(this);
        mHandler.sendEmptyMessageDelayed(0, 500);
    }

    /**
     * Returns "" when either argument is zero or negative. Otherwise it scales to bytes per second
     * and picks the unit from that rate. For example, 2,500,000 bytes over 1000 ms gives "2.50
     * MB/S", and 800 bytes gives "800 B/S".
     */
    private static String formatSpeed(long bytes, long elapsed_milli) {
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

    private static String formatedDurationMilli(long duration) {
        if (duration >= 1000) {
            return String.format(Locale.US, "%.2f sec", ((float) duration) / 1000);
        } else {
            return String.format(Locale.US, "%d msec", duration);
        }
    }

    /**
     * Picks a unit from the byte count with a 1000 divisor. For example, 250,000 gives "0.25 MB",
     * 5,000 gives "5.0 KB" and 50 gives "50 B".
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
     * Saves the choice under KEY_SHOW_LIVE_STREAM_INFO through QuickShPref. The poll reads the
     * field on its next 500 ms run.
     */
    public void setShowStreamInfo(boolean isShow) {
        bShowStreamInfo = isShow;
        QuickShPref.putValueObject("KEY_SHOW_LIVE_STREAM_INFO", bShowStreamInfo);
    }

    @Override
    public void setVolume(float left) {
        super.setVolume(left);
        volume = left;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Clears the speed text at once, so a stale readout does not stay visible until the next poll
     * run.
     */
    public void setStatus(int status) {
        this.status = status;
        tvSpeed.setText("");
        if (status == 1) {
            ivBg.setBackgroundResource(R.drawable.ic_home_page_live_default_bg);
        } else if (status == 2) {
            ivBg.setBackgroundResource(R.drawable.ic_home_page_live_default_bg);
        }
    }

    public void isLive() {
        ivBg.setVisibility(View.VISIBLE);
        tvSpeed.setVisibility(View.VISIBLE);
    }

    /**
     * True only when the state is 3, the value Play, Plays and the prepared start all set.
     */
    public boolean isLiving() {
        return mCurrentState == 3;
    }

    @Override
    protected void addControllLayout() {
        mControllLayout = LayoutInflater.from(getContext()).inflate(R.layout.ijk_layout_standard, null);
        addView(mControllLayout);
    }

    /**
     * Marks the view as prepared, hides the background image, sends videoURL to the
     * OnHttpVideoListener and stops the loading animation. The listener is called without a null
     * check, so it has to be set before this runs.
     */
    @Override
    public void yemianstart() {
        isPrepare = true;
        ivBg.setVisibility(View.GONE);
        mOnHttpVideoListener.onStartLiveHouLu(videoURL);
        stopAnim();
    }

    private SimpleDateFormat liveTestSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSSS");
    private long mPlayClickTime;
    private long mPrepareTime;

    @Override
    public void onPreparedListener() {
        mPrepareTime = System.currentTimeMillis();
        liveTestSdf.format(new Date(mPrepareTime));

        // The duration label is filled in before the playMode branch, so it holds a value even
        // when playMode 1 hides it.
        mDurationTime.setText(buildTimeMilli(mMediaPlayer.getDuration()));
        if (playMode == 2) {
            mProgressBar.setVisibility(VISIBLE);
            mDurationTime.setVisibility(VISIBLE);
            mCurrentTime.setVisibility(VISIBLE);
            // Returning true consumes every touch, so the SeekBar never receives a drag. The else
            // branch returns false and so hands touches back to the SeekBar.
            mProgressBar.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });//拦截触摸，不允许拖拽
        } else if (playMode == 1) {
            mProgressBar.setVisibility(GONE);
            mDurationTime.setVisibility(GONE);
            mCurrentTime.setVisibility(GONE);

        } else {
            mProgressBar.setVisibility(VISIBLE);
            mDurationTime.setVisibility(VISIBLE);
            mCurrentTime.setVisibility(VISIBLE);
            mProgressBar.setOnTouchListener((v, event) -> false);
        }


        LogUtil.d("video prepare");
        // Only a target of 3, set by showLoading, Play, Plays, liveBoFang or the open in onClick,
        // starts playback automatically. Any other target leaves the player prepared but idle.
        if (mTargetState == 3) {
            // Stops the tip chain because the stream is ready. Only the tip steps are removed
            // here; a timeout that is already queued still fires, but it acts only if the loading
            // spinner is visible.
            mHandler.removeMessages(MSG_TIPS_WAITE);
            tvTip.setText("");
            // Posting with a 0 ms delay runs the start on a later pass of the view's message
            // queue, after this callback has returned. The null check covers a release that
            // happens in between.
            postDelayed(() -> {
                if (mMediaPlayer != null) {
                    isPrepare = true;
                    mMediaPlayer.start();
                    mCurrentState = 3;
                    playingOrPausStatus();
                    // Reapplies the stored volume because the player was just prepared, and a
                    // level set before that point may not have reached it.
                    setVolume(volume);
                    if (mOnPlayClickListener != null) {
                        mOnPlayClickListener.onStartLive();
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
    public void onCompletionListener() {
        LogUtil.d("video complet");
        isPrepare = false;
        if (liveUrl == null) {
            reSetControllView();
        } else {
            ivBg.setVisibility(View.VISIBLE);
            if (mOnHttpVideoListener != null)
                mOnHttpVideoListener.onPaseLiveHouLu(1);
        }
    }

    @Override
    public void onErrorListener() {
        LogUtil.d("video error");
        isPrepare = false;
        if (liveUrl == null) {
            errorStatus();
        } else {
            LogUtil.d("error" + mCurrentState);
            // In state 4 the pause was already handled, so only a live error in another state
            // pauses, shows a toast and reports state 1. The listener is called without a null
            // check in this branch.
            if (mCurrentState != 4) {
                pausePlay();
                ToastUtils.show("直播连接异常，请选择有效视频");
                mOnHttpVideoListener.onPaseLiveHouLu(1);
            }
        }
    }

    @Override
    public void mBufferingUpdateListener(int percent) {
        setTextAndProgress(percent);
    }

    /**
     * Resets the controls in this order: stop the progress timer, show the idle layout, set the
     * start icon, zero the progress, show the background and blank the speed text. The listener is
     * then told onPlayClick(this, false). updateStartImage may already have notified the HTTP
     * listener, depending on the state.
     */
    private void reSetControllView() {
        cancelProgressTimer();
        normalStatus();
        updateStartImage();
        reSetTextAndProgress();
        ivBg.setVisibility(View.VISIBLE);
        tvSpeed.setText("");
        if (mOnPlayClickListener != null) {
            mOnPlayClickListener.onPlayClick(this, false);
        }
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The views come from the ijk_layout_standard layout added in addControllLayout. Every id
        // looked up here must exist there, or the setters that follow throw NullPointerException.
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

        //播放暂停的 透明按钮
        control_layout = (RelativeLayout) findViewById(R.id.control_layout);
        control_layout.setOnClickListener(this);
        // Starts with dragging on. isBoFangTuPianVis(true) later removes this touch listener, and
        // isBoFangTuPianVis(false) installs it again.
        settingMove(false);
        mControlStart.setOnClickListener(this);
        tvSpeed.setOnClickListener(this);
        mProgressBar = (SeekBar) findViewById(R.id.control_progress);
        mProgressBar.setOnSeekBarChangeListener(this);
        mFullScreen = (ImageView) findViewById(R.id.control_fullscreen);
        mFullScreen.setOnClickListener(this);

        mControlBack.setOnClickListener(this);

        //云台加载圈
        ll_cloud_load = (LinearLayout) findViewById(R.id.ll_cloud_load);
        iv_cloud_load = (ImageView) findViewById(R.id.iv_cloud_load);
    }


    /**
     * 设置底部布局隐藏
     *
     * @param isHide :是否隐藏
     */
    public void setmControlLayoutBottomHide(boolean isHide) {
        // Both bars are hidden now whatever isHide is. The saved flag only decides whether
        // playingOrPausStatus shows the bottom layout again later.
        isAlwaysHideBottom = isHide;
        mControlLayoutBottom.setVisibility(GONE);
        mControlBottomProgressBar.setVisibility(GONE);
    }

    /**
     * Besides the loading layout, it sets the target to 3 so that onPreparedListener starts
     * playback when the stream is ready.
     */
    public void showLoading() {
        loadingStatus();
        mTargetState = 3;
    }

    /**
     * Differs from Plays only in the layout. playingStatus hides the start button and the bottom
     * layout, while playingOrPausStatus shows them and hides them again after 2.5 s.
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

    /**
     * A clip (empty liveUrl) is just paused and can resume from the same position. A live stream
     * is fully stopped and mUri is cleared, so resuming needs a new setLiveUrl or setVideoPath.
     * stopPlayback in that branch also clears every handler message, the hide timer included.
     */
    public void pausePlay() {
        mCurrentState = 4;
        mTargetState = 4;
        playingOrPausStatus();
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

    public void resetMuri() {
        mUri = null;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    /**
     * When BaseTextUtils.isNull reports a value, the tip chain starts at step 2 before the path is
     * opened, so the tips and their 55 s timeout run while the stream connects. Otherwise the view
     * tears down and returns to state 0.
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
     * 时间戳转化为时间
     *
     * @param time
     * @param formatter
     * @return
     */
    public static String stampToDate(String time, SimpleDateFormat formatter) {
        String res;
        Long lt = new Long(time);
        Date date = new Date(lt);
        res = formatter.format(date);
        return res;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.control_back) {
            // In full screen, back shrinks the view through the full-screen listener rather than
            // calling the back listener.
            if (ismFullScreen) {
                mFullScreenListener.onShrik();
            } else if (mBackClickListener != null) {
                mBackClickListener.onBackClick();
            }

        } else if (id == R.id.control_fullscreen) {                                        // 全屏按钮
            if (mFullScreenListener != null) {
                if (ismFullScreen) {
                    mFullScreenListener.onShrik();
                } else {
                    mFullScreenListener.onExpend();
                }
            }

        } else if (id == R.id.control_layout) {                                            // 触摸透明layout
            // A tap while loading cancels the load: the player pauses and the listener is told
            // onPlayClick(this, false). During state 3 or 4 a tap shows the controls again and
            // restarts the 2.5 s hide timer.
            if (mControlLoading.getVisibility() == VISIBLE) {
                pause();
                if (mOnPlayClickListener != null) {
                    mOnPlayClickListener.onPlayClick(this, false);
                }
            } else if (mCurrentState == 3 || mCurrentState == 4) {
                playingOrPausStatus();
            }
            // isxiaochuankou starts at 1, so until isBoFangTuPianVis(true) is called, every tap on
            // this layout also calls onQieHuan. The listener is called without a null check.
            if (isxiaochuankou==1){
                mOnHttpVideoListener.onQieHuan();
            }
        } else if (id == R.id.control_start) {                                            // 播放暂停按钮
            // A blank videoURL stops the click here. The toast shown depends on two stored flags,
            // checked in order: KEY_SELECTED_VEHICLE_CLOUD_disk, then
            // KEY_SELECTED_VEHICLE_CLOUD_STORAGE.
            if (videoURL == null || "".equals(videoURL.trim())) {
                if ("0".equals(QuickShPref.getString("KEY_SELECTED_VEHICLE_CLOUD_disk"))) {
                    Toast.makeText(getContext(), "该设备暂不支持云盘服务功能", Toast.LENGTH_SHORT).show();
                } else {
                    if ("0".equals(QuickShPref.getString("KEY_SELECTED_VEHICLE_CLOUD_STORAGE"))) {
                        Toast.makeText(getContext(), "该设备暂不支持云存储服务功能", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getContext(), "请选择有效视频", Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            }

            if (isRecord) {
                Toast.makeText(getContext(), "您正在进行视频录制,请停止录制后在继续操作", Toast.LENGTH_SHORT).show();
                return;
            } else {
                isQuanBuBoFang = false;

                // When an OnPlayClickListener is set, a click in state 0, 1, 2 or 4 starts tip
                // step 1, records the click time for the debug readout and hands the start to the
                // listener. The chain below then skips its own start in states 0 and 4, because
                // those branches run only without a listener.
                if (mCurrentState == 4
                        || mCurrentState == 2
                        || mCurrentState == 1
                        || mCurrentState == 0) {
                    if (mOnPlayClickListener != null) {
                        //直播
                        mHandler.sendMessage(Message.obtain(mHandler, MSG_TIPS_WAITE, 1));
                        mPlayClickTime = System.currentTimeMillis();
                        Log.e("LiveTest", "开始点击:" + liveTestSdf.format(new Date(mPlayClickTime)));
                        mOnPlayClickListener.onPlayClick(this, true);
                    }
                }
                // A status of 0 takes priority over every state: the click only stops and
                // releases, even though the listener above may already have been notified.
                if (status == 0) {
                    stopPlayback();
                    release(true);
                    stopBackgroundPlay();
                } else if (mCurrentState == 3) {
                    pausePlay();
                    if (mOnPlayClickListener != null) {
                        mOnPlayClickListener.onPlayClick(null, false);
                    }
                    if (mOnHttpVideoListener != null) {
                        mOnHttpVideoListener.onPaseLiveHouLu(0);
                    }
                } else if (mCurrentState == 1
                        || mCurrentState == 2) {
                    mOnHttpVideoListener.onDianJiLiveHouLu();
                } else if (mCurrentState == 4) {
                    // Without a play listener, a paused clip resumes through Plays, and the HTTP
                    // listener receives the fixed string below in place of a URL.
                    if (mOnPlayClickListener == null) {
                        //回放状态暂停时直接播放视频
                        Plays();
                        mOnHttpVideoListener.onStartLiveHouLu("zhantinghoubofang");
                    }

                } else if (mCurrentState == 5) {
                    mCurrentState = 3;
                    mTargetState = 3;
                    playingOrPausStatus();
                    ivBg.setVisibility(GONE);
                    mMediaPlayer.start();
                } else if (mCurrentState == -1
                        || mCurrentState == 0) {
                    // Without a play listener, states -1 and 0 open the video here. The state
                    // becomes 1 and the target 3, so onPreparedListener starts playback when the
                    // stream is ready.
                    if (mOnPlayClickListener == null) {
                        mCurrentState = 1;
                        mTargetState = 3;
                        startanim();
                        openVideo();
                    }
                }
            }
        } else if (id == R.id.tvSpeed) {
            // Each tap moves the counter; the ninth wraps it to 0, which turns the full readout
            // off again.
            if (++debugclick > 8) {
                debugclick = 0;
            }
            LogUtil.d(debugclick + " ");
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // Maps a 0 to 100 bar position to a time in ms. For example, progress 50 on a 120,000
            // ms clip seeks to 60,000. Only user moves seek, so setProgress calls from
            // setTextAndProgress never start a seek.
            int position = progress * getDuration() / 100;
            mMediaPlayer.seekTo(position);
            LogUtil.d(TAG, "seekTo " + position + " [" + hashCode() + "] ");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Shows the full control set for state 3 or 4. It then arms the 2.5 s hide, sets the start
     * icon and, in state 3 only, starts the progress timer.
     */
    private void playingOrPausStatus() {
        mControlCover.setVisibility(INVISIBLE);
        thumbImageView.setVisibility(INVISIBLE);
        if (!isAlwaysHideBottom) {
            mControlLayoutBottom.setVisibility(VISIBLE);
        } else {
            mControlLayoutBottom.setVisibility(GONE);
        }
        mControlLayoutTop.setVisibility(VISIBLE);
        mControlLoading.setVisibility(INVISIBLE);
        tvTip.setVisibility(INVISIBLE);
        // isxiaochuankou decides whether the start button appears at all in this status and in the
        // other status methods: 0 shows it and 1 hides it.
        if (isxiaochuankou == 0) {
            mControlStart.setVisibility(VISIBLE);
        } else {
            mControlStart.setVisibility(GONE);
        }
        mControlBottomProgressBar.setVisibility(INVISIBLE);


        startDismissControlViewTimer();

        updateStartImage();
        startProgressTimer();
    }

    /**
     * Like playingOrPausStatus, but the start button and the bottom layout are hidden whatever
     * isAlwaysHideBottom holds.
     */
    private void playingStatus() {
        mControlCover.setVisibility(INVISIBLE);
        thumbImageView.setVisibility(INVISIBLE);
        if (!isAlwaysHideBottom) {
            mControlLayoutBottom.setVisibility(GONE);
        } else {
            mControlLayoutBottom.setVisibility(GONE);
        }
        mControlLayoutTop.setVisibility(VISIBLE);
        mControlLoading.setVisibility(INVISIBLE);
        tvTip.setVisibility(INVISIBLE);
        mControlStart.setVisibility(GONE);
        mControlBottomProgressBar.setVisibility(INVISIBLE);


        startDismissControlViewTimer();

        updateStartImage();
        startProgressTimer();
    }

    /**
     * Runs from hideControlRunnable. It hides the bottom layout but keeps the top layout and, when
     * isxiaochuankou is 0, the start button.
     */
    private void playingOrPauseIsHideStatus() {
        mControlCover.setVisibility(INVISIBLE);
        thumbImageView.setVisibility(INVISIBLE);
        mControlLayoutBottom.setVisibility(INVISIBLE);
        mControlLayoutTop.setVisibility(VISIBLE);
        mControlLoading.setVisibility(INVISIBLE);
        tvTip.setVisibility(INVISIBLE);
        if (isxiaochuankou == 0) {
            mControlStart.setVisibility(VISIBLE);
        } else {
            mControlStart.setVisibility(GONE);
        }
        mControlBottomProgressBar.setVisibility(INVISIBLE);
    }

    /**
     * The only status that shows the loading spinner. The timeout message and the click handler
     * both test that visibility to tell that a load is still under way.
     */
    private void loadingStatus() {
        mControlCover.setVisibility(VISIBLE);
        thumbImageView.setVisibility(INVISIBLE);
        mControlLayoutBottom.setVisibility(INVISIBLE);
        mControlLayoutTop.setVisibility(VISIBLE);
        mControlLoading.setVisibility(VISIBLE);
        tvTip.setVisibility(VISIBLE);
        mControlStart.setVisibility(INVISIBLE);
        mControlBottomProgressBar.setVisibility(INVISIBLE);
    }

    private void normalStatus() {
        mControlCover.setVisibility(VISIBLE);
        thumbImageView.setVisibility(VISIBLE);
        mControlLayoutBottom.setVisibility(INVISIBLE);
        mControlLayoutTop.setVisibility(VISIBLE);
        mControlLoading.setVisibility(INVISIBLE);
        tvTip.setVisibility(INVISIBLE);
        if (isxiaochuankou == 0) {
            mControlStart.setVisibility(VISIBLE);
        } else {
            mControlStart.setVisibility(GONE);
        }
        mControlBottomProgressBar.setVisibility(INVISIBLE);
    }

    private void errorStatus() {
        mControlCover.setVisibility(VISIBLE);
        thumbImageView.setVisibility(INVISIBLE);
        mControlLayoutBottom.setVisibility(INVISIBLE);
        mControlLayoutTop.setVisibility(VISIBLE);
        mControlLoading.setVisibility(INVISIBLE);
        tvTip.setVisibility(INVISIBLE);
        if (isxiaochuankou == 0) {
            mControlStart.setVisibility(VISIBLE);
        } else {
            mControlStart.setVisibility(GONE);
        }
        mControlBottomProgressBar.setVisibility(INVISIBLE);
        updateStartImage();
    }

    private final Runnable hideControlRunnable = () -> playingOrPauseIsHideStatus();

    /**
     * 2.5秒后隐藏大部分的控件
     */
    private void startDismissControlViewTimer() {
        // Each call restarts the 2.5 s hide, and stopPlayback clears it.
        if (mCurrentState == 4 || mCurrentState == 3) {
            mHandler.removeCallbacks(hideControlRunnable);
            mHandler.postDelayed(hideControlRunnable, 2500);
        }
    }

    /**
     * Sets the start button icon from the state. Every state except 3 also stops the progress
     * timer. States -1 and 5 additionally show the background and report onPaseLiveHouLu(1) to the
     * HTTP listener.
     */
    private void updateStartImage() {
        if (mCurrentState == 3) {
            mControlStart.setImageResource(R.drawable.pause_big);
        } else if (mCurrentState == -1) {
            mControlStart.setImageResource(R.drawable.jc_click_error_selector);
            ivBg.setVisibility(View.VISIBLE);
            if (mOnHttpVideoListener != null) {
                mOnHttpVideoListener.onPaseLiveHouLu(1);
            }
            cancelProgressTimer();
        } else if (mCurrentState == 4) {
            mControlStart.setImageResource(R.drawable.jc_play_normal);
            cancelProgressTimer();
        } else if (mCurrentState == 5) {
            mControlStart.setImageResource(R.drawable.jc_play_normal);
            ivBg.setVisibility(View.VISIBLE);
            if (mOnHttpVideoListener != null) {
                mOnHttpVideoListener.onPaseLiveHouLu(1);
            }
            cancelProgressTimer();
        } else {
            mControlStart.setImageResource(R.drawable.jc_play_normal);
            cancelProgressTimer();
        }
    }

    /**
     * Cancels first so that repeated calls never stack intervals. The timer only triggers the
     * update; setTextAndProgress runs through mHandler, on the thread that built the view.
     */
    private void startProgressTimer() {
        cancelProgressTimer();
        if (mCurrentState == 3) {
            rxTimer.interval(500, aLong -> mHandler.post(() -> setTextAndProgress(0)));
        }
    }

    private void cancelProgressTimer() {
        if (rxTimer != null) {
            rxTimer.cancel();
        }
    }

    /**
     * 设置时间
     *
     * @param percent 一般是 getBufferPercentage(), 如果是播放本地视频就直接 传0
     */
    private void setTextAndProgress(int percent) {
        // Only buffering updates pass a nonzero percent. The timer passes 0, which leaves the
        // secondary progress unchanged.
        if (percent != 0) {
            mProgressBar.setSecondaryProgress(percent);
        }
        // 当前播放的位置
        long position = 0;
        // 视频总时间
        long duration = 0;
        if (mMediaPlayer != null) {
            position = mMediaPlayer.getCurrentPosition();
            duration = mMediaPlayer.getDuration();
        }
        // A zero duration is divided as 1 to avoid a division by zero. For example, position
        // 30,000 over duration 120,000 gives 25.
        int progress = (int) (position * 100 / (duration == 0 ? 1 : duration));

        // 进度回退或前进超过2时才刷新
        if (progress != 0) {
            // The bar is redrawn when the new value is ahead of it, or more than 2 behind it. For
            // example, with the bar at 27 and the new value 25, the difference is 2, so nothing
            // changes; with the bar at 20, it updates to 25.
            if (mProgressBar.getProgress() - progress > 2 || mProgressBar.getProgress() - progress < 0) {
                mProgressBar.setProgress(progress);
                mCurrentTime.setText(buildTimeMilli(position));
                mControlBottomProgressBar.setProgress(progress);
            }
        }
    }

    public void setOnPlayClickListener(OnPlayClickListener listener) {
        mOnPlayClickListener = listener;
    }

    public interface OnPlayClickListener {
        void onPlayClick(IjkVideoViewOldFullScreensHouLu videoView, boolean isUserClick);

        void onStartLive();

        void onPaseLive();
    }

    public void setOnOnHttpVideoListener(OnHttpVideoListener listener) {
        mOnHttpVideoListener = listener;
    }

    public interface OnHttpVideoListener {
        void onStartLiveHouLu(String url);

        void onPaseLiveHouLu(int state);

        void onTuoDongYiDongHouLu(int udx, int udy, int xdx, int xdy);

        void onTuoDongTaiQiHouLu(int udx, int udy, int xdx, int xdy);

        void onTuoDongDianJiHouLu();

        void onDianJiLiveHouLu();

        void onQieHuan();
    }

    public interface BackClickListener {
        void onBackClick();
    }


    public void setFullScreenListener(FullScreenListener fullScreenListener) {
        mFullScreenListener = fullScreenListener;
    }

    public interface FullScreenListener {
        void onExpend();

        void onShrik();
    }

    //播放器播放回调
    public interface VideoPlayComptitionListener {
        void onPlayComptition();//播放完成回调
    }

    public void setBackClickListener(BackClickListener backClickListener) {
        mBackClickListener = backClickListener;
    }

    public boolean isFullScreen() {
        return ismFullScreen;
    }

    /**
     * Updates the full-screen icon, the back button and the top layout. mBackBtnShowAlways then
     * overrides any hiding of the back button.
     */
    public void setFullScreen(boolean isFullScreen) {
        ismFullScreen = isFullScreen;
        if (isFullScreen) {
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

    public void showBackBtnAlwaysShow(boolean alwaysShow) {
        mBackBtnShowAlways = alwaysShow;
        if (alwaysShow) {
            mControlBack.setVisibility(VISIBLE);
        } else {
            mControlBack.setVisibility(GONE);
        }
    }

    /**
     * 获取当前播放的位置（秒）
     *
     * @return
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

    public void setThumbImageViewScaleType(ImageView.ScaleType scaleType) {
        thumbImageView.setScaleType(scaleType);
    }

    /**
     * Resets both bars and the time label. The duration label is left as it is until the next
     * onPreparedListener.
     */
    private void reSetTextAndProgress() {
        mProgressBar.setSecondaryProgress(0);
        mProgressBar.setProgress(0);
        mCurrentTime.setText("00:00");
        mControlBottomProgressBar.setProgress(0);
    }
    /**
     * The order matters. The controls are reset and the listener notified first, then all handler
     * messages are cleared. Clearing them stops the tip chain, the pending timeout and any
     * pending control-hide posts; the 500 ms poll is then armed again.
     */
    @Override
    public void stopPlayback() {
        super.stopPlayback();
        stopAnim();
        reSetControllView();
        mHandler.removeCallbacksAndMessages(null);
        mHandler.sendEmptyMessageDelayed(0, 500);
    }

    @Override
    public void start() {
        super.start();
    }

    @Override
    public void pause() {
        // After the base pause, it shows the controls. In state 4 this also cancels the progress
        // timer through updateStartImage.
        super.pause();
        playingOrPausStatus();
    }





    private boolean isRecord = false;
    /**
     * Starts at 1, so the start button stays hidden and taps on control_layout call onQieHuan
     * until isBoFangTuPianVis(true) changes it.
     */
    private int isxiaochuankou = 1;
    private int chuShiTop = -1;
    private int chuShibottom = -1;
    private int chuShileft = -1;
    private int chuShiright = -1;

    /**
     * The background is shown even when url is empty; in that case the image it already had stays.
     */
    public void cover(String url) {
        ivBg.setVisibility(VISIBLE);
        if (!TextUtils.isEmpty(url)) {
            GlideUtil.getInstance().showImageView(ivBg, url);
        }
    }

    //加载动画
    private void startanim() {
        // The loading animation is hidden again by stopAnim, which yemianstart and stopPlayback
        // both call.
        ll_cloud_load.setVisibility(View.VISIBLE);
        iv_cloud_load.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.anim_round_load));
        ((AnimationDrawable) iv_cloud_load.getBackground()).start();
    }

    public void stopAnim() {
        ll_cloud_load.setVisibility(View.GONE);
        // The background is set only by startanim in this class, so it is either that animation or
        // null before the first start. The null check covers stopAnim being called before any
        // start.
        AnimationDrawable animationDrawable = (AnimationDrawable) iv_cloud_load.getBackground();
        if (animationDrawable == null) return;
        animationDrawable.stop();
    }


    public void setURL(String URL) {
        videoURL = URL;
    }

    public void setMultiple(float multiple) {
        ((IjkMediaPlayer) mMediaPlayer).setSpeed(multiple);
    }

    /**
     * Shows the loading animation before Play. Play already sets the target to 3, so the line
     * after it only sets the same value again.
     */
    public void liveBoFang() {
        startanim();
        Play();
        mTargetState = 3;
    }


    public boolean isQuanBuBoFang = false;

    public boolean isOnclickLive() {
        return isQuanBuBoFang;
    }

    public void setIsOnclickLive(Boolean isOnclickLive) {
        isQuanBuBoFang = isOnclickLive;
    }


    /**
     * Returns -1 when there is no player. Otherwise it returns the value the IjkMediaPlayer
     * reports.
     */
    public long getPlayDuration() {
        if ((IjkMediaPlayer) mMediaPlayer == null) {
            return -1;
        }
        return ((IjkMediaPlayer) mMediaPlayer).getPlayDuration();
    }


    public void setIsRecord(boolean isRecord) {
        this.isRecord = isRecord;
    }


    /**
     * Removing the listener turns off start-button clicks entirely, including the record check and
     * the listener notifications in onClick.
     */
    public void setIsTuoDong(boolean isShow) {
        if (isShow) {
            mControlStart.setOnClickListener(this);
        } else {
            mControlStart.setOnClickListener(null);
        }
    }

    public boolean getIsRecord() {
        return isRecord;
    }

    private long tiaozhuanshijian;

    public void seekto(long time) {
        tiaozhuanshijian = time;
    }

    public void setPlayMode(int mode) {
        playMode = mode;
    }

    /**
     * Sets isxiaochuankou, which controls the start button in every status method and whether a
     * tap calls onQieHuan. It also turns dragging off (true) or on (false).
     */
    public void isBoFangTuPianVis(boolean isbofang) {
        if (isbofang) {
            isxiaochuankou = 0;
            mControlStart.setVisibility(View.VISIBLE);
            settingMove(isbofang);
        } else {
            isxiaochuankou = 1;
            mControlStart.setVisibility(View.GONE);
            settingMove(isbofang);
        }
    }

    public void setPlaystart(boolean playstart) {
        isPlaystart = playstart;
    }

    public void setChuShi(int top, int bottom, int left, int right) {
        chuShiTop = top;
        chuShibottom = bottom;
        chuShileft = left;
        chuShiright = right;
    }

    private int xuixianX;
    private int xuixianY;

    private void settingMove(boolean isboofang) {
        if (isboofang) {
            control_layout.setOnTouchListener(null);
        } else {
            // The drag works in raw screen coordinates. On each move, the distance since the last
            // event is sent to onTuoDongYiDongHouLu, the same pair twice, and the mark moves on.
            // The view itself is not moved here.
            control_layout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            int downX = (int) event.getRawX();
                            int downY = (int) event.getRawY();
                            markX = downX;
                            markY = downY;
                            xuixianX = markX;
                            xuixianY = markY;
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // 移动中动态设置位置
                            int moveRealX = (int) event.getRawX() - markX;
                            int moveRealY = (int) event.getRawY() - markY;
                            mOnHttpVideoListener.onTuoDongYiDongHouLu(moveRealX, moveRealY, moveRealX, moveRealY);

                            markX = (int) event.getRawX();
                            markY = (int) event.getRawY();
                            break;
                        case MotionEvent.ACTION_UP:
                            v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
                            markX = (int) event.getRawX();
                            markY = (int) event.getRawY();
                            // 移动距离很小时视为点击
                            if (Math.abs(markX - xuixianX) < 5 && Math.abs(markY - xuixianY) < 5) {
                                control_layout.callOnClick();
                            } else {
                                return true;
                            }
                            break;
                    }
                    // Returning false on down, on move and on a tap release leaves these events to
                    // the view's own touch handling.
                    return false;
                }
            });
        }
    }

    /**
     * Moves the layout's bounds by x and y pixels. Bounds set this way last only until the parent
     * lays the view out again.
     */
    public void setMoveXianShi(int x, int y) {
        control_layout.layout(control_layout.getLeft() + x,
                control_layout.getTop() + y,
                control_layout.getRight() + x,
                control_layout.getBottom() + y);
    }

}
