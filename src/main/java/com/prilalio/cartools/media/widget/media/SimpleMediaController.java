/*
 * Maps each player status callback to a fixed visibility set for four child views: the play/error
 * icon, the bottom progress bar, the loading spinner and the remaining-time text. The children are
 * looked up after inflation, and only then is the cover view's click listener attached, so the
 * callbacks and setProgress need a finished inflate. setProgress fills the bar with a percentage
 * and the text with the remaining time, and cover taps go to a registered play-click listener.
 */
package com.prilalio.cartools.media.widget.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilalio.cartools.R;
import com.prilalio.cartools.util.TimeUtils;

public class SimpleMediaController extends RelativeLayout implements MediaControllerViewStatus, View.OnClickListener {

    private FrameLayout mControllCover;
    private ImageView mControllPlay;
    private ProgressBar mPlayProgress;
    private ProgressBar mLoadingProgress;
    private TextView mPlayTime;


    public SimpleMediaController(Context context) {
        super(context);
    }

    public SimpleMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleMediaController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mControllCover = (FrameLayout) findViewById(R.id.control_cover);
        mControllPlay = (ImageView) findViewById(R.id.control_start);
        mPlayProgress = (ProgressBar) findViewById(R.id.control_bottom_progressbar);
        mLoadingProgress = (ProgressBar) findViewById(R.id.control_loading);
        mPlayTime = (TextView) findViewById(R.id.tv_time);
        // Must follow the lookups, because initAction uses mControllCover, which is null until it
        // is assigned above.
        initAction();
    }

    private void initAction() {
        mControllCover.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the cover id is handled; a tap with no listener registered does nothing.
        switch (v.getId()) {
            case R.id.control_cover:
                if (mOnClickListener != null) {
                    mOnClickListener.onPlayClick();
                }
                break;
        }
    }

    @Override
    public void onLoadingStatus() {
        //loading
        mControllPlay.setVisibility(INVISIBLE);
        mPlayProgress.setVisibility(VISIBLE);
        mLoadingProgress.setVisibility(VISIBLE);
        mPlayTime.setVisibility(INVISIBLE);
    }

    @Override
    public void onPlayingStatus() {
        mControllPlay.setVisibility(INVISIBLE);
        mPlayProgress.setVisibility(VISIBLE);
        mLoadingProgress.setVisibility(INVISIBLE);
        mPlayTime.setVisibility(VISIBLE);
    }

    @Override
    public void onPauseStatus() {
        mControllPlay.setVisibility(VISIBLE);
        // Pause and completion both show the play icon; only onErrorStatus swaps in the error
        // icon.
        mControllPlay.setImageResource(R.drawable.jc_click_play_selector);
        mPlayProgress.setVisibility(VISIBLE);
        mLoadingProgress.setVisibility(INVISIBLE);
        mPlayTime.setVisibility(VISIBLE);
    }

    @Override
    public void onPlayCompleteStatus() {
        //AutoComplete
        mControllPlay.setVisibility(VISIBLE);
        mControllPlay.setImageResource(R.drawable.jc_click_play_selector);
        mPlayProgress.setVisibility(INVISIBLE);
        mLoadingProgress.setVisibility(INVISIBLE);
        mPlayTime.setVisibility(INVISIBLE);
    }

    @Override
    public void onErrorStatus() {
        //Error
        mControllPlay.setVisibility(VISIBLE);
        mControllPlay.setImageResource(R.drawable.jc_click_error_selector);
        mPlayProgress.setVisibility(INVISIBLE);
        mLoadingProgress.setVisibility(INVISIBLE);
        mPlayTime.setVisibility(INVISIBLE);
    }

    @Override
    public void onBufferingStart() {
        // Same as loading, except that the remaining-time text stays visible.
        mControllPlay.setVisibility(INVISIBLE);
        mPlayProgress.setVisibility(VISIBLE);
        mLoadingProgress.setVisibility(VISIBLE);
        mPlayTime.setVisibility(VISIBLE);
    }

    public void setProgress(int currentPostion, int duration) {
        // Percent of duration, rounded down by integer division; a zero duration is divided as 1
        // to avoid dividing by zero. Example: 30000 of 120000 gives 3000000 / 120000 = 25. The
        // product currentPostion * 100 fits in an int only while currentPostion is at most
        // 21474836.
        int progress = currentPostion * 100 / (duration == 0 ? 1 : duration);
        mPlayProgress.setProgress(progress);
        // Shows time left rather than time elapsed, with 700 added: for 30000 of 120000, the value
        // passed is 90000 + 700 = 90700.
        mPlayTime.setText(TimeUtils.longToStr(duration - currentPostion + 700, "mm:ss"));
    }

    public interface OnClickListener{
        void onPlayClick();
    }

    private SimpleMediaController.OnClickListener mOnClickListener;

    public void setOnClickListener(SimpleMediaController.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }
}
