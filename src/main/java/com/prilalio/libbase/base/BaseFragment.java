/*
 * Base fragment that inflates or accepts a content view, binds it with ButterKnife, and calls
 * initBundle, initView, initListener and initData once the host activity is created. Loading data
 * is deferred to lazyLoadData. It is triggered either on the first onResume or, after a subclass
 * calls executeLazyLoadData, when setUserVisibleHint reports the fragment visible. The
 * isLazyLoaded, isVisibleToUser and firstInit flags coordinate these triggers. It also owns a
 * progress dialog, permission requests, and toast and log helpers.
 */
package com.prilalio.libbase.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.prilalio.libbase.R;
import com.prilalio.libbase.ui.widget.DialogTemplate;
import com.prilalio.libbase.ui.widget.MGProgressDialog;
import com.prilalio.libbase.utils.LogUtil;
import com.prilalio.libbase.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;

public abstract class BaseFragment extends Fragment implements View.OnClickListener, IBaseView {
    protected View mContentView;
    public Context mContext;
    private Unbinder mUnbinder;
    private RxPermissions mRxPermissions;
    protected MGProgressDialog mProgressDialog;
    /**
     * Starts true so setUserVisibleHint loads nothing until executeLazyLoadData arms it by
     * clearing this flag.
     */
    protected boolean isLazyLoaded = true;
    protected boolean isVisibleToUser;
    private boolean firstInit = true;

    /**
     * Takes over from the first-resume load: it loads now if the fragment is already visible,
     * otherwise it leaves the flag cleared for the next visible hint. For example, called while
     * hidden, isLazyLoaded becomes false; a later setUserVisibleHint(true) sets it back to true
     * and calls lazyLoadData once.
     */
    protected void executeLazyLoadData() {
        firstInit = false;
        isLazyLoaded = false;
        if (isVisibleToUser) {
            isLazyLoaded = true;
            lazyLoadData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        LogUtil.d("setUserVisibleHint:setUserVisibleHint");
        if (this.isVisibleToUser && !isLazyLoaded) {
            isLazyLoaded = true;
            lazyLoadData();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) throws NullPointerException {
        // requireContext throws if the fragment is not attached.
        mProgressDialog = new MGProgressDialog(requireContext());
        if (getLayoutId() != 0) {
            mContentView = inflater.inflate(getLayoutId(), container,false);
        } else if (getBindingView(inflater, container) != null) {
            mContentView = getBindingView(inflater, container);
        }
        // The Unbinder is kept so onDestroyView can release the bound views.
        mUnbinder = ButterKnife.bind(this, mContentView);
        return mContentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The hooks run here, after the view exists and the host activity is created, so they can
        // use bound views and the activity.
        initBundle(getArguments());
        initView(savedInstanceState);
        initListener();
        initData();
    }

    protected void initBundle(Bundle bundle) {
    }

    @Override
    public void onDestroyView() {
        hideLoading();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        // unBinder is a subclass hook for extra cleanup, called after the ButterKnife unbind and
        // before super.
        unBinder();
        super.onDestroyView();
    }

    protected void unBinder() {
    }


    protected View getBindingView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    protected int getLayoutId() {
        return 0;
    }

    protected void logD(String message) {
        LogUtil.d(getClass().getSimpleName(), message);
    }

    protected void logD(String tag, String message) {
        LogUtil.d(tag, message);
    }

    public Observable<Boolean> checkPermissions(String title, String content, String... permissions) {
        if (mRxPermissions == null) {
            mRxPermissions = new RxPermissions(this);
        }
        return mRxPermissions.request(permissions)
                .doOnNext(granted -> {
                    if (!granted)
                        DialogTemplate.showPermisstionDialog(requireActivity(), title, content);
                })
                .filter(startScan -> startScan);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume calls lazyLoadData once, unless executeLazyLoadData has already taken
        // over loading.
        if (firstInit) {
            firstInit = false;
            lazyLoadData();
        }
    }

    protected void lazyLoadData() {
    }

    @Override
    public void showLoading(String title) {
        if (mProgressDialog != null) {
            mProgressDialog.setMessage(title);
            mProgressDialog.show();
        }
    }

    @Override
    public void showLoading() {
        if (mProgressDialog != null) {
            mProgressDialog.setMessage(R.string.loading);
            mProgressDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    protected void toast(String msg) {
        ToastUtils.show(msg);
    }

    protected void toast(int msg) {
        ToastUtils.show(msg);
    }

    protected void initData() {

    }

    protected void initListener() {
    }

    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    public void onClick(View v) {
    }
}
