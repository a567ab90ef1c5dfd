/*
 * Feeds a ViewPager from a list of fragments and a parallel array of tab titles, both kept by
 * reference.
 */
package com.evvalia.media.ui.main.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {
    private String[] titles;

    private List<Fragment> fragments;

    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);

        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles is indexed with the same position as fragments, so it needs at least getCount()
        // entries.
        return titles[position];
    }

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

}
