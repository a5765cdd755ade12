/*
 * Shows a paged, two-column grid of snapshot events for one camera channel, grouped under date
 * headers, and lets the user open them or delete several at once. newInstance stores the camera
 * info as an argument, and initBundle reads it back. initView builds the grid and SectionAdapter,
 * and initData gives the adapter to RecyclerViewPageHelper, which calls loadData for each page and
 * starts with a refresh. Successive pages share lastDate, so a header is inserted only when the
 * day changes, even across a page boundary. A caller switches delete mode through isShowDelete; in
 * that mode item clicks collect event ids, and the delete button confirms and sends them, then
 * reloads.
 */
package com.prilalio.cartools.ui.device.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.google.gson.Gson;
import com.prilalio.cartools.MGBaseLibrary.CommonDialogFragment;
import com.prilalio.cartools.R;
import com.prilalio.cartools.net.bean.EventInfo;
import com.prilalio.cartools.net.bean.SnapShotListBean;
import com.prilalio.cartools.net.model.DataRepository;
import com.prilalio.cartools.personpage.PhotoPreviewActivity;
import com.prilalio.cartools.personpage.VideoShowActivity;
import com.prilalio.cartools.util.ApplicationIDUtils;
import com.prilalio.cartools.util.RecyclerViewPageHelper;
import com.prilalio.cartools.util.TimeUtils;
import com.prilalio.libbase.base.BaseFragment;
import com.prilalio.libbase.bean.BaseResponse;
import com.prilalio.libbase.bean.ImgVideoBean;
import com.prilalio.libbase.bean.VehicleBean;
import com.prilalio.libbase.ui.widget.BaseDialogFragment;
import com.prilalio.libbase.utils.LogUtil;
import com.prilalio.libbase.utils.RxUtils;
import com.prilalio.libnet.HttpObserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SnapshotFragment extends BaseFragment {
    private static final String CAMERAINFO = "CAMERAINFO";
    private VehicleBean.CameraInfo cameraInfo;
    public static String FORMAT_DATE = "yyyy年MM月dd日";
    public static String FORMAT_DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    public static String FORMAT_TIME = "HH:mm";

    private SimpleDateFormat sdf_date = new SimpleDateFormat(FORMAT_DATE);
    private SimpleDateFormat sdf_time = new SimpleDateFormat(FORMAT_TIME);
    private SimpleDateFormat sdf_date_time = new SimpleDateFormat(FORMAT_DATE_TIME);
    /**
     * Event time of the last item added to the list. It is kept across pages so the next page does
     * not repeat a day header already shown, and loadData resets it when page 1 is requested.
     */
    private String lastDate = "0000-00-00 00:00:00";
    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private FrameLayout mFlDelete;
    private BaseDialogFragment deleteDialogFragment;
    private CommonDialogFragment mCommonDialogFragment;
    private static int SNAP_SHOT_IMAGE = 101;
    private static int SNAP_SHOT_VIDEO = 103;
    private boolean mIsShowDelete;
    private SectionAdapter sectionAdapter;
    /**
     * Ids of the events ticked in delete mode, in click order; deleteDeviceEvent sends the whole
     * list.
     */
    private List<Integer> eventIDList = new ArrayList<>();
    /**
     * Created in initData, so loadData, deleteDeviceEvent and onDestroy rely on initData having
     * run.
     */
    private RecyclerViewPageHelper<SectionEntity<SnapShotListBean.EventEntity>> mPageHelper;

    public static SnapshotFragment newInstance(VehicleBean.CameraInfo cameraInfo) {
        Bundle args = new Bundle();
        args.putParcelable(CAMERAINFO, cameraInfo);
        SnapshotFragment fragment = new SnapshotFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initBundle(Bundle arg) {
        super.initBundle(arg);
        // A fragment built without newInstance leaves cameraInfo null, and loadData reads its
        // channel for every request.
        if (arg != null) {
            cameraInfo = arg.getParcelable(CAMERAINFO);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mCommonDialogFragment = new CommonDialogFragment();
        mRefreshLayout = mContentView.findViewById(R.id.refresh_layout);
        mRecyclerView = mContentView.findViewById(R.id.recycler_view);
        mFlDelete = mContentView.findViewById(R.id.fl_delete);
        // Snapshots are laid out two per row.
        GridLayoutManager mLinearLayoutManager = new GridLayoutManager(mContext, 2);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        sectionAdapter = new SectionAdapter();
        mRecyclerView.setAdapter(sectionAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        sectionAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        mFlDelete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.fl_delete:
                // With nothing selected the dialog never opens; the user gets a toast instead.
                if (eventIDList.size() == 0) {
                    toast("你还没有选择要删除的对象哦！");
                    return;
                }
                // Cancel only dismisses the dialog. Confirm leaves it open until deleteDeviceEvent
                // gets a successful reply and dismisses it there.
                deleteDialogFragment = mCommonDialogFragment.newInstance(
                        mContext, true, R.layout.dialog_snapshot_delete)
                        .setWidth(-1)
                        .setGravity(Gravity.BOTTOM)
                        .setDialogAnimation(R.style.showPopupAnimation)
                        .addItemClickListener(R.id.tv_dialog_cancel, view -> deleteDialogFragment.dismiss())
                        .addItemClickListener(R.id.tv_dialog_confirm, view -> deleteDeviceEvent());
                deleteDialogFragment.show(requireActivity().getSupportFragmentManager(), "1");
                break;
        }
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Date header rows carry no event, so a click on one does nothing.
        if (sectionAdapter.getItem(position).isHeader) {
            return;
        }
        SnapShotListBean.EventEntity eventEntity = sectionAdapter.getItem(position).t;
        // In delete mode a click toggles the selection and keeps eventIDList in step with the
        // flags; notifyItemChanged redraws only this cell's tick.
        if (mIsShowDelete) {
            if (!eventEntity.getSelected()) {
                eventEntity.setSelected(true);
                eventIDList.add(Integer.valueOf(eventEntity.getEventid()));
            } else {
                eventEntity.setSelected(false);
                // Passing an Integer object selects List.remove(Object), so the matching id is
                // removed rather than the entry at that index; for example, id 5 removes the value
                // 5, not the sixth element.
                eventIDList.remove(new Integer(eventEntity.getEventid()));
            }
            sectionAdapter.notifyItemChanged(position);
        } else {
            Intent intent;
            // A non-null key_image_url marks a photo event, and any other event is treated as a
            // video. Both paths need getPos to be non-null.
            if (eventEntity.getKey_image_url() != null) {
                intent = new Intent(requireContext(), PhotoPreviewActivity.class);
                // The photo bean gets key_image, not key_image_url, and the GPS time in three
                // argument slots. It has null where the video bean passes its video URL.
                ImgVideoBean imageBean = new ImgVideoBean(eventEntity.getKey_image(), eventEntity.getPos().getGpstime(), eventEntity.getPos().getGpstime(),
                        null, eventEntity.getPos().getGpstime(), eventEntity.getPos(), eventEntity.getEvent_type());
                intent.putExtra("image", imageBean);
            } else {
                intent = new Intent(requireContext(), VideoShowActivity.class);
                // The video screen receives the event twice: as an EventInfo under "info" and as
                // an ImgVideoBean under "video". The bean carries the thumbnail URL where the
                // photo bean has the image.
                EventInfo eventInfo = new EventInfo(eventEntity.getPos().getGpstime(), eventEntity.getEvent_type(), eventEntity.getKey_thum_url(), eventEntity.getKey_video_url(), eventEntity.getPos());
                intent.putExtra("info", eventInfo);
                ImgVideoBean videoBean = new ImgVideoBean(eventEntity.getKey_thum_url(), eventEntity.getPos().getGpstime(), null,
                        eventEntity.getKey_video_url(), eventEntity.getPos().getGpstime(), eventEntity.getPos(), eventEntity.getEvent_type());
                intent.putExtra("video", videoBean);
            }
            requireContext().startActivity(intent);
        }
    }

    public void deleteDeviceEvent() {
        // Sends all of eventIDList in one request. The list is cleared only on success, so after a
        // failure the dialog and the selection remain and only a toast appears.
        DataRepository.getInstance()
                .deleteDeviceEvent(eventIDList)
                .compose(RxUtils.rxScheduler())
                .as(RxUtils.bindLifecycle(this))
                .subscribe(new HttpObserver<BaseResponse>(this) {
                    @Override
                    protected void onErrorMsg(int errorCode, String errorMsg) {
                        SnapshotFragment.this.toast(errorMsg);
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        LogUtil.d(new Gson().toJson(baseResponse));
                        eventIDList.clear();
                        deleteDialogFragment.dismiss();
                        // Reloading from page 1 replaces the list, so the deleted events disappear
                        // and lastDate restarts.
                        mPageHelper.refreshData();
                    }
                });
    }

    @Override
    protected void initData() {
        super.initData();
        // The helper owns the refresh layout and calls loadData with a page number and size
        // whenever it needs a page. The first refresh starts at once.
        mPageHelper = new RecyclerViewPageHelper<>(
                mRefreshLayout,
                mRecyclerView,
                sectionAdapter,
                this::loadData);
        mPageHelper.refreshData();
    }

    public void loadData(int pageNum,int pageSize) {
        // Page 1 starts a fresh list, so the day comparison no longer refers to the last event of
        // the previous list.
        if (pageNum == 1) {
            lastDate = "0000-00-00 00:00:00";
        }

        try{
            // Without a current vehicle no request is made and the load is reported as failed.
            if (DataRepository.getInstance().getCurrentVehicle()==null){
                toast("无法获取车辆信息");
                mPageHelper.loadListDataFailed();
                return;
            }
            DataRepository.getInstance()
                    .getSnapShotList(pageNum,pageSize,cameraInfo.getChannel())
                    .compose(RxUtils.handlerNetWorkResult())
                    .compose(RxUtils.rxScheduler())
                    .as(RxUtils.bindLifecycle(this))
                    .subscribe(new HttpObserver<SnapShotListBean>() {
                        @Override
                        protected void onErrorMsg(int errorCode, String errorMsg) {
                            // Error code 2 is handled as an empty result: page 1 shows the no-data
                            // layout, and any page reports success with no items. Every other code
                            // reports a failed load.
                            if (errorCode == 2){
                                if (pageNum == 1) {
                                    sectionAdapter.setEmptyView(R.layout.empty_no_data_snapshot);
                                }
                                mPageHelper.loadListDataSuccess(new ArrayList<>());
                            }else {
                               mPageHelper.loadListDataFailed();
                            }
                        }

                        @Override
                        public void onNext(SnapShotListBean snapShotListBean) {
                            LogUtil.d(new Gson().toJson(snapShotListBean));
                            List<SnapShotListBean.EventEntity> eventList = snapShotListBean.getEventlist();
                            List<SectionEntity<SnapShotListBean.EventEntity>> datas = new ArrayList<>();

                            // For events on days D1, D1 and D2 the list becomes header D1, event,
                            // event, header D2, event. A following page that starts on D2 gets no
                            // new header.
                            for (int i=0;i<eventList.size();i++){
                                try {
                                    SnapShotListBean.EventEntity item = eventList.get(i);
                                    //日期变化时插入日期标题
                                    if (!TimeUtils.isSameDay(lastDate,item.getEvent_time(), FORMAT_DATE_TIME)){
                                        // The header text is the event time reformatted with
                                        // FORMAT_DATE.
                                        Date date = sdf_date_time.parse(item.getEvent_time());
                                        String formatDate = sdf_date.format(date);
                                        datas.add(new SectionEntity<SnapShotListBean.EventEntity>(true,formatDate) {
                                        });
                                    }
                                    datas.add(new SectionEntity<SnapShotListBean.EventEntity>(item) {
                                    });
                                    lastDate = item.getEvent_time();

                                } catch (ParseException e) {
                                    // If sdf_date_time cannot parse the time, neither the header
                                    // nor the item is added and lastDate keeps its previous value.
                                    e.printStackTrace();
                                }
                            }
                            mPageHelper.loadListDataSuccess(datas);
                        }
                    });


        }catch (Exception e){
            // An exception raised while setting up the request ends here in a log line.
            logD(e.getMessage());
        }

    }

    /**
     * Entering delete mode clears every tick and the collected ids and shows the delete button,
     * while leaving it only hides the button. Before initView the adapter is null, so only the
     * flag is stored, and convert and onItemClick read it later.
     */
    public void isShowDelete(boolean isShowDelete) {
        mIsShowDelete = isShowDelete;
        if (sectionAdapter != null) {
            if (isShowDelete) {
                List<SectionEntity<SnapShotListBean.EventEntity>> list = new ArrayList<>();
                if (sectionAdapter.getData()!=null){
                    list=sectionAdapter.getData();
                }
                for (int i = 0; i < list.size(); i++) {
                    SnapShotListBean.EventEntity item = list.get(i).t;
                    if (item!=null){
                        item.setSelected(false);
                    }

                }
                eventIDList.clear();
                if (mFlDelete!=null){
                    mFlDelete.setVisibility(View.VISIBLE);
                }
            } else {
                if (mFlDelete!=null){
                    mFlDelete.setVisibility(View.GONE);
                }
            }
            // A full redraw is needed because convert shows or hides the tick of every cell
            // according to mIsShowDelete.
            sectionAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPageHelper.onDestory();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_snapshot_list;
    }

    /**
     * Binds header rows to their date text, and event rows to a thumbnail, a time and state icons.
     */
    class SectionAdapter extends BaseSectionQuickAdapter<SectionEntity<SnapShotListBean.EventEntity>, BaseViewHolder> {

        public SectionAdapter() {
            super(R.layout.item_snapshot_list_content, R.layout.item_snapshot_list_head, null);
        }

        @Override
        protected void convertHead(BaseViewHolder helper, final SectionEntity<SnapShotListBean.EventEntity> item) {
            helper.setText(R.id.tv_date, item.header);
        }

        @Override
        protected void convert(BaseViewHolder helper, SectionEntity<SnapShotListBean.EventEntity> item) {
            String keyImage;
            // Photos show their key_image and videos their thumbnail, the same split that
            // onItemClick uses.
            if (item.t.getKey_image_url() != null) {
                keyImage = item.t.getKey_image();
            } else {
                keyImage = item.t.getKey_thum_url();
            }



            // Only the placeholder and error drawables depend on the application id. Both loads
            // skip the memory and disk caches, so each bind fetches the image again.
            if (ApplicationIDUtils.isSelectAppId("com.prilalio.cartools")) {
                Glide.with(mContext)
                        .load(keyImage)
                        .placeholder(R.drawable.ic_video_default)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE) //不做磁盘缓存
                        .error(R.drawable.ic_video_default)
                        .into((ImageView) helper.getView(R.id.iv_thum));
            } else {
                Glide.with(mContext)
                        .load(keyImage)
                        .placeholder(R.drawable.ic_video_default_other)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE) //不做磁盘缓存
                        .error(R.drawable.ic_video_default_other)
                        .into((ImageView) helper.getView(R.id.iv_thum));
            }

            // setGone shows the view when the flag is true: the tick appears only in delete mode
            // and the play icon only for videos. The selected states choose between the photo and
            // video icons and mark the tick as checked.
            helper.setGone(R.id.iv_selected, mIsShowDelete);
            ((ImageView) helper.getView(R.id.iv_image_or_video)).setSelected(item.t.getKey_image_url() != null);
            helper.setGone(R.id.iv_play, item.t.getKey_image_url() == null);
            ((ImageView) helper.getView(R.id.iv_selected)).setSelected(item.t.getSelected());
            try {
                // Cells show only the hour and minute; for example, an event at 14:05:30 shows
                // 14:05. An unparseable time leaves tv_time unchanged.
                Date date = sdf_date_time.parse(item.t.getEvent_time());
                helper.setText(R.id.tv_time, sdf_time.format(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }
}
