/*
 * A GridView measured at the full height of its content, so that the enclosing scroll container
 * does the scrolling.
 */
package com.prilalio.cartools.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 嵌在 ScrollView 里的 GridView：按全部内容的高度测量，自身不滚动。
 */
public class MGGridViewForScrollView extends GridView {

    public MGGridViewForScrollView(Context context) {
        super(context);
    }

    public MGGridViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MGGridViewForScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The top two bits of a MeasureSpec hold the mode, so the size is shifted right by 2 to
        // fit the remaining bits. AT_MOST with that huge bound makes the GridView measure every
        // row instead of fitting the height it was offered.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
