/*
 * Serves a fixed list of fragments to a ViewPager by index, with optional page titles.
 */
package com.qf.mobilebutler.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> list;
    private List<String> title;

    public ViewPagerAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.list = list;
    }

    public ViewPagerAdapter(FragmentManager fm, List<Fragment> list, List<String> title) {
        super(fm);
        this.list = list;
        this.title = title;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Fragment getItem(int i) {
        return list.get(i);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // With the two-argument constructor, title stays null and the superclass default is
        // returned. When titles are given, the list needs an entry for every fragment index, or
        // get throws.
        if (title != null) {
            return title.get(position);
        }
        return super.getPageTitle(position);
    }

}
