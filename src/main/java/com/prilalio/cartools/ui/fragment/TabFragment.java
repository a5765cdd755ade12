/*
 * Drives the device tab: it loads the signed-in user's vehicle list through SnapshotViewModel,
 * keeps one selected vehicle, and shows either NewSnapshotFragment or WIFIFragment in fl_tab
 * depending on that vehicle's device_form. It also queries a device at the gateway IP for firmware
 * version, device type and UUID. A device missing from the list is added locally with device_form
 * 64 and queued under the weiZhuCeList key, and zhuce and addDevice later register and bind it.
 * Every selection goes through setVehicleBean, which swaps the child fragments and ends in
 * setCurrentVehicle, where the title, SPUtils keys, the host MainActivity3 and an EventBus event
 * are updated. initView must run before the click, refresh and network callbacks, because it
 * creates the view model, the vehicle menu and both child fragments and registers the connectivity
 * receiver that onDestroyView unregisters.
 */
package com.prilalio.cartools.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prilalio.MGBaseLibrary.NetworkUtils;
import com.prilalio.cartools.GlobalUserInfo;
import com.prilalio.cartools.MGBaseLibrary.BaseClickUtils;
import com.prilalio.cartools.MGBaseLibrary.CommonDialogFragment;
import com.prilalio.cartools.MGBaseLibrary.RecyclerDialogFragment;
import com.prilalio.cartools.R;
import com.prilalio.cartools.common.dialog.PopVehicleListMenu;
import com.prilalio.cartools.common.eventmessage.MessageEvent;
import com.prilalio.cartools.databinding.FragmentTabBinding;
import com.prilalio.cartools.mvvm.viewmodel.SnapshotViewModel;
import com.prilalio.cartools.net.api.ApiClient;
import com.prilalio.cartools.net.api.listener.BaseListener;
import com.prilalio.cartools.net.bean.HomeAddBean;
import com.prilalio.cartools.net.bean.WBean;
import com.prilalio.cartools.net.model.DataRepository;
import com.prilalio.cartools.qrcode.ZxingScanActivity;
import com.prilalio.cartools.ui.activity.CarInfoActivity;
import com.prilalio.cartools.ui.activity.MainActivity3;
import com.prilalio.cartools.ui.activity.MemberManagerActivity;
import com.prilalio.cartools.ui.activity.RecorderTypeActivity;
import com.prilalio.cartools.ui.adapter.HomeAddAdapter;
import com.prilalio.cartools.ui.device.fragment.DeviceLocationFragment;
import com.prilalio.cartools.ui.messagebox.activity.MessageManagerActivity;
import com.prilalio.cartools.util.Constant;
import com.prilalio.cartools.util.NetworkUtil;
import com.prilalio.cartools.util.WifiUtils;
import com.prilalio.libbase.base.BaseFragment;
import com.prilalio.libbase.bean.BaseResponse;
import com.prilalio.libbase.bean.VehicleBean;
import com.prilalio.libbase.ui.widget.MGWarmDialog;
import com.prilalio.libbase.utils.GsonUtils;
import com.prilalio.libbase.utils.LogUtil;
import com.prilalio.libbase.utils.SPUtils;
import com.prilalio.libnet.DeviceDataRepository;
import com.prilalio.libnet.HttpObserver;
import com.prilalio.libnet.NetManager;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

import static com.prilalio.libbase.utils.RxUtils.bindLifecycle;
import static com.prilalio.libbase.utils.RxUtils.rxScheduler;

/**
 * Serves as the swipe-refresh listener and as the item and child-item click listener of the
 * vehicle menu, which initView wires to this instance; view clicks arrive through the onClick it
 * overrides.
 */
public class TabFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener {
    /**
     * View binding for fragment_tab. It is assigned in getBindingView, rebound in onViewCreated
     * and set to null by unBinder. The network callbacks below dereference it directly and are
     * tied to the fragment through bindLifecycle.
     */
    private FragmentTabBinding mBinding;
    /**
     * Scoped to this fragment by ViewModelProvider(this) in initView; getCarList checks it for
     * null, so a call before initView sends no request.
     */
    private SnapshotViewModel mViewModel;
    /**
     * These fields hold the activity's support FragmentManager, not the child manager, and the
     * last transaction begun on it. A committed transaction cannot be reused, so setVehicleBean
     * begins a fresh one each time it swaps the child fragments.
     */
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    /**
     * Selected vehicle as this fragment sees it. Only setCurrentVehicle writes it, also storing it
     * in DataRepository; the member-management menu and deleteVehicle read it.
     */
    private VehicleBean mCurrentVehicle;

    private PopVehicleListMenu mPopVehicleListMenu;
    /**
     * Last known vehicle list. getCarList replaces it with the server result and first compares
     * the two by IMEI to find vehicles that were not there before. getParme rebuilds it from the
     * vehicleBeanList JSON, and setVehicleBean uses it to find the selected vehicle's index.
     */
    private List<VehicleBean> saveListVehicleBean = new ArrayList<>();

    /**
     * In-memory copy of the WBean queue stored as a JSON array under weiZhuCeList. Most users
     * clear it and reload it from that key before reading or changing it, so between calls the
     * queue is held by the stored JSON, not by this list.
     */
    private List<WBean> weiZhuCeList = new ArrayList<>();
    /**
     * These hold the last values parsed by getVersion, getMenuParameters and getUUID. Each map
     * function returns its field, so a response that yields no new value returns the value kept
     * from an earlier call. Only deviceTypeUUID is reset to empty, on a blank or HTML answer.
     */
    private String version = "";
    private String deviceType = "";
    private String deviceTypeUUID = "";
    /**
     * Gateway IP read in refreshCarInfo just before getParme. The three device queries are sent to
     * it, and getParme stores it as hotpot_ip.
     */
    private String mIp;
    /**
     * Set to true when the device command in isLianYongWifiRecord succeeds. It is set to false
     * when that command fails or when the receiver sees another SSID. While it is true, onResume
     * and pull-to-refresh skip the server reload.
     */
    public boolean isLianYongWifi = false;
    private WIFIFragment wifiFragment;
    private NewSnapshotFragment newSnapshotFragment;

    /**
     * Used only to call newInstance for the delete confirmation dialog in onItemChildClick.
     */
    private CommonDialogFragment mCommonDialogFragment;

    @Override
    protected View getBindingView(LayoutInflater inflater, ViewGroup container) {
        // Inflates with the fragment's own inflater; the container argument is not used here.
        mBinding = FragmentTabBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBinding = FragmentTabBinding.bind(view);
    }

    @Override
    protected void unBinder() {
        // Releases the binding so the view hierarchy is not held past the view's life.
        mBinding = null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The objects the click and menu callbacks use are created here. The menu reports item and
        // child-item clicks back to onItemClick and onItemChildClick.
        mCommonDialogFragment = new CommonDialogFragment();
        mViewModel = new ViewModelProvider(this).get(SnapshotViewModel.class);
        mPopVehicleListMenu = new PopVehicleListMenu(mContext);
        mPopVehicleListMenu.setOnItemClickListener(this);
        mPopVehicleListMenu.setOnItemChildClickListener(this);

        // Both child fragments are added to fl_tab in one transaction and neither is hidden, so
        // both stay shown until the first setVehicleBean hides one. commitAllowingStateLoss avoids
        // an exception if the activity state has already been saved.
        newSnapshotFragment = NewSnapshotFragment.getInstance(0);
        wifiFragment = WIFIFragment.getInstance();
        fragmentManager = requireActivity().getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.fl_tab, newSnapshotFragment);
        fragmentTransaction.add(R.id.fl_tab, wifiFragment);
        fragmentTransaction.commitAllowingStateLoss();
        // Listens for CONNECTIVITY_ACTION on the activity at the highest priority. onDestroyView
        // unregisters the same receiver. On each change, wangLuoJianTing rechecks the device Wi-Fi
        // and resends queued registrations.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.setPriority(Integer.MAX_VALUE);
        requireActivity().registerReceiver(wangLuoJianTing, intentFilter);
    }


    @Override
    protected void initListener() {
        super.initListener();
        // Each view reports to this fragment's onClick; the swipe layout reports to onRefresh.
        mBinding.swiprefresh.setOnRefreshListener(this);
        mBinding.tvTitle.setOnClickListener(this);
        mBinding.ivSnapshotnewXiaoxi.setOnClickListener(this);
        mBinding.ivScan.setOnClickListener(this);
        /**
         * 添加设备按钮
         */
        mBinding.btnAddDevice.setOnClickListener(this);
        /**
         * 刷新按钮
         */
        mBinding.ivFragmentShapshotShuaxin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Built on every click but started only from the tvTitle branch, when there are no
        // vehicles and no saved selection.
        Intent intent1 = new Intent(requireContext(), ZxingScanActivity.class);
        switch (v.getId()) {
            case R.id.iv_fragment_shapshot_shuaxin: {

                // Requests page 1 with 100 items, shows the loading dialog, and uses type 1, which
                // makes getCarList apply a selection from the result instead of keeping the
                // current one.
                getCarList(1, 100, true, 1);
            }
            break;
            case R.id.btn_add_device: {
                startActivity(new Intent(requireActivity(), RecorderTypeActivity.class));
            }
            break;
            case R.id.iv_scan: {
                try {
                    // When the selected vehicle has device_form 64, the add screen opens directly
                    // and the break leaves the switch from inside the try, so the popup menu is
                    // skipped.
                    if (DataRepository.getInstance().getCurrentVehicle() != null
                            && DataRepository.getInstance().getCurrentVehicle().getDevice_form() == 64) {
                        startActivity(new Intent(requireActivity(), RecorderTypeActivity.class));
                        break;
                    }
                    // The menu has two fixed entries. Position 0 opens device adding. Any other
                    // position opens member management, which needs a selected vehicle plus either
                    // admin rights on it or a current vehicle with device_form 64. Without a
                    // selected vehicle, the tap only dismisses the menu.
                    List<HomeAddBean> mData = new ArrayList<>();
                    mData.add(new HomeAddBean("设备添加", R.drawable.sys));
                    mData.add(new HomeAddBean("成员管理", R.drawable.membermanager));
                    RecyclerDialogFragment dialogFragment = RecyclerDialogFragment.newInstance(mContext, true);
                    HomeAddAdapter homeAddAdapter = new HomeAddAdapter(R.layout.item_home_add, mData);
                    dialogFragment.initRecyclerView(homeAddAdapter, (adapter, view, position) -> {
                        switch (position) {
                            case 0://设备添加
                                startActivity(new Intent(requireActivity(), RecorderTypeActivity.class));
                                break;
                            default:
                                if (mCurrentVehicle != null) {
                                    if (mCurrentVehicle.isAdmin() || DataRepository.getInstance().getCurrentVehicle().getDevice_form() == 64) {
                                        Constant.systemMessageObjectId = "";
                                        startActivity(new Intent(requireActivity(), MemberManagerActivity.class));
                                    } else {
                                        toast("你没有该设备的管理员权限");
                                    }
                                }
                                break;
                        }
                        dialogFragment.dismiss();
                    });
                    // Shown as a narrow menu at the top right, 400 wide, with no dim and no cancel
                    // card; tapping the space view closes it.
                    dialogFragment.setGravity(Gravity.RIGHT | Gravity.TOP).setWidth(400);
                    dialogFragment.getView(R.id.cvCancel).setVisibility(View.GONE);
                    dialogFragment.getView(R.id.space).setVisibility(View.VISIBLE);
                    dialogFragment.setDialogAnimation(R.style.fadAnimation);
                    dialogFragment.getView(R.id.space).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogFragment.dismiss();
                        }
                    });
                    dialogFragment.setDimAmount(0);
                    dialogFragment.show(getChildFragmentManager(), "1");
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
            break;
            case R.id.iv_snapshotnew_xiaoxi: {//跳转消息界面
                startActivity(new Intent(requireActivity(), MessageManagerActivity.class));
            }
            break;
            case R.id.tvTitle: {//跳转设备选择界面

                // The dropdown opens when a list is loaded, or when a selection is saved under
                // KEY_SELECTED_VEHICLE_OBJECT_ID even though the list is empty. Only when neither
                // holds does the QR scanner open.
                if (saveListVehicleBean.size() > 0) {//说明有设备
                    mPopVehicleListMenu.showAsDropDown(mBinding.cvBar);
                } else {//没有设备，跳转扫描
                    if (!TextUtils.isEmpty(SPUtils.getString("KEY_SELECTED_VEHICLE_OBJECT_ID"))) {
                        mPopVehicleListMenu.showAsDropDown(mBinding.cvBar);
                    } else {
                        startActivity(intent1);
                    }
                }
            }
            break;
        }
    }

    //下拉
    @Override
    public void onRefresh() {
        // Pull-to-refresh is refused while isLianYongWifi is set; the spinner stops at once and a
        // tip is shown.
        if (isLianYongWifi) {
            mBinding.swiprefresh.setRefreshing(false);
            toast(getString(R.string.lianyong_wifi_not_net_tip));
        } else {
            onRefreshCarList();
        }
    }

    private void onRefreshCarList() {
        // Without a logged-in user, the list is not reloaded and the title falls back to the
        // default text. With one, the Wi-Fi is disconnected first if the phone is on the SSID
        // stored in deviceWifiSSID, and then refreshCarList runs.
        if (GlobalUserInfo.getUserInfo() != null) {
            if (WifiUtils.getConnectWifiSsid(mContext).equals(SPUtils.getString("deviceWifiSSID"))) {
                WifiUtils.disconnectWifi();
            }
            refreshCarList();
        } else {
            mBinding.tvTitle.setText("设备");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads the list and probes the device, unless the flag from
        // isLianYongWifiRecord is set.
        if (!isLianYongWifi) {
            refreshCarInfo();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void refreshCarInfo() {
        // Performs a silent reload with type 0, which keeps the current selection where it still
        // exists. The gateway IP is then read before getParme, whose queries use it. Finally each
        // queued WBean is sent to zhuce, so two stored entries produce two registration requests.
        getCarList(1, 100, false, 0);
        mIp = NetworkUtils.getGatewayIp(mContext);
        getParme();
        // The stored JSON is parsed once to test for entries and again to fill weiZhuCeList; the
        // null check covers a key with no stored array.
        JSONArray weiZhuCeJson = JSONArray.parseArray(SPUtils.getString("weiZhuCeList"));
        if (weiZhuCeJson != null && weiZhuCeJson.size() > 0) {
            weiZhuCeList.clear();
            JSONArray jsonArray = JSONArray.parseArray(SPUtils.getString("weiZhuCeList"));
            for (int i = 0; i < jsonArray.size(); i++) {
                weiZhuCeList.add(jsonArray.getJSONObject(i).toJavaObject(WBean.class));
            }
            for (int i = 0; i < weiZhuCeList.size(); i++) {
                zhuce(weiZhuCeList.get(i));
            }
        }
    }

    public void isLianYongWifiRecord() {
        // Sends device command 3016 through NetManager. A successful response sets the flag,
        // records the current SSID under deviceWifiSSID and informs NewSnapshotFragment. An error
        // clears the flag and informs the same fragment.
        NetManager.getInstance().executeCommand(3016).compose(rxScheduler())
                .as(bindLifecycle(this))
                .subscribe(new HttpObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        isLianYongWifi = true;
                        SPUtils.putString("deviceWifiSSID", WifiUtils.getConnectWifiSsid(mContext));
                        LogUtil.d("zhj", "isLianYongWifiRecord: true");
                        if (newSnapshotFragment != null) {
                            newSnapshotFragment.setIsLianYongWifi(true);
                        }
                    }

                    @Override
                    protected void onErrorMsg(int code, String msg) {
                        isLianYongWifi = false;
                        LogUtil.d("zhj", "onNext: isLianYongWifiRecord onErrorMsg");
                        if (newSnapshotFragment != null) {
                            newSnapshotFragment.setIsLianYongWifi(false);
                        }
                    }
                });
    }

    /**
     * 刷新车辆列表
     */
    public void refreshCarList() {
        // The reload is skipped while the phone is still on the stored device SSID; the spinner is
        // stopped in both cases.
        if (!WifiUtils.getConnectWifiSsid(mContext).equals(SPUtils.getString("deviceWifiSSID"))) {
            getCarList(1, 100, true, 1);
        }
        mBinding.swiprefresh.setRefreshing(false);
    }

    public void setjinru() {
        // Forwards to the WIFIFragment created in initView.
        wifiFragment.setjinru();
    }


    /**
     * 获取车辆列表
     *
     * @param pageNum
     * @param pageSize
     * @param isVis    true：显示加载框 false：不显示加载框
     */
    private void getCarList(int pageNum, int pageSize, boolean isVis, int type) {
        // type 0 is the quiet mode used on resume: it only sets a selection when none exists, or
        // moves the existing one to the fresh bean with the same IMEI. Any other type selects a
        // vehicle from the result. Nothing happens without a logged-in user or before initView.
        if (GlobalUserInfo.getUserInfo() != null) {
            if (mViewModel != null) {
                mViewModel.getVehicleList(pageNum, pageSize)
                        .compose(rxScheduler())
                        .as(bindLifecycle(this))
                        .subscribe(new HttpObserver<List<VehicleBean>>() {
                            @Override
                            protected void onStart() {
                                super.onStart();
                                // The swipe spinner is stopped as soon as the request starts. When
                                // isVis is true, the loading dialog alone shows progress until
                                // onNext or onErrorMsg hides it.
                                if (isVis) {
                                    showLoading("获取设备列表中...");
                                }

                                mBinding.swiprefresh.setRefreshing(false);
                            }

                            @Override
                            public void onNext(List<VehicleBean> resultBeans) {
                                // A result switches back to the vehicle layout and is saved as
                                // JSON under vehicleBeanList, which getParme reads later.
                                mBinding.clNoDevice.setVisibility(View.GONE);
                                mBinding.cvBar.setVisibility(View.VISIBLE);
                                mBinding.flTab.setVisibility(View.VISIBLE);
                                SPUtils.putString("vehicleBeanList", JSONObject.toJSONString(resultBeans));
                                mPopVehicleListMenu.setNewData(resultBeans);

                                // vehicleBean becomes the entry whose object ID matches the saved
                                // selection, if there is one. objectId becomes the index of the
                                // first result whose IMEI is absent from the previous list, or
                                // stays -1.
                                int objectId = -1;
                                VehicleBean vehicleBean = null;
                                String saveObjectId = SPUtils.getString("KEY_SELECTED_VEHICLE_OBJECT_ID");
                                for (VehicleBean resultBean : resultBeans) {
                                    if (resultBean.getObjectID().equals(saveObjectId)) {
                                        vehicleBean = resultBean;
                                        break;
                                    }
                                }

                                // Example: previous IMEIs A and B with result A, B, C give
                                // objectId 2, so C counts as newly added; the result A, B gives
                                // -1.
                                for (int i = 0; i < resultBeans.size(); i++) {
                                    boolean isDeviceImei = false;
                                    for (int j = 0; j < saveListVehicleBean.size(); j++) {
                                        if (j < saveListVehicleBean.size()) {
                                            if (resultBeans.get(i).getDeviceIMEI().equals(saveListVehicleBean.get(j).getDeviceIMEI())) {
                                                isDeviceImei = true;
                                            }
                                        }
                                    }
                                    if (!isDeviceImei) {
                                        objectId = i;
                                        break;
                                    }
                                }

                                //是否有新增车辆或者第一次启动APP没有选择车辆
                                if (objectId == -1 || saveListVehicleBean.size() == 0) {
                                    // The saved selection is used when it is still in the result;
                                    // otherwise the first result stands in.
                                    if (vehicleBean == null) {
                                        vehicleBean = resultBeans.get(0);
                                    }
                                    if (type != 0) {
                                        setVehicleBean(vehicleBean);
                                    } else {
                                        // type 0 keeps an existing selection by reselecting the
                                        // fresh bean with the same IMEI. With several matches, the
                                        // last one ends up selected; with no match, nothing
                                        // changes.
                                        if (DataRepository.getInstance().getCurrentVehicle() == null) {
                                            setVehicleBean(vehicleBean);
                                        } else {
                                            for (int i = 0; i < resultBeans.size(); i++) {
                                                if (resultBeans.get(i) != null) {
                                                    if (DataRepository.getInstance().getCurrentVehicle().getDeviceIMEI().equals(resultBeans.get(i).getDeviceIMEI())) {
                                                        setVehicleBean(resultBeans.get(i));
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    // A newly added vehicle is selected at once for any nonzero
                                    // type; type 0 selects it only when nothing is selected yet.
                                    if (type != 0) {
                                        setVehicleBean(resultBeans.get(objectId));
                                    } else {
                                        if (DataRepository.getInstance().getCurrentVehicle() == null) {
                                            setVehicleBean(resultBeans.get(objectId));
                                        }
                                    }
                                }
                                // Assigned only after the comparison above, because that loop
                                // needs the previous list.
                                saveListVehicleBean = resultBeans;

                                if (isVis)
                                    hideLoading();
                            }

                            @Override
                            public void onErrorMsg(int errorCode, String errorMsg) {
                                // Error code 30018 switches to the no-device layout and clears the
                                // selection. Other errors keep the vehicle layout and restore the
                                // vehicle cached under cachevehicle. With no cache and an empty
                                // list, the no-device layout is shown and the selection is
                                // cleared.
                                if (errorCode == 30018) {
                                    mBinding.flTab.setVisibility(View.GONE);
                                    mBinding.cvBar.setVisibility(View.GONE);
                                    mBinding.clNoDevice.setVisibility(View.VISIBLE);
                                    setCurrentVehicle(null);
                                } else {
                                    mBinding.cvBar.setVisibility(View.VISIBLE);
                                    mBinding.flTab.setVisibility(View.VISIBLE);
                                    mBinding.clNoDevice.setVisibility(View.GONE);

                                    if (SPUtils.getString("cachevehicle", "") == null || "".equals(SPUtils.getString("cachevehicle", ""))) {
                                        if (saveListVehicleBean.size() == 0) {
                                            SPUtils.putString("cachevehicle", "");
                                            mBinding.clNoDevice.setVisibility(View.VISIBLE);
                                            mBinding.cvBar.setVisibility(View.GONE);
                                            mBinding.flTab.setVisibility(View.GONE);
                                            setCurrentVehicle(null);
                                        } else {
                                            mBinding.clNoDevice.setVisibility(View.GONE);
                                            mBinding.cvBar.setVisibility(View.VISIBLE);
                                            mBinding.flTab.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        VehicleBean vehicleBean = GsonUtils.getInstance().fromJson(SPUtils.getString("cachevehicle", ""), VehicleBean.class);
                                        setVehicleBean(vehicleBean);
                                    }
                                }
                                if (isVis)
                                    hideLoading();
                                mBinding.swiprefresh.setRefreshing(false);
                            }
                        });
            }
        }
    }

    /**
     * Every selection change ends here. It mirrors the vehicle into DataRepository, rewrites the
     * title, the SPUtils selection keys and the menu, informs MainActivity3 and posts
     * event_message_refresh_vehicle. null is accepted and clears the selection.
     */
    public void setCurrentVehicle(VehicleBean vehicleBean) {
        mCurrentVehicle = vehicleBean;
        DataRepository.getInstance().setCurrentVehicle(vehicleBean);
        String vehicleNumber = "设备";
        if (vehicleBean != null) {
            // A number longer than two characters gets a space after the first two, so AB1234
            // shows as AB 1234. A number of two characters or fewer leaves the default title.
            if (vehicleBean.getVehicleNum().length() > 2)
                vehicleNumber = vehicleBean.getVehicleNum().substring(0, 2) + " " + vehicleBean.getVehicleNum().substring(2);
        }
        mBinding.tvTitle.setText(vehicleNumber);
        if (mCurrentVehicle == null) {
            SPUtils.putString("KEY_SELECTED_VEHICLE_OBJECT_ID", "");
            mPopVehicleListMenu.clearVehicleList();//清除车辆菜单
        } else {
            ((DeviceLocationFragment) ((MainActivity3)requireActivity()).mFragments.get(4)).refreshData();
            SPUtils.putString("KEY_SELECTED_VEHICLE_OBJECT_ID", vehicleBean.getObjectID());
            mPopVehicleListMenu.notifyDataSetChanged();
            // The full vehicle is cached as JSON under cachevehicle, which getCarList restores
            // after a failed list request.
            SPUtils.putString("cachevehicle", GsonUtils.getInstance().toJson(vehicleBean));
        }
        if (mCurrentVehicle == null) {
            ((MainActivity3) requireActivity()).isCloudDisk(0);
            ((MainActivity3) requireActivity()).hiddenCurrentVehicleNull();
            // With no vehicle, both cloud keys are stored as 0, matching the isCloudDisk(0) call
            // above.
            SPUtils.putString("KEY_SELECTED_VEHICLE_CLOUD_disk", "0");
            SPUtils.putString("KEY_SELECTED_VEHICLE_CLOUD_STORAGE", "0");
        } else {
            // For an admin of a vehicle whose type code is blank, or whose number contains the
            // default title text as the names built in getParme do, the object ID is added once to
            // the comma-separated KEY_SELECTED_VEHICLE_GENG_XIN list. Example: stored 12,15 with
            // object ID 20 gives 12,15,20, while object ID 15 leaves it unchanged.
            if ((mCurrentVehicle.getTypeCode() == null || "".equals(mCurrentVehicle.getTypeCode().trim())) || mCurrentVehicle.getVehicleNum().contains("设备")) {
                if (mCurrentVehicle.isAdmin()) {
                    if (SPUtils.getString("KEY_SELECTED_VEHICLE_GENG_XIN") == null || "".equals(SPUtils.getString("KEY_SELECTED_VEHICLE_GENG_XIN"))) {
                        SPUtils.putString("KEY_SELECTED_VEHICLE_GENG_XIN", mCurrentVehicle.getObjectID());
                    } else {
                        String keyString = SPUtils.getString("KEY_SELECTED_VEHICLE_GENG_XIN");
                        String[] keyarray = keyString.split(",");
                        boolean flag = false;
                        for (int i = 0; i < keyarray.length; i++) {
                            if (keyarray[i].equals(mCurrentVehicle.getObjectID() + "")) {
                                flag = true;
                            }
                        }
                        if (!flag) {
                            SPUtils.putString("KEY_SELECTED_VEHICLE_GENG_XIN", keyString + "," + mCurrentVehicle.getObjectID());
                        }
                    }
                }
            }
        }
        // Posted on every call, including with a null vehicle, so EventBus subscribers refresh
        // both on selecting and on clearing.
        EventBus.getDefault().post(new MessageEvent("event_message_refresh_vehicle"));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            // Passes the whole menu list and the tapped position to CarInfoActivity; the cast
            // needs the adapter data to be an ArrayList of Parcelable items.
            case R.id.ivChange: {

                Intent intent = new Intent(requireActivity(), CarInfoActivity.class);
                intent.putParcelableArrayListExtra("data", (ArrayList<? extends Parcelable>) adapter.getData());
                intent.putExtra("position", position);
                requireActivity().startActivity(intent);

            }
            break;
            case R.id.ivDelete: {//删除车辆
                // The vehicle is read before the fast-click check. A click that
                // BaseClickUtils.isFastClick(303) flags ends here without a dialog.
                VehicleBean vehicleBean = (VehicleBean) adapter.getData().get(position);
                if (BaseClickUtils.isFastClick(303)) return;
                CommonDialogFragment commonDialogFragment = mCommonDialogFragment.newInstance(mContext, false);
                commonDialogFragment.setText(R.id.tvContent, "确定解除与" + vehicleBean.getVehicleNum() + "的绑定关系吗？");
                commonDialogFragment.addItemClickListener(R.id.tvCancel, v -> {
                    commonDialogFragment.dismiss();
                });
                commonDialogFragment.addItemClickListener(R.id.llSure, v -> {
                    // A vehicle without an object ID goes to remove, with no server call.
                    // Otherwise deleteVehicle runs, delayed by 2000 ms after disconnecting if the
                    // phone is on the stored device SSID. The object ID is read before the delay
                    // starts, and the position is captured by the lambda.
                    if (mPopVehicleListMenu.getVeicleitem(position).getObjectID() == null || "".equals(mPopVehicleListMenu.getVeicleitem(position).getObjectID())) {
                        remove(position, mPopVehicleListMenu.getVeicleitem(position));
                    } else {
                        if (WifiUtils.getConnectWifiSsid(mContext).equals(SPUtils.getString("deviceWifiSSID"))) {
                            WifiUtils.disconnectWifi();
                            String delObjectId = mPopVehicleListMenu.getVeicleitem(position).getObjectID();
                            mContentView.postDelayed(() -> deleteVehicle(delObjectId, position), 2000);
                        } else {
                            deleteVehicle(mPopVehicleListMenu.getVeicleitem(position).getObjectID(), position);
                        }
                    }
                    commonDialogFragment.dismiss();
                });
                commonDialogFragment.show(getChildFragmentManager(), "1");

            }

            break;
        }
    }

    /**
     * On success, the menu closes, the row is removed and vehicleBeanList is rewritten from
     * saveListVehicleBean. An empty menu triggers a full reload with type 1; otherwise the menu's
     * first entry becomes the selection if the deleted vehicle was the selected one. Error code
     * -901 also triggers a silent reload, and every error is shown as a toast.
     */
    public void deleteVehicle(String objectId, final int position) {

        mViewModel.deleteVehicle(objectId)
                .compose(rxScheduler())
                .as(bindLifecycle(this))
                .subscribe(new HttpObserver<BaseResponse>() {
                    @Override
                    protected void onStart() {
                        showLoading("正在删除..");
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        mPopVehicleListMenu.dismiss();
                        toast("删除设备成功");
                        mPopVehicleListMenu.removeVehicle(position);
                        SPUtils.putString("vehicleBeanList", JSONObject.toJSONString(saveListVehicleBean));
                        if (mPopVehicleListMenu.getVeicleCount() == 0) {
                            getCarList(1, 100, true, 1);
                        } else {
                            if (objectId.equals(mCurrentVehicle.getObjectID())) {
                                setVehicleBean(mPopVehicleListMenu.getVeicleitem(0));

                            }
                        }
                        EventBus.getDefault().post(new MessageEvent("event_message_refresh_userinfo"));
                        hideLoading();
                    }

                    @Override
                    public void onErrorMsg(int errorCode, String errorMsg) {
                        if (errorCode == -901) {
                            getCarList(1, 100, false, 1);
                        }
                        toast(errorMsg);
                        hideLoading();
                    }
                });
    }

    /**
     * 选择设备
     * @param adapter
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // The menu closes and the spinner stops before the selection changes. Video in
        // NewSnapshotFragment is paused after setVehicleBean has switched the child fragments.
        mPopVehicleListMenu.dismiss();
        //取出新选择的车辆数据
        VehicleBean vehicleBean = (VehicleBean) adapter.getData().get(position);
        mBinding.swiprefresh.setRefreshing(false);//如果下拉刷新的时候去切换车辆，则刷新状态要set false
        setVehicleBean(vehicleBean);
        //切换车辆时停止播放视频
        newSnapshotFragment.videoPause();
    }

    /**
     * This and the forwarders below do nothing when the snapshot fragment has not been created.
     */
    public void stop() {
        if (newSnapshotFragment != null) {
            newSnapshotFragment.stop();
        }
    }

    public void isVideoFullScreen(int mType) {
        if (newSnapshotFragment != null) {
            newSnapshotFragment.isVideoFullScreen(mType);
        }
    }

    /**
     * true and false each select one of two message icons, and the snapshot fragment receives the
     * same flag.
     */
    public void setMessage(boolean result) {
        if (newSnapshotFragment != null) {
            newSnapshotFragment.setMessage(result);
        }

        if (mBinding.ivSnapshotnewXiaoxi != null) {
            if (result) {
                mBinding.ivSnapshotnewXiaoxi.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.wodexiaoxidingzhihong));

            } else {
                mBinding.ivSnapshotnewXiaoxi.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.wodexiaoxidingzhi));
            }
        }
    }

    /**
     * Removes the vehicle at the menu position from saveListVehicleBean. It then drops the queued
     * WBean whose uuid equals the vehicle's IMEI, taking the last match if there are several, and
     * persists both lists. An emptied list shows the no-device layout and clears the selection;
     * otherwise the first remaining vehicle is selected.
     */
    public void remove(int position, VehicleBean vehicleBean) {
        saveListVehicleBean.remove(position);
        mPopVehicleListMenu.setNewData(saveListVehicleBean);
        mPopVehicleListMenu.notifyDataSetChanged();

        weiZhuCeList.clear();
        JSONArray jsonArray = JSONArray.parseArray(SPUtils.getString("weiZhuCeList"));
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.size(); i++) {
                weiZhuCeList.add(jsonArray.getJSONObject(i).toJavaObject(WBean.class));
            }
        }
        //在给定的列表中找到要删除的设备
        int index = -1;
        for (int i = 0; i < weiZhuCeList.size(); i++) {
            if (vehicleBean.getDeviceIMEI().equals(weiZhuCeList.get(i).getUuid())) {
                index = i;
            }
        }
        //如果存在则删除
        if (index != -1) {
            weiZhuCeList.remove(index);
        }
        SPUtils.putString("weiZhuCeList", JSONObject.toJSONString(weiZhuCeList));
        SPUtils.putString("vehicleBeanList", JSONObject.toJSONString(saveListVehicleBean));
        if (saveListVehicleBean.size() == 0) {
            SPUtils.putString("cachevehicle", "");
            mBinding.clNoDevice.setVisibility(View.VISIBLE);
            mBinding.cvBar.setVisibility(View.GONE);
            mBinding.flTab.setVisibility(View.GONE);
            setCurrentVehicle(null);
        } else {
            mBinding.clNoDevice.setVisibility(View.GONE);
            mBinding.cvBar.setVisibility(View.VISIBLE);
            mBinding.flTab.setVisibility(View.VISIBLE);
            setVehicleBean(saveListVehicleBean.get(0));
        }
    }

    /**
     * 外部删除车辆
     */
    public void delete() {
        // Leaves the list itself unchanged. It reapplies the layout for the current
        // saveListVehicleBean, selecting its first entry or clearing the selection. It then posts
        // event_message_refresh_userinfo and reloads with type 1, so the server list replaces the
        // local one.
        if (saveListVehicleBean.size() == 0) {
            SPUtils.putString("cachevehicle", "");
            mBinding.clNoDevice.setVisibility(View.VISIBLE);
            mBinding.cvBar.setVisibility(View.GONE);
            mBinding.flTab.setVisibility(View.GONE);
            setCurrentVehicle(null);
        } else {
            mBinding.clNoDevice.setVisibility(View.GONE);
            mBinding.cvBar.setVisibility(View.VISIBLE);
            mBinding.flTab.setVisibility(View.VISIBLE);
            setVehicleBean(saveListVehicleBean.get(0));
        }
        EventBus.getDefault().post(new MessageEvent("event_message_refresh_userinfo"));
        getCarList(1, 100, false, 1);
    }

    /**
     * Registers one queued device through ApiClient.getRegisterDevice, using the fields read from
     * the device. Only an error value of 0 continues, passing the returned object_id and imei to
     * addDevice. Volley errors, JSON errors and a missing network are ignored and the entry stays
     * in weiZhuCeList, so the next refreshCarInfo or connectivity broadcast can send it again.
     */
    private void zhuce(WBean sb) {
        ApiClient.getRegisterDevice(sb.getUuid(), sb.getDeviceType(), sb.getIccid(), sb.getVersion(),
                sb.getHotpot_name(), sb.getHotpot_password(), sb.getHotpot_ip(),
                sb.getHotpot_port(), new BaseListener() {
                    @Override
                    public void onResponse(org.json.JSONObject response) {
                        try {
                            if (response.getInt("error") == 0) {
                                Log.i("测试员自注册", "自注册成功");
                                org.json.JSONObject result = response.getJSONObject("result");
                                int objectId = result.getInt("object_id");
                                String device_imei = result.getString("imei");
                                addDevice(objectId, device_imei);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }

                    @Override
                    public void onNoNetWork() {
                    }

                    @Override
                    public void onReqStart() {
                    }
                });

    }

    /**
     * 将设备添加进入账户
     *
     * @param objectId
     * @param uuid
     */
    private void addDevice(int objectId, String uuid) {
        // The display name is the fixed prefix, a space and the last six characters of uuid, or
        // the whole uuid when it has six or fewer characters; ABCDEF123456 gives the prefix plus
        // 123456. The constant code and the four empty strings are passed as they are.
        ApiClient.AddVehicle(objectId, uuid, "032031012",
                uuid.length() > 6 ? "设备名 " + uuid.substring(uuid.length() - 6, uuid.length()) : "设备名 " + uuid,
                "", "", "", "", new BaseListener() {
                    @Override
                    public void onResponse(org.json.JSONObject response) {

                        try {
                            int error = response.getInt("error");
                            // The value is unused, but org.json's getString throws when reason is
                            // absent, and the catch then skips the rest.
                            response.getString("reason");
                            // On success, the list is reloaded with type 1, and the queued entry
                            // whose uuid equals the returned imei is removed and the queue saved.
                            // Together with remove, this is where entries leave weiZhuCeList.
                            if (error == 0) {

                                getCarList(1, 100, false, 1);
                                if (!TextUtils.isEmpty(SPUtils.getString("weiZhuCeList"))) {
                                    weiZhuCeList.clear();
                                    JSONArray jsonArray = JSONArray.parseArray(SPUtils.getString("weiZhuCeList"));
                                    if (jsonArray != null) {
                                        for (int i = 0; i < jsonArray.size(); i++) {
                                            weiZhuCeList.add(jsonArray.getJSONObject(i).toJavaObject(WBean.class));
                                        }
                                    }
                                    //在给定的列表中找到要删除的设备
                                    int index = -1;
                                    for (int i = 0; i < weiZhuCeList.size(); i++) {
                                        if (weiZhuCeList.get(i).getUuid().equals(uuid)) {
                                            index = i;
                                        }
                                    }
                                    //如果存在则删除
                                    if (index != -1) {
                                        weiZhuCeList.remove(index);
                                    }
                                    SPUtils.putString("weiZhuCeList", JSONObject.toJSONString(weiZhuCeList));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }

                    @Override
                    public void onNoNetWork() {

                    }

                    @Override
                    public void onReqStart() {

                    }
                });
    }

    /**
     * The only method that hides and shows the child fragments. index is the vehicle's position in
     * saveListVehicleBean by IMEI, taking the last match, or -1 when absent, and it is handed to
     * WIFIFragment. device_form 64 shows WIFIFragment and may warn about missing internet. Any
     * other form stores the cloud keys and shows NewSnapshotFragment. setCurrentVehicle runs last
     * in both cases.
     */
    public void setVehicleBean(VehicleBean vehicleBean) {
        hideLoading();
        int index = -1;
        //查找该设备在列表中的位置
        for (int i = 0; i < saveListVehicleBean.size(); i++) {
            if (saveListVehicleBean.get(i).getDeviceIMEI().equals(vehicleBean.getDeviceIMEI())) {
                index = i;
            }
        }
        if (vehicleBean.getDevice_form() == 64) {
            mBinding.clNoDevice.setVisibility(View.GONE);
            fragmentManager = requireActivity().getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.hide(newSnapshotFragment);
            fragmentTransaction.show(wifiFragment);
            fragmentTransaction.commitAllowingStateLoss();
            wifiFragment.setVehicleBeanList(saveListVehicleBean);
            wifiFragment.dataTransfer(vehicleBean, index);
            wifiFragment.setVis();
            ((MainActivity3) requireActivity()).hidden();

            ((MainActivity3) requireActivity()).visDongTai();
            showWarmDialog();

        } else {
            // Cloud recorder takes precedence over event cloud storage: a vehicle with both flags
            // at 1 gets mode 1, disk key 1 and storage key 0. Only this branch calls clearData.
            if (vehicleBean.getIsCloudRecorder() == 1) {
                //是否绑定了云盘
                ((MainActivity3) requireActivity()).isCloudDisk(1);
                SPUtils.putString("KEY_SELECTED_VEHICLE_CLOUD_disk", "1");
                SPUtils.putString("KEY_SELECTED_VEHICLE_CLOUD_STORAGE", "0");
                ((MainActivity3) requireActivity()).clearData();
            } else if(vehicleBean.getIsEventCloudStorage() == 1){
                //是否绑定了事件云存储
                ((MainActivity3) requireActivity()).isCloudDisk(2);
                SPUtils.putString("KEY_SELECTED_VEHICLE_CLOUD_STORAGE", "1");
                SPUtils.putString("KEY_SELECTED_VEHICLE_CLOUD_disk", "0");
            }else {
                ((MainActivity3) requireActivity()).isCloudDisk(0);
                SPUtils.putString("KEY_SELECTED_VEHICLE_CLOUD_disk", "0");
                SPUtils.putString("KEY_SELECTED_VEHICLE_CLOUD_STORAGE", "0");
            }
            fragmentManager = requireActivity().getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.hide(wifiFragment);
            fragmentTransaction.show(newSnapshotFragment);
            fragmentTransaction.commitAllowingStateLoss();
            newSnapshotFragment.setCurrentVehicle(vehicleBean);
            ((MainActivity3) requireActivity()).visible();
        }
        setCurrentVehicle(vehicleBean);
    }

    private MGWarmDialog mgWarmDialog;

    private void showWarmDialog() {
        //wifi 热点 ssid
        String wifiSsid = WifiUtils.getConnectWifiSsid(mContext);
        // The warning is only considered while the phone is on the stored device SSID or the SSID
        // contains unknown. isAvailableAsync answers later, so the dialog is built on the content
        // view's message queue. It is skipped if one is already showing or the activity is gone or
        // finishing.
        if (wifiSsid.equals(SPUtils.getString("deviceWifiSSID")) || wifiSsid.contains("unknown")) {
            com.blankj.utilcode.util.NetworkUtils.isAvailableAsync(isAvailable -> {
                if (!isAvailable) {

                    if (mgWarmDialog != null && mgWarmDialog.isShowing()) {
                        return;
                    }
                    mContentView.post(() -> {
                        mgWarmDialog = new MGWarmDialog(mContext)
                                .setCancelText("切换网络", Color.RED)
                                .setConfirmText("取消")
                                .setContent("当前连接设备Wi-Fi，手机无网络服务，是否切换手机网络？")
                                .setWarmDialogListener(new MGWarmDialog.WarmDialogListener() {
                                    @Override
                                    public void onCancelClickListener() {
                                        // The cancel button starts the system Wi-Fi picker through
                                        // the android.net.wifi.PICK_WIFI_NETWORK action; the
                                        // confirm listener does nothing.
                                        Intent intent = new Intent();
                                        intent.setAction("android.net.wifi.PICK_WIFI_NETWORK");
                                        mContext.startActivity(intent);
                                    }

                                    @Override
                                    public void onConfirmClickListener() {

                                    }
                                });
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        mgWarmDialog.show();
                    });
                }
            });
        }
    }


    public void getParme() {
        // zip pairs the first value of each query, so the WBean is built only after version,
        // device type and UUID have all arrived. The WBean also takes the current SSID and mIp,
        // with an empty ICCID, password and port.
        Observable.zip(getVersion("get", "Camera.menu.FWVersion"),
                getMenuParameters(), getUUID("get", "Camera.menu.UUID"), new Function3<String, String, String, WBean>() {
                    @Override
                    public WBean apply(String appVersion, String deviceType, String uuid) throws Exception {
                        WBean sb = new WBean();
                        //固件版本
                        sb.setVersion(appVersion);
                        //设备类型
                        sb.setDeviceType(deviceType);
                        sb.setUuid(uuid);
                        sb.setIccid("");
                        sb.setHotpot_name(WifiUtils.getConnectWifiSsid(mContext));
                        sb.setHotpot_ip(mIp);
                        sb.setHotpot_password("");
                        sb.setHotpot_port("");
                        return sb;
                    }

                })
                .compose(rxScheduler())
                .as(bindLifecycle(this))
                .subscribe(new HttpObserver<WBean>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onNext(WBean wBean) {
                        // A device counts as present only when UUID, type and version are all
                        // non-blank. The vehicle list is then rebuilt from vehicleBeanList and
                        // searched for an IMEI equal to the UUID.
                        VehicleBean lyVehicleBean = null;
                        if (!"".equals(wBean.getUuid().trim()) &&
                                !"".equals(wBean.getDeviceType().trim()) &&
                                !"".equals(wBean.getVersion().trim())) {

                            saveListVehicleBean.clear();
                            JSONArray jsonArray = JSONArray.parseArray(SPUtils.getString("vehicleBeanList"));
                            if (jsonArray != null) {
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    saveListVehicleBean.add(jsonArray.getJSONObject(i).toJavaObject(VehicleBean.class));
                                }
                            }
                            //是否有此设备 false没有 true有
                            boolean hasEquipment = false;
                            for (int i = 0; i < saveListVehicleBean.size(); i++) {
                                if (saveListVehicleBean.get(i).getDeviceIMEI().equals(wBean.getUuid())) {
                                    lyVehicleBean = saveListVehicleBean.get(i);
                                    hasEquipment = true;
                                    // A known device with device_form 64 is selected, the layout
                                    // is set and the menu refreshed, and the method returns. If
                                    // the title still shows the default text after that, the first
                                    // vehicle is selected instead.
                                    if (lyVehicleBean.getDevice_form() == 64) {
                                        setVehicleBean(lyVehicleBean);
                                        if (saveListVehicleBean.size() >= 1) {
                                            mBinding.clNoDevice.setVisibility(View.GONE);
                                            mBinding.cvBar.setVisibility(View.VISIBLE);
                                            mBinding.flTab.setVisibility(View.VISIBLE);
                                            if ("设备".equals(mBinding.tvTitle.getText().toString())) {
                                                setVehicleBean(saveListVehicleBean.get(0));
                                            }

                                        } else {
                                            mBinding.clNoDevice.setVisibility(View.VISIBLE);
                                            mBinding.cvBar.setVisibility(View.GONE);
                                            mBinding.flTab.setVisibility(View.GONE);
                                        }
                                        mPopVehicleListMenu.setNewData(saveListVehicleBean);
                                        mPopVehicleListMenu.notifyDataSetChanged();
                                        return;
                                    }
                                }
                            }
                            if (hasEquipment) {
                                // A known device of another form restores the vehicle whose object
                                // ID is stored under "KEY_SELECTED_VEHICLE_OBJECT_ID".
                                // Nothing is selected here when that ID is not in the list.
                                if (lyVehicleBean != null && lyVehicleBean.getObjectID() != null) {
                                    String id = SPUtils.getString("KEY_SELECTED_VEHICLE_OBJECT_ID");
                                    VehicleBean vehicleBeantemp = null;
                                    for (VehicleBean bean : saveListVehicleBean) {
                                        if (bean.getObjectID().equals(id)) {
                                            vehicleBeantemp = bean;
                                            break;
                                        }
                                    }
                                    if (vehicleBeantemp != null) {
                                        setVehicleBean(vehicleBeantemp);
                                    }

                                }
                            } else {
                                // A device not in the list becomes a local vehicle with
                                // device_form 64 and no object ID. Its port is 0, because
                                // getParme's WBean always carries an empty port. Its name is the
                                // prefix, an underscore and the last six characters of the UUID,
                                // upper-cased: UUID 0123456789AB gives the prefix plus _6789AB.
                                lyVehicleBean = new VehicleBean();
                                lyVehicleBean.setWifiHotPotLocalIP(wBean.getHotpot_ip());
                                lyVehicleBean.setDeviceIMEI(wBean.getUuid());
                                lyVehicleBean.setHotspotName(wBean.getHotpot_name());
                                if ("".equals(wBean.getHotpot_port().trim())) {
                                    lyVehicleBean.setLocalHttpPort(0);
                                } else {
                                    lyVehicleBean.setLocalHttpPort(Integer.parseInt(wBean.getHotpot_port()));
                                }
                                lyVehicleBean.setApk_version(wBean.getVersion());
                                lyVehicleBean.setDevice_type(wBean.getDeviceType());
                                lyVehicleBean.setHotspotPass(wBean.getHotpot_password());
                                lyVehicleBean.setIccid(wBean.getIccid());
                                lyVehicleBean.setDevice_form(64);
                                lyVehicleBean.setVehicleNum((wBean.getUuid().length() > 6 ?
                                        "设备名_" + wBean.getUuid().substring(wBean.getUuid().length() - 6) : "设备名_" + wBean.getUuid()).toUpperCase());
                                saveListVehicleBean.add(lyVehicleBean);
                                mPopVehicleListMenu.setNewData(saveListVehicleBean);

                                //保存未注册的设备去流转注册
                                if (SPUtils.getString("weiZhuCeList") == null || "".equals(SPUtils.getString("weiZhuCeList"))) {
                                    weiZhuCeList.add(wBean);
                                    SPUtils.putString("weiZhuCeList", JSONArray.toJSONString(weiZhuCeList));
                                } else {
                                    weiZhuCeList.clear();
                                    JSONArray jsonArray1 = JSONArray.parseArray(SPUtils.getString("weiZhuCeList"));
                                    if (jsonArray1 != null) {
                                        for (int i = 0; i < jsonArray1.size(); i++) {
                                            weiZhuCeList.add(jsonArray1.getJSONObject(i).toJavaObject(WBean.class));
                                        }
                                    }

                                    //该设备是否已在未注册列表中
                                    boolean isZhuCe = false;
                                    for (int i = 0; i < weiZhuCeList.size(); i++) {
                                        if (weiZhuCeList.get(i).getUuid().equals(wBean.getUuid())) {
                                            isZhuCe = true;
                                        }
                                    }
                                    if (!isZhuCe) {
                                        weiZhuCeList.add(wBean);
                                        SPUtils.putString("weiZhuCeList", JSONArray.toJSONString(weiZhuCeList));
                                    }
                                    SPUtils.putString("vehicleBeanList", JSONArray.toJSONString(saveListVehicleBean));
                                }
                                // Selected before the shared layout step below, which overrides it
                                // only when the title is still the default text.
                                setVehicleBean(lyVehicleBean);
                            }
                            if (saveListVehicleBean.size() >= 1) {
                                mBinding.clNoDevice.setVisibility(View.GONE);
                                mBinding.cvBar.setVisibility(View.VISIBLE);
                                mBinding.flTab.setVisibility(View.VISIBLE);
                                if ("设备".equals(mBinding.tvTitle.getText().toString())) {
                                    setVehicleBean(saveListVehicleBean.get(0));
                                }
                            } else {
                                mBinding.clNoDevice.setVisibility(View.VISIBLE);
                                mBinding.cvBar.setVisibility(View.GONE);
                                mBinding.flTab.setVisibility(View.GONE);
                            }

                            mPopVehicleListMenu.setNewData(saveListVehicleBean);
                            mPopVehicleListMenu.notifyDataSetChanged();
                        } else {
                            // When the device did not answer with all three values, an existing
                            // list is kept and shown; an empty one is filled by a silent reload.
                            if (saveListVehicleBean.size() > 0) {
                                mBinding.clNoDevice.setVisibility(View.GONE);
                                mBinding.cvBar.setVisibility(View.VISIBLE);
                                mBinding.flTab.setVisibility(View.VISIBLE);
                                if ("设备".equals(mBinding.tvTitle.getText().toString())) {
                                    setVehicleBean(saveListVehicleBean.get(0));
                                }
                            } else {
                                getCarList(1, 100, false, 1);
                            }
                        }
                    }

                    @Override
                    public void onErrorMsg(int errorCode, String errorMsg) {

                        // After a failed probe, the server list is loaded only if nothing is held
                        // locally.
                        if (saveListVehicleBean.size() == 0) {
                            getCarList(1, 100, false, 1);
                        }

                    }
                });
    }

    /**
     * 检查固件版本
     */
    public Observable<String> getVersion(String method, String property) {
        // The version is the text after the last '=', cut at the first '$', or at the first '@'
        // when the body has no '$'. Example: a body ending in =1.2.3$x gives 1.2.3. A body
        // containing HTML or neither mark, or a read error, returns the previous version.
        return DeviceDataRepository.getInstance().getVersion(mIp, method, property)
                .map(new Function<ResponseBody, String>() {
                    @Override
                    public String apply(ResponseBody responseBody) throws Exception {
                        try {
                            String data = responseBody.string();
                            if (!data.contains("HTML")) {
                                String[] split1 = data.split("=");
                                if (data.contains("$")) {
                                    String[] split2 = split1[split1.length - 1].split("\\$");
                                    version = split2[0];
                                } else if (data.contains("@")) {
                                    String[] split2 = split1[split1.length - 1].split("@");
                                    version = split2[0];
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return version;
                    }
                });
    }

    /**
     * 获取摄像头菜单参数
     */
    public Observable<String> getMenuParameters() {
        // The device type is read from the lines after the last '}', or after the last OK when
        // there is none. Each non-empty line is split at '=', and the value whose trimmed key is
        // Camera.Menu.DeviceType is kept untrimmed. Example: OK followed by a line
        // Camera.Menu.DeviceType=X1 gives X1. With no match, the previous deviceType is returned.
        return DeviceDataRepository.getInstance().getConfig(mIp)
                .map(new Function<ResponseBody, String>() {
                    @Override
                    public String apply(ResponseBody responseBody) throws Exception {
                        try {
                            String data = responseBody.string();
                            Log.i("测试员数据图片", "测试员数据bbb" + data);
                            String[] split3 = null;
                            String[] split1 = null;
                            if (data.contains("}")) {
                                split1 = data.split("\\}");
                                split3 = split1[split1.length - 1].split("\n");
                            } else {
                                split1 = data.split("OK");
                                split3 = split1[split1.length - 1].split("\n");
                            }
                            for (int i = 0; i < split3.length; i++) {
                                Log.i("测试员数据图片", "测试员数据单个" + split3[i]);
                                if (!"".equals(split3[i])) {
                                    String[] split2 = split3[i].split("=");
                                    if ("Camera.Menu.DeviceType".equals(split2[0].trim())) {
                                        deviceType = split2[1];
                                    }
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return deviceType;
                    }
                });
    }


    /**
     * 获取设备 UUID
     */
    public Observable<String> getUUID(String method, String property) {
        // A non-empty, non-HTML answer counts as a device, so the current SSID is stored under
        // deviceWifiSSID, the value the other methods compare against. The UUID is the second line
        // after the last OK, taken after '=' and upper-cased: OK, a newline, then
        // Camera.Menu.UUID=ab12 gives AB12.
        return DeviceDataRepository.getInstance().getUUID(mIp, method, property)
                .map(new Function<ResponseBody, String>() {
                    @Override
                    public String apply(ResponseBody responseBody) throws Exception {
                        try {
                            String data = responseBody.string().trim();
                            if (data.contains("HTML") || "".equals(data.trim())) {
                                deviceTypeUUID = "";
                            } else {
                                SPUtils.putString("deviceWifiSSID", WifiUtils.getConnectWifiSsid(mContext));
                                String[] split1 = data.split("OK");
                                String[] split3 = split1[split1.length - 1].split("\n");
                                String[] s = split3[1].split("=");
                                deviceTypeUUID = s[1].toUpperCase();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return deviceTypeUUID;
                    }
                });
    }

    /**
     * Lets the host show or hide the top bar using a View visibility constant.
     */
    public void setTopVis(int vis) {
        mBinding.cvBar.setVisibility(vis);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The receiver is set to null after unregistering, so a second onDestroyView does not
        // unregister it again.
        if (wangLuoJianTing != null) {
            requireActivity().unregisterReceiver(wangLuoJianTing);
            wangLuoJianTing = null;
        }
    }

    /**
     * On CONNECTIVITY_ACTION with a network connected, an SSID containing LGW754_ triggers
     * isLianYongWifiRecord, and any other SSID clears the flag. If the SSID is neither the stored
     * device SSID nor contains unknown, the queued WBean entries are sent to zhuce again. For any
     * other action, the queue is resent without these checks.
     */
    private BroadcastReceiver wangLuoJianTing = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                boolean available = NetworkUtil.isNetworkConnected(getContext());
                if (available) {
                    //连接的是设备热点时，检测录像状态
                    String connectWifiSsid = WifiUtils.getConnectWifiSsid(mContext);
                    LogUtil.d("zhj", "onReceive: connectWifiSsid=" + connectWifiSsid);
                    if (connectWifiSsid.contains("LGW754_")) {
                        isLianYongWifiRecord();
                    } else {
                        isLianYongWifi = false;
                        if (newSnapshotFragment != null) {
                            newSnapshotFragment.setIsLianYongWifi(false);
                        }
                    }
                    if (!connectWifiSsid.equals(SPUtils.getString("deviceWifiSSID")) && !connectWifiSsid.contains("unknown")) {
                        JSONArray weiZhuCeJson = JSONArray.parseArray(SPUtils.getString("weiZhuCeList"));
                        if (weiZhuCeJson != null && weiZhuCeJson.size() > 0) {
                            weiZhuCeList.clear();
                            JSONArray jsonArray = JSONArray.parseArray(SPUtils.getString("weiZhuCeList"));
                            for (int i = 0; i < jsonArray.size(); i++) {
                                weiZhuCeList.add(jsonArray.getJSONObject(i).toJavaObject(WBean.class));
                            }
                            for (int i = 0; i < weiZhuCeList.size(); i++) {
                                zhuce(weiZhuCeList.get(i));
                            }
                        }
                    }
                }
            } else {
                weiZhuCeList.clear();
                JSONArray jsonArray = JSONArray.parseArray(SPUtils.getString("weiZhuCeList"));
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.size(); i++) {
                        weiZhuCeList.add(jsonArray.getJSONObject(i).toJavaObject(WBean.class));
                    }
                    for (int i = 0; i < weiZhuCeList.size(); i++) {
                        zhuce(weiZhuCeList.get(i));
                    }
                }
            }
        }
    };


}
