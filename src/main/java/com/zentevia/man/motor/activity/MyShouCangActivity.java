/*
 * Shows a three-tab favourites screen. Three text labels act as tabs over a ViewPager that holds
 * three fragments, and the label of the selected page is drawn in the highlight colour while the
 * others are grey. Tapping a tab row moves the pager to its page. Both swiping and tapping reach
 * changeColor through the page listener, so the tab colours follow the pager either way. initPager
 * uses vp and the labels, so it needs the views already bound.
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
import com.zentevia.man.motor.fragment.FragmentScCar;
import com.zentevia.man.motor.fragment.FragmentScCar_diandong;
import com.zentevia.man.motor.fragment.FragmentScMyq;
import com.zentevia.man.motor.util.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MyShouCangActivity extends BaseActivity {
    @Bind(R.id.tv_all_title)
    TextView tv_all_title;
    @Bind(R.id.tv_1)
    TextView tv_1;
    @Bind(R.id.tv_2)
    TextView tv_2;
    @Bind(R.id.tv_3)
    TextView tv_3;
    @Bind(R.id.vp_fg)
    ViewPager vp;

    /**
     * The fragment instances are kept in public fields, and initPager replaces all three each time
     * it runs.
     */
    public FragmentScCar car;
    public FragmentScMyq myq;
    public FragmentScCar_diandong diandong;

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
        setContentView(R.layout.activity_my_cars);
    }

    @Override
    protected void initView(View view) {
        // The title and tab labels are set in code. tv_1, tv_2 and tv_3 label pages 0, 1 and 2 in
        // that order.
        tv_all_title.setText("我的收藏");
        tv_1.setText("摩托车");
        tv_2.setText("电动车");
        tv_3.setText("车友圈");
        initPager();
    }

    @Override
    protected void setData() {
    }

    @Override
    protected void setListener() {
    }

    @OnClick({R.id.iv_back, R.id.rl_1, R.id.rl_2, R.id.rl_3})
    public void onViewClicked(View view) {
        // When util.check(view) returns true, the click does nothing.
        if (util.check(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_1:
                // Moving the pager fires onPageSelected only when the page actually changes, and
                // that recolours the tabs. Tapping the tab already shown changes nothing.
                vp.setCurrentItem(0);
                break;
            case R.id.rl_2:
                vp.setCurrentItem(1);
                break;
            case R.id.rl_3:
                vp.setCurrentItem(2);
                break;
        }
    }

    public void initPager() {
        List<Fragment> fragments = new ArrayList<>();
        car = new FragmentScCar();
        myq = new FragmentScMyq();
        diandong = new FragmentScCar_diandong();

        // The insertion order fixes the page indexes: car is 0, diandong is 1 and myq is 2. These
        // match rl_1/tv_1, rl_2/tv_2 and rl_3/tv_3.
        fragments.add(car);
        fragments.add(diandong);
        fragments.add(myq);
        FragmentManager fm = getSupportFragmentManager();
        MyFragmentPagerAdapter pagerAdapter = new MyFragmentPagerAdapter(fm, fragments);
        vp.setAdapter(pagerAdapter);
        // The listener is attached only after setCurrentItem(0), so the first tab gets its
        // highlight from this direct call rather than from onPageSelected.
        changeColor(0);
        vp.setCurrentItem(0);
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int pos) {
                changeColor(pos);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    /**
     * All three labels are reset to grey first, so at most one ends up highlighted. A pos outside
     * 0..2 leaves all three grey.
     */
    private void changeColor(int pos) {
        clearAll();
        switch (pos) {
            case 0:
                tv_1.setTextColor(getResources().getColor(R.color.main_green));
                break;
            case 1:
                tv_2.setTextColor(getResources().getColor(R.color.main_green));
                break;
            case 2:
                tv_3.setTextColor(getResources().getColor(R.color.main_green));
                break;
        }
    }

    public void clearAll() {
        tv_1.setTextColor(getResources().getColor(R.color.text_66));
        tv_2.setTextColor(getResources().getColor(R.color.text_66));
        tv_3.setTextColor(getResources().getColor(R.color.text_66));
    }
}
