/*
 * Value for one entry of a date bar: its first-file time and time bar index are fixed at
 * construction, and its date bar index is set later. A comparator orders entries by time.
 */
package com.prilalio.wifirecorder.timebar;

import java.util.Comparator;

/**
 * 日期条的一项：显示的日期、该日期第一个文件的时间、它在时间条中的位置，以及它在日期条中的位置。
 */
public class DateItem {
    private final String date;
    private final long time;
    private final int timeBarPosition;
    /**
     * Only mutable field; 0 until setDateBarPosition is called.
     */
    private int dateBarPosition;

    public DateItem(String date, long time, int timeBarPosition) {
        this.date = date;
        this.time = time;
        this.timeBarPosition = timeBarPosition;
    }

    public String getDate() {
        return date;
    }

    public long getTime() {
        return time;
    }

    public int getTimeBarPosition() {
        return timeBarPosition;
    }

    public int getDateBarPosition() {
        return dateBarPosition;
    }

    public void setDateBarPosition(int dateBarPosition) {
        this.dateBarPosition = dateBarPosition;
    }

    /**
     * 按时间升序
     */
    public static class DateComparator implements Comparator<DateItem> {
        @Override
        public int compare(DateItem o1, DateItem o2) {
            // Long.compare avoids the overflow that a subtraction cast to int could give; equal
            // times compare as 0.
            return Long.compare(o1.getTime(), o2.getTime());
        }
    }
}
