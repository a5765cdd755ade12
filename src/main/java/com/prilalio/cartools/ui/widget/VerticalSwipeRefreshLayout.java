/*
 * A SwipeRefreshLayout that stops intercepting a touch once the finger has moved far enough
 * sideways, which leaves horizontal drags to its children. It also sets the refresh spinner colour
 * to black.
 */
package com.prilalio.cartools.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.prilalio.cartools.R;

public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout {
    private float mPrevX;
    private int mTouchSlop;

    public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setColorSchemeColors(ContextCompat.getColor(context, R.color.black));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only the down position is stored, so the distance below is measured from where
                // the gesture began, not from the last move.
                mPrevX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                final float eventX = event.getX();
                float xDiff = Math.abs(eventX - mPrevX);
                // Example: a touch slop of 24 px gives a 44 px limit. Moving 50 px sideways
                // returns false, so this layout does not take the gesture whatever the vertical
                // movement.
                if (xDiff > mTouchSlop + 20) {
                    return false;
                }
        }
        return super.onInterceptTouchEvent(event);
    }
}
