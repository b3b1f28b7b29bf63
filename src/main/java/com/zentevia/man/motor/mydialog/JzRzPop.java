/*
 * Builds its content from pop_jz_rz, slides in from below and back out over 500 ms, and keeps the
 * three option views so the settv_ setters can attach the caller's listeners. Only cancel is
 * handled here, and it just dismisses.
 */
package com.zentevia.man.motor.mydialog;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.zentevia.man.motor.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Bottom sheet with the three ways to verify a driving licence (tv_1, tv_2, tv_3); the caller
 * sets what each does, cancel only closes.
 */
public class JzRzPop extends BasePopupWindow implements View.OnClickListener {

    private Activity context;
    private TextView tv_1, tv_2, tv_3;

    public JzRzPop(Activity context) {
        super(context);
        this.context = context;
        bindEvent();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Goes from 1f to 0f over 500 ms to slide in from below. The dismiss animation uses the
        // reverse values.
        return getTranslateVerticalAnimation(1f, 0f, 500);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0f, 1f, 500);
    }

    private void bindEvent() {
        tv_1 = (TextView) findViewById(R.id.tv_1);
        tv_2 = (TextView) findViewById(R.id.tv_2);
        tv_3 = (TextView) findViewById(R.id.tv_3);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_jz_rz);
    }

    @Override
    public void onClick(View v) {
        // The three option views are never registered with this listener, so their taps reach only
        // what settv_1, settv_2 and settv_3 set.
        if (v.getId() == R.id.tv_cancel) {
            dismiss();
        }
    }

    /**
     * Until this is called, tapping the option does nothing. A second call replaces the listener.
     */
    public void settv_1(View.OnClickListener onClick) {
        tv_1.setOnClickListener(onClick);
    }

    public void settv_2(View.OnClickListener onClick) {
        tv_2.setOnClickListener(onClick);
    }

    public void settv_3(View.OnClickListener onClick) {
        tv_3.setOnClickListener(onClick);
    }

    /**
     * Recolours the third option with R.color.text_33, for example to show it differently from its
     * layout colour.
     */
    public void setTv3Color33() {
        tv_3.setTextColor(context.getResources().getColor(R.color.text_33));
    }
}
