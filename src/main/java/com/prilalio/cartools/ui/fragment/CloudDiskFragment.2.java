package com.prilalio.cartools.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.hardware.SensorEventListener;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.prilalio.cartools.R;
import com.prilalio.cartools.common.eventmessage.MessageEvent;
import com.prilalio.cartools.databinding.FragmentDiskCloudBinding;
import com.prilalio.cartools.media.widget.media.IjkVideoViewOldFullScreens;
import com.prilalio.cartools.media.widget.media.IjkVideoViewOldFullScreensHouLu;
import com.prilalio.cartools.mvvm.viewmodel.CloudViewModel;
import com.prilalio.cartools.net.model.DataRepository;
import com.prilalio.cartools.ui.activity.MainActivity3;
import com.prilalio.cartools.ui.widget.cloud.CalendarView;
import com.prilalio.cartools.util.QuickShPref;
import com.prilalio.libbase.base.BaseFragment;
import com.prilalio.libbase.bean.VehicleBean;
import com.prilalio.libnet.model.CalendarBean;
import com.prilalio.libnet.model.EventTracksBean;
import com.prilalio.libnet.model.TimeLineBean;
import com.prilalio.libnet.model.UserPackageBean;
import com.prilalio.libnet.model.VideoLable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

/**
 * Cloud storage page: front and rear players, the day's track and label markers on the map, a
 * calendar dialog and the package lists. Loading is hidden only when all five request flags below
 * are true.
 */
public class CloudDiskFragment extends BaseFragment
        implements View.OnClickListener, CalendarView.OnCalendarSelectListener, CalendarView.OnCalendarLongClickListener,
        CalendarView.OnMonthChangeListener, CalendarView.OnYearChangeListener, CalendarView.OnWeekChangeListener, CalendarView.OnViewChangeListener, CalendarView.OnCalendarInterceptListener,
        CalendarView.OnYearViewChangeListener, IjkVideoViewOldFullScreens.OnHttpVideoListener, IjkVideoViewOldFullScreensHouLu.OnHttpVideoListener, DialogInterface.OnClickListener, SensorEventListener {
    private FragmentDiskCloudBinding mBinding;
    private CloudViewModel mViewModel;
    private VehicleBean currentVehicle;
    private SimpleDateFormat simpleDateFormatnianyueri = new SimpleDateFormat("yyyy-MM-dd");

    private SimpleDateFormat simpleDateFormatshifen = new SimpleDateFormat("HH:mm:ss");

    /**
     * Static, so it is shared by every instance. It holds the selected date as yyyy-MM-dd.
     */
    public static String selectShiJian = "";//选择时间

    /**
     * All five request flags must be true before hideLoading() runs. Each response handler sets
     * its own flag back to true.
     */
    private boolean indexRequest = true;//初始化数据请求控制，true代表当前为第一次请求

    private boolean timeLineRequest = true;//timeLine报文请求控制，true代表当前已响应请求
    private boolean tracksRequest = true;//tracks报文请求控制，true代表当前已响应请求
    private boolean calendarRequest = true;//calendar报文请求控制，true代表当前已响应请求
    private boolean videoLableRequest = true;//videoLable报文请求控制，true代表当前已响应请求

    /**
     * Stays 0 until the video view has been laid out with a nonzero height.
     */
    private int qianLuChuShiHeigh = 0;//前路视频初始高度
    private int isxiaochuangxianshi = 0;//控制小窗口显示。0显示，1隐藏
    private CalendarView mcalendarView;

    private List<TimeLineBean.TimeLines> mTimeList = new ArrayList<>();//时间轴
    private int mObjectId;
    private int mInitialRequest = 0;//0为搜取时间重新连线
    private TimeLineBean mTimeLineBean;
    public boolean isPlayVideo = false;//播放状态为true
    /**
     * 0 means front is the large screen, 1 means rear is.
     */
    private int isqianluxiao = 0;//0代表当前以前路为大屏，1代表当前以后路为大屏

    private AMap aMap;
    private Dialog dialog;//日历控件

    private int pase = 0;//点击云存储弹框为1，否则为0
    private String stime;
    private String etime;
    private List<CalendarBean> calendarBeanList = new ArrayList<>();

    private List<LatLng> points = new ArrayList<>();//保存轨迹点和标签点
    private List<LatLng> tracksList = new ArrayList<>();//当前轨迹的所有点
    private List<LatLng> tracksListfenduan = new ArrayList<>();//当前分段的轨迹点
    private List<EventTracksBean> eventTracksBeanList = new ArrayList<>();//保存事件点的数据
    private List<VideoLable> eventBeanList = new ArrayList<>();//视频标签
    private List<LatLng> latLngList = new ArrayList<>();//视频标签数据

    private SmoothMoveMarker smoothMarker;//轨迹
    private JSONArray taocanjsonArray = new JSONArray();//流量及存储套餐
    public JSONArray taocanjsonArrayLive = new JSONArray();//流量套餐

    @Override
    protected void initListener() {
        super.initListener();
        // The initial front-player height is recorded on the first layout pass with a nonzero
        // height. The listener stays attached until then, so a zero height from an early pass is
        // not kept.
        mBinding.cloudVideoView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                qianLuChuShiHeigh = mBinding.cloudVideoView.getHeight();
                if (qianLuChuShiHeigh != 0) {
                    mBinding.cloudVideoView.getViewTreeObserver().removeGlobalOnLayoutListener(this);//防止重复执行
                }
            }
        });
        // Returning true consumes marker clicks, so the map's default click handling does not run.
        aMap.setOnMarkerClickListener(marker -> {
            return true;
        });
        mBinding.cloudVideoView.setmControlLayoutBottomHide(true);
        mBinding.cloudVideoView.isLive();
        mBinding.cloudVideoViewHoulu.setmControlLayoutBottomHide(true);
        mBinding.cloudVideoViewHoulu.isLive();
        mBinding.cloudVideoViewHoulu.isBoFangTuPianVis(false);//控制隐藏图片
        mBinding.ivCalendar.setOnClickListener(this); //打开日历
        mBinding.ivTaocan.setOnClickListener(this); //查看套餐
        mBinding.ivScreenShot.setOnClickListener(this); //前路截图
        mBinding.ivScreenShots.setOnClickListener(this); //后路截图
        mBinding.ivRecord.setOnClickListener(this); //前路录像
        mBinding.ivRecords.setOnClickListener(this); //后路录像
        mBinding.ivBeishu.setOnClickListener(this); //倍数播放
        mBinding.ivFullscreen.setOnClickListener(this); //放大
        mBinding.ivExitfullscreen.setOnClickListener(this); //退出全屏
        mBinding.llCloudShijian.setOnClickListener(this);
        mBinding.ivYindao.setOnClickListener(this);
        mBinding.llCloudDisk.setOnClickListener(this);
        mBinding.cloudVideoView.setOnOnHttpVideoListener(this);
        mBinding.cloudVideoView.setOnRecordStopListener(this::onRecordStop);
        mBinding.cloudVideoViewHoulu.setOnOnHttpVideoListener(this);
        mBinding.cloudVideoViewHoulu.setOnRecordStopListener(this::onRecordStop);
        // Toggles the small window: 0 shown, 1 hidden. Which player is hidden depends on
        // isqianluxiao, so the large-screen player always stays visible.
        mBinding.ivShuangluyincang.setOnClickListener(v -> {
            if (isxiaochuangxianshi == 0) {
                isxiaochuangxianshi = 1;//进行隐藏
                //判断当前是前路大屏还是后路大屏,0隐藏后路
                if (isqianluxiao == 0) {
                    mBinding.cloudVideoViewHoulu.setVisibility(View.GONE);
                    mBinding.cloudVideoViewHoulu.removeViewHou();
                } else {
                    mBinding.cloudVideoView.setVisibility(View.GONE);
                    mBinding.cloudVideoView.removeViewQian();
                }
            } else {
                isxiaochuangxianshi = 0;//进行显示
                // When the small window is re-shown while nothing is playing, both players are
                // stopped and pase resets to 0.
                if (!isPlayVideo) {
                    pase = 0;
                    mBinding.cloudVideoViewHoulu.stopPlayback();
                    mBinding.cloudVideoView.stopPlayback();
                }
                //0代表前路为大屏
                if (isqianluxiao == 0) {
                    mBinding.cloudVideoViewHoulu.setVisibility(View.VISIBLE);
                    mBinding.cloudVideoView.setVisibility(View.VISIBLE);
                    mBinding.cloudVideoViewHoulu.setgaibianqianhoulushangceng();
                    mBinding.cloudVideoView.setgaibianqianhouluxiaceng();
                } else {
                    mBinding.cloudVideoView.setVisibility(View.VISIBLE);
                    mBinding.cloudVideoViewHoulu.setVisibility(View.VISIBLE);
                    mBinding.cloudVideoView.setgaibianqianhoulushangceng();
                    mBinding.cloudVideoViewHoulu.setgaibianqianhouluxiaceng();
                }
            }
        });
        slidingMonitor();
        initHomeLayoutListener();
        // The guide overlay is shown when the stored flag is "0" or blank.
        if ("0".equals(QuickShPref.getString("KEY_SELECTED_VEHICLE_CLOUD_FIRST")) || "".equals(QuickShPref.getString("KEY_SELECTED_VEHICLE_CLOUD_FIRST").trim())) {
            mBinding.ivYindao.setVisibility(View.VISIBLE);
        }
        currentVehicle = DataRepository.getInstance().getCurrentVehicle();
        // With no current vehicle, the page shows the bind prompt, hides the capture and record
        // buttons, and sets the date to today with a full-day range.
        if (currentVehicle == null) {
            mBinding.cloudVideoView.setVisibility(View.GONE);
            //说明当前账号下没有车，显示绑定车辆
            if (currentVehicle == null) {
                mBinding.tvCloudBangdinghoushiyong.setText("请绑定云存储设备后使用");
            } else {
                mBinding.tvCloudBangdinghoushiyong.setText("当前设备不支持云存储服务功能");
            }
            mBinding.llCloudBangdinghoushiyong.setVisibility(View.VISIBLE);
            mBinding.tvCloudKaitongfuwu.setVisibility(View.GONE);
            mBinding.ivScreenShot.setVisibility(View.GONE);
            mBinding.ivRecord.setVisibility(View.GONE);
            mBinding.ivRecords.setVisibility(View.GONE);
            mBinding.ivScreenShots.setVisibility(View.GONE);
            initDate();
            calendarBeanList.clear();
            mBinding.tvCloudYmd.setText(stampToDate(System.currentTimeMillis() + "", simpleDateFormatnianyueri));
            selectShiJian = stampToDate(System.currentTimeMillis() + "", simpleDateFormatnianyueri);
            mBinding.tvCloudHms.setText("00:00-23:59");
            addRound();
        }
        //绑定LiveData
        mViewModel.getLoadingLiveData().observe(this, it -> {
                    if (it) {
                        showLoading();
                    } else {
                        hideLoading();
                    }
                }
        );
        mViewModel.getErrorLiveData().observe(this, it -> {
            hideLoading();
            //只在可见时提示错误
            if ((isVisibleToUser || !isHidden()) && it.getErrorCode() != 103) {
                toast(it.getErrorMsg());
            }
        });
        mViewModel.getVideoListBeanLiveData().observe(this, this::setVideoListBean);
        mViewModel.getTimeLineLiveData().observe(this, this::setTimeLine);
        mViewModel.getUserPackageBeanLiveData().observe(this, this::setUserPackageBean);
        mViewModel.getCalendarBeanLiveData().observe(this, this::setCalendarBean);
        mViewModel.getHistoryTrackLiveData().observe(this, this::setHistoryTrack);
        mViewModel.getVideoLabelLiveData().observe(this, this::setVideoLabel);

    }

    /**
     * Null labels are skipped. Markers are added without clearing the map, and their points are
     * appended to points, so zoomToSpan covers both the track and the labels.
     */
    private void setVideoLabel(List<VideoLable> videoLableList) {
        videoLableRequest = true;
        eventBeanList.clear();
        latLngList.clear();
        for (int i = 0; i < videoLableList.size(); i++) {
            VideoLable videoLable = videoLableList.get(i);
            if (videoLable != null) {
                eventBeanList.add(videoLable);
                LatLng wgsLatLng = wgsToGaoDe(new LatLng(videoLable.getStartLat(), videoLable.getStartLon()));
                latLngList.add(wgsLatLng);
            }
        }
        //进行添加标记
        for (int i = 0; i < latLngList.size(); i++) {
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.snippet(latLngList.get(i).latitude + "," + latLngList.get(i).longitude);   // 把maker的经纬度写入snippet
            markerOptions.position(latLngList.get(i));
            markerOptions.draggable(false);
            // Each marker inflates its own layout, with only page_image visible, because the icon
            // is rendered from that view.
            View layout = requireActivity().getLayoutInflater().inflate(R.layout.markeroptionsicon, null);
            ImageView ivshi = (ImageView) layout.findViewById(R.id.page_image);
            ivshi.setVisibility(View.VISIBLE);
            ImageView ivqi = (ImageView) layout.findViewById(R.id.page_image_qi);
            ivqi.setVisibility(View.GONE);
            ImageView ivzhong = (ImageView) layout.findViewById(R.id.page_image_zhong);
            ivzhong.setVisibility(View.GONE);
            markerOptions.icon(BitmapDescriptorFactory.fromView(layout));
            markerOptions.setFlat(false);
            aMap.addMarker(markerOptions);//标记地图的点
            points.add(latLngList.get(i));
        }
        //刷新坐标和视频轨迹
        zoomToSpan(points);
        //进行http全控制，是否进行dissmiss Loading
        if (indexRequest && tracksRequest && timeLineRequest && calendarRequest && videoLableRequest) {
            hideLoading();
        }
    }

    //历史轨迹定义
    private void setHistoryTrack(List<EventTracksBean> eventTracksBeanList) {
        // The map and all point lists are cleared before the new track is drawn. aMap.clear() also
        // removes the previous label markers and polylines, so labels from the follow-up request
        // are drawn on a clean map.
        points.clear();//清楚所有标记，包括停车，事件点
        tracksList.clear();//清除上次轨迹
        aMap.clear();
        this.eventTracksBeanList.clear();
        tracksRequest = true;
        if (indexRequest && tracksRequest && timeLineRequest && calendarRequest && videoLableRequest) {
            hideLoading();
        }
        //画轨迹
        new Thread(() -> {
            int zhelijishu = 0;
            for (int i = 0; i < eventTracksBeanList.size(); i++) {
                EventTracksBean eventTrackBean = eventTracksBeanList.get(i);
                if (eventTrackBean != null) {
                    try {
                        this.eventTracksBeanList.add(eventTrackBean);
                        LatLng wgsLatLng = wgsToGaoDe(new LatLng(eventTrackBean.getLat(), eventTrackBean.getLon()));
                        points.add(wgsLatLng);
                        tracksList.add(wgsLatLng);
                        //每2000个点进行分段，绘制后sleep 2秒
                        zhelijishu++;
                        tracksListfenduan.add(wgsLatLng);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A point that throws is skipped before the chunk check, so it is neither
                        // counted nor drawn.
                        continue;
                    }
                    if (zhelijishu == 2000 || i == eventTracksBeanList.size() - 1) {
                        try {
                            //画轨迹
                            aMap.addPolyline(new PolylineOptions().addAll(tracksListfenduan).width(40).setUseTexture(true).setCustomTexture(BitmapDescriptorFactory.fromResource(R.drawable.guijixian)));
                            tracksListfenduan.clear();
                            if (zhelijishu == 2000) {
                                Thread.sleep(2000);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The counter resets after every drawn chunk, so the 2000 threshold
                        // applies to each chunk, not to the running total.
                        zhelijishu = 0;
                    }
                }
            }
            //进行轨迹绘制
            if (tracksList != null && !tracksList.isEmpty() && tracksList.get(0) != null) {
                // The camera bounds come from the first and last track points only, not from every
                // point.
                LatLngBounds bounds = new LatLngBounds(this.tracksList.get(0), this.tracksList.get(this.tracksList.size() - 1));
                aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
                smoothMarker = new SmoothMoveMarker(aMap);
                // 设置滑动的图标
                smoothMarker.setDescriptor(BitmapDescriptorFactory.fromResource(R.drawable.qiche));
                // The moving car's initial rotation comes from the first kept event's direction.
                smoothMarker.setRotate(this.eventTracksBeanList.get(0).getDirect());
                //添加起点标记
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.snippet(this.tracksList.get(0).latitude + "," + points.get(0).longitude);   // 把maker的经纬度写入snippet
                markerOptions.position(this.tracksList.get(0));
                markerOptions.draggable(false);
                View layout = requireActivity().getLayoutInflater().inflate(R.layout.markeroptionsicon, null);
                ImageView ivshi = (ImageView) layout.findViewById(R.id.page_image);
                ivshi.setVisibility(View.GONE);
                ImageView ivqi = (ImageView) layout.findViewById(R.id.page_image_qi);
                ivqi.setVisibility(View.VISIBLE);
                ImageView ivzhong = (ImageView) layout.findViewById(R.id.page_image_zhong);
                ivzhong.setVisibility(View.GONE);
                markerOptions.icon(BitmapDescriptorFactory.fromView(layout));
                markerOptions.setFlat(true);
                aMap.addMarker(markerOptions);
                //添加终点标记
                MarkerOptions markerOptions1 = new MarkerOptions();
                markerOptions1.snippet(this.tracksList.get(this.tracksList.size() - 1).latitude + "," + points.get(points.size() - 1).longitude);   // 把maker的经纬度写入snippet
                markerOptions1.position(this.tracksList.get(this.tracksList.size() - 1));
                markerOptions1.draggable(false);
                View layout1 = requireActivity().getLayoutInflater().inflate(R.layout.markeroptionsicon, null);
                ImageView ivshi1 = (ImageView) layout1.findViewById(R.id.page_image);
                ivshi1.setVisibility(View.GONE);
                ImageView ivqi1 = (ImageView) layout1.findViewById(R.id.page_image_qi);
                ivqi1.setVisibility(View.GONE);
                ImageView ivzhong1 = (ImageView) layout1.findViewById(R.id.page_image_zhong);
                ivzhong1.setVisibility(View.VISIBLE);
                markerOptions1.icon(BitmapDescriptorFactory.fromView(layout1));
                markerOptions1.setFlat(true);
                aMap.addMarker(markerOptions1);
                //刷新坐标和视频轨迹
                zoomToSpan(points);
                // The moving marker is started only when at least one track point was kept.
                moveMarker(mBinding.rvCloudShijianzhou);
            }
        }).start();
        // The label request is sent right after the thread starts. It does not wait for the track
        // to finish drawing.
        getVideoLabel(stime, etime, mObjectId, 3, mInitialRequest);
    }

    /**
     * Calendar data is appended, not replaced. The dialog is created only once, on the first
     * response.
     */
    private void setCalendarBean(List<CalendarBean> calendarBeans) {
        calendarBeanList.addAll(calendarBeans);
        addRound();
        if (mcalendarView != null)
            mcalendarView.update();
        if (dialog == null) {
            calendarDialog();
        }
        if (indexRequest && tracksRequest && timeLineRequest && calendarRequest && videoLableRequest) {
            hideLoading();
        }
    }

    private void setUserPackageBean(List<UserPackageBean> userPackageBeans) {
        // The arrays are emptied from the last index down, so each remove leaves the remaining
        // lower indices unchanged.
        for (int i = taocanjsonArray.length() - 1; i >= 0; i--) {
            taocanjsonArray.remove(i);
        }
        for (int i = taocanjsonArrayLive.length() - 1; i >= 0; i--) {
            taocanjsonArrayLive.remove(i);
        }
        for (int i = 0; i < userPackageBeans.size(); i++) {
            UserPackageBean userPackageBean = userPackageBeans.get(i);
            // A package with no cloud recorder package counts as a live package; any other package
            // counts as a storage package.
            if (userPackageBean.getCloudRecorderPackage() == null) {
                //当前为直播套餐
                taocanjsonArrayLive.put(userPackageBean);
            } else {
                taocanjsonArray.put(userPackageBean);//存储套餐
            }
        }
        // The package dialog opens only on page position 1 while the guide is hidden. The cast
        // requires the host to be MainActivity3; any other host throws ClassCastException.
        if (((MainActivity3) requireActivity()).position == 1 && mBinding.ivYindao.getVisibility() != View.VISIBLE) {
            tantaodialog();
        }
        EventBus.getDefault().post(new MessageEvent("event_message_taocan_live", taocanjsonArrayLive.toString()));
        // After the live packages are posted as a JSON string, the live array is emptied again, so
        // only the storage array keeps its data.
        for (int i = taocanjsonArrayLive.length() - 1; i >= 0; i--) {
            taocanjsonArrayLive.remove(i);
        }
    }

    /**
     * The timeline response must contain at least one segment. The header shows the last segment's
     * start-end times, and an empty list would throw on get(size - 1).
     */
    private void setTimeLine(TimeLineBean timeLineBean) {
        timeLineRequest = true;
        if (mInitialRequest == 0) {
            initDate();
        }
        initDate();
        mBinding.cloudVideoView.setVisibility(View.VISIBLE);
        // The dual-view toggle appears only when the vehicle reports more than one camera.
        if (currentVehicle != null && currentVehicle.getCameraInfo() != null && currentVehicle.getCameraInfo().size() > 1) {
            mBinding.cloudVideoView.setVisibility(View.VISIBLE);
            mBinding.ivShuangluyincang.setVisibility(View.VISIBLE);//双路显示
        }
        mBinding.llCloudBangdinghoushiyong.setVisibility(View.GONE);
        mBinding.tvCloudKaitongfuwu.setVisibility(View.GONE);
        mBinding.ivScreenShot.setVisibility(View.VISIBLE);
        mBinding.ivRecord.setVisibility(View.VISIBLE);
        mBinding.ivRecords.setVisibility(View.VISIBLE);
        mBinding.ivScreenShots.setVisibility(View.VISIBLE);
        List<TimeLineBean.TimeLines> tablist = timeLineBean.getTimeLines();
        // Segments are appended to mTimeList, so earlier entries remain in the list.
        mTimeList.addAll(tablist);
        mBinding.tvCloudYmd.setText(stampToDate(timeLineBean.getBeginTime() + "", simpleDateFormatnianyueri));
        selectShiJian = stampToDate(timeLineBean.getBeginTime() + "", simpleDateFormatnianyueri);
        mBinding.tvCloudHms.setText(stampToDate(mTimeList.get(mTimeList.size() - 1).getStart() + "", simpleDateFormatshifen) + "-" + stampToDate(mTimeList.get(mTimeList.size() - 1).getEnd() + "", simpleDateFormatshifen));
        data(timeLineBean, mInitialRequest);
        // Stored only after data() has consumed this response.
        mTimeLineBean = timeLineBean;
    }
}
