/*
 * Drives paged loading for a list shown by a quick adapter inside a swipe-refresh layout. A
 * refresh resets to page 1, and a scroll to the end requests the next page; both requests go
 * through OnLoadListDataListener. The caller then reports the result with loadListDataSuccess or
 * loadListDataFailed, which replace or append data and decide whether more pages exist. While one
 * kind of load runs, the other is switched off.
 */
package com.prilalio.MGBaseLibrary;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RecyclerViewPageHelper<T> {
    /**
     * pageNum is the last page requested, counted from 1, and a result shorter than pageSize marks
     * the last page.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private BaseQuickAdapter<T, BaseViewHolder> mAdapter;
    private SwipeRefreshLayout mRefreshLayout;
    private OnLoadListDataListener mOnLoadDataListener;
    private OnRefreshListener mOnRefreshListener;

    public RecyclerViewPageHelper(SwipeRefreshLayout refreshLayout, RecyclerView mRecyclerView, BaseQuickAdapter<T, BaseViewHolder> adapter, OnLoadListDataListener listener) {
        this.mAdapter = adapter;
        this.mRefreshLayout = refreshLayout;
        this.mOnLoadDataListener = listener;
        adapter.setOnLoadMoreListener(this::onLoadMoreRequested, mRecyclerView);
        refreshLayout.setOnRefreshListener(this::onRefresh);
    }

    /**
     * With canRefresh false the pull gesture gets no listener, but refreshData can still be called
     * from code.
     */
    public RecyclerViewPageHelper(SwipeRefreshLayout refreshLayout, RecyclerView mRecyclerView, BaseQuickAdapter<T, BaseViewHolder> adapter, OnLoadListDataListener listener, boolean canRefresh) {
        this.mAdapter = adapter;
        this.mRefreshLayout = refreshLayout;
        this.mOnLoadDataListener = listener;
        adapter.setOnLoadMoreListener(this::onLoadMoreRequested, mRecyclerView);
        if (canRefresh) {
            refreshLayout.setOnRefreshListener(this::onRefresh);
        }
    }

    private void onRefresh() {
        refreshData(false);
    }

    public void refreshData(boolean onlyRefreshData) {

        // Skipped while a load-more is in progress, so two requests for different pages never
        // overlap.
        if (mAdapter.isLoading()) {
            return;
        }
        if (mOnLoadDataListener != null) {
            if (!mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(true);
            }
            this.pageNum = 1;
            this.mOnLoadDataListener.loadListData(this.pageNum, this.pageSize);
            // Load-more stays off until page 1 is reported back, so reaching the bottom cannot ask
            // for page 2 early.
            mAdapter.setEnableLoadMore(false);
            // The pull gesture passes false, so OnRefreshListener is told; callers pass true to
            // reload without notifying it.
            if (mOnRefreshListener != null && !onlyRefreshData) {
                mOnRefreshListener.onRefresh();
            }
        }
    }

    public void refreshData() {
        refreshData(false);
    }

    private void onLoadMoreRequested() {
        if (mOnLoadDataListener != null) {
            // The page is advanced before the request, and loadListDataFailed steps it back;
            // pull-to-refresh is disabled until a result arrives.
            this.pageNum += 1;
            this.mOnLoadDataListener.loadListData(this.pageNum, this.pageSize);
            mRefreshLayout.setEnabled(false);
        }
    }

    public void loadListDataSuccess(List<T> list) {
        mRefreshLayout.setEnabled(true);
        mAdapter.setEnableLoadMore(true);
        // With pageSize 10, a first page of 7 items replaces the list and ends load-more; a third
        // page of 10 items is appended and load-more stays available.
        if (this.pageNum == 1) {
            mAdapter.setNewData(list);
            mRefreshLayout.setRefreshing(false);
            if (list.size() < pageSize) {
                mAdapter.loadMoreEnd();
            }
        } else {
            if (list.size() < pageSize) {
                mAdapter.loadMoreEnd();
                mAdapter.addData(list);
            } else {
                mAdapter.addData(list);
                mAdapter.loadMoreComplete();
            }
        }
    }

    /**
     * Unlike the one-argument form, this leaves refresh and load-more disabled afterwards, and
     * laseshuju equal to 1 ends paging on later pages even when the page is full.
     */
    public void loadListDataSuccess(List<T> list, int laseshuju) { //上拉加载没有刷新功能

        mRefreshLayout.setEnabled(false);
        mAdapter.setEnableLoadMore(false);
        if (this.pageNum == 1) {
            mAdapter.setNewData(list);
            mRefreshLayout.setRefreshing(false);
            if (list.size() < pageSize) {
                mAdapter.loadMoreEnd();
            }
        } else {
            if (list.size() < pageSize || laseshuju == 1) {
                mAdapter.loadMoreEnd();
                mAdapter.addData(list);
            } else {
                mAdapter.addData(list);
                mAdapter.loadMoreComplete();
            }
        }
    }

    public void loadListDataFailed(boolean bool) {
        mRefreshLayout.setEnabled(true);
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
            mAdapter.setEnableLoadMore(true);
            // bool true empties the shown list when the failure ended a refresh.
            if (bool) {
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
            }
        }
        if (mAdapter.isLoading()) {
            // A failed load-more undoes the increment, so if page 3 fails, pageNum returns to 2
            // and the retry asks for page 3 again.
            this.pageNum -= 1;
            mAdapter.loadMoreFail();
        }
    }

    public void loadListDataFailed() {
        loadListDataFailed(false);
    }

    public RecyclerViewPageHelper<T> setOnRefreshListener(OnRefreshListener refreshListener) {
        this.mOnRefreshListener = refreshListener;
        return this;
    }

    public int getPageNum() {
        return pageNum;
    }

    public RecyclerViewPageHelper<T> setPageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public int getPageSize() {
        return pageSize;
    }

    public RecyclerViewPageHelper<T> setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public interface OnLoadListDataListener {
        void loadListData(int pageNum, int pageSize);
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    /**
     * Drops all references, so the helper must not be used after this.
     */
    public void onDestory() {
        mOnLoadDataListener = null;
        mAdapter = null;
        mRefreshLayout = null;
        mOnRefreshListener = null;
    }
}
