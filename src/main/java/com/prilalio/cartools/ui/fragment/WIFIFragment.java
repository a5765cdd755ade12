/*
 * Shows one dash-recorder vehicle, offers a bottom "more" dialog with vehicle info, settings,
 * member binding and unbinding, and checks that the phone is on the device's Wi-Fi before opening
 * the recorder's main or settings screen. A click, or an armed resume, sets the mode fields and
 * calls isLianWangZhengQue (or wifiSheZhi from the dialog). That call asks for location
 * permission, zips the version, menu and UUID requests sent to the gateway IP into a WBean, and
 * picks a screen. The parsing methods write into the shared fields version, deviceType and
 * deviceTypeUUID, which the routing then reads. mIp is set in onResume, so requests depend on a
 * prior resume.
 */
package com.prilalio.cartools.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilalio.MGBaseLibrary.NetworkUtils;
import com.prilalio.cartools.MGBaseLibrary.BaseClickUtils;
import com.prilalio.cartools.MGBaseLibrary.CommonDialogFragment;
import com.prilalio.cartools.R;
import com.prilalio.cartools.databinding.FragmentWifiBinding;
import com.prilalio.cartools.net.bean.WBean;
import com.prilalio.cartools.net.model.DataRepository;
import com.prilalio.cartools.ui.activity.CarInfoActivity;
import com.prilalio.cartools.ui.activity.DeviceWIFIConnectActivity;
import com.prilalio.cartools.ui.activity.MainActivity3;
import com.prilalio.cartools.ui.activity.MemberManagerActivity;
import com.prilalio.cartools.ui.device.activity.DeviceSettingActivity;
import com.prilalio.cartools.util.Constant;
import com.prilalio.cartools.util.WifiUtils;
import com.prilalio.libbase.base.BaseFragment;
import com.prilalio.libbase.bean.VehicleBean;
import com.prilalio.libbase.utils.RxUtils;
import com.prilalio.libbase.utils.SPUtils;
import com.prilalio.libnet.DeviceDataRepository;
import com.prilalio.libnet.HttpObserver;
import com.prilalio.wifirecorder.MainActivity;
import com.prilalio.wifirecorder.SettingActivity;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.ResponseBody;

/**
 * Acts as its own click listener for the two views wired in initListener.
 */
public class WIFIFragment extends BaseFragment implements View.OnClickListener {

    private FragmentWifiBinding mBinding;
    private CommonDialogFragment mCommonDialogFragment;
    /**
     * Starts as the repository's current vehicle in initView and is replaced whenever dataTransfer
     * is called.
     */
    private VehicleBean mVehicleBean;
    /**
     * Holds 1 when the next onResume should rerun the Wi-Fi check, otherwise 0. It is set by
     * setjinru or by result code 999 for request 102, and onResume clears it before running the
     * check, so each arming triggers one check.
     */
    private int zidongjinru = 0;
    /**
     * 0为设置  1为进入
     */
    int jinruorshezhi = -1;


    /**
     * Written inside the map operators of getVersion and getMenuParameters; when a response cannot
     * be parsed, the value from the previous parse stays and is returned again.
     */
    private String version = "";
    private String deviceType = "";
    /**
     * The gateway IP, refreshed on every resume; all three device requests are sent to this
     * address.
     */
    private String mIp;
    /**
     * List index of the shown vehicle, passed to the host activity's remove and deleteVehicle.
     */
    private int pos;

    /**
     * Set by getUUID, upper-cased, and compared with the vehicle's device IMEI in
     * isLianWangZhengQue.
     */
    String deviceTypeUUID = "";

    /**
     * Kept only to find the shown vehicle's index and to pass the whole list to CarInfoActivity.
     */
    private List<VehicleBean> saveListVehicleBean;

    /**
     * Needs the view binding, so it must be called after the view is created and before unBinder;
     * otherwise mBinding is null and setText throws.
     */
    public void dataTransfer(VehicleBean vehicleBean, int position) {
        mVehicleBean = vehicleBean;
        pos = position;
        mBinding.tvRecorderwifiShebeiming.setText(mVehicleBean.getVehicleNum());
    }

    public static WIFIFragment getInstance() {
        // The bundle is empty and no arguments are read back anywhere in this class.
        WIFIFragment newfragment = new WIFIFragment();
        Bundle bundle = new Bundle();
        newfragment.setArguments(bundle);
        return newfragment;
    }

    @Override
    protected View getBindingView(LayoutInflater inflater, ViewGroup container) {
        // Inflated without the container; onViewCreated then rebinds mBinding to the root view
        // that is returned here.
        mBinding = FragmentWifiBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBinding = FragmentWifiBinding.bind(view);
    }

    @Override
    protected void unBinder() {
        // After this, dataTransfer and setVis would dereference a null binding.
        mBinding = null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mCommonDialogFragment = new CommonDialogFragment();
        // Initial vehicle for the dialog and the checks until dataTransfer supplies another.
        mVehicleBean = DataRepository.getInstance().getCurrentVehicle();
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBinding.ivRecorderwifiGengduo.setOnClickListener(this);
        mBinding.tvRecorderwifiJinru.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reread on each resume so that a network switch made in another screen (system Wi-Fi or
        // location settings) is picked up before requests are sent.
        mIp = NetworkUtils.getGatewayIp(mContext);
        // For example, after DeviceWIFIConnectActivity returns 999, the flag is 1 here, is reset
        // to 0, and the check runs once with the current jinruorshezhi mode.
        if (zidongjinru == 1) {
            zidongjinru = 0;
            isLianWangZhengQue(mVehicleBean);
        }
    }

    //按钮的单击事件
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_recorderwifi_gengduo) {
            createGengDuoDialog(mVehicleBean);

        } else if (id == R.id.tv_recorderwifi_jinru) {
            // Mode 1 makes a successful check open the recorder's MainActivity; the auto flag is
            // cleared because this is a manual run.
            jinruorshezhi = 1;
            zidongjinru = 0;
            isLianWangZhengQue(mVehicleBean);
        }
    }

    /**
     * Only arms the auto check for the next onResume; jinruorshezhi keeps whatever mode was last
     * chosen.
     */
    public void setjinru() {
        zidongjinru = 1;
    }

    private Dialog gengDuoDialog;

    public void setVehicleBeanList(List<VehicleBean> vehicleBeans) {
        saveListVehicleBean = vehicleBeans;
    }

    /**
     * 点击更多弹出的dialog列表
     */
    private void createGengDuoDialog(VehicleBean vehicleBean) {
        // A new dialog is built on every tap and the field is overwritten, so the dismiss calls
        // below act on the latest one.
        gengDuoDialog = new Dialog(requireActivity(), R.style.custom_dialog);
        View gengduoview = View.inflate(requireActivity(), R.layout.gengduo_dialog, null);
        gengDuoDialog.setContentView(gengduoview);

        Window wd = gengDuoDialog.getWindow();
        wd.setGravity(Gravity.BOTTOM);
        // Full width, content height, pinned to the bottom of the window.
        wd.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        gengDuoDialog.show();

        //显示车辆名
        TextView tv_gengduodialog_shebeiming = gengduoview.findViewById(R.id.tv_gengduodialog_shebeiming);
        tv_gengduodialog_shebeiming.setText(vehicleBean.getVehicleNum());
        //取消按钮
        TextView tv_gengduodialog_quxiao = gengduoview.findViewById(R.id.tv_gengduodialog_quxiao);
        tv_gengduodialog_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gengDuoDialog.dismiss();
            }
        });

        //车辆信息
        LinearLayout ll_gengduodialog_cheliang = gengduoview.findViewById(R.id.ll_gengduodialog_cheliang);
        ll_gengduodialog_cheliang.setOnClickListener(v -> {
            // A null object ID blocks the info screen and shows a toast instead.
            if (mVehicleBean.getObjectID() == null) {
                toast("暂时无法查看，请先连接可用网络自注册后使用");
                return;
            }
            Intent intent = new Intent(mContext, CarInfoActivity.class);
            intent.putExtra("data", mVehicleBean);
            if (saveListVehicleBean != null) {
                // No break: if several entries share the object ID, the last index wins; if none
                // match, no "position" extra is added.
                for (int i = 0; i < saveListVehicleBean.size(); i++) {
                    if (Objects.equals(mVehicleBean.getObjectID(), saveListVehicleBean.get(i).getObjectID())) {
                        intent.putExtra("position", i);
                    }
                }
            }
            intent.putParcelableArrayListExtra("data", (ArrayList<? extends Parcelable>) saveListVehicleBean);
            // Request 106 is handled in onActivityResult, which refreshes the host's car list.
            startActivityForResult(intent, 106);
            gengDuoDialog.dismiss();
        });
        //车辆设置
        LinearLayout ll_gengduodialog_shezhi = gengduoview.findViewById(R.id.ll_gengduodialog_shezhi);
        ll_gengduodialog_shezhi.setOnClickListener(v -> {
            // Device form 64 goes through the Wi-Fi check in settings mode (0). Other forms drop
            // the device Wi-Fi and open DeviceSettingActivity with the IMEI and object ID.
            if (vehicleBean.getDevice_form() == 64) {
                jinruorshezhi = 0;
                zidongjinru = 0;
                wifiSheZhi();
            } else {
                WifiUtils.disconnectDeviceWifi(mContext);
                Intent intent = new Intent(mContext, DeviceSettingActivity.class);
                intent.putExtra("IMEI", vehicleBean.getDeviceIMEI());
                intent.putExtra("OBJECT_ID", vehicleBean.getObjectID());
                startActivity(intent);
            }
            gengDuoDialog.dismiss();
        });
        //成员绑定
        LinearLayout ll_gengduodialog_bangding = gengduoview.findViewById(R.id.ll_gengduodialog_bangding);
        ll_gengduodialog_bangding.setOnClickListener(v -> {
            // The device Wi-Fi is dropped before any branch, including the non-admin toast.
            WifiUtils.disconnectDeviceWifi(mContext);
            if (vehicleBean.isAdmin()) {
                Constant.systemMessageObjectId = "";
                startActivity(new Intent(mContext, MemberManagerActivity.class));
            } else {
                toast("你没有该设备的管理员权限");
            }
            gengDuoDialog.dismiss();
        });
        //删除绑定关系
        LinearLayout ll_gengduodialog_schu = gengduoview.findViewById(R.id.ll_gengduodialog_schu);
        ll_gengduodialog_schu.setOnClickListener(v -> {
            // Returns early when BaseClickUtils.isFastClick reports a fast click, so a burst of
            // taps opens one confirm dialog.
            if (BaseClickUtils.isFastClick(303)) {
                return;
            }
            //解除绑定
            CommonDialogFragment commonDialogFragment = mCommonDialogFragment.newInstance(mContext, false);
            //设置提示内容
            commonDialogFragment.setText(R.id.tvContent, "确定解除与" + vehicleBean.getVehicleNum() + "的绑定关系吗？");
            //取消与确定按钮
            commonDialogFragment.addItemClickListener(R.id.tvCancel, view1 -> commonDialogFragment.dismiss());
            commonDialogFragment.addItemClickListener(R.id.llSure, view1 -> {
                commonDialogFragment.dismiss();
                // A null or empty object ID means local-only removal through the host. Otherwise
                // the Wi-Fi is disconnected, the thread waits 2000 ms, and the host's
                // deleteVehicle is called with the object ID and pos.
                if (vehicleBean.getObjectID() == null || "".equals(vehicleBean.getObjectID())) {
                    ((MainActivity3) requireActivity()).remove(pos, mVehicleBean);
                } else {
                    WifiUtils.disconnectWifi();
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    deleteVehicle(vehicleBean);
                }
            });
            commonDialogFragment.show(getChildFragmentManager(), "1");
            gengDuoDialog.dismiss();
        });

        // The member-binding row is hidden for device form 64 and otherwise shown only to admins.
        if (vehicleBean.getDevice_form() == 64) {
            ll_gengduodialog_bangding.setVisibility(View.GONE);
        } else {
            if (vehicleBean.isAdmin()) {
                ll_gengduodialog_bangding.setVisibility(View.VISIBLE);
            } else {
                ll_gengduodialog_bangding.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 处理dialog中行车记录仪wifi设置
     **/
    private void wifiSheZhi() {
        // When WifiUtils.isOPen returns false, only the location-settings dialog is shown and the
        // flow stops; the user has to tap again afterwards.
        Boolean isOPen = WifiUtils.isOPen(mContext);
        if (!isOPen) {
            openGPS(requireActivity());
            return;
        }
        // The subscription is tied to this fragment's lifecycle; if permission is denied, nothing
        // happens.
        checkPermissions("获取位置失败", "请打开定位权限", Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION).as(RxUtils.bindLifecycle(this)).subscribe(granted -> {
            if (granted) {
                // zip emits once, when all three requests have produced a value. The WBean holds
                // the current SSID and gateway IP, with the ICCID, password and port left empty.
                Observable.zip(getVersion("get", "Camera.menu.FWVersion"), getMenuParameters(), getUUID("get", "Camera.menu.UUID"), (version, o, uuid1) -> {
                    WBean wBean = new WBean();
                    wBean.setVersion(version);
                    wBean.setDeviceType(o);
                    wBean.setUuid(uuid1);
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
                        // A blank UUID, device type or version sends the user to
                        // DeviceWIFIConnectActivity; otherwise SettingActivity opens. Both start
                        // from the host activity, so results go to the activity rather than to
                        // this fragment.
                        if ("".equals(wBean.getUuid().trim()) || "".equals(wBean.getDeviceType().trim()) || "".equals(wBean.getVersion().trim())) {
                            //跳到连接指定wifi页面
                            Intent intent = new Intent(mContext, DeviceWIFIConnectActivity.class);
                            requireActivity().startActivityForResult(intent, 102);
                        } else {
                            Intent intent = new Intent(mContext, SettingActivity.class);
                            requireActivity().startActivity(intent);
                        }
                    }

                    // Any error in the zipped chain opens the connect page without a request code,
                    // so no result comes back here.
                    @Override
                    public void onErrorMsg(int errorMsgId, String msg) {
                        //跳到连接指定wifi页面
                        Intent intent = new Intent(mContext, DeviceWIFIConnectActivity.class);
                        startActivity(intent);
                    }
                });
            }
        });
    }


    /**
     * 打开GPS
     */
    private void openGPS(Activity context) {
        // The positive button opens the system location-source settings; cancel just closes the
        // dialog.
        new AlertDialog.Builder(context)
                .setIcon(android.R.drawable.ic_dialog_info)
                .setTitle("位置信息")
                .setMessage("请打开手机位置信息服务")
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton("打开", (dialog, which) -> {
                    //跳转GPS设置界面
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    context.startActivity(intent);
                    dialog.dismiss();
                })
                .show();
    }

    /**
     * 处理dialog中行车记录仪删除操作
     **/
    private void deleteVehicle(VehicleBean vehicleBean) {
        ((MainActivity3) requireActivity()).deleteVehicle(vehicleBean.getObjectID(), pos);
    }

    /**
     * 得到wifi的版本号
     */
    public Observable<String> getVersion(String cmd, String tag) {
        // Unless the body contains "HTML", takes the text after the last '=' and cuts it at the
        // first '$' or, failing that, '@'. For example, "Camera.menu.FWVersion=V1.0$" gives
        // "V1.0". A body with neither mark leaves version unchanged.
        return DeviceDataRepository.getInstance().getVersion(mIp, cmd, tag).map(body -> {
            String str = null;
            try {
                str = body.string();
                if (!str.contains("HTML")) {
                    String[] s = str.split("=");
                    if (str.contains("$")) {
                        version = s[s.length - 1].split("\\$")[0];
                    } else if (str.contains("@")) {
                        version = s[s.length - 1].split("@")[0];
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return version;
        });
    }

    /**
     * 获取菜单参数
     */
    public Observable<String> getMenuParameters() {
        return DeviceDataRepository.getInstance().getConfig(mIp).map(new Function<ResponseBody, String>() {
            @Override
            public String apply(ResponseBody body) {
                try {
                    String bodystr = body.string();
                    Log.i("李明数据图片", "李明数据bbb" + bodystr);
                    // Keeps the text after the last "OK", splits it into lines, and stores the
                    // value of the line whose key is Camera.Menu.DeviceType. For example,
                    // "0\nOK\nCamera.Menu.DeviceType=X1\n" gives "X1"; the value is not trimmed.
                    String[] split = bodystr.split("OK");
                    String[] split1 = split[split.length - 1].split("\n");
                    for (String s : split1) {
                        Log.i("李明数据图片", "李明数据单个" + s);
                        if (!"".equals(s)) {
                            String[] split2 = s.split("=");
                            if ("Camera.Menu.DeviceType".equals(split2[0].trim())) {
                                deviceType = split2[1];
                            }
                        }

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // If no line matches, the previous deviceType is returned.
                return deviceType;
            }
        });
    }

    /**
     * 得到UUID
     */
    public Observable<String> getUUID(String cmd, String tag) {
        return DeviceDataRepository.getInstance().getUUID(mIp, cmd, tag).map(new Function<ResponseBody, String>() {
            @Override
            public String apply(ResponseBody body) {
                try {
                    String bodystr = body.string().trim();
                    // An HTML page or an empty body clears the UUID, which later routes the user
                    // to the connect page.
                    if (bodystr.contains("HTML") || "".equals(bodystr.trim())) {
                        deviceTypeUUID = "";
                    } else {
                        //保存wifiSSID
                        SPUtils.putString("deviceWifiSSID", WifiUtils.getConnectWifiSsid(mContext));
                        String[] split = bodystr.split("OK");
                        String[] split1 = split[split.length - 1].split("\n");
                        // Uses the second line after the last "OK" and keeps the part after its
                        // '='. For example, "0\nOK\nCamera.menu.UUID=ab12cd" splits into "" and
                        // "Camera.menu.UUID=ab12cd", giving "ab12cd", then "AB12CD".
                        String substring = split1[1].split("=")[1];
                        deviceTypeUUID = substring.toUpperCase();
                        Log.i("李明数据图片", "李明数据bbb" + deviceTypeUUID);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // A read failure also yields an empty UUID.
                    deviceTypeUUID = "";
                }
                return deviceTypeUUID;
            }
        });
    }

    /**
     * 检查连接的是否是正确的wifi
     */
    private void isLianWangZhengQue(VehicleBean vehicleBean) {
        getUUID("get", "Camera.menu.UUID").toString();
        // Same location gate as wifiSheZhi: when it is off, only the settings dialog is shown.
        Boolean isOPen = WifiUtils.isOPen(mContext);
        if (!isOPen) {
            openGPS(requireActivity());
            return;
        }
        checkPermissions("获取位置失败", "请打开定位权限", Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION).as(RxUtils.bindLifecycle(this)).subscribe(granted -> {
            if (granted) {
                Observable.zip(getVersion("get", "Camera.menu.FWVersion"), getMenuParameters(), getUUID("get", "Camera.menu.UUID"), (version, o, uuid1) -> {
                    WBean wBean = new WBean();
                    wBean.setVersion(version);
                    wBean.setDeviceType(o);
                    wBean.setUuid(uuid1);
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
                        try {
                            // Routing in order: a saved SSID that is null, empty or "<unknown
                            // ssid>" (what Android reports when the SSID cannot be read) opens the
                            // connect page. Next, a UUID that differs from the vehicle's IMEI
                            // opens it. A live SSID equal to the saved one opens the screen for
                            // the current mode; anything else opens the connect page.
                            if (SPUtils.getString("deviceWifiSSID") == null || "".equals(SPUtils.getString("deviceWifiSSID")) || "<unknown ssid>".equals(SPUtils.getString("deviceWifiSSID"))) {
                                //跳到连接指定wifi页面
                                Intent intent = new Intent(mContext, DeviceWIFIConnectActivity.class);
                                startActivityForResult(intent, 102);
                            } else {
                                // This check is skipped when vehicleBean is null. This branch
                                // starts from the host activity, so a 999 result is not delivered
                                // to this fragment's onActivityResult.
                                if (vehicleBean != null && !deviceTypeUUID.equals(vehicleBean.getDeviceIMEI())) {
                                    //进入到wifi连接页面
                                    Intent intent = new Intent(mContext, DeviceWIFIConnectActivity.class);
                                    requireActivity().startActivityForResult(intent, 102);
                                } else if (WifiUtils.getConnectWifiSsid(mContext).equals(SPUtils.getString("deviceWifiSSID"))) {
                                    // 1 opens the recorder's MainActivity and 0 opens the recorder's
                                    // settings page. With -1, nothing is started.
                                    if (jinruorshezhi == 1) {
                                        Intent intent = new Intent(mContext, MainActivity.class);
                                        startActivity(intent);
                                    } else if (jinruorshezhi == 0) {
                                        Intent intent = new Intent(mContext, SettingActivity.class);
                                        startActivity(intent);
                                    }
                                } else {
                                    Intent intent = new Intent(mContext, DeviceWIFIConnectActivity.class);
                                    startActivityForResult(intent, 102);
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }

                    // A request or parse error opens the connect page without a request code.
                    @Override
                    public void onErrorMsg(int errorMsgId, String msg) {
                        //跳到连接指定wifi页面
                        Intent intent = new Intent(mContext, DeviceWIFIConnectActivity.class);
                        startActivity(intent);
                    }
                });
            }
        });
    }

    /**
     * Needs a live binding, like dataTransfer.
     */
    public void setVis() {
        mBinding.llRecorderwifiYi.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 999 for request 102 arms the auto check; other codes leave the flag
        // unchanged. Request 106 always refreshes the host's car list, whatever the result code.
        if (requestCode == 102) {
            if (resultCode == 999) {
                zidongjinru = 1;
            }
        } else if (requestCode == 106) {
            //车辆信息更改，刷新车辆列表
            ((MainActivity3) requireActivity()).refreshCarList();
        }

    }

    @Override
    public int getLayoutId() {
        return 0;
    }
}
