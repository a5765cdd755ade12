/*
 * Shows the current vehicle's latest position as a marker on an AMap map and refreshes it every 15
 * seconds while the tab is visible. Refreshes run from setUserVisibleHint to refreshData to
 * getDeviceTracks, whose result reaches setDeviceLocation. refreshData also starts a countdown
 * whose completion calls refreshData again, which keeps the loop going. setDeviceLocation stores
 * the chosen coordinates, address and hold id in fields that the fence button later passes on, and
 * the info window reads the last response. Buttons open web pages for track playback and trip
 * reports, the fence and parking screens, and map controls. The map view's lifecycle is forwarded
 * from the fragment's.
 */
package com.prilalio.cartools.ui.device.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.location.Location;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.prilalio.cartools.MGBaseLibrary.BaseTextUtils;
import com.prilalio.cartools.MGBaseLibrary.BrowserActivity;
import com.prilalio.cartools.R;
import com.prilalio.cartools.interf.ViewPagerChangedListener;
import com.prilalio.cartools.net.api.NetworkUrls;
import com.prilalio.cartools.net.model.DataRepository;
import com.prilalio.cartools.ui.activity.CarParkActivity;
import com.prilalio.cartools.ui.activity.FenceActivity;
import com.prilalio.cartools.ui.activity.MainActivity3;
import com.prilalio.libbase.base.BaseFragment;
import com.prilalio.libbase.bean.ObjectTracksBean;
import com.prilalio.libbase.utils.GlideUtil;
import com.prilalio.libbase.utils.PositionUtil;
import com.prilalio.libbase.utils.RxUtils;
import com.prilalio.libnet.HttpObserver;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.text.MessageFormat;
import java.util.concurrent.TimeUnit;

/**
 * 设备定位
 */

public class DeviceLocationFragment extends BaseFragment implements AMap.InfoWindowAdapter,
        AMap.OnMarkerClickListener, AMap.OnMyLocationChangeListener, ViewPagerChangedListener {

    /**
     * Inflated on first use by getInfoWindow and then reused for every later info window.
     */
    View infowindow = null;
    /**
     * Countdown subscription. It is disposed before a new one starts and on every visibility
     * change, so only one runs at a time.
     */
    Disposable mCountDownDisposable;

    /**
     * Countdown length in seconds, which is also the number of interval ticks taken.
     */
    private static final int COUNTDOWNTIME = 15;
    private int zoomLevel = 17;
    private TextureMapView mMapView = null;
    private AMap mAmap;
    private Marker marker;
    /**
     * Toggled by the locate button. While true, new positions do not move the camera or open the
     * info window.
     */
    private boolean isLocMine = false;
    private ImageView mIvMapType, mIvLukuang, ivLocalMine, mIvZoomIn, mIvZoomOut; //地图类型 路况 复位 缩放
    private TextView tvInfoTime, tvInfoAddress, tvDistance, tvDeviceName, tvSpeed, tvLocType, tvTime;
    private ImageView ivLogo;
    private ObjectTracksBean bean;
    /**
     * The marker position in GCJ-02 map coordinates. It is null when the tab is hidden, when there
     * is no vehicle, or before the first position arrives.
     */
    private LatLng mlatlng;
    private String objecid;
    /**
     * lat, lon, address and holdId hold raw values from the last response and are passed to
     * FenceActivity. They stay null until a response arrives.
     */
    private String lat;
    private String lon;
    private String address;
    private String holdId;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_carcorder;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mMapView = mContentView.findViewById(R.id.map);
        // The map view must receive onCreate with the saved state before getMap is called.
        mMapView.onCreate(savedInstanceState);
        mAmap = mMapView.getMap();
        UiSettings uiSettings = mAmap.getUiSettings();
        uiSettings.setLogoBottomMargin(-50);
        uiSettings.setZoomControlsEnabled(false);
        ivLocalMine = mContentView.findViewById(R.id.ivLocalMine);
        tvTime = mContentView.findViewById(R.id.tvTime);
        mIvLukuang = mContentView.findViewById(R.id.ivLukuang);
        mIvMapType = mContentView.findViewById(R.id.ivMapType);
        mIvZoomOut = mContentView.findViewById(R.id.ivZoomOut);
        mIvZoomIn = mContentView.findViewById(R.id.ivZoomIn);
        mContentView.findViewById(R.id.tvReplace).setOnClickListener(this::viewClick);
        mContentView.findViewById(R.id.tvCarCorder).setOnClickListener(this::viewClick);
        mContentView.findViewById(R.id.tvPark).setOnClickListener(this::viewClick);
        mContentView.findViewById(R.id.tvFence).setOnClickListener(this::viewClick);
        try {
            // initialize declares a checked RemoteException; a failure here is only printed.
            MapsInitializer.initialize(getActivity());
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void initListener() {
        super.initListener();
        mAmap.setInfoWindowAdapter(this);
        mAmap.setOnMarkerClickListener(this);
        mAmap.setOnMyLocationChangeListener(this);
        ivLocalMine.setOnClickListener(this::viewClick);
        mIvMapType.setOnClickListener(this::viewClick);
        mIvLukuang.setOnClickListener(this::viewClick);
        mIvZoomIn.setOnClickListener(this::viewClick);
        mIvZoomOut.setOnClickListener(this::viewClick);
    }

    public void viewClick(View v) {
        // Every click needs a current vehicle. Without one, the host, which must be MainActivity3
        // for this cast, shows its bind dialog.
        if (DataRepository.getInstance().getCurrentVehicle() == null) {
            ((MainActivity3) getActivity()).showBindDeviceWarmDialog();
            return;
        }
        // The object id is read again on each click, so a vehicle switch takes effect without
        // reloading the fragment.
        objecid = DataRepository.getInstance().getCurrentVehicle().getObjectID();
        switch (v.getId()) {
            case R.id.ivLukuang:
                v.setSelected(!v.isSelected());
                mAmap.setTrafficEnabled(v.isSelected());
                break;
            case R.id.tvReplace:
                if (BaseTextUtils.isNull(objecid)) {
                    toast("尚未绑定设备，无法进行轨迹回放");
                } else {
                    BrowserActivity.start(mContext,
                            NetworkUrls.H5_HOST + "/znml/H5/wxpage/tracks/playback.aspx?objectid=" + objecid);
                }
                break;
            case R.id.tvCarCorder:
                if (BaseTextUtils.isNull(objecid)) {
                    toast("尚未绑定设备，无法查看行程");
                } else {
                    BrowserActivity.start(mContext,
                            NetworkUrls.H5_HOST + "/znml/H5/wxpage/obd/tripReport.html?objectId=" + objecid);
                }
                break;
            case R.id.tvFence:
                // The extras may be null if no position has arrived yet.
                Intent intent = new Intent(mContext, FenceActivity.class);
                intent.putExtra("lat", lat);
                intent.putExtra("lon", lon);
                intent.putExtra("address", address);
                intent.putExtra("holdId", holdId);
                startActivity(intent);
                break;
            case R.id.tvPark:
                startActivity(new Intent(mContext, CarParkActivity.class));
                break;
            case R.id.ivMapType:
                v.setSelected(!v.isSelected());
                if (v.isSelected()) {
                    mAmap.setMapType(AMap.MAP_TYPE_SATELLITE);
                } else {
                    mAmap.setMapType(AMap.MAP_TYPE_NORMAL);
                }
                break;
            case R.id.ivLocalMine:
                // Toggle example: with isLocMine false, a press turns on one-shot self location
                // and switches to the car icon, and the flag becomes true. A second press with
                // data recenters on the vehicle at zoom 14, restores the mine icon, and the flag
                // becomes false. The flag flips even when bean is null.
                if (!isLocMine || bean == null) {
                    MyLocationStyle myLocationStyle = new MyLocationStyle();
                    //定位一次，且将视角移动到地图中心点。
                    myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
                    // A zero-alpha stroke and fill make the accuracy circle invisible, so only the
                    // icon is drawn.
                    myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
                    myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.rendaibiao));//设置小蓝点的图标
                    myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));//设置圆形的填充颜色
                    mAmap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
                    mAmap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
                    ivLocalMine.setBackgroundResource(R.drawable.car_location_button);
                } else if (mlatlng != null) {
                    mAmap.moveCamera(CameraUpdateFactory.newLatLngZoom(mlatlng, 14));
                    ivLocalMine.setBackgroundResource(R.drawable.mine_location_button);
                }
                isLocMine = !isLocMine;
                break;
            case R.id.ivZoomOut:
                mAmap.moveCamera(CameraUpdateFactory.zoomIn());
                break;
            case R.id.ivZoomIn:
                mAmap.moveCamera(CameraUpdateFactory.zoomOut());
                break;
        }
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Returning null here leaves the whole window to getInfoWindow.
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        if (infowindow == null) {
            infowindow = LayoutInflater.from(mContext).inflate(R.layout.info_carcorder, null);
        }
        // The views are looked up on every call and stored in fields, so setDeviceLocation can
        // later update time and address in an open window. The contents come from the last bean
        // received.
        tvInfoTime = infowindow.findViewById(R.id.tvTime);
        tvInfoAddress = infowindow.findViewById(R.id.tvAddress);
        tvDistance = infowindow.findViewById(R.id.tvDistance);
        tvDeviceName = infowindow.findViewById(R.id.tvDeviceName);
        tvSpeed = infowindow.findViewById(R.id.tvSpeed);
        tvLocType = infowindow.findViewById(R.id.tvLocType);
        ivLogo = infowindow.findViewById(R.id.ivLogo);
        if (tvInfoTime != null) {
            tvDistance.setText("里程:" + bean.getMileage() + "km");
            tvDeviceName.setText(bean.getObjectName());
            tvSpeed.setText("速度:" + bean.getSpeed() + "km/h");
            tvInfoTime.setText("时间:" + bean.getRcvTime());
            // If gpsFlag starts with "30", the window shows the GPS label and GPS address;
            // otherwise it shows the base station label and base station address.
            if ("30".equals(bean.getGpsFlag().substring(0, 2))) {
                tvLocType.setText("定位:GPS");
                tvInfoAddress.setText("位置:" + bean.getGpsLocatinAddr());
            } else {
                tvLocType.setText("定位:基站");
                tvInfoAddress.setText("位置:" + bean.getLbsLocatinAddr());
            }
            if (!BaseTextUtils.isNull(bean.getBrand_logo())) {
                GlideUtil.getInstance().showImageView(ivLogo, bean.getBrand_logo());
            }
        }
        return infowindow;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // A click on the vehicle marker toggles its info window and returns false, which leaves
        // the map's default click handling active. Clicks on any other marker return true, which
        // consumes them.
        if (marker.equals(this.marker)) {
            if (marker.isInfoWindowShown()) {
                marker.hideInfoWindow();
                marker.setInfoWindowEnable(false);
            } else {
                marker.setInfoWindowEnable(true);
                marker.showInfoWindow();
            }
        } else {
            return true;
        }
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Any visibility change cancels the running countdown. A visible tab restarts it through
        // refreshData.
        if (mCountDownDisposable != null && !mCountDownDisposable.isDisposed()) {
            mCountDownDisposable.dispose();
        }
        if (isVisibleToUser) {
            // Refreshes only once the fragment has started. The label resets to 15, and isLocMine
            // is cleared so the next position recenters the camera.
            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                tvTime.setText(String.valueOf(COUNTDOWNTIME));
                isLocMine = false;
                refreshData();
            }
        } else {
            // Clearing the position while hidden means the locate button cannot recenter on stale
            // data.
            mlatlng = null;
        }
    }


    /**
     * With a vehicle, fetches its track and, only while visible, starts the 15 second countdown
     * that calls this method again. Without a vehicle, it removes everything drawn on the map.
     */
    public void refreshData() {
        if (DataRepository.getInstance().getCurrentVehicle() != null) {
            getDeviceTracks();
            if (getUserVisibleHint()) {
                startCountDown();
            }
        } else {
            if (mAmap != null) {
                mAmap.clear();
            }
            mlatlng = null;
        }
    }

    private void getDeviceTracks() {
        // The result is unwrapped, scheduled and bound to the fragment lifecycle. Errors are
        // ignored, so a failed request keeps the old marker while the countdown keeps cycling.
        DataRepository.getInstance().getDeviceTracks()
                .compose(RxUtils.handlerNetWorkResult())
                .compose(RxUtils.rxScheduler())
                .as(RxUtils.bindLifecycle(this))
                .subscribe(new HttpObserver<ObjectTracksBean>() {
                    @Override
                    public void onNext(ObjectTracksBean objectTracksBean) {
                        setDeviceLocation(objectTracksBean);
                    }

                    @Override
                    protected void onErrorMsg(int errorCode, String errorMsg) {
                    }
                });
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    private void startCountDown() {
        if (mCountDownDisposable != null && !mCountDownDisposable.isDisposed()) {
            mCountDownDisposable.dispose();
        }
        // The first tick comes after one second with value 0, so the label reads 15, 14, ... down
        // to 1 at the fifteenth tick. take(15) then completes, and onComplete starts the next
        // refresh.
        mCountDownDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .take(COUNTDOWNTIME)
                .compose(RxUtils.rxScheduler())
                .as(RxUtils.bindLifecycle(this))
                .subscribeWith(new HttpObserver<Long>() {

                    @Override
                    public void onNext(Long aLong) {
                        tvTime.setText(String.valueOf(COUNTDOWNTIME - aLong));
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        refreshData();
                    }

                    @Override
                    protected void onErrorMsg(int errorCode, String errorMsg) {
                    }
                });
    }


    public void setDeviceLocation(ObjectTracksBean bean) {
        // The bean is stored first, so the info window shows this response even when the method
        // returns early or throws.
        this.bean = bean;
        try {
            String strTime;
            String locationType;
            // If any of the base station or reported coordinates is empty, GPS fields are used.
            // Otherwise the base station is chosen only when both coordinates match numerically.
            // For example, bsLat "30.5" equals lat "30.50" after parsing.
            if (TextUtils.isEmpty(bean.getBsLat()) || TextUtils.isEmpty(bean.getLat())
                    || TextUtils.isEmpty(bean.getBsLon()) || TextUtils.isEmpty(bean.getLon())) {
                // 为空采用gps定位
                lat = bean.getGpsLat();
                lon = bean.getGpsLon();
                address = bean.getGpsLocatinAddr();
                strTime = bean.getGpsTime();
                locationType = bean.getGpsLocatinAddr();
            } else {
                if (Double.parseDouble(bean.getBsLat()) == Double.parseDouble(bean.getLat())
                        && Double.parseDouble(bean.getBsLon()) == Double.parseDouble(bean.getLon())) {
                    // 采用基站
                    lat = bean.getBsLat();
                    lon = bean.getBsLon();
                    address = bean.getLbsLocatinAddr();
                    strTime = bean.getBsTime();
                    locationType = bean.getLbsLocatinAddr();
                } else {
                    // 采用gps
                    lat = bean.getGpsLat();
                    lon = bean.getGpsLon();
                    address = bean.getGpsLocatinAddr();
                    strTime = bean.getGpsTime();
                    locationType = bean.getGpsLocatinAddr();
                }
            }
            //将84坐标转换成高德坐标
            PositionUtil.LatLng latLng = null;
            // Conversion is skipped when the chosen lat or lon is empty. latLng then stays null
            // and no marker is drawn.
            if (!TextUtils.isEmpty(lat)
                    && !TextUtils.isEmpty(lon)) {
                latLng = new PositionUtil.LatLng(Double.parseDouble(lat),
                        Double.parseDouble(lon));
                latLng = PositionUtil.wgs84ToGcj02(latLng);
            }
            if (tvInfoTime != null) {
                tvInfoTime.setText(MessageFormat.format("时间:{0}", strTime));
                tvInfoAddress.setText(MessageFormat.format("位置:{0}", locationType));
            }
            // Set before the coordinate check, so the fence screen gets the hold id even when
            // there is no position.
            holdId = "" + bean.getHoldId();
            // 没有坐标时不绘制 marker
            if (latLng == null) {
                // Returning here keeps the previous marker and mlatlng unchanged.
                return;
            }
            mlatlng = new LatLng(latLng.getLatitude(), latLng.getLongitude());
            //创建 marker
            if (marker != null) {
                marker.remove();
            }
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.position(mlatlng);
            Bitmap bmpIcon = BitmapFactory.decodeResource(getResources(), getCarStateIcon(bean));
            Bitmap bmp = changeBitmapSize(bmpIcon);
            markerOption.icon(BitmapDescriptorFactory.fromBitmap(bmp));
            markerOption.setFlat(true);
            marker = mAmap.addMarker(markerOption);
            // The marker is rotated by the negated direction value. If that value does not parse,
            // the catch below runs with the marker already added but not rotated.
            marker.setRotateAngle(-(Float.parseFloat(bean.getDirect())));

            // The camera follows the vehicle at zoom 14 and opens its window unless self-location
            // mode is active.
            if (!isLocMine) {
                mAmap.moveCamera(CameraUpdateFactory.newLatLngZoom(mlatlng, 14));
                marker.showInfoWindow();
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * transType "0" or any value other than "1" gives qichehuise. For "1", a speed other than the
     * exact string "0" gives qichelvse, so "0.0" counts as moving. Speed "0" gives qichehongse
     * when isAlarm is "1", otherwise qichelanse.
     */
    private int getCarStateIcon(ObjectTracksBean bean) {
        //0 未知 1：行驶
        int carState;
        if ("0".equals(bean.getTransType())) {//未知
            carState = R.drawable.qichehuise;
        } else if ("1".equals(bean.getTransType())) {//行驶
            if (!"0".equals(bean.getSpeed())) {//速度不为零
                carState = R.drawable.qichelvse;
            } else {//速度为零
                if ("1".equals(bean.getIsAlarm())) {//静止 报警
                    carState = R.drawable.qichehongse;
                } else {//静止 没报警
                    carState = R.drawable.qichelanse;
                }
            }
        } else {
            carState = R.drawable.qichehuise;
        }
        return carState;
    }


    @Override
    public void onMyLocationChange(Location location) {
    }

    /**
     * 改变图标的大小
     */
    private Bitmap changeBitmapSize(Bitmap bitmap) {
        // Scales to a fixed 55 by 82 pixels whatever the source aspect ratio. For example, a 110
        // by 164 source gets scale 0.5 on both axes. Filtering smooths the result.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int newWidth = 55; //定义缩放后的宽
        int newHeight = 82;//定义缩放后的高
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 创建操作图片用的 matrix 对象
        Matrix matrix = new Matrix();
        // 缩放图片
        matrix.postScale(scaleWidth, scaleHeight);
        // 创建新的图片
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                width, height, matrix, true);
        int newBitmapWidth = newBitmap.getWidth();
        int newBitmapHeight = newBitmap.getHeight();
        return newBitmap;
    }


    @Override
    public void onViewPagerChangedListener(int currentposition) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Forwarding destroy, pause, resume and save state keeps the map view in step with the
        // fragment.
        mMapView.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }
}
