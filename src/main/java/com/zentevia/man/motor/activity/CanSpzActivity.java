/*
 * Shows a vehicle's configuration as two swipeable pages, a summary fragment and a
 * full-configuration fragment, with a tab bar above them. initView reads the id, vehicle_id and
 * name extras from the launching intent, then builds the pager, handing the ids to both fragments
 * first. The tv_jc button is made visible only while the second page is selected. A click on it
 * calls JiuCuo on that same fragment instance, and the back button finishes the activity.
 */
package com.zentevia.man.motor.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.zentevia.man.motor.R;
import com.zentevia.man.motor.adapter.MyFragmentPagerAdapter;
import com.zentevia.man.motor.fragment.FragmentGaiSu;
import com.zentevia.man.motor.fragment.FragmentWzcp;
import com.zentevia.man.motor.util.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class CanSpzActivity extends BaseActivity {


    @Bind(R.id.tb_tab)
    XTabLayout tb_tab;
    @Bind(R.id.tv_jc)
    TextView tv_jc;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    private String vehicle_id ="";
    private String id ="";

    /**
     * These are created with the activity, so the pager and the tv_jc click handler share the same
     * instances.
     */
    public FragmentGaiSu gaiSu =new FragmentGaiSu();
    public FragmentWzcp wzcp = new FragmentWzcp();

    private String name ="";

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cspz);


    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initView(View view) {
         // getStringExtra returns null when an extra is missing, which replaces the empty-string
         // defaults.
         id = getIntent().getStringExtra("id");
         vehicle_id = getIntent().getStringExtra("vehicle_id");
         name = getIntent().getStringExtra("name");
        initViewPager();
    }

    private void initViewPager() {
        // List position sets the page index: gaiSu is page 0 and wzcp is page 1, matching the
        // order of the titles and the position==1 check below.
        List data =new ArrayList<>();
        gaiSu.setId(id);
        gaiSu.setVehicle_id(vehicle_id);
        wzcp.setId(id);
        wzcp.setVehicle_id(vehicle_id);
        data.add(gaiSu);
        data.add(wzcp);
        List<String> titles =new ArrayList<>();
        titles.add("概述");
        titles.add("完整参配");
        FragmentManager fm =getSupportFragmentManager();
        MyFragmentPagerAdapter adapter =new MyFragmentPagerAdapter(fm,data,titles);
        viewpager.setAdapter(adapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // the correction button is only shown on the full configuration page
                if(position==1){
                    tv_jc.setVisibility(View.VISIBLE);
                }else{
                    tv_jc.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // This is called after setAdapter, so the tab bar is linked to the populated pager.
        tb_tab.setupWithViewPager(viewpager);


    }

    @Override
    protected void setData() {

    }

    @OnClick({R.id.iv_back, R.id.tv_jc})
    public void onViewClicked(View view) {
        // When util.check returns true for the view, the click is dropped.
        if (util.check(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_jc:
                wzcp.JiuCuo();
                break;
        }
    }
}
