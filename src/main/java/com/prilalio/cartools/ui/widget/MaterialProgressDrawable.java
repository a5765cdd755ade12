/*
 * Wraps CircularProgressDrawable to add a two-step size and an arrow toggle. updateSizes sets the
 * library style and works out a pixel diameter from the display density, and both intrinsic size
 * getters return that diameter. start also invalidates the host view, which is kept from
 * construction.
 */
package com.prilalio.cartools.ui.widget;

import android.content.Context;
import android.view.View;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

/**
 * 下拉刷新样式的圆形进度（带箭头）。绘制和动画交给 androidx 的 CircularProgressDrawable，
 * 这里补上旧接口：按尺寸档位给出固有大小，showArrow 控制箭头。
 */
public class MaterialProgressDrawable extends CircularProgressDrawable {

    private static final int CIRCLE_DIAMETER = 40;
    private static final int CIRCLE_DIAMETER_LARGE = 56;

    private final View mParent;
    private final float mDensity;
    private int mDiameter;

    public MaterialProgressDrawable(Context context, View parent) {
        super(context);
        mParent = parent;
        mDensity = context.getResources().getDisplayMetrics().density;
        // Sizing here gives the drawable a nonzero intrinsic size before any caller picks a size.
        updateSizes(DEFAULT);
    }

    /**
     * @param size {@link #LARGE} 或 {@link #DEFAULT}
     */
    public void updateSizes(int size) {
        setStyle(size);
        // Diameters are in dp. At a density of 3.0 the default gives 120 px and LARGE gives 168
        // px; the cast drops any fraction.
        mDiameter = (int) ((size == LARGE ? CIRCLE_DIAMETER_LARGE : CIRCLE_DIAMETER) * mDensity);
        invalidateSelf();
    }

    public void showArrow(boolean show) {
        setArrowEnabled(show);
    }

    @Override
    public void start() {
        super.start();
        // Invalidating the host asks it to redraw, so the first animation frame is drawn.
        mParent.invalidate();
    }

    /**
     * Width and height both come from the same diameter, so the drawable is always square.
     */
    @Override
    public int getIntrinsicWidth() {
        return mDiameter;
    }

    @Override
    public int getIntrinsicHeight() {
        return mDiameter;
    }
}
