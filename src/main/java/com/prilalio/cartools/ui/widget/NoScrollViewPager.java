/*
 * A ViewPager that ignores swipes: it neither intercepts nor handles touch events, and the
 * one-argument setCurrentItem always jumps to the page without smooth scrolling.
 */
package com.prilalio.cartools.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 不能左右滑动的 ViewPager：只能通过 setCurrentItem 切换页面，切换时不做滑动动画。
 */
public class NoScrollViewPager extends ViewPager {

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false leaves touches unconsumed, so they go back up to the parent.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepting lets child views inside the pages receive their own touches.
        return false;
    }

    @Override
    public void setCurrentItem(int item) {
        // Only the one-argument form is redirected; a call to setCurrentItem(item, true) still
        // scrolls smoothly.
        super.setCurrentItem(item, false);
    }
}
