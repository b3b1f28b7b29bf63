/*
 * Abstract host that shows three fragment pages in a ViewPager under three text tabs and a title
 * bar. A subclass supplies the title and tab names through names() and the pages through pages().
 * initView wires these into the pager and colours the tabs. Tapping a tab moves the pager, and
 * each page change recolours the tabs and calls onPageShown. initView must run before setListener,
 * because setListener walks the tab array that initView fills.
 */
package com.zentevia.man.motor.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.adapter.MyFragmentPagerAdapter;
import com.zentevia.man.motor.util.BaseActivity;

import java.util.List;

/**
 * A host of three pages under three tabs, the first of them a map home: ModiActivity (ride-share)
 * and KuaiSongActivity (courier).
 */
public abstract class TabsHostActivity extends BaseActivity implements View.OnClickListener {
    private ViewPager vp;
    private TextView[] tabs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabs_host);
    }

    /** The title, then the names of the three tabs. */
    protected abstract String[] names();

    /** The three pages, made once. */
    protected abstract List<Fragment> pages();

    /** A tab is shown again after another. */
    protected void onPageShown(int position) {
    }

    @Override
    protected void initView(View view) {
        // names() must return at least four entries: index 0 is the title and indexes 1 to 3 name
        // the tabs. A shorter array fails with ArrayIndexOutOfBoundsException in the loop below.
        String[] names = names();
        ((TextView) findViewById(R.id.tv_all_title)).setText(names[0]);
        tabs = new TextView[]{(TextView) findViewById(R.id.tv_1), (TextView) findViewById(R.id.tv_2),
                (TextView) findViewById(R.id.tv_3)};
        for (int i = 0; i < tabs.length; i++) {
            // Tab i is offset by one from names; for example tabs[2] (tv_3) shows names[3].
            tabs[i].setText(names[i + 1]);
        }
        vp = (ViewPager) findViewById(R.id.vp_fg);
        // pages() is called only here, and it should give three pages so that tab indexes 0 to 2
        // match pager items.
        vp.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), pages()));
        // A limit of 2 keeps both other pages alive whichever of the three is shown, so a swipe
        // never destroys and rebuilds a page.
        vp.setOffscreenPageLimit(2);
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                changeColor(position);
                onPageShown(position);
            }
        });
        // onPageSelected does not fire for the initial page, so the first tab is coloured by hand
        // here. onPageShown is not called for page 0 at start.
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
        // A click that util.check flags is dropped before any navigation.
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

    /**
     * The tab at position turns main_green and every other tab turns text_66. A position outside 0
     * to 2 leaves all three grey.
     */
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
