/*
 * Shows the user's list pages in a ViewPager with a tab row above it. initView picks the layout by
 * role: when isMdDriver is true, the tab row shows, the third tab is hidden and the pager holds
 * the fabu and jiedao pages; otherwise only the fabu page is shown, with no tabs. Tab clicks move
 * the pager, and pager moves recolor the tabs through changeColor. Each onStart checks a shared
 * flag so a page can reload after another screen has changed its data.
 */
package com.zentevia.man.motor.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.adapter.MyFragmentPagerAdapter;
import com.zentevia.man.motor.fragment.FragmentSFfabu;
import com.zentevia.man.motor.fragment.FragmentSFjiedao;
import com.zentevia.man.motor.fragment.FragmentSFxingCheng;
import com.zentevia.man.motor.util.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ChuXingActivity extends BaseActivity {
    @Bind(R.id.tv_all_title)
    TextView tv_all_title;
    @Bind(R.id.rl_3)
    RelativeLayout rl_3;
    @Bind(R.id.v_line)
    View v_line;
    @Bind(R.id.vp_fg)
    ViewPager vp;
    @Bind(R.id.ll_top)
    LinearLayout ll_top;
    @Bind(R.id.tv_1)
    TextView tv_1;
    @Bind(R.id.tv_2)
    TextView tv_2;
    @Bind(R.id.tv_3)
    TextView tv_3;
    /**
     * Public, and created fresh in initPager, so onStart can refresh a page through these
     * references.
     */
    public FragmentSFfabu fabu;
    public FragmentSFjiedao jiedao;
    public FragmentSFxingCheng xingcheng;

    @Override
    protected void setData() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The flag "refresh_my_cx_list" picks the page to reload: "1" for fabu, "2" for jiedao,
        // "3" for xingcheng. After a refresh it is reset to "0", so the next onStart does nothing.
        // An unset flag reads as "" and falls to default.
        switch ((String) SharedGet("refresh_my_cx_list", "")) {
            case "1":
                // The null checks skip the refresh when the fragment has not been created yet, but
                // the flag is still reset.
                if (fabu != null)
                    fabu.reFresh();
                SharedPut("refresh_my_cx_list", "0");
                break;
            case "2":
                if (jiedao != null)
                    jiedao.reFresh();
                SharedPut("refresh_my_cx_list", "0");
                break;
            case "3":
                if (xingcheng != null)
                    xingcheng.reFresh();
                SharedPut("refresh_my_cx_list", "0");
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cx_order);
    }


    @Override
    protected void setListener() {

    }

    @Override
    protected void initView(View contentView) {
        if (isMdDriver()) {
            rl_3.setVisibility(View.GONE);
            tv_all_title.setText("出行订单");
            ll_top.setVisibility(View.VISIBLE);
            v_line.setVisibility(View.VISIBLE);
        } else {
            tv_all_title.setText("我发布的");
            ll_top.setVisibility(View.GONE);
            v_line.setVisibility(View.GONE);
        }
        initPager();
    }

    @OnClick({R.id.iv_back, R.id.rl_1, R.id.rl_2, R.id.rl_3})
    public void onViewClicked(View view) {
        // A true result from util.check drops the click before any tab or back action runs.
        if (util.check(view))
            return;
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
            case R.id.rl_3:
                vp.setCurrentItem(2);
                break;
        }
    }

    public void initPager() {
        List<Fragment> pagerlist = new ArrayList<>();
        fabu = new FragmentSFfabu();
        jiedao = new FragmentSFjiedao();
        xingcheng = new FragmentSFxingCheng();

        // Pages are added in tab order, so page index 0 matches tv_1 and rl_1, and index 1 matches
        // tv_2 and rl_2.
        if (isMdDriver()) {
            pagerlist.add(fabu);
            pagerlist.add(jiedao);
        } else {
            pagerlist.add(fabu);
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(fragmentManager, pagerlist);
        vp.setAdapter(adapter);
        // Only a "from" extra equal to "jd" opens on page 1; a missing, empty or other value opens
        // on page 0. changeColor is called by hand because the page listener is attached only
        // afterwards.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("from"))) {
            if (getIntent().getStringExtra("from").equals("jd")) {
                changeColor(1);
                vp.setCurrentItem(1);
            } else {
                changeColor(0);
                vp.setCurrentItem(0);
            }
        } else {
            changeColor(0);
            vp.setCurrentItem(0);
        }
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int p) {
                changeColor(p);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * clearAll first sets all three labels to text_66, then only the label for this position turns
     * main_green. A position outside 0 to 2 leaves all three in text_66.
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
