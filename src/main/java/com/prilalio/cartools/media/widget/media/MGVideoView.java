/*
 * Overrides each base-class hook to call an empty method under a new name, so its subclasses
 * override the new names. Completion also reaches an optional external listener, after that hook.
 * The remaining methods detach or reattach mRenderView and set this view's translationZ, which
 * decides whether it draws over or under a sibling view.
 */
package com.prilalio.cartools.media.widget.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 云盘前路（及带时间条回放）的播放器视图基类。播放器本身与
 * {@link com.prilalio.wifiwigets.MGVideoView} 是同一个实现（状态、字段、画面、录制、截图），
 * 这里的子类回调换了名字：addControllerLayout()、onStartPlay()（首帧显示）、onPrepared()、
 * onCompletion()、onError()、mBufferingUpdate(int)。
 * 双路同屏时，removeViewQian() 在前路隐藏时拿掉画面，setgaibianqianhoulushangceng() /
 * setgaibianqianhouluxiaceng() 放回画面并把本视图放到上层（小窗口）/ 下层（大画面）。
 */
public class MGVideoView extends com.prilalio.wifiwigets.MGVideoView {

    private IMediaPlayer.OnCompletionListener mOnCompletionListener;

    public MGVideoView(Context context) {
        super(context);
    }

    public MGVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MGVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MGVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void addControllLayout() {
        // Called during the base class constructor, before this class's fields are initialized.
        addControllerLayout();
    }

    /**
     * 子类在此加入控制层（赋给 mControllLayout）
     */
    protected void addControllerLayout() {
    }

    @Override
    public void yemianstart() {
        onStartPlay();
    }

    /**
     * 首帧画面已显示
     */
    public void onStartPlay() {
    }

    @Override
    public void onPreparedListener() {
        onPrepared();
    }

    public void onPrepared() {
    }

    /**
     * The subclass hook runs first, then the external listener receives the base class's current
     * mMediaPlayer.
     */
    @Override
    public void onCompletionListener() {
        onCompletion();
        if (mOnCompletionListener != null) {
            mOnCompletionListener.onCompletion(mMediaPlayer);
        }
    }

    public void onCompletion() {
    }

    @Override
    public void onErrorListener() {
        onError();
    }

    public void onError() {
    }

    @Override
    public void mBufferingUpdateListener(int percent) {
        mBufferingUpdate(percent);
    }

    public void mBufferingUpdate(int percent) {
    }

    /**
     * 播放完成时（在 onCompletion() 之后）通知
     */
    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener l) {
        mOnCompletionListener = l;
    }

    /**
     * 前路隐藏时拿掉画面，播放器不再往它输出
     */
    public void removeViewQian() {
        // Checking the parent makes a repeated call do nothing and leaves a render view attached
        // elsewhere untouched.
        if (mRenderView.getParent() == this) {
            removeView(mRenderView);
        }
    }

    /**
     * 放回画面，本视图画在上层（双路同屏时的小窗口）
     */
    public void setgaibianqianhoulushangceng() {
        attachRenderView();
        // A sibling with a higher Z is drawn over one with a lower Z, so 1 places this view above
        // a sibling left at 0.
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
            // Skipped when the render view already has any parent, since adding a view that has
            // one throws; index 0 keeps it beneath the controller layer.
            addView(mRenderView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        }
    }
}
