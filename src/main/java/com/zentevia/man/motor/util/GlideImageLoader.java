/*
 * Banner image loader that takes each banner item as a homeDataBean.banner and draws its
 * banner_img into the given view through BaseUtils.setRoundPic.
 */
package com.zentevia.man.motor.util;

import android.content.Context;
import android.widget.ImageView;

import com.zentevia.man.motor.base.bean.homeDataBean;
import com.youth.banner.loader.ImageLoader;

/**
 * 顶部滚动条
 */

public class GlideImageLoader extends ImageLoader {
    public GlideImageLoader() {
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Any item that is not a homeDataBean.banner throws ClassCastException here.
        homeDataBean.banner com = ((homeDataBean.banner) path);
        BaseUtils.setRoundPic(com.banner_img, context, imageView, 0, 0);
    }
}
