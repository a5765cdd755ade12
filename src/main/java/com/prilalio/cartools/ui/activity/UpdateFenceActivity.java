/*
 * Lets the user edit an existing circular fence on an AMap map and send the change through
 * FenceViewModel. The intent supplies the fence's WGS-84 centre, radius, alarm type, name, address
 * and ids. The centre is converted to map coordinates for the vehicle marker and the first camera
 * position. Once the map has loaded, a marker pinned to the screen centre shows an info window;
 * tapping it opens a radius list. Each camera movement redraws the radius circle and adds a
 * geofence, and each finished movement stores the centre and reverse-geocodes it into the address
 * field. On submit, the last camera centre converted back to WGS-84, or else the intent centre, is
 * sent with the form fields, and success closes the screen.
 */
package com.prilalio.cartools.ui.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.amap.api.fence.GeoFence;
import com.amap.api.fence.GeoFenceClient;
import com.amap.api.fence.GeoFenceListener;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.DPoint;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prilalio.cartools.GlobalUserInfo;
import com.prilalio.cartools.R;
import com.prilalio.cartools.databinding.ActivityUpdateFenceBinding;
import com.prilalio.cartools.mvvm.viewmodel.FenceViewModel;
import com.prilalio.cartools.net.model.DataRepository;
import com.prilalio.cartools.ui.widget.BaseRecyclerFenceDialog;
import com.prilalio.libbase.base.BaseActivity;
import com.prilalio.libbase.bean.VehicleBean;
import com.prilalio.libbase.utils.PositionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own reverse-geocode, info-window, location, geofence and camera-change listener, so
 * map and search callbacks all arrive on this instance; the location and geofence-created
 * callbacks do nothing.
 */
public class UpdateFenceActivity extends BaseActivity implements GeocodeSearch.OnGeocodeSearchListener, AMap.InfoWindowAdapter, AMapLocationListener, GeoFenceListener, AMap.OnCameraChangeListener {
    private ActivityUpdateFenceBinding mBinding;
    private GeocodeSearch geocoderSearch;
    /**
     * Map-coordinate centre from the last finished camera move; null until the first one, which
     * decides whether submit uses the intent coordinates or a converted camera point.
     */
    private LatLonPoint latLonPoint;
    private AMap aMap;
    private FenceViewModel mViewModel;

    /**
     * Vehicle whose object ID is sent as the device ID on submit; its objectID must parse as an
     * int there.
     */
    private VehicleBean currentVehicle;
    @Override
    protected View getBindingView() {
        mBinding = ActivityUpdateFenceBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initBundle(Bundle savedInstanceState) {
        super.initBundle(savedInstanceState);
        // lat, lon and alarmType must each be present as a numeric string extra, or parsing
        // throws; banjing stays a string and is parsed wherever an integer radius is needed.
        banjing = getIntent().getStringExtra("banjing");
        lat = Double.parseDouble(getIntent().getStringExtra("lat"));
        lon = Double.parseDouble(getIntent().getStringExtra("lon"));
        alarmType = Integer.parseInt(getIntent().getStringExtra("alarmType"));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // MapView needs the host lifecycle forwarded, starting with onCreate here before getMap;
        // onResume, onPause, onSaveInstanceState and onDestroy below forward the rest.
        mBinding.tmvUpdatefenceMapview.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mBinding.tmvUpdatefenceMapview.getMap();
        }
        // Makes getInfoWindow build the view shown when the screen-centre marker calls
        // showInfoWindow.
        aMap.setInfoWindowAdapter(this);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        super.initListener();
        mBinding.ivUpdatefenceBack.setOnClickListener(this);
        mBinding.tvUpdatefenceAdd.setOnClickListener(this);
        mBinding.ivUpdatefenceSousuo.setOnClickListener(this);
        // Relies on aMap from initView. The vehicle marker and a zoom-14 camera on the converted
        // intent point come first; the zoomTo(16) below then changes only the zoom and keeps the
        // camera on that point.
        setDeviceLocation(lat, lon);
        // Only registers a map-loaded callback; the centre marker, circle and first geofence wait
        // until the map has loaded.
        createMark();//添加标识
        currentVehicle = DataRepository.getInstance().getCurrentVehicle();
        //创建逆向地理编码实例
        geocoderSearch = new GeocodeSearch(this);
        //注册逆向地理编码查询监听
        geocoderSearch.setOnGeocodeSearchListener(this);
        // Name and address come from the intent; the address is overwritten by reverse geocoding
        // after each finished camera move.
        mBinding.etUpdatefenceName.setText(getIntent().getStringExtra("fenceName"));
        mBinding.etUpdatefenceAddress.setText(getIntent().getStringExtra("address"));
        // The first button is checked up front, so an alarmType outside 0 to 2 still leaves one
        // option selected.
        mBinding.rbUpdatefenceJin.setChecked(true);
        mBinding.rbUpdatefenceChu.setChecked(false);
        mBinding.rbUpdatefenceJinchu.setChecked(false);
        // alarmType 0, 1 and 2 select the first, second and third radio button; submit maps the
        // checked button back to the same numbers.
        if (alarmType == 0) {
            mBinding.rbUpdatefenceJin.setChecked(true);
            mBinding.rbUpdatefenceChu.setChecked(false);
            mBinding.rbUpdatefenceJinchu.setChecked(false);
        } else if (alarmType == 1) {
            mBinding.rbUpdatefenceJin.setChecked(false);
            mBinding.rbUpdatefenceChu.setChecked(true);
            mBinding.rbUpdatefenceJinchu.setChecked(false);
        } else if (alarmType == 2) {
            mBinding.rbUpdatefenceJin.setChecked(false);
            mBinding.rbUpdatefenceChu.setChecked(false);
            mBinding.rbUpdatefenceJinchu.setChecked(true);
        }
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16));

        // Loading state toggles the progress view and errors show as a toast. A true update result
        // confirms and closes the screen; a false one does nothing.
        mViewModel = new ViewModelProvider(this).get(FenceViewModel.class);
        mViewModel.getLoadingLiveData().observe(this, loading -> {
            if (loading) {
                showLoading();
            } else {
                hideLoading();
            }
        });
        mViewModel.getErrorLiveData().observe(this, ex -> {
            toast(ex.getErrorMsg());
        });
        mViewModel.getUpdateFenceLiveData().observe(this,isUpdate->{
            if(isUpdate){
                toast("电子围栏修改成功");
                finish();
            }
        });

    }

    //围栏创建坐标
    private double lat;
    /**
     * lat and lon keep the intent's WGS-84 centre for the whole screen; a search result moves the
     * camera and marker but does not change these fields.
     */
    private double lon;
    /**
     * Created on first use by showWeiLan and shared by all later calls; onDestroy removes its
     * fences and listener.
     */
    private GeoFenceClient mGeoFenceClient;
    View infowindow = null;
    /**
     * 围栏半径
     */
    private String banjing = "500";
    /**
     * 报警类型
     */
    private int alarmType = 0;
    /**
     * Adds a round geofence of banjing metres at the given point to the shared client, creating
     * the client on the first call. Each call adds a fence with custom ID "1", and nothing here
     * removes earlier ones before onDestroy.
     */
    public void showWeiLan(final double lat, final double longt) {
        if (null == mGeoFenceClient) {
            //初始化
            mGeoFenceClient = new GeoFenceClient(this);
            //开启地理围栏检测客户端
            mGeoFenceClient.setActivateAction(7); // 添加触发行为
        }
        DPoint centerPoint = new DPoint(lat, longt); // 设置中心点，即被围栏的圆心
        // banjing must hold a whole number of metres, such as "500", or parseInt throws.
        mGeoFenceClient.addGeoFence(centerPoint, Integer.parseInt(banjing), "1"); // 添加围栏

        mGeoFenceClient.setGeoFenceListener(this); // 设置设置监听
    }

    private Circle circle;
    private Circle circle1;

    /**
     * Redraws the movable radius circle at the current camera target, whatever lat and longt are
     * passed. The previous circle is removed first so only one moving circle exists. The radius is
     * read from banjing, so a redraw after a radius choice shows the new size.
     */
    public void circle(double lat, double longt) {
        if (circle != null) {
            circle.remove();
        }
        LatLng centerPoint = new LatLng(aMap.getCameraPosition().target.latitude, aMap.getCameraPosition().target.longitude); // 设置中心点，即被围栏的圆心

        circle = aMap.addCircle(new CircleOptions().center(centerPoint).radius(Integer.parseInt(banjing)).
                strokeColor(ContextCompat.getColor(mContext, R.color.weilanbeijinxian)).
                fillColor(ContextCompat.getColor(mContext, R.color.weilanbeijin)).
                strokeWidth(4f));
        // circle1 is added only on the first call and never removed or resized, so it stays at the
        // first centre with that call's radius, e.g. 500 m, beside the moving circle.
        if (circle1 == null) {
            LatLng centerPoint1 = new LatLng(centerPoint.latitude, centerPoint.longitude); // 设置中心点，即被围栏的圆心

            circle1 = aMap.addCircle(new CircleOptions().center(centerPoint1).radius(Integer.parseInt(banjing)).
                    strokeColor(ContextCompat.getColor(mContext, R.color.weilanbeijinxian)).
                    fillColor(ContextCompat.getColor(mContext, R.color.weilanbeijin)).
                    strokeWidth(4f));

        }
    }

    /**
     * Treats lat and lon as GPS coordinates and converts them to the map's coordinate system
     * before placing the vehicle marker. Each call adds a new flat marker without removing earlier
     * ones, and moves the camera there at zoom 14.
     */
    public void setDeviceLocation(double lat, double lon) {

        LatLng desLatLng = new LatLng(lat, lon);
        CoordinateConverter converter = new CoordinateConverter(this);
        // CoordType.GPS 待转换坐标类型
        converter.from(CoordinateConverter.CoordType.GPS);
        // sourceLatLng待转换坐标点 LatLng类型
        converter.coord(desLatLng);
        // 执行转换操作
        LatLng deviceLatLng = converter.convert();

        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(deviceLatLng);
        // The drawable is scaled to 65 by 65 pixels before it becomes the marker icon.
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(changeBitmapSize(BitmapFactory.decodeResource(getResources(), R.drawable.weilanche))));
        markerOption.setFlat(true);
        aMap.addMarker(markerOption);
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(deviceLatLng, 14));
    }


    /**
     * 改小图标
     *
     * @param bitmap
     * @return
     */
    private Bitmap changeBitmapSize(Bitmap bitmap) {
        int width_new = 65;
        int height_new = 65;

        // 获得图片的宽，高
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // 设置想要的大小
        int newWidth = width_new;
        int newHeight = height_new;

        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;

        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();

        matrix.postScale(scaleWidth, scaleHeight);

        // 得到新的图片
        Bitmap newbm = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);

        int width1 = newbm.getWidth();
        int height1 = newbm.getHeight();

        return newbm;
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return super.onGenericMotionEvent(event);
    }

    @Override
    protected void onResume() {
        mBinding.tmvUpdatefenceMapview.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Fences added by showWeiLan and their listener are cleared before the map view is
        // destroyed.
        if (mGeoFenceClient != null) {
            mGeoFenceClient.removeGeoFence();
            mGeoFenceClient.setGeoFenceListener(null);
        }
        mBinding.tmvUpdatefenceMapview.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        mBinding.tmvUpdatefenceMapview.onPause();
        super.onPause();
    }

    /**
     * Creation results for showWeiLan's fences arrive here and are not checked.
     */
    @Override
    public void onGeoFenceCreateFinished(List<GeoFence> list, int i, String s) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

        // A failed or empty result clears the address so it never belongs to an older centre.
        if (regeocodeResult == null || i != 1000 || regeocodeResult.getRegeocodeAddress() == null) {
            mBinding.etUpdatefenceAddress.setText("");
            return;
        }

        RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
        // The formatted address of the camera centre replaces whatever is in the address field,
        // including text the user typed, and is what submit sends.
        mBinding.etUpdatefenceAddress.setText(regeocodeAddress.getFormatAddress().toString());
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        GeocodeAddress geocodeAddress = geocodeResult.getGeocodeAddressList().get(0);
        LatLonPoint latLonPoint = geocodeAddress.getLatLonPoint();
        double latitude = latLonPoint.getLatitude();
        double longitude = latLonPoint.getLongitude();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {

    }

    private TextView tv_fence_banjing;

    @Override
    public View getInfoWindow(Marker marker) {
        // The info window view is inflated once and reused; later calls only refresh its label and
        // click listener.
        if (infowindow == null) {
            infowindow = LayoutInflater.from(mContext).inflate(R.layout.info_fence_banjing, null);
        }

        // tv_fence_banjing is kept in a field so the radius dialog can update the label after a
        // choice.
        tv_fence_banjing = infowindow.findViewById(R.id.tv_fence_banjing);
        tv_fence_banjing.setText("半径" + banjing + "米内");
        tv_fence_banjing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The radius choices are built once, on the first tap: 15 values from 300 to 1000
                // metres in steps of 50.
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
            }
        });
        return infowindow;
    }

    private List<String> meterlist;

    /**
     * Shows the radius list with the current banjing preselected and highlighted. Picking an entry
     * updates the label, banjing, the circle and a new geofence, then closes the dialog.
     */
    private void createListDialog(String title, List<String> meterlist) {
        BaseRecyclerFenceDialog dialog = BaseRecyclerFenceDialog.newInstance(mContext, true);
        dialog.setTitle(title);

        // Matching is by string, so a radius from the intent that is not in the list, such as
        // "320", leaves no position set.
        for (int i = 0; i < meterlist.size(); i++) {
            if (meterlist.get(i).equals(banjing)) {
                dialog.setPos(i);
            }
        }

        dialog.initRecyclerView(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_list_dialog, meterlist) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                // 当前半径高亮显示
                TextView itemText = helper.getView(R.id.tvListDialogItem);
                // The row's original text colours are stored in its tag on the first bind. A
                // recycled row that was red for the current radius then gets its normal colour
                // back when it shows another value.
                if (itemText.getTag(R.id.tvListDialogItem) == null) {
                    itemText.setTag(R.id.tvListDialogItem, itemText.getTextColors());
                }
                if (item.equals(banjing)) {
                    helper.setTextColor(R.id.tvListDialogItem, ContextCompat.getColor(mContext, R.color.red));
                } else {
                    itemText.setTextColor((ColorStateList) itemText.getTag(R.id.tvListDialogItem));
                }
                helper.setText(R.id.tvListDialogItem, item + "米");

            }
        }, (adapter, view, position) -> {
            // The label and banjing are updated before redrawing, since circle and showWeiLan both
            // read banjing for the radius.
            tv_fence_banjing.setText("半径" + meterlist.get(position) + "米内");
            banjing = meterlist.get(position);
            circle(lat, lon);
            // The geofence uses the intent centre held in lat and lon, while circle draws at the
            // camera target.
            showWeiLan(lat, lon);
            dialog.dismiss();
        });
        dialog.show(getSupportFragmentManager(), "2");
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_updatefence_back:
                finish();
                break;

            case R.id.iv_updatefence_sousuo:
                // Uses request code 101; onActivityResult below checks for a result code of 101,
                // not the request code.
                startActivityForResult(new Intent(UpdateFenceActivity.this, SearchFenceActivity.class), 101);
                break;
            case R.id.tv_updatefence_add:
                // Only the name is required. It must be non-blank after trimming; otherwise a
                // toast is shown and nothing is sent.
                if ("".equals(mBinding.etUpdatefenceName.getText().toString().trim())) {
                    toast("请填写围栏的名字");
                    return;
                }
                // The checked radio button decides alarmType; if none is checked, it keeps its
                // previous value.
                if (mBinding.rbUpdatefenceJin.isChecked()) {
                    alarmType = 0;
                } else if (mBinding.rbUpdatefenceChu.isChecked()) {
                    alarmType = 1;
                } else if (mBinding.rbUpdatefenceJinchu.isChecked()) {
                    alarmType = 2;
                }
                double updatalat;
                double updatalon;
                // A holdId of 0, or no holdId extra, is sent as -1; any other value, e.g. 7, is
                // sent unchanged.
                int holdId = getIntent().getIntExtra("holdId", 0) == 0 ? -1 : getIntent().getIntExtra("holdId", 0);
                // latLonPoint stays null until the first camera move finishes. Until then, the
                // intent coordinates, already WGS-84, are used as they are; the camera point is
                // converted from GCJ-02 to WGS-84. Either is sent as a decimal string.
                if (latLonPoint == null) {
                    updatalat = lat;
                    updatalon = lon;
                } else {
                    PositionUtil.LatLng latLng = PositionUtil.gcj02ToWgs84(new PositionUtil.LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()));
                    updatalat = latLng.getLatitude();
                    updatalon = latLng.getLongitude();
                }
                // fenceId defaults to 0 when absent. The vehicle object ID and banjing are parsed
                // to ints, and the address is sent as the field shows it. The outcome arrives
                // through the update and error LiveData observed in initListener.
                getUpdateFence(getIntent().getIntExtra("fenceId", 0),holdId,
                        mBinding.etUpdatefenceName.getText().toString(), GlobalUserInfo.getUserInfo().getUserid(),
                        Integer.parseInt(currentVehicle.getObjectID()), Integer.parseInt(banjing),
                        mBinding.etUpdatefenceAddress.getText().toString(), updatalat + "", updatalon + "", alarmType);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on the result code; a result of 101 carries the chosen place's title and
        // coordinates.
        switch (resultCode) {
            case 101:
                String title = data.getStringExtra("title");
                String address = data.getStringExtra("text");
                // Missing coordinates default to 0.
                double latt = data.getDoubleExtra("lat", 0);
                double lont = data.getDoubleExtra("long", 0);
                mBinding.etUpdatefenceName.setText(title);
                // The picked point is treated as GPS and converted by setDeviceLocation, which
                // also moves the camera. showWeiLan receives the unconverted values, and the lat
                // and lon fields stay as they were.
                setDeviceLocation(latt, lont);
                circle(latt, lont);
                showWeiLan(latt, lont);
                break;
        }

    }

    /**
     * 屏幕中心的标记
     */
    Marker screenMarker = null;

    /**
     * 标记构建-默认为屏幕中心点
     */
    private void addMarkerInScreenCenter() {

        LatLng latLng = aMap.getCameraPosition().target; //获取屏幕中心点的经纬度。
        if (latLng == null) {
            return;
        }
        Point screenPosition = aMap.getProjection().toScreenLocation(latLng);  //获取屏幕中心点的屏幕坐标。
        // Anchoring at (0.5, 0.5) centres the icon on its position.
        screenMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.weilanbanjingdian)));
        //用屏幕坐标设置标记位置，使其固定在屏幕中心
        screenMarker.setPositionByPixels(screenPosition.x, screenPosition.y);
        // Showing the info window calls getInfoWindow, which supplies the radius label the user
        // taps to change the radius.
        screenMarker.showInfoWindow();

    }

    /**
     * Map-dependent setup is deferred to onMapLoaded. The camera listener is attached only then,
     * so camera moves before load cause no circle redraws or geofences.
     */
    public void createMark() {

        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                aMap.setOnCameraChangeListener(UpdateFenceActivity.this);
                addMarkerInScreenCenter();
                circle(lat, lon);
                // The first circle and geofence are both placed at the current camera target.
                showWeiLan(aMap.getCameraPosition().target.latitude, aMap.getCameraPosition().target.longitude);
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view saves its state into the same bundle that initView later passes to its
        // onCreate.
        mBinding.tmvUpdatefenceMapview.onSaveInstanceState(outState);
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Called repeatedly while the camera moves; each call redraws the circle at the target and
        // adds another geofence there.
        circle(cameraPosition.target.latitude, cameraPosition.target.longitude);
        showWeiLan(cameraPosition.target.latitude, cameraPosition.target.longitude);
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Stores the final centre in map coordinates for submit, then asks for its address within
        // 200 metres. The answer arrives asynchronously in onRegeocodeSearched.
        latLonPoint = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);
    }

    /**
     * Passes the request to the view model; the result is observed through LiveData, not returned.
     */
    private void getUpdateFence(int fenceId,int holdId, String fencename, int userid, int devID, int radius, String address, String lat, String lon, int alarmType) {
        mViewModel.updateFence(fenceId,holdId, fencename, userid, devID, radius, address, lat, lon, alarmType);
    }
}
