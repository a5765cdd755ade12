/*
 * Remote control screen for a device's FM setting, keyed by the "imei" extra passed to start.
 * initData loads the device's settings list and fills the on/off switch image and the frequency
 * text and seek bar. User edits send single parameter commands through the same view model: the
 * seek bar and arrow buttons send "fm_freq", and the switch sends "fm_enable". The frequency is
 * shown in the text as a one-decimal value, and the device value is that figure times ten. The
 * text view doubles as the working state that the buttons read back.
 */
package com.prilalio.cartools.ui.device.activity;

import android.app.Activity;
import android.content.Intent;
import android.icu.text.DecimalFormat;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.lifecycle.ViewModelProvider;

import com.prilalio.cartools.GlobalUserInfo;
import com.prilalio.cartools.MGBaseLibrary.BaseTitleBarActivity;
import com.prilalio.cartools.R;
import com.prilalio.cartools.net.bean.DeviceControlvalueBean;
import com.prilalio.cartools.ui.device.viewmodel.DeviceSettingViewModel;
import com.prilalio.libbase.bean.BaseResponse;
import com.prilalio.libbase.utils.RxUtils;
import com.prilalio.libnet.HttpObserver;

import java.math.BigDecimal;
import java.util.List;

public class DeviceControlActivity extends BaseTitleBarActivity {

    /**
     * Last known "fm_enable" state: 0 means off, anything else is treated as on. It starts at 1
     * and is replaced by the loaded setting or by a confirmed switch command.
     */
    private int off_on;
    private DeviceSettingViewModel mViewModel;

    private ImageView iv_control_left;
    private ImageView iv_control_switch;
    private ImageView iv_control_right;

    private TextView tv_control_fmnum;
    private AppCompatSeekBar sk_control_fmseekbar;

    public static void start(Activity context, String imei) {
        Intent intent = new Intent(context, DeviceControlActivity.class);
        intent.putExtra("imei", imei);
        context.startActivity(intent);
    }
    public DeviceControlActivity() {
        off_on = 1;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_device_control;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTitleBar(getString(R.string.device_home_page_menu_device_control),null);
        tv_control_fmnum = findViewById(R.id.tv_control_fmnum);
        sk_control_fmseekbar=findViewById(R.id.sk_control_fmseekbar);
        iv_control_switch=findViewById(R.id.iv_control_switch);
        iv_control_left=findViewById(R.id.iv_control_left);
        iv_control_right=findViewById(R.id.iv_control_right);

        iv_control_left.setOnClickListener(this);
        iv_control_switch.setOnClickListener(this);
        iv_control_right.setOnClickListener(this);
        // Progress 0..200 maps to device values 880..1080, shown as 88.0..108.0.
        sk_control_fmseekbar.setMax(200);//880 -1080
        sk_control_fmseekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            //progress 为当前 进度值
            //fromUser 是否是用户引起
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                DecimalFormat df=new DecimalFormat("0.0");
                // Example: progress 15 gives 895 / 10 = 89.5, shown as "89.5". This runs for
                // programmatic setProgress calls as well as drags.
                String ProgressFloat = df.format((float) (progress + 880) / 10);
                tv_control_fmnum.setText(ProgressFloat);
            }

            //按住滚动条时的方法
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            //放开时的方法
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Empty text means nothing has been loaded or shown yet, so no command is sent.
                if("".equals(tv_control_fmnum.getText().toString())){
                    return;
                }
                // Converts the shown text back to the device unit, for example "89.5" to 895; the
                // int cast drops any fractional part.
                int freq = (int) (Double.valueOf(Double.parseDouble(tv_control_fmnum.getText().toString()))*10);
                setDeviceSetCmd("fm_freq", freq+"");
            }

        });
    }

    @Override
    protected void initData() {
        mViewModel = new ViewModelProvider(this).get(DeviceSettingViewModel.class);
        // Runs after the view model exists, since getSettingList uses it.
        getSettingList();
    }


    public void getSettingList() {
        mViewModel.getDeviceSettingListimei4(getIntent().getStringExtra("imei"))
                .compose(RxUtils.handlerNetWorkResult())
                .compose(RxUtils.rxScheduler())
                .as(RxUtils.bindLifecycle(this))
                .subscribe(new HttpObserver<List<DeviceControlvalueBean>>() {

                    @Override
                    protected void onErrorMsg(int errorcode, String errorMsg) {
                        toast(errorMsg);
                    }

                    @Override
                    public void onNext(List<DeviceControlvalueBean> deviceControlBean) {


                        // Scans every returned parameter and reacts only to "fm_enable" and
                        // "fm_freq"; other types are ignored.
                        for(int i =0;i<deviceControlBean.size();i++){
                            if("fm_enable".equals(deviceControlBean.get(i).getParamType())){
                                String off_on1 = deviceControlBean.get(i).getParamValue();
                                // parseInt throws on a non-numeric value. Any value other than "0"
                                // selects the on image.
                                off_on = Integer.parseInt(off_on1);
                                if("0".equals(off_on1)){
                                    iv_control_switch.setImageResource(R.drawable.selector_control_device_swith_off);
                                }else {
                                    iv_control_switch.setImageResource(R.drawable.selector_control_device_swith_on);
                                }
                            }
                            if ("fm_freq".equals(deviceControlBean.get(i).getParamType())){
                                String freq = deviceControlBean.get(i).getParamValue();
                                if(freq ==null){
                                    // A null frequency returns from onNext, so entries after it in
                                    // the list are not processed.
                                    return;
                                }
                                if("-1".equals(freq)){
                                    // A value of "-1" is replaced by 895, which is displayed as
                                    // 89.5.
                                    freq="895";
                                }
                                float freqfloar= (float) (Integer.parseInt(freq))/10;

                                DecimalFormat df=new DecimalFormat("0.0");
                                String freq2 = df.format(freqfloar);
                                tv_control_fmnum.setText(freq2);
                                // Example: 895 - 880 = 15. Setting progress also fires
                                // onProgressChanged, which rewrites the same text.
                                sk_control_fmseekbar.setProgress(Integer.parseInt(freq)-880);
                            }
                        }

                    }
                });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.iv_control_left:
                // Both arrow buttons work from the displayed text, so they do nothing until a
                // value is shown.
                if("".equals(tv_control_fmnum.getText().toString())){
                    return;
                }

                // The lower bound is checked by exact string match against the formatted text.
                if("88.0".equals(tv_control_fmnum.getText().toString())){
                    toast("已经是FM最小值");
                    return;
                }
                Double freq = Double.valueOf(Double.parseDouble(tv_control_fmnum.getText().toString()))-0.1;
                // Rounding, rather than truncating, turns values like 89.4 into 894 even when the
                // double product lands just below the integer.
                int freq1 = (int) Math.round(freq*10);

                // Only the text is updated here; the seek bar position is left as it was.
                settext(freq);

                setDeviceSetCmd("fm_freq",freq1+"");


                break;
            case R.id.iv_control_switch:
                // Sends the opposite of the current state. off_on itself changes only after the
                // device confirms, in setswitchDeviceSetCmd.
                if(off_on ==0){
                    setswitchDeviceSetCmd("fm_enable", "1");
                }else {
                    setswitchDeviceSetCmd("fm_enable", "0");
                }
                break;
            case R.id.iv_control_right:
                if("".equals(tv_control_fmnum.getText().toString())){
                    return;
                }
                // The upper bound is also checked against the formatted text, for example "108.0".
                if("108.0".equals(tv_control_fmnum.getText().toString())){
                    toast("已经是FM最大值");
                    return;
                }
                Double freq2 = Double.valueOf(Double.parseDouble(tv_control_fmnum.getText().toString()))+0.1;
                settext(freq2);
                freq2 = freq2*10;
                // Example: 89.5 + 0.1 = 89.6, times 10 gives about 896; rounding half up to two
                // places then intValue yields 896.
                setDeviceSetCmd("fm_freq", new BigDecimal(freq2).setScale(2, BigDecimal.ROUND_HALF_UP).intValue()+"");
                break;


        }

    }

    /**
     * Sends one parameter to the device for the logged-in user and does nothing when there is no
     * user info. The raw BaseResponse arrives in onNext, where its reason is shown whatever the
     * outcome. The loading dialog shown in onStart is hidden in both onNext and onErrorMsg.
     */
    public void setDeviceSetCmd(String paramType,String paramValue) {
        if (GlobalUserInfo.getUserInfo() == null) {
            return;
        }

        mViewModel.setDeviceSettingCmd(GlobalUserInfo.getUserInfo().getUserid(),
                getIntent().getStringExtra("imei"),
                paramType,
                paramValue)
                .compose(RxUtils.rxScheduler())
                .as(RxUtils.bindLifecycle(this))
                .subscribe(new HttpObserver<BaseResponse>() {

                    @Override
                    protected void onStart() {
                        super.onStart();
                        showLoading("正在提交");
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        toast(baseResponse.getReason());
                        hideLoading();
                    }

                    @Override
                    public void onErrorMsg(int errorcode, String errorMsg) {
                        toast(errorMsg);
                        hideLoading();
                    }
                });
    }

    /**
     * Same request as setDeviceSetCmd, but it also flips off_on and the switch image. The flip
     * happens only when the response's error code is 0.
     */
    public void setswitchDeviceSetCmd(String paramType,String paramValue ) {
        if (GlobalUserInfo.getUserInfo() == null) {
            return;
        }

        mViewModel.setDeviceSettingCmd(GlobalUserInfo.getUserInfo().getUserid(),
                getIntent().getStringExtra("imei"),
                paramType,
                paramValue)
                .compose(RxUtils.rxScheduler())
                .as(RxUtils.bindLifecycle(this))
                .subscribe(new HttpObserver<BaseResponse>() {

                    @Override
                    protected void onStart() {
                        super.onStart();
                        showLoading("正在提交");
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if(baseResponse.getError()==0) {
                            if (off_on == 0) {
                                off_on = 1;
                                iv_control_switch.setImageResource(R.drawable.selector_control_device_swith_on);
                            } else {
                                off_on = 0;
                                iv_control_switch.setImageResource(R.drawable.selector_control_device_swith_off);
                            }
                        }
                        toast(baseResponse.getReason());
                        hideLoading();
                    }

                    @Override
                    public void onErrorMsg(int errorcode, String errorMsg) {
                        toast(errorMsg);
                        hideLoading();
                    }
                });
    }

    private void settext(double f){
        // "0.0" keeps one decimal place, for example 89.4 becomes "89.4".
        DecimalFormat df=new DecimalFormat("0.0");
        String freq2 = df.format(f);
        tv_control_fmnum.setText(freq2);
    }

}
