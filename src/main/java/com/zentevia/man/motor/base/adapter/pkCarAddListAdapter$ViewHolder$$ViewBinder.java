/*
 * Finds tv_name and tv_price in a pkCarAddListAdapter row and casts them into the holder's fields;
 * unbind nulls both so the holder drops the row's views.
 */
package com.zentevia.man.motor.base.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zentevia.man.motor.R;

public class pkCarAddListAdapter$ViewHolder$$ViewBinder<T extends pkCarAddListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
        target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    }

    @Override public void unbind(T target) {
        target.tv_name = null;
        target.tv_price = null;
    }
}
