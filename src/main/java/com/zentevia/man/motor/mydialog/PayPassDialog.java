package com.zentevia.man.motor.mydialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Bottom dialog holding a PayPassView; it shows itself as soon as it is built. The caller sets
 * the listener on getPayViewPass() and dismisses it.
 */
public class PayPassDialog extends Dialog {

    private PayPassView payPassView;

    public PayPassDialog(Activity context) {
        super(context);
        // This must come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        payPassView = new PayPassView(context);
        setContentView(payPassView);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Outside taps do not close it, so the caller dismisses it.
        setCanceledOnTouchOutside(false);
        // Building the dialog displays it at once.
        show();
    }

    public PayPassView getPayViewPass() {
        return payPassView;
    }
}
