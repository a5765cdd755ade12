/*
 * Hosts a tab strip over a ViewPager whose adapter holds one page, a FragmentCarTour, titled from
 * a string resource. Page selections reported by the tab strip are passed on to each page through
 * ViewPagerChangedListener. When this fragment is itself told of an outer position other than its
 * own, it passes -1 to its pages. Its own position comes from the "position" argument set by
 * getInstance.
 */
package com.prilalio.cartools.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.prilalio.cartools.R;
import com.prilalio.cartools.databinding.FragmentSquaremainLayoutBinding;
import com.prilalio.cartools.interf.ViewPagerChangedListener;
import com.prilalio.cartools.square.FragmentCarTour;
import com.prilalio.libbase.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 广场主页
 *
 */
public class FragmentSquareMain extends BaseFragment implements ViewPagerChangedListener,
        ViewPager.OnPageChangeListener {


    private FragmentAdapter mAdapter;
    private int mPosition;
    private FragmentSquaremainLayoutBinding mBinding;

    /**
     * Stores the position in the arguments Bundle so it survives fragment recreation; initBundle
     * reads it back, defaulting to 0.
     */
    public static FragmentSquareMain getInstance(int position) {
        FragmentSquareMain fragmentSquareMain = new FragmentSquareMain();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragmentSquareMain.setArguments(bundle);
        return fragmentSquareMain;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // getArguments() is null for an instance not built through getInstance, so this call needs
        // the factory.
        mPosition = getArguments().getInt("position", 0);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected View getBindingView(LayoutInflater inflater, ViewGroup container) {
        mBinding = FragmentSquaremainLayoutBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBinding = FragmentSquaremainLayoutBinding.bind(view);

    }

    @Override
    protected void unBinder() {
        mBinding = null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Keeps up to two pages on each side of the current page alive.
        mBinding.viewpager.setOffscreenPageLimit(2);
        mAdapter = new FragmentAdapter(getChildFragmentManager());
        mBinding.viewpager.setAdapter(mAdapter);
        mBinding.tabs.setViewPager(mBinding.viewpager);
        mBinding.tabs.setTextColor(getResources().getColorStateList(R.color.fragmentsquaremain_pagersliding_tab_text_color));
        mBinding.tabs.setTextSize(16);
        // The tab strip receives the pager's page changes and forwards them here, where
        // onPageSelected relays them to the pages.
        mBinding.tabs.setOnPageChangeListener(this);

        // With a single page, ViewPager clamps this index to the last valid page, 0.
        mBinding.viewpager.setCurrentItem(1);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        notifyViewPagerchanged(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void notifyViewPagerchanged(int position) {
        if (mAdapter != null) {
            // Each page is cast to ViewPagerChangedListener, so a page that does not implement it
            // throws ClassCastException here.
            for (int i = 0; i < mAdapter.getCount(); i++) {
                ((ViewPagerChangedListener) mAdapter.getItem(i)).onViewPagerChangedListener(position);
            }
        }
    }

    @Override
    public void onViewPagerChangedListener(int currentposition) {
        // Example: a fragment created with position 2 and told 0 sends -1 to its pages; told 2, it
        // forwards nothing.
        if (currentposition != mPosition) {
            notifyViewPagerchanged(-1);
        }
    }

    private class FragmentAdapter extends FragmentPagerAdapter {
        /**
         * getCount reads TITLES.length while getItem indexes mFragments, so both must grow
         * together or getItem will go out of bounds.
         */
        private final String[] TITLES = {getResources().getString(R.string.le_jia_bang)};
        private List<Fragment> mFragments = new ArrayList<>();

        public FragmentAdapter(FragmentManager fm) {
            super(fm);
            // The page fragment is created once, with the adapter, and getItem returns this same
            // instance on every call.
            mFragments.add(FragmentCarTour.getInstance(0));
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }
    }
}
