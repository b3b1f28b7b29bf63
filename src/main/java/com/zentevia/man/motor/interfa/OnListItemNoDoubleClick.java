/*
 * AdapterView item-click listener that passes a click, with its arguments unchanged, to
 * onItemNoDoubleClick only when more than MIN_CLICK_DELAY_TIME ms followed the last passed click.
 */
package com.zentevia.man.motor.interfa;

import android.view.View;
import android.widget.AdapterView;

import java.util.Calendar;

/**
 * @describe ListView-item 防重复点击
 */
public abstract class OnListItemNoDoubleClick implements AdapterView.OnItemClickListener {
    /**
     * 两次点击按钮之间的点击间隔不能少于1000毫秒
     */
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Time of the last passed click for this listener; sharing one listener across lists throttles
     * them together.
     */
    private long mLastClickTime = 0;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        long curClickTime = Calendar.getInstance().getTimeInMillis();
        // The limit is per listener, not per position: tapping another item within 1000 ms is
        // dropped too.
        if(curClickTime - mLastClickTime>MIN_CLICK_DELAY_TIME){
            mLastClickTime = curClickTime;
            onItemNoDoubleClick(parent,view,position,id);
        }

    }

    public abstract void onItemNoDoubleClick(AdapterView<?> parent, View view, int position, long id);
}
