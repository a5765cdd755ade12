/*
 * Shows and edits the settings of the device whose IMEI arrives in the launch bundle. On start it
 * asks for the device status, covering the list with a blocking view when the status is 0, and
 * loads the settings list. Each loaded list gets three locally built rows appended before it
 * replaces the adapter data. Row taps open a confirm, edit or choice dialog, and switch or
 * seek-bar changes are sent straight away; every change goes through one of the two
 * setDeviceSetCmd overloads, which send the command, re-fetch the list and redraw it. The inner
 * adapter picks a row layout from the item type: 705, 3, 1 or 2.
 */
package com.prilalio.cartools.ui.device.activity;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;
import com.prilalio.cartools.GlobalUserInfo;
import com.prilalio.cartools.MGBaseLibrary.BaseEditText;
import com.prilalio.cartools.MGBaseLibrary.BaseTitleBarActivity;
import com.prilalio.cartools.MGBaseLibrary.CommonDialogFragment;
import com.prilalio.cartools.R;
import com.prilalio.cartools.interf.MyOnSeekBarChangeListener;
import com.prilalio.cartools.ui.device.viewmodel.DeviceSettingViewModel;
import com.prilalio.cartools.ui.widget.BaseRecyclerDialog;
import com.prilalio.cartools.util.BaseEditTextUtils;
import com.prilalio.libbase.bean.DeviceStatusBean;
import com.prilalio.libbase.bean.MultiSettingItem;
import com.prilalio.libbase.bean.SetGroupBean;
import com.prilalio.libbase.ui.widget.MGWarmDialog;
import com.prilalio.libbase.utils.RxUtils;
import com.prilalio.libnet.HttpObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * <p>描述：设备的设置页面</p>
 */
public class DeviceSettingActivity extends BaseTitleBarActivity {

    private RecyclerView mRecyclerView;
    private DeviceSettingAdapter mAdapter;
    /**
     * Read from the bundle under KEY_IMEI; every request in this class is keyed by it.
     */
    private String mImei;
    private String mObjectId;
    private DeviceSettingViewModel mViewModel;
    /**
     * Both dialog fields serve only as factories: each dialog shown is a fresh object from
     * newInstance.
     */
    private CommonDialogFragment mCommonDialogFragment;
    private BaseRecyclerDialog mBaseRecyclerDialog;


    /**
     * Overlay shown while the status request reports 0; it swallows taps on the list and answers
     * them with a toast.
     */
    private View mUnChangeView;


    public static final String KEY_IMEI = "IMEI";
    public static final String KEY_OBJECT_ID = "OBJECT_ID";

    /**
     * These three rows are built once in initView and the same instances are appended to every
     * list passed to notifyDeviceVersion.
     */
    private MultiSettingItem multiSettingItem;
    private MultiSettingItem versionItem;
    private MultiSettingItem firmwareItem;

    @Override
    public int bindLayout() {
        return R.layout.activity_device_setting_list;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        mImei = bundle.getString(KEY_IMEI);
        mObjectId = bundle.getString(KEY_OBJECT_ID);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mRecyclerView = findViewById(R.id.recyclerView);
        mUnChangeView = findViewById(R.id.unChangeView);
        mCommonDialogFragment = new CommonDialogFragment();
        mBaseRecyclerDialog = new BaseRecyclerDialog();
        initTitleBar("设置");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new DeviceSettingAdapter(new ArrayList<>());
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setEmptyView(R.layout.empty_no_device_setting);
        // Header row with no menu item, so onItemClick returns early when it is tapped.
        multiSettingItem = new MultiSettingItem("设备版本");
        multiSettingItem.setMenuItem(null);
        // The version row is a type 3 list row whose one range pairs the "appVersion" extra (key)
        // with "1" (value), and the row's value is also "1". The adapter's interactionType "4"
        // lookup therefore finds that range and shows the extra as the right-hand text.
        SetGroupBean.SetListBean setListBean = new SetGroupBean.SetListBean();
        List<SetGroupBean.Range> rangeList = new ArrayList<>();
        SetGroupBean.Range range = new SetGroupBean.Range();
        range.setKey(getIntent().getStringExtra("appVersion"));
        range.setValue("1");
        rangeList.add(range);
        setListBean.setRange(rangeList);
        setListBean.setSetTitle("车机版本号");
        setListBean.setValue("1");
        setListBean.setInteractionType("4");
        versionItem = new MultiSettingItem(3, setListBean);
        versionItem.setMenuItem(setListBean);
        versionItem.setTypeName("null");

        // Same construction as the version row, with the "firmwareCode" extra paired to value "2".
        SetGroupBean.SetListBean setListBean1 = new SetGroupBean.SetListBean();
        List<SetGroupBean.Range> rangeList1 = new ArrayList<>();
        SetGroupBean.Range range1 = new SetGroupBean.Range();
        range1.setKey(getIntent().getStringExtra("firmwareCode"));
        range1.setValue("2");
        rangeList1.add(range1);
        setListBean1.setRange(rangeList1);
        setListBean1.setSetTitle("固件版本号");
        setListBean1.setValue("2");
        setListBean1.setInteractionType("4");
        firmwareItem = new MultiSettingItem(3, setListBean1);
        firmwareItem.setMenuItem(setListBean1);
        firmwareItem.setTypeName("null");

    }

    @Override
    protected void initListener() {
        super.initListener();
        // 离线状态点击事件
        mUnChangeView.setOnClickListener(v -> toast("设备处于离线状态，无法配置参数"));
        // 监听列表点击事件
        mAdapter.setOnItemChildClickListener(this::onItemChildClick);
        mAdapter.setOnItemClickListener(this::onItemClick);
    }

    @Override
    protected void initData() {
        // The view model must exist before the two loads below and before any setDeviceSetCmd
        // call, since all of them go through mViewModel.
        mViewModel = new ViewModelProvider(this).get(DeviceSettingViewModel.class);
        getDeviceStatus();
        getSettingList();
    }

    @Override
    public void viewClick(View v) {

    }

    @Override
    public void barLeftClick(View v) {

    }

    @Override
    public void barRightClick(View v) {

    }

    /**
     * 获取设备设置状态
     */
    public void getDeviceStatus() {
        try {
            // A status of 0 shows the overlay and any other status hides it. Request errors are
            // ignored, and the catch only logs exceptions thrown while the chain is being built.
            mViewModel.getDeviceStatus().compose(RxUtils.rxScheduler())
                    .as(RxUtils.bindLifecycle(this))
                    .subscribe(new HttpObserver<DeviceStatusBean>() {

                        @Override
                        public void onNext(DeviceStatusBean deviceStatusBean) {
                            mUnChangeView.setVisibility(deviceStatusBean.getStatus() == 0 ? View.VISIBLE : View.GONE);
                        }

                        @Override
                        protected void onErrorMsg(int errorCode, String errorMsg) {
                        }
                    });
        } catch (Exception e) {
            logD(e.getMessage());
        }
    }

    /**
     * Appends to the caller's list and hands that same list to the adapter. For example, five
     * items from the server are shown as eight rows, with the header and the two version rows
     * last.
     */
    public void notifyDeviceVersion(List<MultiSettingItem> multiSettingItems) {
        multiSettingItems.add(multiSettingItem);
        multiSettingItems.add(versionItem);
        multiSettingItems.add(firmwareItem);
        mAdapter.setNewData(multiSettingItems);
    }

    /**
     * 获得设备设置列表
     */
    public void getSettingList() {
        // On success the list is completed by notifyDeviceVersion; on failure the server's message
        // is toasted.
        mViewModel.getDeviceSettingList(mImei).compose(RxUtils.rxScheduler())
                .as(RxUtils.bindLifecycle(this))
                .subscribeWith(new HttpObserver<List<MultiSettingItem>>() {

                    @Override
                    public void onNext(List<MultiSettingItem> multiSettingItems) {
                        notifyDeviceVersion(multiSettingItems);
                    }

                    @Override
                    public void onErrorMsg(int errorCode, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    // 点击事件
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
        // Only switch rows register a child click listener in the adapter, so the item here
        // belongs to a type 1 row.
        SetGroupBean.SetListBean item = mAdapter.getItem(i).getMenuItem();
        switch (view.getId()) {
            case R.id.swSettingSwitch: // 设备切换
                // The Switch toggles itself before its click listeners run, so this reads the new
                // state, and the new state is what gets sent.
                final boolean checked = ((Switch) view).isChecked();
                // Without a cmdType the setting name and "1"/"0" go through the name/value
                // overload. With one, a JSON string such as {"cmdType":"X","data":"1"} goes
                // through the Base64 overload.
                if (TextUtils.isEmpty(item.getCmdType())) {
                    setDeviceSetCmd(item.getSettingName(), checked ? "1" : "0");
                } else {
                    setDeviceSetCmd(String.format("{\"cmdType\":\"%s\",\"data\":\"%s\"}", item.getCmdType(), checked ? "1" : "0"));
                }
                break;
            default:
                break;
        }
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        // The header row has no menu item, and rows without a uiType cannot be acted on either;
        // both return here.
        SetGroupBean.SetListBean listBean = mAdapter.getItem(i).getMenuItem();
        if (listBean == null) {
            return;
        }
        if (listBean.getUiType() == null) {
            return;
        }
        // 列表展开类型
        if ("3".equals(listBean.getUiType())) {
            String interactionType = listBean.getInteractionType();
            switch (interactionType) {
                case "2": // 提交确认
                    createConFirmDialog(listBean.getSetTitle(), listBean.getCmdType());
                    break;
                case "3": // 修改指令
                    createEditDialog(listBean.getSetTitle(), listBean.getSettingName(), listBean.getCmdType());
                    break;
                case "4":
                    createListDialog(listBean.getSetTitle(), listBean.getRange(), listBean.getValue(), listBean.getSettingName(), listBean.getCmdType());
                    break;
            }
        }
    }

    /**
     * The title is inserted into the confirmation sentence. On confirm, the cmdType is sent as
     * JSON with an empty data field.
     */
    private void createConFirmDialog(String content, String cmdType) {
        new MGWarmDialog(this).setTitle("操作确认")
                .setContent("确认要" + content + "吗？")
                .setWarmDialogListener(new MGWarmDialog.WarmDialogListener() {
                    @Override
                    public void onConfirmClickListener() {
                        setDeviceSetCmd(String.format("{\"cmdType\":\"%s\",\"data\":\"\"}", cmdType));
                    }

                    @Override
                    public void onCancelClickListener() {

                    }
                }).setConfirmText("确认").setCancelText("取消").show();
    }

    private void createEditDialog(String title, final String settingName, final String cmdType) {
        // Every call builds a new dialog from the template and inflates the password layout, whose
        // fields are used for both modes below.
        CommonDialogFragment commonDialogFragment = mCommonDialogFragment.newInstance(mContext, false, R.layout.dialog_wifi_pwd_modify);

        View view = commonDialogFragment.mContentView;
        TextView textView = view.findViewById(R.id.tvTitle);
        final BaseEditText et1 = view.findViewById(R.id.et_pwd1);
        final BaseEditText et2 = view.findViewById(R.id.et_pwd2);
        textView.setText(title);
        // cmdType "4" is handled as a password change: the second field is shown and must match
        // the first. Any other cmdType uses a single plain-text field with the title in its hint.
        if ("4".equals(cmdType)) {
            et2.setVisibility(View.VISIBLE);
        } else {
            et1.setInputType(InputType.TYPE_CLASS_TEXT);
            et1.setHint("请输入" + title);
        }
        commonDialogFragment.addItemClickListener(R.id.llSure, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //修改密码逻辑
                Boolean bo;
                if ("4".equals(cmdType)) {
                    // Both fields must match and then be at least 8 characters long. In any other
                    // mode the single field only has to be non-empty.
                    bo = BaseEditTextUtils.MultiEditTextIsSame(mContext, "两次密码输入不一致", et1, et2);
                    if (bo) {
                        if (et1.getText().toString().length() < 8) {
                            bo = false;
                            toast("密码不能少于8位");
                        }
                    }
                } else {
                    bo = BaseEditTextUtils.MultEditTextIsNull(mContext, "输入内容不能为空", et1);
                }
                if (bo) {
                    // The JSON is built with Gson's JsonObject, so quotes or backslashes typed by
                    // the user are escaped into valid JSON.
                    if (TextUtils.isEmpty(cmdType)) {
                        setDeviceSetCmd(settingName, et1.getText().toString());
                    } else {
                        JsonObject cmd = new JsonObject();
                        cmd.addProperty("cmdType", cmdType);
                        cmd.addProperty("data", et1.getText().toString());
                        setDeviceSetCmd(cmd.toString());
                    }
                    // The dialog closes only after a valid input; on failed validation it stays
                    // open for correction.
                    commonDialogFragment.dismiss();
                }
            }
        }).addItemClickListener(R.id.tvCancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialogFragment.dismiss();
            }
        });
        commonDialogFragment.show(getSupportFragmentManager(), "1");
    }

    private void createListDialog(String title, final List<SetGroupBean.Range> itemValueList,
                                  final String currentValue, final String settingName, final String cmdtype) {
        // Each row of the choice dialog shows a range key, and a tap sends that range's value.
        final BaseRecyclerDialog baseRecyclerDialog = mBaseRecyclerDialog.newInstance(mContext, true);
        baseRecyclerDialog.setTitle(title);
        baseRecyclerDialog.initRecyclerView(new BaseQuickAdapter<SetGroupBean.Range, BaseViewHolder>(R.layout.item_list_dialog, itemValueList) {
            @Override
            protected void convert(BaseViewHolder helper, SetGroupBean.Range item) {
                // The current value is highlighted only for rows without a cmdType, because only
                // those rows hold a meaningful current value.
                if (currentValue.equals(item.getValue()) && TextUtils.isEmpty(cmdtype)) {
                    helper.setTextColor(R.id.tvListDialogItem, ContextCompat.getColor(mContext, R.color.dialogSelectedTextColor));
                } else {
                    helper.setTextColor(R.id.tvListDialogItem, ContextCompat.getColor(mContext, R.color.black));
                }
                helper.setText(R.id.tvListDialogItem, item.getKey());
            }
        }, (adapter, view, i) -> {
            // As for switches, an empty cmdType selects the name/value overload and any other
            // cmdType sends JSON like {"cmdType":"X","data":"<value>"}. The dialog closes in both
            // branches.
            if (TextUtils.isEmpty(cmdtype)) {
                setDeviceSetCmd(settingName, itemValueList.get(i).getValue());
                baseRecyclerDialog.dismiss();
            } else {
                setDeviceSetCmd(String.format("{\"cmdType\":\"%s\",\"data\":\"%s\"}", cmdtype, itemValueList.get(i).getValue()));
                baseRecyclerDialog.dismiss();
            }
        });
        baseRecyclerDialog.show(getSupportFragmentManager(), "2");
    }

    /**
     * Sends the name/value pair, waits 2000 ms, re-fetches the list, waits another 500 ms, then
     * delivers on the scheduler set by rxScheduler. The loading text therefore stays visible for
     * at least 2.5 s plus both round trips. onNext or onErrorMsg hides it.
     */
    public void setDeviceSetCmd(String paramType, String paramValue) {
        mViewModel.setDeviceSettingCmd(GlobalUserInfo.getUserInfo().getUserid(), mImei, paramType, paramValue).delay(2000, TimeUnit.MILLISECONDS).
                flatMap(baseResponse -> mViewModel.getDeviceSettingList(mImei))
                .delay(500, TimeUnit.MILLISECONDS).compose(RxUtils.rxScheduler())
                .as(RxUtils.bindLifecycle(this)).subscribe(new HttpObserver<List<MultiSettingItem>>() {
            @Override
            protected void onStart() {
                super.onStart();
                showLoading("设备设置中...");
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onNext(List<MultiSettingItem> multiSettingItems) {
                notifyDeviceVersion(multiSettingItems);
                hideLoading();
            }

            @Override
            public void onErrorMsg(int errorCode, String errorMsg) {
                toast("设置修改失败");
                hideLoading();
            }
        });
    }

    /**
     * 设置设备设置
     */
    public void setDeviceSetCmd(String data) {
        // Encodes the data's bytes in the platform default charset. Base64.DEFAULT inserts a line
        // break every 76 output characters and ends with a newline, so the sent string carries
        // those breaks.
        String cmd = new String(Base64.encodeToString(data.getBytes(), Base64.DEFAULT));
        // Unlike the name/value overload, this one waits only 500 ms after the re-fetch, with no
        // pause between the command and the re-fetch.
        mViewModel.setDeviceSettingCmd(GlobalUserInfo.getUserInfo().getUserid(), mImei, cmd).
                flatMap(baseResponse -> mViewModel.getDeviceSettingList(mImei)).delay(500, TimeUnit.MILLISECONDS)
                .compose(RxUtils.rxScheduler()).as(RxUtils.bindLifecycle(this))
                .subscribe(new HttpObserver<List<MultiSettingItem>>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        showLoading("设备设置中...");
                    }

                    @Override
                    public void onNext(List<MultiSettingItem> multiSettingItems) {
                        notifyDeviceVersion(multiSettingItems);
                        hideLoading();
                    }

                    @Override
                    public void onErrorMsg(int errorCode, String errorMsg) {
                        toast("设置修改失败");
                        hideLoading();
                    }
                });
    }

    class DeviceSettingAdapter extends BaseMultiItemQuickAdapter<MultiSettingItem, BaseViewHolder> {


        /**
         * Item types map to layouts: 705 a section name, 3 a list row with right-hand text, 1 a
         * switch and 2 a seek bar. convert fills each one.
         */
        public DeviceSettingAdapter(List<MultiSettingItem> data) {
            super(data);
            addItemType(705, R.layout.item_device_setting_typename);
            addItemType(3, R.layout.item_device_setting_list);
            addItemType(1, R.layout.item_device_setting_switch);
            addItemType(2, R.layout.item_device_setting_seekbar);

        }

        @Override
        protected void convert(BaseViewHolder helper, MultiSettingItem item) {
            final SetGroupBean.SetListBean listBean = item.getMenuItem();
            switch (item.getItemType()) {
                case 1:
                    // Only the switch registers a child click, which routes to onItemChildClick.
                    // The switch is checked exactly when the value is "1".
                    helper.setText(R.id.tvSettingTitle, listBean.getSetTitle())
                            .setChecked(R.id.swSettingSwitch, "1".equals(listBean.getValue()))
                            .addOnClickListener(R.id.swSettingSwitch);
                    break;
                case 2:
                    // Range index 0 is the minimum and index 1 the maximum. The bar runs from 0 to
                    // max−min and each position is offset by min. A bad number or a missing range
                    // entry throws, and the empty catch below then leaves the row unfilled.
                    try {
                        final int max = Integer.valueOf(listBean.getRange().get(1).getValue());
                        final int min = Integer.valueOf(listBean.getRange().get(0).getValue());
                        final int seekMax = max - min;
                        int currentValue = 0;
                        String currentProgress = listBean.getValue();
                        // An empty value counts as 0 for the bar position but falls back to min
                        // for the label. For example, with min 10 and an empty value the progress
                        // is −10 while the label shows 10.
                        String cVlues = "".equals(currentProgress) ? "0" : currentProgress;
                        currentValue = Integer.valueOf(cVlues) - min;
                        // Only the label is clamped to [min, max]. With range 10..30 and value
                        // "25", the bar gets progress 15 of 20 and the label shows 25.
                        int cV = TextUtils.isEmpty(listBean.getValue()) ? min : Integer.valueOf(listBean.getValue());
                        if (cV < min) {
                            cV = min;
                        }
                        if (cV > max) {
                            cV = max;
                        }
                        helper.setText(R.id.tvSeekBarTitle, listBean.getSetTitle())
                                .setText(R.id.tvSeekBarValue, String.valueOf(cV))
                                .setProgress(R.id.sbSeekBar, currentValue, seekMax);
                        final int finalMin = min;
                        ((SeekBar) helper.getView(R.id.sbSeekBar))
                                .setOnSeekBarChangeListener(new MyOnSeekBarChangeListener() {
                                    @Override
                                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                        // While the bar is dragged, the label shows progress +
                                        // min, the real setting value.
                                        helper.setText(R.id.tvSeekBarValue, String.valueOf(progress + finalMin));
                                    }

                                    @Override
                                    public void onStopTrackingTouch(SeekBar seekBar) {
                                        // The value is sent only when the drag ends, through the
                                        // name/value overload, as progress + min. For example,
                                        // progress 5 with min 10 sends "15".
                                        setDeviceSetCmd(listBean.getSettingName(), String.valueOf(seekBar.getProgress() + min));
                                    }
                                });
                    } catch (Exception e) {

                    }
                    break;
                case 3:
                    helper.setText(R.id.tvSettingTitle, listBean.getSetTitle());
                    // For interactionType "4" the row's value is looked up among the range values
                    // and the matching key is shown. If several ranges match, the last one wins.
                    // If none match, the text stays empty.
                    String rightName = "";
                    // 通过value值获取所对应的key名称
                    if ("4".equals(listBean.getInteractionType())) {
                        for (SetGroupBean.Range range : item.getMenuItem().getRange()) {
                            if (range.getValue().equals(listBean.getValue())) {
                                rightName = range.getKey();
                            }
                        }
                    }
                    // Rows with a cmdType are commands rather than stored values, so their
                    // right-hand text is always blank.
                    if (TextUtils.isEmpty(listBean.getCmdType())) {
                        helper.setText(R.id.tvRightSettingName, rightName);
                    } else {
                        helper.setText(R.id.tvRightSettingName, "");
                    }

                    break;
                case 705:
                    // Section-name rows show typeName. The version rows' "null" typeName is never
                    // shown, because they are type 3.
                    helper.setText(R.id.tvTypeName, item.getTypeName());
                    break;
            }

        }
    }
}
