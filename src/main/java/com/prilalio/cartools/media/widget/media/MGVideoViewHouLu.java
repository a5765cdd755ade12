/*
 * Adds to the shared player base only methods that detach and reattach mRenderView and set
 * translationZ, matching those in MGVideoView, and renames none of the hooks.
 */
package com.prilalio.cartools.media.widget.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * 云盘后路的播放器视图基类。播放器与 {@link com.prilalio.wifiwigets.MGVideoView} 是同一个实现，
 * 子类回调也相同：addControllLayout()、yemianstart()（首帧显示）、onPreparedListener()、
 * onCompletionListener()、onErrorListener()、mBufferingUpdateListener(int)。
 * 双路同屏时，removeViewHou() 在后路隐藏时拿掉画面，setgaibianqianhoulushangceng() /
 * setgaibianqianhouluxiaceng() 放回画面并把本视图放到上层（小窗口）/ 下层（大画面）。
 */
public class MGVideoViewHouLu extends com.prilalio.wifiwigets.MGVideoView {

    public MGVideoViewHouLu(Context context) {
        super(context);
    }

    public MGVideoViewHouLu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MGVideoViewHouLu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MGVideoViewHouLu(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 后路隐藏时拿掉画面，播放器不再往它输出
     */
    public void removeViewHou() {
        // Checking the parent makes a repeated call do nothing.
        if (mRenderView.getParent() == this) {
            removeView(mRenderView);
        }
    }

    /**
     * 放回画面，本视图画在上层（双路同屏时的小窗口）
     */
    public void setgaibianqianhoulushangceng() {
        attachRenderView();
        // 1 draws this view over a sibling at Z 0.
        setTranslationZ(1f);
    }

    /**
     * 放回画面，本视图画在下层（双路同屏时的大画面）
     */
    public void setgaibianqianhouluxiaceng() {
        attachRenderView();
        setTranslationZ(0f);
    }

    private void attachRenderView() {
        if (mRenderView.getParent() == null) {
            // Skipped when a parent exists, since adding an attached view throws; index 0 keeps
            // the video beneath the controller layer.
            addView(mRenderView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        }
    }
}
