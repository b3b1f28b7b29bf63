/*
 * Shows a Captcha view from the pop_yanzheng layout and gives it a background image picked at
 * random from six drawables each time the popup is shown. Callers learn the result through the
 * listener passed to setCaptchaListener.
 */
package com.zentevia.man.motor.mydialog;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;

import com.zentevia.man.motor.R;
import com.luozm.captcha.Captcha;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class YanZhengPop extends BasePopupWindow {
   private Captcha captcha;
    /**
     * Filled once by bindEvent with six image ids, so it holds six entries before any show.
     */
    private List<Integer> list =  new ArrayList<>();
    public YanZhengPop(Activity context) {
        super(context);
        bindEvent();
    }

    public void showPopupWindow() {
        super.showPopupWindow();
        // Math.random returns a value in [0, 1), so truncating size times that value gives an
        // index from 0 to 5. For example, 0.5 gives 3, which selects yz_4.
        int random = (int) (list.size()*Math.random());
        // Clamps the index to the last entry if it ever reaches size.
        if(random>=list.size()){
            captcha.setBitmap(list.get(list.size()-1));
        }else {
            captcha.setBitmap(list.get(random));
        }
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
        list.add(R.mipmap.yz_1);
        list.add(R.mipmap.yz_2);
        list.add(R.mipmap.yz_3);
        list.add(R.mipmap.yz_4);
        list.add(R.mipmap.yz_5);
        list.add(R.mipmap.cat);
        captcha=(Captcha) findViewById(R.id.captCha);
        // Passes a limit of 6 failed attempts to the Captcha library.
        captcha.setMaxFailedCount(6);
    }


    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_yanzheng);
    }

    public void setCaptchaListener(Captcha.CaptchaListener capt){
        captcha.setCaptchaListener(capt);
    }
}
