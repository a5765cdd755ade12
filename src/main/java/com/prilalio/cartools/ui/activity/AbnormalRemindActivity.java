/*
 * Shows the current vehicle's events for one day as a paged list, next to a map pin, an image or
 * video viewer and a draggable list panel. The user can filter by event type, pick a day from a
 * calendar that marks days with events, play events in order, delete them, save images or videos,
 * take screenshots and record the playing stream. Requests go through AbnormalViewModel, and the
 * LiveData observers registered in initListener fill abnormalStorageBeanList and the adapter.
 * mIsShangLa tells those observers whether a response appends a page or replaces the list.
 * itemPosition is the shared cursor: row taps, the play button, the Handler slideshow for images
 * and the player's pause/end callback onPauseLive all move it, then recentre the map and scroll
 * the list.
 */
package com.prilalio.cartools.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.j256.ormlite.dao.Dao;
import com.prilalio.cartools.CartoolsApplication;
import com.prilalio.cartools.GlobalUserInfo;
import com.prilalio.cartools.MGBaseLibrary.BaseClickUtils;
import com.prilalio.cartools.MGBaseLibrary.BaseTextUtils;
import com.prilalio.cartools.R;
import com.prilalio.cartools.database.dao.ImgVideoDao;
import com.prilalio.cartools.databinding.ActivityAbnormalRemindBinding;
import com.prilalio.cartools.media.widget.media.IjkVideoViewOldFullScreens;
import com.prilalio.cartools.mvvm.viewmodel.AbnormalViewModel;
import com.prilalio.cartools.net.model.DataRepository;
import com.prilalio.cartools.ui.widget.cloud.Calendar;
import com.prilalio.cartools.ui.widget.cloud.CalendarView;
import com.prilalio.cartools.util.FileUtils;
import com.prilalio.cartools.util.MediaFileUtils;
import com.prilalio.cartools.util.RecyclerViewPageHelper;
import com.prilalio.libbase.base.BaseActivity;
import com.prilalio.libbase.bean.ImgVideoBean;
import com.prilalio.libbase.bean.PositionInfo;
import com.prilalio.libbase.bean.VehicleBean;
import com.prilalio.libbase.ui.widget.DialogTemplate;
import com.prilalio.libbase.ui.widget.MGWarmDialog;
import com.prilalio.libbase.utils.GlideUtil;
import com.prilalio.libbase.utils.LogUtil;
import com.prilalio.libbase.utils.PositionUtil;
import com.prilalio.libbase.utils.RxUtils;
import com.prilalio.libbase.utils.Tools;
import com.prilalio.libnet.HttpObserver;
import com.prilalio.libnet.model.AbnormalStorageBean;
import com.prilalio.libnet.model.CalendarBean;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Acts as its own click, calendar, video-player and sensor listener, so every callback below reads
 * and writes the same fields. The player callbacks arrive through setOnOnHttpVideoListener in
 * initView.
 */
public class AbnormalRemindActivity extends BaseActivity implements View.OnClickListener, CalendarView.OnMonthChangeListener, CalendarView.OnCalendarSelectListener, IjkVideoViewOldFullScreens.OnHttpVideoListener, SensorEventListener {
    ActivityAbnormalRemindBinding mBinding;
    /**
     * pingMuHeight is the display height in pixels and zhuanHuanHeight is 55dp in pixels. Together
     * with bofangHeight and itemHeight they give the lowest top the drag panel may reach,
     * pingMuHeight - bofangHeight - itemHeight - zhuanHuanHeight, which setMove and the row tap
     * both use.
     */
    int pingMuHeight = 0, zhuanHuanHeight = 0;
    private AMap aMap;
    /**
     * Index of the page last requested for the current query. Type and calendar choices reset it
     * to 1, and loadListData adds 1 before each next-page request. loadListDataSuccess replaces
     * the adapter data while it is 1 and switches to the main list otherwise.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private View riliPopupWindowView, shiJianPopupWindowView;
    private PopupWindow riliPopupWindow, shiJianPopupWindow;
    private TextView tv_popupwindow_shijian_jiansu, tv_popupwindow_shijian_quanbu, tv_popupwindow_shijian_tingche;

    BaseQuickAdapter<AbnormalStorageBean, BaseViewHolder> mAdapter;

    private AbnormalViewModel mViewModel;
    /**
     * Adapter position passed to delete. The delete-success observer removes this index from
     * abnormalStorageBeanList, so it holds only the latest delete's row.
     */
    private int mDeleteItemPos = 0;
    /**
     * Height of the player block llAbnormalremindBofang, measured in onWindowFocusChanged. It
     * stays 0 until the window first gains focus.
     */
    int bofangHeight = 0;
    /**
     * Goes from 0 to 1 on the first focus change. This way chuShiY records the drag panel's
     * untouched top once, and later focus changes don't overwrite it.
     */
    private int firstweizhi = 0;
    private SimpleDateFormat simpleDateFormatnianyue = new SimpleDateFormat("yyyy-MM");
    private SimpleDateFormat simpleDateFormatnianyueri = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Set to 1 while sequential playback started by the play button is running, and 0 otherwise.
     * Reaching the last row in onPauseLive or in the handler sets it back to 0.
     */
    private int bofangOrzanting = 0;
    /**
     * Object id of the current vehicle, passed to every list and calendar request. It stays null
     * when DataRepository has no current vehicle.
     */
    private String objectid;

    /**
     * sdf and sdf1 stamp saved images and videos with the save day and the save time of day.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm:ss");

    /**
     * Day used by list requests: yyyy-MM-dd at start, and year-month-day after a calendar pick.
     * The calendar button splits it on "-" and uses the first two parts as the month to query.
     */
    private String shijian;
    /**
     * Edit mode flag. 1 shows each row's delete icon and rl_abnormal_remind_bofang, 0 hides them;
     * the edit button toggles it and redraws the list.
     */
    int isBianJi = 0;
    /**
     * 事件类型id（0：全部事件，1：行车预警，2：震动报警）
     */
    private int sjiantypeid = 0;
    private int userid;

    /**
     * 日历
     */
    private CalendarView mcalendarView;
    /**
     * 事件状态改变的日历填充集合
     */
    private Map<String, Calendar> map;
    /**
     * Days with events for the month last requested. getObjectEventCalendar clears it before each
     * request and the calendar observer refills it. addRound marks these days, and
     * onCalendarSelect accepts only them.
     */
    private List<CalendarBean> calendarStorageBeanList = new ArrayList<>();
    /**
     * Static copy of the chosen day. The calendar scrolls back to it when the calendar button is
     * pressed again.
     */
    public static String selectShiJian;

    /**
     * 事件列表
     */
    private CopyOnWriteArrayList<AbnormalStorageBean> abnormalStorageBeanList = new CopyOnWriteArrayList<>();
    /**
     * Receives the same pages as abnormalStorageBeanList. It is the list loadListDataSuccess hands
     * to the adapter for page 1.
     */
    private CopyOnWriteArrayList<AbnormalStorageBean> abnormalStorageBeanLinShiList = new CopyOnWriteArrayList<>();
    /**
     * Set to 1 when a next-page request fails while rows are already listed. loadListData then
     * sends no further page requests until a successful list response sets it back to 0.
     */
    private int laseshuju = 0;
    private boolean mIsShangLa = false; //是否上拉

    /**
     * Temporary result of the day search in onCalendarSelect. It is cleared right after use, so
     * the next click starts from false.
     */
    private boolean isCalendar = false;

    /**
     * 1 means playback should restart in onResume. onStop sets it when the player was running, and
     * onPauseLive sets it for pause state 0; other pause states clear it.
     */
    private int pase = 0;

    /**
     * Height in pixels of the row laid out last, filled by each row's one-shot layout listener. It
     * is 0 until a row has been laid out, and it feeds the drag limits and the map height.
     */
    int itemHeight = 0;

    /**
     * 当前设备
     */
    private VehicleBean currentVehicle;

    /**
     * Inflates the view binding. mBinding is the only route to views in this activity, so every
     * other method relies on it being set.
     */
    @Override
    protected View getBindingView() {
        mBinding = ActivityAbnormalRemindBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // currentVehicle also gates switching to full screen from sensor readings in
        // onSensorChanged.
        currentVehicle = DataRepository.getInstance().getCurrentVehicle();
        if (currentVehicle != null) {
            objectid = currentVehicle.getObjectID();
        }
        userid = GlobalUserInfo.getUserInfo().getUserid();

        // Assigned only here, so the drag and layout math keeps the height measured at creation.
        pingMuHeight = getWindowHeight(this);
        zhuanHuanHeight = dip2px(this, 55);

        /**
         * 事件类型
         */
        mBinding.llAbnormalremindShijian.setOnClickListener(this);
        /**
         * 日历
         */
        mBinding.llAbnormalremindRili.setOnClickListener(this);
        mBinding.ivTaoabnormalremindBack.setOnClickListener(this);
        mBinding.cloudVideoView.setOnOnHttpVideoListener(this);
        mBinding.cloudVideoView.isLive();
        // onRecordStop receives the recorded frame count from the player when a recording ends,
        // and decides whether the file is kept.
        mBinding.cloudVideoView.setOnRecordStopListener(this::onRecordStop);
        mBinding.cloudVideoView.setmControlLayoutBottomHide(false);
        /**
         * 播放
         */
        mBinding.ivAbnormalremindBofang.setOnClickListener(this);
        mBinding.tvAbnormalRemindBianji.setOnClickListener(this);

        // The map is fetched before onCreate is forwarded. onResume, onPause and onDestroy forward
        // the rest of the map view's lifecycle.
        aMap = mBinding.tmvAbnormalremindMapview.getMap();
        //显示地图
        mBinding.tmvAbnormalremindMapview.onCreate(savedInstanceState);

        mBinding.ivRecords.setOnClickListener(this);
        mBinding.ivRecord.setOnClickListener(this);
        mBinding.ivXiazai.setOnClickListener(this);
        mBinding.ivAbnormairemindTupianXiazai.setOnClickListener(this);
        mBinding.ivScreenShot.setOnClickListener(this);
        mBinding.ivScreenShots.setOnClickListener(this);
        mBinding.ivFullscreen.setOnClickListener(this);
        mBinding.ivExitfullscreen.setOnClickListener(this);
        // Installs the touch handler that drags the list panel between chuShiY and its lowest top.
        setMove();
        Date d1 = new Date();
        // Both the query day and the calendar's selected day start as today's date in yyyy-MM-dd
        // form.
        shijian = simpleDateFormatnianyueri.format(d1.getTime());
        selectShiJian = simpleDateFormatnianyueri.format(d1.getTime());
        manager = new LinearLayoutManager(this);
        mBinding.rvCloudStorageShijian.setLayoutManager(manager);
        // Each row shows the event type icon and name, thumbnail, time and address, and highlights
        // the row at itemPosition. In edit mode it also shows a delete icon, and tapping the row
        // loads that event into the viewer.
        mAdapter = new BaseQuickAdapter<AbnormalStorageBean, BaseViewHolder>(R.layout.abnormal_remind_adapter) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, AbnormalStorageBean item) {
                // Image events hide the play overlay and gradient; all other media types show
                // them.
                if ("image".equals(item.getMediaType())) {
                    helper.itemView.findViewById(R.id.iv_abnormal_remind_bofang).setVisibility(View.GONE);
                    helper.itemView.findViewById(R.id.iv_abnormal_remind_jianbian).setVisibility(View.GONE);
                } else {
                    helper.itemView.findViewById(R.id.iv_abnormal_remind_jianbian).setVisibility(View.VISIBLE);
                    helper.itemView.findViewById(R.id.iv_abnormal_remind_bofang).setVisibility(View.VISIBLE);
                }
                // Event types 0 and 1 get their own icons. Any other type id falls through to the
                // zhendong icon.
                if (item.getEventtypeid() == 0) {
                    helper.setText(R.id.tv_abnormal_remind_jiansu_yujin, item.getEventTypeName());
                    helper.setImageResource(R.id.iv_abnormal_remind_tupian_tixing, R.drawable.jijiaxian);
                } else if (item.getEventtypeid() == 1) {
                    helper.setImageResource(R.id.iv_abnormal_remind_tupian_tixing, R.drawable.shichengbao);
                    helper.setText(R.id.tv_abnormal_remind_jiansu_yujin, item.getEventTypeName());
                } else {
                    helper.setImageResource(R.id.iv_abnormal_remind_tupian_tixing, R.drawable.zhendong);
                    helper.setText(R.id.tv_abnormal_remind_jiansu_yujin, item.getEventTypeName());
                }
                Glide.with(mContext).load(item.getThumurl()).into((ImageView) helper.itemView.findViewById(R.id.iv_abnormal_remind_fengmiantu));
                helper.setText(R.id.tv_abnormal_remind_shijian, item.getEventTime());
                helper.setText(R.id.tv_abnormal_remind_address, item.getAddress());
                helper.setVisible(R.id.rl_abnormal_remind_bofang, isBianJi == 1);
                // BaseQuickAdapter.setGone shows the view when passed true and hides it when
                // passed false, so the delete icon appears only in edit mode.
                if (isBianJi == 0) {
                    helper.setGone(R.id.iv_abnormal_remind_tupian_schu, false);
                } else {
                    helper.setGone(R.id.iv_abnormal_remind_tupian_schu, true);
                }
                // The type name takes the highlight colour for the row at itemPosition. Code that
                // moves itemPosition calls notifyDataSetChanged afterwards, so this comparison is
                // rerun.
                if (itemPosition == helper.getPosition()) {
                    helper.setTextColor(R.id.tv_abnormal_remind_jiansu_yujin, ContextCompat.getColor(mContext, R.color.video_playback_background_color));
                } else {
                    helper.setTextColor(R.id.tv_abnormal_remind_jiansu_yujin, ContextCompat.getColor(mContext, R.color.parking_monitor_details_content_color));
                }
                // In this dialog the cancel side is labelled 删除 in red and the confirm side 取消.
                // Deletion therefore runs from onCancelClickListener, while the confirm side only
                // closes the dialog.
                helper.setOnClickListener(R.id.iv_abnormal_remind_tupian_schu, v -> {
                    //弹出选择Dialog
                    new MGWarmDialog(AbnormalRemindActivity.this).setConfirmText("取消").setCancelText("删除", Color.RED).setContent("消息删除后不可找回，是否确认删除？").setWarmDialogListener(new MGWarmDialog.WarmDialogListener() {
                        @Override
                        public void onConfirmClickListener() {
                        }

                        @Override
                        public void onCancelClickListener() {
                            // The row's adapter position at tap time becomes mDeleteItemPos, which
                            // the delete observer removes once the request succeeds.
                            delete("" + item.getVedioid(), helper.getPosition());
                        }
                    }).show();
                });
                // Shows the tapped event: images go to the still view, while other media load into
                // the player and start. Then the drag panel drops to its lowest position, the list
                // scrolls to the row, the map recentres and the rows redraw with the new
                // highlight.
                helper.setOnClickListener(R.id.ll_abnormal_remind, view -> {
                    if ("image".equals(item.getMediaType())) {
                        mBinding.ivAbnormairemindTupian.setVisibility(View.VISIBLE);
                        mBinding.rlAbnormairemindTupian.setVisibility(View.VISIBLE);
                        mBinding.rlVideo.setVisibility(View.GONE);
                        GlideUtil.getInstance().showImageView(mBinding.ivAbnormairemindTupian, item.getImageurl());

                    } else {
                        mBinding.ivAbnormairemindTupian.setVisibility(View.GONE);
                        mBinding.rlAbnormairemindTupian.setVisibility(View.GONE);
                        mBinding.rlVideo.setVisibility(View.VISIBLE);
                        mBinding.cloudVideoView.setVideoPath(item.getVediourl());
                        mBinding.cloudVideoView.cover(item.getThumurl());
                        mBinding.cloudVideoView.liveBoFang();
                        mBinding.cloudVideoView.setIsOnclickLive(false);
                    }
                    // Lowest panel top. Example: pingMuHeight 2000, bofangHeight 600, itemHeight
                    // 200 and zhuanHuanHeight 165 give i = 1035. With chuShiY 700 the top margin
                    // becomes 335 and the height 2000 - 1035 = 965.
                    int i = pingMuHeight - bofangHeight - itemHeight - zhuanHuanHeight;
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBinding.llCloudStorageDragview.getLayoutParams();
                    layoutParams.topMargin = i - chuShiY;
                    layoutParams.height = pingMuHeight - i;
                    layoutParams.width = mBinding.llCloudStorageDragview.getWidth();
                    mBinding.llCloudStorageDragview.setLayoutParams(layoutParams);
                    moveToPosition(manager, helper.getPosition());
                    itemPosition = helper.getPosition();
                    // Event coordinates pass through PositionUtil.wgs84ToGcj02 before being placed
                    // on the map, as in every other place this activity moves the pin.
                    PositionUtil.LatLng latLng = PositionUtil.wgs84ToGcj02(new PositionUtil.LatLng(item.getLat(), item.getLng()));
                    setDeviceLocation(latLng.latitude, latLng.longitude);
                    mAdapter.notifyDataSetChanged();
                });
                LinearLayout abnormalRemindLayout = helper.getView(R.id.ll_abnormal_remind);
                abnormalRemindLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    /**
                     * Runs on the first layout pass after this row is bound, so itemHeight holds the height of
                     * the row laid out last.
                     */
                    @Override
                    public void onGlobalLayout() {
                        abnormalRemindLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        itemHeight = abnormalRemindLayout.getHeight();
                    }
                });

            }
        };
        // bindToRecyclerView gives the BaseQuickAdapter its RecyclerView; setAdapter then attaches
        // it to the view.
        mAdapter.bindToRecyclerView(mBinding.rvCloudStorageShijian);
        mBinding.rvCloudStorageShijian.setAdapter(mAdapter);
        mBinding.cloudVideoView.setPlayMode(0);
        // The page helper asks for more rows through loadListData. That method tracks the page
        // index in this.pageNum itself rather than using the helper's pageNum argument.
        mPageHelper = new RecyclerViewPageHelper<AbnormalStorageBean>(mBinding.refreshLayout, mBinding.rvCloudStorageShijian, mAdapter, (pageNum, pageSize) -> {
            loadListData(pageNum, pageSize);
        }).setPageSize(10);
        // Pull-to-refresh is switched off. The refresh layout is otherwise only told to stop its
        // indicator after each response.
        mBinding.refreshLayout.setEnabled(false);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Scoped to this activity. All requests below go through this model, and their answers
        // come back through the observers registered next.
        mViewModel = new ViewModelProvider(this).get(AbnormalViewModel.class);
        mViewModel.getLoadingLiveData().observe(this, isLoading -> {
            if (isLoading) {
                showLoading();
            } else {
                hideLoading();
            }
        });
        // Every error the view model posts is shown to the user as a toast of its message.
        mViewModel.getErrorLiveData().observe(this, error -> toast(error.getErrorMsg()));
        //删除
        mViewModel.getDeleteEventSuccessLiveData().observe(this, isSuccess -> {
            if (isSuccess) {
                // Removes the row chosen in delete, then clamps itemPosition. Example: with three
                // rows and itemPosition 2, deleting one leaves size 2, so itemPosition becomes 1.
                // Deleting the only row leaves Math.max(0, -1) = 0.
                abnormalStorageBeanList.remove(mDeleteItemPos);
                if (itemPosition >= abnormalStorageBeanList.size()) {
                    itemPosition = Math.max(0, abnormalStorageBeanList.size() - 1);
                }
                mAdapter.setNewData(abnormalStorageBeanList);
                mAdapter.notifyDataSetChanged();
            }
        });
        //刷新该月日历
        mViewModel.getObjectEventCalendarLiveData().observe(this, calendarBeans -> {
            // Copies only the count and date of each returned day into calendarStorageBeanList,
            // which getObjectEventCalendar emptied before the request. Then it marks those days
            // and redraws the calendar.
            for (int i = 0; i < calendarBeans.size(); i++) {
                CalendarBean calendarBean = calendarBeans.get(i);
                CalendarBean calendarStorageBean = new CalendarBean();
                calendarStorageBean.setEventCount(calendarBean.getEventCount());
                calendarStorageBean.setEventDate(calendarBean.getEventDate());
                calendarStorageBeanList.add(calendarStorageBean);
            }
            addRound();
            if (mcalendarView != null) {
                mcalendarView.update();
            }
        });
        //刷新事件列表
        mViewModel.getObjectEventListLiveData().observe(this, tuoCeBeans -> {
            // mIsShangLa is false for fresh queries (first load, type change, day pick) and true
            // for next pages. A fresh result resets the cursor to the first row, stops a running
            // video and shows the play icon again.
            if (!mIsShangLa) {
                itemPosition = 0;
            }
            laseshuju = 0;
            if (!mIsShangLa) {
                if (shifoubofang == 1) {
                    mBinding.cloudVideoView.stopPlayback();
                }
                mBinding.ivAbnormalremindBofang.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.cloudstoragebofang));
            }
            // New pages are appended to both lists; a fresh query (a filter or a day) starts them
            // over. The adapter shows the temporary list for page 1 and the main list for later
            // pages, in loadListDataSuccess.
            if (!mIsShangLa) {
                abnormalStorageBeanList.clear();
                abnormalStorageBeanLinShiList.clear();
            }
            abnormalStorageBeanList.addAll(tuoCeBeans);
            abnormalStorageBeanLinShiList.addAll(tuoCeBeans);
            if (abnormalStorageBeanList.size() > 0) {
                mBinding.llAbnormalremindWuyichang.setVisibility(View.GONE);
                mBinding.llCloudStorageDragview.setClickable(true);
                if (!mIsShangLa) {
                    // On a fresh result the first event is placed on the map and loaded into the
                    // viewer. A video only gets its cover and path here, and waits for play to be
                    // pressed.
                    PositionUtil.LatLng latLng1 = PositionUtil.wgs84ToGcj02(new PositionUtil.LatLng(abnormalStorageBeanList.get(0).getLat(), abnormalStorageBeanList.get(0).getLng()));
                    double lat = latLng1.latitude;
                    double lng = latLng1.longitude;
                    setDeviceLocation(lat, lng);
                    if ("image".equals(abnormalStorageBeanList.get(0).getMediaType())) {
                        mBinding.ivAbnormairemindTupian.setVisibility(View.VISIBLE);
                        mBinding.rlAbnormairemindTupian.setVisibility(View.VISIBLE);
                        mBinding.rlVideo.setVisibility(View.GONE);
                        GlideUtil.getInstance().showImageView(mBinding.ivAbnormairemindTupian, abnormalStorageBeanList.get(0).getImageurl());
                    } else {
                        mBinding.ivAbnormairemindTupian.setVisibility(View.GONE);
                        mBinding.rlAbnormairemindTupian.setVisibility(View.GONE);
                        mBinding.rlVideo.setVisibility(View.VISIBLE);
                        mBinding.cloudVideoView.cover(abnormalStorageBeanList.get(0).getThumurl());
                        mBinding.cloudVideoView.setVideoPath(abnormalStorageBeanList.get(0).getVediourl());
                        mBinding.cloudVideoView.setURL(abnormalStorageBeanList.get(0).getVediourl());
                    }
                }
            } else {
                // An empty result only hides tvAbnormalremindJiazaiwanbi. The empty-state layout
                // llAbnormalremindWuyichang is made visible only in the error observer below.
                mBinding.tvAbnormalremindJiazaiwanbi.setVisibility(View.GONE);
            }
            // laseshuju is 0 at this point, so paging stays open after every successful response.
            loadListDataSuccess(abnormalStorageBeanLinShiList, laseshuju);
            if (!mIsShangLa) {
                // Only a fresh result jumps back to the top; appended pages keep the scroll
                // position.
                manager.scrollToPosition(0);
            }
            mBinding.refreshLayout.setRefreshing(false);
        });
        // A true value means the list request failed. On a fresh query the old rows are dropped
        // first. If rows remain (a failed next page), paging is closed by laseshuju = 1. Otherwise
        // the empty-state layout and a default picture are shown, and the drag panel stops taking
        // clicks.
        mViewModel.getObjectEventListErrorLiveData().observe(this, isSuccess -> {
            if (isSuccess) {
                if (!mIsShangLa) {
                    abnormalStorageBeanList.clear();
                    abnormalStorageBeanLinShiList.clear();
                    mAdapter.notifyDataSetChanged();
                }
                if (abnormalStorageBeanList.size() > 0) {
                    mBinding.tvAbnormalremindJiazaiwanbi.setVisibility(View.GONE);
                    mBinding.llCloudStorageDragview.setClickable(true);
                    laseshuju = 1;
                    loadListDataSuccess(abnormalStorageBeanLinShiList, laseshuju);
                } else {
                    mBinding.tvAbnormalremindJiazaiwanbi.setVisibility(View.GONE);
                    mBinding.ivAbnormairemindTupian.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_home_page_live_default_bg_an));
                    mBinding.ivAbnormairemindTupian.setVisibility(View.VISIBLE);
                    mBinding.rlAbnormairemindTupian.setVisibility(View.VISIBLE);
                    mBinding.rlVideo.setVisibility(View.GONE);
                    mBinding.llAbnormalremindWuyichang.setVisibility(View.VISIBLE);
                    mBinding.llCloudStorageDragview.setClickable(false);
                }
            }
            if (!mIsShangLa) {
                manager.scrollToPosition(0);
            }
            mBinding.refreshLayout.setRefreshing(false);
        });
    }

    private RecyclerViewPageHelper<AbnormalStorageBean> mPageHelper;

    /**
     * Only stops the refresh indicator; no data is reloaded.
     */
    private void pageHelperOnRefresh() {
        mBinding.refreshLayout.setRefreshing(false);
    }

    /**
     * Called by the page helper for the next page. Example: after the first page pageNum is 1, so
     * this asks for page 2 of the same type, object and day with mIsShangLa true. Once laseshuju
     * is 1, nothing is requested.
     */
    private void loadListData(int pageNum, int pageSize) {
        if (laseshuju != 1) {
            this.pageNum = this.pageNum + 1;
            getObjectEventList(sjiantypeid, objectid, shijian, this.pageNum, pageSize, true);
        }

    }

    /**
     * Scroll listener that calls onLoadMore when scrolling stops with the last item fully visible
     * and the last scroll step moved content upward (dy > 0).
     */
    public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
        /**
         * 用来标记是否正在向最后一个滑动
         */
        private boolean isSlidingUpward = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // 停止滑动、最后一个item完全显示且向上滑动时加载更多
            if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && manager.findLastCompletelyVisibleItemPosition() == manager.getItemCount() - 1
                    && isSlidingUpward) {
                onLoadMore();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // 大于0表示正在向上滑动，小于等于0表示停止或向下滑动
            isSlidingUpward = dy > 0;
        }

        /**
         * 加载更多回调
         */
        public abstract void onLoadMore();
    }

    /**
     * Looks up the abnormal_remind_adapter row views by the same ids the BaseQuickAdapter rows
     * use.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_abnormal_remind_address;
        private TextView tv_abnormal_remind_jiansu_yujin;
        private TextView tv_abnormal_remind_shijian;
        private ImageView iv_abnormal_remind_tupian_tixing;
        private ImageView iv_abnormal_remind_fengmiantu;
        private LinearLayout ll_abnormal_remind;
        private ImageView iv_abnormal_remind_bofang;
        private RelativeLayout rl_abnormal_remind_bofang;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_abnormal_remind_address = (TextView) itemView.findViewById(R.id.tv_abnormal_remind_address);
            tv_abnormal_remind_jiansu_yujin = (TextView) itemView.findViewById(R.id.tv_abnormal_remind_jiansu_yujin);
            tv_abnormal_remind_shijian = (TextView) itemView.findViewById(R.id.tv_abnormal_remind_shijian);
            iv_abnormal_remind_tupian_tixing = (ImageView) itemView.findViewById(R.id.iv_abnormal_remind_tupian_tixing);
            iv_abnormal_remind_fengmiantu = (ImageView) itemView.findViewById(R.id.iv_abnormal_remind_fengmiantu);
            ll_abnormal_remind = (LinearLayout) itemView.findViewById(R.id.ll_abnormal_remind);
            iv_abnormal_remind_bofang = (ImageView) itemView.findViewById(R.id.iv_abnormal_remind_bofang);
            rl_abnormal_remind_bofang = (RelativeLayout) itemView.findViewById(R.id.rl_abnormal_remind_bofang);
        }
    }

    /**
     * 加载更多成功
     */
    public void loadListDataSuccess(List<AbnormalStorageBean> data) {
        // Single-argument variant: page 1 replaces the adapter data, later pages append, and a
        // page shorter than pageSize ends load-more. Example: with pageSize 10, receiving 7 rows
        // ends paging, while 10 rows calls loadMoreComplete so another page may be asked for.
        mAdapter.setEnableLoadMore(true);
        if (pageNum == 1) {
            mAdapter.setNewData(data);
            mBinding.refreshLayout.setRefreshing(false);
            if (data.size() < pageSize) {
                mAdapter.loadMoreEnd();
            }
        } else {
            if (data.size() < pageSize) {
                mAdapter.loadMoreEnd();
                mAdapter.addData(data);
            } else {
                mAdapter.addData(data);
                mAdapter.loadMoreComplete();
            }
        }
    }

    /**
     * 加载更多成功
     */
    public void loadListDataSuccess(List<AbnormalStorageBean> data, int laseshuju) {
        // Two-argument variant used by the observers. Page 1 shows the list passed in, and later
        // pages show abnormalStorageBeanList. The size of the passed list compared with pageSize
        // decides between loadMoreEnd and loadMoreComplete.
        mAdapter.setEnableLoadMore(true);
        if (pageNum == 1) {
            mAdapter.setNewData(data);
            mBinding.refreshLayout.setRefreshing(false);
            mAdapter.notifyItemChanged(0);
            mAdapter.notifyDataSetChanged();
            if (data.size() < pageSize) {
                mAdapter.loadMoreEnd();
            }
        } else {
            if (data.size() < pageSize) {
                mAdapter.setNewData(abnormalStorageBeanList);
                mAdapter.notifyDataSetChanged();
                mBinding.refreshLayout.setRefreshing(false);
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.setNewData(abnormalStorageBeanList);
                mAdapter.notifyDataSetChanged();
                mBinding.refreshLayout.setRefreshing(false);
                mAdapter.loadMoreComplete();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }


    /**
     * Top of the drag panel, captured on first window focus before any drag. It is the highest top
     * setMove allows, and the base for the panel's topMargin.
     */
    int chuShiY;

    /**
     * Sends the first list request as a fresh query: page 1 of today's events for type 0.
     */
    @Override
    protected void initData() {
        // 获取接口数据 (here, once initListener has made the view model)
        getObjectEventList(sjiantypeid, objectid, shijian, pageNum, pageSize, false);
    }

    /**
     * Forwards resume to the map and restarts the player if it was playing when stopped. When the
     * player's isQuanBuBoFang flag is set, the image slideshow handler is also restarted after one
     * second.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mBinding.tmvAbnormalremindMapview != null) {
            mBinding.tmvAbnormalremindMapview.onResume();
        }
        if (pase == 1) {
            shifoubofang = 1;
            mBinding.cloudVideoView.start();
            if (mBinding.cloudVideoView.isQuanBuBoFang == true) {
                handler.sendEmptyMessageDelayed(1, 1000);
            }
        }

    }

    /**
     * Returns the default display's height in pixels, read from its DisplayMetrics.
     */
    public int getWindowHeight(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /**
     * Stores the row position before the request, because the success observer only receives a
     * boolean and needs the index to remove.
     */
    final void delete(String eventid, int itemPos) {
        mDeleteItemPos = itemPos;
        mViewModel.deleteObjectEvent(eventid);
    }

    /**
     * Releases the map view, stops the player, sets play mode 1 and drops any pending slideshow
     * message, so the handler does not advance after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBinding.tmvAbnormalremindMapview.onDestroy();
        mBinding.cloudVideoView.stopPlayback();
        mBinding.cloudVideoView.setPlayMode(1);
        handler.removeMessages(1);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mBinding.tmvAbnormalremindMapview.onPause();
    }

    /**
     * Runs once the window has focus, after layout, so the heights read here are measured values.
     * The map is resized to end itemHeight above the display bottom. Example: pingMuHeight 2000,
     * map top 300 and itemHeight 200 give a map height of 1500.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        bofangHeight = mBinding.llAbnormalremindBofang.getHeight();
        if (firstweizhi == 0) {
            firstweizhi = 1;
            chuShiY = mBinding.llCloudStorageDragview.getTop();
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mBinding.tmvAbnormalremindMapview.getLayoutParams();
        params.topMargin = 0;
        params.height = pingMuHeight - mBinding.tmvAbnormalremindMapview.getTop() - itemHeight;
        params.width = mBinding.tmvAbnormalremindMapview.getWidth();
        mBinding.tmvAbnormalremindMapview.setLayoutParams(params);
    }

    /**
     * Clears every marker and overlay first, so only one event pin is on the map at a time. It
     * then adds the scaled shijian pin at the point and moves the camera there at zoom 16.
     */
    public void setDeviceLocation(double lat, double lng) {
        aMap.clear();
        LatLng latLng = new LatLng(lat, lng);
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.shijian);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(changeBitmapSize(bitmap)));
        markerOptions.setFlat(true);
        //地图上加大头针
        aMap.addMarker(markerOptions);
        //移动地图到相应的位置
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
    }

    /**
     * Scales the pin to 50 by 50 pixels without keeping its aspect ratio. Example: a 100 by 200
     * bitmap gets sx 0.5 and sy 0.25 and ends up 50 by 50.
     */
    private Bitmap changeBitmapSize(Bitmap bitmap) {
        int size = 50;
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Matrix matrix = new Matrix();
        float sx = ((float) size / w);//要强制转换，否则整数相除得0
        float sy = ((float) size / h);
        matrix.postScale(sx, sy); // 长和宽放大缩小的比例
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
        return bitmap;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        // Multiplies by the display density and rounds to the nearest pixel. Example: 55dp at
        // density 2.75 is 151.25 + 0.5 = 151.75, truncated to 151.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Raw screen Y of the last touch point handled. Each move measures from it and then resets it,
     * so the drag is applied step by step.
     */
    private int markY;
    //当前位置
    int itemPosition = 0;

    /**
     * Lets the user drag the list panel vertically between chuShiY and the lowest top. On release
     * it snaps the panel to whichever end is closer.
     */
    public void setMove() {
        mBinding.llCloudStorageDragview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        markY = (int) event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        //手指在屏幕移动时的Y轴方向移动的距离
                        int moveY = (int) event.getRawY() - markY;

                        //上滑不能超过初始位置
                        if (v.getTop() + moveY <= chuShiY) {
                            // Dragged above the start position: the panel is pinned at chuShiY.
                            v.layout(0, chuShiY, v.getRight(), v.getBottom());
                            markY = (int) event.getRawY();
                        } else if (v.getTop() + moveY >= pingMuHeight - bofangHeight - itemHeight - zhuanHuanHeight) {
                            //下滑不能超过最低位置
                            int t = pingMuHeight - bofangHeight - itemHeight - zhuanHuanHeight;
                            // Dragged below the lowest top: the panel is pinned there. In these
                            // two cases only v.layout moves it, and the layout params keep their
                            // previous values.
                            v.layout(0, t, v.getRight(), v.getBottom());
                            markY = (int) event.getRawY();
                        } else {
                            //控件相对于父控件的上方的距离
                            int t = v.getTop() + moveY;
                            //控件相对于父控件的下方的距离
                            int b = v.getBottom() + moveY;
                            //此句代码是使控件层能够根据我们的手指来移动
                            v.layout(0, t, v.getRight(), b);
                            //保存所有数据
                            markY = (int) event.getRawY();
                            // Writing the new top into the layout params keeps the panel where it
                            // was dragged when the parent lays out again. topMargin is measured
                            // from chuShiY, and the height stretches to the display bottom.
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mBinding.llCloudStorageDragview.getLayoutParams();
                            params.topMargin = t - chuShiY;
                            params.height = pingMuHeight - t;
                            params.width = mBinding.llCloudStorageDragview.getWidth();
                            mBinding.llCloudStorageDragview.setLayoutParams(params);

                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // Snaps to the nearer end using the midpoint. Example: chuShiY 700 and a
                        // lowest top of 1035 give (700 + 1035) / 2 = 867 in integer division. A
                        // top of 867 or less snaps up to 700, and anything lower snaps down to
                        // 1035.
                        if (v.getTop() <= ((chuShiY + pingMuHeight - bofangHeight - itemHeight - zhuanHuanHeight) / 2)) {
                            //控件相对于父控件的上方的距离
                            int t = chuShiY;
                            //控件相对于父控件的下方的距离
                            int b = v.getBottom();
                            //此句代码是使控件层能够根据我们的手指来移动
                            v.layout(0, t, v.getRight(), b);
                            //保存所有数据
                            markY = (int) event.getRawY();
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mBinding.llCloudStorageDragview.getLayoutParams();
                            params.topMargin = t - chuShiY;
                            params.height = pingMuHeight - t;
                            params.width = mBinding.llCloudStorageDragview.getWidth();
                            mBinding.llCloudStorageDragview.setLayoutParams(params);
                        } else {
                            //控件相对于父控件的上方的距离
                            int t = pingMuHeight - bofangHeight - itemHeight - zhuanHuanHeight;
                            //控件相对于父控件的下方的距离
                            int b = v.getBottom();
                            //此句代码是使控件层能够根据我们的手指来移动
                            v.layout(0, t, v.getRight(), b);
                            //保存所有数据
                            markY = (int) event.getRawY();
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mBinding.llCloudStorageDragview.getLayoutParams();
                            params.topMargin = t - chuShiY;
                            params.height = pingMuHeight - t;
                            params.width = mBinding.llCloudStorageDragview.getWidth();
                            mBinding.llCloudStorageDragview.setLayoutParams(params);
                        }
                        break;
                }
                // Returning false leaves the event unconsumed, so the panel's own touch handling,
                // such as clicks, still runs.
                return false;
            }
        });

    }

    /**
     * Saves the image of the event at itemPosition to the gallery and records it in the
     * ImgVideoDao table as type 0.
     */
    private void saveImage() {
        if (abnormalStorageBeanList == null || abnormalStorageBeanList.size() == 0) {
            toast("没有可下载的图片");
            return;
        }
        // A repeat tap inside the BaseClickUtils.isFastClick window is ignored.
        if (BaseClickUtils.isFastClick(506)) {
            return;
        }

        PositionInfo pos = new PositionInfo();
        pos.setLng(113.926292);
        pos.setLat(22.545055);
        pos.setGpstime("2019-03-08 11:44:46");
        // A new bean is built for each image saved.
        imageBean = new ImgVideoBean(abnormalStorageBeanList.get(itemPosition).getImageurl(), pos.getGpstime(), null, null, pos.getGpstime(), pos, abnormalStorageBeanList.get(itemPosition).getEventtypeid());
        showLoading("开始保存图片");
        // Glide delivers the full image as a bitmap to onResourceReady, where it is written out. A
        // failed load only hides the loading indicator and shows a toast.
        Glide.with(mContext).asBitmap().load(abnormalStorageBeanList.get(itemPosition).getImageurl()).into(new CustomTarget<Bitmap>() {

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                mBitmap = null;
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                hideLoading();
                toast("图片保存失败");
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                mBitmap = resource;
                try {
                    if (mBitmap.getWidth() > 0 && mBitmap.getHeight() > 0) {
                        String url = abnormalStorageBeanList.get(itemPosition).getImageurl();
                        // The file name is the URL text after the last slash, with .jpg added when
                        // missing. Example: .../abc/p123.png becomes p123.png.jpg, while
                        // .../abc/p123.jpg stays p123.jpg.
                        String fileName = url.substring(abnormalStorageBeanList.get(itemPosition).getImageurl().lastIndexOf("/") + 1);
                        if (!fileName.endsWith(".jpg")) {
                            fileName += ".jpg";
                        }
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        // The bitmap is re-encoded as JPEG at quality 100 in memory. It is then
                        // written to the file from MediaFileUtils.genImageFile.
                        mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        byte[] byteArray = stream.toByteArray();
                        File file = MediaFileUtils.genImageFile(fileName);
                        MediaFileUtils.savaBitmap(file, byteArray);
                        if (null != imageBean) {
                            imageBean.setType(0);
                            imageBean.setSaveDay(sdf.format(new Date()));
                            imageBean.setSaveDate(sdf1.format(new Date()));
                            imageBean.setUserid(GlobalUserInfo.getUserInfo().getUserid());
                            // The remote URL moves to oldImgurl and imgurl becomes the local path,
                            // which is then inserted into the gallery.
                            imageBean.setOldImgurl(imageBean.getImgurl());
                            imageBean.setImgurl(file.getAbsolutePath());
                            Dao<ImgVideoBean, Integer> dao = ImgVideoDao.getInstance().getDao();
                            // createIfNotExists adds the row only when no row with the same id is
                            // already stored.
                            dao.createIfNotExists(imageBean);
                            MediaFileUtils.insertImage2Gallery(mContext, new File(imageBean.getImgurl()));
                            toast("图片已成功保存到手机相册");
                        } else {
                            toast("图片保存失败");
                        }
                        hideLoading();
                    }
                } catch (Exception e) {
                    // Any exception while writing, storing or inserting hides the indicator and
                    // reports failure.
                    hideLoading();
                    toast("图片保存失败");
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Dispatches by view id. Every case reaches super.onClick except the play and record branches
     * that return early.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //视频截屏
            case R.id.iv_screen_shot:
            // Both screenshot buttons share one handler.
            case R.id.iv_screen_shots:
                screenShot();
                break;
            //返回
            case R.id.iv_taoabnormalremind_back:
                finish();
                break;
            //事件类型
            case R.id.ll_abnormalremind_shijian:
                shiJianPopupWindow();
                break;
            //日历
            case R.id.ll_abnormalremind_rili:
                // Opens the calendar for the month of the current query day. On later opens the
                // calendar first scrolls to selectShiJian. On the first open riliPopupWindowView
                // is still null, so only getObjectEventCalendar runs, and that call also builds
                // and shows the popup.
                String date = shijian;
                String[] dateParts = date.split("-");
                if (riliPopupWindowView != null) {
                    String selectDate = selectShiJian;
                    String[] selectDateParts = selectDate.split("-");
                    mcalendarView.getMonthViewPager().scrollToCalendar(Integer.parseInt(selectDateParts[0]), Integer.parseInt(selectDateParts[1]), Integer.parseInt(selectDateParts[2]), true, true);
                }
                getObjectEventCalendar(sjiantypeid, objectid, dateParts[0] + "-" + dateParts[1]);
                break;
            //播放暂停
            case R.id.iv_abnormalremind_bofang:
                // Play toggles sequential playback from itemPosition. When the cursor is on the
                // last row, playback restarts from the first row.
                if (abnormalStorageBeanList.size() == 0) {
                    toast("今天没有异常视频可以播放");
                    return;
                } else {
                    if (bofangOrzanting == 0) {
                        if (itemPosition == abnormalStorageBeanList.size() - 1) {
                            itemPosition = 0;
                        }
                        mBinding.ivAbnormalremindBofang.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.cloudstoragezanting));
                        if (abnormalStorageBeanList.size() > 0) {
                            bofangOrzanting = 1;
                            mBinding.cloudVideoView.setIsOnclickLive(true);
                            // Keeps itemPosition inside the list before it is used as an index.
                            if (itemPosition >= abnormalStorageBeanList.size()) {
                                itemPosition = abnormalStorageBeanList.size() - 1;
                            }
                            PositionUtil.LatLng latLng1 = PositionUtil.wgs84ToGcj02(new PositionUtil.LatLng(abnormalStorageBeanList.get(itemPosition).getLat(), abnormalStorageBeanList.get(itemPosition).getLng()));
                            double lat = latLng1.latitude;
                            double lng = latLng1.longitude;
                            setDeviceLocation(lat, lng);
                            if ("image".equals(abnormalStorageBeanList.get(itemPosition).getMediaType())) {
                                mBinding.ivAbnormairemindTupian.setVisibility(View.VISIBLE);
                                mBinding.rlAbnormairemindTupian.setVisibility(View.VISIBLE);
                                mBinding.rlVideo.setVisibility(View.GONE);
                                // Image events are advanced by the handler, whose first message is
                                // sent at once. Video events play and continue through onPauseLive
                                // when they end.
                                handler.sendEmptyMessage(1);
                            } else {
                                mBinding.ivAbnormairemindTupian.setVisibility(View.GONE);
                                mBinding.rlAbnormairemindTupian.setVisibility(View.GONE);
                                mBinding.rlVideo.setVisibility(View.VISIBLE);
                                mBinding.cloudVideoView.cover(abnormalStorageBeanList.get(itemPosition).getThumurl());
                                mBinding.cloudVideoView.setVideoPath(abnormalStorageBeanList.get(itemPosition).getVediourl());
                                mBinding.cloudVideoView.setURL(abnormalStorageBeanList.get(itemPosition).getVediourl());
                                mBinding.cloudVideoView.liveBoFang();

                            }
                            mAdapter.notifyDataSetChanged();
                        }
                        // Scrolls the list so the row being played sits at the top.
                        moveToPosition(manager, itemPosition);
                    } else {
                        // Pausing stops the player, clears its auto-continue flag and cancels the
                        // slideshow message.
                        mBinding.ivAbnormalremindBofang.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.cloudstoragebofang));
                        bofangOrzanting = 0;
                        mBinding.cloudVideoView.setIsOnclickLive(false);
                        mBinding.cloudVideoView.pause();
                        handler.removeMessages(1);
                    }
                }
                break;
            //全屏
            case R.id.iv_fullscreen:
                // Entering full screen also enables sensor rotation. isRotate stays false until
                // the device is actually held in the requested orientation.
                isVideoFullScreen(View.GONE);
                isRotate = false;
                isCanRotate = true;
                break;
            //退出全屏
            case R.id.ivExitfullscreen:
                // Leaving full screen disables sensor rotation, so onSensorChanged returns at
                // once.
                isVideoFullScreen(View.VISIBLE);
                isRotate = false;
                isCanRotate = false;
                break;
            //全部事件
            case R.id.tv_popupwindow_shijian_quanbu:
                // Each type choice resets to page 1 and sends a fresh query for the same day. The
                // three cases differ only in the type id and label.
                sjiantypeid = 0;
                pageNum = 1;
                shiJianPopupWindow.dismiss();
                mBinding.tvAbnormalremindShijian.setText("全部事件");
                getObjectEventList(sjiantypeid, objectid, shijian, pageNum, pageSize, false);
                break;
            //行车预警
            case R.id.tv_popupwindow_shijian_jiansu:
                sjiantypeid = 1;
                pageNum = 1;
                shiJianPopupWindow.dismiss();
                mBinding.tvAbnormalremindShijian.setText("行车预警");
                getObjectEventList(sjiantypeid, objectid, shijian, pageNum, pageSize, false);
                break;
            //震动事件
            case R.id.tv_popupwindow_shijian_tingche:
                sjiantypeid = 2;
                pageNum = 1;
                shiJianPopupWindow.dismiss();
                mBinding.tvAbnormalremindShijian.setText("震动报警");
                getObjectEventList(sjiantypeid, objectid, shijian, pageNum, pageSize, false);
                break;
            //下载图片
            case R.id.iv_abnormairemind_tupian_xiazai:
                saveImage();
                break;
            //下载视频
            case R.id.iv_xiazai:
                saveVideos();
                break;
            //编辑
            case R.id.tv_abnormal_remind_bianji:
                // Toggles edit mode and redraws all rows, so each one shows or hides its delete
                // controls.
                if (isBianJi == 0) {
                    mBinding.tvAbnormalRemindBianji.setText("完成");
                    isBianJi = 1;
                    mAdapter.notifyDataSetChanged();
                } else {
                    mBinding.tvAbnormalRemindBianji.setText("编辑");
                    isBianJi = 0;
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.iv_records:
            case R.id.iv_record:
                // Recording needs a player that has reported a start (shifoubofang 1) and storage
                // permissions. videoRecord then toggles recording based on the tapped button's
                // selected state.
                if (shifoubofang == 0) {
                    toast("请先播放视频在进行录制");
                    return;
                } else {
                    checkPermissions("权限获取失败", "请打开外置存储读写权限",
                            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .as(RxUtils.bindLifecycle(this)).subscribe(aBoolean -> {
                        if (aBoolean) {
                            videoRecord(v);
                        }
                    });
                }
                break;
            default:
                break;
        }
        super.onClick(v);
    }

    /**
     * View.GONE enters full screen: landscape, hidden status bar, side controls shown, title and
     * filter bar hidden. Any other value reverses all of it. The video box then takes the full
     * height without margins, or a 16:9 box with 5dp margins; example: a 1080 by 2000 screen gives
     * 1080 * 9 / 16 = 607 pixels.
     */
    public void isVideoFullScreen(int isvisible) {
        if (isvisible == View.GONE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//全屏后修改屏幕方向
            Tools.hideStatusBar(this);
            mBinding.llFullLeft.setVisibility(View.VISIBLE);
            mBinding.llFullRight.setVisibility(View.VISIBLE);
            mBinding.rlBiaoti.setVisibility(View.GONE);
            mBinding.llAbnormalremindP.setVisibility(View.GONE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//退出全屏后修改屏幕方向
            Tools.showStatusBar(this);
            mBinding.llFullLeft.setVisibility(View.GONE);
            mBinding.llFullRight.setVisibility(View.GONE);
            mBinding.rlBiaoti.setVisibility(View.VISIBLE);
            mBinding.llAbnormalremindP.setVisibility(View.VISIBLE);

        }
        ConstraintLayout.LayoutParams cl = (ConstraintLayout.LayoutParams) mBinding.clVideo.getLayoutParams();
        ConstraintLayout.LayoutParams r = (ConstraintLayout.LayoutParams) mBinding.rlVideo.getLayoutParams();

        int margin = Tools.dip2px(mContext, 5);
        if (isvisible == View.GONE) {
            cl.setMargins(0, 0, 0, 0);
            r.height = Tools.getFullScreenHeight(mContext);
        } else {
            cl.setMargins(margin, margin, margin, margin);
            r.height = Math.min(Tools.getScreenWidth(mContext), Tools.getScreenHeight(mContext)) * 9 / 16;
        }
        mBinding.clVideo.setLayoutParams(cl);
        mBinding.rlVideo.setLayoutParams(r);
    }

    /**
     * Turns the sensor's x, y and z values into an orientation in degrees and switches full screen
     * when the device is turned, but only while isCanRotate is set.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (isCanRotate == false) {
            return;
        }
        float[] values = event.values;
        // Stays ORIENTATION_UNKNOWN (-1) when the reading gives no usable angle. That value
        // matches neither window below, so nothing changes.
        int orientation = ORIENTATION_UNKNOWN;
        float X = -values[DATA_X];
        float Y = -values[DATA_Y];
        float Z = -values[DATA_Z];
        float magnitude = X * X + Y * Y;
        // Don't trust the angle if the magnitude is small compared to the y value
        if (magnitude * 4 >= Z * Z) {
            float oneEightyOverPi = 57.29577957855f;
            float angle = (float) Math.atan2(-Y, X) * oneEightyOverPi;
            // Worked example: X = -9, Y = 3 gives atan2(-3, -9) ≈ -161.6°, rounded to -162, so
            // orientation = (90 + 162) % 360 = 252, which falls in the landscape window 225–315.
            // Upright portrait (X = 0, Y = -9.8) gives angle 90 and orientation 0, which lies
            // outside both windows because all bounds are strict.
            orientation = ((90 - Math.round(angle)) % 360 + 360) % 360;
        }
        // Once isRotate is set, landscape readings (225 to 315) enter full screen when a vehicle
        // is present, and readings near 0 exit it. Readings of exactly 0 or 315, and those from 45
        // to 225, change nothing.
        if (isRotate) {
            if (orientation > 225 && orientation < 315) {
                if (currentVehicle != null) {
                    isVideoFullScreen(View.GONE);
                }
            } else if ((orientation > 315 && orientation < 360) || (orientation > 0 && orientation < 45)) {
                isVideoFullScreen(View.VISIBLE);
            }

        } else if (orientation > 225 && orientation < 315 && getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            // Before that, isRotate becomes true only when the reading agrees with the orientation
            // already requested. This way a button press is not undone by a device still held the
            // other way.
            isRotate = true;
        } else if (((orientation > 315 && orientation < 360) || (orientation > 0 && orientation < 45)) && getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            isRotate = true;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Starts true, so rotation readings act at once; both full-screen buttons reset it to false.
     */
    private boolean isRotate = true;
    /**
     * Set to 1 after the player reports a start in onStartLive, and to 0 after pause, stop or the
     * end callback. The record buttons and onStop read it to know whether a video is running.
     */
    public int shifoubofang = 0;

    /**
     * Grabs the current video frame into a cache JPEG and adds it to the gallery. The playing
     * check is repeated after the permission request, because the player may have stopped
     * meanwhile.
     */
    private void screenShot() {
        if (!mBinding.cloudVideoView.isPlaying()) {
            toast("请先播放视频，在截图");
            return;
        }
        checkPermissions("权限获取失败", "请打开外置存储读写权限",
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .filter(aBoolean -> mBinding.cloudVideoView != null && mBinding.cloudVideoView.isPlaying())
                .map(aBoolean -> {
                    // Runs only when permission was granted and the video is still playing; the
                    // player's screenShot writes the file.
                    File cacheFile = MediaFileUtils.genJpgCacheFile();
                    mBinding.cloudVideoView.screenShot(cacheFile);
                    return cacheFile;
                }).as(RxUtils.bindLifecycle(this)).subscribe(file -> {
            MediaFileUtils.insertImage2Gallery(mContext, file);
            toast("截屏成功，可在手机相册中查看");
        }, throwable -> toast("截屏失败"));
    }

    private String mRecordPath;
    private Disposable mRecordCountDownDispo;

    /**
     * Starts or stops recording the playing stream through IjkMediaPlayer. The tapped button's
     * selected state says which, and both record buttons are kept in the same state.
     */
    public void videoRecord(View view) {
        if (mBinding.cloudVideoView.mMediaPlayer == null) {
            toast("尚未开始直播，无法进行视频录制");
            return;
        }
        if (!mBinding.cloudVideoView.isPlaying()) {
            toast("尚未开始直播，无法进行视频录制");
            return;
        }
        if (!view.isSelected()) {
            // New recordings go to the app's external Movies directory, named with a
            // yyyyMMddHHmmss timestamp and the .mp4 extension.
            mRecordPath = CartoolsApplication.getAppContext().getExternalFilesDir(Environment.DIRECTORY_MOVIES).getAbsolutePath()
                    + File.separator + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".mp4";
            IjkMediaPlayer ijkMediaPlayer = (IjkMediaPlayer) mBinding.cloudVideoView.mMediaPlayer;
            ijkMediaPlayer.startRecord(mRecordPath, 0, 0);
            mBinding.ivRecord.setSelected(true);
            mBinding.ivRecords.setSelected(true);
            mBinding.cloudVideoView.setIsRecord(true);
            mBinding.cloudVideoView.setHorizontalScrollBarEnabled(false);
            showCenterToast("开始录制");
            recordtime = new Date().getTime();
            mBinding.tvRecordTime.setVisibility(View.VISIBLE);
            // Ticks once per second, starting immediately, to update the on-screen recording time.
            // It is disposed when recording stops.
            mRecordCountDownDispo = Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                    .compose(RxUtils.rxScheduler())
                    .as(RxUtils.bindLifecycle(this))
                    .subscribe(aLong -> {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm:ss");
                        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                        // Shows the elapsed time as mm:ss by formatting the difference as a Date.
                        // For example, 75000 ms shows "01:15".
                        Date dat = new Date(new Date().getTime() - recordtime);
                        String time = simpleDateFormat.format(dat);
                        mBinding.tvRecordTime.setText(time);
                    }, throwable -> throwable.printStackTrace());
        } else {
            // Stopping resets both buttons, the time overlay and the timer; the finished file is
            // handled in onRecordStop.
            IjkMediaPlayer ijkMediaPlayer = (IjkMediaPlayer) mBinding.cloudVideoView.mMediaPlayer;
            ijkMediaPlayer.stopRecord();
            mBinding.ivRecord.setSelected(false);
            mBinding.ivRecords.setSelected(false);
            mBinding.cloudVideoView.setIsRecord(false);
            if (mRecordCountDownDispo != null) {
                mRecordCountDownDispo.dispose();
            }
            mBinding.tvRecordTime.setVisibility(View.GONE);
            mBinding.tvRecordTime.setText("00:00");
        }
    }

    /**
     * Receives the frame count of a finished recording. Fewer than 3 frames counts as failure and
     * the file at mRecordPath is deleted. Otherwise the file is inserted into the gallery and the
     * outcome is reported.
     */
    private void onRecordStop(int frame) {
        File file = new File(mRecordPath);
        LogUtil.d("save_record", "源文件" + file.getAbsolutePath() + "  size" + file.length());
        if (frame < 3) {
            showCenterToast("录制失败,请重试");
            file.delete();
            return;
        }
        if (MediaFileUtils.inserVideo2Gallery(mContext, file)) {
            showCenterToast("录制视频成功，请在手机相册中查看");
        } else {
            showCenterToast("录制失败,请重试");
        }
    }


    private long recordtime;

    /**
     * 显示Toast，忽略过快的重复调用和空消息
     */
    public void showCenterToast(String msg) {
        if (BaseClickUtils.isFastClick(207)) {
            return;
        }
        if (BaseTextUtils.isNull(msg)) {
            return;
        }
        toast(msg);
    }

    /*
   日历popupWindow
    */
    private void riliPopupWindow() {
        // The popup and its CalendarView are built on the first call only, then reused. This
        // activity receives both the day-select and the month-change callbacks.
        if (riliPopupWindow == null) {
            riliPopupWindowView = LayoutInflater.from(this).inflate(R.layout.popupwindow_calendar, null);
            riliPopupWindow = new PopupWindow(riliPopupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mcalendarView = riliPopupWindowView.findViewById(R.id.calendarView);
            mcalendarView.setOnCalendarSelectListener(this);
            mcalendarView.setOnMonthChangeListener(this);
            riliPopupWindow.setTouchable(true);
            riliPopupWindow.setOutsideTouchable(true);
            riliPopupWindow.setFocusable(true);
        }
        // Drops the popup below the filter bar llAbnormalremindP.
        riliPopupWindow.showAsDropDown(mBinding.llAbnormalremindP, ViewGroup.LayoutParams.MATCH_PARENT, 0);
    }

    /*
    事件popupWindow
     */
    private void shiJianPopupWindow() {
        // Built once, like the calendar popup. Each opening recolours the three choices so the one
        // matching sjiantypeid uses clondweek and the others the default colour.
        if (shiJianPopupWindow == null) {
            shiJianPopupWindowView = LayoutInflater.from(this).inflate(R.layout.popupwindow_shijian, null);
            shiJianPopupWindow = new PopupWindow(shiJianPopupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tv_popupwindow_shijian_quanbu = shiJianPopupWindowView.findViewById(R.id.tv_popupwindow_shijian_quanbu);
            tv_popupwindow_shijian_quanbu.setOnClickListener(this);
            tv_popupwindow_shijian_jiansu = shiJianPopupWindowView.findViewById(R.id.tv_popupwindow_shijian_jiansu);
            tv_popupwindow_shijian_jiansu.setOnClickListener(this);
            tv_popupwindow_shijian_tingche = shiJianPopupWindowView.findViewById(R.id.tv_popupwindow_shijian_tingche);
            tv_popupwindow_shijian_tingche.setOnClickListener(this);
            shiJianPopupWindow.setTouchable(true);
            shiJianPopupWindow.setOutsideTouchable(true);
            shiJianPopupWindow.setFocusable(true);
        }
        if (sjiantypeid == 0) {
            tv_popupwindow_shijian_quanbu.setTextColor(ContextCompat.getColor(mContext, R.color.clondweek));
            tv_popupwindow_shijian_jiansu.setTextColor(ContextCompat.getColor(mContext, R.color.equipment_album_list_item_bottom_text_color));
            tv_popupwindow_shijian_tingche.setTextColor(ContextCompat.getColor(mContext, R.color.equipment_album_list_item_bottom_text_color));
        } else if (sjiantypeid == 1) {
            tv_popupwindow_shijian_jiansu.setTextColor(ContextCompat.getColor(mContext, R.color.clondweek));
            tv_popupwindow_shijian_tingche.setTextColor(ContextCompat.getColor(mContext, R.color.equipment_album_list_item_bottom_text_color));
            tv_popupwindow_shijian_quanbu.setTextColor(ContextCompat.getColor(mContext, R.color.equipment_album_list_item_bottom_text_color));
        } else if (sjiantypeid == 2) {
            tv_popupwindow_shijian_tingche.setTextColor(ContextCompat.getColor(mContext, R.color.clondweek));
            tv_popupwindow_shijian_jiansu.setTextColor(ContextCompat.getColor(mContext, R.color.equipment_album_list_item_bottom_text_color));
            tv_popupwindow_shijian_quanbu.setTextColor(ContextCompat.getColor(mContext, R.color.equipment_album_list_item_bottom_text_color));
        }
        shiJianPopupWindow.showAsDropDown(mBinding.llAbnormalremindP, ViewGroup.LayoutParams.MATCH_PARENT, 0);
    }

    /**
     * 获取日历数据
     */
    public void getObjectEventCalendar(int eventtypeid, String objectid, String querydate) {
        // Shows the calendar popup first so mcalendarView exists when the observer calls addRound.
        // It then clears the previous month's days and requests the month given as year-MM.
        riliPopupWindow();
        calendarStorageBeanList.clear();
        mViewModel.getObjectEventCalendar(eventtypeid, objectid, querydate);
    }

    /**
     * 获取事件列表
     */
    public void getObjectEventList(int eventtypeid, String objectid, String querydate, int pageindex, int pagesize, boolean isshangla) {
        // Records whether this is a next-page request before calling the view model, because the
        // list observers read mIsShangLa to choose between appending and replacing.
        mIsShangLa = isshangla;
        mViewModel.getObjectEventList(eventtypeid, objectid, querydate, pageindex, pagesize);
    }

    /*
    标记异常日期
     */
    private void addRound() {
        // Rebuilds the calendar markings from calendarStorageBeanList. Each date is split on "-"
        // into year, month and day, and each day with events becomes a red 紧急 scheme keyed by that
        // Calendar's toString.
        if (map != null) {
            map.clear();
        } else {
            map = new HashMap<>();
        }
        for (int i = 0; i < calendarStorageBeanList.size(); i++) {
            String eventDate = calendarStorageBeanList.get(i).getEventDate();
            String[] dateParts = eventDate.split("-");
            int year = Integer.parseInt(dateParts[0]);
            int month = Integer.parseInt(dateParts[1]);
            int day = Integer.parseInt(dateParts[2]);
            map.put(getSchemeCalendar(year, month, day, ContextCompat.getColor(mContext, R.color.red), "紧急").toString(),
                    getSchemeCalendar(year, month, day, ContextCompat.getColor(mContext, R.color.red), "紧急"));
        }
        mcalendarView.setSchemeDate(map);
    }

    /**
     * Builds a calendar day carrying the given scheme colour and text.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setScheme(text);
        return calendar;

    }

    @Override
    public void onMonthChange(int year, int month) {
        // Pads one-digit months: month 3 is sent as "-03" after the year, while month 11 stays
        // "-11".
        if (("" + month).toString().length() == 1) {
            getObjectEventCalendar(sjiantypeid, objectid, year + "-0" + month);
        } else {
            getObjectEventCalendar(sjiantypeid, objectid, year + "-" + month);
        }
    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // Only a clicked day that appears in calendarStorageBeanList becomes the new query day.
        // Other days give a toast and leave the current list as it is.
        if (isClick) {
            for (int i = 0; i < calendarStorageBeanList.size(); i++) {
                String eventDate = calendarStorageBeanList.get(i).getEventDate();
                String[] dateParts = eventDate.split("-");
                int year = Integer.parseInt(dateParts[0]);
                int month = Integer.parseInt(dateParts[1]);
                int day = Integer.parseInt(dateParts[2]);
                if (calendar.getYear() == year && calendar.getMonth() == month && calendar.getDay() == day) {

                    isCalendar = true;
                }
            }
            if (isCalendar) {
                pageNum = 1;
                isCalendar = false;
                // Month and day are written without zero-padding here; for example, month 3 day 5
                // gives year-3-5.
                shijian = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay();
                selectShiJian = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay();
                mBinding.tvAbnormalremindTime.setText(shijian);
                getObjectEventList(sjiantypeid, objectid, shijian, pageNum, pageSize, false);
                riliPopupWindow.dismiss();
            } else {
                toast("当前所选日期没有异常信息哦");
            }
        }
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {
    }

    /**
     * Marks playback for resumption, ends any running recording the same way the record button
     * does, and pauses the player.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (shifoubofang == 1) {
            pase = 1;
        }
        if (mBinding.ivRecord.isSelected() || mBinding.ivRecords.isSelected()) {
            IjkMediaPlayer ijkMediaPlayer = (IjkMediaPlayer) mBinding.cloudVideoView.mMediaPlayer;
            ijkMediaPlayer.stopRecord();
            mBinding.ivRecord.setSelected(false);
            mBinding.ivRecords.setSelected(false);
            mBinding.cloudVideoView.setIsRecord(false);
            if (mRecordCountDownDispo != null) {
                mRecordCountDownDispo.dispose();
            }
            mBinding.tvRecordTime.setVisibility(View.GONE);
            mBinding.tvRecordTime.setText("00:00");
        }
        mBinding.cloudVideoView.pause();
    }

    /**
     * Player pause or end callback. State 0 marks the video for resumption in onResume. For any
     * other state, when the player's isOnclickLive flag (set by the play button) is on, it moves
     * to the next event, or announces the end on the last row. Without that flag, playback just
     * stops.
     */
    @Override
    public void onPauseLive(int pauseState) {
        shifoubofang = 0;
        if (mBinding.ivRecord.isSelected() || mBinding.ivRecords.isSelected()) {
            IjkMediaPlayer ijkMediaPlayer = (IjkMediaPlayer) mBinding.cloudVideoView.mMediaPlayer;
            ijkMediaPlayer.stopRecord();
            mBinding.ivRecord.setSelected(false);
            mBinding.ivRecords.setSelected(false);
            mBinding.cloudVideoView.setIsRecord(false);
            if (mRecordCountDownDispo != null) {
                mRecordCountDownDispo.dispose();
            }
            mBinding.tvRecordTime.setVisibility(View.GONE);
            mBinding.tvRecordTime.setText("00:00");
        }
        if (pauseState == 0) {
            pase = 1;
        } else {
            pase = 0;
            mBinding.cloudVideoView.setPlaystart(false);
            if (mBinding.cloudVideoView.isOnclickLive()) {
                mBinding.cloudVideoView.stopPlayback();
                // Example: with three rows the run ends after itemPosition 2, since 2 >= 3 - 1.
                if (itemPosition >= abnormalStorageBeanList.size() - 1) {
                    bofangOrzanting = 0;
                    toast("您已全部播放完毕");
                    mBinding.ivAbnormalremindBofang.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.cloudstoragebofang));
                    return;
                }
                itemPosition++;
                PositionUtil.LatLng latLng1 = PositionUtil.wgs84ToGcj02(new PositionUtil.LatLng(abnormalStorageBeanList.get(itemPosition).getLat(), abnormalStorageBeanList.get(itemPosition).getLng()));
                double lat = latLng1.latitude;
                double lng = latLng1.longitude;
                setDeviceLocation(lat, lng);
                if ("image".equals(abnormalStorageBeanList.get(itemPosition).getMediaType())) {
                    mBinding.ivAbnormairemindTupian.setVisibility(View.VISIBLE);
                    mBinding.rlAbnormairemindTupian.setVisibility(View.VISIBLE);
                    mBinding.rlVideo.setVisibility(View.GONE);
                    GlideUtil.getInstance().showImageView(mBinding.ivAbnormairemindTupian, abnormalStorageBeanList.get(itemPosition).getImageurl());
                    // An image next in line is left to the handler's slideshow, whose next message
                    // arrives a second later.
                    handler.sendEmptyMessageDelayed(1, 1000);
                } else {
                    mBinding.cloudVideoView.cover(abnormalStorageBeanList.get(itemPosition).getThumurl());
                    mBinding.cloudVideoView.setVideoPath(abnormalStorageBeanList.get(itemPosition).getVediourl());
                    mBinding.cloudVideoView.setURL(abnormalStorageBeanList.get(itemPosition).getVediourl());
                    mBinding.cloudVideoView.liveBoFang();
                    handler.removeMessages(1);
                }
                moveToPosition(manager, itemPosition);
            } else {
                shifoubofang = 0;
                mBinding.ivAbnormalremindBofang.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.cloudstoragebofang));
                mBinding.cloudVideoView.stopPlayback();
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Marks the player as started; the record buttons and onStop rely on shifoubofang.
     */
    @Override
    public void onStartLive(String hapurl) {
        mBinding.cloudVideoView.setPlaystart(true);
        shifoubofang = 1;
    }

    @Override
    public void onQieHuan() {
    }

    @Override
    public void onTuoDongDianJi() {
    }

    @Override
    public void onTuoDongTaiQi(int left, int top, int right, int bottom) {
    }

    @Override
    public void onTuoDongYiDong(int left, int top, int right, int bottom) {
    }

    /**
     * A tap on the player's own play control starts the loaded stream again.
     */
    @Override
    public void onDianJiBoFang() {
        mBinding.cloudVideoView.liveBoFang();
    }


    /**
     * Ends recording if it is active, stops the player and cancels the slideshow.
     */
    public void stop() {
        shifoubofang = 0;
        if (mBinding.ivRecord.isSelected() || mBinding.ivRecords.isSelected()) {
            IjkMediaPlayer ijkMediaPlayer = (IjkMediaPlayer) mBinding.cloudVideoView.mMediaPlayer;
            ijkMediaPlayer.stopRecord();
            mBinding.ivRecord.setSelected(false);
            mBinding.ivRecords.setSelected(false);
            mBinding.cloudVideoView.setIsRecord(false);
            if (mRecordCountDownDispo != null) {
                mRecordCountDownDispo.dispose();
            }
            mBinding.tvRecordTime.setVisibility(View.GONE);
            mBinding.tvRecordTime.setText("00:00");
        }
        mBinding.cloudVideoView.stopPlayback();
        handler.removeMessages(1);
    }

    /**
     * 轮询播放
     */
    final Handler handler = new Handler() {
        // Slideshow tick for image events, repeating once per second while running. Every third
        // tick advances itemPosition. If the next event is an image, it is shown and ticking
        // continues. If it is a video, it is started and ticking stops until onPauseLive continues
        // the sequence.
        @Override
        public void handleMessage(Message msg) {
            // Example: a message sent at once counts 1, the one a second later counts 2, and the
            // one after that reaches 3 and advances.
            tongJiMiao++;
            if (tongJiMiao == 3) {
                tongJiMiao = 0;
                // On the last row the sequence ends, the play icon returns and no further tick is
                // scheduled.
                if (itemPosition >= abnormalStorageBeanList.size() - 1) {
                    bofangOrzanting = 0;
                    toast("您已全部播放完毕");
                    mBinding.ivAbnormalremindBofang.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.cloudstoragebofang));
                    return;
                }
                itemPosition++;
                PositionUtil.LatLng latLng1 = PositionUtil.wgs84ToGcj02(new PositionUtil.LatLng(abnormalStorageBeanList.get(itemPosition).getLat(), abnormalStorageBeanList.get(itemPosition).getLng()));
                double lat = latLng1.latitude;
                double lng = latLng1.longitude;
                setDeviceLocation(lat, lng);
                if ("image".equals(abnormalStorageBeanList.get(itemPosition).getMediaType())) {
                    mBinding.ivAbnormairemindTupian.setVisibility(View.VISIBLE);
                    mBinding.rlAbnormairemindTupian.setVisibility(View.VISIBLE);
                    mBinding.rlVideo.setVisibility(View.GONE);
                    GlideUtil.getInstance().showImageView(mBinding.ivAbnormairemindTupian, abnormalStorageBeanList.get(itemPosition).getImageurl());
                    mAdapter.notifyDataSetChanged();
                    moveToPosition(manager, itemPosition);
                } else {
                    mBinding.ivAbnormairemindTupian.setVisibility(View.GONE);
                    mBinding.rlAbnormairemindTupian.setVisibility(View.GONE);
                    mBinding.rlVideo.setVisibility(View.VISIBLE);
                    mBinding.cloudVideoView.cover(abnormalStorageBeanList.get(itemPosition).getThumurl());
                    mBinding.cloudVideoView.setVideoPath(abnormalStorageBeanList.get(itemPosition).getVediourl());
                    mBinding.cloudVideoView.setURL(abnormalStorageBeanList.get(itemPosition).getVediourl());
                    mBinding.cloudVideoView.liveBoFang();
                    handler.removeMessages(1);
                    mAdapter.notifyDataSetChanged();
                    moveToPosition(manager, itemPosition);
                    // 视频由播放结束回调继续轮播
                    return;
                }

            }
            // Reached for ticks that don't advance and after an image advance, keeping the
            // one-second cycle going.
            handler.sendEmptyMessageDelayed(1, 1000);
            super.handleMessage(msg);
        }
    };
    LinearLayoutManager manager;
    /**
     * Counts handler ticks between advances; it is reset only when it reaches 3.
     */
    private int tongJiMiao = 0;

    /**
     * Scrolls so row n sits at the top of the list with no offset, and sets stack-from-end on the
     * layout manager.
     */
    public static void moveToPosition(LinearLayoutManager manager, int n) {
        manager.scrollToPositionWithOffset(n, 0);
        manager.setStackFromEnd(true);
    }

    //影音
    private ImgVideoBean bean;
    private RxPermissions mRxPermissions;
    private Bitmap mBitmap;
    private ImgVideoBean imageBean;

    /**
     * Downloads the thumbnail of the event at itemPosition into MediaFileUtils.FILE_PATH_MEDIA,
     * named after the text following the last slash, and emits the saved path.
     */
    public Observable<String> downLoadImage() {
        return DataRepository.getInstance().downloadFile(abnormalStorageBeanList.get(itemPosition).getThumurl()).map(responseBody -> {
            String responseUrl = abnormalStorageBeanList.get(itemPosition).getThumurl();
            String fileName = responseUrl.substring(responseUrl.lastIndexOf("/") + 1);
            String path = FileUtils.saveFile(responseBody.byteStream(), MediaFileUtils.FILE_PATH_MEDIA, fileName);
            return path;
        });
    }

    /**
     * Does the same for the video file, adding .mp4 when the name lacks it; example: .../v/abc is
     * saved as abc.mp4.
     */
    public Observable<String> downloadVidoe() {
        return DataRepository.getInstance().downloadFile(abnormalStorageBeanList.get(itemPosition).getVediourl()).map(responseBody -> {
            String responseUrl = abnormalStorageBeanList.get(itemPosition).getVediourl();
            String fileName = responseUrl.substring(responseUrl.lastIndexOf("/") + 1);
            if (!fileName.endsWith(".mp4")) {
                fileName += ".mp4";
            }
            String path = FileUtils.saveFile(responseBody.byteStream(), MediaFileUtils.FILE_PATH_MEDIA, fileName);
            return path;
        });
    }

    /**
     * Builds bean from the event at itemPosition, then asks for storage permission. If the video
     * URL contains http, it downloads both files; otherwise it treats the URL as a local path and
     * adds that file straight to the gallery.
     */
    private void saveVideos() {
        if (abnormalStorageBeanList == null || abnormalStorageBeanList.size() == 0) {
            toast("没有可下载的视频");
            return;
        }
        PositionInfo pos = new PositionInfo();
        pos.setLng(113.926292);
        pos.setLat(22.545055);
        pos.setGpstime("2019-03-08 11:44:46");
        bean = new ImgVideoBean(abnormalStorageBeanList.get(itemPosition).getThumurl(), pos.getGpstime(), null, abnormalStorageBeanList.get(itemPosition).getVediourl(), pos.getGpstime(), pos, abnormalStorageBeanList.get(itemPosition).getEventtypeid());
        // Fast repeat taps are dropped before the permission request.
        if (!BaseClickUtils.isFastClick(502)) {
            checkPermissions()
                    .as(RxUtils.bindLifecycle(this))
                    .subscribe(isPermission -> {
                        showLoading("开始保存视频");
                        if (abnormalStorageBeanList.get(itemPosition).getVediourl().contains("http")) {
                            saveVideo();
                        } else {
                            MediaFileUtils.inserVideo2Gallery(mContext, new File(abnormalStorageBeanList.get(itemPosition).getVediourl()));
                            toast("保存成功，可在手机相册中查看");
                            hideLoading();
                        }
                    }, throwable -> {
                        throwable.printStackTrace();
                        toast("保存失败");
                    });
        }
    }

    public void saveVideo() {
        // zip waits for both downloads and combines the two local paths into bean. The remote URLs
        // move to oldImgurl and oldVideourl, the local paths take their place, and the row is
        // stored as type 1. A database error is only printed, so the gallery insert still runs.
        Observable.zip(downLoadImage(), downloadVidoe(), (s, s2) -> {
            bean.setType(1);
            bean.setSaveDay(sdf.format(new Date()));
            bean.setSaveDate(sdf1.format(new Date()));
            bean.setLat(bean.getPos().getLat());
            bean.setLng(bean.getPos().getLng());
            bean.setUserid(GlobalUserInfo.getUserInfo().getUserid());
            bean.setOldImgurl(bean.getImgurl());
            bean.setImgurl(s);
            bean.setOldVideourl(bean.getVideourl());
            bean.setVideourl(s2);

            Dao<ImgVideoBean, Integer> dao = ImgVideoDao.getInstance().getDao();
            try {
                dao.createIfNotExists(bean);
            } catch (SQLException e) {
                e.printStackTrace();
            }
            return bean;
        })
                .compose(RxUtils.rxScheduler())
                .as(RxUtils.bindLifecycle(this))
                .subscribe(new HttpObserver<ImgVideoBean>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        showLoading("开始保存视频");
                    }

                    @Override
                    public void onNext(ImgVideoBean imgVideoBean) {
                        MediaFileUtils.inserVideo2Gallery(mContext, new File(imgVideoBean.getVideourl()));
                        toast("保存成功，可在系统相册中查看");
                        hideLoading();
                    }

                    @Override
                    public void onErrorMsg(int errCode, String errMsg) {
                        toast("保存失败");
                        hideLoading();
                    }
                });
    }

    /**
     * Requests write and read storage permission. A refusal opens a permission dialog and is
     * filtered out, so subscribers run only when permission was granted.
     */
    public Observable<Boolean> checkPermissions() {
        if (mRxPermissions == null) {
            mRxPermissions = new RxPermissions(this);
        }
        return mRxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .doOnNext(aBoolean -> {
                    if (!aBoolean) {
                        DialogTemplate.showPermisstionDialog(this, "保存失败", "请打开读写外置存储权限");
                    }
                }).filter(aBoolean -> aBoolean);
    }

    /**
     * Indexes into SensorEvent.values for the x, y and z components.
     */
    private static final int DATA_X = 0;
    private static final int DATA_Y = 1;
    private static final int DATA_Z = 2;


    /**
     * Orientation value used when a reading gives no usable angle.
     */
    public final static int ORIENTATION_UNKNOWN = -1;
    /**
     * Set only by the enter-full-screen button and cleared by the exit button. While it is false,
     * sensor readings are ignored.
     */
    private boolean isCanRotate;
}
