package com.zentevia.man.motor.myView;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zentevia.man.motor.R;

/**
 * The loading dialog: a spinner, with a message under it when one is given. A touch outside does
 * not close it; the back key does, and otherwise the screen closes it when its work is done.
 */
public class AppLoading {

    private final Activity activity;
    private Dialog dialog;
    private TextView tvMsg;

    public AppLoading(Activity activity) {
        this.activity = activity;
    }

    public void open() {
        open((String) null);
    }

    //msgId: 字符串资源
    public void open(int msgId) {
        // msgId must be a string resource id; getString throws for any other id.
        open(activity.getString(msgId));
    }

    public void open(String msg) {
        // Showing a dialog on an activity that is finishing can fail, so the call is ignored.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The dialog is built once and reused; later calls only change the message.
        if (dialog == null) {
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.app_loading);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            tvMsg = (TextView) dialog.findViewById(R.id.tv_loading_msg);
        }
        // A null or empty message hides the text line, including one shown by an earlier call.
        if (TextUtils.isEmpty(msg)) {
            tvMsg.setVisibility(View.GONE);
        } else {
            tvMsg.setText(msg);
            tvMsg.setVisibility(View.VISIBLE);
        }
        // Calling open again while it is showing does not stack a second dialog.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void close() {
        // Calling close before any open, or calling it twice, does nothing.
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // the window is already gone with its activity
                e.printStackTrace();
            }
        }
    }
}
