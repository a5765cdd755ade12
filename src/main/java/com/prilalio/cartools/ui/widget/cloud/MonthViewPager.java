/*
 * ViewPager with one page per month, from January of MIN_YEAR to December of MAX_YEAR. Page index
 * and (year, month) convert both ways by base-12 arithmetic. setup must run before use: it
 * installs the adapter, jumps to the current month and only then starts forwarding page changes to
 * CalendarView. Pages are created on demand and hold no state of their own beyond their month.
 */
package com.prilalio.cartools.ui.widget.cloud;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * 按月翻页的日历：每页一个 {@link MonthView}，范围 {@link #MIN_YEAR} 年 1 月到 {@link #MAX_YEAR} 年 12 月，
 * 初始显示当前月。翻到新的一月时通知 {@link CalendarView} 的月份监听器。
 */
public class MonthViewPager extends ViewPager {

    static final int MIN_YEAR = 1971;
    /**
     * Inclusive bounds: 130 years, or 1560 pages.
     */
    static final int MAX_YEAR = 2100;
    /**
     * One grid row is 46 dp, so the pager is 276 dp tall.
     */
    private static final int ITEM_HEIGHT_DP = 46;

    private CalendarView mCalendarView;
    private final int mItemHeight;

    public MonthViewPager(Context context) {
        this(context, null);
    }

    public MonthViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mItemHeight = (int) (ITEM_HEIGHT_DP * getResources().getDisplayMetrics().density);
    }

    void setup(CalendarView calendarView) {
        mCalendarView = calendarView;
        setAdapter(new MonthAdapter());
        Calendar today = CalendarView.today();
        // The jump happens without animation and before the listener is added, so it does not fire
        // onMonthChange.
        setCurrentItem(indexOf(today.getYear(), today.getMonth()), false);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Page 0 is MIN_YEAR month 1. Page 25 is two years later, month 2.
                mCalendarView.onMonthChange(MIN_YEAR + position / 12, position % 12 + 1);
            }
        });
    }

    private static int indexOf(int year, int month) {
        // Years outside the range are clamped to the first or last page instead of failing.
        int index = (year - MIN_YEAR) * 12 + month - 1;
        return Math.max(0, Math.min(index, (MAX_YEAR - MIN_YEAR + 1) * 12 - 1));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MonthView.ROWS * mItemHeight;
        // The height is forced to exactly six rows, whatever the parent offers.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    /**
     * 跳到某一天所在的月份并选中这一天
     *
     * @param smoothScroll   是否滑动过去
     * @param invokeListener 是否回调选中监听（isClick 为 false）
     */
    public void scrollToCalendar(int year, int month, int day, boolean smoothScroll, boolean invokeListener) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        // Selects the day before changing page, so the new page draws with it selected. An
        // out-of-range year still stores the day, but the page shown is clamped.
        mCalendarView.select(calendar, invokeListener, false);
        int index = indexOf(year, month);
        if (getCurrentItem() != index) {
            // A page change made here also reaches onPageSelected, and so the month listener.
            setCurrentItem(index, smoothScroll);
        }
        // Pages already shown need an explicit redraw to move the highlight.
        updateMonthViews();
    }

    /**
     * 重画已创建的月份页（标记或选中日期变了）
     */
    void updateMonthViews() {
        // Only the pages the ViewPager currently keeps as children are redrawn; the rest read the
        // state when created.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof MonthView) {
                child.invalidate();
            }
        }
    }

    private class MonthAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // One page per month in the inclusive range.
            return (MAX_YEAR - MIN_YEAR + 1) * 12;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The page object returned by instantiateItem is the view itself.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // A new MonthView is built on each instantiate; pages are not reused.
            MonthView view = new MonthView(getContext(), mCalendarView, MIN_YEAR + position / 12, position % 12 + 1);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
