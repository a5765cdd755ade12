/*
 * Shows a loading spinner while the player is loading or buffering, and hides it for the playing,
 * paused, completed and error states, all driven by the MediaControllerViewStatus callbacks. The
 * spinner is looked up in onFinishInflate, so those callbacks may only arrive after inflation. A
 * click on the cover view is forwarded to the registered play-click listener.
 */
package com.prilalio.cartools.media.widget.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.prilalio.cartools.R;

import java.text.SimpleDateFormat;

/**
 * Description：远程录像控制器
 */
public class RemotePlayController extends RelativeLayout implements MediaControllerViewStatus,
        View.OnClickListener {

    private ProgressBar mLoadingProgress;
    private SimpleDateFormat mDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public RemotePlayController(Context context) {
        super(context);
    }

    public RemotePlayController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RemotePlayController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Until this lookup runs, mLoadingProgress is null and every status callback below would
        // throw.
        mLoadingProgress = (ProgressBar) findViewById(R.id.control_loading);
    }

    @Override
    public void onClick(View v) {
        // Only the cover view's id is acted on; with no listener registered, the tap is dropped.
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
        mLoadingProgress.setVisibility(VISIBLE);
    }

    @Override
    public void onPlayingStatus() {
        mLoadingProgress.setVisibility(INVISIBLE);
    }

    @Override
    public void onPauseStatus() {
        mLoadingProgress.setVisibility(INVISIBLE);
    }

    @Override
    public void onPlayCompleteStatus() {
        mLoadingProgress.setVisibility(INVISIBLE);
    }

    @Override
    public void onErrorStatus() {
        mLoadingProgress.setVisibility(INVISIBLE);
    }

    @Override
    public void onBufferingStart() {
        // Buffering shows the same spinner as loading, and it stays up until a playing, paused,
        // completed or error callback hides it.
        mLoadingProgress.setVisibility(VISIBLE);
    }

    public interface OnClickListener{
        void onPlayClick();
    }

    private SimpleMediaController.OnClickListener mOnClickListener;

    public void setOnClickListener(SimpleMediaController.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }
}
