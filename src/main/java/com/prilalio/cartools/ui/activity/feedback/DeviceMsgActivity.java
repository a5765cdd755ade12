/*
 * Shows a recorder's name and IMEI, draws the IMEI as a QR code into a cached PNG, and lets the
 * user share that file, save it to the gallery after a storage-permission check, or rename the
 * device through a dialog and a server call. The IMEI and vehicle number arrive in the launch
 * bundle under KEY_IMEI and KEY_VEHICLE_NUM, so initBundle has to run before initData builds the
 * QR file from them. The activity also reacts to a "protrol_control" message event. It reads a
 * pending push type from shared preferences and shows a bind request or bind result dialog. When
 * the user answers, it writes -1 back so the push is not shown again.
 */
package com.prilalio.cartools.ui.activity.feedback;

import android.Manifest;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.prilalio.cartools.GlobalUserInfo;
import com.prilalio.cartools.MGBaseLibrary.BaseEditText;
import com.prilalio.cartools.MGBaseLibrary.BaseTextUtils;
import com.prilalio.cartools.MGBaseLibrary.BaseTextView;
import com.prilalio.cartools.MGBaseLibrary.BaseTitleBarActivity;
import com.prilalio.cartools.MGBaseLibrary.CommonDialogFragment;
import com.prilalio.cartools.R;
import com.prilalio.cartools.common.eventmessage.MessageEvent;
import com.prilalio.cartools.interf.OnBindMessageDialogListener;
import com.prilalio.cartools.net.api.ApiClient;
import com.prilalio.cartools.net.api.listener.BaseListener;
import com.prilalio.cartools.net.model.DataRepository;
import com.prilalio.cartools.util.BaseEditTextUtils;
import com.prilalio.cartools.util.DialogUtil;
import com.prilalio.cartools.util.MediaFileUtils;
import com.prilalio.cartools.util.QuickShPref;
import com.prilalio.libbase.bean.BaseResponse;
import com.prilalio.libbase.utils.GlideUtil;
import com.prilalio.libbase.utils.RxUtils;
import com.prilalio.libbase.utils.ToastUtils;
import com.prilalio.libnet.HttpObserver;
import com.prilalio.zxing.utls.QRCodeUtil;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 记录仪二维码
 */
public class DeviceMsgActivity extends BaseTitleBarActivity implements View.OnClickListener {

    public static final String KEY_IMEI = "IMEI";
    public static final String KEY_VEHICLE_NUM = "VEHICLENUM";

    /**
     * Current display name; it is replaced with the new name once a rename succeeds, so a reopened
     * rename dialog is prefilled with it.
     */
    private String mVehicleNum;

    /**
     * PNG that the QR code is written to and that share and save both read; it stays null when no
     * IMEI was supplied.
     */
    private File mQrcodeCachefile;

    private String imei;
    private BaseTextView mTvShare;
    private BaseTextView mTvSave;
    private ImageView mIvQrcode;

    private CommonDialogFragment mCommonDialogFragment;

    /**
     * Message text and other value read from preferences for the pending push; the other value is
     * sent back as the apply code when a bind request is approved or rejected.
     */
    private String mDialogContent;
    private String mDialogOtherValue;

    @Override
    public int bindLayout() {
        return R.layout.activity_device_msg;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        if (null != bundle) {
            imei = bundle.getString(KEY_IMEI);
            mVehicleNum = bundle.getString(KEY_VEHICLE_NUM);
        }
    }

    private TextView mTvTemp1;
    private TextView mTvdisk;
    private SeekBar mSbdisk;
    private LinearLayout mLlWifiSwitch;
    private TextView mTvSDcard;
    private SeekBar mSbSDcard;
    private TextView mTvImei;
    private TextView tvDeviceName;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mCommonDialogFragment = new CommonDialogFragment();
        initTitleBar("二维码");
        tvDeviceName = (TextView) findViewById(R.id.tvDeviceName);
        mTvTemp1 = (TextView) findViewById(R.id.tvTemp1);
        mTvdisk = (TextView) findViewById(R.id.tvStorage);
        mSbdisk = (SeekBar) findViewById(R.id.sbStorage);
        mLlWifiSwitch = (LinearLayout) findViewById(R.id.llWifiSwitch);
        mTvSDcard = (TextView) findViewById(R.id.tvSDcard);
        mSbSDcard = (SeekBar) findViewById(R.id.sbSDcard);
        mTvImei = (TextView) findViewById(R.id.tvImei);
        mIvQrcode = (ImageView) findViewById(R.id.ivQrcode);
        mTvShare = (BaseTextView) findViewById(R.id.tvShare);
        mTvShare.setOnClickListener(this);
        mTvSave = (BaseTextView) findViewById(R.id.tvSave);
        mTvSave.setOnClickListener(this);

        // Both seek bars are made read-only: with clicks, focus, selection and enabled state all
        // turned off, the user cannot drag them.
        mSbSDcard.setClickable(false);
        mSbSDcard.setEnabled(false);
        mSbSDcard.setSelected(false);
        mSbSDcard.setFocusable(false);

        mSbdisk.setClickable(false);
        mSbdisk.setEnabled(false);
        mSbdisk.setSelected(false);
        mSbdisk.setFocusable(false);
    }

    @Override
    protected void initData() {
        // Values that BaseTextUtils.isNull rejects leave the layout's own text in place.
        if (!BaseTextUtils.isNull(mVehicleNum)) {
            tvDeviceName.setText(mVehicleNum);
        }

        if (!BaseTextUtils.isNull(imei)) {
            mTvImei.setText("IMEI:" + imei);
            // The cache name is vehicle number, underscore, IMEI and ".png". For vehicle "A1" and
            // IMEI "8612" that is "A1_8612.png"; without a vehicle number it is "_8612.png".
            mQrcodeCachefile = MediaFileUtils.genJpgCacheFile((BaseTextUtils.isNull(mVehicleNum) ? "" : mVehicleNum).concat("_").concat(imei).concat(".png"));
            // The QR code encodes only the IMEI and takes its size from the image view's layout
            // width and height. It is written to the cache file path, which Glide then loads back
            // into the view.
            QRCodeUtil.createQRImage(imei, mIvQrcode.getLayoutParams().width, mIvQrcode.getLayoutParams().height, null, mQrcodeCachefile.getAbsolutePath());
            GlideUtil.getInstance().showImageView(mIvQrcode, mQrcodeCachefile);
        }
    }

    @Override
    public void barLeftClick(View v) {

    }

    @Override
    public void barRightClick(View v) {

    }

    @Override
    public void viewClick(View v) {

    }

    @Override
    protected void initListener() {
        super.initListener();
        findViewById(R.id.llDeviceName).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Share and save both act on the cached QR file, not on what the image view currently
        // shows.
        switch (v.getId()) {
            case R.id.tvShare:
                MediaFileUtils.shareImage(this, mQrcodeCachefile);
                break;
            case R.id.tvSave:
                // Saving runs only after both storage permissions are granted, and the
                // subscription is tied to the activity lifecycle. Any error from the permission
                // chain ends in the same failure toast as a failed gallery insert.
                checkPermissions("图片保存失败", "请打开读写外存储权限", Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).as(RxUtils.bindLifecycle(this)).subscribe(b -> {
                    if (MediaFileUtils.insertImage2Gallery(mContext, mQrcodeCachefile)) {
                        toast("图片已成功保存到系统相册");
                    } else {
                        toast("图片保存失败");
                    }
                }, e -> {
                    e.printStackTrace();
                    toast("图片保存失败");
                });
                break;
            case R.id.llDeviceName:
                createEditDialog("记录仪名称");
                break;
        }
    }

    /**
     * Holds the dialog from the latest createEditDialog call; a successful rename dismisses
     * whichever instance this field holds at that moment.
     */
    private CommonDialogFragment deviceNameDialogFragment;

    private void createEditDialog(String title) {
        // Each tap builds a fresh dialog from the password-change layout, with its title, input
        // type and hint overridden for a device name.
        deviceNameDialogFragment = mCommonDialogFragment.newInstance(mContext, false, R.layout.dialog_wifi_pwd_modify);
        View mContentView = deviceNameDialogFragment.mContentView;
        TextView tvTitle = mContentView.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        final BaseEditText etPwd1 = (BaseEditText) mContentView.findViewById(R.id.et_pwd1);
        // A plain text input type overrides whatever type the reused layout declares for this
        // field.
        etPwd1.setInputType(InputType.TYPE_CLASS_TEXT);
        etPwd1.setHint("请输入新的记录仪名称");

        if (!BaseTextUtils.isNull(mVehicleNum)) {
            etPwd1.setText(mVehicleNum);
        }

        deviceNameDialogFragment.addItemClickListener(R.id.llSure, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The helper is given the empty-field message, and the rename request is sent only
                // when it reports the field is not empty. The dialog stays open until the request
                // succeeds.
                if (!Boolean.valueOf(BaseEditTextUtils.MultEditTextIsNull(mContext, "记录仪名称不能为空", etPwd1))) {
                    deviceDetailInfo(etPwd1.getText().toString());
                }
            }
        }).addItemClickListener(R.id.tvCancel, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deviceNameDialogFragment.dismiss();
            }
        });
        deviceNameDialogFragment.show(getSupportFragmentManager(), "1");
    }

    /**
     * Sends the new name through the repository on the RxUtils schedulers, bound to the activity
     * lifecycle and with a progress message while it runs. Only on success are the stored name and
     * the label updated and the dialog dismissed. On error the server's message is toasted and the
     * dialog stays open for another try.
     */
    private void deviceDetailInfo(final String objectname) {
        DataRepository.getInstance()
            .deviceDetailInfo(objectname)
            .compose(RxUtils.rxScheduler())
            .as(RxUtils.bindLifecycle(this))
            .subscribe(new HttpObserver<BaseResponse>(this, "修改名称中...") {

                @Override
                protected void onErrorMsg(int errorCode, String errorMsg) {
                    toast(errorMsg);
                }

                @Override
                public void onNext(BaseResponse baseResponse) {
                    mVehicleNum = objectname;
                    tvDeviceName.setText(objectname);
                    deviceNameDialogFragment.dismiss();
                }
            });
    }


    @Override
    public void onMessageEvent(MessageEvent event) {
        String message = event.message;
        // Any other event message is ignored.
        if (message.equals("protrol_control")) {
            handlePush();
        }
    }

    private void handlePush() {
        // A stored type of -1 means no push is pending. Type 611 writes -1 back from both of its
        // buttons, while the result dialogs write it back only from onCancelClick.
        int pushType = QuickShPref.getInt("msgtype");

        if (pushType == -1) {
            return;
        }

        switch (pushType) {
            // Type 611 is a bind request: confirming sends state "1" and cancelling sends state
            // "2". Both send the current user's code and the stored other value as the apply code.
            case 611:
                mDialogContent = QuickShPref.getString("msgcontent");
                mDialogOtherValue = QuickShPref.getString("othervalue");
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
            // Types 612, 613 and 615 share one informational dialog; any other type is left in
            // preferences untouched and shows nothing.
            case 612:
            case 613:
            case 615:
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
                break;
        }
    }

    /**
     * Posts the audit decision through ApiClient. A response with a nonzero "error" toasts its
     * "reason", and zero gives no feedback. A response that lacks either field or cannot be parsed
     * goes to onErrorResponse, which shows the same generic toast as a network error, so the text
     * built into that VolleyError is never displayed.
     */
    private void auditApply(final String state, String userCode, String applyCode) {
        ApiClient.Auditapply(state, userCode, applyCode, new BaseListener() {
            @Override
            public void onNoNetWork() {
                ToastUtils.show("网络异常");
            }

            @Override
            public void onReqStart() {

            }

            @Override
            public void onResponse(JSONObject response) {
                try {
                    int error = response.getInt("error");
                    String reason = response.getString("reason");
                    if (error != 0) {
                        toast(reason);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    onErrorResponse(new VolleyError("请求失败，请重试！"));
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.show("应用异常");
            }
        });
    }
}
