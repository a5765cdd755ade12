// Stand-in for shizhefei ViewPagerIndicator 1.1.x (not served): the indicator whose tabs share its width equally.
// Each tab view from the adapter sits in a clickable frame; the current tab is setSelected(true).
package com.shizhefei.view.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out one equal-width, clickable frame per adapter item, each holding the adapter's tab view
 * centered with that view's own size and margins. buildTabs runs on setAdapter and whenever the
 * adapter notifies a change; it hands each position its earlier tab view and keeps the selected
 * index, cut down to the new last item or set to 0 when none was selected. A tab click, when
 * clickable, selects that tab and reports the new and previous index to the listener; the anim
 * flag has no effect here.
 */
public class FixedIndicatorView extends LinearLayout implements Indicator {
    private IndicatorAdapter mAdapter;
    private OnItemSelectedListener onItemSelectedListener;
    private int mSelectedTabIndex = -1;
    private boolean itemClickable = true;
    private final List<View> tabViews = new ArrayList<>();

    private final Runnable dataSetObserver = new Runnable() {
        @Override
        public void run() {
            buildTabs();
        }
    };

    public FixedIndicatorView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unRegistDataSetObserver(dataSetObserver);
        }
        mAdapter = adapter;
        tabViews.clear();
        if (adapter != null) {
            adapter.registDataSetObserver(dataSetObserver);
        }
        buildTabs();
    }

    /** (Re)creates the tabs from the adapter, handing each position its earlier view for reuse. */
    private void buildTabs() {
        removeAllViews();
        int count = mAdapter != null ? mAdapter.getCount() : 0;
        List<View> oldViews = new ArrayList<>(tabViews);
        tabViews.clear();
        for (int i = 0; i < count; i++) {
            View convertView = i < oldViews.size() ? oldViews.get(i) : null;
            View tab = mAdapter.getView(i, convertView, this);
            ViewParent parent = tab.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(tab);
            }
            tabViews.add(tab);

            FrameLayout tabParent = new FrameLayout(getContext());
            ViewGroup.LayoutParams lp = tab.getLayoutParams();
            FrameLayout.LayoutParams childLp = new FrameLayout.LayoutParams(
                    lp != null ? lp.width : ViewGroup.LayoutParams.WRAP_CONTENT,
                    lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            if (lp instanceof MarginLayoutParams) {
                MarginLayoutParams mlp = (MarginLayoutParams) lp;
                childLp.setMargins(mlp.leftMargin, mlp.topMargin, mlp.rightMargin, mlp.bottomMargin);
            }
            tabParent.addView(tab, childLp);
            final int position = i;
            tabParent.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!itemClickable) {
                        return;
                    }
                    int pre = mSelectedTabIndex;
                    setCurrentItem(position, true);
                    if (onItemSelectedListener != null) {
                        onItemSelectedListener.onItemSelected(getItemView(position), position, pre);
                    }
                }
            });
            addView(tabParent, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        if (count == 0) {
            mSelectedTabIndex = -1;
        } else {
            int current = mSelectedTabIndex < 0 ? 0 : Math.min(mSelectedTabIndex, count - 1);
            mSelectedTabIndex = -1;
            setCurrentItem(current, false);
        }
    }

    @Override
    public void setCurrentItem(int item, boolean anim) {
        int count = getChildCount();
        if (count == 0 || item < 0 || item >= count) {
            return;
        }
        mSelectedTabIndex = item;
        for (int i = 0; i < count; i++) {
            getChildAt(i).setSelected(i == item);
        }
    }

    @Override
    public int getCurrentItem() {
        return mSelectedTabIndex;
    }

    @Override
    public View getItemView(int item) {
        return item >= 0 && item < tabViews.size() ? tabViews.get(item) : null;
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    @Override
    public void setItemClickable(boolean clickable) {
        this.itemClickable = clickable;
    }
}
