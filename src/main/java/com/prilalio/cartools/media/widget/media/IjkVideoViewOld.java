/*
 * Owns at most one IjkMediaPlayer at a time and shows its output through a TextureView.
 * setVideoURI calls openVideo, which releases any previous player, builds a new one with options
 * and internal listeners, and calls prepareAsync; those listeners then update mCurrentState and
 * mTargetState and call the subclass hooks before the external listeners. The Surface is created
 * and released by the texture listener, independently of the player's lifetime, and handed to
 * whichever player exists when both are present. The video size from the prepare and size-change
 * callbacks drives how RenderTextureView measures itself.
 */
package com.prilalio.cartools.media.widget.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 基于 ijkplayer 的直播/回放播放器视图基类：画面（TextureView，mRenderView）在最底层，
 * 子类在 addControllLayout() 中加入控制层。
 * 播放状态 mCurrentState / mTargetState：-1 出错，0 空闲，1 准备中，2 已准备，3 播放中，4 暂停，5 播放完成。
 * 准备好后不自动播放，由子类在 onPreparedListener() 中按 mTargetState 决定是否开始。
 * 子类回调：onPreparedListener()、onCompletionListener()、onErrorListener(int)、mBufferingUpdateListener(int)；
 * 外部还可以设置 OnPreparedListener / OnErrorListener / OnInfoListener，它们在子类回调之后被调用。
 * 录制（mMediaPlayer.startRecord/stopRecord）结束时把写入的帧数交给 OnRecordStopListener。
 */
public class IjkVideoViewOld extends FrameLayout {
    private static final String TAG = "IjkVideoViewOld";

    /**
     * Null before the first openVideo and after release or stopPlayback; each use below checks for
     * null or goes through isInPlaybackState.
     */
    public IMediaPlayer mMediaPlayer;
    protected int mCurrentState = 0;
    /**
     * Records what callers asked for; it survives release(false), which lets a subclass start
     * playback in onPreparedListener when start() came earlier.
     */
    protected int mTargetState = 0;
    protected Uri mUri;
    protected View mControllLayout;
    /**
     * Application context, passed to setDataSource for URIs that carry a scheme.
     */
    protected Context mAppContext;
    protected View mRenderView;

    /**
     * Wraps the TextureView's SurfaceTexture and exists only between the texture's available and
     * destroyed callbacks.
     */
    private Surface mSurface;
    /**
     * Video size reported by the player; zero means unknown, in which case the render view fills
     * its frame.
     */
    private int mVideoWidth;
    private int mVideoHeight;
    /**
     * 定制版 ijkplayer 的播放器参数（首次开播前最多缓冲的时长、倍速追帧的阈值，毫秒），打开视频时设置给播放器
     */
    private String mMaxDurationStartPlay;
    private String mMinMultiplePlayThreshold;
    /**
     * 后台播放：退到后台时播放器保留并继续播放（不再输出画面）。默认关闭。
     */
    private boolean mEnableBackgroundPlay;
    /**
     * Set by enterBackground and cleared by stopPlayback or stopBackgroundPlay; while set, a newly
     * available surface is not given to the player.
     */
    private boolean mInBackground;

    private IMediaPlayer.OnPreparedListener mOnPreparedListener;
    private IMediaPlayer.OnErrorListener mOnErrorListener;
    private IMediaPlayer.OnInfoListener mOnInfoListener;
    private OnRecordStopListener mOnRecordStopListener;

    public IjkVideoViewOld(Context context) {
        super(context);
        initVideoView(context);
    }

    public IjkVideoViewOld(Context context, AttributeSet attrs) {
        super(context, attrs);
        initVideoView(context);
    }

    public IjkVideoViewOld(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initVideoView(context);
    }

    public IjkVideoViewOld(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initVideoView(context);
    }

    private void initVideoView(Context context) {
        // Runs from every constructor before any subclass constructor body, so an overriding
        // addControllLayout runs before the subclass's own fields are initialized.
        mAppContext = context.getApplicationContext();
        RenderTextureView renderView = new RenderTextureView(context);
        renderView.setSurfaceTextureListener(mSurfaceTextureListener);
        mRenderView = renderView;
        // Added first, at index 0, so anything addControllLayout adds is drawn above the video.
        addView(mRenderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mCurrentState = 0;
        mTargetState = 0;
        addControllLayout();
    }

    /**
     * 子类在此加入控制层（赋给 mControllLayout）
     */
    protected void addControllLayout() {
    }

    // ---------------- 子类回调 ----------------

    public void onPreparedListener() {
    }

    public void onCompletionListener() {
    }

    /**
     * @param framework_err 播放器报告的错误码
     */
    public void onErrorListener(int framework_err) {
    }

    public void mBufferingUpdateListener(int percent) {
    }

    // ---------------- 外部监听 ----------------

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener l) {
        mOnPreparedListener = l;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener l) {
        mOnErrorListener = l;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener l) {
        mOnInfoListener = l;
    }

    /**
     * 录制结束时回调写入的帧数
     */
    public void setOnRecordStopListener(OnRecordStopListener listener) {
        mOnRecordStopListener = listener;
    }

    public interface OnRecordStopListener {
        void onRecordStop(int frameCount);
    }

    // ---------------- 播放控制 ----------------

    public void setVideoPath(String path) {
        // Uri.parse leaves a plain path such as "/sdcard/a.mp4" without a scheme, which openVideo
        // passes to the player as a string.
        setVideoURI(Uri.parse(path));
    }

    public void setVideoURI(Uri uri) {
        mUri = uri;
        openVideo();
        requestLayout();
        invalidate();
    }

    /**
     * 定制播放器参数：首次开播最多缓冲的时长（毫秒）
     */
    public void setMax_duration_start_play(String value) {
        mMaxDurationStartPlay = value;
    }

    /**
     * 定制播放器参数：缓冲超过该时长（毫秒）时倍速追帧
     */
    public void setMin_multiple_play_threshold(String value) {
        mMinMultiplePlayThreshold = value;
    }

    /**
     * 清掉已知的画面尺寸，画面按下一次报告的尺寸重新布局
     */
    public void resetVideoParam() {
        mVideoWidth = 0;
        mVideoHeight = 0;
        mRenderView.requestLayout();
    }

    /**
     * 按 mUri 新建播放器并开始准备；mUri 为空时不做任何事
     */
    public void openVideo() {
        if (mUri == null) {
            return;
        }
        // 先释放旧的播放器，保留目标状态
        release(false);
        // A fresh player per open; options and listeners must be set on it before prepareAsync.
        IjkMediaPlayer player = new IjkMediaPlayer();
        // 准备好后不自动播放，由 mTargetState / 子类决定
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0);
        // TextUtils.isEmpty covers both null and empty, so unset values leave the player's
        // defaults in place.
        if (!TextUtils.isEmpty(mMaxDurationStartPlay)) {
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max_duration_start_play", mMaxDurationStartPlay);
        }
        if (!TextUtils.isEmpty(mMinMultiplePlayThreshold)) {
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "min_multiple_play_threshold", mMinMultiplePlayThreshold);
        }
        // Assigned before prepareAsync so the callbacks and the surface listener see this player
        // as the current one.
        mMediaPlayer = player;
        player.setOnPreparedListener(mPreparedListener);
        player.setOnVideoSizeChangedListener(mSizeChangedListener);
        player.setOnCompletionListener(mCompletionListener);
        player.setOnErrorListener(mErrorListener);
        player.setOnInfoListener(mInfoListener);
        player.setOnBufferingUpdateListener(mBufferingUpdateListener);
        try {
            // Sources without a scheme are passed as a path string; http, content and other
            // schemes go through the context overload.
            if (TextUtils.isEmpty(mUri.getScheme())) {
                // 本地路径
                player.setDataSource(mUri.toString());
            } else {
                player.setDataSource(mAppContext, mUri);
            }
            // If the texture is not available yet, the surface listener attaches the surface once
            // it is.
            if (mSurface != null) {
                player.setSurface(mSurface);
            }
            player.setScreenOnWhilePlaying(true);
            player.prepareAsync();
            // The state becomes 1 only after prepareAsync returns without throwing.
            mCurrentState = 1;
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            Log.w(TAG, "Unable to open content: " + mUri, e);
            // An open failure takes the same path as a player error, so the state becomes -1 and
            // both the subclass hook and the external listener run.
            mErrorListener.onError(player, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    protected boolean isInPlaybackState() {
        // True only for states 2 to 5 (prepared, playing, paused, completed); any call that needs
        // a prepared player is gated on this.
        return mMediaPlayer != null && mCurrentState != -1 && mCurrentState != 0 && mCurrentState != 1;
    }

    public void start() {
        if (isInPlaybackState()) {
            mMediaPlayer.start();
            mCurrentState = 3;
        }
        // Recorded even when the player is not ready, so a start before preparation can be carried
        // out once the player reports prepared.
        mTargetState = 3;
    }

    public void pause() {
        // A player that is prepared but not playing keeps its state; only the target changes to
        // paused.
        if (isInPlaybackState() && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            mCurrentState = 4;
        }
        mTargetState = 4;
    }

    /**
     * 从暂停处继续播放
     */
    public void resumePlay() {
        // Resumes only from state 4; after completion or an error this does nothing.
        if (mMediaPlayer != null && mCurrentState == 4) {
            start();
        }
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mMediaPlayer.isPlaying();
    }

    public boolean isPause() {
        return mCurrentState == 4;
    }

    public void stopPlayback() {
        if (mMediaPlayer != null) {
            // Unlike release, this stops the player first and always clears the target, so a
            // pending start is dropped.
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
            mCurrentState = 0;
            mTargetState = 0;
        }
        mInBackground = false;
    }

    /**
     * 释放播放器；cleartargetstate 为 true 时同时清除目标状态
     */
    public void release(boolean cleartargetstate) {
        if (mMediaPlayer != null) {
            // openVideo calls this with false, so a start requested for the old source still
            // applies to the next player.
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
            mCurrentState = 0;
            if (cleartargetstate) {
                mTargetState = 0;
            }
        }
    }

    public boolean isBackgroundPlayEnabled() {
        return mEnableBackgroundPlay;
    }

    /**
     * 进入后台：播放器继续播放，不再输出画面
     */
    public void enterBackground() {
        // The player keeps running without output; the flag also stops a later surface-available
        // callback from attaching the surface again.
        mInBackground = true;
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(null);
        }
    }

    /**
     * 结束后台播放：还在后台播放的播放器被释放
     */
    public void stopBackgroundPlay() {
        // Does nothing unless enterBackground was called since the last stop; release(false) keeps
        // the target state.
        if (mInBackground) {
            mInBackground = false;
            release(false);
        }
    }

    public void setVolume(float volume) {
        if (mMediaPlayer != null) {
            // The same value is applied to the left and right channels.
            mMediaPlayer.setVolume(volume, volume);
        }
    }

    /**
     * 时长（毫秒），未准备好时为 -1
     */
    public int getDuration() {
        if (isInPlaybackState()) {
            return (int) mMediaPlayer.getDuration();
        }
        return -1;
    }

    /**
     * 毫秒转为 "mm:ss"，超过一小时为 "HH:mm:ss"
     */
    public String buildTimeMilli(long duration) {
        // For 3725000 ms: 3725 s gives 1 h, 2 min, 5 s and "01:02:05"; for 65000 ms hours is 0,
        // giving "01:05".
        long totalSeconds = duration / 1000;
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    /**
     * 把当前画面保存为 JPEG。画面还没有可读的帧时保存视图当前显示的内容；写文件失败时抛出异常。
     */
    public void screenShot(File file) {
        TextureView textureView = (TextureView) mRenderView;
        // getBitmap copies the texture's latest frame; it is used only when the texture is
        // available.
        Bitmap bitmap = textureView.isAvailable() ? textureView.getBitmap() : null;
        if (bitmap == null) {
            // Math.max keeps the bitmap at least 1x1, since createBitmap rejects a zero width or
            // height on a view not yet laid out.
            bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
            // draw renders this FrameLayout with all its children, so a controller layer is
            // captured too.
            draw(new Canvas(bitmap));
        }
        File dir = file.getParentFile();
        // The mkdirs result is ignored; if it fails, opening the stream throws and the error
        // surfaces as IllegalStateException.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (OutputStream os = new FileOutputStream(file)) {
            // Quality 100 is the highest JPEG setting; encoding and writing run on the calling
            // thread.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
        } catch (IOException e) {
            throw new IllegalStateException("screenShot failed: " + file, e);
        }
    }

    // ---------------- 播放器回调 ----------------

    private final IMediaPlayer.OnPreparedListener mPreparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            // The state becomes 2 before the hooks run, so isInPlaybackState is already true
            // inside onPreparedListener and seekTo or start act immediately.
            mCurrentState = 2;
            mVideoWidth = mp.getVideoWidth();
            mVideoHeight = mp.getVideoHeight();
            // Re-measures the render view so RenderTextureView applies the new aspect ratio.
            mRenderView.requestLayout();
            onPreparedListener();
            if (mOnPreparedListener != null) {
                mOnPreparedListener.onPrepared(mp);
            }
        }
    };

    private final IMediaPlayer.OnVideoSizeChangedListener mSizeChangedListener = new IMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
            mVideoWidth = width;
            mVideoHeight = height;
            mRenderView.requestLayout();
        }
    };

    private final IMediaPlayer.OnCompletionListener mCompletionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer mp) {
            // Both states become 5, so a target of playing is not applied again.
            mCurrentState = 5;
            mTargetState = 5;
            onCompletionListener();
        }
    };

    private final IMediaPlayer.OnErrorListener mErrorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            Log.d(TAG, "Error: " + what + "," + extra);
            // Both become -1, so isInPlaybackState stays false until a new openVideo.
            mCurrentState = -1;
            mTargetState = -1;
            // The subclass hook receives only what; extra reaches only the external listener.
            onErrorListener(what);
            if (mOnErrorListener != null) {
                mOnErrorListener.onError(mp, what, extra);
            }
            // Returning true tells the player the error has been handled.
            return true;
        }
    };

    private final IMediaPlayer.OnInfoListener mInfoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer mp, int what, int extra) {
            // For a record-stopped event, extra carries the number of frames written.
            if (what == IMediaPlayer.MEDIA_INFO_RECORD_STOPPED && mOnRecordStopListener != null) {
                mOnRecordStopListener.onRecordStop(extra);
            }
            if (mOnInfoListener != null) {
                mOnInfoListener.onInfo(mp, what, extra);
            }
            return true;
        }
    };

    private final IMediaPlayer.OnBufferingUpdateListener mBufferingUpdateListener = new IMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(IMediaPlayer mp, int percent) {
            mBufferingUpdateListener(percent);
        }
    };

    private final TextureView.SurfaceTextureListener mSurfaceTextureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
            // A new Surface is made each time the texture becomes available, replacing the one
            // released on destroy.
            mSurface = new Surface(surfaceTexture);
            if (mMediaPlayer != null && !mInBackground) {
                mMediaPlayer.setSurface(mSurface);
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
            // The player is detached first so it never draws into the Surface being released.
            if (mMediaPlayer != null) {
                mMediaPlayer.setSurface(null);
            }
            if (mSurface != null) {
                mSurface.release();
                mSurface = null;
            }
            // Returning true lets the TextureView release the SurfaceTexture itself.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        }
    };

    /**
     * 画面按视频宽高比居中缩放（不裁剪）；尺寸未知时铺满
     */
    private class RenderTextureView extends TextureView {

        RenderTextureView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Without a known video size, getDefaultSize yields the spec size for EXACTLY and
            // AT_MOST, so the view fills its frame.
            int width = getDefaultSize(mVideoWidth, widthMeasureSpec);
            int height = getDefaultSize(mVideoHeight, heightMeasureSpec);
            if (mVideoWidth > 0 && mVideoHeight > 0) {
                int widthSize = MeasureSpec.getSize(widthMeasureSpec);
                int heightSize = MeasureSpec.getSize(heightMeasureSpec);
                width = widthSize;
                height = heightSize;
                // Cross-multiplying compares aspect ratios without division: a 1280x720 video in a
                // 1000x1000 box gives 1280*1000 > 1000*720, so height = 1000*720/1280 = 562 and
                // width stays 1000.
                if (mVideoWidth * heightSize < widthSize * mVideoHeight) {
                    // 视频更窄：按高度铺满
                    width = heightSize * mVideoWidth / mVideoHeight;
                } else if (mVideoWidth * heightSize > widthSize * mVideoHeight) {
                    // 视频更宽：按宽度铺满
                    height = widthSize * mVideoHeight / mVideoWidth;
                }
            }
            setMeasuredDimension(width, height);
        }
    }
}
