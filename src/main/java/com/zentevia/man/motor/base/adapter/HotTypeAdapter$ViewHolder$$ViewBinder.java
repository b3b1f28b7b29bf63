/*
 * Fills the HotTypeAdapter holder's tv_name and iv_pic from the row source by id, casting each to
 * its declared type and naming the field in any lookup error. Unbind resets both fields to null so
 * the holder drops its views.
 */
package com.zentevia.man.motor.base.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentevia.man.motor.R;

public class HotTypeAdapter$ViewHolder$$ViewBinder<T extends HotTypeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
        view = finder.findRequiredView(source, R.id.iv_pic, "field 'iv_pic'");
        target.iv_pic = finder.castView(view, R.id.iv_pic, "field 'iv_pic'");
    }

    @Override public void unbind(T target) {
        target.tv_name = null;
        target.iv_pic = null;
    }
}
