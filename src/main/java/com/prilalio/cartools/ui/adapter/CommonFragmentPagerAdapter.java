/*
 * Feeds a ViewPager from a fixed list of fragments and optional tab titles, both kept as the
 * references passed in.
 */
package com.prilalio.cartools.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * fragment适配器
 */

public class CommonFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<String> mTabTitles;
    private List<Fragment> mFragmentList;

    /**
     * A non-null tabTitle needs at least as many entries as fragments, since the page count comes
     * from the fragment list and titles are read at the same position.
     */
    public CommonFragmentPagerAdapter(FragmentManager fms, List<Fragment> fragments, List<String> tabTitle) {
        super(fms);
        this.mFragmentList = fragments;
        this.mTabTitles = tabTitle;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null title list gives every page a null title instead of failing.
        if (mTabTitles == null)
            return null;
        return mTabTitles.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }
}
