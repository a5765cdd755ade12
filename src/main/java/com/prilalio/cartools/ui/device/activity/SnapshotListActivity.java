/*
 * Shows snapshots for the current vehicle's cameras, one SnapshotFragment per camera page in a
 * tabbed view pager. The fragment list is built once in initView from the camera list held by
 * DataRepository. The title bar's right button switches every fragment between normal and
 * delete-selection mode. The button's own selected state is the only record of which mode is
 * active.
 */
package com.prilalio.cartools.ui.device.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.prilalio.cartools.MGBaseLibrary.BaseTitleBarActivity;
import com.prilalio.cartools.R;
import com.prilalio.cartools.net.model.DataRepository;
import com.prilalio.cartools.ui.adapter.CommonFragmentPagerAdapter;
import com.prilalio.cartools.ui.device.fragment.SnapshotFragment;
import com.prilalio.libbase.bean.VehicleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 快照
 */

public class SnapshotListActivity extends BaseTitleBarActivity {


    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewpager;

    /**
     * Stays null unless the current vehicle exists and has camera info.
     */
    private List<VehicleBean.CameraInfo> cameraInfoList;
    private List<String> mTabTitles = new ArrayList<>();
    private List<Fragment> mFragmentList = new ArrayList<>();

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SnapshotListActivity.class);
        activity.startActivity(intent);
    }

    /**
     * A null or empty title falls back to the default snapshot title in initView.
     */
    public static void start(Activity activity, String title) {
        Intent intent = new Intent(activity, SnapshotListActivity.class);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_common_multi_tab_viewpager;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Only a non-empty "title" extra replaces the default title; the right button always shows
        // the select text.
        if (getIntent().getStringExtra("title") != null && !"".equals(getIntent().getStringExtra("title"))) {
            initTitleBar(getIntent().getStringExtra("title"), getString(R.string.select));
        } else {
            initTitleBar(getString(R.string.snapshot_list_title), getString(R.string.select));
        }

        if (DataRepository.getInstance().getCurrentVehicle() != null && DataRepository.getInstance().getCurrentVehicle().getCameraInfo() != null) {
            cameraInfoList = DataRepository.getInstance().getCurrentVehicle().getCameraInfo();
        }
        // Tabs appear only for two or more cameras. For zero or one camera the tab strip is hidden
        // and a single fragment gets a fresh CameraInfo, not the list entry, titled "摄像头1".
        if (cameraInfoList != null && cameraInfoList.size() > 1) {
            mTabLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < cameraInfoList.size(); i++) {
                mFragmentList.add(SnapshotFragment.newInstance(cameraInfoList.get(i)));
                mTabTitles.add(cameraInfoList.get(i).getName());
            }
        } else {
            mTabLayout.setVisibility(View.GONE);
            mFragmentList.add(SnapshotFragment.newInstance(new VehicleBean.CameraInfo()));
            mTabTitles.add("摄像头1");
        }
        // mFragmentList and mTabTitles are filled in step, so index i of each refers to the same
        // camera.
        mViewpager.setAdapter(new CommonFragmentPagerAdapter(getSupportFragmentManager(), mFragmentList, mTabTitles));
        // Passing false means the tabs are not rebuilt when the adapter's data changes; the lists
        // are fixed after this point.
        mTabLayout.setupWithViewPager(mViewpager,false);

    }



    @Override
    public void barRightClick(View v) {
        if (!v.isSelected()) {
            tvBarRight.setText("退出");
            ivBarLeft.setVisibility(View.GONE);
            for (int i = 0; i < mFragmentList.size(); i++) {
                ((SnapshotFragment) mFragmentList.get(i)).isShowDelete(true);
            }
            v.setSelected(true);
        } else {
            tvBarRight.setText("选择");
            ivBarLeft.setVisibility(View.VISIBLE);
            for (int i = 0; i < mFragmentList.size(); i++) {
                ((SnapshotFragment) mFragmentList.get(i)).isShowDelete(false);
            }
            v.setSelected(false);
        }
    }
}
