/*
 * Shows one vehicle's parking stops for a chosen day on an AMap map, with a horizontal day strip
 * covering the current month back through the two months before it. initDateData builds the day
 * list, the three month labels for the ViewPager, and per-month tables that map list positions to
 * months. Scroll listeners keep the pager and the day strip in step. A tapped day is resolved to a
 * "year-month-day" string in getObjectStop and sent to CarPackViewModel. The result LiveData
 * redraws numbered markers, and mainMarkerCount decides which stop's times fill the shared info
 * window.
 */
package com.prilalio.cartools.ui.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prilalio.cartools.MGBaseLibrary.BaseTextUtils;
import com.prilalio.cartools.MGBaseLibrary.BaseTitleBarActivity;
import com.prilalio.cartools.R;
import com.prilalio.cartools.interf.ViewPagerChangedListener;
import com.prilalio.cartools.mvvm.viewmodel.CarPackViewModel;
import com.prilalio.cartools.net.model.DataRepository;
import com.prilalio.cartools.ui.adapter.ParkDateAdapter;
import com.prilalio.cartools.util.AmapUtils;
import com.prilalio.cartools.util.ZoomOutPageTransformer;
import com.prilalio.libbase.utils.PositionUtil;
import com.prilalio.libnet.model.ParkResponseBean;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CarParkActivity extends BaseTitleBarActivity implements AMap.InfoWindowAdapter,
        AMap.OnMarkerClickListener, AMap.OnMyLocationChangeListener,
        ViewPagerChangedListener, BaseQuickAdapter.OnItemClickListener {

    private View infowindow = null;
    private MapView mMapView = null;
    private AMap mAmap;
    private ImageView ivLocalMine, mIvMapType, mIvZoomIn, mIvZoomOut;
    private LatLng mlatlng;
    private TextView tvDuration, tvStartTime, tvEndTime;
    /**
     * Index into markerList and data of the stop whose details the info window shows; marker
     * clicks, the switch buttons and showAllMark all write it, and getInfoWindow reads it.
     */
    private int mainMarkerCount = 0;
    private static final int MONTH_NUM = 3;
    private List<ParkResponseBean> data;

    private String objecid;
    private CarPackViewModel mViewModel;
    private List<Marker> markerList;
    /**
     * Days listed per month, oldest month first; the last slot holds only today's day-of-month
     * because the strip stops at today.
     */
    private int[] dayOfMonth = new int[3];
    /**
     * Running totals of dayOfMonth, so slot i is the list position just past month i. With 31, 28
     * and 10 days it holds 31, 59, 69.
     */
    private int[] dayOfMonthPosition = new int[3];
    private List<ParkDateAdapter.ParkDateBean> list;
    private List<View> viewList;
    private String[] monthOfYear = new String[3];
    /**
     * Prefixes such as "2024-3-", oldest month first; getObjectStop appends the selected day with
     * no zero padding.
     */
    private String[] monthOfYearRequest = new String[3];
    private int day, year, month;
    private String[] dayOfWeek = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private ViewPager mViewPager;

    private RecyclerView recyclerView;

    private ParkDateAdapter mAdapter;


    /**
     * Echo guard between the two views: whichever side moves the other sets it false, and the
     * other side's callback resets it to true and skips its own sync, so neither keeps
     * re-triggering the other.
     */
    private boolean isScroll = true;
    /**
     * True when the first visible day number is not below the last one, meaning the strip shows
     * the end of one month and the start of the next (e.g. 28 … 3).
     */
    private boolean isContain2Month = false;

    @Override
    public int bindLayout() {
        return R.layout.activity_car_park;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTitleBar("停车分布");
        mMapView = findViewById(R.id.map);
        // The MapView must receive onCreate with the saved state before getMap and the lifecycle
        // forwarding below.
        mMapView.onCreate(savedInstanceState);
        if (mAmap == null) {
            mAmap = mMapView.getMap();
        }
        UiSettings uiSettings = mAmap.getUiSettings();
        uiSettings.setLogoBottomMargin(-50);//隐藏logo
        uiSettings.setZoomControlsEnabled(false);
        ivLocalMine = findViewById(R.id.ivLocalMine);
        mIvMapType = findViewById(R.id.ivMapType);
        mIvZoomOut = findViewById(R.id.ivZoomOut);
        mIvZoomIn = findViewById(R.id.ivZoomIn);
        mViewPager = findViewById(R.id.viewpager);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
    }


    @Override
    protected void initListener() {
        super.initListener();
        ivLocalMine.setOnClickListener(this);
        mAmap.setInfoWindowAdapter(this);// 添加显示infowindow监听
        mAmap.setOnMarkerClickListener(this);// 添加点击marker监听事件
        mAmap.setOnMyLocationChangeListener(this);// 定位回调监听
        mIvMapType.setOnClickListener(this);
        mIvZoomIn.setOnClickListener(this);
        mIvZoomOut.setOnClickListener(this);
        findViewById(R.id.ivSwitchLeft).setOnClickListener(this);
        findViewById(R.id.ivSwitchRight).setOnClickListener(this);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // This scroll came from onPageSelected, so only the two-month flag is refreshed
                // and the pager is left alone.
                if (isScroll == false) {
                    isScroll = true;
                    LinearLayoutManager jumpManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    isContain2Month = mAdapter.getData().get(jumpManager.findFirstVisibleItemPosition()).getDayOfMonth() >= mAdapter.getData().get(jumpManager.findLastVisibleItemPosition()).getDayOfMonth();
                    return;
                }
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
                    int firstPosition = manager.findFirstVisibleItemPosition();
                    int lastPosition = manager.findLastVisibleItemPosition();
                    isContain2Month = mAdapter.getData().get(firstPosition).getDayOfMonth() >= mAdapter.getData().get(lastPosition).getDayOfMonth();
                    // Months are scanned newest first because neighbouring ranges share an end
                    // point. With totals 31, 59, 69, position 59 (the 1st of the third month) also
                    // falls in [31,59], but is matched first by [59,69], and position 31 goes to
                    // [31,59] rather than [0,31].
                    for (int i = dayOfMonthPosition.length - 1; i >= 0; i--) {
                        int start = i == 0 ? 0 : dayOfMonthPosition[i - 1];
                        int end = dayOfMonthPosition[i];
                        if (start <= firstPosition && firstPosition <= end) {
                            if (mViewPager.getCurrentItem() != i) {
                                // Marks the page change as coming from the list so onPageSelected
                                // does not scroll the list back.
                                isScroll = false;
                                mViewPager.setCurrentItem(i);
                            }
                            return;
                        }
                    }
                }
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (isScroll == false) {
                    isScroll = true;
                    return;
                }
                isScroll = false;
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Subtracting the month's length from its running total gives its first list
                // position: for page 1 with totals 31, 59 and 28 days, 59 − 28 = 31.
                manager.scrollToPositionWithOffset(dayOfMonthPosition[position] - dayOfMonth[position], 0);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mViewModel = new ViewModelProvider(this).get(CarPackViewModel.class);
        mViewModel.getLoadingLiveData().observe(this, aBoolean -> {
            if (aBoolean) {
                showLoading();
            } else {
                hideLoading();
            }
        });
        mViewModel.getErrorLiveData().observe(this, errorBean -> {
            // Old markers are cleared on both error and success, so the map never shows the
            // previous day's stops.
            mAmap.clear();
            toast(errorBean.getErrorMsg());
        });
        mViewModel.getParkStopDetailLiveData().observe(this, parkResponseBeans -> {
            data = parkResponseBeans;
            mAmap.clear();
            if (parkResponseBeans.isEmpty()) {
                toast("该天无停车数据");
            } else {
                showAllMark(parkResponseBeans);
            }
        });
    }


    @Override
    protected void initData() {
        initDateData();
        // Today is the preselected day, matching the list entry created with type 1 in
        // initDateData.
        mAdapter.setSelectedDay(day);
        // Posted so it runs after the RecyclerView has laid out and the visible positions are
        // valid. The request just below runs first, with isContain2Month still false, so it asks
        // for today in the current month.
        recyclerView.post(() -> {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
                int firstPosition = manager.findFirstVisibleItemPosition();
                int lastPosition = manager.findLastVisibleItemPosition();
                isContain2Month = mAdapter.getData().get(firstPosition).getDayOfMonth() >= mAdapter.getData().get(lastPosition).getDayOfMonth();
            }
        });
        getObjectStop();
    }

    /**
     * 初始化时间数据
     */
    public void initDateData() {
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;//默认从0开始
        day = calendar.get(Calendar.DAY_OF_MONTH);
        viewList = new ArrayList<>();
        // 加大偏移量，保证减去各月天数后仍为正数
        int dayDiff = calendar.get(Calendar.DAY_OF_WEEK) + 1050;

        for (int i = 0; i < MONTH_NUM; i++) {
            if (i == 0) {//当月
                // Filled from the last slot backwards, so slot 2 is the current month and slot 0
                // is two months back.
                dayOfMonth[MONTH_NUM - i - 1] = day;
            } else {
                // month has already been decremented by the previous pass, so this is the full
                // length of the earlier month.
                dayOfMonth[MONTH_NUM - i - 1] = getDaysByYearMonth(year, month);
            }
            // After the loop dayDiff has been moved back by every listed day. As it is incremented
            // per entry, today's entry gets DAY_OF_WEEK + 1049, and mod 7 that is DAY_OF_WEEK − 1,
            // so Sunday (1) maps to index 0, "周日".
            dayDiff -= dayOfMonth[MONTH_NUM - i - 1];
            monthOfYear[MONTH_NUM - i - 1] = year + "年" + month + "月";
            monthOfYearRequest[MONTH_NUM - i - 1] = year + "-" + month + "-";
            View inflate = getLayoutInflater().inflate(R.layout.view_carpark, null);
            TextView tvYearMonth = inflate.findViewById(R.id.tvYearMonth);
            tvYearMonth.setText(monthOfYear[MONTH_NUM - i - 1]);
            // Inserted at the front so viewList ends up oldest month first, matching the array
            // order.
            viewList.add(0, tvYearMonth);
            month--;
            if (month <= 0) {
                year--;
                month = 12;
            }
        }

        for (int i = 0; i < MONTH_NUM; i++) {
            if (i == 0) {
                dayOfMonthPosition[i] = dayOfMonth[i];
            } else {
                dayOfMonthPosition[i] = dayOfMonthPosition[i - 1] + dayOfMonth[i];
            }
        }

        list = new ArrayList<>();
        // Full months are the first two slots only. The current month follows separately and stops
        // at today.
        for (int i = 0; i <= MONTH_NUM - 2; i++) {
            for (int j = 1; j <= dayOfMonth[i]; j++) {
                list.add(new ParkDateAdapter.ParkDateBean(dayOfWeek[(dayDiff++) % dayOfWeek.length], j));
            }
        }

        for (int i = 1; i <= day; i++) {
            if (i == day) {
                // The extra argument 1 marks today as the selected entry, the same type value
                // onItemClick sets.
                list.add(new ParkDateAdapter.ParkDateBean(dayOfWeek[(dayDiff++) % dayOfWeek.length], i, 1));
            } else {
                list.add(new ParkDateAdapter.ParkDateBean(dayOfWeek[(dayDiff++) % dayOfWeek.length], i));
            }
        }
        mAdapter = new ParkDateAdapter(R.layout.item_carpark, list);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mViewPager.setAdapter(new ParkPager(mContext, viewList));
        // With a limit of 3 and three pages, every page stays attached. The negative margin makes
        // neighbouring month labels overlap so they peek in from the sides.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setPageMargin(-180);
        mViewPager.setPageTransformer(false, new ZoomOutPageTransformer());
        // Both views start at their newest end: the current month's label and today's entry.
        mViewPager.setCurrentItem(viewList.size() - 1);
        recyclerView.scrollToPosition(mAdapter.getData().size() - 1);

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Unmarks the entry at the adapter's current selected position before marking the tapped
        // one.
        mAdapter.getData().get(mAdapter.getSelectedPosition()).setType(0);
        mAdapter.getData().get(position).setType(1);
        mAdapter.notifyDataSetChanged();
        // Only the day-of-month is stored. getObjectStop works out the month from the pager page
        // and isContain2Month.
        mAdapter.setSelectedDay(mAdapter.getData().get(position).getDayOfMonth());
        getObjectStop();
    }

    @Override
    public void onMyLocationChange(Location location) {

    }

    @Override
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.ivLocalMine:
                if (data != null) {
                    showAllMark(data);
                }
                break;
            case R.id.ivMapType:
                view.setSelected(!view.isSelected());
                if (view.isSelected()) {
                    mAmap.setMapType(AMap.MAP_TYPE_SATELLITE);
                } else {
                    mAmap.setMapType(AMap.MAP_TYPE_NORMAL);
                }
                break;
            case R.id.ivZoomOut:
                mAmap.moveCamera(CameraUpdateFactory.zoomIn());
                break;
            case R.id.ivZoomIn:
                mAmap.moveCamera(CameraUpdateFactory.zoomOut());
                break;
            case R.id.ivSwitchLeft:
                // Steps back through the stops and wraps from the first to the last. The index is
                // set before showInfoWindow so getInfoWindow fills in this stop.
                if (markerList != null && markerList.size() > 0) {
                    if (mainMarkerCount > 0) {
                        mainMarkerCount--;
                        // Clamps an index left over from a longer earlier stop list into the
                        // current list's range.
                        if (mainMarkerCount > markerList.size() - 1) {
                            mainMarkerCount = markerList.size() - 1;
                        }
                        Marker marker = markerList.get(mainMarkerCount);
                        marker.showInfoWindow();
                        mAmap.moveCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
                    } else {
                        mainMarkerCount = markerList.size() - 1;
                        Marker marker = markerList.get(mainMarkerCount);
                        marker.showInfoWindow();
                        mAmap.moveCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
                    }
                }
                break;
            case R.id.ivSwitchRight:
                if (markerList != null && markerList.size() > 0) {
                    // Steps forward through the stops and wraps from the last back to index 0.
                    if (mainMarkerCount < markerList.size() - 1) {
                        mainMarkerCount++;
                        Marker marker = markerList.get(mainMarkerCount);
                        marker.showInfoWindow();
                        mAmap.moveCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
                    } else {
                        mainMarkerCount = 0;
                        Marker marker = markerList.get(mainMarkerCount);
                        marker.showInfoWindow();
                        mAmap.moveCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // One inflated view is reused for every marker.
        if (infowindow == null) {
            infowindow = LayoutInflater.from(mContext).inflate(R.layout.info_carpark, null);
        }
        tvStartTime = infowindow.findViewById(R.id.tvStartTime);
        tvEndTime = infowindow.findViewById(R.id.tvEndTime);
        tvDuration = infowindow.findViewById(R.id.tvDuration);
        // Content comes from data at mainMarkerCount, not from the marker argument, so callers
        // must set that index before showing a window.
        if (data != null && data.size() > 0) {
            initInfoWindowMsg(mainMarkerCount);
        }
        return infowindow;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Returning null here leaves getInfoWindow's full custom view as the window that is used.
        return null;
    }

    /**
     * marker 点击弹出infowindow
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        if (marker.isInfoWindowShown()) {
            marker.hideInfoWindow();
            marker.setInfoWindowEnable(false);
        } else {
            marker.setInfoWindowEnable(true);
            // Titles are the 0-based list indices set in showAllMark, so parsing one gives the
            // matching position in data.
            mainMarkerCount = Integer.parseInt(marker.getTitle());
            marker.showInfoWindow();
        }
        // Returns false, so the click is not consumed and the map's default marker handling also
        // runs.
        return false;
    }

    private void getObjectStop() {
        // The id is read and checked only when a current vehicle exists; a blank id stops the
        // request with a toast.
        if (DataRepository.getInstance().getCurrentVehicle() != null) {
            objecid = DataRepository.getInstance().getCurrentVehicle().getObjectID();
            if (BaseTextUtils.isNull(objecid)) {
                toast("尚未绑定设备，无法查看行程");
                return;
            }
        }

        String requestDate;
        if (isContain2Month) {//为2个月时
            // On the last page (current month) the other visible month can only be the one before.
            // A day under 15 is taken as the start of the current month, and a later day as the
            // end of the previous one.
            if (mViewPager.getCurrentItem() == mViewPager.getAdapter().getCount() - 1) {
                //当前所在上半月的月份，查询拼接当月
                if (mAdapter.getSelectedDay() < 15) {
                    requestDate = monthOfYearRequest[mViewPager.getCurrentItem()] + mAdapter.getSelectedDay();
                } else {
                    requestDate = monthOfYearRequest[mViewPager.getCurrentItem() - 1] + mAdapter.getSelectedDay();
                }
            } else {
                //当前所在上半月的月份，查询拼接当月
                if (mAdapter.getSelectedDay() > 15) {
                    requestDate = monthOfYearRequest[mViewPager.getCurrentItem()] + mAdapter.getSelectedDay();
                } else {
                    //当前所在下半月的月份，查询拼接下个月
                    requestDate = monthOfYearRequest[mViewPager.getCurrentItem() + 1] + mAdapter.getSelectedDay();
                }
            }
        } else {
            //其余情况为一个月
            requestDate = monthOfYearRequest[mViewPager.getCurrentItem()] + mAdapter.getSelectedDay();
        }
        mViewModel.getParkStopDetail(objecid, requestDate);
    }

    /**
     * 给地图打点
     */
    private void showAllMark(List<ParkResponseBean> listStopDetail) {
        // A fresh list each call, whose order matches data, so marker index i and data index i
        // describe the same stop.
        markerList = new ArrayList<>();
        for (int i = 0; i < listStopDetail.size(); i++) {
            PositionUtil.LatLng latLng = listStopDetail.get(i).getLatLng();
            mlatlng = new LatLng(latLng.getLatitude(), latLng.getLongitude());
            MarkerOptions markerOptions = new MarkerOptions();// 创建Marker覆盖物
            markerOptions.position(mlatlng);// 设置P标点的位置
            // Icon labels are 1-based ("P1" for index 0), while the titles stay 0-based for
            // lookup.
            Bitmap mybitmap = AmapUtils.getMyBitmap(this, R.drawable.cc_paking_location_icon, "P" + (i + 1));
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(mybitmap));// 自绘制图标
            markerOptions.title(String.valueOf(i));// 设置标题
            markerOptions.setFlat(true);//true:设置marker平贴地图效果
            Marker marker = mAmap.addMarker(markerOptions);// 在地图上添加Marker,得到Marker对象
            markerList.add(marker);
            if (i == 0) {
                // The camera centres on the first stop at zoom 19, and its info window opens by
                // default.
                mAmap.moveCamera(CameraUpdateFactory.newLatLngZoom(mlatlng, 19));
                mainMarkerCount = 0;
                marker.showInfoWindow();// 设置默认显示一个infowinfow
            }
        }
    }

    /**
     * 设置 地图 弹框信息
     */
    private void initInfoWindowMsg(int mainMarkerCount) {
        if (data == null || data.size() == 0) {
            return;
        }
        ParkResponseBean parkResponseBean = data.get(mainMarkerCount);
        // The minute span is cast to int before dividing: 135 minutes shows as "停留约 2时15分".
        tvDuration.setText(MessageFormat.format("停留约 {0}时{1}分", (int) parkResponseBean.getMinuteSpan() / 60, (int) parkResponseBean.getMinuteSpan() % 60));
        tvStartTime.setText(MessageFormat.format("从 {0}", parkResponseBean.getSTime()));
        tvEndTime.setText(MessageFormat.format("到 {0}", parkResponseBean.getETime()));
    }

    /**
     * 获取该月有多少天
     */
    public int getDaysByYearMonth(int year, int month) {
        // Day 1 is set first, then rolled back one day. roll changes only the day field, so the
        // date wraps to the last day of the same month: February 2024 gives 29.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DATE, 1);
        calendar.roll(Calendar.DATE, -1);
        return calendar.get(Calendar.DATE);
    }

    /**
     * Serves the month-label TextViews from viewList as pages. Each view is added to and removed
     * from the container as the pager asks, rather than being inflated per page.
     */
    private class ParkPager extends PagerAdapter {
        Context context;
        List<View> ivGoodsList;

        public ParkPager(Context context, List<View> ivGoodsList) {
            this.context = context;
            this.ivGoodsList = ivGoodsList;
        }

        @Override
        public int getCount() {
            return ivGoodsList.size();
        }

        @Override
        public TextView instantiateItem(ViewGroup container, int position) {
            TextView imageView = (TextView) ivGoodsList.get(position);
            // Text size is set each time the page is attached; the views are built once in
            // initDateData.
            imageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((TextView) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * 以下是mapview的生命周期
     */
    @Override
    protected void onDestroy() {
        // The map is destroyed before the activity's own teardown, and pause and resume are passed
        // on after the superclass calls.
        mMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onViewPagerChangedListener(int currentposition) {

    }

    @Override
    public void barLeftClick(View view) {

    }

    @Override
    public void barRightClick(View view) {

    }
}
