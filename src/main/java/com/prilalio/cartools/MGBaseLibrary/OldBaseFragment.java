/*
 * Provides an abstract fragment base that wraps each subclass layout in a shared page layout, can
 * build a three-part title bar, and routes clicks to abstract handlers. onCreateView inflates the
 * page, fills its content stub from bindLayout(), binds ButterKnife, then calls initView and
 * setListener. doBusiness runs later, either eagerly in onActivityCreated or on first visibility,
 * with isLazyLoaded guarding the visibility paths. The fragment stays registered with EventBus
 * from onCreate to onDestroy, and requests passed to addRequest are cancelled in onDestroy.
 * initTitleBar looks up stubs in mContextView, so it must be called after onCreateView.
 */
package com.prilalio.cartools.MGBaseLibrary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.Request;
import com.prilalio.cartools.R;
import com.prilalio.cartools.common.eventmessage.MessageEvent;
import com.prilalio.libbase.ui.widget.MGProgressDialog;
import com.prilalio.libbase.utils.LogUtil;
import com.prilalio.libbase.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class OldBaseFragment extends Fragment implements View.OnClickListener {


    /**
     * ButterKnife 绑定句柄
     */
    private Unbinder bind;

    /**
     * These six views are filled only by initTitleBar, and only when the matching
     * getTitleBar*LayoutId() returns its default layout; otherwise they stay null.
     */
    public ImageView ivBarTitle;// 中标题图片
    public ImageView ivBarLeft; // 左图片
    public ImageView ivBarRight;// 右图片
    public TextView tvBarTitle; // 中标题
    public TextView tvBarLeft;  // 左文字
    public TextView tvBarRight; // 右文字

    /**
     * 是否懒加载过
     */
    protected boolean isLazyLoaded = false;
    /**
     * Holds the last visibility reported by setUserVisibleHint or onHiddenChanged, which
     * onActivityCreated reads so it can load when the hint arrived too early.
     */
    protected boolean isVisibleToUser;
    /**
     * getClass() resolves at run time, so this holds the concrete subclass name, not
     * OldBaseFragment.
     */
    protected final String TAG = getClass().getSimpleName();
    /**
     * 总视图
     */
    public View mContextView = null;
    /**
     * 承载的activity
     */
    public Context mContext = null;
    /**
     * 提示框
     */
    protected MGProgressDialog mProgressDialog;

    /**
     * Requests registered through addRequest are cancelled in onDestroy, and entries are not
     * removed afterwards.
     */
    private List<Request> requests = new ArrayList<Request>();

    /**
     * 设置懒加载完成
     *
     * @return boolean
     */
    public abstract boolean setLazyLoaded();

    /**
     * 初始化布局
     *
     * @return 返回布局
     */
    public abstract int bindLayout();


    /**
     * 初始化控件
     */
    public abstract void initView(final View view, Bundle savedInstanceState);

    /**
     * 设置监听
     */
    public abstract void setListener();

    /**
     * 界面业务的处理
     */
    public abstract void doBusiness(Context mContext);

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.d("visible" + isVisibleToUser);
        // The visibility is stored even when loading is deferred, so onActivityCreated can later
        // see that the page is already visible.
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser && !isLazyLoaded) {
            // If the visible hint arrives before STARTED, nothing loads here. onActivityCreated, a
            // later true hint or onHiddenChanged loads it instead.
            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                // isLazyLoaded is never reset to false, so each visibility path triggers
                // doBusiness at most once per instance.
                isLazyLoaded = true;
                doBusiness(getActivity());
            }
        }

    }

    /**
     * This path serves FragmentTransaction show/hide: the first show loads without the STARTED
     * check that setUserVisibleHint applies.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isVisibleToUser = !hidden;
        if (!hidden && !isLazyLoaded) {
            isLazyLoaded = true;
            doBusiness(getActivity());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registration comes before super.onCreate and unregistration in onDestroy, so events keep
        // arriving even while the view is destroyed and recreated.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Requests outlive onDestroyView and are cancelled only here, when the fragment itself is
        // destroyed.
        cancelRequest();
        super.onDestroy();
    }

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to
        // container itself.
        mContextView = inflater.inflate(R.layout.layout_base_page, container, false);
        mContext = requireContext();
        mProgressDialog = new MGProgressDialog(requireContext());
        // The subclass layout replaces this stub; setLayoutResource has to precede inflate(), or
        // the stub's own layout would be used.
        ViewStub mViewStub = mContextView.findViewById(R.id.layout_content);
        mViewStub.setLayoutResource(bindLayout());
        mViewStub.inflate();
        // Binding runs after the content stub is inflated, so views from bindLayout() can be
        // found; the handle is released in onDestroyView.
        bind = ButterKnife.bind(this, mContextView);
        // initView runs before setListener, so listeners can attach to views that initView has
        // prepared.
        initView(mContextView, savedInstanceState);
        setListener();
        return mContextView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initParams runs before any doBusiness call made here, so subclasses can read arguments
        // or saved state first.
        initParams(savedInstanceState);
        // When setLazyLoaded() returns false, this loads eagerly once the activity exists, without
        // waiting for visibility. It also loads if the fragment was already marked visible.
        if (!setLazyLoaded() || (isVisibleToUser && !isLazyLoaded)) {
            isLazyLoaded = true;
            doBusiness(getActivity());
        }
    }

    // 获取标题栏布局
    public int getTitleBarLeftLayoutId() {
        return R.layout.layout_title_bar_left;
    }

    public int getTitleBarRightLayoutId() {
        return R.layout.layout_title_bar_right;
    }

    public int getTitleBarCenterLayoutId() {
        return R.layout.layout_title_bar_center;
    }


    /**
     * Shows center text only. The left and right parts are still inflated, but null text and a 0
     * image hide all their views.
     */
    public void initTitleBar(String centerStr) {
        initTitleBar(null, 0, centerStr, 0, null, 0);
    }

    public void initTitleBar(String centerStr, String rightStr) {
        initTitleBar(null, 0, centerStr, 0, rightStr, 0);
    }

    /**
     * Call this at most once per view: each ViewStub leaves the hierarchy when inflated, so a
     * second call finds no stub. Example: ("Back", 0, "Title", 0, null, 0) shows the left and
     * center text and hides every image and the right text.
     */
    public void initTitleBar(String leftStr, int imgIdL, String centerStr, int imgCenter, String rightStr, int imgIdR) {
        /*初始化标题栏样式*/
        ViewStub mViewStub = mContextView.findViewById(R.id.title_bar_stub);
        mViewStub.inflate();
        /*初始化通用导航布局*/
        initTitleBarCenter(centerStr, imgCenter);
        initTitleBarLeft(leftStr, imgIdL);
        initTitleBarRight(rightStr, imgIdR);
    }

    private void initTitleBarLeft(String leftStr, int imgIdL) {
        ViewStub mViewStub = mContextView.findViewById(R.id.fl_nav_left_stub);
        mViewStub.setLayoutResource(getTitleBarLeftLayoutId());
        mViewStub.inflate();
        // Only the default layout is wired up here; a subclass that overrides
        // getTitleBarLeftLayoutId gets its layout inflated but must find and bind its own views.
        if (getTitleBarLeftLayoutId() == R.layout.layout_title_bar_left) {
            tvBarLeft = mContextView.findViewById(R.id.tv_title_bar_left);
            ivBarLeft = mContextView.findViewById(R.id.iv_title_bar_left);
            /*设置文字显示以及文字隐藏和显示*/
            if (leftStr != null) {
                tvBarLeft.setText(leftStr);
            }
            if (imgIdL != 0) {
                ivBarLeft.setImageResource(imgIdL);
            }
            // Null and empty text both hide the label: null leaves the text unset, while "" sets
            // it and still hides it.
            tvBarLeft.setVisibility(TextUtils.isEmpty(leftStr) ? View.GONE : View.VISIBLE);
            ivBarLeft.setVisibility((imgIdL == 0) ? View.GONE : View.VISIBLE);
            // The container shares this listener, but onClick does not match its id, so a tap on
            // the container outside its children reaches viewClick, not barLeftClick.
            mContextView.findViewById(R.id.cl_title_bar_left).setOnClickListener(this);
            tvBarLeft.setOnClickListener(this);
            ivBarLeft.setOnClickListener(this);
        }
    }

    private void initTitleBarRight(String rightStr, int imgIdR) {
        ViewStub mViewStub = mContextView.findViewById(R.id.fl_nav_right_stub);
        mViewStub.setLayoutResource(getTitleBarRightLayoutId());
        mViewStub.inflate();
        if (getTitleBarRightLayoutId() == R.layout.layout_title_bar_right) {
            tvBarRight = mContextView.findViewById(R.id.tv_title_bar_right);
            ivBarRight = mContextView.findViewById(R.id.iv_title_bar_right);
            /*设置文字显示以及文字隐藏和显示*/
            if (rightStr != null) {
                tvBarRight.setText(rightStr);
            }
            if (imgIdR != 0) {
                ivBarRight.setImageResource(imgIdR);
            }
            tvBarRight.setVisibility(TextUtils.isEmpty(rightStr) ? View.GONE : View.VISIBLE);
            ivBarRight.setVisibility((imgIdR == 0) ? View.GONE : View.VISIBLE);
            // As on the left, a tap on the container outside its children falls through to
            // viewClick.
            mContextView.findViewById(R.id.cl_title_bar_right).setOnClickListener(this);
            tvBarRight.setOnClickListener(this);
            ivBarRight.setOnClickListener(this);
        }
    }

    private void initTitleBarCenter(String centerStr, int imgCenter) {
        ViewStub mViewStub = mContextView.findViewById(R.id.fl_nav_center_stub);
        mViewStub.setLayoutResource(getTitleBarCenterLayoutId());
        mViewStub.inflate();
        // onClick matches no center ids, so taps on the title text, its image or its container all
        // go to viewClick.
        if (getTitleBarCenterLayoutId() == R.layout.layout_title_bar_center) {
            tvBarTitle = mContextView.findViewById(R.id.tv_bar_title);
            ivBarTitle = mContextView.findViewById(R.id.iv_bar_title);
            /*设置文字显示以及文字隐藏和显示*/
            if (centerStr != null) {
                tvBarTitle.setText(centerStr);
            }
            if (imgCenter != 0) {
                ivBarTitle.setImageResource(imgCenter);
            }
            tvBarTitle.setVisibility(TextUtils.isEmpty(centerStr) ? View.GONE : View.VISIBLE);
            ivBarTitle.setVisibility((imgCenter == 0) ? View.GONE : View.VISIBLE);
            mContextView.findViewById(R.id.cl_title_bar_center).setOnClickListener(this);
            tvBarTitle.setOnClickListener(this);
            ivBarTitle.setOnClickListener(this);
        }
    }

    /**
     * Returns null until onCreateView has set mContextView. T is inferred at the call site, so a
     * mismatched type fails with ClassCastException at the assignment.
     */
    public <T extends View> T mFindViewById(int id) {
        if (mContextView != null)
            return mContextView.findViewById(id);
        else return null;
    }

    /**
     * 点击事件
     *
     * @param v view
     */
    @Override
    public void onClick(final View v) {
        // 防止重复点击
        if (BaseClickUtils.isFastClick(508)) return;
        // Text and image on the same side map to the same handler; every other view using this
        // listener goes to viewClick.
        if (v.getId() == R.id.tv_title_bar_left || v.getId() == R.id.iv_title_bar_left) {
            barLeftClick(v);
        } else if (v.getId() == R.id.tv_title_bar_right || v.getId() == R.id.iv_title_bar_right) {
            barRightClick(v);
        } else {
            viewClick(v);
        }
    }

    /**
     * 标题栏左边点击事件
     *
     * @param v view
     */
    public abstract void barLeftClick(View v);

    /**
     * 标题栏右边点击事件
     *
     * @param v view
     */
    public abstract void barRightClick(View v);

    /**
     * 除标题栏按钮外，所有view的点击事件
     *
     * @param v view
     */
    public abstract void viewClick(View v);

    /**
     * 初始化参数
     */
    protected void initParams(Bundle savedInstanceState) {
    }


    /**
     * 销毁视图
     */
    @Override
    public void onDestroyView() {
        // The dialog is dismissed before super so it does not outlive the view. unbind runs after
        // super and relies on onCreateView having assigned bind.
        dismissLoadDialog();
        super.onDestroyView();
        bind.unbind();
    }

    /**
     * 无参数跳转
     *
     * @param clz class
     */
    public void startActivity(Class<?> clz) {
        // getActivity() returns null once the fragment is detached, so these launchers work only
        // while the fragment is attached.
        getActivity().startActivity(new Intent(getActivity(), clz));
    }

    /**
     * 带参数跳转
     *
     * @param clz    class
     * @param bundle bundle
     */
    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        getActivity().startActivity(intent);
    }

    /**
     * 带参数跳转带回调
     *
     * @param cls         class
     * @param bundle      bundle
     * @param requestCode requestCode
     */
    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // The launch goes through the host activity, so the result reaches that activity's
        // onActivityResult with this requestCode, not this fragment's.
        getActivity().startActivityForResult(intent, requestCode);
    }

    /**
     * 显示加载中对话框
     *
     * @param msg 提示消息
     */
    public void showLoadDialog(String msg) {
        // mProgressDialog is created in onCreateView, so calls made before the view exists are
        // ignored.
        if (mProgressDialog != null) {
            mProgressDialog.setMessage(msg);
            mProgressDialog.show();
        }

    }

    /**
     * 隐藏加载中对话框
     */
    public void dismissLoadDialog() {
        // Does nothing when the dialog was never created or is not showing, which lets
        // onDestroyView call it unconditionally.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    protected void showToast(String msg) {
        ToastUtils.show(msg);
    }


    /**
     * The same request may be added more than once; the isCanceled check in cancelRequest skips
     * repeats.
     */
    public void addRequest(Request request) {
        requests.add(request);
    }

    /**
     * 取消网络请求
     */
    public void cancelRequest() {
        // Each request that is not yet cancelled is cancelled once, and the list keeps its
        // entries.
        if (requests != null && requests.size() > 0) {
            for (Request request : requests) {
                if (!request.isCanceled()) {
                    request.cancel();
                }
            }
        }
    }
}
