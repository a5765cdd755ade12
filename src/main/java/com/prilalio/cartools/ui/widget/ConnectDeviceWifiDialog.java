/*
 * Reuses the password-change dialog layout as a single password prompt for a hotspot.
 * setSelectionWIfi stores the hotspot, shows its name, clears the field and shows the dialog. A
 * confirm click hands the hotspot and the typed password to the listener, cancel just dismisses,
 * and a tap outside also cancels.
 */
package com.prilalio.cartools.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import com.prilalio.cartools.R;
import com.prilalio.cartools.databinding.DialogWifiPwdModifyBinding;
import com.prilalio.cartools.net.bean.DeviceWifiInfo;

/**
 * 连接记录仪热点时输入密码的对话框。选中一个热点后弹出，确认后把热点和密码交给监听器。
 */
public class ConnectDeviceWifiDialog extends Dialog implements View.OnClickListener {

    private final DialogWifiPwdModifyBinding mBinding;
    private DeviceWifiInfo mWifiInfo;
    private OnConnectDeviceWifiListener mListener;

    public ConnectDeviceWifiDialog(Context context) {
        super(context, R.style.custom_dialog);
        mBinding = DialogWifiPwdModifyBinding.inflate(LayoutInflater.from(context));
        setContentView(mBinding.getRoot());
        // 只需要输入一次密码
        mBinding.etPwd2.setVisibility(View.GONE);
        mBinding.tvCancel.setOnClickListener(this);
        mBinding.tvSure.setOnClickListener(this);
        mBinding.llSure.setOnClickListener(this);
        Window window = getWindow();
        if (window != null) {
            // Full screen width, with the height sized to the content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setCanceledOnTouchOutside(true);
    }

    /**
     * 选中要连接的热点并弹出对话框
     */
    public void setSelectionWIfi(DeviceWifiInfo info) {
        // info must be non-null, since its SSID is read straight away.
        mWifiInfo = info;
        mBinding.tvTitle.setText(info.getSsid());
        // Clearing the field means a reused dialog never shows the previous password.
        mBinding.etPwd1.setText("");
        mBinding.etPwd1.setHint("请输入WiFi密码");
        show();
    }

    public void setOnConnectDeviceWifiListener(OnConnectDeviceWifiListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Any click other than cancel counts as confirm, so both the sure text and its container
        // row lead here.
        if (v == mBinding.tvCancel) {
            dismiss();
            return;
        }
        String password = mBinding.etPwd1.getText() == null ? "" : mBinding.etPwd1.getText().toString();
        // An empty password only shows a toast and keeps the dialog open for another try.
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(getContext(), "请输入WiFi密码", Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog is dismissed before the callback, so the listener may show another dialog or
        // start connecting. Nothing is reported when no hotspot was set.
        dismiss();
        if (mListener != null && mWifiInfo != null) {
            mListener.onConnect(mWifiInfo, password);
        }
    }

    public interface OnConnectDeviceWifiListener {
        void onConnect(DeviceWifiInfo info, String password);
    }
}
