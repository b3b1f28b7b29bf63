/*
 * Shows pop_reg_driver with a scale animation. Cancel dismisses here, and the ok view has no
 * listener until setOkClick supplies one.
 */
package com.zentevia.man.motor.mydialog;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.zentevia.man.motor.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Tells the user to register as a driver (verify first) before taking orders; the caller's ok
 * listener opens the verification, cancel only closes.
 */
public class RegDriverPop extends BasePopupWindow implements View.OnClickListener {
    private TextView tv_cancel, tv_ok;

    public RegDriverPop(Activity context) {
        super(context);
        bindEvent();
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
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_ok = (TextView) findViewById(R.id.tv_ok);
        tv_cancel.setOnClickListener(this);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_reg_driver);
    }

    @Override
    public void onClick(View v) {
        // Only the cancel view is registered with this listener, so this checks just that id.
        if (v.getId() == R.id.tv_cancel) {
            dismiss();
        }
    }

    /**
     * Nothing here closes the popup on ok, so the caller's listener must dismiss it if needed.
     */
    public void setOkClick(View.OnClickListener onClick) {
        tv_ok.setOnClickListener(onClick);
    }
}
