/*
 * Turns a LinearLayout into a horizontally draggable strip. Every touch is consumed in
 * dispatchTouchEvent, and each move or up event scrolls the content by the finger's horizontal
 * change since the previous event. The scroll position is kept between 0 and a maximum set by the
 * caller, and the listener is told after each step that actually scrolled.
 */
package com.prilalio.cartools.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * 可滚动的线性布局（可以监听手指的滚动动作）
 */
public class MGHorizontalScrollView2 extends LinearLayout {
    /**
     * X of the last handled event, in view coordinates; each drag step is measured from here.
     */
    private int startx;
    private OnMGHorizontalScrollViewTouchEventListener mOnMGHorizontalScrollViewTouchEventListener;
    /**
     * Stays 0 until setMaxscrollx is called, and with 0 the only allowed position is 0, so nothing
     * scrolls.
     */
    private int maxscrollx;

    public MGHorizontalScrollView2(Context context) {
        super(context);
    }

    public MGHorizontalScrollView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MGHorizontalScrollView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void setOnMGHorizontalScrollViewTouchEventListener(OnMGHorizontalScrollViewTouchEventListener listener) {
        this.mOnMGHorizontalScrollViewTouchEventListener = listener;
    }

    public void setMaxscrollx(int maxscrollx) {
        this.maxscrollx = maxscrollx;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startx = (int) ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                int tx = (int) ev.getX();
                // The target scroll is the current scroll plus the finger's leftward travel. For
                // example, scrollX 50, startx 200 and finger at 180 give 70, which is applied only
                // if maxscrollx is at least 70. A step that leaves the range is dropped rather
                // than clamped.
                if (getScrollX() - tx + startx >= 0 && getScrollX() - tx + startx <= maxscrollx) {
                    scrollBy(-tx + startx, 0);
                    if (mOnMGHorizontalScrollViewTouchEventListener != null) {
                        mOnMGHorizontalScrollViewTouchEventListener.onScroll();
                    }
                }
                // Updated even when the step was dropped, so the rejected distance is not carried
                // into the next move.
                startx = tx;
                break;
            case MotionEvent.ACTION_UP:
                int tx2 = (int) ev.getX();
                if (getScrollX() - tx2 + startx >= 0 && getScrollX() - tx2 + startx <= maxscrollx) {
                    scrollBy(-tx2 + startx, 0);
                    if (mOnMGHorizontalScrollViewTouchEventListener != null) {
                        mOnMGHorizontalScrollViewTouchEventListener.onScroll();
                    }
                }
                startx = tx2;
                break;
        }
        // Returning true without calling super means the children never receive touch events.
        return true;
    }

    public interface OnMGHorizontalScrollViewTouchEventListener {
        void onScroll();
    }
}
