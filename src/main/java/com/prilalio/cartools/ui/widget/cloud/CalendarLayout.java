/*
 * Plain LinearLayout that is always vertical.
 */
package com.prilalio.cartools.ui.widget.cloud;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 日历弹窗里包住 {@link CalendarView} 的竖直布局。
 */
public class CalendarLayout extends LinearLayout {

    public CalendarLayout(Context context) {
        super(context);
        // The orientation is set after super, so it overrides any orientation given in XML.
        setOrientation(VERTICAL);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
