/*
 * Full-screen popup that shows one image from the given path and scales in and out with the
 * library's default animation. At construction, bindEvent loads the image with Glide and binds the
 * back button to dismissal. The delete button gets its action from the caller through
 * setDeleteClick, or is hidden by OnlyShow for view-only use.
 */
package com.zentevia.man.motor.mydialog;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zentevia.man.motor.R;
import com.zentevia.man.motor.util.BaseUtils;

import razerdp.basepopup.BasePopupWindow;

public class ShowPicPop extends BasePopupWindow implements View.OnClickListener {

    private String path;
    private ImageView pic;
    private ImageView back;
    private ImageView del;

    public ShowPicPop(Activity context, String path) {
        super(context);
        this.path = path;
        bindEvent();
    }

    /**
     * The anchor argument is ignored and the no-anchor overload is used.
     */
    @Override
    public void showPopupWindow(View view) {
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
        pic = (ImageView) findViewById(R.id.picture);
        back = (ImageView) findViewById(R.id.iv_back);
        del = (ImageView) findViewById(R.id.iv_del);

        back.setOnClickListener(this);
        // Glide decodes the file downsampled to the view's size. If the file is unreadable, the
        // image stays empty.
        Glide.with(getContext()).load(path).into(pic);
    }


    @Override
    public View onCreateContentView() {
        setPopupWindowFullScreen(true);
        return createPopupById(R.layout.pop_show_pic);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                dismiss();
                break;
        }
    }

    /**
     * Hides the delete button and loads the path again through BaseUtils.setPic with 640 by 640,
     * into the same view that Glide already targets.
     */
    public void OnlyShow() {
        del.setVisibility(View.GONE);
        BaseUtils.setPic(path, getContext(), pic, 640, 640);
    }

    public void setDeleteClick(View.OnClickListener listener) {
        del.setOnClickListener(listener);
    }
}
