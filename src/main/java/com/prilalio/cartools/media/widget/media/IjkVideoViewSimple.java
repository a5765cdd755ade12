/*
 * Wraps an IjkVideoView and a SimpleMediaController, inflated from one layout, into one player
 * view and keeps the controller's display in step with player events. The controller's play button
 * calls back into onPlayClick, which pauses, resumes or reloads the last path. start loads a path
 * and begins playback. One shared RxTimer pushes position and duration to the controller from each
 * start or resume until a stop, error, completion or release cancels it. Completion is also
 * forwarded to an optional outside listener.
 */
package com.prilalio.cartools.media.widget.media;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.prilalio.cartools.R;
import com.prilalio.libbase.utils.LogUtil;
import com.prilalio.libbase.utils.RxTimer;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class IjkVideoViewSimple extends RelativeLayout implements SimpleMediaController.OnClickListener {
    private static final String TAG = IjkVideoViewSimple.class.getSimpleName();
    private Context          mContext;
    private IjkVideoView     mIjkVideoView;
    private SimpleMediaController mController;
    private String           mPath;
    /**
     * One timer instance is shared by every start and resume; startProgressTimer cancels it before
     * arming a new interval, so repeated starts do not run several at once.
     */
    private RxTimer          rxTimer = new RxTimer();
    private VideoPlayComptitionListener mVideoPlayComptitionListener;

    public IjkVideoViewSimple(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.ijkvideoviewsimple_player, this, true);

        mIjkVideoView = (IjkVideoView) findViewById(R.id.videoview);
        mController = (SimpleMediaController) findViewById(R.id.control_layout);
        // Registers this view as the controller's click target, which routes play clicks to
        // onPlayClick.
        mController.setOnClickListener(this);

        //设置监听
        mIjkVideoView.setOnPreparedListener(mOnPreparedListener);
        mIjkVideoView.setOnCompletionListener(mOnCompletionListener);
        mIjkVideoView.setOnErrorListener(mOnErrorListener);
        mIjkVideoView.setOnInfoListener(mOnInfoListener);
    }

    @Override
    public void onPlayClick() {
        // -1: error state, restart playback from the last path
        if (mIjkVideoView.getCurrentState() != -1) {
            if (mIjkVideoView.isPlaying()) {
                mIjkVideoView.pause();
                mController.onPauseStatus();
            } else {
                // A pause leaves the timer armed, and resuming re-arms it through
                // startProgressTimer, which cancels the old interval first.
                mIjkVideoView.start();
                mController.onPlayingStatus();
                startProgressTimer();
            }
        } else {
            start(mPath);
        }
    }

    public void start(String path) {
        mPath = path;
        // 0: idle state, nothing to stop first
        if (mIjkVideoView.getCurrentState() != 0) {
            // Any non-idle state, including error, is torn down with stopPlayback before the new
            // path is set. The idle branch skips only that step.
            mController.onLoadingStatus();
            mIjkVideoView.stopPlayback();
            mIjkVideoView.setVideoPath(path);
            mIjkVideoView.start();
        } else {
            mController.onLoadingStatus();
            mIjkVideoView.setVideoPath(path);
            mIjkVideoView.start();
        }
        // The timer starts before onPrepared arrives, so progress is polled while the source is
        // still loading.
        startProgressTimer();
    }

    /**
     * 停止播放
     */
    public void stopPlayback() {
        mIjkVideoView.stopPlayback();
        cancelProgressTimer();
    }

    private void startProgressTimer() {
        cancelProgressTimer();
        // Each tick posts to the view's message queue, so the controller's progress is updated on
        // the UI thread rather than on the timer's thread.
        rxTimer.interval(500, l -> mIjkVideoView.post(() -> mController.setProgress(mIjkVideoView.getCurrentPosition(), mIjkVideoView.getDuration())));
    }

    private void cancelProgressTimer() {
        if (rxTimer != null) {
            rxTimer.cancel();
        }
    }

    private IMediaPlayer.OnPreparedListener mOnPreparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            mController.onPlayingStatus();
        }
    };

    private IMediaPlayer.OnErrorListener mOnErrorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            // After this, the error state makes the next play click reload mPath instead of
            // resuming.
            mController.onErrorStatus();
            cancelProgressTimer();
            return true;
        }
    };

    private IMediaPlayer.OnInfoListener mOnInfoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer mp, int what, int extra) {
            switch (what) {
            case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                LogUtil.d(TAG, "MEDIA_INFO_BUFFERING_START:" + mIjkVideoView.getCurrentState());
                // The buffering indicator appears only once the position is past 300, so buffering
                // right at startup keeps the loading display from start.
                if(mIjkVideoView.getCurrentPosition() > 300){
                    mController.onBufferingStart();
                }
                break;
            case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                LogUtil.d(TAG, "MEDIA_INFO_BUFFERING_END:" + mIjkVideoView.getCurrentState());
                // 3: playing, 4: paused
                if (mIjkVideoView.getCurrentState() == 3) {
                    mController.onPlayingStatus();
                } else if (mIjkVideoView.getCurrentState() == 4) {
                    mController.onPauseStatus();
                }
                break;
            }
            // Returning false leaves the info event unconsumed for the player.
            return false;
        }
    };



    private IMediaPlayer.OnCompletionListener mOnCompletionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer mp) {
            mController.onPlayCompleteStatus();
            // The outside listener is optional and is notified only when one has been set.
            if (mVideoPlayComptitionListener != null) {
                mVideoPlayComptitionListener.onPlayComptition();
            }
            cancelProgressTimer();
        }
    };

    public void release(){
        cancelProgressTimer();
        mIjkVideoView.release(true);
    }

    public void setVideoPlayComptitionListener(VideoPlayComptitionListener listener) {
        mVideoPlayComptitionListener = listener;
    }

    public interface VideoPlayComptitionListener {
        void onPlayComptition();
    }

}
