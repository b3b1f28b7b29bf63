/*
 * Fills the OrderPicAdapter holder's iv_pic and iv_close fields from their required view ids,
 * casting each to the field's type; unbind nulls both so a detached holder keeps no views.
 */
package com.zentevia.man.motor.base.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zentevia.man.motor.R;

public class OrderPicAdapter$ViewHolder$$ViewBinder<T extends OrderPicAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'iv_pic'");
    target.iv_pic = finder.castView(view, R.id.iv_pic, "field 'iv_pic'");
    // Both ids must be present in item_order_pic.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'iv_close'");
    target.iv_close = finder.castView(view, R.id.iv_close, "field 'iv_close'");
  }

  @Override
  public void unbind(T target) {
    target.iv_pic = null;
    target.iv_close = null;
  }
}
