/*
 * Supplies a ViewPager with a fixed list of fragments and optional tab titles; each position
 * indexes both the fragment list and the title array.
 */
package com.prilalio.libbase.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class CommonFragmentPagerAdapter extends FragmentPagerAdapter {
    private String[] mTabTitles;
    private List<Fragment> mFragmentList;


    @Override
    public CharSequence getPageTitle(int position) {
        // A null title array yields no titles; otherwise it needs an entry for every fragment
        // position, or this throws.
        return mTabTitles == null ? null : mTabTitles[position];
    }

    public CommonFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, String[] tabTitles) {
        super(fm);
        this.mFragmentList = fragmentList;
        this.mTabTitles = tabTitles;
    }

    public CommonFragmentPagerAdapter(FragmentManager fm, List<? extends Fragment> fragmentList, List<String> tabTitles) {
        // Copying into a new ArrayList turns the wildcard list into a List<Fragment>; the title
        // list must not be null.
        this(fm, new java.util.ArrayList<Fragment>(fragmentList), tabTitles.toArray(new String[0]));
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
