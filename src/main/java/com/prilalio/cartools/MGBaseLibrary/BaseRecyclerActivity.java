/*
 * Base activity for a paged list that shows a RecyclerView inside a SwipeRefreshLayout. It builds
 * the adapter from the subclass and asks the subclass for pages through requestPageData. A
 * refresh, also run on every onResume, resets pageNum to 1, and each load-more request increments
 * it. The subclass answers each request with onListGetSuccess or onListGetFailed, which replace or
 * append data, settle the load-more footer and stop the refresh spinner.
 */
package com.prilalio.cartools.MGBaseLibrary;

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

import java.util.List;

/**
 *  这是RecyclerView的基类，
 */

public abstract class BaseRecyclerActivity<T extends BaseQuickAdapter> extends BaseTitleBarActivity implements
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener {

    public RecyclerView recyclerView;
    public T mAdapter;
    public SwipeRefreshLayout refreshLayout;
    /**
     * 是否可以加载更多
     */
    public boolean isLoadMore = true;
    /**
     * 是否可以刷新
     */
    public boolean isRefresh = true;


    /**
     * Returning 0 means no empty view; any other value is passed to the adapter as a layout id.
     */
    public abstract int setEmptyViewLayout();

    public abstract T setBaseQuickAdapter();

    /**
     * Called with the page size and the 1-based page number. The implementation must end with
     * onListGetSuccess or onListGetFailed, or the spinner keeps spinning and load-more stays
     * disabled.
     */
    public abstract void requestPageData(int pageSize, int pageNum);


    @Override
    public abstract void onItemClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public abstract void onItemChildClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public abstract void barLeftClick(View view);

    @Override
    public abstract void barRightClick(View view);

    @Override
    public abstract void viewClick(View v);
    /**
     * Pages are 1-based. pageSize also decides when the list has ended.
     */
    private int pageNum = 1;
    private int pageSize = 10;


    @Override
    protected void onResume() {
        super.onResume();
        // refreshLayout is null until initView has run; after that, each resume reloads from page
        // 1.
        if (refreshLayout!=null) {
            onRefresh();
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.layout_baserecyclerview;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        refreshLayout.setColorSchemeResources(R.color.black);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(setLayoutManager());

        mAdapter = setBaseQuickAdapter();
        mAdapter.bindToRecyclerView(recyclerView);
        if (setEmptyViewLayout() != 0) {
            mAdapter.setEmptyView(setEmptyViewLayout());
        }

        // isRefresh is read here and isLoadMore in initListener. Changing them later affects only
        // onRefresh and onLoadMoreRequested, not the swipe gesture or the registered listener.
        if (!isRefresh) {
            refreshLayout.setEnabled(false);
        }

        recyclerView.setAdapter(mAdapter);
    }

    /**
     * 设置recyclerView的布局模式，默认是LinearLayoutManager，可以更改到GridLayoutManager和StaggeredGridLayoutManager
     */
    public RecyclerView.LayoutManager setLayoutManager() {
        return new LinearLayoutManager(mContext);
    }


    @Override
    protected void initListener() {
        super.initListener();
        if (isLoadMore) {
            mAdapter.setOnLoadMoreListener(this, recyclerView);
        }
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        // Load-more is disabled during a refresh so a next-page request cannot overlap the page-1
        // reload; the success and failure handlers turn it back on.
        if (null != refreshLayout && isRefresh) {
            refreshLayout.setRefreshing(true);
            mAdapter.setEnableLoadMore(false);
        }
        pageNum = 1;
        requestPageData(pageSize, pageNum);
    }

    @Override
    public void onLoadMoreRequested() {
        if (isLoadMore) {
            pageNum++;
            requestPageData(pageSize, pageNum);
        }
    }

    public void startSwipeDelete(OnItemSwipeListener listener) {
        // The adapter must be a BaseItemDraggableAdapter or these casts throw ClassCastException.
        // Swiping is allowed toward both start and end.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback((BaseItemDraggableAdapter) mAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        itemDragAndSwipeCallback.setSwipeMoveFlags(ItemTouchHelper.START | ItemTouchHelper.END);
        ((BaseItemDraggableAdapter) mAdapter).enableSwipeItem();
        ((BaseItemDraggableAdapter) mAdapter).setOnItemSwipeListener(listener);
    }

    public <T> void onListGetSuccess(List<T> list) {
        // A result is appended only for a load-more (not refreshing and page above 1); anything
        // else replaces the whole list. E.g. with pageSize 10, a page 2 returning 7 items is
        // appended and marks the end.
        if (!refreshLayout.isRefreshing() && isLoadMore && pageNum > 1) {
            mAdapter.addData(list);
            if (list.size() < pageSize) {
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.loadMoreComplete();
            }
            refreshLayout.setRefreshing(false);
        } else {
            refreshLayout.setRefreshing(false);
            mAdapter.setNewData(list);
        }
        mAdapter.setEnableLoadMore(true);
    }

    /**
     * 如果没有请求到数据一定要处理这个，因为是异步的，不加waitdialog不会消失的
     */
    public void onListGetFailed(final String msg) {
        // Handling runs 500 ms later on the refresh layout's thread. A failed load-more rolls
        // pageNum back, e.g. from 3 to 2, so the next request asks for page 3 again.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!BaseTextUtils.isNull(msg)) {
                    toast(msg);
                }

                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                if (mAdapter.isLoading()) {
                    if (pageNum > 1) {
                        pageNum--;
                    }
                    mAdapter.loadMoreFail();
                }
                hideLoading();
                mAdapter.setEnableLoadMore(true);
            }
        }, 500L);

    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public T getAdapter() {
        return mAdapter;
    }

    public void setAdapter(T mAdapter) {
        this.mAdapter = mAdapter;
    }

    public SwipeRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    public void setRefreshLayout(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    public void setLoadMore(boolean loadMore) {
        isLoadMore = loadMore;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }
    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
