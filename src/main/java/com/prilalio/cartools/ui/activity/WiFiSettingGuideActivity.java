/*
 * Shows a swipeable setup guide with one page per drawable in images and a matching indicator tab
 * for each page. onCreate connects the ViewPager and indicator through IndicatorViewPager and
 * attaches the anonymous adapter. Each page shows its image. Every page except the last shows a
 * next button that scrolls to the following page. The last page shows a button that closes the
 * activity. start is the entry point from other screens.
 */
package com.prilalio.cartools.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.prilalio.cartools.R;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;

/**
 * 类说明： WiFi设备配置引导页
 */
public class WiFiSettingGuideActivity extends AppCompatActivity {

    private static final String TAG = GuideActivity.class.getSimpleName();
    private ViewPager mViewPager;
    /**
     * The order here is the page order, and the array length sets both the page count and which
     * page counts as last.
     */
    private int[] images = {R.drawable.ic_add_device_guide_step_1, R.drawable.ic_add_device_guide_step_3};

    public static void start(Context context) {
        Intent intent = new Intent(context, WiFiSettingGuideActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wi_fi_setting_guide);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        // A limit of 5 is more than the two pages, so both pages stay built while swiping.
        mViewPager.setOffscreenPageLimit(5);

        final Indicator indicator = (Indicator) findViewById(R.id.guide_indicator);
        // The adapter field is set by its initializer before onCreate runs, so it is ready to
        // attach here. This assignment is what the next-button listeners later use.
        indicatorViewPager = new IndicatorViewPager(indicator, mViewPager);
        indicatorViewPager.setAdapter(adapter);

    }

    /**
     * Stays null until onCreate. The page click listeners read it when tapped, not when created.
     */
    private IndicatorViewPager indicatorViewPager;
    private IndicatorViewPager.IndicatorPagerAdapter adapter = new IndicatorViewPager
        .IndicatorViewPagerAdapter() {

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // A tab view is inflated only when none is passed in for reuse, and every tab uses the
            // same layout.
            if (convertView == null) {
                convertView = LayoutInflater.from(WiFiSettingGuideActivity.this).inflate(R
                    .layout.guide_indicator_layout, container, false);
            }
            return convertView;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager treat every page as changed on a data-set change,
            // so pages are rebuilt rather than kept.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public View getViewForPage(final int position, View convertView, ViewGroup container) {
            // convertView is ignored and a fresh page is inflated on every call.
            View view = LayoutInflater.from(WiFiSettingGuideActivity.this)
                .inflate(R.layout.wifi_setting_guide_item, null);
            ImageView guideImv = (ImageView) view.findViewById(R.id.iv_bg);
            guideImv.setImageResource(images[position]);

            final LinearLayout llNext = (LinearLayout) view.findViewById(R.id.ll_next);
            final LinearLayout llKnow = (LinearLayout) view.findViewById(R.id.ll_know);

            TextView tvKnow = (TextView) view.findViewById(R.id.tv_know);
            TextView tvNext = (TextView) view.findViewById(R.id.tv_next);


            // With two images, position 1 is last and gets the close button, while position 0 gets
            // the next button.
            if ((position + 1) == images.length) {
                //跳转按钮
                llNext.setVisibility(View.GONE);
                llKnow.setVisibility(View.VISIBLE);
                tvKnow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            } else {
                //下一步按钮
                llNext.setVisibility(View.VISIBLE);
                llKnow.setVisibility(View.GONE);
                tvNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is final and captured, so page 0's button moves to page 1 with
                        // a smooth scroll.
                        indicatorViewPager.setCurrentItem(position + 1, true);
                    }
                });
            }

            return view;
        }

        @Override
        public int getCount() {
            // Page count follows the images array, so adding a drawable adds a page.
            int count = images.length;
            return count;
        }
    };
}
