/*
 * An ItemDecoration that both reserves space after each item (getItemOffsets) and paints into that
 * space (onDraw); mOrientation picks the bottom or the right edge. The constructors decide how the
 * line is painted. The two-argument one loads the theme's listDivider drawable, the drawable
 * variant replaces that drawable, and the colour variant drops any drawable and paints a filled
 * rectangle with a Paint. mDividerHeight is the thickness in both orientations, so the reserved
 * gap and the painted band always have the same size.
 */
package com.prilalio.cartools.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * List divider. HORIZONTAL draws a horizontal line under each item (for vertical lists),
 * VERTICAL a vertical line right of each item. The line is the system divider, a drawable, or a
 * colour of a given height.
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    /**
     * A theme attribute read through obtainStyledAttributes; its single entry is read back at
     * index 0.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private Paint mPaint;
    private Drawable mDivider;
    /**
     * 分割线高度，默认为1px
     */
    private int mDividerHeight = 1;
    /**
     * Holds only LinearLayoutManager.VERTICAL or HORIZONTAL, because the constructor rejects any
     * other value.
     */
    private int mOrientation;

    public RecycleViewDivider(Context context, int orientation) {
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        mOrientation = orientation;
        // The TypedArray is recycled straight after the one drawable is read from it.
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        a.recycle();
        // The height stays at 1px when there is no drawable or the drawable reports no positive
        // intrinsic height.
        if (mDivider != null && mDivider.getIntrinsicHeight() > 0) {
            mDividerHeight = mDivider.getIntrinsicHeight();
        }
    }

    public RecycleViewDivider(Context context, int orientation, @DrawableRes int drawableId) {
        // The two-argument constructor runs first, so the theme divider is loaded and then
        // replaced. If the new drawable has no positive intrinsic height, the theme's height (or
        // 1px) is kept.
        this(context, orientation);
        mDivider = ContextCompat.getDrawable(context, drawableId);
        if (mDivider != null && mDivider.getIntrinsicHeight() > 0) {
            mDividerHeight = mDivider.getIntrinsicHeight();
        }
    }

    public RecycleViewDivider(Context context, int orientation, int dividerHeight, @ColorRes int dividerColor) {
        this(context, orientation);
        // The drawable is cleared so that drawLine paints only the rectangle. dividerHeight then
        // overrides any height taken from the theme, and dividerColor is a resource id resolved
        // here.
        mDivider = null;
        mDividerHeight = dividerHeight;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(ContextCompat.getColor(context, dividerColor));
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (mOrientation == LinearLayoutManager.HORIZONTAL) {
            // For example, a height of 2 reserves 2px below every child, including the last one.
            outRect.set(0, 0, 0, mDividerHeight);
        } else {
            // The VERTICAL case reserves the gap on the right edge of each child instead.
            outRect.set(0, 0, mDividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (mOrientation == LinearLayoutManager.HORIZONTAL) {
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }
    }

    /**
     * The line spans the list's width inside its padding and starts below the child's bottom
     * margin. Example: child bottom 100, bottomMargin 8 and height 2 give a band at y 108 to 110.
     * Only children currently attached to the RecyclerView are drawn.
     */
    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + layoutParams.bottomMargin;
            final int bottom = top + mDividerHeight;
            drawLine(canvas, left, top, right, bottom);
        }
    }

    /**
     * This mirrors drawHorizontal on the other axis: the band runs from the top padding to the
     * bottom padding and starts right of the child's right margin.
     */
    private void drawVertical(Canvas canvas, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + layoutParams.rightMargin;
            final int right = left + mDividerHeight;
            drawLine(canvas, left, top, right, bottom);
        }
    }

    /**
     * Both branches can run. In the constructors shown, only the colour variant sets mPaint and it
     * also clears mDivider, so at most one of them paints.
     */
    private void drawLine(Canvas canvas, int left, int top, int right, int bottom) {
        if (mDivider != null) {
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(canvas);
        }
        if (mPaint != null) {
            canvas.drawRect(left, top, right, bottom, mPaint);
        }
    }
}
