/*
 * Lists the user's recorder devices, lets the user open or manage one, and detects a recorder on
 * the current Wi-Fi and registers it with the server. getCarList loads the server list, caches it
 * as "vehicleBeanList" and picks a current vehicle through setCurrentVehicle; on failure
 * xianShiHuanCun rebuilds the screen from that cache. On each resume, getParme asks the gateway
 * address for firmware version, device type and UUID. A recorder not yet in the list is added
 * locally with device_form 64 and queued under "weiZhuCeList". zhuce and addDevice drain that
 * queue once the phone is on another network. The connectivity receiver, the two entry flags and
 * the push-message type in preferences decide when isLianWangZhengQue or handlePush run again.
 */
package com.prilalio.cartools.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.fastjson.JSONArray;
import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.prilalio.MGBaseLibrary.NetworkUtils;
import com.prilalio.cartools.GlobalUserInfo;
import com.prilalio.cartools.MGBaseLibrary.BaseClickUtils;
import com.prilalio.cartools.MGBaseLibrary.CommonDialogFragment;
import com.prilalio.cartools.R;
import com.prilalio.cartools.common.eventmessage.MessageEvent;
import com.prilalio.cartools.databinding.FragmentRecorderwifiDeviceBinding;
import com.prilalio.cartools.interf.OnBindMessageDialogListener;
import com.prilalio.cartools.mvvm.viewmodel.SnapshotViewModel;
import com.prilalio.cartools.net.api.ApiClient;
import com.prilalio.cartools.net.api.listener.BaseListener;
import com.prilalio.cartools.net.bean.WBean;
import com.prilalio.cartools.net.model.DataRepository;
import com.prilalio.cartools.ui.activity.DeviceBindActivity;
import com.prilalio.cartools.ui.activity.DeviceWIFIConnectActivity;
import com.prilalio.cartools.ui.activity.MainActivity3;
import com.prilalio.cartools.ui.activity.MemberManagerActivity;
import com.prilalio.cartools.ui.activity.RecorderTypeActivity;
import com.prilalio.cartools.ui.device.activity.DeviceSettingActivity;
import com.prilalio.cartools.util.Constant;
import com.prilalio.cartools.util.DialogUtil;
import com.prilalio.cartools.util.NetworkUtil;
import com.prilalio.cartools.util.QuickShPref;
import com.prilalio.cartools.util.WifiUtils;
import com.prilalio.libbase.base.BaseFragment;
import com.prilalio.libbase.bean.BaseResponse;
import com.prilalio.libbase.bean.VehicleBean;
import com.prilalio.libbase.utils.GsonUtils;
import com.prilalio.libbase.utils.LogUtil;
import com.prilalio.libbase.utils.RxUtils;
import com.prilalio.libbase.utils.SPUtils;
import com.prilalio.libnet.DeviceDataRepository;
import com.prilalio.libnet.HttpObserver;
import com.prilalio.wifirecorder.MainActivity;
import com.prilalio.wifirecorder.SettingActivity;
import com.prilalio.wifiutils.AppGlobals;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describle:记录仪wifi设备
 */
public class RecorderWifiDeviceFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * Set in getBindingView and again in onViewCreated, and nulled in unBinder, so every view
     * update below needs the view to still exist.
     */
    private FragmentRecorderwifiDeviceBinding mBinding;

    /**
     * Created in initData. getCarList does nothing while this is null, and deleteVehicle issues
     * the server removal through it.
     */
    private SnapshotViewModel mViewModel;

    /**
     * Filled from the "msgcontent" and "othervalue" preferences in handlePush. The other value
     * becomes the id argument of confirmInvite or auditApply when a dialog button is pressed.
     */
    private String mDialogContent;
    private String mDialogOtherValue;

    /**
     * Used only as a factory through newInstance, to build the unbind confirmation in
     * createGengDuoDialog.
     */
    private CommonDialogFragment mCommonDialogFragment;

    /**
     * Tick count for countDownRunnable. Callers reset it to 0 before posting, so the loading
     * indicator hides on the run that finds it at 5.
     */
    private int mCountDown;
    /**
     * Main-looper handler for the countdown and the two 2000 ms delayed actions. onDestroy removes
     * all its callbacks, so none of them run after destruction.
     */
    private Handler mHandler;

    private LinearLayoutManager manager;
    /**
     * Gateway IP read in every onResume. getVersion, getMenuParameters and getUUID all send their
     * requests to it, so they reach whatever network the phone was on at the last resume.
     */
    private String mIp;
    /**
     * Holds the most recent bottom sheet; every row handler in createGengDuoDialog dismisses it
     * through this field.
     */
    private Dialog gengDuoDialog;
    /**
     * With lastClickTime starting at 0, the first row tap always passes. After a tap at 12000 ms,
     * further taps are ignored until the clock passes 17000 ms, because the check is strictly
     * greater than 5000.
     */
    private long lastClickTime = 0;
    private int MIN_CLICK_DELAY_TIME = 5000;

    /**
     * Set by an add tap or a tap on a device_form 64 entry. Cleared when isLianWangZhengQue runs
     * with argument 1 or opens the recorder screen. While it and LianJieWifiJiLuYi are both true,
     * onResume and the receiver call isLianWangZhengQue again.
     */
    private boolean shifouIetmdianletianjia = false;
    /**
     * Written only by wangLuoJianTing: true when the current SSID equals the saved
     * "deviceWifiSSID" or contains "unknown", false on any other network or with no connection.
     */
    private boolean LianJieWifiJiLuYi = false;
    /**
     * Registered in initData and unregistered in onDestroy. Each connectivity broadcast either
     * continues a pending recorder entry or retries the queued registrations.
     */
    BroadcastReceiver wangLuoJianTing = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                if (NetworkUtil.isNetworkConnected(getContext())) {
                    // Android reports a placeholder containing "unknown ssid" when it cannot read
                    // the network name, and that case is treated the same as being on the
                    // recorder's network.
                    if (WifiUtils.getConnectWifiSsid(getContext()).equals(SPUtils.getString("deviceWifiSSID"))
                            || WifiUtils.getConnectWifiSsid(getContext()).contains("unknown")) {
                        LianJieWifiJiLuYi = true;
                        // Only a pending tap resumes the entry flow. Argument 1 makes
                        // isLianWangZhengQue clear shifouIetmdianletianjia once permission is
                        // granted, so later broadcasts do not reopen it.
                        if (shifouIetmdianletianjia && LianJieWifiJiLuYi) {
                            isLianWangZhengQue(DataRepository.getInstance().getCurrentVehicle(), 1);
                        }
                    } else {
                        LianJieWifiJiLuYi = false;
                        // On a non-recorder network, each queued recorder is sent to zhuce. The
                        // stored queue shrinks only when addDevice succeeds, so entries that fail
                        // stay queued for the next broadcast or resume.
                        if (JSONArray.parseArray(SPUtils.getString("weiZhuCeList")) != null && JSONArray.parseArray(SPUtils.getString("weiZhuCeList")).size() != 0 && !"".equals(JSONArray.parseArray(SPUtils.getString("weiZhuCeList"))) && !"".equals(SPUtils.getString("weiZhuCeList"))) {
                            // Clearing before re-reading the stored queue keeps repeated
                            // broadcasts from piling up duplicate copies in memory.
                            weiZhuCeList.clear();
                            JSONArray weizhuceBeans = JSONArray.parseArray(SPUtils.getString("weiZhuCeList"));
                            if (weizhuceBeans != null || !"".equals(weizhuceBeans)) {
                                for (int i = 0; i < weizhuceBeans.size(); i++) {
                                    weiZhuCeList.add(weizhuceBeans.getJSONObject(i).toJavaObject(WBean.class));
                                }
                                for (int i = 0; i < weiZhuCeList.size(); i++) {
                                    zhuce(weiZhuCeList.get(i));
                                }
                            }
                        }
                    }
                } else {
                    // With no connection the queue is still replayed. zhuce's error callbacks are
                    // empty, so failed attempts leave the stored queue as it was.
                    LianJieWifiJiLuYi = false;
                    weiZhuCeList.clear();
                    JSONArray weizhuceBeans = JSONArray.parseArray(SPUtils.getString("weiZhuCeList"));
                    if (weizhuceBeans != null && !"".equals(weizhuceBeans)) {
                        for (int i = 0; i < weizhuceBeans.size(); i++) {
                            weiZhuCeList.add(weizhuceBeans.getJSONObject(i).toJavaObject(WBean.class));
                        }
                        for (int i = 0; i < weiZhuCeList.size(); i++) {
                            zhuce(weiZhuCeList.get(i));
                        }
                    }
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected View getBindingView(LayoutInflater inflater, ViewGroup container) {
        // Inflated with the fragment's own inflater and no parent; the returned root becomes the
        // fragment view.
        mBinding = FragmentRecorderwifiDeviceBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Rebinds to the root actually passed in, so mBinding refers to the view the fragment
        // hosts.
        mBinding = FragmentRecorderwifiDeviceBinding.bind(view);
    }

    @Override
    protected void unBinder() {
        // Drops the binding when the base class tears the view down.
        mBinding = null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Paired with the unregister in onDestroy; onMessageEvent can only be delivered between
        // the two.
        EventBus.getDefault().register(this);
        mCommonDialogFragment = new CommonDialogFragment();
        mHandler = new Handler(Looper.getMainLooper());
        //		设置适配器
        mBinding.rvRecorderwifiList.addItemDecoration(new SpacesItemDecoration(30));
        mBinding.tvRecorderwifiLianjie.setVisibility(View.GONE);
        manager = new LinearLayoutManager(mContext);
        mBinding.rvRecorderwifiList.setLayoutManager(manager);
        // Each row shows the vehicle number. A row tap and the row's more button both act on the
        // entry at the holder's position at tap time.
        mAdapter = new BaseQuickAdapter<VehicleBean, BaseViewHolder>(R.layout.record_wifi_device_adapter) {
            @Override
            protected void convert(BaseViewHolder helper, VehicleBean item) {
                helper.setText(R.id.tv_record_wifi_adapter_shebeiming, item.getVehicleNum());
                helper.setOnClickListener(R.id.rl_recorder_wifi_device, v -> {
                    long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
                    if ((currentTimeMillis - lastClickTime) > MIN_CLICK_DELAY_TIME) {
                        // 超过点击间隔后再将lastClickTime重置为当前点击时间
                        lastClickTime = currentTimeMillis;
                        // The selection is read from saveListVehicleBean by current holder
                        // position, so it follows the list even after setNewData replaced it.
                        setCurrentVehicle(saveListVehicleBean.get(helper.getPosition()));
                        // device_form 64 entries take the Wi-Fi recorder path through
                        // isLianWangZhengQue. Other entries with an object id show loading, drop
                        // Wi-Fi and open MainActivity3 after 2000 ms.
                        if (item.getDevice_form() == 64) {
                            shifouIetmdianletianjia = true;
                            isLianWangZhengQue(item, 0);
                        } else {
                            shifouIetmdianletianjia = false;
                            if (saveListVehicleBean.get(helper.getPosition()) != null) {
                                if (saveListVehicleBean.get(helper.getPosition()).getObjectID() != null) {
                                    // Reset before posting so countDownRunnable hides the loading
                                    // indicator about five seconds after the tap, independent of
                                    // when MainActivity3 appears.
                                    mCountDown = 0;
                                    showLoading("加载数据中");
                                    mHandler.post(countDownRunnable);
                                    WifiUtils.disconnectWifi();
                                    // The 2000 ms delay separates the Wi-Fi disconnect above from
                                    // starting MainActivity3.
                                    mHandler.postDelayed(() -> {
                                        Intent intent = new Intent(getActivity(), MainActivity3.class);
                                        mContext.startActivity(intent);
                                    }, 2000);
                                }
                            }
                        }

                    }
                });
                helper.setOnClickListener(R.id.iv_record_wifi_device_item_gengduo, v -> createGengDuoDialog(saveListVehicleBean.get(helper.getPosition()), helper.getPosition()));
            }
        };
        mAdapter.bindToRecyclerView(mBinding.rvRecorderwifiList);
        mBinding.rvRecorderwifiList.setAdapter(mAdapter);
    }

    /**
     * Adds vertical spacing in pixels around list rows.
     */
    class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Every row gets the space below it, and only the first row also gets it above. With
            // 30, the list starts 30 px from the top and consecutive rows sit 30 px apart, not 60.
            outRect.bottom = space;
            // 第一项额外设置顶部间距
            if (parent.getChildPosition(view) == 0) {
                outRect.top = space;
            }
        }
    }

    /**
     * 等待框
     */
    private Runnable countDownRunnable = new Runnable() {
        // Trace from mCountDown 0: runs at 0 s, 1 s, 2 s, 3 s and 4 s raise it to 5. The run at 5
        // s hides loading and removes any pending copy.
        @Override
        public void run() {


            if (mCountDown != 5) {
                mCountDown++;
                mHandler.postDelayed(countDownRunnable, 1000);

            } else {

                hideLoading();
                mHandler.removeCallbacks(countDownRunnable);

            }


        }
    };

    @Override
    protected void initListener() {
        super.initListener();
        // The three add views share one onClick case; the two others act on the first list entry.
        mBinding.ivRecorderwifiAdd.setOnClickListener(this);
        mBinding.ivRecorderwifiAdd1.setOnClickListener(this);
        mBinding.tvRecorderwifiAdd.setOnClickListener(this);
        mBinding.ivRecorderwifiGengduo.setOnClickListener(this);
        mBinding.tvRecorderwifiJinru.setOnClickListener(this);
        mBinding.swipeRefresh.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Scoped to this fragment. Created before getCarList because getCarList returns at once
        // while mViewModel is null.
        mViewModel = new ViewModelProvider(this).get(SnapshotViewModel.class);
        // First page of up to 100 entries; every refresh in this class uses the same arguments.
        getCarList(1, 100);
        registerJpushAndService();
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        iFilter.setPriority(Integer.MAX_VALUE);
        // Registered on mContext, so onDestroy must unregister it from the same context.
        mContext.registerReceiver(wangLuoJianTing, iFilter);
    }

    /**
     * Retry counter for the 6002 response. It is never reset, so at most 20 retries happen over
     * the fragment's lifetime.
     */
    private int registJpushCount = 0;

    private void registerJpushAndService() {
        // Push alias and tags are set only for a logged-in user.
        if (GlobalUserInfo.islogin()) {
            setJpushAliasAndTags();
            GlobalUserInfo.registerJpush();
        }
    }

    private void setJpushAliasAndTags() {
        Set<String> tags = new HashSet<>();
        tags.add(Constant.getJpushTag(AppGlobals.getApplication()));
        // Checked after the tag set is built; a detached fragment returns without registering.
        if (getActivity() == null)
            return;
        JPushInterface.setAliasAndTags(getActivity(), Constant.getJpushAlias(), tags, new TagAliasCallback() {
            @Override
            public void gotResult(int responseCode, String s, Set<String> set) {
                if (responseCode == 0) {
                    LogUtil.d("极光推送设置TAG和Aliac成功" + Constant.getJpushTag(AppGlobals.getApplication()));
                } else if (responseCode == 6002) {
                    // A 6002 response retries at once with the same alias and tags. Once the
                    // counter reaches 20 it only logs.
                    if (registJpushCount < 20) {
                        registJpushCount++;
                        setJpushAliasAndTags();
                    }
                    LogUtil.d("极光推送设置TAG和Aliac异常" + "responseCode=" + responseCode);
                } else {
                    LogUtil.d("极光推送设置TAG和Aliac异常" + "responseCode=" + responseCode);
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes initView's bus registration, initData's receiver registration and every pending
        // handler post.
        EventBus.getDefault().unregister(this);
        mContext.unregisterReceiver(wangLuoJianTing);
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onRefresh() {
        // Drops the device Wi-Fi before reloading. getCarList's onStart stops the refresh spinner
        // as soon as the request begins.
        WifiUtils.disconnectDeviceWifi(mContext);
        getCarList(1, 100);
    }

    private boolean shifoudianletianjia = false;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_recorderwifi_add:
            case R.id.iv_recorderwifi_add1:
            case R.id.tv_recorderwifi_add:
                // Both flags are set before leaving. shifoudianletianjia makes isLianWangZhengQue
                // skip the UUID-versus-IMEI check, and shifouIetmdianletianjia lets onResume or
                // the receiver resume the flow on return.
                shifoudianletianjia = true;
                shifouIetmdianletianjia = true;
                startActivity(new Intent(RecorderWifiDeviceFragment.this.getActivity(), RecorderTypeActivity.class));
                break;
            case R.id.iv_recorderwifi_gengduo:
                // Index 0 is the same entry whose name the one-device layout shows; an empty list
                // would throw here.
                createGengDuoDialog(saveListVehicleBean.get(0), 0);
                break;
            case R.id.tv_recorderwifi_jinru:
                // A recorder entry goes through the Wi-Fi check with both flags set. Any other
                // entry is selected and MainActivity3 opens at once, without the countdown used by
                // row taps.
                if (saveListVehicleBean.get(0).getDevice_form() == 64) {
                    shifoudianletianjia = true;
                    shifouIetmdianletianjia = true;
                    isLianWangZhengQue(saveListVehicleBean.get(0), 0);
                } else {
                    setCurrentVehicle(saveListVehicleBean.get(0));
                    Intent intent = new Intent(getActivity(), MainActivity3.class);
                    getActivity().startActivity(intent);
                }
                break;
        }
    }

    /**
     * Last parsed recorder values. A response containing "HTML" or an IOException leaves a field
     * holding whatever the previous call stored. isLianWangZhengQue reads deviceTypeUUID.
     */
    private String version = "";
    private String deviceType = "";
    private String deviceTypeUUID = "";

    //获取固件版本
    public Observable<String> getVersion(String httpget, String paramsget) {
        // Takes the text after the last "=" and cuts it at "$" or, failing that, at "@". Example:
        // "Camera.menu.FWVersion=1.2.3$abc" gives "1.2.3". A body with neither marker leaves
        // version unchanged.
        return DeviceDataRepository.getInstance().getVersion(mIp, httpget, paramsget).map(body -> {
            try {
                String string = body.string();
                if (!string.contains("HTML")) {
                    String[] split = string.split("=");
                    if (string.contains("$")) {
                        String[] split1 = split[split.length - 1].split("\\$");
                        version = split1[0];
                    } else if (string.contains("@")) {
                        String[] split1 = split[split.length - 1].split("@");
                        version = split1[0];
                    }

                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return version;
        });
    }

    //获取设备类型
    public Observable<String> getMenuParameters() {
        // Keeps the part after the last "OK" and scans its lines for a key equal to
        // "Camera.Menu.DeviceType" after trimming. Example: a line "Camera.Menu.DeviceType=X1"
        // stores "X1". The value is not trimmed, and a later matching line overwrites an earlier
        // one.
        return DeviceDataRepository.getInstance().getConfig(mIp).map(responseBody -> {
            try {
                String string = responseBody.string();
                String[] split = string.split("OK");
                String[] split1 = split[split.length - 1].split("\n");
                for (String s : split1) {
                    if (TextUtils.isEmpty(s)) {
                    } else {
                        String[] split2 = s.split("=");
                        if ("Camera.Menu.DeviceType".equals(split2[0].trim())) {
                            deviceType = split2[1];
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return deviceType;
        });
    }

    //获取UUID
    public Observable<String> getUUID(String httpget, String paramsget) {
        // Trims the body, keeps the part after the last "OK", and takes the second line's value
        // after "=", upper-cased. Example: "0\nOK\nCamera.Menu.UUID=ab12" gives the part
        // "\nCamera.Menu.UUID=ab12"; its second line yields "AB12". An empty or HTML body sets the
        // UUID to empty.
        return DeviceDataRepository.getInstance().getUUID(mIp, httpget, paramsget).map(ssyid -> {
            try {
                String uuid = ssyid.string().trim();
                if (uuid.contains("HTML") || "".equals(uuid.trim())) {
                    deviceTypeUUID = "";
                } else {
                    // The current SSID is saved as "deviceWifiSSID" only when a real UUID came
                    // back; the receiver, onResume and isLianWangZhengQue compare against it to
                    // tell whether the phone is on the recorder.
                    SPUtils.putString("deviceWifiSSID", WifiUtils.getConnectWifiSsid(mContext));
                    String[] str;
                    str = uuid.split("OK");
                    deviceTypeUUID = str[str.length - 1].split("\n")[1].split("=")[1];
                    deviceTypeUUID = deviceTypeUUID.toUpperCase();
                    Log.i("王小明数据图片", "王小明数据bbb" + deviceTypeUUID);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return deviceTypeUUID;
        });
    }


    /**
     * 得到参数
     */
    private List<WBean> weiZhuCeList = new ArrayList<>();

    /**
     * Probes the gateway for a recorder. If one answers and is not yet listed, adds it locally and
     * queues it for registration; otherwise falls back to the server list when nothing is shown.
     */
    public void getParme() {

        // zip emits one WBean only after all three requests answer; a failure in any one fails the
        // whole probe and reaches onErrorMsg.
        Observable.zip(getVersion("get", "Camera.menu.FWVersion"),
                getMenuParameters(),
                getUUID("get", "Camera.menu.UUID"),
                (version, devicetype, uuid) -> {
                    WBean wBean = new WBean();
                    wBean.setVersion(version);
                    wBean.setDeviceType(devicetype);
                    wBean.setUuid(uuid);
                    wBean.setIccid("");
                    wBean.setHotpot_name(WifiUtils.getConnectWifiSsid(mContext));
                    wBean.setHotpot_ip(mIp);
                    wBean.setHotpot_password("");
                    wBean.setHotpot_port("");
                    return wBean;
                }).compose(RxUtils.rxScheduler()).as(RxUtils.bindLifecycle(this)).subscribe(new HttpObserver<WBean>() {
            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            public void onNext(WBean wBean) {
                // All three values must be non-empty. An empty one means the gateway did not
                // answer like a recorder, and nothing is added.
                if (!"".equals(wBean.getUuid().trim()) && !"".equals(wBean.getDeviceType().trim()) && !"".equals(wBean.getVersion().trim())) {
                    //车辆列表请求到，去掉重复的
                    saveListVehicleBean.clear();
                    // The list is rebuilt from the cached server list, not the adapter's current
                    // contents, so earlier local additions persist only if they were written back
                    // to the cache.
                    JSONArray vehicleBeans = JSONArray.parseArray(SPUtils.getString("vehicleBeanList"));
                    if (vehicleBeans != null) {
                        for (int i = 0; i < vehicleBeans.size(); i++) {
                            saveListVehicleBean.add(vehicleBeans.getJSONObject(i).toJavaObject(VehicleBean.class));
                        }
                    }
                    boolean shifouChongFu = false;
                    for (int i = 0; i < saveListVehicleBean.size(); i++) {
                        // A recorder counts as known when any cached entry's IMEI equals the
                        // probed UUID.
                        if (saveListVehicleBean.get(i).getDeviceIMEI().equals(wBean.getUuid())) {
                            shifouChongFu = true;
                        }
                    }
                    if (!shifouChongFu) {
                        VehicleBean bean = new VehicleBean();
                        bean.setWifiHotPotLocalIP(wBean.getHotpot_ip());
                        bean.setDeviceIMEI(wBean.getUuid());
                        bean.setHotspotName(wBean.getHotpot_name());
                        // getParme always sets the port to "", so the local port is 0 here; any
                        // other text must parse as an int.
                        if ("".equals(wBean.getHotpot_port().trim())) {
                            bean.setLocalHttpPort(0);
                        } else {
                            bean.setLocalHttpPort(Integer.parseInt(wBean.getHotpot_port()));
                        }
                        bean.setApk_version(wBean.getVersion());
                        bean.setDevice_type(wBean.getDeviceType());
                        bean.setHotspotPass(wBean.getHotpot_password());
                        bean.setIccid(wBean.getIccid());
                        // device_form 64 is what the row tap, the more menu and onClick check to
                        // send this entry down the Wi-Fi recorder path.
                        bean.setDevice_form(64);
                        String name;
                        // Example: UUID "AB12CD34EF" has ten characters, so the last six "CD34EF"
                        // follow the prefix. A UUID of six characters or fewer is used whole.
                        if (wBean.getUuid().length() > 6) {
                            name = "设备名_" + wBean.getUuid().substring(wBean.getUuid().length() - 6, wBean.getUuid().length());
                        } else {
                            name = "设备名_" + wBean.getUuid();
                        }
                        bean.setVehicleNum(name.toUpperCase());
                        saveListVehicleBean.add(bean);
                        mAdapter.setNewData(saveListVehicleBean);
                        //记录位注册子列表请求无果
                        if (!(SPUtils.getString("weiZhuCeList") == null || "".equals(SPUtils.getString("weiZhuCeList")))) {
                            weiZhuCeList.clear();
                            JSONArray weizhuceBeans = JSONArray.parseArray(SPUtils.getString("weiZhuCeList"));
                            if (weizhuceBeans != null && !"".equals(weizhuceBeans)) {
                                for (int i = 0; i < weizhuceBeans.size(); i++) {
                                    weiZhuCeList.add(weizhuceBeans.getJSONObject(i).toJavaObject(WBean.class));
                                }
                            }
                            boolean shifouZaiWeizhuceLeibiao = false;
                            for (int j = 0; j < weiZhuCeList.size(); j++) {
                                if (weiZhuCeList.get(j).getUuid().equals(wBean.getUuid())) {
                                    shifouZaiWeizhuceLeibiao = true;
                                }
                            }
                            if (!shifouZaiWeizhuceLeibiao) {
                                weiZhuCeList.add(wBean);
                                SPUtils.putString("weiZhuCeList", JSONArray.toJSONString(weiZhuCeList));
                            }
                            SPUtils.putString("vehicleBeanList", JSONArray.toJSONString(saveListVehicleBean));
                        } else {
                            weiZhuCeList.add(wBean);
                            SPUtils.putString("weiZhuCeList", JSONArray.toJSONString(weiZhuCeList));
                        }
                    }
                    // Zero entries shows the empty layout, one shows the single-device layout with
                    // its name, more shows the list.
                    if (saveListVehicleBean.size() == 0) {
                        mBinding.llRecorderwifiWu.setVisibility(View.VISIBLE);
                        mBinding.llRecorderwifiYi.setVisibility(View.GONE);
                        mBinding.llRecorderwifiList.setVisibility(View.GONE);
                    } else if (saveListVehicleBean.size() == 1) {
                        mBinding.llRecorderwifiWu.setVisibility(View.GONE);
                        mBinding.llRecorderwifiYi.setVisibility(View.VISIBLE);
                        mBinding.llRecorderwifiList.setVisibility(View.GONE);
                        mBinding.tvRecorderwifiShebeiming.setText(saveListVehicleBean.get(0).getVehicleNum());
                    } else {
                        mBinding.llRecorderwifiWu.setVisibility(View.GONE);
                        mBinding.llRecorderwifiYi.setVisibility(View.GONE);
                        mBinding.llRecorderwifiList.setVisibility(View.VISIBLE);
                    }
                    mAdapter.setNewData(saveListVehicleBean);
                    mAdapter.notifyDataSetChanged();
                } else if (saveListVehicleBean.isEmpty()) {
                    getCarList(1, 100);
                }

            }

            @Override
            public void onErrorMsg(int returnCode, String msg) {
                // Same fallback as an incomplete probe: load the server list only if the screen is
                // still empty.
                if (saveListVehicleBean.isEmpty()) {
                    getCarList(1, 100);
                }
            }


        });


    }

    // 自注册
    private void zhuce(WBean wBean) {
        // Sends every probed field to the registration API. Only a response with error 0 continues
        // to addDevice with the returned object_id and imei; network or parse failures leave the
        // queue untouched.
        ApiClient.getRegisterDevice(wBean.getUuid(), wBean.getDeviceType(), wBean.getIccid(), wBean.getVersion(), wBean.getHotpot_name(), wBean.getHotpot_password(), wBean.getHotpot_ip(), wBean.getHotpot_port(), new BaseListener() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    int error = response.getInt("error");
                    if (error == 0) {
                        Log.i("王小明自注册", "自注册成功");
                        JSONObject jsonObject = response.getJSONObject("result");
                        int object_id = jsonObject.getInt("object_id");
                        String imei = jsonObject.getString("imei");
                        addDevice(object_id, imei);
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

    //绑定设备到home界面
    private void addDevice(int object_id, final String imei) {
        String name = "";
        if (imei.length() > 6) {
            // Example: imei "ab12cd34ef" becomes the prefix, a space and "cd34ef". Unlike
            // getParme's name there is no underscore and no upper-casing.
            name = "设备名 " + imei.substring(imei.length() - 6);
        } else {
            name = "设备名 " + imei;
        }
        ApiClient.AddVehicle(object_id, imei, "032031012", name, "", "", "", "", new BaseListener() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    int error = response.getInt("error");
                    String reason = response.getString("reason");
                    if (error == 0) {
                        // Success reloads the server list and removes this imei from the stored
                        // queue, so later resumes and broadcasts stop re-registering it.
                        getCarList(1, 100);
                        if (SPUtils.getString("weiZhuCeList") != null && !"".equals(SPUtils.getString("weiZhuCeList"))) {
                            weiZhuCeList.clear();
                            JSONArray weizhuceBeans = JSONArray.parseArray(SPUtils.getString("weiZhuCeList"));
                            if (weizhuceBeans != null) {
                                for (int i = 0; i < weizhuceBeans.size(); i++) {
                                    weiZhuCeList.add(weizhuceBeans.getJSONObject(i).toJavaObject(WBean.class));
                                }
                            }
                            // k keeps the last index whose UUID equals imei, so only one matching
                            // entry is removed per success.
                            int k = -1;
                            for (int i = 0; i < weiZhuCeList.size(); i++) {
                                if (weiZhuCeList.get(i).getUuid().equals(imei)) {
                                    k = i;
                                }
                            }
                            if (k != -1) {
                                weiZhuCeList.remove(k);
                            }
                            // The queue is written back even when no entry matched.
                            SPUtils.putString("weiZhuCeList", com.alibaba.fastjson.JSONObject.toJSONString(weiZhuCeList));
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
     * 获取绑定设备列表
     */
    private List<VehicleBean> saveListVehicleBean = new ArrayList<>();
    /**
     * Bound to the RecyclerView in initView. getCarList, getParme, xianShiHuanCun and
     * deleteVehicle push new contents through setNewData.
     */
    private BaseQuickAdapter<VehicleBean, BaseViewHolder> mAdapter;
    /**
     * Keeps the automatic jump to RecorderTypeActivity on error 30018 to once per fragment
     * instance.
     */
    private int zidongtiao = 0;

    private void getCarList(int pageIndex, int pageSize) {
        // Skipped with no logged-in user or before initData created the ViewModel.
        if (GlobalUserInfo.getUserInfo() != null && mViewModel != null) {
            mViewModel.getVehicleList(pageIndex, pageSize)
                    .compose(RxUtils.rxScheduler())
                    .as(RxUtils.bindLifecycle(this))
                    .subscribe(new HttpObserver<List<VehicleBean>>() {
                        @Override
                        protected void onStart() {
                            super.onStart();
                            showLoading("加载数据中");
                            if (mBinding.swipeRefresh.isRefreshing()) {
                                mBinding.swipeRefresh.setRefreshing(false);
                            }
                        }

                        @Override
                        public void onNext(List<VehicleBean> resultBeans) {
                            hideLoading();
                            //====缓存车辆
                            SPUtils.putString("vehicleBeanList", com.alibaba.fastjson.JSONObject.toJSONString(resultBeans));
                            //==========默认显示当前车辆
                            VehicleBean currentVehicle = null;
                            // Prefers the vehicle whose object id matches the stored selection.
                            String currentOnlineVihileId = QuickShPref.getString("KEY_SELECTED_VEHICLE_OBJECT_ID");
                            for (VehicleBean vehicle : resultBeans) {
                                if (vehicle.getObjectID().equals(currentOnlineVihileId)) {
                                    currentVehicle = vehicle;
                                    break;
                                }
                            }
                            // Finds the first result whose IMEI is not in the previous list.
                            // Example: previous A, B and results A, B, C give index 2, so C
                            // becomes current. Only the first resultBeans.size() previous entries
                            // are compared.
                            int tiaodongfanue = -1;
                            for (int i = 0; i < resultBeans.size(); i++) {
                                boolean shifouChongFu = false;
                                for (int j = 0; j < saveListVehicleBean.size(); j++) {
                                    if (j < resultBeans.size()) {
                                        if (resultBeans.get(i).getDeviceIMEI().equals(saveListVehicleBean.get(j).getDeviceIMEI())) {
                                            shifouChongFu = true;
                                        }
                                    }
                                }
                                if (!shifouChongFu) {
                                    tiaodongfanue = i;
                                    break;
                                }
                            }
                            // With no new entry, or nothing shown before, the stored selection
                            // wins, then the first result. Otherwise the newly appeared device is
                            // selected.
                            if (tiaodongfanue == -1 || saveListVehicleBean.size() == 0) {
                                currentVehicle = currentVehicle == null && !resultBeans.isEmpty() ? resultBeans.get(0) : currentVehicle;
                                setCurrentVehicle(currentVehicle);
                            } else {
                                setCurrentVehicle(resultBeans.get(tiaodongfanue));
                            }
                            if (resultBeans.size() == 0) {
                                mBinding.llRecorderwifiWu.setVisibility(View.VISIBLE);
                                mBinding.llRecorderwifiYi.setVisibility(View.GONE);
                                mBinding.llRecorderwifiList.setVisibility(View.GONE);
                            } else if (resultBeans.size() == 1) {
                                mBinding.llRecorderwifiWu.setVisibility(View.GONE);
                                mBinding.llRecorderwifiYi.setVisibility(View.VISIBLE);
                                mBinding.llRecorderwifiList.setVisibility(View.GONE);
                                mBinding.tvRecorderwifiShebeiming.setText(resultBeans.get(0).getVehicleNum());
                            } else {
                                mBinding.llRecorderwifiWu.setVisibility(View.GONE);
                                mBinding.llRecorderwifiYi.setVisibility(View.GONE);
                                mBinding.llRecorderwifiList.setVisibility(View.VISIBLE);
                            }
                            // The list now is the result object itself, so later clear calls in
                            // getParme or xianShiHuanCun empty that same list.
                            saveListVehicleBean = resultBeans;
                            mAdapter.setNewData(saveListVehicleBean);
                        }

                        @Override
                        public void onErrorMsg(int errorCode, String errorMsg) {
                            hideLoading();
                            // On any error, a non-empty cache first repopulates the screen through
                            // xianShiHuanCun.
                            if (!(SPUtils.getString("vehicleBeanList") == null || "".equals(SPUtils.getString("vehicleBeanList")))) {
                                xianShiHuanCun();
                            }
                            // For error code 30018 the cache, list, selection and screen are
                            // emptied, and the first such error opens RecorderTypeActivity with
                            // size "0".
                            if (errorCode == 30018) {
                                SPUtils.putString("vehicleBeanList", "");
                                saveListVehicleBean.clear();
                                mAdapter.setNewData(saveListVehicleBean);
                                mBinding.llRecorderwifiWu.setVisibility(View.VISIBLE);
                                mBinding.llRecorderwifiYi.setVisibility(View.GONE);
                                mBinding.llRecorderwifiList.setVisibility(View.GONE);
                                if (zidongtiao == 0) {
                                    zidongtiao = 1;
                                    Intent intent = new Intent(getActivity(), RecorderTypeActivity.class);
                                    intent.putExtra("size", "0");
                                    startActivity(intent);
                                }
                                setCurrentVehicle(null);
                            } else {
                                // Other errors keep the current list and only fix the layout and
                                // selection from it.
                                if (saveListVehicleBean.size() == 0) {
                                    mBinding.llRecorderwifiWu.setVisibility(View.VISIBLE);
                                    mBinding.llRecorderwifiYi.setVisibility(View.GONE);
                                    mBinding.llRecorderwifiList.setVisibility(View.GONE);
                                    setCurrentVehicle(null);
                                } else if (saveListVehicleBean.size() == 1) {
                                    mBinding.llRecorderwifiWu.setVisibility(View.GONE);
                                    mBinding.llRecorderwifiYi.setVisibility(View.VISIBLE);
                                    mBinding.llRecorderwifiList.setVisibility(View.GONE);
                                    mBinding.tvRecorderwifiShebeiming.setText(saveListVehicleBean.get(0).getVehicleNum());
                                    setCurrentVehicle(saveListVehicleBean.get(0));
                                } else {
                                    mBinding.llRecorderwifiWu.setVisibility(View.GONE);
                                    mBinding.llRecorderwifiYi.setVisibility(View.GONE);
                                    mBinding.llRecorderwifiList.setVisibility(View.VISIBLE);
                                    // With several entries, the previously saved "cachevehicle" is
                                    // matched by IMEI. The last match wins, and index 0 is used
                                    // when none matches.
                                    SharedPreferences cache = mContext.getSharedPreferences("cache", Context.MODE_PRIVATE);
                                    if (!(cache.getString("cachevehicle", "") == null || "".equals(cache.getString("cachevehicle", "")))) {
                                        VehicleBean vehicleBean = GsonUtils.getInstance().fromJson(cache.getString("cachevehicle", ""), VehicleBean.class);
                                        int weizhi = 0;
                                        for (int i = 0; i < saveListVehicleBean.size(); i++) {
                                            if (saveListVehicleBean.get(i).getDeviceIMEI().equals(vehicleBean.getDeviceIMEI())) {
                                                weizhi = i;
                                            }
                                        }
                                        setCurrentVehicle(saveListVehicleBean.get(weizhi));
                                    }
                                }

                                mAdapter.setNewData(saveListVehicleBean);
                            }
                        }


                    });
        }
    }

    /**
     * A null vehicle clears the repository's selection but leaves the stored object id and
     * "cachevehicle" as they were. A non-null one updates both, and getActivity must be attached.
     */
    public void setCurrentVehicle(VehicleBean vehicle) {
        DataRepository.getInstance().setCurrentVehicle(vehicle);
        if (vehicle != null) {
            QuickShPref.putValueObject("KEY_SELECTED_VEHICLE_OBJECT_ID", vehicle.getObjectID());
            SharedPreferences cache = getActivity().getSharedPreferences("cache", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = cache.edit();
            Gson gson = new Gson();
            edit.putString("cachevehicle", gson.toJson(vehicle));
            edit.apply();
        }
    }


    /**
     * 邀请消息--确认邀请
     */
    private void confirmInvite(int messagerType, String usetId, String invetid) {

        // msgtype is reset to -1 before the body is read, so the invitation is not shown again
        // even if parsing fails. A zero error code reloads the list to include any shared vehicle.
        ApiClient.ConfirmInvite(messagerType, usetId, invetid, new BaseListener() {

            @Override
            public void onResponse(JSONObject response) {
                QuickShPref.putValueObject("msgtype", -1);
                try {
                    int result = response.getInt("error");
                    if (result == 0) {
                        getCarList(1, 100);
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
     * Shows the dialog for the push message stored in preferences. It is called from onResume and
     * on the "protrol_control" event.
     */
    private void handlePush() {

        int type = QuickShPref.getInt("msgtype");
        // -1 marks no pending message; the dialog handlers write it back after the user responds.
        if (type == -1) {
            return;
        }
        switch (type) {
            case 610://被邀请
                mDialogContent = QuickShPref.getString("msgcontent");
                mDialogOtherValue = QuickShPref.getString("othervalue");
                // Cancel sends 2 and confirm sends 1 to confirmInvite, with the current user's
                // code and the stored other value.
                DialogUtil.showBindMessageDialog("好友分享邀请", mDialogContent, new OnBindMessageDialogListener() {

                    @Override
                    public void onCancelClick() {
                        confirmInvite(2, GlobalUserInfo.getUserInfo().getUserCode(), mDialogOtherValue);
                        QuickShPref.putValueObject("msgtype", -1);
                    }

                    @Override
                    public void onConfirmClick() {
                        confirmInvite(1, GlobalUserInfo.getUserInfo().getUserCode(), mDialogOtherValue);
                        QuickShPref.putValueObject("msgtype", -1);
                    }
                });
                break;
            case 611://绑定申请
                mDialogContent = QuickShPref.getString("msgcontent");
                mDialogOtherValue = QuickShPref.getString("othervalue");
                // Same 1 and 2 choice, passed as text to auditApply.
                DialogUtil.showBindMessageDialog("设备绑定申请", mDialogContent, new OnBindMessageDialogListener() {

                    @Override
                    public void onCancelClick() {
                        auditApply("2", GlobalUserInfo.getUserInfo().getUserCode(), mDialogOtherValue);
                        QuickShPref.putValueObject("msgtype", -1);
                    }

                    @Override
                    public void onConfirmClick() {
                        auditApply("1", GlobalUserInfo.getUserInfo().getUserCode(), mDialogOtherValue);
                        QuickShPref.putValueObject("msgtype", -1);
                    }
                });
                break;
            case 612://邀请会回调
            case 613://邀请会回调
                mDialogContent = QuickShPref.getString("msgcontent");
                // Only the cancel callback resets msgtype; the confirm callback is empty.
                DialogUtil.showBindResultDialog("我知道了", mDialogContent, new OnBindMessageDialogListener() {

                    @Override
                    public void onCancelClick() {
                        QuickShPref.putValueObject("msgtype", -1);
                    }

                    @Override
                    public void onConfirmClick() {
                    }
                });
                // The list reloads at once while the dialog is showing, not after it closes.
                getCarList(1, 100);


                break;
            case 615://接受设备绑定
                mDialogContent = QuickShPref.getString("msgcontent");
                DialogUtil.showBindResultDialog("我知道了", mDialogContent, new OnBindMessageDialogListener() {

                    @Override
                    public void onCancelClick() {
                        QuickShPref.putValueObject("msgtype", -1);
                    }

                    @Override
                    public void onConfirmClick() {
                    }
                });
                getCarList(1, 100);
                break;
        }
    }

    /**
     * Any server response resets msgtype to -1; the list is not reloaded here.
     */
    private void auditApply(final String result1, String userApplyCode, String vehicleId) {
        ApiClient.Auditapply(result1, userApplyCode, vehicleId, new BaseListener() {

            @Override
            public void onResponse(JSONObject response) {
                QuickShPref.putValueObject("msgtype", -1);
                try {
                    int error = response.getInt("error");
                    String reason = response.getString("reason");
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

    @Override
    public void onResume() {
        super.onResume();
        // Pending push dialogs are handled first, then the gateway is re-read so getParme probes
        // the network the phone is on now.
        handlePush();
        mIp = NetworkUtils.getGatewayIp(mContext);
        getParme();
        // Off the saved recorder network, and with a readable SSID, every queued recorder is
        // retried through zhuce.
        if (!WifiUtils.getConnectWifiSsid(mContext).equals(SPUtils.getString("deviceWifiSSID")) && !WifiUtils.getConnectWifiSsid(mContext).contains("unknown")) {
            if (JSONArray.parseArray(SPUtils.getString("weiZhuCeList")) != null && !"".equals(SPUtils.getString("weiZhuCeList")) && JSONArray.parseArray(SPUtils.getString("weiZhuCeList")).size() != 0 && !"".equals(JSONArray.parseArray(SPUtils.getString("weiZhuCeList")))) {
                weiZhuCeList.clear();
                JSONArray weizhuceBeans = JSONArray.parseArray(SPUtils.getString("weiZhuCeList"));
                for (int i = 0; i < weizhuceBeans.size(); i++) {
                    weiZhuCeList.add(weizhuceBeans.getJSONObject(i).toJavaObject(WBean.class));
                }
                for (int i = 0; i < weiZhuCeList.size(); i++) {
                    zhuce(weiZhuCeList.get(i));
                }
            }
        }
        // Resumes an entry flow interrupted to join the recorder's Wi-Fi; argument 1 clears the
        // pending flag.
        if (shifouIetmdianletianjia && LianJieWifiJiLuYi) {
            isLianWangZhengQue(DataRepository.getInstance().getCurrentVehicle(), 1);
        }

    }

    /**
     * Rebuilds the screen and the selection from the "vehicleBeanList" cache alone.
     */
    private void xianShiHuanCun() {
        saveListVehicleBean.clear();
        JSONArray vehicleBeans = JSONArray.parseArray(SPUtils.getString("vehicleBeanList"));
        if (vehicleBeans != null) {
            for (int i = 0; i < vehicleBeans.size(); i++) {
                saveListVehicleBean.add(vehicleBeans.getJSONObject(i).toJavaObject(VehicleBean.class));
            }
        }
        //==========默认显示当前车辆
        VehicleBean currentVehicle = null;
        String currentOnlineVihileId = QuickShPref.getString("KEY_SELECTED_VEHICLE_OBJECT_ID");
        for (VehicleBean vehicle : saveListVehicleBean) {
            // Entries without an object id, such as ones getParme added locally, are skipped when
            // matching the stored selection.
            if (vehicle.getObjectID() == null) {
            } else if (vehicle.getObjectID().equals(currentOnlineVihileId)) {
                currentVehicle = vehicle;
                break;
            }
        }
        int tiaodongfanue = -1;
        // Here the list is compared with itself, so each entry with a non-null IMEI matches
        // itself. The index stays -1, and the selection falls back to the stored object id or the
        // first entry.
        for (int i = 0; i < saveListVehicleBean.size(); i++) {
            boolean shifouChongFu = false;
            for (int j = 0; j < saveListVehicleBean.size(); j++) {
                if (j < saveListVehicleBean.size()) {
                    if (saveListVehicleBean.get(i).getDeviceIMEI().equals(saveListVehicleBean.get(j).getDeviceIMEI())) {
                        shifouChongFu = true;
                    }
                }
            }
            if (!shifouChongFu) {
                tiaodongfanue = i;
                break;
            }
        }
        if (tiaodongfanue == -1 || saveListVehicleBean.size() == 0) {
            currentVehicle = currentVehicle == null && !saveListVehicleBean.isEmpty() ? saveListVehicleBean.get(0) : currentVehicle;
            setCurrentVehicle(currentVehicle);
        } else {
            currentVehicle = saveListVehicleBean.get(tiaodongfanue);
            setCurrentVehicle(currentVehicle);
        }
        if (saveListVehicleBean.size() == 0) {
            mBinding.llRecorderwifiWu.setVisibility(View.VISIBLE);
            mBinding.llRecorderwifiYi.setVisibility(View.GONE);
            mBinding.llRecorderwifiList.setVisibility(View.GONE);
        } else if (saveListVehicleBean.size() == 1) {
            mBinding.llRecorderwifiWu.setVisibility(View.GONE);
            mBinding.llRecorderwifiYi.setVisibility(View.VISIBLE);
            mBinding.llRecorderwifiList.setVisibility(View.GONE);
            // With a single entry currentVehicle is that entry, so the name matches the list.
            mBinding.tvRecorderwifiShebeiming.setText(currentVehicle.getVehicleNum());
        } else {
            mBinding.llRecorderwifiWu.setVisibility(View.GONE);
            mBinding.llRecorderwifiYi.setVisibility(View.GONE);
            mBinding.llRecorderwifiList.setVisibility(View.VISIBLE);

        }
        mAdapter.setNewData(saveListVehicleBean);
    }

    /**
     * 判断连接到SSID
     */
    private void isLianWangZhengQue(VehicleBean item, int jiazaitishi) {
        String deviceStringTypeUUID = getUUID("get", "Camera.menu.UUID").toString();
        // Reading the Wi-Fi SSID needs location services and location permission on recent Android
        // versions. With location off, only the settings prompt is shown.
        if (!WifiUtils.isOPen(mContext)) {
            openGPS(requireActivity());
        } else {
            checkPermissions("获取位置失败", "请打开定位权限",
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION)
                    .as(RxUtils.bindLifecycle(this))
                    .subscribe(b -> {
                                if (b) {
                                    // Argument 1 marks an automatic re-entry from onResume or the
                                    // receiver, which clears the pending flag so it happens once.
                                    if (jiazaitishi == 1) {
                                        shifouIetmdianletianjia = false;
                                    }
                                    try {
                                        // Without a usable saved recorder SSID, the user is always
                                        // sent to DeviceWIFIConnectActivity.
                                        if (!(SPUtils.getString("deviceWifiSSID") == null || "".equals(SPUtils.getString("deviceWifiSSID")) || "<unknown ssid>".equals(SPUtils.getString("deviceWifiSSID")))) {
                                            if (item != null && !shifoudianletianjia) {
                                                // For a chosen entry outside the add flow, the last
                                                // probed UUID must equal its IMEI. Only then does a
                                                // matching SSID open the recorder's MainActivity;
                                                // otherwise the connect screen opens.
                                                if (!deviceTypeUUID.equals(item.getDeviceIMEI())) {
                                                    Intent intent = new Intent(getActivity(), DeviceWIFIConnectActivity.class);
                                                    mContext.startActivity(intent);
                                                } else {
                                                    if (WifiUtils.getConnectWifiSsid(mContext).equals(SPUtils.getString("deviceWifiSSID"))) {
                                                        shifouIetmdianletianjia = false;
                                                        shifoudianletianjia = false;
                                                        Intent intent = new Intent(requireActivity(), MainActivity.class);
                                                        mContext.startActivity(intent);
                                                    } else {

                                                        Intent intent = new Intent(requireActivity(), DeviceWIFIConnectActivity.class);
                                                        startActivity(intent);
                                                    }
                                                }
                                            } else {
                                                // In the add flow or with no entry, a match between
                                                // the current and saved SSID alone opens the
                                                // recorder and clears both flags.
                                                if (WifiUtils.getConnectWifiSsid(mContext).equals(SPUtils.getString("deviceWifiSSID"))) {
                                                    shifouIetmdianletianjia = false;
                                                    shifoudianletianjia = false;
                                                    Intent intent = new Intent(requireActivity(), MainActivity.class);
                                                    mContext.startActivity(intent);
                                                } else {
                                                    Intent intent = new Intent(requireActivity(), DeviceWIFIConnectActivity.class);
                                                    startActivity(intent);
                                                }
                                            }
                                        } else {
                                            Intent intent = new Intent(getActivity(), DeviceWIFIConnectActivity.class);
                                            startActivity(intent);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                    );
        }
    }

    //提示开启GPS
    public void openGPS(final Activity conttext) {
        // A cancel button only closes the prompt. Open starts the system location settings, and
        // onResume or the receiver picks the flow up afterwards.
        AlertDialog.Builder builder = new AlertDialog.Builder(conttext)
                .setIcon(android.R.drawable.ic_dialog_info).setTitle("位置信息")
                .setMessage("请打开手机位置信息服务").setNegativeButton(R.string.cancel, null)
                .setPositiveButton("打开", (dialog, which) -> {
                    conttext.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    dialog.dismiss();
                }
                );
        builder.show();
    }


    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        // "protrol_control" re-reads the stored push message, and "event_add_device" reloads the
        // list.
        if (event.message.equals("protrol_control")) {
            //操作主界面中的内容
            handlePush();
        } else if (event.message.equals("event_add_device")) {
            getCarList(1, 100);
        }
        // A separate check; since the three strings differ, at most one branch runs per event.
        if (event.message.equals("event_message_refresh_main_pagers")) {
            registerJpushAndService();
            getCarList(1, 100);
        }

    }

    private void createGengDuoDialog(VehicleBean bean, int position) {
        // A bottom-aligned, full-width dialog for one entry. Its rows open editing, settings,
        // member management or unbinding.
        gengDuoDialog = new Dialog(requireActivity(), R.style.custom_dialog);
        View view = View.inflate(mContext, R.layout.gengduo_dialog, null);
        gengDuoDialog.setContentView(view);
        Window window = gengDuoDialog.getWindow();
        //设置弹出位置
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        gengDuoDialog.show();
        //单击监听
        ((TextView) view.findViewById(R.id.tv_gengduodialog_shebeiming)).setText(bean.getVehicleNum());
        ((TextView) view.findViewById(R.id.tv_gengduodialog_quxiao)).setOnClickListener(it -> gengDuoDialog.dismiss());
        ((LinearLayout) view.findViewById(R.id.ll_gengduodialog_cheliang)).setOnClickListener(it -> {
            Intent intent = new Intent(mContext, DeviceBindActivity.class);
            //数据已经序列化
            intent.putExtra("data", saveListVehicleBean.get(position));
            intent.putExtra("xiugai", "xiugai");
            startActivity(intent);
            gengDuoDialog.dismiss();
        });
        ((LinearLayout) view.findViewById(R.id.ll_gengduodialog_shezhi)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //设置
                if (bean.getDevice_form() == 64) {
                    // Recorder entries use wifiSheZhi's live probe. Others drop the device Wi-Fi
                    // and open DeviceSettingActivity keyed by IMEI and object id.
                    wifiSheZhi();
                } else {
                    WifiUtils.disconnectDeviceWifi(getActivity());
                    Intent intent = new Intent(mContext, DeviceSettingActivity.class);
                    intent.putExtra("IMEI", bean.getDeviceIMEI());
                    intent.putExtra("OBJECT_ID", bean.getObjectID());
                    startActivity(intent);
                }
                gengDuoDialog.dismiss();
            }
        });
        LinearLayout llGengduodialogBangding = view.findViewById(R.id.ll_gengduodialog_bangding);
        llGengduodialogBangding.setOnClickListener(it -> {
            WifiUtils.disconnectDeviceWifi(mContext);
            // Only admins reach member management, and systemMessageObjectId is cleared first;
            // others get a toast.
            if (bean.isAdmin()) {
                Constant.systemMessageObjectId = "";
                startActivity(new Intent(mContext, MemberManagerActivity.class));
            } else {
                Toast.makeText(mContext, "你没有该设备的管理员权限", Toast.LENGTH_SHORT).show();
            }
            gengDuoDialog.dismiss();
        });
        LinearLayout llGengduodialogSchu = view.findViewById(R.id.ll_gengduodialog_schu);
        llGengduodialogSchu.setOnClickListener(v -> {
            // Repeated taps within the 303 interval are ignored, so only one confirmation opens.
            if (BaseClickUtils.isFastClick(303)) {
                return;
            }
            CommonDialogFragment fragment = mCommonDialogFragment.newInstance(mContext, false);
            fragment.setText(R.id.tvContent, "确定解除与" + bean.getVehicleNum() + "的绑定关系吗？");
            fragment.addItemClickListener(R.id.tvCancel, it -> fragment.dismiss());
            fragment.addItemClickListener(R.id.llSure, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment.dismiss();
                    // Entries without an object id, such as recorders added only locally, are left
                    // as they are.
                    if (bean.getObjectID() == null || "".equals(bean.getObjectID())) {
                    } else {
                        WifiUtils.disconnectWifi();
                        // Wi-Fi is dropped 2000 ms before the delete request is sent.
                        mHandler.postDelayed(() -> deleteVehicle(bean.getObjectID(), position, bean), 2000);
                    }
                }
            });
            fragment.show(getChildFragmentManager(), "1");
            gengDuoDialog.dismiss();
        });
        // The member row is hidden for device_form 64 entries and for non-admins.
        if (bean.getDevice_form() == 64) {
            llGengduodialogBangding.setVisibility(View.GONE);
        } else {
            if (bean.isAdmin()) {
                llGengduodialogBangding.setVisibility(View.VISIBLE);
            } else {
                llGengduodialogBangding.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 删除设备
     */

    final void deleteVehicle(String vehicleId, final int position, VehicleBean bean) {
        // On success, the entry at position is removed locally and the selection moves to the
        // first remaining entry or null. A refresh event is posted and the list reloads, whose
        // onNext hides the loading indicator.
        mViewModel.deleteVehicle(vehicleId)
                .compose(RxUtils.rxScheduler())
                .as(RxUtils.bindLifecycle(this))
                .subscribe(new HttpObserver<BaseResponse>() {
                    @Override
                    protected void onStart() {
                        showLoading("正在删除..");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        Toast.makeText(mContext, "删除设备成功", Toast.LENGTH_SHORT).show();
                        saveListVehicleBean.remove(position);
                        if (saveListVehicleBean.size() == 0) {
                            setCurrentVehicle(null);
                        } else {
                            setCurrentVehicle(saveListVehicleBean.get(0));
                        }
                        EventBus.getDefault().post(new MessageEvent("event_message_refresh_userinfo"));
                        getCarList(1, 100);
                    }

                    @Override
                    public void onErrorMsg(int errorCode, String errorMsg) {
                        // Errors only hide the loading indicator; the list and selection stay as
                        // they were.
                        hideLoading();
                    }
                });

    }

    private void wifiSheZhi() {
        // Uses the same location gate as isLianWangZhengQue before probing the recorder.
        if (!WifiUtils.isOPen(mContext)) {
            openGPS(requireActivity());
        } else {
            checkPermissions("获取位置失败", "请打开定位权限",
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION)
                    .as(RxUtils.bindLifecycle(this))
                    .subscribe(b -> {
                                if (b) {
                                    // 读取设备参数，判断是否已连上记录仪
                                    Observable.zip(getVersion("get", "Camera.menu.FWVersion"),
                                            getMenuParameters(),
                                            getUUID("get", "Camera.menu.UUID"),
                                            (version, devicetype, uuid) -> {
                                                WBean wBean = new WBean();
                                                wBean.setVersion(version);
                                                wBean.setDeviceType(devicetype);
                                                wBean.setUuid(uuid);
                                                wBean.setIccid("");
                                                wBean.setHotpot_name(WifiUtils.getConnectWifiSsid(mContext));
                                                wBean.setHotpot_ip(mIp);
                                                wBean.setHotpot_password("");
                                                wBean.setHotpot_port("");
                                                return wBean;
                                            }).compose(RxUtils.rxScheduler()).as(RxUtils.bindLifecycle(this)).subscribe(new HttpObserver<WBean>() {
                                        @Override
                                        protected void onStart() {
                                            super.onStart();
                                        }

                                        @Override
                                        public void onNext(WBean wBean) {
                                            // A complete probe means the phone is on a recorder,
                                            // so its SettingActivity opens; an incomplete probe or
                                            // an error opens DeviceWIFIConnectActivity.
                                            if (!"".equals(wBean.getUuid().trim()) && !"".equals(wBean.getDeviceType().trim()) && !"".equals(wBean.getVersion().trim())) {
                                                Intent intent = new Intent(mContext, SettingActivity.class);
                                                mContext.startActivity(intent);
                                            } else {
                                                Intent intent = new Intent(mContext, DeviceWIFIConnectActivity.class);
                                                startActivity(intent);
                                            }

                                        }

                                        @Override
                                        public void onErrorMsg(int returnCode, String msg) {
                                            Intent intent = new Intent(mContext, DeviceWIFIConnectActivity.class);
                                            startActivity(intent);
                                        }


                                    });

                                }
                            }
                    );
        }
    }

}
