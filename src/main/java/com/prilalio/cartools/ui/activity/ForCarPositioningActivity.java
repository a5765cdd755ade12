/*
 * Shows a device's position on an AMap map with an optional photo and video from the launching
 * intent, and lets the user start navigation there. initView sets up the map, the user's own
 * location layer and a marker at the intent's lat/lon. initData scans installed apps on a
 * background thread and publishes the navigation choices in stringList. A tap on the navigation
 * button opens a dialog over that list. Each choice opens either the in-app AMap route page or a
 * route URI handed to the installed AMap or Baidu Map app. Lifecycle callbacks forward to the map
 * view and stop the video when the page is paused or left.
 */
package com.prilalio.cartools.ui.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prilalio.cartools.R;
import com.prilalio.cartools.databinding.ActivityForCarPositioningBinding;
import com.prilalio.cartools.interf.MyNaviInfoCallback;
import com.prilalio.cartools.ui.widget.BaseRecyclerDialog;
import com.prilalio.libbase.base.BaseActivity;
import com.prilalio.libbase.utils.GlideUtil;
import com.prilalio.libbase.utils.PositionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 用车定位页面
 */

public class ForCarPositioningActivity extends BaseActivity {

    // 高德地图包名
    public final static String PN_GAODE_MAP = "com.autonavi.minimap";
    /**
     * Package name checked against the installed-app scan to offer the Baidu Map choice;
     * PN_GAODE_MAP plays the same role for AMap.
     */
    public static final String BAIDUMAP_PACKAGENAME = "com.baidu.BaiduMap";
    private ActivityForCarPositioningBinding mBinding;
    private AMap aMap;

    private List<LatLng> pointList;

    private MyLocationStyle myLocationStyle; //蓝点样式类对象
    public static List<String> mLocalInstallApps;
    /**
     * Package names from getPackage, written by the background scan in initData and read by the
     * dialog's click handler to confirm the chosen app is listed; getPackage appends into this
     * same list and returns it.
     */
    private List<String> stringListpackage = new ArrayList<>();
    private BaseRecyclerDialog mBaseRecyclerDialog;
    /**
     * Menu entries for the navigation dialog; null until the background scan finishes, which
     * onClick treats as not ready, and volatile so the main thread sees the list the worker thread
     * assigns.
     */
    private volatile List<String> stringList;


    @Override
    protected View getBindingView() {
        mBinding = ActivityForCarPositioningBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mBaseRecyclerDialog = new BaseRecyclerDialog();
        // The map must exist before positioning and deviceLocation below draw on it.
        if (aMap == null) {
            aMap = mBinding.mvPositioning.getMap();
        }
        // The AMap MapView needs its lifecycle calls forwarded; this onCreate pairs with the
        // onResume, onPause, onDestroy and onSaveInstanceState forwards further down.
        mBinding.mvPositioning.onCreate(savedInstanceState);
        mBinding.btnNavigation.setOnClickListener(this);
        mBinding.ivBack.setOnClickListener(this);

        // The photo is shown only when the imageurl extra is present and non-empty; otherwise the
        // view is removed from the layout.
        if (getIntent().getStringExtra("imageurl") != null && !"".equals(getIntent().getStringExtra("imageurl"))) {
            mBinding.ivPositioning.setVisibility(View.VISIBLE);
            GlideUtil.getInstance().showImageView(mBinding.ivPositioning, getIntent().getStringExtra("imageurl"));
        } else {
            mBinding.ivPositioning.setVisibility(View.GONE);
        }

        String url = getIntent().getStringExtra("videoUrl");
        if (url != null && !"".equals(url.trim())) {
            mBinding.videoView.setVisibility(View.VISIBLE);
            if (url.contains("http"))
                url = url.replace("https", "http");

            mBinding.videoView.setVideoPath(url);
            // The thumbnail comes from its own thumUrl extra, separate from the video address.
            GlideUtil.getInstance().showImageView(mBinding.videoView.thumbImageView, getIntent().getStringExtra("thumUrl"));
        } else {
            mBinding.videoView.setVisibility(View.GONE);
        }
        positioning();

        // A missing lat or lon extra defaults to 0, which still places a marker; zoom level 15 is
        // applied after the marker is added.
        deviceLocation(getIntent().getDoubleExtra("lat", 0), getIntent().getDoubleExtra("lon", 0));
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
    }

    @Override
    protected void initData() {
        // The installed-package scan runs off the main thread; the navigation button reports not
        // ready until the list below is assigned.
        new Thread() {
            @Override
            public void run() {
                super.run();

                //查询是否有安装相应地图导航app
                stringListpackage = getPackage(getPackageManager());
                List<String> list = new ArrayList<>();
                // stringList is still null on this first pass, so the destination entry and the
                // in-app quick navigation entry lead the menu.
                if (stringList == null) {
                    list.add("导航到 " + getIntent().getStringExtra("name"));
                    list.add("快速导航");
                }
                // An external map entry is added only for an installed package whose name matches;
                // with only AMap installed the menu becomes destination entry, 快速导航, 高德地图.
                for (int i = 0; i < stringListpackage.size(); i++) {
                    if (stringListpackage.get(i).equals(PN_GAODE_MAP)) {
                        list.add("高德地图");
                    } else if (stringListpackage.get(i).equals(BAIDUMAP_PACKAGENAME)) {
                        list.add("百度地图");
                    }
                }
                // Handed over whole, so a tap before this finds it still null.
                stringList = list;
            }
        }.start();

    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigation://导航
                // Null means the scan thread has not finished; both null and empty give the same
                // retry toast.
                if (stringList == null) {
                    toast("请稍后尝试");
                    return;
                }
                if (stringList.size() == 0) {
                    toast("请稍后尝试");
                    return;
                }
                createListDialog("", stringList);
                break;
            case R.id.iv_back:
                mBinding.videoView.stopPlayback();
                finish();
                break;
        }
    }


    /**
     * The click handler below compares the tapped label text, so the labels passed here must match
     * those written in initData exactly.
     */
    private void createListDialog(String title, List<String> stringList) {

        BaseRecyclerDialog baseRecyclerDialog = mBaseRecyclerDialog.newInstance(mContext, true);
        baseRecyclerDialog.setTitle(title);
        baseRecyclerDialog.isTitleVisible(false);
        baseRecyclerDialog.initRecyclerView(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_list_dialog, stringList) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tvListDialogItem, item);
            }
        }, (adapter, view, position) -> {

            // The intent's coordinates are converted from WGS-84 to GCJ-02 on each tap before
            // going to any navigation target.
            PositionUtil.LatLng latLng = PositionUtil.wgs84ToGcj02(new PositionUtil.LatLng(getIntent().getDoubleExtra("lat", 0), getIntent().getDoubleExtra("lon", 0)));

            if ("快速导航".equals(stringList.get(position))) {
                Poi end = new Poi("设备位置", new LatLng(latLng.getLatitude(), latLng.getLongitude()), "");
                // Opens the in-app AMap driving route page with only the end point set, at the
                // device's converted position.
                AmapNaviPage.getInstance().showRouteActivity(mContext, new AmapNaviParams(null, null, end, AmapNaviType.DRIVER), new MyNaviInfoCallback());
            } else if ("高德地图".equals(stringList.get(position))) {
                // A null or empty package list gives a retry toast and returns before dismiss, so
                // the dialog stays open.
                if (stringListpackage == null) {
                    toast("请稍候尝试");
                    return;
                }
                if (stringListpackage.size() == 0) {
                    toast("请稍候尝试");
                    return;
                }
                boolean mapais = false;
                for (int i = 0; i < stringListpackage.size(); i++) {
                    if (stringListpackage.get(i).equals("com.autonavi.minimap")) {
                        mapais = true;
                    }
                }
                if (mapais) {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    // The URI carries the converted destination and the address extra as its name,
                    // with the start fields left empty.
                    Uri url = Uri.parse("amapuri://route/plan/?sid=&slat=&slon=&sname=&did=&dlat=" + latLng.getLatitude()
                            + "&dlon=" + latLng.getLongitude() + "&dname="
                            + getIntent().getStringExtra("address") + "&dev=0&t=0");
                    intent.setPackage("com.autonavi.minimap");
                    intent.setData(url);
                    startActivity(intent);
                } else {
                    toast("请先下载高德地图APP");
                }
            } else if ("百度地图".equals(stringList.get(position))) {
                if (stringListpackage == null) {
                    toast("请稍候尝试");
                    return;
                }
                if (stringListpackage.size() == 0) {
                    toast("请稍候尝试");
                    return;
                }
                boolean mapais = false;
                for (int i = 0; i < stringListpackage.size(); i++) {
                    if (stringListpackage.get(i).equals(BAIDUMAP_PACKAGENAME)) {
                        mapais = true;
                    }
                }
                if (mapais) {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    // Passes the converted latitude,longitude as destination and the address extra
                    // as region, in walking mode.
                    intent.setData(Uri.parse("baidumap://map/direction?region=" + getIntent().getStringExtra("address") + "&origin=&destination=" + latLng.getLatitude() + "," + latLng.getLongitude() + "&coord_type=bd09ll&mode=walking&src=andr.baidu.openAPIdemo"));
                    intent.setPackage(BAIDUMAP_PACKAGENAME);
                    startActivity(intent);
                } else {
                    toast("请先下载百度地图APP");
                }
            }
            // Reached by every choice that did not return early, including labels with no branch
            // above, which only close the dialog.
            baseRecyclerDialog.dismiss();
        });
        baseRecyclerDialog.show(getSupportFragmentManager(), "2");
    }


    /**
     * 获取手机已安装的非系统app包名
     */
    public List<String> getPackage(PackageManager pkManager) {
        // Keeps each package whose FLAG_SYSTEM bit is clear and whose icon loads; any exception
        // ends the scan silently and returns what was gathered so far.
        try {
            List<PackageInfo> packageInfos = pkManager.getInstalledPackages(0);
            for (int i = 0; i < packageInfos.size(); i++) {
                PackageInfo packageInfo = packageInfos.get(i);
                String packName = packageInfo.applicationInfo.name;
                String packageName = packageInfo.applicationInfo.packageName;
                String appName = (String) pkManager.getApplicationLabel(packageInfo.applicationInfo);
                if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0
                        && packageInfo.applicationInfo.loadIcon(pkManager) != null) {
                    stringListpackage.add(packageName);
                }
            }
        } catch (Exception exception) {

        }


        return stringListpackage;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Map teardown is forwarded before the activity's own onDestroy.
        mBinding.mvPositioning.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        mBinding.mvPositioning.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Pausing also stops any video playback along with the map.
        mBinding.mvPositioning.onPause();
        mBinding.videoView.stopPlayback();
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        mBinding.mvPositioning.onSaveInstanceState(outState);
    }

    /*设置定位信息*/
    private void positioning() {
        // Turns on the user's own location layer, with updates every 2 * 1000 = 2000 ms and the
        // circle border set to the touming colour.
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.interval(2 * 1000);
        myLocationStyle.myLocationType(2);
        myLocationStyle.strokeColor(ContextCompat.getColor(mContext, R.color.touming));// 设置圆形的边框颜色
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);

    }

    /*设备位置显示*/
    private void deviceLocation(double lat, double lon) {
        MarkerOptions options = new MarkerOptions();
        // The marker is placed at the GCJ-02 converted point, while the intent keeps raw WGS-84
        // values.
        LatLng latLng = wgsToGaoDe(new LatLng(lat, lon));
        // This raw lat,lon snippet is overwritten by the address in the later snippet call.
        options.snippet(lat + "," + lon);
        options.position(latLng);
        options.draggable(false);
        // The marker icon is rendered from a layout in which only page_image_qi is left visible.
        View contentView = getLayoutInflater().inflate(R.layout.markeroptionsicon, null);
        ((ImageView) contentView.findViewById(R.id.page_image)).setVisibility(View.GONE);
        ((ImageView) contentView.findViewById(R.id.page_image_qi)).setVisibility(View.VISIBLE);
        ((ImageView) contentView.findViewById(R.id.page_image_zhong)).setVisibility(View.GONE);
        options.icon(BitmapDescriptorFactory.fromView(contentView));
        options.snippet(getIntent().getStringExtra("address"));
        options.infoWindowEnable(false);
        options.setFlat(true);
        aMap.addMarker(options);
    }

    /**
     * 描述 :wgs 转高德
     */
    private LatLng wgsToGaoDe(LatLng sourceLatLng) {
        // Converts GPS (WGS-84) coordinates through the AMap SDK converter; used for the marker,
        // while navigation uses PositionUtil's conversion.
        CoordinateConverter converter = new CoordinateConverter(this);
// CoordType.GPS 待转换坐标类型 需要转换的坐标点
        converter.from(CoordinateConverter.CoordType.GPS);
// sourceLatLng待转换坐标点 LatLng类型
        converter.coord(sourceLatLng);
// 执行转换操作
        return converter.convert();
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    /**
     * Fits the camera to all given points with 50 px padding; a null or empty list, or no map yet,
     * leaves the camera unchanged.
     */
    public void zoomToSpan(List<LatLng> latlngList) {
        if (latlngList != null && latlngList.size() > 0) {
            if (aMap == null)
                return;

            LatLngBounds bounds = getLatLngBounds(latlngList);
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
        }
    }

    /**
     * Each point widens the bounds; the list must hold at least one point, which zoomToSpan checks
     * before calling.
     */
    private LatLngBounds getLatLngBounds(List<LatLng> pointList) {
        LatLngBounds.Builder latLngBounds = LatLngBounds.builder();
        for (int i = 0; i < pointList.size(); i++) {
            latLngBounds.include(pointList.get(i)); //把list中的经纬度点定义到LatLngBounds里
        }
        return latLngBounds.build();
    }

}
