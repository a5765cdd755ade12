/*
 * Shows a four-page guide of full-screen images with a page indicator. The adapter builds each tab
 * and page. The last page gets a start button that marks the guide as seen in shared preferences
 * and closes the page, first opening the login choice screen when the launching intent asks for
 * it. A skip button appears only when the page is opened from AboutActivity.
 */
package com.prilalio.cartools.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilalio.cartools.R;
import com.prilalio.cartools.databinding.ActivityGuideBinding;
import com.prilalio.libbase.base.BaseActivity;
import com.prilalio.libbase.ui.widget.CustomActionBar;
import com.prilalio.libbase.utils.SPUtils;
import com.shizhefei.view.indicator.IndicatorViewPager;

/**
 * desc   : 引导页面
 */
public class GuideActivity extends BaseActivity implements CustomActionBar.OnMenuClickListener {
    private ActivityGuideBinding mBinding;
    private IndicatorViewPager indicatorViewPager;
    /**
     * Page count and order come from this array; its last entry is the page that carries the start
     * button.
     */
    private int[] images = new int[]{
            R.drawable.ic_guide_1,
            R.drawable.ic_guide_2,
            R.drawable.ic_guide_3,
            R.drawable.ic_guide_4};
    private IndicatorViewPager.IndicatorPagerAdapter adapter = new IndicatorViewPager.IndicatorViewPagerAdapter() {


        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Indicator tab views are reused when given, since they carry no per-position content.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.guide_indicator_layout, container, false);
            }
            return convertView;
        }

        @Override
        public View getViewForPage(int position, View convertView, ViewGroup container) {
            // Pages are inflated fresh each time, ignoring convertView.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.guide_item, null);
            ImageView iv_bg = (ImageView) convertView.findViewById(R.id.iv_bg);
            iv_bg.setImageResource(images[position]);
            // With four images only position 3 satisfies position + 1 == 4, so only that page
            // shows tv_start.
            if (position + 1 == images.length) {
                TextView tv_start = (TextView) convertView.findViewById(R.id.tv_start);
                convertView.findViewById(R.id.tv_start).setVisibility(View.VISIBLE);
                tv_start.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The type extra defaults to false, so only a launch that sets it true
                        // opens LoginTypeChooseActivity before finishing.
                        if (getIntent().getBooleanExtra("type", false)==true){
                            Intent intent = new Intent(getApplicationContext(), LoginTypeChooseActivity.class);
                            startActivity(intent);
                        }
                        // Stored false on every start tap, whether or not the login screen was
                        // opened.
                        SPUtils.putBoolean("peference_first_use_app", false);
                        finish();
                    }
                });
            }
            return convertView;
        }

        @Override
        public int getCount() {
            return images.length;
        }

        @Override
        public int getItemPosition(Object object) {
            // Makes the pager treat every page as changed and rebuild it whenever the adapter data
            // is refreshed.
            return -2; // PagerAdapter.POSITION_NONE
        }
    };

    @Override
    protected View getBindingView() {
        mBinding = ActivityGuideBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        String className = getIntent().getStringExtra("class");
        // The skip button is shown only for the AboutActivity value, but its listener is set in
        // every case, and tapping it closes the page without writing the preference.
        if (className != null && "AboutActivity".equals(className)) {
            mBinding.skip.setVisibility(View.VISIBLE);
        }
        mBinding.skip.setOnClickListener(view -> finish());
        // A limit of 5 exceeds the three other pages any of the four can have, so all pages stay
        // alive once created.
        mBinding.viewpager.setOffscreenPageLimit(5);
        indicatorViewPager = new IndicatorViewPager(mBinding.guideIndicator, mBinding.viewpager);
        indicatorViewPager.setAdapter(adapter);
    }


    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override

    protected void initData() {

    }

    @Override
    public void onMenuClick(int id) {
        if (id == R.id.iv_customactionbar_back) finish();
    }
}
