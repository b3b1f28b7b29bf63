// Stand-in for youth banner 1.4: the page animations setBannerAnimation takes.
package com.youth.banner;

import android.support.v4.view.ViewPager;

import com.youth.banner.transformer.RotateUpTransformer;

public class Transformer {
    public static Class<? extends ViewPager.PageTransformer> RotateUp = RotateUpTransformer.class;
}
