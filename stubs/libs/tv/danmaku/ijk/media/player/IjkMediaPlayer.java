// Stand-in for ijkplayer 0.8.x IjkMediaPlayer (a patched build with startRecord/stopRecord/pauseRecord/getPlayDuration;
// not served, and its ffmpeg core is native). It decodes and renders nothing: it "plays" by going through the player
// states and reporting them to the listeners, in order, on the main Looper (Robolectric runs them when a test idles
// the looper): prepareAsync -> video size (when known) -> prepared; first start -> buffering start, buffering 100%,
// buffering end, video rendering start; seekTo -> seek complete; the end of a known duration -> completion.
// getCurrentPosition advances with SystemClock.uptimeMillis() (the looper clock under Robolectric) while started.
// Duration and video size: for a local file (path, file:// or content:// uri) they come from
// android.media.MediaMetadataRetriever when it answers; otherwise the duration is unknown (0), as for a live stream.
// A local file that does not exist is reported through onError, as the native player reports a failed open.
// Recording (patched build): the file named in startRecord is created; it receives the bytes of the played source
// when that is a local file (a network stream is never read here, so its recording stays empty). The frames
// written are the recorded playing time times the source's frame rate (from the retriever; 0 when unknown) and are
// reported when the recording ends with onInfo(MEDIA_INFO_RECORD_STOPPED, frames).
// Network counters (tcp speed, cached bytes) and rendering rates are 0: nothing is read or drawn.
package tv.danmaku.ijk.media.player;

import android.content.ContentResolver;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public final class IjkMediaPlayer implements IMediaPlayer {
    public static final int IJK_LOG_UNKNOWN = 0;
    public static final int IJK_LOG_DEFAULT = 1;
    public static final int IJK_LOG_VERBOSE = 2;
    public static final int IJK_LOG_DEBUG = 3;
    public static final int IJK_LOG_INFO = 4;
    public static final int IJK_LOG_WARN = 5;
    public static final int IJK_LOG_ERROR = 6;
    public static final int IJK_LOG_FATAL = 7;
    public static final int IJK_LOG_SILENT = 8;

    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_SWS = 3;
    public static final int OPT_CATEGORY_PLAYER = 4;

    public static final int SDL_FCC_YV12 = 0x32315659;
    public static final int SDL_FCC_RV16 = 0x36315652;
    public static final int SDL_FCC_RV32 = 0x32335652;

    /** what of onError when the source cannot be opened (the native player's own error code). */
    public static final int MEDIA_ERROR_IJK_PLAYER = -10000;
    private static final int AVERROR_ENOENT = -2;

    private static final int STATE_IDLE = 0;
    private static final int STATE_INITIALIZED = 1;
    private static final int STATE_PREPARING = 2;
    private static final int STATE_PREPARED = 3;
    private static final int STATE_STARTED = 4;
    private static final int STATE_PAUSED = 5;
    private static final int STATE_COMPLETED = 6;
    private static final int STATE_STOPPED = 7;
    private static final int STATE_ERROR = 8;
    private static final int STATE_END = 9;

    private static volatile boolean sLibrariesLoaded;
    private static volatile int sLogLevel = IJK_LOG_DEFAULT;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, String> mOptions = new HashMap<>();

    private OnPreparedListener mOnPreparedListener;
    private OnCompletionListener mOnCompletionListener;
    private OnBufferingUpdateListener mOnBufferingUpdateListener;
    private OnSeekCompleteListener mOnSeekCompleteListener;
    private OnVideoSizeChangedListener mOnVideoSizeChangedListener;
    private OnErrorListener mOnErrorListener;
    private OnInfoListener mOnInfoListener;
    private OnTimedTextListener mOnTimedTextListener;

    private Context mContext;
    private String mDataSource;
    private Uri mSourceUri;
    private SurfaceHolder mSurfaceHolder;
    private Surface mSurface;
    private boolean mScreenOnWhilePlaying;
    private boolean mLooping;
    private boolean mLogEnabled;
    private boolean mKeepInBackground;
    private int mAudioStreamType;
    private float mLeftVolume = 1f;
    private float mRightVolume = 1f;

    private int mState = STATE_IDLE;
    /** Bumped whenever the playback session changes, so events posted for an older one are dropped. */
    private int mGeneration;
    private boolean mRenderingStarted;

    private long mDuration;
    private int mVideoWidth;
    private int mVideoHeight;
    private float mFrameRate;

    private float mSpeed = 1f;
    /** Media position at mClockBase; while started the position runs on from there with the clock. */
    private long mPositionBase;
    private long mClockBase;
    /** Media time played so far (not moved by seeks). */
    private long mPlayedBase;

    private String mRecordPath;
    private boolean mRecording;
    private boolean mRecordPaused;
    private long mRecordedBase;
    private long mRecordClockBase;

    private final Runnable mCompletionRunnable = new Runnable() {
        @Override
        public void run() {
            onReachedEnd();
        }
    };

    public IjkMediaPlayer() {
        this(null);
    }

    public IjkMediaPlayer(IjkLibLoader libLoader) {
        loadLibrariesOnce(libLoader);
    }

    /** Nothing native to load here; a given loader is not asked for the ffmpeg libraries. */
    public static void loadLibrariesOnce(IjkLibLoader libLoader) {
        sLibrariesLoaded = true;
    }

    /**
     * Empty here; in the library this and native_profileEnd are native calls into its profiler.
     */
    public static void native_profileBegin(String libName) {
    }

    public static void native_profileEnd() {
    }

    public static void native_setLogLevel(int level) {
        // Only stored in this stub, where nothing is logged; the library sets the log level of its
        // native core.
        sLogLevel = level;
    }

    // ---- options -------------------------------------------------------------------------------------------

    public void setOption(int category, String name, String value) {
        // Options are only kept as "category:name" strings, and prepareAsync reads just the player
        // option start-on-prepared; the library hands every option to its native core, which
        // applies them to the stream.
        mOptions.put(category + ":" + name, value);
    }

    public void setOption(int category, String name, long value) {
        mOptions.put(category + ":" + name, String.valueOf(value));
    }

    private long getLongOption(int category, String name, long defaultValue) {
        String value = mOptions.get(category + ":" + name);
        if (value == null) {
            return defaultValue;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    // ---- data source ---------------------------------------------------------------------------------------

    @Override
    public void setDisplay(SurfaceHolder sh) {
        mSurfaceHolder = sh;
        mSurface = sh != null ? sh.getSurface() : null;
        updateScreenOn();
    }

    @Override
    public void setSurface(Surface surface) {
        mSurface = surface;
        mSurfaceHolder = null;
    }

    @Override
    public void setDataSource(Context context, Uri uri) throws IOException {
        setDataSource(context, uri, null);
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException {
        // The headers are ignored in this stub; the library passes them on to the network requests
        // for the source.
        String scheme = uri.getScheme();
        if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            setDataSource(uri.getPath());
            return;
        }
        checkIdle();
        mContext = context != null ? context.getApplicationContext() : null;
        mSourceUri = uri;
        mDataSource = uri.toString();
        mState = STATE_INITIALIZED;
    }

    @Override
    public void setDataSource(String path) throws IOException {
        checkIdle();
        mDataSource = path;
        Uri uri = Uri.parse(path);
        mSourceUri = TextUtils.isEmpty(uri.getScheme()) ? null : uri;
        mState = STATE_INITIALIZED;
    }

    private void checkIdle() {
        if (mState != STATE_IDLE) {
            throw new IllegalStateException("setDataSource called in state " + mState);
        }
    }

    @Override
    public String getDataSource() {
        return mDataSource;
    }

    /** A plain path or file:// uri names a local file; content:// and android.resource:// are local too. */
    private File getLocalFile() {
        if (mSourceUri == null) {
            return new File(mDataSource);
        }
        if (ContentResolver.SCHEME_FILE.equals(mSourceUri.getScheme())) {
            return new File(mSourceUri.getPath());
        }
        return null;
    }

    private boolean isLocalResource() {
        return mSourceUri != null && mContext != null
                && (ContentResolver.SCHEME_CONTENT.equals(mSourceUri.getScheme())
                || ContentResolver.SCHEME_ANDROID_RESOURCE.equals(mSourceUri.getScheme()));
    }

    /** Duration, size and frame rate of a local source, from MediaMetadataRetriever when it answers. */
    private void readLocalMetadata(File file) {
        mDuration = 0;
        mVideoWidth = 0;
        mVideoHeight = 0;
        mFrameRate = 0;
        if (file == null && !isLocalResource()) {
            return; // a network stream: nothing known before it is read
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (file != null) {
                retriever.setDataSource(file.getAbsolutePath());
            } else {
                retriever.setDataSource(mContext, mSourceUri);
            }
            mDuration = parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            mVideoWidth = (int) parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            mVideoHeight = (int) parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            float rate = parseFloat(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_CAPTURE_FRAMERATE));
            if (rate <= 0 && mDuration > 0) {
                long frames = parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT));
                rate = frames * 1000f / mDuration;
            }
            mFrameRate = rate;
        } catch (RuntimeException e) {
            // the retriever does not know this source: leave everything unknown
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private static long parseLong(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static float parseFloat(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- playback ------------------------------------------------------------------------------------------

    @Override
    public void prepareAsync() {
        if (mState != STATE_INITIALIZED && mState != STATE_STOPPED) {
            throw new IllegalStateException("prepareAsync called in state " + mState);
        }
        mState = STATE_PREPARING;
        final int generation = mGeneration;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (generation != mGeneration || mState != STATE_PREPARING) {
                    return;
                }
                File file = getLocalFile();
                if (file != null && !file.isFile()) {
                    mState = STATE_ERROR;
                    notifyError(MEDIA_ERROR_IJK_PLAYER, AVERROR_ENOENT);
                    return;
                }
                readLocalMetadata(file);
                mPositionBase = 0;
                mPlayedBase = 0;
                mRenderingStarted = false;
                if (mVideoWidth > 0 && mVideoHeight > 0 && mOnVideoSizeChangedListener != null) {
                    mOnVideoSizeChangedListener.onVideoSizeChanged(IjkMediaPlayer.this, mVideoWidth, mVideoHeight, 1, 1);
                }
                if (generation != mGeneration) {
                    return;
                }
                mState = STATE_PREPARED;
                // ijkplayer's "start-on-prepared" player option defaults to 1: playback begins by itself
                if (getLongOption(OPT_CATEGORY_PLAYER, "start-on-prepared", 1) != 0) {
                    start();
                }
                if (mOnPreparedListener != null) {
                    mOnPreparedListener.onPrepared(IjkMediaPlayer.this);
                }
            }
        });
    }

    @Override
    public void start() {
        if (mState == STATE_STARTED) {
            return;
        }
        if (mState != STATE_PREPARED && mState != STATE_PAUSED && mState != STATE_COMPLETED) {
            // the native player ignores start() before it is prepared
            return;
        }
        if (mState == STATE_COMPLETED) {
            mPositionBase = 0;
        }
        mClockBase = SystemClock.uptimeMillis();
        mRecordClockBase = mClockBase;
        mState = STATE_STARTED;
        updateScreenOn();
        scheduleCompletion();
        if (!mRenderingStarted) {
            mRenderingStarted = true;
            final int generation = mGeneration;
            postInfo(generation, MEDIA_INFO_BUFFERING_START, 0);
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (generation == mGeneration && mOnBufferingUpdateListener != null) {
                        mOnBufferingUpdateListener.onBufferingUpdate(IjkMediaPlayer.this, 100);
                    }
                }
            });
            postInfo(generation, MEDIA_INFO_BUFFERING_END, 0);
            postInfo(generation, MEDIA_INFO_VIDEO_RENDERING_START, 0);
        }
    }

    @Override
    public void pause() {
        if (mState != STATE_STARTED) {
            return;
        }
        settleClock();
        mState = STATE_PAUSED;
        mMainHandler.removeCallbacks(mCompletionRunnable);
        updateScreenOn();
    }

    @Override
    public void stop() {
        if (mState == STATE_STARTED) {
            settleClock();
        }
        mMainHandler.removeCallbacks(mCompletionRunnable);
        mGeneration++;
        mState = STATE_STOPPED;
        updateScreenOn();
    }

    @Override
    public boolean isPlaying() {
        return mState == STATE_STARTED;
    }

    @Override
    public void seekTo(long msec) {
        if (mState != STATE_PREPARED && mState != STATE_STARTED && mState != STATE_PAUSED && mState != STATE_COMPLETED) {
            return;
        }
        if (mState == STATE_STARTED) {
            settleClock();
        }
        long target = Math.max(0, msec);
        if (mDuration > 0) {
            target = Math.min(target, mDuration);
        }
        mPositionBase = target;
        if (mState == STATE_COMPLETED) {
            mState = STATE_PAUSED;
        }
        scheduleCompletion();
        final int generation = mGeneration;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (generation == mGeneration && mOnSeekCompleteListener != null) {
                    mOnSeekCompleteListener.onSeekComplete(IjkMediaPlayer.this);
                }
            }
        });
    }

    @Override
    public long getCurrentPosition() {
        long position = mPositionBase;
        if (mState == STATE_STARTED) {
            position += (long) ((SystemClock.uptimeMillis() - mClockBase) * mSpeed);
        }
        if (mDuration > 0 && position > mDuration) {
            position = mDuration;
        }
        return position;
    }

    @Override
    public long getDuration() {
        return mDuration;
    }

    /** Media time played since the source was prepared (patched build); seeks do not move it. */
    @Override
    public long getPlayDuration() {
        long played = mPlayedBase;
        if (mState == STATE_STARTED) {
            long advanced = (long) ((SystemClock.uptimeMillis() - mClockBase) * mSpeed);
            if (mDuration > 0) {
                advanced = Math.min(advanced, Math.max(0, mDuration - mPositionBase));
            }
            played += advanced;
        }
        return played;
    }

    public void setSpeed(float speed) {
        if (speed <= 0) {
            return;
        }
        if (mState == STATE_STARTED) {
            settleClock();
        }
        mSpeed = speed;
        scheduleCompletion();
    }

    /** Folds the time run since mClockBase into the position, played and recorded counters. */
    private void settleClock() {
        long now = SystemClock.uptimeMillis();
        long advanced = (long) ((now - mClockBase) * mSpeed);
        if (mDuration > 0) {
            advanced = Math.min(advanced, Math.max(0, mDuration - mPositionBase));
        }
        mPositionBase += advanced;
        mPlayedBase += advanced;
        mClockBase = now;
        settleRecordClock(now);
    }

    private void settleRecordClock(long now) {
        if (mRecording && !mRecordPaused && mState == STATE_STARTED) {
            mRecordedBase += now - mRecordClockBase;
        }
        mRecordClockBase = now;
    }

    private void scheduleCompletion() {
        mMainHandler.removeCallbacks(mCompletionRunnable);
        if (mState != STATE_STARTED || mDuration <= 0) {
            return; // an unknown duration (live stream) never completes by itself
        }
        long remaining = mDuration - getCurrentPosition();
        mMainHandler.postDelayed(mCompletionRunnable, Math.max(0, (long) Math.ceil(remaining / mSpeed)));
    }

    private void onReachedEnd() {
        if (mState != STATE_STARTED) {
            return;
        }
        if (getCurrentPosition() < mDuration) {
            scheduleCompletion();
            return;
        }
        settleClock();
        if (mLooping) {
            mPositionBase = 0;
            mClockBase = SystemClock.uptimeMillis();
            scheduleCompletion();
            return;
        }
        mPositionBase = mDuration;
        mState = STATE_COMPLETED;
        updateScreenOn();
        if (mOnCompletionListener != null) {
            mOnCompletionListener.onCompletion(this);
        }
    }

    @Override
    public void release() {
        if (mRecording) {
            stopRecord();
        }
        mMainHandler.removeCallbacks(mCompletionRunnable);
        mGeneration++;
        mState = STATE_END;
        updateScreenOn();
        mSurfaceHolder = null;
        mSurface = null;
        resetListeners();
    }

    @Override
    public void reset() {
        if (mRecording) {
            stopRecord();
        }
        mMainHandler.removeCallbacks(mCompletionRunnable);
        mGeneration++;
        mState = STATE_IDLE;
        updateScreenOn();
        mDataSource = null;
        mSourceUri = null;
        mDuration = 0;
        mVideoWidth = 0;
        mVideoHeight = 0;
        mFrameRate = 0;
        mPositionBase = 0;
        mPlayedBase = 0;
        mRenderingStarted = false;
    }

    public void resetListeners() {
        mOnPreparedListener = null;
        mOnCompletionListener = null;
        mOnBufferingUpdateListener = null;
        mOnSeekCompleteListener = null;
        mOnVideoSizeChangedListener = null;
        mOnErrorListener = null;
        mOnInfoListener = null;
        mOnTimedTextListener = null;
    }

    private void updateScreenOn() {
        if (mSurfaceHolder != null) {
            mSurfaceHolder.setKeepScreenOn(mScreenOnWhilePlaying && mState == STATE_STARTED);
        }
    }

    // ---- recording (patched build) -------------------------------------------------------------------------

    @Override
    public int startRecord(String path, int offset, int duration) {
        if (mRecording) {
            stopRecord();
        }
        try {
            File file = new File(path);
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            new FileOutputStream(file).close();
        } catch (IOException e) {
            return -1;
        }
        mRecordPath = path;
        mRecording = true;
        mRecordPaused = false;
        mRecordedBase = 0;
        mRecordClockBase = SystemClock.uptimeMillis();
        return 0;
    }

    @Override
    public int pauseRecord(boolean isPause) {
        if (!mRecording) {
            return -1;
        }
        settleRecordClock(SystemClock.uptimeMillis());
        mRecordPaused = isPause;
        return 0;
    }

    @Override
    public int stopRecord() {
        if (!mRecording) {
            return -1;
        }
        settleRecordClock(SystemClock.uptimeMillis());
        mRecording = false;
        long recordedMs = mRecordedBase;
        int frames = 0;
        File source = mDataSource != null ? getLocalFile() : null;
        boolean haveData = source != null ? source.isFile() : isLocalResource();
        if (haveData && copySourceTo(source, new File(mRecordPath))) {
            frames = (int) (recordedMs * mFrameRate / 1000f);
        }
        // reported even when the player is being reset or released: the listener set now hears it
        final OnInfoListener listener = mOnInfoListener;
        final int frameCount = frames;
        if (listener != null) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInfo(IjkMediaPlayer.this, MEDIA_INFO_RECORD_STOPPED, frameCount);
                }
            });
        }
        return 0;
    }

    private boolean copySourceTo(File source, File target) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = source != null ? new FileInputStream(source) : mContext.getContentResolver().openInputStream(mSourceUri);
            if (in == null) {
                return false;
            }
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException | RuntimeException e) {
            return false;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    // ---- statistics ----------------------------------------------------------------------------------------

    @Override
    public int getVideoWidth() {
        return mVideoWidth;
    }

    @Override
    public int getVideoHeight() {
        return mVideoHeight;
    }

    @Override
    public int getVideoSarNum() {
        // Always a 1:1 sample aspect ratio once a width is known, 0:0 before; the library reports
        // the ratio its decoder found in the stream.
        return mVideoWidth > 0 ? 1 : 0;
    }

    @Override
    public int getVideoSarDen() {
        return mVideoWidth > 0 ? 1 : 0;
    }

    /** Bytes per second read from the network: none is read here. */
    public long getTcpSpeed() {
        return 0;
    }

    /** Frames drawn per second: nothing is rendered here. */
    public float getVideoOutputFramesPerSecond() {
        return 0f;
    }

    /** Frames decoded per second: nothing is decoded here. */
    public float getVideoDecodeFramesPerSecond() {
        return 0f;
    }

    public long getVideoCachedBytes() {
        return 0;
    }

    public long getAudioCachedBytes() {
        return 0;
    }

    // ---- misc ----------------------------------------------------------------------------------------------

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        mScreenOnWhilePlaying = screenOn;
        updateScreenOn();
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        // Only stored in this stub, since nothing is played; the library sets the volume of its
        // native audio output.
        mLeftVolume = leftVolume;
        mRightVolume = rightVolume;
    }

    @Override
    public int getAudioSessionId() {
        // Always 0 in this stub; the library asks its native core for the audio session id.
        return 0;
    }

    @Override
    public void setLogEnabled(boolean enable) {
        mLogEnabled = enable;
    }

    @Override
    public boolean isPlayable() {
        return true;
    }

    @Override
    public void setAudioStreamType(int streamtype) {
        mAudioStreamType = streamtype;
    }

    @Override
    public void setKeepInBackground(boolean keepInBackground) {
        mKeepInBackground = keepInBackground;
    }

    /**
     * Does nothing in this stub; the library creates a PowerManager wake lock of this mode and
     * holds it while playing.
     */
    @Override
    public void setWakeMode(Context context, int mode) {
    }

    @Override
    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    @Override
    public boolean isLooping() {
        return mLooping;
    }

    // ---- listeners -----------------------------------------------------------------------------------------

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        mOnBufferingUpdateListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        mOnSeekCompleteListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        mOnVideoSizeChangedListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    @Override
    public void setOnTimedTextListener(OnTimedTextListener listener) {
        // Stored but never called in this stub, which reads no subtitles; the library delivers the
        // stream's timed text through it.
        mOnTimedTextListener = listener;
    }

    private void postInfo(final int generation, final int what, final int extra) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (generation == mGeneration && mOnInfoListener != null) {
                    mOnInfoListener.onInfo(IjkMediaPlayer.this, what, extra);
                }
            }
        });
    }

    /** As the native player does: an unhandled error ends in completion. */
    private void notifyError(int what, int extra) {
        boolean handled = mOnErrorListener != null && mOnErrorListener.onError(this, what, extra);
        if (!handled && mOnCompletionListener != null) {
            mOnCompletionListener.onCompletion(this);
        }
    }
}
