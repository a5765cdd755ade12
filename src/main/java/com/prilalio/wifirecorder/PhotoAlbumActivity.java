/*
 * Builds a two-tab album screen: a TabLayout bound to a ViewPager whose adapter holds a photo
 * fragment and a video fragment, both created with the gateway IP of the current network. initView
 * must run before initData, because initData reads mIp and the tab and pager views that initView
 * looks up.
 */
package com.prilalio.wifirecorder;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.BarUtils;
import com.google.android.material.tabs.TabLayout;
import com.prilalio.MGBaseLibrary.NetworkUtils;
import com.prilalio.libbase.base.BaseActivity;
import com.prilalio.libbase.base.BaseFragment;
import com.prilalio.libbase.adapter.CommonFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 本地默认相册界面
 */
public class PhotoAlbumActivity extends BaseActivity {


    private String mIp;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private CommonFragmentPagerAdapter mAdapter;
    private TextView mTvBack;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_album;
    }

    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        BarUtils.setStatusBarColor(this, Color.parseColor("#f7f7f7"));
        mTabLayout = findViewById(R.id.tabLayout);
        mViewPager = findViewById(R.id.viewPager);
        mTvBack = findViewById(R.id.tv_back);


        //初始化
        mIp = NetworkUtils.getGatewayIp(this);

    }

    @Override
    protected void initListener() {
        super.initListener();
        mTvBack.setOnClickListener(this);
    }

    protected void initData() {
        List<BaseFragment> list = new ArrayList<>();
        list.add(AlbumPhotoFragment.newInstance(mIp));
        list.add(AlbumVideoFragment.newInstance(mIp));

        // Titles are matched to fragments by position, so this list must keep the same length and
        // order as the fragment list above.
        List<String> titles = new ArrayList<>();
        titles.add("抓拍");
        titles.add("紧急");

        // The tabs are then filled from the adapter's page titles once it is set below.
        mTabLayout.setupWithViewPager(mViewPager);
        mAdapter = new CommonFragmentPagerAdapter(getSupportFragmentManager(), list, titles);
        mViewPager.setAdapter(mAdapter);

    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_back) {
            finish();
        }
    }
}
