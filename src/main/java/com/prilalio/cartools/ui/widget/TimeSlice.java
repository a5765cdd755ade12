/*
 * Immutable value holding one time range and its draw colour. There are no setters, and nothing
 * checks that start is before end.
 */
package com.prilalio.cartools.ui.widget;

import androidx.annotation.ColorInt;

/**
 * 时间条上的一段录像：起止时间（毫秒时间戳）和绘制颜色。
 */
public class TimeSlice {

    private long startTime;
    private long endTime;
    @ColorInt
    private int colorRes;

    public TimeSlice(long startTime, long endTime, @ColorInt int colorRes) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.colorRes = colorRes;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    @ColorInt
    public int getColorRes() {
        return colorRes;
    }
}
