/*
 * Once the base popup has built pop_web_tips, the constructor sets the two button labels, hooks
 * cancel to dismiss and starts loading url in the WebView. The ok button does nothing until
 * setRight. The three lifecycle methods pass straight through to the WebView.
 */
package com.zentevia.man.motor.mydialog;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.zentevia.man.motor.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Shows an agreement web page with a cancel and an accept button. The caller sets the accept
 * listener (setRight) and forwards its onResume/onPause/onDestroy to the page.
 */
public class WebTipsPop extends BasePopupWindow implements View.OnClickListener {
    private WebView web_view;
    private TextView tv_cancel, tv_ok;

    public WebTipsPop(Activity context, String cancle, String ok, String url) {
        super(context);
        web_view = (WebView) findViewById(R.id.web_view);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_ok = (TextView) findViewById(R.id.tv_ok);
        tv_cancel.setText(cancle);
        tv_ok.setText(ok);
        tv_cancel.setOnClickListener(this);
        // JavaScript is enabled before loadUrl, so the page's scripts already run on the first
        // load.
        web_view.getSettings().setJavaScriptEnabled(true);
        // Links stay inside the popup.
        web_view.setWebViewClient(new WebViewClient());
        web_view.loadUrl(url);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getDefaultScaleAnimation(false);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_web_tips);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            dismiss();
        }
    }

    /**
     * Accepting does not dismiss the popup here; the listener has to do that.
     */
    public void setRight(View.OnClickListener onClick) {
        tv_ok.setOnClickListener(onClick);
    }

    /**
     * Resumes the WebView that setPause paused, e.g. when the host activity comes back.
     */
    public void onResume() {
        web_view.onResume();
    }

    public void onPause() {
        web_view.onPause();
    }

    /**
     * Stops any load in progress, then releases the WebView. Call it last, since the page cannot
     * be used after destroy.
     */
    public void onDestroy() {
        web_view.stopLoading();
        web_view.destroy();
    }
}
