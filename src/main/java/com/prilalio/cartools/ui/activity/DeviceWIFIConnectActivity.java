/*
 * Guides the user through joining the device's Wi-Fi with a swipeable pager of instruction images
 * and a tab indicator. initBundle picks up the password to show, and initView connects the
 * indicator and adapter to the binding's pager. The adapter builds each page from the images
 * array. Only the last page shows the connect controls. Tapping connect opens the system Wi-Fi
 * picker, sets a result code chosen by an incoming extra, and closes this screen.
 */
package com.prilalio.cartools.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilalio.cartools.R;
import com.prilalio.cartools.databinding.ActivityDeviceWifiConnectBinding;
import com.prilalio.libbase.base.BaseActivity;
import com.prilalio.libbase.base.Constant;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.text.MessageFormat;

public class DeviceWIFIConnectActivity extends BaseActivity {

    private ActivityDeviceWifiConnectBinding mBinding;
    private IndicatorViewPager indicatorViewPager;
    /**
     * Used when no bundle, or no "wifiPasswordTip" key, is supplied. The page text reads this
     * field each time a page is built.
     */
    private String wifiPassword = "12345678";

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        if (bundle != null) {
            wifiPassword = bundle.getString("wifiPasswordTip", "12345678");
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected View getBindingView() {
        mBinding = ActivityDeviceWifiConnectBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // A limit of 5 exceeds the two pages, so both stay alive once created instead of being
        // rebuilt as the user swipes.
        mBinding.viewpager.setOffscreenPageLimit(5);
        indicatorViewPager = new IndicatorViewPager(mBinding.guideIndicator, mBinding.viewpager);
        indicatorViewPager.setAdapter(adapter);
    }

    /**
     * Initialized before the images field below. That is fine because its methods read images only
     * when the pager calls them, after construction has finished.
     */
    private IndicatorViewPager.IndicatorPagerAdapter adapter = new IndicatorViewPager.IndicatorViewPagerAdapter() {

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // A tab view handed back by the indicator is reused; a new one is inflated only when
            // none is passed in.
            if (convertView == null) {
                return LayoutInflater.from(mContext).inflate(R.layout.guide_indicator_layout, container, false);
            }
            return convertView;
        }

        @Override
        public View getViewForPage(int position, View convertView, ViewGroup container) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.device_wifi_connect_item, null);
            ImageView iv_bg = (ImageView) view.findViewById(R.id.iv_bg);
            iv_bg.setImageResource(images[position]);
            LinearLayout ll_deivcewificonnectitem_yi = (LinearLayout) view.findViewById(R.id.ll_deivcewificonnectitem_yi);
            LinearLayout ll_deivcewificonnectitem_er = (LinearLayout) view.findViewById(R.id.ll_deivcewificonnectitem_er);
            TextView tv_wificonnect = (TextView) view.findViewById(R.id.tv_wifi_password);
            tv_wificonnect.setText(MessageFormat.format("记录仪默认初始密码：{0}", wifiPassword));
            // Only the last page shows the second layout. With two images, position 1 is last (1 +
            // 1 == 2), while position 0 shows the first layout.
            if ((position + 1) == images.length) {
                ll_deivcewificonnectitem_yi.setVisibility(View.GONE);
                ll_deivcewificonnectitem_er.setVisibility(View.VISIBLE);
            } else {
                ll_deivcewificonnectitem_yi.setVisibility(View.VISIBLE);
                ll_deivcewificonnectitem_er.setVisibility(View.GONE);
            }
            TextView tvXiayibu = (TextView) view.findViewById(R.id.tv_xiayibu);
            tvXiayibu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Jumps straight to index 1, which is the last page while the array holds two
                    // images.
                    mBinding.viewpager.setCurrentItem(1);
                }
            });
            TextView tvQulianjie = (TextView) view.findViewById(R.id.tv_qulianjie);
            tvQulianjie.setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.setAction("android.net.wifi.PICK_WIFI_NETWORK");
                startActivity(intent);
                // Callers that pass "LianYongWifiRecord" = 1 get the shared constant back. Any
                // other value, or a missing extra (default 0), gets 999. The result is set before
                // finish so it goes back with the closing screen.
                if (getIntent().getIntExtra("LianYongWifiRecord", 0) == 1) {
                    setResult(Constant.FROM_LIANYONG_TO_WIFI_CONNECT_CODE);
                } else {
                    setResult(999);
                }
                DeviceWIFIConnectActivity.this.finish();
            });
            return view;
        }

        @Override
        public int getCount() {
            return images.length;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the pager treat every page as changed and rebuild it
            // whenever the data set is notified.
            return -2; // PagerAdapter.POSITION_NONE
        }
    };
    private int[] images = new int[]{
            R.drawable.device_wifi_connect_tishiyi,
            R.drawable.device_wifi_connect_tishier,
    };

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onMenuClick(int id) {
        // Only the back icon is handled, and it simply finishes the screen.
        switch (id) {
            case R.id.iv_customactionbar_back:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
