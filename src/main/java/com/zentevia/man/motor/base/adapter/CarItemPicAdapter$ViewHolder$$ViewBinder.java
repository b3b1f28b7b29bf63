/*
 * Connects CarItemPicAdapter.ViewHolder to its row: bind looks up the required view with id iv_pic
 * in source and casts it into iv_pic, and unbind clears that reference again.
 */
package com.zentevia.man.motor.base.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zentevia.man.motor.R;

public class CarItemPicAdapter$ViewHolder$$ViewBinder<T extends CarItemPicAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_pic, "field 'iv_pic'");
        target.iv_pic = finder.castView(view, R.id.iv_pic, "field 'iv_pic'");
    }

    @Override public void unbind(T target) {
        target.iv_pic = null;
    }
}
