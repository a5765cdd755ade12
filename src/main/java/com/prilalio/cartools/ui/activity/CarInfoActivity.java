/*
 * Shows the details of one vehicle from a list passed in the intent, and the left and right arrows
 * page through that list with wraparound. initBundle picks the starting index, and setData fills
 * the bound views and starts a network request for the device's app and firmware versions,
 * cancelling any request still pending. The edit menu opens DeviceBindActivity with the shown
 * vehicle. When that screen returns result code 106, this activity passes the same code up and
 * closes. The QR card opens DeviceMsgActivity, and the IMEI card copies the IMEI to the clipboard.
 */
package com.prilalio.cartools.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.prilalio.cartools.R;
import com.prilalio.cartools.databinding.ActivityCarinfoBinding;
import com.prilalio.cartools.net.bean.DeviceAppInfoBean;
import com.prilalio.cartools.net.model.DataRepository;
import com.prilalio.cartools.ui.activity.feedback.DeviceMsgActivity;
import com.prilalio.libbase.base.BaseActivity;
import com.prilalio.libbase.bean.VehicleBean;
import com.prilalio.libbase.ui.widget.CustomActionBar;
import com.prilalio.libbase.utils.GlideUtil;
import com.prilalio.libbase.utils.RxUtils;
import com.prilalio.libnet.HttpObserver;

import io.reactivex.disposables.Disposable;

import java.text.MessageFormat;
import java.util.List;

public class CarInfoActivity extends BaseActivity implements CustomActionBar.OnMenuClickListener {

    private ActivityCarinfoBinding mBinding;

    /**
     * Index into data; it can equal data.size() when no vehicle matches, and setData then shows
     * nothing until the user pages.
     */
    private int position;
    private VehicleBean resultBean;
    private List<VehicleBean> data;
    /**
     * Holds the latest version request so that showing another vehicle can cancel a request still
     * in flight.
     */
    private Disposable appInfoDisposable;

    @Override
    protected View getBindingView() {
        mBinding = ActivityCarinfoBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    protected int getLayoutId() {
        // Returns 0 because the content view is built from the view binding in getBindingView.
        return 0;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);

        position = getIntent().getIntExtra("position", 0);
        data = getIntent().getParcelableArrayListExtra("data");

        // The loop leaves i at the first vehicle whose objectID equals the repository's current
        // vehicle. For example, with 3 vehicles and a match at index 2, position becomes 2. With
        // no match it becomes 3, and with null data it stays 0.
        int i = 0;
        if (data != null) {
            for (; i < data.size(); i++) {
                VehicleBean vehicleBean = data.get(i);
                if (vehicleBean != null && DataRepository.getInstance().getCurrentVehicle() != null && DataRepository.getInstance().getCurrentVehicle() != null && vehicleBean.getObjectID().equals(DataRepository.getInstance().getCurrentVehicle().getObjectID())) {
                    break;
                }
            }
        }
        position = i;
        // An explicit position1 extra other than -1 overrides the match found above.
        if (getIntent().getIntExtra("position1", -1) != -1) {
            position = getIntent().getIntExtra("position1", -1);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        mCustomActionBar = findViewById(R.id.customactionbar);
        mCustomActionBar.setOnMenuClickListener(this);
        mCustomActionBar.setTitle("我的车辆");
        mCustomActionBar.setHomeButtonEnabled(true);
        mCustomActionBar.addCustomActionBarTextMenu(R.id.send, "修改");
    }

    @Override
    protected void initListener() {
        mBinding.ivRight.setOnClickListener(this);
        mBinding.ivLeft.setOnClickListener(this);
        mBinding.cvQrcode.setOnClickListener(this);
        mBinding.cvImei.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        setData(position);
    }


    @Override
    public void onMenuClick(int menuId) {
        super.onMenuClick(menuId);
        if (menuId == R.id.send) {
            Intent intent = new Intent(this, DeviceBindActivity.class);
            intent.putExtra("data", resultBean);
            intent.putExtra("xiugai", "xiugai");
            startActivityForResult(intent, 106);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked. Code 106 from the edit screen is passed on to this
        // activity's caller before it finishes.
        if (resultCode == 106) {
            setResult(106);
            finish();
        }
    }

    private void setData(int po) {
        // An out-of-range index returns early and leaves the previously shown vehicle's views in
        // place.
        if (data == null || po < 0 || po >= data.size()) return;
        resultBean = data.get(po);

        if (resultBean == null) return;

        //是管理员或设备形态为64时显示修改按钮，否则不显示
        if (resultBean.isAdmin()) {
            mCustomActionBar.mFlGroup.setVisibility(View.VISIBLE);
        } else {
            if (resultBean.getDevice_form() == 64) {
                mCustomActionBar.mFlGroup.setVisibility(View.VISIBLE);
            } else {
                mCustomActionBar.mFlGroup.setVisibility(View.GONE);
            }
        }

        mBinding.tvImei.setText(resultBean.getDeviceIMEI());
        // Brand, series and type names are joined with no separator.
        mBinding.tvCarbrand.setText(MessageFormat.format("{0}{1}{2}", resultBean.getBrandName(), resultBean.getSeriesName(), resultBean.getTypeName()));
        mBinding.tvCarnum.setText(resultBean.getVehicleNum());
        mBinding.tvVehshell.setText(resultBean.getCjh());
        mBinding.tvVeheng.setText(resultBean.getFdjh());
        mBinding.tvBuytime.setText(resultBean.getBuyDate());
        GlideUtil.getInstance().showImageViewWithPlaceholder(mBinding.ivCarlogo, resultBean.getLogoURL(), R.drawable.car_logo_empty);

        // Every call to setData, including each page change, fetches the version info again.
        getDeviceVersionInfo(resultBean.getDeviceIMEI(), resultBean.getObjectID());
    }

    public void getDeviceVersionInfo(String imei, String objectID) {

        // Cancelling first stops a slower response for the previous vehicle from overwriting the
        // section after paging.
        if (appInfoDisposable != null && !appInfoDisposable.isDisposed()) {
            appInfoDisposable.dispose();
        }

        appInfoDisposable = DataRepository.getInstance().getDeviceAppInfo(imei, objectID).compose(RxUtils.handlerNetWorkResult()).compose(RxUtils.rxScheduler()).as(RxUtils.bindLifecycle(this)).subscribeWith(new HttpObserver<DeviceAppInfoBean>() {
            @Override
            public void onNext(DeviceAppInfoBean deviceAppInfos) {
                String appVersion = deviceAppInfos.getAppVersion();
                String firmwareCode = deviceAppInfos.getFirmwareCode();
                // The section is hidden only when both values are empty. For example, appVersion
                // "1.2" with no firmwareCode shows the section with a blank ROM line.
                if (TextUtils.isEmpty(appVersion) && TextUtils.isEmpty(firmwareCode)) {
                    mBinding.llAppInfo.setVisibility(View.GONE);
                } else {
                    mBinding.llAppInfo.setVisibility(View.VISIBLE);
                    mBinding.tvDeviceAppVersion.setText(TextUtils.isEmpty(appVersion) ? "" : appVersion);
                    mBinding.tvDeviceRomVersion.setText(TextUtils.isEmpty(firmwareCode) ? "" : firmwareCode);
                }
            }

            @Override
            public void onErrorMsg(int errorCode, String errorMsg) {
                // Any request failure hides the version section instead of showing an error.
                mBinding.llAppInfo.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                // Index 0 wraps to the last vehicle, and the last index wraps to 0. For example,
                // starting from position 3 of 3 after no match, left gives 2 and right gives 0.
                if (position - 1 >= 0) {
                    position--;
                } else {
                    position = data.size() - 1;
                }
                setData(position);
                break;
            case R.id.iv_right:
                if (position + 1 < data.size()) {
                    position++;
                } else {
                    position = 0;
                }
                setData(position);
                break;
            case R.id.cvQrcode: {
                // resultBean is null when nothing has been displayed, so the card does nothing.
                if (resultBean == null) break;
                Intent intent = new Intent(this, DeviceMsgActivity.class);
                intent.putExtra("IMEI", resultBean.getDeviceIMEI());
                intent.putExtra("VEHICLENUM", resultBean.getVehicleNum());
                startActivity(intent);
                break;
            }
            case R.id.cvImei: {
                if (resultBean == null) break;
                ClipboardManager cbm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // The IMEI goes to the clipboard as plain text labelled "Label", replacing the
                // current primary clip.
                cbm.setPrimaryClip(ClipData.newPlainText("Label", resultBean.getDeviceIMEI()));
                toast("已成功复制IMEI号到剪贴板");
                break;
            }
            default:
                break;
        }
    }

}
