/*
 * A ViewPager that treats any child whose class name is com.amap.api.maps.TextureMapView as able
 * to scroll. The pager then does not take drags over that map and leaves panning to it, while
 * other views get the normal check.
 */
package com.zentevia.man.motor.myView;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 目的 解决viewpager中高德地图无法滑动
 */

public class ViewPagerSlide  extends ViewPager {

    public ViewPagerSlide(Context context) {
        super(context);
    }

    public ViewPagerSlide(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (v.getClass().getName().equals("com.amap.api.maps.TextureMapView")) {
            return true;
        }
        return super.canScroll(v, checkV, dx, x, y);
    }

}
