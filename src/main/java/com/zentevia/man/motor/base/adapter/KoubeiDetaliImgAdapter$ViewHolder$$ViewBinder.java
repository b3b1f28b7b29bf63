/*
 * Assigns the single iv_pic field of a KoubeiDetaliImgAdapter holder from the row source by id,
 * with the cast checked against ImageView. Unbind clears the field to null.
 */
package com.zentevia.man.motor.base.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zentevia.man.motor.R;

public class KoubeiDetaliImgAdapter$ViewHolder$$ViewBinder<T extends KoubeiDetaliImgAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_pic, "field 'iv_pic'");
        target.iv_pic = finder.castView(view, R.id.iv_pic, "field 'iv_pic'");
    }

    @Override public void unbind(T target) {
        target.iv_pic = null;
    }
}
