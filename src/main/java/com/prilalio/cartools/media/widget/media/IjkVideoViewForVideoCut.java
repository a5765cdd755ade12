/*
 * Previews a clip window of a video inside a layout that wraps an IjkVideoView with a tap cover,
 * loading spinner, play icon and thumbnail. setVideoInfo loads the file and thumbnail and resets
 * the window to begin at zero. seekTo sets a new window in seconds and plays it, while startPlay,
 * stopPlay and taps on the cover play, pause or rewind it. A 500 ms RxTimer polls the player
 * position and, once it reaches the window end, pauses and rewinds through playCompletion, the
 * same path the player's own completion takes. A VideoPreViewListener is told of starts, pauses
 * and rewinds.
 */
package com.prilalio.cartools.media.widget.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.prilalio.cartools.R;
import com.prilalio.cartools.net.bean.VideoFileInfo;
import com.prilalio.libbase.utils.GlideUtil;
import com.prilalio.libbase.utils.RxTimer;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class IjkVideoViewForVideoCut extends RelativeLayout implements View.OnClickListener {
    private VideoPreViewListener mVideoPreViewListener;
    private IjkVideoView mIjkVideoView;

    private ProgressBar mLoadingProgressBar;
    private FrameLayout mPlayBtn;
    private ImageView mPlayTag;
    private Context mContext;
    public ImageView mThumbNail;

    /**
     * Window start and length; seekTo stores them in milliseconds, while setVideoInfo stores start
     * 0 and the raw endtime minus starttime cast to int.
     */
    private int mStartTime;
    private int mDuration;



    public IjkVideoViewForVideoCut(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }




    public IjkVideoViewForVideoCut(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();

    }


    public IjkVideoViewForVideoCut(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView() {
        // Inflated with attachToRoot true, so the child views are reachable both through root and
        // through this view's own findViewById.
        View root = LayoutInflater.from(mContext).inflate(R.layout.ijkvideoview_videocut_layout, this, true);
        mIjkVideoView = (IjkVideoView) findViewById(R.id.videoview);
        mLoadingProgressBar = (ProgressBar) root.findViewById(R.id.control_loading);
        mPlayBtn = (FrameLayout) root.findViewById(R.id.control_cover);
        mPlayTag = (ImageView) root.findViewById(R.id.control_start);
        mThumbNail = (ImageView) root.findViewById(R.id.iv_thumbnail);
        mPlayBtn.setOnClickListener(this);
        mIjkVideoView.setOnPreparedListener(mOnPreparedListener);
        mIjkVideoView.setOnCompletionListener(mOnCompletionListener);
        mIjkVideoView.setOnErrorListener(mOnErrorListener);
        mIjkVideoView.setOnInfoListener(mOnInfoListener);
    }

    /**
     * True after seekTo and false after startPlay; while true, taps on the cover do not send
     * onPreViewStart or onPreViewPause.
     */
    private boolean isSeekMode = false;



    /**
     * 开始预览裁剪视频
     */
    public void startPlay(){
        isSeekMode = false;
        if(mVideoPreViewListener != null){
            mVideoPreViewListener.onPreViewStart(mDuration);
        }

        // While the player is still preparing the spinner stays visible; onPrepared hides it.
        if(mIjkVideoView.getCurrentState() == IjkVideoView.STATE_PREPARING){
            mLoadingProgressBar.setVisibility(View.VISIBLE);
            mPlayTag.setVisibility(View.GONE);
            mThumbNail.setVisibility(GONE);
        }else{
            mLoadingProgressBar.setVisibility(View.GONE);
            mPlayTag.setVisibility(View.GONE);
            mThumbNail.setVisibility(GONE);
        }
        // Seeking before start makes playback begin at the window start rather than where it last
        // stopped.
        mIjkVideoView.seekTo(mStartTime);
        mIjkVideoView.start();
        startProgressTimer();
    }

    /**
     * 停止视频裁剪预览
     */
    public void stopPlay(){
        mIjkVideoView.pause();
        mIjkVideoView.seekTo(mStartTime);
        mPlayTag.setVisibility(View.VISIBLE);
        if(mVideoPreViewListener != null){
            mVideoPreViewListener.onSeekToStart();
        }
        // Polling continues while paused; with the position rewound to mStartTime, the end check
        // stays false until playback passes the window end again.
        startProgressTimer();
    }

    /**
     * 从指定位置开始预览
     * @param starttime 开始时间，秒
     * @param duration 时长，秒
     */
    public void seekTo(int starttime, int duration){
        isSeekMode = true;
        // Seconds become milliseconds, e.g. seekTo(3, 5) gives a window of 3000 to 8000 ms, which
        // is what the timer compares against.
        mStartTime = starttime * 1000;
        mDuration = duration * 1000;

        mThumbNail.setVisibility(GONE);

        mIjkVideoView.seekTo(mStartTime);
        mIjkVideoView.start();
        startProgressTimer();

        if(mVideoPreViewListener != null){
            mVideoPreViewListener.onSeekToStart();
        }

    }


    /**
     * 停止播放
     */
    public void stopPlayback(){
        // The timer is cancelled first so no poll runs against the player once playback has
        // stopped.
        cancelProgressTimer();
        mIjkVideoView.stopPlayback();
    }

    /**
     * 设置视频
     * @param resFileInfo
     */
    public void setVideoInfo(VideoFileInfo resFileInfo){
        GlideUtil.getInstance().showImageViewWithVideoPlaceholder(mThumbNail,"file://"+resFileInfo.getLocalthumbnail());
        mIjkVideoView.setVideoPath(resFileInfo.getLocalpath());
        mStartTime = 0;
        mDuration = (int) (resFileInfo.getEndtime() - resFileInfo.getStarttime());
    }


    /**
     * Leaves the view paused at the window start with the play icon shown and polling stopped; no
     * listener is notified here.
     */
    private void playCompletion() {
        mIjkVideoView.pause();
        mIjkVideoView.seekTo(mStartTime);
        mPlayTag.setVisibility(View.VISIBLE);
        cancelProgressTimer();
    }

    private IMediaPlayer.OnPreparedListener mOnPreparedListener = new IMediaPlayer.OnPreparedListener() {

        @Override
        public void onPrepared(IMediaPlayer mp) {
            mLoadingProgressBar.setVisibility(View.GONE);
        }
    };

    private IMediaPlayer.OnCompletionListener mOnCompletionListener = new IMediaPlayer.OnCompletionListener() {

        @Override
        public void onCompletion(IMediaPlayer mp) {
            playCompletion();
        }
    };

    private IMediaPlayer.OnErrorListener mOnErrorListener = new IMediaPlayer.OnErrorListener() {

        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            // Returning true reports the error as handled; the UI is left unchanged, and a later
            // tap goes through startPlay because the state is STATE_ERROR.
            return true;
        }
    };

    private IMediaPlayer.OnInfoListener mOnInfoListener = new IMediaPlayer.OnInfoListener() {

        @Override
        public boolean onInfo(IMediaPlayer mp, int what, int extra) {
            switch (what) {
                case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                    mIjkVideoView.getCurrentPosition();
                    break;
                case IMediaPlayer.MEDIA_INFO_BUFFERING_END:

                    if (mIjkVideoView.getCurrentState() != IjkVideoView.STATE_PLAYING) {
                        mIjkVideoView.getCurrentState();
                    }
                    break;
            }
            // Returning false leaves the info event unhandled by this listener.
            return false;
        }
    };

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.control_cover){
            // Outside the error state a tap toggles pause or resume; in the error state it retries
            // through startPlay, which seeks to the start and plays again.
            if(mIjkVideoView.getCurrentState() != IjkVideoView.STATE_ERROR){
                if(mIjkVideoView.isPlaying()){
                    mIjkVideoView.pause();
                    mPlayTag.setVisibility(VISIBLE);
                    if(!isSeekMode && mVideoPreViewListener != null){
                        mVideoPreViewListener.onPreViewPause();
                    }
                }else{
                    mIjkVideoView.start();
                    mLoadingProgressBar.setVisibility(View.GONE);
                    mPlayTag.setVisibility(View.GONE);
                    mThumbNail.setVisibility(GONE);
                    if(!isSeekMode && mVideoPreViewListener != null){
                        mVideoPreViewListener.onPreViewStart(mDuration);
                    }
                }
                // Runs after both pause and resume, so the end-of-window check is always active
                // after a tap.
                startProgressTimer();
            }else{
                startPlay();
            }
        }
    }

    private RxTimer rxTimer = new RxTimer();
    private void startProgressTimer() {
        // Cancelling first keeps at most one interval running, since every play path calls this
        // again.
        cancelProgressTimer();
        // Each tick posts to the view so the position is read and playCompletion runs on the UI
        // thread. With start 3000 and duration 5000 it fires once the position is at least 8000,
        // up to about one 500 ms tick late.
        rxTimer.interval(500L, l -> mIjkVideoView.post(() -> {
            if(mIjkVideoView.getCurrentPosition() >= mStartTime + mDuration){
                playCompletion();
            }
        }));
    }

    /**
     * 取消定时任务
     */
    private void cancelProgressTimer() {
        if (rxTimer != null) {
            rxTimer.cancel();
        }
    }

    /**
     * 视频预览监听
     */
    public void setVideoPreViewListener(VideoPreViewListener listener) {
        mVideoPreViewListener = listener;
    }

    /**
     * onPreViewStart receives mDuration, the current window length.
     */
    public interface VideoPreViewListener {
        /**
         * 开始预览
         * @param duration 预览时长
         */
        void onPreViewStart(int duration);

        /**
         * 预览暂停
         */
        void onPreViewPause();

        /**
         * 跳转到开始
         */
        void onSeekToStart();
    }



}
