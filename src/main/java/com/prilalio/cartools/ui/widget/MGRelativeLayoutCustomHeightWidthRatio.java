/*
 * Makes a RelativeLayout's height follow its width: the height is the measured width times a
 * ratio, read from the first attribute of its styleable or set later through setRatio.
 */
package com.prilalio.cartools.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.prilalio.cartools.R;

/***
 * 可自定义宽度/高度比例 的RelativeLayout
 */

public class MGRelativeLayoutCustomHeightWidthRatio extends RelativeLayout {

    private float ratio;

    public MGRelativeLayoutCustomHeightWidthRatio(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.relativelayout_custom_heightwidthratio);
        // A missing attribute gives 0, which makes the height 0.
        ratio = typedArray.getFloat(0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthSize = MeasureSpec.getMode(widthMeasureSpec);

        // The height spec reuses the width's mode. For example, width 1080 and ratio 0.5625 give
        // 607 after the int cast truncates.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width * ratio), widthSize);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        // requestLayout makes onMeasure run again with the new ratio.
        requestLayout();
        invalidate();
    }
}
