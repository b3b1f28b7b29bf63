// Stand-in for youth banner 1.4: pages swing about their top edge as they scroll.
package com.youth.banner.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public class RotateUpTransformer implements ViewPager.PageTransformer {
    private static final float ROT_MOD = -15f;

    @Override
    public void transformPage(View page, float position) {
        page.setPivotX(page.getWidth() * 0.5f);
        page.setPivotY(0f);
        page.setTranslationX(0f);
        page.setRotation(ROT_MOD * position);
    }
}
