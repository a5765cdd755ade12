/*
 * Base screen that runs a fixed setup sequence in onCreate: register with the application, set the
 * status bar icons, set the content, bind views, then call the subclass hooks initBundle,
 * initView, initListener and initData in that order. It also backs the IBaseView loading methods
 * with one shared progress dialog. It offers an optional custom action bar whose back item
 * finishes the screen, and permission requests that show a dialog on denial. Toast, log and
 * navigation helpers round it out. The registration made in onCreate is undone in onDestroy.
 */
package com.prilalio.libbase.base;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.NetworkUtils;
import com.prilalio.libbase.BaseApplication;
import com.prilalio.libbase.R;
import com.prilalio.libbase.ui.widget.CustomActionBar;
import com.prilalio.libbase.ui.widget.DialogTemplate;
import com.prilalio.libbase.ui.widget.MGProgressDialog;
import com.prilalio.libbase.utils.LogUtil;
import com.prilalio.libbase.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;

public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener, CustomActionBar.OnMenuClickListener, IBaseView {
    protected Context mContext;
    protected CustomActionBar mCustomActionBar;
    private RxPermissions mRxPermissions;
    private MGProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) throws RuntimeException {
        super.onCreate(savedInstanceState);
        mContext = this;
        ((BaseApplication) getApplication()).putActivity(this);
        setDarkStatusIcon(true);

        // A non-zero layout id wins; getBindingView is consulted only when getLayoutId returns 0,
        // and with neither, no content view is set.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        } else if (getBindingView() != null) {
            setContentView(getBindingView());
        }
        // Binding runs after setContentView so the views it looks up already exist.
        if (userBaseButterKnife()) {
            ButterKnife.bind(this);
        }
        initBundle(getIntent().getExtras());
        // The dialog is created before initView, initListener and initData so those hooks can
        // already call showLoading.
        initDialog();
        initView(savedInstanceState);
        initListener();
        initData();
    }

    private void initDialog() {
        mProgressDialog = new MGProgressDialog(this);
    }

    protected void initActionbar() {
        // Needs a view with id customactionbar in the current layout, so call this only after the
        // content is set.
        mCustomActionBar = findViewById(R.id.customactionbar);
        mCustomActionBar.setOnMenuClickListener(this);
    }

    @Override
    public void onMenuClick(int menuId) {
        // Only the back item is handled here; subclasses that override this should call super to
        // keep back navigation.
        if (menuId == R.id.iv_customactionbar_back) finish();
    }

    protected void initActionbar(String title, boolean showBackButton) {
        initActionbar();
        mCustomActionBar.setTitle(title);
        mCustomActionBar.setHomeButtonEnabled(showBackButton);
    }

    protected void initActionbar(int resTitle, boolean showBackButton) {
        initActionbar();
        mCustomActionBar.setTitle(resTitle);
        mCustomActionBar.setHomeButtonEnabled(showBackButton);
    }

    @Override
    public void onClick(View v) {
    }


    @Override
    protected void onDestroy() {
        // Dismissing before teardown keeps a still-showing dialog from outliving its window.
        hideLoading();
        ((BaseApplication) getApplication()).removeActivity(this);
        super.onDestroy();
    }

    public Observable<Boolean> checkPermissions(String title, String content, String... permissions) {
        if (mRxPermissions == null) {
            mRxPermissions = new RxPermissions(this);
        }
        // RxPermissions emits one combined result, true only when every requested permission is
        // granted. A false shows the explanation dialog and is then dropped by the filter, so
        // subscribers receive a value only when access was granted.
        return mRxPermissions.request(permissions)
                .doOnNext(granted -> {
                    if (!granted)
                        DialogTemplate.showPermisstionDialog(this, title, content);
                })
                .filter(startScan -> startScan);
    }

    protected boolean userBaseButterKnife() {
        return true;
    }

    protected View getBindingView() {
        return null;
    }

    public void setDarkStatusIcon(boolean isDarkIcon) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            int ui = decorView.getSystemUiVisibility();
            if (isDarkIcon) {
                // OR sets only the light-status-bar bit and AND with its complement clears only
                // that bit, so the other system UI flags stay as they were; the flag draws dark
                // icons, so passing true means dark icons on API 23 and up.
                ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                ui &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }

            decorView.setSystemUiVisibility(ui);
        }
    }

    protected void toast(String toastMsg) {
        // Posting through runOnUiThread lets these helpers be called from background threads.
        runOnUiThread(() -> ToastUtils.show(toastMsg));
    }

    protected void toast(int toastRes) {
        runOnUiThread(() -> ToastUtils.show(toastRes));
    }

    protected void logD(String message) {
        LogUtil.d(getClass().getSimpleName(), message);
    }

    protected void logD(String tag, String message) {
        LogUtil.d(tag, message);
    }

    @Override
    public void showLoading(String title) {
        // Skipped while the activity is finishing, so no dialog is shown on a screen being torn
        // down.
        if (!isFinishing() && mProgressDialog != null) {
            mProgressDialog.setMessage(title);
            mProgressDialog.show();
        }
    }

    @Override
    public void showLoading() {
        if (!isFinishing() && mProgressDialog != null) {
            mProgressDialog.setMessage(getString(R.string.loading));
            mProgressDialog.show();
        }
    }

    public void showLoading(int titleId) {
        if (!isFinishing() && mProgressDialog != null) {
            mProgressDialog.setMessage(getString(titleId));
            mProgressDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    protected void initBundle(Bundle bundle) {
    }

    protected int getLayoutId() {
        return 0;
    }

    protected void initView(Bundle savedInstanceState) {
    }

    protected abstract void initData();

    protected void initListener() {
    }

    protected <T extends FragmentActivity> void start2Activity(Class<T> clz, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The check runs asynchronously on every resume, and its toast goes through the UI-thread
        // helper.
        NetworkUtils.isAvailableAsync(isAvailable -> {
            if (!isAvailable) toast("网络未连接");
        });

    }
}
