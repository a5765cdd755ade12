/*
 * ViewPager subclass that adds no behaviour. Its two constructors serve creation from code and
 * from XML layouts.
 */
package com.prilalio.cartools.ui.widget.cloud;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * 日历布局（cv_layout_calendar_view）里的年份选择位置。这里的日历只按月显示，
 * {@link CalendarView} 把它隐藏。
 */
public class YearViewPager extends ViewPager {

    public YearViewPager(Context context) {
        super(context);
    }

    public YearViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
