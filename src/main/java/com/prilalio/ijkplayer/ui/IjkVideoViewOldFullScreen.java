/*
 * Wraps the player view from IjkVideoViewOld with an inflated control overlay and switches it
 * between loading, playing-or-paused, hidden, normal and error presets. Player callbacks and taps
 * on the overlay drive those presets. Progress is refreshed every 500 ms through an RxTimer whose
 * ticks are posted to mHandler, and a 2.5 s handler callback hides the controls again. Full screen
 * moves this view out of its portrait parent into a container added to the activity's decor view
 * and moves it back on exit. All view fields are set only by initView, which runs from
 * addControllLayout, so the status methods depend on that inflation having happened first.
 */
package com.prilalio.ijkplayer.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.TintContextWrapper;

import com.prilalio.libbase.utils.RxTimer;

import java.util.Locale;

/**
 * 支持全屏播放的视频控件
 * <p>
 * 继承自IjkVideoViewOld 视频播放相关的代码不用再写一遍
 */
public class IjkVideoViewOldFullScreen extends IjkVideoViewOld implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private static final String TAG = "IjkVideoViewOldFullScreen";

    private static final int MSG_TIPS_WAITE = 0x250;
    private static final int MSG_TIPS_WAITE_TIME_OUT = 0x32F;

    private ImageView mControlCover;//缩略图封面
    public ImageView thumbImageView;//视频库缩略图封面
    private LinearLayout mControlLayoutBottom;//底部控制条
    private LinearLayout mControlLayoutTop;//顶部栏
    private ProgressBar mControlLoading;//视频缓冲进度
    private ImageView mControlStart;//播放、暂停按钮
    private TextView tvTip;//友情提示
    private ProgressBar mControlBottomProgressBar;//底部进度条
    private ImageView mControlBack;//返回按钮
    private TextView mCurrentTime;//已播放时间
    private TextView mDurationTime;//总播放时间
    private SeekBar mProgressBar;//进度条
    private ImageView mFullScreen;//全屏按钮
    private TextView tvSpeed;
    private FrameLayout landscapeContainer;//全屏后容器

    /**
     * When true, setFullScreen shows the back button again after either branch has changed its
     * visibility.
     */
    private boolean mBackBtnShowAlways;
    private BackClickListener mBackClickListener;
    /**
     * Written only by setFullScreen; the full-screen and back taps read it to decide which way to
     * toggle.
     */
    private boolean ismFullScreen;
    /**
     * Created in init with the no-argument Handler, so it posts to the looper of the thread that
     * built the view; stopPlayback clears every callback queued on it.
     */
    private Handler mHandler;
    private OnPlayClickListener mOnPlayClickListener;
    /**
     * Set when entering full screen so that leaving puts this view back at the same child
     * position, e.g. index 2 of its old parent.
     */
    private ViewGroup portaitParent;
    private int portaitIndex;

    /**
     * Counts taps on the speed label and wraps back to 0 after passing 8, so it stays within 0 to
     * 8.
     */
    private int debugclick = 0;
    /**
     * Read by playingOrPausStatus to keep the bottom bar GONE instead of showing it.
     */
    private boolean isAlwaysHideBottom = false;

    /**
     * Starts at 1; when it is 0, tapping the start button stops and releases the player before any
     * state check is made.
     */
    private int status = 1;

    public int getStatus() {
        return status;
    }

    /**
     * Set in onPreparedListener and cleared on completion and error; isPlaying requires it, so a
     * state of 3 set before preparation still reports not playing.
     */
    private boolean isPrepare = false;//播放器是否已准备好

    /**
     * Kept so onPreparedListener can apply it again after the delayed start.
     */
    public float volume = 1.f;

    @Override
    public void setVolume(float volume) {
        super.setVolume(volume);
        this.volume = volume;
    }

    //是否播放中
    public boolean isLiving() {
        // Unlike isPlaying, this checks only the state and ignores isPrepare.
        return mCurrentState == 3;
    }

    public IjkVideoViewOldFullScreen(Context context) {
        this(context, null);
        init();
    }

    public IjkVideoViewOldFullScreen(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init();
    }

    public IjkVideoViewOldFullScreen(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mHandler = new Handler();
    }

    @Override
    protected void addControllLayout() {
        // The layout is inflated with no root and then added to this view, and initView runs
        // afterwards because findViewById searches only children already attached.
        mControllLayout = LayoutInflater.from(mAppContext).inflate(R.layout.ijk_layout_standards, null);
        addView(mControllLayout);
        initView();
    }

    @Override
    public void onPreparedListener() {
        // The duration label is filled at once, but start is deferred 500 ms and only if the
        // target state is 3, which showLoading, Play and the start-button branches set.
        mDurationTime.setText(buildTimeMilli(mMediaPlayer.getDuration()));
        isPrepare = true;
        if (mTargetState == 3) {
            postDelayed(() -> {
                // The player can be released or paused during the 500 ms wait, so both are checked
                // again before starting.
                if (mMediaPlayer != null && mTargetState == 3) {
                    mMediaPlayer.start();
                    mCurrentState = 3;
                    playingOrPausStatus();
                    // Goes through the override, so the remembered volume is applied to the newly
                    // started player and stored again.
                    setVolume(volume);
                    if (mOnPlayClickListener != null) {
                        mOnPlayClickListener.onStartLive();
                    }
                }
            }, 500);
        }
    }
    @Override
    public  boolean isPlaying() {
        return isPrepare && mCurrentState == 3;
    }

    @Override
    public void onCompletionListener() {
        // Clears readiness before resetting, so isPlaying turns false while the reset notifies the
        // listener with false.
        isPrepare = false;
        reSetControllView();
    }

    @Override
    public void onErrorListener() {
        isPrepare = false;
        // Stops the 500 ms tick before showing the error preset, so the labels stop being
        // rewritten from the failed player.
        cancelProgressTimer();
        errorStatus();
    }

    @Override
    public void mBufferingUpdateListener(int percent) {
        // The buffering percent becomes the secondary progress; the same call also refreshes the
        // main bar and time.
        setTextAndProgress(percent);
    }

    private void reSetControllView() {
        // The timer is cancelled before the bars are zeroed so the periodic tick stops rewriting
        // them.
        cancelProgressTimer();
        normalStatus();
        updateStartImage();
        reSetTextAndProgress();
        tvSpeed.setText("");
        if (mOnPlayClickListener != null) {
            mOnPlayClickListener.onPlayClick(this, false);
        }
    }

    private void initView() {
        mControlCover = (ImageView) findViewById(R.id.control_cover);
        thumbImageView = (ImageView) findViewById(R.id.control_thumb);
        mControlLayoutBottom = (LinearLayout) findViewById(R.id.control_layout_bottom);
        mControlLayoutTop = (LinearLayout) findViewById(R.id.control_layout_top);
        mControlLoading = (ProgressBar) findViewById(R.id.control_loading);
        mControlStart = (ImageView) findViewById(R.id.control_start);
        mControlBottomProgressBar = (ProgressBar) findViewById(R.id.control_bottom_progressbar);
        mControlBack = (ImageView) findViewById(R.id.control_back);
        mCurrentTime = (TextView) findViewById(R.id.control_current);
        mDurationTime = (TextView) findViewById(R.id.control_total);
        tvTip = findViewById(R.id.tvTip);

        tvSpeed = findViewById(R.id.tvSpeed);
        // Taps anywhere on the overlay surface reach onClick, which can pause during loading or
        // bring the controls back.
        findViewById(R.id.control_layout).setOnClickListener(this);
        mControlStart.setOnClickListener(this);
        tvSpeed.setOnClickListener(this);
        mProgressBar = (SeekBar) findViewById(R.id.control_progress);
        mProgressBar.setOnSeekBarChangeListener(this);
        mFullScreen = (ImageView) findViewById(R.id.control_fullscreen);
        mFullScreen.setOnClickListener(this);
        mControlBack.setOnClickListener(this);
    }

    /**
     * Both bars are hidden whatever the argument; a false flag only lets the next
     * playingOrPausStatus show the bottom bar again.
     */
    public void setmControlLayoutBottomHide(boolean isAlwaysHideBottom) {
        this.isAlwaysHideBottom = isAlwaysHideBottom;
        mControlLayoutBottom.setVisibility(View.GONE);
        mControlBottomProgressBar.setVisibility(View.GONE);
    }

    public void showLoading() {
        loadingStatus();
        // Setting the target to 3 makes onPreparedListener start playback 500 ms after
        // preparation.
        mTargetState = 3;
    }

    public void Play() {
        // Both states are set before playingOrPausStatus because its hide and progress timers only
        // arm in state 3 or 4.
        mCurrentState = 3;
        mTargetState = 3;
        playingOrPausStatus();
        mMediaPlayer.start();
    }

    public void pausePlay() {
        // Setting state 4 first lets the hide timer arm while startProgressTimer cancels without
        // restarting, since it restarts only in state 3.
        mCurrentState = 4;
        mTargetState = 4;
        playingOrPausStatus();
        if (mMediaPlayer != null) mMediaPlayer.pause();
    }

    public void resetMuri() {
        mUri=null;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.control_start) {
            // For states 4, 2, 1 and 0 the listener hears true before the state branches below
            // run; in state 3 it gets no true call.
            if (mCurrentState == 4
                    || mCurrentState == 2
                    || mCurrentState == 1
                    || mCurrentState == 0) {
                if (mOnPlayClickListener != null) {
                    mOnPlayClickListener.onPlayClick(this, true);
                }
            }
            // Example: with a listener set and state 4, the listener receives (this, true) and the
            // 4-or-2 branch does nothing more, because Play runs only when no listener is set.
            if (status == 0) {
                stopPlayback();
                release(true);
            } else if (mCurrentState == 3) {
                pausePlay();
                if (mOnPlayClickListener != null) mOnPlayClickListener.onPlayClick(null, false);
            } else if (mCurrentState == 4
                    || mCurrentState == 2) {
                if (mOnPlayClickListener == null) {
                    Play();
                }
            } else if (mCurrentState == 1) {
                // State 1 keeps its state but shows the spinner and sets the target so preparation
                // will start playback.
                showLoading();
            } else if (mCurrentState == 5) {
                mCurrentState = 3;
                mTargetState = 3;
                playingOrPausStatus();
                mMediaPlayer.start();
            } else if ((mCurrentState == -1 || mCurrentState == 0) && mOnPlayClickListener == null) {
                mCurrentState = 1;
                mTargetState = 3;
                loadingStatus();
                openVideo();
            }

        } else if (i == R.id.control_layout) {
            // While the spinner is visible a tap pauses and notifies false; otherwise, in state 3
            // or 4, it shows the controls again and restarts the 2.5 s hide.
            if (mControlLoading.getVisibility() == View.VISIBLE) {
                pause();
                if (mOnPlayClickListener != null) {
                    mOnPlayClickListener.onPlayClick(this, false);
                }
            } else {
                if (mCurrentState == 3
                        || mCurrentState == 4) {
                    playingOrPausStatus();
                }
            }

        } else if (i == R.id.control_fullscreen) {
            if (ismFullScreen) {
                setFullScreen(false);
            } else {
                setFullScreen(true);
            }

        } else if (i == R.id.control_back) {
            // In full screen the back button leaves full screen; only in portrait does it reach
            // the back listener.
            if (ismFullScreen) {
                setFullScreen(false);
            } else {
                if (mBackClickListener != null) {
                    mBackClickListener.onBackClick();
                }
            }
        } else if (i == R.id.tvSpeed) {
            debugclick++;
            if (debugclick > 8) {
                debugclick = 0;
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {//拖动进度条
        if (fromUser) {
            // The bar runs 0 to 100 as a percent, e.g. progress 25 of a 200000 ms duration seeks
            // to 50000 ms; programmatic setProgress calls arrive with fromUser false and do not
            // seek.
            int seekPosition = progress * getDuration() / 100;
            mMediaPlayer.seekTo(seekPosition);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Shared by playing and paused: it shows the controls, then arms the hide timer, the icon and
     * the progress timer, each of which checks the current state itself.
     */
    private void playingOrPausStatus() {
        mControlCover.setVisibility(View.INVISIBLE);
        thumbImageView.setVisibility(View.INVISIBLE);
        if (!isAlwaysHideBottom) {
            mControlLayoutBottom.setVisibility(View.VISIBLE);
        } else {
            mControlLayoutBottom.setVisibility(View.GONE);
        }
        mControlLayoutTop.setVisibility(View.VISIBLE);
        mControlLoading.setVisibility(View.INVISIBLE);
        tvTip.setVisibility(View.INVISIBLE);
        mControlStart.setVisibility(View.VISIBLE);
        mControlBottomProgressBar.setVisibility(View.INVISIBLE);
        startDismissControlViewTimer();
        updateStartImage();
        startProgressTimer();
    }

    /**
     * Target of the delayed hide; only the top bar stays visible.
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
     * Loading shows the cover, spinner and tip and hides the start button.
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
     * Normal shows the cover, thumbnail and start button.
     */
    private void normalStatus() {
        mControlCover.setVisibility(View.VISIBLE);
        thumbImageView.setVisibility(View.VISIBLE);
        mControlLayoutBottom.setVisibility(View.INVISIBLE);
        mControlLayoutTop.setVisibility(View.VISIBLE);
        mControlLoading.setVisibility(View.INVISIBLE);
        tvTip.setVisibility(View.INVISIBLE);
        mControlStart.setVisibility(View.VISIBLE);
        mControlBottomProgressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Error shows the cover and start button and refreshes the icon, so state -1 gets the error
     * image.
     */
    private void errorStatus() {
        mControlCover.setVisibility(View.VISIBLE);
        thumbImageView.setVisibility(View.INVISIBLE);
        mControlLayoutBottom.setVisibility(View.INVISIBLE);
        mControlLayoutTop.setVisibility(View.VISIBLE);
        mControlLoading.setVisibility(View.INVISIBLE);
        tvTip.setVisibility(View.INVISIBLE);
        mControlStart.setVisibility(View.VISIBLE);
        mControlBottomProgressBar.setVisibility(View.INVISIBLE);
        updateStartImage();
    }

    /**
     * Held in a field so removeCallbacks matches the same instance that was posted.
     */
    private final Runnable mHideControlRunnable = this::playingOrPauseIsHideStatus;

    /**
     * 开始倒计时 2.5s 隐藏按钮
     */
    private void startDismissControlViewTimer() {
        // Each call replaces the pending 2.5 s hide; stopPlayback also clears it.
        mHandler.removeCallbacks(mHideControlRunnable);
        // Only states 3 and 4 arm the hide; any other state leaves the controls visible.
        if (mCurrentState == 4
                || mCurrentState == 3)
            mHandler.postDelayed(mHideControlRunnable, 2500);
    }

    private void updateStartImage() {
        // State 3 gets the pause image, -1 the error image, and every other state the play image.
        if (mCurrentState == 3) {
            mControlStart.setImageResource(R.drawable.jc_click_pause_selector);
        } else if (mCurrentState == -1) {
            mControlStart.setImageResource(R.drawable.jc_click_error_selector);
        } else if (mCurrentState == 4) {
            mControlStart.setImageResource(R.drawable.jc_click_play_selector);
        } else if (mCurrentState == 5) {
            mControlStart.setImageResource(R.drawable.jc_click_play_selector);
        } else {
            mControlStart.setImageResource(R.drawable.jc_click_play_selector);
        }

    }

    private RxTimer rxTimer = new RxTimer();

    private void startProgressTimer() {
        // Cancelling first keeps a single interval running; each tick is posted through mHandler
        // so the view updates run on its looper.
        cancelProgressTimer();
        if (mCurrentState == 3) {
            rxTimer.interval(500, i -> mHandler.post(() -> {
                // Passing 0 leaves the buffering (secondary) progress unchanged.
                setTextAndProgress(0);
            }));
        }
    }

    private void cancelProgressTimer() {
        if (rxTimer != null) rxTimer.cancel();

    }

    /**
     * 设置时间轴
     *
     * @param secProgress 缓冲进度，为0时不更新
     */
    private void setTextAndProgress(int secProgress) {
        if (secProgress != 0) mProgressBar.setSecondaryProgress(secProgress);
        long currentPosition = mMediaPlayer.getCurrentPosition();
        long duration = mMediaPlayer.getDuration();
        // Example: 30000 ms of 120000 ms gives 25; a zero duration divides by 1 instead.
        int progress = (int) (currentPosition * 100 / (duration == 0 ? 1 : duration));
        if (progress != 0) {
            // Skips when the bar is 0 to 2 ahead of the new value, e.g. bar 26 and new 25 returns,
            // while bar 24 and new 25 updates; the time label then also keeps its old text.
            if (mProgressBar.getProgress() - progress <= 2 && mProgressBar.getProgress() - progress >= 0) {
                return;
            }
            mProgressBar.setProgress(progress);
            mCurrentTime.setText(buildTimeMilli(currentPosition));
            mControlBottomProgressBar.setProgress(progress);
        }
    }


    public void setOnPlayClickListener(OnPlayClickListener onPlayClickListener) {
        mOnPlayClickListener = onPlayClickListener;
    }

    /**
     * 设置全屏切换
     *
     * @param fullscreen click true 全屏; false 竖屏
     */
    @SuppressLint("SourceLockedOrientationActivity")
    public void setFullScreen(boolean fullscreen) {
        // The flag is stored before reparenting; leaving full screen needs an earlier entry, since
        // the portrait parent, index and container are set only there.
        Activity activity = scanForActivity(getContext());
        View decorView = activity.getWindow().getDecorView();
        ismFullScreen = fullscreen;
        int uiOptions;
        if (fullscreen) {
            mControlBack.setVisibility(View.VISIBLE);
            mControlLayoutTop.setVisibility(View.VISIBLE);
            mFullScreen.setVisibility(View.GONE);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            uiOptions = View.SYSTEM_UI_FLAG_LOW_PROFILE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

            // Remembers the portrait parent and removes this view from it; leaving full screen
            // adds this view back.
            portaitParent = (ViewGroup) getParent();
            portaitIndex = portaitParent.indexOfChild(this);
            portaitParent.removeView(this);
            // Built once and reused on each later entry.
            if (landscapeContainer == null) {//初始化全屏时的容器
                initFullScreenContainer();
            }
            landscapeContainer.setVisibility(View.VISIBLE);
            landscapeContainer.addView(this);
        } else {
            mControlBack.setVisibility(View.GONE);
            mControlLayoutTop.setVisibility(View.GONE);
            mFullScreen.setVisibility(View.VISIBLE);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;


            // Removing all children takes this view out of the container before it is reinserted
            // at its saved portrait index.
            landscapeContainer.removeAllViews();
            landscapeContainer.setVisibility(GONE);
            portaitParent.addView(this, portaitIndex);

        }
        // System UI flags from either branch are applied here, and then the always-show setting
        // overrides the back button.
        decorView.setSystemUiVisibility(uiOptions);
        if (mBackBtnShowAlways) {
            mControlBack.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 创建横屏使用的布局
     */
    private void initFullScreenContainer() {
        Activity activity = scanForActivity(getContext());
        // The container spans the width, wraps its height and is centred, so the video sits in the
        // middle of the landscape screen.
        FrameLayout decorView = (FrameLayout) activity.getWindow().getDecorView();
        landscapeContainer = new FrameLayout(activity);
        FrameLayout.LayoutParams lpMatchLL
                = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lpMatchLL.gravity = Gravity.CENTER;
        decorView.addView(landscapeContainer, lpMatchLL);
    }

    /**
     * Unwraps the ContextWrapper chain until an Activity is found, returning null when the chain
     * ends without one; TintContextWrapper is itself a ContextWrapper, so both wrapper branches
     * unwrap the same way.
     */
    public Activity scanForActivity(Context context) {
        if (context == null) return null;
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof TintContextWrapper) {
            return scanForActivity(((TintContextWrapper) context).getBaseContext());
        } else if (context instanceof ContextWrapper) {
            return scanForActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    /**
     * 显示返回按钮
     *
     * @param flag 是否显示
     */
    public void showBackBtnAlwaysShow(boolean flag) {
        // Remembered so setFullScreen keeps the button visible in both orientations.
        mBackBtnShowAlways = flag;
        if (flag) {
            mControlBack.setVisibility(View.VISIBLE);
        } else {
            mControlBack.setVisibility(View.GONE);
        }
    }

    public void setBackClickListener(BackClickListener backClickListener) {
        mBackClickListener = backClickListener;
    }


    /**
     * 播放按钮点击监听
     */
    public interface OnPlayClickListener {
        /**
         * True comes from start taps in states 4, 2, 1 and 0; false comes from the pause tap (with
         * a null view), the spinner tap, completion and stopPlayback; onStartLive fires after the
         * delayed start.
         */
        void onPlayClick(IjkVideoViewOldFullScreen jcVideoPlayerStandard, boolean isHideBtn);

        void onStartLive();
    }

    /**
     * 返回按钮监听
     */
    public interface BackClickListener {
        /**
         * Called only when the back button is tapped outside full screen.
         */
        void onBackClick();
    }

    public boolean isFullScreen() {
        return ismFullScreen;
    }

    /**
     * 获取当前播放位置
     *
     * @return 已播放的秒数 int
     */
    public int getCurrentPositionWhenPlaying() {
        // Returns whole seconds, e.g. 65400 ms gives 65; outside states 3 and 4, or when the
        // player throws, it returns 0.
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

    private void reSetTextAndProgress() {
        // Clears both bars and the label, because setTextAndProgress never writes a progress of 0.
        mProgressBar.setSecondaryProgress(0);
        mProgressBar.setProgress(0);
        mCurrentTime.setText("00:00");
        mControlBottomProgressBar.setProgress(0);
    }

    /**
     * 停止播放并重置控制栏
     *
     */
    @Override
    public void stopPlayback() {
        // The parent stops first, then the controls reset and notify the listener, then every
        // queued handler callback is dropped; the delayed start uses View.postDelayed, so it
        // rechecks the player and target state itself.
        super.stopPlayback();
        reSetControllView();
        mHandler.removeCallbacksAndMessages(null);
    }

    public void hidePlayBtn() {
        mControlStart.setVisibility(View.INVISIBLE);
    }

    public void setThumbImageViewScaleType(ImageView.ScaleType scaleType) {
        thumbImageView.setScaleType(scaleType);
    }

    @Override
    public void pause() {
        // Refreshes the controls from whatever state the parent's pause left behind.
        super.pause();
        playingOrPausStatus();
    }

    /**
     * 格式化网速
     *
     * @param bytes           字节
     * @param elapsed_milli   时间
     * @return kb/mb
     */
    private static String formatedSpeed(long bytes, long elapsed_milli) {
        // Non-positive time or byte counts give an empty string; units are decimal, e.g. 5000000
        // bytes in 2000 ms gives "2.50 MB/S" and 1500 bytes in 1000 ms gives "1.5 KB/S".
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
        // Example: 1500 gives "1.50 sec" and 999 gives "999 msec".
        if (duration >= 1000) {
            return String.format(Locale.US, "%.2f sec", ((float) duration) / 1000);
        } else {
            return String.format(Locale.US, "%d msec", duration);
        }
    }

    private static String formatedSize(long bytes) {
        // The MB threshold is 100000 bytes, so 250000 gives "0.25 MB", 1500 gives "1.5 KB" and 99
        // gives "99 B".
        if (bytes >= 100 * 1000) {
            return String.format(Locale.US, "%.2f MB", ((float) bytes) / 1000 / 1000);
        } else if (bytes >= 100) {
            return String.format(Locale.US, "%.1f KB", ((float) bytes) / 1000);
        } else {
            return String.format(Locale.US, "%d B", bytes);
        }
    }
}
