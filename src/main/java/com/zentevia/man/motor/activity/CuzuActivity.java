/*
 * Shows a two-tab screen. initView sets the title and tab labels and builds a ViewPager with a
 * FragmentMyCuzu page and a FragmentMyCuzu_diandong page. Tapping rl_1 or rl_2 switches pages and
 * iv_back closes the activity. Every page change, by tap or swipe, recolors tv_1 and tv_2 through
 * changeColor so the selected tab shows main_green. initView writes to tv_1, tv_2 and vp, so those
 * must be bound first.
 */
package com.zentevia.man.motor.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.adapter.MyFragmentPagerAdapter;
import com.zentevia.man.motor.fragment.FragmentMyCuzu;
import com.zentevia.man.motor.fragment.FragmentMyCuzu_diandong;
import com.zentevia.man.motor.util.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我出租的
 */
public class CuzuActivity extends BaseActivity {


    @Bind(R.id.tv_all_title)
    TextView tv_all_title;
    @Bind(R.id.tv_1)
    TextView tv_1;
    @Bind(R.id.tv_2)
    TextView tv_2;
    /**
     * These are public, stay null until initPager runs, and are replaced with new instances each
     * time it runs.
     */
    public FragmentMyCuzu cuzu;
    public FragmentMyCuzu_diandong cuzu_diandong;
    @Bind(R.id.vp_fg)
    ViewPager vp;

    @Override
    protected void setListener() {

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initView(View inflate) {
        tv_all_title.setText("我出租的");
        tv_1.setText("摩托车");
        tv_2.setText("电动车");

        initPager();
    }

    @Override
    protected void setData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cuzu_order);
    }

    @OnClick({R.id.iv_back, R.id.rl_1, R.id.rl_2})
    public void onViewClicked(View view) {
        // Returns without acting when util.check(view) is true. Otherwise rl_1 maps to page 0 and
        // rl_2 to page 1, matching the order in which initPager adds the fragments.
        if (util.check(view)) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_1:
                vp.setCurrentItem(0);
                break;
            case R.id.rl_2:
                vp.setCurrentItem(1);
                break;
        }
    }

    /**
     * Page order comes from the list, not creation order: cuzu is page 0 and cuzu_diandong page 1,
     * even though cuzu_diandong is constructed first.
     */
    public void initPager() {
        List<Fragment> fragments = new ArrayList<>();
        cuzu_diandong = new FragmentMyCuzu_diandong();
        cuzu = new FragmentMyCuzu();
        fragments.add(cuzu);
        fragments.add(cuzu_diandong);
        FragmentManager fragmentManager = getSupportFragmentManager();
        MyFragmentPagerAdapter mAdapter = new MyFragmentPagerAdapter(fragmentManager, fragments);
        vp.setAdapter(mAdapter);
        // The page-change listener is registered only after this point, so the initial highlight
        // for page 0 is applied directly.
        changeColor(0);
        vp.setCurrentItem(0);
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                changeColor(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Resets both tabs to text_66 first, then colors the one for position. Position 1 leaves tv_1
     * at text_66 and tv_2 at main_green, and any position other than 0 or 1 leaves both at
     * text_66.
     */
    private void changeColor(int position) {
        clearAll();
        switch (position) {
            case 0:
                tv_1.setTextColor(getResources().getColor(R.color.main_green));
                break;
            case 1:
                tv_2.setTextColor(getResources().getColor(R.color.main_green));
                break;
        }
    }

    public void clearAll() {
        tv_1.setTextColor(getResources().getColor(R.color.text_66));
        tv_2.setTextColor(getResources().getColor(R.color.text_66));
    }
}
