/*
 * A playback control overlay that looks up its cover, play icon, two progress bars and time label
 * after inflation, and passes taps on the cover to a listener the caller supplies. Callers drive
 * it through the status methods, each of which sets which of the four child views are visible, and
 * some also swap the play icon image. setProgress turns a position and a duration into a 0 to 100
 * bar value and a remaining-time label. The views are found in onFinishInflate, so the status and
 * progress methods only work after inflation.
 */
package com.prilalio.wifiwigets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilalio.wifirecorder.R;
import com.prilalio.wifiutils.TimeUtils;

public class SimpleMediaController extends RelativeLayout implements MediaControllerViewStatus, View.OnClickListener {

    private FrameLayout mControllCover;
    private ImageView mControllPlay;
    private ProgressBar mPlayProgress;
    private ProgressBar mLoadingProgress;
    private TextView mPlayTime;

    /**
     * Stays null until setOnClickListener is called, and onClick then skips the callback.
     */
    private OnClickListener mOnClickListener;

    /**
     * This nested type shadows View.OnClickListener inside the class, which is why the implements
     * clause names View.OnClickListener in full.
     */
    public interface OnClickListener {
        void onPlayClick();
    }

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

        // This must run after the lookups above, because it registers the click handler on the
        // cover view found there.
        initAction();
    }

    private void initAction() {
        mControllCover.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.control_cover: {
                if (mOnClickListener != null) {
                    mOnClickListener.onPlayClick();
                }

                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public void onLoadingStatus() {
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
        // The image is set again here because onErrorStatus may have replaced it with the error
        // image.
        mControllPlay.setImageResource(R.drawable.jc_click_play_selector);
        mPlayProgress.setVisibility(VISIBLE);
        mLoadingProgress.setVisibility(INVISIBLE);
        mPlayTime.setVisibility(VISIBLE);
    }

    @Override
    public void onPlayCompleteStatus() {
        mControllPlay.setVisibility(VISIBLE);
        mControllPlay.setImageResource(R.drawable.jc_click_play_selector);
        mPlayProgress.setVisibility(INVISIBLE);
        mLoadingProgress.setVisibility(INVISIBLE);
        mPlayTime.setVisibility(INVISIBLE);
    }

    @Override
    public void onErrorStatus() {
        mControllPlay.setVisibility(VISIBLE);
        mControllPlay.setImageResource(R.drawable.jc_click_error_selector);
        mPlayProgress.setVisibility(INVISIBLE);
        mLoadingProgress.setVisibility(INVISIBLE);
        mPlayTime.setVisibility(INVISIBLE);
    }

    @Override
    public void onBufferingStart() {
        // This differs from onLoadingStatus only in keeping the time label visible.
        mControllPlay.setVisibility(INVISIBLE);
        mPlayProgress.setVisibility(VISIBLE);
        mLoadingProgress.setVisibility(VISIBLE);
        mPlayTime.setVisibility(VISIBLE);
    }

    /**
     * 设置进度
     *
     * @param currentPostion   当前进度
     * @param durationDuration 总进度
     */
    public void setProgress(int currentPostion, int durationDuration) {
        // A zero duration is treated as 1 so the division below cannot divide by zero.
        int position = durationDuration == 0 ? 1 : durationDuration;

        // Integer division truncates the result, so position 30000 of 120000 gives 25.
        int progress = currentPostion * 100 / position;

        mPlayProgress.setProgress(progress);
        // The remaining time plus 700 is formatted, so 120000 minus 30000 passes 90700.
        mPlayTime.setText(TimeUtils.longToStr(durationDuration - currentPostion + 700, "mm:ss"));
    }

    /**
     * This overloads View.setOnClickListener by parameter type, so it only stores the play
     * callback and leaves the view's own click handling as it is.
     */
    public void setOnClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }
}
