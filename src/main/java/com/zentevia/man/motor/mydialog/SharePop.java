/*
 * Bottom popup of share targets that slides in vertically from 1f to 0f over 500 ms and slides
 * back out on dismissal. It wires only its own cancel button. The ll_qq, ll_qq_zone, ll_wx and
 * ll_wx_friend rows get listeners supplied by the caller through the matching set*Click methods.
 * ll_ewm is looked up but given no listener here; setGoneEwm only hides it.
 */
package com.zentevia.man.motor.mydialog;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentevia.man.motor.R;

import razerdp.basepopup.BasePopupWindow;

public class SharePop extends BasePopupWindow implements View.OnClickListener {

    private TextView tv_cancel;

    private LinearLayout ll_qq;
    private LinearLayout ll_qq_zone;
    private LinearLayout ll_wx;
    private LinearLayout ll_wx_friend;
    private LinearLayout ll_ewm;

    public SharePop(Activity context) {
        super(context);
        bindEvent();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getTranslateVerticalAnimation(1f, 0f, 500);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0f, 1f, 500);
    }

    private void bindEvent() {

        ll_ewm = (LinearLayout) findViewById(R.id.ll_ewm);
        ll_wx = (LinearLayout) findViewById(R.id.ll_wx);
        ll_wx_friend = (LinearLayout) findViewById(R.id.ll_wx_friend);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        ll_qq = (LinearLayout) findViewById(R.id.ll_qq);
        ll_qq_zone = (LinearLayout) findViewById(R.id.ll_qq_zone);

        // Only cancel is bound to this popup's onClick; the other rows do nothing until their
        // setter is called.
        tv_cancel.setOnClickListener(this);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_share);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Setters work only after construction, once bindEvent has filled the fields. Calling one
     * again replaces the earlier listener on that row.
     */
    public void setQQClick(View.OnClickListener listener) {
        ll_qq.setOnClickListener(listener);
    }

    public void setqqZoneClick(View.OnClickListener listener) {
        ll_qq_zone.setOnClickListener(listener);
    }

    public void setWxClick(View.OnClickListener listener) {
        ll_wx.setOnClickListener(listener);
    }

    public void setWxfriendClick(View.OnClickListener listener) {
        ll_wx_friend.setOnClickListener(listener);
    }

    public void setGoneEwm(){
        ll_ewm.setVisibility(View.GONE);
    }

}
