/*
 * Base activity that places a subclass's page layout under an optional title bar and a status-bar
 * spacer, all inside layout_base_page. initBundle registers with EventBus, fixes the orientation,
 * makes the status bar transparent, inflates the bindLayout() content into its ViewStub and only
 * then calls the superclass. A subclass builds the title bar by calling one initTitleBar overload;
 * it inflates the left, center and right stubs and sets their texts and icons. Clicks on those
 * views come back through onClick to barLeftClick, barRightClick or viewClick. setScreenRoate and
 * setScreenOrientation take effect only if called before initBundle reads them, and onDestroy
 * unregisters from EventBus.
 */
package com.prilalio.cartools.MGBaseLibrary;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.prilalio.cartools.R;
import com.prilalio.cartools.common.eventmessage.MessageEvent;
import com.prilalio.cartools.interf.StatusBarState;
import com.prilalio.libbase.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseTitleBarActivity extends BaseActivity implements StatusBarState {

    /**
     * The runtime subclass's simple name, so log tags name the concrete page.
     */
    protected final String TAG = getClass().getSimpleName();
    private View mTitleBarView;
    private View statusBarView;
    private View mTitleBarContainer;
    protected TextView tvBarLeft, tvBarRight, tvBarTitle;
    protected ImageView ivBarLeft, iv_title_bar_left_er, ivBarRight, ivBarTitle;
    /**
     * Read only in initBundle; while true, the window is made to draw behind a transparent status
     * bar.
     */
    private boolean isSetStatusBar = true;
    private boolean mAllowFullScreen = false;
    private boolean isAllowScreenRoate = false;
    /**
     * Applied in initBundle unless rotation is allowed; it defaults to portrait.
     */
    private int screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    @Override
    protected @LayoutRes
    int getLayoutId() {
        // Every subclass shares this frame layout; its own page comes from bindLayout() instead.
        return R.layout.layout_base_page;
    }

    @Override
    protected void initBundle(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so the two calls stay paired for the
        // activity's life.
        EventBus.getDefault().register(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        if (!isAllowScreenRoate) {
            setRequestedOrientation(screenOrientation);
        }
        if (isSetStatusBar) {
            steepStatusBar();
        }
        mTitleBarContainer = findViewById(R.id.title_bar_container);
        statusBarView = findViewById(R.id.statusBarSpace);
        ViewStub viewStub = findViewById(R.id.layout_content);
        // The stub's layout resource has to be set before inflate(); inflating replaces the stub
        // with the subclass content, so this runs only once.
        viewStub.setLayoutResource(bindLayout());
        viewStub.inflate();
        if (HideHuaWeiBottomBar.checkDeviceHasNavigationBar(this)) {
            HideHuaWeiBottomBar.assistActivity(findViewById(android.R.id.content));
        }
        // Calling super last means the frame, spacer and content views already exist for whatever
        // the base class does next.
        super.initBundle(savedInstanceState);
    }


    @Override
    protected boolean userBaseButterKnife() {
        // Returning false opts out of the base class's own binding, and initView binds ButterKnife
        // itself.
        return false;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        super.initView(savedInstanceState);
    }

    /**
     * 页面内容布局，填充到标题栏下方
     */
    @LayoutRes
    protected abstract int bindLayout();


    private void steepStatusBar() {

        // On API 19 and later both system bars turn translucent. From API 21 the translucent
        // status flag is swapped for drawing the bar background in transparent, so content runs
        // under the status bar and showStatusBarSpace fills that height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }

        }
    }

    public void initTitleBar(String centerStr) {
        // Shows the back icon on the left and then replaces its listener with finish(), so the
        // icon closes the page instead of reaching barLeftClick. The left text still goes through
        // onClick.
        initTitleBar(null, R.drawable.ic_nav_back, centerStr, 0, null, 0);
        if (ivBarLeft != null) {
            ivBarLeft.setOnClickListener(view -> finish());
        }
    }

    public void initTitleBar(String centerStr, String rightStr) {
        initTitleBar(null, R.drawable.ic_nav_back, centerStr, 0, rightStr, 0);
        if (ivBarLeft != null) {
            ivBarLeft.setOnClickListener(view -> finish());
        }
    }

    /**
     * Call at most once per activity: inflate() replaces the title_bar_stub, so a second call
     * finds no stub. The center is filled first because its stub is looked up inside the inflated
     * view. The left and right stubs are found on the whole activity.
     */
    public void initTitleBar(String leftStr, int imgIdL, String centerStr, int imgCenter, String rightStr, int imgIdR) {
        ViewStub viewStub = findViewById(R.id.title_bar_stub);
        View view = viewStub.inflate();
        mTitleBarView = findViewById(R.id.title_bar);
        initTitleBarCenter(centerStr, imgCenter, view);
        initTitleBarLeft(leftStr, imgIdL);
        initTitleBarRight(rightStr, imgIdR);
        showStatusBarSpace(R.color.status_color);
        setDarkStatusIcon(true);
    }

    private void initTitleBarLeft(String leftStr, int imgIdL) {
        ViewStub viewStub = findViewById(R.id.fl_nav_left_stub);
        // The stub is gone after its first inflate, so a null here means the side is already
        // inflated, and only the view lookups below run.
        if (viewStub != null) {
            viewStub.setLayoutResource(getTitleBarLeftLayoutId());
            viewStub.inflate();
        }
        // Subclasses may return another layout from getTitleBarLeftLayoutId(); then the default
        // views are not looked up and must be wired by the subclass.
        if (getTitleBarLeftLayoutId() == R.layout.layout_title_bar_left) {
            tvBarLeft = findViewById(R.id.tv_title_bar_left);
            ivBarLeft = findViewById(R.id.iv_title_bar_left);
            iv_title_bar_left_er = findViewById(R.id.iv_title_bar_left_er);
            if (leftStr != null) {
                tvBarLeft.setText(leftStr);
            }
            if (imgIdL != 0) {
                ivBarLeft.setImageResource(imgIdL);
            }
            // Without an image id the icon is hidden with GONE, so a text-only left side takes no
            // space for it.
            ivBarLeft.setVisibility(imgIdL != 0 ? View.VISIBLE : View.GONE);
            findViewById(R.id.cl_title_bar_left).setOnClickListener(this);
            tvBarLeft.setOnClickListener(this);
            ivBarLeft.setOnClickListener(this);
            iv_title_bar_left_er.setOnClickListener(this);
        }
    }
    private void initTitleBarLeft(String leftStr, int imgIdL,int imgIdLer) {
        ViewStub viewStub = findViewById(R.id.fl_nav_left_stub);
        if (viewStub != null) {
            viewStub.setLayoutResource(getTitleBarLeftLayoutId());
            viewStub.inflate();
        }
        if (getTitleBarLeftLayoutId() == R.layout.layout_title_bar_left) {
            tvBarLeft = findViewById(R.id.tv_title_bar_left);
            ivBarLeft = findViewById(R.id.iv_title_bar_left);
            iv_title_bar_left_er = findViewById(R.id.iv_title_bar_left_er);
            if (leftStr != null) {
                tvBarLeft.setText(leftStr);
            }
            if (imgIdL != 0) {
                ivBarLeft.setImageResource(imgIdL);
            }
            if (imgIdL != 0) {
                iv_title_bar_left_er.setImageResource(imgIdLer);
            }
            ivBarLeft.setVisibility(imgIdL != 0 ? View.VISIBLE : View.GONE);
            findViewById(R.id.cl_title_bar_left).setOnClickListener(this);
            tvBarLeft.setOnClickListener(this);
            ivBarLeft.setOnClickListener(this);
            iv_title_bar_left_er.setOnClickListener(this);
        }
    }


    /**
     * Same pattern as the left side: inflate the stub once, and fill the default views only when
     * the default right layout is in use.
     */
    private void initTitleBarRight(String rightStr, int imgIdR) {
        ViewStub viewStub = findViewById(R.id.fl_nav_right_stub);
        if (viewStub != null) {
            viewStub.setLayoutResource(getTitleBarRightLayoutId());
            viewStub.inflate();
        }
        if (getTitleBarRightLayoutId() == R.layout.layout_title_bar_right) {
            tvBarRight = findViewById(R.id.tv_title_bar_right);
            ivBarRight = findViewById(R.id.iv_title_bar_right);
            if (rightStr != null) {
                tvBarRight.setText(rightStr);
            }
            // A zero image id hides the right icon; rightStr null keeps the layout's own text.
            if (imgIdR != 0) {
                ivBarRight.setImageResource(imgIdR);
                ivBarRight.setVisibility(View.VISIBLE);
            } else {
                ivBarRight.setVisibility(View.GONE);
            }
            findViewById(R.id.cl_title_bar_right).setOnClickListener(this);
            tvBarRight.setOnClickListener(this);
            ivBarRight.setOnClickListener(this);
        }
    }


    private void initTitleBarCenter(String centerStr, int imgCenter, View view) {
        // Looked up in the freshly inflated title bar view rather than the activity.
        ViewStub viewStub = view.findViewById(R.id.fl_nav_center_stub);
        if (viewStub != null) {
            viewStub.setLayoutResource(getTitleBarCenterLayoutId());
            viewStub.inflate();
        }
        if (getTitleBarCenterLayoutId() == R.layout.layout_title_bar_center) {
            tvBarTitle = findViewById(R.id.tv_bar_title);
            ivBarTitle = findViewById(R.id.iv_bar_title);

            if (centerStr != null) {
                tvBarTitle.setText(centerStr);
            }
            if (imgCenter != 0) {
                ivBarTitle.setImageResource(imgCenter);
            }
            ivBarTitle.setVisibility(imgCenter != 0 ? View.VISIBLE : View.GONE);
            findViewById(R.id.cl_title_bar_center).setOnClickListener(this);
            tvBarTitle.setOnClickListener(this);
            ivBarTitle.setOnClickListener(this);
        }
    }

    public int getTitleBarCenterLayoutId() {
        return R.layout.layout_title_bar_center;
    }

    public int getTitleBarLeftLayoutId() {
        return R.layout.layout_title_bar_left;
    }

    public int getTitleBarRightLayoutId() {
        return R.layout.layout_title_bar_right;
    }


    /**
     * Hides or shows the whole title-bar container, including the status spacer if it sits inside;
     * before initBundle finds it this does nothing.
     */
    public void setShowNaviBar(boolean isShow) {
        if (mTitleBarContainer != null)
            mTitleBarContainer.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns the spacer height alone when no title bar was built, else title bar plus spacer,
     * e.g. 48 + 24 = 72 px. Both are 0 until the views have been laid out.
     */
    public int getNaviBarHight() {
        if (mTitleBarView == null)
            return statusBarView.getHeight();
        return mTitleBarView.getHeight() + statusBarView.getHeight();
    }

    @Override
    public boolean getStatusBar() {
        return isSetStatusBar;
    }

    @Override
    public void showStatusBarSpace(@ColorRes int color) {
        // Reads the platform dimen status_bar_height by name. When it is not found the id is 0,
        // and the spacer gets height 0.
        int resourceId = mContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = 0;
        if (resourceId > 0) {
            statusBarHeight = mContext.getResources().getDimensionPixelSize(resourceId);
        }
        // The cast requires the spacer's parent in layout_base_page to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) statusBarView.getLayoutParams();
        params.height = statusBarHeight;
        statusBarView.setLayoutParams(params);
        // A colour resource id of 0 keeps the spacer's existing background.
        if (color != 0) {
            statusBarView.setBackgroundColor(ContextCompat.getColor(mContext, color));
        }
    }

    @Override
    public void onClick(View v) {
        // 预防多次点击
        if (!BaseClickUtils.isFastClick(507)) {
            // Only the left and right text and icon views reach the bar hooks. The side
            // containers, the center views and iv_title_bar_left_er all fall through to viewClick.
            if (v.getId() == R.id.tv_title_bar_left || v.getId() == R.id.iv_title_bar_left) {
                barLeftClick(v);
            } else if (v.getId() == R.id.tv_title_bar_right || v.getId() == R.id.iv_title_bar_right) {
                barRightClick(v);
            } else {
                viewClick(v);
            }
        }
    }

    /**
     * Empty hooks a subclass overrides to react to title-bar taps; viewClick also receives any
     * other view that used this activity as its listener.
     */
    protected void barLeftClick(View v) {
    }

    protected void barRightClick(View v) {
    }

    protected void viewClick(View v) {
    }

    protected void startActivity(Class<?> clz) {
        startActivity(new Intent(this, clz));
    }

    /**
     * A null bundle is skipped, so the started activity simply gets no extras.
     */
    protected void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void startActivityForResult(Class<?> cls, Bundle bundle,
                                          int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }


    protected void toggleShowEmpty(int visibility) {
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * An empty subscriber method for MessageEvent; the class needs at least one so that the
     * register call in initBundle succeeds.
     */
    @Subscribe
    public void onMessageEvent(MessageEvent event) {

    }


    // ######################### 界面属性配置（方向横竖屏） #########################
    /***
     * 设置为可转动屏幕
     */
    protected void setScreenRoate(boolean isAllowScreenRoate) {
        this.isAllowScreenRoate = isAllowScreenRoate;
    }

    /**
     * 设置Activity 屏幕 横/竖 屏 默认为竖屏
     */
    protected void setScreenOrientation(int screenOrientation) {
        this.screenOrientation = screenOrientation;
    }


    /**
     * 设置为可能全屏幕
     */
    protected void setAllowFullScreen(boolean isAllowFullScreen) {
        this.mAllowFullScreen = isAllowFullScreen;
    }

    private CommonDialogFragment mCommonDialogFragment;

    public void showHintDialog(String reason) {
        if (mCommonDialogFragment == null)
            mCommonDialogFragment = new CommonDialogFragment();
        mCommonDialogFragment = mCommonDialogFragment.newInstance(this, true,
                R.layout.dialog_imei_tip);
        mCommonDialogFragment.setText(R.id.tvContent, reason);
        mCommonDialogFragment.setText(R.id.tvCancel, "我知道了");
        ((TextView) mCommonDialogFragment.getView(R.id.tvCancel)).setTextColor(0xff62CFEA);
        // The cancel button dismisses whichever fragment the field holds when it is tapped.
        mCommonDialogFragment.addItemClickListener(R.id.tvCancel, view -> mCommonDialogFragment.dismiss());
        // Shown on the support fragment manager under tag "1".
        mCommonDialogFragment.show(getSupportFragmentManager(), "1");
    }
}
