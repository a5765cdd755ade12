/*
 * Keeps a pending seek that is replayed when the player becomes ready, and starts playback at that
 * point if start() was requested earlier. A seek on a ready player goes straight through and
 * clears the pending value. Completion is forwarded to an optional external listener.
 */
package com.prilalio.cartools.media.widget.media;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 普通视频播放视图（无控制层）：准备好后若已请求播放（start() 在准备完成前调用）就自动开始，
 * 准备前的 seekTo 在准备好后执行。状态常量与 {@link IjkVideoViewOld} 的 mCurrentState 取值一致。
 */
public class IjkVideoView extends IjkVideoViewOld {
    /**
     * These match the literals the base class writes into mCurrentState and mTargetState, so
     * compare getCurrentState() against them.
     */
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;

    /**
     * Pending seek in milliseconds; zero means none, so a seek to position 0 requested before
     * preparation is not replayed.
     */
    private int mSeekWhenPrepared;
    private IMediaPlayer.OnCompletionListener mOnCompletionListener;

    public IjkVideoView(Context context) {
        super(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public IjkVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener l) {
        mOnCompletionListener = l;
    }

    @Override
    public void setVideoURI(Uri uri) {
        // Cleared before opening so a seek stored for the previous source does not move the new
        // one.
        mSeekWhenPrepared = 0;
        super.setVideoURI(uri);
    }

    @Override
    public void onPreparedListener() {
        // The base class sets the state to prepared before calling here, so seekTo below goes to
        // the player and resets the pending value.
        int seekToPosition = mSeekWhenPrepared;
        if (seekToPosition != 0) {
            seekTo(seekToPosition);
        }
        // openVideo keeps the target state across release(false), so a start() issued before or
        // during preparation plays now, after the seek.
        if (mTargetState == STATE_PLAYING) {
            start();
        }
    }

    @Override
    public void onCompletionListener() {
        if (mOnCompletionListener != null) {
            mOnCompletionListener.onCompletion(mMediaPlayer);
        }
    }

    /**
     * 跳到指定位置（毫秒）；还没准备好时记下，准备好后再跳
     */
    public void seekTo(int msec) {
        if (isInPlaybackState()) {
            mMediaPlayer.seekTo(msec);
            mSeekWhenPrepared = 0;
        } else {
            mSeekWhenPrepared = msec;
        }
    }

    public int getCurrentPosition() {
        // Returns 0 while no player exists or it is idle, preparing or in error; after completion
        // the player's own position is returned.
        if (isInPlaybackState()) {
            return (int) mMediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    public int getCurrentState() {
        return mCurrentState;
    }
}
