/*
 * Click listener that forwards a click to onNoDoubleClick only when more than MIN_CLICK_DELAY_TIME
 * ms have passed since the last forwarded click.
 */
package com.zentevia.man.motor.interfa;

import android.view.View;

import java.util.Calendar;

/**
 * 防止双击
 */
public abstract class NoDoubleClick  implements View.OnClickListener {
    /**
     * 两次点击按钮之间的点击间隔不能少于1000毫秒
     */
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private long mLastClickTime = 0;

    @Override
    public void onClick(View v) {
        long curClickTime = Calendar.getInstance().getTimeInMillis();
        // Dropped clicks don't move mLastClickTime; e.g. clicks 900 and 1100 ms after an accepted
        // one: only the 1100 ms click passes.
        if(curClickTime - mLastClickTime>MIN_CLICK_DELAY_TIME){
            mLastClickTime = curClickTime;
            onNoDoubleClick(v);
        }
    }
    /**
     * 要求子类实现该方法
     */
    protected abstract void onNoDoubleClick(View v);
}
