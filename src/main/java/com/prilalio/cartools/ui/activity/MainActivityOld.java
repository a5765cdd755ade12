/*
 * Hosts the home screen: a bar of four tab views drives a ViewPager of fragments built up front,
 * and tab clicks and swipes both go through selectTab so the highlighted tab and the visible page
 * stay in step. Each page change is also passed to every fragment through
 * ViewPagerChangedListener. Launch intents and new intents go through parseIntent, which can jump
 * to a page, forward an event id over EventBus, or show an oil recharge result dialog. When the
 * user is logged in it sets the JPush alias and tags and starts the photo downloader. The activity
 * stays registered on EventBus from initView until onDestroy.
 */
package com.prilalio.cartools.ui.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.prilalio.cartools.GlobalUserInfo;
import com.prilalio.cartools.R;
import com.prilalio.cartools.common.download.PhotoDownloadUtils;
import com.prilalio.cartools.common.eventmessage.MessageEvent;
import com.prilalio.cartools.databinding.ActivityMainOldBinding;
import com.prilalio.cartools.interf.ViewPagerChangedListener;
import com.prilalio.cartools.ui.fragment.FragmentSquareMain;
import com.prilalio.cartools.ui.fragment.NewSnapshotFragment;
import com.prilalio.cartools.util.Constant;
import com.prilalio.cartools.util.ShareUtils;
import com.prilalio.libbase.base.BaseActivity;
import com.prilalio.libbase.ui.widget.MGWarmDialog;
import com.prilalio.libbase.utils.SPUtils;
import com.prilalio.libbase.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 首页
 */

public class MainActivityOld extends BaseActivity implements ViewPager.OnPageChangeListener {


    private ActivityMainOldBinding mBinding;
    /**
     * 油卡充值成功后弹窗提示的 intent 类型
     */
    public static final int INTENT_TYPE_OIL_RECHARGE_SUCCESS = 101;
    /**
     * Indexed 0 to 3 in the same order as the pages; each view carries its own index as its tag.
     */
    private RelativeLayout[] mTabs;
    private FragmentAdapter mAdapter;
    /**
     * Built on the first recharge-success intent and then reused, so later intents only replace
     * its content.
     */
    private MGWarmDialog mZhuapaiDialog;

    @Override
    protected View getBindingView() {
        mBinding = ActivityMainOldBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // Registration happens before the exit check, so the unregister in onDestroy still has a
        // matching registration when the activity finishes right away.
        EventBus.getDefault().register(this);

        Intent intent = getIntent();
        // An "exit" extra set to true closes the activity at once, skipping tab and pager setup.
        boolean isExit = intent.getBooleanExtra("exit", false);
        if (isExit) {
            finish();
            return;
        }
        mTabs = new RelativeLayout[4];
        mTabs[0] = (RelativeLayout) findViewById(R.id.rl_main_tab_square);
        mTabs[1] = (RelativeLayout) findViewById(R.id.rl_main_tab_car);
        mTabs[2] = (RelativeLayout) findViewById(R.id.rl_main_tab_yinji);
        mTabs[3] = (RelativeLayout) findViewById(R.id.rl_main_tab_person);

        for (int i = 0; i < mTabs.length; i++) {
            // The tag holds the tab index, which onClick reads back to pick the page.
            mTabs[i].setTag(i);
            mTabs[i].setOnClickListener(this);
        }


        // A limit of 4 is more than the pages this adapter holds, so every page fragment stays
        // attached while swiping.
        mBinding.vpPager.setOffscreenPageLimit(4);
        mAdapter = new FragmentAdapter(this, getSupportFragmentManager());
        mBinding.vpPager.setAdapter(mAdapter);
        mBinding.vpPager.addOnPageChangeListener(this);
        // Starts on the first tab before parseIntent runs, so an intent asking for another page
        // overrides it.
        selectTab(0);
        parseIntent(getIntent());
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initData() {
        // Both steps do nothing unless the user is logged in; onMessageEvent runs them again on a
        // refresh event.
        registerJpushAndService();
        startDownload();
    }


    private void registerJpushAndService() {
        if (GlobalUserInfo.islogin()) {
            setJpushAliasAndTags();
            GlobalUserInfo.registerJpush();
        }
    }

    private void startDownload() {
        if (GlobalUserInfo.islogin()) {
            // Only the side effect of creating the shared instance is needed here; onDestroy
            // clears it under the same login check.
            PhotoDownloadUtils.getInstance();   // 初始化 PhotoDownloadUtils 实例
        }
    }

    private void setJpushAliasAndTags() {
        Set<String> tags = new HashSet<>();
        tags.add(Constant.getJpushTag(mContext));
        // One tag from Constant is sent along with the alias; the result passed to the callback is
        // not used.
        JPushInterface.setAliasAndTags(mContext, Constant.getJpushAlias(), tags, new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {

            }
        });

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents that reach this existing instance get the same parsing as the first launch.
        parseIntent(intent);
    }

    /**
     * Two independent checks run on every intent. A true "refresh" flag moves the pager to the
     * "page" extra (default 0) and, when "eventtype" is non-zero, posts that id with
     * event_message_refresh_eventlist. A "type" extra equal to INTENT_TYPE_OIL_RECHARGE_SUCCESS
     * shows the dialog with the "msg" extra as its text. For example, refresh true, page 1 and
     * eventtype 0 only switches to the second page.
     */
    private void parseIntent(Intent intent) {
        boolean isRefresh = intent.getBooleanExtra("refresh", false);
        if (isRefresh) {
            int page = intent.getIntExtra("page", 0);
            mBinding.vpPager.setCurrentItem(page);
            int eventid = intent.getIntExtra("eventtype", 0);
            if (eventid != 0) {
                EventBus.getDefault().post(new MessageEvent("event_message_refresh_eventlist", eventid));
            }
        }

        int dialogType = intent.getIntExtra("type", 0);
        if (dialogType == INTENT_TYPE_OIL_RECHARGE_SUCCESS) {
            if (mZhuapaiDialog == null) {
                mZhuapaiDialog = new MGWarmDialog(this).setTitle(getResources().getString(R.string.oil_recharge_success_dialog_title)).setCancelBtnGone()
                        .setConfirmText(getResources().getString(R.string.confirm));
            }
            mZhuapaiDialog.setContent(intent.getStringExtra("msg")).show();
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view using this listener are ignored.
        switch (v.getId()) {
            case R.id.rl_main_tab_car:
            case R.id.rl_main_tab_person:
            case R.id.rl_main_tab_square:
            case R.id.rl_main_tab_yinji:
                selectTab((int) v.getTag());
                break;
        }
    }

    /**
     * Clears the selected state on all four tab views, marks the chosen one, then moves the pager;
     * page must be 0 to 3 or the array access throws.
     */
    private void selectTab(int page) {
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i].setSelected(false);
        }
        mTabs[page].setSelected(true);
        mBinding.vpPager.setCurrentItem(page);
    }


    /**
     * Creates its fragments once in the constructor and keeps them, so getItem returns the same
     * instances every time; onPageSelected relies on this to reach the live fragments.
     */
    private class FragmentAdapter extends FragmentPagerAdapter {
        private List<Fragment> mFragments;
        private MainActivityOld mOuter;

        public FragmentAdapter(MainActivityOld outer, FragmentManager fm) {
            super(fm);
            mOuter = outer;
            mFragments = new ArrayList<>();
            mFragments.add(new NewSnapshotFragment());
            mFragments.add(FragmentSquareMain.getInstance(0));
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        selectTab(position);
        // Every fragment the adapter holds must implement ViewPagerChangedListener, or the cast
        // throws; each one is told the new position, not only the selected page.
        for (int i = 0; i < mAdapter.getCount(); i++) {
            ViewPagerChangedListener fragment = (ViewPagerChangedListener) mAdapter.getItem(i);
            fragment.onViewPagerChangedListener(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void hideBottomMenu() {
        mBinding.llBottomMenu.setVisibility(View.GONE);
        mBinding.menuDividline.setVisibility(View.GONE);
    }

    public void showBottomMenu() {
        mBinding.llBottomMenu.setVisibility(View.VISIBLE);
        mBinding.menuDividline.setVisibility(View.VISIBLE);
    }

    /**
     * A back press more than 3000 ms after the last recorded one only shows a toast and is
     * consumed; a second press within that window finishes the activity. For example, presses at
     * 10000 and 12000 ms: the first records 10000, and the second sees a gap of 2000 and finishes.
     * The first press ever takes the toast branch because the field starts at 0.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - mLastBackPressed > 3000) {
                mLastBackPressed = System.currentTimeMillis();
                ToastUtils.show(getResources().getString(R.string.tunout_after_retry));
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private long mLastBackPressed;

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
        // The stored flag is true only between onResume and onPause, so any reader of this
        // preference can tell whether the screen is in the foreground.
        SPUtils.putBoolean("peference_mainactivity_iscurrent", true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
        SPUtils.putBoolean("peference_mainactivity_iscurrent", false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (GlobalUserInfo.islogin()) {
            PhotoDownloadUtils.getInstance().clear();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * No thread mode is given, so EventBus calls this on the posting thread; the video-push branch
     * builds a dialog and so needs that event posted on the main thread. The refresh-pagers
     * message repeats the logged-in setup from initData.
     */
    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        if (event.message.equals("event_message_refresh_main_pagers")) {
            registerJpushAndService();
            startDownload();
        } else if (event.message.equals("event_message_received_zhuapai_video_push")) {
            // A new dialog is built for each such event, and both listener callbacks do nothing
            // here.
            new MGWarmDialog(this).setTitle(getResources().getString(R.string.record_video_title)).setContent(getResources().getString(R.string.record_video_content)).setWarmDialogListener(new MGWarmDialog.WarmDialogListener() {
                @Override
                public void onConfirmClickListener() {

                }

                @Override
                public void onCancelClickListener() {

                }
            }).setConfirmText(getResources().getString(R.string.look)).show();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // In landscape every ACTION_MOVE is swallowed before it reaches any view, so swipes and
        // scrolls are blocked, while taps, made of down and up events, still get through.
        if (ev.getAction() == MotionEvent.ACTION_MOVE && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return true;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Share results go to ShareUtils before the default handling.
        ShareUtils.getInstance().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
