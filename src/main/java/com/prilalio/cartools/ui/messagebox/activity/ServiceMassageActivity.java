/*
 * Shows the paged list of service messages. An adapter renders each MessageBean.RecordListBean
 * into item_message_service, and a RecyclerViewPageHelper drives paging over the refresh layout
 * and list. The helper calls loadData with a page index and size. loadData asks MassageViewModel
 * for message type 2 and reports the outcome back to the same helper as success or failure.
 * Tapping a record whose messageUrl is non-empty opens it in BrowserActivity.
 */
package com.prilalio.cartools.ui.messagebox.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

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

/**
 * 服务消息
 */
public class ServiceMassageActivity extends BaseTitleBarActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Created in initView and used afterwards by initListener, initData and the page helper, so
     * each of those needs it already set.
     */
    private BaseQuickAdapter<MessageBean.RecordListBean, BaseViewHolder> mAdapter;
    private RecyclerViewPageHelper<MessageBean.RecordListBean> mPageHelper;

    private MassageViewModel mViewModel;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        initTitleBar("服务消息");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        (mAdapter = new BaseQuickAdapter<MessageBean.RecordListBean, BaseViewHolder>(R.layout.item_message_service) {
            @Override
            protected void convert(BaseViewHolder helper, MessageBean.RecordListBean item) {
                // Rows are recycled, so each bind first resets all three visibilities; setGone(id,
                // true) shows a view and false makes it GONE, so a row without an image shows
                // tv_message and hides ll_message.
                boolean hasImage = !TextUtils.isEmpty(item.getAppendImageUrl());
                helper.setText(R.id.tv_title, item.getMessageTitle())
                        .setText(R.id.tv_message, item.getEventDesc())
                        .setText(R.id.tv_time, item.getCreateTime())
                        .setGone(R.id.iv_image, hasImage)
                        .setGone(R.id.tv_message, true)
                        .setGone(R.id.ll_message, false);
                // With an image, tv_message and iv_image are hidden and ll_message shows instead,
                // with the text in tv_message1 and the picture in iv_image1; iv_image therefore
                // ends hidden even though the first chain showed it.
                if (hasImage) {
                    // Label types 300, 301 and 309 get one prompt, 305 and 306 another, and 308 a
                    // third; any other label type sets no text on tv_tishi here.
                    if (item.getLableType() == 301 || item.getLableType() == 300 || item.getLableType() == 309)
                        helper.setText(R.id.tv_tishi, "立即充值>>");
                    else if (item.getLableType() == 305 || item.getLableType() == 306) {
                        helper.setText(R.id.tv_tishi, "点击查看>>");
                    } else if (item.getLableType() == 308) {
                        helper.setText(R.id.tv_tishi, "立即升速>>");
                    }
                    helper.setGone(R.id.tv_message, false)
                            .setGone(R.id.iv_image, false)
                            .setGone(R.id.ll_message, true)
                            .setText(R.id.tv_message1, item.getEventDesc());
                    GlideUtil.getInstance().showImageViewWithVideoPlaceholder((ImageView) helper.getView(R.id.iv_image1), item.getAppendImageUrl());
                }

            }
        }).bindToRecyclerView(recyclerView);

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
        // Only forwards to onItemClick, and needs mAdapter built in initView before this runs.
        mAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
    }

    @Override
    protected void initData() {
        mViewModel = new ViewModelProvider(this).get(MassageViewModel.class);
        // loadData is called only from this lambda, so every request goes out with the page index
        // and page size the helper chooses.
        mPageHelper = new RecyclerViewPageHelper<>(refreshLayout, recyclerView, mAdapter, (i, i1) -> loadData(i, i1));
        // The first load starts through the helper rather than by calling loadData directly, so
        // the helper tracks that page too.
        mPageHelper.refreshData();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position comes from the adapter's click callback, so it indexes the records mAdapter
        // currently holds.
        MessageBean.RecordListBean item = mAdapter.getItem(position);
        if (!TextUtils.isEmpty(item.getMessageUrl())) {
            BrowserActivity.start(mContext, item.getMessageUrl());
        }
    }


    /**
     * Message type 2 and an empty lableType are fixed for this screen; only index and pageSize
     * vary between calls.
     */
    private void loadData(int index, int pageSize) {
        mViewModel.getMassageList(2, "", index, pageSize)
                .compose(RxUtils.rxScheduler())
                .as(RxUtils.bindLifecycle(this))
                .subscribe(new HttpObserver<MessageBean>() {

                    @Override
                    public void onNext(MessageBean messageBean) {
                        // Only the record list is passed on; other fields of MessageBean are not
                        // read here.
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
        // mPageHelper is assigned in initData, so that must have run before the activity is
        // destroyed.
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
