/*
 * Shows a video with its own overlay of controls: a cover, top and bottom bars, a loading spinner,
 * a start button, a seek bar and a text line for network speed. Player callbacks from the parent
 * class (prepared, completion, error, buffering) and clicks set mCurrentState and mTargetState. A
 * group of status methods then sets the visibility of each overlay view to match. While in state
 * 3, an RxTimer refreshes time and progress every 500 ms and a posted runnable collapses the
 * controls after 2500 ms. Separately, a weak-referenced handler rewrites the speed text every 500
 * ms. Fullscreen and back taps are not acted on here but passed to FullScreenListener and
 * BackClickListener.
 */
package com.prilalio.cartools.media.widget.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.prilalio.cartools.R;
import com.prilalio.libbase.utils.LogUtil;
import com.prilalio.libbase.utils.RxTimer;

import java.lang.ref.WeakReference;
import java.util.Locale;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class IjkVideoViewListFullScreen extends IjkVideoViewOld implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private static final String TAG = IjkVideoViewListFullScreen.class.getSimpleName();
    private ImageView mControlCover;
    private LinearLayout mControlLayoutBottom;
    private LinearLayout mControlLayoutTop;
    private ProgressBar mControlLoading;
    private ImageView mControlStart;
    private ProgressBar mControlBottomProgressBar;
    private ImageView mControlBack;
    private ImageView mFullScreen;
    private TextView mCurrentTime, mDurationTime, tvTip, tvSpeed;
    private SeekBar mProgressBar;
    /**
     * Changed only through setFullScreen; it decides whether the back and fullscreen buttons call
     * onShrik or onExpend.
     */
    private boolean ismFullScreen;
    /**
     * Message 0 drives the repeating speed-text loop; the same handler also carries the delayed
     * runnable that collapses the controls.
     */
    private MyHandler mHandler;
    /**
     * Covers the render surface while not in state 3, holding the frame grabbed by pausePlay.
     */
    public ImageView thumbImageView;
    private ImageView ivBg;
    /**
     * Last value given to setVolume; onPreparedListener applies it again, so a volume chosen
     * before the player was ready takes effect.
     */
    public float volume = 1;
    private FullScreenListener mFullScreenListener;
    private RxTimer rxTimer;
    private BackClickListener mBackClickListener;//返回键事件
    private boolean mBackBtnShowAlways;//返回键是否一直显示
    /**
     * Counts taps on tvSpeed in the range 0 to 8; the handler shows the long stats block while it
     * is above 5.
     */
    private int debugclick = 0;
    private int reStart = 6;
    /**
     * Run 2500 ms after startDismissControlViewTimer to fold the controls into their hidden
     * layout.
     */
    private final Runnable mDismissControlViewRunnable = () -> playingOrPauseIsHideStatus();

    @Override
    public void setVolume(float volume) {
        super.setVolume(volume);
        this.volume = volume;
    }

    @Override
    protected void addControllLayout() {
        // initView looks up every overlay view by id inside this inflated layout.
        mControllLayout = LayoutInflater.from(mAppContext).inflate(R.layout.ijk_layout_standard, null);
        addView(mControllLayout);
    }

    @Override
    public void onPreparedListener() {
        mDurationTime.setText(buildTimeMilli(mMediaPlayer.getDuration()));
        LogUtil.d("video prepare");
        isPrepare = true;
        if (mTargetState == 3) {
            ivBg.setVisibility(GONE);
            mMediaPlayer.start();
            mCurrentState = 3;
            playingOrPausStatus();
            mHandler.sendEmptyMessageDelayed(0,500);
        }
        setVolume(volume);
    }

    /**
     * True from prepare until completion or error; isPlaying returns this flag instead of asking
     * the player, so a prepared but paused video still counts as playing.
     */
    private boolean isPrepare = false;

    @Override
    public boolean isPlaying() {
        return isPrepare;
    }

    @Override
    public void onCompletionListener() {
        LogUtil.d("video complet");
        isPrepare = false;
        reSetControllView();
    }

    @Override
    public void onErrorListener(int frameworkErrorCode) {
        LogUtil.d("video error");
        isPrepare = false;
        errorStatus();
    }

    @Override
    public void mBufferingUpdateListener(int percent) {
        setTextAndProgress(percent);
    }

    private void reSetControllView() {
        // Stopping the timer first means no further 500 ms tick rewrites the bars after
        // reSetTextAndProgress zeroes them.
        cancelProgressTimer();
        normalStatus();
        updateStartImage();
        reSetTextAndProgress();
        tvSpeed.setText("");
    }

    public IjkVideoViewListFullScreen(Context context) {
        super(context);
        initView();
    }

    public IjkVideoViewListFullScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public IjkVideoViewListFullScreen(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public IjkVideoViewListFullScreen(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        // The handler and timer are created before any status method can use them.
        mHandler = new MyHandler(this);
        rxTimer = new RxTimer();
        mControlCover = (ImageView) findViewById(R.id.control_cover);
        thumbImageView = (ImageView) findViewById(R.id.control_thumb);
        // FIT_CENTER is only the default; callers may change it with setThumbImageViewScaleType.
        setThumbImageViewScaleType(ImageView.ScaleType.FIT_CENTER);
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
        // A tap anywhere on the central layout reaches onClick, which cancels loading or brings
        // the controls back.
        findViewById(R.id.control_layout).setOnClickListener(this);
        mControlStart.setOnClickListener(this);
        tvSpeed.setOnClickListener(this);
        mProgressBar = (SeekBar) findViewById(R.id.control_progress);
        mProgressBar.setOnSeekBarChangeListener(this);
        mFullScreen = (ImageView) findViewById(R.id.control_fullscreen);
        mFullScreen.setOnClickListener(this);
        mControlBack.setOnClickListener(this);
    }

    private boolean isAlwaysHideBottom = false;

    public void setmControlLayoutBottomHide(boolean isHide) {
        // Both bars are hidden at once whatever the argument. The flag only affects later
        // playingOrPausStatus calls, so passing false shows the bottom bar again only on the next
        // such call.
        isAlwaysHideBottom = isHide;
        mControlLayoutBottom.setVisibility(GONE);
        mControlBottomProgressBar.setVisibility(GONE);
    }

    public void showLoading() {
        loadingStatus();
        // With the target at 3, onPreparedListener starts playback when the player becomes ready.
        mTargetState = 3;
    }

    //播放
    public void Play() {
        // Both states become 3 before playingOrPausStatus. That way the status method hides the
        // thumbnail, shows the pause icon and starts the progress and hide timers.
        mCurrentState = 3;
        mTargetState = 3;
        tvTip.setText("获取地址中...");
        playingOrPausStatus();
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
        }
        // Restarts the speed-text loop, which pausePlay stops.
        mHandler.sendEmptyMessageDelayed(0,500);
    }

    //暂停
    public void pausePlay() {
        if (mMediaPlayer == null) return;

        mCurrentState = 4;
        mTargetState = 4;
        playingOrPausStatus();
        mMediaPlayer.pause();
        // Copies the current frame of a TextureView into the thumbnail so the paused picture stays
        // on screen above the surface.
        if (mRenderView instanceof TextureView) {
            Bitmap bitmap = ((TextureView) mRenderView).getBitmap();
            thumbImageView.setImageBitmap(bitmap);
            thumbImageView.setVisibility(VISIBLE);
        }
        // Ends the speed-text loop while paused.
        mHandler.removeMessages(0);
    }

    public void resetMuri() {
        mUri = null;
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.control_back || i == R.id.control_fullscreen) {//全屏或者小屏
            if (i == R.id.control_back) {
                // In fullscreen, back shrinks the view; otherwise it goes to the back listener if
                // one is set.
                if (ismFullScreen) {
                    mFullScreenListener.onShrik();
                } else {
                    //返回事件
                    if (mBackClickListener != null) {
                        mBackClickListener.onBackClick();
                    }
                }
            } else {
                if (mFullScreenListener != null) {
                    if (ismFullScreen) {
                        mFullScreenListener.onShrik();
                    } else {
                        mFullScreenListener.onExpend();
                    }
                }
            }

        } else if (i == R.id.control_layout) {//中间屏幕
            // While the spinner shows, a tap calls pause and stops. Otherwise, in state 3 or 4,
            // the tap redisplays the controls and restarts the 2500 ms hide timer.
            if (mControlLoading.getVisibility() == View.VISIBLE) {
                pause();
                return;
            }
            if (mCurrentState == 3 || mCurrentState == 4) {
                playingOrPausStatus();
            }

        } else if (i == R.id.control_start) {//开始播放
            // State 3 pauses; 4 or 2 plays; 1 shows loading with target 3; 5 restarts the player
            // directly. State -1 or 0 moves to state 1 with target 3 and opens the video, so the
            // prepared callback starts it. Other states do nothing.
            if (mCurrentState == 3) {
                pausePlay();
            } else if (mCurrentState == 4 || mCurrentState == 2) {
                Play();
            } else if (mCurrentState == 1) {
                showLoading();
            } else if (mCurrentState == 5) {
                mCurrentState = 3;
                mTargetState = 3;
                playingOrPausStatus();
                mMediaPlayer.start();
            } else if (mCurrentState == -1 || mCurrentState == 0) {
                mCurrentState = 1;
                mTargetState = 3;
                loadingStatus();
                openVideo();
            }
        }else if (i == R.id.tvSpeed){
            // The counter wraps from 9 to 0. From zero, six taps turn the long stats on and three
            // more (nine in all) turn them off.
            debugclick++;
            if (debugclick > 8)
                debugclick = 0;
            LogUtil.d(debugclick + " ");
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // Turns the percent into milliseconds, for example 50 of a 120000 ms video gives
            // 60000. Only drags by the user seek, because setTextAndProgress moves the bar with
            // fromUser false.
            int time = progress * getDuration() / 100;
            mMediaPlayer.seekTo(time);
            LogUtil.d(TAG, "seekTo " + time + " [" + this.hashCode() + "] ");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Shows the full controls: the bottom bar (unless isAlwaysHideBottom), the top bar and the
     * start button. It also hides the cover, spinner, tip and thin bar. The thumbnail is hidden
     * only in state 3, so a paused frame stays. The progress timer runs only in state 3, so
     * calling this in state 4 halts progress updates.
     */
    private void playingOrPausStatus() {
        mControlCover.setVisibility(INVISIBLE);
        if (mCurrentState == 3) {
            thumbImageView.setVisibility(INVISIBLE);
        }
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
        startDismissControlViewTimer();
        updateStartImage();
        startProgressTimer();
    }

    /**
     * The collapsed layout keeps the top bar but hides the bottom bar, start button and thin bar.
     * It leaves timers alone.
     */
    private void playingOrPauseIsHideStatus() {
        mControlCover.setVisibility(INVISIBLE);
        if (mCurrentState == 3) {
            thumbImageView.setVisibility(INVISIBLE);
        }
        mControlLayoutBottom.setVisibility(INVISIBLE);
        mControlLayoutTop.setVisibility(VISIBLE);
        mControlLoading.setVisibility(INVISIBLE);
        tvTip.setVisibility(INVISIBLE);
        mControlStart.setVisibility(INVISIBLE);
        mControlBottomProgressBar.setVisibility(INVISIBLE);
    }

    /**
     * Shows the cover, spinner and tip and hides the start button and bottom bar; no timer is
     * touched.
     */
    private void loadingStatus() {
        mControlCover.setVisibility(VISIBLE);
        if (mCurrentState == 3) {
            thumbImageView.setVisibility(INVISIBLE);
        }
        mControlLayoutBottom.setVisibility(INVISIBLE);
        mControlLayoutTop.setVisibility(VISIBLE);
        mControlLoading.setVisibility(VISIBLE);
        tvTip.setVisibility(VISIBLE);
        mControlStart.setVisibility(INVISIBLE);
        mControlBottomProgressBar.setVisibility(INVISIBLE);
    }

    private void normalStatus() {
        // A pending hide is cancelled so the idle layout is not collapsed 2500 ms later.
        mHandler.removeCallbacks(mDismissControlViewRunnable);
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
        // Same layout as normalStatus except the thumbnail is hidden. The icon follows
        // mCurrentState at call time, with the error icon only for -1.
        mHandler.removeCallbacks(mDismissControlViewRunnable);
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
        // Any earlier pending hide is removed so each call restarts the full 2500 ms.
        mHandler.removeCallbacks(mDismissControlViewRunnable);
        if (mCurrentState == 4 || mCurrentState == 3) {
            mHandler.postDelayed(mDismissControlViewRunnable, 2500);
        }
    }

    private void updateStartImage() {
        // State 3 shows the pause icon, -1 the error icon, and every other state the play icon.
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

    private void startProgressTimer() {
        cancelProgressTimer();
        if (mCurrentState == 3) {
            // Each tick is posted to mHandler, so the views are updated on the thread that built
            // the handler.
            rxTimer.interval(500, aLong -> mHandler.post(() -> setTextAndProgress(0)));
        }
    }

    private void cancelProgressTimer() {
        if (rxTimer != null) {
            rxTimer.cancel();
        }
    }

    /**
     * A secProgress of 0 leaves the secondary bar alone; the timer passes 0 and the buffering
     * callback passes a percent.
     */
    private void setTextAndProgress(int secProgress) {
        if (mMediaPlayer == null) return;
        if (secProgress != 0) {
            mProgressBar.setSecondaryProgress(secProgress);
        }
        long current = mMediaPlayer.getCurrentPosition();
        long duration = mMediaPlayer.getDuration();
        // Guards the division; for example, current 30000 and duration 120000 give progress 25.
        if (duration == 0) duration = 1;
        int progress = (int) ((current * 100 / duration));
        mCurrentTime.setText(buildTimeMilli(current));
        // At 0 % the bars are not updated and keep their last values.
        if (progress != 0) {
            // A new value 0 to 2 points below the bar is ignored, for example bar 27 and new 25
            // keeps 27. A forward move or a larger drop is applied.
            if (mProgressBar.getProgress() - progress <= 2 && mProgressBar.getProgress() - progress >= 0)
                return;

            mProgressBar.setProgress(progress);
            mControlBottomProgressBar.setProgress(progress);
        }
    }

    public void setFullScreenListener(FullScreenListener mFullScreenListener) {
        this.mFullScreenListener = mFullScreenListener;
    }

    public void showBackBtnAlwaysShow(boolean isAlwaysShow) {
        // The flag is also read by setFullScreen, so the back button stays visible after leaving
        // fullscreen.
        mBackBtnShowAlways = isAlwaysShow;
        if (isAlwaysShow) {
            mControlBack.setVisibility(VISIBLE);
        } else {
            mControlBack.setVisibility(GONE);
        }
    }

    public void setBackClickListener(BackClickListener listener) {
        this.mBackClickListener = listener;
    }

    public boolean isFullScreen() {
        return this.ismFullScreen;
    }

    /**
     * Only swaps the icon and the visibility of the back button and top bar; resizing is left to
     * the caller. In state 4 the thumbnail is shown again so the paused frame stays up.
     */
    public void setFullScreen(boolean isFullScreen) {
        this.ismFullScreen = isFullScreen;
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

        if (mCurrentState == 4) {
            thumbImageView.setVisibility(VISIBLE);
        }
    }

    /**
     * Returns whole seconds, so 61500 ms gives 61. It returns 0 outside states 3 and 4, or when
     * the player throws IllegalStateException.
     */
    public int getCurrentPositionWhenPlaying() {
        int position = 0;
        if (mCurrentState == 3 ||
                mCurrentState == 4) {
            try {
                position = (int) mMediaPlayer.getCurrentPosition();
            } catch (IllegalStateException e) {
                e.printStackTrace();
                return 0;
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

    private void reSetTextAndProgress() {
        mProgressBar.setSecondaryProgress(0);
        mProgressBar.setProgress(0);
        mCurrentTime.setText("00:00");
        mControlBottomProgressBar.setProgress(0);
    }

    /**
     * 停止播放
     */
    @Override
    public void stopPlayback() {
        // After the parent stops, the overlay is reset and every handler message and callback is
        // dropped. This ends the speed loop and any pending hide.
        super.stopPlayback();
        reSetControllView();
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 暂停播放
     */
    @Override
    public void pause() {
        // Unlike pausePlay, this leaves the states, the thumbnail and the speed loop unchanged and
        // only redisplays the controls.
        super.pause();
        playingOrPausStatus();
    }

    /**
     * 播放结束回调
     */
    public interface VideoPlayComptitionListener {
        void onPlayComptition();
    }

    public interface FullScreenListener {
        void onExpend();

        void onShrik();
    }

    public interface BackClickListener {
        void onBackClick();
    }

    /**
     * Holds the view weakly so queued messages do not keep it alive. Message 0 reposts itself
     * every 500 ms until it is removed by pausePlay or stopPlayback.
     */
    private static class MyHandler extends Handler {

        private WeakReference<IjkVideoViewListFullScreen> mReference;

        public MyHandler(IjkVideoViewListFullScreen videoView) {
            mReference = new WeakReference<>(videoView);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            IjkVideoViewListFullScreen videoView = mReference.get();
            if (videoView == null) return;
            switch (msg.what) {
                case 0:
                    if (videoView.mMediaPlayer != null) {
                        StringBuilder sb = new StringBuilder();
                        // The speed is logged on every tick whether or not it is shown.
                        LogUtil.d(formatedSpeed(((IjkMediaPlayer) videoView.mMediaPlayer).getTcpSpeed(), 1000));
                        // The long block lists speed, frame rates as decode/output, cached video
                        // and audio sizes, and width:height; otherwise only the speed is shown.
                        if (videoView.debugclick > 5) {
                            sb.append("speed:  ")
                                    .append(formatedSpeed(((IjkMediaPlayer) videoView.mMediaPlayer).getTcpSpeed(), 1000))
                                    .append(System.getProperty("line.separator"));
                            float vdps = ((IjkMediaPlayer) videoView.mMediaPlayer).getVideoOutputFramesPerSecond();
                            float vfps = ((IjkMediaPlayer) videoView.mMediaPlayer).getVideoDecodeFramesPerSecond();
                            sb.append("fps:   ")
                                    .append(String.format(Locale.US, "%.2f / %.2f", vfps, vdps))
                                    .append(System.getProperty("line.separator"));
                            long vcb = ((IjkMediaPlayer) videoView.mMediaPlayer).getVideoCachedBytes();
                            long acb = ((IjkMediaPlayer) videoView.mMediaPlayer).getAudioCachedBytes();
                            sb
                                    .append("vCache:  ").append(String.format(Locale.US, "%s", formatedSize(vcb)))
                                    .append(System.getProperty("line.separator"))
                                    .append("aCache:  ").append(String.format(Locale.US, "%s", formatedSize(acb)))
                                    .append(System.getProperty("line.separator"))
                                    .append("分辨率:  ").append(((IjkMediaPlayer) videoView.mMediaPlayer).getVideoWidth())
                                    .append(":").append(((IjkMediaPlayer) videoView.mMediaPlayer).getVideoHeight())
                                    .append(System.getProperty("line.separator"));
                        } else {
                            sb
                                    .append(formatedSpeed(((IjkMediaPlayer) videoView.mMediaPlayer).getTcpSpeed(), 1000));
                        }
                        // The text is cleared while the start button is visible outside state 3;
                        // otherwise it is shown over a transparent background.
                        if (videoView.mControlStart.getVisibility()==View.VISIBLE&&videoView.mCurrentState!=3){
                            videoView.tvSpeed.setText("");
                        }else{
                            videoView.tvSpeed.setBackgroundColor(videoView.getResources().getColor(android.R.color.transparent));
                            videoView.tvSpeed.setText(sb.toString());
                        }

                    }
                    // Removing first leaves exactly one pending message 0 after each tick.
                    removeMessages(0);
                    sendEmptyMessageDelayed(0,500);
                    break;
            }
        }
    }

    /**
     * Returns an empty string when either input is 0 or less. Units are decimal: 2500000 bytes
     * over 1000 ms gives "2.50 MB/S", 1500 gives "1.5 KB/S", and 999 gives "999 B/S".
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
        // For example, 1500 gives "1.50 sec" and 999 gives "999 msec".
        if (duration >= 1000) {
            return String.format(Locale.US, "%.2f sec", ((float) duration) / 1000);
        } else {
            return String.format(Locale.US, "%d msec", duration);
        }
    }

    private static String formatedSize(long bytes) {
        // The thresholds are 100000 and 100, so 150000 gives "0.15 MB", 500 gives "0.5 KB", and 99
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
