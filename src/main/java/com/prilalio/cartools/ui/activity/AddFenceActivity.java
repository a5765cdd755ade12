/*
 * Lets the user place a circular fence around a vehicle on an AMap map, pick its radius, name and
 * alarm direction, and submit it. The vehicle position arrives as WGS-84 "lat"/"lon" string extras
 * and is converted to GCJ-02 for display. A reverse-geocode lookup fills the address field. Once
 * the map has loaded, a pin fixed at screen centre and a circle follow the camera. Each move
 * redraws the circle and adds a local geofence, and each stop reverse-geocodes the new centre. On
 * submit the centre is converted back to WGS-84 and sent to FenceViewModel.addFence; a non-zero
 * returned id triggers bindFence with the cached arguments, and a true bind result closes the
 * screen.
 */
package com.prilalio.cartools.ui.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.amap.api.fence.GeoFence;
import com.amap.api.fence.GeoFenceClient;
import com.amap.api.fence.GeoFenceListener;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.DPoint;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prilalio.cartools.GlobalUserInfo;
import com.prilalio.cartools.R;
import com.prilalio.cartools.databinding.ActivityAddFenceBinding;
import com.prilalio.cartools.mvvm.viewmodel.FenceViewModel;
import com.prilalio.cartools.net.model.DataRepository;
import com.prilalio.cartools.ui.widget.BaseRecyclerFenceDialog;
import com.prilalio.libbase.base.BaseActivity;
import com.prilalio.libbase.bean.VehicleBean;
import com.prilalio.libbase.utils.PositionUtil;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own listener for reverse geocoding, the centre pin's info window, location,
 * geofence and camera callbacks.
 */
public class AddFenceActivity extends BaseActivity implements GeocodeSearch.OnGeocodeSearchListener, AMap.InfoWindowAdapter,
        AMapLocationListener,
        GeoFenceListener,
        AMap.OnCameraChangeListener {
    private ActivityAddFenceBinding mBinding;
    private GeocodeSearch geocoderSearch;
    private AMap aMap;
    private View infowindow = null;
    /**
     * Raw intent coordinates before conversion to GCJ-02.
     */
    private double lat, lon;
    /**
     * Vehicle position in GCJ-02. It is used for circle and geofence calls and as the fallback
     * fence centre on submit.
     */
    private PositionUtil.LatLng latLng;
    /**
     * Last map centre sent for reverse geocoding, replaced on every camera stop. When set, it is
     * the fence centre on submit.
     */
    private LatLonPoint latLonPoint;
    /**
     * Fence radius in metres, kept as a string and parsed with Integer.parseInt at each use. It
     * must match a meterlist entry to be highlighted in the dialog; "500" does.
     */
    private String banjing = "500";
    private GeoFenceClient mGeoFenceClient;
    private TextView tv_fence_banjing;
    private Circle circle;
    private List<String> meterlist;
    /**
     * Alarm direction sent to the server: 0, 1 or 2 from the three radio buttons.
     */
    private int fencejinchu = 0;
    private VehicleBean currentVehicle;
    Marker screenMarker = null;
    private FenceViewModel mViewModel;

    /**
     * Copies of the last addFence arguments; holdId, objectID, alarmType and userid are read back
     * when the new fence id arrives to call bindFence.
     */
    private String fenceName;
    private String address;
    private String fenceLat;
    private String fenceLon;
    private int holdId;
    private int objectID;
    private int userid;
    private int radius;
    private int alarmType;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected View getBindingView() {
        mBinding = ActivityAddFenceBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // MapView needs onCreate with the saved state before getMap returns a usable map.
        mBinding.tmvAddfenceMapview.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mBinding.tmvAddfenceMapview.getMap();
        }
        // Set before any marker exists so the centre pin's info window comes from getInfoWindow.
        aMap.setInfoWindowAdapter(this);
        init();

    }

    @Override
    protected void initListener() {
        super.initListener();
        mViewModel = new ViewModelProvider(this).get(FenceViewModel.class);
        mViewModel.getLoadingLiveData().observe(this, isLoading -> {
            if (isLoading) {
                showLoading();
            } else {
                hideLoading();
            }
        });
        mViewModel.getErrorLiveData().observe(this, myException -> toast(myException.getErrorMsg()));
        // A non-zero result is the id of the newly created fence; zero does nothing, so the screen
        // stays open.
        mViewModel.getAddFenceLiveData().observe(this, new Observer<Integer>() {

            @Override
            public void onChanged(Integer result) {

                if (result != 0) {
                    logD("添加围栏result = " + result);
                    // The LiveData carries only the id, so the other bind arguments come from the
                    // fields stored by getAddFence.
                    getBindFence(result, objectID, alarmType, userid, holdId);
                }

            }

        });
        // Only true closes the screen; false leaves the form as it is.
        mViewModel.getBindFenceLiveData().observe(this, result -> {

            if (result) {
                AddFenceActivity.this.toast("电子围栏创建成功");
                AddFenceActivity.this.finish();
            }
        });
    }


    /**
     * Adds a circular geofence at the given point with the current radius, creating the client on
     * first use. Each call adds another fence with custom id "1"; onDestroy removes them all.
     */
    public void showWeiLan(double lat, double lon) {
        //初始化地理围栏
        if (mGeoFenceClient == null) {
            mGeoFenceClient = new GeoFenceClient(this);
            // 进入、离开、停留均触发
            mGeoFenceClient.setActivateAction(7);
        }
        DPoint centerPoint = new DPoint(lat, lon);

        // For example, banjing "650" gives a 650 m fence.
        mGeoFenceClient.addGeoFence(centerPoint, Integer.parseInt(banjing), "1");
        mGeoFenceClient.setGeoFenceListener(this);

    }

    private void init() {
        try {


            // A missing extra makes parseDouble throw. The catch below then skips all map setup,
            // while the click listeners after the try are still registered.
            lat = Double.parseDouble(getIntent().getStringExtra("lat"));
            lon = Double.parseDouble(getIntent().getStringExtra("lon"));

            latLng = new PositionUtil.LatLng(lat, lon);
            // The map shows GCJ-02 coordinates, so the WGS-84 intent position is converted before
            // placing the marker.
            latLng = PositionUtil.wgs84ToGcj02(latLng);
            geocoderSearch = new GeocodeSearch(getApplicationContext());
            geocoderSearch.setOnGeocodeSearchListener(this);

            setDeviceLocation(latLng.latitude, latLng.longitude);
            latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);


            // Reverse-geocodes within 200 metres of the vehicle; the answer arrives in
            // onRegeocodeSearched.
            RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, "autonavi");

            geocoderSearch.getFromLocationAsyn(query);
            // Only registers a map-loaded callback; the circle and centre pin appear later.
            createMark();
            currentVehicle = DataRepository.getInstance().getCurrentVehicle();
            mBinding.rbAddfenceJin.setChecked(true);
            mBinding.rbAddfenceChu.setChecked(false);
            mBinding.rbAddfenceJinchu.setChecked(false);


            aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
        } catch (Exception e) {
            Log.e("TAG", "init: " + e.getLocalizedMessage());
        }
        // Registered outside the try so back, submit and search still work if init failed.
        mBinding.tvAddfenceAdd.setOnClickListener(this);
        mBinding.ivAddfence.setOnClickListener(this);
        mBinding.ivAddfenceSousuo.setOnClickListener(this);
    }

    /**
     * The parameters are not used. The circle is always centred on the current camera target, so
     * callers must move the camera first for a new point to take effect.
     */
    public void circle(double lat, double lon) {
        if (circle != null) {
            circle.remove();
        }
        LatLng latLng2 = new LatLng(aMap.getCameraPosition().target.latitude, aMap.getCameraPosition().target.longitude);
        //绘制圆形区域,先调用remove()方法，再重新绘制


        circle = aMap.addCircle(new CircleOptions().center(latLng2)
                .radius(Integer.parseInt(banjing))
                .strokeColor(ContextCompat.getColor(mContext, R.color.weilanbeijinxian))
                .fillColor(ContextCompat.getColor(mContext, R.color.weilanbeijin))
                .strokeWidth(4f));
    }

    /**
     * Adds a vehicle marker at the point and centres the camera on it at zoom 16; earlier markers
     * are not removed.
     */
    public void setDeviceLocation(double lat, double lon) {

        LatLng latLng2 = new LatLng(lat, lon);
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng2);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(changeBitmapSize(BitmapFactory.decodeResource(getResources(), R.drawable.qichelanse))));
        markerOptions.setFlat(true);
        aMap.addMarker(markerOptions);
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng2, 16));
    }

    /**
     * Scales any bitmap to 50 by 70 pixels regardless of aspect ratio. For example, a 100x140
     * source gets scale factors 0.5 and 0.5.
     */
    private Bitmap changeBitmapSize(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // 定义预转换成的图片的宽度和高度


        int newWidth = 50;
        int newHeight = 70;
        // 计算缩放率，新尺寸除原始尺寸
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);
        // Filtering is enabled so the scaled icon is smoothed.
        bitmap = Bitmap.createBitmap(bitmap, 0,
                0, width, height, matrix, true);
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        return bitmap;
    }


    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return super.onGenericMotionEvent(event);
    }

    @Override
    protected void onResume() {
        // MapView lifecycle calls must be forwarded from the activity.
        mBinding.tmvAddfenceMapview.onResume();
        super.onResume();
    }

    /**
     * 销毁围栏实例
     */
    @Override
    protected void onDestroy() {
        // Removes every geofence added by showWeiLan and detaches the listener before the map is
        // destroyed.
        if (null != mGeoFenceClient) {
            mGeoFenceClient.removeGeoFence();
            mGeoFenceClient.setGeoFenceListener(null);
        }
        mBinding.tmvAddfenceMapview.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        mBinding.tmvAddfenceMapview.onPause();

        super.onPause();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {

        // A failed or empty result clears the address so it never belongs to an older centre.
        if (result == null || rCode != 1000 || result.getRegeocodeAddress() == null) {
            mBinding.etAddfenceAddress.setText("");
            return;
        }

        RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();


        // Overwrites whatever the user typed in the address field.
        mBinding.etAddfenceAddress.setText(regeocodeAddress.getFormatAddress());
    }


    @Override
    public View getInfoWindow(Marker marker) {
        // The info window view is inflated once and reused on every call.
        if (infowindow == null) {
            infowindow = LayoutInflater.from(AddFenceActivity.this).inflate(R.layout.info_fence_banjing, null);


        }
        tv_fence_banjing = infowindow.findViewById(R.id.tv_fence_banjing);


        // Tapping the radius label opens a picker of 15 radii, 300 to 1000 metres in steps of 50.
        // The list is built on first tap only.
        tv_fence_banjing.setOnClickListener(view -> {
            if (meterlist == null) {
                meterlist = new ArrayList<>();
                meterlist.add("300");
                meterlist.add("350");
                meterlist.add("400");
                meterlist.add("450");
                meterlist.add("500");
                meterlist.add("550");
                meterlist.add("600");
                meterlist.add("650");
                meterlist.add("700");
                meterlist.add("750");
                meterlist.add("800");
                meterlist.add("850");
                meterlist.add("900");
                meterlist.add("950");
                meterlist.add("1000");
            }
            createListDialog("区域范围", meterlist);

        });

        return infowindow;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }


    private void createListDialog(String title, List<String> meterlist) {


        BaseRecyclerFenceDialog dialog = BaseRecyclerFenceDialog.newInstance(mContext, true);

        dialog.setTitle(title);
        // Preselects the row matching the current radius, e.g. "500" gives index 4. A radius not
        // in the list leaves setPos uncalled.
        for (int i = 0; i < meterlist.size(); i++) {
            if (meterlist.get(i).equals(banjing)) {
                dialog.setPos(i);
            }
        }
        dialog.initRecyclerView(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_list_dialog, meterlist) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                TextView itemText = helper.getView(R.id.tvListDialogItem);
                // The row's original text colours are cached in a tag on first bind, so recycled
                // rows can be restored after being drawn red.
                if (itemText.getTag(R.id.tvListDialogItem) == null) {
                    itemText.setTag(R.id.tvListDialogItem, itemText.getTextColors());
                }
                // The currently selected radius is shown in red.
                if (item.equals(banjing)) {
                    helper.setTextColor(R.id.tvListDialogItem, ContextCompat.getColor(mContext, R.color.red));
                } else {
                    itemText.setTextColor((ColorStateList) itemText.getTag(R.id.tvListDialogItem));
                }
                helper.setText(R.id.tvListDialogItem, item + "米");
            }


        }, (adapter, view, position) -> {
            // On pick, the label, the stored radius, the circle and a new geofence are all updated
            // before the dialog closes.
            tv_fence_banjing.setText(MessageFormat.format("半径{0}米内", meterlist.get(position)));
            banjing = meterlist.get(position);
            circle(latLng.latitude, latLng.longitude);
            showWeiLan(latLng.latitude, latLng.longitude);
            dialog.dismiss();
        });
        dialog.show(getSupportFragmentManager(), "2");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mBinding.tmvAddfenceMapview.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_addfence://返回
                AddFenceActivity.this.finish();
                break;
            case R.id.tv_addfence_add://添加围栏
                // A blank name (after trimming) blocks submission.
                if ("".equals(mBinding.etAddfenceName.getText().toString().trim())) {
                    AddFenceActivity.this.toast("请填写围栏的名字");
                    return;
                }
                // If no radio button is checked, the value from the previous submit is kept.
                if (mBinding.rbAddfenceJin.isChecked()) {
                    fencejinchu = 0;
                } else if (mBinding.rbAddfenceChu.isChecked()) {
                    fencejinchu = 1;
                } else if (mBinding.rbAddfenceJinchu.isChecked()) {
                    fencejinchu = 2;
                }

                int holdId;
                // An empty holdId extra becomes -1. A missing extra throws on trim.
                if ("".equals(getIntent().getStringExtra("holdId").trim())) {
                    holdId = -1;
                } else {
                    holdId = Integer.parseInt(getIntent().getStringExtra("holdId"));
                }
                PositionUtil.LatLng chaofenfence = null;
                // Uses the last camera-stop centre, falling back to the vehicle position.
                if (latLonPoint == null) {
                    chaofenfence = new PositionUtil.LatLng(latLng.latitude, latLng.longitude);
                } else {
                    chaofenfence = new PositionUtil.LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
                }
                // Converted back to WGS-84, the same system as the incoming extras.
                chaofenfence = PositionUtil.gcj02ToWgs84(chaofenfence);

                // Coordinates are sent as decimal strings; objectID is parsed from the vehicle's
                // string id.
                getAddFence(holdId, mBinding.etAddfenceName.getText().toString(), GlobalUserInfo.getUserInfo().getUserid(), Integer.parseInt(currentVehicle.getObjectID()),
                        Integer.parseInt(banjing), mBinding.etAddfenceAddress.getText().toString(), chaofenfence.latitude + "",
                        chaofenfence.longitude + "", fencejinchu);

                break;
            case R.id.iv_addfence_sousuo:
                Intent intent = new Intent(AddFenceActivity.this, SearchFenceActivity.class);
                // The search screen's answer is handled in onActivityResult.
                startActivityForResult(intent, 101);
                break;


        }
        super.onClick(view);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Tests the result code, not the request code, so the search screen must return 101 as its
        // result code.
        if (resultCode == 101) {
            String name = data.getStringExtra("title");
            String address = data.getStringExtra("text");
            // Missing coordinates default to 0.
            double lat = data.getDoubleExtra("lat", 0);
            double lng = data.getDoubleExtra("long", 0);


            mBinding.etAddfenceName.setText(name);
            // Moves the camera first, so circle() centres on the chosen place.
            setDeviceLocation(lat, lng);
            circle(lat, lng);
            showWeiLan(lat, lng);
        }
    }

    /**
     * Adds a pin tied to screen pixels so it stays at the screen centre while the map pans. The
     * anchor at bottom centre makes its tip mark the centre.
     */
    private void addMarkerInScreenCenter() {
        LatLng latLng = aMap.getCameraPosition().target;
        if (latLng == null) {
            return;
        }

        Point screenPosition = aMap.getProjection().toScreenLocation(latLng);
        screenMarker = aMap.addMarker(new MarkerOptions()
                // 偏移值
                .anchor(0.5f, 1.0f)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.weilanbanjingdian)));
        screenMarker.setPositionByPixels(screenPosition.x, screenPosition.y);

        // Opening the info window shows the radius label built in getInfoWindow.
        screenMarker.showInfoWindow();

    }

    public void createMark() {
        // Deferred until the map has loaded, when the camera target and projection are available.
        aMap.setOnMapLoadedListener(() -> {

            // Attached only after load, so camera moves before that draw nothing.
            aMap.setOnCameraChangeListener(this);
            addMarkerInScreenCenter();


            circle(latLng.latitude, latLng.longitude);
            showWeiLan(latLng.latitude, latLng.longitude);


        });

    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {


        // Runs repeatedly during a drag, so the circle tracks the centre and a geofence is added
        // on each call.
        circle(cameraPosition.target.latitude, cameraPosition.target.longitude);
        showWeiLan(cameraPosition.target.latitude, cameraPosition.target.longitude);

    }


    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Reverse geocoding runs only when movement ends. This also sets the centre used on
        // submit.
        latLonPoint = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);

        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, "autonavi");

        geocoderSearch.getFromLocationAsyn(query);


    }


    /**
     * Stores the arguments for use when the asynchronous add result arrives, then asks the view
     * model to create the fence.
     */
    private void getAddFence(int holdId, String fenceName, int userid, int objectID, int radius, String address, String fenceLat, String fenceLon, int alarmType) {
        this.fenceName = fenceName;
        this.address = address;
        this.fenceLat = fenceLat;
        this.fenceLon = fenceLon;
        this.holdId = holdId;
        this.userid = userid;
        this.objectID = objectID;
        this.radius = radius;
        this.alarmType = alarmType;


        mViewModel.addFence(holdId, fenceName, userid, objectID, radius, address, fenceLat, fenceLon, alarmType);
    }

    /**
     * geoID is the id returned from the add step.
     */
    private void getBindFence(int geoID, int objectID, int alarmType, int userid, int holdID) {

        mViewModel.bindFence(geoID, objectID, alarmType, userid, holdID);
    }

    @Override
    public void onGeoFenceCreateFinished(List<GeoFence> list, int i, String s) {

    }
}
