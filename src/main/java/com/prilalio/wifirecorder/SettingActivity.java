/*
 * Reads a recorder device's current settings over the network, shows them on a settings screen,
 * and sends the changes the user picks back to the device. An int intent extra picks one of two
 * command sets. With value 1, numbered commands go through getLianYongApi and their XML replies
 * are converted to JSON. With any other value, DeviceDataRepository calls go to the gateway IP and
 * the replies are key=value text. Each request is moved onto RxUtils schedulers, bound to the
 * activity lifecycle and handled by an HttpObserver that updates views or shows a toast. One list
 * dialog serves resolution, clip length and collision sensitivity, and a string tag decides both
 * which row is highlighted and which command a click sends.
 */
package com.prilalio.wifirecorder;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prilalio.MGBaseLibrary.NetworkUtils;
import com.prilalio.libbase.base.BaseActivity;
import com.prilalio.libbase.ui.widget.MGWarmDialog;
import com.prilalio.libbase.utils.GsonUtils;
import com.prilalio.libbase.utils.LogUtil;
import com.prilalio.libbase.utils.RxUtils;
import com.prilalio.libbase.utils.XmlUtils;
import com.prilalio.libnet.DeviceDataRepository;
import com.prilalio.libnet.HttpMethods;
import com.prilalio.libnet.HttpObserver;
import com.prilalio.libnet.NetManager;
import com.prilalio.wifibean.LianYongWiFiRecordData;
import com.prilalio.wifibean.MasterHaiSiData;
import com.prilalio.wifibean.lianyongWifiBean.AllCommandStatusBean;
import com.prilalio.wifibean.lianyongWifiBean.AllVideoSizeBean;
import com.prilalio.wifibean.lianyongWifiBean.MenuItemBean;
import com.prilalio.wifibean.lianyongWifiBean.SettingZipBean;
import com.prilalio.wifiutils.WifiUtils;
import com.prilalio.wifiwigets.BaseRecyclerDialog;
import com.uber.autodispose.ObservableSubscribeProxy;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * wifi设置
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Filled from "Camera.Menu.PWD" by getMenuParameters; the password dialog refuses a new
     * password equal to this value. Only the type-0 path ever assigns it.
     */
    private String yuanshimima = "";
    private TextView tvBack, tvSettingFenbianlv, tvSettingLuxiangshichang, tvSettingPengzhuanglinmindu, tvSettingTingcheshichang, tvSettingGeshihua, tvSettingJiluyibanben;
    private Switch switchSettingLuxiangshiluyin;
    private LinearLayout llSettingFenbianlv, llSettingPengzhuanglinmindu, llSettingWifiMiMaXiuGai, llSettingGeshihua, llSettingHuifuchuchanshezhi, llSettingJiluyibanben, llSettingLuxiangshichang;
    private EditText et_wifidialog_mima, et_wifidialog_zaicimima;
    private Dialog wifiDialog;
    /**
     * Last values read back by getMenuParameters, cached so createListDialog can highlight the
     * current choice. luxiangshichang and pengzhuanlinmindu usually hold display labels such as
     * "2分钟" or "中", while fenbianlv holds the raw device value.
     */
    private String fenbianlv, luxiangshichang, pengzhuanlinmindu;
    private static final String TAG = "SettingActivity";
    /**
     * Gateway address of the current Wi-Fi network, used as the device address for every
     * DeviceDataRepository request and for NetManager.getVersion; initData sets it before any of
     * those run.
     */
    private String mIp;
    /**
     * 1 selects the numbered-command protocol in every dispatching method of this class; 0, the
     * default when the extra is absent, and any other value select the key=value menu protocol.
     */
    private int currentWiFiRecordType = 0;
    /**
     * MasterHaiSi
     */
    private List<String> zhenlist = new ArrayList<>();
    /**
     * Option lists for the type-0 dialogs. Each is replaced from MasterHaiSiData when its dialog
     * opens, and the click handler indexes it by the clicked position, so it must match the list
     * the adapter is showing.
     */
    private List<String> lvxiangshichanglist = new ArrayList<>();
    private List<String> pengzhuanglinmindulist = new ArrayList<>();
    /**
     * LianYong联咏
     */
    private List<String> mLianYongCollisionList;
    /**
     * Option lists for the type-1 dialogs; each stays null until its dialog is first opened, and
     * the click handler reads the same list instance the adapter was given.
     */
    private List<String> mLianYongRecordLengthList;
    private List<String> mLianYongVideoResolutionFpsList;
    //选择对话框
    private BaseRecyclerDialog mChooseItemDialog;
    /**
     * 联咏 当前设备状态
     */
    private AllCommandStatusBean.ListBean mCommandStatusFunctionBean;
    /**
     * Together with mCommandStatusFunctionBean, this holds the last successful parse. The map
     * functions return these fields, so a parse exception yields the previous value, or null if
     * there has never been one.
     */
    private List<AllVideoSizeBean.ListBean.VideoBean> mVideoSizeItemList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_wifi;
    }

    /**
     * Chooses the protocol from the "LianYongWifiRecord" extra and starts the first reads. Every
     * call here is asynchronous, so the views fill in as the replies arrive, in no fixed order.
     */
    @Override
    protected void initData() {
        // Resolved first because getMenuParameters, getVersion and TimelapsePowerOff all read mIp
        // when they build their requests.
        mIp = NetworkUtils.getGatewayIp(this);
        currentWiFiRecordType = getIntent().getIntExtra("LianYongWifiRecord", 0);
        if (currentWiFiRecordType == 1) {
            Log.d("zhj", "initBundle: 需要使用联咏的协议设置");
            // The resolution row is hidden for type 1. The collision row is shown or hidden
            // separately, in initListener.
            llSettingFenbianlv.setVisibility(View.GONE);
            // Combined read: switch mode, stop recording, fetch the status list and the supported
            // size list, then set the views from all four results.
            setCurrentSettingText();
            // With useLianYong true, the cmd and op arguments are never read; the version comes
            // from command 3012.
            getVersion("", "", true);
        } else {
            // Type-0 path: read the whole settings text, ask for the "Camera.menu.FWVersion" key,
            // and send the TimelapsePowerOff set, as three independent requests.
            getMenuParameters();
            getVersion("get", "Camera.menu.FWVersion", false);
            TimelapsePowerOff("set", "TimelapsePowerOff");
        }

    }

    /**
     * Sends command 3014 and parses the XML reply into the status bean whose parallel command and
     * status lists setAllSettingItemValue walks. If XmlUtils gives no JSON, the lambda returns
     * null; in RxJava 2 a null from map ends the stream with an error, which fails the whole zip
     * in setCurrentSettingText. A parse exception is only logged, and the field's earlier value is
     * returned instead.
     */
    private Observable<AllCommandStatusBean.ListBean> getCurrentAllSettingValue() {
        return HttpMethods.getInstance().getLianYongApi().executeCommand(3014)
                .map(responseBodyResponse -> {
                    try {
                        JSONObject resultJson = XmlUtils.convertXmlToJson(responseBodyResponse.string());
                        if (resultJson == null) {
                            return null;
                        }
                        String resultFormat = resultJson.toString();
                        AllCommandStatusBean statusBean = GsonUtils.getInstance().fromJson(resultFormat, AllCommandStatusBean.class);
                        mCommandStatusFunctionBean = statusBean.getFunction();
                    } catch (Exception e) {
                        Log.d("zhj", "getCurrentAllSettingValue onErrorMsg: " + e.getMessage());
                        e.printStackTrace();
                    }
                    return mCommandStatusFunctionBean;
                });
    }

    /**
     * 获取所有支持的分辨率
     */
    private Observable<List<AllVideoSizeBean.ListBean.VideoBean>> getAllSupportVideoSizeList() {
        // Sends command 3030 and returns the list of VideoBean entries, each pairing an index with
        // a size; setVideoSizeFPSText looks up the device's current index in this list. Null and
        // exception handling follow the same pattern as getCurrentAllSettingValue.
        return HttpMethods.getInstance().getLianYongApi().executeCommand(3030)
                .map(responseBodyResponse -> {
                    try {
                        JSONObject resultJson = XmlUtils.convertXmlToJson(responseBodyResponse.string());
                        if (resultJson == null) {
                            return null;
                        }
                        Log.d("zhj", "getAllSupportVideoSizeList: " + resultJson);
                        String resultFormat = resultJson.toString();
                        AllVideoSizeBean videoSizeBean = GsonUtils.getInstance().fromJson(resultFormat, AllVideoSizeBean.class);
                        mVideoSizeItemList = videoSizeBean.getListBean().getItemList();
                    } catch (Exception e) {
                        Log.d("zhj", "getAllSupportVideoSizeList onErrorMsg: " + e.getMessage());
                        e.printStackTrace();
                    }
                    return mVideoSizeItemList;
                });
    }

    /**
     * Sends command 3031 with the string argument "all" and parses the reply into MenuItemBean. A
     * reply that converts to no JSON returns quietly, while a parse exception and a request error
     * both show the same menu-query failure toast.
     */
    private void getMenuItem() {
        HttpMethods.getInstance().getLianYongApi().executeCommandByStr(3031, "all")
                .compose(RxUtils.rxScheduler())
                .as(RxUtils.bindLifecycle(this))
                .subscribe(new HttpObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject resultJson = XmlUtils.convertXmlToJson(responseBody.string());
                            if (resultJson == null) {
                                return;
                            }
                            Log.d("zhj", "getMenuItem: " + resultJson);
                            String resultFormat = resultJson.toString();
                            MenuItemBean menuItemBean = GsonUtils.getInstance().fromJson(resultFormat, MenuItemBean.class);
                            menuItemBean.getListBean().getItemList();
                        } catch (Exception e) {
                            toast("查询菜单列表失败");
                            e.printStackTrace();
                            Log.d("zhj", "resetLianYongDeviceDefaultSetting: " + e.getMessage());
                        }
                    }

                    @Override
                    protected void onErrorMsg(int errorCode, String errorMsg) {
                        Log.d("zhj", "getMenuItem: " + errorMsg);
                        toast("查询菜单列表失败");
                    }
                });
    }


    /**
     * 根据设备返回的数据设置UI状态
     */
    private void setCurrentSettingText() {
        //1、先停止录像，切换到拍照模式
        Observable.zip(switchToPhotoMode(), stopRecord(), getCurrentAllSettingValue(), getAllSupportVideoSizeList(), (isSwitchPhotoModeSuccess, isStopRecordSuccess, commandStatusFunctionBean, allVideoSizeList) -> {
            // Runs only after each of switchToPhotoMode, stopRecord, getCurrentAllSettingValue and
            // getAllSupportVideoSizeList has emitted once. An error from any of the four skips
            // this step and goes to the observer's error path, which shows the connection-failure
            // toast.
            SettingZipBean settingZipBean = new SettingZipBean();
            settingZipBean.setSwitchPhotoModeSuccess(isStopRecordSuccess);
            settingZipBean.setCommandStatusFunctionBean(commandStatusFunctionBean);
            settingZipBean.setAllVideoSizeList(allVideoSizeList);
            return settingZipBean;
        }).compose(RxUtils.rxScheduler())
                .as(RxUtils.bindLifecycle(this))
                .subscribe(new HttpObserver<SettingZipBean>() {
                    @Override
                    public void onNext(SettingZipBean settingZipBean) {
                        // The views are set only when the flag is true; otherwise a stop-recording
                        // failure toast appears and the rows keep their earlier text. The
                        // factory-reset path also calls this method again to reload.
                        if (settingZipBean.isSwitchPhotoModeSuccess()) {
                            setAllSettingItemValue(settingZipBean);
                        } else {
                            toast("停止录像失败");
                        }
                    }

                    @Override
                    protected void onErrorMsg(int errorCode, String errorMsg) {
                        toast("联咏WiFi记录仪连接失败,请先连接至设备WiFi");
                        Log.d("zhj", "setCurrentSettingText onErrorMsg: " + errorMsg);
                    }
                });
    }

    /**
     * Walks cmdList and statusList in step: entry i of cmdList names a command number and entry i
     * of statusList holds that command's current value. For example, cmd "2003" with status "1"
     * calls setCyclicRecordSizeText("1"). Numbers with no case are skipped. Non-numeric content
     * makes Integer.parseInt throw NumberFormatException, and a statusList shorter than cmdList
     * throws IndexOutOfBoundsException.
     */
    private void setAllSettingItemValue(SettingZipBean settingZipBean) {
        AllCommandStatusBean.ListBean commandStatusFunctionBean = settingZipBean.getCommandStatusFunctionBean();
        List<AllCommandStatusBean.ListBean.ContentBean> cmdList = commandStatusFunctionBean.getCmdList();
        List<AllCommandStatusBean.ListBean.ContentBean> statusList = commandStatusFunctionBean.getStatusList();
        List<AllVideoSizeBean.ListBean.VideoBean> videoBeanList = settingZipBean.getAllVideoSizeList();
        for (int i = 0; i < cmdList.size(); i++) {
            AllCommandStatusBean.ListBean.ContentBean contentBean = cmdList.get(i);
            int cmd = Integer.parseInt(contentBean.getContent());
            String statusValue = statusList.get(i).getContent();
            switch (cmd) {
                case 2002:
                    setVideoSizeFPSText(statusValue, videoBeanList);
                    break;
                case 2003:
                    setCyclicRecordSizeText(statusValue);
                    break;
                case 2007:
                    setRecordAudioText(statusValue);
                    break;
                case 2011:
                    setGsensorText(statusValue);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The index is turned into a label by LianYongWiFiRecordData. The type-1 collision dialog
     * later compares this same label text with its items to decide which one to highlight.
     */
    private void setGsensorText(String statusValue) {
        int gsensorIndex = Integer.parseInt(statusValue);
        tvSettingPengzhuanglinmindu.setText(LianYongWiFiRecordData.getInstance().getCollisionTextForIndex(gsensorIndex));
    }

    private void setRecordAudioText(String statusValue) {
        int recordAudioStatus = Integer.parseInt(statusValue);
        // Only status 1 turns the switch on; any other number turns it off.
        switchSettingLuxiangshiluyin.setChecked(recordAudioStatus == 1);
    }

    private void setCyclicRecordSizeText(String statusValue) {
        int recordLength = Integer.parseInt(statusValue);
        tvSettingLuxiangshichang.setText(LianYongWiFiRecordData.getInstance().getRecordLengthForIndex(recordLength));
    }

    /**
     * The status for 2002 is an index string, compared with each VideoBean index. For example,
     * status "2" picks the bean whose getIndex() is "2" and shows the label built from its size.
     * With no match the text stays unchanged. The loop does not stop at the first match, so a
     * later bean with an equal index overwrites an earlier one.
     */
    private void setVideoSizeFPSText(String statusValue, List<AllVideoSizeBean.ListBean.VideoBean> videoBeanList) {
        for (int j = 0; j < videoBeanList.size(); j++) {
            AllVideoSizeBean.ListBean.VideoBean videoBean = videoBeanList.get(j);
            if (videoBean.getIndex().equals(statusValue)) {
                tvSettingFenbianlv.setText(LianYongWiFiRecordData.getInstance().getVideoResolutionText(videoBean.getSize()));
            }
        }
    }

    /**
     * Sends command 3001 with parameter 1 and turns the reply into a boolean via
     * isCmdExecuteSuccess. An exception gives false plus a toast, while a reply with no JSON
     * returns null, which RxJava 2 treats as an error.
     */
    private Observable<Boolean> switchToPhotoMode() {
        return HttpMethods.getInstance().getLianYongApi().executeCommandByPar(3001, 1)
                .map(responseBodyResponse -> {
                    try {
                        JSONObject resultJson = XmlUtils.convertXmlToJson(responseBodyResponse.string());
                        if (resultJson == null) {
                            return null;
                        }
                        boolean isSuccess = LianYongWiFiRecordData.getInstance().isCmdExecuteSuccess(resultJson);
                        Log.d("zhj", "switchToPhotoMode: " + isSuccess);
                        return isSuccess;
                    } catch (Exception e) {
                        toast("联咏记录仪设置失败");
                        Log.d("zhj", "switchToPhotoMode onErrorMsg: " + e.getMessage());
                        e.printStackTrace();
                        return false;
                    }
                });
    }

    /**
     * Same pattern as switchToPhotoMode, for command 2001 with parameter 0.
     */
    private Observable<Boolean> stopRecord() {
        return HttpMethods.getInstance().getLianYongApi().executeCommandByPar(2001, 0)
                .map(responseBodyResponse -> {
                    try {
                        JSONObject resultJson = XmlUtils.convertXmlToJson(responseBodyResponse.string());
                        if (resultJson == null) {
                            return null;
                        }
                        boolean isSuccess = LianYongWiFiRecordData.getInstance().isCmdExecuteSuccess(resultJson);
                        Log.d("zhj", "stopRecord: " + isSuccess);
                        return isSuccess;
                    } catch (Exception e) {
                        toast("联咏记录仪设置失败");
                        Log.d("zhj", "stopRecord onErrorMsg: " + e.getMessage());
                        e.printStackTrace();
                        return false;
                    }
                });
    }

    /**
     * 录像时录音开关
     */
    private void openOrCloseRecordSound(boolean isOpen) {
        // The Switch has already toggled before this runs, so isOpen is the requested new state.
        // Every failure path sets the switch back to !isOpen, so it again shows the state the
        // device still has.
        ObservableSubscribeProxy<ResponseBody> observable = null;
        // Parameter 1 for on and 0 for off on command 2007; both branches build the same
        // lifecycle-bound chain and differ only in that value.
        if (isOpen) {
            observable = HttpMethods.getInstance().getLianYongApi().executeCommandByPar(2007, 1)
                    .compose(RxUtils.rxScheduler())
                    .as(RxUtils.bindLifecycle(this));
        } else {
            observable = HttpMethods.getInstance().getLianYongApi().executeCommandByPar(2007, 0)
                    .compose(RxUtils.rxScheduler())
                    .as(RxUtils.bindLifecycle(this));
        }
        observable.subscribe(new HttpObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    JSONObject resultJson = XmlUtils.convertXmlToJson(responseBody.string());
                    if (resultJson == null) {
                        return;
                    }
                    boolean isSetSuccess = LianYongWiFiRecordData.getInstance().isCmdExecuteSuccess(resultJson);
                    Log.d("zhj", "openOrCloseRecordSound: " + isSetSuccess);
                    if (isSetSuccess) {
                        if (isOpen) {
                            // The success toast text is picked by the para value; "ON" gives the
                            // enabled message and anything else the disabled one.
                            toastMsgByProperty("SoundRecord", "ON", true);
                        } else {
                            toastMsgByProperty("SoundRecord", "OFF", true);
                        }
                    } else {
                        // A reply that parses but reports failure reverts the switch, just as a
                        // parse exception or a request error does.
                        toastMsgByProperty("SoundRecord", "", false);
                        switchSettingLuxiangshiluyin.setChecked(!isOpen);
                    }
                } catch (Exception e) {
                    switchSettingLuxiangshiluyin.setChecked(!isOpen);
                    e.printStackTrace();
                }
            }

            @Override
            protected void onErrorMsg(int errorCode, String errorMsg) {
                toastMsgByProperty("SoundRecord", "", false);
                switchSettingLuxiangshiluyin.setChecked(!isOpen);
                Log.d("zhj", "openOrCloseRecordSound: " + errorMsg);
            }
        });
    }

    /**
     * 获取版本
     */
    private void getVersion(String cmd, String op, boolean useLianYong) {
        // Type 1 sends command 3012 and reads the Function.String value from the converted XML.
        // The other path asks the device for key op with verb cmd and parses the plain-text reply
        // below.
        ObservableSubscribeProxy<ResponseBody> observable = null;
        if (useLianYong) {
            observable = NetManager.getInstance().executeCommand(3012)
                    .compose(RxUtils.rxScheduler())
                    .as(RxUtils.bindLifecycle(this));
        } else {
            observable = NetManager.getInstance().getVersion(mIp, cmd, op)
                    .compose(RxUtils.rxScheduler())
                    .as(RxUtils.bindLifecycle(this));
        }
        observable.subscribe(new HttpObserver<ResponseBody>() {
            @Override
            protected void onErrorMsg(int errorCode, String errorMsg) {
                LogUtil.d(errorMsg);
            }

            @Override
            public void onNext(ResponseBody rtstCode) {
                try {
                    String strVersion = rtstCode.string();
                    if (useLianYong) {
                        JSONObject resultJson = XmlUtils.convertXmlToJson(strVersion);
                        Log.d("zhj", "getVersion: " + resultJson);
                        if (resultJson != null) {
                            // getJSONObject and getString throw if the keys are missing; the catch
                            // below only logs that, so the version text stays unchanged.
                            JSONObject functionJson = resultJson.getJSONObject("Function");
                            String showVersion = functionJson.getString("String");
                            tvSettingJiluyibanben.setText(showVersion);
                        }
                    } else {
                        // Replies containing "HTML" are ignored. Otherwise the text after the last
                        // "=" is cut at the first "$", or, when the whole reply has no "$", at the
                        // first "@". For example, "Camera.menu.FWVersion=V1.2$abc" shows "V1.2". A
                        // reply with neither mark leaves the version text as it was.
                        if (!strVersion.contains("HTML")) {
                            String[] strversions = strVersion.split("=");
                            if (strVersion.contains("$")) {
                                // "$" is escaped because String.split takes a regular expression,
                                // in which "$" is an end anchor; "@" needs no escape.
                                strversions = strversions[strversions.length - 1].split("\\$");
                                tvSettingJiluyibanben.setText(strversions[0]);
                            } else if (strVersion.contains("@")) {
                                strversions = strversions[strversions.length - 1].split("@");
                                tvSettingJiluyibanben.setText(strversions[0]);
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.d("zhj", "getVersion: " + e.getMessage());
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 重置联咏WiFi设备
     */
    private void resetLianYongDeviceDefaultSetting() {
        // Sends command 3011. On success it reloads every setting through setCurrentSettingText so
        // the rows show the device's new values. The "FactoryReset" key picks the toast text on
        // every outcome.
        HttpMethods.getInstance().getLianYongApi().executeCommand(3011)
                .compose(RxUtils.rxScheduler())
                .as(RxUtils.bindLifecycle(this))
                .subscribe(new HttpObserver<ResponseBody>() {
                    @Override
                    protected void onErrorMsg(int errorCode, String errorMsg) {
                        LogUtil.d(errorMsg);
                        toastMsgByProperty("FactoryReset", "", false);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject resultJson = XmlUtils.convertXmlToJson(responseBody.string());
                            boolean isSuccess = LianYongWiFiRecordData.getInstance().isCmdExecuteSuccess(resultJson);
                            toastMsgByProperty("FactoryReset", "", isSuccess);
                            if (isSuccess) {
                                setCurrentSettingText();
                            }
                        } catch (Exception e) {
                            toastMsgByProperty("FactoryReset", "", false);
                            e.printStackTrace();
                            Log.d("zhj", "resetLianYongDeviceDefaultSetting: " + e.getMessage());
                        }
                    }
                });

    }

    /**
     * 格式化联咏SD卡
     */
    private void formatLianYongSDCard() {
        // Sends command 3010 with parameter 1. The outcome is only reported by the "SD0" toast; no
        // row is reloaded.
        HttpMethods.getInstance().getLianYongApi().executeCommandByPar(3010, 1)
                .compose(RxUtils.rxScheduler())
                .as(RxUtils.bindLifecycle(this))
                .subscribe(new HttpObserver<ResponseBody>() {
                    @Override
                    protected void onErrorMsg(int errorCode, String errorMsg) {
                        LogUtil.d(errorMsg);
                        toastMsgByProperty("SD0", "", false);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject resultJson = XmlUtils.convertXmlToJson(responseBody.string());
                            boolean isSuccess = LianYongWiFiRecordData.getInstance().isCmdExecuteSuccess(resultJson);
                            toastMsgByProperty("SD0", "", isSuccess);
                        } catch (Exception e) {
                            toastMsgByProperty("SD0", "", false);
                            e.printStackTrace();
                            Log.d("zhj", "resetLianYongDeviceDefaultSetting: " + e.getMessage());
                        }
                    }
                });

    }

    /**
     * 修改WiFi密码
     */
    private void setLianYongWiFiPwd(String wifiPwd) {
        // Sends the new password as the string argument of command 3004. The dialog closes on
        // every outcome. On success, reConnectWiFi sends one more command and then rejoins the
        // network with the new password.
        HttpMethods.getInstance().getLianYongApi().executeCommandByStr(3004, wifiPwd)
                .compose(RxUtils.rxScheduler())
                .as(RxUtils.bindLifecycle(this))
                .subscribe(new HttpObserver<ResponseBody>() {
                    @Override
                    protected void onErrorMsg(int errorCode, String errorMsg) {
                        LogUtil.d(errorMsg);
                        wifiDialog.dismiss();
                        toast("WiFi密码修改失败，请重试");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        wifiDialog.dismiss();
                        try {
                            JSONObject resultJson = XmlUtils.convertXmlToJson(responseBody.string());
                            boolean isSuccess = LianYongWiFiRecordData.getInstance().isCmdExecuteSuccess(resultJson);
                            if (isSuccess) {
                                // Starts an asynchronous request, so the success toast below
                                // appears before the reconnect finishes.
                                reConnectWiFi(wifiPwd);
                                toast("WiFi密码修改成功,请使用新密码重新连接WiFi");
                            } else {
                                toast("WiFi密码修改失败，请重试");
                            }
                        } catch (Exception e) {
                            wifiDialog.dismiss();
                            toast("WiFi密码修改失败，请重试");
                            e.printStackTrace();
                            Log.d("zhj", "setLianYongWiFiPwd: " + e.getMessage());
                        }
                    }
                });
    }

    /**
     * 重新连接WiFi
     */
    private void reConnectWiFi(String wifiPwd) {
        // The SSID is read now, before command 3018 is sent, so the later join targets the network
        // the phone is on at this moment. WifiUtils.connectWifiPws runs whether or not the command
        // reports success. Only a parse exception skips it, and a request error is only logged.
        String connectWifiSsid = WifiUtils.getConnectWifiSsid(mContext);
        Log.d("zhj", "reConnectWiFi: ssid=" + connectWifiSsid);
        HttpMethods.getInstance().getLianYongApi().executeCommand(3018)
                .compose(RxUtils.rxScheduler())
                .as(RxUtils.bindLifecycle(this))
                .subscribe(new HttpObserver<ResponseBody>() {
                    @Override
                    protected void onErrorMsg(int errorCode, String errorMsg) {
                        Log.d("zhj", "reConnectWiFi: " + errorMsg);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject resultJson = XmlUtils.convertXmlToJson(responseBody.string());
                            boolean isSuccess = LianYongWiFiRecordData.getInstance().isCmdExecuteSuccess(resultJson);
                            if (isSuccess) {
                                Log.d("zhj", "reConnectWiFi: 重新连接成功");
                            } else {
                                Log.d("zhj", "reConnectWiFi: 重新连接失败");
                            }
                            WifiUtils.connectWifiPws(mContext, connectWifiSsid, wifiPwd);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 设置录像分辨率
     */
    private void setLianYongVideoFPS(int videoSizeIndex) {
        // Called from the list-dialog click after the label has already been changed to the new
        // choice. A failure shows a toast but does not restore the old label, and a parse
        // exception is only logged.
        HttpMethods.getInstance().getLianYongApi().executeCommandByPar(2002, videoSizeIndex)
                .compose(RxUtils.rxScheduler())
                .as(RxUtils.bindLifecycle(this))
                .subscribe(new HttpObserver<ResponseBody>() {
                    @Override
                    protected void onErrorMsg(int errorCode, String errorMsg) {
                        toast("设置录像分辨率失败");
                        Log.d("zhj", "setLianYongVideoFPS: " + errorMsg);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject resultJson = XmlUtils.convertXmlToJson(responseBody.string());
                            boolean isSuccess = LianYongWiFiRecordData.getInstance().isCmdExecuteSuccess(resultJson);
                            if (isSuccess) {
                                toast("设置录像分辨率成功");
                            } else {
                                toast("设置录像分辨率失败");
                            }
                        } catch (Exception e) {
                            Log.d("zhj", "setLianYongVideoFPS: " + e.getMessage());
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 设置录像时长
     */
    private void setLianYongRecordLength(int chooseIndex) {
        // Same flow as setLianYongVideoFPS, for command 2003 with the index from
        // getIndexForRecordLength.
        HttpMethods.getInstance().getLianYongApi().executeCommandByPar(2003, chooseIndex)
                .compose(RxUtils.rxScheduler())
                .as(RxUtils.bindLifecycle(this))
                .subscribe(new HttpObserver<ResponseBody>() {
                    @Override
                    protected void onErrorMsg(int errorCode, String errorMsg) {
                        toast("设置录时长失败");
                        Log.d("zhj", "setLianYongRecordLength: " + errorMsg);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject resultJson = XmlUtils.convertXmlToJson(responseBody.string());
                            boolean isSuccess = LianYongWiFiRecordData.getInstance().isCmdExecuteSuccess(resultJson);
                            if (isSuccess) {
                                toast("设置录像时长成功");
                            } else {
                                toast("设置录像时长失败");
                            }
                        } catch (Exception e) {
                            Log.d("zhj", "setLianYongRecordLength: " + e.getMessage());
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 设置碰撞灵敏度
     */
    private void setLianYongCollisionSensitivity(int chooseIndex) {
        // Same flow as setLianYongVideoFPS, for command 2011 with the index from
        // getIndexForCollisionText.
        HttpMethods.getInstance().getLianYongApi().executeCommandByPar(2011, chooseIndex)
                .compose(RxUtils.rxScheduler())
                .as(RxUtils.bindLifecycle(this))
                .subscribe(new HttpObserver<ResponseBody>() {
                    @Override
                    protected void onErrorMsg(int errorCode, String errorMsg) {
                        toast("设置碰撞灵敏度失败");
                        Log.d("zhj", "setLianYongCollisionSensitivity: " + errorMsg);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject resultJson = XmlUtils.convertXmlToJson(responseBody.string());
                            boolean isSuccess = LianYongWiFiRecordData.getInstance().isCmdExecuteSuccess(resultJson);
                            if (isSuccess) {
                                toast("设置碰撞灵敏度成功");
                            } else {
                                toast("设置碰撞灵敏度失败");
                            }
                        } catch (Exception e) {
                            Log.d("zhj", "setLianYongCollisionSensitivity: " + e.getMessage());
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * 停车录像指令
     */
    private void TimelapsePowerOff(String cmd, String op) {
        // Sends verb "set" with op "TimelapsePowerOff" through DeviceDataRepository.getVersion on
        // the type-0 path. The reply is only logged, and nothing on screen changes.
        DeviceDataRepository.getInstance().getVersion(mIp, cmd, op)
                .compose(RxUtils.rxScheduler())
                .as(RxUtils.bindLifecycle(this))
                .subscribe(new HttpObserver<ResponseBody>() {
                    @Override
                    protected void onErrorMsg(int errorCode, String errorMsg) {
                        LogUtil.d(errorMsg);
                    }

                    @Override
                    public void onNext(ResponseBody rtstCode) {
                        try {
                            Log.i("李明停车", rtstCode.string());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取设置
     */
    private void getMenuParameters() {
        // Reads the whole key=value settings text from the device and updates each row it
        // recognises. It runs at startup and after every setMenu reply, so the screen shows what
        // the device reports after each change.
        DeviceDataRepository.getInstance().getConfig(mIp)
                .compose(RxUtils.rxScheduler())
                .as(RxUtils.bindLifecycle(this))
                .subscribe(new HttpObserver<ResponseBody>() {
                    @Override
                    protected void onErrorMsg(int errorCode, String errorMsg) {
                        LogUtil.d(errorMsg);
                    }

                    @Override
                    public void onNext(ResponseBody rtstCode) {
                        try {
                            String string = rtstCode.string().toString();
                            Log.i("李明数据图片", "李明数据bbb" + string);
                            // Only the text after the last "OK" is parsed, one setting per line.
                            // For example,
                            // "...OK\nCamera.Menu.VideoClipTime=2MIN\nCamera.Menu.SoundRecord=ON"
                            // sets the clip label to "2分钟" and turns the switch on.
                            String[] split = string.split("OK");
                            String[] split1 = split[split.length - 1].split("\n");
                            for (int i = 0; i < split1.length; i++) {
                                Log.i("李明数据图片", "李明数据单个" + split1[i]);
                                // Empty lines, such as the one a trailing newline leaves, are
                                // skipped before splitting on "=".
                                if ("".equals(split1[i])) {
                                    continue;
                                }
                                String[] split2 = split1[i].split("=");
                                // Keys are trimmed but values are used exactly as sent, and keys
                                // not listed in this chain are ignored.
                                if ("Camera.Menu.VideoRes".equals(split2[0].trim())) {
                                    fenbianlv = split2[1];
                                    tvSettingFenbianlv.setText(split2[1]);
                                } else if ("Camera.Menu.VideoClipTime".equals(split2[0].trim())) {
                                    // The cache first takes the raw value; the switch replaces it
                                    // with the label only for 1MIN, 2MIN and 3MIN. Any other value
                                    // stays raw and leaves the label unchanged.
                                    luxiangshichang = split2[1];
                                    switch (luxiangshichang) {
                                        case "1MIN":
                                            tvSettingLuxiangshichang.setText("1分钟");
                                            luxiangshichang = "1分钟";
                                            break;
                                        case "2MIN":
                                            tvSettingLuxiangshichang.setText("2分钟");
                                            luxiangshichang = "2分钟";
                                            break;
                                        case "3MIN":
                                            tvSettingLuxiangshichang.setText("3分钟");
                                            luxiangshichang = "3分钟";
                                            break;
                                    }
                                } else if ("Camera.Menu.GSensor".equals(split2[0].trim())) {
                                    String s = split2[1];
                                    // LEVEL0, LEVEL2 and LEVEL4 map to 低, 中 and 高, the reverse of
                                    // the mapping in createListDialog's click handler. Values with
                                    // no case change neither the label nor the cache.
                                    switch (s) {
                                        case "OFF":
                                            tvSettingPengzhuanglinmindu.setText("关");
                                            pengzhuanlinmindu = "关";
                                            break;
                                        case "LEVEL0":
                                            tvSettingPengzhuanglinmindu.setText("低");
                                            pengzhuanlinmindu = "低";
                                            break;
                                        case "LEVEL2":
                                            tvSettingPengzhuanglinmindu.setText("中");
                                            pengzhuanlinmindu = "中";
                                            break;
                                        case "LEVEL4":
                                            tvSettingPengzhuanglinmindu.setText("高");
                                            pengzhuanlinmindu = "高";
                                            break;
                                    }
                                } else if ("Camera.Menu.ParkingMonitor".equals(split2[0].trim())) {
                                    tvSettingTingcheshichang.setText(split2[1]);
                                } else if ("Camera.Menu.DeviceID".equals(split2[0].trim())) {
                                    // Writes the same view as ParkingMonitor, so whichever of the
                                    // two keys comes later in the reply wins. Only the part after
                                    // the last "-" is shown; for example, "A-B-123" gives "123".
                                    tvSettingTingcheshichang.setText(split2[1].split("-")[split2[1].split("-").length - 1]);
                                } else if ("Camera.Menu.SoundRecord".equals(split2[0].trim())) {
                                    if ("ON".equals(split2[1])) {
                                        switchSettingLuxiangshiluyin.setChecked(true);
                                    } else {
                                        switchSettingLuxiangshiluyin.setChecked(false);
                                    }
                                } else if ("Camera.Menu.PWD".equals(split2[0].trim())) {
                                    // Kept only so the password dialog can refuse a new password
                                    // equal to this one.
                                    yuanshimima = split2[1];
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });


    }

    /**
     * 选择参数指令
     */
    private void setMenu(String cmd, String op, String para) {
        // Sends one change as verb, key and value. Any reply counts as success: the body is only
        // logged, the success toast for op is shown, and all settings are reloaded. If the body
        // cannot be read, both steps are skipped.
        DeviceDataRepository.getInstance().setMenu(mIp, cmd, op, para)
                .compose(RxUtils.rxScheduler())
                .as(RxUtils.bindLifecycle(this))
                .subscribe(new HttpObserver<ResponseBody>() {
                    @Override
                    protected void onErrorMsg(int errorCode, String errorMsg) {
                        Log.i("李明", "aa" + errorCode + errorMsg);
                        toastMsgByProperty(op, para, false);
                    }

                    @Override
                    public void onNext(ResponseBody rtstCode) {
                        try {
                            Log.i("李明数据图片", "李明数据" + rtstCode.string());
                            toastMsgByProperty(op, para, true);
                            getMenuParameters();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 根据属性设置toast结果提示
     */
    private void toastMsgByProperty(String op, String para, boolean isSuccess) {
        // Maps a key to its result toast. Both protocols pass the same keys ("SD0",
        // "FactoryReset", "SoundRecord"), so one table serves both, and keys with no case show
        // nothing. For "SoundRecord", para "ON" picks the enabled message and any other value the
        // disabled one.
        switch (op) {
            case "VideoClipTime"://录像时长
                showMsgToast(isSuccess, "设置录像时长成功", "设置录像时长失败，请重试");
                break;
            case "GSensor"://碰撞灵敏度
                showMsgToast(isSuccess, "设置碰撞灵敏度成功", "设置碰撞灵敏度失败，请重试");
                break;
            case "SD0"://格式化SD卡
                showMsgToast(isSuccess, "格式化SD卡成功", "格式化SD卡失败，请重试");
                break;
            case "FactoryReset"://恢复出厂设置
                showMsgToast(isSuccess, "恢复出厂设置成功", "恢复出厂设置失败，请重试");
                break;
            case "Videores":
                showMsgToast(isSuccess, "设置分辨率成功", "设置分辨率失败，请重试");
                break;
            case "SoundRecord":
                if (isSuccess) {
                    if ("ON".equals(para)) {
                        toast("录像时录音设置已开启");
                    } else {
                        toast("录像时录音设置已关闭");
                    }
                } else {
                    toast("录像时录音设置失败，请重试");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Declared as a boxed Boolean, but every caller in this class passes a primitive boolean, so
     * unboxing here cannot meet null.
     */
    private void showMsgToast(Boolean isSuccess, String successMsg, String failMsg) {
        if (isSuccess) {
            toast(successMsg);
        } else {
            toast(failMsg);
        }
    }

    /**
     * wifi设置指令
     */
    private void wiFiReset() {
        // Posts a reset to the device. On success it dismisses wifiDialog, so createWifiDialog
        // must have run first. A failure only shows a short "error" toast and leaves the dialog
        // open.
        DeviceDataRepository.getInstance().setReset(mIp)
                .compose(RxUtils.rxScheduler())
                .as(RxUtils.bindLifecycle(this))
                .subscribe(new HttpObserver<ResponseBody>() {
                    @Override
                    protected void onErrorMsg(int errorCode, String errorMsg) {
                        toast("error");
                    }

                    @Override
                    public void onNext(ResponseBody rtstCode) {
                        wifiDialog.dismiss();
                        toast("WIFI密码修改成功,已重启");
                    }
                });
    }

    /**
     * wifi设置指令
     */
    private void setWiFi(String cmd, String ssidvalue, String ssid, String pwdvalue, String ssidMi) {
        // Sends the SSID key with the phone's current SSID and the crypto-key name with the new
        // password. On success the dialog closes and the user is asked to restart the device; a
        // failure leaves the dialog open so they can retry.
        DeviceDataRepository.getInstance().setWIFI(mIp, cmd, ssidvalue, ssid, pwdvalue, ssidMi)
                .compose(RxUtils.rxScheduler())
                .as(RxUtils.bindLifecycle(this))
                .subscribe(new HttpObserver<ResponseBody>() {
                    @Override
                    protected void onErrorMsg(int errorCode, String errorMsg) {
                        toast("WiFi密码修改失败，请重试");
                    }

                    @Override
                    public void onNext(ResponseBody rtstCode) {
                        wifiDialog.dismiss();
                        toast("WiFi密码修改成功,请重启设备");
                    }
                });

    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Created once and used only as a factory: createListDialog calls newInstance on it each
        // time a list opens.
        mChooseItemDialog = new BaseRecyclerDialog();
        tvBack = (TextView) findViewById(R.id.tv_back);
        llSettingFenbianlv = (LinearLayout) findViewById(R.id.ll_setting_fenbianlv);
        tvSettingFenbianlv = (TextView) findViewById(R.id.tv_setting_fenbianlv);
        llSettingLuxiangshichang = (LinearLayout) findViewById(R.id.ll_setting_luxiangshichang);
        tvSettingLuxiangshichang = (TextView) findViewById(R.id.tv_setting_luxiangshichang);
        switchSettingLuxiangshiluyin = (Switch) findViewById(R.id.switch_setting_luxiangshiluyin);
        llSettingPengzhuanglinmindu = (LinearLayout) findViewById(R.id.ll_setting_pengzhuanglinmindu);
        tvSettingPengzhuanglinmindu = (TextView) findViewById(R.id.tv_setting_pengzhuanglinmindu);
        tvSettingTingcheshichang = (TextView) findViewById(R.id.tv_setting_tingcheshichang);
        llSettingWifiMiMaXiuGai = (LinearLayout) findViewById(R.id.ll_setting_wifi_mi_ma_xiu_gai);
        llSettingGeshihua = (LinearLayout) findViewById(R.id.ll_setting_geshihua);
        tvSettingGeshihua = (TextView) findViewById(R.id.tv_setting_geshihua);
        llSettingHuifuchuchanshezhi = (LinearLayout) findViewById(R.id.ll_setting_huifuchuchanshezhi);
        llSettingJiluyibanben = (LinearLayout) findViewById(R.id.ll_setting_jiluyibanben);
        tvSettingJiluyibanben = (TextView) findViewById(R.id.tv_setting_jiluyibanben);
    }

    @Override
    protected void initListener() {
        super.initListener();
        tvSettingFenbianlv.setOnClickListener(this);
        llSettingFenbianlv.setOnClickListener(this);
        tvBack.setOnClickListener(this);
        tvSettingLuxiangshichang.setOnClickListener(this);
        switchSettingLuxiangshiluyin.setOnClickListener(this);
        tvSettingPengzhuanglinmindu.setOnClickListener(this);
        llSettingPengzhuanglinmindu.setOnClickListener(this);
        tvSettingTingcheshichang.setOnClickListener(this);
        llSettingWifiMiMaXiuGai.setOnClickListener(this);
        llSettingGeshihua.setOnClickListener(this);
        tvSettingGeshihua.setOnClickListener(this);
        llSettingHuifuchuchanshezhi.setOnClickListener(this);
        llSettingJiluyibanben.setOnClickListener(this);
        tvSettingJiluyibanben.setOnClickListener(this);
        llSettingLuxiangshichang.setOnClickListener(this);
        // Reads currentWiFiRecordType, which only initData assigns, so the collision row is
        // visible only if initData has already set type 1 before this runs.
        if (currentWiFiRecordType == 1) {
            //联咏记录仪显示碰撞灵敏度
            llSettingPengzhuanglinmindu.setVisibility(View.VISIBLE);
        } else {
            llSettingPengzhuanglinmindu.setVisibility(View.GONE);
        }
    }

    /**
     * Put an int extra "LianYongWifiRecord" with value 1 in the bundle to use the numbered-command
     * protocol; a null bundle or a missing key gives the key=value protocol.
     */
    public static void startActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, SettingActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        // The text view and its row share each branch, so tapping either opens the same dialog.
        // Views that get a listener but have no branch here, such as the version row and
        // tvSettingTingcheshichang, do nothing when tapped.
        if (i == R.id.tv_setting_fenbianlv || i == R.id.ll_setting_fenbianlv) {
            createChooseVideoSizeDialog();
        } else if (i == R.id.ll_setting_luxiangshichang || i == R.id.tv_setting_luxiangshichang) {
            createChooseVideoLengthDialog();
        } else if (i == R.id.switch_setting_luxiangshiluyin) {
            // By the time onClick runs, the Switch has already toggled, so the handler reads the
            // requested state from isChecked.
            openOrCloseRecordSound();
        } else if (i == R.id.tv_back) {
            finish();
        } else if (i == R.id.tv_setting_pengzhuanglinmindu || i == R.id.ll_setting_pengzhuanglinmindu) {
            createChooseCollisionSensitivityDialog();
        } else if (i == R.id.ll_setting_wifi_mi_ma_xiu_gai) {
            createWifiDialog();
        } else if (i == R.id.ll_setting_geshihua || i == R.id.tv_setting_geshihua) {
            showFormatDialog();
        } else if (i == R.id.ll_setting_huifuchuchanshezhi) {
            showRestSettingDialog();
        }
    }

    private void createChooseCollisionSensitivityDialog() {
        // Each branch loads its own list, and the tag string passed to createListDialog must match
        // one of that method's switch cases.
        if (currentWiFiRecordType == 1) {
            mLianYongCollisionList = LianYongWiFiRecordData.getInstance().getCollisionList();
            createListDialog("", mLianYongCollisionList, "lianYongCollision");
        } else {
            pengzhuanglinmindulist = MasterHaiSiData.getInstance().getPengZhuangLingMinDuListDate();
            createListDialog("", pengzhuanglinmindulist, "pengzhuanlinmindu");
        }

    }

    private void showFormatDialog() {
        // Confirming calls formatSDCard, which dispatches by protocol; cancelling does nothing
        // here.
        new MGWarmDialog(this)
                .setTitle("是否格式化存储卡？", getResources().getColor(R.color.c303133))
                .setConfirmText("格式化", Color.RED)
                .setCancelText("取消", getResources().getColor(R.color.c303133))
                .setContent("格式化后将清空存储卡内所有内容", getResources().getColor(R.color.cA8ABB3))
                .setWarmDialogListener(new MGWarmDialog.WarmDialogListener() {
                    @Override
                    public void onConfirmClickListener() {
                        formatSDCard();
                    }

                    @Override
                    public void onCancelClickListener() {

                    }
                })
                .show();
    }

    private void showRestSettingDialog() {
        // Confirming calls resetDefaultSetting, which dispatches by protocol; cancelling does
        // nothing here.
        new MGWarmDialog(this)
                .setTitle("是否恢复出厂设置？", getResources().getColor(R.color.c303133))
                .setConfirmText("恢复出厂设置", Color.RED)
                .setCancelText("取消", getResources().getColor(R.color.c303133))
                .setContent("恢复出厂后将恢复所有自定义设备设置", getResources().getColor(R.color.cA8ABB3))
                .setWarmDialogListener(new MGWarmDialog.WarmDialogListener() {
                    @Override
                    public void onConfirmClickListener() {
                        resetDefaultSetting();
                    }

                    @Override
                    public void onCancelClickListener() {

                    }
                })
                .show();
    }

    /**
     * 是否开启录像时录音
     */
    private void openOrCloseRecordSound() {
        // isChecked already holds the new state, which is sent as is; each protocol path reverts
        // the switch or toasts on failure in its own way.
        boolean openSound = switchSettingLuxiangshiluyin.isChecked();
        if (currentWiFiRecordType == 1) {
            openOrCloseRecordSound(openSound);
        } else {
            if (openSound) {
                setMenu("set", "SoundRecord", "ON");
            } else {
                setMenu("set", "SoundRecord", "OFF");
            }
        }
    }

    private void resetDefaultSetting() {
        if (currentWiFiRecordType == 1) {
            resetLianYongDeviceDefaultSetting();
        } else {
            // On the type-0 path setMenu reloads the settings after any reply, so the rows show
            // whatever the device reports after the reset.
            setMenu("set", "FactoryReset", "FactoryReset");
        }
    }

    private void formatSDCard() {
        if (currentWiFiRecordType == 1) {
            formatLianYongSDCard();
        } else {
            // "SD0" with value "format" is the type-0 form of the same request as
            // formatLianYongSDCard.
            setMenu("set", "SD0", "format");
        }
    }

    private void modifyWiFiPwd(String pwd) {
        if (currentWiFiRecordType == 1) {
            setLianYongWiFiPwd(pwd);
        } else {
            // The SSID is read from the phone at the time of the call and sent back unchanged, so
            // only the password changes.
            setWiFi("set", "Net.WIFI_AP.SSID", WifiUtils.getConnectWifiSsid(mContext), "Net.WIFI_AP.CryptoKey", pwd);
        }
    }

    /**
     * WIFI密码修改
     */
    private void createWifiDialog() {
        // A new Dialog is built on every tap and stored in wifiDialog, which the network callbacks
        // dismiss later. It sits at the bottom of the screen at full width.
        wifiDialog = new Dialog(this, R.style.custom_dialog);
        View dialogWiFi = View.inflate(this, R.layout.wifi_dialog, null);
        wifiDialog.setContentView(dialogWiFi);
        Window dialogWindow = wifiDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        wifiDialog.show();
        TextView queding = (TextView) wifiDialog.findViewById(R.id.tv_wifidialog_queding);
        queding.setOnClickListener(view -> {
            // Checks run in order and stop at the first failure: length between 8 and 16 on the
            // untrimmed text, both fields filled, both fields equal, and not equal to yuanshimima.
            // For example, "abc12345" typed twice passes unless it is the stored password.
            if (et_wifidialog_mima.getText().toString().length() < 8) {
                toast("密码最少要有8位");
                return;
            }
            if (et_wifidialog_mima.getText().toString().length() > 16) {
                toast("密码最多只能16位");
                return;
            }
            if ("".equals(et_wifidialog_mima.getText().toString())) {
                toast("请输入您的密码");
                return;
            }
            if ("".equals(et_wifidialog_zaicimima.getText().toString())) {
                toast("请输入您的确认密码");
                return;
            }
            if (et_wifidialog_mima.getText().toString().equals(et_wifidialog_zaicimima.getText().toString())) {
                if (et_wifidialog_mima.getText().toString().equals(yuanshimima)) {
                    toast("修改的密码不能与原密码一样");
                    return;
                }
                Log.i("李明", "李明WIFI" + WifiUtils.getConnectWifiSsid(mContext));
                // The trimmed text is sent, while the length checks above measured it before
                // trimming.
                modifyWiFiPwd(et_wifidialog_mima.getText().toString().trim());
            } else {
                toast("您2次输入的密码不一致");
            }
        });
        TextView quxiao = (TextView) wifiDialog.findViewById(R.id.tv_wifidialog_quxiao);

        quxiao.setOnClickListener(view -> wifiDialog.dismiss());
        // The EditText fields are looked up after the click listener is set; this works because
        // the listener reads them only when the button is tapped.
        et_wifidialog_mima = (EditText) wifiDialog.findViewById(R.id.et_wifidialog_mima);
        et_wifidialog_zaicimima = (EditText) wifiDialog.findViewById(R.id.et_wifidialog_zaicimima);
    }

    /**
     * 选择分辨率等级的弹窗
     */
    private void createChooseVideoSizeDialog() {
        // Type 1 lists come from LianYongWiFiRecordData and are highlighted by the shown label;
        // the type-0 list comes from MasterHaiSiData and is highlighted by the cached fenbianlv
        // value.
        if (currentWiFiRecordType == 1) {
            mLianYongVideoResolutionFpsList = LianYongWiFiRecordData.getInstance().getVideoResolutionFpsList();
            createListDialog("", mLianYongVideoResolutionFpsList, "lianYongVideoFps");
        } else {
            zhenlist = MasterHaiSiData.getInstance().getFenBianLvDate();
            createListDialog("", zhenlist, "fenbianlv");
        }
    }

    private void createChooseVideoLengthDialog() {
        // Same split for clip length; the tag decides whether a click is mapped to a device value
        // such as "2MIN" or to an index.
        if (currentWiFiRecordType == 1) {
            mLianYongRecordLengthList = LianYongWiFiRecordData.getInstance().getRecordLengthList();
            createListDialog("", mLianYongRecordLengthList, "lianYongVideoLength");
        } else {
            lvxiangshichanglist = MasterHaiSiData.getInstance().getLuXiangShiChangListDate();
            createListDialog("", lvxiangshichanglist, "lvxiangshichang");
        }
    }

    /**
     * 创建弹窗
     */
    private void createListDialog(String title, List<String> xuanxianglist, String xuanxiang) {
        // Builds a fresh dialog from the factory on each call. xuanxiang picks both the highlight
        // rule and the click action, and it must be one of the six tags the create*Dialog methods
        // pass. With any other tag the list shows nothing highlighted and a click only closes the
        // dialog.
        BaseRecyclerDialog mDialog = mChooseItemDialog.newInstance(this, true);
        mDialog.setTitle(title);
        mDialog.initRecyclerView(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_list_dialog_wifi, xuanxianglist) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                switch (xuanxiang) {
                    case "fenbianlv":
                        // The type-0 tags compare the item, with spaces removed, to the cached
                        // value; fenbianlv also ignores case, so an item "1080 p" matches a cached
                        // "1080P".
                        if (item.replace(" ", "").equalsIgnoreCase(fenbianlv)) {
                            helper.setTextColor(R.id.tvListDialogItem, getResources().getColor(R.color.c13C279));
                            helper.setVisible(R.id.ivListDialogItem, true);//设置选中显示item
                        }
                        break;
                    case "lvxiangshichang":
                        if (item.replace(" ", "").equals(luxiangshichang)) {
                            helper.setTextColor(R.id.tvListDialogItem, getResources().getColor(R.color.c13C279));
                            helper.setVisible(R.id.ivListDialogItem, true);//设置选中显示item
                        }
                        break;
                    case "pengzhuanlinmindu":
                        if (item.replace(" ", "").equals(pengzhuanlinmindu)) {
                            helper.setTextColor(R.id.tvListDialogItem, getResources().getColor(R.color.c13C279));
                            helper.setVisible(R.id.ivListDialogItem, true);//设置选中显示item
                        }
                        break;
                    case "lianYongVideoFps":
                        // The type-1 tags compare against the label currently on screen, which the
                        // click handler updates before sending, so the highlight follows the last
                        // choice.
                        if (tvSettingFenbianlv.getText().equals(item)) {
                            setSelectVisible(helper);
                        }
                        break;
                    case "lianYongVideoLength":
                        if (tvSettingLuxiangshichang.getText().equals(item)) {
                            setSelectVisible(helper);
                        }
                        break;
                    case "lianYongCollision":
                        if (tvSettingPengzhuanglinmindu.getText().equals(item)) {
                            setSelectVisible(helper);
                        }
                        break;
                    default:
                        break;
                }
                // The item text is set after the highlight decision and is the same for every tag.
                helper.setText(R.id.tvListDialogItem, item);
            }

            private void setSelectVisible(BaseViewHolder helper) {
                helper.setTextColor(R.id.tvListDialogItem, getResources().getColor(R.color.c13C279));
                helper.setVisible(R.id.ivListDialogItem, true);//设置选中显示item
            }

        }, (adapter, view, position) -> {
            switch (xuanxiang) {
                case "fenbianlv":
                    // The device value is the chosen item with surrounding whitespace and inner
                    // spaces removed; for example, "1080 P" is sent as "1080P".
                    setMenu("set", "Videores", zhenlist.get(position).trim().replace(" ", ""));
                    break;
                case "lvxiangshichang":
                    String lengthText = lvxiangshichanglist.get(position);
                    // Only the three minute labels are mapped to device values; any other label
                    // sends nothing.
                    switch (lengthText) {
                        case "1分钟":
                            setMenu("set", "VideoClipTime", "1MIN");
                            break;
                        case "2分钟":
                            setMenu("set", "VideoClipTime", "2MIN");
                            break;
                        case "3分钟":
                            setMenu("set", "VideoClipTime", "3MIN");
                            break;
                        default:
                            break;
                    }
                    break;
                case "pengzhuanlinmindu":
                    String gsensorText = pengzhuanglinmindulist.get(position);
                    // The labels map back to OFF, LEVEL4, LEVEL2 and LEVEL0, the reverse of
                    // getMenuParameters; any other label sends nothing.
                    switch (gsensorText) {
                        case "关":
                            setMenu("set", "GSensor", "OFF");
                            break;
                        case "高":
                            setMenu("set", "GSensor", "LEVEL4");
                            break;
                        case "中":
                            setMenu("set", "GSensor", "LEVEL2");
                            break;
                        case "低":
                            setMenu("set", "GSensor", "LEVEL0");
                            break;
                    }
                    break;
                case "lianYongVideoFps":
                    // The label is turned into a device index by LianYongWiFiRecordData. The shown
                    // text is updated first, and the command is sent only when the choice differs,
                    // so picking the current value sends nothing.
                    String selectedResFps = mLianYongVideoResolutionFpsList.get(position);
                    int videoSizeIndex = LianYongWiFiRecordData.getInstance().getIndexForVideoResolution(selectedResFps);
                    if (!tvSettingFenbianlv.getText().equals(selectedResFps)) {
                        tvSettingFenbianlv.setText(selectedResFps);//设置分辨率
                        setLianYongVideoFPS(videoSizeIndex);
                    }
                    break;
                case "lianYongVideoLength":
                    // Same pattern for clip length: look up the index, update the label, and send
                    // command 2003 only when the choice changed.
                    String recordLength = mLianYongRecordLengthList.get(position);
                    int index = LianYongWiFiRecordData.getInstance().getIndexForRecordLength(recordLength);
                    if (!tvSettingLuxiangshichang.getText().equals(recordLength)) {
                        tvSettingLuxiangshichang.setText(recordLength);//设置录像时长
                        setLianYongRecordLength(index);
                    }
                    break;
                case "lianYongCollision":
                    // Same pattern for collision sensitivity, sending command 2011 only when the
                    // chosen label differs from the shown one.
                    String collisionText = mLianYongCollisionList.get(position);
                    int index2 = LianYongWiFiRecordData.getInstance().getIndexForCollisionText(collisionText);
                    if (!tvSettingPengzhuanglinmindu.getText().equals(collisionText)) {
                        tvSettingPengzhuanglinmindu.setText(collisionText);//设置碰撞灵敏度
                        setLianYongCollisionSensitivity(index2);
                    }
                    break;
                default:
                    break;
            }
            // Every click closes the dialog, including clicks that send nothing.
            mDialog.dismiss();
        });
        // Shown through the activity's FragmentManager with the tag "2".
        mDialog.show(getSupportFragmentManager(), "2");
    }
}
