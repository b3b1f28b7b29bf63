package com.zentevia.man.motor.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Status bar text colour. The screens paint the status bar in a light colour, so the icons and
 * text there are switched to dark; the wallet screens paint it in a dark colour and want them
 * white again.
 */
public class UtilsStyle {

    //状态栏字体深色
    public static void statusBarLightMode(Activity activity) {
        setLightStatusBar(activity, true);
    }

    //状态栏字体白色
    public static void statusBarLightMode_white(Activity activity) {
        setLightStatusBar(activity, false);
    }

    private static void setLightStatusBar(Activity activity, boolean dark) {
        // The light-status-bar flag exists only from API 23 (M). Older versions, and an activity
        // without a window, are left as they are.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || activity.getWindow() == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // Starts from the current flags, so other system UI flags already set are kept.
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            // Clears only this bit, which turns the icons back to white and leaves the other flags
            // alone.
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
