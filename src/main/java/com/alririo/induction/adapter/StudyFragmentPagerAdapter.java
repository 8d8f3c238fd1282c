/*
 * Feeds a ViewPager from two parallel lists held by reference, not copied, so later changes to
 * either list show up in later calls.
 */
package com.alririo.induction.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 标签页的 Fragment 适配器：第 i 页是 fragments 的第 i 项，标题是 titles 的第 i 项。
 */
public class StudyFragmentPagerAdapter extends FragmentPagerAdapter {
    private final List<?> fragments;
    private final List<String> titles;

    public StudyFragmentPagerAdapter(FragmentManager fm, List<?> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Elements are typed List<?>, so this cast is where a non-Fragment element fails, with
        // ClassCastException when that page is requested.
        return (Fragment) fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count follows fragments alone; titles must have at least as many entries, or
        // getPageTitle throws IndexOutOfBoundsException for the extra pages.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
