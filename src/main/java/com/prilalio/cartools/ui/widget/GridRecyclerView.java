/*
 * A RecyclerView that feeds row and column data to a grid layout animation. When the layout
 * manager is a GridLayoutManager and an adapter is set, each child's animation parameters are
 * filled from its index and the span count, so a gridLayoutAnimation can stagger items by row and
 * column. In every other case the RecyclerView default is used.
 */
package com.prilalio.cartools.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.GridLayoutAnimationController;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 支持网格布局动画（gridLayoutAnimation）的 RecyclerView：用 GridLayoutManager 时
 * 给每个子项填好行列参数，startLayoutAnimation() 便按行列依次播放。
 */
public class GridRecyclerView extends RecyclerView {

    public GridRecyclerView(Context context) {
        super(context);
    }

    public GridRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void attachLayoutAnimationParameters(View child, ViewGroup.LayoutParams params, int index, int count) {
        LayoutManager layoutManager = getLayoutManager();
        // Grid parameters need a span count, so a missing adapter or any other layout manager
        // falls back to the parent behaviour.
        if (getAdapter() != null && layoutManager instanceof GridLayoutManager) {
            GridLayoutAnimationController.AnimationParameters animationParams =
                    (GridLayoutAnimationController.AnimationParameters) params.layoutAnimationParameters;
            // Reuses the parameter object already stored on the child, so repeated layout passes
            // do not allocate again.
            if (animationParams == null) {
                animationParams = new GridLayoutAnimationController.AnimationParameters();
                params.layoutAnimationParameters = animationParams;
            }
            int columns = ((GridLayoutManager) layoutManager).getSpanCount();
            animationParams.count = count;
            animationParams.index = index;
            animationParams.columnsCount = columns;
            // This is ceiling division. With 7 children and 3 columns the grid has 3 rows, and
            // index 4 lands in column 1 of row 1.
            animationParams.rowsCount = (count + columns - 1) / columns;
            animationParams.column = index % columns;
            animationParams.row = index / columns;
        } else {
            super.attachLayoutAnimationParameters(child, params, index, count);
        }
    }
}
