package com.zentevia.man.motor.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.adapter.MyFragmentPagerAdapter;
import com.zentevia.man.motor.fragment.FragmentKSfjOrder;
import com.zentevia.man.motor.fragment.FragmentKSHome;
import com.zentevia.man.motor.fragment.FragmentKSMyOrder;
import com.zentevia.man.motor.util.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 快送 (courier) host: the map home for sending, the nearby orders (fujin) and my orders
 * (MmyOrder); KSFujinAdapter and KSMyAdapter reach the last two through these fields.
 */
public class KuaiSongActivity extends BaseActivity implements View.OnClickListener {
    public FragmentKSHome home;
    public FragmentKSfjOrder fujin;
    public FragmentKSMyOrder MmyOrder;
    private ViewPager vp;
    private TextView[] tabs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kuaisong);
    }

    @Override
    protected void initView(View view) {
        ((TextView) findViewById(R.id.tv_all_title)).setText("快送");
        tabs = new TextView[]{(TextView) findViewById(R.id.tv_1), (TextView) findViewById(R.id.tv_2),
                (TextView) findViewById(R.id.tv_3)};
        tabs[0].setText("发快送");
        tabs[1].setText("附近订单");
        tabs[2].setText("我的订单");
        vp = (ViewPager) findViewById(R.id.vp_fg);
        home = new FragmentKSHome();
        fujin = new FragmentKSfjOrder();
        MmyOrder = new FragmentKSMyOrder();
        List<Fragment> list = new ArrayList<>();
        list.add(home);
        list.add(fujin);
        list.add(MmyOrder);
        vp.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), list));
        vp.setOffscreenPageLimit(2);
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                changeColor(position);
                // The lists load once when made; showing a tab again reloads it, so an order
                // placed or taken meanwhile shows.
                if (position == 1) {
                    fujin.refreshList();
                } else if (position == 2) {
                    MmyOrder.refreshList();
                }
            }
        });
        changeColor(0);
    }

    @Override
    protected void setListener() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
    }

    @Override
    protected void setData() {
    }

    @Override
    public void onClick(View view) {
        if (util.check(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_1:
                vp.setCurrentItem(0);
                break;
            case R.id.tv_2:
                vp.setCurrentItem(1);
                break;
            case R.id.tv_3:
                vp.setCurrentItem(2);
                break;
        }
    }

    private void changeColor(int position) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(getResources().getColor(i == position ? R.color.main_green : R.color.text_66));
        }
    }

    /**
     * The map home pans horizontally, so swipe-back stays off like in MainActivity.
     */
    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }
}
