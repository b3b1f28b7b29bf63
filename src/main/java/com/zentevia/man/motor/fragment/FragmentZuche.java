/*
 * Builds the rental tab: three text tabs over a ViewPager holding cuzu, zulin and molv in that
 * order, plus search, publish and location buttons. All of these are routed through one onClick.
 * Page changes recolour the tabs so the current one is highlighted, and the three page fragments
 * are kept in public fields.
 */
package com.zentevia.man.motor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.activity.MapSelectActivity;
import com.zentevia.man.motor.activity.ReleaseZulinActivity;
import com.zentevia.man.motor.activity.SearchActivity;
import com.zentevia.man.motor.adapter.MyFragmentPagerAdapter;
import com.zentevia.man.motor.util.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 租车 tab of MainActivity: vehicles for rent (FragmentCuzu), want-to-rent requests
 * (FragmentZulin) and moto-travel posts (molv), plus search, "publish a request" and picking
 * my position on the map.
 */
public class FragmentZuche extends BaseFragment implements View.OnClickListener {
    public FragmentCuzu cuzu;
    public FragmentZulin zulin;
    public FragmentMolv molv;
    private ViewPager vp;
    private TextView[] tabs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_zuche, container, false);
    }

    @Override
    protected void initView(View view) {
        vp = (ViewPager) view.findViewById(R.id.vp_zuche);
        // Array order matches pager order: tabs[i] selects page i and is coloured by
        // changeColor(i).
        tabs = new TextView[]{(TextView) view.findViewById(R.id.tv_1),
                (TextView) view.findViewById(R.id.tv_2), (TextView) view.findViewById(R.id.tv_3)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        view.findViewById(R.id.iv_search).setOnClickListener(this);
        view.findViewById(R.id.tv_fabu).setOnClickListener(this);
        view.findViewById(R.id.tv_location).setOnClickListener(this);
        cuzu = new FragmentCuzu();
        zulin = new FragmentZulin();
        molv = new FragmentMolv();
        List<Fragment> list = new ArrayList<>();
        list.add(cuzu);
        list.add(zulin);
        list.add(molv);
        vp.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), list));
        // With three pages and a limit of 2, both other pages stay within range from any page, so
        // switching tabs does not destroy and rebuild them.
        vp.setOffscreenPageLimit(2);
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                changeColor(position);
            }
        });
        // onPageSelected does not run for the first page, so the initial highlight is set here.
        changeColor(0);
    }

    @Override
    public void onClick(View view) {
        // One guard covers every button: when util.check(view) returns true the click is ignored.
        if (util.check(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_1:
                vp.setCurrentItem(0);
                break;
            case R.id.tv_2:
                vp.setCurrentItem(1);
                break;
            case R.id.tv_3:
                vp.setCurrentItem(2);
                break;
            case R.id.iv_search:
                showActivity(SearchActivity.class);
                break;
            case R.id.tv_fabu:
                showActivity(ReleaseZulinActivity.class);
                break;
            case R.id.tv_location:
                // The nearby lists read the position MapSelectActivity stores (mCurrentLat/Lon).
                showActivity(MapSelectActivity.class);
                break;
        }
    }

    private void changeColor(int position) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(getResources().getColor(i == position ? R.color.main_green : R.color.text_66));
        }
    }
}
