/*
 * Shows a two-page album (pictures and videos) in a ViewPager with tabs. Bundle field "type" picks
 * the mode: 0 is an app album with a select/delete toggle, 1 is a capture-file view with
 * pull-to-refresh and an optional camera picker. Order matters: initBundle sets type and the
 * camera list, initView builds the title bar and menu from them, and initData builds the adapter
 * whose fragments the title-bar buttons and refresh later reach by index 0 and 1. A posted task on
 * the TabLayout resizes each tab, using reflection, so its indicator matches the text width.
 */
package com.prilalio.cartools.ui.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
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
import com.prilalio.cartools.common.dialog.PopListMenu;
import com.prilalio.cartools.interf.RefreshComplete;
import com.prilalio.cartools.personpage.PhotoVideoFragment;
import com.prilalio.cartools.util.DimenUtils;
import com.prilalio.libbase.bean.VehicleBean;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AlbumActivity extends BaseTitleBarActivity implements SwipeRefreshLayout.OnRefreshListener, RefreshComplete {

    private TabLayout mTabLayout;
    private ViewPager mViewpager;
    private SwipeRefreshLayout swipeRefreshLayout;

    public static final String KEY_VEHICLE = "VEHICLE";
    public static final String KEY_TYPE = "type";
    /**
     * Cameras of the passed vehicle; filled only when type is 1, and more than one entry enables
     * the camera drop-down.
     */
    private List<VehicleBean.CameraInfo> cameraInfoList;
    private int type = 0;//0 应用相册 1抓拍文件

    private MyFragmentAdapter myFragmentAdapter;
    private PopListMenu popListMenu;
    /**
     * Camera picked in the drop-down; null means no single camera, and getChannel then returns
     * null.
     */
    private VehicleBean.CameraInfo mCurrentCamera;

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        if (bundle != null) {
            type = bundle.getInt(KEY_TYPE);
        }
        if (type == 1) {
            // Reached only when type is 1, which can only be set from a non-null bundle, so bundle
            // is non-null here.
            VehicleBean vehicle = bundle.getParcelable(KEY_VEHICLE);
            cameraInfoList = vehicle.getCameraInfo();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mTabLayout = (TabLayout) findViewById(R.id.tabLayout);
        mViewpager = (ViewPager) findViewById(R.id.viewpager);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        // Posted so the tabs already exist and have been laid out when the loop reads their
        // widths.
        mTabLayout.post(() -> {
            try {
                //拿到tabLayout的mTabStrip属性
                LinearLayout mTabStrip = (LinearLayout) mTabLayout.getChildAt(0);
                // Holds 30dp converted to pixels, used below as each tab's left and right margin.
                int dp10 = DimenUtils.dip2px(mTabLayout.getContext(), 30);
                for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                    View tabView = mTabStrip.getChildAt(i);
                    //拿到tabView的mTextView属性
                    Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                    mTextViewField.setAccessible(true);
                    TextView mTextView = (TextView) mTextViewField.get(tabView);
                    mTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                    tabView.setPadding(0, 0, 0, 0);
                    //因为我想要的效果是   字多宽线就多宽，所以测量mTextView的宽度
                    int width = mTextView.getWidth();
                    if (width == 0) {
                        // Passing 0 for both specs means UNSPECIFIED with no size, so
                        // getMeasuredWidth gives the text's natural width.
                        mTextView.measure(0, 0);
                        width = mTextView.getMeasuredWidth();
                    }
                    //设置tab左右间距  注意这里不能使用Padding 因为源码中线的宽度是根据 tabView的宽度来设置的
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                    // Each tab view becomes exactly as wide as its text, and the 30dp gaps go into
                    // margins so the tab width stays the text width.
                    params.width = width;
                    params.leftMargin = dp10;
                    params.rightMargin = dp10;
                    tabView.setLayoutParams(params);
                    tabView.invalidate();

                }

            } catch (Exception e) {
                logD(e.getLocalizedMessage());
            }
        });
        if (type == 0) {
            initTitleBar("应用相册", "选择");
            swipeRefreshLayout.setEnabled(false);
        } else {
            // With zero or one camera there is nothing to choose, so only a plain title is shown
            // and no menu is built.
            if (cameraInfoList == null || cameraInfoList.size() <= 1) {
                initTitleBar("抓拍文件");
            } else {
                initTitleBar(null, R.drawable.ic_nav_back, "抓拍文件", 0, "全部", R.drawable.ic_more_options);
                initMultiCameraMenu();
            }
        }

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
        // A limit of 3 is more than the two pages, so both fragments stay alive and can be toggled
        // or refreshed by index at any time.
        mViewpager.setOffscreenPageLimit(3);
        mTabLayout.setupWithViewPager(mViewpager);
        if (type == 1) {
            // Capture mode starts with the spinner on; refreshComplete turns it off.
            swipeRefreshLayout.post(() -> swipeRefreshLayout.setRefreshing(true));
        } else {
            // The app album has no pull-to-refresh.
            swipeRefreshLayout.setEnabled(false);
        }
    }

    /**
     * Builds the drop-down with a leading entry for no single camera, then one entry per camera in
     * list order, so list index = menu position - 1.
     */
    public void initMultiCameraMenu() {
        popListMenu = new PopListMenu(this);
        popListMenu.addItem(new PopListMenu.Item("全部"));
        for (VehicleBean.CameraInfo cameraInfo : cameraInfoList) {
            popListMenu.addItem(new PopListMenu.Item(cameraInfo.getName()));
        }
        popListMenu.setOnItemClickListener((adapter, view, position) -> {
            // Example with three cameras: position 0 clears the choice, position 2 picks
            // cameraInfoList.get(1), the second camera.
            if (position == 0) {
                mCurrentCamera = null;
            } else {
                mCurrentCamera = cameraInfoList.get(position - 1);
            }
            tvBarRight.setText(mCurrentCamera == null ? "全部" : mCurrentCamera.getName());
            // Reloads both pages so they use the new channel from getChannel.
            onRefresh();
            popListMenu.dismiss();
        });
    }

    //支持多通道终端获取 选中通道拍摄的文件
    public String getChannel() {
        return mCurrentCamera != null ? String.valueOf(mCurrentCamera.getChannel()) : null;//如果可以查全部通道就传null
    }


    @Override
    public int bindLayout() {
        return R.layout.activity_album;
    }

    @Override
    public void barRightClick(View view) {
        // In the app album the button's selected state is the toggle: unselected turns delete mode
        // on in both fragments, selected turns it off.
        if (type == 0) {
            if (!view.isSelected()) {
                tvBarRight.setText("完成");
                ((PhotoVideoFragment) myFragmentAdapter.fragmentList.get(0)).isShowDelete(true);
                ((PhotoVideoFragment) myFragmentAdapter.fragmentList.get(1)).isShowDelete(true);
                view.setSelected(true);
            } else {
                tvBarRight.setText("选择");
                ((PhotoVideoFragment) myFragmentAdapter.fragmentList.get(0)).isShowDelete(false);
                ((PhotoVideoFragment) myFragmentAdapter.fragmentList.get(1)).isShowDelete(false);
                view.setSelected(false);
            }
        } else {
            // In capture mode the button opens the camera menu, which exists only when there are
            // two or more cameras.
            if (popListMenu != null) {
                popListMenu.showAsDropDown(tvBarRight);
            }
        }
    }

    @Override
    public void barLeftClick(View view) {
        finish();
    }

    @Override
    public void viewClick(View v) {
    }

    @Override
    public void onRefresh() {
        // Only capture mode refreshes; both fragments must implement OnRefreshListener or the
        // casts throw.
        if (type == 1) {
            swipeRefreshLayout.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) myFragmentAdapter.fragmentList.get(0)).onRefresh();
            ((SwipeRefreshLayout.OnRefreshListener) myFragmentAdapter.fragmentList.get(1)).onRefresh();
        }
    }

    @Override
    public void refreshComplete(String value) {
        // Called back when loading ends; the passed value is not used, the spinner is just
        // stopped.
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Holds exactly two pages; the constructor reads the outer type to pick the fragment
     * arguments, 2 and 3 for the app album, else 0 and 1.
     */
    private class MyFragmentAdapter extends FragmentPagerAdapter {
        /**
         * Public so the activity can reach the live fragments by index; instantiateItem keeps it
         * current.
         */
        public List<Fragment> fragmentList = new ArrayList<>();
        private List<String> titleList = Arrays.asList("图片", "视频");

        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
            if (type == 0) {
                fragmentList.add(PhotoVideoFragment.newInstance(2));
                fragmentList.add(PhotoVideoFragment.newInstance(3));
            } else {
                fragmentList.add(PhotoVideoFragment.newInstance(0));
                fragmentList.add(PhotoVideoFragment.newInstance(1));
            }
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // The FragmentManager may hand back a fragment it restored instead of one from
            // getItem, so storing the returned one keeps index 0 and 1 pointing at the fragments
            // on screen.
            fragmentList.set(position, fragment);
            return fragment;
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
