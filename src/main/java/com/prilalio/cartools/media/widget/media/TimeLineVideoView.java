/*
 * Combines a remote video view, a scrollable timeline and overlay buttons, and switches them
 * between an inline layout and a full-screen landscape layout. All children and their listeners
 * are wired in onFinishInflate, so the public setters that delegate to the video view or the
 * timeline need inflation first. Playback start feeds the timeline: when the player is prepared,
 * the timeline timer starts, and each timeline progress value is checked for a change of day.
 * Orientation changes drive setFullScreen, and in landscape each touch restarts a 5 second timer
 * whose runnable hides the controls and reapplies immersive system UI flags.
 */
package com.prilalio.cartools.media.widget.media;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.prilalio.cartools.R;
import com.prilalio.cartools.ui.widget.TimeLineView;
import com.prilalio.cartools.ui.widget.TimeSlice;
import com.prilalio.libbase.utils.LogUtil;

import java.util.Calendar;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 综合了视频播放和全屏缩放的View
 */
public class TimeLineVideoView extends ConstraintLayout {

    private IjkVideoViewRemotePlay videoView;
    private ImageView ivFullscreen;
    private ImageView ivScreenShot;
    private ImageView ivRecord;

    private IMediaPlayer.OnPreparedListener mOnPreparedListener;

    public TimeLineVideoView(Context context) {
        super(context);
    }

    public TimeLineVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeLineVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private TimeLineView timelineView;
    private ConstraintLayout clTimelineView;
    private ImageView ivExitFullScreen;
    private ImageView ivLock;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        videoView = (IjkVideoViewRemotePlay) findViewById(R.id.video_view);
        clTimelineView = (ConstraintLayout) findViewById(R.id.cl_timeline_view);
        timelineView = (TimeLineView) findViewById(R.id.timeline_view);
        ivFullscreen = (ImageView) findViewById(R.id.iv_fullscreen);
        ivScreenShot = (ImageView) findViewById(R.id.iv_screen_shot);
        ivRecord = (ImageView) findViewById(R.id.iv_record);
        ivExitFullScreen = (ImageView) findViewById(R.id.iv_exit_full_screen);
        ivLock = (ImageView) findViewById(R.id.iv_lock);
        // Both full-screen buttons only notify mOnFullScreenListener; the layout itself changes in
        // setFullScreen, reached from onConfigurationChanged or a direct call.
        ivFullscreen.setOnClickListener(this::OnViewClick);
        ivExitFullScreen.setOnClickListener(this::OnViewClick);
        ivLock.setOnClickListener(this::OnViewClick);
        videoView.setOnPreparedListener(this::onPrepared);
        timelineView.setOnProgressListener(this::onTimeLineProgressChange);
        // The same handler is set on the timeline too, so touches on it also reset the auto-hide
        // timer; it returns false, so the timeline still gets its own touch handling.
        setOnTouchListener(this::onTouch);
        timelineView.setOnTouchListener(this::onTouch);
    }

    public void setOnErrorLisener(IMediaPlayer.OnErrorListener l) {
        videoView.setOnErrorListener(l);
    }

    private void OnViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_fullscreen:
                if (mOnFullScreenListener != null) {
                    mOnFullScreenListener.onFullScreen(true);
                }
                break;
            case R.id.iv_exit_full_screen:
                if (mOnFullScreenListener != null) {
                    mOnFullScreenListener.onFullScreen(false);
                }
                break;
            case R.id.iv_lock:
                //锁屏状态,时间轴不可用
                ivLock.setSelected(!ivLock.isSelected());
                if (ivLock.isSelected()) {
                    ivExitFullScreen.setEnabled(false);
                    ivScreenShot.setEnabled(false);
                    ivRecord.setEnabled(false);
                    clTimelineView.setVisibility(View.GONE);
                } else {
                    ivExitFullScreen.setEnabled(true);
                    ivScreenShot.setEnabled(true);
                    ivRecord.setEnabled(true);
                    clTimelineView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Day of month of the last timeline position; 0 matches no real day, so the first progress
     * value after construction or stopPlay always reports a day change.
     */
    private int lastDay;

    private void onTimeLineProgressChange(long timeStamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp);
        // Only the day of month is compared: 23:59 on the 14th to 00:00 on the 15th fires the
        // listener, but the 5th of one month to the 5th of the next does not.
        if (lastDay != calendar.get(Calendar.DAY_OF_MONTH)) {
            if (mOnTimeLineDayChangeListener != null) {
                mOnTimeLineDayChangeListener.OnTimeLineDayChange();
            }
        }
        lastDay = calendar.get(Calendar.DAY_OF_MONTH);
    }

    public void setOnDragTimeLineListener(TimeLineView.OnDragTimeLineListener l) {
        timelineView.setOnDrapTimeLineListener(l);
    }

    public void setOnTimeLinePlayEndListener(TimeLineView.OnTimeLinePlayEndListener l) {
        timelineView.setOnTimeLinePlayEndListener(l);
    }

    public void startPlay(String videoPath) {
        videoView.startLive(videoPath);
    }

    // OnPreparedListener
    private void onPrepared(IMediaPlayer mp) {
        LogUtil.d("视频播放出来播放地址" + System.currentTimeMillis());
        // The timeline clock starts only once the player is prepared, and then the external
        // listener, if any, is told.
        timelineView.startTimer();
        if (mOnPreparedListener != null) {
            mOnPreparedListener.onPrepared(mp);
        }
    }

    public void stopPlay() {
        // Resetting lastDay makes the next playback report its first day as a change.
        lastDay = 0;
        videoView.stopPlay();
        timelineView.stopTimer();
    }

    public void setTimeLineSliceData(List<TimeSlice> sliceData) {
        timelineView.setSliceData(sliceData);
    }

    public long getTimeLineCurrentTime() {
        return timelineView.getCurrentTime();
    }

    public void setTimeLineCurrentTime(long currentTime) {
        timelineView.setCurrentTime(currentTime);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // Reads the orientation from the current resources rather than from newConfig; any value
        // other than portrait or landscape leaves the height unchanged but still reapplies the
        // params.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            setFullScreen(false);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape sizes this view to the full display height in pixels.
            layoutParams.height = getResources().getDisplayMetrics().heightPixels;
            setFullScreen(true);
        }
        setLayoutParams(layoutParams);
    }

    public void setFullScreen(boolean isFullScreen) {
        ConstraintLayout.LayoutParams layoutParamsVideoView = (ConstraintLayout.LayoutParams) videoView.getLayoutParams();
        ConstraintLayout.LayoutParams layoutParamsClTimeline = (ConstraintLayout.LayoutParams) clTimelineView.getLayoutParams();
        ConstraintLayout.LayoutParams layoutParamsIvRecord = (ConstraintLayout.LayoutParams) ivRecord.getLayoutParams();
        int systemUiVisibility;
        if (isFullScreen) {
            systemUiVisibility = (View.SYSTEM_UI_FLAG_LOW_PROFILE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE);
            //占满屏幕
            layoutParamsVideoView.height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Clearing the top constraint detaches the timeline container from below the video,
            // and the record button is re-anchored above that container instead of above the
            // full-screen button.
            layoutParamsClTimeline.topToBottom = ConstraintLayout.LayoutParams.UNSET;
            layoutParamsIvRecord.bottomToTop = clTimelineView.getId();
            // Removing any pending hide first keeps a single hide queued, 5000 ms from now.
            removeCallbacks(mHideControlerBarRunnable);
            postDelayed(mHideControlerBarRunnable, 5 * 1000);
        } else {
            systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // A height of 0 in ConstraintLayout means match constraints, so inline the video takes
            // the height its constraints give it.
            layoutParamsVideoView.height = 0;
            layoutParamsClTimeline.topToBottom = videoView.getId();
            layoutParamsIvRecord.bottomToTop = ivFullscreen.getId();
            // Inline, the auto-hide is cancelled and the views it may have hidden are shown again;
            // the exit and lock buttons are handled by the shared lines below.
            removeCallbacks(mHideControlerBarRunnable);
            timelineView.setVisibility(View.VISIBLE);
            ivRecord.setVisibility(View.VISIBLE);
            ivScreenShot.setVisibility(View.VISIBLE);
        }
        setSystemUiVisibility(systemUiVisibility);
        // The full-screen and exit buttons are mutually exclusive, and the lock button is shown
        // only in full screen.
        ivFullscreen.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
        ivExitFullScreen.setVisibility(isFullScreen ? View.VISIBLE : View.GONE);
        ivLock.setVisibility(isFullScreen ? View.VISIBLE : View.GONE);
    }

    private boolean onTouch(View v, MotionEvent event) {
        // Only in landscape; in portrait, touches change nothing here.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Hidden controls come back as a group, keyed on the timeline's visibility because the
            // hide runnable hides them all together.
            if (timelineView.getVisibility() != View.VISIBLE) {
                timelineView.setVisibility(View.VISIBLE);
                ivExitFullScreen.setVisibility(View.VISIBLE);
                ivLock.setVisibility(View.VISIBLE);
                ivRecord.setVisibility(View.VISIBLE);
                ivScreenShot.setVisibility(View.VISIBLE);
            }
            removeCallbacks(mHideControlerBarRunnable);
            postDelayed(mHideControlerBarRunnable, 5 * 1000);
        }
        // Returning false leaves the event unconsumed, so other touch handling still runs.
        return false;
    }

    /**
     * Runs on the UI thread through postDelayed; it hides the timeline and the overlay buttons and
     * reapplies the same immersive flags that setFullScreen uses for full screen.
     */
    private Runnable mHideControlerBarRunnable = () -> {
        //延迟5秒后进行隐藏控制器操作
        timelineView.setVisibility(View.GONE);
        ivExitFullScreen.setVisibility(View.GONE);
        ivLock.setVisibility(View.GONE);
        ivRecord.setVisibility(View.GONE);
        ivScreenShot.setVisibility(View.GONE);
        //设置全屏
        setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE);
    };

    private OnTimeLineDayChangeListener mOnTimeLineDayChangeListener;
    private OnFullScreenListener mOnFullScreenListener;

    public interface OnTimeLineDayChangeListener {
        void OnTimeLineDayChange();
    }

    public interface OnFullScreenListener {
        void onFullScreen(boolean isFullScreen);
    }

    public void setOnFullScreenListener(OnFullScreenListener onFullScreenListener) {
        mOnFullScreenListener = onFullScreenListener;
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener onPreparedListener) {
        mOnPreparedListener = onPreparedListener;
    }

    public void setOnTimeLineDayChangeListener(OnTimeLineDayChangeListener onTimeLineDayChangeListener) {
        mOnTimeLineDayChangeListener = onTimeLineDayChangeListener;
    }
}
