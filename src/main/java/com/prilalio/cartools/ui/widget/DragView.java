/*
 * A LinearLayout that adds no logic; its position is changed entirely by code outside this class.
 */
package com.prilalio.cartools.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 可上下拖动的面板（异常提醒页的列表区）。拖动由页面设置的 OnTouchListener 完成，
 * 它按手指位移重新 layout 并改写 RelativeLayout.LayoutParams，所以本控件须放在 RelativeLayout 里。
 */
public class DragView extends LinearLayout {

    public DragView(Context context) {
        super(context);
        // Only this constructor, used when building the view in code, forces vertical stacking;
        // the inflated constructors take orientation from the XML.
        setOrientation(VERTICAL);
    }

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
