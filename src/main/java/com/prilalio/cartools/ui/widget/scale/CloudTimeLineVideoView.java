/*
 * Combines a video player, a scrolling timeline and overlay buttons into one playback widget for
 * recorded footage. After inflation, onFinishInflate looks up the children by id and routes
 * clicks, player preparation, timeline progress and touches into private handlers. Once the player
 * is prepared, the timeline timer starts; stopPlay stops both and clears the remembered day.
 * Orientation changes call setFullScreen, which rewires constraints and system UI flags. In
 * landscape, a touch shows the controls and re-arms a runnable that hides them again after five
 * seconds.
 */
package com.prilalio.cartools.ui.widget.scale;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.prilalio.cartools.R;
import com.prilalio.cartools.media.widget.media.IjkVideoViewRemotePlay;
import com.prilalio.cartools.ui.widget.TimeSlice;
import com.prilalio.libbase.utils.LogUtil;

import java.util.Calendar;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 云录制时间显示的自定义控件
 */
public class CloudTimeLineVideoView extends ConstraintLayout {

    public interface OnFullScreenListener {
        public void onFullScreen(boolean fullScreen);
    }

    public interface OnTimeLineDayChangeListener {
        public void OnTimeLineDayChange();
    }

    private CloudTimeLineView timelineView;
    private ImageView ivFullscreen;
    private ImageView ivScreenShot;
    private ImageView ivRecord;
    private ImageView ivExitFullScreen;
    private ImageView ivLock;
    private IjkVideoViewRemotePlay videoView;
    private OnFullScreenListener mOnFullScreenListener;
    private ConstraintLayout clTimelineView;
    private IMediaPlayer.OnPreparedListener mOnPreparedListener;
    private OnTimeLineDayChangeListener mOnTimeLineDayChangeListener;

    /**
     * Day of month seen at the last timeline progress. Real days run 1 to 31, so 0 means none has
     * been seen yet, and the first progress after construction or stopPlay always counts as a day
     * change.
     */
    private int lastDay;

    /**
     * Posted with a five-second delay from setFullScreen(true) and from landscape touches. Each
     * poster removes it first, so only one is ever pending. It hides the overlay controls and puts
     * the system bars into immersive mode.
     */
    private Runnable mHideControlerBarRunnable = () -> {
        timelineView.setVisibility(GONE);
        ivExitFullScreen.setVisibility(GONE);
        ivLock.setVisibility(GONE);
        ivRecord.setVisibility(GONE);
        ivScreenShot.setVisibility(GONE);
        setSystemUiVisibility(SYSTEM_UI_FLAG_LOW_PROFILE
                | SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | SYSTEM_UI_FLAG_FULLSCREEN
                | SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | SYSTEM_UI_FLAG_IMMERSIVE);
    };

    public CloudTimeLineVideoView(Context context) {
        super(context);
    }

    public CloudTimeLineVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CloudTimeLineVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Every id must exist in the inflated layout, or the listener setup below fails on a null
        // view.
        videoView = findViewById(R.id.video_view);
        clTimelineView = findViewById(R.id.cl_timeline_view);
        timelineView = findViewById(R.id.timeline_view);
        ivFullscreen = findViewById(R.id.iv_fullscreen);
        ivScreenShot = findViewById(R.id.iv_screen_shot);
        ivRecord = findViewById(R.id.iv_record);
        ivExitFullScreen = findViewById(R.id.iv_exit_full_screen);
        ivLock = findViewById(R.id.iv_lock);

        ivFullscreen.setOnClickListener(view -> OnViewClick(view));
        ivExitFullScreen.setOnClickListener(view -> OnViewClick(view));
        ivLock.setOnClickListener(view -> OnViewClick(view));
        videoView.setOnPreparedListener(player -> onPrepared(player));
        timelineView.setOnProgressListener(l -> onTimeLineProgressChange(l));

        // Registered on both this view and the timeline, because touches handled by the timeline
        // might not reach this view's listener. onTouch returns false, so the timeline still
        // receives its drag events.
        setOnTouchListener((view, event) -> onTouch(view, event));
        timelineView.setOnTouchListener((view, event) -> onTouch(view, event));
    }

    /**
     * Goes straight to the video view, unlike the prepared listener, which is wrapped by
     * onPrepared.
     */
    public void setOnErrorLisener(IMediaPlayer.OnErrorListener l) {
        videoView.setOnErrorListener(l);
    }

    private void OnViewClick(View view) {
        // Only the fullscreen, exit and lock buttons are registered with this handler.
        switch (view.getId()) {
            case R.id.iv_fullscreen:
                //点击全屏按钮
                if (mOnFullScreenListener != null) {
                    mOnFullScreenListener.onFullScreen(true);
                }
                break;
            case R.id.iv_exit_full_screen:
                //退出全屏
                if (mOnFullScreenListener != null) {
                    mOnFullScreenListener.onFullScreen(false);
                }
                break;
            case R.id.iv_lock:
                //点击锁按钮
                ivLock.setSelected(!ivLock.isSelected());
                if (ivLock.isSelected()) {
                    ivExitFullScreen.setEnabled(false);
                    ivScreenShot.setEnabled(false);
                    ivRecord.setEnabled(false);
                    clTimelineView.setVisibility(GONE);
                } else {
                    ivExitFullScreen.setEnabled(true);
                    ivScreenShot.setEnabled(true);
                    ivRecord.setEnabled(true);
                    clTimelineView.setVisibility(VISIBLE);
                }
                break;
        }
    }

    private void onTimeLineProgressChange(long timeStamp) {
        // Uses the default time zone. For example, progress from 23:59:59 on the 5th to 00:00:01
        // on the 6th compares 5 with 6 and fires the listener. Only the day of month is compared,
        // so a jump to the same day in another month is not a change.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp);
        if (lastDay != calendar.get(Calendar.DAY_OF_MONTH)) {
            if (mOnTimeLineDayChangeListener != null) {
                mOnTimeLineDayChangeListener.OnTimeLineDayChange();
            }
        }
        // Updated on every call, whether or not the listener fired.
        lastDay = calendar.get(Calendar.DAY_OF_MONTH);
    }

    public void setOnDragTimeLineListener(CloudTimeLineView.OnDragTimeLineListener l) {
        timelineView.setOnDrapTimeLineListener(l);
    }

    public void setOnTimeLinePlayEndListener(CloudTimeLineView.OnTimeLinePlayEndListener l) {
        timelineView.setOnTimeLinePlayEndListener(l);
    }

    public void startPlay(String path) {
        // The timeline timer is not started here; it waits for onPrepared, so the timeline only
        // advances once video is ready.
        videoView.startLive(path);
    }

    private void onPrepared(IMediaPlayer mp) {
        LogUtil.d("视频播放出来播放地址" + System.currentTimeMillis());
        // Starts the timeline timer before forwarding to the caller's listener.
        timelineView.startTimer();
        if (mOnPreparedListener != null) {
            mOnPreparedListener.onPrepared(mp);
        }
    }

    public void stopPlay() {
        // Reset so the first progress after the next start reports a day change.
        lastDay = 0;
        videoView.stopPlay();
        timelineView.stopTimer();
    }

    public void setTimeLineSliceData(List<TimeSlice> timeSlices) {
        timelineView.setSliceData(timeSlices);
    }

    public long getTimeLineCurrentTime() {
        return timelineView.getCurrentTime();
    }

    public void setTimeLineCurrentTime(long timeStamp) {
        timelineView.setCurrentTime(timeStamp);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Assumes this view is attached with layout params; they are edited and reassigned below
        // to trigger a relayout.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();

        //转换成竖屏了
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            layoutParams.height = LayoutParams.WRAP_CONTENT;
            setFullScreen(false);
        }

        //转换成横屏了
        else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape the widget takes the full display height in pixels.
            layoutParams.height = getResources().getDisplayMetrics().heightPixels;
            setFullScreen(true);
        }
        setLayoutParams(layoutParams);
    }

    public void setFullScreen(boolean fullScreen) {
        // Inside this class, LayoutParams resolves to ConstraintLayout.LayoutParams, so these
        // children must be direct children of a ConstraintLayout.
        ConstraintLayout.LayoutParams layoutParams = (LayoutParams) videoView.getLayoutParams();
        ConstraintLayout.LayoutParams layoutParams2 = (LayoutParams) clTimelineView.getLayoutParams();
        ConstraintLayout.LayoutParams layoutParams3 = (LayoutParams) ivRecord.getLayoutParams();
        int sytemUIOption = 0;
        if (fullScreen) {
            sytemUIOption = SYSTEM_UI_FLAG_LOW_PROFILE
                    | SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | SYSTEM_UI_FLAG_FULLSCREEN
                    | SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | SYSTEM_UI_FLAG_IMMERSIVE;
            // The video fills the parent, the timeline container is released from below the video
            // so it overlays it, and the record button sits above the timeline.
            layoutParams.height = LayoutParams.MATCH_PARENT;
            layoutParams2.topToBottom = LayoutParams.UNSET;
            layoutParams3.bottomToTop = clTimelineView.getId();

            //全屏时 5秒后隐藏底部进度条
            removeCallbacks(mHideControlerBarRunnable);
            postDelayed(mHideControlerBarRunnable, 5000);
        } else {
            sytemUIOption = SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            // A height of 0 means match-constraint, so the video takes its size from its
            // constraints again. The timeline returns below the video, and the record button goes
            // above the fullscreen button.
            layoutParams.height = 0;
            layoutParams2.topToBottom = videoView.getId();
            layoutParams3.bottomToTop = ivFullscreen.getId();

            //需要移除 5秒后隐藏底部进度条
            removeCallbacks(mHideControlerBarRunnable);
            // Restores everything the hide runnable or the lock may have changed. Without this,
            // leaving fullscreen while locked would keep the buttons disabled.
            timelineView.setVisibility(VISIBLE);
            ivRecord.setVisibility(VISIBLE);
            ivScreenShot.setVisibility(VISIBLE);
            ivLock.setSelected(false);
            ivExitFullScreen.setEnabled(true);
            ivScreenShot.setEnabled(true);
            ivRecord.setEnabled(true);
            clTimelineView.setVisibility(VISIBLE);
        }
        setSystemUiVisibility(sytemUIOption);
        // Exactly one of enter or exit fullscreen is shown; the lock only appears in fullscreen.
        ivFullscreen.setVisibility(fullScreen ? GONE : VISIBLE);
        ivExitFullScreen.setVisibility(fullScreen ? VISIBLE : GONE);
        ivLock.setVisibility(fullScreen ? VISIBLE : GONE);
    }

    private boolean onTouch(View v, MotionEvent event) {
        //判断是否为横屏
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (timelineView.getVisibility() != VISIBLE) {
                timelineView.setVisibility(VISIBLE);
                ivExitFullScreen.setVisibility(VISIBLE);
                ivLock.setVisibility(VISIBLE);
                ivRecord.setVisibility(VISIBLE);
                ivScreenShot.setVisibility(VISIBLE);
            }
            //5秒后无操作 自动隐藏
            removeCallbacks(mHideControlerBarRunnable);
            postDelayed(mHideControlerBarRunnable, 5000);
        }
        // Never consumes the event, so clicks and timeline drags still work.
        return false;
    }

    /**
     * 设置全屏和退出全屏的监听事件
     *
     * @param mOnFullScreenListener 全屏切换监听
     */
    public void setOnFullScreenListener(OnFullScreenListener mOnFullScreenListener) {
        this.mOnFullScreenListener = mOnFullScreenListener;
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener l) {
        this.mOnPreparedListener = l;
    }

    /**
     * Called from onTimeLineProgressChange whenever the day of month differs from lastDay.
     */
    public void setOnTimeLineDayChangeListener(OnTimeLineDayChangeListener l) {
        mOnTimeLineDayChangeListener = l;
    }
}
