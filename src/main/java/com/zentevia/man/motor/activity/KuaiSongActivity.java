package com.zentevia.man.motor.activity;

import android.support.v4.app.Fragment;

import com.zentevia.man.motor.fragment.FragmentKSfjOrder;
import com.zentevia.man.motor.fragment.FragmentKSHome;
import com.zentevia.man.motor.fragment.FragmentKSMyOrder;

import java.util.ArrayList;
import java.util.List;

/**
 * 快送 (courier) host: the map home for sending, the nearby orders (fujin) and my orders
 * (MmyOrder); KSFujinAdapter and KSMyAdapter reach the last two through these fields.
 */
public class KuaiSongActivity extends TabsHostActivity {
    public FragmentKSHome home;
    public FragmentKSfjOrder fujin;
    public FragmentKSMyOrder MmyOrder;

    @Override
    protected String[] names() {
        return new String[]{"快送", "发快送", "附近订单", "我的订单"};
    }

    @Override
    protected List<Fragment> pages() {
        // Kept in fields so that onPageShown and the adapters reach the same instances the host
        // shows.
        home = new FragmentKSHome();
        fujin = new FragmentKSfjOrder();
        MmyOrder = new FragmentKSMyOrder();
        List<Fragment> list = new ArrayList<>();
        list.add(home);
        list.add(fujin);
        list.add(MmyOrder);
        return list;
    }

    /**
     * The lists load once when made; showing a tab again reloads it, so an order placed or taken
     * meanwhile shows.
     */
    @Override
    protected void onPageShown(int position) {
        // Positions follow the order in pages(): 0 home, 1 fujin, 2 MmyOrder. Home has nothing to
        // reload.
        if (position == 1) {
            fujin.refreshList();
        } else if (position == 2) {
            MmyOrder.refreshList();
        }
    }
}
