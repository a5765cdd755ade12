/*
 * Wraps an IJK-based video view with a control overlay for both ordinary clips and live streams,
 * and keeps the overlay's visibility in step with the numeric player state in mCurrentState. When
 * liveUrl is set, pausing, completion and errors tear the player down and reopen the stream rather
 * than pausing it, and a listener is told of each start or stop. A single MyHandler drives several
 * things: a chain of delayed loading tips that ends in a timeout, a repeating stream-statistics
 * and no-data watchdog, the hide timer for the controls, and a five-minute playback limit.
 * stopPlayback clears all of them at once, while an RxTimer refreshes the seek bar every 500 ms
 * during playback.
 */
package com.prilalio.cartools.media.widget.media;

import android.app.Dialog;
import android.content.Context;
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
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.prilalio.cartools.MGBaseLibrary.BaseTextUtils;
import com.prilalio.cartools.R;
import com.prilalio.cartools.util.QuickShPref;
import com.prilalio.libbase.utils.LogUtil;
import com.prilalio.libbase.utils.RxTimer;
import com.prilalio.libbase.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class IjkVideoViewOldFullScreen extends IjkVideoViewOld implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * 展示流信息
     */
    private static final int MSG_SHOW_STREAM_INFO = 101;
    /**
     * Its obj is a step number from 1 to 4; steps 2 and 3 each schedule the next step and step 4
     * schedules the timeout, so one step-2 message starts the whole chain.
     */
    private static final int MSG_TIPS_WAITE = 0x250;
    /**
     * Posted 55 s after step 4, and it acts only if the loading spinner is still visible when it
     * arrives.
     */
    private static final int MSG_TIPS_WAITE_TIME_OUT = 815;
    private static final String TAG = IjkVideoViewOldFullScreen.class.getSimpleName();
    public ImageView thumbImageView;
    /**
     * Last volume given to setVolume; onPreparedListener passes it to setVolume again right after
     * starting a freshly prepared player.
     */
    public float volume = 1;
    /**
     * The start button stops and releases the player when this is 0; setStatus with 1 or 2 also
     * restores the default live background.
     */
    private int status = 1;
    private int reStart = 6;
    /**
     * True from preparation until completion or error, and isPlaying reports this flag instead of
     * querying the player.
     */
    private boolean isPrepare = false;
    private boolean mBackBtnShowAlways = false;
    private ImageView mControlCover, mControlBack, mControlStart, mFullScreen;
    private ImageView ivBg;
    private ProgressBar mControlBottomProgressBar, mControlLoading;
    private LinearLayout mControlLayoutTop, mControlLayoutBottom;
    private TextView mCurrentTime, mDurationTime, tvTip, tvSpeed;
    private SeekBar mProgressBar;
    /**
     * Millisecond timestamps of the start click and of preparation; their difference is logged and
     * also shown in the detailed stream info.
     */
    private long mPlayClickTime, mPrepareTime;
    /**
     * Millisecond pattern used only to print those two timestamps in logs and in the info text.
     */
    private SimpleDateFormat liveTestSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSSS");
    /**
     * Length in seconds from setDuration; it is used instead of the player's duration whenever the
     * path ends in the ts extension.
     */
    private int durations;
    private MyHandler mHandler;

    private OnPlayClickListener mOnPlayClickListener;
    private FullScreenListener mFullScreenListener;
    private BackClickListener mBackClickListener;
    /**
     * Chooses whether back and the fullscreen button ask the listener to shrink or to expand; only
     * setFullScreen changes it.
     */
    private boolean ismFullScreen;

    /**
     * Tap counter on the speed text that counts up to 8 and then wraps to 0; values above 5 turn
     * on the detailed stream info.
     */
    private int debugclick = 0;
    private boolean isAlwaysHideBottom = false;
    /**
     * A non-null value selects live mode: completion reopens the stream, while errors and pauses
     * release the player.
     */
    private String liveUrl;

    public IjkVideoViewOldFullScreen(Context context) {
        super(context);
        init();
    }

    public IjkVideoViewOldFullScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IjkVideoViewOldFullScreen(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public IjkVideoViewOldFullScreen(Context context, AttributeSet attrs, int defStyle, int StyleRes) {
        super(context, attrs, defStyle, StyleRes);
        init();
    }

    private void init() {
        // Every constructor calls this, because setShowStreamInfo, setLiveUrl and the player
        // callbacks all post to this handler; the no-argument Handler binds to the looper of the
        // constructing thread.
        mHandler = new MyHandler(this);
    }

    public void setShowStreamInfo(boolean bShowStreamInfo) {
        // Stores the choice under this key, then runs the stats message after 500 ms; the handler
        // keeps reposting every 500 ms while the flag is true, and after a false value the loop
        // ends after its next run.
        this.bShowStreamInfo = bShowStreamInfo;
        QuickShPref.putValueObject("KEY_SHOW_LIVE_STREAM_INFO", bShowStreamInfo);
        mHandler.sendEmptyMessageDelayed(MSG_SHOW_STREAM_INFO, 500);
    }

    @Override
    public void setVolume(float volume){
        super.setVolume(volume);
        this.volume = volume;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
        // Clears any speed or stats text before the background is changed.
        tvSpeed.setText("");
        if (status == 1 || status == 2) {
            ivBg.setBackgroundResource(R.drawable.ic_home_page_live_default_bg);
        }
    }

    public void isLive() {
        ivBg.setVisibility(VISIBLE);
        tvSpeed.setVisibility(VISIBLE);
    }

    public boolean isLiving() {
        // State 3 is the value that Play and the prepared-start path set when they start the
        // player.
        return mCurrentState == 3;
    }

    @Override
    protected void addControllLayout() {
        // Inflated with no parent and then added as a child of this view, so it sits on top of the
        // video surface.
        mControllLayout = LayoutInflater.from(mAppContext).inflate(R.layout.ijk_layout_standard, null);
        addView(mControllLayout);
    }

    @Override
    public void onPreparedListener() {
        mPrepareTime = System.currentTimeMillis();
        Log.e("LiveTest", "开始播放:" + liveTestSdf.format(new Date(mPrepareTime)) + "   差值:" + (mPrepareTime - mPlayClickTime));

        // Takes the text after the last dot in the path, so /live/a.ts gives ts and the duration
        // becomes durations times 1000; mUri must be set before preparation reaches this line.
        if ("ts".equals(mUri.getPath().split("\\.")[mUri.getPath().split("\\.").length - 1])) {
            mDurationTime.setText(buildTimeMilli(durations * 1000));
        } else {
            mDurationTime.setText(buildTimeMilli(mMediaPlayer.getDuration()));
        }

        // In mode 2 the bar is shown, but the touch listener returns true and consumes every
        // touch, so the bar cannot be dragged. Mode 1 hides the bar and both times. Any other mode
        // shows them and returns false, which lets the SeekBar handle seeking.
        if (playMode == 2) {
            mProgressBar.setVisibility(View.VISIBLE);
            mDurationTime.setVisibility(View.VISIBLE);
            mCurrentTime.setVisibility(View.VISIBLE);
            mProgressBar.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return true;
                }
            });
        } else if (playMode == 1) {
            mProgressBar.setVisibility(View.GONE);
            mDurationTime.setVisibility(View.GONE);
            mCurrentTime.setVisibility(View.GONE);
        } else {
            mProgressBar.setVisibility(View.VISIBLE);
            mDurationTime.setVisibility(View.VISIBLE);
            mCurrentTime.setVisibility(View.VISIBLE);
            mProgressBar.setOnTouchListener((view, motionEvent) -> false);
        }

        // 播放器准备
        LogUtil.d("video prepare");
        isPrepare = true;

        // Starts only when a start was requested, and first drops the queued tip steps so a later
        // step cannot overwrite the entering-live text.
        if (mTargetState == 3) {
            mHandler.removeMessages(MSG_TIPS_WAITE);
            tvTip.setText("进入直播");
            // Because the start is posted with zero delay, it runs after this callback returns;
            // the player is checked again because it may be released in between.
            postDelayed(() -> {
                if (mMediaPlayer != null) {
                    mMediaPlayer.start();
                    ivBg.setVisibility(GONE);
                    mCurrentState = 3;
                    playingOrPausStatus();
                    setVolume(volume);

                    // Starts the once-per-second play-duration check that ends playback after five
                    // minutes.
                    mHandler.postDelayed(mCounterbofang, 1000);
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
        // Without a live URL the overlay is simply reset; in live mode the stream is restarted
        // from scratch.
        if (liveUrl == null){
            reSetControllView();
        }else {
            // In live mode pausePlay stops and releases the player, clears mUri and, through
            // stopPlayback, drops every pending handler message. setLiveUrl then restarts the tip
            // chain and the stats and sets the path again, before state 1 with target 3 and
            // openVideo begin loading.
            pausePlay();
            setLiveUrl(liveUrl);
            mCurrentState = 1;
            mTargetState = 3;
            loadingStatus();
            openVideo();
        }
    }

    @Override
    public void onErrorListener(int framework_err) {
        LogUtil.d("video error");
        isPrepare = false;
        if (liveUrl == null){
            errorStatus();
        }else {
            LogUtil.d("error" + mCurrentState);
            // State 4 is what pausePlay sets, so an error that arrives after a pause is ignored;
            // in any other state the stream is released, the listener is told it stopped, and a
            // connection-error toast is shown.
            if (mCurrentState != 4){
                pausePlay();
                if (mOnPlayClickListener != null) {
                    mOnPlayClickListener.onPlayClick(this, false);
                }
                ToastUtils.show("直播连接异常");
            }
        }
    }

    @Override
    public void mBufferingUpdateListener(int percent) {
        Log.d(TAG, "mBufferingUpdateListener: " + percent);
        // A nonzero percent also sets the secondary (buffered) progress before the position is
        // redrawn.
        setTextAndProgress(percent);
    }

    /**
     * Returns the overlay to its idle look, cancels the progress timer and tells the listener that
     * playback stopped; stopPlayback calls this, so every teardown through it notifies the
     * listener.
     */
    private void reSetControllView(){
        cancelProgressTimer();
        normalStatus();
        updateStartImage();
        reSetTextAndProgress();

        // In live mode the live background image covers the empty video area again.
        if (liveUrl != null){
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
        // The control fields stay null until this runs, so any method that touches them relies on
        // inflation having finished first.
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

        // Taps anywhere on the control layout toggle the overlay or cancel loading, as handled in
        // onClick.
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
     * Hides the bottom bar and the thin progress bar at once, whatever the argument; the flag only
     * affects later calls to playingOrPausStatus.
     */
    public void setmControlLayoutBottomHide(boolean isAlwaysHideBottom) {
        this.isAlwaysHideBottom = isAlwaysHideBottom;
        mControlLayoutBottom.setVisibility(GONE);
        mControlBottomProgressBar.setVisibility(GONE);
    }

    /**
     * Shows the loading overlay and records that playback should start once preparation finishes.
     */
    public void showLoading() {
        loadingStatus();
        mTargetState = 3;
    }

    /**
     * Sets the playing state and shows the controls first. With no live URL it resumes the
     * existing player; otherwise it sets the path again and opens a fresh stream, because
     * pausePlay released the old one and cleared mUri.
     */
    public void Play() {
        mCurrentState = 3;
        mTargetState = 3;
        playingOrPausStatus();
        if (TextUtils.isEmpty(liveUrl)) {
            mMediaPlayer.start();
        } else {
            setVideoPath(liveUrl);
            loadingStatus();
            openVideo();
        }
    }

    public void pausePlay() {
        // State 4 here is what later lets onErrorListener ignore late errors from the stream that
        // was just torn down.
        mCurrentState = 4;
        mTargetState = 4;
        playingOrPausStatus();
        // Cancels pending loading tips and the stats loop so they cannot act on a paused or
        // released stream.
        mHandler.removeMessages(MSG_TIPS_WAITE);
        mHandler.removeMessages(MSG_SHOW_STREAM_INFO);
        if (TextUtils.isEmpty(liveUrl)) {
            if (mMediaPlayer != null) {
                mMediaPlayer.pause();
            }
        } else {
            // Live streams are fully released rather than paused; clearing mUri means the next
            // Play must set the path again.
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

    public void setLiveUrl(String url) {
        liveUrl = url;
        // With a usable URL this queues tip step 2 and one stats run, then sets the path. With an
        // absent URL it releases the player and resets the state to 0.
        if (!BaseTextUtils.isNull(url)) {
            // Timing of the chain started here: the step 2 tip appears at once, step 3 after 10 s,
            // step 4 after 30 s in total, and the timeout check after 85 s.
            mHandler.sendMessage(Message.obtain(mHandler, MSG_TIPS_WAITE, 2));
            mHandler.sendEmptyMessage(MSG_SHOW_STREAM_INFO);
            setVideoPath(url);
        } else {
            stopPlayback();
            release(true);
            stopBackgroundPlay();
            mCurrentState = 0;
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.control_layout:
                // A tap while loading cancels the attempt and reports a stop; a tap while in state
                // 3 or 4 shows the controls again and schedules their hide.
                if (mControlLoading.getVisibility() == VISIBLE) {
                    pause();
                    if (mOnPlayClickListener != null) {
                        mOnPlayClickListener.onPlayClick(this, false);
                    }
                } else if (mCurrentState == 3 || mCurrentState == 4) {
                    playingOrPausStatus();
                }
                break;
            case R.id.control_start:
                // For these states, with a listener set, the click shows tip step 1 (which also
                // calls showLoading), starts a stats run, stamps the click time and leaves
                // starting to the listener. Because of that, the branches below skip the local
                // start for states 4, 2, 0 and -1 whenever a listener exists.
                if (mCurrentState == 4
                        || mCurrentState == 2
                        || mCurrentState == 1
                        || mCurrentState == 0) {
                    if (mOnPlayClickListener != null) {
                        mHandler.sendMessage(Message.obtain(mHandler, MSG_TIPS_WAITE, 1));
                        mHandler.sendEmptyMessage(MSG_SHOW_STREAM_INFO);
                        mPlayClickTime = System.currentTimeMillis();
                        Log.e("LiveTest", "开始点击:" + liveTestSdf.format(new Date(mPlayClickTime)));
                        mOnPlayClickListener.onPlayClick(this, true);
                    }
                }

                // Status 0 turns the button into a plain stop, whatever state the player is in.
                if (status == 0) {
                    stopPlayback();
                    release(true);
                    stopBackgroundPlay();
                } else {
                    // A playing view is paused, and the listener receives a null view with false.
                    if (mCurrentState == 3) {
                        pausePlay();
                        if (mOnPlayClickListener != null) {
                            mOnPlayClickListener.onPlayClick(null, false);
                        }
                    } else if (mCurrentState == 4 || mCurrentState == 2) {
                        if (mOnPlayClickListener == null) {
                            Play();
                        }
                    } else if (mCurrentState == 1) {
                        showLoading();
                    } else if (mCurrentState == 5) {
                        mCurrentState = 3;
                        mTargetState = 3;
                        playingOrPausStatus();
                        mMediaPlayer.start();
                    } else if (mCurrentState == -1 || mCurrentState == 0) {
                        if (mOnPlayClickListener == null) {
                            mCurrentState = 1;
                            mTargetState = 3;
                            loadingStatus();
                            openVideo();
                        }
                    }
                }
                break;
            case R.id.tvSpeed:
                // The counter wraps: the ninth tap gives 9, which resets it to 0, so only a count
                // of 6 to 8 keeps the detailed stats on.
                debugclick += 1;
                if (debugclick > 8) {
                    debugclick = 0;
                }
                LogUtil.d(debugclick + " ");
                break;
            case R.id.control_back:
                // In full screen, back shrinks the view instead of reaching the back listener.
                if (ismFullScreen) {
                    if (mFullScreenListener != null) {
                        mFullScreenListener.onShrik();
                    }
                } else if (mBackClickListener != null) {
                    mBackClickListener.onBackClick();
                }

                break;
            case R.id.control_fullscreen:
                // The button asks the listener to switch; ismFullScreen changes only when the
                // listener calls setFullScreen.
                if (mFullScreenListener != null) {
                    if (ismFullScreen) {
                        mFullScreenListener.onShrik();
                    } else {
                        mFullScreenListener.onExpend();
                    }
                }
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags seek, and progress is read as a percent of the duration. For example, a
        // 200000 ms duration at progress 30 seeks to 60000 ms. Timer-driven setProgress calls
        // arrive with fromUser false and do not seek.
        if (fromUser) {
            if (!TextUtils.isEmpty(mUri.getPath())) {
                long duration = "ts".equals(mUri.getPath().split("\\.")[mUri.getPath().split("\\.").length - 1]) ?
                        durations * 1000
                        : mMediaPlayer.getDuration();
                int newPosition = (int) duration * progress / 100;
                mMediaPlayer.seekTo(newPosition);

                LogUtil.d(TAG, "seekTo " + newPosition + " [" + this.hashCode() + "] ");
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * 播放器状态改变，视图状态变更接口
     */
    private void playingOrPausStatus() {
        // Shows the controls for states 3 and 4; the bottom bar appears only if it was not forced
        // hidden.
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
        mControlStart.setVisibility(VISIBLE);
        mControlBottomProgressBar.setVisibility(INVISIBLE);
        // Each call schedules a hide 2.5 s later and restarts the 500 ms progress timer.
        startDismissControlViewTimer();
        updateStartImage();
        startProgressTimer();
    }

    private void playingOrPauseIsHideStatus() {
        // Hidden look used by the dismiss timer: the start button and bottom bar disappear, but
        // the top bar stays visible.
        mControlCover.setVisibility(INVISIBLE);
        thumbImageView.setVisibility(INVISIBLE);
        mControlLayoutBottom.setVisibility(INVISIBLE);
        mControlLayoutTop.setVisibility(VISIBLE);
        mControlLoading.setVisibility(INVISIBLE);
        tvTip.setVisibility(INVISIBLE);
        mControlStart.setVisibility(INVISIBLE);
        mControlBottomProgressBar.setVisibility(INVISIBLE);
    }

    private void loadingStatus() {
        // Loading look: cover, spinner and tip text are visible, and the start button is hidden so
        // it cannot be tapped mid-load.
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
        // Idle look, with the cover and thumbnail shown and the start button available.
        mControlCover.setVisibility(VISIBLE);
        thumbImageView.setVisibility(VISIBLE);
        mControlLayoutBottom.setVisibility(INVISIBLE);
        mControlLayoutTop.setVisibility(VISIBLE);
        mControlLoading.setVisibility(INVISIBLE);
        tvTip.setVisibility(INVISIBLE);
        mControlStart.setVisibility(VISIBLE);
        mControlBottomProgressBar.setVisibility(INVISIBLE);

    }

    private void errorStatus() {
        // Error look; updateStartImage gives the start button the error icon when the state is -1.
        mControlCover.setVisibility(VISIBLE);
        thumbImageView.setVisibility(INVISIBLE);
        mControlLayoutBottom.setVisibility(INVISIBLE);
        mControlLayoutTop.setVisibility(VISIBLE);
        mControlLoading.setVisibility(INVISIBLE);
        tvTip.setVisibility(INVISIBLE);
        mControlStart.setVisibility(VISIBLE);
        mControlBottomProgressBar.setVisibility(INVISIBLE);
        updateStartImage();

    }

    private void startDismissControlViewTimer() {
        // Schedules the hide only in states 3 and 4. Earlier hides are not removed, so after
        // several quick calls the overlay hides 2.5 s after the first one.
        if (mCurrentState != 3 && mCurrentState != 4) {
            return;
        }
        mHandler.postDelayed(() -> playingOrPauseIsHideStatus(), 2500);
    }

    public void updateStartImage() {
        // Every state other than 3 also cancels the progress timer, so the bar stops refreshing
        // once playback is not running.
        if (mCurrentState == 3) {
            mControlStart.setImageResource(R.drawable.pause_big);
        } else if (mCurrentState == -1) {
            mControlStart.setImageResource(R.drawable.jc_click_error_selector);
            cancelProgressTimer();
        } else if (mCurrentState == 4){
            mControlStart.setImageResource(R.drawable.play_big);
            cancelProgressTimer();
        }else if (mCurrentState == 5){
            mControlStart.setImageResource(R.drawable.play_big);
            cancelProgressTimer();
        }else {
            mControlStart.setImageResource(R.drawable.play_big);
            cancelProgressTimer();
        }
    }

    /**
     * 回掉定时器
     */
    private RxTimer rxTimer = new RxTimer();
    private void startProgressTimer() {
        // Cancels any previous interval first so repeated calls do not stack timers; each tick
        // posts to mHandler, which is why stopPlayback's clearing also drops ticks already queued.
        cancelProgressTimer();
        if (mCurrentState == 3) {
            rxTimer.interval(500, l ->
                mHandler.post(() -> setTextAndProgress(0))
            );
        }
    }

    private void cancelProgressTimer() {
        if (rxTimer != null){
            rxTimer.cancel();
        }
    }

    /**
     * @param percent 0：定时任务触发；其他值：底层缓冲回调
     */
    private void setTextAndProgress(int percent) {
        // The timer passes 0, so only real buffering callbacks change the secondary progress.
        if (percent != 0) mProgressBar.setSecondaryProgress(percent);
        long position = mMediaPlayer.getCurrentPosition();

        // Same duration rule as in onPreparedListener: ts paths use setDuration seconds, and
        // everything else uses the player's duration.
        long duration = "ts".equals(mUri.getPath().split("\\.")[mUri.getPath().split("\\.").length - 1]) ?
                durations * 1000
                : mMediaPlayer.getDuration();
        // A duration of 0 is replaced by 1 to avoid dividing by zero; for example, position 30000
        // of 120000 ms gives 25.
        int currentProgress = (int) (100 * position / (duration == 0 ? 1 : duration));
        // A result of 0 leaves the bar and the time label unchanged.
        if (currentProgress != 0) {
            // Redraws when playback moves ahead of the bar, or when the bar is more than 2 points
            // ahead; a bar at 25 with a new value of 24 stays, but a new value of 22 is drawn.
            if ((mProgressBar.getProgress() - currentProgress > 2) || mProgressBar.getProgress() - currentProgress < 0) {
                mProgressBar.setProgress(currentProgress);
                mCurrentTime.setText(buildTimeMilli(position));
                mControlBottomProgressBar.setProgress(currentProgress);
            }
        }
    }

    public void setOnPlayClickListener(OnPlayClickListener listener) {

        mOnPlayClickListener = listener;
    }

    public void setFullScreenListener(FullScreenListener listener) {
        mFullScreenListener = listener;
    }

    public void showBackBtnAlwaysShow(boolean isShow) {
        mBackBtnShowAlways = isShow;
        // This setting also overrides the hiding of the back button in setFullScreen.
        if (mBackBtnShowAlways) {

            mControlBack.setVisibility(VISIBLE);
        } else {
            mControlBack.setVisibility(GONE);
        }
    }

    public void setBackClickListener(BackClickListener listener) {

        mBackClickListener = listener;
    }

    public boolean isFullScreen() {
        return ismFullScreen;
    }

    public void setFullScreen(boolean fullScreen) {
        // The icon shows the action the next tap will take, and the top bar is shown only in full
        // screen.
        ismFullScreen = fullScreen;
        if (fullScreen) {
            mFullScreen.setImageResource(R.drawable.jc_shrink);
            mControlBack.setVisibility(VISIBLE);
            mControlLayoutTop.setVisibility(View.VISIBLE);
        } else {
            mFullScreen.setImageResource(R.drawable.jc_enlarge);
            mControlBack.setVisibility(GONE);
            mControlLayoutTop.setVisibility(View.GONE);
        }
        if (mBackBtnShowAlways) {

            mControlBack.setVisibility(VISIBLE);
        }
    }

    /**
     * 获取播放位置
     *
     * @return 播放的位置（秒），如果不在播放或暂停状态则返回0
     */
    public int getCurrentPositionWhenPlaying() {
        // The position is read only in states 3 and 4, converting milliseconds to whole seconds
        // (65432 gives 65); if the player throws IllegalStateException, 0 is returned.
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
        mControlStart.setVisibility(INVISIBLE);
    }

    public void setThumbImageViewScaleType(ImageView.ScaleType scaleType) {
        this.thumbImageView.setScaleType(scaleType);
    }

    private void reSetTextAndProgress() {
        mProgressBar.setSecondaryProgress(0);
        mProgressBar.setProgress(0);
        // Resets the label to zero time to match the cleared bars.
        mCurrentTime.setText("00:00");
        mControlBottomProgressBar.setProgress(0);
    }


    /**
     * When run while loading is still visible, this shows a buffering-failed toast, releases the
     * player, resets to state 0 and notifies the listener; otherwise it does nothing.
     */
    private Runnable playrunnable = new Runnable() {
        @Override
        public void run() {
            if (mControlLoading.getVisibility() == View.VISIBLE) {
                // 给出提示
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
    private int mCountbofang = 0;
    /**
     * Runs every second on mHandler. Once the player's play duration passes 5 * 60 * 1000 = 300000
     * ms, it shows the notice dialog and stops instead of reposting.
     */
    private Runnable mCounterbofang = new Runnable() {
        @Override
        public void run() {
            if ((IjkMediaPlayer) mMediaPlayer != null) {
                if (((IjkMediaPlayer) mMediaPlayer).getPlayDuration() > 5 * 60 * 1000) {
                    dialog();
                    stopPlayback();
                } else {
                    mHandler.postDelayed(this, 1000);
                }
            }
        }
    };
    private Dialog dialog;

    @Override
    public void stopPlayback() {
        super.stopPlayback();
        reSetControllView();
        // Passing null removes every message and runnable on mHandler: tips, timeout, stats loop,
        // hide timers, progress ticks and the play-duration counter.
        mHandler.removeCallbacksAndMessages(null);
    }

    private void dialog() {
        // The dialog is built once and reused; tapping its text dismisses it.
        if (dialog == null) {
            dialog = new Dialog(getContext(), R.style.DialogTheme);
            View view = View.inflate(getContext(), R.layout.dialog_5fen_tishi, null);
            dialog.setContentView(view);
            TextView textView = (TextView) view.findViewById(R.id.tv_tishi);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        }
        dialog.show();
    }

    @Override
    public void pause() {
        super.pause();
        // Shows the controls again after pausing, so the start button reflects the new state.
        playingOrPausStatus();
    }

    /**
     * 侦听器
     */
    public interface OnPlayClickListener{

        /**
         * The view argument is this on user starts and most stops but null on some stops; the
         * boolean is true only on the start-button path, and every stop passes false.
         */
        void onPlayClick(IjkVideoViewOldFullScreen ijkVideoViewOldFullScreen, boolean isAuto);

        /**
         * 开始播放
         */
        void onStartLive();
    }

    public interface FullScreenListener{
        /**
         * onExpend is called when not in full screen and onShrik when in it; back also calls
         * onShrik while in full screen.
         */
        void onExpend();
        void onShrik();
    }

    public interface BackClickListener {
        void onBackClick();
    }

    /**
     * 视频播放完成监听器
     */
    public interface VideoPlayComptitionListener {

        /**
         * 播放完成
         */
        public void onPlayComptition();

    }

    /**
     * Given in seconds; ts paths multiply it by 1000 for progress and the duration label.
     */
    public void setDuration(int durations){
        this.durations = durations;
    }

    private int playMode;
    /**
     * Read when the player is prepared to choose how the seek bar and times behave.
     */
    public void setPlayMode(int playMode) {
        this.playMode = playMode;
    }

    public void isThumbImageView() {
        thumbImageView.setVisibility(INVISIBLE);
    }

    /**
     * Callers pass 1000 ms, so the byte count is shown per second in decimal units: 1500000 gives
     * 1.50 MB/S, 2500 gives 2.5 KB/S and 500 gives 500 B/S. Zero or negative input gives empty
     * text.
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

    private static String formatedDurationMilli(long duration) {
        // Example outputs: 1500 gives 1.50 sec, and 800 gives 800 msec.
        if (duration >= 1000) {
            return String.format(Locale.US, "%.2f sec", ((float) duration) / 1000);
        } else {
            return String.format(Locale.US, "%d msec", duration);
        }

    }

    private static String formatedSize(long bytes) {
        // Switches to MB from 100000 bytes and to KB from 100 bytes: 150000 gives 0.15 MB, 5000
        // gives 5.0 KB and 50 gives 50 B.
        if (bytes >= 100 * 1000) {
            return String.format(Locale.US, "%.2f MB", ((float) bytes) / 1000 / 1000);
        } else if (bytes >= 100) {
            return String.format(Locale.US, "%.1f KB", ((float) bytes) / 1000);
        } else {
            return String.format(Locale.US, "%d B", bytes);
        }
    }

    /**
     * Start of the current no-data window for the live watchdog; the value 0 makes the first check
     * open a new window.
     */
    private long timeout;
    /**
     * Keeps the stats loop reposting and forces the detailed stats text.
     */
    private boolean bShowStreamInfo;


    private static class MyHandler extends Handler{
        /**
         * A weak reference keeps queued messages from holding the view alive; messages that arrive
         * after it is collected are dropped.
         */
        private WeakReference<IjkVideoViewOldFullScreen> mReference;

        public MyHandler(IjkVideoViewOldFullScreen ijkVideoViewOldFullScreen) {
            mReference = new WeakReference<>(ijkVideoViewOldFullScreen);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            IjkVideoViewOldFullScreen ijkVideoViewOldFullScreen = mReference.get();
            if (ijkVideoViewOldFullScreen == null) {
                return;
            }

            switch (msg.what) {
                case MSG_SHOW_STREAM_INFO:

                    if (ijkVideoViewOldFullScreen.mMediaPlayer != null) {
                        StringBuilder builder = new StringBuilder();
                        // Only the speed is shown unless the tap counter is above 5 or stream info
                        // was turned on.
                        if (ijkVideoViewOldFullScreen.debugclick <= 5 && !ijkVideoViewOldFullScreen.bShowStreamInfo) {
                            builder.append(formatedSpeed(((IjkMediaPlayer) ijkVideoViewOldFullScreen.mMediaPlayer).getTcpSpeed(), 1000));
                        } else {
                            builder.append("speed:  ");
                            builder.append(formatedSpeed(((IjkMediaPlayer) ijkVideoViewOldFullScreen.mMediaPlayer).getTcpSpeed(), 1000));
                            builder.append(System.getProperty("line.separator"));
                            builder.append("fps:   ");
                            float vfps = ((IjkMediaPlayer) ijkVideoViewOldFullScreen.mMediaPlayer).getVideoOutputFramesPerSecond();
                            float vdps = ((IjkMediaPlayer) ijkVideoViewOldFullScreen.mMediaPlayer).getVideoDecodeFramesPerSecond();
                            builder.append(String.format(Locale.US, "%.2f / %.2f", vdps, vfps));
                            builder.append(System.getProperty("line.separator"));
                            long vcb = ((IjkMediaPlayer) ijkVideoViewOldFullScreen.mMediaPlayer).getVideoCachedBytes();
                            long acb = ((IjkMediaPlayer) ijkVideoViewOldFullScreen.mMediaPlayer).getAudioCachedBytes();
                            builder.append("vCache:  ");
                            builder.append(String.format(Locale.US, "%s", formatedSize(vcb)));
                            builder.append(System.getProperty("line.separator"));
                            builder.append("aCache:  ");
                            builder.append(String.format(Locale.US, "%s", formatedSize(acb)));
                            builder.append(System.getProperty("line.separator"));
                            builder.append("分辨率:  ");
                            builder.append(((IjkMediaPlayer) ijkVideoViewOldFullScreen.mMediaPlayer).getVideoWidth() + ":" + ((IjkMediaPlayer) ijkVideoViewOldFullScreen.mMediaPlayer).getVideoHeight());
                            builder.append(System.getProperty("line.separator"));
                            builder.append("点击播放：");
                            builder.append(ijkVideoViewOldFullScreen.liveTestSdf.format(new Date(ijkVideoViewOldFullScreen.mPlayClickTime)));
                            builder.append("\n");
                            builder.append("开始播放：");
                            builder.append(ijkVideoViewOldFullScreen.liveTestSdf.format(new Date(ijkVideoViewOldFullScreen.mPrepareTime)));
                            builder.append("\n");
                            builder.append("差值");
                            builder.append(ijkVideoViewOldFullScreen.mPrepareTime - ijkVideoViewOldFullScreen.mPlayClickTime);

                        }
                        // The text is blanked while the start button is visible outside state 3,
                        // so stale stats do not linger over a stopped view.
                        if (ijkVideoViewOldFullScreen.mControlStart.getVisibility() == View.VISIBLE && ijkVideoViewOldFullScreen.mCurrentState != 3) {
                            ijkVideoViewOldFullScreen.tvSpeed.setText("");
                        } else {
                            ijkVideoViewOldFullScreen.tvSpeed.setBackgroundColor(ijkVideoViewOldFullScreen.getResources().getColor(android.R.color.transparent));
                            ijkVideoViewOldFullScreen.tvSpeed.setText(builder.toString());
                        }
                        // The watchdog runs only in live mode and only when not loading. A speed
                        // above 0, or a window older than 32 s (such as the initial 0), restarts
                        // the window at the current time. If the speed then stays at 0 across
                        // checks for 30 s, the stream is dropped. It runs again only while the
                        // loop reposts, which needs bShowStreamInfo.
                        if (ijkVideoViewOldFullScreen.liveUrl != null
                            && (ijkVideoViewOldFullScreen.mControlLoading.getVisibility() == View.GONE
                            || ijkVideoViewOldFullScreen.mControlLoading.getVisibility() == View.INVISIBLE)) {
                            if (((IjkMediaPlayer) ijkVideoViewOldFullScreen.mMediaPlayer).getTcpSpeed() > 0
                                || System.currentTimeMillis() - ijkVideoViewOldFullScreen.timeout >= 32 * 1000) {
                                ijkVideoViewOldFullScreen.timeout = System.currentTimeMillis();
                            }
                            if (System.currentTimeMillis() - ijkVideoViewOldFullScreen.timeout >= 30 * 1000) {
                                // Reset to 0 so the next check, after a reconnect, opens a fresh
                                // window instead of firing at once.
                                ijkVideoViewOldFullScreen.timeout = 0;
                                // 给出提示
                                Toast toast = Toast.makeText(ijkVideoViewOldFullScreen.getContext(), "直播失去连接，请尝试重连", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                ijkVideoViewOldFullScreen.stopPlayback();
                                ijkVideoViewOldFullScreen.release(true);
                                ijkVideoViewOldFullScreen.stopBackgroundPlay();
                                ijkVideoViewOldFullScreen.mUri = null;
                                ijkVideoViewOldFullScreen.mCurrentState = 0;
                                ijkVideoViewOldFullScreen.tvSpeed.setText("");
                                if (ijkVideoViewOldFullScreen.mOnPlayClickListener != null) {
                                    ijkVideoViewOldFullScreen.mOnPlayClickListener.onPlayClick(null, false);
                                }
                                if (ijkVideoViewOldFullScreen.mControlStart.getVisibility() == View.VISIBLE) {
                                    ijkVideoViewOldFullScreen.tvSpeed.setText("");
                                }
                            }
                        }

                    }
                    // Removing pending messages first leaves at most one queued stats message,
                    // even when several callers sent one.
                    removeMessages(MSG_SHOW_STREAM_INFO);

                    if (ijkVideoViewOldFullScreen.bShowStreamInfo) {
                        sendEmptyMessageDelayed(MSG_SHOW_STREAM_INFO, 500);
                    }
                    break;
                case MSG_TIPS_WAITE:
                    // The step is boxed into obj by Message.obtain and unboxed here.
                    int step = (int) msg.obj;
                    switch (step) {
                        case 1:
                            ijkVideoViewOldFullScreen.tvTip.setText("正在建立连接");
                            // Step 1 comes from the start button; it shows loading and does not
                            // chain further.
                            ijkVideoViewOldFullScreen.showLoading();
                            break;
                        case 2:
                            ijkVideoViewOldFullScreen.tvTip.setText("正在连接设备");
                            sendMessageDelayed(Message.obtain(this, MSG_TIPS_WAITE, 3), 10000);
                            break;
                        case 3:
                            ijkVideoViewOldFullScreen.tvTip.setText("等待设备启动");
                            sendMessageDelayed(Message.obtain(this, MSG_TIPS_WAITE, 4), 20000);
                            break;
                        case 4:
                            ijkVideoViewOldFullScreen.tvTip.setText("正在开启摄像");
                            // Uses a separate message so that onPreparedListener, which removes
                            // only tip messages, leaves this check in place; the spinner test
                            // below is what stops it from acting after playback starts.
                            sendEmptyMessageDelayed(MSG_TIPS_WAITE_TIME_OUT, 55000);
                            break;
                    }
                    break;
                case MSG_TIPS_WAITE_TIME_OUT:
                    // Fires only if loading never finished, and then shows a network-unstable
                    // toast, releases the player, resets to state 0 and notifies the listener.
                    if (ijkVideoViewOldFullScreen.mControlLoading.getVisibility() == View.VISIBLE) { // 加载中
                        // 给出提示
                        Toast toast = Toast.makeText(ijkVideoViewOldFullScreen.getContext(), "车辆当前网络不稳定，请稍后再试", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();

                        ijkVideoViewOldFullScreen.stopPlayback();
                        ijkVideoViewOldFullScreen.release(true);
                        ijkVideoViewOldFullScreen.stopBackgroundPlay();
                        ijkVideoViewOldFullScreen.mUri = null;
                        ijkVideoViewOldFullScreen.mCurrentState = 0;
                        if (ijkVideoViewOldFullScreen.mOnPlayClickListener != null) {
                            ijkVideoViewOldFullScreen.mOnPlayClickListener.onPlayClick(null, false);
                        }

                        if (ijkVideoViewOldFullScreen.mControlStart.getVisibility() == View.VISIBLE) { // 停止状态
                            ijkVideoViewOldFullScreen.tvSpeed.setText("");
                        }
                    }
                    break;
            }
        }
    }


}
