/*
 * Each field goes through a required lookup and a cast to its declared type, so a missing id or a
 * view of the wrong type fails while binding rather than later.
 */
package com.zentevia.man.motor.base.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zentevia.man.motor.R;

/**
 * Binds tv_name, tv_price and iv_select from the item_pk_list row.
 */
public class pkListAdapter$ViewHolder$$ViewBinder<T extends pkListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
        target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
        view = finder.findRequiredView(source, R.id.iv_select, "field 'iv_select'");
        target.iv_select = finder.castView(view, R.id.iv_select, "field 'iv_select'");
    }

    /**
     * Nulls the same three fields bind set, releasing the row's views from the holder.
     */
    @Override public void unbind(T target) {
        target.tv_name = null;
        target.tv_price = null;
        target.iv_select = null;
    }
}
