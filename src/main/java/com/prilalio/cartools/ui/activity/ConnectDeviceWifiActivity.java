/*
 * Lets the user join the vehicle device's own Wi-Fi hotspot and then opens a video playback screen
 * for that device. Lifecycle hooks build a list of scanned networks whose SSID matches the
 * vehicle's hotspot name, and a registered receiver keeps that list and each row's
 * connecting/connected flags current. Once the phone reports a connection to a listed network, or
 * the user taps an already connected target row, the screen launches playback and finishes.
 * mVehicle must be set by initBundle before initData, clicks or broadcasts read it, and
 * mWifiManager is assigned in initData before the receiver that dereferences it is registered.
 */
package com.prilalio.cartools.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prilalio.cartools.MGBaseLibrary.BaseTitleBarActivity;
import com.prilalio.cartools.R;
import com.prilalio.cartools.mvvm.viewmodel.DeviceViewModel;
import com.prilalio.cartools.net.bean.DeviceWifiInfo;
import com.prilalio.cartools.ui.widget.ConnectDeviceWifiDialog;
import com.prilalio.cartools.util.NetworkUtil;
import com.prilalio.cartools.util.WifiUtils;
import com.prilalio.libbase.bean.VehicleBean;
import com.prilalio.libbase.utils.LogUtil;
import com.prilalio.libbase.utils.RxUtils;
import com.prilalio.libbase.utils.Tools;

import io.reactivex.Observable;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class ConnectDeviceWifiActivity extends BaseTitleBarActivity {

    /**
     * Assigned in connectToWifiOfRecoder during initData and null before that, which is why
     * scanWifi checks it.
     */
    private WifiManager mWifiManager;
    /**
     * Created lazily in registerNetworkReceiver, then unregistered and cleared in onDestroy.
     */
    private WifiStateReceiver mWifiStateReceiver;
    /**
     * Its data list holds only networks that match the hotspot name, and each item's flags drive
     * the row's spinner and status icon.
     */
    private BaseQuickAdapter<DeviceWifiInfo, BaseViewHolder> mAdapter;
    private ConnectDeviceWifiDialog mConnectDeviceWifiDialog;
    private DeviceViewModel mViewModel;
    /**
     * Supplies the hotspot name, password and protocol type used across the screen; it is read
     * without null checks.
     */
    private VehicleBean mVehicle;


    private Button mBtnNext;
    private ImageView mIvClose;
    private RecyclerView mRvWifiList;
    private TextView mTvTip;

    /**
     * Step-by-step tip panel, shown by default and hidden in initData when the phone is already on
     * the target network.
     */
    private ConstraintLayout mClTipContainer;

    private ImageView iv_tips;
    private TextView tv_tip_1;
    private TextView tv_tip_2;
    private SwipeRefreshLayout mRefreshLayout;
    /**
     * The two codes are only compared for equality in changeSelectionItemStatus, so all that
     * matters is that they differ.
     */
    private static final int TYPE_CONNECTED = 115;
    private static final int TYPE_CONNECTING = 716;

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // The same "VEHICLE" key is used again when start2VideoPlayBack forwards the vehicle to
        // the next screen.
        mVehicle = bundle.getParcelable("VEHICLE");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The right title button runs a fresh scan through barRightClick.
        initTitleBar("连接设备WIFI", "刷新");
        setShowNaviBar(false);

        mClTipContainer = findViewById(R.id.cl_tip_container);
        mClTipContainer.setVisibility(View.VISIBLE);
        mBtnNext = findViewById(R.id.btn_next);
        iv_tips = findViewById(R.id.iv_tips);
        tv_tip_1 = findViewById(R.id.tv_tip_1);
        tv_tip_2 = findViewById(R.id.tv_tip_2);
        mIvClose = findViewById(R.id.iv_close);
        mRvWifiList = findViewById(R.id.rv_wifi_list);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mTvTip = findViewById(R.id.tv_tip);
        // Pull-to-refresh is turned off, so the layout serves only as a spinner that scanWifi
        // starts and the scan-result broadcast stops.
        mRefreshLayout.setEnabled(false);

        mRvWifiList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<DeviceWifiInfo, BaseViewHolder>(R.layout.item_wifi_info) {
            @Override
            protected void convert(BaseViewHolder helper, DeviceWifiInfo item) {
                // A connecting row shows the progress spinner and hides the status icon. Otherwise
                // the icon shows, selected only when the row is connected.
                helper.setText(R.id.tv_wifi_name, item.getSsid())
                        .setVisible(R.id.progress, item.isConnecting())
                        .setVisible(R.id.iv_status, !item.isConnecting())
                        .getView(R.id.iv_status).setSelected(item.isConnected());
            }
        };
        mAdapter.bindToRecyclerView(mRvWifiList);
        mConnectDeviceWifiDialog = new ConnectDeviceWifiDialog(this);

        // Shown when the latest scan held no network matching the hotspot name.
        mAdapter.setEmptyView(R.layout.empty_no_device_wifi);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mViewModel = new ViewModelProvider(this).get(DeviceViewModel.class);
        mBtnNext.setOnClickListener(this);
        mIvClose.setOnClickListener(this);

        // Rows that are connecting are dropped. A connected row whose SSID is the target opens
        // playback in doOnNext and is then dropped by the second filter. Only unconnected rows
        // reach subscribe. For example, tapping a connected target row starts playback and never
        // opens the password dialog.
        mAdapter.setOnItemClickListener((adapter, view, i) -> {
            Observable.just(mAdapter.getItem(i))
                    .filter(info -> !info.isConnecting())
                    .doOnNext(info -> {
                        if (info.isConnected()) {
                            if (WifiUtils.checkSSIDIsTargetDevice(info.getSsid(), mVehicle.getHotspotName())) {
                                //连接到对应车机的wifi时
                                start2VideoPlayBack();
                            }
                        }
                    })
                    .filter(info -> !info.isConnected())
                    .as(RxUtils.bindLifecycle(this))
                    .subscribe(info -> {
                        // A null result means no saved configuration exists for the SSID, so the
                        // password dialog opens. With a saved one, the tap does nothing further
                        // here.
                        if (WifiUtils.getConfiguredNetworks(mWifiManager, info.getSsid()) == null) {
                            mConnectDeviceWifiDialog.setSelectionWIfi(info);
                        }
                    });
        });

        mConnectDeviceWifiDialog.setOnConnectDeviceWifiListener((info, s) -> {
            // The connection result is not returned here. It arrives later through the receiver's
            // NETWORK_STATE_CHANGED_ACTION branch.
            WifiUtils.connectToHotPot(getApplicationContext(), info.getSsid(), s);
        });

        mViewModel.getErrorLiveData().observe(this, e -> toast(e.getErrorMsg()));

        // Any device directory result posted by the view model leads straight to playback.
        mViewModel.getDeviceLocalDirLiveData().observe(this, bean -> {
            start2VideoPlayBack();
        });

    }

    @Override
    protected void initData() {
        // When the phone is already on the target hotspot, the tips are skipped and the navigation
        // bar is shown.
        if (WifiUtils.isConnectToTagetDevice(mVehicle.getHotspotName())) {
            mClTipContainer.setVisibility(View.GONE);
            setShowNaviBar(true);
        }
        // Wi-Fi is enabled and mWifiManager assigned before the receiver is registered, because
        // every receiver branch dereferences mWifiManager.
        connectToWifiOfRecoder();
        registerNetworkReceiver();

        // Protocol type 1 uses a fixed SSID prefix and password instead of the vehicle's hotspot
        // fields. viewClick and start2VideoPlayBack make the same split.
        if (mVehicle.getWifiProtocolType() == 1) {
            mTvTip.setText(String.format("请选择WiFi名为%s开头的设备进行连接\n默认密码为%s", "LGW754_", "12345678"));
        }else {
            mTvTip.setText(String.format("请选择WiFi名为%s开头的设备进行连接\n默认密码为%s", mVehicle.getHotspotName(), mVehicle.getHotspotPass()));
        }
    }

    /**
     * 通过Broadcast，监视WIFI连接状态变换；通过连接状态具体情况，修改wifi列表选中状态。
     */
    public void changeSelectionItemStatus(String BSSID, int type) {
        // The row whose BSSID matches gets the new state and every other row is reset. A repeated
        // connecting report for a row already connecting returns from the whole method, so rows
        // after it keep their flags and no refresh happens.
        List<DeviceWifiInfo> data = mAdapter.getData();
        for (DeviceWifiInfo item : data) {
            if (item.getBssid().equals(BSSID)) {
                if (item.isConnecting() && type == TYPE_CONNECTING) {
                    return;
                }
                // With TYPE_CONNECTED this gives connecting=false and connected=true, so the row
                // shows a selected status icon.
                item.setConnecting(type == TYPE_CONNECTING);
                item.setConnected(type == TYPE_CONNECTED);

                //让连接状态显示1s
                mRvWifiList.postDelayed(() -> start2VideoPlayBack(), 1000);//wifi连接成功，跳转界面
            } else {
                item.setConnecting(false);
                item.setConnected(false);
            }
        }
        // The flags are changed in place, so the whole list is redrawn to show them.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                // The button's label serves as a two-step state. The first tap swaps the image and
                // tip text and relabels the button, and later taps open the system Wi-Fi picker.
                String nextButtonText = mBtnNext.getText().toString();
                if ("下一步".equals(nextButtonText)) {
                    iv_tips.setImageResource(R.drawable.connect_recoder_step2);
                    if (mVehicle.getWifiProtocolType() == 1) {
                        // The type-1 branch repeats the fixed prefix and password shown in
                        // initData so both tips agree.
                        tv_tip_1.setText(MessageFormat.format("在设置中选择{0}进行连接", "LGW754_"));
                        tv_tip_2.setText(MessageFormat.format("(记录仪的初始密码为{0})", "12345678"));
                    } else {
                        tv_tip_1.setText(MessageFormat.format("在设置中选择{0}进行连接", mVehicle.getHotspotName()));
                        tv_tip_2.setText(MessageFormat.format("(记录仪的初始密码为{0})", mVehicle.getHotspotPass()));
                    }
                    mBtnNext.setText("我知道了");
                } else {
                    Intent intent = new Intent();
                    // Sends the user to the system network list to join the hotspot manually, and
                    // the receiver then picks up the resulting connection.
                    intent.setAction(WifiManager.ACTION_PICK_WIFI_NETWORK);
                    startActivity(intent);
                }
                break;
            case R.id.iv_close:
                finish();
                break;

        }
    }

    @Override
    public void barRightClick(View v) {
        scanWifi();
    }

    @Override
    public void barLeftClick(View v) {
        finish();
    }

    private void checkIsOpenLocation() {
        // If the check fails, a dialog that cannot be cancelled forces a choice. Cancel closes the
        // screen and Settings opens location settings with request code 112.
        if (!Tools.checkGPSIsOpen(ConnectDeviceWifiActivity.this)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(ConnectDeviceWifiActivity.this, R.style.base_dialog);
            builder.setTitle("当前应用需要打开定位功能").setMessage("请点击“设置”-“定位服务”-打开定位功能")
                    .setNegativeButton("取消", (di, i) -> {
                        finish();
                    }).setPositiveButton("设置", (dialog1, which) -> {
                        startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 112);
                        dialog1.dismiss();
                    }).setCancelable(false).show();
        }
    }

    /**
     * 确保wifi已打开
     */
    private void connectToWifiOfRecoder() {
        // The application context is used to get the Wi-Fi service, and Wi-Fi is switched on if it
        // is off.
        mWifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (!mWifiManager.isWifiEnabled()) { //wifi未打开时打开
            mWifiManager.setWifiEnabled(true);
        }
    }

    private void registerNetworkReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        // The receiver instance is reused if one exists. The filter's five actions match the
        // branches of WifiStateReceiver.onReceive.
        if (mWifiStateReceiver == null) {
            mWifiStateReceiver = new WifiStateReceiver();
        }

        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mWifiStateReceiver, intentFilter);
    }

    @SuppressLint("CheckResult")
    public void scanWifi() {

        // Only after the location permissions are granted does the spinner start and a scan begin.
        // Results come back through SCAN_RESULTS_AVAILABLE_ACTION, which stops the spinner. The
        // null guard covers a call made before initData has set mWifiManager.
        checkPermissions("权限获取失败", "请打开定位权限", Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(permission -> {
                   if (mWifiManager != null) {
                       mRefreshLayout.setRefreshing(true);
                       mWifiManager.startScan();
                   }
                }, Throwable::printStackTrace);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // A rescan and location check run each time the screen becomes visible, not only once.
        scanWifi();
        checkIsOpenLocation();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clears the spinner when the screen leaves the foreground, even if the scan result has
        // not arrived yet.
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWifiStateReceiver != null) {
            unregisterReceiver(mWifiStateReceiver);

        }
        // Clearing the field keeps a later registerNetworkReceiver from reusing an unregistered
        // instance.
        mWifiStateReceiver = null;
    }

    public void start2VideoPlayBack() {

        // The caller's isTimeBarType extra chooses the screen only for vehicles that are not type
        // 1. Type 1 always gets the time-bar screen.
        boolean isTimeBarType = getIntent().getBooleanExtra("isTimeBarType",false);

        Intent intent = new Intent();
        // isDeviceAlbumLock is passed on with 0 as the fallback when the caller did not set it.
        intent.putExtra("isDeviceAlbumLock", getIntent().getIntExtra("isDeviceAlbumLock", 0));
        intent.putExtra("VEHICLE", mVehicle);

        if(mVehicle.getWifiProtocolType() == 1){
            intent.setClass(mContext, VideoPlayWithTimeBarActivity.class);
        }else {
            if(isTimeBarType){
                intent.setClass(mContext, VideoPlayWithTimeBarActivity.class);
            }else {
                intent.setClass(mContext, VideoPlayBackActivity.class);
            }
        }

        startActivity(intent);
        // Finishing removes this screen, so Back from playback does not return here.
        finish();
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_connect_device_wifi;
    }

    private class WifiStateReceiver extends BroadcastReceiver {

        @SuppressLint("CheckResult")
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
                // A missing extra yields -1, which matches no case and is ignored.
                int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, -1);
                switch (wifiState) {
                    case WifiManager.WIFI_STATE_DISABLING:
                        LogUtil.d(TAG, "WIFI_STATE_CHANGED_ACTIONwifi disabling");
                        break;
                    case WifiManager.WIFI_STATE_DISABLED:
                        LogUtil.d(TAG, "WIFI_STATE_CHANGED_ACTIONwifi disabled");
                        // If Wi-Fi is switched off while this screen is registered, it is switched
                        // back on.
                        mWifiManager.setWifiEnabled(true);
                        break;
                    case WifiManager.WIFI_STATE_ENABLING:
                        LogUtil.d(TAG, "WIFI_STATE_CHANGED_ACTIONwifi enabling");
                        break;
                    case WifiManager.WIFI_STATE_ENABLED:
                        LogUtil.d(TAG, "WIFI_STATE_CHANGED_ACTIONwifi enabled");
                        break;
                    case WifiManager.WIFI_STATE_UNKNOWN:
                        LogUtil.d(TAG, "WIFI_STATE_CHANGED_ACTIONwifi unknown");
                        break;
                }

            } else if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(action)) {
                // Stops the spinner started by scanWifi.
                mRefreshLayout.setRefreshing(false);
                List<ScanResult> scanResults = mWifiManager.getScanResults();
                LogUtil.d(TAG, "SCAN_RESULTS_AVAILABLE_ACTIONwifi scanned " + " size:" + scanResults.size());

                List<DeviceWifiInfo> data = mAdapter.getData();
                List<DeviceWifiInfo> list = new ArrayList<>();
                WifiInfo connectionInfo = mWifiManager.getConnectionInfo();
                // No scheduler is set, so this chain runs synchronously inside onReceive. Only
                // results whose SSID matches the hotspot name become rows. For example, a scan of
                // five networks with two matches yields a two-row list.
                Observable.fromIterable(scanResults)
                        .filter(result -> WifiUtils.checkSSIDIsTargetDevice(result.SSID, mVehicle.getHotspotName()))
                        .map(result -> {
                            DeviceWifiInfo wifiInfo = new DeviceWifiInfo();
                            wifiInfo.setSsid(result.SSID);
                            wifiInfo.setBssid(result.BSSID);
                            if (connectionInfo != null) {
                                // A row counts as connected only when its BSSID equals that of the
                                // current connection.
                                wifiInfo.setConnected(result.BSSID.equals(connectionInfo.getBSSID()));
                            }
                            return wifiInfo;
                        })
                        .doOnNext(info -> {
                            // An existing row equal to the new one under DeviceWifiInfo.equals is
                            // kept instead, so its connecting flag survives the rescan.
                            if (data.contains(info)) {
                                list.add(data.get(data.indexOf(info)));
                            } else {
                                list.add(info);
                            }
                        })
                        .doOnComplete(() -> mAdapter.setNewData(list))
                        .as(RxUtils.bindLifecycle(ConnectDeviceWifiActivity.this))
                        .subscribe(info -> { });

            } else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
                NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                NetworkInfo.State state = info.getState();
                WifiInfo connectionInfo = mWifiManager.getConnectionInfo();
                // Only CONNECTED changes the UI, by marking the connected BSSID's row, which then
                // leads to playback. The other states are just logged.
                switch (state) {

                    case UNKNOWN:
                        LogUtil.d(TAG, "NETWORK_STATE_CHANGED_ACTIONwifi unknown");
                        break;
                    case CONNECTING:
                        LogUtil.d(TAG, "NETWORK_STATE_CHANGED_ACTIONwifi connecting" + connectionInfo.getSSID());
                        break;
                    case CONNECTED:
                        LogUtil.d(TAG, "NETWORK_STATE_CHANGED_ACTIONwifi connected:" + connectionInfo.getSSID());
                        if (connectionInfo != null) {
                            changeSelectionItemStatus(connectionInfo.getBSSID(), TYPE_CONNECTED);
                        }
                        break;
                    case DISCONNECTED:
                        LogUtil.d(TAG, "NETWORK_STATE_CHANGED_ACTIONwifi disconnected" + connectionInfo.getSSID());
                        break;
                    case SUSPENDED:
                        LogUtil.d(TAG, "NETWORK_STATE_CHANGED_ACTIONwifi suspended");
                        break;
                    case DISCONNECTING:
                        LogUtil.d(TAG, "NETWORK_STATE_CHANGED_ACTIONwifi disconnecting");
                        break;
                }

            } else if (action.equals(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)) {
                WifiInfo connectionInfo = mWifiManager.getConnectionInfo();
                // 密码错误，否则一直在认证，可以去wifi下面去更改密码，结束。
                boolean wrongPswd = (intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, 123) == WifiManager.ERROR_AUTHENTICATING);

                // On an authentication error for the target network, the saved network is removed
                // and a rescan starts. A later tap on that row finds no saved configuration and so
                // opens the password dialog again.
                if (wrongPswd && WifiUtils.checkSSIDIsTargetDevice(connectionInfo.getSSID(), mVehicle.getHotspotName())) {
                    LogUtil.d(TAG, "SUPPLICANT_STATE_CHANGED_ACTION ERROR_AUTHENTICATING" + connectionInfo.getSSID());
                    toast(connectionInfo.getSSID() + "密码错误，请重新连接");
                    WifiUtils.removeWifiBySSID(mWifiManager, connectionInfo.getSSID());
                    mWifiManager.startScan();
                }

            } else if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                boolean isNetworkConnected = NetworkUtil.isNetworkConnected(mContext);
                WifiInfo connectionInfo = mWifiManager.getConnectionInfo();
                NetworkInfo extraNwkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                // Logs only when the network is up, the current SSID is the target, and it equals
                // the broadcast's extra info. No state changes here.
                if (isNetworkConnected && connectionInfo != null && WifiUtils.checkSSIDIsTargetDevice(connectionInfo.getSSID(), mVehicle.getHotspotName())
                        && connectionInfo.getSSID().equals(extraNwkInfo.getExtraInfo())) {
                    LogUtil.d(TAG, "CONNECTIVITY_ACTION isNetworkConnected :" + isNetworkConnected + " ssid:" + connectionInfo.getSSID());
                }
            } else {
                // Logs actions that none of the branches above handled.
                LogUtil.d(TAG, "else " + action);
            }
        }
    }
}
