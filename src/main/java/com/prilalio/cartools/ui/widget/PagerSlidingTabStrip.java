/*
 * Builds a horizontally scrolling row of text tabs from a ViewPager's adapter and keeps it in sync
 * with the pager. setViewPager checks for an adapter, registers an inner page listener and
 * rebuilds the tabs. That listener records scroll position and offset for the indicator, scrolls
 * the strip, marks the selected tab, and forwards every callback to an optional delegate. onDraw
 * slides the indicator bar between neighbouring tabs by the scroll offset and colours it with the
 * selected-state text colour. Style setters restyle every existing tab straight away.
 */
package com.prilalio.cartools.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * 与 ViewPager 联动的标签栏：每页一个文字标签（取 getPageTitle），点击切页，
 * 当前页的标签处于选中状态（文字颜色用 ColorStateList 区分），底部指示条随滑动移动。
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * The only child of this scroll view; every tab is a TextView added here in page order.
     */
    private final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final PageListener mPageListener = new PageListener();
    private ViewPager mPager;
    /**
     * A page listener set on the strip receives the pager's callbacks through this field, after
     * the strip's own handling.
     */
    private ViewPager.OnPageChangeListener mDelegatePageListener;
    private ColorStateList mTextColor;
    private float mTextSizeSp = 14;
    /**
     * This is the page on the left of an in-progress scroll, which drives the indicator. It can
     * differ from mSelectedPosition, which drives the tab's selected state.
     */
    private int mCurrentPosition;
    private float mCurrentPositionOffset;
    private int mSelectedPosition;
    private final int mIndicatorHeight;
    private final int mTabPadding;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Fill viewport stretches the container to the strip's width, so weighted tabs share the
        // width when they would not fill it.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default; this turns it on so the indicator is drawn.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        mTabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mTabsContainer);
        float density = getResources().getDisplayMetrics().density;
        // 2 dp and 16 dp turned into pixels; at a density of 2.0 that is 4 px and 32 px.
        mIndicatorHeight = (int) (2 * density);
        mTabPadding = (int) (16 * density);
        mIndicatorPaint.setStyle(Paint.Style.FILL);
    }

    public void setViewPager(ViewPager pager) {
        mPager = pager;
        // The pager is stored before the adapter check, so it stays stored even when an exception
        // is thrown.
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        // Adds rather than replaces, so other listeners already on the pager keep working.
        pager.addOnPageChangeListener(mPageListener);
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mDelegatePageListener = listener;
    }

    public void setTextColor(ColorStateList textColor) {
        mTextColor = textColor;
        updateTabStyles();
    }

    /**
     * @param textSize 字号，单位 sp
     */
    public void setTextSize(int textSize) {
        mTextSizeSp = textSize;
        updateTabStyles();
    }

    /**
     * This rebuilds every tab from scratch; the pager and its adapter must be set, or the calls
     * below fail.
     */
    private void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = mPager.getAdapter();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            // A null page title gives an empty tab instead of failing.
            addTab(i, title == null ? "" : title);
        }
        mCurrentPosition = mPager.getCurrentItem();
        mSelectedPosition = mCurrentPosition;
        updateTabStyles();
    }

    private void addTab(final int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setPadding(mTabPadding, 0, mTabPadding, 0);
        tab.setFocusable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPager.setCurrentItem(position);
            }
        });
        // Zero width with weight 1 gives all tabs equal widths when the container is stretched.
        mTabsContainer.addView(tab, position, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
    }

    private void updateTabStyles() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            // Sizes are applied in sp, so they follow the user's font scale setting.
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSizeSp);
            if (mTextColor != null) {
                tab.setTextColor(mTextColor);
            }
            // The selected state is what makes the ColorStateList show its selected colour on one
            // tab.
            tab.setSelected(i == mSelectedPosition);
        }
        invalidate();
    }

    private void scrollToChild(int position, int offset) {
        if (mTabsContainer.getChildCount() == 0) {
            return;
        }
        // The tab's left edge plus the offset becomes the scroll position. Halfway from tab 0 to a
        // 200 px wide tab 1 scrolls to 0 + 100.
        int newScrollX = mTabsContainer.getChildAt(position).getLeft() + offset;
        scrollTo(newScrollX, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || mTabsContainer.getChildCount() == 0) {
            return;
        }
        View currentTab = mTabsContainer.getChildAt(mCurrentPosition);
        float left = currentTab.getLeft();
        float right = currentTab.getRight();
        // Interpolates both edges. At offset 0.25, going from a tab at 0–200 to one at 200–400,
        // the bar spans 50–250.
        if (mCurrentPositionOffset > 0f && mCurrentPosition < mTabsContainer.getChildCount() - 1) {
            View nextTab = mTabsContainer.getChildAt(mCurrentPosition + 1);
            left = mCurrentPositionOffset * nextTab.getLeft() + (1f - mCurrentPositionOffset) * left;
            right = mCurrentPositionOffset * nextTab.getRight() + (1f - mCurrentPositionOffset) * right;
        }
        // The bar uses the colour the list gives for the selected state, or opaque black when no
        // list was set.
        int color = mTextColor != null
                ? mTextColor.getColorForState(new int[]{android.R.attr.state_selected}, mTextColor.getDefaultColor())
                : 0xFF000000;
        mIndicatorPaint.setColor(color);
        int height = getHeight();
        // The bar takes the bottom mIndicatorHeight pixels of the strip.
        canvas.drawRect(left, height - mIndicatorHeight, right, height, mIndicatorPaint);
    }

    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            mCurrentPosition = position;
            mCurrentPositionOffset = positionOffset;
            // Skips scrolling when the tabs are not built yet or there are fewer tabs than pages,
            // but still redraws.
            if (mTabsContainer.getChildCount() > position) {
                scrollToChild(position, (int) (positionOffset * mTabsContainer.getChildAt(position).getWidth()));
            }
            invalidate();
            if (mDelegatePageListener != null) {
                mDelegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // Once scrolling stops, the strip snaps so the settled page's tab starts at its
                // left edge.
                scrollToChild(mPager.getCurrentItem(), 0);
            }
            if (mDelegatePageListener != null) {
                mDelegatePageListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Selection is tracked apart from the scroll position, so the highlighted tab changes
            // only when the pager picks a page.
            mSelectedPosition = position;
            updateTabStyles();
            if (mDelegatePageListener != null) {
                mDelegatePageListener.onPageSelected(position);
            }
        }
    }
}
