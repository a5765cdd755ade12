/*
 * Draws one month as a 6x7 grid starting on Sunday, including spill-over days from the adjacent
 * months. Selection and marks are read from the owning CalendarView on every draw, so an
 * invalidate is enough to reflect changes. Taps are resolved to a cell and, for days of this month
 * only, reported back through CalendarView.onDayClick.
 */
package com.prilalio.cartools.ui.widget.cloud;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 一个月的日期格子：6 行 7 列，周日在最左。本月的日子黑字，前后月补位的日子灰字且不能点；
 * 有标记的日子下方画标记颜色的圆点，选中的日子画实心圆，今天用主题色字。
 */
class MonthView extends View {

    static final int ROWS = 6;
    static final int COLUMNS = 7;

    private static final int COLOR_SELECTED = 0xFF2E7CF6;
    private static final int COLOR_OTHER_MONTH = 0xFFCCCCCC;
    private static final int COLOR_CURRENT_MONTH = 0xFF333333;

    private final CalendarView mCalendarView;
    private final int mYear;
    private final int mMonth;
    /**
     * 42 cells always cover a month: at most 6 leading days plus 31 days gives 37.
     */
    private final Calendar[] mDays = new Calendar[ROWS * COLUMNS];
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    /**
     * Movement at or above this distance is treated as a drag, not a tap.
     */
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;

    MonthView(Context context, CalendarView calendarView, int year, int month) {
        super(context);
        mCalendarView = calendarView;
        mYear = year;
        mMonth = month;
        mDensity = getResources().getDisplayMetrics().density;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(15 * mDensity);
        mCirclePaint.setStyle(Paint.Style.FILL);
        fillDays();
    }

    int getYear() {
        return mYear;
    }

    int getMonth() {
        return mMonth;
    }

    private void fillDays() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        // clear() zeroes the time fields, so the date arithmetic below starts from midnight and
        // not from the current time.
        c.clear();
        c.set(mYear, mMonth - 1, 1);
        // 本月第一天前面要补几天（周日为第 0 列）
        int offset = c.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        // Calendar rolls across month and year boundaries, so the leading cells correctly take the
        // previous month's dates, even for January.
        c.add(java.util.Calendar.DAY_OF_MONTH, -offset);
        for (int i = 0; i < mDays.length; i++) {
            Calendar day = new Calendar();
            day.setYear(c.get(java.util.Calendar.YEAR));
            day.setMonth(c.get(java.util.Calendar.MONTH) + 1);
            day.setDay(c.get(java.util.Calendar.DAY_OF_MONTH));
            mDays[i] = day;
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
    }

    private boolean isCurrentMonth(Calendar day) {
        return day.getYear() == mYear && day.getMonth() == mMonth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellW = getWidth() / (float) COLUMNS;
        float cellH = getHeight() / (float) ROWS;
        Calendar today = CalendarView.today();
        Calendar selected = mCalendarView.getSelectedCalendar();
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        for (int i = 0; i < mDays.length; i++) {
            Calendar day = mDays[i];
            // Cell index i maps to column i % 7 and row i / 7. For example, i = 9 gives column 2,
            // row 1.
            float cx = (i % COLUMNS) * cellW + cellW / 2f;
            float cy = (i / COLUMNS) * cellH + cellH / 2f;
            boolean current = isCurrentMonth(day);
            // Requiring the current month keeps a spill-over cell that equals the selected day
            // from also being highlighted.
            boolean isSelected = current && day.equals(selected);
            if (isSelected) {
                mCirclePaint.setColor(COLOR_SELECTED);
                // The circle is inset 2 dp from the shorter cell side, so adjacent highlights
                // never touch.
                canvas.drawCircle(cx, cy, Math.min(cellW, cellH) / 2f - 2 * mDensity, mCirclePaint);
            }
            if (isSelected) {
                mTextPaint.setColor(Color.WHITE);
            } else if (!current) {
                mTextPaint.setColor(COLOR_OTHER_MONTH);
            } else if (day.equals(today)) {
                mTextPaint.setColor(COLOR_SELECTED);
            } else {
                mTextPaint.setColor(COLOR_CURRENT_MONTH);
            }
            // Offsetting by half of (ascent + descent) centres the digits vertically on cy.
            canvas.drawText(String.valueOf(day.getDay()), cx, cy - (fm.ascent + fm.descent) / 2f, mTextPaint);
            // Spill-over days never show a mark, even if the map has an entry for them.
            Calendar scheme = current ? mCalendarView.getSchemeCalendar(day) : null;
            if (scheme != null) {
                // The dot turns white on the selected day so it stays visible on the blue circle.
                mCirclePaint.setColor(isSelected ? Color.WHITE : scheme.getSchemeColor());
                // The dot is 2.5 dp in radius, and its centre sits 7 dp above the bottom of the
                // cell.
                canvas.drawCircle(cx, cy + cellH / 2f - 7 * mDensity, 2.5f * mDensity, mCirclePaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                // Returning true on DOWN is required to receive the matching UP.
                return true;
            case MotionEvent.ACTION_UP:
                // A tap counts only if the finger moved less than the slop on both axes, so swipes
                // between months do not select a day.
                if (Math.abs(event.getX() - mDownX) < mTouchSlop && Math.abs(event.getY() - mDownY) < mTouchSlop) {
                    // Width 700 gives 100 px cells, so x = 350 falls in column 3.
                    int column = (int) (event.getX() / (getWidth() / (float) COLUMNS));
                    int row = (int) (event.getY() / (getHeight() / (float) ROWS));
                    int index = row * COLUMNS + column;
                    // The && chain checks the range first, so mDays[index] is only read for a
                    // valid cell. Spill-over days are not clickable.
                    if (column >= 0 && column < COLUMNS && row >= 0 && row < ROWS && isCurrentMonth(mDays[index])) {
                        mCalendarView.onDayClick(mDays[index]);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
