package com.zentevia.man.motor.activity;

import android.support.v4.app.Fragment;

import com.zentevia.man.motor.fragment.FragmentMDfjOrder;
import com.zentevia.man.motor.fragment.FragmentMDhome;
import com.zentevia.man.motor.fragment.FragmentMDxingCheng;

import java.util.ArrayList;
import java.util.List;

/**
 * 摩的 (moto-taxi) host: the map home for calling or driving, the nearby orders (fujin) and the
 * trips list (xingcheng); MdFujinAdapter and MdSijiAdapter reach the last two through these fields.
 */
public class ModiActivity extends TabsHostActivity {
    public FragmentMDhome home;
    public FragmentMDfjOrder fujin;
    public FragmentMDxingCheng xingcheng;

    @Override
    protected String[] names() {
        return new String[]{"摩的", "叫车", "附近订单", "我的行程"};
    }

    @Override
    protected List<Fragment> pages() {
        // The fields are reassigned on every call, so the adapters reach the fragments from the
        // latest call.
        home = new FragmentMDhome();
        fujin = new FragmentMDfjOrder();
        xingcheng = new FragmentMDxingCheng();
        List<Fragment> list = new ArrayList<>();
        // The order of this list is the page order: home, then fujin, then xingcheng.
        list.add(home);
        list.add(fujin);
        list.add(xingcheng);
        return list;
    }
}
