/*
 * Base for paged list screens: it sets up a SwipeRefreshLayout around a RecyclerView with a
 * draggable quick adapter and keeps the page counter. Subclasses supply the adapter, empty-view
 * layout and click handlers, and implement requestPageData, which must report back through
 * onListGetSuccess or onListGetFailed. Pull-to-refresh and each onResume reload page 1; load-more
 * asks for the next page of 20. The refresh spinner tells the result handlers whether to replace
 * the list or add to it.
 */
package com.prilalio.cartools.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;
import com.prilalio.cartools.R;
import com.prilalio.libbase.base.BaseActivity;
import com.prilalio.libbase.ui.widget.CustomActionBar;

import java.util.List;

public abstract class BaseRecyclerActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener
        , BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener
        , BaseQuickAdapter.OnItemChildClickListener, OnItemSwipeListener {

    public RecyclerView recyclerView;
    public BaseItemDraggableAdapter mAdapter;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Page last asked for, starting at 1; refresh resets it and failed load-more steps it back.
     */
    private int pageNum = 1;


    @Override
    protected int getLayoutId() {
        return R.layout.layout_recyclerview;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mCustomActionBar = (CustomActionBar) findViewById(R.id.customactionbar);
        mCustomActionBar.setOnMenuClickListener(this);
        mCustomActionBar.setHomeButtonEnabled(true);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        refreshLayout.setColorSchemeResources(R.color.status_color);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is created here, so it exists before initListener attaches listeners to it.
        mAdapter = setBaseQuickAdapter();
        recyclerView.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(recyclerView);
        // setEmptyView with a layout id inflates against the bound RecyclerView, so
        // bindToRecyclerView must come first.
        mAdapter.setEmptyView(setEmptViewLayout());
    }

    @Override
    protected void initListener() {
        super.initListener();
        mAdapter.setOnLoadMoreListener(this, recyclerView);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list reloads from page 1 each time the screen is resumed, not only on first show.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // The spinner is turned on first because onListGetSuccess reads it to choose replace over
        // append.
        refreshLayout.setRefreshing(true);
        pageNum = 1;
        requestPageData(20, pageNum);
    }

    @Override
    public void onLoadMoreRequested() {
        // Example: after pages 1 and 2, the next request is pageNum 3 with size 20.
        requestPageData(20, ++pageNum);
    }

    @Override
    public abstract void onClick(View v);

    @Override
    public abstract void onItemChildClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public abstract void onItemClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void requestPageData(int pagerSize, int pageNum);

    public abstract BaseItemDraggableAdapter setBaseQuickAdapter();

    public abstract int setEmptViewLayout();

    /**
     * Enables swiping items off in either horizontal direction; swipe events go to this activity
     * as OnItemSwipeListener. Call after initView, since it needs mAdapter and recyclerView.
     */
    public void startSwipeDelete() {
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(mAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        itemDragAndSwipeCallback.setSwipeMoveFlags(ItemTouchHelper.START | ItemTouchHelper.END);
        mAdapter.enableSwipeItem();
        mAdapter.setOnItemSwipeListener(this);
    }

    public <T> void onListGetSuccess(List<T> list) {
        // A refresh replaces all data; otherwise the page is appended.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
            mAdapter.setNewData(list);
        } else {
            mAdapter.addData(list);
            // A short page means no more data: with 45 items the pages are 20, 20 and 5, so the
            // third page ends load-more.
            if (list.size() < 20) {
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.loadMoreComplete();
            }

        }
    }

    public void onListGetFailed() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        if (mAdapter.isLoading()) {
            // Rolls back the page that failed so the next load-more asks for it again; for example
            // a failed page 3 sets pageNum to 2, and retry asks for 3. It never goes below 1.
            pageNum = Math.max(1, pageNum - 1);
            mAdapter.loadMoreComplete();
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public BaseItemDraggableAdapter getmAdapter() {
        return mAdapter;
    }

    public SwipeRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }
}
