/*
 * Shows the current vehicle's parking-monitor events as a paged list grouped under date headers,
 * and opens a photo-and-map or video preview when a row is tapped. RecyclerViewPageHelper drives
 * paging by calling loadData. loadData fetches one page, adds a date header whenever an item's day
 * differs from lastDate, and returns to the helper both the list with headers and a list of items
 * only. The two lists and lastDate carry over between pages and are reset only when page 1 is
 * requested. A long press asks for confirmation and then calls delete, which removes the event on
 * the server and then drops the row from both lists, along with any date header left empty.
 */
package com.prilalio.cartools.ui.device.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prilalio.cartools.MGBaseLibrary.BaseTitleBarActivity;
import com.prilalio.cartools.R;
import com.prilalio.cartools.net.api.ApiClient;
import com.prilalio.cartools.net.api.listener.BaseListener;
import com.prilalio.cartools.net.bean.EventInfo;
import com.prilalio.cartools.net.model.DataRepository;
import com.prilalio.cartools.personpage.VideoPreviewShowActivity;
import com.prilalio.cartools.personpage.bean.EventImageBean;
import com.prilalio.cartools.personpage.bean.ImgListBean;
import com.prilalio.cartools.personpage.bean.MyImgListBeanSection;
import com.prilalio.cartools.util.RecyclerViewPageHelper;
import com.prilalio.cartools.util.TimeUtils;
import com.prilalio.libbase.bean.ImgVideoBean;
import com.prilalio.libbase.bean.PositionInfo;
import com.prilalio.libbase.ui.widget.MGWarmDialog;
import com.prilalio.libbase.utils.GlideUtil;
import com.prilalio.libbase.utils.RxUtils;
import com.prilalio.libbase.utils.ToastUtils;
import com.prilalio.libnet.HttpObserver;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备-停车监控
 */
public class ParkingMonitorActivity extends BaseTitleBarActivity {

    /**
     * Created in initData. It owns refresh and load-more, calls loadData for each page and is
     * released in onDestroy.
     */
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mRefreshLayout;
    private SectionAdapter sectionAdapter;
    private RecyclerViewPageHelper<MyImgListBeanSection> mPageHelper;
    /**
     * createTime of the last item added. It carries over between pages, so a page that continues
     * the same day adds no new header. loadData resets it when page 1 is requested.
     */
    private String lastDate = "0000-00-00 00:00:00";
    public static String FORMAT_DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    public static String FORMAT_TIME = "HH:mm:ss";
    /**
     * Pattern for the header label: year, month and day with Chinese unit characters.
     */
    public static String FORMAT_DATE = "yyyy年MM月dd日";
    /**
     * List the adapter shows: date headers mixed with items, in server order, holding every page
     * loaded so far.
     */
    List<MyImgListBeanSection> sectionEntityList = new ArrayList<>();
    /**
     * Placeholder that replaces the list when the first load fails or returns error code 2.
     */
    private LinearLayout mLlWuziliao;
    /**
     * The same items as sectionEntityList but with no headers. It is passed to the page helper
     * with that list, and delete keeps the two in step.
     */
    List<MyImgListBeanSection> zhenshisectionEntityList = new ArrayList<>();

    /**
     * No extras are needed, because the vehicle is read from DataRepository.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ParkingMonitorActivity.class));
    }

    /**
     * 布局资源 ID
     */
    @Override
    public int bindLayout() {
        return R.layout.activity_commom_recycler_view;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTitleBar("停车监控");
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerView = findViewById(R.id.recyclerView);
        mLlWuziliao = findViewById(R.id.ll_wuziliao);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        sectionAdapter = new SectionAdapter();
        // bindToRecyclerView also installs the adapter on the view. setEmptyView(int) inflates
        // against the bound RecyclerView, so binding must happen first.
        sectionAdapter.bindToRecyclerView(mRecyclerView);
    }

    @Override
    protected void initListener() {
        super.initListener();
        sectionAdapter.setOnItemClickListener((adapter, view, position) ->
                onItemClick(adapter, view, position)
        );
    }

    @Override
    protected void initData() {
        // refreshData starts page 1; load-more requests from the helper go through the same
        // loadData reference.
        mPageHelper = new RecyclerViewPageHelper<MyImgListBeanSection>(mRefreshLayout, mRecyclerView, sectionAdapter, this::loadData);
        mPageHelper.refreshData();
    }

    /**
     * Header rows have a null t and are ignored. An item with a key image opens the photo-and-map
     * screen with the whole bean. Any other item is treated as a video, and its GPS fields are
     * copied into a PositionInfo.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (sectionAdapter.getItem(position) != null && sectionAdapter.getItem(position).t != null) {
            // An empty string counts as no image, so such rows take the video branch.
            if (sectionAdapter.getItem(position).t.getKeyImageUrl() != null && !"".equals(sectionAdapter.getItem(position).t.getKeyImageUrl())) {
                Intent intent =new Intent(mContext, PhotoPreviewHaveMapActivity.class);
                intent.putExtra(PhotoPreviewHaveMapActivity.IMGLISTBEAN,sectionAdapter.getItem(position).t);
                mContext.startActivity(intent);
            } else {
                PositionInfo info = new PositionInfo();
                info.setDirect(sectionAdapter.getItem(position).t.getDirect());
                info.setGpstime(sectionAdapter.getItem(position).t.getGPSTime());
                info.setLat(sectionAdapter.getItem(position).t.getLat());
                info.setLng(sectionAdapter.getItem(position).t.getLng());
                info.setSpeed(sectionAdapter.getItem(position).t.getSpeed());
                Intent intent2 = new Intent(mContext, VideoPreviewShowActivity.class);
                // The same event is sent twice: as an EventInfo under "info" and as an
                // ImgVideoBean under "video". Both use type code 105 and the GPS time as their
                // timestamp.
                intent2.putExtra("info", new EventInfo(sectionAdapter.getItem(position).t.getGPSTime(), 105,
                        sectionAdapter.getItem(position).t.getKeyThumUrl(),
                        sectionAdapter.getItem(position).t.getKeyVideoUrl(),
                        info));
                intent2.putExtra("video", new ImgVideoBean(sectionAdapter.getItem(position).t.getKeyThumUrl(),
                        sectionAdapter.getItem(position).t.getGPSTime(), null,
                        sectionAdapter.getItem(position).t.getKeyVideoUrl(), sectionAdapter.getItem(position).t.getGPSTime(), info, 105));
                mContext.startActivity(intent2);
            }
        }
    }

    /**
     * Page 1 resets lastDate here and clears both lists in onNext, so a refresh rebuilds
     * everything; later pages append.
     */
    public void loadData(int pageNum, int pageSize) {
        if (pageNum == 1) {
            lastDate = "0000-00-00 00:00:00";
        }
        // With no current vehicle the method returns before any request, so no helper callback
        // runs for this page.
        if (DataRepository.getInstance().getCurrentVehicle() == null)
            return;

        // Asks for events with codes "102,105" for the vehicle's object ID. The stream is bound to
        // this activity's lifecycle.
        DataRepository.getInstance().getEventImageList(DataRepository.getInstance().getCurrentVehicle().getObjectID(), pageSize, pageNum, "102,105")
                .compose(RxUtils.handlerNetWorkResult())
                .compose(RxUtils.rxScheduler())
                .as(RxUtils.bindLifecycle(this))
                .subscribe(new HttpObserver<EventImageBean>() {

                    @Override
                    protected void onErrorMsg(int errorCode, String errorMsg) {
                        // An error counts only when nothing is loaded yet. If rows already exist,
                        // the helper just ends its loading state and the list stays as it is.
                        if (sectionEntityList == null || sectionEntityList.size() == 0) {
                            // Error code 2 is passed on as a successful empty page, and any other
                            // code marks the load as failed. Either way the placeholder replaces
                            // the list.
                            if (errorCode == 2) {
                                if (pageNum == 1) {
                                    sectionAdapter.setEmptyView(R.layout.empty_no_data_parking_monitor);
                                }
                                mPageHelper.loadListDataSuccess(new ArrayList<>());
                            } else {
                                mPageHelper.loadListDataFailed();
                            }
                            mLlWuziliao.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        } else {
                            mPageHelper.loadComplete();
                        }

                    }

                    @Override
                    public void onNext(EventImageBean eventImageBean) {
                        if (pageNum == 1) {
                            sectionEntityList.clear();
                            zhenshisectionEntityList.clear();
                        }
                        // Any response, even one with no items, hides the placeholder and shows
                        // the list.
                        mLlWuziliao.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        List<ImgListBean> imgList = eventImageBean.getImgList();
                        for (int i = 0; i < imgList.size(); i++) {
                            try {
                                ImgListBean imgListBean = imgList.get(i);
                                // Example: items created on day A, day A, then day B produce
                                // header A, item, item, header B, item. A later page whose first
                                // item is still on day B adds no header.
                                if (!TimeUtils.isSameDay(lastDate, imgListBean.getCreateTime(), FORMAT_DATE_TIME)) {
                                    //是否同一天，不同的话就添加头部
                                    String format = TimeUtils.strToStr(imgListBean.getCreateTime(), FORMAT_DATE_TIME, FORMAT_DATE);
                                    sectionEntityList.add(new MyImgListBeanSection(true, format));
                                }
                                //添加内容
                                sectionEntityList.add(new MyImgListBeanSection(imgListBean));
                                zhenshisectionEntityList.add(new MyImgListBeanSection(imgListBean));
                                // An item whose time parsing throws ParseException is skipped
                                // before anything is added, and lastDate stays unchanged.
                                lastDate = imgListBean.getCreateTime();

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                        if (pageNum == 1) {
                            // Set on page 1 so that an empty result shows the parking-monitor
                            // empty layout.
                            sectionAdapter.setEmptyView(R.layout.empty_no_data_parking_monitor);
                        }
                        // Passes the whole accumulated lists, not just this page's items.
                        mPageHelper.loadListDataSuccess(sectionEntityList, zhenshisectionEntityList);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the page helper release what it holds.
        mPageHelper.onDestory();
    }

    /**
     * Deletes the event on the server through a Volley callback, then updates the local lists.
     * itemPosition1 is the adapter position read at long-press time, and it indexes
     * sectionEntityList directly because that is the list the adapter shows.
     */
    final void delete(String eventid, String deviceid, int itemPosition1) {
        ApiClient.GetCar_DeviceEventDel(eventid, deviceid, new BaseListener() {
            @Override
            public void onNoNetWork() {
                // Toasts a network error and leaves the list unchanged.
                ToastUtils.show("网络异常!");
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtils.show("应用异常!");
            }

            @Override
            public void onReqStart() {
            }

            @Override
            public void onResponse(JSONObject jsonObject1) {
                try {
                    // Only an "error" value of 0 counts as success. Any other value, or a missing
                    // field that raises JSONException, leaves the lists as they are.
                    if (jsonObject1.getInt("error") == 0) {
                        if (itemPosition1 >= 0 && itemPosition1 < sectionEntityList.size()) {

                            if (itemPosition1 > sectionEntityList.size() - 1) {
                                return;
                            }
                            MyImgListBeanSection removed = sectionEntityList.remove(itemPosition1);
                            for (int i = 0; i < zhenshisectionEntityList.size(); i++) {
                                // Matched by reference to the same ImgListBean, because onNext
                                // builds both section wrappers from one bean.
                                if (zhenshisectionEntityList.get(i).t == removed.t) {
                                    zhenshisectionEntityList.remove(i);
                                    break;
                                }
                            }
                            // If the removed item was the only one under its date, its header now
                            // sits just before either the end of the list or another header, so
                            // that header is removed too. Example: in [H1, a, H2, b], deleting b
                            // at 3 leaves [H1, a, H2]; index 2 is a header and 3 equals the size,
                            // so H2 goes.
                            if (itemPosition1 > 0 && sectionEntityList.get(itemPosition1 - 1).isHeader
                                    && (itemPosition1 == sectionEntityList.size() || sectionEntityList.get(itemPosition1).isHeader)) {
                                sectionEntityList.remove(itemPosition1 - 1);
                            }
                            // Reinstalls the same list and redraws every row.
                            sectionAdapter.setNewData(sectionEntityList);
                            sectionAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 简单列表的适配器
     */
    class SectionAdapter extends BaseSectionQuickAdapter<MyImgListBeanSection, BaseViewHolder> {

        /**
         * Uses separate layouts for item rows and header rows. Data starts as null and arrives
         * later through the page helper and setNewData.
         */
        public SectionAdapter() {
            super(R.layout.item_parking_monitor_list,
                    R.layout.item_parking_monitor_list_head, null);
        }

        @Override
        protected void convertHead(BaseViewHolder helper, final MyImgListBeanSection item) {
            // The header text was formatted in onNext with FORMAT_DATE.
            helper.setText(R.id.tv_date, item.header);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyImgListBeanSection item) {
            // Prefers the key image and falls back to the video thumbnail. If neither is present,
            // no image load is started for this row.
            if (!TextUtils.isEmpty(item.t.getKeyImageUrl())) {
                GlideUtil.getInstance().showImageViewWithVideoPlaceholderOther(((ImageView) helper.getView(R.id.iv_icon)), item.t.getKeyImageUrl());
            } else if (!TextUtils.isEmpty(item.t.getKeyThumUrl())) {
                GlideUtil.getInstance().showImageViewWithVideoPlaceholderOther(((ImageView) helper.getView(R.id.iv_icon)), item.t.getKeyThumUrl());
            }
            // The play icon shows only on rows without a key image, which matches the video branch
            // of onItemClick.
            if(!TextUtils.isEmpty(item.t.getKeyImageUrl())){
                helper.getView(R.id.iv_bofang).setVisibility(View.GONE);
            }else {
                helper.getView(R.id.iv_bofang).setVisibility(View.VISIBLE);
            }
            try {
                // The row shows only the time of day; the date comes from the header above.
                helper.setText(R.id.tv_time, TimeUtils.strToStr(item.t.getCreateTime(), FORMAT_DATE_TIME, FORMAT_TIME));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Reads the current vehicle on every bind to build the fixed alert message.
            helper.setText(R.id.tv_des, DataRepository.getInstance().getCurrentVehicle().getVehicleNum() + "主人，您的爱车现在有异常情况，赶紧点我查看");
            ((ConstraintLayout) helper.getView(R.id.item)).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The red "删除" button is set through the cancel-text slot, so
                    // onCancelClickListener runs the delete. The confirm button is labelled "取消"
                    // and does nothing.
                    new MGWarmDialog(ParkingMonitorActivity.this)
                            .setConfirmText("取消")
                            .setCancelText("删除", Color.RED)
                            .setContent("删除后不可找回，是否确认删除？")
                            .setWarmDialogListener(new MGWarmDialog.WarmDialogListener() {
                                @Override
                                public void onConfirmClickListener() {

                                }

                                @Override
                                public void onCancelClickListener() {
                                    // IDs become strings by concatenation. The position is read
                                    // when the button is clicked, so it reflects rows removed
                                    // since the row was bound.
                                    delete(item.t.getEventID() + "", item.t.getObjectID() + "", helper.getAdapterPosition());
                                }
                            })
                            .show();
                    // Returning true consumes the long press, so no click fires afterwards.
                    return true;
                }
            });
        }
    }
}
