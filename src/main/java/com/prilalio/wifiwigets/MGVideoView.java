/*
 * Wraps an ijkplayer IMediaPlayer in a FrameLayout that draws through a TextureView, with the
 * current and target play states kept as ints. setVideoPath stores the address, and openVideo
 * replaces any old player with a new one that prepares without starting on its own. The player's
 * callbacks move mCurrentState and call the overridable hooks. The Surface belongs to the
 * TextureView rather than the player, so it is attached by openVideo or by
 * onSurfaceTextureAvailable, whichever runs second. release, stopPlayback and stopBackgroundPlay
 * all drop the player and differ in whether the target state survives.
 */
package com.prilalio.wifiwigets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.net.Uri;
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
 * 基于 ijkplayer 的播放器视图基类：画面（TextureView）在最底层，子类在 addControllLayout() 中加入控制层。
 * 播放状态：-1 出错，0 空闲，1 准备中，2 已准备，3 播放中，4 暂停，5 播放完成。
 * mTargetState 为 3 时由子类在 onPreparedListener() 中开始播放。
 * 子类可覆盖的回调：yemianstart()（首帧显示）、onPreparedListener()、onCompletionListener()、
 * onErrorListener()、mBufferingUpdateListener(int)。
 */
public class MGVideoView extends FrameLayout {
    private static final String TAG = "MGVideoView";

    /**
     * Null whenever no player exists; it is public, so outside code may call it directly and
     * bypass the state fields.
     */
    public IMediaPlayer mMediaPlayer;
    /**
     * mTargetState is what the caller asked for and mCurrentState is what the player has reached,
     * both using the numbers in the class comment.
     */
    protected int mCurrentState = 0;
    protected int mTargetState = 0;
    protected Uri mUri;
    protected View mControllLayout;
    protected Context mAppContext;
    protected TextureView mRenderView;

    /**
     * Wraps the TextureView's SurfaceTexture; it outlives any single player, so each new player
     * can be given it right away.
     */
    private Surface mSurface;
    private OnRecordStopListener mOnRecordStopListener;

    public MGVideoView(Context context) {
        super(context);
        initVideoView(context);
    }

    public MGVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initVideoView(context);
    }

    public MGVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initVideoView(context);
    }

    public MGVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initVideoView(context);
    }

    private void initVideoView(Context context) {
        // Application context for setDataSource, so the player never holds an activity.
        mAppContext = context.getApplicationContext();
        mRenderView = new TextureView(context);
        mRenderView.setSurfaceTextureListener(mSurfaceTextureListener);
        // Added first, so it sits under any view added later by addControllLayout.
        addView(mRenderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mCurrentState = 0;
        mTargetState = 0;
        // Runs from the constructor, before a subclass's own field initializers, so overrides must
        // not rely on those fields.
        addControllLayout();
    }

    /**
     * 子类在此加入控制层（赋给 mControllLayout）
     */
    protected void addControllLayout() {
    }

    // ---------------- 子类回调 ----------------

    /**
     * 首帧画面已显示
     */
    public void yemianstart() {
    }

    public void onPreparedListener() {
    }

    public void onCompletionListener() {
    }

    public void onErrorListener() {
    }

    public void mBufferingUpdateListener(int percent) {
    }

    // ---------------- 播放控制 ----------------

    public void setVideoPath(String path) {
        mUri = Uri.parse(path);
        openVideo();
        requestLayout();
        invalidate();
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
        // Always a fresh player; any older one was released just above.
        IjkMediaPlayer player = new IjkMediaPlayer();
        // 准备好后不自动播放，由 mTargetState / 子类决定
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0);
        mMediaPlayer = player;
        mMediaPlayer.setOnPreparedListener(mPreparedListener);
        mMediaPlayer.setOnCompletionListener(mCompletionListener);
        mMediaPlayer.setOnErrorListener(mErrorListener);
        mMediaPlayer.setOnInfoListener(mInfoListener);
        mMediaPlayer.setOnBufferingUpdateListener(mBufferingUpdateListener);
        try {
            mMediaPlayer.setDataSource(mAppContext, mUri);
            // If the texture is not ready yet, onSurfaceTextureAvailable attaches the surface
            // later.
            if (mSurface != null) {
                mMediaPlayer.setSurface(mSurface);
            }
            mMediaPlayer.setScreenOnWhilePlaying(true);
            mMediaPlayer.prepareAsync();
            // Preparing; mPreparedListener moves this to 2 when prepareAsync finishes.
            mCurrentState = 1;
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            Log.w(TAG, "Unable to open content: " + mUri, e);
            mCurrentState = -1;
            mTargetState = -1;
            // Reports the failure through the same path as player errors, so subclasses get
            // onErrorListener either way; the failed player stays in mMediaPlayer until released.
            mErrorListener.onError(mMediaPlayer, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    private boolean isInPlaybackState() {
        // True for states 2 to 5: prepared, playing, paused and completed.
        return mMediaPlayer != null && mCurrentState != -1 && mCurrentState != 0 && mCurrentState != 1;
    }

    public void start() {
        if (isInPlaybackState()) {
            mMediaPlayer.start();
            mCurrentState = 3;
        }
        // Recorded even when not ready; for example, start() during state 1 only sets target 3,
        // and a subclass's onPreparedListener then starts playback.
        mTargetState = 3;
    }

    public void pause() {
        // Only a player that is actually playing is paused, so pausing in state 2 or 5 changes
        // just the target.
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
        // Acts only from state 4; in any other state it does nothing, target included.
        if (mMediaPlayer != null && mCurrentState == 4) {
            start();
        }
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mMediaPlayer.isPlaying();
    }

    public boolean isPause() {
        // Reads the state field only, not the player.
        return mCurrentState == 4;
    }

    public void stopPlayback() {
        if (mMediaPlayer != null) {
            // Unlike release, this calls stop rather than reset and always clears the target
            // state; nothing happens when there is no player.
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
            mCurrentState = 0;
            mTargetState = 0;
        }
    }

    /**
     * 释放播放器；cleartargetstate 为 true 时同时清除目标状态
     */
    public void release(boolean cleartargetstate) {
        if (mMediaPlayer != null) {
            // reset comes before release; with no player, neither state changes.
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
            mCurrentState = 0;
            if (cleartargetstate) {
                mTargetState = 0;
            }
        }
    }

    /**
     * 本视图不在后台保留播放器；若仍持有播放器则释放它（不改变目标状态）
     */
    public void stopBackgroundPlay() {
        // Keeps mTargetState, so what was wanted before is still recorded.
        release(false);
    }

    public void setVolume(float volume) {
        if (mMediaPlayer != null) {
            // Same value for the left and right channels; ignored when no player exists.
            mMediaPlayer.setVolume(volume, volume);
        }
    }

    /**
     * 时长（毫秒），未准备好时为 -1
     */
    public int getDuration() {
        if (isInPlaybackState()) {
            // Narrowed from long to int, which holds up to Integer.MAX_VALUE ms, about 24.8 days.
            return (int) mMediaPlayer.getDuration();
        }
        return -1;
    }

    /**
     * 毫秒转为 "mm:ss"，超过一小时为 "HH:mm:ss"
     */
    public String buildTimeMilli(long duration) {
        // Whole seconds only, with the remainder dropped: 3725000 ms gives 1 h 2 min 5 s,
        // "01:02:05", and 65000 ms gives "01:05".
        long total_seconds = duration / 1000;
        long hours = total_seconds / 3600;
        long minutes = (total_seconds % 3600) / 60;
        long seconds = total_seconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        } else {
            // Minutes stay below 60 here because whole hours were split off above.
            return String.format(Locale.US, "%02d:%02d", minutes, seconds);
        }
    }

    /**
     * 把当前画面保存为 JPEG；画面还没有可读的帧时保存视图当前显示的内容
     */
    public void screenShot(File file) {
        // getBitmap works only once the texture is available; otherwise, or when it gives null,
        // the fallback below is used.
        Bitmap bitmap = mRenderView.isAvailable() ? mRenderView.getBitmap() : null;
        if (bitmap == null) {
            // At least 1 pixel per side, as Bitmap.createBitmap rejects a zero size before layout.
            int width = Math.max(getWidth(), 1);
            int height = Math.max(getHeight(), 1);
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // Draws this whole view, control layer included, into the bitmap.
            draw(new Canvas(bitmap));
        }
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            // Creates missing parent folders so FileOutputStream can open the file.
            dir.mkdirs();
        }
        try (OutputStream os = new FileOutputStream(file)) {
            // Highest JPEG quality; a write failure is only logged, and the caller gets no signal.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
        } catch (IOException e) {
            Log.e(TAG, "screenShot failed: " + file, e);
        }
    }

    /**
     * 录制结束（IjkMediaPlayer.stopRecord 之后）时回调写入的帧数
     */
    public void setOnRecordStopListener(OnRecordStopListener listener) {
        mOnRecordStopListener = listener;
    }

    public interface OnRecordStopListener {
        void onRecordStop(int frameCount);
    }

    // ---------------- 播放器回调 ----------------

    private final IMediaPlayer.OnPreparedListener mPreparedListener = mp -> {
        // Only marks the player as prepared; starting playback is left to the hook.
        mCurrentState = 2;
        onPreparedListener();
    };

    private final IMediaPlayer.OnCompletionListener mCompletionListener = mp -> {
        mCurrentState = 5;
        // Both states become 5, which isInPlaybackState accepts, so start() can play again from
        // here.
        mTargetState = 5;
        onCompletionListener();
    };

    private final IMediaPlayer.OnErrorListener mErrorListener = (mp, what, extra) -> {
        Log.d(TAG, "Error: " + what + "," + extra);
        mCurrentState = -1;
        // Both states become -1, which isInPlaybackState excludes, so start and pause only set the
        // target until openVideo makes a new player.
        mTargetState = -1;
        onErrorListener();
        return true;
    };

    private final IMediaPlayer.OnInfoListener mInfoListener = (mp, what, extra) -> {
        if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            yemianstart();
        } else if (what == IMediaPlayer.MEDIA_INFO_RECORD_STOPPED) {
            if (mOnRecordStopListener != null) {
                // extra carries the frame count passed to the record-stop listener.
                mOnRecordStopListener.onRecordStop(extra);
            }
        }
        return true;
    };

    private final IMediaPlayer.OnBufferingUpdateListener mBufferingUpdateListener = (mp, percent) -> mBufferingUpdateListener(percent);

    /**
     * A field initializer, so it already exists when initVideoView registers it from the
     * constructor.
     */
    private final TextureView.SurfaceTextureListener mSurfaceTextureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
            // Made even without a player, so openVideo can attach it later.
            mSurface = new Surface(surfaceTexture);
            if (mMediaPlayer != null) {
                mMediaPlayer.setSurface(mSurface);
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
            if (mMediaPlayer != null) {
                // Detaches first so the player is not left pointing at a surface that is about to
                // be released.
                mMediaPlayer.setSurface(null);
            }
            if (mSurface != null) {
                mSurface.release();
                mSurface = null;
            }
            // true lets the TextureView release the SurfaceTexture itself.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        }
    };
}
