/*
 * Hosts the version dialog in a full-screen activity and carries out the user's choice. onCreate
 * shows a SimDialogVersionFragment for the "versionInfo" intent extra. On "update" it starts a
 * download through CheckVersionUtil, and upgradeInterface tracks progress in a ProgressDialog and
 * opens the downloaded file. On "next time" it reports a status of "1" for the app key and version
 * code, then finishes. onDestroy cancels the download handle and dismisses any open dialogs.
 */
package com.prilalio.sdk.sdkui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.lidroid.xutils.http.HttpHandler;
import com.prilalio.libbase.utils.LogUtil;
import com.prilalio.sdk.CheckVersionUtil;
import com.prilalio.sdk.SDKVersionOperateUtil;
import com.prilalio.sdk.VersionInfo;
import com.prilalio.sdk.VersionSystemInfoUtil;

import java.io.File;

/**
 * 窗体界面来显示更新数据
 */
public class WindowVersionFlowActivity extends Activity implements SimDialogVersionFragment.FragmentListener {
    private final String TAG = "WindowVersionFlowActivity";
    private Context context;
    private VersionInfo.ResultBean verResultBean;

    private String minstallPath;
    /**
     * Holds the handle returned by startLoadApk so that onDestroy can cancel a download still
     * running.
     */
    HttpHandler handler = null;
    ProgressDialog myProgressDialog;

    /**
     * Download callbacks passed to CheckVersionUtil; they share myProgressDialog and minstallPath
     * with the activity.
     */
    private CheckVersionUtil.UpgradeUIInterface upgradeInterface = new CheckVersionUtil.UpgradeUIInterface() {
        @Override
        public void autoLoadApkSucess(String path, String serAppStr) {
            // The path is kept so onActivityResult can open the file again after returning with
            // request code 10012.
            minstallPath = path;
            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
                myProgressDialog = null;
            }
            SDKVersionOperateUtil.openFile(new File(path), context);
        }


        @Override
        public void onLoadFailure(String reason) {
            //下载失败了,关闭升级界面
            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
                myProgressDialog = null;
            }
            // On failure the activity finishes, and the dialog fragment is already dismissed at
            // that point.
            finish();
        }


        @Override
        public void loadApkProgress(String speed, long total, long current) {
            // The progress dialog is created on the first progress callback, and later callbacks
            // only update its position.
            if (myProgressDialog == null) {
                myProgressDialog = new ProgressDialog(context);
                myProgressDialog.setTitle("温馨提示");
                myProgressDialog.setCanceledOnTouchOutside(false);
                myProgressDialog.setIcon(android.R.drawable.ic_popup_sync);
                myProgressDialog.setMessage("版本正在下载中......");
                myProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                // Progress and max are both byte2MBDouble results truncated by the int cast, so a
                // value of 25.7 becomes 25.
                myProgressDialog.setProgress((int) VersionSystemInfoUtil.byte2MBDouble(current));
                myProgressDialog.setMax((int) VersionSystemInfoUtil.byte2MBDouble(total));
                myProgressDialog.show();
            } else if (myProgressDialog != null) {
                myProgressDialog.setProgress((int) VersionSystemInfoUtil.byte2MBDouble(current));
            }
        }


        @Override
        public void startOnLoadApk() {

        }
    };


    private SimDialogVersionFragment simDialogHomeFragment;

    /**
     * Dismisses any dialog this field already holds before showing a new one, so at most one
     * version dialog from this activity is open. The result bean is kept for cancleLoadApk.
     */
    private void setDialogArguments(VersionInfo v) {
        if (simDialogHomeFragment != null) {
            simDialogHomeFragment.dismiss();
            simDialogHomeFragment = null;
        }
        simDialogHomeFragment = new SimDialogVersionFragment(this);
        verResultBean = v.getResult();
        Bundle b = new Bundle();
        b.putSerializable("versionInfo", v);
        simDialogHomeFragment.setArguments(b);
        simDialogHomeFragment.show(getFragmentManager(), "007");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        context = this;
        Intent intent = getIntent();
        if (intent != null) {
            // Without this extra no dialog is shown and the activity stays on an empty full-screen
            // window.
            VersionInfo versionInfo = (VersionInfo) intent.getSerializableExtra("versionInfo");
            if (versionInfo != null) {
                setDialogArguments(versionInfo);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity even during a download, and onDestroy then cancels the
        // handle.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (handler != null) {
            handler.cancel();
        }


        if (simDialogHomeFragment != null) {
            simDialogHomeFragment.dismiss();
            simDialogHomeFragment = null;
        }


        if (myProgressDialog != null) {
            myProgressDialog.dismiss();
            myProgressDialog = null;
        }
    }

    @Override
    public void startLoadApk(VersionInfo.ResultBean resultBean) {
        this.verResultBean = resultBean;
        LogUtil.d(TAG, "startOnLoadApk 执行下载apk的任务apkUrl= " + resultBean.getDownload_url());
        // The app key is read from the bean just assigned, so it comes from the same result the
        // user confirmed.
        handler = CheckVersionUtil.getInstance().xutilesUILoadApk(context, verResultBean.getAppKey(), resultBean, upgradeInterface);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The activity finishes for every result; the file is reopened first only for request code
        // 10012 once a download path has been saved.
        if (requestCode == 10012 && minstallPath != null) {
            SDKVersionOperateUtil.openFile(new File(minstallPath), context);
        }
        finish();
    }

    @Override
    public void cancleLoadApk() {
        LogUtil.d(TAG, "cancleLoadApk 用户点击了下次再说,回复本地更新失败");
        // Nothing is reported when the VersionInfo had no result bean.
        if (verResultBean != null) {
            CheckVersionUtil.getInstance().upgradeApkStatus(context, verResultBean.getAppKey(), verResultBean.getVersion_code(), "1");
        }
        finish();
    }
}
