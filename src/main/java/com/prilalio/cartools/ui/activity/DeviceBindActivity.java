/*
 * Screen for adding or editing a vehicle bound to a device IMEI. It checks the IMEI through
 * VerifyViewModel, loads the vehicle record with ApiClient, and lets the user edit the plate,
 * frame number, engine number, brand and purchase date before saving or deleting through
 * ApiClient. In add mode an IMEI from the "qrcode" or "imei" extra is verified on start. That
 * verify result fills the form while isAdd is false, and calls addVehicle once the add button has
 * set isAdd to true. A VehicleBean in the "data" extra switches the screen to edit mode, where it
 * updates and deletes. On success, save or delete posts EventBus messages and finishes.
 */
package com.prilalio.cartools.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.car.brand.activity.CarManSelCarBrandActivity;
import com.prilalio.cartools.MGBaseLibrary.BaseTextUtils;
import com.prilalio.cartools.MGBaseLibrary.CommonDialogFragment;
import com.prilalio.cartools.R;
import com.prilalio.cartools.common.eventmessage.MessageEvent;
import com.prilalio.cartools.databinding.ActivityDeviceBindBinding;
import com.prilalio.cartools.mvvm.VerifyViewModel;
import com.prilalio.cartools.net.api.ApiClient;
import com.prilalio.cartools.net.api.listener.BaseListener;
import com.prilalio.cartools.net.bean.VehicleBrandBean;
import com.prilalio.cartools.net.bean.VehicleInfoBean;
import com.prilalio.cartools.util.TimeUtils;
import com.prilalio.cartools.util.WifiUtils;
import com.prilalio.libbase.base.BaseActivity;
import com.prilalio.libbase.bean.VehicleBean;
import com.prilalio.libbase.ui.widget.CustomActionBar;
import com.prilalio.libbase.ui.widget.MGWarmDialog;
import com.prilalio.libbase.utils.SPUtils;
import com.prilalio.libbase.utils.ToastUtils;
import com.parkingwang.keyboard.OnInputChangedListener;
import com.parkingwang.keyboard.PopupKeyboard;

import java.util.Calendar;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form views register this activity as their click listener in initListener, and the action bar
 * sends its menu clicks to onMenuClick, where the delete item added in edit mode is handled.
 */
public class DeviceBindActivity extends BaseActivity implements CustomActionBar.OnMenuClickListener{
    /**
     * Plate keyboard attached to plateInputView. Its controller also sets the regular or
     * new-energy lock type and reports every input change to the listener added in initListener.
     */
    private PopupKeyboard mPopupKeyboard;
    /**
     * Both popups are inflated from pop_carnum with different background images, and each is shown
     * centered by its own image button.
     */
    private PopupWindow pop_carnum;
    private PopupWindow pop_car;
    private View view_carnum;
    private View view_car;
    /**
     * Date picker built once in initView and reused each time textView is tapped.
     */
    private TimePickerView timePicker;

    /**
     * Record from the last successful getvehicleInfo. addVehicle and updateVehicle read its SIM
     * value and refuse to send while it is null, so a save needs an earlier successful load.
     */
    private VehicleInfoBean vehicleInfoBean;
    /**
     * Vehicle code sent on save. It is taken from the loaded record or from the brand pick read in
     * onResume, whichever ran last.
     */
    private String vehcode;
    private String objectId;
    private InputMethodManager imm;

    /**
     * VehicleBean from the "data" extra. It is non-null only in edit mode, where its object ID and
     * IMEI drive loading, updating and deleting.
     */
    private VehicleBean resultBean;
    /**
     * Starts false, so a verify result fills the form. The add button sets it true, so the next
     * verify result adds the vehicle instead, and it stays true for the rest of this screen.
     */
    private boolean isAdd = false; //标识是添加还是修改
    /**
     * Set true in initView when the "data" extra is present. The add button then calls
     * updateVehicle instead of verifying the IMEI again.
     */
    private boolean isChange = false; //标识是添加还是修改

    private VerifyViewModel mViewModel;
    /**
     * Used only as the factory whose newInstance builds the IMEI error dialog.
     */
    private CommonDialogFragment mCommonDialogFragment;

    /**
     * Current network warning, kept so showWarmDialog can skip building a second one while it is
     * showing.
     */
    private MGWarmDialog mgWarmDialog;

    /**
     * Brand, series and type names and codes, copied from SPUtils in onResume.
     */
    private String brandName, seriesName, typeName;
    private String brandNameCode, seriesNameCode, typeNameCode;

    private ActivityDeviceBindBinding mBinding;

    @Override
    protected View getBindingView(){
        // Inflates the view binding and keeps it in mBinding, which every other method uses to
        // reach views. Its root is returned as the screen content.
        mBinding = ActivityDeviceBindBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Subscribe
    public void onMessageEvent(MessageEvent event){

    }

    @Override
    protected int getLayoutId(){
        // Returns 0 here; the screen's views come from the binding inflated in getBindingView.
        return 0;
    }

    @Override
    protected void initData(){
        dealIntentData();
    }

    /**
     * Does nothing unless resultBean is already set. The object ID string is parsed as an int, so
     * a non-numeric ID throws NumberFormatException.
     */
    private void dealIntentData(){
        if (resultBean != null){
            getvehicleInfo(Integer.parseInt(resultBean.getObjectID()),
                    resultBean.getDeviceIMEI());
        }
    }

    @Override
    protected void onResume(){
        super.onResume();
        // When this flag key is true, the stored brand names and codes are copied into the form,
        // and the keys are then reset below.
        boolean carLibraryTypeName =
                SPUtils.getBoolean("getCarLibraryTypeName", false);
        // The reachability check runs only while on Wi-Fi, and the warning appears only when the
        // check reports no network.
        if (WifiUtils.isWifiConnect()){
            NetworkUtils.isAvailableAsync(i -> {
                if (!i){
                    showWarmDialog();
                }
            });
        }

        if (carLibraryTypeName){
            brandName = SPUtils.getString("BrandName", "");
            brandNameCode = SPUtils.getString("BrandNameCode", "00");
            seriesName = SPUtils.getString("SeriesName", "");
            seriesNameCode = SPUtils.getString("SeriesNameCode", "00");
            typeName = SPUtils.getString("TypeName", "");
            typeNameCode = SPUtils.getString("TypeNameCode", "00");

            // Display text is the three names joined with no separator.
            mBinding.tvCarbrand.setText(brandName + seriesName + typeName);
            // Missing codes read as "00", so with nothing stored vehcode becomes "000000". For
            // example, codes "12", "03" and "05" give "120305".
            vehcode = brandNameCode + seriesNameCode + typeNameCode;

            // Clears the flag and values so the same pick is not applied again on a later resume.
            // The code keys are set back to "00", the same value a missing code reads as.
            SPUtils.putBoolean("getCarLibraryTypeName", false);
            SPUtils.putString("BrandName", "");
            SPUtils.putString("BrandNameCode", "00");
            SPUtils.putString("SeriesName", "");
            SPUtils.putString("SeriesNameCode", "00");
            SPUtils.putString("TypeName", "");
            SPUtils.putString("TypeNameCode", "00");
        }
    }

    private void showWarmDialog(){
        // Returns early while a warning is on screen, so repeated resumes do not stack dialogs.
        if (mgWarmDialog != null && mgWarmDialog.isShowing())
            return;

        mgWarmDialog = new MGWarmDialog(this);
        // The cancel slot carries the red switch-network label and opens the system Wi-Fi picker
        // action. The confirm slot carries a cancel label and has an empty handler.
        mgWarmDialog.setCancelText("切换网络", Color.RED)
                .setConfirmText("取消")
                .setContent("当前连接设备Wi-Fi，手机无网络服务，是否切换手机网络？")
                .setWarmDialogListener(new MGWarmDialog.WarmDialogListener(){
                    @Override
                    public void onCancelClickListener(){
                        Intent intent = new Intent();
                        intent.setAction("android.net.wifi.PICK_WIFI_NETWORK");
                        mContext.startActivity(intent);
                    }

                    @Override
                    public void onConfirmClickListener(){
                    }
                });
        // Skips showing the dialog while the activity is finishing, because its window may already
        // be going away.
        if (!isFinishing()){
            mgWarmDialog.show();
        }
    }

    @Override
    protected void onDestroy(){
        // Unregisters the subscription made in initView so the bus keeps no reference to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initView(Bundle savedInstanceState){
        super.initView(savedInstanceState);

        BarUtils.setStatusBarColor(this,
                ContextCompat.getColor(this, R.color.status_color));
        // Registering here pairs with the unregister in onDestroy; it works only because
        // onMessageEvent is annotated.
        EventBus.getDefault().register(this);
        mViewModel = new ViewModelProvider(this).get(VerifyViewModel.class);
        mCommonDialogFragment = new CommonDialogFragment();

        mCustomActionBar = findViewById(R.id.customactionbar);
        mCustomActionBar.setOnMenuClickListener(this);
        // A non-empty "xiugai" extra only picks the edit title. Edit behavior depends on the
        // "data" extra read further down.
        if (getIntent().getStringExtra("xiugai") != null && !"".equals(getIntent().getStringExtra("xiugai"))){
            mCustomActionBar.setTitle("修改车辆信息");

        }else {
            mCustomActionBar.setTitle("添加车辆信息");
        }
        mCustomActionBar.setHomeButtonEnabled(true);

        // popupWindow
        view_carnum = getLayoutInflater().inflate(R.layout.pop_carnum, null);
        view_carnum.findViewById(R.id.iv_image)
                .setBackgroundResource(R.drawable.devcard_bg_0);
        view_car = getLayoutInflater().inflate(R.layout.pop_carnum, null);
        view_car.findViewById(R.id.iv_image)
                .setBackgroundResource(R.drawable.devcard_bg_1);
        pop_carnum = new PopupWindow(view_carnum, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        pop_car = new PopupWindow(view_car, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // Marking the popups outside-touchable and giving them a background drawable lets a tap
        // outside close them. Closing then fires the dismiss listeners in initListener, which
        // restore the window alpha.
        pop_carnum.setOutsideTouchable(true);
        pop_carnum.setAnimationStyle(android.R.style.Animation);
        pop_carnum.setBackgroundDrawable(new BitmapDrawable());
        pop_car.setOutsideTouchable(true);
        pop_car.setBackgroundDrawable(new BitmapDrawable());
        pop_car.setAnimationStyle(android.R.style.Animation);

        mPopupKeyboard = new PopupKeyboard(this);
        // 附加到Activity
        mPopupKeyboard.attach(mBinding.plateInputView, this);
        // 不隐藏OK按钮
        mPopupKeyboard.getKeyboardEngine().setHideOKKey(false);
        mPopupKeyboard.getController().setSwitchVerify(false);
        // Makes the plate field focusable by touch so selecting a cell triggers the field-selected
        // listener in initListener.
        mBinding.plateInputView.setFocusable(true);
        mBinding.plateInputView.setFocusableInTouchMode(true);

        // 时间选择器
        Calendar startDate = Calendar.getInstance();
        // The picker range runs from 20 years before today up to today, so no future purchase date
        // can be chosen. For example, opened in year Y, the earliest selectable year is Y−20.
        startDate.add(Calendar.YEAR, -20);
        Calendar endDate = Calendar.getInstance();
        // The chosen date is written as yyyy-MM-dd into textView, and addVehicle and updateVehicle
        // send that text as the purchase time.
        timePicker = new TimePickerBuilder(this, (date, v) -> {
            mBinding.textView.setText(TimeUtils.longToStr(date.getTime(),
                    "yyyy-MM-dd"));
        }).setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setCancelText("取消")// 取消按钮文字
                .setSubmitText("确定")// 确认按钮文字
                .setTitleSize(20)// 标题文字大小
                .setTitleText("购车日期")// 标题文字
                .setOutSideCancelable(true)// 点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)// 是否循环滚动
                .setTitleColor(Color.BLACK)// 标题文字颜色
                .setSubmitColor(
                        ContextCompat.getColor(mContext, R.color.deep_blue))// 确定按钮文字颜色
                .setCancelColor(
                        ContextCompat.getColor(mContext, R.color.deep_blue))// 取消按钮文字颜色
                .setTitleBgColor(
                        ContextCompat.getColor(mContext, R.color.status_color))// 标题背景颜色
                .setBgColor(Color.WHITE)// 滚轮背景颜色
                .setRangDate(startDate, endDate)// 起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true)// 是否只显示中间选中项的label文字
                .isDialog(false)// 是否显示为对话框样式
                .setDecorView((ViewGroup) getWindow().getDecorView()
                        .findViewById(android.R.id.content))
                .build();
        // A "qrcode" extra takes priority over "imei". verifyImei ignores empty values, so with
        // neither extra nothing is verified.
        String qrcode = getIntent().getStringExtra("qrcode");
        if (!TextUtils.isEmpty(qrcode)){
            verifyImei(qrcode);
        }else {
            setImei(getIntent().getStringExtra("imei"));
        }
        // A VehicleBean in "data" switches the screen to edit mode: info panel shown, delete menu
        // added, button relabelled, and the action bar group hidden.
        resultBean = getIntent().getParcelableExtra("data");
        if (resultBean != null){
            isChange = true;
            mBinding.llMsg.setVisibility(View.VISIBLE);
            mCustomActionBar.addCustomActionBarTextMenu(R.id.send, "删除");
            mBinding.btnAdd.setText("完成");
            mCustomActionBar.mFlGroup.setVisibility(View.GONE);
            // Only an admin sees the save button in edit mode.
            if (resultBean.isAdmin()){
                mBinding.btnAdd.setVisibility(View.VISIBLE);
            }else {
                mBinding.btnAdd.setVisibility(View.GONE);
            }

            // A device form of 64 overrides the admin check and always shows the save button.
            if (resultBean.getDevice_form() == 64){
                mCustomActionBar.mFlGroup.setVisibility(View.GONE);
                mBinding.btnAdd.setVisibility(View.VISIBLE);
            }
        }
        // imm is used to close the system soft keyboard before the plate keyboard or the date
        // picker is used.
        imm = ((InputMethodManager) mContext.getSystemService(
                Context.INPUT_METHOD_SERVICE));
    }

    @Override
    protected void initListener(){
        // 点击事件
        mBinding.tvCarbrand.setOnClickListener(this);
        mBinding.imageCarnum.setOnClickListener(this);
        mBinding.imageCar.setOnClickListener(this);
        mBinding.textView.setOnClickListener(this);
        mBinding.btnAdd.setOnClickListener(this);
        mBinding.etVeheng.setOnClickListener(this);
        mBinding.etVehshell.setOnClickListener(this);

        pop_carnum.setOnDismissListener(() -> backgroundAlpha(1f));
        pop_car.setOnDismissListener(() -> backgroundAlpha(1f));

        //选中车牌输入框时隐藏软键盘，车牌填写完整后按钮才可用
        mBinding.plateInputView.addOnFieldViewSelectedListener(i -> {
            imm.hideSoftInputFromWindow(
                    getWindow().getDecorView().getWindowToken(), 0);
            // The button state is set here and again on every input change, so it follows the
            // plate as it is typed.
            mBinding.btnAdd.setEnabled(mBinding.plateInputView.isCompleted());
        });

        // onChanged enables the save button only when the plate is complete. onCompleted closes
        // the keyboard.
        mPopupKeyboard.getController()
                .addOnInputChangedListener(new OnInputChangedListener(){
                    @Override
                    public void onChanged(String number, boolean isCompleted){
                        mBinding.btnAdd.setEnabled(isCompleted);
                    }

                    @Override
                    public void onCompleted(String number, boolean isAutoCompleted){
                        // An auto-completed plate leaves the keyboard open; only a completion the
                        // user typed closes it.
                        if (!isAutoCompleted){
                            hidePlateKeyboard();
                        }
                    }
                });

        // The tap toggles the new-energy state. Selecting it switches the controller to the
        // new-energy lock type with the current number.
        mBinding.tvNewEnergy.setOnClickListener(v -> {
            mBinding.tvNewEnergy.setSelected(!mBinding.tvNewEnergy.isSelected());
            if (mBinding.tvNewEnergy.isSelected()){
                mPopupKeyboard.getController()
                        .updateNumberLockType(mBinding.plateInputView.getNumber(),
                                true);
            }else {
                String number = mBinding.plateInputView.getNumber();
                // A regular plate holds 7 characters, so an 8-character new-energy number loses
                // its last character when the option is turned off.
                if (number.length() > 7){
                    number = number.substring(0, 7);
                }
                mPopupKeyboard.getController().updateNumberLockType(number, false);
            }
        });
        // Every verify result hides the loading shown by verifyImei, then either fills the form or
        // adds the vehicle, depending on isAdd.
        mViewModel.getVerifyImeiLiveData().observe(this, verifyImeiBean -> {
            hideLoading();
            if (!isAdd){
                mBinding.tvName.setText(verifyImeiBean.getObjectName());
                // 填充布局
                getvehicleInfo(verifyImeiBean.getObjectid(),
                        verifyImeiBean.getImei());
            }else {
                //  添加车辆
                addVehicle(verifyImeiBean.getObjectid(), verifyImeiBean.getImei());
            }
        });
        mViewModel.getErrorLiveData().observe(this, myException -> {
            hideLoading();
            // A new dialog is built for each error; it shows the message and closes from its
            // cancel view.
            CommonDialogFragment dialogFragment =
                    mCommonDialogFragment.newInstance(mContext, true,
                            R.layout.dialog_imei_tip);
            dialogFragment.setText(R.id.tvContent, myException.getErrorMsg());
            dialogFragment.addItemClickListener(R.id.tvCancel, v -> {
                dialogFragment.dismiss();
            });
            dialogFragment.show(getSupportFragmentManager(), "1");
        });
    }

    // 隐藏键盘
    public void hidePlateKeyboard(){
        // Dismisses only when shown, so this can be called on every click and menu tap.
        if (mPopupKeyboard.isShown()){
            mPopupKeyboard.dismiss(this);
        }
    }

    @Override
    public void onClick(View v){
        // Every click closes the plate keyboard first, whichever view was tapped.
        hidePlateKeyboard();
        switch (v.getId()){
            case R.id.btn_add:
                // The frame number may be left empty, but if filled its trimmed text must be
                // exactly 6 characters. For example, 5 characters shows the error toast and stops
                // the save.
                if (!TextUtils.isEmpty(
                        mBinding.etVehshell.getText().toString().trim())
                        && !(mBinding.etVehshell.getText().toString().trim().length()
                        == 6)){
                    ToastUtils.show("请正确输入车架号");
                    return;
                }
                // The engine number follows the same rule: empty is allowed, otherwise exactly 6
                // trimmed characters.
                if (!TextUtils.isEmpty(
                        mBinding.etVeheng.getText().toString().trim())
                        && !(mBinding.etVeheng.getText().toString().trim().length()
                        == 6)){
                    ToastUtils.show("请正确输入发动机号");
                    return;
                }

                // A brand must be chosen; empty text or the placeholder text blocks the save.
                if ("".equals(mBinding.tvCarbrand.getText()) || "请选择品牌".equals(
                        mBinding.tvCarbrand.getText())){
                    ToastUtils.show("请选择车辆品牌");
                    return;
                }

                // Edit mode updates directly with the IDs from resultBean. Add mode verifies the
                // shown IMEI again, and with isAdd now true the verify observer calls addVehicle.
                if (isChange){
                    updateVehicle(Integer.parseInt(resultBean.getObjectID()),
                            resultBean.getDeviceIMEI());
                }else {
                    isAdd = true;
                    // The IMEI check runs after isAdd is set, so an empty IMEI still leaves the
                    // screen in add mode.
                    if (BaseTextUtils.isNull(
                            mBinding.tvImei.getText().toString())){
                        toast("IMEI号不能为空");
                        return;
                    }
                    verifyImei(mBinding.tvImei.getText().toString());
                }
                break;
            case R.id.image_carnum:
                pop_carnum.showAtLocation(mBinding.getRoot(), Gravity.CENTER, 0, 0);
                // The window is dimmed to 0.6 while a popup is open and restored to 1 by the
                // popup's dismiss listener.
                backgroundAlpha(0.6f);
                break;
            case R.id.image_car:
                pop_car.showAtLocation(mBinding.getRoot(), Gravity.CENTER, 0, 0);
                backgroundAlpha(0.6f);
                break;
            case R.id.tv_carbrand:
                Intent intent = new Intent(this, CarManSelCarBrandActivity.class);
                startActivity(intent);
                break;
            case R.id.textView:
                // Both keyboards are closed before the picker opens so neither covers it.
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(),
                        0);
                hidePlateKeyboard();
                timePicker.show();
                break;
            case R.id.et_vehshell:
            case R.id.et_veheng:
                hidePlateKeyboard();
                break;
        }
    }

    @Override
    public void onMenuClick(int id){
        super.onMenuClick(id);
        hidePlateKeyboard();
        // R.id.send is the delete item added only in edit mode, so resultBean is set whenever it
        // fires.
        if (id == R.id.send){
            deleteVehicle(Integer.parseInt(resultBean.getObjectID()));
        }
    }

    @Override
    public void onBackPressed(){
        // The first back press only closes an open plate keyboard; the next one leaves the screen.
        if (mPopupKeyboard.isShown()){
            hidePlateKeyboard();
            return;
        }
        super.onBackPressed();
    }

    public void backgroundAlpha(float bgAlpha){
        // Sets the alpha of the whole activity window: 0.6 dims it behind a popup and 1 restores
        // it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    private void verifyImei(String imei){
        // An empty IMEI returns before the loading is shown. Otherwise the loading stays up until
        // one of the two LiveData observers hides it.
        if (TextUtils.isEmpty(imei)){
            return;
        }
        showLoading("验证中");
        mViewModel.verifyImei(imei);
    }

    private void getvehicleInfo(final int objectid, String imei){
        // Loads the server record for an object ID and IMEI. It fills the form, stores the record
        // for later saves, and starts the brand-name lookup.
        ApiClient.getVehicleInfo(objectid, imei, new BaseListener(){

            @Override
            public void onReqStart(){
                showLoading("获取车辆信息中");
            }

            @Override
            public void onResponse(JSONObject response){
                try {
                    int error = response.getInt("error");
                    // The value is unused, but a response with no "reason" key throws here and
                    // takes the catch path.
                    response.getString("reason");
                    if (error == 0){
                        vehicleInfoBean = JSON.parseObject(response.toString(),
                                VehicleInfoBean.class);
                        if (vehicleInfoBean == null){
                            return;
                        }
                        mBinding.tvImei.setText(vehicleInfoBean.getResult().getImei());
                        // The SIM row and its divider are shown only when the record has a SIM
                        // value.
                        if (!TextUtils.isEmpty(
                                vehicleInfoBean.getResult().getVehsim())){
                            findViewById(R.id.ll_vehsim).setVisibility(View.VISIBLE);
                            findViewById(R.id.v_vehsim).setVisibility(View.VISIBLE);
                            mBinding.tvVehsim.setText(
                                    vehicleInfoBean.getResult().getVehsim());
                        }else {
                            findViewById(R.id.ll_vehsim).setVisibility(View.GONE);
                            findViewById(R.id.v_vehsim).setVisibility(View.GONE);
                        }

                        String vehicleNumber =
                                vehicleInfoBean.getResult().getVehname();
                        // Plate length decides the lock type: 8 or more characters counts as new
                        // energy, while a 7-character plate stays regular.
                        boolean isEnergyVehicle = vehicleNumber.length() >= 8;
                        mPopupKeyboard.getController()
                                .updateNumberLockType(vehicleNumber, isEnergyVehicle);
                        mBinding.tvNewEnergy.setSelected(isEnergyVehicle);
                        mBinding.etVehshell.setText(
                                vehicleInfoBean.getResult().getVehshell());
                        mBinding.etVeheng.setText(
                                vehicleInfoBean.getResult().getVeheng());
                        mBinding.textView.setText(
                                vehicleInfoBean.getResult().getBuytime());

                        // The brand lookup is asynchronous, so the brand text appears after the
                        // rest of the form.
                        getVehiclebrand(vehicleInfoBean.getResult().getVehcode());
                        vehcode = vehicleInfoBean.getResult().getVehcode();
                        objectId =
                                String.valueOf(vehicleInfoBean.getResult().getObjectid());
                    }

                    hideLoading();
                }catch (JSONException e){
                    e.printStackTrace();
                    // Here this is the anonymous listener, so a parse failure runs that listener's
                    // own onErrorResponse, which shows a toast and hides the loading.
                    this.onErrorResponse(new VolleyError("请求失败，请重试！"));
                }
            }

            @Override
            public void onNoNetWork(){
                ToastUtils.show("网络异常");
                hideLoading();
            }

            @Override
            public void onErrorResponse(VolleyError error){
                ToastUtils.show("应用异常");
                hideLoading();
            }
        });

    }

    private String getCarNum(){
        return mBinding.plateInputView.getNumber();
    }

    /**
     * Looks up display names for a vehicle code and writes brand, series and type, joined with no
     * separator, into tvCarbrand. Errors and missing network are silent here.
     */
    private void getVehiclebrand(String vehCode){
        ApiClient.getVehiclebrand(vehCode, new BaseListener(){
            @Override
            public void onReqStart(){
            }

            @Override
            public void onResponse(JSONObject response){
                try {
                    int error = response.getInt("error");
                    response.getString("reason");
                    if (error == 0){
                        VehicleBrandBean vehicleBrandBean = JSON.parseObject(
                                response.toString(), VehicleBrandBean.class);
                        mBinding.tvCarbrand.setText(
                                vehicleBrandBean.getResult().getVehbrand()
                                        + vehicleBrandBean.getResult().getVehseries()
                                        + vehicleBrandBean.getResult().getVehtype());
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                    this.onErrorResponse(new VolleyError("请求失败，请重试！"));
                }
            }

            @Override
            public void onNoNetWork(){
            }

            @Override
            public void onErrorResponse(VolleyError error){
            }
        });
    }

    private void addVehicle(final int objectid, String imei){
        // 校验车牌号格式
        String hgphm_reg = "^[\\u4e00-\\u9fa5]{1}[a-zA-Z]{1}[a-zA-Z_0-9]{5}[a-zA-Z_0-9]?$";
        boolean hgphm_match = Pattern.matches(hgphm_reg, getCarNum());
        if (!hgphm_match){
            toast("车牌号格式有误,请修改车牌号");
            hideLoading();
            return;
        }
        // The SIM value sent below comes from the loaded record, so adding stops while no record
        // has been loaded.
        if (vehicleInfoBean == null){
            toast("添加设备出错，请重新扫码");
            return;
        }
        // Form fields are sent as plain text, so an empty frame or engine number goes out as an
        // empty string.
        ApiClient.AddVehicle(objectid, imei, vehcode, getCarNum(),
                mBinding.etVehshell.getText().toString(),
                mBinding.etVeheng.getText().toString(),
                mBinding.textView.getText().toString(),
                vehicleInfoBean.getResult().getVehsim(), new BaseListener(){
                    @Override
                    public void onReqStart(){
                        showLoading("添加中");
                    }

                    @Override
                    public void onResponse(JSONObject response){
                        try {
                            int error = response.getInt("error");
                            String reason = response.getString("reason");
                            if (error != 0){
                                ToastUtils.show(reason);
                            }else {
                                ToastUtils.show("添加新设备成功");
                                // On success a user-info refresh and a device-added message are
                                // posted before the screen closes.
                                EventBus.getDefault().post(
                                        new MessageEvent("event_message_refresh_userinfo"));
                                EventBus.getDefault().post(
                                        new MessageEvent("event_add_device"));
                                finish();
                            }
                            hideLoading();
                        }catch (JSONException e){
                            e.printStackTrace();
                            this.onErrorResponse(new VolleyError("请求失败，请重试！"));
                        }
                    }

                    @Override
                    public void onNoNetWork(){
                        ToastUtils.show("网络异常");
                        hideLoading();
                    }

                    @Override
                    public void onErrorResponse(VolleyError error){
                        ToastUtils.show("应用异常");
                        hideLoading();
                    }
                });
    }

    /**
     * Deletes by object ID. On success it posts a user-info refresh and closes the screen; on
     * failure it shows the server's reason.
     */
    private void deleteVehicle(final int objectid){
        ApiClient.DeleteVehicle(objectid, new BaseListener(){
            @Override
            public void onNoNetWork(){
                ToastUtils.show("网络异常");
                hideLoading();
            }

            @Override
            public void onErrorResponse(VolleyError error){
                ToastUtils.show("应用异常");
                hideLoading();
            }

            @Override
            public void onResponse(JSONObject response){
                try {
                    int error = response.getInt("error");
                    String reason = response.getString("reason");
                    if (error != 0){
                        ToastUtils.show(reason);
                    }else {
                        ToastUtils.show("删除设备成功");
                        EventBus.getDefault().post(
                                new MessageEvent("event_message_refresh_userinfo"));
                        finish();
                    }
                    hideLoading();
                }catch (JSONException e){
                    e.printStackTrace();
                    this.onErrorResponse(new VolleyError("请求失败，请重试！"));
                }
            }

            @Override
            public void onReqStart(){
                showLoading("删除中");
            }
        });
    }

    /**
     * Sends through the same ApiClient.AddVehicle call as addVehicle, using resultBean's ID and
     * IMEI. With no loaded record it shows a toast and closes the screen instead.
     */
    private void updateVehicle(final int objectid, String imei){
        if (vehicleInfoBean == null){
            toast("设备出错，请重试");
            finish();
            return;
        }
        ApiClient.AddVehicle(objectid, imei, vehcode, getCarNum(),
                mBinding.etVehshell.getText().toString(),
                mBinding.etVeheng.getText().toString(),
                mBinding.textView.getText().toString(),
                vehicleInfoBean.getResult().getVehsim(), new BaseListener(){
                    @Override
                    public void onReqStart(){
                        showLoading("修改中");
                    }

                    @Override
                    public void onResponse(JSONObject response){
                        try {
                            int error = response.getInt("error");
                            String reason = response.getString("reason");
                            if (error != 0){
                                ToastUtils.show(reason);
                            }else {
                                ToastUtils.show("修改设备信息成功");
                                // Returns result code 106 to the caller before closing.
                                setResult(106);
                                finish();
                            }
                            hideLoading();
                        }catch (JSONException e){
                            e.printStackTrace();
                            this.onErrorResponse(new VolleyError("请求失败，请重试！"));
                        }
                    }

                    @Override
                    public void onNoNetWork(){
                        ToastUtils.show("网络异常");
                        hideLoading();
                    }

                    @Override
                    public void onErrorResponse(VolleyError error){
                        ToastUtils.show("应用异常");
                        hideLoading();
                    }
                });
    }

    /**
     * Shows the IMEI and starts verification; an empty IMEI is shown but not verified.
     */
    public void setImei(String imei){
        mBinding.tvImei.setText(imei);
        verifyImei(imei);
    }


}
