/*
 * Wraps one IjkVideoViewOldFullScreen so an owning screen can drive playback through
 * lifecycle-style calls. Both view-taking constructors chain to the no-argument one, which loads
 * the ijkplayer native libraries and begins native profiling; onStop is the only method that ends
 * that profiling. The view-taking constructors store the view and attach the shared error
 * listener, and play() or play(url) puts the view into its loading state. The isBack flag, set by
 * the owner, decides in onStop whether the view is torn down or moved to background play.
 */
package com.prilalio.cartools.util;

import android.content.Context;

import com.prilalio.cartools.media.widget.media.IjkVideoViewOldFullScreen;
import com.prilalio.libbase.utils.LogUtil;
import com.prilalio.libbase.utils.ToastUtils;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class VideoPlayHelper {

    private Context mContext;
    private IjkVideoViewOldFullScreen mVideoView;
    private String videoUrl;

    private boolean isBack;
    /**
     * Shared by both view-taking constructors: logs the error code, shows a toast and returns
     * false, so this listener reports the error as not handled.
     */
    private IMediaPlayer.OnErrorListener listener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            LogUtil.e("mgvideo error " + what);
            ToastUtils.show("直播连接异常");
            return false;
        }
    };

    /**
     * Leaves mVideoView null, so the methods that use the view without a null check need one of
     * the view-taking constructors first.
     */
    public VideoPlayHelper() {
        IjkMediaPlayer.loadLibrariesOnce(null);
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");
    }

    public VideoPlayHelper(Context context, IjkVideoViewOldFullScreen mVideoView) {
        this();
        this.mContext = context;
        this.mVideoView = mVideoView;
        mVideoView.setOnErrorListener(listener);
    }

    public VideoPlayHelper(Context context, String videoUrl, IjkVideoViewOldFullScreen mVideoView) {
        this();
        this.videoUrl = videoUrl;
        this.mVideoView = mVideoView;
        this.mContext = context;
        mVideoView.setVideoPath(videoUrl);
        mVideoView.setOnErrorListener(listener);
    }

    public IjkVideoViewOldFullScreen getmVideoView() {
        return mVideoView;
    }

    public boolean getFullScreenState() {
        return mVideoView.isFullScreen();
    }

    public void setFullScreenState(boolean isFull) {
        mVideoView.setFullScreen(isFull);
    }

    public void setVideoUrl(String strUrl) {
        videoUrl = strUrl;
        mVideoView.setVideoPath(videoUrl);
    }

    public boolean isBack() {
        return isBack;
    }

    public void setBack(boolean back) {
        isBack = back;
    }

    public void setFullScreenListener(IjkVideoViewOldFullScreen.FullScreenListener listener) {
        mVideoView.setFullScreenListener(listener);
    }

    /**
     * Plays whatever source a constructor or setVideoUrl set earlier; this only switches the view
     * to its loading state.
     */
    public void play() {
        mVideoView.showLoading();
    }

    /**
     * Goes through setLiveUrl rather than setVideoPath, and records the URL in videoUrl before
     * showing loading.
     */
    public void play(String url) {
        videoUrl = url;
        mVideoView.setLiveUrl(videoUrl);
        mVideoView.showLoading();
    }

    /**
     * Same teardown as release(), followed by resetMuri; the null check makes it a no-op when no
     * view was supplied.
     */
    public void onPause() {
        if (mVideoView != null) {
            mVideoView.stopPlayback();
            mVideoView.release(true);
            mVideoView.stopBackgroundPlay();
            mVideoView.resetMuri();
        }
    }

    /**
     * Refreshes the start image after pausing so the button matches the new state; resumePlay does
     * the same after resuming.
     */
    public void pausePlay() {
        if (mVideoView != null) {
            mVideoView.pausePlay();
            mVideoView.updateStartImage();
        }
    }

    public void resumePlay() {
        if (mVideoView != null) {
            mVideoView.resumePlay();
            mVideoView.updateStartImage();
        }

    }

    /**
     * When isBack is set or background play is off, playback is stopped and released; otherwise
     * the view enters background play and keeps its player. In both branches the native profiling
     * begun in the constructor ends here.
     */
    public void onStop() {
        if (isBack || !mVideoView.isBackgroundPlayEnabled()) {
            if (mVideoView != null) {
                mVideoView.stopPlayback();
                mVideoView.release(true);
                mVideoView.stopBackgroundPlay();
            }
        } else {
            mVideoView.enterBackground();
        }
        IjkMediaPlayer.native_profileEnd();
    }

    public void release() {
        if (mVideoView != null) {
            mVideoView.stopPlayback();
            mVideoView.release(true);
            mVideoView.stopBackgroundPlay();
        }
    }

}
