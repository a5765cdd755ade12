/*
 * Shows a device-update prompt with the current version, the new version and the update notes
 * taken from the fragment arguments, optionally recolored from values stored in SPUtils. Pressing
 * "update" sends an upgrade command through the activity-scoped DeviceSettingViewModel, dismisses
 * the dialog and then calls startLoadApk. Pressing "next" calls cancelLoadApk and dismisses. The
 * listener comes from the constructor or, after recreation, from the parent fragment in onCreate.
 * The arguments bundle must be present and should carry new_version, version_update_content and
 * dangqianVersion.
 */
package com.prilalio.cartools.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.prilalio.cartools.GlobalUserInfo;
import com.prilalio.cartools.R;
import com.prilalio.cartools.net.model.DataRepository;
import com.prilalio.cartools.ui.device.viewmodel.DeviceSettingViewModel;
import com.prilalio.libbase.bean.MultiSettingItem;
import com.prilalio.libbase.bean.VehicleBean;
import com.prilalio.libbase.utils.RxUtils;
import com.prilalio.libbase.utils.SPUtils;
import com.prilalio.libbase.utils.ToastUtils;
import com.prilalio.libnet.HttpObserver;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class SimDialogVersionFragment extends DialogFragment implements View.OnClickListener {
    private final String TAG = "SimDialogVersionFragment";
    private FragmentListener fragmentListener;
    private DeviceSettingViewModel mViewModel;
    private VehicleBean currentVehicle;


    /**
     * This constructor keeps the given listener, so onCreate leaves it as it is.
     */
    public SimDialogVersionFragment(FragmentListener fragmentListener) {
        this.fragmentListener = fragmentListener;
    }

    // The framework recreates a restored dialog through this one; its listener is then the
    // parent fragment that showed it.
    public SimDialogVersionFragment() {
    }

    /**
     * The parent fragment must implement this interface when the dialog is built with the
     * no-argument constructor.
     */
    public interface FragmentListener {
        void startLoadApk();

        void cancelLoadApk();
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    // 更新提示 版本信息弹窗
    // 版本号和更新说明
    private View inflateViewByTag(String newVersion, String versionUpdateContent, String dangqianVersion) {
        // The layout is inflated with a null parent from the activity's inflater. The result
        // becomes the dialog's content through onCreateView.
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View v = inflater.inflate(R.layout.layout_devices_version_dialog, null);
        View versionLayout = v.findViewById(R.id.versionReLayout);
        TextView versionTitleTv = (TextView) v.findViewById(R.id.versionTitleTv);
        TextView buttonUpdate = (TextView) v.findViewById(R.id.buttonUpdate);
        TextView buttonNext = (TextView) v.findViewById(R.id.buttonNext);
        TextView appVersionTv = (TextView) v.findViewById(R.id.appVersionTv);
        TextView versionContentTv = (TextView) v.findViewById(R.id.versionContentTv);
        TextView appDangqianVersionTv = (TextView) v.findViewById(R.id.appdangqianVersionTv);
        buttonUpdate.setOnClickListener(this);
        buttonNext.setOnClickListener(this);
        // When "phoneDialogBg" is set, its color replaces the drawable background, and each of the
        // four optional text colors is applied only if it is stored too. Each value must be a
        // string that Color.parseColor accepts, such as "#RRGGBB", or an IllegalArgumentException
        // is thrown.
        String phoneDialog = SPUtils.getString("phoneDialogBg", "");
        if (!TextUtils.isEmpty(phoneDialog)) {
            versionLayout.setBackgroundColor(Color.parseColor(phoneDialog));
            String phoneTitleColorBg = SPUtils.getString("phoneTitleColorBg", "");
            String phoneContentColorBg = SPUtils.getString("phoneContentColorBg", "");
            String phoneUpdateColorBg = SPUtils.getString("phoneUpdateColorBg", "");
            String phoneNextColorBg = SPUtils.getString("phoneNextColorBg", "");
            if (!TextUtils.isEmpty(phoneTitleColorBg)) {
                versionTitleTv.setTextColor(Color.parseColor(phoneTitleColorBg));
            }
            if (!TextUtils.isEmpty(phoneContentColorBg)) {
                appVersionTv.setTextColor(Color.parseColor(phoneContentColorBg));
                versionContentTv.setTextColor(Color.parseColor(phoneContentColorBg));
                appDangqianVersionTv.setTextColor(Color.parseColor(phoneContentColorBg));
            }
            if (!TextUtils.isEmpty(phoneUpdateColorBg)) {
                buttonUpdate.setTextColor(Color.parseColor(phoneUpdateColorBg));
            }
            if (!TextUtils.isEmpty(phoneNextColorBg)) {
                buttonNext.setTextColor(Color.parseColor(phoneNextColorBg));
            }

        } else {
            versionLayout.setBackgroundResource(R.drawable.version_update_bg);
        }

        // The version strings are shown after a "V", so "1.2.3" is shown as "当前版本：V1.2.3".
        appDangqianVersionTv.setText(String.format("当前版本：V%s", dangqianVersion));
        appVersionTv.setText(String.format("更新版本：V%s", newVersion));
        versionContentTv.setText("更新说明：" + versionUpdateContent);

        return v;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (fragmentListener == null) {
            // With no listener passed in, the parent fragment is cast to FragmentListener. That
            // cast throws if the parent does not implement the interface, and the listener is null
            // if there is no parent fragment.
            fragmentListener = (FragmentListener) getParentFragment();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature must be requested before any content is set on the dialog, and
        // onCreateView runs before DialogFragment attaches the returned view.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The ViewModel is scoped to the activity, so this dialog shares the same
        // DeviceSettingViewModel instance as the activity's other users.
        mViewModel = new ViewModelProvider(requireActivity()).get(DeviceSettingViewModel.class);
        Bundle bundle = getArguments();
        String version = bundle.getString("new_version");//新版本号
        String content = bundle.getString("version_update_content");//更新说明
        String dangqianVersion = bundle.getString("dangqianVersion");//当前版本
        View view = inflateViewByTag(version, content, dangqianVersion);
        return view;
    }
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            Window window = getDialog().getWindow();

            DisplayMetrics display = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(display);
            // The sizes come from the resource display metrics. On a 2340x1080 landscape screen
            // the layout is 900x720 (1080-180 by 1080-360). On a 1080x2340 portrait screen it is a
            // 980x980 square.
            int width = getResources().getDisplayMetrics().widthPixels;
            int height = getResources().getDisplayMetrics().heightPixels;
            if (width > height) { //横屏
                window.setLayout(height - height / 6, height - height / 3);
            } else {
                window.setLayout(width - 100, width - 100);
            }

            window.setWindowAnimations(R.style.animate_dialog_sdk);
            // A transparent window background lets the layout's own drawable or stored color be
            // the only visible background.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Back presses and outside taps do not close the dialog; in this class it closes only
        // through the two buttons in onClick.
        setCancelable(false);
        return super.onCreateDialog(savedInstanceState);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.buttonNext) {
            //下次提醒
            fragmentListener.cancelLoadApk();
            dismiss();
        } else if (id == R.id.buttonUpdate) {
            // The format produces {"cmdType":"8","data":"1"}. The command is sent before dismiss,
            // and startLoadApk runs after it.
            setDeviceSetCmd(String.format("{\"cmdType\":\"%s\",\"data\":\"%s\"}", 8, "1"));
            dismiss();
            fragmentListener.startLoadApk();
        }
    }

    /**
     * 设备设置命令，data 为 JSON 命令串，Base64 编码后下发
     * 8:设备升级
     */
    @SuppressLint("CheckResult")
    public void setDeviceSetCmd(String data) {
        currentVehicle = DataRepository.getInstance().getCurrentVehicle();
        // The JSON is encoded with the platform default charset, and Base64.DEFAULT wraps lines
        // and appends a trailing newline to the encoded string.
        String dataStr = Base64.encodeToString(data.getBytes(), Base64.DEFAULT);//转base64编码
        // On success the settings list is fetched again. The 500 ms delay holds back delivery of
        // that list after both requests finish, not the gap between them; errors are not delayed.
        // The list is only used to trigger the success toast. The dialog closes right after this
        // call, so the requests live as long as the screen under it.
        mViewModel.setDeviceSettingCmd(GlobalUserInfo.getUserInfo().getUserid(), currentVehicle.getDeviceIMEI(), dataStr)
                .flatMap(result -> {
                    //下发成功后重新获取设置列表
                    return mViewModel.getDeviceSettingList(currentVehicle.getDeviceIMEI());
                })
                .delay(500, TimeUnit.MILLISECONDS)
                .compose(RxUtils.rxScheduler())
                .as(RxUtils.bindLifecycle(requireActivity()))
                .subscribe(new HttpObserver<List<MultiSettingItem>>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onNext(List<MultiSettingItem> multiSettingItems) {
                        // A toast is the only effect of the refetched list; the items themselves
                        // are not stored.
                        ToastUtils.show("设置修改成功");
                    }

                    @Override
                    public void onErrorMsg(int errorCode, String errorMsg) {
                        // Any error from either request in the chain ends here with the same
                        // failure toast.
                        ToastUtils.show("设置修改失败");
                    }
                });
    }
}
