/*
 * A full-screen transparent popup with four tappable rows that slides up over 400 ms. Callers
 * attach a listener to each row through the four setters, and type "car" hides the first two rows.
 */
package com.zentevia.man.motor.mydialog;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.zentevia.man.motor.R;

import razerdp.basepopup.BasePopupWindow;

public class HomePop extends BasePopupWindow {
    private Activity context;
    private LinearLayout ll_1;
    private LinearLayout ll_2;
    private LinearLayout ll_3;
    private LinearLayout ll_4;
    private String type = "";


    public HomePop(Activity context) {
        super(context);
        this.context = context;
        // bindEvent needs context for the background colour, and type is still empty here, so
        // nothing is hidden at first.
        setPopupWindowFullScreen(true);
        bindEvent();
    }

    /**
     * Re-runs bindEvent to apply the type. bindEvent only ever hides rows, so changing from "car"
     * to another type leaves the first two hidden.
     */
    public void  setType(String type){
        this.type = type;
        bindEvent();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getTranslateVerticalAnimation(1f, 0, 400);
    }

    @Override
    protected Animation onCreateDismissAnimation() {

        return getTranslateVerticalAnimation(0f, 1f, 400);
    }

    private void bindEvent() {
        setBackgroundColor(context.getResources().getColor(R.color.transparent));

        ll_1 = (LinearLayout) findViewById(R.id.ll_1);
        ll_2 = (LinearLayout) findViewById(R.id.ll_2);
        ll_3 = (LinearLayout) findViewById(R.id.ll_3);
        ll_4 = (LinearLayout) findViewById(R.id.ll_4);
        if (type.equals("car")){
            ll_1.setVisibility(View.GONE);
            ll_2.setVisibility(View.GONE);
        }

    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_home_jia);
    }


    /**
     * Rows are looked up in the constructor, so these setters work at any time after it.
     */
    public void setOneClicj(View.OnClickListener listener) {
        ll_1.setOnClickListener(listener);
    }

    public void setTowClicj(View.OnClickListener listener) {
        ll_2.setOnClickListener(listener);
    }

    public void setThrerClicj(View.OnClickListener listener) {
        ll_3.setOnClickListener(listener);
    }

    public void setFourClicj(View.OnClickListener listener) {
        ll_4.setOnClickListener(listener);
    }

}
