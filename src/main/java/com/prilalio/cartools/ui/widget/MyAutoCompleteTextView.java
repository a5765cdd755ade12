/*
 * An auto-complete field that filters even when it is empty and opens its suggestion list as soon
 * as it gains focus, provided there are suggestions to show.
 */
package com.prilalio.cartools.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

/**
 * 输入框为空时也能弹出候选列表（历史输入），获得焦点时直接展开。
 */
public class MyAutoCompleteTextView extends AppCompatAutoCompleteTextView {

    public MyAutoCompleteTextView(Context context) {
        super(context);
    }

    public MyAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean enoughToFilter() {
        // Returning true ignores the threshold, so filtering runs with zero characters typed.
        return true;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // It opens only on gaining focus, only with a non-empty adapter, and only while the window
        // is visible, so a hidden screen gets no popup.
        if (focused && getAdapter() != null && getAdapter().getCount() > 0 && getWindowVisibility() == VISIBLE) {
            // Filtering with the current text first makes the list match what is already typed
            // before it opens.
            performFiltering(getText(), 0);
            showDropDown();
        }
    }
}
