// Stand-in for EasySwipeMenuLayout (com.github.anzaizai:EasySwipeMenuLayout, not served here): a ViewGroup used as
// a list row's root. It shows its content view full width, keeps its right (and left) menu view just outside, and
// lets a horizontal swipe slide the menu into view; a short swipe or a tap on the content slides it back. The
// views are named by the layout's contentView / rightMenuView / leftMenuView attributes (read by name); without
// them the first child is the content and the second the right menu.
package com.guanaj.easyswipemenulibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

public class EasySwipeMenuLayout extends ViewGroup {

    private static final float FRACTION = 0.3f;

    private int mContentViewResId;
    private int mRightViewResId;
    private int mLeftViewResId;
    private boolean mCanLeftSwipe = true;
    private boolean mCanRightSwipe = true;

    private View mContentView;
    private View mRightView;
    private View mLeftView;

    private final Scroller mScroller;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    private boolean mDragging;
    private boolean mCloseOnUp;

    public EasySwipeMenuLayout(Context context) {
        this(context, null);
    }

    public EasySwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasySwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("contentView".equals(name)) {
                    mContentViewResId = attrs.getAttributeResourceValue(i, 0);
                } else if ("rightMenuView".equals(name)) {
                    mRightViewResId = attrs.getAttributeResourceValue(i, 0);
                } else if ("leftMenuView".equals(name)) {
                    mLeftViewResId = attrs.getAttributeResourceValue(i, 0);
                } else if ("canLeftSwipe".equals(name)) {
                    mCanLeftSwipe = attrs.getAttributeBooleanValue(i, true);
                } else if ("canRightSwipe".equals(name)) {
                    mCanRightSwipe = attrs.getAttributeBooleanValue(i, true);
                }
            }
        }
    }

    private void resolveViews() {
        mContentView = null;
        mRightView = null;
        mLeftView = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int id = child.getId();
            if (id != View.NO_ID && id == mContentViewResId) {
                mContentView = child;
            } else if (id != View.NO_ID && id == mRightViewResId) {
                mRightView = child;
            } else if (id != View.NO_ID && id == mLeftViewResId) {
                mLeftView = child;
            }
        }
        if (mContentView == null && getChildCount() > 0) {
            mContentView = getChildAt(0);
            if (mRightView == null && mLeftView == null && getChildCount() > 1) {
                mRightView = getChildAt(1);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        resolveViews();
        int contentWidth = 0;
        int contentHeight = 0;
        if (mContentView != null && mContentView.getVisibility() != GONE) {
            measureChildWithMargins(mContentView, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) mContentView.getLayoutParams();
            contentWidth = mContentView.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            contentHeight = mContentView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        int width = resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int innerHeight = height - getPaddingTop() - getPaddingBottom();
        for (View menu : new View[]{mRightView, mLeftView}) {
            if (menu == null || menu.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) menu.getLayoutParams();
            int childWidthSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                    getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width);
            int childHeightSpec = MeasureSpec.makeMeasureSpec(
                    Math.max(0, innerHeight - lp.topMargin - lp.bottomMargin), MeasureSpec.EXACTLY);
            menu.measure(childWidthSpec, childHeightSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        int contentLeft = getPaddingLeft();
        int contentRight = contentLeft;
        if (mContentView != null && mContentView.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) mContentView.getLayoutParams();
            int left = contentLeft + lp.leftMargin;
            mContentView.layout(left, top + lp.topMargin, left + mContentView.getMeasuredWidth(),
                    top + lp.topMargin + mContentView.getMeasuredHeight());
            contentRight = left + mContentView.getMeasuredWidth() + lp.rightMargin;
        }
        if (mRightView != null && mRightView.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) mRightView.getLayoutParams();
            int left = contentRight + lp.leftMargin;
            mRightView.layout(left, top + lp.topMargin, left + mRightView.getMeasuredWidth(),
                    top + lp.topMargin + mRightView.getMeasuredHeight());
        }
        if (mLeftView != null && mLeftView.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) mLeftView.getLayoutParams();
            int right = contentLeft - lp.rightMargin;
            mLeftView.layout(right - mLeftView.getMeasuredWidth(), top + lp.topMargin, right,
                    top + lp.topMargin + mLeftView.getMeasuredHeight());
        }
    }

    private int rightMenuWidth() {
        if (!mCanLeftSwipe || mRightView == null || mRightView.getVisibility() == GONE) {
            return 0;
        }
        MarginLayoutParams lp = (MarginLayoutParams) mRightView.getLayoutParams();
        return mRightView.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
    }

    private int leftMenuWidth() {
        if (!mCanRightSwipe || mLeftView == null || mLeftView.getVisibility() == GONE) {
            return 0;
        }
        MarginLayoutParams lp = (MarginLayoutParams) mLeftView.getLayoutParams();
        return mLeftView.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
    }

    private boolean isInContent(float x) {
        return mContentView != null && x + getScrollX() >= mContentView.getLeft()
                && x + getScrollX() < mContentView.getRight();
    }

    /**
     * Each layout handles only its own menu here; the library also closes a menu left open in
     * another row when a new touch starts.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mLastX = mDownX;
                mDragging = false;
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                // A tap on the content while a menu is open only closes the menu.
                mCloseOnUp = getScrollX() != 0 && isInContent(ev.getX());
                return mCloseOnUp;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                    mDragging = true;
                    mLastX = ev.getX();
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mLastX = mDownX;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    mDragging = true;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (mDragging) {
                    int target = (int) (getScrollX() + (mLastX - ev.getX()));
                    target = Math.max(-leftMenuWidth(), Math.min(rightMenuWidth(), target));
                    scrollTo(target, 0);
                    mLastX = ev.getX();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    settle();
                } else if (mCloseOnUp) {
                    smoothClose();
                }
                mDragging = false;
                mCloseOnUp = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /** Opens the menu the swipe went towards when it moved far enough, closes it otherwise. */
    private void settle() {
        int scrollX = getScrollX();
        if (scrollX > 0 && scrollX >= rightMenuWidth() * FRACTION) {
            smoothScrollTo(rightMenuWidth());
        } else if (scrollX < 0 && -scrollX >= leftMenuWidth() * FRACTION) {
            smoothScrollTo(-leftMenuWidth());
        } else {
            smoothScrollTo(0);
        }
    }

    /** Slides an open menu back out of view. */
    private void smoothClose() {
        smoothScrollTo(0);
    }

    private void smoothScrollTo(int x) {
        mScroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 200);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            invalidate();
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
