/*
 * A video view built on MGVideoView that inflates its own controller overlay and drives it from
 * the player callbacks. onPrepared, onStartPlay, pause, completion, error and stopPlayback each
 * switch the overlay through small status methods that show or hide the poster, play button, top
 * and bottom bars, progress bar and loading animation. Two RxTimer fields run next to these
 * callbacks: one refreshes the time label and the progress bars every second while playing, and
 * the other hides the controls 2.5 seconds after a tap. The codes in mCurrentState choose the
 * play-button icon and what a tap on it does, and full-screen switching is handed to a listener.
 */
package com.prilalio.cartools.ui.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.prilalio.cartools.R;
import com.prilalio.cartools.media.widget.media.MGVideoView;
import com.prilalio.libbase.utils.GlideUtil;
import com.prilalio.libbase.utils.LogUtil;
import com.prilalio.libbase.utils.RxTimer;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class MyIjkVideoView extends MGVideoView implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private static final String TAG = MyIjkVideoView.class.getSimpleName();

    private LinearLayout mControlLayoutBottom;
    private LinearLayout mControlLayoutTop;
    private ImageView mBtnStart;
    private SeekBar mBottomControllerSeekBar;
    private TextView mCurrentTime;
    private TextView mTotalDurationTime;
    private ImageView mFullScreen;
    private ImageView mFullScreenNoBottomLayout;
    private ProgressBar mProgressBar;
    /**
     * Non-null only while per-second progress updates run; cancelUpdateProgress sets it back to
     * null.
     */
    private RxTimer rxTimerUpdateProgress;
    private ImageView mControlBack;
    private OnProgressUpdateListener mOnProgressUpdateListener;
    private OnFullScreenListener mFullScreenListener;

    /**
     * Changes only through setFullScreen; the click handlers read it to choose which listener
     * callback to call.
     */
    private boolean isFullScreen;
    private LinearLayout ll_cloud_load;
    private ImageView iv_cloud_load;
    private ImageView mIvPoster;
    private RelativeLayout mRlControllerRoot;
    /**
     * Hides the controls 2.5 s after a tap on the overlay; it is cancelled and reused on each new
     * tap.
     */
    private RxTimer mRxTimerDismissControlView;

    // 是否正在录制该视频
    private boolean isRecord = false;

    public MyIjkVideoView(Context context) {
        super(context);
        init();
    }

    public MyIjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyIjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public MyIjkVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {

    }

    @Override
    protected void addControllerLayout() {
        // Inflating with a null parent ignores the layout root's layout_ attributes, so addView
        // gives the overlay default layout params.
        mControllLayout = LayoutInflater.from(getContext()).inflate(R.layout.ijk_layout_custom_loading, null);
        addView(mControllLayout);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        /** 视频封面 */
        mIvPoster = (ImageView) findViewById(R.id.iv_poster);

        /** 播放控制顶部 */
        mControlLayoutTop = (LinearLayout) findViewById(R.id.control_layout_top);
        /** 播放控制底部 */
        mControlLayoutBottom = (LinearLayout) findViewById(R.id.control_layout_bottom);
        /** 播放/暂停 */
        mBtnStart = (ImageView) findViewById(R.id.iv_start);
        /** 进度条 */
        mProgressBar = (ProgressBar) findViewById(R.id.control_bottom_progressbar);
        // These lookups are used without null checks, so the view's layout must contain every one
        // of these ids.
        mControlBack = (ImageView) findViewById(R.id.control_back);
        mControlBack.setImageResource(R.drawable.jc_back);
        mCurrentTime = (TextView) findViewById(R.id.control_current);
        mTotalDurationTime = (TextView) findViewById(R.id.control_total);

        mBtnStart.setOnClickListener(this);
        mBottomControllerSeekBar = (SeekBar) findViewById(R.id.control_progress);
        mBottomControllerSeekBar.setOnSeekBarChangeListener(this);

        mFullScreen = (ImageView) findViewById(R.id.control_fullscreen);
        mFullScreen.setOnClickListener(this);

        mFullScreenNoBottomLayout = findViewById(R.id.control_fullscreen_no_bottom_layout);
        mFullScreenNoBottomLayout.setOnClickListener(this);

        mControlBack.setOnClickListener(this);

        /** 缓冲loading */
        ll_cloud_load = (LinearLayout) findViewById(R.id.ll_cloud_load);
        iv_cloud_load = (ImageView) findViewById(R.id.iv_cloud_load);

        // A tap anywhere on the overlay root shows the play button and starts the hide countdown.
        mRlControllerRoot = findViewById(R.id.rl_controller_root);
        mRlControllerRoot.setOnClickListener(this);
    }

    @Override
    public void onPrepared() {
        Log.d("zhj", "onPrepared: ");
        setVolume(1.0f);
        // The total-time label is filled only here, once for each prepare.
        mTotalDurationTime.setText(buildTimeMilli(mMediaPlayer.getDuration()));

        // Shows the poster and play button first; the overlay switches to the playing layout only
        // when onStartPlay arrives.
        normalStatus();
        start();
    }

    /**
     * 开始播放
     */
    @Override
    public void onStartPlay() {
        Log.d("zhj", "onStartPlay: ");
        // Hides the loading animation, starts the one-second progress refresh, then hides the
        // poster and all controls.
        hideLoadingAnim();
        startUpdateProgress();
        playingOrPauseStatus();
    }

    @Override
    public void start() {
        super.start();
        Log.d("zhj", "start: ");
    }

    @Override
    public void pause() {
        super.pause();
        Log.d("zhj", "pause: ");
        // playingOrPauseStatus hides the play button, so it must be shown again afterwards to let
        // the user resume.
        cancelUpdateProgress();
        playingOrPauseStatus();
        mBtnStart.setVisibility(View.VISIBLE);
    }

    /**
     * 释放资源,界面重置方法
     */
    @Override
    public void stopPlayback() {
        // Lets the superclass release playback first, then returns the overlay to its idle look.
        super.stopPlayback();
        Log.d("zhj", "stopPlayback: ");
        hideLoadingAnim();
        resetControllerView();
        cancelUpdateProgress();
    }


    @Override
    public void onCompletion() {
        Log.d("zhj", "onCompletion: ");
        // Completion and error share the reset; updateStartImage picks the matching icon from
        // mCurrentState.
        resetControllerView();
    }

    @Override
    public void onError() {
        Log.d("zhj", "onError: ");
        resetControllerView();
    }

    @Override
    public void mBufferingUpdate(int cacheProgress) {
        // The first buffering update also removes the poster.
        if (mIvPoster.getVisibility() == View.VISIBLE) {
            mIvPoster.setVisibility(GONE);
        }
        // The percent goes to the seek bar's secondary progress, and the listener receives the
        // same raw value.
        updateProgress(cacheProgress);
        if (mOnProgressUpdateListener != null) {
            mOnProgressUpdateListener.onProgressUpdate(cacheProgress);
        }
    }

    /**
     * 重置界面
     */
    private void resetControllerView() {
        // Stops the loading animation and both timers, restores the poster-and-play-button layout,
        // then zeroes both bars and the time label.
        hideLoadingAnim();
        cancelUpdateProgress();
        cancelDismissControlViewTimer();
        updateStartImage();
        normalStatus();

        resetProgress();
    }


    @Override
    public boolean isPlaying() {
        // 3: 播放中
        return mCurrentState == 3;
    }


    private void hideBottomControlLayout() {
        mControlLayoutBottom.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
    }


    /**
     * 开始更新进度
     */
    private void startUpdateProgress() {
        // A running timer is cancelled and reused, so only one interval ever updates the bars.
        if (rxTimerUpdateProgress == null) {
            rxTimerUpdateProgress = new RxTimer();
        } else {
            rxTimerUpdateProgress.cancel();
        }

        rxTimerUpdateProgress.interval(1000, number -> {
                    if (mMediaPlayer != null && mCurrentTime != null) {
                        mCurrentTime.setText(buildTimeMilli(mMediaPlayer.getCurrentPosition()));
                        // The percentage is position over duration, for example 30000 ms of 120000
                        // ms gives 25. A duration of 0 is replaced by 1 to avoid dividing by zero.
                        int progress = (int) (100 * mMediaPlayer.getCurrentPosition() / (mMediaPlayer.getDuration() == 0 ? 1 : mMediaPlayer.getDuration()));
                        // A result of 0 is skipped, so the bars are not reset at the very start.
                        if (progress != 0) {
                            // The bars are set only when they lag behind or lead by more than 2.
                            // Bar 27 against 25 is left alone, while bar 28 against 25 is set back
                            // to 25.
                            if (mBottomControllerSeekBar.getProgress() - progress > 2 || mBottomControllerSeekBar.getProgress() - progress < 0) {
                                mBottomControllerSeekBar.setProgress(progress);
                                mProgressBar.setProgress(progress);
                            }
                        }
                    }
                }
        );
    }


    public boolean isPause() {
        // 4: 已暂停
        return mCurrentState == 4;
    }

    public void resumePlay() {
        // Calls the player directly, bypassing this class's start(), and only when paused.
        if (mMediaPlayer != null && mCurrentState == 4) {
            mMediaPlayer.start();
        }
    }

    private void cancelUpdateProgress() {
        if (rxTimerUpdateProgress != null) {
            // Setting it to null makes the next startUpdateProgress build a new timer.
            rxTimerUpdateProgress.cancel();
            rxTimerUpdateProgress = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_start:
                // While recording, taps on play/pause are refused with a toast and the icon is not
                // touched.
                if (isRecord) {
                    Toast.makeText(getContext(), "您正在进行视频录制,请停止录制后再继续操作", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Any state not listed here only refreshes the icon below.
                switch (mCurrentState) {
                    case 2: // 已准备
                    case 4: // 已暂停
                    case 5: // 播放完成
                        start();
                        break;
                    case 3: // 播放中
                        pause();
                        break;
                    case 0: // 空闲
                    case -1: // 出错
                        openVideo();
                        break;
                }
                // Reads mCurrentState right after the action, so the icon shows whatever state
                // that call left.
                updateStartImage();
                break;

            // Only asks the listener to switch; isFullScreen itself changes when someone calls
            // setFullScreen.
            case R.id.control_fullscreen:
                if (mFullScreenListener != null) {
                    if (isFullScreen) {
                        mFullScreenListener.onPortableScreen();
                    } else {
                        mFullScreenListener.onLandScape();
                    }
                }
                break;

            case R.id.control_back:
                // The back button acts only in full-screen mode and asks to return to portrait.
                if (isFullScreen) {
                    mFullScreenListener.onPortableScreen();
                }
                break;

            case R.id.rl_controller_root: //点击控制部分区域
                showControllerAreaAndHide();
                break;

            // Behaves the same as the control_fullscreen button.
            case R.id.control_fullscreen_no_bottom_layout:
                if (mFullScreenListener != null) {
                    if (isFullScreen) {
                        mFullScreenListener.onPortableScreen();
                    } else {
                        mFullScreenListener.onLandScape();
                    }
                }
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // setProgress calls made by the tick and by updateProgress arrive with fromUser false and
        // do not seek.
        if (fromUser) { // 用户拖动进度条时跳转到对应位置
            // Turns a percent into milliseconds, for example 40 of 90000 ms seeks to 36000.
            int newPosition = progress * getDuration() / 100;
            mMediaPlayer.seekTo(newPosition);
            LogUtil.d(TAG, "seekTo " + newPosition + " [" + this.hashCode() + "] ");
        }
    }

    /**
     * Refreshes the icon, then hides the poster, both bars, the progress bar and the play button.
     */
    private void playingOrPauseStatus() {
        updateStartImage();
        mIvPoster.setVisibility(View.GONE);
        mControlLayoutBottom.setVisibility(GONE);
        mControlLayoutTop.setVisibility(GONE);
        mProgressBar.setVisibility(GONE);
        mBtnStart.setVisibility(GONE);
    }

    /**
     * Does the same as playingOrPauseStatus without refreshing the icon; the dismiss timer uses
     * it.
     */
    private void hideAllControllerView() {
        mIvPoster.setVisibility(View.GONE);
        mControlLayoutBottom.setVisibility(GONE);
        mControlLayoutTop.setVisibility(GONE);
        mBtnStart.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * 初始状态
     */
    private void normalStatus() {
        // The idle look has the poster and play button visible and every bar hidden.
        updateStartImage();
        mIvPoster.setVisibility(View.VISIBLE);
        mBtnStart.setVisibility(View.VISIBLE);
        mControlLayoutBottom.setVisibility(View.GONE);
        mControlLayoutTop.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * 点击播放控制区域,显示控制器,定时隐藏
     */
    private void showControllerAreaAndHide() {
        // Only the play button is shown; the bottom bar stays hidden.
        updateStartImage();
        mBtnStart.setVisibility(View.VISIBLE);
        mControlLayoutBottom.setVisibility(View.GONE);

        dismissBottomControlView();
    }

    /**
     * 启动2.5s定时关闭控制图标
     */
    private void dismissBottomControlView() {
        // Cancelling the previous countdown makes repeated taps restart the 2.5 s wait.
        if (mRxTimerDismissControlView == null) {
            mRxTimerDismissControlView = new RxTimer();
        } else {
            mRxTimerDismissControlView.cancel();
        }
        // Hides only when paused or playing, so in other states the play button stays on screen.
        mRxTimerDismissControlView.timer(2500, number -> {
            // 4: 已暂停, 3: 播放中
            if (mCurrentState == 4
                    || mCurrentState == 3) {
                hideAllControllerView();
            }
        });
    }

    /**
     * 关闭定时关闭控制图标
     */
    private void cancelDismissControlViewTimer() {
        if (mRxTimerDismissControlView != null) {
            mRxTimerDismissControlView.cancel();
            mRxTimerDismissControlView = null;
        }
    }


    private void updateStartImage() {
        // Playing shows pause, error shows the error icon, and every other state shows play.
        if (mCurrentState == 3) {
            mBtnStart.setImageResource(R.drawable.jc_pause_normal);
        } else if (mCurrentState == -1) {
            mBtnStart.setImageResource(R.drawable.jc_click_error_selector);
        } else if (mCurrentState == 4) {
            mBtnStart.setImageResource(R.drawable.jc_play_normal);
        } else if (mCurrentState == 5) {
            mBtnStart.setImageResource(R.drawable.jc_play_normal);//播放完成
        } else {
            mBtnStart.setImageResource(R.drawable.jc_play_normal);
            // Any other state, such as idle or prepared, also stops the progress refresh.
            cancelUpdateProgress();
        }
    }

    private void updateProgress(int percent) {
        // A percent of 0 is ignored so the buffered bar is not cleared.
        if (percent != 0) {
            mBottomControllerSeekBar.setSecondaryProgress(percent);
        }
        int progress = 0;
        if (mMediaPlayer != null) {
            // Uses the same percentage and update rule as the one-second tick.
            progress = (int) (100 * mMediaPlayer.getCurrentPosition() / (mMediaPlayer.getDuration() == 0 ? 1 : mMediaPlayer.getDuration()));
        }
        if (progress != 0) {
            if (mBottomControllerSeekBar.getProgress() - progress > 2 || mBottomControllerSeekBar.getProgress() - progress < 0) {
                mBottomControllerSeekBar.setProgress(progress);
                mProgressBar.setProgress(progress);
            }
        }
    }


    public void setFullScreenListener(OnFullScreenListener listener) {
        mFullScreenListener = listener;
    }

    public boolean isFullScreen() {
        return isFullScreen;
    }

    /**
     * Only swaps the full-screen icon and the visibility of the back button and top bar; the
     * listener callbacks do not call it.
     */
    public void setFullScreen(boolean fullScreen) {
        isFullScreen = fullScreen;
        if (fullScreen) {
            mFullScreen.setImageResource(R.drawable.jc_shrink);
            mControlBack.setVisibility(View.VISIBLE);
            mControlLayoutTop.setVisibility(VISIBLE);
        } else {
            mFullScreen.setImageResource(R.drawable.jc_enlarge);
            mControlBack.setVisibility(View.GONE);
            mControlLayoutTop.setVisibility(GONE);
        }
    }

    private void resetProgress() {
        // Clears the buffered bar, the played bar, the time label and the thin progress bar.
        mBottomControllerSeekBar.setSecondaryProgress(0);
        mBottomControllerSeekBar.setProgress(0);
        mCurrentTime.setText("00:00");
        mProgressBar.setProgress(0);
    }

    public void setOnProgressUpdateListener(OnProgressUpdateListener listener) {
        this.mOnProgressUpdateListener = listener;
    }

    public interface OnFullScreenListener {
        void onLandScape();

        void onPortableScreen();
    }

    public interface OnProgressUpdateListener {
        void onProgressUpdate(int percent);
    }

    /**
     * 设置封面
     */
    public void setPoster(String url) {
        // A null or empty url keeps the current image, but the poster is still shown.
        if (!TextUtils.isEmpty(url)) {
            GlideUtil.getInstance().showImageView(mIvPoster, url);
        }
        mIvPoster.setVisibility(VISIBLE);
    }

    /**
     * 隐藏封面
     */
    public void hidePoster() {
        mIvPoster.setVisibility(GONE);
    }

    private void showLoadingAnim() {
        ll_cloud_load.setVisibility(VISIBLE);
        iv_cloud_load.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.anim_round_load));
        ((AnimationDrawable) iv_cloud_load.getBackground()).start();
    }

    public void hideLoadingAnim() {
        ll_cloud_load.setVisibility(GONE);
        AnimationDrawable animationDrawable = (AnimationDrawable) iv_cloud_load.getBackground();
        // The background is null if no loading animation was ever set, so stopping is skipped
        // then.
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
    }

    /**
     * 播放时长
     */
    public long getPlayDuration() {
        // Returns -1 when there is no player, and otherwise casts the player to IjkMediaPlayer.
        if (mMediaPlayer == null) {
            return -1;
        }
        return ((IjkMediaPlayer) mMediaPlayer).getPlayDuration();
    }


    public void setIsRecord(boolean isRecord) {
        // While this is true, taps on the play button show a toast instead of acting.
        this.isRecord = isRecord;
    }

    public boolean isRecord() {
        return isRecord;
    }
}
