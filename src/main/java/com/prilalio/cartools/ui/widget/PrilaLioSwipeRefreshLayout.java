/*
 * A SwipeRefreshLayout that can be switched off for pull-to-refresh and for touch, be enabled only
 * while a ListView sits at its top, and step aside from horizontal drags. The enabled flag ties
 * these together: a disabled layout neither intercepts nor handles touches, and forbiddenSlide can
 * install a listener that swallows them. onInterceptTouchEvent records the down point, and once a
 * move goes further sideways than the touch slop and further than it goes vertically, it stops
 * intercepting for the rest of that gesture so a sideways-scrolling child keeps it.
 */
package com.prilalio.cartools.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.prilalio.cartools.R;

/**
 * SwipeRefreshLayout+ListView,实现下拉刷新数据的操作.
 * <p>
 * 加载完毕,需要调用refreshClose()
 */
public class PrilaLioSwipeRefreshLayout extends SwipeRefreshLayout {
    /**
     * The system distance a finger must move before a movement counts as a drag.
     */
    private final int mTouchSlop;
    private float startY;
    /**
     * Set on the first clearly horizontal move and cleared on up, cancel or the next down.
     */
    private boolean mIsVpDragger;
    private float startX;

    public PrilaLioSwipeRefreshLayout(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public PrilaLioSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // All four spinner colours are the same black.
        setColorSchemeResources(R.color.black, R.color.black, R.color.black, R.color.black);
    }

    /**
     * 禁用下拉刷新功能
     */
    public void fobbidenRefresh() {
        // Disables first; forbiddenSlide would force blocking for a disabled layout anyway.
        setEnabled(false);
        forbiddenSlide(true);
    }


    /**
     * 自动调用刷新
     */
    public void autoRefresh() {
        // Runs on a later pass of the message loop; if the layout is disabled by then, it blocks
        // touches instead of showing the spinner.
        post(new Runnable() {
            @Override
            public void run() {
                if (isEnabled()) {
                    setRefreshing(true);
                } else {
                    forbiddenSlide(true);
                }
            }
        });
    }

    /**
     * 刷新完毕后,关闭刷新框
     */
    public void refreshClose() {
        // The spinner is hidden 100 ms after the call.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setRefreshing(false);
            }
        }, 100);
    }

    /**
     * 禁止滑动(使滑动组件触摸屏幕,无效果)
     *
     * @param isDirectForBidden 是否直接禁止,为true(或控件已禁用)时让setOnTouchListener消耗触摸事件.
     */
    public void forbiddenSlide(boolean isDirectForBidden) {
        // A disabled layout always gets the blocking listener, whatever the argument; false on an
        // enabled layout removes it.
        if (!isEnabled()) {
            isDirectForBidden = true;
        }
        if (isDirectForBidden) {
            // Returning true from onTouch marks the event as handled, so onTouchEvent is skipped
            // while the view is enabled.
            setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;//返回true,消耗事件,使页面不能滑动
                }
            });
        } else {
            setOnTouchListener(null);
        }
    }

    /**
     * 设置listview,确定是否可以下拉刷新
     */
    public void setListViewAndSwipeRefreshLayout(final ListView listview) {
        // Rechecks on every move over the list and returns false, so the list still scrolls
        // normally.
        listview.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        setSwipeRefreshAbility(listview);
                        break;
                }
                return false;
            }
        });
    }

    /**
     * 设置是否可以下拉刷新(listview).
     * listview滑到顶端时允许刷新,否则不允许刷新
     */
    public void setSwipeRefreshAbility(ListView listview) {
        if (listview == null) {
            return;
        }
        // An empty list leaves the enabled state as it was.
        if (listview.getChildCount() > 0) {
            // 检查listview是否滑到了顶端
            if (!(listview.getFirstVisiblePosition() == 0 && listview
                    .getChildAt(0).getTop() >= listview.getListPaddingTop())) {
                // The top means position 0 with the first child not above the top padding. For
                // example, a top of 0 with padding 0 enables refresh, while a top of -10 disables
                // it.
                this.setEnabled(false);
            } else {
                this.setEnabled(true);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When disabled, the layout reports it did not handle the event, so pulls do nothing.
        if (!isEnabled()) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                startX = ev.getX();
                mIsVpDragger = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a gesture is horizontal, every later move of it passes straight to the
                // children.
                if (mIsVpDragger) {
                    return false;
                }
                final float endY = ev.getY();
                final float endX = ev.getX();
                final float distanceX = Math.abs(endX - startX);
                final float distanceY = Math.abs(endY - startY);
                // With a slop of 8, dx 20 and dy 5 count as horizontal, while dx 20 and dy 30 stay
                // with the default handling.
                if (distanceX > mTouchSlop && distanceX > distanceY) {
                    mIsVpDragger = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsVpDragger = false;
                break;
        }
        // Otherwise the standard SwipeRefreshLayout interception decides.
        return super.onInterceptTouchEvent(ev);
    }
}
