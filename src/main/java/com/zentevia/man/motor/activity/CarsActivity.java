/*
 * Hosts a three-page ViewPager of vehicle fragments under a row of three tab labels. initPager
 * builds the pager and keeps the label colors in step with the current page through a page-change
 * listener. Tapping rl_1, rl_2 or rl_3 moves the pager, and that listener then recolors the
 * labels. Page index, tab view and label are tied by position: 0 is rl_1/tv_1, 1 is rl_2/tv_2 and
 * 2 is rl_3/tv_3.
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
import com.zentevia.man.motor.fragment.FragmentMyCuzuCar;
import com.zentevia.man.motor.fragment.FragmentMyDiandong;
import com.zentevia.man.motor.fragment.FragmentMyModiCar;
import com.zentevia.man.motor.util.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class CarsActivity extends BaseActivity {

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
     * These fragment instances are public and are replaced with new ones on each initPager call.
     */
    public FragmentMyCuzuCar cuzuCar;
    public FragmentMyDiandong diandong;
    public FragmentMyModiCar modiCar;

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs against the bound views, so the title and pager setup depend on binding having already
     * filled these fields.
     */
    @Override
    protected void initView(View view) {
        tv_all_title.setText("车辆管理");
        initPager();
    }

    @Override
    protected void setData() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_cars);

    }


    @OnClick({R.id.iv_back, R.id.rl_1, R.id.rl_2, R.id.rl_3})
    public void onViewClicked(View view) {
        // Any click for which util.check returns true is ignored entirely, the back button
        // included.
        if (util.check(view)) return;

        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_1://出租车辆
                // setCurrentItem fires onPageSelected only when the page actually changes, and
                // that call recolors the labels; tapping the tab already shown changes nothing.
                vp.setCurrentItem(0);
                break;
            case R.id.rl_2: //新能源车
                vp.setCurrentItem(1);
                break;
            case R.id.rl_3: //改装车辆
                vp.setCurrentItem(2);
                break;
        }
    }

    public void initPager() {
        List<Fragment> fragment = new ArrayList<>();
        cuzuCar = new FragmentMyCuzuCar();
        diandong= new FragmentMyDiandong();
        modiCar= new FragmentMyModiCar();
        // The order in which the fragments are added fixes the page indexes that onViewClicked and
        // changeColor assume.
        fragment.add(cuzuCar);
        fragment.add(diandong);
        fragment.add(modiCar);
        FragmentManager fragmentManager = getSupportFragmentManager();
        MyFragmentPagerAdapter pagerAdapter = new MyFragmentPagerAdapter(fragmentManager, fragment);
        vp.setAdapter(pagerAdapter);
        // The listener is attached only after the first setCurrentItem, so the initial highlight
        // has to be applied directly here.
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

    private void changeColor(int position) {
        clearAll();
        // Any position other than 0, 1 or 2 leaves all three labels in the text_66 color set by
        // clearAll.
        switch (position) {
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
