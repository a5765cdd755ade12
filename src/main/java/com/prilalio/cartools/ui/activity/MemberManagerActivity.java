/*
 * Shows two member pages in a ViewPager linked to a TabLayout, with a single SwipeRefreshLayout
 * wrapped around them. A pull to refresh is forwarded to whichever page is current, and that page
 * reports back through refreshComplete or setRefresh to stop or start the spinner. After creation
 * it reshapes each tab through reflection, so a tab is as wide as its text with fixed side
 * margins.
 */
package com.prilalio.cartools.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.prilalio.cartools.MGBaseLibrary.BaseTitleBarActivity;
import com.prilalio.cartools.R;
import com.prilalio.cartools.interf.RefreshComplete;
import com.prilalio.cartools.ui.fragment.MemberApplyFragment;
import com.prilalio.cartools.ui.fragment.MemberListFragment;
import com.prilalio.cartools.util.DimenUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MemberManagerActivity extends BaseTitleBarActivity implements SwipeRefreshLayout.OnRefreshListener, RefreshComplete {


    private TabLayout mTabLayout;
    private ViewPager mViewpager;
    private SwipeRefreshLayout swipeRefreshLayout;//下拉刷新控件
    private MyFragmentAdapter myFragmentAdapter;

    @Override
    public void barLeftClick(View v) {
    }

    @Override
    public void barRightClick(View v) {

    }

    /**
     * 绑定布局id
     */
    @Override
    public int bindLayout() {
        return R.layout.activity_member_manager;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mTabLayout = (TabLayout) findViewById(R.id.tabLayout);
        mViewpager = (ViewPager) findViewById(R.id.viewpager);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);

        // Deferred with post so it runs on a later pass of the UI thread; if the tab strip has no
        // children then, the loop does nothing. Tab views are taken as children of the TabLayout's
        // first child, and each one's text view is read from a private field named mTextView. Any
        // failure, such as a missing field or a failed cast, is caught and logged, and the tabs
        // keep their default look.
        mTabLayout.post(() -> {
            try {
                Field mTextView;

                LinearLayout mTabStrip = (LinearLayout) mTabLayout.getChildAt(0);
                int marginLeft = DimenUtils.dip2px(mTabLayout.getContext(), 30);
                for (int i = 0, size = mTabStrip.getChildCount(); i < size; i++) {
                    View view = mTabStrip.getChildAt(i);
                    mTextView = view.getClass().getDeclaredField("mTextView");
                    mTextView.setAccessible(true);
                    TextView mTextView2 = (TextView) mTextView.get(view);

                    view.setPadding(0, 0, 0, 0);
                    int textWidth = mTextView2.getWidth();
                    // A text view that has not been laid out reports width 0, so it is measured
                    // with unspecified constraints (spec 0) to get its natural width.
                    if (textWidth == 0) {
                        mTextView2.measure(0, 0);
                        textWidth = mTextView2.getMeasuredWidth();
                    }

                    //设置view的间距
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
                    // Each tab becomes exactly as wide as its text, with the 30 dp value converted
                    // to pixels on both sides; for instance, text 120 px wide gives a 120 px tab
                    // plus the two margins.
                    params.width = textWidth;
                    params.leftMargin = marginLeft;
                    params.rightMargin = marginLeft;
                    view.setLayoutParams(params);
                    view.invalidate();
                }

            } catch (Exception e) {
                logD(e.getLocalizedMessage());
            }

        });

        initTitleBar("成员管理");
    }

    @Override
    protected void initListener() {
        super.initListener();
        swipeRefreshLayout.setOnRefreshListener(this);

    }

    @Override
    protected void initData() {
        myFragmentAdapter = new MyFragmentAdapter(getSupportFragmentManager());
        mViewpager.setAdapter(myFragmentAdapter);
        // A limit of 3 covers both pages, so neither fragment is destroyed while swiping.
        mViewpager.setOffscreenPageLimit(3);
        // Tabs are created from the adapter and take their labels from getPageTitle.
        mTabLayout.setupWithViewPager(mViewpager);
    }

    @Override
    public void onRefresh() {
        // Each page fragment must implement SwipeRefreshLayout.OnRefreshListener, or this cast
        // throws; only the current page is asked to reload.
        SwipeRefreshLayout.OnRefreshListener refreshFragment = (SwipeRefreshLayout.OnRefreshListener) myFragmentAdapter.fragmentList.get(mViewpager.getCurrentItem());
        refreshFragment.onRefresh();
    }

    @Override
    public void viewClick(View v) {

    }

    /**
     * Lets a page turn the shared spinner on or off directly.
     */
    public void setRefresh(boolean refresh) {
        swipeRefreshLayout.setRefreshing(refresh);
    }

    @Override
    public void refreshComplete(String msg) {
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * fragmentList and titleList are matched by index, so a page added to one needs an entry at
     * the same place in the other; getCount comes from fragmentList.
     */
    private class MyFragmentAdapter extends FragmentPagerAdapter {


        public List<Fragment> fragmentList = new ArrayList<>();

        private List<String> titleList = Arrays.asList("成员管理", "好友申请");


        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
            fragmentList.add(new MemberListFragment());
            fragmentList.add(new MemberApplyFragment());
        }

        @Override

        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        public List<String> getTitleList() {
            return titleList;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();

        }
    }
}
