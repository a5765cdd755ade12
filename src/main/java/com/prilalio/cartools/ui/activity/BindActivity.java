/*
 * Shows a request screen for binding a device that needs its administrator's approval, with the
 * administrator's name partly masked. The device name, id and administrator name come from the
 * bundle, and a tap on the send card passes the id to BindViewModel. Three LiveData streams from
 * the view model drive the screen: loading shows or hides the progress indicator, an error opens a
 * dialog with its message, and a true success value opens a confirmation dialog. The button on
 * either dialog closes the activity. tvTitle must be assigned in initView before initData uses it.
 */
package com.prilalio.cartools.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.prilalio.cartools.MGBaseLibrary.BaseTitleBarActivity;
import com.prilalio.cartools.MGBaseLibrary.CommonDialogFragment;
import com.prilalio.cartools.R;
import com.prilalio.cartools.mvvm.viewmodel.BindViewModel;

import java.text.MessageFormat;

public class BindActivity extends BaseTitleBarActivity {

    private CommonDialogFragment mCommonDialogFragment;
    /**
     * Read with Bundle.getInt, so a missing key yields 0, which viewClick rejects as an invalid
     * id.
     */
    private int objectId;

    private TextView tvTitle;
    private String objectName;
    private BindViewModel mViewModel;

    private String name;

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        objectName = bundle.getString("objectname");
        objectId = bundle.getInt("objectid");
        name = bundle.getString("name");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTitleBar("绑定申请");

        mCommonDialogFragment = new CommonDialogFragment();

        TextView tvContent = findViewById(R.id.tvContent);
        tvTitle = findViewById(R.id.tvTitle);
        tvContent.setText("绑定设备需要管理员授权同意。\n点击“发送申请给管理员”,管理员同意后设备自动绑定您的账户。");
    }

    @Override
    protected void initListener() {
        super.initListener();

        // Scoped to this activity, so the same view model survives configuration changes; it must
        // exist before sendApply can run.
        mViewModel = new ViewModelProvider(this).get(BindViewModel.class);
        findViewById(R.id.cvSendApply).setOnClickListener(this);

        mViewModel.getLoadingLiveData().observe(this, isLoading -> {
            if (isLoading) {
                showLoading();
            } else {
                hideLoading();
            }
        });

        mViewModel.getErrorLiveData().observe(this, mgException -> {
            // Each error builds its own dialog from dialog_imei_tip; its button finishes the
            // activity before dismissing, so any error ends the bind flow.
            CommonDialogFragment dialogFragment = mCommonDialogFragment.newInstance(this, true, R.layout.dialog_imei_tip);
            dialogFragment.setText(R.id.tvContent, mgException.getErrorMsg());
            dialogFragment.setText(R.id.tvCancel, "我知道了");
            ((TextView) dialogFragment.getView(R.id.tvCancel)).setTextColor(0xff62cfea);
            dialogFragment.addItemClickListener(R.id.tvCancel, v -> {
                finish();
                dialogFragment.dismiss();
            });
            dialogFragment.show(getSupportFragmentManager(), "1");
        });
        mViewModel.getApplyBindDeviceLiveData().observe(this, success -> {
            // A false value is ignored, so only a successful request shows the confirmation
            // dialog.
            if (success) {
                CommonDialogFragment dialogFragment = mCommonDialogFragment.newInstance(this, true, R.layout.dialog_imei_tip);
                dialogFragment.setText(R.id.tvContent, "已将申请发送给管理员授权，管理员处理后将第一时间通知您。");
                dialogFragment.setText(R.id.tvCancel, "我知道了");
                ((TextView) dialogFragment.getView(R.id.tvCancel)).setTextColor(0xff62cfea);
                dialogFragment.addItemClickListener(R.id.tvCancel, v -> {
                    finish();
                    dialogFragment.dismiss();
                });
                dialogFragment.show(getSupportFragmentManager(), "1");
            }
        });
    }

    @Override
    protected void initData() {
        // The name keeps 3 leading and 4 trailing characters; for example "ABCDEFGHIJK" (length
        // 11) becomes "ABC****HIJK".
        tvTitle.setText(MessageFormat.format("该设备【{0}】管理员为【{1}】", objectName, concealName(name, 3, 4)));
    }

    @Override
    public void barLeftClick(View v) {

    }

    @Override
    public void barRightClick(View v) {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_bind;
    }

    @Override
    public void viewClick(View v) {
        if (v.getId() == R.id.cvSendApply) {
            // An id of 0 means the bundle had no usable id, so the activity shows a toast and
            // closes instead of sending.
            if (objectId == 0) {
                toast("设备ID异常，无法绑定");
                finish();
            } else {
                sendApply(objectId);
            }
        }
    }

    /**
     * 脱敏：将 ben 到 name.length() - end 之间的字符替换为 *
     */
    public String concealName(String name, int ben, int end) {
        char[] arr = name.toCharArray();
        // Masks indexes from ben up to length minus end; with (3, 4), a name of seven or fewer
        // characters comes back unchanged because the loop never runs.
        for (int i = ben; i < name.length() - end; i++) {
            arr[i] = '*';
        }
        return new String(arr);
    }

    private void sendApply(int objectId) {
        // The second argument is always 0 here; the outcome arrives through the LiveData streams
        // observed in initListener.
        mViewModel.sendApply(objectId, 0);
    }
}
