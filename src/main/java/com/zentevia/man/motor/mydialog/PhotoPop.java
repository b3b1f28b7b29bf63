/*
 * Bottom-sheet popup with album and photograph options. It slides in vertically from offset 1f to
 * 0f over 500 ms, and dismissal runs the same slide in reverse. The popup handles only cancel,
 * which dismisses it. The two option rows get their listeners from the caller through
 * setAlbumClick and sePhotographClick, which need bindEvent to have filled the fields during
 * construction.
 */
package com.zentevia.man.motor.mydialog;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.zentevia.man.motor.R;

import razerdp.basepopup.BasePopupWindow;

public class PhotoPop extends BasePopupWindow implements View.OnClickListener {

    TextView tv_album;
    TextView tv_photograph;

    public PhotoPop(Activity context) {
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
        tv_album = (TextView) findViewById(R.id.tv_album);
        tv_photograph = (TextView) findViewById(R.id.tv_photograph);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_photo);
    }

    @Override
    public void onClick(View v) {
        // Only the cancel view is registered with this listener, so the switch has a single case.
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    public void setAlbumClick(View.OnClickListener listener) {
        tv_album.setOnClickListener(listener);
    }

    public void sePhotographClick(View.OnClickListener listener) {
        tv_photograph.setOnClickListener(listener);
    }
}
