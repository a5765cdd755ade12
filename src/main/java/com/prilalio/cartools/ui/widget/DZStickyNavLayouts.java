/*
 * Overscroll trigger wrapper for a horizontal list. onInterceptTouchEvent takes over a gesture
 * only when it is mainly horizontal and the content can't scroll further in that direction.
 * onTouchEvent then shifts this layout with scrollTo, and on release the offset decides which
 * listener method fires before springBack animates to zero. mDragging links the two touch methods,
 * and a new ACTION_DOWN cancels a running spring-back.
 */
package com.prilalio.cartools.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向内容（云盘时间条）的边缘拉动布局：内容已滑到最左端再向右拉，或已滑到最右端再向左拉时，
 * 整个布局跟着手指（阻尼减半）移出一段；松手时拉出的距离超过阈值就回调
 * {@link OnStartActivityListener#onStartLeft()}（左端）或 {@link OnStartActivityListener#onStart()}（右端），
 * 然后弹回原位。
 */
public class DZStickyNavLayouts extends LinearLayout {

    /**
     * The layout moves half as far as the finger.
     */
    private static final float DRAG_RATE = 0.5f;
    /**
     * Distances are in dp and converted to pixels in the constructor; at density 2 the trigger is
     * 120 px and the cap 240 px.
     */
    private static final int TRIGGER_DISTANCE_DP = 60;
    private static final int MAX_DISTANCE_DP = 120;

    private final int mTouchSlop;
    private final int mTriggerDistance;
    private final int mMaxDistance;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    private boolean mDragging;
    private ValueAnimator mBackAnimator;
    private OnStartActivityListener mListener;

    public DZStickyNavLayouts(Context context) {
        this(context, null);
    }

    public DZStickyNavLayouts(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DZStickyNavLayouts(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = getResources().getDisplayMetrics().density;
        mTriggerDistance = (int) (TRIGGER_DISTANCE_DP * density);
        mMaxDistance = (int) (MAX_DISTANCE_DP * density);
    }

    public void setOnStartActivity(OnStartActivityListener listener) {
        mListener = listener;
    }

    /**
     * 横向滚动的内容：第一个 RecyclerView / HorizontalScrollView 子 View，没有时取第一个子 View
     */
    private View getContentView() {
        // Scroll limits are read from the chosen view with canScrollHorizontally, so a
        // RecyclerView or HorizontalScrollView is preferred over other children.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RecyclerView || child instanceof HorizontalScrollView) {
                return child;
            }
        }
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = getContentView();
        if (content == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                if (mBackAnimator != null && mBackAnimator.isRunning()) {
                    mBackAnimator.cancel();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                // The move must exceed the touch slop and be more horizontal than vertical, so
                // taps and vertical scrolls pass through to the children.
                if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                    // Pulling right (dx > 0) counts only when the content is already at its left
                    // end, and pulling left only when it is at its right end.
                    boolean atStart = dx > 0 && !content.canScrollHorizontally(-1);
                    boolean atEnd = dx < 0 && !content.canScrollHorizontally(1);
                    if (atStart || atEnd) {
                        mDragging = true;
                        // Resetting the last x makes the layout start moving from the takeover
                        // point instead of jumping by the slop.
                        mLastX = ev.getX();
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mDragging) {
                    // If this touch cancelled a spring-back and no drag followed, the leftover
                    // offset is returned to zero here.
                    springBack();
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = event.getX();
                mDownY = event.getY();
                // Reached when no child took the down event; returning true keeps the following
                // moves coming here.
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving right gives a positive dx and a more negative scrollX, which
                // shows the content shifted right; e.g. 100 px to the right gives scrollX -50.
                float dx = (event.getX() - mLastX) * DRAG_RATE;
                mLastX = event.getX();
                int target = (int) (getScrollX() - dx);
                // The offset is capped at the maximum distance in both directions.
                target = Math.max(-mMaxDistance, Math.min(mMaxDistance, target));
                scrollTo(target, 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int scrollX = getScrollX();
                mDragging = false;
                // Only a real release fires a callback: scrollX at or below -trigger means the
                // left end was pulled (onStartLeft), and at or above +trigger means the right end
                // (onStart). A cancel just springs back.
                if (event.getActionMasked() == MotionEvent.ACTION_UP && mListener != null) {
                    if (scrollX <= -mTriggerDistance) {
                        mListener.onStartLeft();
                    } else if (scrollX >= mTriggerDistance) {
                        mListener.onStart();
                    }
                }
                springBack();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void springBack() {
        int start = getScrollX();
        if (start == 0) {
            return;
        }
        // Animates from the current offset back to zero over 200 ms; the animator is kept so that
        // a new touch can stop it.
        mBackAnimator = ValueAnimator.ofInt(start, 0);
        mBackAnimator.setDuration(200);
        mBackAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        mBackAnimator.start();
    }

    public interface OnStartActivityListener {
        /**
         * 在右端拉出
         */
        void onStart();

        /**
         * 在左端拉出
         */
        void onStartLeft();
    }
}
