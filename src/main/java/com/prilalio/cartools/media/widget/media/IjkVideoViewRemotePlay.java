/*
 * Plays a live stream under a RemotePlayController overlay, passing player events to it. The
 * overlay shows loading when a stream starts and playing once it is prepared. Buffering start and
 * end come from info events, delayed 500 ms through a Handler. startLive stops any running stream
 * before opening a new path, and stopPlay tears the player down and clears mUri. Recording calls
 * pass straight to the player when one exists, and an optional OnLiveListener hears of start and
 * errors.
 */
package com.prilalio.cartools.media.widget.media;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;

import com.prilalio.cartools.R;
import com.prilalio.libbase.utils.LogUtil;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 实时直播
 */
public class IjkVideoViewRemotePlay extends IjkVideoViewOld {
    public static final String TAG = "IjkVideoViewRemotePlay";
    private OnLiveListener mOnLiveListener;
    private RemotePlayController mController;
    private Handler mHandler = new Handler();

    public IjkVideoViewRemotePlay(Context context) {
        super(context);
    }

    public IjkVideoViewRemotePlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IjkVideoViewRemotePlay(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public IjkVideoViewRemotePlay(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void addControllLayout() {
        // Registered while the layout is built so buffering info reaches onInfo.
        setOnInfoListener(this::onInfo);
        LayoutInflater.from(getContext()).inflate(R.layout.ijkvideoview_remote_play_controll, this, true);
        // The view with id control_layout in this layout must be a RemotePlayController or the
        // cast fails.
        mController = (RemotePlayController) findViewById(R.id.control_layout);
    }

    public void startLive(String uri) {
        if (isPlaying()) {
            stopPlay();
        }
        showLoading();
        setVideoPath(uri);
    }

    public void stopPlay() {
        // Delayed buffering posts are dropped first so none can switch the controller back after
        // the stop.
        mHandler.removeCallbacksAndMessages(null);
        mController.onPauseStatus();
        stopPlayback();
        stopBackgroundPlay();
        release(true);
        mUri = null;
    }

    public void pauseRecord(boolean isPause) {
        if (mMediaPlayer != null) {
            mMediaPlayer.pauseRecord(isPause);
        }
    }

    public void startRecord(String path, int offset, int duration) {
        if (mMediaPlayer != null) {
            mMediaPlayer.startRecord(path, offset, duration);
        }
    }

    public void startPlay() {
        mCurrentState = 3;
        mTargetState = mCurrentState;
        start();
    }

    public void showLoading() {
        mController.onLoadingStatus();
    }

    @Override
    public void onPreparedListener() {
        if (mMediaPlayer != null) {
            resetVideoParam();
            mMediaPlayer.start();
            mController.onPlayingStatus();
        }
        // The volume is reset to 1 on every prepare.
        setVolume(1);

        if (mOnLiveListener != null) {
            mOnLiveListener.onStartLive();
        }
        LogUtil.d(TAG, "onPreparedListener: ");
    }

    public interface OnLiveListener {
        void onStartLive();

        void onError(int error);
    }

    public void setOnLiveListener(OnLiveListener onLiveListener) {
        mOnLiveListener = onLiveListener;
    }

    @Override
    public void onCompletionListener() {
        LogUtil.d("dev", "onCompletionListener: ");
    }

    @Override
    public void onErrorListener(int frameworkErrorCode) {
        Log.e(TAG, "onErrorListener: ");
        if (mOnLiveListener != null) {
            mOnLiveListener.onError(frameworkErrorCode);
        }
    }

    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        switch (what) {
            case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                // Each event cancels the other's pending post, so only the last event within 500
                // ms reaches the controller. For example, a start followed by an end 300 ms later
                // shows only playing.
                mHandler.removeCallbacksAndMessages(null);
                mHandler.postDelayed(() -> mController.onBufferingStart(), 500);
                break;
            case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                mHandler.removeCallbacksAndMessages(null);
                mHandler.postDelayed(() -> mController.onPlayingStatus(), 500);
                break;
        }
        return false;
    }

    @Override
    public void mBufferingUpdateListener(int percent) {

    }
}
