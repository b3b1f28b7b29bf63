package com.zentevia.man.motor.util;

/**
 * Display sizes for code that has no Context at hand; it reads them from the application.
 */
public class DisplayUtils {

    //屏幕宽度（像素）
    public static int getWidthPx() {
        // This relies on MyApplication.onCreate having set the instance; before that, getInstance
        // returns null.
        return ScreenUtils.getScreenWidth(MyApplication.getInstance());
    }
}
