/*
 * The app's main tabbed screen: six bottom tab views drive a ViewPager of six fragments, and tab
 * index, page index and fragment index are the same number. Tab visibility comes from login state
 * and stored vehicle cloud flags at start, and later from isCloudDisk, which also shows or hides
 * the fragments at pager indices 0 to 2 through a shared fragmentTransaction field. A middle
 * button opens a popup grid of shortcuts. Push messages arrive as stored preferences (handlePush
 * on resume), a non-exported broadcast or intent extras, and lead to dialogs or getEventMsg, which
 * fetches a device event and opens a photo or video preview. Many public methods cast and forward
 * to the fragments at indices 1, 3 and 5.
 */
package com.prilalio.cartools.ui.activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prilalio.cartools.CartoolsApplication;
import com.prilalio.cartools.GlobalUserInfo;
import com.prilalio.cartools.MGBaseLibrary.BaseTextUtils;
import com.prilalio.cartools.MGBaseLibrary.BaseTitleBarActivity;
import com.prilalio.cartools.MGBaseLibrary.BrowserActivity;
import com.prilalio.cartools.MGBaseLibrary.MessageDialogFragment;
import com.prilalio.cartools.R;
import com.prilalio.cartools.car.OilRechargeActivity;
import com.prilalio.cartools.common.download.PhotoDownloadUtils;
import com.prilalio.cartools.common.eventmessage.MessageEvent;
import com.prilalio.cartools.interf.OnBindMessageDialogListener;
import com.prilalio.cartools.interf.ViewPagerChangedListener;
import com.prilalio.cartools.net.api.ApiClient;
import com.prilalio.cartools.net.api.listener.BaseListener;
import com.prilalio.cartools.net.bean.EventInfo;
import com.prilalio.cartools.net.bean.SnapShotBean;
import com.prilalio.cartools.net.bean.TabPopBean;
import com.prilalio.cartools.net.model.DataRepository;
import com.prilalio.cartools.personpage.CPersonFragment;
import com.prilalio.cartools.personpage.PhotoPreviewActivity;
import com.prilalio.cartools.personpage.VideoShowActivity;
import com.prilalio.cartools.qrcode.ZxingScanActivity;
import com.prilalio.cartools.ui.adapter.CommonFragmentPagerAdapter;
import com.prilalio.cartools.ui.adapter.MiddleTabPopAdapter;
import com.prilalio.cartools.ui.device.activity.DeviceRemoteVideoPlayActivity;
import com.prilalio.cartools.ui.device.fragment.DeviceLocationFragment;
import com.prilalio.cartools.ui.fragment.CloudDiskFragment;
import com.prilalio.cartools.ui.fragment.CloudStorageFragment;
import com.prilalio.cartools.ui.fragment.FragmentSquareMain;
import com.prilalio.cartools.ui.fragment.TabFragment;
import com.prilalio.cartools.util.ApplicationIDUtils;
import com.prilalio.cartools.util.Constant;
import com.prilalio.cartools.util.DialogUtil;
import com.prilalio.cartools.util.LoginUtils;
import com.prilalio.cartools.util.QuickShPref;
import com.prilalio.cartools.util.ShareUtils;
import com.prilalio.libbase.bean.ImgVideoBean;
import com.prilalio.libbase.bean.VehicleBean;
import com.prilalio.libbase.ui.widget.MGWarmDialog;
import com.prilalio.libbase.utils.DeviceUtil;
import com.prilalio.libbase.utils.RxUtils;
import com.prilalio.libbase.utils.SPUtils;
import com.prilalio.libbase.utils.ToastUtils;
import com.prilalio.libbase.utils.Tools;
import com.prilalio.libnet.HttpObserver;
import com.prilalio.sdk.CheckVersionUtil;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity3 extends BaseTitleBarActivity implements ViewPager.OnPageChangeListener {

    /**
     * Bundle key for the fragment tags that onSaveInstanceState writes in pager order; initView
     * reads them back to find the restored fragments in the same order.
     */
    public static final String KEY_FRAGMENT_TAGS = "FRAGMENT_TAGS";

    /**
     * The only action KuangBroadcast is registered for. It is registered not exported, so
     * broadcasts from other apps do not reach it.
     */
    public static final String BROADCAST_ACTION_DISC = "com.prilalio.cartools.KuangBroadcast";
    /**
     * Tab containers in pager order. Tab i gets tag i in initView, and onClick passes that tag to
     * selectTab, so this order must match mFragments.
     */
    private List<RelativeLayout> mTabs = new ArrayList<>();
    public ViewPager mViewPager;
    public List<Fragment> mFragments;
    public CommonFragmentPagerAdapter mAdapter;
    /**
     * Index last passed to selectTab. It is stored even when selectTab then leaves for the
     * login-type screen.
     */
    public int position;


    private ImageView ivMiddleTab, ivTabClose;

    /**
     * animation rotates the popup close icon from 0 to 45 degrees and animation2 from 45 to 90,
     * each over 300 ms. Both are built in initData.
     */
    private ObjectAnimator animation, animation2;
    private MiddleTabPopAdapter adapter;
    /**
     * Created anew on each middle-tab click in onClick, always around the same viewMiddle.
     */
    private PopupWindow popMiddle;
    private List<TabPopBean> data;
    private RecyclerView popRecyclerView;
    private View viewMiddle;
    /**
     * These three fields are set only when the fragments are created fresh. After a state restore
     * they stay null, and the show and hide helpers skip null fragments.
     */
    private CloudDiskFragment cloudDiskFragment;
    private CloudStorageFragment cloudStorageFragment;
    private FragmentSquareMain fragmentSquareMain;
    private FragmentManager fragmentManager;
    /**
     * Shared by setShowFragment, hideLeJiaBangFragment and visDongTai, and read by showFragment
     * and hideFragment. Each caller begins a new transaction, queues its hide and show steps, then
     * commits.
     */
    private FragmentTransaction fragmentTransaction;
    /**
     * 0 until isCloudDisk first runs, then 1, so isCloudDisk selects tab 3 only once. A refresh
     * event with no user info resets it to 0.
     */
    private int firstApp = 0;
    /**
     * Handles taps in the popup grid. It closes the popup if it is showing, then acts on the
     * tapped entry's drawable resource id, so each entry's image also picks its action.
     */
    private BaseQuickAdapter.OnItemClickListener popItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // The dismiss is delayed 300 ms, the same length as the rotation, so the animation
            // ends before the window goes away.
            if (popMiddle.isShowing()) {
                animation.start();
                ivTabClose.postDelayed(() -> popMiddle.dismiss(), 300);
            }
            // Only the ids listed below do anything. initData fills the grid with four of these
            // six cases.
            switch (((TabPopBean) adapter.getItem(position)).getImageResId()) {
                case R.drawable.cc_publish:
                    startActivity(new Intent(mContext, PublishDynamicActivity.class));
                    break;
                case R.drawable.flow_search_btn:
                    // The SIM search page needs the current vehicle's SIM value. With no current
                    // vehicle the bind-device dialog appears instead.
                    if (DataRepository.getInstance().getCurrentVehicle()!= null){
                        String deviceSIM =DataRepository.getInstance().getCurrentVehicle().getDeviceSIM();
                        BrowserActivity.start(mContext, "http://open.m-m10010.com/html/terminal/searchsims.aspx?fromapp=h5&iccid="+deviceSIM);
                    }else {
                        showBindDeviceWarmDialog();
                    }
                    break;
                case R.drawable.cc_oilcard_btn:
                    Intent intent=new Intent(mContext, OilRechargeActivity.class);
                    startActivity(intent);
                    break;
                case R.drawable.cc_peccancy_search_btn:

                    // The base address is read from a JVM system property with a built-in default,
                    // and the page path is appended to it.
                    BrowserActivity.start(mContext, System.getProperty("cartools.h5.search", "http://api.4s12580.com") + "/znml/H5/wxpage/service/illegalsearch.aspx");
                    break;
                case R.drawable.violation_action_btn:
                    startActivity(new Intent(mContext, VideoCollectionActivity.PeccancyActivity.class));
                    break;
                case R.drawable.ic_remote_play_back:
                    // Remote playback opens with the current vehicle's object id.
                    VehicleBean currentVehicle = DataRepository.getInstance().getCurrentVehicle();
                    DeviceRemoteVideoPlayActivity.start(MainActivity3.this,currentVehicle.getObjectID());
                    break;
            }
        }
    };
    private View mIvMsgRedDot;

    private MGWarmDialog mBindDeviceDialog;
    /**
     * Holds the last mode passed to isCloudDisk, and -1 before the first call.
     */
    private int diskOrStorages = -1;//0为原来的显示,1为显示云盘,2为显示云储
    /**
     * Both are read from preferences in handlePush and kept in fields, so the dialog callbacks
     * send the values of the message being shown.
     */
    private String mDialogContent;
    private String mDialogOtherValue;
    /**
     * Time in milliseconds of the back press that last showed the exit toast. onKeyDown compares
     * it with a 3-second window.
     */
    private long mLastBackPressed;


    @Override
    public int bindLayout() {
        return R.layout.activity_main3;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Observable
                .fromIterable(mFragments)
                .map(fragment -> fragment.getTag())
                .toList()
                .as(RxUtils.bindLifecycle(this))
                .subscribe(list -> {
                    String[] tags = new String[list.size()];
                    list.toArray(tags);
                    outState.putStringArray(KEY_FRAGMENT_TAGS, tags);
                }, e -> e.printStackTrace());
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // 注册弹出消息框的广播
        IntentFilter filter = new IntentFilter();
        filter.addAction(BROADCAST_ACTION_DISC);
        filter.setPriority(Integer.MAX_VALUE);
        // The receiver is registered before the exit check below, so it exists even when the
        // activity finishes at once, and onDestroy unregisters it either way.
        registerReceiver(KuangBroadcast, filter, Context.RECEIVER_NOT_EXPORTED);

        Intent intent = getIntent();
        // A true "exit" extra finishes the activity before any tabs or fragments are set up.
        if (intent.getBooleanExtra("exit", false)) {
            this.finish();
            return;
        }
        mTabs.add((RelativeLayout) findViewById(R.id.rl_main3_tab_dynamic));
        mTabs.add((RelativeLayout
                ) findViewById(R.id.rl_main3_tab_service));
        mTabs.add((RelativeLayout) findViewById(R.id.rl_main3_tab_storage));
        mTabs.add((RelativeLayout) findViewById(R.id.rl_main3_tab_home));
        mTabs.add((RelativeLayout) findViewById(R.id.rl_main3_tab_square));
        mTabs.add((RelativeLayout) findViewById(R.id.rl_main3_tab_me));
        // The tag is the pager index that onClick hands to selectTab.
        for (int i = 0; i < mTabs.size(); i++) {
            mTabs.get(i).setTag(i);
            mTabs.get(i).setOnClickListener(this);
        }

        mFragments = new ArrayList<>();

        // A fresh start creates fragments in this fixed order: 0 square main, 1 cloud disk, 2
        // cloud storage, 3 TabFragment, 4 device location, 5 person. The casts elsewhere in this
        // class rely on this order.
        if (savedInstanceState == null) {
            fragmentSquareMain = FragmentSquareMain.getInstance(3);
            mFragments.add(fragmentSquareMain);
            cloudDiskFragment = new CloudDiskFragment();
            mFragments.add(cloudDiskFragment);
            cloudStorageFragment = new CloudStorageFragment();
            mFragments.add(cloudStorageFragment);
            mFragments.add(new TabFragment());
            mFragments.add(new DeviceLocationFragment());
            mFragments.add(new CPersonFragment());
        } else {

            // On restore, each fragment is looked up by its saved tag. The three fragment fields
            // are not set in this branch.
            for (String fragment : savedInstanceState.getStringArray(KEY_FRAGMENT_TAGS)
            ) {
                mFragments.add(getSupportFragmentManager().findFragmentByTag(fragment));
            }
        }
        mViewPager = findViewById(R.id.vp_pager);
        // A limit of 5 keeps the five pages next to the current one alive, so all six fragments
        // keep their views while the user switches tabs.
        mViewPager.setOffscreenPageLimit(5);

        fragmentManager = getSupportFragmentManager();
        mAdapter = new CommonFragmentPagerAdapter(fragmentManager, mFragments, null);
        mViewPager.setAdapter(mAdapter);

        mViewPager.addOnPageChangeListener(this);


        // Every branch selects tab 3 and shows exactly one of the dynamic, service and storage
        // tabs. For example, a logged-in user with a stored vehicle id, disk flag "0" and storage
        // flag "1" gets the storage tab.
        if (GlobalUserInfo.getUserInfo() == null) {
            selectTab(3);
            findViewById(R.id.rl_main3_tab_dynamic).setVisibility(View.VISIBLE);
            findViewById(R.id.rl_main3_tab_service).setVisibility(View.GONE);
            findViewById(R.id.rl_main3_tab_storage).setVisibility(View.GONE);

        } else {

            // If either the stored vehicle id or the disk flag is empty, the dynamic tab is shown,
            // whatever the storage flag says.
            if (TextUtils.isEmpty(QuickShPref.getString("KEY_SELECTED_VEHICLE_OBJECT_ID")) || TextUtils.isEmpty(QuickShPref.getString("KEY_SELECTED_VEHICLE_CLOUD_disk"))) {
                selectTab(3);
                findViewById(R.id.rl_main3_tab_dynamic).setVisibility(View.VISIBLE);
                findViewById(R.id.rl_main3_tab_service).setVisibility(View.GONE);
                findViewById(R.id.rl_main3_tab_storage).setVisibility(View.GONE);
            } else {
                if ("1".equals(QuickShPref.getString("KEY_SELECTED_VEHICLE_CLOUD_disk"))) {
                    selectTab(3);
                    findViewById(R.id.rl_main3_tab_dynamic).setVisibility(View.GONE);
                    findViewById(R.id.rl_main3_tab_service).setVisibility(View.VISIBLE);
                    findViewById(R.id.rl_main3_tab_storage).setVisibility(View.GONE);
                } else {
                    if ("1".equals(QuickShPref.getString("KEY_SELECTED_VEHICLE_CLOUD_STORAGE"))) {
                        selectTab(3);
                        findViewById(R.id.rl_main3_tab_dynamic).setVisibility(View.GONE);
                        findViewById(R.id.rl_main3_tab_service).setVisibility(View.GONE);
                        findViewById(R.id.rl_main3_tab_storage).setVisibility(View.VISIBLE);
                    } else {
                        selectTab(3);
                        findViewById(R.id.rl_main3_tab_dynamic).setVisibility(View.VISIBLE);
                        findViewById(R.id.rl_main3_tab_service).setVisibility(View.GONE);
                        findViewById(R.id.rl_main3_tab_storage).setVisibility(View.GONE);
                    }

                }
            }
        }
        // Runs after the tabs and pager are set up, so an event carried by the launching intent
        // can open its dialog or preview.
        parseIntent(getIntent());
        ivMiddleTab = findViewById(R.id.iv_middle_tab);
        // The popup content is inflated once and reused by every PopupWindow. Its backdrop view
        // with id "view" and the close icon both route to onClick.
        viewMiddle = getLayoutInflater().inflate(R.layout.pop_middle_window, null);
        viewMiddle.findViewById(R.id.view).setOnClickListener(this);
        popRecyclerView = viewMiddle.findViewById(R.id.pop_recyclerview);
        // Shortcut entries are laid out in a grid of 4 columns.
        popRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        ivTabClose = viewMiddle.findViewById(R.id.iv_tab_close);
        ivTabClose.setOnClickListener(this);
        ivMiddleTab.setOnClickListener(this);
        mIvMsgRedDot = findViewById(R.id.iv_msg_red_dot);

        // For the application id checked here, the dynamic tab and its fragment are hidden right
        // away.
        if (ApplicationIDUtils.isSelectAppId("com.prilalio.forwardspeed")){
            hideLeJiaBangFragment();
        }
    }

    /**
     * 按云盘/云储状态切换底部标签及显示的 fragment
     */
    public void isCloudDisk(int diskOrStorage) {
        // Works in two stages. First it sets the tab visibility for the mode (1 disk, 2 storage,
        // anything else default), then it shows the matching fragment. A current vehicle with
        // device form 64 hides all four of these tabs.
        this.diskOrStorages = diskOrStorage;

        if (diskOrStorage == 1) {
            findViewById(R.id.rl_main3_tab_dynamic).setVisibility(View.GONE);
            findViewById(R.id.rl_main3_tab_service).setVisibility(View.VISIBLE);
            findViewById(R.id.rl_main3_tab_storage).setVisibility(View.GONE);
            findViewById(R.id.rl_main3_tab_square).setVisibility(View.VISIBLE);
            if (firstApp == 0) {
                firstApp = 1;
                selectTab(3);
            }
        } else if (diskOrStorage == 2) {
            if (firstApp == 0) {
                firstApp = 1;
                selectTab(3);
            }
            findViewById(R.id.rl_main3_tab_dynamic).setVisibility(View.GONE);
            findViewById(R.id.rl_main3_tab_service).setVisibility(View.GONE);
            findViewById(R.id.rl_main3_tab_storage).setVisibility(View.VISIBLE);
            findViewById(R.id.rl_main3_tab_square).setVisibility(View.VISIBLE);
        } else {
            // Device form 64 hides the dynamic, service, storage and square tabs together, leaving
            // home and me.
            if (DataRepository.getInstance().getCurrentVehicle() != null && DataRepository.getInstance().getCurrentVehicle().getDevice_form() == 64) {
                findViewById(R.id.rl_main3_tab_dynamic).setVisibility(View.GONE);
                findViewById(R.id.rl_main3_tab_service).setVisibility(View.GONE);
                findViewById(R.id.rl_main3_tab_storage).setVisibility(View.GONE);
                findViewById(R.id.rl_main3_tab_square).setVisibility(View.GONE);
            } else {
                findViewById(R.id.rl_main3_tab_dynamic).setVisibility(View.VISIBLE);
                findViewById(R.id.rl_main3_tab_service).setVisibility(View.GONE);
                findViewById(R.id.rl_main3_tab_storage).setVisibility(View.GONE);
                findViewById(R.id.rl_main3_tab_square).setVisibility(View.VISIBLE);
            }
            if (firstApp == 0) {
                firstApp = 1;
                selectTab(3);
            }
        }

        // Second stage: show and hide the fragments at indices 0 to 2 to match the mode.
        fragmentManager = getSupportFragmentManager();
        try {
            // With a usable vehicle, modes 0, 1 and 2 each pick their fragment, and any other mode
            // changes nothing. With no vehicle or form 64, setShowFragment(-1) brings back the
            // square main fragment.
            if (DataRepository.getInstance().getCurrentVehicle() != null && DataRepository.getInstance().getCurrentVehicle().getDevice_form() != 64) {
                if (this.diskOrStorages == 1) {
                    setShowFragment(1);
                } else if (this.diskOrStorages == 2) {
                    setShowFragment(2);

                } else if (this.diskOrStorages == 0) {
                    setShowFragment(0);
                }

            } else {
                if (fragmentManager != null) {
                    setShowFragment(-1);
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Queues hide and show steps on a new transaction and commits it with state loss allowed, so a
     * call after onSaveInstanceState does not throw. -1 and 0 give the same result. Any other
     * value commits an empty transaction.
     */
    private void setShowFragment(int show) {
        if (fragmentManager != null) {
            fragmentTransaction = fragmentManager.beginTransaction();
            if (show == -1) {
                hideFragment(cloudDiskFragment);
                hideFragment(cloudStorageFragment);
                showFragment(fragmentSquareMain);
            } else if (show == 1) {
                hideFragment(fragmentSquareMain);
                hideFragment(cloudStorageFragment);
                showFragment(cloudDiskFragment);
            } else if (show == 2) {
                hideFragment(fragmentSquareMain);
                hideFragment(cloudDiskFragment);
                showFragment(cloudStorageFragment);
            } else if (show == 0) {
                hideFragment(cloudDiskFragment);
                hideFragment(cloudStorageFragment);
                showFragment(fragmentSquareMain);
            }

            // Both branches commit the transaction built above. For forwardspeed,
            // hideLeJiaBangFragment then begins its own transaction in the same field.
            if (ApplicationIDUtils.isSelectAppId("com.prilalio.forwardspeed")){
                fragmentTransaction.commitAllowingStateLoss();
                hideLeJiaBangFragment();
            }else {
                fragmentTransaction.commitAllowingStateLoss();
            }

        }
    }

    /**
     * 隐藏乐加帮标签及其 fragment
     */
    private void hideLeJiaBangFragment() {
        // Acts only while the dynamic tab is visible, so a second call does nothing.
        if (findViewById(R.id.rl_main3_tab_dynamic).getVisibility() != View.GONE){
            if (fragmentManager != null) {
                fragmentTransaction = fragmentManager.beginTransaction();
                hideFragment(fragmentSquareMain);
                findViewById(R.id.rl_main3_tab_dynamic).setVisibility(View.GONE);
                fragmentTransaction.commitAllowingStateLoss();
            }
        }


    }

    /**
     * Queues a show on the current transaction. A null fragment, as after a restore, or no
     * transaction yet, is skipped.
     */
    private void showFragment(Fragment fragment) {
        if (fragmentTransaction == null || fragment == null) {
            return;
        }
        fragmentTransaction.show(fragment);
    }

    /**
     * Queues a hide on the current transaction, with the same null skips as showFragment.
     */
    private void hideFragment(Fragment fragment) {
        if (fragmentTransaction == null || fragment == null) {
            return;
        }
        fragmentTransaction.hide(fragment);
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        setDarkStatusIcon(true);
    }

    /**
     * 升级后自动重新登录账号
     */
    public void onVersionUpdated() {
        // Compares the stored version code with the installed one and then always stores the
        // installed one. For example, stored 12 and installed 13 with a logged-in user starts a
        // re-login. Stored 13 and installed 13 does nothing. A stored -1 never starts a re-login.
        int oldVersion = QuickShPref.getInt("VERSION_CODE");
        int currentVersion = Tools.getAppVersionCode(mContext.getApplicationContext());
        if (currentVersion > oldVersion) {
            //当前登录成功，且版本号不一致
            if (GlobalUserInfo.islogin() && oldVersion != -1)
                LoginUtils.reLogin();
        }
        QuickShPref.putValueObject("VERSION_CODE", currentVersion);
    }

    private void handlePush() {
        // A stored -1 means no message is pending. Each dialog path that finishes the message
        // writes -1 back, so onResume does not show the same dialog again.
        int type = QuickShPref.getInt("msgtype"/* 消息类型 */);
        if (type == -1)
            return;
        switch (type) {
            // Friend-share invite. Confirm sends state 1 and cancel sends state 2, each with the
            // current user's code and the stored other value.
            case 610://好友分享邀请
                mDialogContent = QuickShPref.getString("msgcontent"/* 内容 */);
                mDialogOtherValue = QuickShPref.getString("othervalue");
                DialogUtil.showBindMessageDialog("好友分享邀请",
                        mDialogContent,
                        new OnBindMessageDialogListener() {
                            @Override
                            public void onConfirmClick() {
                                confirmInvite(1, GlobalUserInfo.getUserInfo().getUserCode(), mDialogOtherValue);
                                QuickShPref.putValueObject("msgtype"/* 消息类型 */, -1);
                            }

                            @Override
                            public void onCancelClick() {
                                confirmInvite(2, GlobalUserInfo.getUserInfo().getUserCode(), mDialogOtherValue);
                                QuickShPref.putValueObject("msgtype"/* 消息类型 */, -1);
                            }
                        });
                break;
            // Device-bind request. The same pattern as 610, but the state goes to auditApply as
            // the strings "1" and "2".
            case 611://设备绑定申请
                mDialogContent = QuickShPref.getString("msgcontent"/* 内容 */);
                mDialogOtherValue = QuickShPref.getString("othervalue");
                DialogUtil.showBindMessageDialog("设备绑定申请",
                        mDialogContent,
                        new OnBindMessageDialogListener() {
                            @Override
                            public void onConfirmClick() {
                                auditApply("1", GlobalUserInfo.getUserInfo().getUserCode(), mDialogOtherValue);
                                QuickShPref.putValueObject("msgtype"/* 消息类型 */, -1);
                            }

                            @Override
                            public void onCancelClick() {
                                auditApply("2", GlobalUserInfo.getUserInfo().getUserCode(), mDialogOtherValue);
                                QuickShPref.putValueObject("msgtype"/* 消息类型 */, -1);
                            }
                        });
                break;
            // Result notices share one dialog. Only its cancel callback clears the pending type
            // and refreshes the car list.
            case 612://绑定成功，绑定失败
            case 613:
            case 615:
                mDialogContent = QuickShPref.getString("msgcontent"/* 内容 */);
                DialogUtil.showBindResultDialog("我知道了",
                        mDialogContent,
                        new OnBindMessageDialogListener() {
                            @Override
                            public void onConfirmClick() {
                            }

                            @Override
                            public void onCancelClick() {
                                QuickShPref.putValueObject("msgtype"/* 消息类型 */, -1);
                                refreshCarList();
                            }
                        });
                break;
            default:
                break;
        }
    }

    /**
     * Calling getInstance only creates the download singleton, and only for a logged-in user.
     * onDestroy clears it under the same condition.
     */
    private void startDownload() {
        if (GlobalUserInfo.islogin()) {
            PhotoDownloadUtils.getInstance();
        }
    }

    private void registerJpushAndService() {
        if (GlobalUserInfo.islogin()) {
            setJpushAliasAndTags();
            GlobalUserInfo.registerJpush();
        }
    }

    /**
     * 设置极光别名、标签
     */
    private void setJpushAliasAndTags() {
        // Alias and tag are sent only when SPUtils holds an empty value under the key returned by
        // Constant.getJpushAlias(). Both calls use sequence 0 with the application context.
        if (TextUtils.isEmpty(SPUtils.getString(Constant.getJpushAlias()))) {
            HashSet<String> set = new HashSet<>();
            set.add(Constant.getJpushTag(this));
            JPushInterface.setAlias(CartoolsApplication.getInstance(), 0, Constant.getJpushAlias());
            JPushInterface.setTags(CartoolsApplication.getInstance(), 0, set);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A new intent to this running activity goes through the same event handling as the launch
        // intent.
        super.onNewIntent(intent);
        parseIntent(intent);
    }

    private void parseIntent(Intent intent) {
        // "EVENT_ID" wins: it fetches and opens the event directly. Otherwise an "eventId" extra
        // first shows the message dialog, with lableType 0 when absent, which leaves the title
        // empty.
        String eid = intent.getStringExtra("EVENT_ID");
        if (!TextUtils.isEmpty(eid)) {
            getEventMsg(eid);
        } else {
            if (!TextUtils.isEmpty(intent.getStringExtra("eventId"))){
                messageKuang(intent.getStringExtra("eventId"),intent.getStringExtra("message"),intent.getIntExtra("lableType",0));
            }
        }
    }

    @Override
    protected void initData() {
        if (GlobalUserInfo.islogin() && GlobalUserInfo.getUserInfo() != null) {
            // 更新用户信息
            GlobalUserInfo.getUserInfo(GlobalUserInfo.getUserInfo(), null);
            // Tags crash reports from this process with the logged-in user's id.
            CrashReport.putUserData(getApplicationContext(), "userId", GlobalUserInfo.getUserInfo().getUserid() + "");// 设置用户的Id

        }
        // The popup offers these four shortcuts, which match four of the six cases in
        // popItemClickListener.
        data = new ArrayList<>(Arrays.asList(
                new TabPopBean(R.drawable.cc_publish, "发布动态"),
                new TabPopBean(R.drawable.cc_peccancy_search_btn, "违章查询"),
                new TabPopBean(R.drawable.cc_oilcard_btn, "油卡充值"),
                new TabPopBean(R.drawable.violation_action_btn, "违章举报")
        ));
        adapter = new MiddleTabPopAdapter(R.layout.item_tabpop, data);
        adapter.setOnItemClickListener(popItemClickListener);
        popRecyclerView.setAdapter(adapter);

        animation = ObjectAnimator.ofFloat(ivTabClose, "rotation", 0, 45);
        animation.setDuration(300);
        animation2 = ObjectAnimator.ofFloat(ivTabClose, "rotation", 45, 90);
        animation2.setDuration(300);

        // Order here: version re-login check, then push registration, then the permission request
        // that gates the update check.
        onVersionUpdated();
        registerJpushAndService();
        // The permission result b is not read, so the update check runs whenever the stream emits.
        // An error is turned into a string and dropped.
        checkPermissions("无法检测升级", "请打开获取手机识别码权限", Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)
                .as(RxUtils.bindLifecycle(this))
                .subscribe(b ->
                                CheckVersionUtil.getInstance().checkPhoneAppVersion(MainActivity3.this,
                                        "YOUR_APP_KEY",
                                        "#FFFFFF",
                                        "#000000",
                                        "#000000",
                                        "#000000",
                                        "#000000",
                                        DeviceUtil.getDeviceUUID(mContext.getApplicationContext()),
                                        false, (version, updateInfo) -> {
                                        }),
                        e -> e.toString());
        // With no login, the login screen opens on top of this activity, which stays in place.
        if (!GlobalUserInfo.islogin()){
            Intent intentLogi=new Intent(this,LoginActivity.class);
            startActivity(intentLogi);
        }
    }

    @Override
    public void onClick(View v) {
        if (!GlobalUserInfo.islogin()) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        //如果在视频界面正在录制则点击tabbar弹出toast
        if (((CloudDiskFragment) mAdapter.getItem(1)).getRecord()) {
            ToastUtils.show("您正在进行视频录制,请停止录制后在继续操作");
            return;
        }
        //如果离开视频界面则停止正在播放的视频
        if (v.getId() != R.id.rl_main3_tab_service) {
            ((CloudDiskFragment) mAdapter.getItem(1)).stop();
        }
        //离开首页标签时停止首页 fragment
        if (v.getId() != R.id.rl_main3_tab_home) {
            ((TabFragment) mAdapter.getItem(3)).stop();
        }

        switch (v.getId()) {
            case R.id.rl_main3_tab_square:
            case R.id.rl_main3_tab_dynamic:
            case R.id.rl_main3_tab_storage:
            case R.id.rl_main3_tab_service:
            case R.id.rl_main3_tab_home:
            case R.id.rl_main3_tab_me:
                // The tag set in initView is the pager index.
                selectTab((Integer) v.getTag());//mViewPager的index
                break;
            case R.id.iv_middle_tab:
                // A new window is created just above, so the isShowing check below passes on every
                // click.
                popMiddle = new PopupWindow(viewMiddle, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                popMiddle.setFocusable(true);
                if (!popMiddle.isShowing()) {
                    popRecyclerView.startLayoutAnimation();
                    popMiddle.setAnimationStyle(R.style.popwin_anim_style);
                    popMiddle.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                    // Rotates the close icon from 0 to 45 degrees while the popup opens.
                    animation.start();
                }
                break;
            case R.id.iv_tab_close:
                // The close icon closes with animation2 (45 to 90 degrees), while the backdrop at
                // case R.id.view replays animation.
                if (popMiddle.isShowing()) {
                    animation2.start();
                    ivTabClose.postDelayed(() -> popMiddle.dismiss(), 300);
                }
                break;
            case R.id.view:
                if (popMiddle.isShowing()) {
                    animation.start();
                    ivTabClose.postDelayed(() -> popMiddle.dismiss(), 300);
                }
                break;
        }
    }

    /**
     * Position 1 is the only index allowed without login. Any other index with no login opens the
     * login-type screen and finishes this activity. Otherwise it marks only the chosen tab
     * selected and jumps the pager without a smooth scroll. Valid indices are 0 to 5.
     */
    public void selectTab(int position) {
        this.position = position;
        if (!GlobalUserInfo.islogin() && position != 1) {
            startActivity(new Intent(this, LoginTypeChooseActivity.class));
            finish();
            return;
        }
        for (int i = 0; i < mTabs.size(); i++) {
            mTabs.get(i).setSelected(false);
        }
        mTabs.get(position).setSelected(true);
        // If the page changes, ViewPager calls onPageSelected, which calls selectTab again with
        // the same index. That second setCurrentItem does not change the page, so the calls stop
        // there.
        mViewPager.setCurrentItem(position, false);
    }

    /**
     * The dialog is built once and reused. It is shown only if it is not already showing and the
     * activity is resumed, so calls made while paused show nothing.
     */
    public void showBindDeviceWarmDialog() {
        if (mBindDeviceDialog == null) {
            mBindDeviceDialog = new MGWarmDialog(this)
                    .setConfirmText(getResources().getString(R.string.bind_device_now))
                    .setCancelText(getResources().getString(R.string.bind_device_later))
                    .setContent(getResources().getString(R.string.bind_device_content))
                    .setWarmDialogListener(new MGWarmDialog.WarmDialogListener() {
                        @Override
                        public void onConfirmClickListener() {
                            startActivity(new Intent(MainActivity3.this.mContext, ZxingScanActivity.class));
                        }

                        @Override
                        public void onCancelClickListener() {
                        }
                    });
        }

        if (!mBindDeviceDialog.isShowing()) {
            if (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                mBindDeviceDialog.show();
            }

        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        selectTab(position);
        for (int i = 0; i < mAdapter.getCount(); i++) {
            if (mAdapter.getItem(i) instanceof ViewPagerChangedListener) {
                ((ViewPagerChangedListener) mAdapter.getItem(i)).onViewPagerChangedListener(position);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open popup. Otherwise a press more than 3 s after the last recorded
        // one shows a toast and records the time, and a press within 3 s finishes. For example,
        // presses at 10000 and 12000 ms finish (a 2000 ms gap). Presses at 10000 and 14000 ms show
        // the toast again (4000 > 3000).
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (popMiddle != null && popMiddle.isShowing()) {
                popMiddle.dismiss();
                return true;
            } else if (System.currentTimeMillis() - mLastBackPressed > 3 * 1000) {
                mLastBackPressed = System.currentTimeMillis();
                ToastUtils.show(getResources().getString(R.string.tunout_after_retry));
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onResume() {
        // The flag marks this screen as in the foreground until onPause. handlePush runs on each
        // resume, so a stored message is shown when the user returns.
        super.onResume();
        JPushInterface.onResume(this);
        SPUtils.putBoolean("peference_mainactivity_iscurrent", true);
        handlePush();
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
        SPUtils.putBoolean("peference_mainactivity_iscurrent", false);
    }

    @Override
    protected void onDestroy() {
        // The receiver field is set to null after unregistering, so the unregister runs at most
        // once.
        super.onDestroy();
        if (GlobalUserInfo.islogin()) {
            PhotoDownloadUtils.getInstance().clear();
        }
        if (KuangBroadcast != null) {
            unregisterReceiver(KuangBroadcast);
            KuangBroadcast = null;
        }
    }

    /**
     * EventBus string messages. "event_message_loginsuccess" moves to page 2, which goes through
     * onPageSelected and selectTab.
     */
    @Subscribe
    @Override
    public void onMessageEvent(MessageEvent messageEvent) {
        switch (messageEvent.message) {
            case "event_message_loginsuccess":
                mViewPager.setCurrentItem(2);
                break;
            // With no user info it returns to tab 3, resets both stored cloud flags to "0" and
            // resets firstApp, so the next isCloudDisk call selects tab 3 again.
            case "event_message_refresh_main_pagers":
                registerJpushAndService();
                startDownload();
                if (GlobalUserInfo.getUserInfo() == null) {
                    selectTab(3);
                    QuickShPref.putValueObject("KEY_SELECTED_VEHICLE_CLOUD_disk", "0");
                    QuickShPref.putValueObject("KEY_SELECTED_VEHICLE_CLOUD_STORAGE", "0");
                    firstApp = 0;
                }
                break;
            case "protrol_control":
                handlePush();
                // The person fragment at index 5 reloads its message count.
                if (mFragments != null)
                    ((CPersonFragment) mFragments.get(5)).getMessageCount();
                break;
        }
    }

    /**
     * 监听系统推送消息，点击通知进入应用透传消息弹出消框的广播
     */
    BroadcastReceiver KuangBroadcast = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // lableType defaults to 0 when absent, and messageKuang then leaves the title empty.
            String eventId = intent.getStringExtra("eventId");
            String message = intent.getStringExtra("message");
            int lableType = intent.getIntExtra("lableType", 0);
            messageKuang(eventId, message, lableType);
        }
    };

    /**
     * 弹出提示消息框
     *
     * @param eventId
     * @param content
     */
    private void messageKuang(String eventId, String content, int lableType) {
        // Titles come only from lableType 4, 5, 6 and 8, and any other value leaves the title
        // empty. Cancel just closes the dialog, while confirm fetches the event through
        // getEventMsg before closing. The dialog is added under the tag "1".
        MessageDialogFragment dialog = MessageDialogFragment.newInstance(mContext, false, R.layout.dialog_message);
        String title = "";
        if (lableType == 4) {
            title = "您有一张抓拍图片，请注意查收";
        } else if (lableType == 5) {
            title = "您有一段抓拍视频，请注意查收";
        } else if (lableType == 8) {
            title = "您有一张震动抓拍视频，请注意查收";
        } else if (lableType == 6) {
            title = "您有一张震动抓拍图片，请注意查收";
        }
        dialog.setText(R.id.tvTitle, title);
        dialog.setText(R.id.tvContent, content);
        dialog.addItemClickListener(R.id.tvCancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.addItemClickListener(R.id.tvSure, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getEventMsg(eventId);
                dialog.dismiss();
            }
        });
        dialog.show(getSupportFragmentManager(), "1");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // In landscape, move events are consumed before they reach any view, while down and up
        // still pass through. Taps still work, but drags and pager swipes do not.
        if (ev.getAction() == MotionEvent.ACTION_MOVE &&
                getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The share helper sees every result first. The two checks below are independent, so one
        // result can trigger both.
        ShareUtils.getInstance().onActivityResult(requestCode, resultCode, data);
        // Result code 999 calls setjinru on the TabFragment at index 3.
        if (resultCode == 999) {
            ((TabFragment) mAdapter.getItem(3)).setjinru();

        }
        // Request code 106 refreshes the car list on the TabFragment at index 3.
        if (requestCode == 106) {
            ((TabFragment) mAdapter.getItem(3)).refreshCarList();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void isVideoFullScreen(int visibily) {
        // The value is applied as is, so callers pass View.VISIBLE, View.GONE or View.INVISIBLE.
        findViewById(R.id.ll_bottom_menu).setVisibility(visibily);
    }

    public void getEventMsg(String eventId) {
        // The request goes through the shared network-result and scheduler transformers and is
        // bound to this activity's lifecycle. Errors are received and ignored.
        DataRepository.getInstance().getDeviceEvent(eventId)
                .compose(RxUtils.handlerNetWorkResult())
                .compose(RxUtils.rxScheduler())
                .as(RxUtils.bindLifecycle(MainActivity3.this))
                .subscribe(new HttpObserver<SnapShotBean>() {
                    @Override
                    public void onNext(SnapShotBean obj) {
                        // Only the first event in the list is used, and an empty list does
                        // nothing.
                        if (obj.getEventlist().size() == 0) {
                            return;
                        }
                        SnapShotBean.EventlistBean eventlistBean = obj.getEventlist().get(0);

                        // An event with neither an image nor a video URL opens nothing.
                        if (BaseTextUtils.isNull(eventlistBean.getKey_image()) && BaseTextUtils.isNull(eventlistBean.getKey_video_url())) {
                            return;
                        }

                        // An image wins over a video. The GPS time fills all three time slots of
                        // the image bean.
                        if (!BaseTextUtils.isNull(eventlistBean.getKey_image())) {
                            Intent intent = new Intent(mContext, PhotoPreviewActivity.class);
                            intent.putExtra("image", new ImgVideoBean(eventlistBean.getKey_image(),
                                    eventlistBean.getPos().getGpstime(),
                                    eventlistBean.getPos().getGpstime(),
                                    null,
                                    eventlistBean.getPos().getGpstime(),
                                    eventlistBean.getPos(),
                                    eventlistBean.getEvent_type()
                            ));
                            startActivity(intent);
                        } else {
                            // The video path sends the same event twice: as an EventInfo under
                            // "info" and as an ImgVideoBean under "video".
                            Intent intent = new Intent(mContext, VideoShowActivity.class);
                            intent.putExtra("info", new EventInfo(
                                    eventlistBean.getPos().getGpstime(),
                                    eventlistBean.getEvent_type(),
                                    eventlistBean.getKey_thum_url(),
                                    eventlistBean.getKey_video_url(),
                                    eventlistBean.getPos()
                            ));
                            intent.putExtra("video", new ImgVideoBean(
                                    eventlistBean.getKey_thum_url(), eventlistBean.getPos().getGpstime(),
                                    null,
                                    eventlistBean.getKey_video_url(), eventlistBean.getPos().getGpstime(),
                                    eventlistBean.getPos(),
                                    eventlistBean.getEvent_type()


                            ));
                            startActivity(intent);

                        }
                    }

                    @Override
                    protected void onErrorMsg(int code, String msg) {
                    }
                });
    }

    public void backgroundAlpha(float bgAlpha) {
        // Only the upper bound is clamped. For example, 1.3 becomes 1, and 0.5 is applied as
        // given.
        if (bgAlpha > 1) {
            bgAlpha = 1;
        }
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    public void refreshCarList() {
        ((TabFragment) mAdapter.getItem(3)).refreshCarList();
    }

    /**
     * Hides four of the six tabs. Home and me stay visible.
     */
    public void hidden() {
        findViewById(R.id.rl_main3_tab_dynamic).setVisibility(View.GONE);
        findViewById(R.id.rl_main3_tab_service).setVisibility(View.GONE);
        findViewById(R.id.rl_main3_tab_storage).setVisibility(View.GONE);
        findViewById(R.id.rl_main3_tab_square).setVisibility(View.GONE);
    }

    public void visDongTai() {
        if (fragmentManager != null) {
            // Both cloud fragments are hidden only when the cloud storage field is set. After a
            // restore that field is null, and an empty transaction is committed.
            fragmentTransaction = fragmentManager.beginTransaction();
            if (cloudStorageFragment != null) {
                fragmentTransaction.hide(cloudStorageFragment);
                fragmentTransaction.hide(cloudDiskFragment);
            }
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    public void hiddenCurrentVehicleNull() {
        // With no current vehicle, the dynamic tab stays visible only for the application id
        // checked here.
        if (ApplicationIDUtils.isSelectAppId("com.prilalio.cartools")) {
            findViewById(R.id.rl_main3_tab_dynamic).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.rl_main3_tab_dynamic).setVisibility(View.GONE);
        }
        findViewById(R.id.rl_main3_tab_service).setVisibility(View.GONE);
        findViewById(R.id.rl_main3_tab_storage).setVisibility(View.GONE);
        findViewById(R.id.rl_main3_tab_square).setVisibility(View.GONE);
    }

    public void visible() {
        findViewById(R.id.rl_main3_tab_square).setVisibility(View.VISIBLE);
    }


    private void confirmInvite(int state, String userCode, String inviteCode) {
        // The loading text depends on the state: 1 on confirm and 2 on cancel. Other values show
        // none.
        ApiClient.ConfirmInvite(state, userCode, inviteCode, new BaseListener() {
            @Override
            public void onReqStart() {
                if (state == 1) {
                    showLoading("绑定中");
                } else if (state == 2) {
                    showLoading("已拒绝");
                }
            }

            @Override
            public void onNoNetWork() {
                hideLoading();
            }

            @Override
            public void onResponse(JSONObject jsonObject) {
                // The pending message is cleared as soon as any response arrives, before the body
                // is parsed.
                QuickShPref.putValueObject("msgtype"/* 消息类型 */, -1);
                try {
                    int errorCode = jsonObject.getInt("error");
                    String errReason = jsonObject.getString("reason");

                    // The server's reason is toasted either way, and only error code 0 refreshes
                    // the car list.
                    if (errorCode != 0) {
                        ToastUtils.show(errReason);
                    } else {
                        ToastUtils.show(errReason);
                        refreshCarList();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A body missing "error" or "reason" goes through onErrorResponse, which hides
                    // the loading, and hideLoading below runs as well.
                    onErrorResponse(new VolleyError("请求失败，请重试！"));
                }

                hideLoading();
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                hideLoading();
            }
        });
    }

    private void auditApply(final String state, String userCode, String applyCode) {
        // Unlike confirmInvite, this shows no loading and gives no feedback on success or on a
        // network failure.
        ApiClient.Auditapply(state, userCode, applyCode, new BaseListener() {
            @Override
            public void onReqStart() {

            }

            @Override
            public void onNoNetWork() {
            }

            @Override
            public void onResponse(JSONObject jsonObject) {
                QuickShPref.putValueObject("msgtype"/* 消息类型 */, -1);
                try {
                    int errorCode = jsonObject.getInt("error");
                    String errReason = jsonObject.getString("reason");
                    // Only a non-zero error code shows the reason.
                    if (errorCode != 0) {
                        toast(errReason);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onErrorResponse(new VolleyError("请求失败，请重试！"));
                }
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        });
    }

    public void setMessageRedDotVisibility(boolean visible) {
        // The dot on this screen is set only when the view was found, and the flag is always
        // forwarded to the TabFragment at index 3.
        if (mIvMsgRedDot != null)
            mIvMsgRedDot.setVisibility(visible ? View.VISIBLE : View.GONE);
        ((TabFragment) mFragments.get(3)).setMessage(visible);
    }

    /**
     * Forwards to the TabFragment at index 3 and relies on the fragment order set in initView.
     */
    public void deleteVehicle(String id, final int position) {
        ((TabFragment) mAdapter.getItem(3)).deleteVehicle(id, position);
    }

    /**
     * Forwards to the TabFragment at index 3 with the same index and vehicle.
     */
    public void remove(final int i, VehicleBean vehicleBean) {
        ((TabFragment) mAdapter.getItem(3)).remove(i, vehicleBean);
    }

    /**
     * Forwards to the cloud disk fragment at index 1.
     */
    public void clearData() {
        ((CloudDiskFragment) mAdapter.getItem(1)).clearData();
    }

    /**
     * Forwards the visibility value to the TabFragment at index 3.
     */
    public void setTopVis(int visibility) {
        ((TabFragment) mAdapter.getItem(3)).setTopVis(visibility);
    }
}
