/*
 * Drives page-by-page loading of a BaseQuickAdapter list with pull-to-refresh from a
 * SwipeRefreshLayout. A pull or refreshData resets pageNum to 1 and asks the
 * OnLoadListDataListener for that page; a load-more request increments pageNum and asks for the
 * next one. The caller answers each request with one of the loadListDataSuccess overloads, which
 * replace or append adapter data and decide whether more pages exist, or with loadListDataFailed,
 * which rolls the page back. All these paths share pageNum, and the success handlers read it to
 * tell a first page from a later one.
 */
package com.prilalio.cartools.util;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RecyclerViewPageHelper<T> {

    /**
     * Receives the 1-based page to fetch and the page size; the result must come back through
     * loadListDataSuccess or loadListDataFailed.
     */
    public interface OnLoadListDataListener {

        void loadListData(int pageNum, int pageSize);

    }

    /**
     * Extra callback fired on a full refresh, after the page-1 request has been issued.
     */
    public interface OnRefreshListener {

        void onRefresh();

    }

    /**
     * 1-based; set to 1 on refresh, incremented on load-more, decremented when a load-more fails.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    private BaseQuickAdapter<T, BaseViewHolder> mAdapter;
    private SwipeRefreshLayout mRefreshLayout;

    private OnLoadListDataListener mOnLoadDataListener;
    private OnRefreshListener mOnRefreshListener;

    public RecyclerViewPageHelper(SwipeRefreshLayout refreshLayout, RecyclerView recyclerView, BaseQuickAdapter<T, BaseViewHolder> adapter, OnLoadListDataListener listener) {
        mAdapter = adapter;
        mRefreshLayout = refreshLayout;
        mOnLoadDataListener = listener;
        mAdapter.setOnLoadMoreListener(this::onLoadMoreRequested, recyclerView);
        mRefreshLayout.setOnRefreshListener(this::onRefresh);
    }

    /**
     * With isRefresh false no pull listener is attached, so only load-more and explicit
     * refreshData calls start loads.
     */
    public RecyclerViewPageHelper(SwipeRefreshLayout refreshLayout, RecyclerView recyclerView, BaseQuickAdapter<T, BaseViewHolder> adapter, OnLoadListDataListener listener, boolean isRefresh) {
        mAdapter = adapter;
        mRefreshLayout = refreshLayout;
        mOnLoadDataListener = listener;
        mAdapter.setOnLoadMoreListener(this::onLoadMoreRequested, recyclerView);
        if (isRefresh)
            mRefreshLayout.setOnRefreshListener(this::onRefresh);
    }

    private void onRefresh() {
        refreshData();
    }

    public void refreshData(boolean onlyListData) {
        // A refresh is skipped while a load-more is in progress, so pageNum cannot be reset under
        // a pending page request.
        if (mAdapter.isLoading() || mOnLoadDataListener == null) return;

        if (!mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(true);
        }
        pageNum = 1;
        mOnLoadDataListener.loadListData(pageNum, pageSize);
        // Load-more stays off until the page-1 result arrives, where a success or failure handler
        // turns it back on.
        mAdapter.setEnableLoadMore(false);
        // onlyListData true reloads the list without firing the extra OnRefreshListener.
        if (mOnRefreshListener != null && !onlyListData)
            mOnRefreshListener.onRefresh();
    }

    public void refreshData() {
        refreshData(false);
    }

    private void onLoadMoreRequested() {
        if (mOnLoadDataListener != null) {
            pageNum++;
            mOnLoadDataListener.loadListData(pageNum, pageSize);
            // Pull-to-refresh is disabled during the load-more and re-enabled by every success and
            // failure handler.
            mRefreshLayout.setEnabled(false);
        }
    }

    public void loadListDataSuccess(List<T> list) {
        mRefreshLayout.setEnabled(true);
        mAdapter.setEnableLoadMore(true);
        if (pageNum == 1) {
            mAdapter.setNewData(list);//这个直接刷新数据，清空了原有数据
            mRefreshLayout.setRefreshing(false);

            // A short first page, e.g. 7 items with pageSize 10, means there are no further pages,
            // so load-more is ended.
            if (list.size() < pageSize) {
                mAdapter.loadMoreEnd();
            }
        } else {
            // On later pages a short batch is appended and paging ended; a full batch is appended
            // and load-more marked complete so the next scroll requests pageNum+1.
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
     * 添加服务器分页
     *
     * @param list          当前页面的数据
     * @param totalCountNum 用于判断是否还有下一页的数据
     */
    public void loadListDataSuccess(List<T> list, List<T> totalCountNum) {
        mRefreshLayout.setEnabled(true);
        mAdapter.setEnableLoadMore(true);
        if (pageNum == 1) {
            mAdapter.setNewData(list);
            mRefreshLayout.setRefreshing(false);
            // Here the end-of-data test uses the size of totalCountNum rather than the size of the
            // displayed list.
            if (totalCountNum.size() < pageSize) {
                mAdapter.loadMoreEnd();
            }
        } else {
            mAdapter.addData(list);
            if (totalCountNum.size() < pageSize) {
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.loadMoreComplete();
            }
        }
    }

    /**
     * @param laseshuju 为1时表示当前已是最后一页
     */
    public void loadListDataSuccess(List<T> list, int laseshuju) {
        mRefreshLayout.setEnabled(true);
        mAdapter.setEnableLoadMore(true);
        if (pageNum == 1) {
            mAdapter.setNewData(list);
            mRefreshLayout.setRefreshing(false);
            if (list.size() < pageSize) {
                mAdapter.loadMoreEnd();
            }
        } else {
            // Paging also ends when laseshuju is 1 even if the page is full, e.g. 10 items with
            // pageSize 10.
            if (list.size() < pageSize || laseshuju == 1) {
                mAdapter.loadMoreEnd();
                mAdapter.addData(list);
            } else {
                mAdapter.addData(list);
                mAdapter.loadMoreComplete();
            }
        }
    }

    public void loadListDataFailed(boolean isNeedClear) {
        mRefreshLayout.setEnabled(true);
        // A refresh in progress means the failed request was page 1; isNeedClear empties the shown
        // list and notifyDataSetChanged redraws it.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
            mAdapter.setEnableLoadMore(true);
            if (isNeedClear) {
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
            }
        }
        // A failed load-more steps pageNum back so the retry asks for the same page, e.g. page 3
        // fails, pageNum returns to 2 and the next request is 3 again.
        if (mAdapter.isLoading()) {
            pageNum--;
            mAdapter.loadMoreFail();
        }
    }

    /**
     * Ends load-more and stops the refresh spinner without changing data or pageNum.
     */
    public void loadComplete() {
        mAdapter.loadMoreEnd();
        mRefreshLayout.setRefreshing(false);
    }

    public void loadListDataFailed() {
        loadListDataFailed(false);
    }

    public RecyclerViewPageHelper<T> setOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
        return this;
    }

    public int getPageNum() {
        return pageNum;
    }

    /**
     * The success handlers treat only pageNum 1 as a first page, so any other value makes the next
     * result append; refreshData still resets it to 1.
     */
    public RecyclerViewPageHelper<T> setPageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * pageSize is sent with every request and is the threshold for a short page in the success
     * handlers.
     */
    public RecyclerViewPageHelper<T> setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    /**
     * Releases the listeners, adapter and layout; after this no other method of the helper may be
     * called.
     */
    public void onDestory() {
        mOnLoadDataListener = null;
        mOnRefreshListener = null;
        mAdapter = null;
        mRefreshLayout = null;
    }
}
