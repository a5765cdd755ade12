/*
 * Month calendar view. It inflates the shared calendar layout, hides the week and select layouts,
 * and adds a Sunday-first week header above the month pager. It owns the selected day and the map
 * of marked days. MonthView reads both from here when drawing, and it reports taps back through
 * onDayClick. MonthViewPager reads the selection and reports page changes through onMonthChange.
 * Listener callbacks go out only through select and onMonthChange.
 */
package com.prilalio.cartools.ui.widget.cloud;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilalio.cartools.databinding.CvLayoutCalendarViewBinding;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 云盘/异常提醒的月历：顶部星期栏，下面是按月翻页的日期（{@link MonthViewPager}）。
 * setSchemeDate 给出要标记的日子（键是 {@link Calendar#toString()}），点本月的某天回调
 * {@link OnCalendarSelectListener#onCalendarSelect(Calendar, boolean)}（isClick 为 true），
 * 翻月回调 {@link OnMonthChangeListener#onMonthChange(int, int)}。
 */
public class CalendarView extends FrameLayout {

    /**
     * The order must match MonthView's columns, which start with Sunday in column 0.
     */
    private static final String[] WEEK_TITLES = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int WEEK_BAR_HEIGHT_DP = 40;

    private final CvLayoutCalendarViewBinding mBinding;
    /**
     * Starts empty rather than null. setSchemeDate may still replace it with null, which
     * getSchemeCalendar handles.
     */
    private Map<String, Calendar> mSchemeDates = new HashMap<>();
    private Calendar mSelectedCalendar;
    private OnCalendarSelectListener mCalendarSelectListener;
    private OnMonthChangeListener mMonthChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this as the parent attaches the inflated views directly under this FrameLayout.
        mBinding = CvLayoutCalendarViewBinding.inflate(LayoutInflater.from(context), this);
        mBinding.vpWeek.setVisibility(View.GONE);
        mBinding.selectLayout.setVisibility(View.GONE);
        addWeekBar(context);
        // The selection is set before the pager is set up, so the first MonthView drawn already
        // has a selected day.
        mSelectedCalendar = today();
        // Must run last: setup builds the pages, and they call back into this view.
        mBinding.vpMonth.setup(this);
    }

    /**
     * 星期栏放在 frameContent 顶部，分隔线和日期页依次往下让出位置。
     */
    private void addWeekBar(Context context) {
        float density = getResources().getDisplayMetrics().density;
        // 40 dp in pixels, for example 120 px at density 3.
        int weekBarHeight = (int) (WEEK_BAR_HEIGHT_DP * density);
        LinearLayout weekBar = new LinearLayout(context);
        weekBar.setOrientation(LinearLayout.HORIZONTAL);
        for (String title : WEEK_TITLES) {
            TextView tv = new TextView(context);
            tv.setText(title);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(13);
            tv.setTextColor(0xFF666666);
            weekBar.addView(tv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        // Inserted at index 0 so it is drawn beneath the other children of frameContent.
        mBinding.frameContent.addView(weekBar, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, weekBarHeight, Gravity.TOP));

        // Only a fixed positive height counts. MATCH_PARENT and WRAP_CONTENT are negative
        // constants and give 0. At density 3 with a 1 px line, the pages start 121 px down.
        int lineHeight = mBinding.line.getLayoutParams() != null && mBinding.line.getLayoutParams().height > 0
                ? mBinding.line.getLayoutParams().height : 0;
        setTopMargin(mBinding.line, weekBarHeight);
        setTopMargin(mBinding.vpMonth, weekBarHeight + lineHeight);
        setTopMargin(mBinding.vpWeek, weekBarHeight + lineHeight);
        setTopMargin(mBinding.selectLayout, weekBarHeight + lineHeight);
    }

    private static void setTopMargin(View view, int topMargin) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Views whose layout params have no margins are left where they are, without any error.
        if (lp instanceof MarginLayoutParams) {
            ((MarginLayoutParams) lp).topMargin = topMargin;
            view.setLayoutParams(lp);
        }
    }

    static Calendar today() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        Calendar today = new Calendar();
        today.setYear(now.get(java.util.Calendar.YEAR));
        // java.util.Calendar months are zero-based, so 1 is added to match this package's 1 to 12
        // months.
        today.setMonth(now.get(java.util.Calendar.MONTH) + 1);
        today.setDay(now.get(java.util.Calendar.DAY_OF_MONTH));
        return today;
    }

    /**
     * 设置标记日期。保留这个 Map 的引用：调用方之后改了 Map 再调 {@link #update()} 即可刷新。
     */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        mSchemeDates = schemeDates;
        update();
    }

    /**
     * 按当前标记重画
     */
    public void update() {
        // Only redraws pages the pager currently holds; new pages read the state when they are
        // first drawn.
        mBinding.vpMonth.updateMonthViews();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mCalendarSelectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthChangeListener = listener;
    }

    public MonthViewPager getMonthViewPager() {
        return mBinding.vpMonth;
    }

    Calendar getSelectedCalendar() {
        return mSelectedCalendar;
    }

    Calendar getSchemeCalendar(Calendar day) {
        // A null map simply means no day is marked.
        return mSchemeDates == null ? null : mSchemeDates.get(day.toString());
    }

    /**
     * 点了某天
     */
    void onDayClick(Calendar day) {
        select(day, true, true);
        // Redraws every held page so the highlight moves off the old day and onto the new one.
        mBinding.vpMonth.updateMonthViews();
    }

    /**
     * 选中某天；notify 为 true 时回调选中监听，isClick 表示是否用户点击
     */
    void select(Calendar day, boolean notify, boolean isClick) {
        // A fresh copy is made, so the grid cell passed in is never changed. Any scheme text and
        // colour are copied over from the marked entry.
        Calendar selected = new Calendar();
        selected.setYear(day.getYear());
        selected.setMonth(day.getMonth());
        selected.setDay(day.getDay());
        Calendar scheme = getSchemeCalendar(selected);
        if (scheme != null) {
            selected.setScheme(scheme.getScheme());
            selected.setSchemeColor(scheme.getSchemeColor());
        }
        mSelectedCalendar = selected;
        // notify false updates the selection silently, as scrollToCalendar does when
        // invokeListener is false.
        if (notify && mCalendarSelectListener != null) {
            mCalendarSelectListener.onCalendarSelect(selected, isClick);
        }
    }

    void onMonthChange(int year, int month) {
        if (mMonthChangeListener != null) {
            mMonthChangeListener.onMonthChange(year, month);
        }
    }

    /**
     * onCalendarSelect receives the copy built in select, which carries the scheme fields when the
     * day is marked.
     */
    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarLongClickListener {
        void onCalendarLongClickOutOfRange(Calendar calendar);

        void onCalendarLongClick(Calendar calendar);
    }

    /**
     * month is 1 to 12, derived by MonthViewPager from the page index.
     */
    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public interface OnWeekChangeListener {
        void onWeekChange(List<Calendar> weekCalendars);
    }

    public interface OnViewChangeListener {
        void onViewChange(boolean isMonthView);
    }

    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    public interface OnYearViewChangeListener {
        void onYearViewChange(boolean isClose);
    }
}
