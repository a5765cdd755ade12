/*
 * A centred vertical empty-state view whose children are reached through a binding made after
 * inflation. Once a ListView and SwipeRefreshLayout are attached, a finger pressing on this view
 * re-enables the refresh layout whenever the list has no data rows. Attaching the pair is also
 * what installs the touch listener, so nothing happens before that call.
 */
package com.prilalio.cartools.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.annotation.DrawableRes;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.prilalio.cartools.databinding.EmptyviewLayoutBinding;

/**
 * 列表的空视图（emptyview_layout 的根）：一张图加一行提示。
 * 列表为空时 ListView 自己不可见，收不到触摸，所以在空视图上按下时重新打开下拉刷新。
 */
public class EmptyView extends LinearLayout implements View.OnTouchListener {

    private EmptyviewLayoutBinding mBinding;
    private ListView mListView;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    public EmptyView(Context context) {
        super(context);
        init();
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 图在上、提示在下，居中
     */
    private void init() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding waits for onFinishInflate because the child views exist only then. Calling
        // setImageResource earlier would hit a null binding.
        mBinding = EmptyviewLayoutBinding.bind(this);
    }

    public void setImageResource(@DrawableRes int resId) {
        mBinding.ivEmptyviewIcon.setImageResource(resId);
    }

    /**
     * Without this call no touch listener is set, and onTouch never runs.
     */
    public void setListViewAndSwipeRefreshLayout(ListView listView, SwipeRefreshLayout swipeRefreshLayout) {
        mListView = listView;
        mSwipeRefreshLayout = swipeRefreshLayout;
        setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Acting only on ACTION_DOWN means one press does the work once, rather than on every move
        // event.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && mSwipeRefreshLayout != null && isListEmpty()) {
            mSwipeRefreshLayout.setEnabled(true);
        }
        // Returning false leaves the event unconsumed, so normal touch handling goes on after the
        // refresh layout is re-enabled.
        return false;
    }

    private boolean isListEmpty() {
        if (mListView == null) {
            return true;
        }
        ListAdapter adapter = mListView.getAdapter();
        if (adapter == null) {
            return true;
        }
        // The adapter count includes header and footer rows. For example, 3 items with 1 header
        // and 2 footers leave 0 data rows, so the list counts as empty.
        return adapter.getCount() - mListView.getHeaderViewsCount() - mListView.getFooterViewsCount() <= 0;
    }
}
