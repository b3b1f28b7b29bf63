/*
 * Builds the home tab as a row of text tabs over a ViewPager of five child fragments, one per
 * TITLES entry in the same order. Tapping a tab moves the pager to its index, and every page
 * change recolours the tabs so only the current one is highlighted.
 */
package com.zentevia.man.motor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.adapter.MyFragmentPagerAdapter;
import com.zentevia.man.motor.util.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Home tab of MainActivity: a top tab strip over the recommended feed (FragmentTuiJian), the
 * new-car web page and the three insurance pages (the shop has its own screen, StoreWebActivity).
 */
public class FragmentNewHome extends BaseFragment {
    private static final String[] TITLES = {"推荐", "新车", "骑行险", "交强险", "商业险"};
    private ViewPager vp;
    private List<TextView> tabs = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_home, container, false);
    }

    @Override
    protected void initView(View view) {
        vp = (ViewPager) view.findViewById(R.id.vp_home);
        LinearLayout ll_tabs = (LinearLayout) view.findViewById(R.id.ll_tabs);
        // Tabs are created in TITLES order and kept in tabs, so tab i, title i and page i must
        // stay aligned when entries are added.
        for (int i = 0; i < TITLES.length; i++) {
            TextView tv = new TextView(getContext());
            tv.setText(TITLES[i]);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(30, 20, 30, 20);
            final int index = i;
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vp.setCurrentItem(index);
                }
            });
            ll_tabs.addView(tv);
            tabs.add(tv);
        }
        List<Fragment> list = new ArrayList<>();
        list.add(new FragmentTuiJian());
        list.add(new FragmentNewCar());
        list.add(new FragmentBxQiXing());
        list.add(new FragmentBxQiang());
        list.add(new FragmentBxShangYe());
        // The child fragment manager is used because these pages live inside this fragment rather
        // than directly in the activity.
        vp.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), list));
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                changeColor(position);
            }
        });
        // onPageSelected does not fire for the starting page, so page 0 is highlighted here by
        // hand.
        changeColor(0);
    }

    private void changeColor(int position) {
        for (int i = 0; i < tabs.size(); i++) {
            // Example: position 2 makes the third tab main_green and the other four text_66.
            tabs.get(i).setTextColor(getResources().getColor(i == position ? R.color.main_green : R.color.text_66));
        }
    }
}
