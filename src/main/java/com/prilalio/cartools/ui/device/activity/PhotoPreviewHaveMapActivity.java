/*
 * Shows one parking-monitor photo with its capture time, a marker on an AMap map at the photo's
 * position, and an address from a reverse-geocoding request. The ImgListBean arrives as a
 * Parcelable extra read in initBundle, and initView and initData both stop early when it is
 * missing. The activity forwards its resume, pause, save-state and destroy events to the map view.
 * Tapping the photo opens a full-screen preview, and tapping the prompt text shows an explanatory
 * dialog.
 */
package com.prilalio.cartools.ui.device.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.navi.services.search.model.LatLonPoint;
import com.prilalio.cartools.MGBaseLibrary.BaseTitleBarActivity;
import com.prilalio.cartools.MGBaseLibrary.CommonDialogFragment;
import com.prilalio.cartools.R;
import com.prilalio.cartools.net.model.DataRepository;
import com.prilalio.cartools.personpage.PhotoPreviewActivity;
import com.prilalio.cartools.personpage.bean.ImgListBean;
import com.prilalio.cartools.ui.widget.MyMapView;
import com.prilalio.cartools.util.TimeUtils;
import com.prilalio.libbase.bean.ImgVideoBean;
import com.prilalio.libbase.bean.PositionInfo;
import com.prilalio.libbase.utils.GlideUtil;
import com.prilalio.libbase.utils.RxUtils;
import com.prilalio.libbase.utils.Tools;
import com.prilalio.libnet.HttpObserver;

import java.io.IOException;
import java.text.ParseException;

import okhttp3.ResponseBody;

/**
 * desc：停车监控图片预览界面&带地图
 */
public class PhotoPreviewHaveMapActivity extends BaseTitleBarActivity implements AMap.OnMapLoadedListener{


    /**
     * Pattern used to parse createTime. FORMAT_DATE_MINUTE shows the date and the minute with two
     * spaces between them.
     */
    public static String FORMAT_DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    public static String FORMAT_DATE_MINUTE = "yyyy年MM月dd日  HH:mm";
    /**
     * Intent extra key that ParkingMonitorActivity uses to pass the Parcelable ImgListBean.
     */
    public static String IMGLISTBEAN = "IMGLISTBEAN";
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.bmapView)
    MyMapView bmapView;
    @BindView(R.id.tv_date_time)
    TextView tvDateTime;
    @BindView(R.id.tv_what_todo)
    TextView tvWhatTodo;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    private ImgListBean imgListBean;
    private CommonDialogFragment mCommonDialogFragment;

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // Null when the extra is missing; initView and initData check for this before using it.
        imgListBean = getIntent().getParcelableExtra(IMGLISTBEAN);
    }

    /**
     * 布局资源 ID
     */
    @Override
    public int bindLayout() {
        return R.layout.activity_photo_preview_have_map;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mCommonDialogFragment =new CommonDialogFragment();
        initTitleBar(getResources().getString(R.string.parking_monitor_details));
        // If parsing fails, the date text is left unset, but the image and the map still load.
        try {
            if(imgListBean!=null){
                tvDateTime.setText(TimeUtils.strToStr(imgListBean.getCreateTime(), FORMAT_DATE_TIME, FORMAT_DATE_MINUTE));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (imgListBean==null){
            return;
        }
        GlideUtil.getInstance().showImageViewNoDiskCache(ivPic, imgListBean.getKeyImageUrl());

        //获取地图对象
        bmapView.onCreate(savedInstanceState);
        aMap = bmapView.getMap();
        //设置监听回调
        aMap.setOnMapLoadedListener(this);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        //初始化图标
        regeoMarker = aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.poi_marker_red)));

        //设置中心点、移动地图
        LatLonPoint point = Tools.fromGpsToAmap(imgListBean.getLat(), imgListBean.getLng(), mContext);
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(point.getLatitude(), point.getLongitude()), 16));
        //移动地图图标
        regeoMarker.setPosition(new LatLng(point.getLatitude(), point.getLongitude()));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        bmapView.onSaveInstanceState(outState);
    }

    @Override
    protected void initData() {
        if (imgListBean == null) {
            return;
        }
        // The address lookup is started only when a bean was received.
        geocoderV3();
    }

    @OnClick({R.id.tv_what_todo,R.id.iv_pic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_what_todo:
                showWhatToDoDialog();
                break;
            case R.id.iv_pic:
                navigationToPhotoPreviewActivity();
                break;
            default:
                break;
        }
    }

    /**
     * Repackages the bean as an ImgVideoBean. createTime fills all three time fields, there is no
     * video URL, and the type code is 103.
     */
    private void navigationToPhotoPreviewActivity() {
        Intent intent = new Intent(mContext,PhotoPreviewActivity.class);
        intent.putExtra("image", new ImgVideoBean(imgListBean.getKeyImageUrl(),imgListBean.getCreateTime(),imgListBean.getCreateTime(),null,imgListBean.getCreateTime(),new PositionInfo(imgListBean.getCreateTime(),imgListBean.getLat(),imgListBean.getLng()),103));
        mContext.startActivity(intent);
    }


    /**
     * 显示做什么提醒
     */
    private void showWhatToDoDialog() {
        // newInstance is called on the instance kept from initView. The dialog inflates
        // dialog_i_know and is shown under the tag "1".
        CommonDialogFragment dialogFragment =mCommonDialogFragment.newInstance(mContext,true,R.layout.dialog_i_know);
        dialogFragment.setGone(R.id.iv_top,false);
        dialogFragment.setText(R.id.tv_title,R.string.parking_monitor_details_dialog_title);
        dialogFragment.setText(R.id.tv_content,R.string.parking_monitor_details_dialog_content);
        dialogFragment.setText(R.id.btn_know,R.string.parking_monitor_details_dialog_button);
        dialogFragment.addItemClickListener(R.id.btn_know, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The only button just closes the dialog.
                dialogFragment.dismiss();
            }
        });
        dialogFragment.show(getSupportFragmentManager(),"1");

    }


    private void geocoderV3() {
        // Sends the raw, unconverted lng and lat; the two extra arguments are passed as null.
        DataRepository.getInstance().geocoderV3(imgListBean.getLng(), imgListBean.getLat(), null, null)
                .compose(RxUtils.rxScheduler())
                .as(RxUtils.bindLifecycle(this))
                .subscribe(new HttpObserver<ResponseBody>(this) {

                    @Override
                    protected void onErrorMsg(int errorCode, String errorMsg) {
                        // Failures are only toasted, and the address text stays empty.
                        toast(errorMsg);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // The whole response body is read once as text and shown after the
                            // label. An IOException leaves the address unset.
                            tvAddress.setText("报警位置："+responseBody.string());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    //=======================        高德地图        ================================
    private AMap aMap;
    //标记点
    private Marker regeoMarker;

    /**
     * Left empty, because the camera and the marker are already set in initView without waiting
     * for the map to load.
     */
    @Override
    public void onMapLoaded() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The AMap map view needs the host's resume, pause, save-state and destroy calls forwarded
        // to it.
        bmapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        bmapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy, so the map is released last.
        bmapView.onDestroy();
    }

}
