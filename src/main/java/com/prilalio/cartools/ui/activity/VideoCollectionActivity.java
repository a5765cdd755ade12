/*
 * Hosts a collections screen and, as nested activities, a traffic-violation report form with the
 * two pickers it launches: a map-based road-section picker and a paged picker for cloud snapshot
 * images. The report form keeps a grid of evidence slots and uploads each chosen image. It uses
 * the first image's coordinates and time to fill the address and time fields through reverse
 * geocoding. The location picker returns a latitude and longitude, which the form turns back into
 * a city and formatted address; the snapshot picker returns a parcelable list of images that the
 * form places into slots. Field edits rerun one validation routine whose outcome is kept as the
 * submit button's selected state, and a tap on that button submits only while the state is set.
 */
package com.prilalio.cartools.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.prilalio.cartools.GlobalUserInfo;
import com.prilalio.cartools.MGBaseLibrary.BaseTitleBarActivity;
import com.prilalio.cartools.R;
import com.prilalio.cartools.interf.MyTextWatcher;
import com.prilalio.cartools.mvvm.viewmodel.PeccancyViewModel;
import com.prilalio.cartools.mvvm.viewmodel.SelectSnapshotImageViewModel;
import com.prilalio.cartools.net.bean.IllegalEvidence;
import com.prilalio.cartools.net.bean.UploadPeccancyBean;
import com.prilalio.cartools.net.model.DataRepository;
import com.prilalio.cartools.personpage.PhotoPreviewActivity;
import com.prilalio.cartools.personpage.bean.EventImageBean;
import com.prilalio.cartools.personpage.bean.ImgListBean;
import com.prilalio.cartools.ui.fragment.FragmentSquare;
import com.prilalio.cartools.ui.widget.UploadPeccancyResultDialog;
import com.prilalio.cartools.util.AccountValidatorUtil;
import com.prilalio.cartools.util.MediaFileUtils;
import com.prilalio.cartools.util.MyDividerItemDecoration;
import com.prilalio.cartools.util.NetworkUtil;
import com.prilalio.cartools.util.QuickShPref;
import com.prilalio.cartools.util.SoftInputUtils;
import com.prilalio.cartools.util.TimeUtils;
import com.prilalio.libbase.bean.BaseResponse;
import com.prilalio.libbase.utils.GlideUtil;
import com.prilalio.libbase.utils.RxUtils;
import com.prilalio.libnet.HttpObserver;
import com.parkingwang.keyboard.PopupKeyboard;
import com.parkingwang.keyboard.view.InputView;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocateState;
import com.zaaach.citypicker.model.LocatedCity;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 *
 * @Description: 视频收藏
 */
public class VideoCollectionActivity extends BaseTitleBarActivity {
    /**
     * Used only for the single transaction made in initData, which fills the view with id
     * container.
     */
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    @Override
    public int bindLayout() {
        return R.layout.activity_video_collection;
    }

    @Override
    protected void initView(Bundle bundle) {
        super.initView(bundle);
        initTitleBar("我的收藏");
    }

    @Override
    protected void initData() {
        // Adds one FragmentSquare built with the arguments 0 and 6 and commits at once; nothing is
        // added to the back stack, so Back leaves the activity rather than removing the fragment.
        fragmentManager = getSupportFragmentManager();
        if (fragmentManager != null) {
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.container, FragmentSquare.getInstance(0, 6));
            fragmentTransaction.commit();
        }
    }

    /**
     * These three handlers do nothing on this screen.
     */
    @Override
    public void viewClick(View v) {

    }

    @Override
    public void barRightClick(View v) {

    }

    @Override
    public void barLeftClick(View v) {

    }

    /**
     * Lets the user pick a road section on a map. The marker stays at the camera centre, and each
     * finished camera move reverse-geocodes the centre into a list of nearby POIs. Tapping a row
     * returns that row's coordinates with RESULT_OK. The start point is the city passed under
     * KEY_CITY, geocoded by name, or one location fix when no city is given.
     */
    public static class SelectionLocationPointActivity extends BaseTitleBarActivity
            implements
            GeocodeSearch.OnGeocodeSearchListener, AMap.OnCameraChangeListener {


        /**
         * The latitude and longitude extras are doubles that the caller reads back with
         * getDoubleExtra; KEY_CITY is an input holding a city name, and an empty value makes this
         * screen locate the device instead.
         */
        public static final String KEY_LATITUDE = "LATITUDE";
        public static final String KEY_LONGITUDE = "LONGITUDE";
        public static final String KEY_CITY = "CITY";


        private RecyclerView mRecyclerView;
        private MapView mMapview;
        private AMap mAMap;
        /**
         * City from the launching intent; it picks the start mode in the map-loaded callback and
         * limits input-tip searches to that city.
         */
        private String mCity;
        private GeocodeSearch geocoderSearch;

        private RecyclerView mRvSearchResult;
        /**
         * Holds the input-tip matches for the search box; it is hidden whenever the box is emptied
         * or a match is chosen.
         */
        private BaseQuickAdapter<PoiItemBean, BaseViewHolder> mSearchResultAdapter;

        private EditText mEtSearchView;
        private View mIvDelete;


        @Override
        protected void initBundle(Bundle bundle) {
            super.initBundle(bundle);
            // getString gives null when the extra is absent, and TextUtils.isEmpty later treats
            // that like an empty city.
            mCity = bundle.getString(KEY_CITY);
        }

        @Override
        protected void initView(Bundle savedInstanceState) {
            super.initView(savedInstanceState);

            mMapview = findViewById(R.id.mapview);
            mRecyclerView = findViewById(R.id.recyclerView);

            mEtSearchView = findViewById(R.id.et_search_view);
            mRvSearchResult = findViewById(R.id.rv_search_result);
            mIvDelete = findViewById(R.id.iv_delete);

            // The MapView gets onCreate with the saved state before getMap is called below;
            // onDestroy forwards the matching destroy call.
            mMapview.onCreate(savedInstanceState);

            mIvDelete.setOnClickListener(this::viewClick);

            initTitleBar("违章路段选取");
            mAMap = mMapview.getMap();
            geocoderSearch = new GeocodeSearch(mContext);


            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            mRecyclerView.addItemDecoration(new MyDividerItemDecoration(this, LinearLayoutManager.VERTICAL));
            // Nearby-POI rows show title and snippet; the reverse-geocode row put first has an
            // empty title and the formatted address as its snippet.
            mAdapter = new BaseQuickAdapter<PoiItemBean, BaseViewHolder>(R.layout.item_select_location_poi) {

                @Override
                protected void convert(BaseViewHolder helper, PoiItemBean item) {
                    helper.setText(R.id.tv_name, item.title)
                            .setText(R.id.tv_address, item.snippet);
                }
            };
            mAdapter.bindToRecyclerView(mRecyclerView);


            mRvSearchResult.setLayoutManager(new LinearLayoutManager(mContext));
            mRvSearchResult.addItemDecoration(new MyDividerItemDecoration(this, LinearLayoutManager.VERTICAL));
            // Search matches show only their name; the address stays in the bean but is not
            // displayed.
            mSearchResultAdapter = new BaseQuickAdapter<PoiItemBean, BaseViewHolder>(R.layout.item_select_location_search) {

                @Override
                protected void convert(BaseViewHolder helper, PoiItemBean item) {
                    helper.setText(R.id.tv_name, item.title);
                }
            };
            mSearchResultAdapter.bindToRecyclerView(mRvSearchResult);


        }

        /**
         * Created in initData at the initial camera target and moved along with the camera; it is
         * null until then, which onCameraChange checks.
         */
        private Marker marker;

        @Override
        protected void initListener() {
            super.initListener();
            // Camera and geocode listeners are registered only after the map reports it has
            // loaded, and the starting position is chosen here as well.
            mAMap.setOnMapLoadedListener(() -> {

                mAMap.setOnCameraChangeListener(this);
                geocoderSearch.setOnGeocodeSearchListener(this);

                // Without a city, a high-accuracy location request starts, and onLocationChanged
                // stops it after the first good fix; with a city, the name is geocoded as both
                // address and city, and onGeocodeSearched moves the camera to the first match.
                if (TextUtils.isEmpty(mCity)) {
                    //初始化定位
                    mlocationClient = new AMapLocationClient(mContext);
                    mLocationOption = new AMapLocationClientOption();
                    mlocationClient.setLocationListener(this::onLocationChanged);
                    mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                    mlocationClient.setLocationOption(mLocationOption);
                    // 启动定位
                    mlocationClient.startLocation();
                } else {
                    geocodeQuery(mCity, mCity);
                }
            });

            // Picking a nearby POI ends the screen and returns only its coordinates; the report
            // form reverse-geocodes them itself to get the address.
            mAdapter.setOnItemClickListener((adapter, view, i) -> {
                PoiItemBean item = mAdapter.getItem(i);
                Intent intent = new Intent();
                intent.putExtra(KEY_LATITUDE, item.latitude);
                intent.putExtra(KEY_LONGITUDE, item.longitude);

                setResult(RESULT_OK, intent);
                finish();
            });

            // A search match does not end the screen: it hides the match list and recentres the
            // map, and moveCamera then reverse-geocodes the new point and refills the POI list the
            // user picks from.
            mSearchResultAdapter.setOnItemClickListener((adapter, view, i) -> {
                PoiItemBean item = mSearchResultAdapter.getItem(i);
                mRvSearchResult.setVisibility(View.GONE);
                moveCamera(item.latitude, item.longitude);
            });


            // RxTextView emits the current text on subscribe, so the empty starting text already
            // hides the delete icon. Changes are debounced by 500 ms; empty text clears and hides
            // the match list, and only non-empty text reaches inputTipsQuery. Each query error
            // becomes an empty stream inside flatMap, so one failed request does not end the
            // subscription and later typing still searches.
            RxTextView.textChanges(mEtSearchView)

                    .debounce(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(charSequence -> charSequence.toString())
                    .doOnNext(charsu -> {
                        if (TextUtils.isEmpty(charsu)) {
                            mSearchResultAdapter.getData().clear();
                            mSearchResultAdapter.notifyDataSetChanged();
                            mRvSearchResult.setVisibility(View.GONE);
                            mIvDelete.setVisibility(View.GONE);
                        } else {
                            mIvDelete.setVisibility(View.VISIBLE);
                        }
                    })
                    .filter(charsu -> !TextUtils.isEmpty(charsu))

                    .flatMap(charsu -> inputTipsQuery(charsu.toString(), mCity).toObservable().onErrorResumeNext(Observable.empty()))
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .as(RxUtils.bindLifecycle(SelectionLocationPointActivity.this))
                    .subscribe(list -> {
                        // setNewData replaces the adapter's rows with this query's matches before
                        // the list is shown.
                        mSearchResultAdapter.setNewData(list);
                        mRvSearchResult.setVisibility(View.VISIBLE);
                        mSearchResultAdapter.notifyDataSetChanged();
                    }, Throwable::printStackTrace);


        }

        @Override
        protected void initData() {

            // The marker starts wherever the camera points when this runs; the map-loaded callback
            // later moves it through moveCamera or onCameraChange.
            mAMap.setMapType(AMap.MAP_TYPE_NORMAL);

            CameraPosition cameraPosition = mAMap.getCameraPosition();

            // 构造 MarkerOptions 对象，并设置其属性。
            MarkerOptions markerOptions = new MarkerOptions()
                    .position(cameraPosition.target);

            marker = mAMap.addMarker(markerOptions);
        }

        //声明AMapLocationClient类对象
        public AMapLocationClient mlocationClient;
        //声明AMapLocationClientOption对象
        public AMapLocationClientOption mLocationOption = null;

        /**
         * Called by the location client. A null or failed fix is ignored and the client keeps
         * running; the first fix with error code 0 stops it and recentres the map there.
         */
        public void onLocationChanged(AMapLocation mAmapLocation) {

            if (mAmapLocation != null) {
                if (mAmapLocation.getErrorCode() == 0) {

                    mlocationClient.stopLocation();
                    double longitude = mAmapLocation.getLongitude();

                    moveCamera(mAmapLocation.getLatitude(), longitude);

                }
            }
        }

        /**
         * Jumps the camera without animation to the point at zoom 14 with no tilt or bearing, sets
         * the marker there directly, and asks for a reverse geocode so the POI list matches the
         * new centre.
         */
        public void moveCamera(double latitude, double longitude) {
            CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(latitude, longitude), 14.0F, 0, 0));
            mAMap.moveCamera(update);
            // 实例化LatLng类对象
            LatLng latLng = new LatLng(latitude, longitude);
            marker.setPosition(latLng);

            regeocodeQuery(latitude, longitude);
        }

        /**
         * Wraps the callback-based AMap input-tips request in an Observable that emits the tip
         * list once and completes on response code 1000, and errors on any other code. City
         * limiting keeps matches inside the given city. Tips lacking a POI id or a point are
         * dropped, the point being where the coordinates come from. The rest become PoiItemBeans
         * gathered by toList into a Single, which holds an empty list when nothing survives.
         */
        public Single<List<PoiItemBean>> inputTipsQuery(String key, String city) {

            Observable<List<Tip>> deferList = Observable
                    .create(emitter -> {
                        //初始化查询条件
                        InputtipsQuery inputtipsQuery = new InputtipsQuery(key, city);
                        inputtipsQuery.setCityLimit(true);
                        Inputtips inputTips = new Inputtips(mContext, inputtipsQuery);
                        inputTips.setInputtipsListener((tipList, responseCode) -> {
                            if (responseCode == 1000) {
                                emitter.onNext(tipList);// 将TipList传入观察者
                                emitter.onComplete();// 查询结束
                            } else {
                                emitter.onError(new Throwable());// 响应出错
                            }
                        });
                        // The request is sent only after the listener is attached, so the answer
                        // always has somewhere to go.
                        inputTips.requestInputtipsAsyn();
                    });
            return deferList
                    .flatMap(list -> Observable.fromIterable(list)) // 拆分List
                    .filter(tip -> !TextUtils.isEmpty(tip.getPoiID())&& tip.getPoint()!=null) // 过滤非POI数据
                    .map(tip -> {
                        LatLonPoint point =  tip.getPoint();
                        return new

                                PoiItemBean(tip.getName(), tip.getAddress(), point.getLatitude(), point.getLongitude());
                    })
                    .toList();

        }

        /**
         * Starts an asynchronous reverse geocode of the point within a 200 m radius in AMap
         * coordinates; the answer arrives in onRegeocodeSearched.
         */
        public void regeocodeQuery(double latitude, double longitude) {

            LatLonPoint point = new LatLonPoint(latitude, longitude);
            RegeocodeQuery query = new RegeocodeQuery(point, 200, GeocodeSearch.AMAP);
            geocoderSearch.getFromLocationAsyn(query);
        }

        @Override
        public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
            // A code other than 1000, or a result without an address, leaves the current list
            // untouched.
            if (i != 1000 || regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) {
                return;
            }

            // The list gets one row for the formatted address at the queried point first, then one
            // row per POI in the result.
            List<PoiItemBean> list = new ArrayList<>();
            // When the result holds no POIs, the size filter stops the chain, and the adapter
            // keeps its previous rows without the new address row.
            Observable.just(regeocodeResult)
                    .debounce(500, TimeUnit.MILLISECONDS)
                    .doOnNext(rResult -> {
                        LatLonPoint point = regeocodeResult.getRegeocodeQuery().getPoint();
                        RegeocodeAddress address = regeocodeResult.getRegeocodeAddress();
                        list.add(new PoiItemBean("", address.getFormatAddress(), point.getLatitude(), point.getLongitude()));
                    })
                    .flatMap(rResult -> Observable.fromIterable(regeocodeResult.getRegeocodeAddress().getPois())) // 拆分List
                    .map(poiItem -> {
                        LatLonPoint point = poiItem.getLatLonPoint();
                        return new PoiItemBean(poiItem.getTitle(), poiItem.getSnippet(), point.getLatitude(), point.getLongitude());
                    })
                    .toList()
                    .filter(poiList -> poiList.size() > 0)
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(RxUtils.bindLifecycle(SelectionLocationPointActivity.this))
                    .subscribe(poiList -> {
                        list.addAll(poiList);
                        mAdapter.setNewData(list);
                        mRecyclerView.scrollToPosition(0);
                    }, Throwable::printStackTrace);
        }

        /**
         * Forward-geocodes a name within a city; onGeocodeSearched uses only the first match.
         */
        public void geocodeQuery(String address, String city) {
            GeocodeQuery query = new GeocodeQuery(address, city);
            geocoderSearch.getFromLocationNameAsyn(query);
        }

        @Override
        public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
            if (i != 1000 || geocodeResult == null || geocodeResult.getGeocodeAddressList() == null || geocodeResult.getGeocodeAddressList().isEmpty()) {
                return;
            }
            GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
            LatLonPoint point = address.getLatLonPoint();
            moveCamera(point.getLatitude(), point.getLongitude());
        }


        @Override
        public void barRightClick(View view) {
        }

        @Override
        public void barLeftClick(View v) {
        }

        /**
         * Fires repeatedly while the camera moves, so only the marker follows the target here; the
         * reverse geocode is left to onCameraChangeFinish, so a drag sends one request when it
         * ends.
         */
        @Override
        public void onCameraChange(CameraPosition cameraPosition) {

            if (marker != null) {
                marker.setPosition(cameraPosition.target);
            }
        }

        @Override
        public void onCameraChangeFinish(CameraPosition cameraPosition) {
            regeocodeQuery(cameraPosition.target.latitude, cameraPosition.target.longitude);
        }

        private BaseQuickAdapter<PoiItemBean, BaseViewHolder> mAdapter;

        /**
         * The delete icon clears the search box; the text-change stream then sees empty text and
         * hides the match list and the icon.
         */
        @Override
        public void viewClick(View v) {
            switch (v.getId()) {
                case R.id.iv_delete:
                    mEtSearchView.setText("");
                    break;
                default:
                    break;
            }
        }

        @Override
        protected void onDestroy() {
            if (mlocationClient != null) {
                mlocationClient.stopLocation();
                mlocationClient.onDestroy();
            }
            mMapview.onDestroy();
            super.onDestroy();
        }

        @Override
        public int bindLayout() {
            return R.layout.activity_selection_location_point;
        }


        /**
         * Holder shared by both lists: title and snippet for display, latitude and longitude for
         * moving the camera or returning a result.
         */
        private class PoiItemBean {
            String title;
            String snippet;
            double latitude;
            double longitude;

            public PoiItemBean(String title, String snippet, double latitude, double longitude) {
                this.title = title;
                this.snippet = snippet;
                this.latitude = latitude;
                this.longitude = longitude;
            }
        }

    }

    /**
     * Shows the current vehicle's cloud snapshot images in a four-column grid, grouped under day
     * headers and loaded ten per page. The user can check up to KEY_SELECT_MAX_COUNT of them. The
     * checked images go back as a parcelable list under KEY_SELECT_IMAGE_LIST with RESULT_OK.
     */
    public static class SelectSnapshotImageActivity extends BaseTitleBarActivity {


        private SwipeRefreshLayout mRefreshLayout;
        private RecyclerView mRecyclerview;

        /**
         * Items are SectionEntity wrappers: header rows carry only the formatted day text, and
         * content rows carry an ImgListBean in t.
         */
        private BaseSectionQuickAdapter<SectionEntity<ImgListBean>, BaseViewHolder> mAdapter;
        private SelectSnapshotImageViewModel mViewModel;
        private static final int REQUEST_SELECT_TARGET = 811;
        /**
         * Adapter position of the image opened for preview, read back in onActivityResult to apply
         * the checked state the preview returns.
         */
        private int mSelectedPosition;
        public static final String KEY_SELECT_MAX_COUNT = "SELECT_MAX_COUNT";
        public static final String KEY_SELECT_IMAGE_LIST = "SELECT_IMAGE_LIST";
        /**
         * Upper bound on checked images; getInt gives 0 when the extra is missing, and selectImage
         * then refuses every image.
         */
        private int selectMaxCount;

        public static final String KEY_LATITUDE = "LATITUDE";
        public static final String KEY_LONGITUDE = "ONGITUDE";
        public static final String KEY_CREATE_TIME = "CREATE_TIME";

        @Override
        protected void initBundle(Bundle bundle) {
            super.initBundle(bundle);
            selectMaxCount = bundle.getInt(KEY_SELECT_MAX_COUNT);
        }

        /**
         * pageNum is the last page requested, starting at 1; pageSize also decides whether a
         * loaded page was the last one.
         */
        private int pageSize = 10;
        private int pageNum = 1;

        /**
         * Checked images in the order they were checked, holding the same bean objects as the
         * grid; its size drives the counter on the confirm button.
         */
        private ArrayList<ImgListBean> selectedList = new ArrayList<>();

        @Override
        protected void initView(Bundle savedInstanceState) {
            super.initView(savedInstanceState);
            // The confirm button's counter starts at 0 of selectMaxCount; selectImage and
            // rejectImage rewrite it, e.g. 确定(2/3) after two checks with a limit of 3.
            initTitleBar("抓拍图片", String.format("确定(%d/%d)", 0, selectMaxCount));
            mRecyclerview = findViewById(R.id.recyclerView);
            mRefreshLayout = findViewById(R.id.refreshLayout);

            mRecyclerview.setLayoutManager(new GridLayoutManager(mContext, 4));

            // One layout for image cells and one for day headers; the list starts empty, and
            // getData appends straight into it.
            mAdapter = new BaseSectionQuickAdapter<SectionEntity<ImgListBean>, BaseViewHolder>(R.layout.item_select_snapshot_image, R.layout.item_select_snapshot_image_head, new ArrayList<>()) {
                @Override
                protected void convert(BaseViewHolder helper, SectionEntity<ImgListBean> item) {
                    // For a createTime shaped yyyy-MM-dd HH:mm:ss, substring(11) starts at the
                    // hour, so each cell shows HH:mm:ss under its day header.
                    helper.setText(R.id.tv_create_time, item.t.getCreateTime().substring(11))
                            .addOnClickListener(R.id.iv_image)
                            .addOnClickListener(R.id.iv_check)
                            .getView(R.id.iv_check)
                            .setSelected(item.t.isSelected());
                    GlideUtil.getInstance().showImageViewWithVideoPlaceholder((ImageView) helper.getView(R.id.iv_image), item.t.getKeyImageUrl());
                }


                @Override
                protected void convertHead(BaseViewHolder helper, SectionEntity<ImgListBean> item) {
                    helper.setText(R.id.tv_date, item.header);
                }


            };

            mAdapter.bindToRecyclerView(mRecyclerview);
            // Load-more calls onLoadMoreRequested when the grid is scrolled to its end, but
            // getData turns it on only after a full first page.
            mAdapter.setEmptyView(R.layout.empty_no_data);
            mAdapter.setOnLoadMoreListener(this::onLoadMoreRequested, mRecyclerview);
        }

        @Override
        protected void initListener() {
            super.initListener();
            mRefreshLayout.setOnRefreshListener(() -> onRefresh());
            mAdapter.setOnItemChildClickListener(this::onItemChildClick);
        }

        /**
         * The check mark toggles selection in place; tapping the image opens a preview in selector
         * mode that shows and can change its checked state.
         */
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            ImgListBean bean = mAdapter.getItem(position).t;
            switch (view.getId()) {
                case R.id.iv_check:

                    if (!bean.isSelected()) {
                        selectImage(bean);
                    } else {
                        rejectImage(bean);
                    }
                    break;
                case R.id.iv_image:
                    /*
                     * 把已经选择的图片点开查看时，因为是查看同一张图片，应该把已经选择回显
                     * */
                    mSelectedPosition = position;
                    Intent intent = new Intent(mContext, PhotoPreviewActivity.class);
                    intent.putExtra("imageurl", mAdapter.getItem(position).t.getKeyImageUrl());
                    intent.putExtra("SELECTOR_MODE", true);
                    intent.putExtra("SELECTOR_MODE_SELECTED", bean.isSelected());
                    startActivityForResult(intent, REQUEST_SELECT_TARGET);
                    break;
                default:
                    break;
            }
        }

        /**
         * Unchecks the image and drops it from selectedList, then updates the counter and redraws
         * the grid so the check mark changes.
         */
        public void rejectImage(ImgListBean bean) {
            bean.setSelected(false);
            selectedList.remove(bean);
            tvBarRight.setText(String.format("确定(%d/%d)", selectedList.size(), selectMaxCount));
            mAdapter.notifyDataSetChanged();
        }

        /**
         * Checks the image only while fewer than selectMaxCount are checked; at the limit a toast
         * appears and nothing changes. Example: with a limit of 2 and two checked, a third tap
         * leaves the counter at 2/2.
         */
        public void selectImage(ImgListBean bean) {
            if (selectedList.size() < selectMaxCount) {
                bean.setSelected(true);
                selectedList.add(bean);
            } else {
                toast(String.format("最多选%d张图片", selectMaxCount));
            }
            tvBarRight.setText(String.format("确定(%d/%d)", selectedList.size(), selectMaxCount));

            mAdapter.notifyDataSetChanged();
        }

        @Override
        public void barRightClick(View view) {
            // Confirming with nothing checked only shows a toast and keeps the screen open.
            if (selectedList.size() == 0) {
                toast("请选择一张图片");
                return;
            }

            Intent intent = new Intent();
            intent.putParcelableArrayListExtra(KEY_SELECT_IMAGE_LIST, selectedList);
            setResult(RESULT_OK, intent);
            finish();
        }

        @Override
        public void viewClick(View v) {

        }

        /**
         * Closes without a result, so the report form sees no RESULT_OK and keeps its slots as
         * they were.
         */
        @Override
        public void barLeftClick(View v) {
            finish();
        }

        @Override
        public int bindLayout() {
            return R.layout.activity_snapshot_image_selector;
        }

        @Override
        protected void initData() {

            // The first load shows the refresh spinner as a loading indicator, with
            // pull-to-refresh disabled; load-more stays off until the first page proves to be
            // full.
            mViewModel = new ViewModelProvider(this).get(SelectSnapshotImageViewModel.class);
            mAdapter.setEnableLoadMore(false);
            mRefreshLayout.setRefreshing(true);
            mRefreshLayout.setEnabled(false);
            getData(pageNum);
        }

        /**
         * Goes back to page 1 and turns load-more off while that page loads.
         */
        private void onRefresh() {
            mAdapter.setEnableLoadMore(false);
            pageNum = 1;
            getData(pageNum);
        }


        /**
         * pageNum is advanced before the request, so a failed load has to step it back, which
         * onErrorMsg does.
         */
        public void onLoadMoreRequested() {
            getData(++pageNum);
        }

        /**
         * Day of the last image appended, kept across pages so a page that continues the previous
         * day adds no second header.
         */
        private String lastDay = "";

        /**
         * Fetches one page of the current vehicle's images. doOnNext appends a header for each new
         * day, plus one row per image, straight into the adapter's list. onNext then redraws the
         * grid and sets the paging state.
         */
        public void getData(int pageNum) {
            mViewModel
                    .getEventImage(DataRepository.getInstance().getCurrentVehicle().getObjectID(), pageSize, pageNum)
                    .map(EventImageBean::getImgList)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(imgListBeans -> {
                        List<SectionEntity<ImgListBean>> mc = mAdapter.getData();
                        for (ImgListBean bean : imgListBeans) {

                            // The first 10 characters of "yyyy-MM-dd HH:mm:ss" are the date. A
                            // header is inserted whenever this changes from the previous image.
                            String day = bean.getCreateTime().substring(0, 10);
                            if (!day.equals(lastDay)) {
                                lastDay = day;
                                long longtime = TimeUtils.strToLong(bean.getCreateTime(), "yyyy-MM-dd HH:mm:ss");
                                mc.add(new SectionEntity<ImgListBean>(true, TimeUtils.longToStr(longtime, "yyyy年MM月dd日")) {
                                });
                            }
                            mc.add(new SectionEntity<ImgListBean>(bean) {
                            });
                        }
                    })
                    .compose(RxUtils.rxScheduler())
                    .as(RxUtils.bindLifecycle(SelectSnapshotImageActivity.this))
                    .subscribe(new HttpObserver<List<ImgListBean>>() {
                        @Override
                        public void onNext(List<ImgListBean> imgListBeans) {
                            mAdapter.notifyDataSetChanged();
                            // The spinner is on only during the first load, which sets that case
                            // apart from load-more. Example with pageSize 10: a first page of 10
                            // turns load-more on; a later page of 7 calls loadMoreEnd, and one of
                            // 10 calls loadMoreComplete so scrolling can ask for the next.
                            if (mRefreshLayout.isRefreshing()) {
                                mRefreshLayout.setRefreshing(false);
                                // 如果下拉刷新数据已加载完毕 才开放上拉加载更多事件
                                if (imgListBeans.size() == pageSize) {
                                    mAdapter.setEnableLoadMore(true);
                                }
                            } else if (imgListBeans.size() < pageSize) {
                                //最后一页不足10条数据
                                mAdapter.loadMoreEnd();
                            } else {
                                mAdapter.loadMoreComplete();
                            }
                        }

                        @Override
                        protected void onErrorMsg(int errorCode, String errorMsg) {
                            // A failed load-more steps pageNum back so the retry asks for the same
                            // page: a failed page 3 leaves pageNum at 2, and the next request is
                            // page 3 again.
                            if (mRefreshLayout.isRefreshing()) {
                                mRefreshLayout.setRefreshing(false);
                            } else {
                                SelectSnapshotImageActivity.this.pageNum--;
                                mAdapter.loadMoreFail();
                            }
                            toast("图片加载失败");
                        }
                    });
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Applies the checked state the preview returns. Checked while not yet selected goes
            // through selectImage, so the limit still holds; unchecked goes through rejectImage.
            if (requestCode == REQUEST_SELECT_TARGET && resultCode == RESULT_OK) {
                boolean isSelected = data.getBooleanExtra("SELECTOR_MODE_SELECTED", false);
                ImgListBean bean = mAdapter.getItem(mSelectedPosition).t;
                if (isSelected) {
                    if (!bean.isSelected()) {
                        selectImage(bean);
                    }
                } else {
                    rejectImage(bean);
                }
            }
        }
    }

    /**
     * Violation report form. Evidence images, time, address, plate, informer name, ID number,
     * phone and the terms toggle are gathered, checked by checkDataVaild and sent by commit
     * through PeccancyViewModel. The device location sets the city shown in the title bar. Reverse
     * geocoding of a picked point, or of the first image's coordinates, fills the address field.
     */
    public static class PeccancyActivity extends BaseTitleBarActivity implements
            GeocodeSearch.OnGeocodeSearchListener {

        /**
         * Keys under which a successful submission stores the informer's details, read back to
         * prefill the next report.
         */
        public static final String SP_MOBLIE = "MOBLIE";
        public static final String SP_IDCARD = "IDCARD";
        public static final String SP_USERNAME = "USERNAME";

        /**
         * Request codes that tell onActivityResult which screen or picker is answering.
         */
        private static final int REQUEST_LOCATION_POI = 76;
        private static final int REQUEST_IMG_FROM_SNAPSHOT = 563;
        private static final int REQUEST_IMG_FROM_CAMERA = 658;
        private static final int REQUEST_IMG_FROM_GALLERY = 980;

        /**
         * Key of the flag that stops the first-time notice from showing again once it is
         * confirmed.
         */
        private static final String SP_FIRST = "FIRST";

        private TextView mTvIllegalTypeText;
        private EditText mEtIllegalActText;
        private TextView mTvIllegalTimeText;
        private TextView mTvLicenceTypeText;
        private EditText mEtInformerNameText;
        private EditText mEtIdcardnoText;
        private EditText mEtPhoneNumberText;
        private TextView mTvTip2;
        private TextView mTvReaded;
        private InputView mPlateInputView;
        private Button mBtnCommit;

        private ScrollView mScrollview;

        private PopupKeyboard mPopupKeyboard;

        private BaseQuickAdapter<IllegalEvidence, BaseViewHolder> mIllegalImageAdapter;

        private RecyclerView mRvIllegalImage;
        private TextView mTvIllegalAddressText;

        /**
         * Collects the report: city and coordinates arrive through setCityLocation as they become
         * known, and commit fills the rest just before sending.
         */
        private UploadPeccancyBean uploadPeccancyBean;

        private PeccancyViewModel mViewModel;
        private TimePickerView timePicker;

        private GeocodeSearch geocoderSearch;

        private UploadPeccancyResultDialog uploadResultDialog;
        /**
         * Evidence limits: at least mMinImage images are needed to submit, and pickers are capped
         * at mMaxImage minus the images already present.
         */
        private int mMaxImage = 3;
        private int mMinImage = 1;

        /**
         * Display labels for plate types; converLicenceNumberText maps a label back to its code.
         */
        private String[] plateType = new String[]{
                "蓝牌", "黄牌", "黑牌", "个性牌", "小型新能源车号牌", "大型新能源车号牌"
        };
        /**
         * Display labels for violation types; convertIllegalType maps each label to the code sent,
         * which does not follow this array's order.
         */
        private String[] illegaltypes = new String[]{
                "违停", "占用公交车道", "占用应急车道", "压导流线行驶", "压实线", "不按导向车道行驶", "逆行", "不打转向灯", "占用对向车道", "压双黄线", "其他违章行为"
        };

        /**
         * Last successful location fix, or null before one; onRestart and the city picker use it
         * to tell whether locating has succeeded.
         */
        private AMapLocation mAmapLocation;

        /**
         * Slot that the next picked image fills, or -1 when several images arrive at once and each
         * should fill the next empty slot.
         */
        private int mSelectedImagePosition;


        private List<HotCity> hotCities;

        @Override
        protected void initView(Bundle savedInstanceState) {
            super.initView(savedInstanceState);
            // The right title text starts as the locating placeholder and is replaced by the city;
            // viewClick treats the placeholder like no city.
            initTitleBar("", R.drawable.ic_nav_back, "违章举报", 0, "正在定位", R.drawable.ic_more_options);
            mTvIllegalTypeText = findViewById(R.id.tv_illegal_type_text);
            mEtIllegalActText = findViewById(R.id.et_illegal_act_text);
            mTvIllegalTimeText = findViewById(R.id.tv_illegal_time_text);
            mTvIllegalAddressText = findViewById(R.id.tv_illegal_address_text);
            mTvLicenceTypeText = findViewById(R.id.tv_licence_type_text);
            mEtInformerNameText = findViewById(R.id.et_informer_name_text);
            mEtIdcardnoText = findViewById(R.id.et_idcardno_text);
            mEtPhoneNumberText = findViewById(R.id.et_phone_number_text);
            mTvTip2 = findViewById(R.id.tv_tip_2);
            mTvReaded = findViewById(R.id.tv_readed);
            mPlateInputView = findViewById(R.id.plate_input_view);
            mScrollview = findViewById(R.id.scrollview);
            mBtnCommit = findViewById(R.id.btn_commit);

            mBtnCommit.setOnClickListener(this::viewClick);
            mTvIllegalTypeText.setOnClickListener(this::viewClick);
            mTvLicenceTypeText.setOnClickListener(this::viewClick);
            mTvReaded.setOnClickListener(this::viewClick);
            mTvIllegalTimeText.setOnClickListener(this::viewClick);
            mTvIllegalAddressText.setOnClickListener(this::viewClick);

            mRvIllegalImage = findViewById(R.id.rv_illegal_image);

            mRvIllegalImage.setLayoutManager(new GridLayoutManager(mContext, 3));


            // A slot counts as filled when it holds an image URL or path. Empty slots show the add
            // placeholder, and only filled ones show the delete icon.
            mIllegalImageAdapter = new BaseQuickAdapter<IllegalEvidence, BaseViewHolder>(R.layout.item_illega_image) {

                @Override
                protected void convert(BaseViewHolder helper, IllegalEvidence item) {
                    ImageView imageView = helper.getView(R.id.iv_illegal_image);

                    imageView.setSelected(!TextUtils.isEmpty(item.getImage()));
                    if (imageView.isSelected()) {
                        GlideUtil.getInstance().showImageView(imageView, item.getImage());
                    } else {
                        GlideUtil.getInstance().showImageView(imageView, R.drawable.bg_add_illegal_image);
                    }

                    helper.addOnClickListener(R.id.iv_illegal_image)
                            .addOnClickListener(R.id.iv_delete_illegal_image)
                            .setGone(R.id.iv_delete_illegal_image, imageView.isSelected());
                }
            };

            mIllegalImageAdapter.bindToRecyclerView(mRvIllegalImage);

            // Prefills the informer details saved by the last successful submission.
            mEtInformerNameText.setText(QuickShPref.getString(SP_USERNAME));
            mEtPhoneNumberText.setText(QuickShPref.getString(SP_MOBLIE));
            mEtIdcardnoText.setText(QuickShPref.getString(SP_IDCARD));

            // The popup plate keyboard is attached to the plate input view with its OK key hidden.
            mPopupKeyboard = new PopupKeyboard(this);
            mPopupKeyboard.attach(mPlateInputView, this);
            mPopupKeyboard.getKeyboardEngine().setHideOKKey(true);

            mPlateInputView.setFocusable(true);
            mPlateInputView.setFocusableInTouchMode(true);
        }


        @Override
        protected void initListener() {
            super.initListener();
            // Selecting any plate field opens the plate keyboard and quietly revalidates.
            mPlateInputView.addOnFieldViewSelectedListener(fieldIndex -> {
                showInputPlate();
                checkDataVaild(false);
            });
            // Whenever the keyboard lays out, the scroll view is moved so the plate input stays
            // visible. dx is how far the plate's bottom, plus the navigation bar, lies below the
            // keyboard's top, going by their getTop values. Scrolling happens only when the
            // current offset is below dx or past the plate's top.
            mPopupKeyboard.getKeyboardView().addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {

                int pos = mPlateInputView.getTop();
                int dx = mPlateInputView.getTop() - mPopupKeyboard.getKeyboardView().getTop() + getNaviBarHight() + mPlateInputView.getHeight();
                if (mScrollview.getScrollY() < dx || mScrollview.getScrollY() > pos) {
                    mScrollview.smoothScrollTo(0, dx);
                }
            });

            // When the dialog answers true the form finishes; otherwise only the dialog closes.
            uploadResultDialog = new UploadPeccancyResultDialog(mContext)
                    .setResultListener(tag -> {
                        uploadResultDialog.dismiss();
                        if (tag) {
                            finish();
                        }
                    });

            mIllegalImageAdapter.setOnItemChildClickListener(this::onItemChildClick);


            // One watcher reruns validation without messages on every edit, keeping the submit
            // state current; the address text view is watched too, so geocoded addresses count as
            // edits.
            MyTextWatcher myTextWatcher = new MyTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    checkDataVaild(false);
                }
            };

            mEtIllegalActText.addTextChangedListener(myTextWatcher);
            mTvIllegalAddressText.addTextChangedListener(myTextWatcher);
            mEtInformerNameText.addTextChangedListener(myTextWatcher);
            mEtIdcardnoText.addTextChangedListener(myTextWatcher);
            mEtPhoneNumberText.addTextChangedListener(myTextWatcher);


            // Focusing the description field closes the plate keyboard so both keyboards are not
            // shown at once.
            mEtIllegalActText.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus && mPopupKeyboard.isShown()) {
                    mPopupKeyboard.dismiss(this);
                }
            });

            // The name error appears only when focus leaves an empty field; otherwise the plate
            // keyboard is closed if it is open.
            mEtInformerNameText.setOnFocusChangeListener((v, hasFocus) -> {
                if (mEtInformerNameText.length() == 0 && !hasFocus) {
                    mEtInformerNameText.setError("请输入举报人姓名");
                } else {
                    if (mPopupKeyboard.isShown()) {
                        mPopupKeyboard.dismiss(this);
                    }
                }
            });
            // An empty ID number is flagged on any focus change, an invalid non-empty one only
            // when focus leaves; otherwise the plate keyboard is closed if it is open.
            mEtIdcardnoText.setOnFocusChangeListener((v, hasFocus) -> {

                if (mEtIdcardnoText.length() == 0 || (!AccountValidatorUtil.isIDCard(mEtIdcardnoText.getText().toString().trim()) && !hasFocus)) {
                    mEtIdcardnoText.setError("请输入正确的身份证号");
                } else {
                    if (mPopupKeyboard.isShown()) {
                        mPopupKeyboard.dismiss(this);
                    }
                }
            });
            // Same rule as the ID field, using the mobile-number check.
            mEtPhoneNumberText.setOnFocusChangeListener((v, hasFocus) -> {
                if (mEtPhoneNumberText.length() == 0 || (!AccountValidatorUtil.isMobile(mEtPhoneNumberText.getText().toString().trim()) && !hasFocus)) {
                    mEtPhoneNumberText.setError("请输入正确的手机号");
                } else {
                    if (mPopupKeyboard.isShown()) {
                        mPopupKeyboard.dismiss(this);
                    }
                }
            });
        }

        @Override
        protected void initData() {
            // The location request starts here, but its callback runs later, after
            // uploadPeccancyBean below exists, and setCityLocation writes into that bean.
            mViewModel = new ViewModelProvider(this).get(PeccancyViewModel.class);

            initLocation();
            initGeocodeSearch();

            initHotCity();

            // Starts with mMinImage empty slots, one with the current value, each shown as an add
            // button.
            for (int i = 0; i < mMinImage; i++) {
                mIllegalImageAdapter.addData(new IllegalEvidence());
            }

            mTvTip2.setText(String.format("上传举报证据（请上传至少%d张图片，确保图片清晰）", mMinImage));

            uploadPeccancyBean = new UploadPeccancyBean();

            // Defaults: the first violation type, the first plate type, and the terms toggle
            // already accepted.
            mTvIllegalTypeText.setText(illegaltypes[0]);
            mTvLicenceTypeText.setText(plateType[0]);
            mTvReaded.setSelected(true);

            mTvReaded.setText(Html.fromHtml("我已阅读<font color='#18B2F8'>《违章举报注意事项》</font>并自愿承担相关法律责任"));

            showFirstTip();
        }


        /**
         * Focuses the plate view, shows the popup keyboard if hidden, and hides the system soft
         * keyboard so only one keyboard is visible.
         */
        public void showInputPlate() {
            mPlateInputView.requestFocus();
            if (!mPopupKeyboard.isShown()) {
                mPopupKeyboard.show(this);
            }
            SoftInputUtils.hideSoftInput(this);
        }

        /**
         * Runs the checks in form order and stops at the first failure, clearing the submit
         * button's selected state; only when every check passes is it selected. With makeToast
         * true, the first failure is also shown: a toast, a focused field error, or for a missing
         * time the time picker. That is how a tap on an unready submit button explains itself.
         */
        public void checkDataVaild(boolean makeToast) {
            if (getIllegalImageListValidCount() < mMinImage) {
                if (makeToast) {
                    toast(String.format("至少上传%d张图片", mMinImage));
                }
                mBtnCommit.setSelected(false);
                return;
            }
            if (mTvIllegalTimeText.length() == 0) {
                if (makeToast) {
                    selectIllegalTime();
                }
                mBtnCommit.setSelected(false);
                return;
            }
            if (mTvIllegalAddressText.length() == 0) {
                if (makeToast) {
                    toast("请选择违章路段");
                }
                mBtnCommit.setSelected(false);
                return;
            }
            // The plate check fails when the number is empty or the input view reports it is not
            // completed.
            if (TextUtils.isEmpty(mPlateInputView.getNumber()) || !mPlateInputView.isCompleted()) {
                if (makeToast) {
                    toast("请输入车牌号码");
                }
                mBtnCommit.setSelected(false);
                return;
            }
            if (mEtInformerNameText.length() == 0) {
                if (makeToast) {
                    mEtInformerNameText.requestFocus();
                    mEtInformerNameText.setError("请输入举报人姓名");
                }
                mBtnCommit.setSelected(false);
                return;
            }
            if (mEtIdcardnoText.length() == 0 || !AccountValidatorUtil.isIDCard(mEtIdcardnoText.getText().toString().trim())) {
                if (makeToast) {
                    mEtIdcardnoText.requestFocus();
                    mEtIdcardnoText.setError("请输入正确的身份证号");
                }
                mBtnCommit.setSelected(false);
                return;
            }
            if (mEtPhoneNumberText.length() == 0 || !AccountValidatorUtil.isMobile(mEtPhoneNumberText.getText().toString().trim())) {
                if (makeToast) {
                    mEtPhoneNumberText.requestFocus();
                    mEtPhoneNumberText.setError("请输入正确的手机号");
                }
                mBtnCommit.setSelected(false);
                return;
            }

            if (!mTvReaded.isSelected()) {
                if (makeToast) {
                    toast("请阅读相关法律责任!");
                }
                mBtnCommit.setSelected(false);
                return;
            }
            mBtnCommit.setSelected(true);
        }

        /**
         * Shows the notice once: the flag defaults to true and is stored as false only by the
         * dialog's button, since the dialog cannot be cancelled.
         */
        private void showFirstTip() {
            boolean first = QuickShPref.getBoolean(SP_FIRST, true);
            if (first) {
                new AlertDialog.Builder(this, R.style.base_dialog)
                        .setCancelable(false)
                        .setTitle("注意事项")
                        .setMessage("1、请确保打开手机gps定位功能\n2、不得在驾驶过程中进行举报\n3、违章行为发生后48小时内举报有效")
                        .setPositiveButton("确定", (dialog, which) -> {
                            QuickShPref.putValueObject(SP_FIRST, false);
                            dialog.dismiss();
                        })
                        .show();
            }
        }


        /**
         * Stores city and coordinates for the report and shows the city in the title bar.
         * Coordinates of 0,0 come from a city picked by hand. In that case the address text is
         * cleared, which keeps validation failing until a new road section is picked.
         */
        public void setCityLocation(String city, double latitude, double longitude) {
            uploadPeccancyBean.setCity(city);
            uploadPeccancyBean.setLat(latitude);
            uploadPeccancyBean.setLng(longitude);

            if (latitude == 0 && longitude == 0) {
                mTvIllegalAddressText.setText("");
            }
            tvBarRight.setText(city);
        }

        public AMapLocationClient mlocationClient;
        public AMapLocationClientOption mLocationOption = null;

        /**
         * Keeps the first successful fix and stops the client; failures are logged while the
         * client, set to repeat every 2000 ms, tries again.
         */
        public void onLocationChanged(AMapLocation mAmapLocation) {
            if (mAmapLocation != null) {
                if (mAmapLocation.getErrorCode() == 0) {
                    this.mAmapLocation = mAmapLocation;
                    setCityLocation(mAmapLocation.getCity(), mAmapLocation.getLatitude(), mAmapLocation.getLongitude());
                    stopLocation();
                } else {
                    Log.e("AmapError", "location Error, ErrCode:"
                            + mAmapLocation.getErrorCode() + ", errInfo:"
                            + mAmapLocation.getErrorInfo());
                }
            }
        }

        @Override
        public void viewClick(View v) {
            switch (v.getId()) {
                case R.id.btn_commit:
                    // The button's selected state is the validation result: submit when it is set,
                    // otherwise rerun the checks with messages to show what is missing.
                    if (v.isSelected()) {
                        commit();
                    } else {
                        checkDataVaild(true);
                    }

                    break;
                case R.id.tv_illegal_address_text:
                    Intent intent = new Intent(PeccancyActivity.this, SelectionLocationPointActivity.class);
                    String city = tvBarRight.getText().toString();
                    // Passes the title-bar city to the location picker, or an empty string while
                    // the locating placeholder is still shown, which makes that picker locate the
                    // device.
                    intent.putExtra(SelectionLocationPointActivity.KEY_CITY, (TextUtils.isEmpty(city) || "正在定位".equals(city)) ? "" : city);
                    startActivityForResult(intent, REQUEST_LOCATION_POI);
                    break;
                case R.id.tv_illegal_type_text:
                    selectIllegalType();
                    break;
                case R.id.tv_licence_type_text:
                    selectLicenceType();
                    break;
                case R.id.tv_readed:
                    // Toggles acceptance of the terms and revalidates with messages, so unticking
                    // it shows the reminder.
                    v.setSelected(!v.isSelected());
                    checkDataVaild(true);
                    break;
                case R.id.tv_illegal_time_text:
                    selectIllegalTime();
                    break;
                default:
                    break;


            }
        }


        @Override
        public void onBackPressed() {
            // Back first closes the plate keyboard; otherwise a non-cancellable dialog asks first,
            // and only its discard button runs the activity's own back handling.
            if (mPopupKeyboard.isShown()) {
                mPopupKeyboard.dismiss(PeccancyActivity.this);
            } else {
                new AlertDialog.Builder(PeccancyActivity.this, R.style.base_dialog)
                        .setTitle("你要放弃编辑本次违章举报吗？")
                        .setCancelable(false)
                        .setPositiveButton("继续编辑", (dialog, which) -> {
                            dialog.dismiss();
                        })
                        .setNegativeButton("放弃", (dialog, which) -> {
                            dialog.dismiss();
                            super.onBackPressed();
                        })
                        .show();
            }
        }

        /**
         * Routes a tap on a slot's image to the source chooser and a tap on its delete icon to
         * deleteImage.
         */
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            switch (view.getId()) {
                case R.id.iv_illegal_image:
                    onImageClick(position);
                    break;
                case R.id.iv_delete_illegal_image:
                    deleteImage(position);
                    break;
                default:
                    break;
            }
        }

        /**
         * Empties the slot in place rather than removing it, then trims trailing empty slots down
         * to one. Example: deleting B from [A, B, empty] gives [A, empty, empty]; scanning from
         * the end finds two empties and removes the last, then stops at A, leaving [A, empty].
         * Deleting A from [A, B, C] leaves [empty, B, C], because the scan stops at C.
         */
        public void deleteImage(int position) {
            IllegalEvidence illegalEvidence = mIllegalImageAdapter.getItem(position);
            illegalEvidence.setImage("");
            illegalEvidence.setDatetime(0);
            illegalEvidence.setLongitude(0.0);
            illegalEvidence.setLatitude(0.0);

            int i = mIllegalImageAdapter.getData().size() - 1;
            int max = 0;
            // The scan goes no lower than index mMinImage - 1; with mMinImage 1, [empty, empty]
            // shrinks to a single empty slot.
            while (i >= mMinImage - 1) {

                if (TextUtils.isEmpty(mIllegalImageAdapter.getItem(i).getImage())) {
                    max++;
                } else {
                    break;
                }

                if (max >= 2) {
                    mIllegalImageAdapter.remove(mIllegalImageAdapter.getItemCount() - 1);
                }
                i--;
            }

            // With no image left, the time and address taken from the first image are cleared too.
            if (getIllegalImageListValidCount() == 0) {
                mTvIllegalAddressText.setText("");
                mTvIllegalTimeText.setText("");

            }

            mIllegalImageAdapter.notifyDataSetChanged();

            checkDataVaild(false);
        }

        /**
         * Offers three sources for the tapped slot: cloud snapshots, which need a bound vehicle
         * and a network, the gallery through Matisse, or the camera. Snapshot and gallery picks
         * are capped at mMaxImage minus the images present, e.g. 3 - 1 = 2 with one image.
         */
        public void onImageClick(int position) {

            String[] selectTypes = {"抓拍图片", "本地上传", "拍照"};

            new AlertDialog.Builder(this, R.style.base_dialog)
                    .setTitle("选择图片上传方式")
                    .setItems(selectTypes, (dialog, which) -> {
                        switch (which) {
                            case 0:
                                if (DataRepository.getInstance().getCurrentVehicle() == null) {
                                    toast("尚未绑定车辆，无法查看云相册");
                                    return;
                                } else {
                                    if (NetworkUtil.isNetworkConnected(this)) {
                                        Intent intent = new Intent(mContext, SelectSnapshotImageActivity.class);
                                        intent.putExtra(SelectSnapshotImageActivity.KEY_SELECT_MAX_COUNT, mMaxImage - getIllegalImageListValidCount());
                                        startActivityForResult(intent, REQUEST_IMG_FROM_SNAPSHOT);
                                    } else {
                                        toast("当前网络不可以");
                                        dialog.dismiss();
                                    }
                                }
                                break;
                            case 1:
                                checkPermissions("图片选择失败", "请打开读写外存储权限", Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                        .as(RxUtils.bindLifecycle(PeccancyActivity.this))
                                        .subscribe(need -> {
                                            Matisse.from(PeccancyActivity.this)
                                                    .choose(MimeType.ofAll(), false)
                                                    .countable(true)
                                                    .maxSelectable(mMaxImage - getIllegalImageListValidCount())
                                                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                                    .thumbnailScale(0.85f)
                                                    .imageEngine(new GlideEngine())
                                                    .theme(R.style.Matisse_Dracula)
                                                    .forResult(REQUEST_IMG_FROM_GALLERY);
                                        }, Throwable::printStackTrace);

                                break;
                            case 2:
                                checkPermissions("相机打开失败", "请打开相机权限", Manifest.permission.CAMERA)
                                        .as(RxUtils.bindLifecycle(PeccancyActivity.this))
                                        .subscribe(need -> {
                                            //调用系统相机拍照
                                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                            // The camera writes into a new cache file whose path
                                            // is kept for onActivityResult; from Android N a
                                            // FileProvider content URI is passed, because file
                                            // URIs cannot be shared with other apps there.
                                            mFilePath4ReqCam = MediaFileUtils.genJpgCacheFile().getAbsolutePath();
                                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(PeccancyActivity.this, "com.prilalio.forwardspeed", new File(mFilePath4ReqCam)) : Uri.fromFile(new File(mFilePath4ReqCam)));
                                            startActivityForResult(intent, REQUEST_IMG_FROM_CAMERA);
                                        }, Throwable::printStackTrace);
                                break;
                            default:
                                break;
                        }
                        // The target slot is recorded once the choice is handled, before any
                        // picker answers in onActivityResult; the no-vehicle case returns early
                        // and leaves the previous value.
                        mSelectedImagePosition = position;
                    })
                    .show();
        }


        /**
         * Path of the cache file the camera writes to; it is set just before the camera starts and
         * uploaded when the camera returns RESULT_OK.
         */
        private String mFilePath4ReqCam;

        /**
         * The title-bar back button finishes at once, without the confirmation the system Back key
         * shows.
         */
        @Override
        public void barLeftClick(View v) {
            finish();
        }


        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);

            // 图片选择
            if (requestCode == REQUEST_IMG_FROM_GALLERY && resultCode == RESULT_OK && data != null) {
                List<String> filePath4Gallery = Matisse.obtainPathResult(data);

                if (filePath4Gallery == null || filePath4Gallery.size() == 0) {
                    return;
                }

                // Several gallery picks switch to fill-next-empty mode, while a single pick
                // replaces the tapped slot; each path is uploaded in its own request.
                if (filePath4Gallery.size() > 1) {
                    mSelectedImagePosition = -1;
                }
                for (String path : filePath4Gallery) {
                    uploadImage(path);
                }
            } else if (requestCode == REQUEST_IMG_FROM_CAMERA && resultCode == RESULT_OK) {
                //拍照
                uploadImage(mFilePath4ReqCam);
            } else if (requestCode == REQUEST_IMG_FROM_SNAPSHOT && resultCode == RESULT_OK && data != null) {

                // Snapshot images are already remote, so they go straight into slots with their
                // own coordinates and a creation time parsed from yyyy-MM-dd HH:mm:ss.
                ArrayList<ImgListBean> imgList = data.getParcelableArrayListExtra(SelectSnapshotImageActivity.KEY_SELECT_IMAGE_LIST);

                if (imgList == null || imgList.size() == 0) {
                    return;
                }

                if (imgList.size() > 1) {
                    mSelectedImagePosition = -1;
                }
                for (ImgListBean bean : imgList) {

                    updateIllegalEvidence(bean.getKeyImageUrl(), bean.getLat(), bean.getLng(), TimeUtils.strToLong(bean.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));

                }
            } else if (requestCode == REQUEST_LOCATION_POI && resultCode == RESULT_OK) {
                // The picked point is reverse-geocoded; onRegeocodeSearched then sets the city,
                // coordinates and address text.
                double latitude = data.getDoubleExtra(SelectionLocationPointActivity.KEY_LATITUDE, 0.0);
                double longitude = data.getDoubleExtra(SelectionLocationPointActivity.KEY_LONGITUDE, 0.0);

                regeocodeQuery(latitude, longitude);
            }
        }

        /**
         * Uploads through the view model and places each returned IllegalEvidence, with its image,
         * coordinates and time, into the target slot. The loading dialog opens on start and closes
         * on completion or error.
         */
        public void uploadImage(String... imagePaths) {

            mViewModel
                    .uploadImage(imagePaths)
                    .compose(RxUtils.rxScheduler())
                    .as(RxUtils.bindLifecycle(PeccancyActivity.this))
                    .subscribe(new HttpObserver<IllegalEvidence>() {
                        @Override
                        protected void onStart() {
                            super.onStart();
                            showLoading("正在上传图片");
                        }

                        @Override
                        public void onNext(IllegalEvidence illegalEvidence) {
                            updateIllegalEvidence(illegalEvidence.getImage(), illegalEvidence.getLatitude(), illegalEvidence.getLongitude(), illegalEvidence.getDatetime());
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            hideLoading();
                        }

                        @Override
                        public void onErrorMsg(int errorCode, String errorMsg) {
                            hideLoading();

                            // A failed upload into an empty target slot goes through the same path a
                            // success uses, so the slot count and validation state stay in step. An
                            // image already in the clicked slot is kept.
                            if (mSelectedImagePosition == -1 || TextUtils.isEmpty(mIllegalImageAdapter.getItem(mSelectedImagePosition).getImage())) {
                                updateIllegalEvidence("", 0.0, 0.0, 0);
                            }
                            toast("图片上传失败");
                        }
                    });
        }


        /**
         * Writes an image into the target slot, or with -1 into the first empty slot, and ignores
         * it when no empty slot is left. It then keeps the grid shape: when every slot is filled
         * and fewer than mMaxImage images exist, an empty add slot is appended, and at mMaxImage
         * an extra trailing slot is removed. Example: filling slot 1 of [A, empty] gives [A, B],
         * so an empty slot is appended.
         */
        private synchronized void updateIllegalEvidence(String imgPath, double latitude, double longitude, long createTime) {

            IllegalEvidence illegalEvidence = null;
            if (mSelectedImagePosition == -1) {
                for (IllegalEvidence bean : mIllegalImageAdapter.getData()) {
                    if (TextUtils.isEmpty(bean.getImage())) {
                        illegalEvidence = bean;
                        break;
                    }
                }
            } else {
                illegalEvidence = mIllegalImageAdapter.getItem(mSelectedImagePosition);

            }
            if (illegalEvidence == null) {
                return;
            }

            illegalEvidence.setImage(imgPath);
            illegalEvidence.setLatitude(latitude);
            illegalEvidence.setLongitude(longitude);
            illegalEvidence.setDatetime(createTime);

            int validCount = getIllegalImageListValidCount();

            if (validCount >= mMinImage && validCount < mMaxImage && mIllegalImageAdapter.getItemCount() == validCount) {
                mIllegalImageAdapter.getData().add(new IllegalEvidence());
            }

            if (validCount == mMaxImage) {
                if (mIllegalImageAdapter.getItemCount() > mMaxImage) {
                    mIllegalImageAdapter.remove(mIllegalImageAdapter.getItemCount() - 1);
                }
            }

            // The first image sets the report's time and, through reverse geocoding, its address.
            // Location is skipped when either coordinate is 0, and time when it is 0, leaving
            // those fields to the user.
            if (validCount == 1) {
                if (latitude != 0 && longitude != 0) {
                    regeocodeQuery(latitude, longitude);
                }

                if (createTime != 0) {
                    mTvIllegalTimeText.setText(TimeUtils.longToStr(createTime, "yyyy-MM-dd HH:mm:ss"));
                }
            }

            // Reached when an empty value is written and no image remains, as after a failed
            // upload; the time and address are then cleared.
            if (validCount == 0) {
                mTvIllegalAddressText.setText("");
                mTvIllegalTimeText.setText("");
            }

            mIllegalImageAdapter.notifyDataSetChanged();

            checkDataVaild(false);
        }

        /**
         * Counts slots holding a non-empty image; empty add slots are not counted.
         */
        public int getIllegalImageListValidCount() {
            int count = 0;
            for (IllegalEvidence illegalEvidence : mIllegalImageAdapter.getData()) {
                if (TextUtils.isEmpty(illegalEvidence.getImage())) {
                    continue;
                }
                count++;
            }
            return count;

        }

        /**
         * Same reverse geocode as the location picker: 200 m radius in AMap coordinates, with the
         * answer coming to onRegeocodeSearched.
         */
        public void regeocodeQuery(double latitude, double longitude) {

            LatLonPoint point = new LatLonPoint(latitude, longitude);
            RegeocodeQuery query = new RegeocodeQuery(point, 200, GeocodeSearch.AMAP);
            geocoderSearch.getFromLocationAsyn(query);
        }

        /**
         * Creates the geocoder that regeocodeQuery uses and registers this activity for its
         * answers.
         */
        private void initGeocodeSearch() {
            geocoderSearch = new GeocodeSearch(mContext);
            geocoderSearch.setOnGeocodeSearchListener(this);
        }

        /**
         * Forward geocoding is not used by this form.
         */
        @Override
        public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        }

        /**
         * Handles the answer for both a picked point and the first evidence image: on code 1000
         * the city, the queried coordinates and the formatted address come from the result, and
         * other codes are ignored.
         */
        @Override
        public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
            if (i != 1000 || regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) {
                return;
            }

            String city = regeocodeResult.getRegeocodeAddress().getCity();

            LatLonPoint point = regeocodeResult.getRegeocodeQuery().getPoint();
            setCityLocation(city, point.getLatitude(), point.getLongitude());
            mTvIllegalAddressText.setText(regeocodeResult.getRegeocodeAddress().getFormatAddress());
        }

        /**
         * Copies the form into uploadPeccancyBean, turning the type and plate labels into codes;
         * the description is set only when typed. The bean goes to the view model together with
         * the full slot list.
         */
        private void commit() {
            uploadPeccancyBean.setUserID(GlobalUserInfo.getUserInfo().getUserid());
            uploadPeccancyBean.setPeccancyType(convertIllegalType(mTvIllegalTypeText.getText().toString()));
            if (mEtIllegalActText.length() > 0) {
                uploadPeccancyBean.setDesc(mEtIllegalActText.getText().toString());
            }
            uploadPeccancyBean.setPeccancyTime(mTvIllegalTimeText.getText().toString());
            uploadPeccancyBean.setPeccancyAddress(mTvIllegalAddressText.getText().toString().trim());
            //"蓝牌","黄牌","黑牌","个性牌","小型新能源车号牌","大型新能源车号牌"

            uploadPeccancyBean.setPlateNumberType(converLicenceNumberText(mTvLicenceTypeText.getText().toString().trim()));
            uploadPeccancyBean.setPlateNumber(mPlateInputView.getNumber().trim());
            uploadPeccancyBean.setUserName(mEtInformerNameText.getText().toString().trim());
            uploadPeccancyBean.setIDCard(mEtIdcardnoText.getText().toString().trim());
            uploadPeccancyBean.setMobile(mEtPhoneNumberText.getText().toString().trim());
            uploadPeccancyBean.setRemark("");
            uploadPeccancyBean.setVideo("");


            mViewModel
                    .uploadPeccancy(mIllegalImageAdapter.getData(), uploadPeccancyBean)
                    .compose(RxUtils.rxScheduler())
                    .as(RxUtils.bindLifecycle(PeccancyActivity.this))
                    .subscribeWith(new HttpObserver<BaseResponse>() {
                        @Override
                        protected void onStart() {
                            super.onStart();
                            showLoading("正在提交");
                        }

                        @Override
                        public void onNext(BaseResponse baseResponse) {
                            hideLoading();
                            // Only a successful submission saves the informer details that prefill
                            // the next report.
                            QuickShPref.putValueObject(SP_USERNAME, uploadPeccancyBean.getUserName());
                            QuickShPref.putValueObject(SP_IDCARD, uploadPeccancyBean.getIDCard());
                            QuickShPref.putValueObject(SP_MOBLIE, uploadPeccancyBean.getMobile());
                            uploadResultDialog.showReuslt(true, "请继续发扬朝阳群众精神哦！");
                        }

                        @Override
                        public void onErrorMsg(int errorCode, String errorMsg) {
                            hideLoading();
                            // Shows the server's message when there is one, otherwise a generic
                            // retry hint.
                            String desc = TextUtils.isEmpty(errorMsg) ? "返回上一级重新提交吧！" : errorMsg;
                            uploadResultDialog.showReuslt(false, desc);
                        }
                    });
        }

        //"蓝牌","黄牌","黑牌","个性牌","小型新能源车号牌","大型新能源车号牌"
        private int converLicenceNumberText(String trim) {
            // Codes follow the order of plateType, 0 to 5; any other label gives 0, the same code
            // as the first entry.
            switch (trim) {
                case "蓝牌":
                    return 0;
                case "黄牌":
                    return 1;
                case "黑牌":
                    return 2;
                case "个性牌":
                    return 3;
                case "小型新能源车号牌":
                    return 4;
                case "大型新能源车号牌":
                    return 5;
            }
            return 0;

        }

        /**
         * Maps a type label to its code; the codes do not follow illegaltypes order. For example,
         * the first entry 违停 gives 7, and the last entry, which has no case, falls back to 0.
         */
        public int convertIllegalType(String type) {
            switch (type) {
                case "占用应急车道":
                    return 1;
                case "不按导向车道行驶":
                    return 2;
                case "压导流线行驶":
                    return 3;
                case "压实线":
                    return 4;
                case "占用公交车道":
                    return 5;
                case "逆行":
                    return 6;
                case "违停":
                    return 7;
                case "不打转向灯":
                    return 8;
                case "占用对向车道":
                    return 9;
                case "压双黄线":
                    return 10;
            }
            return 0;
        }


        /**
         * The range runs from one year before now to now. The picker is built once and reused, so
         * later calls keep the range set on the first call. A chosen time is written as yyyy-MM-dd
         * HH:mm:ss, and the form revalidates with messages.
         */
        private void selectIllegalTime() {

            Calendar startDate = Calendar.getInstance();
            startDate.add(Calendar.YEAR, -1);
            Calendar endDate = Calendar.getInstance();


            if (timePicker == null) {
                timePicker = new TimePickerBuilder(this, (date, v) -> {
                    mTvIllegalTimeText.setText(TimeUtils.longToStr(date.getTime(), "yyyy-MM-dd HH:mm:ss"));
                    checkDataVaild(true);

                }).setType(new boolean[]{true, true, true, true, true, true})
                        .setCancelText("取消")//取消按钮文字
                        .setSubmitText("确定")//确认按钮文字
                        .setTitleSize(20)//标题文字大小
                        .setContentTextSize(16)
                        .setTitleText("违章时间")//标题文字
                        .setOutSideCancelable(true)
                        .isCyclic(false)
                        .setTitleColor(Color.BLACK)
                        .setSubmitColor(ContextCompat.getColor(mContext, R.color.deep_blue))//确定按钮文字颜色
                        .setCancelColor(ContextCompat.getColor(mContext, R.color.deep_blue))//取消按钮文字颜色
                        .setTitleBgColor(ContextCompat.getColor(mContext, R.color.status_color))//标题背景颜色
                        .setBgColor(Color.WHITE)//滚轮背景颜色
                        .setRangDate(startDate, endDate)

                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .isCenterLabel(true) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                        .isDialog(false)

                        .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                        .build();

            }
            timePicker.show();
        }

        private void selectIllegalType() {

            // Replaces the type label and quietly revalidates; the label becomes a code only at
            // commit.
            new AlertDialog.Builder(this, R.style.base_dialog)
                    .setTitle("选择违章类型")
                    .setItems(illegaltypes, (dialog, which) -> {
                        mTvIllegalTypeText.setText(illegaltypes[which]);
                        checkDataVaild(false);
                    })
                    .show();
        }

        private void selectLicenceType() {
            new AlertDialog.Builder(this, R.style.base_dialog)
                    .setTitle("选择车牌类型")
                    .setItems(plateType, (dialog, which) -> {
                        //"蓝牌","黄牌","黑牌","个性牌","小型新能源车号牌","大型新能源车号牌"
                        int licenceType = converLicenceNumberText(plateType[which]);
                        // Codes 4 and 5, the two new-energy entries, pass true to the keyboard
                        // controller's number lock type, and other types pass false.
                        if (licenceType == 4 || licenceType == 5) {
                            mPopupKeyboard.getController().updateNumberLockType("", true);
                        } else {
                            mPopupKeyboard.getController().updateNumberLockType("", false);
                        }

                        mTvLicenceTypeText.setText(plateType[which]);
                        checkDataVaild(false);
                    })
                    .show();
        }

        @Override
        protected void onRestart() {
            super.onRestart();
            // Location is requested again when the screen returns from the background only while
            // no fix has succeeded yet, so a chosen address keeps its coordinates.
            if (mAmapLocation == null) {
                startLocation();
            }
        }


        /**
         * High-accuracy mode with a 2000 ms interval keeps fixes coming until onLocationChanged
         * accepts a good one and stops the client; the client is built on the application context.
         */
        public void initLocation() {
            mlocationClient = new AMapLocationClient(getApplication());
            mLocationOption = new AMapLocationClientOption();
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setInterval(2000);
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.setLocationListener(this::onLocationChanged);
            startLocation();
        }

        /**
         * The client starts only once checkPermissions emits for the coarse and fine location
         * permissions; an error goes to printStackTrace and no location is requested.
         */
        public void startLocation() {
            checkPermissions("获取位置失败", "请打开定位权限", Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                    .as(RxUtils.bindLifecycle(PeccancyActivity.this))
                    .subscribe(grant -> {
                        mlocationClient.startLocation();
                    }, Throwable::printStackTrace);
        }

        /**
         * 停止定位
         */
        public void stopLocation() {
            if (mlocationClient != null) {
                mlocationClient.stopLocation();
            }
        }


        /**
         * Opens the city picker with the hot cities, and with the located city when a good fix
         * exists.
         */
        @Override
        public void barRightClick(View view) {
            CityPicker cityPicker = CityPicker.from(PeccancyActivity.this)//activity或者fragment
                    .enableAnimation(true)    //启用显示/隐藏动画
                    .setHotCities(hotCities)
                    .setOnPickListener(new OnPickListener() {
                        @Override
                        public void onPick(int position, City data) {
                            // A picked name has any 市 removed and then one appended, so 北京 and 北京市
                            // both become 北京市; the 0,0 coordinates mark it as chosen by hand and
                            // clear the address.
                            if (data != null) {
                                String city = data.getName();
                                city = city.replaceAll("市", "");

                                setCityLocation(city.concat("市"), 0, 0);
                            }
                        }

                        @Override
                        public void onLocate() {

                            // The picker's locate action reuses the stored fix instead of locating
                            // again: it reports failure when no fix has succeeded, otherwise the
                            // city and province with their 市 and 省 suffixes removed.
                            if (mAmapLocation == null || mAmapLocation.getErrorCode() != 0) {

                                CityPicker.from(PeccancyActivity.this).locateComplete(null, LocateState.FAILURE);
                            } else {
                                CityPicker.from(PeccancyActivity.this).locateComplete(new LocatedCity(mAmapLocation.getCity().replace("市", ""), mAmapLocation.getProvince().replace("省", ""), "没有城市代码"), LocateState.SUCCESS);
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });

            if (mAmapLocation != null && mAmapLocation.getErrorCode() == 0) {
                cityPicker.setLocatedCity(new LocatedCity(mAmapLocation.getCity(), mAmapLocation.getProvince(), "没有城市代码"));
            }
            cityPicker.show();
        }


        /**
         * Fixed hot-city entries handed to the city picker; their third arguments are passed
         * through unchanged.
         */
        private void initHotCity() {
            hotCities = new ArrayList<>();
            hotCities.add(new HotCity("北京", "北京", "101010100"));
            hotCities.add(new HotCity("上海", "上海", "101020100"));
            hotCities.add(new HotCity("广州", "广东", "101280101"));
            hotCities.add(new HotCity("深圳", "广东", "101280601"));
            hotCities.add(new HotCity("杭州", "浙江", "101210101"));

        }


        @Override
        protected void onDestroy() {
            // Stops location updates when the form is destroyed.
            stopLocation();
            super.onDestroy();
        }

        @Override
        public int bindLayout() {
            return R.layout.activity_peccancy;
        }
    }
}
