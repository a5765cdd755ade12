/*
 * Shows a paged list of record items in a RecyclerView with pull to refresh, backed by
 * RecyclerViewPageHelper. Views are injected through ButterKnife annotations. The adapter is built
 * in initView, its click listener is set in initListener, and the helper is created in initData,
 * which requests the first page; onDestroy releases the helper.
 */
package com.prilalio.cartools.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prilalio.cartools.MGBaseLibrary.BaseTitleBarActivity;
import com.prilalio.cartools.R;
import com.prilalio.cartools.util.RecyclerViewPageHelper;
import com.prilalio.libbase.bean.MessageBean;

public class MyApplyHistroyActivity extends BaseTitleBarActivity implements RecyclerViewPageHelper.OnLoadListDataListener {


    /**
     * ButterKnife fills these fields, so they cannot be private.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;


    private BaseQuickAdapter<MessageBean.RecordListBean, BaseViewHolder> mAdapter;
    private RecyclerViewPageHelper<MessageBean.RecordListBean> mPageHelper;

    @Override
    public void barLeftClick(View v) {

    }

    @Override
    public void barRightClick(View v) {

    }

    /**
     * 绑定布局id
     */
    @Override
    public int bindLayout() {
        return R.layout.activity_commom_recycler_view;
    }

    @Override
    public void viewClick(View v) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTitleBar("我的绑定申请");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new BaseQuickAdapter<MessageBean.RecordListBean, BaseViewHolder>(R.layout.item_my_apple_histroy) {
            @Override
            protected void convert(BaseViewHolder helper, MessageBean.RecordListBean item) {

            }
        };

        mAdapter.bindToRecyclerView(recyclerView);
        // The empty_no_data layout is shown while the adapter has no items.
        mAdapter.setEmptyView(R.layout.empty_no_data);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected void initData() {
        // The helper gets the refresh layout, the list and the adapter, and calls back with a page
        // number and size when it needs data; refreshData starts the first load.
        mPageHelper = new RecyclerViewPageHelper<MessageBean.RecordListBean>(refreshLayout, recyclerView, mAdapter, (pageNum, pageSize) -> loadData(pageNum, pageSize));
        mPageHelper.refreshData();
    }

    @Override
    public void loadListData(int pageNum, int pageSize) {

    }

    private void loadData(int pageNum, int pageSize) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Depends on initData having created the helper; if it did not, this call throws a
        // NullPointerException.
        mPageHelper.onDestory();
    }

    /**
     * Opens this screen from another activity.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MyApplyHistroyActivity.class));
    }

}
