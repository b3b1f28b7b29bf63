/*
 * Feeds a fixed list of fragments to a ViewPager, with optional page titles, and keeps every
 * created page attached instead of letting it be torn down.
 */
package com.zentevia.man.motor.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<String> titles;
    private ArrayList<Fragment> fragmentsList;

    /**
     * The list must really be an ArrayList, or the cast throws ClassCastException; this
     * constructor leaves titles null, so page titles need the other constructor.
     */
    public MyFragmentPagerAdapter(FragmentManager fm, List<? extends Fragment> list) {
        super(fm);
        fragmentsList = (ArrayList<Fragment>) list;
    }

    public MyFragmentPagerAdapter(FragmentManager fm, List<? extends Fragment> list, List<String> titles) {
        super(fm);
        fragmentsList = (ArrayList<Fragment>) list;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int arg0) {
        return fragmentsList.get(arg0);
    }

    @Override
    public int getCount() {
        return fragmentsList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    /**
     * Not calling super skips FragmentPagerAdapter's detach step, so fragments stay attached after
     * their pages leave the kept range.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // pages are kept alive; nothing is destroyed
    }
}
