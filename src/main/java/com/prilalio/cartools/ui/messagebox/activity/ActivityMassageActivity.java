/*
 * Shows a paged, pull-to-refresh list of activity messages, and opens a message's link in the
 * in-app browser when it is tapped. initView looks up the views and sets the title. initListener
 * builds the row adapter and binds it to the list. initData then hands the refresh layout, list
 * and adapter to a RecyclerViewPageHelper, whose page requests go through loadData. loadData
 * fetches one page through the view model and reports either the records or a failure back to the
 * helper.
 */
package com.prilalio.cartools.ui.messagebox.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prilalio.cartools.MGBaseLibrary.BaseTitleBarActivity;
import com.prilalio.cartools.MGBaseLibrary.BrowserActivity;
import com.prilalio.cartools.R;
import com.prilalio.cartools.ui.messagebox.viewmodel.MassageViewModel;
import com.prilalio.cartools.util.RecyclerViewPageHelper;
import com.prilalio.libbase.bean.MessageBean;
import com.prilalio.libbase.utils.GlideUtil;
import com.prilalio.libbase.utils.RxUtils;
import com.prilalio.libnet.HttpObserver;

public class ActivityMassageActivity extends BaseTitleBarActivity {
    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private LinearLayout mLlWuziliao;

    private BaseQuickAdapter<MessageBean.RecordListBean, BaseViewHolder> mAdapter;
    private MassageViewModel mViewModel;
    private RecyclerViewPageHelper<MessageBean.RecordListBean> mPageHelper;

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

        mRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLayout);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mLlWuziliao = (LinearLayout) findViewById(R.id.ll_wuziliao);

        initTitleBar("活动消息");
    }

    @Override
    protected void initListener() {
        super.initListener();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Each row shows the message title, event description and creation time, and the image is
        // loaded only when the message has an image URL.
        mAdapter = new BaseQuickAdapter<MessageBean.RecordListBean, BaseViewHolder>(R.layout.item_message_activity) {
            @Override
            protected void convert(BaseViewHolder helper, MessageBean.RecordListBean item) {
                // The image view is only shown when the message carries an image
                boolean isImg = !TextUtils.isEmpty(item.getAppendImageUrl());
                helper.setText(R.id.tv_title, item.getMessageTitle())
                        .setText(R.id.tv_message, item.getEventDesc())
                        .setText(R.id.tv_time, item.getCreateTime())
                        .setGone(R.id.iv_image, isImg);
                if (isImg) {
                    GlideUtil.getInstance().showImageViewWithVideoPlaceholder((ImageView) helper.getView(R.id.iv_image), item.getAppendImageUrl());
                }
            }
        };
        // setEmptyView inflates its layout by id against the bound RecyclerView, so the adapter
        // has to be bound first.
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setEmptyView(R.layout.empty_no_data);

        mAdapter.setOnItemClickListener(this::onItemClick);
    }

    @Override
    protected void initData() {
        // ViewModelProvider scoped to this activity returns the same MassageViewModel instance
        // across configuration changes.
        mViewModel = new ViewModelProvider(this).get(MassageViewModel.class);

        // The helper is given mAdapter, so initListener must already have run. refreshData then
        // starts the first page request through loadData.
        mPageHelper = new RecyclerViewPageHelper<>(mRefreshLayout, mRecyclerView, mAdapter, this::loadData);
        mPageHelper.refreshData();
    }

    /**
     * pageNum and pageSize come from the page helper, while the first two request arguments stay
     * fixed for every page.
     */
    private void loadData(int pageNum, int pageSize) {
        mViewModel.getMassageList(1, "", pageNum, pageSize)
                .compose(RxUtils.rxScheduler())
                .as(RxUtils.bindLifecycle(this))
                .subscribe(new HttpObserver<MessageBean>() {
                    @Override
                    public void onNext(MessageBean messageBean) {
                        // Records go to the page helper rather than straight to the adapter,
                        // because this activity never sets adapter data itself.
                        mPageHelper.loadListDataSuccess(messageBean.getRecordList());
                    }

                    @Override
                    public void onErrorMsg(int errorCode, String errorMsg) {
                        // Every error is passed on as a plain failure, and errorCode and errorMsg
                        // are not used.
                        mPageHelper.loadListDataFailed();
                    }
                });
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A tap on a message without a URL does nothing.
        MessageBean.RecordListBean item = mAdapter.getItem(position);
        if (!TextUtils.isEmpty(item.getMessageUrl())) {
            BrowserActivity.start(mContext, item.getMessageUrl());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The page helper is notified only after the base class has handled the destruction.
        mPageHelper.onDestory();
    }

    /**
     * The title bar buttons have no action on this screen.
     */
    @Override
    public void barLeftClick(View v) {

    }

    @Override
    public void barRightClick(View v) {

    }
}
