/*
 * Redeclares View.OnClickListener.onClick without adding members, giving it a separate listener
 * type.
 */
package com.zentevia.man.motor.myView;

import android.view.View;

/**
 * Title:MarqueeTextViewClickListener
 */
public interface MarqueeTextViewClickListener extends View.OnClickListener {

    @Override
    void onClick(View v);


}
