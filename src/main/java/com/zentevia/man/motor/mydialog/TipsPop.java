/*
 * Shows a popup from the pop_tishi layout with a title and two buttons whose texts are passed to
 * the constructor. There is no body text of its own. bindEvent runs in the constructor to find the
 * views, set the texts and make the cancel button dismiss by default. Callers then replace button
 * actions and colours through the setters before showing it.
 */
package com.zentevia.man.motor.mydialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.zentevia.man.motor.R;

import razerdp.basepopup.BasePopupWindow;

public class TipsPop extends BasePopupWindow implements View.OnClickListener {
    /**
     * Kept only so setTitleColor can resolve a colour resource.
     */
    private Context context;
    private TextView tv_title, tv_cancel, tv_ok;
    private String title, cancle, ok;
    private View v1;

    public TipsPop(Activity context, String title, String cancle, String ok) {
        super(context);
        this.title = title;
        this.cancle = cancle;
        this.context = context;
        this.ok = ok;
        bindEvent();
    }

    /**
     * The View argument is ignored, and the library's default placement is used.
     */
    public void showPopupWindow(View v) {
        super.showPopupWindow();

    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getDefaultScaleAnimation(false);
    }


    private void bindEvent() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        v1 = findViewById(R.id.v1);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_ok = (TextView) findViewById(R.id.tv_ok);
        tv_cancel.setText(cancle);
        // This dismiss action stays in place until setLift installs another listener.
        tv_cancel.setOnClickListener(this);
        tv_title.setText(title);
        tv_ok.setText(ok);
    }


    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_tishi);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            dismiss();
        }
    }

    public void setOkClick(View.OnClickListener onClick) {
        tv_ok.setOnClickListener(onClick);
    }

    /**
     * Replaces the default dismiss action, so the new listener must dismiss the popup itself if it
     * should close.
     */
    public void setLift(View.OnClickListener onClick) {
        tv_cancel.setOnClickListener(onClick);
    }

    /**
     * This does the same as setOkClick; whichever is called last decides what tv_ok does.
     */
    public void setRight(View.OnClickListener onClick) {
        tv_ok.setOnClickListener(onClick);
    }

    public void setNoClose() {

    }

    public void setCancleGone() {
        tv_cancel.setVisibility(View.GONE);
        v1.setVisibility(View.GONE);
    }

    public void setLiftColor(int color) {

        tv_cancel.setTextColor(color);

    }

    public void setRightColor(int color) {

        tv_ok.setTextColor(color);

    }

    public void setTitleColor() {
        // Needs the context stored by the constructor to read the red colour resource.
        tv_title.setTextColor(context.getResources().getColor(R.color.red));
    }
}
