/*
 * Slides pop_choice_map in from below over 500 ms and back out. Cancel dismisses, while the AMap
 * and Baidu views stay inert until setGaodeClick and setBaiduClick attach the caller's listeners.
 */
package com.zentevia.man.motor.mydialog;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.zentevia.man.motor.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Bottom sheet choosing the navigation app: AMap (高德) or Baidu; the caller sets both listeners,
 * cancel only closes.
 */
public class choiceMapPop extends BasePopupWindow implements View.OnClickListener {

    private TextView tv_gaode;
    private TextView tv_baidu;

    public choiceMapPop(Activity context) {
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
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        tv_gaode = (TextView) findViewById(R.id.tv_gaode);
        tv_baidu = (TextView) findViewById(R.id.tv_baidu);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_choice_map);
    }

    @Override
    public void onClick(View v) {
        // Only cancel is registered with this listener, so no other id reaches here.
        if (v.getId() == R.id.tv_cancel) {
            dismiss();
        }
    }

    /**
     * Replaces any earlier listener. The popup stays open unless that listener dismisses it.
     */
    public void setGaodeClick(View.OnClickListener listener) {
        tv_gaode.setOnClickListener(listener);
    }

    public void setBaiduClick(View.OnClickListener listener) {
        tv_baidu.setOnClickListener(listener);
    }
}
