/*
 * Shows the paged list of system messages in the same way as the service screen, but looks up its
 * views with findViewById. A RecyclerViewPageHelper calls loadData with a page index and size, and
 * loadData asks MassageViewModel for message type 3. The result goes back to the helper as success
 * or failure. A tap opens the record's messageUrl in BrowserActivity. Failing that, for label type
 * 611 it stores the record's object ID in Constant.systemMessageObjectId and opens
 * MemberManagerActivity if a current vehicle exists.
 */
package com.prilalio.cartools.ui.messagebox.activity;

import android.content.Intent;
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
import com.prilalio.cartools.net.model.DataRepository;
import com.prilalio.cartools.ui.activity.MemberManagerActivity;
import com.prilalio.cartools.ui.messagebox.viewmodel.MassageViewModel;
import com.prilalio.cartools.util.Constant;
import com.prilalio.cartools.util.RecyclerViewPageHelper;
import com.prilalio.libbase.bean.MessageBean;
import com.prilalio.libbase.utils.GlideUtil;
import com.prilalio.libbase.utils.RxUtils;
import com.prilalio.libnet.HttpObserver;

public class SystemMassageActivity extends BaseTitleBarActivity {
    private RecyclerView mRecyclerView;
    private LinearLayout mLlWuziliao;

    private BaseQuickAdapter<MessageBean.RecordListBean, BaseViewHolder> mAdapter;
    private RecyclerViewPageHelper<MessageBean.RecordListBean> mPageHelper;
    private SwipeRefreshLayout mRefreshLayout;
    private MassageViewModel mViewModel;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // These lookups must finish before the adapter and page helper below are given the views.
        mRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLayout);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mLlWuziliao = (LinearLayout) findViewById(R.id.ll_wuziliao);
        initTitleBar("系统消息");


        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        (mAdapter = new BaseQuickAdapter<MessageBean.RecordListBean, BaseViewHolder>(R.layout.item_message_service) {
            @Override
            protected void convert(BaseViewHolder helper, MessageBean.RecordListBean item) {
                // Unlike the service screen, tv_message always shows the description, and iv_image
                // itself holds the picture.
                boolean hasImage = !TextUtils.isEmpty(item.getAppendImageUrl());
                // setGone on iv_image runs on every bind, so a recycled row that showed an image
                // hides it when the new record has no URL.
                helper.setText(R.id.tv_title, item.getMessageTitle())
                        .setText(R.id.tv_message, item.getEventDesc())
                        .setText(R.id.tv_time, item.getCreateTime())
                        .setGone(R.id.iv_image, hasImage);
                // GlideUtil is called only when there is a URL, so rows without one start no image
                // load.
                if (hasImage)
                    GlideUtil.getInstance().showImageViewWithVideoPlaceholder((ImageView) helper.getView(R.id.iv_image), item.getAppendImageUrl());
            }
        }).bindToRecyclerView(mRecyclerView);

        // Displayed by the adapter in place of rows while it holds no records.
        mAdapter.setEmptyView(R.layout.empty_no_data);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_commom_recycler_view;
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Only forwards to onItemClick, and needs mAdapter built in initView first.
        mAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MessageBean.RecordListBean item = mAdapter.getItem(position);
        // A non-empty messageUrl takes precedence: a record with both a URL and label type 611
        // opens the browser, and a record with neither does nothing.
        if (!TextUtils.isEmpty(item.getMessageUrl())) {
            BrowserActivity.start(mContext, item.getMessageUrl());
        } else if (item.getLableType() == 611) {
            // Written to shared static state before the vehicle check, so it is set even when the
            // toast is shown; the Intent below carries no extras.
            Constant.systemMessageObjectId=item.getObjectID();
            // The member screen is opened only when DataRepository has a current vehicle;
            // otherwise the user is asked to bind one.
            if (DataRepository.getInstance().getCurrentVehicle() != null)
                startActivity(new Intent(this, MemberManagerActivity.class));
            else
                toast("请先绑定车辆信息~");
        }
    }

    @Override
    protected void initData() {
        mViewModel = new ViewModelProvider(this).get(MassageViewModel.class);
        // loadData is reached only through this lambda, with the helper's page index and page
        // size.
        mPageHelper = new RecyclerViewPageHelper<>(mRefreshLayout, mRecyclerView, mAdapter, (i, i1) -> loadData(i, i1));
        mPageHelper.refreshData();
    }

    private void loadData(int index, int pageSize) {
        // Message type 3 and an empty lableType are fixed for this screen; only index and pageSize
        // vary.
        mViewModel.getMassageList(3, "", index, pageSize)
                .compose(RxUtils.rxScheduler())
                .as(RxUtils.bindLifecycle(this))
                .subscribe(new HttpObserver<MessageBean>() {

                    @Override
                    public void onNext(MessageBean messageBean) {
                        // Only the record list reaches the helper; other MessageBean fields are
                        // not read.
                        mPageHelper.loadListDataSuccess(messageBean.getRecordList());
                    }

                    @Override
                    public void onErrorMsg(int errorCode, String errorMsg) {
                        // The error code and message are dropped; the helper only learns that the
                        // page failed.
                        mPageHelper.loadListDataFailed();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Relies on initData having assigned mPageHelper.
        mPageHelper.onDestory();
    }


    /**
     * Empty overrides of BaseTitleBarActivity callbacks; this screen reacts to no view or title
     * bar clicks.
     */
    @Override
    public void viewClick(View v) {

    }

    @Override
    public void barLeftClick(View view) {

    }

    @Override
    public void barRightClick(View v) {

    }

}
