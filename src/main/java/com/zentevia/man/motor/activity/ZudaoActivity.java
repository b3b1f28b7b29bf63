/*
 * Shows the user's rentals on two ViewPager pages, one under the motorcycle tab and one under the
 * electric-bike tab. onCreate sets the layout, and initView labels the title and tabs and calls
 * initPager. initPager builds the two fragments, installs the adapter and listens for page
 * changes. Tapping a tab row and swiping both end in changeColor, which keeps the tab for the
 * current page green and the other gray.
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
import com.zentevia.man.motor.fragment.FragmentMyZudao;
import com.zentevia.man.motor.fragment.FragmentMyZudao_diandong;
import com.zentevia.man.motor.util.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ZudaoActivity extends BaseActivity {

    @Bind(R.id.tv_all_title)
    TextView tv_all_title;
    @Bind(R.id.tv_1)
    TextView tv_1;
    @Bind(R.id.tv_2)
    TextView tv_2;
    @Bind(R.id.vp_fg)
    ViewPager vp;

    /**
     * Page fragments created by initPager. zudao sits at index 0 and zudao_diandong at index 1,
     * matching the tab positions used by onViewClicked and changeColor.
     */
    public FragmentMyZudao_diandong zudao_diandong;
    public FragmentMyZudao zudao;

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
        setContentView(R.layout.activity_cuzu_order);
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void initView(View mView) {
        tv_all_title.setText("我租到的");
        tv_1.setText("摩托车");
        tv_2.setText("电动车");
        initPager();
    }

    @Override
    protected void setData() {
    }

    @OnClick({R.id.iv_back, R.id.rl_1, R.id.rl_2})
    public void onViewClicked(View view) {
        // When util.check returns true, the click is dropped before any action.
        if (util.check(view)) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_1:
                // setCurrentItem lets the pager's onPageSelected recolor the tabs, so no color
                // change is made here.
                vp.setCurrentItem(0);
                break;
            case R.id.rl_2:
                vp.setCurrentItem(1);
                break;
        }
    }

    /**
     * 初始化ViewPager
     */
    public void initPager() {
        List<Fragment> fgLists = new ArrayList<>();
        zudao = new FragmentMyZudao();
        zudao_diandong = new FragmentMyZudao_diandong();
        fgLists.add(zudao);
        fgLists.add(zudao_diandong);
        FragmentManager fm = getSupportFragmentManager();
        MyFragmentPagerAdapter myFrageStagePagerAdapter = new MyFragmentPagerAdapter(fm, fgLists);
        vp.setAdapter(myFrageStagePagerAdapter);
        // The page-change listener is only registered below, so the first tab must be colored
        // directly here. setCurrentItem(0) alone would not recolor it.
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
     * Resets both tabs to text_66 through clearAll, then paints the one at position with
     * main_green. For example, onPageSelected(1) leaves tv_1 gray and tv_2 green, and a position
     * other than 0 or 1 leaves both gray.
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
