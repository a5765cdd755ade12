package com.prilalio.cartools.ui.messagebox.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prilalio.cartools.MGBaseLibrary.BaseTextUtils;
import com.prilalio.cartools.MGBaseLibrary.BaseTitleBarActivity;
import com.prilalio.cartools.MGBaseLibrary.BrowserActivity;
import com.prilalio.cartools.R;
import com.prilalio.cartools.net.bean.EventInfo;
import com.prilalio.cartools.net.bean.SnapShotBean;
import com.prilalio.cartools.personpage.PhotoPreviewActivity;
import com.prilalio.cartools.personpage.VideoShowActivity;
import com.prilalio.cartools.ui.messagebox.viewmodel.MassageViewModel;
import com.prilalio.cartools.util.RecyclerViewPageHelper;
import com.prilalio.cartools.util.WifiUtils;
import com.prilalio.libbase.bean.BaseResponse;
import com.prilalio.libbase.bean.ImgVideoBean;
import com.prilalio.libbase.bean.MessageBean;
import com.prilalio.libbase.bean.UnreadBean;
import com.prilalio.libbase.ui.widget.MGWarmDialog;
import com.prilalio.libbase.utils.GlideUtil;
import com.prilalio.libbase.utils.RxUtils;
import com.prilalio.libnet.HttpObserver;

import io.reactivex.Observable;

import java.text.MessageFormat;

public class MessageManagerActivity extends BaseTitleBarActivity {
    private TextView mTvActivityMsgCount;
    private TextView mTvSystemMsgCount;
    private TextView mTvServiceMsgCount;
    private TextView mTvVehicleMsgCount;
    private TextView mTvTotalMsgCount;
    private ImageView mIvClearMsg;
    private ImageView mIvShowFilter;
    private TextView mTvFilterAll;
    private TextView mTvFilterImageSnapshot;
    private TextView mTvFilterVideoSnapshot;
    private TextView mTvFilterShakeSnapshot;
    private TextView mTvFilterJourneyReport;
    private TextView mTvFilterJourneyFence;
    private View mDivide;
    private ConstraintLayout mClFirterGroup;
    private RecyclerView mRvVehicleMsg;
    private BaseQuickAdapter<MessageBean.RecordListBean, BaseViewHolder> mAdapter;
    private TextView mTvTitle;
    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerViewPageHelper<MessageBean.RecordListBean> mPageHelper;
    private MassageViewModel mViewModel;
    public String mLableType = "";
    private TextView mTvActivityMsg;
    private TextView mTvServiceMsg;
    private TextView mTvSystemMsg;
    private TextView mTvVehicleMsg;

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        initTitleBar(null, R.drawable.ic_nav_back, null, 0, null, 0);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mRefreshLayout = findViewById(R.id.refresh_layout);

        mIvShowFilter = findViewById(R.id.iv_show_filter);
        mTvActivityMsg = findViewById(R.id.tv_activity_msg);
        mTvActivityMsgCount = findViewById(R.id.tv_activity_msg_count);
        mTvServiceMsg = findViewById(R.id.tv_service_msg);
        mTvServiceMsgCount = findViewById(R.id.tv_service_msg_count);
        mTvSystemMsg = findViewById(R.id.tv_system_msg);
        mTvSystemMsgCount = findViewById(R.id.tv_system_msg_count);
        mTvVehicleMsg = findViewById(R.id.tv_vehicle_msg);
        mTvVehicleMsgCount = findViewById(R.id.tv_vehicle_msg_count);
        mDivide = findViewById(R.id.divide);
        mClFirterGroup = findViewById(R.id.cl_firter_group);
        mTvFilterAll = findViewById(R.id.tv_filter_all);
        mTvFilterImageSnapshot = findViewById(R.id.tv_filter_image_snapshot);
        mTvFilterVideoSnapshot = findViewById(R.id.tv_filter_video_snapshot);
        mTvFilterShakeSnapshot = findViewById(R.id.tv_filter_shake_snapshot);
        mTvFilterJourneyReport = findViewById(R.id.tv_filter_journey_report);
        mTvFilterJourneyFence = findViewById(R.id.tv_filter_journey_fence);
        mRvVehicleMsg = findViewById(R.id.rv_vehicle_msg);
        mTvTitle = findViewById(R.id.tv_title);
        mTvTotalMsgCount = findViewById(R.id.tv_total_msg_count);
        mIvClearMsg = findViewById(R.id.iv_clear_msg);
        mRvVehicleMsg.setLayoutManager(new LinearLayoutManager(this));
        (mAdapter = new BaseQuickAdapter<MessageBean.RecordListBean, BaseViewHolder>(R.layout.item_message_vehicle) {
            @Override
            protected void convert(BaseViewHolder helper, MessageBean.RecordListBean item) {
                helper.setText(R.id.tv_title, item.getMessageTitle())
                        .setText(R.id.tv_message, item.getEventDesc())
                        .setText(R.id.tv_time, item.getCreateTime())
                        .setGone(R.id.iv_readed, item.getIsRead() == 0)
                        .setGone(R.id.iv_play, item.getLableType() == 5 || item.getLableType() == 8);
                ImageView view = helper.getView(R.id.iv_thumb);
                switch (item.getLableType()) {
                    case 4:
                    case 5: //抓拍视频
                    case 6:
                    case 8: //抓拍视频
                    case 9:
                        if (!TextUtils.isEmpty(item.getAppendImageUrl())) {
                            GlideUtil.getInstance().showImageView(view, item.getAppendImageUrl());
                        } else {
                            GlideUtil.getInstance().showImageView(view, R.drawable.ic_video_default_other);
                        }
                        break;
                    default:
                        GlideUtil.getInstance().showImageView(view, R.drawable.ic_trip_report);
                        break;
                }
            }
        }).bindToRecyclerView(mRvVehicleMsg);
        mAdapter.setEmptyView(R.layout.empty_no_data);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_message_manager;
    }

    @Override
    public int getTitleBarCenterLayoutId() {
        return R.layout.activity_notification_manager_title_bar_center;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (WifiUtils.isWifiConnect()) {
            NetworkUtils.isAvailableAsync(isAvailable -> {
                if (!isAvailable) {
                    showWarmDialog();
                }
            });
        }

    }

    private MGWarmDialog mgWarmDialog;

    private void showWarmDialog() {
        if (mgWarmDialog != null && mgWarmDialog.isShowing()) {
            return;
        }
        mgWarmDialog = new MGWarmDialog(mContext)
                .setCancelText("切换网络", Color.RED)
                .setConfirmText("取消")
                .setContent("当前连接设备Wi-Fi，手机无网络服务，是否切换手机网络？")
                .setWarmDialogListener(new MGWarmDialog.WarmDialogListener() {
                    @Override
                    public void onCancelClickListener() {
                        Intent intent = new Intent();
                        intent.setAction("android.net.wifi.PICK_WIFI_NETWORK");
                        mContext.startActivity(intent);
                    }

                    @Override
                    public void onConfirmClickListener() {

                    }
                });
        if (!isFinishing())
            mgWarmDialog.show();
    }

    @Override
    protected void initListener() {
        super.initListener();
        mAdapter.setOnItemClickListener(this::onItemClick);
        mAdapter.setOnItemLongClickListener(this::onItemLongClick);
        mTvActivityMsg.setOnClickListener(this);
        mTvServiceMsg.setOnClickListener(this);
        mTvSystemMsg.setOnClickListener(this);
        mIvShowFilter.setOnClickListener(this);
        mIvClearMsg.setOnClickListener(this);

        mTvFilterAll.setOnClickListener(new MyFilterClickListener());
        mTvFilterImageSnapshot.setOnClickListener(new MyFilterClickListener());
        mTvFilterVideoSnapshot.setOnClickListener(new MyFilterClickListener());
        mTvFilterShakeSnapshot.setOnClickListener(new MyFilterClickListener());
        mTvFilterJourneyReport.setOnClickListener(new MyFilterClickListener());
        mTvFilterJourneyFence.setOnClickListener(new MyFilterClickListener());
    }

    @Override
    protected void initData() {
        mViewModel = new ViewModelProvider(this).get(MassageViewModel.class);
        mPageHelper = new RecyclerViewPageHelper<MessageBean.RecordListBean>(mRefreshLayout, mRvVehicleMsg, mAdapter, (pageNum, pageSize) -> loadListData(pageNum, pageSize))
                .setOnRefreshListener(() -> pageHelperOnRefresh())
                .setPageSize(10);
        mTvFilterAll.setSelected(true);
        mPageHelper.refreshData();
    }

    private void pageHelperOnRefresh() {
        getAllUnreadList();
    }

    private void loadListData(int pageNum, int pageSize) {
        mViewModel.getMassageList(4, mLableType, pageNum, pageSize).compose(RxUtils.rxScheduler()).as(RxUtils.bindLifecycle(this)).subscribe(new HttpObserver<MessageBean>() {
            @Override
            public void onNext(MessageBean messageBean) {
                mPageHelper.loadListDataSuccess(messageBean.getRecordList());
            }

            @Override
            public void onErrorMsg(int errorCode, String errorMsg) {
                if(errorMsg.contains("查无数据")){
                    mPageHelper.loadComplete();
                }else{
                    mPageHelper.loadListDataFailed(true);
                }
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        getAllUnreadList();
    }

    public void getAllUnreadList() {
        mViewModel.getUnreadList("")
                .compose(RxUtils.rxScheduler())
                .doOnNext(list -> {
                    mTvActivityMsgCount.setVisibility(View.GONE);
                    mTvServiceMsgCount.setVisibility(View.GONE);
                    mTvSystemMsgCount.setVisibility(View.GONE);
                    mTvVehicleMsgCount.setVisibility(View.GONE);
                })
                .flatMap(it -> Observable.fromIterable(it))
                .as(RxUtils.bindLifecycle(this))
                .subscribe(new HttpObserver<UnreadBean>() {
                    int totalCount = 0;

                    @Override
                    public void onNext(UnreadBean unreadBeans) {
                        totalCount += unreadBeans.getUnread();
                        switch (unreadBeans.getMessageType()) {
                            case 1: //活动消息
                                mTvActivityMsgCount.setVisibility(View.VISIBLE);
                                mTvActivityMsgCount.setText(formatMsgCount(unreadBeans.getUnread()));
                                break;
                            case 2: //服务消息
                                mTvServiceMsgCount.setVisibility(View.VISIBLE);
                                mTvServiceMsgCount.setText(formatMsgCount(unreadBeans.getUnread()));
                                break;
                            case 3: //系统消息
                                mTvSystemMsgCount.setVisibility(View.VISIBLE);
                                break;
                            case 4: //行车消息
                                mTvVehicleMsgCount.setVisibility(View.VISIBLE);
                                mTvVehicleMsgCount.setText(Html.fromHtml(String.format("<font color='#FF0000'>%d</font>条未读", unreadBeans.getUnread())));
                                break;
                        }
                    }

                    @Override
                    public void onComplete() {
                        mTvTotalMsgCount.setVisibility(totalCount > 0 ? View.VISIBLE : View.GONE);
                        mTvTotalMsgCount.setText(MessageFormat.format("{0}", totalCount));
                    }

                    @Override
                    public void onErrorMsg(int errorCode, String errorMsg) {
                        if (errorCode == 1) {
                            mTvActivityMsgCount.setVisibility(View.GONE);
                            mTvServiceMsgCount.setVisibility(View.GONE);
                            mTvSystemMsgCount.setVisibility(View.GONE);
                            mTvVehicleMsgCount.setVisibility(View.GONE);
                            mTvTotalMsgCount.setVisibility(View.GONE);
                        }
                    }
                });
    }

    public String formatMsgCount(int messageCount) {
        return messageCount > 99 ? "99+" : String.valueOf(messageCount);
    }

    @Override
    public void barLeftClick(View v) {
        finish();
    }

    @Override
    public void barRightClick(View v) {

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_service_msg:
                clearUnreadMessage(2);
                startActivity(new Intent(this, ServiceMassageActivity.class));
                break;
            case R.id.tv_system_msg:
                clearUnreadMessage(3);
                startActivity(new Intent(this, SystemMassageActivity.class));
                break;
            case R.id.tv_activity_msg:
                clearUnreadMessage(1);
                startActivity(new Intent(this, ActivityMassageActivity.class));
                break;
            case R.id.iv_show_filter:
                view.setSelected(!view.isSelected());
                mClFirterGroup.setVisibility(view.isSelected() ? View.VISIBLE : View.GONE);
                break;
            case R.id.iv_clear_msg:
                if (mTvTotalMsgCount.getVisibility() == View.VISIBLE) {
                    clearUnreadMessage(0);
                }
                break;
        }
    }

    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MessageBean.RecordListBean item = mAdapter.getItem(position);
        if (item == null) return;
        if (item.getIsRead() == 0) {
            readMessage(item, position);
        }
        switch (item.getLableType()) {
            case 4: //图片
            case 5: //视频
            case 8: //视频
            case 6:
                showImgAndVideoDetail(item.getDetailID());
                break;
            case 7:
            case 9:
                BrowserActivity.start(mContext, item.getMessageUrl());
                break;
        }
    }

    public void readMessage(MessageBean.RecordListBean item, int position) {
        mViewModel.readMessage(4, item.getRecID())
                .compose(RxUtils.rxScheduler())
                .as(RxUtils.bindLifecycle(this))
                .subscribe(new HttpObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        item.setIsRead(1);
                        mAdapter.notifyItemChanged(position);
                    }

                    @Override
                    protected void onErrorMsg(int errorCode, String errorMsg) {

                    }
                });
    }

    public void deleteMessage(String recId, int position) {
        mViewModel.deleteMessage(recId)
                .compose(RxUtils.rxScheduler())
                .as(RxUtils.bindLifecycle(this))
                .subscribe(new HttpObserver<BaseResponse>() {
                    @Override
                    public void onStart() {

                        showLoading("正在删除...");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        hideLoading();
                        toast("删除成功");
                        if (position >= 0 && position <= mAdapter.getItemCount() - 1) {
                            mAdapter.remove(position);
                        }
                        getAllUnreadList();
                    }

                    @Override
                    public void onErrorMsg(int errorCode, String errorMsg) {
                        toast("删除失败");
                        hideLoading();
                    }
                });
    }

    //清除未读消息
    public void clearUnreadMessage(final int messageType) {
        mViewModel.readMessage(messageType, "")
                .compose(RxUtils.rxScheduler())
                .doOnNext(it -> {
                    if (messageType == 4 || messageType == 0) {
                        for (MessageBean.RecordListBean bean : mAdapter.getData()) {
                            bean.setIsRead(1);
                        }
                    }
                })
                .as(RxUtils.bindLifecycle(this))
                .subscribe(new HttpObserver<BaseResponse>() {
                    @Override
                    public void onStart() {
                        if (messageType == 0) {
                            showLoading("正在清除..");
                        }
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        mAdapter.notifyDataSetChanged();
                        getAllUnreadList();
                        hideLoading();
                    }

                    @Override
                    public void onErrorMsg(int errorCode, String errorMsg) {
                        hideLoading();
                    }
                });
    }

    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        new MGWarmDialog(this)
                .setConfirmText("取消")
                .setCancelText("删除", Color.RED)
                .setContent("是否删除此条行车消息？")
                .setWarmDialogListener(new MGWarmDialog.WarmDialogListener() {
                    @Override
                    public void onCancelClickListener() {

                        if (mAdapter.getItem(position) != null) {
                            deleteMessage(mAdapter.getItem(position).getRecID(), position);
                        }
                    }

                    @Override
                    public void onConfirmClickListener() {

                    }
                })
                .show();

        return true;
    }

    private class MyFilterClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_filter_all: //全部
                    if (view.isSelected()) return;
                    mLableType = "";
                    break;
                case R.id.tv_filter_image_snapshot: //图片抓拍
                    if (view.isSelected()) return;
                    mLableType = String.valueOf(4);
                    break;
                case R.id.tv_filter_video_snapshot: //视频抓拍
                    if (view.isSelected()) return;
                    mLableType = String.valueOf(5);
                    break;
                case R.id.tv_filter_shake_snapshot: //震动抓拍
                    if (view.isSelected()) return;
                    mLableType = "6,8";
                    break;
                case R.id.tv_filter_journey_report: //行程报告
                    if (view.isSelected()) return;
                    mLableType = String.valueOf(7);
                    break;
                case R.id.tv_filter_journey_fence:  //行程围栏
                    if (view.isSelected()) return;
                    mLableType = String.valueOf(9);
                    break;
            }
            mTvFilterAll.setSelected(view.getId() == R.id.tv_filter_all);
            mTvFilterImageSnapshot.setSelected(view.getId() == R.id.tv_filter_image_snapshot);
            mTvFilterVideoSnapshot.setSelected(view.getId() == R.id.tv_filter_video_snapshot);
            mTvFilterShakeSnapshot.setSelected(view.getId() == R.id.tv_filter_shake_snapshot);
            mTvFilterJourneyReport.setSelected(view.getId() == R.id.tv_filter_journey_report);
            mTvFilterJourneyFence.setSelected(view.getId() == R.id.tv_filter_journey_fence);
            mPageHelper.refreshData(true);
        }
    }

    @Override
    protected void onDestroy() {
        mPageHelper.onDestory();
        super.onDestroy();
    }

    public void showImgAndVideoDetail(String eventId) {
        mViewModel.getDeviceEvent(eventId)
                .compose(RxUtils.rxScheduler())
                .as(RxUtils.bindLifecycle(this))
                .subscribe(new HttpObserver<SnapShotBean>() {
                    @Override
                    public void onNext(SnapShotBean snapShotBean) {
                        if (snapShotBean.getEventlist().size() == 0) return;
                        SnapShotBean.EventlistBean bean = snapShotBean.getEventlist().get(0);
                        if (BaseTextUtils.isNull(bean.getKey_image()) && BaseTextUtils.isNull(bean.getKey_video_url())) {
                            return;
                        }
                        if (!BaseTextUtils.isNull(bean.getKey_image())) {  //图片
                            Intent intent = new Intent(mContext, PhotoPreviewActivity.class);
                            intent.putExtra("image", new ImgVideoBean(
                                    bean.getKey_image(), bean.getPos().getGpstime(), bean.getPos().getGpstime(),
                                    null, bean.getPos().getGpstime(), bean.getPos(), bean.getEvent_type())
                            );
                            startActivity(intent);
                        } else { //视频
                            Intent intent = new Intent(mContext, VideoShowActivity.class);
                            EventInfo eventInfo = new EventInfo(bean.getPos().getGpstime(), bean.getEvent_type(), bean.getKey_thum_url(),
                                    bean.getKey_video_url(), bean.getPos());
                            eventInfo.setEventid(bean.getEventid());
                            intent.putExtra("info", eventInfo);
                            intent.putExtra("video", new ImgVideoBean(
                                    bean.getKey_thum_url(), bean.getPos().getGpstime(), null,
                                    bean.getKey_video_url(), bean.getPos().getGpstime(), bean.getPos(), bean.getEvent_type()
                            ));
                            startActivity(intent);
                        }
                    }

                    @Override
                    protected void onErrorMsg(int errorCode, String errorMsg) {

                    }
                });
    }
}
