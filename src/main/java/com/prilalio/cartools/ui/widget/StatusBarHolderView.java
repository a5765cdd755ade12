/*
 * Empty view whose measured height is always the status bar height from BarUtils, whatever
 * layout_height says. Its width follows the normal measure spec.
 */
package com.prilalio.cartools.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.prilalio.cartools.util.BarUtils;

/**
 * 占位视图：高度等于状态栏高度，用于沉浸式页面顶部留出状态栏的位置。
 */
public class StatusBarHolderView extends View {

    public StatusBarHolderView(Context context) {
        super(context);
    }

    public StatusBarHolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusBarHolderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = BarUtils.getStatusBarHeight(getContext());
        // heightMeasureSpec is ignored entirely, so even an EXACTLY or AT_MOST parent constraint
        // cannot change the height.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }
}
